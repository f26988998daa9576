/*
 * Shows a duplicate-exclusion question as a full-screen dialog, with its answers in a vertical
 * RecyclerView. The base class supplies the question, the context and submitAnswer. This subclass
 * picks its own layout, finds the list in initViews and builds the adapter in initData. Each
 * answer click is passed to submitAnswer, and on dismiss it stops any animation on the adapter's
 * two mark views.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.adapter.ExcludeQuestionAdapter;
import com.meltara.speech.decoration.SpacingItemDecoration;
import com.meltara.speech.download.DensityUtil;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestion;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestionAnswers;

public class DuplicatesExcludeQuestionDialog extends ExcludeQuestionDialog {

    /**
     * Assigned only in initData, so it is null before that runs, which is why dismiss checks it
     * first.
     */
    public ExcludeQuestionAdapter adapter;

    public RecyclerView recyclerView;

    public DuplicatesExcludeQuestionDialog(@NonNull Context context, String adName, String logoUrl, DuplicatesExcludeQuestion question) {
        super(context, adName, logoUrl, question);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This runs after the base dismiss. Either mark view may be unset, so each one is checked
        // on its own before its animation is cleared.
        if (adapter != null) {
            if (adapter.firstMarkView != null) {
                adapter.firstMarkView.clearAnimation();
            }

            if (adapter.otherMarkView != null) {
                adapter.otherMarkView.clearAnimation();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_dialog_duplicates_exclude_question;
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.xlx_voice_rv_question);
    }

    @Override
    public void initData() {
        super.initData();
        // Depends on initViews having run first; otherwise recyclerView is still null here. The
        // spacing decoration gets 8 dp converted to pixels for the current screen density.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpacingItemDecoration(0, DensityUtil.dpToPx(8), 0, 0, 0, 0));
        // The adapter's click callback only forwards the chosen answer, so submitting is left
        // entirely to the base class's submitAnswer.
        adapter = new ExcludeQuestionAdapter(question.getAnswers(), false, question.isTips());
        adapter.answerListener = new ExcludeQuestionAdapter.OnAnswerClickListener() {
            @Override
            public void onAnswerClick(DuplicatesExcludeQuestionAnswers answer) {
                onAnswerSelected(answer);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void onAnswerSelected(DuplicatesExcludeQuestionAnswers answer) {
        submitAnswer(answer);
    }

    @Override
    public void show() {
        try {
            super.show();
            // The window is made full-screen only after super.show. Any throw, including one from
            // show itself, is caught, and the window then keeps its earlier size.
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
        } catch (Throwable e) {}
    }
}

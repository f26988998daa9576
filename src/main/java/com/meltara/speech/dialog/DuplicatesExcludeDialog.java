/*
 * Shows a duplicates-exclude question as a vertical list of its answers inside the inherited
 * exclude-question dialog, and passes the answer the user picks to the inherited submitAnswer.
 * initViews binds the list view and initData fills it, so the list is only populated if initViews
 * runs first. If initData runs early, the null view throws inside the catch and the list stays
 * empty. dismiss stops any animation still running on the adapter's two mark views.
 */
package com.meltara.speech.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.adapter.ExcludeQuestionAdapter;
import com.meltara.speech.decoration.SpacingItemDecoration;
import com.meltara.speech.download.DensityUtil;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestion;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestionAnswers;

public class DuplicatesExcludeDialog extends ExcludeQuestionDialog {

    public RecyclerView rvQuestion;

    public ExcludeQuestionAdapter adapter;


    @Override
    public void dismiss() {
        super.dismiss();

        // 停止动画
        if (adapter != null) {
            // adapter stays null if initData never ran or threw before creating it, and each mark
            // view may be unset on its own, so every reference is checked separately.
            if (adapter.firstMarkView != null) {
                adapter.firstMarkView.clearAnimation();
            }
            if (adapter.otherMarkView != null) {
                adapter.otherMarkView.clearAnimation();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();

        try {
            rvQuestion.setLayoutManager(new LinearLayoutManager(context));
            // 8dp is converted to pixels for the current screen density, and it is the only
            // non-zero value among the six spacing arguments.
            rvQuestion.addItemDecoration(new SpacingItemDecoration(0, DensityUtil.dpToPx(8f), 0, 0, 0, 0));
            adapter = new ExcludeQuestionAdapter(question.getAnswers(), true, question.isTips());
            // Selecting an answer is forwarded to onAnswerSelected, which hands it straight to
            // submitAnswer.
            adapter.answerListener = this::onAnswerSelected;
            rvQuestion.setAdapter(adapter);
        } catch (Throwable ignored) {
        }
    }


    public DuplicatesExcludeDialog(@NonNull Context context, String ansType, String adName,
                                   DuplicatesExcludeQuestion question) {
        super(context, ansType, adName, question);
    }

    private void onAnswerSelected(DuplicatesExcludeQuestionAnswers answer) {
        submitAnswer(answer);
    }

    @Override
    public void initViews() {
        super.initViews();
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        getWindow().setDimAmount(0f);
        rvQuestion = findViewById(R.id.xlx_voice_rv_question);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_dialog_duplicates_exclude_dark_question;
    }

}

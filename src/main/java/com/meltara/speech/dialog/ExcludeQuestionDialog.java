/*
 * Abstract base for a full-screen question dialog that cannot be cancelled, whose layout comes
 * from a subclass through getLayoutId. The constructor stores the ids and the question, then
 * inflates the layout, then runs initViews and then initData. initData fills in the question,
 * reports a view event and decides when the back button appears. submitAnswer reports the chosen
 * answer, may set a stored flag, sends the answer to the server and closes the dialog with a
 * thank-you toast.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.download.SpStorage;
import com.meltara.speech.download.ToastUtil;
import com.meltara.speech.net.RequestParams;
import com.meltara.speech.net.SimpleHttpCallback;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestion;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestionAnswers;

import java.util.HashMap;

public abstract class ExcludeQuestionDialog extends BaseDialog2 {

    public String logId;
    public String tagId;
    public Context context;
    public DuplicatesExcludeQuestion question;
    public View backView;
    public TextView questionView;

    @Override
    public void show() {
        // Any exception from showing or resizing is caught and ignored, so show() never throws.
        try {
            super.show();
            // The window attributes are changed after super.show(), and MATCH_PARENT on both axes
            // makes the dialog fill the screen.
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(p);
        } catch (Throwable throwable) {

        }
    }

    public void submitAnswer(DuplicatesExcludeQuestionAnswers answers) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("question_key", answers.getKey());
        map.put("question_key_text", answers.getText());
        map.put("question", question.getQuestion());
        ReportClient.reportEventWithData("exclude_question_click", map);
        // Only answer key 1 writes the duplicates_exclude_question flag, and apply() saves it
        // asynchronously.
        if (answers.getKey() == 1) {
            SharedPreferences.Editor edit = SpStorage.getPrefs().edit();
            edit.putBoolean("duplicates_exclude_question", true);
            edit.apply();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("tagId", tagId);
        // The server gets the raw answer key under historyInstall, along with the logId and tagId
        // given to the constructor.
        params.put("historyInstall", answers.getKey());
        // The request is only enqueued, so the dialog dismisses and the toast shows without
        // waiting for a response.
        ExperienceApi.Holder.INSTANCE.service.saveHistoryInstall(RequestParams.create(params))
                .enqueue(new SimpleHttpCallback<>());
        dismiss();
        ToastUtil.showToast("感谢您的参与~~");
    }

    /**
     * getLayoutId runs inside this constructor, before a subclass's own fields are initialised, so
     * an override must not read them.
     */
    public ExcludeQuestionDialog(@NonNull Context context, String logId, String tagId, DuplicatesExcludeQuestion question) {
        super(context, R.style.xlx_voice_dialog);
        this.logId = logId;
        this.tagId = tagId;
        this.context = context;
        this.question = question;
        // initViews must run before initData, because initData uses questionView and backView,
        // which are looked up there.
        setContentView(getLayoutId());
        // The back key and touches outside don't close the dialog.
        setCancelable(false);
        initViews();
        initData();
    }

    public void initViews() {
        questionView = findViewById(R.id.xlx_voice_tv_question);
        backView = findViewById(R.id.xlx_voice_iv_back);
        backView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ReportClient.reportEvent("exclude_question_close_click");
                dismiss();
            }
        });
    }

    private void showBackButton() {
        backView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public abstract int getLayoutId();

    public void initData() {
        try {
            questionView.setText(question.getQuestion());
            ReportClient.reportEvent("exclude_question_view");
            // With closeType 1 and closeShowTime 3, the back button appears after a 3000 ms delay
            // on the main looper. With closeShowTime 0 or less, it appears at once. Any other
            // closeType leaves it INVISIBLE, so it keeps its space in the layout.
            if (question.getCloseType() == 1) {
                if (question.getCloseShowTime() > 0) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        showBackButton();
                    }, question.getCloseShowTime() * 1000);
                } else {
                    backView.setVisibility(View.VISIBLE);
                }
            } else {
                backView.setVisibility(View.INVISIBLE);
            }
        } catch (Throwable throwable) {
        }
    }
}

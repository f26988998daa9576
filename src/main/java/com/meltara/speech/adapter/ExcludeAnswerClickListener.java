/*
 * Click handler for one answer button that, after DebouncedClickListener's filtering, passes its
 * answer to the adapter's answerListener.
 */
package com.meltara.speech.adapter;

import android.view.View;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestionAnswers;

public class ExcludeAnswerClickListener extends DebouncedClickListener {

    public final ExcludeQuestionAdapter adapter;
    public final DuplicatesExcludeQuestionAnswers answer;

    public ExcludeAnswerClickListener(ExcludeQuestionAdapter adapter, DuplicatesExcludeQuestionAnswers item) {
        this.adapter = adapter;
        this.answer = item;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The listener is read from the adapter at click time rather than at construction, so one
        // set after binding still gets clicks; when none is set the click is dropped.
        ExcludeQuestionAdapter.OnAnswerClickListener listener = adapter.answerListener;
        if (listener != null) {
            listener.onAnswerClick(answer);
        }
    }
}

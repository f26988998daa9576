package com.meltara.speech.base;

import android.view.View;

import com.meltara.speech.dialog.PhraseSelectListener;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;

import java.util.Collections;

public class PhraseClickListener extends DebouncedClickListener {

    public final BaseRecyclerAdapter adapter;
    public final BaseRecyclerAdapter.BaseViewHolder2 holder;

    public PhraseClickListener(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.BaseViewHolder2 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The position is read at click time, so it follows moves made after binding.
        int position = holder.getAdapterPosition();
        if (adapter.clickListener != null) {
            PhraseSelectListener phraseSelectListener = (PhraseSelectListener) adapter.clickListener;
            // The dialog is dismissed even with no callback; the event is reported only when a
            // callback exists.
            phraseSelectListener.outer.dismiss();
            if (phraseSelectListener.outer.callback != null) {
                // The same item text is reported and then passed to the callback.
                ReportClient.reportEventWithData("phrases_send_click",
                        Collections.singletonMap("content", adapter.items.get(position).toString()));
                phraseSelectListener.outer.callback.onPhraseSelected(adapter.items.get(position).toString());
            }
        }
    }
}

/*
 * Full-width popup listing four fixed Chinese phrases, each with a send control. Tapping send
 * passes the phrase to OnWordSelectListener and then closes the popup. A page-view event is
 * reported in the constructor, so it fires once per construction even if the popup is never shown.
 * The close icon and send taps each report their own event before dismissing.
 */
package com.meltara.speech.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;

import java.util.Arrays;

/**
 * 常用话术选择器
 */
public class CommonWordsPopup extends PopupWindow {

    /**
     * Kept as a field so the item click callback can look up the tapped phrase by position.
     */
    public CommonWordsAdapter adapter;

    /**
     * Optional. When it is null, a send tap still reports its event and dismisses, but the phrase
     * is not delivered anywhere.
     */
    public OnWordSelectListener wordSelectListener;

    /**
     * Inflated with a null parent because a PopupWindow has no parent view yet, which is why the
     * lint warning is suppressed.
     */
    @SuppressLint("InflateParams")
    public CommonWordsPopup(Activity context) {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.xlx_voice_popup_live_video_common_words, null);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);

        ReportClient.reportEvent("phrases_page_view");

        RecyclerView rvCommonWords = contentView.findViewById(R.id.xlx_voice_rv_common_words);
        View ivClose = contentView.findViewById(R.id.xlx_voice_iv_close);

        ivClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ReportClient.reportEvent("phrases_quit_click");
                dismiss();
            }
        });

        rvCommonWords.setAdapter(adapter = new CommonWordsAdapter());
        adapter.setItems(Arrays.asList("主播你敢说，中国人不骗中国人吗？", "有没有用过的老铁说下情况？",
                "主播真棒！", "主播能演示下吗？"));
        // Handles taps on item child views; the adapter below registers the send control of each
        // row.
        adapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemChildClick(int position, View view) {
                String text = (String) adapter.getItem(position);

                ReportClient.reportEvent("phrases_send_click");
                if (wordSelectListener != null) {
                    wordSelectListener.onWordSelect(text);
                }
                // Dismissed after the listener runs, so the listener is called while the popup is
                // still showing.
                dismiss();
            }
        });
    }

    public class CommonWordsAdapter extends BaseRecyclerAdapter {
        public CommonWordsAdapter() {
            super(R.layout.xlx_voice_layout_live_video_common_words);

            // Registers the send control as the clickable child of each row.
            addClickIds(R.id.xlx_voice_tv_send);
        }

        @Override
        public void bindItem(BaseViewHolder2 holder, Object item) {
            String text = (String) item;

            holder.setText2(R.id.xlx_voice_tv_word, text);
        }
    }

    public interface OnWordSelectListener {
        void onWordSelect(String words);
    }

}

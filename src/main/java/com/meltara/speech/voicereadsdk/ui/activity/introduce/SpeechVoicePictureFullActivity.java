package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.activity.BaseAudioActivity;
import com.meltara.speech.adapter.PicturePosterItem;
import com.meltara.speech.download.PagingHelper;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.indicator.PageIndicatorView;

import java.util.Arrays;

import app.speech.ui.playback.AdPageNavigator;
import app.speech.ui.playback.VoiceBroadcastPresenter;

/**
 * The picture ad in full screen (showType 3): its pictures turn over while the spoken
 * introduction plays with a plain seconds countdown and the skip/close label; an entry may ask the
 * duplicate-exclude question (VoiceBroadcastPresenter's page form). The audio's end routes on.
 */
public class SpeechVoicePictureFullActivity extends BaseAudioActivity {
    public RecyclerView pictureList;
    public PicturePosterItem pictureAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_picture_full;
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initViews() {
        pictureList = findViewById(R.id.xlx_voice_rv_poster);
        pictureList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pictureAdapter = new PicturePosterItem();
        pictureAdapter.setItems(adDetail.packetImgList);
        pictureList.setAdapter(pictureAdapter);
        PageIndicatorView indicator = findViewById(R.id.xlx_voice_page_indicator);
        PagingHelper.setupPaging(this, pictureList, indicator, true);
        indicator.setRecyclerView(pictureList);
    }

    @Override
    public void bindViews() {
        VoiceBroadcastPresenter presenter = new VoiceBroadcastPresenter(this, pictureList,
                findViewById(R.id.xlx_voice_tv_count_down), findViewById(R.id.xlx_voice_tv_count_down_close),
                adDetail, pictureAdapter, volumeReceiver, true);
        stepSequencer.steps = Arrays.asList(presenter, new AdPageNavigator(this, this, adDetail));
    }
}

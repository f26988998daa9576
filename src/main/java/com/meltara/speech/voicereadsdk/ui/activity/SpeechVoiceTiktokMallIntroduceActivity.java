package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.view.ViewGroup;

import com.meltara.speech.anim.VideoMallView;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.download.PollingHandler;
import com.meltara.speech.listener.BaseAdActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;

/**
 * The mall ad's goods video (advertType "2"): VideoMallView plays advertGoods' video with its
 * timeline and opens the mall landing page of advertGoods.pageType (request 976); the landing
 * page's replay (result 658) plays the video again here.
 */
public class SpeechVoiceTiktokMallIntroduceActivity extends BaseAdActivity {
    public IVideoPlayer videoPlayer;
    public PollingHandler pollingHandler;
    public VideoMallView mallView;
    /** Milliseconds played before the last replay; the skip button and the countdown count them. */
    public long playedTimeOffset;
    /** Whether the video now plays again from a landing page's replay (the landing page's "EXTRA_FROM_REPLAY"). */
    public boolean featureGroup;

    public IVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public PollingHandler getPollingHandler() {
        return pollingHandler;
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_tiktok_mall_introduce;
    }

    @Override
    public void initData() {
        videoPlayer = VideoPlayerFactory.newVideoPlayer(this);
        pollingHandler = new PollingHandler(100L);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initViews() {
        mallView = new VideoMallView(this, null);
        mallView.result = adDetail;
        ((ViewGroup) findViewById(android.R.id.content)).addView(mallView);
        AdvertGoodsInfo goods = adDetail.advertGoods;
        mallView.goodsName.setText(goods.getGoodsName());
        mallView.goodsName2.setText(goods.getGoodsName());
        mallView.goodsName3.setText(goods.getGoodsName());
        mallView.goodsDesc.setText(goods.getSubtitle());
        mallView.trolleySubTip.setText(goods.getSubtitle());
        mallView.goodsPromotion.setText(goods.getGoodsPromotion());
        mallView.goodsIntroduce.setText(goods.getGoodsIntroduction());
        mallView.goodsIntroduce3.setText(goods.getGoodsIntroduction());
        mallView.buyText.setText(goods.getBuyButton());
        mallView.buyText3.setText(goods.getBuyButton());
        ImageLoaderUtil.loadImage2(this, goods.getGoodPic(), mallView.goodsLogo);
        ImageLoaderUtil.loadImage2(this, goods.getGoodPic(), mallView.goodsLogo3);
        videoPlayer.attachRatioFrameLayout(mallView.ratioFrame);
        play();
    }

    @Override
    public void initStatistics() {
    }

    private void play() {
        videoPlayer.setMediaUrl(adDetail.advertGoods.getVideoUrl());
        // A new data source needs the view's surface again.
        videoPlayer.setVideoTextureView(mallView.playerView);
        mallView.initVideo();
        videoPlayer.play();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 976 && resultCode == 658) {
            playedTimeOffset += videoPlayer.getCurrentPosition();
            featureGroup = true;
            mallView.showControls();
            play();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pollingHandler.cancel();
        videoPlayer.release();
    }
}

package com.meltara.speech.voicereadsdk.ui.activity;

import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.listener.AdGoodsBaseActivity;
import com.meltara.speech.voicereadsdk.R;

/**
 * The mall landing page over the whole screen (advertGoods.pageType 1), the goods video's last
 * frame (EXTRA_BACKGROUND_FILE) behind the goods.
 */
public class SpeechVoiceTiktokMallLandingActivity extends AdGoodsBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_tiktok_mall_landing;
    }

    @Override
    public void bindAdData() {
        super.bindAdData();
        ImageLoaderUtil.loadImage2(this, backgroundFile, findViewById(R.id.xlx_voice_iv_bg));
    }
}

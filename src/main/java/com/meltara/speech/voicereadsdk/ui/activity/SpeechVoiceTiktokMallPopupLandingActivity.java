package com.meltara.speech.voicereadsdk.ui.activity;

import com.meltara.speech.listener.AdGoodsBaseActivity;
import com.meltara.speech.voicereadsdk.R;

/**
 * The mall landing page as a popup over the goods video (advertGoods.pageType other than 1 and 3).
 */
public class SpeechVoiceTiktokMallPopupLandingActivity extends AdGoodsBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_tiktok_mall_popup_landing;
    }
}

package com.meltara.speech.voicereadsdk.ui.activity;

import com.meltara.speech.listener.AdGoodsBaseActivity;
import com.meltara.speech.voicereadsdk.R;

/**
 * The mall landing page as a popup at the bottom, over the goods video (advertGoods.pageType 3).
 */
public class SpeechVoiceTiktokMallBottomPopupLandingActivity extends AdGoodsBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_tiktok_mall_bottom_popup_landing;
    }
}

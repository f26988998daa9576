package com.meltara.speech.listener;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.download.StatusBarUtil;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

/**
 * Base for goods ad pages. It fills the title, introduction, icon and buttons from
 * adDetail.advertGoods.
 */
public abstract class AdGoodsBaseActivity extends AdvertGoodsActivity {

    public TextView tvTitle;
    public TextView tvIntroduce;
    public XzVoiceRoundImageView ivAdIcon;

    @Override
    public void bindAdData() {
        // Parent binding runs first; its buy (tvGoTiktok) and replay (tvReplay) buttons are looked up there.
        super.bindAdData();
        // Needs adDetail and its advertGoods to be non-null here.
        if (adDetail == null || adDetail.advertGoods == null) {
            return;
        }
        AdvertGoodsInfo item = adDetail.advertGoods;
        String subtitle = item.getSubtitle();
        // For example, name "Shoes" with subtitle "Red" gives "Shoes / Red"; an empty or null
        // subtitle leaves the name alone.
        if (TextUtils.isEmpty(subtitle)) {
            tvTitle.setText(item.getGoodsName());
        } else {
            tvTitle.setText(item.getGoodsName() + " / " + subtitle);
        }
        tvIntroduce.setText(item.getGoodsIntroduction());
        tvGoTiktok.setText(item.getBuyButton());
        XzVoiceRoundImageView iv_ad_icon = ivAdIcon;
        ImageLoaderUtil.loadImage2(this, item.getGoodPic(), iv_ad_icon);
        tvReplay.setText(item.getPageButton());
    }

    @Override
    public void initViews() {
        // Parent views are found first, and these ids must exist in the subclass layout.
        super.initViews();
        StatusBarUtil.setTransparent(this);
        ivAdIcon = findViewById(R.id.xlx_voice_iv_ad_icon);
        tvTitle = findViewById(R.id.xlx_voice_tv_subtitle);
        tvIntroduce = findViewById(R.id.xlx_voice_tv_introduce);
        ImageView ivBg = findViewById(R.id.xlx_voice_iv_bg);
        ImageView tvGoTiktokBg = findViewById(R.id.xlx_voice_tv_go_tiktok_bg);
    }
}

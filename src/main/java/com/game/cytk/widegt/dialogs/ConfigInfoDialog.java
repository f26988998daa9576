/*
 * Collects the app's current runtime settings into one multi-line text block and shows it in
 * contentTv when the dialog's view is set up. The values come from two places. HZParameter
 * supplies the value under the channel label and the SHA1 and MD5 of the app signature.
 * AppConfig.config supplies its wechat, ad and base sections. Blank lines separate the groups.
 */
package com.game.cytk.widegt.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.game.app.utils.AppConfig;
import com.game.cytk.databinding.DialogCofingBinding;
import com.yw.core.api.HZParameter;

public class ConfigInfoDialog extends AbstractDialog<DialogCofingBinding> {
    public ConfigInfoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView(@NonNull DialogCofingBinding binding) {
        // Every value is read at the moment initView runs, so AppConfig.config and its wechat, ad
        // and base objects must already be filled in. The feed line joins two ids separated by
        // spaces.
        StringBuffer sb = new StringBuffer()
                .append("渠道Id：" + HZParameter.getOaid() + "\n").append("\n")
                .append("微信\n")
                .append("id：" + AppConfig.config.getWechat().getAppId() + "\n")
                .append("secret：" + AppConfig.config.getWechat().getAppSecret() + "\n")
                .append("\n")
                .append("GROMore\n")
                .append("id：" + AppConfig.config.getAd().getAppid() + "\n")
                .append("开屏：" + AppConfig.config.getAd().getSplashID() + "\n")
                .append("开屏兜底广告："+AppConfig.config.getAd().getSplashIdPangle()+"\n")
                .append("banner：" + AppConfig.config.getAd().getBannerID() + "\n")
                .append("插半屏：" + AppConfig.config.getAd().getInterstitialID() + "\n")
                .append("插全屏：" + AppConfig.config.getAd().getFullID() + "\n")
                .append("激励视频：" + AppConfig.config.getAd().getRewardID() + "\n")
                .append("信息流：" + AppConfig.config.getAd().getFeedDialogID() + "   " + AppConfig.config.getAd().getFeedID() + "\n")
                .append("\n")
                .append("签名sha1：" + HZParameter.getAppSignatureSHA1(getContext()) + "\n")
                .append("MD5：" + HZParameter.getAppSignatureMD5(getContext())).append("\n")
                .append("API：" + AppConfig.config.getBaseDTO().getApi_domain() + "\n")
                .append("APIH5：" + AppConfig.config.getBaseDTO().getAdmin_domain_h5());
        binding.contentTv.setText(sb.toString());
    }
}

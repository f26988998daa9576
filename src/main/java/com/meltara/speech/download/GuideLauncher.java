/*
 * Opens an ad's guide page either as a web page or as the native guide activity, chosen by the
 * ad's guide show model. Model "2" builds the H5 URL with SDK, version and click-state query
 * parameters and starts SpeechWebViewActivity. Any other model unwraps the ad result and passes it
 * to SpeechVoiceMultipleRewardExperienceGuideActivity. Both paths start the activity for a result
 * with request code 273. The first-click flag in SpStorage is read for the URL and cleared after a
 * click experience.
 */
package com.meltara.speech.download;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.MultipleRewardAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.SingleAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.constant.SDKConstant;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardExperienceGuideActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

/**
 * 锚点引导页的“统一入口”
 * - 若配置为 H5 模式，则跳转到 SpeechWebViewActivity，
 * 并拼装 url 参数；否则跳转到原生 SpeechVoiceMultipleRewardExperienceGuideActivity。
 */
public class GuideLauncher {
    /**
     * 启动锚点引导页。
     *
     * @param activity        发起的 Activity
     * @param data            IAdData，内部可为 SingleAdDataProxy / MultipleRewardAdDataProxy
     * @param isClickExperience      是否从点击“立即体验实操”进入（用于 H5 参数与原样透传）
     * @param isAutoEjectLayer 是加载完成 还是 点击体验 弹出浮层（用于 H5 参数与原样透传）
     */
    public static void launch(Activity activity, IAdData data, boolean isClickExperience,boolean isAutoEjectLayer) {
        // Only the exact string "2" selects H5; any other value, including null, falls through to
        // the native page.
        if (TextUtils.equals(data.getGuideTip().getGuideShowModel(), "2")) {
            // H5 模式
            Intent intent = new Intent(activity, SpeechWebViewActivity.class);
            String url = data.getGuideTip().getGuideH5Url();
            // Picks the separator so the parameters are appended to any existing query: "x"
            // becomes "x?sdk=1&..." and "x?a=1" becomes "x?a=1&sdk=1&...".
            url += url.contains("?") ? "&" : "?";
            url += "sdk=1&versionCode=" + SDKConstant.SDK_VERSION_CODE;
            url += "&isClickExperience=" + (isClickExperience ? 1 : 0);
            // Read before the flag is cleared below, so the first click experience still sends
            // isFirstShow=1.
            url += "&isFirstShow=" + (SpStorage.isFirstClickExperience() ? 1 : 0);
            url += "&isAutoEjectLayerType=" + (isAutoEjectLayer ? 1 : 0);

            // 点击体验后不再视为首次
            if (isClickExperience) {
                SpStorage.setFirstClickExperience(false);
            }

            intent.putExtra("url", url);
            intent.putExtra("hindDownloadButton", true);
            intent.putExtra("EXTRA_TRANSPARENT", true);
            intent.putExtra("data", data.convertSingleAdDetail());
            activity.startActivityForResult(intent, 273);
        } else {
            // 原生模式：根据传入数据类型启动引导页
            if (data instanceof MultipleRewardAdDataProxy) {
                MultipleRewardAdResult mra = ((MultipleRewardAdDataProxy) data).multipleRewardAdResult;
                Intent intent = new Intent(activity, SpeechVoiceMultipleRewardExperienceGuideActivity.class);
                intent.putExtra("EXTRA_MULTIPLE_REWARD", mra);
                intent.putExtra("is_click_experience", isClickExperience);
                intent.putExtra("is_auto_eject_layer_type", isAutoEjectLayer);
                if (activity instanceof Activity) {
                    activity.startActivityForResult(intent, 273);
                } else {
                    activity.startActivity(intent);
                }
            } else if (data instanceof SingleAdDataProxy) {
                SingleAdDetailResult sra = ((SingleAdDataProxy) data).adDetailResult;
                Intent intent = new Intent(activity, SpeechVoiceMultipleRewardExperienceGuideActivity.class);
                intent.putExtra("data", sra);
                intent.putExtra("is_click_experience", isClickExperience);
                intent.putExtra("is_auto_eject_layer_type", isAutoEjectLayer);
                if (activity instanceof Activity) {
                    activity.startActivityForResult(intent, 273);
                } else {
                    activity.startActivity(intent);
                }
            }
        }
    }
}

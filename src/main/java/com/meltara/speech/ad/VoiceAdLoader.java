/*
 * Sends a query for an ad tag to the experience service and passes the asynchronous reply to one
 * of two callbacks. requestAd shows a loading dialog, and on either outcome it dismisses the
 * dialog and finishes all stacked activities. requestAdWithStrategy also shows a dialog but hands
 * the reply to an AdRequestCallback built from this loader, the activity, the dialog, the text and
 * the strategy. Both go through queryAdTag, and one shared instance is exposed by SingletonHolder.
 */
package com.meltara.speech.ad;

import android.app.Activity;

import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.dialog.LoadingDialog;
import com.meltara.speech.net.ApiException;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.net.RequestParams;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import java.util.HashMap;

public class VoiceAdLoader {

    /**
     * 查询广告标识，结束后关闭所有界面
     *
     * @param activity 用于显示加载框
     * @param tagId    广告标识
     */
    public void requestAd(Activity activity, String tagId) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        HttpCallback<Boolean> callback = new HttpCallback<Boolean>() {
            @Override
            public void onError(ApiException apiException) {
                // super.onError runs first so the base error handling still happens before the
                // same cleanup as success.
                super.onError(apiException);
                dialog.dismiss();
                ActivityStack.Holder.INSTANCE.finishAll();
            }

            @Override
            public void onSuccess(Boolean data) {
                dialog.dismiss();
                // The Boolean result is ignored, so success and error both close the dialog and
                // every screen.
                ActivityStack.Holder.INSTANCE.finishAll();
            }
        };
        queryAdTag(tagId, callback);
    }

    /**
     * 查询广告标识，成功后拉取并展示广告
     *
     * @param activity 通过当前界面展示广告
     * @param tagId 广告标识
     * @param adTagId 广告加载成功后提示的文字
     * @param strategy 音频策略
     */
    public void requestAdWithStrategy(Activity activity, String tagId, final String adTagId, final IAudioStrategy strategy) {
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();

        final AdRequestCallback callback = new AdRequestCallback(this, activity, dialog, adTagId, strategy);
        queryAdTag(tagId, callback);

    }

    /**
     * 按广告标识发起查询
     *
     * @param tagId    广告标识
     * @param callback 回调
     */
    private void queryAdTag(String tagId, HttpCallback<Boolean> callback) {
        ExperienceApi api = ExperienceApi.Holder.INSTANCE;
        // The request body holds a single entry, tagId.
        HashMap<String, Object> params = new HashMap<>();
        params.put("tagId", tagId);
        // enqueue returns at once, so both request methods return while the dialog is still
        // showing.
        api.service.queryAdTag(RequestParams.create(params)).enqueue(callback);
    }

    public static class SingletonHolder {
        /**
         * This is created when SingletonHolder is first used, and class loading makes sure only
         * one instance exists.
         */
        public static final VoiceAdLoader INSTANCE = new VoiceAdLoader();
    }

}

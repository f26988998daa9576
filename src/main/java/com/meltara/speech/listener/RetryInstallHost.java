package com.meltara.speech.listener;

import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;

/**
 * A page that prompts to install an app the user downloaded and did not install.
 */
public interface RetryInstallHost {
    void showRetryInstallPopup(RetryInstallResult data);
}

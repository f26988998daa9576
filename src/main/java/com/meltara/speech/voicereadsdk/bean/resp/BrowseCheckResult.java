package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * Answer of the browse check (/v1/ad/browse-success-check): whether the browse task passed.
 */
public class BrowseCheckResult {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}

package com.meltara.speech.voicereadsdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * Placeholder of one of the SDK's concrete pages, declared so that AdLandingHelper's web download
 * compiles; the page itself (its base, layout and flow) comes with the voice SDK's web pages (part 4).
 */
public class SpeechWebViewActivity extends Activity {

    /** Opens the web page at url for the ad (download method 1 opens the download URL here). */
    public static void start(Context context, String url, SingleAdDetailResult detail, String title, String tip, boolean download) {
        Intent intent = new Intent(context, SpeechWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("data", detail);
        intent.putExtra("title", title);
        intent.putExtra("tip", tip);
        intent.putExtra("download", download);
        context.startActivity(intent);
    }
}

package com.meltara.speech.voicereadsdk.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * Placeholder of one of the SDK's concrete pages, declared so that AdPageNavigator's routing
 * compiles; the page itself (its base, layout and flow) comes with the voice SDK parts 2-4.
 */
public class SpeechWebLocationActivity extends Activity {

    /** Opens the web landing page of the ad at url, with the over page's raw body. */
    public static void start(Activity activity, String url, SingleAdDetailResult detail, String rawData, boolean fromLanding) {
        Intent intent = new Intent(activity, SpeechWebLocationActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("data", detail);
        intent.putExtra("raw_data", rawData);
        intent.putExtra("from_landing", fromLanding);
        activity.startActivity(intent);
    }
}

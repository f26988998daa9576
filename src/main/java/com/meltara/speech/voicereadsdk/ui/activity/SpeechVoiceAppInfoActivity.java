package com.meltara.speech.voicereadsdk.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * Placeholder of one of the SDK's concrete pages, declared so that AdPageNavigator's routing
 * compiles; the page itself (its base, layout and flow) comes with the voice SDK parts 2-4.
 */
public class SpeechVoiceAppInfoActivity extends Activity {

    /** Opens the app-info page of the ad's advertised app. */
    public static void start(Activity activity, SingleAdDetailResult detail, boolean fromExperience) {
        Intent intent = new Intent(activity, SpeechVoiceAppInfoActivity.class);
        intent.putExtra("data", detail);
        intent.putExtra("from_experience", fromExperience);
        activity.startActivity(intent);
    }
}

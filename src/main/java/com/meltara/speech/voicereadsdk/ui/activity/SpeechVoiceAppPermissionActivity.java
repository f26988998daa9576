package com.meltara.speech.voicereadsdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * Placeholder of one of the SDK's concrete pages, declared so that the app-info page's permission
 * link opens; the page (its list, PermissionItemAdapter) waits for BaseRecyclerAdapter, which waits
 * for the live-stream part's PhraseSelectListener.
 */
public class SpeechVoiceAppPermissionActivity extends Activity {

    /** Opens the permission list of the ad's advertised app. */
    public static void start(Context context, SingleAdDetailResult detail) {
        context.startActivity(new Intent(context, SpeechVoiceAppPermissionActivity.class).putExtra("data", detail));
    }
}

package com.meltara.speech.voicereadsdk.ui.activity;

import android.app.Activity;

/**
 * Placeholder of one of the SDK's concrete pages, declared so that AdPageNavigator's routing
 * compiles; the page itself (its base, layout and flow) comes with the voice SDK parts 2-4.
 */
public class SpeechVoiceUploadPictureActivity extends Activity {}

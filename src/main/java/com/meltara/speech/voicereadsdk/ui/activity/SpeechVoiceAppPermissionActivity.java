package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.listener.AppPermissionBackClickListener;
import com.meltara.speech.listener.AppPermissionDownloadClickListener;
import com.meltara.speech.listener.PermissionItemAdapter;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * The advertised app's permissions (the app-info page's link): the list (PermissionItemAdapter),
 * back, and the download button, which starts the download and closes the page.
 */
public class SpeechVoiceAppPermissionActivity extends BaseActivity2 {

    public SingleAdDetailResult singleAdDetail;

    /** Opens the permission list of the ad's advertised app. */
    public static void start(Context context, SingleAdDetailResult detail) {
        context.startActivity(new Intent(context, SpeechVoiceAppPermissionActivity.class).putExtra("data", detail));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_app_permission);
        singleAdDetail = getIntent().getParcelableExtra("data");
        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(new AppPermissionBackClickListener(this));
        findViewById(R.id.xlx_voice_tv_download_text).setOnClickListener(new AppPermissionDownloadClickListener(this));

        RecyclerView list = findViewById(R.id.xlx_voice_rv_permission);
        list.setLayoutManager(new LinearLayoutManager(this));
        PermissionItemAdapter adapter = new PermissionItemAdapter(this, R.layout.xlx_voice_item_app_permission);
        list.setAdapter(adapter);
        adapter.setItems(singleAdDetail.advertAppInfo != null ? singleAdDetail.advertAppInfo.permissionList : null);
    }
}

/*
 * Base activity that hands the application context to the voice manager on create, locks portrait
 * orientation on every API level but 26, and pushes itself onto the shared activity stack, leaving
 * it on destroy. It saves the report client's parameters into the instance state and restores them
 * only when the client has none. Runnables queued in pendingTasks run and are removed at the next
 * onStart, and started tracks whether the activity is between onStart and onStop.
 */
package com.meltara.speech.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltara.speech.dialog.LoadingDialog;
import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * description: 基础 Activity：维护 Activity 栈、保存上报依赖数据、onStart 时执行待办任务
 */
public class BaseActivity2 extends Activity {

    public LoadingDialog loadingDialog;


    public void dismissLoading() {
        // A dialog is built here if none exists, so the dismiss call below never runs on a null
        // field.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SpeechVoiceManager.getVoiceManager().ensureContext(getApplicationContext());
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ActivityStack.Holder.INSTANCE.activityStack.push(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.Holder.INSTANCE.activityStack.remove(this);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // 恢复上报依赖数据
        ReportClient reportClient = ReportClient.Holder.INSTANCE;
        // Restoring only when empty keeps live params in the singleton from being replaced by the
        // saved copy.
        if (reportClient.reportParams == null) {
            reportClient.reportParams = (ReportClient.ReportParams)
                    savedInstanceState.getParcelable("STATE_EVENT_REPORT_DEPEND_DATA");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // 保存上报依赖数据
        outState.putParcelable("STATE_EVENT_REPORT_DEPEND_DATA",
                ReportClient.Holder.INSTANCE.reportParams);
        super.onSaveInstanceState(outState);
    }


    /**
     * 是否处于 onStart 与 onStop 之间
     */
    public boolean started = true;

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        // Each task is removed before it runs, so it runs once. If one throws, the tasks after it
        // stay queued for a later onStart.
        for (Iterator<Runnable> iterator = pendingTasks.iterator(); iterator.hasNext(); ) {
            Runnable pendingTask = iterator.next();
            iterator.remove();
            pendingTask.run();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Callers can check this flag and queue work in pendingTasks while stopped.
        started = false;
    }


    /**
     * onStart 时依次执行并移除的待办任务
     */
    public List<Runnable> pendingTasks = new ArrayList<>();


}

package com.meltara.speech.download;

import android.content.Context;
import android.content.pm.PackageManager;

import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.bean.resp.CheckPackageName;

import app.voice.login.ReportApi;

/**
 * Answer of the login's package check: reports each listed package that is installed here.
 */
public class InstalledAppReporter extends HttpCallback<CheckPackageName> {
    public final SharedInstances instances;
    public final Context context;

    public InstalledAppReporter(SharedInstances instances, Context context) {
        this.instances = instances;
        this.context = context;
    }

    @Override
    public void onSuccess(CheckPackageName data) {
        if (data == null || data.packageNames == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        for (String packageName : data.packageNames) {
            try {
                pm.getPackageInfo(packageName, 0);
                ReportApi.reportPackageEvent("", "", packageName);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
    }
}

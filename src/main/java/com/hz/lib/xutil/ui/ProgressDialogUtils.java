/*
 * Drives one horizontal ProgressDialog held in a static field that all methods share.
 * showProgressDialog replaces any open dialog. The update methods set progress, then close and
 * clear the dialog once progress reaches the maximum, and dismissProgressDialog closes it early.
 * After a close, updates do nothing until a dialog is shown again. Byte counts become whole
 * megabytes by integer division by 1,048,576.
 */
package com.hz.lib.xutil.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * 进度条框工具类
 */
public class ProgressDialogUtils {

    private static ProgressDialog progressDialog;

    private ProgressDialogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 显示进度框
     *
     * @param context          上下文
     * @param message          提示文字
     * @param isShowProgressBy 是否以MB显示进度数值
     */
    public static void showProgressDialog(Context context, String message, boolean isShowProgressBy) {
        // Dismissing first leaves the field null, so each call builds a new dialog on the given
        // context.
        dismissProgressDialog();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            if (isShowProgressBy) {
                // ProgressDialog fills this with progress, then max; %2d and %1d are field widths,
                // so 5 of 20 shows as " 5MB/20MB".
                progressDialog.setProgressNumberFormat("%2dMB/%1dMB");
            }
        }
        if (!TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    /**
     * 更新进度
     *
     * @param progress 进度
     */
    public static void updateProgress(int progress) {
        if (progressDialog == null) {
            return;
        }
        progressDialog.setProgress(progress);
        int max = progressDialog.getMax();
        // ProgressBar keeps progress within 0..max, so reaching or passing the max (100 unless
        // changed) closes the dialog and clears the field.
        if (progressDialog.getProgress() >= max) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 更新进度
     *
     * @param progress 进度
     */
    public static void updateProgressMegabytes(long progress) {
        if (progressDialog == null) {
            return;
        }
        // Division truncates: 5,767,168 bytes (5.5 MB) shows as 5.
        progressDialog.setProgress((int) (progress / (1024 * 1024)));
        int max = progressDialog.getMax();
        if (progressDialog.getProgress() >= max) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 更新显示下载进度
     *
     * @param fileSize           文件长度
     * @param downloadFileLength 已经下载的文件长度
     */
    public static void updateDownloadProgress(long fileSize, long downloadFileLength) {
        if (progressDialog == null) {
            return;
        }
        // The max is set only on a call with nothing downloaded yet; a file under 1 MB gives a max
        // of 0, so that same call meets progress >= max and closes the dialog.
        if (downloadFileLength == 0) { //刚开始下载时设置最大值
            progressDialog.setMax((int) (fileSize / (1024 * 1024)));
        }

        progressDialog.setProgress((int) (downloadFileLength / (1024 * 1024)));
        int max = progressDialog.getMax();

        if (progressDialog.getProgress() >= max) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 设置进度条最大值
     *
     * @param fileSize 文件长度
     */
    public static void setMaxProgress(long fileSize) {
        if (progressDialog != null){
            progressDialog.setMax((int) (fileSize / (1024 * 1024)));
        }
    }
}

/*
 * Shows one app's download, install and launch state as a tappable button and drives that
 * lifecycle through the shared DownloadManager instance. Styled attributes choose a background and
 * text colour for each status, bindData sets which app the button stands for, and refreshView asks
 * the manager for status and progress, which updateStatusView then paints. A tap goes through
 * handleClick, which acts on the current status: it starts a download behind a permission check,
 * cancels, resumes, installs or launches. While attached to a window the view is registered on the
 * default EventBus and repaints from DownloadEvents for its package. The detached flag stops new
 * downloads from starting once the view leaves the window.
 */
package com.game.cytk.widegt;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.game.cytk.R;
import com.game.cytk.db.download.DownloadApp;
import com.game.cytk.download.DownloadEvent;
import com.game.cytk.download.DownloadManager;
import com.game.cytk.download.DownloadStatus;
import com.game.app.utils.PermissionUtils;
import com.game.cytk.widegt.dialogs.PermissionFailDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.XXPermissions;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.common.UrlUtils;
import com.hz.lib.xutil.strings.ApplicationContext;
import com.hz.lib.xutil.toast.ToastUtils;
import com.hz.lib.xutil.ui.ScreenUtils;
import com.yw.core.SdkInitializer;
import com.velraria.core.utils.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppDownloadButton extends FrameLayout {

    /**
     * Child views found after inflation; in edit mode the constructor returns first, so they stay
     * null, which is why initClickListener and setBtnCLickListener check rlBack.
     */
    private RelativeLayout rlBack;
    private ProgressBar progressBar;
    private TextView tvDesc;
    /**
     * App identity, written only by bindData. packageName alone keys progress lookups and event
     * filtering, while status lookups also use appName and versionCode.
     */
    protected String appDownUrl;
    protected String appIcon;
    protected String appName;
    protected String packageName;
    protected String appId;
    protected int versionCode;
    /**
     * Label for the NOT_TASK state, taken from the XML attribute or a string resource when that
     * attribute is empty.
     */
    protected String earnText;
    /**
     * Size in pixels, converted to sp before it reaches the TextView.
     */
    private float textSize;
    private int noTaskBgRes;
    private int noTaskTextColor;
    private int downloadingTextColor;
    private int pauseTextColor;
    private int downloadedBgRes;
    private int downloadedTextColor;
    private int installedBgRes;
    private int installedTextColor;
    private int progressDrawableRes;
    private int updateBgRes;
    private int updateTextColor;
    /**
     * True from onDetachedFromWindow until the next onAttachedToWindow; startDownload checks it
     * first.
     */
    private boolean detached;
    private PermissionFailDialog permissionFailDialog;

    public AppDownloadButton(@NonNull Context context) {
        this(context, null);
    }

    public AppDownloadButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads every styled attribute with a fallback resource, inflates the button layout into this
     * frame, applies the no-task background and paints whatever status the manager reports for the
     * still-unbound identity.
     */
    public AppDownloadButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout preview gets an empty frame: no attributes are read, nothing is inflated and
        // no listener is set.
        if (isInEditMode()) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppDownloadButton);
        noTaskBgRes = typedArray.getResourceId(R.styleable.AppDownloadButton_appDownloadButton_no_task_back_res, R.drawable.shape_app_download_button_r14_bg4);
        installedBgRes = typedArray.getResourceId(R.styleable.AppDownloadButton_appDownloadButton_installed_back_res, R.drawable.shape_app_download_button_r14_bg6);
        downloadedBgRes = typedArray.getResourceId(R.styleable.AppDownloadButton_appDownloadButton_downloaded_back_res, R.drawable.shape_app_download_button_downloaded);
        progressDrawableRes = typedArray.getResourceId(R.styleable.AppDownloadButton_appDownloadButton_progressdrawable_res, R.drawable.shape_app_download_progress);
        updateBgRes = typedArray.getResourceId(R.styleable.AppDownloadButton_appDownloadButton_update_back_res, R.drawable.shape_app_download_button_r15_bg1);
        // getDimensionPixelSize gives whole pixels; the fallback is the dp_16 dimension cast to
        // int.
        textSize = typedArray.getDimensionPixelSize(R.styleable.AppDownloadButton_appDownloadButton_text_size, (int) ApplicationContext.getDimension(R.dimen.dp_16));
        noTaskTextColor = typedArray.getColor(R.styleable.AppDownloadButton_appDownloadButton_no_task_text_color,
                ApplicationContext.getColor(R.color.apDownloadButton_no_task_text_color));
        downloadingTextColor = typedArray.getColor(R.styleable.AppDownloadButton_appDownloadButton_downloading_text_color,
                ApplicationContext.getColor(R.color.appDownloadButton_downloading_text_color));
        pauseTextColor = typedArray.getColor(R.styleable.AppDownloadButton_appDownloadButton_pause_text_color,
                ApplicationContext.getColor(R.color.appDownloadButton_pause_text_color));
        updateTextColor = typedArray.getColor(R.styleable.AppDownloadButton_appDownloadButton_update_text_color,
                ApplicationContext.getColor(R.color.apDownloadButton_color_ffff));
        downloadedTextColor = typedArray.getColor(R.styleable.AppDownloadButton_appDownloadButton_downloaded_text_color,
                ApplicationContext.getColor(R.color.appDownloadButton_downloaded_text_color));
        installedTextColor = typedArray.getColor(R.styleable.AppDownloadButton_appDownloadButton_installed_text_color,
                ApplicationContext.getColor(R.color.appDownloadButton_installed_text_color));
        earnText = typedArray.getString(R.styleable.AppDownloadButton_appDownloadButton_no_task_text);
        if (TextUtils.isEmpty(earnText)) {
            earnText = ApplicationContext.getString(R.string.hzwz_text_earn_now);
        }
        // Recycled only after the last read, because a recycled TypedArray must not be used again.
        typedArray.recycle();
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this frame, so the lookups below search the
        // inflated children.
        View view = inflater.inflate(R.layout.layout_download_button, this, true);
        rlBack = view.findViewById(R.id.rl_back);
        rlBack.setBackground(ApplicationContext.getDrawable(noTaskBgRes));
        progressBar = view.findViewById(R.id.pb_progressbar);
        progressBar.setProgressDrawable(ApplicationContext.getDrawable(progressDrawableRes));
        tvDesc = view.findViewById(R.id.tv_download_desc);
        // TextView.setTextSize(float) reads its value as sp, so the pixel size is converted first.
        tvDesc.setTextSize(ScreenUtils.px2sp(textSize));
        initClickListener();

        refreshView();
    }

    /**
     * Starts the download immediately when every permission from PermissionUtils is already
     * granted; otherwise it requests them and enqueues only from a grant callback. When the user
     * refuses for good, a dialog is built whose confirm action opens the permission settings page.
     */
    private void startDownload() {
        String startLog = "startDownload--->" + detached;
        if (detached) {
            return;
        }
        String[] permissions = PermissionUtils.getPermissions(getContext());
        if (!XXPermissions.isGranted(getContext(), permissions)) {
            XXPermissions.with(getContext())
                    .permission(permissions)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> denied, boolean never) {
                            OnPermissionCallback.super.onDenied(denied, never);
                            String deniedLog = "onDenied--->" + never;
                            // never marks a permanent refusal, so a fresh request would show no
                            // prompt and the settings page is the only route left.
                            if (never) {
                                permissionFailDialog = new PermissionFailDialog((AppCompatActivity) getContext(), new PermissionFailDialog.PermissionListener() {
                                    @Override
                                    public void onCancel() {
                                        String ignoreLog = "onIgnore--->" + never;
                                    }

                                    @Override
                                    public void onConfirm() {
                                        // Opens settings for just the refused permissions;
                                        // granting them there enqueues the task.
                                        XXPermissions.startPermissionActivity((Activity) getContext(), denied,
                                                new OnPermissionPageCallback() {
                                                    @Override
                                                    public void onGranted() {
                                                        enqueueDownloadTask();
                                                    }

                                                    @Override
                                                    public void onDenied() {

                                                    }
                                                });
                                    }
                                });
                            }
                        }

                        @Override
                        public void onGranted(List<String> granted, boolean all) {
                            String grantedLog = "onGranted--->" + all;
                            enqueueDownloadTask();
                        }
                    });
        } else {
            enqueueDownloadTask();
        }
    }

    /**
     * Copies the bound identity into a new DownloadApp and hands it to the manager; later updates
     * for the same package arrive through onDownloadEvent.
     */
    private void enqueueDownloadTask() {
        DownloadApp app = new DownloadApp();
        app.setAppIcon(appIcon);
        app.setAppDownUrl(appDownUrl);
        app.setAppName(appName);
        app.setPackageName(packageName);
        app.setAppid(appId);
        app.setVersionCode(versionCode);
        DownloadManager.instance.startDownload(app);
    }

    /**
     * Starts or finishes the bound app's download without a tap. A missing or invalid URL only
     * shows a toast; NOT_TASK and PAUSE start the download, DOWNLOADED installs or redraws, and
     * every other status does nothing here, UPDATE included.
     */
    public void checkDownload() {
        if (!StringUtils.isEmpty(appDownUrl) && UrlUtils.isValidUrl(appDownUrl)) {
            DownloadManager manager = DownloadManager.instance;
            DownloadStatus status = manager.getDownloadStatus(packageName, appName, versionCode);
            if (status == DownloadStatus.NOT_TASK || status == DownloadStatus.PAUSE) {
                // Set before the permission flow. The NOT_TASK branch of updateStatusView keeps
                // this text until the status changes.
                tvDesc.setText(ApplicationContext.getString(R.string.hzwz_text_connecting));
                startDownload();
            }
            if (status == DownloadStatus.DOWNLOADED) {
                if (AppUtils.isAppInstalled(packageName, getContext())) {
                    // Over an installed copy, the downloaded file is installed only if that copy
                    // is older than the bound version. For example, installed 5 and bound 7
                    // installs the file, while installed 7 and bound 7 just redraws.
                    if (AppUtils.getInstalledVersionCode(SdkInitializer.getContext(), packageName) < versionCode) {
                        manager.installApk(appName);
                    } else {
                        handleStatus(status);
                    }
                } else {
                    manager.installApk(appName);
                }
            }
        } else {
            ToastUtils.showToastById(R.string.hzwz_tips_not_download);
        }
    }

    /**
     * Accepts new data only when the package or version code differs. Rebinding the same package
     * at version 3 with a new URL or icon returns early and keeps the old URL, icon and name.
     */
    public void bindData(String appId, String packageName, int versionCode, String appName, String appIcon, String downUrl) {
        if (!TextUtils.equals(packageName, this.packageName) || versionCode != this.versionCode) {
            this.packageName = packageName;
            this.appIcon = appIcon;
            this.versionCode = versionCode;
            this.appDownUrl = downUrl;
            this.appName = appName;
            this.appId = appId;
        } else {
            return;
        }
        // Redraws only after an identity change, so a repeated bind costs no manager lookup.
        refreshView();
    }

    /**
     * Fast repeated taps are dropped before handleClick. setBtnCLickListener replaces this
     * listener, because a view holds only one click listener.
     */
    protected void initClickListener() {
        if (rlBack != null) {
            rlBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick(v)) {
                        return;
                    }
                    handleClick();
                }
            });
        }

    }

    public interface ProgressListener {
        void onProgress(int progress);

        void onComplete(int progress);

        void onFailed(int progress);
    }

    /**
     * Paints the given status with the manager's current progress for the bound package.
     */
    public void handleStatus(DownloadStatus status) {
        DownloadManager manager = DownloadManager.instance;
        updateStatusView(status, manager.getProgress(packageName));
    }

    public DownloadStatus getDownloadStatus() {
        DownloadManager manager = DownloadManager.instance;
        return manager.getDownloadStatus(packageName, appName, versionCode);
    }

    /**
     * Repaints from the manager's status first, then acts on that same status. OUT_SHELF has no
     * case, so a tap on it only repaints.
     */
    public void handleClick() {
        DownloadManager manager = DownloadManager.instance;
        DownloadStatus status = manager.getDownloadStatus(packageName, appName, versionCode);
        // This repaint comes before the connecting text below, so the start path ends on that text
        // and not on the status label.
        handleStatus(status);
        switch (status) {
            case UPDATE:
            case NOT_TASK:
                if (!StringUtils.isEmpty(appDownUrl) && UrlUtils.isValidUrl(appDownUrl)) {
                    tvDesc.setText(ApplicationContext.getString(R.string.hzwz_text_connecting));
                    startDownload();
                } else {
                    ToastUtils.showToastById(R.string.hzwz_tips_not_download);
                }
                break;
            case DOWNLOADING:
                // A tap during a download calls cancelTask for the package rather than starting
                // anything.
                manager.cancelTask(packageName);
                break;
            case PAUSE:
                // Resumes without the URL check used for UPDATE and NOT_TASK.
                startDownload();
                break;
            case DOWNLOADED:
                // Uses the same install-or-redraw rule as checkDownload.
                if (AppUtils.isAppInstalled(packageName, getContext())) {
                    if (AppUtils.getInstalledVersionCode(SdkInitializer.getContext(), packageName) < versionCode) {
                        manager.installApk(appName);
                    } else {
                        handleStatus(status);
                    }
                } else {
                    manager.installApk(appName);
                }
                break;
            case INSTALLED:
                // An installed app is opened, not downloaded again.
                AppUtils.launchApp(packageName, getContext());
                break;
        }
    }

    /**
     * Reads status and progress in one pass so both describe the same bound app.
     */
    public void refreshView() {
        DownloadManager manager = DownloadManager.instance;
        updateStatusView(manager.getDownloadStatus(packageName, appName, versionCode), manager.getProgress(packageName));
    }

    /**
     * Each status sets the background, progress-bar visibility, text colour and text together. A
     * status with no case leaves the view as it was.
     */
    public void updateStatusView(DownloadStatus status, int progress) {
        switch (status) {
            case UPDATE:
                rlBack.setBackground(ApplicationContext.getDrawable(updateBgRes));
                progressBar.setVisibility(GONE);
                tvDesc.setTextColor(updateTextColor);
                tvDesc.setText(ApplicationContext.getString(R.string.hzwz_text_update));
                break;
            case NOT_TASK:
                rlBack.setBackground(ApplicationContext.getDrawable(noTaskBgRes));
                progressBar.setVisibility(GONE);
                tvDesc.setTextColor(noTaskTextColor);
                // Keeps the connecting text on a NOT_TASK repaint. A tap on NOT_TASK first paints
                // earnText and then sets connecting; later NOT_TASK repaints leave connecting
                // until the status moves on.
                if (!tvDesc.getText().toString().contains(ApplicationContext.getString(R.string.hzwz_text_connecting)))
                    tvDesc.setText(earnText);
                break;
            case DOWNLOADING:
                // With no background, the progress bar's drawable shows through as the button
                // face.
                rlBack.setBackground(null);
                progressBar.setVisibility(VISIBLE);
                // ProgressBar clamps the value to its own range.
                progressBar.setProgress(progress);
                tvDesc.setTextColor(downloadingTextColor);
                tvDesc.setText("下载中");
                break;
            case PAUSE:
                rlBack.setBackground(null);
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(progress);
                tvDesc.setTextColor(pauseTextColor);
                tvDesc.setText(ApplicationContext.getString(R.string.hzwz_text_continue_download));
                break;
            case DOWNLOADED:
                rlBack.setBackground(ApplicationContext.getDrawable(downloadedBgRes));
                progressBar.setVisibility(GONE);
                tvDesc.setTextColor(downloadedTextColor);
                tvDesc.setText(ApplicationContext.getString(R.string.hzwz_text_install));
                break;
            case INSTALLED:
                rlBack.setBackground(ApplicationContext.getDrawable(installedBgRes));
                progressBar.setVisibility(GONE);
                tvDesc.setTextColor(installedTextColor);
                tvDesc.setText(ApplicationContext.getString(R.string.hzwz_text_continue_earn));
                break;
            // Uses fixed resources here, since no styled attribute covers this state.
            case OUT_SHELF:
                rlBack.setBackground(ApplicationContext.getDrawable(R.drawable.shape_app_download_button_r14_bg7));
                progressBar.setVisibility(GONE);
                tvDesc.setTextColor(ApplicationContext.getColor(R.color.apDownloadButton_color_cccc));
                tvDesc.setText("已下架");
                break;
        }
    }

    /**
     * Registration is guarded because EventBus throws when an object registers twice. An unbound
     * view skips the refresh.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!TextUtils.isEmpty(packageName)) {
            refreshView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set before unregistering, so a permission callback that arrives later cannot start a
        // download.
        detached = true;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it touches views. The Object parameter makes EventBus
     * deliver every posted event, so non-DownloadEvent types are filtered out below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(Object event) {
        if (event == null || !(event instanceof DownloadEvent)) return;
        DownloadEvent downloadEvent = (DownloadEvent) event;
        if (downloadEvent.getApp() == null) {
            return;
        }
        DownloadApp app = downloadEvent.getApp();
        // Matches on package name only, so an event for another version of the same package still
        // repaints this button.
        if (app != null && TextUtils.equals(app.getPackageName(), packageName)) {
            updateStatusView(downloadEvent.getStatus(), downloadEvent.getProgress());
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Redraws from manager state whenever the window becomes visible, once an app is bound.
        if (visibility == VISIBLE) {
            if (!TextUtils.isEmpty(packageName)) {
                refreshView();
            }
        }
    }

    /**
     * Replaces the built-in listener, dropping both the fast-click filter and handleClick; it does
     * nothing in edit mode, where rlBack is null.
     */
    public void setBtnCLickListener(OnClickListener clickListener) {
        if (rlBack != null) {
            rlBack.setOnClickListener(clickListener);
        }
    }
}

/*
 * Shows a retention prompt that asks the user to keep going for a reward rather than quit. It
 * displays an app icon, a name, the reward and HTML content. The constructor stores its arguments,
 * binds the views and fills them itself, which is why the inherited init hook is left empty.
 * taskRetain chooses which family of event names is reported. Opening the dialog reports a page
 * view. Confirm dismisses the dialog and then calls the inherited confirmListener if one is set.
 * Close dismisses the dialog, reports the quit and finishes every activity held in ActivityStack.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

public class TaskRetainDialog extends BaseDialog3 {


    public static final int DEFAULT_VALUE = 0;
    public String iconUrl;
    public String adName;
    public String reward, content;
    public XzVoiceRoundImageView ivAdIcon;
    public TextView tvReward;
    public TextView tvAdName;
    public TextView tvConfirm;
    public TextView tvClose;
    /**
     * Defaults to true. When false, every reported event name gets the keepexperience_ prefix. Set
     * it before the dialog starts for the page view to use it.
     */
    public boolean taskRetain = true;
    public TextView tvGiveUp;
    public Context context;
    public TextView tvContent;
    public TextView tvTitle;


    @Override
    public void initData() {
        tvTitle.setText("温馨提醒");
        // The content string is parsed as HTML, so markup inside it is rendered rather than shown
        // literally.
        tvContent.setText(Html.fromHtml(content));
        tvConfirm.setText("我要继续领奖");
        tvReward.setText(reward);
        // Concatenating with an empty string makes a null adName show as the text "null".
        tvAdName.setText("" + adName);
        tvClose.setText("坚持退出");

        ImageLoaderUtil.loadImage2(context, iconUrl, ivAdIcon);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reported on each onStart, so a page view is counted every time the dialog becomes
        // visible.
        ReportClient.reportEvent(taskRetain ? "taskretain_page_view" : "keepexperience_taskretain_page_view");
    }

    public TaskRetainDialog(@NonNull Context context, String adName,
                            String iconUrl, String content, String reward) {
        super(context, reward);
        this.iconUrl = iconUrl;
        this.adName = adName;
        this.context = context;
        this.reward = reward;
        this.content = content;
        // Views must be bound before initData, because initData writes into every one of them.
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        findViewById(R.id.root_layout).setBackground(null);
        tvContent = findViewById(R.id.xlx_voice_tv_title);
        ivAdIcon = findViewById((R.id.xlx_voice_iv_ad_icon));
        tvReward = findViewById(R.id.xlx_voice_tv_reward);
        tvAdName = findViewById(R.id.xlx_vice_tv_ad_name);
        tvConfirm = findViewById(R.id.xlx_voice_tv_confirm);
        tvGiveUp = findViewById(R.id.xlx_voice_tv_give_up);
        // setFlags replaces all existing paint flags with underline alone, so anti-aliasing has to
        // be turned back on in the next line; the same applies to tvClose.
        tvGiveUp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvGiveUp.getPaint().setAntiAlias(true);
        tvClose = findViewById(R.id.xlx_voice_tv_close);
        tvClose.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvClose.getPaint().setAntiAlias(true);
        View divider = findViewById(R.id.xlx_voice_divider_line);
        tvTitle = findViewById(R.id.xz_voice_dialog_title);
        ImageView tvBack = findViewById(R.id.xlx_voice_iv_back);
        // INVISIBLE hides the back icon but keeps its space in the layout.
        tvBack.setVisibility(View.INVISIBLE);
        tvConfirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The click is reported before the dialog is dismissed, and the listener runs last
                // with the clicked view.
                ReportClient.reportEvent(taskRetain ? "taskretain_download_click" : "keepexperience_taskretain_download_click");
                dismiss();
                if (null != confirmListener) {
                    confirmListener.onClick(v);
                }
            }
        });
        tvClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                ReportClient.reportEvent(taskRetain ? "taskretain_quit_click" : "keepexperience_taskretain_quit_click");
                // After reporting the quit, every activity tracked by ActivityStack is finished.
                ActivityStack.Holder.INSTANCE.finishAll();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_multiple_reward_mission_continue;
    }

    // 视图与数据在字段赋值后由构造方法自行初始化
    @Override
    public void init() {
    }

    @Override
    public void show() {
        try {
            super.show();

            // The width is set after super.show, and errors from showing or resizing are
            // swallowed.
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attributes);
        } catch (Throwable ignored) {

        }
    }

}

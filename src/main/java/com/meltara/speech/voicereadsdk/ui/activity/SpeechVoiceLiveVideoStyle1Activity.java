package com.meltara.speech.voicereadsdk.ui.activity;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.listener.LiveVideoAnimUpdateListener;
import com.meltara.speech.listener.RetryPage;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

/**
 * The live-stream page, style 1 (the default): the advertised app's card over the stream grows
 * from its small form once the stream shows (LiveVideoAnimUpdateListener), and its download button
 * fades in.
 */
public class SpeechVoiceLiveVideoStyle1Activity extends RetryPage {

    public View videoContainer;
    public ImageView ivIcon;
    public TextView tvTitle;
    public TextView tvSubTitle;
    public View bottomView;
    public TextView tvHint;
    public View backButton;
    public View topView;
    public ValueAnimator expandAnimator;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_live_video_style1;
    }

    @Override
    public void initViews() {
        super.initViews();
        videoContainer = findViewById(R.id.xlx_voice_video_container);
        ivIcon = findViewById(R.id.xlx_voice_iv_icon);
        tvTitle = findViewById(R.id.xlx_voice_tv_title);
        tvSubTitle = findViewById(R.id.xlx_voice_tv_sub_title);
        bottomView = findViewById(R.id.xlx_voice_bottom_view);
        tvHint = findViewById(R.id.xlx_voice_tv_hint);
        backButton = findViewById(R.id.xlx_voice_iv_back);
        topView = findViewById(R.id.xlx_voice_top_view);
        bottomView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onDownloadClick();
            }
        });
    }

    /** Fills the card too, then grows it over 500 ms, a second after the stream shows. */
    @Override
    public void bindPageInfo(OverPageResult data) {
        super.bindPageInfo(data);
        ImageLoaderUtil.loadImage2(this, data.getAppIcon(), ivIcon);
        tvTitle.setText(data.getAppName());
        tvSubTitle.setText(data.getAdIntroduce());
        if (expandAnimator == null) {
            expandAnimator = ValueAnimator.ofFloat(0f, 1f);
            expandAnimator.setDuration(500);
            expandAnimator.setStartDelay(1000);
            expandAnimator.addUpdateListener(new LiveVideoAnimUpdateListener(this));
            expandAnimator.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
    }

    /** The view's width and height, from the dimension from (ratio 0) to the dimension to (ratio 1). */
    public static void updateViewSize(SpeechVoiceLiveVideoStyle1Activity activity, View view, @DimenRes int from, @DimenRes int to, float ratio) {
        int size = (int) between(activity, from, to, ratio);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
    }

    /** The view's top margin, from the dimension from to the dimension to. */
    public static void updateViewMargin(SpeechVoiceLiveVideoStyle1Activity activity, View view, @DimenRes int from, @DimenRes int to, float ratio) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = (int) between(activity, from, to, ratio);
        view.setLayoutParams(params);
    }

    /** The text's size in pixels, from the dimension from to the dimension to. */
    public static void updateTextSize(SpeechVoiceLiveVideoStyle1Activity activity, TextView view, @DimenRes int from, @DimenRes int to, float ratio) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, between(activity, from, to, ratio));
    }

    private static float between(SpeechVoiceLiveVideoStyle1Activity activity, @DimenRes int from, @DimenRes int to, float ratio) {
        float start = activity.getResources().getDimension(from);
        return start + (activity.getResources().getDimension(to) - start) * ratio;
    }
}

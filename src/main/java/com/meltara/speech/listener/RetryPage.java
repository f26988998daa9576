/*
 * An abstract Android activity that shows an ad's live-stream landing page. It plays a live video,
 * shows live chat messages a few at a time, counts playback seconds toward a reward, and drives an
 * app download button. onCreate reads the ad detail from the intent, binds views, the video player
 * and the downloader, and then either uses page data passed in the intent or fetches it with
 * loadOverPage. showOverPage starts playback, the flush loop and the first live-data request;
 * appendMessages fills the pendingMessages queue and flushMessages empties it one item per pass.
 * onDestroy removes the pending handler tasks, cancels the live-data call and releases the player;
 * subclasses supply the layout through getLayoutId.
 */
package com.meltara.speech.listener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.voice.login.OverPageRequester;

import com.meltara.speech.ad.ViewBackgroundUtils;
import com.meltara.speech.anim.RemoveViewListener;
import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.dialog.CommonWordsPopup;
import com.meltara.speech.dialog.LoadingDialog;
import com.meltara.speech.dialog.PermissionAlertDialog;
import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.AdShowReporter;
import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.download.KeyboardHeightHelper;
import com.meltara.speech.download.KeyboardLayoutListener;
import com.meltara.speech.download.KeyboardToggleReceiver;
import com.meltara.speech.download.PollingHandler;
import com.meltara.speech.download.StatusBarUtil;
import com.meltara.speech.download.ToastUtil;
import com.meltara.speech.net.ApiException;
import com.meltara.speech.net.RequestParams;
import com.meltara.speech.net.ResultCallback;
import com.meltara.speech.net.SimpleHttpCallback;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManager;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceLoveLayout;
import com.meltara.speech.voicereadsdk.bean.AdSlot;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import retrofit2.Call;

/**
 * 落地页
 */
public abstract class RetryPage extends BaseActivity2 implements AppDownloader.InstallListener {

    public static final int DEFAULT_VALUE = 0;

    public View rootLayout;

    public AspectRatioFrameLayout ratioFrameLayout;
    public TextureView videoView;
    public IVideoPlayer videoPlayer;
    public SingleAdDetailResult adDetail;
    public OverPageResult overPageResult;
    public TextView downloadButton;
    public TextView adNameText;
    public TextView adDescText;
    public TextView sendMsgHintText;
    public TextView liveNameText;
    public TextView watchCountText;
    public ImageView sponsorLogoView;
    public ImageView appIconView;
    /**
     * Elapsed-realtime timestamp of the last flush pass that was allowed to release a message;
     * flushMessages uses it to space messages about 700 ms apart.
     */
    public long lastMsgTime;
    public RecyclerView commentList;
    public View commentLayout;
    public TextView commonWordsText;
    public EditText inputEdit;
    public TextView sendButton;
    public XlxVoiceLoveLayout loveLayout;
    public ViewGroup adInfoLayout;
    public TextView loveNumberText;
    public TextView countDownText;
    public View dividerLine;
    public View closeButton;
    public ViewGroup tagLayout;
    public View sendMsgLayout;
    public View bufferingView;

    public Call<HttpResponse<LiveVideoDataInfo>> liveCall;
    public CommentAdapter commentAdapter;

    /**
     * FIFO of chat messages that have been received but not shown; appendMessages adds each batch
     * in reversed order and flushMessages polls one per eligible pass.
     */
    public Queue<LiveVideoDataInfo.ImListDTO> pendingMessages = new LinkedList<>();
    /**
     * Set only by updateKeyboardVisibility from the measured keyboard height; while true, a tap on
     * the root hides the keyboard instead of spawning a heart.
     */
    public boolean keyboardVisible = false;
    /**
     * Grows by one on each retryPlay call and sets that retry's delay; nothing in this class
     * resets it.
     */
    public int retryCount;
    public AppDownloader appDownloader;
    public Runnable pollRunnable;
    public Runnable delayedRunnable;
    /**
     * Once true, flushMessages stops calling updateCountDown; onSaveInstanceState stores it under
     * "STATE_SUFFICE" so a recreated page keeps the reward.
     */
    public boolean rewardGiven = false;
    /**
     * Sent as maxMsgId on each live-data request; it starts at "0" and appendMessages replaces it
     * with the first message id of each non-empty batch.
     */
    public String lastMsgId = "0";
    public int loveClickCount = 0;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Playback seconds required for the reward, taken from the page data; updateCountDown counts
     * down against it.
     */
    public long requestTime;
    public PermissionAlertDialog alertDialog;
    public Runnable pendingPlayRunnable;
    /**
     * Written only through the static setNetworkOk.
     */
    public boolean networkOk = true;
    public Runnable hideRunnable;
    public AnimatorSet slideAnimator;
    /**
     * Delay used by scheduleNextPoll between live-data requests; it stays 1000 unless loadOverPage
     * succeeds and replaces it with the page's poll interval, so page data passed in the intent
     * keeps the default.
     */
    public int pollIntervalMs = 1000;
    public PollingHandler pollingHandler;

    /**
     * Tap handler for the root layout. With the keyboard up, it only closes the keyboard.
     * Otherwise it adds a heart image at the bottom centre of loveLayout, pops it from 0.3 to full
     * alpha and scale in 350 ms, and then runs the layout's float animation. A RemoveViewListener
     * built with the layout and the image is attached to the set. Each heart increments
     * loveClickCount.
     */
    private void onLoveClick(View v) {

        if (keyboardVisible) {
            View focusView = inputEdit;
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        } else {
            XlxVoiceLoveLayout loveLayout = this.loveLayout;
            if (loveLayout != null) {
                ImageView imageView = new ImageView(loveLayout.getContext());
                try {
                    // Any failure while picking a random drawable index falls back to the first
                    // drawable.
                    imageView.setImageResource(loveLayout.loveDrawables[loveLayout.random.nextInt(loveLayout.loveDrawables.length)]);
                } catch (Throwable t) {
                    imageView.setImageResource(loveLayout.loveDrawables[0]);
                }

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                imageView.setLayoutParams(lp);

                loveLayout.addView(imageView);

                AnimatorSet animatorSet = new AnimatorSet();
                AnimatorSet scaleSet = new AnimatorSet();
                scaleSet.playTogether(
                        ObjectAnimator.ofFloat(imageView, "alpha", 0.3f, 1f),
                        ObjectAnimator.ofFloat(imageView, "scaleX", 0.3f, 1f),
                        ObjectAnimator.ofFloat(imageView, "scaleY", 0.3f, 1f)
                );
                scaleSet.setDuration(350);

                // The pop-in plays first and the float animation starts only after it ends.
                animatorSet.playSequentially(scaleSet, loveLayout.createFloatAnimator(imageView));
                animatorSet.addListener(new RemoveViewListener(loveLayout, imageView));
                animatorSet.start();

                loveClickCount++;
                if (loveNumberText != null) {
                    // updateLoveNumber is an empty hook in this class, so the count reaches the
                    // screen only where a subclass overrides it.
                    updateLoveNumber(loveClickCount);
                }
            }
        }
    }

    public abstract int getLayoutId();

    // 下载点击
    public void onDownloadClick() {
        // The click is reported only when the app is neither installed nor already downloaded as
        // an APK. downloadFromAd runs in every case.
        if (!appDownloader.isPackageInstalled() && !appDownloader.isApkPresent()) {
            // 点击下载
            ExperienceApi experienceApi = ExperienceApi.Holder.INSTANCE;
            String logId = adDetail.logId;
            AdSlot adSlot = SpeechVoiceManager.getVoiceManager().getAdSlot();
            // Without an ad slot the nickname is sent as an empty string rather than null.
            String nickname = adSlot != null ? adSlot.getNickname() : "";
            HashMap params = new HashMap<>();
            params.put("logId", logId);
            params.put("nickname", nickname);
            experienceApi.service.reportAdClick(RequestParams.create(params)).enqueue(new SimpleHttpCallback<>());
        }
        appDownloader.downloadFromAd(adDetail, true);
    }

    /**
     * Run repeatedly by pollingHandler, which is created with 200L. A pass releases at most one
     * message, and only when more than three are waiting or more than 700 ms have passed since the
     * last eligible pass. For example, two queued messages with the last release 500 ms ago wait;
     * at 701 ms one is shown. With five queued, one is shown on every pass until three remain.
     */
    public void flushMessages() {
        if (pendingMessages.size() > 3 || SystemClock.elapsedRealtime() - lastMsgTime > 700) {
            LiveVideoDataInfo.ImListDTO messageItem = pendingMessages.poll();
            if (messageItem != null) {
                CommentAdapter adapter = commentAdapter;
                // The insert notification is sent for every released item, followed by the scroll.
                adapter.items.add(messageItem);
                adapter.notifyItemInserted(adapter.items.size() - 1);
                // Scrolling to the last index keeps the newest released message in view.
                commentList.scrollToPosition(commentAdapter.items.size() - 1);
            }
            // The timestamp also advances when the queue was empty, so the next message still
            // waits out the 700 ms window.
            lastMsgTime = SystemClock.elapsedRealtime();
        }

        if (!rewardGiven){
            // Integer division gives whole seconds, truncated: a position of 15999 gives 15.
            updateCountDown(videoPlayer.getCurrentPosition() / 1000L);
        }
    }

    /**
     * Empty here, like updateLoveNumber: called when playback ends or fails, before the retry.
     */
    public void onPlayEnded() {
    }

    /**
     * Empty hook that onLoveClick calls with the running heart count.
     */
    public void updateLoveNumber(int number) {
    }

    /**
     * Updates the viewer count and queues one batch of messages. The id of element 0 is saved
     * before the list is reversed in place, so element 0 is queued last. Example: a batch [m3, m2,
     * m1] sets lastMsgId to m3's id and queues m1, m2, m3.
     */
    public void appendMessages(LiveVideoDataInfo resp) {
        // The %d format needs an integer type from getUserNum; any other type makes String.format
        // throw.
        watchCountText.setText(String.format("%d人观看", resp.getNumMap().getUserNum()));
        List<LiveVideoDataInfo.ImListDTO> imList = resp.getImList();
        if (imList != null && !imList.isEmpty()) {
            lastMsgId = imList.get(0).getMsgId();
            Collections.reverse(imList);
            pendingMessages.addAll(imList);
        }
    }

    /**
     * requestTime is set before pollingHandler.start, so the first countdown update in
     * flushMessages already compares against this page's target. Playback, the page texts, the
     * flush loop and the first live-data request all start here, and that request uses the current
     * lastMsgId. The close button is scheduled only when showClose is not 1; for example, a
     * closeShowTime of 5 posts showCloseButton after 5000 ms.
     */
    public void showOverPage(OverPageResult result) {
        this.requestTime = result.getRequestTime();
        videoPlayer.setMediaUrl(result.getLiveStream());
        videoPlayer.play();
        bindPageInfo(result);
        pollingHandler.start(this::flushMessages);
        ExperienceApi experienceApi = ExperienceApi.Holder.INSTANCE;
        HashMap params = new HashMap<>();
        params.put("adId", adDetail.adId);
        params.put("maxMsgId", lastMsgId);
        liveCall = experienceApi.service.getLiveData(RequestParams.create(params));
        // liveCall keeps the newest request so onDestroy can cancel it.
        liveCall.enqueue(new LiveInfoCallback(this));
        if (result.getShowClose() != 1) {
            delayedRunnable = this::showCloseButton;
            mainHandler.postDelayed(delayedRunnable, result.getCloseShowTime() * 1000L);
        }
    }

    /**
     * Called by the delayed task from showOverPage, by updateCountDown when the reward is reached,
     * and by onCreate when a saved reward is restored.
     */
    public final void showCloseButton() {
        dividerLine.setVisibility(View.VISIBLE);
        this.closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the header, the app info and the tag strip from the page data. Tag views are appended
     * without clearing tagLayout, so binding twice duplicates the tags. getAdTags must not be
     * null, because the enhanced for loop would throw.
     */
    public void bindPageInfo(OverPageResult data) {
        String sponsorLogo = data.getSponsorLogo();
        ImageLoaderUtil.loadImage2(this, sponsorLogo, sponsorLogoView);
        liveNameText.setText(data.getAdName());
        String appIcon = data.getAppIcon();
        ImageLoaderUtil.loadImage2(this, appIcon, appIconView);
        adNameText.setText(data.getAppName());
        adDescText.setText(data.getAdIntroduce());
        downloadButton.setText(data.getAppButton());
        sendMsgHintText.setText(data.getChetTip());
        for (OverPageResult.AdTagDTO tagDTO : data.getAdTags()) {
            // Inflating with attachToRoot false and then calling addView lets the tag view use
            // tagLayout's layout params.
            View view = getLayoutInflater().inflate(R.layout.xlx_voice_layout_live_video_tag, tagLayout, false);
            String icon = tagDTO.getIcon();
            ImageView iconView = (ImageView) view.findViewById(R.id.xlx_voice_iv_tag_icon);
            ImageLoaderUtil.loadImage2(this, icon, iconView);
            TextView textView = (TextView) view.findViewById(R.id.xlx_voice_tv_tag);
            textView.setText(tagDTO.getText());
            tagLayout.addView(view);
        }
    }

    /**
     * Sends the same live-data request as showOverPage with the latest lastMsgId, and stores the
     * call in liveCall so onDestroy cancels only the newest one.
     */
    public final void pollLiveMessages() {
        ExperienceApi experienceApi = ExperienceApi.Holder.INSTANCE;
        HashMap params = new HashMap<>();
        params.put("adId", adDetail.adId);
        params.put("maxMsgId", lastMsgId);
        liveCall = experienceApi.service.getLiveData(RequestParams.create(params));
        liveCall.enqueue(new LiveInfoCallback(this));
    }

    /**
     * Posts the next poll after pollIntervalMs, but only while the activity is alive. Each call
     * overwrites pollRunnable, so onDestroy can remove only the last task posted.
     */
    public final void scheduleNextPoll() {
        if (!isFinishing() && !isDestroyed()) {
            pollRunnable = this::pollLiveMessages;
            mainHandler.postDelayed(pollRunnable, pollIntervalMs);
        }
    }

    /**
     * Once the playback seconds are strictly greater than requestTime, it sends the success check
     * with logId, marks the reward, reveals the close button and shows the reward text. Otherwise
     * it shows the seconds left. Example: with requestTime 30, second 12 shows "18s后领奖", second 30
     * shows "0s后领奖", and second 31 grants the reward. The rewardGiven guard in flushMessages makes
     * that path send the check once.
     */
    public void updateCountDown(long seconds) {
        long requestTime = this.requestTime;
        if (seconds > requestTime) {
            ExperienceApi.Holder.INSTANCE.service.checkLiveSuccess(RequestParams.create(Collections.singletonMap("logId", adDetail.logId))).enqueue(new LiveCheckCallback(this));
            rewardGiven = true;
            showCloseButton();
            countDownText.setText("已获得奖励");
        } else {
            countDownText.setText(String.format("%ss后领奖", requestTime - seconds));
        }
    }

    /**
     * Keeps a single pending hide: any earlier one is removed before a new one is posted 3000 ms
     * out. When transition is true the view fades to 0 in 200 ms. When it is false the view fades
     * and slides right by its own width in 400 ms. The task clears hideRunnable before animating,
     * so onDestroy no longer finds a finished task.
     */
    public void scheduleHide(View v, boolean transition) {
        if (hideRunnable != null) {
            mainHandler.removeCallbacks(hideRunnable);
        }
        hideRunnable = new Runnable() {

            @Override
            public void run() {
                hideRunnable = null;
                if (transition) {
                    v.animate().alpha(0f).setDuration(200).start();
                } else {
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f);
                    ObjectAnimator translationX = ObjectAnimator.ofFloat(v, "translationX", 0f, v.getWidth());
                    animatorSet.setDuration(400);
                    animatorSet.playTogether(alpha,translationX);
                    animatorSet.start();
                }
            }
        };
        mainHandler.postDelayed(hideRunnable, 3000);
    }

    public boolean isAnimatorRunning(Animator animator) {
        // isStarted also covers an animator that is still in its start delay, where isRunning is
        // false.
        return animator != null && (animator.isRunning() || animator.isStarted());
    }

    /**
     * If a slide is already running, or the view is fully opaque, this only reschedules the hide,
     * which keeps the view up for another 3 s. Otherwise it makes the view opaque and slides it in
     * over 800 ms. With fromRight true it starts one width to the left (negative offset); with
     * false it starts one width to the right. An AnimatorEndListener built with the view and the
     * flag is attached to the animator.
     */
    public void slideInView(View view, boolean fromRight) {
        if (isAnimatorRunning(slideAnimator) || view.getAlpha() == 1f) {
            scheduleHide(view, fromRight);
        } else {
            view.setAlpha(1f);
            slideAnimator = new AnimatorSet();
            ObjectAnimator slide = ObjectAnimator.ofFloat(view, "translationX", view.getWidth() * (fromRight ? -1 : 1), 0f);
            slide.setDuration(800);
            slideAnimator.playSequentially(slide);
            slideAnimator.addListener(new AnimatorEndListener(this, view, fromRight));
            slideAnimator.start();
        }
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onBackPressed() {
        //拦截
    }

    @Override
    public void onProgress(int count) {
        ViewBackgroundUtils.applyDefaultMask(downloadButton, count);
        downloadButton.setText(count + "%");

    }

    @Override
    public void onInstalled(String s) {

    }

    @Override
    public void onPaused() {
        ViewBackgroundUtils.removeMask(downloadButton);
        downloadButton.setText(overPageResult != null ? overPageResult.getAppButton() : adDetail.downloadTipsText);
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.restart();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.pause();
    }

    /**
     * Must run after setContentView because every lookup searches the inflated layout. The
     * buffering spinner turns once every 600 ms at linear speed and never stops, whether or not
     * bufferingView is visible.
     */
    public void initViews() {
        videoView = (TextureView) findViewById(R.id.xlx_voice_player_view);
        ratioFrameLayout = (AspectRatioFrameLayout) findViewById(R.id.xlx_voice_ratio_frame);
        commentList = (RecyclerView) findViewById(R.id.xlx_voice_rv_comment);
        appIconView = (ImageView) findViewById(R.id.xlx_voice_iv_ad_icon);
        adDescText = (TextView) findViewById(R.id.xlx_voice_tv_ad_desc);
        adNameText = (TextView) findViewById(R.id.xlx_voice_tv_ad_name);
        sponsorLogoView = (ImageView) findViewById(R.id.xlx_voice_iv_live_icon);
        liveNameText = (TextView) findViewById(R.id.xlx_voice_tv_live_name);
        watchCountText = (TextView) findViewById(R.id.xlx_voice_tv_watch_count);

        rootLayout = findViewById(R.id.root_layout);
        commentLayout = findViewById(R.id.xlx_voice_layout_comment);
        commonWordsText = (TextView) findViewById(R.id.xlx_voice_tv_common_words);
        sendMsgLayout = findViewById(R.id.xlx_voice_layout_send_msg);
        inputEdit = (EditText) findViewById(R.id.xlx_voice_edt_send_msg);
        sendButton = (TextView) findViewById(R.id.xlx_voice_tv_send);

        downloadButton = (TextView) findViewById(R.id.xlx_voice_tv_download);

        adInfoLayout = (ViewGroup) findViewById(R.id.xlx_voice_layout_ad_info);
        sendMsgHintText = (TextView) findViewById(R.id.xlx_voice_tv_send_msg_hint);
        loveLayout = (XlxVoiceLoveLayout) findViewById(R.id.xlx_voice_love_view);
        loveNumberText = (TextView) findViewById(R.id.xlx_voice_tv_love_number);
        countDownText = (TextView) findViewById(R.id.xlx_voice_tv_count_down);
        dividerLine = findViewById(R.id.xlx_voice_divider_line);
        closeButton = findViewById(R.id.xlx_voice_iv_close);
        tagLayout = (ViewGroup) findViewById(R.id.xlx_voice_layout_tag);
        bufferingView = findViewById(R.id.xlx_voice_layout_buffing);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(600);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.xlx_voice_iv_buffering).startAnimation(rotateAnimation);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key matches the one read in onCreate; without it a recreated page would restart the
        // countdown and could report the reward again.
        outState.putBoolean("STATE_SUFFICE", rewardGiven);
    }

    /**
     * The order matters. adDetail is read first because the downloader and the reports use it. The
     * views must exist before the player is attached to videoView. Saved reward state is applied
     * before showOverPage, so a restored reward is not counted down again.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        adDetail = (SingleAdDetailResult) getIntent().getParcelableExtra("data");
        setContentView(getLayoutId());
        initViews();
        videoPlayer = VideoPlayerFactory.newVideoPlayer(this);
        videoPlayer.setVideoTextureView(videoView);
        videoPlayer.attachRatioFrameLayout(ratioFrameLayout);
        videoPlayer.setAudioListener(new VideoPlayListener(this));
        appDownloader = AppDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        appDownloader.addListener(this);
        // The flush loop is created here but only started in showOverPage.
        pollingHandler = new PollingHandler(200L);
        initListeners();
        commentAdapter = new CommentAdapter();
        commentList.setAdapter(commentAdapter);
        // Page data passed in the intent skips the network fetch and keeps pollIntervalMs at its
        // default.
        overPageResult = getIntent().getParcelableExtra("EXTRA_OVER_PAGE");
        if (savedInstanceState != null) {
            rewardGiven = savedInstanceState.getBoolean("STATE_SUFFICE", false);
            if (rewardGiven) {
                showCloseButton();
                countDownText.setText("已获得奖励");
            }
        }
        if (adDetail != null) {
            AdShowReporter.reportShowSuccess(adDetail.advertType + "", adDetail.taskType + "", "ad_page");
        }

        Map<String, Object> params = new HashMap<>();
        params.put("type", "11");
        params.put("landing_type", 0);
        ReportClient.reportEventWithData("landing_page_view", params);
        if (overPageResult != null){
            showOverPage(overPageResult);
        } else {
            loadOverPage();
        }

    }

    @Override
    public void onDestroy() {
        // Cleanup runs after super; each pending task is removed so none of them fires against a
        // destroyed page.
        super.onDestroy();
        // 移除消息轮询任务
        if (pollRunnable != null) {
            mainHandler.removeCallbacks(pollRunnable);
            pollRunnable = null;
        }

        // 取消进行中的HTTP请求
        if (liveCall != null) {
            liveCall.cancel();
            liveCall = null;
        }

        if (pendingPlayRunnable != null){
            mainHandler.removeCallbacks(pendingPlayRunnable);
        }

        // 释放视频播放器资源
        videoPlayer.release();

        pollingHandler.cancel();

        appDownloader.removeListener(this);

        if (hideRunnable != null){
            mainHandler.removeCallbacks(hideRunnable);
        }

        if (delayedRunnable != null){
            mainHandler.removeCallbacks(delayedRunnable);
        }

    }

    /**
     * Wires the click, text and keyboard listeners; onCreate calls it after initViews, because
     * every view it uses must already be bound.
     */
    public void initListeners() {
        downloadButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onDownloadClick();
            }
        });
        sendMsgHintText.setOnClickListener(new DebouncedClickListener() {
            @Override

            public void onDebouncedClick(View v) {
                View focusView = inputEdit;
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    focusView.setFocusable(true);
                    focusView.setFocusableInTouchMode(true);
                    focusView.requestFocus();
                    // The receiver gets the result of the show request. toggleSoftInput then
                    // forces the keyboard up in case the plain request does not show it.
                    KeyboardToggleReceiver resultReceiver = new KeyboardToggleReceiver(new Handler(), RetryPage.this);
                    imm.showSoftInput(focusView, 0, resultReceiver);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
                ReportClient.reportEvent("live_comment_click");

            }
        });
        // Taps anywhere on the root go to onLoveClick.
        rootLayout.setOnClickListener(this::onLoveClick);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button shows its active background only while the field has text;
                // clearing the field in submitInputText switches it back.
                if (TextUtils.isEmpty(s)) {
                    sendButton.setBackgroundResource(R.drawable.xlx_voice_live_video_send_normal_bg);
                } else {
                    sendButton.setBackgroundResource(R.drawable.xlx_voice_live_video_send_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sendButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                submitInputText();
            }
        });
        commonWordsText.setOnClickListener(new DebouncedClickListener() {
            @Override

            public void onDebouncedClick(View v) {
                ReportClient.reportEvent("live_phrases_click");
                if (overPageResult != null) {
                    CommonWordsPopup popup = new CommonWordsPopup(RetryPage.this);
                    // A chosen phrase is sent directly, without going through the input field or
                    // the live_published_click report.
                    popup.wordSelectListener = text -> {
                        int defaultValue = DEFAULT_VALUE;
                        sendComment(text);
                    };
                    List<String> commonWords = overPageResult.getCommonWords();
                    CommonWordsPopup.CommonWordsAdapter adapter = popup.adapter;
                    // A null phrase list clears the popup's items. Otherwise the adapter takes the
                    // page's own list object instead of a copy.
                    if (commonWords == null) {
                        adapter.items.clear();
                    } else {
                        adapter.items = commonWords;
                    }
                    adapter.notifyDataSetChanged();
                    popup.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                } else {
                    // With no page data yet, the phrases button retries the page load.
                    loadOverPage();
                }
            }
        });
        final KeyboardHeightHelper.OnKeyboardHeightListener heightListener = new KeyboardHeightHelper.OnKeyboardHeightListener() {
            @Override
            public final void onHeightChanged(int height) {
                RetryPage.this.updateKeyboardVisibility(height);
            }
        };
        Window window = getWindow();
        // The window flag with value 512 is cleared before the first keyboard height is measured.
        if ((window.getAttributes().flags & 512) != 0) {
            window.clearFlags(512);
        }
        FrameLayout content = window.findViewById(android.R.id.content);
        int initHeight = KeyboardHeightHelper.computeHeight(this, window);
        // A one-element array lets the layout listener keep and update the last measured height
        // between layouts.
        int[] lastHeight = {initHeight};
        KeyboardLayoutListener layoutListener = new KeyboardLayoutListener(this,window,lastHeight,heightListener);
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The listener is also stored as a tag on the content view under key -8.
        content.setTag(-8, layoutListener);
        closeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                RetryPage.this.getClass();
                ReportClient.reportEvent("live_quit_click");
                // Finishes every activity held by ActivityStack, not only this page.
                ActivityStack.Holder.INSTANCE.finishAll();
            }
        });
        inputEdit.setOnEditorActionListener(this::handleEditorAction);
    }

    /**
     * Reuses one loading dialog and requests the page data by logId. On failure it shows a toast
     * and a dialog with quit and reload buttons, handled by DialogDismissHandler and
     * DialogDismissCallback. On success it stores the data and the poll interval, and shows the
     * page only if the activity is still alive.
     */
    public final void loadOverPage() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        new OverPageRequester().request(adDetail.logId, new ResultCallback<OverPageResult>() {
            @Override
            public void onError(ApiException exception) {
                dismissLoading();
                ToastUtil.showToast(exception.msg, false);
                RetryPage.this.getClass();
                PermissionAlertDialog alertDialog = new PermissionAlertDialog(RetryPage.this);
                TextView titleText = alertDialog.titleView;
                if (titleText != null) {
                    titleText.setText("加载失败");
                }
                TextView messageText = alertDialog.contentView;
                if (messageText != null) {
                    messageText.setText("直播间数据加载失败，请检查网络连接状态");
                }
                TextView quitButton = alertDialog.cancelView;
                if (quitButton != null) {
                    quitButton.setText("退出");
                }
                alertDialog.cancelCallback = new DialogDismissHandler(RetryPage.this, alertDialog);
                TextView retryButton = alertDialog.confirmView;
                if (retryButton != null) {
                    retryButton.setText("重新加载");
                }
                alertDialog.confirmCallback = new DialogDismissCallback(RetryPage.this, alertDialog);
                alertDialog.show();
            }

            @Override
            public void onSuccess(OverPageResult data) {
                dismissLoading();
                overPageResult = data;
                // The interval is stored even when the page is finishing and showOverPage is
                // skipped.
                pollIntervalMs = overPageResult.getImPollMilliseconds();
                if (!isFinishing() && !isDestroyed()) {
                    showOverPage(data);
                }
            }
        });
    }

    /**
     * Consumes only the IME send action; other actions return false, so the field keeps its
     * default handling.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean consume = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitInputText();
            consume = true;
        }
        return consume;
    }

    /**
     * Empty input is ignored. Otherwise the text is reported, sent and cleared, and clearing it
     * resets the send button background through the text watcher.
     */
    public final void submitInputText() {
        String text = inputEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ReportClient.reportEventWithData("live_published_click", Collections.singletonMap("content", text));
        sendComment(inputEdit.getText().toString());
        inputEdit.setText("");
    }

    /**
     * Any positive height counts as an open keyboard. INVISIBLE hides the send bar but keeps its
     * layout space.
     */
    private void updateKeyboardVisibility(int height) {
        keyboardVisible = height > 0;
        sendMsgLayout.setVisibility(keyboardVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A static setter that returns the value it stored, so a caller can use it inside an
     * expression.
     */
    public static boolean setNetworkOk(RetryPage page, boolean ok) {
        page.networkOk = ok;
        return ok;
    }

    /**
     * Keeps one error dialog per page in alertDialog and resets its texts and its callbacks on
     * every call. Quit is handled by LiveQuitDismissListener and retry by
     * CountdownRetryDismissListener.
     */
    public static void showErrorDialog(RetryPage ctx) {
        PermissionAlertDialog alertDialog = ctx.alertDialog;
        if (alertDialog == null) {
            alertDialog = new PermissionAlertDialog(ctx);
        }
        ctx.alertDialog = alertDialog;
        TextView titleText = alertDialog.titleView;
        if (titleText != null) {
            titleText.setText("播放失败");
        }
        TextView messageText = ctx.alertDialog.contentView;
        if (messageText != null) {
            messageText.setText("直播加载失败，请检查网络连接状态");
        }
        TextView quitButton = ctx.alertDialog.cancelView;
        if (quitButton != null) {
            quitButton.setText("退出");
        }
        TextView retryButton = ctx.alertDialog.confirmView;
        if (retryButton != null) {
            retryButton.setText("重试");
        }
        PermissionAlertDialog dialog = ctx.alertDialog;
        dialog.cancelCallback = new LiveQuitDismissListener(ctx);
        dialog.confirmCallback = new CountdownRetryDismissListener(ctx);
        dialog.show();
    }

    /**
     * Each retry waits longer: retryCount × 100 ms, so the third retry waits 300 ms. A retry still
     * pending is replaced, not queued. A started page (see started) plays the stream, else only prepares it.
     */
    public void retryPlay() {
        retryCount++;
        if (pendingPlayRunnable != null) {
            mainHandler.removeCallbacks(pendingPlayRunnable);
        }
        pendingPlayRunnable = new Runnable() {
            @Override
            public void run() {
                // The stream URL is read from overPageResult when the task runs, so a retry needs
                // page data to be loaded.
                videoPlayer.setMediaUrl(overPageResult.getLiveStream());
                if (started) {
                    videoPlayer.play();
                } else {
                    videoPlayer.prepare();
                }
            }

        };
        mainHandler.postDelayed(pendingPlayRunnable, retryCount * 100L);
    }

    /**
     * Posts the message with the ad id and nickname and ignores the reply. Nothing here adds the
     * message to the comment list. The keyboard is then hidden, whether or not the message came
     * from the input field.
     */
    public final void sendComment(String content) {
        ExperienceApi experienceApi = ExperienceApi.Holder.INSTANCE;
        String adId = adDetail.adId;
        AdSlot adSlot = SpeechVoiceManager.getVoiceManager().getAdSlot();
        String nickname = adSlot != null ? adSlot.getNickname() : "";
        HashMap params = new HashMap<>();
        params.put("adId", adId);
        params.put("msg", content);
        params.put("nickname", nickname);
        experienceApi.service.sendImMessage(RequestParams.create(params)).enqueue(new SimpleHttpCallback<>());
        View focusView = inputEdit;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /**
     * Makes the view opaque and slides it in from one width to the left over 800 ms. The fade's
     * 3000 ms start delay begins when the slide ends, so the view disappears about 4000 ms after
     * the call. The set is already started when it is returned.
     */
    public AnimatorSet createSlideFadeAnimator(View view) {
        view.setAlpha(1f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator slide = ObjectAnimator.ofFloat(view, "translationX", view.getWidth() * -1f, 0f);
        slide.setDuration(800);
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        fade.setDuration(200);
        fade.setStartDelay(3000L);
        animatorSet.playSequentially(slide, fade);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Renders each chat item as one styled line: a nickname part followed by the message.
     */
    public class CommentAdapter extends BaseRecyclerAdapter {

        @Override
        public void bindItem(BaseViewHolder2 holder, Object data) {
            LiveVideoDataInfo.ImListDTO messageBean = (LiveVideoDataInfo.ImListDTO) data;
            SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
            // Type 1 shows the nickname and a full-width colon in colour #74CDCF. Any other type
            // shows the nickname padded with spaces as a tag with GradientTagSpan and a 10 dp
            // size, followed by two spaces.
            if (messageBean.getMsgType() == 1) {
                String sourceLabel = messageBean.getNickname() + "：";
                SpannableString sourceSpan = new SpannableString(sourceLabel);
                sourceSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#74CDCF")), 0, sourceLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentBuilder.append(sourceSpan);
            } else {
                String sourceLabel = String.format(" %s ", messageBean.getNickname()) ;
                GradientTagSpan tagSpan = new GradientTagSpan(this, sourceLabel);
                SpannableString sourceSpan = new SpannableString(sourceLabel);
                // The spans stop one character early, so the trailing padding space keeps the
                // normal style.
                sourceSpan.setSpan(tagSpan, 0, sourceLabel.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sourceSpan.setSpan(new AbsoluteSizeSpan(RetryPage.this.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_10)), 0, sourceLabel.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentBuilder.append(sourceSpan);
                contentBuilder.append("  ");
            }
            contentBuilder.append(messageBean.getMsg());
            holder.setText2(R.id.xlx_voice_tv_comment, contentBuilder);
        }

        public final RetryPage outer = RetryPage.this;

        public CommentAdapter() {
            super(R.layout.xlx_voice_layout_live_video_comment);
        }

    }
}

/*
 * Hosts a product-video ad screen inside SpeechVoiceTiktokMallIntroduceActivity, taking its video
 * player and polling handler from that activity. After the caller assigns result and calls
 * initVideo, the polling runnable reads the play position on each tick and moves a timeline of
 * overlay stages (animState 0 to 3). It also drives the countdown, reveals the skip button and
 * handles the end of the video. Skip, end-of-video and failure paths converge on openLandingPage,
 * which snapshots the current frame and starts one of three landing activities. Buy and trolley
 * clicks go through openShop, which reports the click before opening the shop link.
 */
package com.meltara.speech.anim;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import app.voice.login.ReportApi;
import com.meltara.speech.download.AppLaunchHelper;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.download.FileUtils;
import com.meltara.speech.download.PollingHandler;
import com.meltara.speech.download.ToastUtil;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallBottomPopupLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallPopupLandingActivity;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceNotesLayout;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Almost every method reads the public result field, so it must be assigned before initVideo,
 * openLandingPage or any buy or trolley click runs.
 */
public class VideoMallView extends FrameLayout {
    public TextView buyText;
    public TextView buyText3;
    public View buyLayout;
    public TextView countDownText;
    public View countDownDivider;
    public CheckBox muteCheckBox;
    public TextureView playerView;
    public TextView goodsDesc;
    public AspectRatioFrameLayout ratioFrame;
    public ImageView posterImage;
    public View countDownLayout;
    public ImageView goodsLogo;
    public ImageView goodsLogo3;
    public TextView goodsName;
    public TextView goodsName2;
    public TextView goodsPromotion;
    public View promotionLayout;
    public View introduceLayout;
    public TextView goodsIntroduce;
    public View googleIntroBg;
    public Group featureGroup;
    public View introduceLayout3;
    public TextView goodsName3;
    public TextView goodsIntroduce3;
    public View trolleyLayout;
    public TextView trolleyTip;
    public TextView trolleySubTip;
    public TextView skipView;
    public View adIconAnim;
    public XlxVoiceNotesLayout notesLayout;
    public SpeechVoiceTiktokMallIntroduceActivity activity;
    public IVideoPlayer videoPlayer;
    public PollingHandler pollingHandler;
    public SingleAdDetailResult result;
    /**
     * Holds the most recently started timeline animator, which is replaced whenever a new stage
     * starts.
     */
    public ValueAnimator currentAnimator;
    // Timeline stage reached: 0 none, 1 promotion, 2 buy highlight, 3 introduce
    public int animState = 0;

    /**
     * Delegates with a default style attribute of 0.
     */
    public VideoMallView(@NonNull SpeechVoiceTiktokMallIntroduceActivity activity, @Nullable AttributeSet attrs) {
        this(activity, attrs, 0);
    }

    public VideoMallView(@NonNull SpeechVoiceTiktokMallIntroduceActivity activity, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);

        this.activity = activity;
        // The player and polling handler are read once here, so the activity must have created
        // them before this view is built.
        this.videoPlayer = activity.getVideoPlayer();
        this.pollingHandler = activity.getPollingHandler();

        // Inflating with attachToRoot true puts the layout's views directly under this
        // FrameLayout, which lets bindViews find them with findViewById.
        LayoutInflater.from(activity).inflate(R.layout.xlx_voice_activity_video_mall, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, // width: 填充父容器
                ViewGroup.LayoutParams.MATCH_PARENT  // height: 填充父容器
        ));
        bindViews();
    }

    /**
     * Looks up the views from the inflated layout and wires their listeners. The constructor calls
     * it right after inflation, because any earlier lookup would return null.
     */
    public final void bindViews() {
        posterImage = findViewById(R.id.xlx_voice_iv_poster);
        countDownLayout = findViewById(R.id.xlx_voice_layout_count_down);
        notesLayout = findViewById(R.id.xlx_voice_notes);
        playerView = findViewById(R.id.xlx_voice_player_view);
        ratioFrame = findViewById(R.id.xlx_voice_ratio_frame);
        muteCheckBox = findViewById(R.id.xlx_voice_cb_mute);
        // Registering the listener before initVideo means the later setChecked there also goes
        // through onMuteChanged.
        muteCheckBox.setOnCheckedChangeListener(this::onMuteChanged);
        goodsDesc = findViewById(R.id.xlx_voice_tv_goods_desc);
        goodsLogo = findViewById(R.id.xlx_voice_iv_goods_logo);
        goodsName = findViewById(R.id.xlx_voice_tv_goods_name);
        goodsName2 = findViewById(R.id.xlx_voice_tv_goods_name2);
        goodsPromotion = findViewById(R.id.xlx_voice_tv_goods_promotion);
        promotionLayout = findViewById(R.id.xlx_voice_layout_promotion);
        introduceLayout = findViewById(R.id.xlx_voice_layout_introduce);
        goodsIntroduce = findViewById(R.id.xlx_voice_tv_goods_introduce);
        featureGroup = findViewById(R.id.xlx_voice_gp_feature);
        googleIntroBg = findViewById(R.id.xlx_voice_iv_google_introduce_bg);
        trolleyLayout = findViewById(R.id.xlx_voice_layout_trolley);
        trolleyTip = findViewById(R.id.xlx_voice_tv_trolley_tip);
        trolleySubTip = findViewById(R.id.xlx_voice_tv_trolley_sub_tip);
        countDownText = findViewById(R.id.xlx_voice_tv_count_down);
        skipView = findViewById(R.id.xlx_voice_tv_skip);
        countDownDivider = findViewById(R.id.xlx_voice_count_down_divider);
        buyLayout = findViewById(R.id.xlx_voice_layout_buy);
        buyText = findViewById(R.id.xlx_voice_tv_buy);
        adIconAnim = findViewById(R.id.xlx_voice_iv_ad_icon_anim);

        // At first the skip view opens the landing page, but playEnd may later replace this
        // listener with one that finishes the activity.
        skipView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ReportClient.reportEvent("video_skip_click");
                openLandingPage();
            }
        });
        // Both the trolley layout and the buy layout lead to the same shop flow.
        // DebouncedClickListener filters repeated taps before they reach it.
        trolleyLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openShop(VideoMallView.this);
            }
        });
        buyLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openShop(VideoMallView.this);
            }
        });

        introduceLayout3 = findViewById(R.id.xlx_voice_layout_introduce3);
        goodsLogo3 = findViewById(R.id.xlx_voice_iv_goods_logo3);
        goodsName3 = findViewById(R.id.xlx_voice_tv_goods_name3);
        goodsIntroduce3 = findViewById(R.id.xlx_voice_tv_goods_introduce3);
        buyText3 = findViewById(R.id.xlx_voice_tv_buy3);
        // Closing the third introduce panel brings back the goods name and description that the
        // stage-3 path may have hidden.
        findViewById(R.id.xlx_voice_iv_close3).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                introduceLayout3.setVisibility(GONE);
                goodsName.setVisibility(VISIBLE);
                goodsDesc.setVisibility(VISIBLE);
            }
        });

    }

    /**
     * Takes the view as a parameter so the anonymous listeners can pass VideoMallView.this. It
     * reads result.advertGoods without a null check, so both must be set.
     */
    public static void openShop(VideoMallView videoMallView) {
        BaseAppInfo reportCommitData = new BaseAppInfo();
        reportCommitData.setAdId(videoMallView.result.adId);
        reportCommitData.setLogId(videoMallView.result.logId);
        reportCommitData.setTagId(videoMallView.result.tagId);
        // Tags the reported app info with page "3". The ad, log and tag ids come straight from the
        // loaded ad result.
        reportCommitData.setFromPage("3");
        ReportApi.reportAppInfo(reportCommitData);

        ReportClient.reportEvent("shopping_click");

        // The buy URL, its type, the candidate package names and the not-installed tips all come
        // from the ad's goods info, so the helper can open an app or fall back to a market.
        AppLaunchHelper.openAppOrMarket(
                videoMallView.activity,
                videoMallView.result.logId,
                videoMallView.result.advertGoods.getBuyUrlType(),
                videoMallView.result.advertGoods.getBuyUrl(),
                videoMallView.result.advertGoods.getPackageNames(),
                videoMallView.result.advertGoods.getUnInstallTips());
    }

    /**
     * Returns the screen to its starting look: the poster is shown and all overlays are hidden.
     * Only the base controls are then made visible again, so the promotion and both introduce
     * panels stay invisible.
     */
    public void showControls(){
        posterImage.setVisibility(VISIBLE);
        hideOverlays();
        countDownLayout.setVisibility(VISIBLE);
        adIconAnim.setVisibility(VISIBLE);
        notesLayout.setVisibility(VISIBLE);
        muteCheckBox.setVisibility(VISIBLE);
        googleIntroBg.setVisibility(VISIBLE);
        trolleyLayout.setVisibility(VISIBLE);
        goodsName.setVisibility(VISIBLE);
        goodsDesc.setVisibility(VISIBLE);

        // Resetting the stage to 0 lets the polling timeline play its stages again from the start.
        animState = 0;
    }
    /**
     * Sets up the countdown and player listeners and starts polling. result must already be set,
     * because its goods info is read right away.
     */
    public void initVideo(){
        countDownText.setVisibility(VISIBLE);
        countDownDivider.setVisibility(GONE);
        // The skip button stays hidden until the position plus the offset reaches the goods' jump
        // show time.
        skipView.setVisibility(GONE);

        // If the box's state differs, setChecked fires onMuteChanged, which only pushes the
        // player's own mute state back to it.
        muteCheckBox.setChecked(videoPlayer.isMute());
        videoPlayer.setRepeatMode(1);

        AdvertGoodsInfo advertGoods = result.advertGoods;

        // Read once and compared with positions in seconds. For example, a value of 5 reveals skip
        // once 5 seconds have played, counting playedTimeOffset.
        BigDecimal jumpShowTime = new BigDecimal(advertGoods.getVideoJumpShowTime());
        videoPlayer.setAudioListener(new IAudioListener() {
            @Override
            public void playEnd(int resultCode) {
                // A nonzero result code is treated as a failure. The user sees a toast and the
                // countdown area.
                if (resultCode != 0) {
                    ToastUtil.showToast("视频加载失败", false);

                    countDownLayout.setVisibility(VISIBLE);
                    // This only runs if skip is not yet visible. It then turns the skip view into
                    // a button that finishes the activity, replacing the landing-page listener. If
                    // skip was already showing, it keeps opening the landing page.
                    if (skipView.getVisibility() != VISIBLE) {
                        skipView.setVisibility(VISIBLE);
                        countDownText.setVisibility(GONE);
                        skipView.setText("关闭");
                        skipView.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                activity.finish();
                            }
                        });
                    }
                }
            }
            @Override
            public void playReady() {
                // The poster covers the texture view until the first frame is ready.
                posterImage.setVisibility(GONE);
            }
        });
        pollingHandler.start(new Runnable() {
            @Override
            public final void run() {
                // Ticks before the player knows its duration are ignored, so nothing below runs
                // while the duration is 0.
                if (videoPlayer.getDuration() > 0) {
                    // Durations and positions arrive in milliseconds and are turned into seconds
                    // with 3 decimals. For example, 15000 ms becomes 15.000.
                    BigDecimal videoDuration = new BigDecimal(videoPlayer.getDuration()).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.HALF_DOWN);
                    BigDecimal currentPosition = new BigDecimal(videoPlayer.getCurrentPosition())
                            .divide(new BigDecimal(1000), 3, RoundingMode.HALF_UP);
                    // Adds activity.playedTimeOffset in milliseconds before the division. The skip
                    // reveal and the countdown use this value, while the stage thresholds use the
                    // raw position.
                    BigDecimal currentPosition1 = new BigDecimal(videoPlayer.getCurrentPosition())
                            .add(BigDecimal.valueOf(activity.playedTimeOffset)).divide(new BigDecimal(1000), 3, RoundingMode.HALF_UP);
                    // The stages form an else-if chain checked from the highest down, so at most
                    // one stage fires per tick. A jump straight past 9 s from stage 0 goes
                    // directly to stage 3 and skips stages 1 and 2.
                    if (currentPosition.compareTo(BigDecimal.valueOf(9)) > 0 && animState < 3) {
                        if (result.advertGoods.getBuyBtnAnimatorType() == 1) {
                            animState = 3;
                            goodsName.setVisibility(GONE);
                            goodsDesc.setVisibility(GONE);
                            featureGroup.setVisibility(VISIBLE);
                            introduceLayout.setBackgroundResource(R.drawable.xlx_voice_bg_black_a15_r8);


                            // The values run from minus the panel width through 80, -60 and 40 and
                            // settle at 0 over 1200 ms. Each frame is handed to
                            // TranslationXUpdateListener.
                            currentAnimator = ValueAnimator.ofFloat(-introduceLayout.getWidth(), 80f, -60f, 40f, 0f);
                            currentAnimator.setDuration(1200L);
                            currentAnimator.setInterpolator(new DecelerateInterpolator(0.5f));
                            currentAnimator.addUpdateListener(new TranslationXUpdateListener(VideoMallView.this));
                            currentAnimator.start();

                        } else {
                            animState = 3;
                            // This is used when the buy-button animator type is not 1. It shows
                            // the third introduce panel and drives it with values from 0 to 1 over
                            // 800 ms. The listeners for these values are defined elsewhere.
                            introduceLayout3.setVisibility(VISIBLE);

                            currentAnimator = ValueAnimator.ofFloat(0f, 1f);
                            currentAnimator.setDuration(800L);
                            currentAnimator.addUpdateListener(new ScaleUpdateListener(VideoMallView.this));
                            currentAnimator.addListener(new HideViewsListener(VideoMallView.this));
                            currentAnimator.start();
                        }
                    } else if (currentPosition.compareTo(BigDecimal.valueOf(6)) > 0 && animState < 2) {
                        // Stage 2, after 6 s, only swaps the buy button background.
                        animState = 2;
                        buyLayout.setBackgroundResource(R.drawable.xlx_voice_bg_ff3360_a30_r5);

                    } else if (currentPosition.compareTo(BigDecimal.valueOf(5)) > 0 && animState < 1) {
                        // Stage 1, after 5 s, shows the promotion and introduce panels, hides the
                        // trolley, and animates with values from -300 to 0.
                        animState = 1;
                        buyLayout.setBackgroundResource(R.drawable.xlx_voice_bg_black_a30_r5);
                        promotionLayout.setVisibility(VISIBLE);
                        introduceLayout.setVisibility(VISIBLE);
                        featureGroup.setVisibility(GONE);
                        trolleyLayout.setVisibility(GONE);
                        introduceLayout.setBackground(null);

                        currentAnimator = ValueAnimator.ofFloat(-300f, 0f);
                        currentAnimator.setDuration(500L);
                        currentAnimator.addUpdateListener(new TranslationYUpdateListener(VideoMallView.this));
                        currentAnimator.start();
                    }
                    // This branch counts as the end of the video once less than 0.2 s remains. For
                    // example, with a duration of 15.000 and a position of 14.850, the gap is
                    // 0.150.
                    if (videoDuration.subtract(currentPosition).compareTo(BigDecimal.valueOf(0.2D)) < 0) {
                        // With play type 1, polling stops and the skip button stays on screen for
                        // the user. Any other type pauses the video and opens the landing page at
                        // once.
                        if (result.advertGoods.getPlayType() == 1) {
                            pollingHandler.cancel();
                            skipView.setVisibility(VISIBLE);
                            countDownText.setVisibility(GONE);
                            countDownDivider.setVisibility(GONE);
                            return;
                        }
                        videoPlayer.pause();
                        pollingHandler.cancel();
                        openLandingPage();
                        return;
                    }
                    if (currentPosition1.compareTo(jumpShowTime) >= 0) {
                        skipView.setVisibility(VISIBLE);
                        countDownDivider.setVisibility(VISIBLE);
                    }
                    // Adds 1 and then truncates toward zero. For example, 15.000 minus 4.200 plus
                    // 1 gives 11.8, which shows as "11s". Once the value reaches 0 or below, the
                    // countdown is hidden.
                    int countDown = videoDuration.subtract(currentPosition1).add(BigDecimal.valueOf(1L)).intValue();
                    if (countDown <= 0) {
                        countDownDivider.setVisibility(GONE);
                        countDownText.setVisibility(GONE);
                    } else {
                        countDownText.setText(countDown + "s");
                    }
                }
            }
        });
    }

    /**
     * The mute box's checked state maps straight to the player's device mute.
     */
    private void onMuteChanged(CompoundButton buttonView, boolean isChecked) {
        videoPlayer.setDeviceMuted(isChecked);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting defers the notes animation until the notes layout has been laid out.
        notesLayout.post(notesLayout::startNotesAnimation);
        AnimationCreator.createRotationAnimation(adIconAnim, 5000L);
        ValueAnimator animator = currentAnimator;
        if (animator != null) {
            animator.cancel();
            currentAnimator = null;
        }
    }
    /**
     * Uses INVISIBLE rather than GONE, so the hidden views keep their space and the layout does
     * not shift. The skip view and the buy layout are left as they are.
     */
    public final void hideOverlays(){
        countDownLayout.setVisibility(INVISIBLE);
        adIconAnim.setVisibility(INVISIBLE);
        notesLayout.setVisibility(INVISIBLE);
        muteCheckBox.setVisibility(INVISIBLE);
        googleIntroBg.setVisibility(INVISIBLE);
        promotionLayout.setVisibility(INVISIBLE);
        introduceLayout.setVisibility(INVISIBLE);
        trolleyLayout.setVisibility(INVISIBLE);
        goodsName.setVisibility(INVISIBLE);
        goodsDesc.setVisibility(INVISIBLE);
        introduceLayout3.setVisibility(INVISIBLE);
    }
    /**
     * Shared exit from the video. The skip click, the end of the video and the stage timeline all
     * reach here.
     */
    public final void openLandingPage() {
        hideOverlays();

        // The video keeps playing behind the landing page unless landingPlayVideo is 0.
        if (result.advertGoods.getLandingPlayVideo() == 0) {
            videoPlayer.pause();
        }
        // The file name joins logId and the current position in milliseconds, so frames captured
        // at different moments get separate cache files.
        File bitmapFile = new File(
                activity.getCacheDir(),
                result.logId + "-" + videoPlayer.getCurrentPosition() + ".jpg");
        // Captures the frame currently shown on the texture view. It is saved as the landing page
        // background.
        Bitmap videoBitmap = playerView.getBitmap();

        // Page type 1 opens the full landing page and 3 opens the bottom popup. Any other value
        // falls back to the centered popup. All three receive the same extras and request code
        // 976.
        if (result.advertGoods.getPageType() == 1) {
            Intent intent = new Intent(activity, SpeechVoiceTiktokMallLandingActivity.class);
            intent.putExtra("data", result);
            intent.putExtra("EXTRA_BACKGROUND_FILE", FileUtils.saveBitmap(videoBitmap,bitmapFile));
            intent.putExtra("EXTRA_FROM_REPLAY", activity.featureGroup);
            activity.startActivityForResult(intent, 976);
        } else if (result.advertGoods.getPageType() == 3) {
            Intent intent = new Intent(activity, SpeechVoiceTiktokMallBottomPopupLandingActivity.class);
            intent.putExtra("data", result);
            intent.putExtra("EXTRA_BACKGROUND_FILE", FileUtils.saveBitmap(videoBitmap,bitmapFile));
            intent.putExtra("EXTRA_FROM_REPLAY", activity.featureGroup);
            activity.startActivityForResult(intent, 976);
        } else {
            Intent intent = new Intent(activity, SpeechVoiceTiktokMallPopupLandingActivity.class);
            intent.putExtra("data", result);
            intent.putExtra("EXTRA_BACKGROUND_FILE", FileUtils.saveBitmap(videoBitmap,bitmapFile));
            intent.putExtra("EXTRA_FROM_REPLAY", activity.featureGroup);
            activity.startActivityForResult(intent, 976);
        }
        // Replaces the default activity transition with a fade.
        activity.overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out);
    }
}

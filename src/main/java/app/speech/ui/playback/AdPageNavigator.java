/*
 * Picks and launches the next screen of a multi-page ad flow: either another intermediate page or,
 * once the host reports two or more pages, a final landing page. The entry point start copies the
 * sequencer's state into the skip and web-UI flags. It then either hands off to startNextPage, or
 * runs a chain of checks on page config, app info, link task, advert type and mode to choose a
 * landing. Intermediate launches carry the ad detail, page config, over-page and retry-install
 * results and an incremented page count. The skip flag is static, so every instance shares it, and
 * it is cleared after each intermediate launch.
 */
package app.speech.ui.playback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meltara.speech.download.SpStorage;
import com.meltara.speech.listener.BaseAdActivity;
import com.meltara.speech.listener.RewardActionMarker;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.EventBusEntity;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.senduobus.Senduobus;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockPopupWindowLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceDuplicatesExcludeQuestionLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle1Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle2Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle3Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoicePictureFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSloganIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSoundFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceVideoFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceVideoHalfActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;

import java.util.Arrays;
import java.util.List;

import app.voice.anim.AnimStep;
import app.voice.anim.StepAdapter;
import app.voice.anim.StepSequencer;
import app.voice.anim.StepState;
import app.voice.util.ServerUrls;

/**
 * Step that, when started, replaces the current activity with the next ad page; host must be a
 * BaseAdActivity, because start casts it to read page count, page config and the over-page and
 * retry-install results.
 */
public class AdPageNavigator extends StepAdapter {
    public Activity activity;
    public RewardActionMarker host;
    /**
     * Advert types for which startNextPage inserts the slogan-reading or open page on its chosen
     * page; contains compares them as strings, so a type must match one of these texts exactly.
     */
    public static final List<String> advertTypes = Arrays.asList("0", "1", "3");
    public static boolean userClickSkip;// 是否点击了跳过按钮
    /**
     * Set only by the four-argument constructor, but start overwrites it from the sequencer's
     * paused flag; when true, the link-task and default landings post a show-web-ui event instead
     * of opening a web activity.
     */
    public boolean webUiFlag = false;
    public SingleAdDetailResult detailResult;
    /**
     * Starts the intermediate page for pageCount and leaves finishing the caller and any
     * transition to the caller, as start does.
     */
    public static void startNextPage(Context context, SingleAdDetailResult detailResult, PageConfig pageConfig, RetryInstallResult retryInstallResult, OverPageResult overPageResult, int pageCount) {
        // True on the first page when readFirst is 1, otherwise on every later page. With
        // readFirst 1: pageCount 0 gives true and pageCount 1 gives false. With readFirst 0:
        // pageCount 0 gives false and pageCount 1 gives true.
        boolean flag = (detailResult.readFirst == 1 && pageCount == 0) || (detailResult.readFirst != 1 && pageCount != 0);
        // Only when flag is set and the advert type is listed is a slogan page used: sloganType 4
        // picks the open page, any other value the slogan-read page. Every other case defers to
        // resolveActivityClass.
        Class<?> target = flag && advertTypes.contains(detailResult.advertType) ?  ((detailResult.sloganType != 4) ? SpeechVoiceSloganReadActivity.class : SpeechVoiceOpenActivity.class) : resolveActivityClass(detailResult);
        Intent intent = new Intent(context, target);
        // The receiving page sees the count one higher, so a launch from page 0 delivers 1, which
        // it passes back here on its own next step.
        intent.putExtra("EXTRA_PAGE_COUNT", pageCount + 1);
        intent.putExtra("data", detailResult);
        intent.putExtra("userClickSkip", userClickSkip);
        intent.putExtra("EXTRA_PAGE_CONFIG", pageConfig);
        intent.putExtra("EXTRA_OVER_PAGE", overPageResult);
        intent.putExtra("EXTRA_RETRY_INSTALL", retryInstallResult);
        context.startActivity(intent);
        // Cleared after the launch so a later launch does not carry a stale skip state.
        userClickSkip = false;
    }

    /**
     * The first matching check wins, so the order is significant: mode 11 with advertType "2"
     * yields a live video page, not the mall page, and an advert type of 2, 4, 5 or 6 takes
     * priority over showType.
     */
    public static Class<? extends Activity> resolveActivityClass(SingleAdDetailResult item) {
        if (item.mode == 11) {
            if (item.livePageShowModel == 3) {
                return SpeechVoiceLiveVideoStyle3Activity.class;
            } else if (item.livePageShowModel == 2) {
                return SpeechVoiceLiveVideoStyle2Activity.class;
            } else {
                // Any livePageShowModel other than 2 or 3, including 0, falls to style 1.
                return SpeechVoiceLiveVideoStyle1Activity.class;
            }
        } else if (TextUtils.equals("2", item.advertType)) {
            return SpeechVoiceTiktokMallIntroduceActivity.class;
        } else if (TextUtils.equals("4", item.advertType)) {
            return SpeechVoiceIntroduceWebViewActivity.class;
        } else if (TextUtils.equals("5", item.advertType)) {
            return SpeechVoiceLiveAdActivity.class;
        } else if (TextUtils.equals("6", item.advertType)) {
            return SpeechVoiceBrowseWebViewActivity.class;
        } else if (item.showType == 2) {
            // advertVideoIntroduce is only read on this branch, when showType is 2; its show type
            // 1 selects full screen, any other value half screen.
            if (item.advertVideoIntroduce.getShowType() == 1) {
                return SpeechVoiceVideoFullActivity.class;
            }
            return SpeechVoiceVideoHalfActivity.class;
        } else if (item.showType == 3) {
            return SpeechVoicePictureFullActivity.class;
        } else if (item.sloganType == 2 || item.sloganType == 3) {
            return SpeechVoiceSloganIntroduceActivity.class;
        } else {
            // Reached for every remaining combination; introduceFullScreen selects the sound page,
            // otherwise the slogan introduce page.
            if (item.introduceFullScreen) {
                return SpeechVoiceSoundFullActivity.class;
            }
            return SpeechVoiceSloganIntroduceActivity.class;
        }
    }
    public AdPageNavigator(Activity activity, RewardActionMarker host, SingleAdDetailResult detailResult, boolean webUiFlag) {
        this.webUiFlag = webUiFlag;
        this.activity = activity;
        this.detailResult = detailResult;
        this.host = host;
    }
    /**
     * Leaves webUiFlag at false, which has no effect on navigation because start reassigns it
     * before reading it.
     */
    public AdPageNavigator(Activity activity, RewardActionMarker host, SingleAdDetailResult detailResult) {
        this.activity = activity;
        this.detailResult = detailResult;
        this.host = host;
    }
    @Override
    public void start(AnimStep.AnimStepCallback callback) {
        // The callback must be a StepSequencer; this cast and the host casts sit outside the try,
        // so a mismatch fails before any navigation.
        StepState state = ((StepSequencer)callback).state;
        userClickSkip = state.ended;
        webUiFlag = state.paused;
        // Two or more pages means the intermediate pages are done and a landing is chosen; below
        // that another intermediate page is started.
        if (((BaseAdActivity) host).getPageCount() >= 2) {
            try {
                SingleAdDetailResult adDetail = detailResult;
                OverPageResult overPage = ((BaseAdActivity)host).overPageResult;
                boolean showAppQuality = adDetail.advertAppInfo.hasAdvertAppInfo;
                String adAppInfoShowType = adDetail.advertAppInfo.adAppInfoShowType;
                boolean clock = adDetail.mode == 1;
                // A useWebLanding of 1 overrides every other check and always opens the web
                // landing.
                if (((BaseAdActivity)host).pageConfig != null && ((BaseAdActivity)host).pageConfig.useWebLanding == 1) {
                    SpeechWebLocationActivity.start(activity, ServerUrls.getBaseUrl(),
                            detailResult, overPage.getRawData(), true);
                } else {
                    // An "sdk" app-info ad returns before finish, so the current activity stays
                    // beneath the app info page.
                    if (showAppQuality && TextUtils.equals(adAppInfoShowType, "sdk")) {
                        SpeechVoiceAppInfoActivity.start(activity, detailResult, false);
                        return;
                    }
                    if (detailResult.hasLinkTask == 1) {
                        // Returns without finishing, since the event asks an existing screen to
                        // show its web UI rather than replacing it.
                        if (webUiFlag) {
                            Senduobus.getDefault().post(EventBusEntity.createShowWebUi());
                            return;
                        }
                        SpeechWebLocationActivity.start(activity, ServerUrls.getBaseUrl(),
                                detailResult, overPage.getRawData(), true);
                    } else {
                        if (TextUtils.equals(detailResult.advertType, "3")) {
                            // The stored preference, false when absent, decides whether type-3 ads
                            // use the duplicate-exclusion landing before readingNoReward is
                            // considered.
                            if (SpStorage.getPrefs().getBoolean("duplicates_exclude_question", false)) {
                                Intent intent = new Intent(activity, SpeechVoiceDuplicatesExcludeQuestionLandingActivity.class);
                                intent.putExtra("data", detailResult);
                                activity.startActivity(intent);
                            } else {
                                if (detailResult.readingNoReward == 1) {
                                    Intent intent = new Intent(activity, SpeechVoiceMultipleRewardSingleActivity.class);
                                    intent.putExtra("data", detailResult);
                                    activity.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(activity, SpeechVoiceMultipleRewardLandingActivity.class);
                                    intent.putExtra("data", detailResult);
                                    intent.putExtra("OVER_PAGE_DATA", overPage);
                                    activity.startActivity(intent);
                                }
                            }
                        } else if (clock) {
                            Intent intent = new Intent(activity, SpeechVoiceClockLandingActivity.class);
                            intent.putExtra("ad_detail", detailResult);
                            intent.putExtra("data", overPage);
                            activity.startActivity(intent);
                        } else if (adDetail.mode == 7) {
                            // An empty image list leaves the poster URL empty; otherwise the first
                            // image is passed.
                            String pictureUrl = "";
                            if (detailResult.packetImgList.size() > 0) {
                                pictureUrl = detailResult.packetImgList.get(0);
                            }
                            // Finishes before launching and returns, so the shared finish below is
                            // not reached on this path.
                            activity.finish();
                            Intent intent = new Intent(activity, SpeechVoiceClockPopupWindowLandingActivity.class);
                            intent.putExtra("data", overPage);
                            intent.putExtra("single_detail", detailResult);
                            intent.putExtra("poster_bg", pictureUrl);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            return;
                        } else if (adDetail.mode == 6) {
                            // A null over-page or any show model other than 2 selects the fuzzy
                            // popup.
                            if (overPage != null && overPage.getPageShowModel() == 2) {
                                Intent intent = new Intent(activity, SpeechVoicePopupWhiteLandingActivity.class);
                                intent.putExtra("data", detailResult);
                                intent.putExtra("over_page_data", overPage);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.xlx_voice_slide_in_right, R.anim.xlx_voice_slide_out_left);
                            } else {
                                Intent intent = new Intent(activity, SpeechVoicePopupFuzzyLandingActivity.class);
                                intent.putExtra("data", detailResult);
                                intent.putExtra("over_page_data", overPage);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.xlx_voice_slide_in_right, R.anim.xlx_voice_slide_out_left);
                            }
                        } else {
                            if (webUiFlag) {
                                Senduobus.getDefault().post(EventBusEntity.createShowWebUi());
                                return;
                            }
                            SpeechWebLocationActivity.start(activity, ServerUrls.getBaseUrl(),
                                    detailResult, overPage.getRawData(), true);
                        }
                    }
                }
                // Runs for every landing branch that did not return early.
                activity.finish();
            } catch (Throwable e) {
                Intent intent = new Intent(activity, SpeechVoiceClockLandingActivity.class);
                intent.putExtra("ad_detail", detailResult);
                intent.putExtra("data", ((BaseAdActivity)host).overPageResult);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            // Passes the host's current page count; startNextPage adds one when building the next
            // intent.
            startNextPage(activity, detailResult, ((BaseAdActivity)host).pageConfig,
                    ((BaseAdActivity)host).retryInstallResult, ((BaseAdActivity)host).overPageResult,
                    ((BaseAdActivity)host).getPageCount());
            // Applied right after the launch so that switch, and the finish below, use fades.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.finish();
        }
    }
}

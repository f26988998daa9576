package com.meltara.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.meltara.speech.ad.PluginLoadListener;
import com.meltara.speech.anim.CrashReportHandler;
import com.meltara.speech.ad.VoiceAdLoader;
import com.meltara.speech.dialog.LoadingDialog;
import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.DeviceIdentifier;
import com.meltara.speech.download.SpStorage;
import com.meltara.speech.net.ApiException;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.net.ResultCallback;
import com.meltara.speech.report.AdApi;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.EventBusEntity;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManager;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdPluginLoadListener;
import com.meltara.speech.voicereadsdk.senduobus.Senduobus;
import com.meltara.speech.voicereadsdk.senduobus.Subscribe;
import com.meltara.speech.voicereadsdk.senduobus.ThreadMode;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle2Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSloganIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceVideoFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.speech.ui.playback.AdPageNavigator;
import app.voice.anim.AnimStep;
import app.voice.anim.StepAdapter;
import app.voice.anim.StepSequencer;
import app.voice.login.OverPageRequester;
import app.voice.login.ReportApi;
import app.voice.login.VoiceLoginHelper;
import backend.StandInServer;
import backend.VoiceBackend;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class VoiceSdkTest {
    private Application app;
    private final AdSlot slot = new AdSlot("res1", "user1", "media1", "nick");

    @Before
    public void setUp() throws Exception {
        app = Voice.setUp();
    }

    /** The host loads an ad and shows it from its Activity; the ad's first page opens. */
    @Test
    public void hostLoadsAnAdAndItsFirstPageOpens() throws Exception {
        List<String> heard = new CopyOnWriteArrayList<>();
        SpeechVoiceManager manager = SpeechVoiceManager.getVoiceManager();
        manager.getSingleAdDetail(slot, "", new VoiceAdPluginLoadListener() {
            @Override
            public void onAdLoadSuccess(float playTime, float minPlayTime, float rewardRule, int conversionStatus, int conversionMoney) {
                heard.add("loaded " + playTime + "/" + minPlayTime);
            }

            @Override
            public void onAdLoadError(int code, String message) {
                heard.add("error " + code);
            }
        });
        Voice.await(() -> !heard.isEmpty());
        assertEquals("[loaded 15.0/5.0]", heard.toString());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        manager.showVoiceAd(host, null);
        Intent next = shadowOf(host).getNextStartedActivity();
        // The server's ad is read first: the slogan reading page, as page 1, with the ad.
        assertEquals(SpeechVoiceSloganReadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("EXTRA_PAGE_COUNT", 0));
        SingleAdDetailResult ad = next.getParcelableExtra("data");
        assertEquals("1001", ad.adId);
        assertEquals("1001", ReportClient.Holder.INSTANCE.reportParams.adId);

        // The ad shows once: a second show without a new load is an error for the listener.
        AtomicReference<Integer> error = new AtomicReference<>();
        manager.showVoiceAd(host, listener(error));
        assertEquals(Integer.valueOf(VoiceConstant.NO_AD_DETAIL), error.get());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** The login waits for the OAID, posts the device data and stores the token. */
    @Test
    public void loginPostsTheDeviceAndStoresTheToken() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AtomicReference<LoginResult> result = new AtomicReference<>();
        new VoiceLoginHelper().login(app, slot, new HttpCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult data) {
                result.set(data);
            }
        });
        // No OAID service here: the OAID getter's error ends the wait with an empty OAID.
        Voice.await(() -> result.get() != null);
        assertEquals("", DeviceIdentifier.oaid);
        assertEquals(result.get().getToken(), SpStorage.getSpeechToken());
        assertEquals(result.get().getTrackId(), SpStorage.getSpeechTrackId());
        assertEquals("成语题库", SpStorage.getPrefs().getString("channel_app_name", null));

        Map<String, String> form = VoiceBackend.FORMS.get("/v1/user/login");
        // The login data travels as JSON in "data": the app, the slot, the user and the granted permissions.
        assertTrue(form.get("data"), form.get("data").contains("\"resourceId\":\"res1\""));
        assertTrue(form.get("data"), form.get("data").contains("\"appId\":\"app1\""));
        assertTrue(form.get("data").contains("\"userId\":\"user1\""));
        assertTrue(form.get("data").contains("\"phoneStateGranted\":1"));
        assertTrue(form.get("data").contains("\"recordAudioGranted\":0"));
    }

    /** Errors 8007/8008 close every page of the ad; other errors only toast. */
    @Test
    public void adLoadErrorsCloseAllPagesOnlyFor8007And8008() throws Exception {
        AtomicReference<Integer> closed = new AtomicReference<>(0);
        SpeechVoiceManager.getVoiceManager().showVoiceAd(Robolectric.buildActivity(Activity.class).setup().get(), new VoiceAdListener() {
            public void onAdShow() {}
            public void onAdClose() { closed.set(closed.get() + 1); }
            public void onAdError(int errorCode) {}
            public void onRewardVerify(String logId, float amount, int rewardType, boolean multiple) {}
        });
        TestAdPage page = Voice.page(Voice.ad("{adId:'1', readFirst:1, advertType:'1'}"), 1);
        PluginLoadListener listener = new PluginLoadListener(VoiceAdLoader.SingletonHolder.INSTANCE,
                new LoadingDialog(page), page, "tag", null, SpeechVoiceManager.getVoiceManager());

        listener.onAdLoadError(9001, "没有广告了");
        assertEquals("没有广告了", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        listener.onAdLoadError(8007, "已达上限");
        assertTrue(page.isFinishing());
        assertTrue(ActivityStack.Holder.INSTANCE.activityStack.isEmpty());
        assertEquals(Integer.valueOf(1), closed.get());
        assertTrue(SpStorage.getPrefs().getBoolean("speech_ad_closed", false));

        // After an ad, the loader asks the server about the ad tag, then closes the ad's pages.
        TestAdPage last = Voice.page(Voice.ad("{adId:'4', readFirst:1, advertType:'1'}"), 2);
        VoiceAdLoader.SingletonHolder.INSTANCE.requestAd(last, "tag4");
        Voice.await(last::isFinishing);
        assertTrue(VoiceBackend.FORMS.get("/v1/ad/query-ad-tag").get("data").contains("\"tagId\":\"tag4\""));
    }

    /** The navigator step, run by the step runner, opens the next page (the mended start). */
    @Test
    public void navigatorStepOpensTheNextPageAndFinishesThisOne() throws Exception {
        SingleAdDetailResult ad = Voice.ad("{adId:'2', readFirst:1, advertType:'1', sloganType:1, showType:1}");
        TestAdPage page = Voice.page(ad, 1);
        StepSequencer sequencer = page.stepSequencer;
        sequencer.steps = Arrays.asList(new AdPageNavigator(page, page, ad));
        sequencer.advance();

        Intent next = shadowOf(page).getNextStartedActivity();
        // Read first, page 1 done: the ad's introduce page comes second.
        assertEquals(SpeechVoiceSloganIntroduceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("EXTRA_PAGE_COUNT", 0));
        assertTrue(page.isFinishing());
    }

    /** The navigator's rules: mode 11 before advertType before showType and sloganType. */
    @Test
    public void pageRoutingFollowsModeThenAdvertTypeThenShowType() {
        assertEquals(SpeechVoiceLiveVideoStyle2Activity.class,
                AdPageNavigator.resolveActivityClass(Voice.ad("{mode:11, livePageShowModel:2, advertType:'2'}")));
        assertEquals(SpeechVoiceTiktokMallIntroduceActivity.class,
                AdPageNavigator.resolveActivityClass(Voice.ad("{advertType:'2', showType:2}")));
        assertEquals(SpeechVoiceVideoFullActivity.class,
                AdPageNavigator.resolveActivityClass(Voice.ad("{advertType:'1', showType:2, advertVideoIntroduce:{showType:1}}")));
        assertEquals(SpeechVoiceSloganIntroduceActivity.class,
                AdPageNavigator.resolveActivityClass(Voice.ad("{advertType:'1', showType:1, sloganType:3, introduceFullScreen:true}")));
    }

    /** A page reads its extras, runs its hooks in order and loads its config and over page. */
    @Test
    public void adPageRunsItsHooksInOrderAndLoadsItsConfigAndOverPage() throws Exception {
        AtomicReference<Integer> shown = new AtomicReference<>(0);
        SpeechVoiceManager.getVoiceManager().showVoiceAd(Robolectric.buildActivity(Activity.class).setup().get(), new VoiceAdListener() {
            public void onAdShow() { shown.set(shown.get() + 1); }
            public void onAdClose() {}
            public void onAdError(int errorCode) {}
            public void onRewardVerify(String logId, float amount, int rewardType, boolean multiple) {}
        });
        TestAdPage page = Voice.page(Voice.ad("{adId:'3', logId:'log3', readFirst:1, advertType:'1'}"), 1);
        assertEquals("[initData, initEvents, initViews, initStatistics, onInitFinished]", page.calls.toString());
        assertEquals(Integer.valueOf(1), shown.get());
        assertTrue(ActivityStack.Holder.INSTANCE.activityStack.contains(page));

        Voice.await(() -> page.overPage != null && page.pageConfig != null && page.retryInstallResult != null);
        assertEquals(1, page.overPage.getPageShowModel());
        assertTrue(page.overPage.getRawData().contains("\"pageShowModel\":1"));
        assertEquals("log3", VoiceBackend.FORMS.get("/v1/ad/over-page").get("data").replaceAll(".*\"logId\":\"([^\"]*)\".*", "$1"));
        assertEquals(page.pageConfig, page.stepSequencer.state.pageConfig);

        // The mic permission's answer is reported to the server (status 0: denied).
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        Voice.await(() -> VoiceBackend.FORMS.containsKey("/v1/user/allow-mic-status"));
        assertTrue(VoiceBackend.FORMS.get("/v1/user/allow-mic-status").get("data").contains("\"status\":0"));
    }

    /** Steps run in order, each when the one before ends; pause, resume and cancel reach the running step. */
    @Test
    public void stepsRunInOrderAndCancelStopsTheRest() {
        List<String> log = new ArrayList<>();
        List<AnimStep.AnimStepCallback> next = new ArrayList<>();
        List<AnimStep> steps = Arrays.asList(held("fade", log, next), record("mark", log), held("slide", log, next), record("end", log));
        StepSequencer sequencer = new StepSequencer(steps, 0, new app.voice.anim.StepState(), new StepSequencer.SequencerRef());
        sequencer.advance();
        ((StepSequencer) next.get(0)).advance(); // the fade ends
        sequencer.pauseStep();
        sequencer.resumeStep();
        sequencer.cancel();
        ((StepSequencer) next.get(1)).advance(); // the slide would end: nothing follows a cancel
        assertEquals("[fade, mark, slide, slide paused, slide resumed, slide cancelled]", log.toString());
    }

    /** Behaviour events go out with the shown ad's params, none before an ad is shown. */
    @Test
    public void behaviourEventsCarryTheAdAndAreDroppedWithoutOne() throws Exception {
        int from = StandInServer.REQUESTS.size();
        ReportClient.reportEvent("before_any_ad");
        ReportClient.Holder.INSTANCE.reportParams = new ReportClient.ReportParams();
        ReportClient.Holder.INSTANCE.reportParams.adId = "7";
        ReportClient.reportEventWithData("voice_auth_click", java.util.Collections.singletonMap("issuccess", 0));
        ReportApi.reportTagEvent("log7", "tag7");
        Voice.await(() -> VoiceBackend.FORMS.containsKey("/v1/ad/tag-event-report")
                && StandInServer.REQUESTS.subList(from, StandInServer.REQUESTS.size()).contains("/v1/behavior/event-report"));
        // Only the event sent with an ad reached the server.
        assertEquals(1, StandInServer.REQUESTS.subList(from, StandInServer.REQUESTS.size()).stream()
                .filter("/v1/behavior/event-report"::equals).count());
        String event = VoiceBackend.FORMS.get("/v1/behavior/event-report").get("data");
        assertTrue(event, event.contains("\"eventId\":\"voice_auth_click\"") && event.contains("\"adId\":\"7\""));
        assertTrue(VoiceBackend.FORMS.get("/v1/ad/tag-event-report").get("data").contains("\"tagId\":\"tag7\""));

        // A crash in the SDK is reported (error type 2) before the handler there was gets it.
        CrashReportHandler crashes = (CrashReportHandler) Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new CopyOnWriteArrayList<>();
        crashes.defaultHandler = (thread, e) -> passedOn.add(e);
        RuntimeException crash = new RuntimeException("boom in com.meltara.speech.voicereadsdk.ui");
        crashes.uncaughtException(Thread.currentThread(), crash);
        Voice.await(() -> VoiceBackend.FORMS.containsKey("/v1/device/error"));
        assertTrue(VoiceBackend.FORMS.get("/v1/device/error").get("data").contains("\"errorType\":2"));
        assertEquals(Arrays.asList(crash), passedOn);
    }

    /** The device id is made once and kept; the OAID is asked for once. */
    @Test
    public void deviceIdIsKeptAndOaidAskedOnce() throws Exception {
        String id = DeviceIdentifier.getDeviceId(app);
        DeviceIdentifier.cachedDeviceId = null;
        assertEquals(id, DeviceIdentifier.getDeviceId(app));
        List<String> heard = new CopyOnWriteArrayList<>();
        DeviceIdentifier.getOaid(app, heard::add);
        Voice.await(() -> heard.size() == 1);
        // Asked again: the known (empty) OAID at once, without another request.
        DeviceIdentifier.getOaid(app, heard::add);
        assertEquals(Arrays.asList("", ""), heard);
    }

    /** With a web UI waiting, the landing step posts the show-web-UI event instead of leaving. */
    @Test
    public void landingStepPostsShowWebUiToSubscribers() throws Exception {
        SingleAdDetailResult ad = Voice.ad("{adId:'9', readFirst:1, advertType:'1', hasLinkTask:1, advertAppInfo:{}}");
        TestAdPage page = Voice.page(ad, 2);
        Voice.await(() -> page.overPage != null);
        Subscriber subscriber = new Subscriber();
        Senduobus.getDefault().register(subscriber);
        StepSequencer sequencer = page.stepSequencer;
        sequencer.steps = Arrays.asList(new AdPageNavigator(page, page, ad));
        sequencer.state.paused = true;
        sequencer.advance();
        Voice.await(() -> subscriber.main.size() == 1);
        assertEquals(Arrays.asList(EventBusEntity.SHOW_WEB_UI), subscriber.posting);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());

        Senduobus.getDefault().unregister(subscriber);
        Senduobus.getDefault().post(EventBusEntity.createCloseVoice());
        assertEquals(1, subscriber.posting.size());
    }

    /** An over page whose data does not parse (a list for the page) reaches the caller as an error. */
    @Test
    public void anOverPageThatDoesNotParseIsAnError() {
        assertEquals("[error " + VoiceConstant.NET_ERROR_CODE + "]", overPage("{\"code\":200,\"msg\":\"ok\",\"data\":[]}"));
    }

    /** An over page answered with no data reaches the caller as an error. */
    @Test
    public void anOverPageWithNoDataIsAnError() {
        assertEquals("[error " + VoiceConstant.NET_ERROR_CODE + "]", overPage("{\"code\":200,\"msg\":\"ok\"}"));
    }

    public static class Subscriber {
        final List<Integer> posting = new CopyOnWriteArrayList<>();
        final List<Integer> main = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(EventBusEntity event) {
            posting.add(event.type);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMain(EventBusEntity event) {
            main.add(event.type);
        }
    }

    /** Asks for an over page that the server answers (200) with body; what the caller hears. */
    @SuppressWarnings("unchecked")
    private static String overPage(String body) {
        ExperienceApi api = ExperienceApi.Holder.INSTANCE;
        AdApi service = api.service;
        api.service = (AdApi) Proxy.newProxyInstance(AdApi.class.getClassLoader(), new Class<?>[]{AdApi.class},
                (p, method, args) -> Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[]{Call.class}, (call, m, a) -> {
                    if (m.getName().equals("enqueue")) {
                        ((Callback<ResponseBody>) a[0]).onResponse((Call<ResponseBody>) call,
                                Response.success(ResponseBody.create(MediaType.get("application/json"), body)));
                    }
                    return null;
                }));
        List<String> heard = new ArrayList<>();
        try {
            new OverPageRequester().request("log1", new ResultCallback<OverPageResult>() {
                public void onSuccess(OverPageResult data) { heard.add("success"); }
                public void onError(ApiException e) { heard.add("error " + e.code); }
            });
        } finally {
            api.service = service;
        }
        return heard.toString();
    }

    private static VoiceAdListener listener(AtomicReference<Integer> error) {
        return new VoiceAdListener() {
            public void onAdShow() {}
            public void onAdClose() {}
            public void onAdError(int errorCode) { error.set(errorCode); }
            public void onRewardVerify(String logId, float amount, int rewardType, boolean multiple) {}
        };
    }

    private static AnimStep record(String name, List<String> log) {
        return new StepAdapter() {
            @Override
            public void start(AnimStepCallback callback) {
                log.add(name);
                ((StepSequencer) callback).advance();
            }
        };
    }

    /** A step that runs until the test ends it through the callback it was started with. */
    private static AnimStep held(String name, List<String> log, List<AnimStep.AnimStepCallback> next) {
        return new AnimStep() {
            public void start(AnimStepCallback callback) {
                log.add(name);
                next.add(callback);
            }

            public void pause() {
                log.add(name + " paused");
            }

            public void resume() {
                log.add(name + " resumed");
            }

            public void cancel() {
                log.add(name + " cancelled");
            }
        };
    }
}

// Stand-in for the voice-ad SDK's server (the paths of AdApi and BehaviorApi): answered by StandInServer on loopback.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Answers the voice SDK's paths in its HttpResponse shape {code, msg, data}, code 200: the login,
 * one ad (an audio ad read first), its page config and over page, the checks and the reports.
 * R.string.xlx_voice_base_url points here.
 */
public final class VoiceBackend {
    private static final Gson GSON = new Gson();
    private static final Map<String, Supplier<Object>> DATA = new LinkedHashMap<>();
    /** Paths whose answer carries no data: the reports. */
    private static final Set<String> REPORTS = new HashSet<>(Arrays.asList(
            "/v1/behavior/event-report", "/v1/device/error", "/v1/device/advert-open-failed",
            "/v1/user/allow-mic-status", "/v1/ad/reward-report", "/v1/ad/page-view-report",
            "/v1/ad/reading-page-view-report", "/v1/ad/introduce-view-report", "/v1/ad/click-up",
            "/v1/ad/tag-event-report", "/v1/ad/tag-log-report", "/v1/ad/tag-action-report",
            "/v1/ad/tag-end-report", "/v1/ad/tag-package-report", "/v1/ad/package-event-report",
            "/v1/ad/app-info-report", "/v1/ad/click-report", "/v1/ad/close-report",
            "/v1/ad/count-down-report", "/v1/ad/install-result-report", "/v1/ad/screen-off-report",
            "/v1/ad/query-tag", "/v1/ad/query-tag-log", "/v1/ad/save-history-install"));
    /** The last form each path received, decoded (tests read it). */
    public static final Map<String, Map<String, String>> FORMS = new ConcurrentHashMap<>();
    /** The ad's slogan, the text a reading has to match. */
    static final String SLOGAN = "读一句口令领奖励";
    /** The ad's spoken introduction: half a second of quiet 16 kHz mono WAV, served below. */
    static final String AUDIO_URL = "http://127.0.0.1:18080/static/voice_ad.wav";
    /** Answers made from the request's form. */
    private static final Map<String, Function<Map<String, String>, Object>> ANSWERS = new LinkedHashMap<>();
    /** Draws counted per ad (logId) by the interaction check. */
    private static final Map<String, Integer> DRAWS = new ConcurrentHashMap<>();

    static {
        DATA.put("/v1/user/login", () -> map("token", UUID.randomUUID().toString().replace("-", ""),
                "newUser", true, "trackId", UUID.randomUUID().toString(),
                "resourceName", "成语题库", "resourceLogo", "", "checkPackage", 0));
        DATA.put("/v1/ad/single-ad", () -> map("adId", "1001", "logId", UUID.randomUUID().toString(),
                "openLogId", UUID.randomUUID().toString(), "tagId", "", "advertType", "1",
                "mode", 0, "showType", 1, "sloganType", 1, "readFirst", 1, "readFirstSloganForce", false,
                "readingNoReward", 0, "hasLinkTask", 0, "packetImgList", new Object[0],
                "advertAppInfo", map("hasAdvertAppInfo", false, "adAppInfoShowType", ""),
                "introduceFullScreen", false, "livePageShowModel", 1, "icpmOne", 1.5, "rewardMultiple", 0,
                "playTime", 15, "minPlayTime", 5, "rewardRule", 1, "conversionStatus", 0, "conversionMoney", 0,
                "adName", "成语题库", "adContent", SLOGAN, "adUrl", "", "isUrlScheme", false,
                "downloadUrl", "", "packageName", "", "isNeedDownloadPause", false,
                "text", map("waiting", "按住按钮，读出口令", "verify", "正在验证…", "success", "朗读成功",
                        "reading", "请读出口令", "noVoice", "没有听到声音，请大声朗读", "noShortVoice", "朗读太短了，请读完整",
                        "failed", "口令不对，请再读一次", "voiceRepeat", "请不要重复朗读"),
                "advertVoiceIntroduce", map("audio", AUDIO_URL)));
        // The recognizer: a recording with any sound "reads" the slogan, a silent one reads nothing.
        ANSWERS.put("/v1/ad/upload-new", form -> map("voiceContent", "1".equals(form.get("sound")) ? SLOGAN : ""));
        // The reading matches when the recognized text is the slogan.
        ANSWERS.put("/v1/ad/voice-check", form -> map("isVoiceCorrect",
                SLOGAN.equals(GSON.fromJson(form.get("data"), JsonObject.class).get("voiceContent").getAsString()) ? 1 : 0,
                "audio", ""));
        DATA.put("/v1/ad/page-config", () -> map("useWebLanding", 0));
        DATA.put("/v1/ad/over-page", () -> map("pageShowModel", 1, "buttonMsg", "立即下载", "downloadMethod", 0,
                "advertAppInfo", map("hasAdvertAppInfo", false, "adAppInfoShowType", "")));
        // No app left to install.
        DATA.put("/v1/ad/install-again", () -> map());
        // The advertised app's APK (its body is a placeholder), for the SDK's downloads.
        DATA.put("/download/game.apk", () -> map());
        DATA.put("/v1/ad/query-ad-tag", () -> true);
        DATA.put("/v1/device/get-check-package-name", () -> map("packageNames", new Object[0]));
        DATA.put("/v1/ad/advert-check", () -> map());
        DATA.put("/v1/ad/task-success-check", () -> map());
        DATA.put("/v1/ad/browse-success-check", () -> map());
        DATA.put("/v1/ad/interact-success", () -> map());
        DATA.put("/v1/ad/live-success-check", () -> map());
        DATA.put("/v1/ad/landing-success", () -> map());
        DATA.put("/v1/ad/check-has-install", () -> false);
        // The open page: the opening is accepted; the page config carries the reading settings it reads.
        DATA.put("/v1/ad/click-open-success", () -> null);
        DATA.put("/v1/ad/page-config", () -> map("useWebLanding", 0, "spotVoice", map("microphoneHoldTime", 2, "showNewUserGuide", false)));
        // Try-the-app (multiple reward): the page, the launch (reward-notify query) and the step check.
        DATA.put("/v1/ad/experience-advert-page", VoiceBackend::experiencePage);
        ANSWERS.put("/v1/ad/reward-notify-query", form -> {
            VoiceBackend.EXPERIENCE_START.put(tagId(form), System.currentTimeMillis());
            return null;
        });
        ANSWERS.put("/v1/ad/experience-step-submit", form -> {
            Long start = VoiceBackend.EXPERIENCE_START.get(tagId(form));
            long spent = start == null ? 0 : (System.currentTimeMillis() - start) / 1000;
            int need = (int) Math.max(0, VoiceBackend.EXPERIENCE_SECONDS - spent);
            return map("result", start != null && need == 0, "needSecond", need, "tipsSecond", 3, "autoEjectLayerType", 0);
        });
        // Screenshot task page: a sent picture (multipart) passes unless it is blank (every byte 0),
        // which fails as one that may be taken again (errorType 1); the try-the-app form check keeps its answer.
        ANSWERS.put("/v1/ad/task-success-check", form -> !form.containsKey("file") ? map()
                : "1".equals(form.get("sound")) ? map("success", true)
                : map("success", false, "errorType", 1));
        // Goods pages: the landing's reward check grants a log id's reading reward once (later asks: 0).
        Set<String> rewardedLogIds = ConcurrentHashMap.newKeySet();
        ANSWERS.put("/v1/ad/landing-success", form -> map("giveReadingReward",
                rewardedLogIds.add(GSON.fromJson(form.get("data"), JsonObject.class).get("logId").getAsString()) ? 1 : 0));
        // Live-stream pages: the over page's live room, its comments and the stay check (LiveRoom).
        Supplier<Object> overPage = DATA.get("/v1/ad/over-page");
        ANSWERS.put("/v1/ad/over-page", form -> LiveRoom.overPage((Map<String, Object>) overPage.get(), form));
        ANSWERS.put("/v1/live/get-data", LiveRoom::liveData);
        ANSWERS.put("/v1/live/send-im-msg", LiveRoom::send);
        ANSWERS.put("/v1/ad/app-info-report", LiveRoom::opened);
        ANSWERS.put("/v1/ad/live-success-check", LiveRoom::check);
        // Web tasks: the browse check passes; each interaction check counts a draw of the ad (logId), two are needed.
        DATA.put("/v1/ad/browse-success-check", () -> map("result", true));
        ANSWERS.put("/v1/ad/interact-success", form -> {
            int times = DRAWS.merge(GSON.fromJson(form.get("data"), JsonObject.class).get("logId").getAsString(), 1, Integer::sum);
            return map("userTimes", times, "needTimes", 2, "advertIsSuccess", times >= 2);
        });
        // Try-the-app reward pages: the enter pages' tip, spoken reward and give-up tip on
        // the experience page; the reserve (retained click) and the give-up of a task.
        Supplier<Object> experiencePage = DATA.get("/v1/ad/experience-advert-page");
        DATA.put("/v1/ad/experience-advert-page", () -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> page = new LinkedHashMap<>((Map<String, Object>) experiencePage.get());
            page.put("enterTip", "体验应用即可领取奖励");
            page.put("voiceUrl", AUDIO_URL);
            page.put("voiceUrlNoReadingReward", AUDIO_URL);
            page.put("giveUpQuitTip", "${rewardName}已被您放弃，正在重新获取语音红包");
            return page;
        });
        REPORTS.add("/v1/ad/retained-click-report");
        DATA.put("/v1/ad/task-give-up", () -> true);
        // The host's debug ad type (VoiceConfig.debugAdvertType, sent with every request): an ad of that type, with its fields.
        Supplier<Object> audioAd = DATA.get("/v1/ad/single-ad");
        ANSWERS.put("/v1/ad/single-ad", form -> {
            Map<String, Object> ad = (Map<String, Object>) audioAd.get();
            String type = form.getOrDefault("debugAdvertType", "0");
            if (!"0".equals(type)) {
                ad.put("advertType", type);
                ad.putAll(VoiceBackend.TYPE_FIELDS.getOrDefault(type, map()));
            }
            return ad;
        });
    }

    /** What an ad of each debug type carries besides its type: the goods (2), the draws (4), the live room (5), the browse (6). */
    private static final Map<String, Map<String, Object>> TYPE_FIELDS = new LinkedHashMap<>();

    static {
        TYPE_FIELDS.put("2", map("advertGoods", map("goodsName", "成语大师", "subtitle", "限时特价", "goodsIntroduction", "好玩的成语游戏",
                "goodsPromotion", "-30%", "buyButton", "立即购买", "pageButton", "再看一遍", "videoUrl", "http://127.0.0.1:18080/static/goods.mp4",
                "buyUrl", "https://shop.example/goods/1", "packageNames", new Object[]{"com.example.shop"}, "unInstallTips", "请先安装商城",
                "videoJumpShowTime", 3)));
        TYPE_FIELDS.put("4", map("adUrl", "http://127.0.0.1:18080/voice/page.html", "advertInteract", map("needTimes", 2,
                "interacts", new Object[]{map("url", "http://127.0.0.1:18080/voice/page.html?a=1", "keywords", new Object[]{"恭喜中奖"})})));
        TYPE_FIELDS.put("5", map("advertLive", map("liveLink", "https://live.example/room/1", "unInstallTips", "请先安装",
                "packageNames", new Object[]{"com.example.live"}, "durationTip", "再看${duration}秒领奖励")));
        TYPE_FIELDS.put("6", map("adUrl", "http://127.0.0.1:18080/voice/page.html", "advertBrowse", map("browseTime", 3, "showSlideGuide", 0)));
    }

    /** Seconds the user has to spend in the advertised app, from its launch (the reward-notify query) to the return. */
    public static int EXPERIENCE_SECONDS = 1;
    /** When each task's (tagId's) app was launched. */
    public static final Map<String, Long> EXPERIENCE_START = new ConcurrentHashMap<>();

    private static String tagId(Map<String, String> form) {
        JsonObject data = GSON.fromJson(form.get("data"), JsonObject.class);
        return data != null && data.has("tagId") && !data.get("tagId").isJsonNull() ? data.get("tagId").getAsString() : "";
    }

    private static Object experiencePage() {
        return map("adName", "成语大师", "pageMode", 1, "sponsorLogo", "", "headerGuide", "下载并体验即可领取奖励",
                "adIntroduce", "好玩的成语游戏", "advertTags", new Object[]{"益智", "休闲"},
                "guideTip", "体验${rewardName}", "taskNeedSeconds", EXPERIENCE_SECONDS, "surplusNeedSeconds", EXPERIENCE_SECONDS,
                "delaySeconds", 0, "btnTipsShow", 0, "beginExperienceMode", 0, "autoBeginExperienceWaitTime", 3,
                "canDownloadPause", 1, "checkAppDirectoryExist", 0, "openDownloadUserConfirm", false,
                "downloadCompleteWaitSecond", -1, "disableExperienceGuideDialog", 0, "quitToExperienceWaitSecond", 0,
                "downloadingClickTip", "正在飞速下载中...耐心等待下哟~~", "prepareExperienceTips", "${appName}提醒您：请返回${appName}继续下一步哦！",
                "guideList", new Object[]{
                        map("stepName", "第一步", "title", "下载安装", "content", "1.下载并安装应用", "guideTip", ""),
                        map("stepName", "第二步", "title", "注册体验", "content", "2.体验" + EXPERIENCE_SECONDS + "秒", "guideTip", "体验时请勿关闭应用"),
                        map("stepName", "第三步", "title", "领取奖励", "content", "3.返回领取奖励", "guideTip", "")},
                "experienceGuide", map("button", "继续体验${duration}秒", "continueButton", "继续体验${duration}秒",
                        "subButton", "领取${rewardName}", "subButtonClickType", 1, "subButtonClickTips", "再体验${duration}秒才能领取",
                        "taskRequirement1", "打开应用并体验", "taskRequirement2", "体验时长达到要求", "guideTip", "点击继续体验",
                        "showGuideType", 0, "showGuideDuration", 3, "failureAnimationModifySeconds", 10),
                "completeDialogConfig", map("showType", 1));
    }

    /** The SDK's H5 page (its front end at the base URL, and the ads' pages): events from the app show in it. */
    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>成语题库</title>"
            + "<script>function onNativeEvent(n,d){document.getElementById('e').textContent=n+' '+JSON.stringify(d);}</script>"
            + "</head><body><h3>成语题库</h3><p>恭喜中奖</p><p id=\"e\"></p><p><a href=\"/download/game.apk\">下载</a></p>"
            + "<div style=\"height:3000px\">向下浏览</div></body></html>";

    private VoiceBackend() {
    }

    /** Answers the exchange if the path is the SDK's; false leaves it to StandInServer. */
    static boolean handle(HttpExchange exchange, String path) throws IOException {
        if (AUDIO_URL.endsWith(path) && path.startsWith("/static/")) {
            byte[] wav = wav(8000);
            exchange.getResponseHeaders().add("Content-Type", "audio/wav");
            exchange.sendResponseHeaders(200, wav.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(wav);
            }
            return true;
        }
        if (path.equals("/") || path.equals("/voice/page.html")) {
            byte[] page = PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
            return true;
        }
        Supplier<Object> data = DATA.get(path);
        Function<Map<String, String>, Object> answer = ANSWERS.get(path);
        if (data == null && answer == null && !REPORTS.contains(path)) {
            return false;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = type != null && type.startsWith("multipart/")
                ? multipart(read(exchange.getRequestBody(), StandardCharsets.ISO_8859_1), type)
                : decode(read(exchange.getRequestBody(), StandardCharsets.UTF_8));
        FORMS.put(path, form);
        Object value = answer != null ? answer.apply(form) : data == null ? null : data.get();
        JsonObject result = new JsonObject();
        result.addProperty("code", 200);
        result.addProperty("msg", "success");
        result.add("data", value == null ? null : GSON.toJsonTree(value));
        byte[] body = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        return true;
    }

    /** A multipart form's text fields; a file part gives its file name and "sound" (1 when any byte is not 0). */
    private static Map<String, String> multipart(String body, String type) {
        Map<String, String> fields = new LinkedHashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : body.split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(split + 4, part.length() - 2);
            int file = part.indexOf("filename=\"");
            if (file >= 0 && file < split) {
                fields.put(key, part.substring(file + 10, part.indexOf('"', file + 10)));
                fields.put("sound", value.chars().anyMatch(c -> c != 0) ? "1" : "0");
            } else {
                fields.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String read(InputStream in, java.nio.charset.Charset charset) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), charset);
        }
    }

    private static Map<String, String> decode(String form) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    /** A WAV file of the given number of silent 16-bit samples at 16 kHz, mono. */
    private static byte[] wav(int samples) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        return b.array();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}

// Stand-in for the novel-reading SDK's servers (com.fenneLin): its ad server ("/dspapi/...", "/api/ad/...")
// and the score and reader hosts, reached as "/<host>/<path>" under R.string.novel_base_url. Served by StandInServer.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Answers the SDK's paths with the plain JSON bodies its parsers read. The reward-ad server gives one
 * CSJ ("snssdk") reward ad per position id; the score service keeps each user's coins, raised by
 * every award report and read back by book_coin/view.
 */
public final class NovelBackend {
    /** "METHOD path?query body" of each request served, in order (tests read it). */
    public static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    private static final Map<String, Integer> COINS = new ConcurrentHashMap<>();
    private static final Map<String, Function<Map<String, String>, String>> ANSWERS = new LinkedHashMap<>();

    static {
        ANSWERS.put("/dspapi/ad/getRewardAd", NovelBackend::rewardAd);
        ANSWERS.put("/dspapi/ad/report/rewardad/event", p -> "{}");
        ANSWERS.put("/api/ad/getAdBannerList/", p -> "1".equals(p.get("seq"))
                ? "{\"feeAd\":1,\"publish_id\":7,\"s_intervalTime\":300000,\"ad_list\":[1001,1002,1003]}"
                : "{\"feeAd\":1,\"publish_id\":7,\"ad_list\":[]}");
        String score = "/www.score-service.example/rpads/";
        ANSWERS.put(score + "score_task/videoCanAward", p -> ok("{\"canAward\":true,\"title\":\"看视频领金币\",\"desc\":\"看完视频得奖励\",\"rewardCountByThirdUnit\":\"10\"}"));
        ANSWERS.put(score + "score_task/list", p -> ok("{\"tasks\":["
                + "{\"id\":1,\"skipType\":1,\"name\":\"阅读任务\",\"taskCount\":3,\"totalTaskCount\":5,\"rewardCountByThirdUnit\":\"20\",\"complete\":false},"
                + "{\"id\":2,\"skipType\":3,\"name\":\"签到\"}],"
                + "\"big_gift_pack\":{\"id\":9,\"skipType\":6,\"name\":\"大礼包\",\"taskCount\":1,\"totalTaskCount\":1,\"complete\":false}}"));
        ANSWERS.put(score + "book_coin/view", p -> ok("{\"amount\":" + COINS.getOrDefault(p.get("userId"), 0) + "}"));
        ANSWERS.put(score + "book_coin/cur_task_status", p -> ok("{\"task_status\":{\"continueRead\":1}}"));
        ANSWERS.put(score + "score/award", p -> award(p, 10));
        ANSWERS.put(score + "score/extraAdsAward", p -> award(p, 5));
        ANSWERS.put(score + "score/videoAward", p -> award(p, 10));
        ANSWERS.put(score + "score/taskCenterAward", p -> award(p, 10));
        ANSWERS.put(score + "score/passAwardFailed", p -> "{\"code\":0}");
        ANSWERS.put(score + "score/beginRead", p -> "{\"code\":0}");
        String reader = "/api.reader-platform.example/";
        ANSWERS.put(reader + "product_h5_setup/config", p -> "{\"hascoin\":" + (p.get("pid") == null ? -1 : 7)
                + ",\"unitDesc\":\"金币\",\"secondJumpRate\":0.7,\"onlineparam\":\"{\\\"taskFilterInterval\\\":7}\"}");
        ANSWERS.put(reader + "product_h5_setup/sdk_landing_page", p -> ok("{\"landingUrl\":\"http://127.0.0.1:18080/api.reader-platform.example/h5/landing\"}"));
        ANSWERS.put(reader + "user/get_imei_user", p -> ok("{\"imei_user_id\":10086}"));
        ANSWERS.put("/sso.reader-platform.example/authc/bind_sdk_user", p -> "{\"code\":0}");
    }

    private NovelBackend() {
    }

    /** Serves the exchange if it is one of the SDK's paths; false leaves it to StandInServer. */
    public static boolean handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Function<Map<String, String>, String> answer = ANSWERS.get(path);
        if (answer == null) return false;
        String query = exchange.getRequestURI().getRawQuery();
        String body = read(exchange.getRequestBody());
        REQUESTS.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body));
        Map<String, String> params = params(query);
        params.putAll(params(body));
        byte[] out = answer.apply(params).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
        return true;
    }

    private static String ok(String data) {
        return "{\"code\":0,\"data\":" + data + "}";
    }

    private static String award(Map<String, String> p, int coins) {
        int total = COINS.merge(String.valueOf(p.get("userId")), coins, Integer::sum);
        return ok("{\"msg\":\"奖励已到账\",\"score\":" + coins + ",\"amount\":" + total + "}");
    }

    /** One reward ad for a position id; none ("resultCode" 1) without one. */
    private static String rewardAd(Map<String, String> p) {
        String posId = p.get("posId");
        if (posId == null || posId.isEmpty()) return "{\"resultCode\":\"1\",\"ads\":[]}";
        String base = "http://127.0.0.1:18080/dspapi/ad/report/rewardad/event?id=rw-" + posId + "&event=";
        return "{\"resultCode\":\"0\",\"ads\":[{\"id\":\"rw-" + posId + "\",\"ad_id\":\"9" + posId + "\",\"source\":\"snssdk\","
                + "\"appid\":\"5001\",\"appkey\":\"\",\"adType\":\"reward\",\"expiration\":30,"
                + "\"showurl\":[\"" + base + "show\"],\"clickurl\":[\"" + base + "click\"]}]}";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toString("UTF-8");
    }

    private static Map<String, String> params(String form) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return m;
        for (String kv : form.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }
}

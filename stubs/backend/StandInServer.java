// Stand-in for the app's backend server (the API of com/game/cytk/api/ApiService.kt): a plain HTTP server on loopback.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * Answers every path of ApiService with the ResultBean shape {code, msg, timestamp, obj}: code "0000" and
 * the payload as plain JSON text in obj. The app would decrypt obj with its hidden key; it cannot read this
 * plain payload and parses an empty object instead (see README). Unknown paths get code "404".
 * R.string.base_url points here: http://127.0.0.1:18080/.
 */
public final class StandInServer {
    public static final int PORT = 18080;
    private static HttpServer server;
    private static final Gson GSON = new Gson();
    private static final Map<String, Supplier<Object>> PAYLOADS = new LinkedHashMap<>();
    /** Paths requested so far, in order (tests read it). */
    public static final java.util.List<String> REQUESTS = new java.util.concurrent.CopyOnWriteArrayList<>();

    static {
        Map<String, Object> empty = new LinkedHashMap<>();
        PAYLOADS.put("/user/api/user/info", () -> map("userId", "10001", "userName", "用户10001", "avatar", "", "gold", 0, "pendingAmount", "0"));
        PAYLOADS.put("/app/api/app/wdw/cfg", () -> map("rule", "", "list", new Object[0]));
        PAYLOADS.put("/app/api/day/task/list", () -> new Object[0]);
        PAYLOADS.put("/user/api/wz/feedback/feedback", () -> empty);
        PAYLOADS.put("/app/api/single/cpl/activity/fake", () -> map("rewardGold", 0));
        PAYLOADS.put("/app/api/single/activity/rewardList", () -> map("list", new Object[0]));
        PAYLOADS.put("/ad/api/pad/video-num", () -> empty);
        PAYLOADS.put("/user/api/wz/cs/customer/cfg", () -> map("type", 6, "btnName", "联系客服", "qqGroupUrl", "", "qrCodeImg", ""));
        PAYLOADS.put("/user/api/wx/ivt/detail/v2", () -> map("list", new Object[0]));
        PAYLOADS.put("/app/api/app/dync/cfg", () -> map(
                "base", map("intervalTime", 60000, "failLimitTimes", 3, "failIntervalTime", 5000),
                "appIn", map("isPermission", 1, "compulsion", 0, "adDayMax", map("splashDayMax", 0, "feedDayMax", 0))));
        PAYLOADS.put("/app/api/app/upgrade/stat", () -> empty);
        PAYLOADS.put("/user/api/wx/ivt/list", () -> map("aprtList", new Object[0], "apprenticeNum", 0, "totalAmount", "0"));
        PAYLOADS.put("/app/api/app/version/check", () -> map("isUpdate", 0, "isForceUpdate", 0));
        PAYLOADS.put("/app/api/ivt/cfg", () -> map("inviteMode", 1, "conditionList", new Object[0]));
        PAYLOADS.put("/user/api/wz/cs/customer/v2/cfg", () -> new Object[0]);
        PAYLOADS.put("/ad/api/dns/domainCheck/report", () -> empty);
        PAYLOADS.put("/app/api/single/activity/fake", () -> map("gold", 0));
        PAYLOADS.put("/app/api/dm/info", () -> map("useType", 0, "domainNameList", new Object[0]));
        PAYLOADS.put("/app/api/single/activity/detail", () -> map("enable", 1, "maxGold", 0));
        PAYLOADS.put("/app/api/single/cpl/activity/detail", () -> map("enable", 0));
        PAYLOADS.put("/user/api/package/openBarrierFree", () -> empty);
        PAYLOADS.put("/user/api/user/wdw/list", () -> map("list", new Object[0]));
        PAYLOADS.put("/app/api/day/task/reward", () -> map("rewardGold", 0));
        PAYLOADS.put("/user/api/blk/info", () -> map("banLogin", 0, "banAd", 0, "tipWord", ""));
        PAYLOADS.put("/user/api/user/fund/list", () -> map("list", new Object[0]));
        PAYLOADS.put("/user/api/user/wdw/ply", () -> map("isNeedCheck", 0, "showAmount", "0"));
        // Each sign-in gets a fresh account token.
        PAYLOADS.put("/user/api/agt/wx", () -> map("hzToken", UUID.randomUUID().toString().replace("-", ""), "whiteFlag", 0));
        PAYLOADS.put("/user/api/package/install", () -> empty);
        PAYLOADS.put("/app/api/app/share/cfg", () -> map("list", new Object[0]));
        PAYLOADS.put("/user/api/wz/feedback/list", () -> map("list", new Object[0]));
        PAYLOADS.put("/app/api/connect/cfg", () -> empty);
    }

    private StandInServer() {
    }

    /** Starts the server once per process; a port already held (by another run's server) is left to it. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            s.createContext("/", StandInServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
        } catch (BindException e) {
            System.out.println("StandInServer: port " + PORT + " already in use, using that server");
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        if (NovelBackend.handle(exchange)) return; // the novel SDK's servers
        String voicePath = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        if (VoiceBackend.handle(exchange, voicePath) && REQUESTS.add(voicePath)) return;
        try (InputStream in = exchange.getRequestBody()) {
            while (in.read() >= 0) { /* the signed body is not readable here */ }
        }
        String path = exchange.getRequestURI().getPath();
        // Retrofit joins the base URL and a path without a leading slash (getFeedbackList) the same way.
        path = path.replaceAll("/+", "/");
        REQUESTS.add(path);
        JsonObject result = new JsonObject();
        Supplier<Object> payload = PAYLOADS.get(path);
        if (payload == null) {
            result.addProperty("code", "404");
            result.addProperty("msg", "no such path: " + path);
        } else {
            result.addProperty("code", "0000");
            result.addProperty("msg", "success");
            result.addProperty("obj", GSON.toJson(payload.get()));
        }
        result.addProperty("timestamp", System.currentTimeMillis());
        byte[] body = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("StandInServer on http://127.0.0.1:" + PORT + "/");
    }
}

// Stand-in for the voice-ad SDK server's live rooms (the live pages' data, comments and stay check), answered through VoiceBackend.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One live room: its stream and page data (added to the over page), its comments (each poll gets
 * those after the client's maxMsgId, newest first; a sent comment joins them) and the stay check,
 * which passes for an ad whose live room was opened: its live page fetched the over page, or its
 * live ad reported the click into the room.
 */
final class LiveRoom {
    private static final Gson GSON = new Gson();
    /** The stream's URL (nothing is served there: the tests give the player its length). */
    static final String STREAM = "http://127.0.0.1:18080/static/live.mp4";
    /** The seconds of the stream a live page plays before the reward. */
    static final int REQUEST_TIME = 30;
    private static final List<Map<String, Object>> MESSAGES = new ArrayList<>(Arrays.asList(
            message("主播", "欢迎来到直播间", 2), message("小明", "这个游戏好玩吗？", 1), message("小红", "已经下载了", 1)));
    private static final Set<String> OPENED = ConcurrentHashMap.newKeySet();

    private LiveRoom() {
    }

    private static Map<String, Object> message(String nickname, String msg, int msgType) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nickname", nickname);
        m.put("msg", msg);
        m.put("msgType", msgType);
        return m;
    }

    private static JsonObject data(Map<String, String> form) {
        return GSON.fromJson(form.getOrDefault("data", "{}"), JsonObject.class);
    }

    private static String field(JsonObject data, String name) {
        return data.has(name) && !data.get(name).isJsonNull() ? data.get(name).getAsString() : "";
    }

    /** The over page with the live room's fields; the ad's room counts as opened. */
    static Object overPage(Map<String, Object> page, Map<String, String> form) {
        OPENED.add(field(data(form), "logId"));
        page.put("liveStream", STREAM);
        page.put("sponsorLogo", "");
        page.put("adName", "成语题库直播间");
        page.put("appIcon", "");
        page.put("appName", "成语题库");
        page.put("adIntroduce", "答题赢奖励");
        page.put("appButton", "立即下载");
        page.put("chetTip", "说点什么…");
        Map<String, Object> tag = new LinkedHashMap<>();
        tag.put("icon", "");
        tag.put("text", "官方");
        page.put("adTags", Arrays.asList(tag));
        page.put("commonWords", Arrays.asList("主播好！", "怎么领奖励？"));
        page.put("imPollMilliseconds", 1000);
        page.put("requestTime", REQUEST_TIME);
        page.put("showClose", 1);
        page.put("closeShowTime", 0);
        return page;
    }

    /** The comments after maxMsgId (ids count from 1), newest first, and the audience. */
    static Object liveData(Map<String, String> form) {
        String after = field(data(form), "maxMsgId");
        int from = after.isEmpty() ? 0 : Integer.parseInt(after);
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (MESSAGES) {
            for (int i = MESSAGES.size(); i > from; i--) {
                Map<String, Object> m = new LinkedHashMap<>(MESSAGES.get(i - 1));
                m.put("msgId", String.valueOf(i));
                list.add(m);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("imList", list);
        answer.put("numMap", java.util.Collections.singletonMap("userNum", 1000 + MESSAGES.size()));
        answer.put("imPollMilliseconds", 1000);
        return answer;
    }

    /** A sent comment joins the room's. */
    static Object send(Map<String, String> form) {
        JsonObject data = data(form);
        String nickname = field(data, "nickname");
        synchronized (MESSAGES) {
            MESSAGES.add(message(nickname.isEmpty() ? "我" : nickname, field(data, "msg"), 1));
        }
        return null;
    }

    /** The live ad's click into the room (reported as its app info). */
    static Object opened(Map<String, String> form) {
        OPENED.add(field(data(form), "logId"));
        return null;
    }

    /** Passes, with the reward popup, once the ad's room was opened; else 10 seconds are still to stay. */
    static Object check(Map<String, String> form) {
        boolean opened = OPENED.contains(field(data(form), "logId"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", opened);
        answer.put("showPopup", opened ? 1 : 0);
        answer.put("needSecond", opened ? 0 : 10);
        return answer;
    }
}

package app.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.stat.config.AdListener;
import app.stat.impl.HZReport;

import com.game.cytk.Drive;
import com.synolia.stat.api.BehavStatImpl;
import com.synolia.stat.bean.CustomEventDetailsBean;
import com.synolia.stat.bll.game.WZEventDetailsManager;
import com.velraria.core.utils.PrefsStore;
import com.yw.core.SdkInitializer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    private final BlockingQueue<String> results = new ArrayBlockingQueue<String>(10);
    private final AdListener listener = new AdListener() {
        public void onSuccess(String response) {
            results.add("ok:" + response);
        }

        public void onFail(String errMsg) {
            results.add("fail:" + errMsg);
        }
    };

    @Before
    public void setUp() throws Exception {
        SdkInitializer.context = RuntimeEnvironment.getApplication();
        // The stored events start afresh (the SDK's prefs helper keeps an earlier test's prefs).
        Drive.resetAppState(null);
    }

    private static int storedEvents() throws Exception {
        String s = PrefsStore.getDefaultInstance().getString("eventList", "");
        return s.isEmpty() ? 0 : new JSONArray(s).length();
    }

    // Events are kept in prefs; the fifth starts an upload, which cannot be sent (hidden
    // HTTP method), so all five stay stored for the next try.
    @Test
    public void eventsBatchInPrefsAndStayWhenTheUploadFails() throws Exception {
        for (int i = 0; i < 5; i++) HZReport.INSTANCE.uploadEvent("start_app", "p" + i);
        long end = System.currentTimeMillis() + 5000;
        while (storedEvents() < 5 && System.currentTimeMillis() < end) Thread.sleep(20);
        Thread.sleep(300);
        assertEquals(5, storedEvents());
    }

    // The once-a-day variant compares dates in a hidden format (""), so every stored day
    // reads as today and the event is never queued.
    @Test
    public void onceADayEventsNeverSendWithTheHiddenDateFormat() throws Exception {
        int before = storedEvents();
        HZReport.INSTANCE.eventStat("daily_open", "p", true);
        Thread.sleep(300);
        assertEquals(before, storedEvents());
    }

    // An action stat and a game event action reach the listener's onFail with the send error;
    // an end action without a start fails at once.
    @Test
    public void actionStatsReportSendFailuresToTheListener() throws Exception {
        HZReport.INSTANCE.addEventAction(6, "5", listener);
        assertTrue(results.poll(5, TimeUnit.SECONDS).startsWith("fail:"));
        BehavStatImpl.getInstance().requestWZEventAction("lvl", new HashMap<String, Object>(), listener);
        assertTrue(results.poll(5, TimeUnit.SECONDS).startsWith("fail:"));
        HZReport.INSTANCE.addEventEndAction(77, listener);
        assertEquals("fail:event action:77please call addEventStartAction()!!!", results.poll(1, TimeUnit.SECONDS));
    }

    // A timed game event takes its duration from the start event with the same tag.
    @Test
    public void gameEventDetailsMeasureFromTheirStart() throws Exception {
        CustomEventDetailsBean start = new CustomEventDetailsBean();
        start.eventKey = "lvl";
        start.eventTag = "t1";
        start.timeStamp = 1000;
        CustomEventDetailsBean stop = new CustomEventDetailsBean();
        stop.eventKey = "lvl";
        stop.eventTag = "t1";
        stop.timeType = 1;
        stop.timeStamp = 4500;
        WZEventDetailsManager.Companion.getInstance().request(start, listener);
        results.poll(5, TimeUnit.SECONDS);
        WZEventDetailsManager.Companion.getInstance().request(stop, listener);
        assertTrue(results.poll(5, TimeUnit.SECONDS).startsWith("fail:"));
        assertEquals(3500, stop.duration);
    }
}

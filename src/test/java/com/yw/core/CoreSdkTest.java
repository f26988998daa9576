package com.yw.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.synolia.stat.bean.CustomEventBean;
import com.velraria.core.utils.ParamSigner;
import com.yw.core.api.HZParameter;
import com.yw.core.json.JList;
import com.yw.core.json.JSet;
import com.yw.core.json.JsonCodec;
import com.yw.core.net.BaseRequest;
import com.yw.core.net.HttpBase;
import com.yw.core.net.HttpGet;
import com.yw.core.net.HttpMultipartPost;
import com.yw.core.task.Task;
import com.yw.core.task.TaskListener;
import com.yw.core.task.TaskManager;
import com.yw.core.task.Worker;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Method;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CoreSdkTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SdkInitializer.context = app;
    }

    // With the hidden keys all "", the four result entries collapse into one under "", and
    // the body cannot be encrypted (the cipher name is hidden), so it is null; no body gives "".
    @Test
    public void signingCollapsesHiddenKeysAndCannotEncrypt() {
        Map<String, Object> signed = ParamSigner.getHttpParams(Collections.<String, Object>singletonMap("a", 1));
        assertEquals(1, signed.size());
        assertTrue(signed.containsKey(""));
        assertNull(signed.get(""));
        assertEquals(Collections.singletonMap("", ""), ParamSigner.getHttpParams());
    }

    // The success code is hidden (""), so a reply passes only with an empty code; RC4 data
    // decrypts (known RC4 vector), AES data cannot (hidden cipher), any other code throws.
    @Test
    public void responsesParseOnlyWithTheHiddenCode() throws Throwable {
        assertEquals("Plaintext", HttpBase.Companion.parseResponse(
                "{\"code\":\"\",\"data\":\"BBF316E8D940AF0AD3\"}", "Key", false));
        assertNull(HttpBase.Companion.parseResponse("{\"code\":\"\",\"data\":\"AAAA\"}", "k", true));
        assertEquals("raw", HttpBase.parseResponse("{\"code\":\"\",\"data\":\"raw\"}"));
        try {
            HttpBase.parseResponse("{\"code\":\"200\",\"msg\":\"ok\",\"data\":\"x\"}");
            fail();
        } catch (Throwable expected) {
            assertTrue(expected.getMessage().contains("200"));
        }
    }

    // The token lives in memory; its prefs key is hidden (""), the same key the token time
    // then overwrites, so a fresh read falls back to "" while the time is kept.
    @Test
    public void tokenIsKeptInMemoryButItsHiddenPrefsKeyIsOverwritten() {
        HZParameter.setToken("tk-1");
        assertEquals("tk-1", HZParameter.getToken());
        HZParameter.INSTANCE.setMToken("");
        assertEquals("", HZParameter.getToken());
        assertTrue(HZParameter.INSTANCE.getTokenTime() > 0);
    }

    // An app key set after one was read is the one read back.
    @Test
    public void appKeySetLaterIsReadBack() {
        HZParameter.INSTANCE.setAppKey("key-1");
        assertEquals("key-1", HZParameter.INSTANCE.getAppKey());
        HZParameter.INSTANCE.setAppKey("key-2");
        assertEquals("key-2", HZParameter.INSTANCE.getAppKey());
    }

    // Init keeps the given user and channel (no asset config under the hidden name), and
    // stores the device-id SDK's query id once its callback runs on the main thread.
    @Test
    public void sdkInitStoresChannelAndDeviceQueryId() {
        SdkInitializer.userId = "";
        SdkInitializer.channel = "";
        new SdkInitializer().init(app, "u1", "ch1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ch1", HZParameter.getChannelId());
        assertEquals("u1", HZParameter.INSTANCE.getMemberId());
        assertTrue(HZParameter.getDid().matches("[0-9a-f]{40}"));
    }

    // Annotated public fields, nested JList beans included, go to JSON and back.
    @Test
    public void jsonBeansRoundTripThroughCodec() {
        CustomEventBean bean = new CustomEventBean();
        bean.eventKey = "k";
        bean.timeStamp = 7;
        bean.eventParams = new JList<CustomEventBean.CustomEventParam>();
        CustomEventBean.CustomEventParam p = new CustomEventBean.CustomEventParam();
        p.paramKey = "a";
        p.paramValue = "b";
        bean.eventParams.add(p);
        JSet<CustomEventBean> set = new JSet<CustomEventBean>();
        set.add(bean);
        JSONArray arr = JsonCodec.setToJson(set, CustomEventBean.class);
        CustomEventBean back = JsonCodec.parseSet(arr.toString(), CustomEventBean.class).get(0);
        assertEquals("k", back.eventKey);
        assertEquals(7, back.timeStamp);
        assertEquals("b", back.eventParams.get(0).paramValue);
    }

    // The HTTP method name is hidden (""), so GET and the multipart POST under every
    // BaseRequest stop at setRequestMethod before anything is sent.
    @Test
    public void requestsStopAtTheHiddenHttpMethod() {
        ServerConfig.baseUrl = "http://127.0.0.1:9";
        BaseRequest request = new BaseRequest() {
            @Override
            public String getApiPath() {
                return "/app/api/event/record";
            }

            @Override
            public Map<String, Object> buildParams() {
                return ParamSigner.getHttpParams();
            }
        };
        assertEquals("http://127.0.0.1:9/app/api/event/record", request.getUrl());
        try {
            request.send("k", null);
            fail();
        } catch (Throwable t) {
            assertTrue(t.getCause() instanceof ProtocolException);
        }
        try {
            HttpGet.INSTANCE.doGet("http://127.0.0.1:9/");
            fail();
        } catch (Throwable t) {
            assertTrue(t instanceof ProtocolException);
        }
    }

    // A Chinese field value goes out as its UTF-8 bytes.
    @Test
    public void multipartFieldsKeepNonAsciiText() throws Exception {
        Method write = HttpMultipartPost.class.getDeclaredMethod("writeFormFields", String.class, Map.class, DataOutputStream.class);
        write.setAccessible(true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write.invoke(HttpMultipartPost.INSTANCE, "b", Collections.<String, Object>singletonMap("nick", "答题"), new DataOutputStream(out));
        assertTrue(new String(out.toByteArray(), StandardCharsets.UTF_8).contains("nick\r\n\r\n答题\r\n"));
    }

    // A Worker gets its arguments back in order; the listener hears start and complete, or
    // the error a task throws.
    @Test
    public void tasksReportStartCompleteAndError() throws Exception {
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch done = new CountDownLatch(2);
        TaskListener listener = new TaskListener() {
            public void onStart(Task task) {
                events.add("start");
            }

            public void onComplete(Task task) {
                events.add("complete");
                done.countDown();
            }

            public void onError(Task task, Throwable th) {
                events.add("error:" + th.getMessage());
                done.countDown();
            }
        };
        Worker ok = new Worker("a", 2) {
            @Override
            public void work(Object... args) {
                events.add(args[0] + "" + args[1]);
            }
        };
        ok.setListener(listener);
        Task bad = new Task(listener) {
            @Override
            public void execute(Object... ps) {
                throw new IllegalStateException("boom");
            }
        };
        TaskManager.getInstance().executeSingleTask(ok);
        TaskManager.getCompanion().executeSingleTask(bad);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(java.util.Arrays.asList("start", "a2", "complete", "start", "error:boom"), events);
    }
}

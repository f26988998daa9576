package com.fenneLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenneLin.adconfig.ConfigCache;
import com.fenneLin.net.AdEventCallback;
import com.fenneLin.net.HttpRequest;
import com.fenneLin.net.Md5Util;
import com.fenneLin.net.NetworkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import backend.NovelBackend;

/** NetworkClient, HttpRequest's device headers and URL, Md5Util. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    @Test
    public void deviceHeadersAndCheckCode() throws Exception {
        Novel.start();
        ConfigCache.saveUserInfo(77, "tk", "u", "U", "", true);
        HttpRequest request = new HttpRequest("127.0.0.1:18080/dspapi/ad/report/rewardad/event?id=a b", null);
        assertEquals("http://127.0.0.1:18080/dspapi/ad/report/rewardad/event?id=a%20b", request.getUrl());
        request.addDeviceInfo(true);

        Map<String, String> h = request.getHeaders();
        assertEquals(Md5Util.md5(h.get("info-time") + h.get("info-version")), h.get("info-vcode"));
        assertEquals("ym-app", h.get("info-adproduct"));
        assertEquals("77", h.get("info-userid"));
        assertEquals("1", h.get("info-login"));
        assertEquals("tk", h.get("x-auth-token"));
        assertTrue(h.containsKey("info-mac")); // ad-network requests carry the MAC
        assertFalse(h.containsKey("info-di")); // plain headers: no header key here
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));

        assertEquals("{}", NetworkClient.getInstance().execute(request));
        assertEquals(200, request.getStatusCode());
    }

    @Test
    public void aPostedFormValueArrivesWhole() throws Exception {
        Novel.start();
        HttpRequest post = new HttpRequest(0, "http://127.0.0.1:18080/dspapi/ad/report/rewardad/event", HttpRequest.HttpMethod.METHOD_POST, null);
        post.addParams(Collections.singletonMap("bookName", "Pride & Prejudice"));
        int sent = NovelBackend.REQUESTS.size();
        assertEquals("{}", NetworkClient.getInstance().execute(post));
        assertEquals("POST /dspapi/ad/report/rewardad/event bookName=Pride+%26+Prejudice", NovelBackend.REQUESTS.get(sent));
    }

    @Test
    public void downloadToFileAndUnreachableServer() throws Exception {
        Novel.start();
        File file = new File(ConfigCache.getDownloadDir(), "event.json");
        HttpRequest download = new HttpRequest("http://127.0.0.1:18080/dspapi/ad/report/rewardad/event", null);
        download.setBodyText(file.getPath());
        assertEquals(file.getPath(), NetworkClient.getInstance().execute(download));
        assertEquals("{}", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        int[] status = new int[1];
        NetworkClient.getInstance().executeAsync(new HttpRequest(5, "http://127.0.0.1:1/", new AdEventCallback() {
            @Override
            public void onAdStatus(int id, int expected, int done, Object tag) {
            }

            @Override
            public void onResponse(int id, int code, Object body, Object tag) {
                status[0] = code;
            }
        }));
        Novel.until("the failure", 10, () -> status[0] != 0);
        assertEquals(-1000, status[0]);
    }

    @Test
    public void aResumedDownloadAnsweredInFullReplacesTheHeldBytes() throws Exception {
        Novel.start();
        File file = new File(ConfigCache.getDownloadDir(), "resumed.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "{".getBytes(StandardCharsets.UTF_8)); // one byte held from an earlier try
        HttpRequest download = new HttpRequest("http://127.0.0.1:18080/dspapi/ad/report/rewardad/event", null);
        download.setBodyText(file.getPath());
        download.setRetryCount(1);
        assertEquals(file.getPath(), NetworkClient.getInstance().execute(download));
        assertEquals("{}", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}

package com.synolia.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.location.LocationProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hz.lib.xutil.AppContext;
import com.sun.net.httpserver.HttpServer;
import com.synolia.risk.net.manager.RiskConfigManager;
import com.synolia.risk.sdk.entity.RiskData;
import com.velraria.core.utils.PrefsStore;
import com.velraria.core.utils.SharedPrefsHelper;
import com.yw.core.SdkInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RiskEngineTest {

    @Before
    public void setUp() {
        SdkInitializer.context = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    private static List<RiskData> rules(String json) {
        return new Gson().fromJson(json, new TypeToken<List<RiskData>>() {}.getType());
    }

    private static RiskConfigManager evaluate(String json) throws Exception {
        // a pass rewrites the cached keys, dropping the ones it did not hit
        SharedPrefsHelper.getInstance().putString8("riskConditionKey", ",old");
        RiskConfigManager manager = RiskConfigManager.getInstance();
        manager.setRiskBeans(rules(json));
        manager.setRiskItemBean(null);
        manager.updateRiskConfig();
        long end = System.currentTimeMillis() + 5000;
        while (",old".equals(SharedPrefsHelper.getInstance().getString("riskConditionKey", ""))
                && System.currentTimeMillis() < end) Thread.sleep(20);
        Thread.sleep(100);
        return manager;
    }

    // The ad layer's API (nothing in the app calls init/updateRiskConfig): the city comes
    // from the IP lookup stand-in; the first rule with a hit wins and collects every hit key of
    // that rule: installed app, city code, the device-cheat type the device-id check stored
    // through the other prefs helper.
    @Test
    public void firstMatchingRuleWinsWithAllItsHitKeys() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ipJson.jsp", exchange -> {
            byte[] body = "{\"city\":\"杭州市\",\"cityCode\":\"330100\"}".getBytes("GBK");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        try {
            LocationProvider.setIpLookupBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
            LocationProvider.Companion.getInstance().location(true);
            long end = System.currentTimeMillis() + 5000;
            while (LocationProvider.Companion.getInstance().getCityCode().isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
        } finally {
            server.stop(0);
        }
        assertEquals("杭州市  330100", LocationProvider.Companion.getInstance().getCurrentCity());
        List<String> codes = new ArrayList<String>(Arrays.asList("330100"));
        LocationProvider.Companion.getInstance().setOutCity("110000");
        assertTrue(LocationProvider.Companion.getInstance().isCity(codes));
        assertEquals(1, codes.size());

        PrefsStore.getDefaultInstance().putString8("device_cheat_type", "emulator");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        RiskConfigManager manager = evaluate("[{\"riskSubId\":1,\"riskCondition\":{\"device\":[\"no-such-tag\"]},\"riskItem\":{}},"
                + "{\"riskSubId\":2,\"riskCondition\":{\"app\":{\"install\":[\"" + pkg + "\"]},\"city\":[\"330100\"],"
                + "\"ddiRisk\":[\"emulator\"]},\"riskItem\":{}}]");
        assertNotNull(manager.getRiskItemBean());
        String keys = manager.getRiskConditionKey();
        assertTrue(keys, keys.contains("install " + pkg + ","));
        assertTrue(keys, keys.contains("330100,"));
        assertTrue(keys, keys.contains("emulator,"));
    }

    // When no rule hits, nothing applies and the cached hit keys are cleared.
    @Test
    public void noHitClearsTheCachedKeys() throws Exception {
        RiskConfigManager manager = evaluate("[{\"riskSubId\":1,\"riskCondition\":{\"app\":{\"install\":[\"no.such.pkg\"]}}}]");
        assertNull(manager.getRiskItemBean());
        assertEquals("", SharedPrefsHelper.getInstance().getString("riskConditionKey", "x"));
    }
}

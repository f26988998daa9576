// Stand-in for the GDT (Tencent Youlianghui) ad SDK, com.qq.e (not on Maven Central): a plain local ad service.
package com.qq.e.comm.managers.setting;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/** The app's settings that go with every ad request. */
public class GlobalSetting {
    private static volatile Map<String, String> extraUserData = Collections.emptyMap();

    public static void setExtraUserData(Map<String, String> data) {
        extraUserData = data == null ? Collections.emptyMap() : Collections.unmodifiableMap(new TreeMap<>(data));
    }

    public static Map<String, String> getExtraUserData() {
        return extraUserData;
    }
}

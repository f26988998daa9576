// Stand-in for the Baidu location SDK's service-context holder (com.baidu.location.f, not served; name as the GNSS code calls it): the current Application.
package com.baidu.location;

import android.content.Context;

public class f {
    public static Context getServiceContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}

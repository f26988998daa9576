// Stand-in for DCloud's uni-app plugin hook (io.dcloud.weex, not on Maven Central): called with the Application at its start.
package io.dcloud.weex;

import android.app.Application;

public interface AppHookProxy {
    void onCreate(Application application);
}

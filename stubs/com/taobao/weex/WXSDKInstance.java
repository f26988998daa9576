// Stand-in for the Weex SDK (com.taobao.weex, not on Maven Central): the module base of a page's native modules.
package com.taobao.weex;

import android.content.Context;

/** One page instance: the Context its modules work in. */
public class WXSDKInstance {
    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}

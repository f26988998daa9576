// Stand-in for the Weex SDK (com.taobao.weex, not on Maven Central): the module base of a page's native modules.
package com.taobao.weex;

public class WXSDKEngine {
    /** A page module the engine destroys with its page; mWXSDKInstance is the page it serves. */
    public abstract static class DestroyableModule {
        public WXSDKInstance mWXSDKInstance;

        public abstract void destroy();
    }
}

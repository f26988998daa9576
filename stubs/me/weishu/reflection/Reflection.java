// Stand-in for FreeReflection (me.weishu:free_reflection, not on Maven Central): lifts no hidden-API restriction here.
package me.weishu.reflection;

import android.content.Context;

public class Reflection {
    /** The real library opens hidden-API access; the JVM under Robolectric has no such limit, so it reports success (0). */
    public static int unseal(Context context) {
        return 0;
    }
}

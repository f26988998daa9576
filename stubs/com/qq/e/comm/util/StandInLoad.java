// Stand-in for the GDT (Tencent Youlianghui) ad SDK, com.qq.e (not on Maven Central): a plain local ad service.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** The stand-in's load rule: answers on the main looper; an empty position id is refused (no fill, 5004). */
public final class StandInLoad {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInLoad() {
    }

    public interface Result {
        void loaded();

        void failed(AdError error);
    }

    public static void load(String posId, Result result) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(posId)) result.failed(new AdError(5004, "no ad for empty position id"));
            else result.loaded();
        });
    }
}

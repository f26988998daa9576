// Stand-in for the GDT (Tencent Youlianghui) ad SDK, com.qq.e (not on Maven Central): a plain local ad service.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A feed (native express) ad: a picture ad drawn as a placeholder; tapping it is a click. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean destroyed;
    private boolean exposed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
        TextView text = new TextView(context);
        text.setText("feed ad");
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> listener.onADClicked(this));
    }

    /** What the ad holds: pattern 1, a picture (2 would be a video). */
    public static class BoundData {
        public int getAdPatternType() {
            return 1;
        }
    }

    public BoundData getBoundData() {
        return new BoundData();
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) listener.onRenderFail(this);
            else listener.onRenderSuccess(this);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && !destroyed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        destroyed = true;
    }
}

// Stand-in for the GDT (Tencent Youlianghui) ad SDK, com.qq.e (not on Maven Central): a plain local ad service.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandInLoad;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> ads);

        void onRenderSuccess(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onNoAD(AdError error);
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
        this(context, size, posId, listener);
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD(int count) {
        StandInLoad.load(posId, new StandInLoad.Result() {
            @Override
            public void loaded() {
                List<NativeExpressADView> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) ads.add(new NativeExpressADView(context, listener));
                listener.onADLoaded(ads);
            }

            @Override
            public void failed(AdError error) {
                listener.onNoAD(error);
            }
        });
    }
}

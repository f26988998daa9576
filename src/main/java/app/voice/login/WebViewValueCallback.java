package app.voice.login;

import android.content.Context;
import android.webkit.ValueCallback;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.net.HttpCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class WebViewValueCallback implements ValueCallback {
    public final VoiceLoginHelper owner;
    public final Runnable time;
    public final AtomicBoolean isLoginCall;
    public final Context context;
    public final AdSlot adSlot;
    public final HttpCallback callback;


    @Override
    public void onReceiveValue(Object value) {
        owner.handler.removeCallbacks(time);
        if (!isLoginCall.getAndSet(true)) {
            owner.doLogin(context, adSlot, callback);
        }
    }

    public WebViewValueCallback(
            VoiceLoginHelper owner,
            Runnable time,
            AtomicBoolean isLoginCall,
            Context context,
            AdSlot adSlot,
            HttpCallback callback) {
        this.owner = owner;
        this.time = time;
        this.isLoginCall = isLoginCall;
        this.context = context;
        this.adSlot = adSlot;
        this.callback = callback;
    }
}

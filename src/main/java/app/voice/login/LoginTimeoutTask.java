package app.voice.login;

import android.content.Context;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.net.HttpCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoginTimeoutTask implements Runnable {
    public final VoiceLoginHelper owner;
    public final AtomicBoolean isLoginCall;
    public final Context context;
    public final AdSlot adSlot;
    public final HttpCallback callback;


    @Override
    public void run() {
        if (!isLoginCall.getAndSet(true)) {
            owner.doLogin(context, adSlot, callback);
        }
    }

    public LoginTimeoutTask(
            VoiceLoginHelper owner,
            AtomicBoolean isLoginCall,
            Context context,
            AdSlot adSlot,
            HttpCallback callback) {
        this.owner = owner;
        this.isLoginCall = isLoginCall;
        this.context = context;
        this.adSlot = adSlot;
        this.callback = callback;
    }
}

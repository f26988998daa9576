/*
 * Holds an optional update listener plus public helper and scheduler references. The constructor
 * sets only the listener, so each other field stays null until code outside assigns it.
 */
package app.voice.session;

import androidx.annotation.Nullable;

import com.meltara.speech.animation.ConnectivityHelper;
import com.meltara.speech.animation.DpUtil;
import com.meltara.speech.animation.Helper;
import com.meltara.speech.animation.HashUtils;
import com.meltara.speech.animation.LocationUtils;
import com.meltara.speech.animation.NetworkTypeMapper;
import app.voice.schedule.PoolScheduleHolder;
import com.meltara.speech.animation.TipViewer;
import com.meltara.speech.animation.VoiceReadContract;

public class ValueController {
    /**
     * This may be null because the constructor accepts a nullable listener, so check it before
     * use.
     */
    public UpdateListener listener;
    public TipViewer syncHolder;
    public VoiceReadContract syncSchedule;
    public DpUtil dpUtil;
    public PoolScheduleHolder poolScheduler;
    public ConnectivityHelper poolHolder;
    public NetworkTypeMapper handlerHolder;
    public HashUtils helperSchedule;
    public LocationUtils looperHolder;
    public Helper helper;

    public ValueController(@Nullable UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * This callback type declares no methods, and SessionFactory passes one into StyledSession.
     */
    public interface UpdateListener {
    }

}

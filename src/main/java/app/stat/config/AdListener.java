package app.stat.config;

import com.synolia.stat.base.IEventListener;

/** The stats callback under the name the ad layer uses. */
public interface AdListener extends IEventListener {
}

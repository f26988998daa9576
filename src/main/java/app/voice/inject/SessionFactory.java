/*
 * Builds a StyledSession once, at construction, from a view style and an update listener, and
 * exposes it through a public field.
 */
package app.voice.inject;

import androidx.annotation.NonNull;

import app.voice.session.ValueController;
import app.voice.core.session.StyledSession;
import com.meltara.speech.state.ViewStyle;

public class SessionFactory {
    /**
     * This field is set in the constructor but is public and not final, so any caller can replace
     * it.
     */
    public StyledSession session;

    public SessionFactory(@NonNull ViewStyle style, @NonNull ValueController.UpdateListener listener) {
        session = new StyledSession(style, listener);

    }
}

/*
 * Bundles one ViewStyle with the ReadController and SdkContextHolder built from it, plus a
 * VoiceReadSession. getStyle never returns null.
 */
package app.voice.enter;

import androidx.annotation.NonNull;

import app.voice.model.ReadController;
import app.voice.model.SdkContextHolder;
import app.voice.model.VoiceReadSession;
import com.meltara.speech.state.ViewStyle;

public class EnterHolder {

    public ViewStyle style = new ViewStyle();
    public ReadController context = new ReadController(style);
    public VoiceReadSession pageState = new VoiceReadSession();
    public SdkContextHolder model = new SdkContextHolder(style);

    @NonNull
    public ViewStyle getStyle() {
        // The public field may have been set to null, so a fresh style is created.
        if (style == null) {
            style = new ViewStyle();
        }
        return style;
    }
}

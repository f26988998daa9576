package app.voice.core.session;

import androidx.annotation.NonNull;

import app.voice.core.layout.LayoutCalculator;
import app.voice.session.ValueController;
import com.meltara.speech.animation.AnimationMode;
import com.meltara.speech.animation.PositionAnimator;
import com.meltara.speech.state.ViewStyle;

/**
 * The indicator's animation controller: a ValueController bound to the indicator's style. On a change of
 * selection it runs the worm (PositionAnimator) in WORM mode; other modes redraw at once.
 */
public class StyledSession extends ValueController {

    public ViewStyle style;
    public PositionAnimator worm;

    public StyledSession(@NonNull ViewStyle style, @NonNull UpdateListener listener) {
        super(listener);
        this.style = style;
    }

    public void animate(int fromIndex, int toIndex) {
        if (worm != null) {
            worm.end();
        }
        if (style.getAnimationMode() != AnimationMode.WORM) {
            return;
        }
        if (worm == null) {
            worm = new PositionAnimator(listener);
        }
        int from = LayoutCalculator.getItemPosition(style, fromIndex);
        int to = LayoutCalculator.getItemPosition(style, toIndex);
        worm.setDuration(style.timeout).animateTo(from, to, style.rank, toIndex > fromIndex).start();
    }
}

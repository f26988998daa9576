package app.voice.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import app.geometry.points.PointRecord;
import com.meltara.speech.state.Orientation;
import com.meltara.speech.state.ViewStyle;

/**
 * The dot drawers CircleRenderer builds, one per animation mode, all on the renderer's one Paint
 * and the indicator's ViewStyle (rank = radius, position = stroke, color = selected colour,
 * elevation = unselected colour).
 */
public class VoiceReadCallback {

    public Paint paint;
    public ViewStyle style;

    public VoiceReadCallback(@NonNull Paint paint, @NonNull ViewStyle style) {
        this.paint = paint;
        this.style = style;
    }

    /** Plain dots; FILL draws the unselected ones with strokePaint. */
    public static class FillHelper extends VoiceReadCallback {
        public Paint strokePaint;

        public FillHelper(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
        }
    }

    /** The worm: the dot at (x, y) unselected, then the selected dot stretched from point.x to point.y. */
    public static class RingHelper extends VoiceReadCallback {
        public RectF rect = new RectF();

        public RingHelper(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
        }

        public void draw(@NonNull Canvas canvas, @NonNull PointRecord point, int x, int y) {
            int radius = style.rank;
            if (style.getOrientation() == Orientation.HORIZONTAL) {
                rect.set(point.x, y - radius, point.y, y + radius);
            } else {
                rect.set(x - radius, point.x, x + radius, point.y);
            }
            paint.setColor(style.elevation);
            canvas.drawCircle(x, y, radius, paint);
            paint.setColor(style.color);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    public static class ConnectivityHelper extends VoiceReadCallback {
        public ConnectivityHelper(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
        }
    }

    public static class StrokeHelper extends VoiceReadCallback {
        public StrokeHelper(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
        }
    }

    public static class ArcHelper extends VoiceReadCallback {
        public ArcHelper(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
        }
    }

    public static class ProgressListener extends VoiceReadCallback {
        public ProgressListener(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
        }
    }

    public static class DotHelper extends VoiceReadCallback {
        public DotHelper(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
        }
    }

    public static class PlaybackController extends VoiceReadCallback {
        public PlaybackController(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
        }
    }

    public static class TextHelper extends VoiceReadCallback {
        public TextHelper(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
        }
    }

    public static class ScaleHelper extends VoiceReadCallback {
        public ScaleHelper(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
        }
    }
}

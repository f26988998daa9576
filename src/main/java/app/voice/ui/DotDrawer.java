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
public class DotDrawer {

    public Paint paint;
    public ViewStyle style;

    public DotDrawer(@NonNull Paint paint, @NonNull ViewStyle style) {
        this.paint = paint;
        this.style = style;
    }

    /** Plain dots; FILL draws the unselected ones with strokePaint. */
    public static class BasicDrawer extends DotDrawer {
        public Paint strokePaint;

        public BasicDrawer(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
        }
    }

    /** The worm: the dot at (x, y) unselected, then the selected dot stretched from point.x to point.y. */
    public static class WormDrawer extends DotDrawer {
        public RectF rect = new RectF();

        public WormDrawer(@NonNull Paint paint, @NonNull ViewStyle style) {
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

    public static class ConnectivityHelper extends DotDrawer {
        public ConnectivityHelper(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
        }
    }

    public static class StrokeHelper extends DotDrawer {
        public StrokeHelper(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
        }
    }

    public static class ArcHelper extends DotDrawer {
        public ArcHelper(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
        }
    }

    public static class ProgressListener extends DotDrawer {
        public ProgressListener(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
        }
    }

    public static class DotHelper extends DotDrawer {
        public DotHelper(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
        }
    }

    public static class PlaybackController extends DotDrawer {
        public PlaybackController(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
        }
    }

    public static class TextHelper extends DotDrawer {
        public TextHelper(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
        }
    }

    public static class ScaleHelper extends DotDrawer {
        public ScaleHelper(@NonNull Paint paint, @NonNull ViewStyle style) {
            super(paint, style);
        }
    }
}

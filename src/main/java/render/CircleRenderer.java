/*
 * Draws one indicator circle at (centerX, centerY) for the item at currentIndex, using style
 * values held by basicDrawer. The constructor builds one antialiased fill Paint and passes that
 * same Paint and the style to all ten helpers. draw itself reads only basicDrawer and uses
 * styleConfig as a null guard. Callers set the index and centre fields before each draw.
 */
package render;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.meltara.speech.animation.AnimationMode;
import com.meltara.speech.state.ViewStyle;

import app.voice.ui.DotDrawer.ScaleHelper;
import app.voice.ui.DotDrawer.StrokeHelper;
import app.voice.ui.DotDrawer.PlaybackController;
import app.voice.ui.DotDrawer.ArcHelper;
import app.voice.ui.DotDrawer.ProgressListener;
import app.voice.ui.DotDrawer.DotHelper;
import app.voice.ui.DotDrawer.BasicDrawer;
import app.voice.ui.DotDrawer.ConnectivityHelper;
import app.voice.ui.DotDrawer.TextHelper;
import app.voice.ui.DotDrawer.WormDrawer;

public class CircleRenderer {

    public ConnectivityHelper styleConfig;

    /**
     * Set by the caller before each draw: the circle's index and its centre in canvas coordinates.
     */
    public int currentIndex, centerX, centerY;

    public StrokeHelper strokeHelper;

    public BasicDrawer basicDrawer;

    public WormDrawer wormDrawer;

    public ArcHelper arcHelper;

    public ProgressListener scaleHelper;

    public DotHelper strokeDotHelper;

    public PlaybackController textHelper;

    public TextHelper dotHelper;

    public ScaleHelper scaler;

    /**
     * Returns without drawing while styleConfig is null; otherwise every value comes from
     * basicDrawer's style.
     */
    public void draw(@NonNull Canvas canvas, boolean autoAlign) {

        if (styleConfig == null) {
            return;
        }

        BasicDrawer helper = basicDrawer;
        int position = currentIndex;
        int coordinateX = centerX;
        int coordinateY = centerY;
        ViewStyle style = helper.style;
        float radius = style.rank;
        int strokeWidth = style.position;
        float scaleFactor = style.alpha;
        int color = style.color;
        int unselectedColor = style.elevation;
        int selectedPosition = style.selectedIndex;
        AnimationMode mode = style.getAnimationMode();
        // && binds tighter than ||, so the radius shrinks in SCALE mode when autoAlign is false,
        // or in SCALE_DOWN mode when it is true. For example, rank 10 and alpha 0.7 give radius 7.
        if (mode == AnimationMode.SCALE && !autoAlign || mode == AnimationMode.SCALE_DOWN && autoAlign) {
            radius *= scaleFactor;
        }
        // Every circle other than the selected index takes the style's elevation value as its
        // colour.
        if (position != selectedPosition) {
            color = unselectedColor;
        }
        Paint paint;
        // In FILL mode the unselected circles are drawn as outlines
        if (mode == AnimationMode.FILL && position != selectedPosition) {
            paint = helper.strokePaint;
            paint.setStrokeWidth(strokeWidth);
        } else {
            paint = helper.paint;
        }
        // The colour is written into a paint object that is reused across calls, so each draw
        // overwrites whatever the previous call set.
        paint.setColor(color);
        canvas.drawCircle(coordinateX, coordinateY, radius, paint);
    }

    public CircleRenderer(@NonNull ViewStyle style) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        basicDrawer = new BasicDrawer(paint, style);
        styleConfig = new ConnectivityHelper(paint, style);
        strokeHelper = new StrokeHelper(paint, style);
        wormDrawer = new WormDrawer(paint, style);
        arcHelper = new ArcHelper(paint, style);
        scaleHelper = new ProgressListener(paint, style);
        strokeDotHelper = new DotHelper(paint, style);
        textHelper = new PlaybackController(paint, style);
        dotHelper = new TextHelper(paint, style);
        scaler = new ScaleHelper(paint, style);
    }
}

package com.meltara.speech.voicereadsdk.ui.widget.indicator;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.geometry.points.PointRecord;
import app.voice.core.layout.LayoutCalculator;
import com.meltara.speech.animation.AnimationMode;
import com.meltara.speech.animation.PositionAnimator;
import com.meltara.speech.state.Orientation;
import com.meltara.speech.state.ViewStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Voice SDK: the page indicator (dots 6 px radius, 8 px apart, 1 px stroke: centres at x = 6 + 20 i, y = 6). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageIndicatorViewTest {

    private static final int SELECTED = 0xFFFFFFFF;
    private static final int UNSELECTED = 0x33FFFFFF;

    private static Bitmap draw(PageIndicatorView indicator) {
        indicator.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        indicator.layout(0, 0, indicator.getMeasuredWidth(), indicator.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count = 4;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View page = new View(parent.getContext());
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(page) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    @Test
    public void indicatorFollowsTheListsPagesAndDrawsTheSelectedDotInTheSelectedColour() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        Pages pages = new Pages();
        list.setAdapter(pages);
        PageIndicatorView indicator = new PageIndicatorView(context);
        indicator.setRecyclerView(list);

        list.scrollToPosition(2);
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 50);

        Bitmap dots = draw(indicator);
        assertEquals(4 * 13 + 3 * 8, dots.getWidth());
        assertEquals(SELECTED, dots.getPixel(46, 6));
        assertEquals(UNSELECTED, dots.getPixel(6, 6));
        assertEquals(UNSELECTED, dots.getPixel(66, 6));
        assertEquals(0, dots.getPixel(16, 6));

        pages.count = 5;
        pages.notifyDataSetChanged();
        assertEquals(5 * 13 + 4 * 8, draw(indicator).getWidth());

        PageIndicatorView recreated = new PageIndicatorView(context);
        recreated.onRestoreInstanceState(indicator.onSaveInstanceState());
        assertEquals(SELECTED, draw(recreated).getPixel(46, 6));
    }

    @Test
    public void wormStretchesFromTheOldDotToTheNewOneThenShrinksThere() {
        PageIndicatorView indicator = new PageIndicatorView(RuntimeEnvironment.getApplication());
        indicator.holder.style.animationMode = AnimationMode.WORM;
        indicator.setSelection(0);
        indicator.setSelection(2);

        indicator.animation.session.worm.seek(0.5f);
        Bitmap half = draw(indicator);
        assertEquals(SELECTED, half.getPixel(16, 6));
        assertEquals(SELECTED, half.getPixel(36, 6));

        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Bitmap done = draw(indicator);
        assertEquals(0, done.getPixel(16, 6));
        assertEquals(SELECTED, done.getPixel(46, 6));
        assertEquals(UNSELECTED, done.getPixel(6, 6));
    }

    @Test
    public void dotsArePlacedAlongTheOrientationAndDropLeavesRoomAbove() {
        ViewStyle style = new ViewStyle();
        style.rank = 6;
        style.position = 3;
        style.padding = 8;
        style.maxValue = 2;
        style.delay = 4;
        // Half an odd stroke (3 / 2 = 1) on each side: centres at 7, 29, 51 along the line.
        assertEquals(29 + 2, LayoutCalculator.getEnd(style, 1));
        assertEquals(6 + 4, LayoutCalculator.getStart(style, 1));
        assertEquals(31, LayoutCalculator.getItemPosition(style, 1));

        style.orientation = Orientation.VERTICAL;
        assertEquals(6 + 2, LayoutCalculator.getEnd(style, 1));
        assertEquals(29 + 4, LayoutCalculator.getStart(style, 1));
        assertEquals(33, LayoutCalculator.getItemPosition(style, 1));

        style.orientation = Orientation.HORIZONTAL;
        style.animationMode = AnimationMode.DROP;
        assertEquals(18 + 4, LayoutCalculator.getStart(style, 0));
        assertEquals(66 + 12, LayoutCalculator.getItemOffset(style, 3));
    }

    @Test
    public void wormMovesTheLeadingEdgeFirstThenTheTrailingOne() {
        PointRecord[] last = new PointRecord[1];
        IndicatorPointListener listener = point -> last[0] = point;

        PositionAnimator right = new PositionAnimator(listener).setDuration(300).animateTo(10, 50, 5, true);
        right.seek(0f);
        assertEquals("5..15", last[0].x + ".." + last[0].y);
        right.seek(0.5f);
        assertEquals("5..55", last[0].x + ".." + last[0].y);
        right.seek(1f);
        assertEquals("45..55", last[0].x + ".." + last[0].y);

        PositionAnimator left = new PositionAnimator(listener).setDuration(300).animateTo(50, 10, 5, false);
        left.seek(0.5f);
        assertEquals("5..55", last[0].x + ".." + last[0].y);
        left.seek(1f);
        assertEquals("5..15", last[0].x + ".." + last[0].y);
    }
}

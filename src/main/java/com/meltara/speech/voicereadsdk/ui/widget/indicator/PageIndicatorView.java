package com.meltara.speech.voicereadsdk.ui.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.geometry.points.PointRecord;
import app.voice.core.layout.DpUtil;
import app.voice.core.layout.LayoutCalculator;
import app.voice.enter.EnterHolder;
import app.voice.inject.SessionFactory;
import app.voice.model.ReadController;
import com.meltara.speech.animation.AnimationMode;
import com.meltara.speech.indicator.PageIndicatorObserver;
import com.meltara.speech.state.AdSavedState;
import com.meltara.speech.state.Orientation;
import com.meltara.speech.state.ViewStyle;

import render.CircleRenderer;

/**
 * Dot page indicator. The style (ViewStyle: maxLines = count, rank = radius, padding = gap,
 * position = stroke, color / elevation = selected / unselected colour, alpha = scale factor,
 * timeout = animation ms, maxValue / delay = left / top padding, selectedIndex) lives in the
 * EnterHolder; LayoutCalculator places the dots, CircleRenderer draws them, and the
 * SessionFactory's StyledSession animates a change of selection; AdSavedState keeps the selection
 * (adId) and the one before (sloganId).
 */
public class PageIndicatorView extends View implements IndicatorPointListener {

    public EnterHolder holder = new EnterHolder();
    public SessionFactory animation = new SessionFactory(holder.getStyle(), this);
    public int lastSelectedIndex = -1;
    public RecyclerView recyclerView;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewStyle style = holder.getStyle();
        style.rank = DpUtil.dpToPx(6);
        style.padding = DpUtil.dpToPx(8);
        style.position = DpUtil.dpToPx(1);
        style.alpha = 0.7f;
        style.color = Color.WHITE;
        style.elevation = 0x33FFFFFF;
        style.timeout = 350;
    }

    public void setCount(int count) {
        holder.getStyle().maxLines = count;
        requestLayout();
        invalidate();
    }

    public void setSelection(int index) {
        ViewStyle style = holder.getStyle();
        if (index == style.selectedIndex) {
            return;
        }
        lastSelectedIndex = style.selectedIndex;
        style.selectedIndex = index;
        if (lastSelectedIndex >= 0) {
            animation.session.animate(lastSelectedIndex, index);
        }
        invalidate();
    }

    /**
     * Follows the list: its adapter's item count (kept up to date by PageIndicatorObserver) and
     * the page its layout manager shows whole.
     */
    public void setRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().registerAdapterDataObserver(new PageIndicatorObserver(this));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                updateIndicator();
            }
        });
        updateIndicator();
    }

    public void updateIndicator() {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        setCount(recyclerView.getAdapter().getItemCount());
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int page = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (page != RecyclerView.NO_POSITION) {
                setSelection(page);
            }
        }
    }

    @Override
    public void onPointUpdated(PointRecord point) {
        holder.context.animationValue = point;
        invalidate();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        AdSavedState state = new AdSavedState(super.onSaveInstanceState());
        state.adId = holder.getStyle().selectedIndex;
        state.sloganId = lastSelectedIndex;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof AdSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        AdSavedState saved = (AdSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        holder.getStyle().selectedIndex = saved.adId;
        lastSelectedIndex = saved.sloganId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewStyle style = holder.getStyle();
        style.maxValue = getPaddingLeft();
        style.delay = getPaddingTop();
        int count = Math.max(style.maxLines, 0);
        int length = count == 0 ? 0 : (style.rank * 2 + style.position) * count + style.padding * (count - 1);
        int thickness = count == 0 ? 0 : style.rank * 2 + style.position;
        if (style.getAnimationMode() == AnimationMode.DROP) {
            thickness *= 2;
        }
        boolean horizontal = style.getOrientation() == Orientation.HORIZONTAL;
        int width = (horizontal ? length : thickness) + getPaddingLeft() + getPaddingRight();
        int height = (horizontal ? thickness : length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewStyle style = holder.getStyle();
        ReadController controller = holder.context;
        CircleRenderer renderer = controller.adapter;
        for (int i = 0; i < style.maxLines; i++) {
            int x = LayoutCalculator.getEnd(style, i);
            int y = LayoutCalculator.getStart(style, i);
            boolean selected = i == style.selectedIndex || i == lastSelectedIndex;
            if (selected && controller.animationValue instanceof PointRecord) {
                renderer.wormDrawer.draw(canvas, (PointRecord) controller.animationValue, x, y);
            } else {
                renderer.currentIndex = i;
                renderer.centerX = x;
                renderer.centerY = y;
                renderer.draw(canvas, selected);
            }
        }
    }
}

/*
 * Shows one radio button per page in a horizontal group and checks the button of the current page.
 * onFinishInflate inflates the group into this view, and the rest of the class needs that group.
 * setPages stores the current page and the count, then rebuilds every button. setPageChecked moves
 * the check across the buttons already built, without changing how many there are. Until
 * inflation, the rebuild and setPageChecked both return without doing anything.
 */
package com.game.cytk.widegt.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.game.cytk.R;
import com.velraria.core.utils.HexUtils;

public class PageIndicatorView extends LinearLayout {
    private RadioGroup radioGroup;
    private int currentPage;
    private int pageCount;
    /**
     * True once setPages has run; onFinishInflate reads it to decide whether it runs its own
     * build.
     */
    private boolean pagesSet;

    private Context context;

    public PageIndicatorView(Context context) {
        super(context);
        this.context = context;
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * Clears the group and adds pageCount buttons, using the page index as each button's id. For
     * example, with currentPage 2 and pageCount 4, only the third button is checked. If
     * currentPage is outside 0 to pageCount minus 1, no button is checked.
     */
    private void buildIndicators() {
        if (radioGroup == null) return;
        radioGroup.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            RadioButton rb_second = new RadioButton(context);
            LayoutParams layoutParams = new LayoutParams(
                    context.getResources().getDimensionPixelSize(R.dimen.dp_19),
                    context.getResources().getDimensionPixelSize(R.dimen.dp_3)
            );
            layoutParams.rightMargin = HexUtils.dipToPx(context, 0f);
            rb_second.setLayoutParams(layoutParams);
            rb_second.setBackgroundResource(R.drawable.selector_pager_indicator);
            rb_second.setButtonDrawable(android.R.color.transparent);
            // The transparent button drawable hides the radio circle, so only the selector
            // background shows.
            rb_second.setChecked(i == currentPage);
            rb_second.setId(i);
            radioGroup.addView(rb_second);
        }
    }

    public void setPages(int currentPage, int pageCount) {
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        pagesSet = true;
        buildIndicators();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        radioGroup = (RadioGroup) LayoutInflater.from(context).
                inflate(R.layout.wz_layout_page_indicator, this).
                findViewById(R.id.rg_horizontal);
        // The build runs here only when setPages has not run, and then pageCount is still 0, so
        // the group is just cleared.
        if (!pagesSet) buildIndicators();
    }

    /**
     * Only the check marks change. The number of buttons stays as the last build left it, so an
     * index past the last child checks nothing.
     */
    public void setPageChecked(int currentPage) {
        if (radioGroup == null) return;
        this.currentPage = currentPage;
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = ((RadioButton) radioGroup.getChildAt(i));
            radioButton.setChecked(i == currentPage);
        }
    }
}

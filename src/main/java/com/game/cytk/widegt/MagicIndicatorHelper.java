/*
 * Builds a horizontally scrolling tab strip for a ViewPager and binds the two together. A
 * CommonNavigator is given an adapter that makes one color-transition title view per string and a
 * single rounded line indicator. It is then installed on the MagicIndicator, and the indicator is
 * bound to the pager. Page scrolls move the strip, and taps on a title call back into the same
 * ViewPager, so the two stay in step in both directions. The adapter reads the titles list lazily,
 * so the list must keep the same entries for as long as the strip is shown.
 */
package com.game.cytk.widegt;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import com.velraria.core.utils.HexUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 工具类简化 ViewPagerIndicator 绑定
 */
public class MagicIndicatorHelper {

    /****
     * 绑定 ViewPager 和 MagicIndicator
     * @param titles 标题
     * @param magicIndicator
     * @param viewPager
     * @param selectedColor 标题被选中颜色
     */
    public static void bindTitles(final List<String> titles, MagicIndicator magicIndicator, final ViewPager viewPager, final String selectedColor) {
        CommonNavigator commonNavigator = new CommonNavigator(magicIndicator.getContext());
        // With adjust mode off, titles keep their natural width and the strip scrolls instead of
        // dividing the available width equally between titles.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // This count decides how many title views the navigator requests; a null titles
                // list throws here.
                return titles.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                simplePagerTitleView.setNormalColor(Color.parseColor("#9D9FA1"));
                // selectedColor must be a string that Color.parseColor accepts, such as "#RRGGBB";
                // any other value throws IllegalArgumentException when the title view is built,
                // not when bindTitles is called.
                simplePagerTitleView.setSelectedColor(Color.parseColor(selectedColor));
                simplePagerTitleView.setText(titles.get(index));
                // index is captured per view, so tapping the third title (index 2) switches the
                // pager to page 2.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 13dp width set below rather than at the
                // width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(HexUtils.dipToPx(context, 13.0F));
                indicator.setRoundRadius(HexUtils.dipToPx(context, 2.0F));
                indicator.setColors(Color.parseColor("#3388FF"));
                indicator.setLineHeight(HexUtils.dipToPx(context, 3.0F));
                indicator.setYOffset(HexUtils.dipToPx(context, -2.0F));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, which passes
        // them on to the navigator installed on the line before.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}

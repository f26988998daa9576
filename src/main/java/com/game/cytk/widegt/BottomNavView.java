/*
 * Builds a horizontal bottom navigation bar from inflated item views, each holding two stacked
 * icons, a label and a count badge. Items are added with addItem or addItems, and an item's
 * position in items is the index used for clicks, badges and selection. A click reports the index
 * to the click listener, then setCheckedIndex swaps every item's icon alphas and label color and
 * reports the change to the item-changed listener. blendItems gives the in-between look while
 * swiping from one item to another, cross-fading icons and mixing label colors through
 * interpolateColor.
 */
package com.game.cytk.widegt;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.cytk.R;
import com.game.app.utils.ResourceUtils;
import com.game.app.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomNavView extends LinearLayout {
    /**
     * Both colors are parsed once, when the class loads, from string resources, and the
     * per-channel values below are split out from them.
     */
    private static final int UNSELECT_COLOR = Color.parseColor(ResUtils.string(R.string.main_BottomNavView_unselect_color_string));
    private static final int SELECT_COLOR = Color.parseColor(ResUtils.string(R.string.main_BottomNavView_select_color_string));
    private static final int UNSELECT_RED = Color.red(UNSELECT_COLOR);
    private static final int UNSELECT_GREEN = Color.green(UNSELECT_COLOR);
    private static final int UNSELECT_BLUE = Color.blue(UNSELECT_COLOR);
    /**
     * Distance per channel from the unselected to the selected color, used by interpolateColor; it
     * is negative when the selected channel is darker.
     */
    private static final int RED_DELTA = Color.red(SELECT_COLOR) - UNSELECT_RED;
    private static final int GREEN_DELTA = Color.green(SELECT_COLOR) - UNSELECT_GREEN;
    private static final int BLUE_DELTA = Color.blue(SELECT_COLOR) - UNSELECT_BLUE;
    private LayoutInflater inflater;
    private final int itemLayoutRes = R.layout.main_bottom_radio_button;
    private final int topImageId = R.id.custom_radio_button_image_top;
    private final int bottomImageId = R.id.custom_radio_button_image_botom;
    private final int textId = R.id.custom_radio_button_text;
    private final int newsId = R.id.custom_radio_button_news;
    /**
     * One params object is shared by every item; with weight 1 set in init and a horizontal
     * orientation, the items split the bar's width equally.
     */
    private LayoutParams itemParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    private OnRadioClickListener radioClickListener;
    /**
     * Only setCheckedIndex writes this; blendItems leaves it untouched.
     */
    private int checkedIndex = 0;
    public List<RadioItem> items = new ArrayList<>();
    private OnItemChangedListener itemChangedListener;

    public BottomNavView(Context context) {
        super(context);
        init();
    }

    public BottomNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(getContext());
        itemParams.weight = 1;
        setOrientation(HORIZONTAL);
    }

    /**
     * 计算插值颜色
     *
     * @param fraction 插值因子
     * @return 插值颜色
     */
    private static int interpolateColor(float fraction) {
        // Each channel moves linearly from the unselected value by fraction of the delta:
        // unselected red 100, selected red 200 and fraction 0.5 give 100 + 50 = 150. Fraction 0
        // yields the unselected color, 1 the selected one, and alpha is always opaque.
        int r = (int) (RED_DELTA * fraction) + UNSELECT_RED;
        int g = (int) (GREEN_DELTA * fraction) + UNSELECT_GREEN;
        int b = (int) (BLUE_DELTA * fraction) + UNSELECT_BLUE;
        return Color.rgb(r, g, b);
    }

    /**
     * 添加界面
     *
     * @param names  名称arrayRes
     * @param icons0 放上面的图标arrayRes
     * @param icons1 放下面的图标arrayRes
     */
    public void addItems(int names, int icons0, int icons1) {
        String[] namesArray = ResourceUtils.INSTANCE.getStringArrayFromResource(names);
        int[] icons0Array = ResourceUtils.INSTANCE.getIntArrayFromResource(icons0);
        int[] icons1Array = ResourceUtils.INSTANCE.getIntArrayFromResource(icons1);
        // The loop length comes from the top-icon array, so the name and bottom-icon arrays must
        // be at least as long or indexing throws; entries are matched by position.
        for (int n = 0; n < icons0Array.length; n++) addItem(icons0Array[n], icons1Array[n], namesArray[n]);
    }

    /**
     * 添加界面
     *
     * @param icons0 放上面的图标
     * @param icons1 放下面的图标
     * @param name   名称（放上下都是一个名称）
     */
    public void addItem(int icons0, int icons1, String name) {
        final RadioItem item = new RadioItem(icons0, icons1, name);
        // Read before the add, so it equals the item's position in items: the first item gets 0,
        // the next 1.
        final int index = items.size();
        item.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioClickListener != null) radioClickListener.onClick(index);//点击回调，传入被点击item的下标
                // The click listener runs before the selection changes, so getCheckedIndex still
                // returns the previous index inside onClick.
                setCheckedIndex(index);
            }
        });
        addView(item.itemView);
        items.add(item);
    }

    /**
     * 在两个Item之间过渡显示
     *
     * @param currentIndex 当前Item
     * @param nextIndex    下个Itme
     * @param scale        范围0~1，在当前Item向下个Item滑动时，提供动画效果
     */
    public void blendItems(int currentIndex, int nextIndex, float scale) {
        // Any out-of-range index makes the call do nothing.
        if (currentIndex >= 0 && currentIndex < items.size() && nextIndex >= 0 && nextIndex < items.size()) {
            final RadioItem itemCurrent = items.get(currentIndex);
            final RadioItem itemNext = items.get(nextIndex);
            // At scale 0 the current item keeps its selected look (bottom icon shown, selected
            // color) and the next looks unselected; at scale 1 they have swapped. Scale 0.25 gives
            // the current item's bottom icon alpha 0.75 and moves its label a quarter of the way
            // toward the unselected color.
            itemCurrent.topImage.setAlpha(scale);
            itemCurrent.bottomImage.setAlpha(1 - scale);
            itemNext.topImage.setAlpha(1 - scale);
            itemNext.bottomImage.setAlpha(scale);
            int currentColor = interpolateColor(1 - scale);
            int nextColor = interpolateColor(scale);
            itemCurrent.label.setTextColor(currentColor);
            itemNext.label.setTextColor(nextColor);
        }
    }

    /**
     * @return 获取当前选择的index
     */
    public int getCheckedIndex() {
        return checkedIndex;
    }

    /**
     * 设置新闻气泡数量
     *
     * @param index    下标
     * @param newsSize 气泡数量
     */
    public void setBadgeCount(int index, int newsSize) {
        // index must be a valid position, or List.get throws.
        items.get(index).setBadge(newsSize);
    }

    /**
     * 设置选中的Itme
     *
     * @param index 下标
     */
    public void setCheckedIndex(int index) {
        // At most one item gets the selected icons and color; an index outside the list leaves
        // every item unselected, yet it is still stored and reported.
        for (int n = 0; n < items.size(); n++) {
            if (n == index) {
                items.get(n).setChecked(true);
                items.get(n).label.setTextColor(SELECT_COLOR);
            } else {
                items.get(n).setChecked(false);
                items.get(n).label.setTextColor(UNSELECT_COLOR);
            }
        }
        checkedIndex = index;
        if (itemChangedListener != null) itemChangedListener.onItemChanged(index);
    }

    /**
     * 设置当选中Item变化的监听器
     * @param listener
     */
    public void setOnItemChangedListener(OnItemChangedListener listener) {
        this.itemChangedListener = listener;
    }

    /**
     * 提供当选中Item变化的监听器接口
     */
    public interface OnItemChangedListener {
        void onItemChanged(int index);
    }

    /**
     * 设置点击事件监听器
     *
     * @param clickListener
     */
    public void setOnRadioButtonListener(OnRadioClickListener clickListener) {
        this.radioClickListener = clickListener;
    }

    /**
     * 当item被点击时会被回调
     */
    public interface OnRadioClickListener {
        /**
         * 回调
         *
         * @param index 被点击的item下标
         */
        void onClick(int index);
    }

    /**
     * 单个界面Item类
     */
    private class RadioItem {
        View itemView;  //item对应的视图
        //上下两个图标
        ImageView topImage;
        ImageView bottomImage;
        TextView label;       //文字描述
        TextView newsBadge; //新闻数量
        /**
         * 创建单个item
         * @param t 上面的图标ID
         * @param b 下面的图标ID
         * @param name 文本
         */
        public RadioItem(int t, int b, String name) {
            // Inflated without a parent, so the shared itemParams are set explicitly below before
            // the view is added to the bar.
            itemView = inflater.inflate(itemLayoutRes, null);
            topImage = itemView.findViewById(topImageId);
            bottomImage = itemView.findViewById(bottomImageId);
            label = itemView.findViewById(textId);
            newsBadge = itemView.findViewById(newsId);
            topImage.setImageResource(t);
            // Each item starts unselected: top icon visible, bottom icon hidden, badge hidden.
            topImage.setAlpha(1f);
            bottomImage.setImageResource(b);
            bottomImage.setAlpha(0f);
            label.setText(name);
            newsBadge.setVisibility(View.INVISIBLE);
            itemView.setLayoutParams(itemParams);
        }

        /**
         * 获取itemView的ID
         *
         * @return itemView的ID
         */
        public int getViewId() {
            return itemView.getId();
        }

        /**
         * 设置选中
         *
         * @param b
         */
        void setChecked(boolean b) {
            // The selected state shows the bottom icon and hides the top one, matching blendItems
            // at its end points.
            if (b) {
                topImage.setAlpha(0f);
                bottomImage.setAlpha(1f);
            } else {
                topImage.setAlpha(1f);
                bottomImage.setAlpha(0f);
            }
        }

        /**
         * 设置气泡数量
         *
         * @param i 气泡数量
         */
        void setBadge(int i) {
            // Zero or negative counts hide the badge; INVISIBLE keeps its space, so the item's
            // layout does not shift.
            if (i <= 0) newsBadge.setVisibility(View.INVISIBLE);
            else {
                newsBadge.setText("" + i);
                newsBadge.setVisibility(View.VISIBLE);
            }
        }
    }
}

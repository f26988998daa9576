/*
 * Binds keyword strings into a list in which the first item gets one background and every later
 * item another. While the animating flag is true, each later item also flips. The item view is
 * treated as a Rotate3DView holding two copies of the keyword. Its first child turns from 0 to 90
 * degrees, and a FlipAnimationListener receives the container and both children.
 * ClockKeywordResetTask turns the flag off through setAnimating.
 */
package com.meltara.speech.adapter;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.meltara.speech.anim.FlipAnimationListener;
import com.meltara.speech.anim.Rotate3DAnimation;
import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.base.BaseRecyclerAdapter.BaseViewHolder2;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.Rotate3DView;

public class ClockKeywordItem extends BaseRecyclerAdapter {

    /**
     * Read on every bind, so refreshing the list while it is true replays the flip on each item
     * after the first.
     */
    public boolean animating = false;


    public ClockKeywordItem() {
        super(R.layout.xlx_voice_clock_landing_keyword_item);
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, Object item) {
        String keyword = (String) item;
        holder.setText2(R.id.xlx_voice_tv_keyword, keyword);
        holder.setText2(R.id.xlx_voice_tv_keyword2, keyword);
        int resId = 0 == holder.getAdapterPosition() ? R.drawable.xlx_voice_landing_clock_keyword_normal : R.drawable.xlx_voice_landing_clock_keyword_select;
        holder.getView(R.id.xlx_voice_root_layout).setBackgroundResource(resId);

        // 翻转通过自定义 view 里的两条条目实现
        if (holder.getAdapterPosition() > 0 && animating) {
            // 自定义 view
            Rotate3DView container = (Rotate3DView) holder.itemView;
            View view1 = container.getChildAt(0);
            View view2 = container.getChildAt(1);

            // 中心点
            final float centerX = view1.getMeasuredWidth() / 2.0f;
            final float centerY = view1.getMeasuredHeight() / 2.0f;

            // 构建3D旋转动画对象，旋转角度为从 0 到 90 度
            Rotate3DAnimation rotation = new Rotate3DAnimation(container.getContext(), 0, 90, centerX, centerY, 1, true);

            // 设置动画持续时间为 600 毫秒
            rotation.setDuration(600);
            // 动画执行完后是否停留在执行完的状态
            rotation.setFillAfter(true);
            // 设置插入器
            rotation.setInterpolator(new AccelerateInterpolator());
            // 设置动画监听器
            rotation.setAnimationListener(new FlipAnimationListener(container, view1, view2));

            // 开始执行动画
            view1.startAnimation(rotation);
        }
    }

    /**
     * Returns the value it was given, so the call can also be used as an expression.
     */
    public static boolean setAnimating(ClockKeywordItem item, boolean animating) {
        item.animating = animating;
        return animating;
    }
}

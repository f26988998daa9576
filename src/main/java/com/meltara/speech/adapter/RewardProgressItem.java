/*
 * Binds reward steps as a progress track like RedPacketProgressItem, adding title colours and an
 * optional lighting-up animation. While animating is true, every row after the first hides its
 * number and switches its title to the step's button text. Its select icon and title colour then
 * animate into the look of the first row. ProgressResetTask clears the flag, so later binds show
 * the plain state.
 */
package com.meltara.speech.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.base.BaseRecyclerAdapter.BaseViewHolder2;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageRewardList;

public class RewardProgressItem extends BaseRecyclerAdapter {

    /**
     * Checked on every bind, so refreshing the list while it is true replays the animation on each
     * row after the first.
     */
    public boolean animating = false;

    public RewardProgressItem() {
        super(R.layout.xlx_voice_clock_landing_progress_item);
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, Object item) {
        OverPageRewardList data = (OverPageRewardList) item;
        boolean firstPosition = 0 == holder.getAdapterPosition();
        boolean lastPosition = (items.size()-1) == holder.getAdapterPosition();

        // 已经点亮会隐藏数字
        boolean hideItemData = firstPosition || animating;

        holder.setHidden(R.id.xlx_voice_vv_left_line, firstPosition);
        holder.setHidden(R.id.xlx_voice_tv_index, hideItemData);
        holder.setHidden(R.id.xlx_voice_iv_select, !firstPosition);
        holder.setHidden(R.id.xlx_voice_vv_right_line, lastPosition);
        holder.setText2(R.id.xlx_voice_tv_index, String.valueOf(holder.getAdapterPosition()+1));
        holder.setText2(R.id.xlx_voice_tv_progress_title, data.getMessage());
        // The first row's title takes the first colour and every other row the second; animated
        // rows then move from the second colour to the first.
        int progressColor = Color.parseColor(firstPosition ? "#FF295B" : "#999999");
        TextView textView = (TextView) holder.getView(R.id.xlx_voice_tv_progress_title);
        textView.setTextColor(progressColor);

        if (animating && holder.getAdapterPosition() > 0) {
            holder.setText2(R.id.xlx_voice_tv_progress_title, data.getButton());

            AccelerateInterpolator interpolator = new AccelerateInterpolator();

            // The icon hidden by setHidden above is shown again here so it can scale from half
            // size to full size and fade in over 1000 ms.
            View iv = holder.getView(R.id.xlx_voice_iv_select);
            iv.setVisibility(View.VISIBLE);
            ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(iv, PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f),
                    PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f));
            scaleAnim.setInterpolator(interpolator);
            scaleAnim.setDuration(1000);
            scaleAnim.start();

            //  色值渐变
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ValueAnimator valueAnim = ObjectAnimator.ofArgb(holder.getView(R.id.xlx_voice_tv_progress_title),"textColor",
                        new int[]{Color.parseColor("#999999"),Color.parseColor("#FF295B")});
                valueAnim.setDuration(1000);
                valueAnim.setInterpolator(interpolator);
                valueAnim.start();
            }
        }
    }

    public static boolean setAnimating(RewardProgressItem item, boolean animating) {
        item.animating = animating;
        return animating;
    }
}

/*
 * Shows a list of answer buttons and, when animation is enabled, loops a check-mark hint between
 * two rows. Binding position 0 stores its mark image in firstMarkView and starts
 * playCheckAnimation. Binding any other position stores its mark in otherMarkView, so the most
 * recently bound later row wins. ScaleEndListener, FadeInStartListener and FadeOutEndListener
 * carry the loop on, each reading these shared fields, and the last one calls playCheckAnimation
 * again. Answer clicks reach answerListener through ExcludeAnswerClickListener.
 */
package com.meltara.speech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestionAnswers;

import java.util.List;

public class ExcludeQuestionAdapter extends RecyclerView.Adapter {
    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView runs before any bind, and
     * used to resolve colours in onBindViewHolder.
     */
    public Context context;
    public List<DuplicatesExcludeQuestionAnswers> answerList;
    public ImageView firstMarkView;
    public ImageView otherMarkView;
    public boolean darkStyle = false;   // 深色模式
    /**
     * Checked each time playCheckAnimation runs, so clearing it stops the loop at the start of its
     * next round.
     */
    public boolean animateEnabled;  // 选择的动画

    /**
     * Optional; while it is null, answer clicks do nothing.
     */
    public OnAnswerClickListener answerListener;

    public ExcludeQuestionAdapter(List<DuplicatesExcludeQuestionAnswers> answerList, boolean darkStyle, boolean animateEnabled) {
        this.answerList = answerList;
        this.darkStyle = darkStyle;
        this.animateEnabled = animateEnabled;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.xlx_voice_layout_duplicates_exclude_question, parent,false);
        return new ExcludeQuestionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExcludeQuestionHolder excludeQuestionHolder = (ExcludeQuestionHolder)holder;
        try {
            DuplicatesExcludeQuestionAnswers item = answerList.get(position);
            // Each rebind of position 0 replaces firstMarkView and starts a fresh round of the
            // check animation.
            if (position == 0) {
                firstMarkView = excludeQuestionHolder.guideImage;
                playCheckAnimation();
            } else {
                otherMarkView = excludeQuestionHolder.guideImage;
            }
            // Only the dark style changes the button's text colour and background; otherwise the
            // layout's own styling stays.
            if (darkStyle) {
                excludeQuestionHolder.questionText.setTextColor(ContextCompat.getColor(context, R.color.xlx_voice_exclude_question_drak_btn_tv));
                excludeQuestionHolder.questionText.setBackgroundResource(R.drawable.xlx_voice_exclude_question_drak_btn_bg);
            }

            excludeQuestionHolder.questionText.setText(item.getText());

            excludeQuestionHolder.questionText.setOnClickListener(new ExcludeAnswerClickListener(this, item));
        } catch (Throwable e) {
        }
    }

    /**
     * One round for the first mark: it shrinks to 0.8 of its size around its top-left corner over
     * 500 ms, then grows back over another 500 ms through the single reverse repeat. After a 300
     * ms delay it fades out over 500 ms, about 1.8 s in all. ScaleEndListener then hides it and
     * plays the same round on otherMarkView, so a full cycle over both marks takes about 3.6 s.
     */
    public final void playCheckAnimation() {
        if (firstMarkView != null && animateEnabled) {
            // 缩放动画
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    1.0f, 0.8f,  // X轴从原始大小缩小到0.8倍
                    1.0f, 0.8f,  // Y轴从原始大小缩小到0.8倍
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
            );
            scaleAnimation.setDuration(500);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(1);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The mark is made visible and opaque here because ScaleEndListener left it
                    // INVISIBLE at the end of the previous cycle.
                    firstMarkView.setVisibility(View.VISIBLE);
                    firstMarkView.setAlpha(1.0f);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (firstMarkView != null) {
                        // 渐隐动画
                        AlphaAnimation fadeInAnimation = new AlphaAnimation(1.0f, 0.0f);  // 从完全可见到完全隐藏
                        fadeInAnimation.setDuration(500);
                        fadeInAnimation.setStartOffset(300);  // 延迟 300 毫秒开始
                        fadeInAnimation.setAnimationListener(new ScaleEndListener(ExcludeQuestionAdapter.this));
                        firstMarkView.startAnimation(fadeInAnimation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            firstMarkView.startAnimation(scaleAnimation);
        }
    }

    @Override
    public int getItemCount() {
        return answerList == null ? 2 : answerList.size();
    }

    public class ExcludeQuestionHolder extends RecyclerView.ViewHolder {
        public TextView questionText;
        public ImageView guideImage;

        public ExcludeQuestionHolder(@NonNull View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.xlx_voice_tv_question);
            this.guideImage = itemView.findViewById(R.id.xlx_voice_iv_guid);
        }

    }

    public interface OnAnswerClickListener {
        void onAnswerClick(DuplicatesExcludeQuestionAnswers answer);
    }
}

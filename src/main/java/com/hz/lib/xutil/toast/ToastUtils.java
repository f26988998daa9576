/*
 * Shows custom-view toasts in three styles: a large centered info box, a plain text toast, and a
 * reward toast with an icon, a source and a message. Each style keeps one static Toast that is
 * built on first use and then reused by rewriting its child views. Because the instance is reused,
 * a new message replaces the one on screen instead of queueing behind it. Public entry points
 * check whether the caller is on the main looper and otherwise post the work through
 * AppContext.runOnUiThread, so views are built and changed on the UI thread. Errors while building
 * or showing a toast are caught and printed instead of thrown.
 */
package com.hz.lib.xutil.toast;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hz.lib.xutil.AppContext;
import com.hz.lib.xutil.R;
import com.hz.lib.xutil.res.ResUtils;
import com.hz.lib.xutil.ui.ScreenUtils;

/**
 * @Description: Toast展示工具类
 */
public final class ToastUtils {

    /**
     * Instance used only by showInfo and its short-duration wrappers; it is built centered, with a
     * 20sp, screen-proportioned text box.
     */
    private static Toast infoToast;
    /**
     * Shared by showToast and showToastWithGravity, so a gravity set by showToastWithGravity stays
     * on this instance and also applies to later showToast calls.
     */
    private static Toast commonToast;
    private static Toast rewardToast;

    private static void showInfoToast(String message, int duration) {
        try {
            // The first call inflates the view. Later calls only change the text and duration and
            // show the cached instance again.
            if (infoToast == null) {
                infoToast = createInfoToast(AppContext.getContext(), message, duration);
            } else {
                TextView tv_info = infoToast.getView().findViewById(R.id.tv_info);
                tv_info.setText(message);
                infoToast.setDuration(duration);
            }
            infoToast.show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The parameters are final so the Runnable can capture them when the call comes from a
     * background thread.
     */
    public static void showToast(final String text, final int duration) {
        if (isMainThread()) {
            showToastNow(text, duration);
        } else {
            AppContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToastNow(text, duration);
                }
            });
        }
    }

    /**
     * Must run on the UI thread; showToast is the only caller and guarantees that.
     */
    private static void showToastNow(String message, int duration) {
        try {
            if (commonToast == null) {
                commonToast = createToast(AppContext.getContext(), message, duration);
            } else {
                TextView tv_info = commonToast.getView().findViewById(R.id.tv_info);
                tv_info.setText(message);
                commonToast.setDuration(duration);
            }
            commonToast.show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Cancels only the common toast, so info and reward toasts keep showing; it does nothing
     * before the first common toast exists.
     */
    public static void cancelToast() {
        if (commonToast != null) {
            commonToast.cancel();
        }
    }

    /**
     * Goes through showToastFiltered, so an empty resolved string shows nothing instead of an
     * empty toast.
     */
    public static void showToastById(int resId) {
        ToastUtils.showToastFiltered(ResUtils.getString(resId));
    }

    /**
     * When the cached toast is reused, only the icon and the two texts are rewritten before it is
     * shown again.
     */
    private static void showRewardToast(int resId, String from, String text, int duration) {
        try {
            if (rewardToast == null) {
                rewardToast = createRewardToast(AppContext.getContext(), resId, from, text, duration);
            } else {
                ImageView ivRewardType = rewardToast.getView().findViewById(R.id.iv_reward_type);
                ivRewardType.setImageResource(resId);
                TextView tvRewardFrom = rewardToast.getView().findViewById(R.id.tv_reward_from);
                tvRewardFrom.setText(from);
                TextView tvRewardText = rewardToast.getView().findViewById(R.id.tv_excitation_reward_text);
                tvRewardText.setText(text);
            }
            rewardToast.show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Does the same as showToastNow but also sets gravity with zero x and y offsets; for example,
     * Gravity.TOP puts the toast flush at the top edge.
     */
    public static void showToastWithGravity(final String text, final int duration, final int gravity) {
        if (isMainThread()) {
            try {
                if (commonToast == null) {
                    commonToast = createToast(AppContext.getContext(), text, duration);
                } else {
                    TextView tv_info = commonToast.getView().findViewById(R.id.tv_info);
                    tv_info.setText(text);
                    commonToast.setDuration(duration);
                }
                // Gravity is applied on every call, not only at creation, because the shared
                // instance may still carry a gravity from an earlier call.
                commonToast.setGravity(gravity, 0, 0);
                commonToast.show();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            AppContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (commonToast == null) {
                            commonToast = createToast(AppContext.getContext(), text, duration);
                        } else {
                            TextView tv_info = commonToast.getView().findViewById(R.id.tv_info);
                            tv_info.setText(text);
                            commonToast.setDuration(duration);
                        }
                        commonToast.setGravity(gravity, 0, 0);
                        commonToast.show();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * 判断是否是主线程
     */
    private static boolean isMainThread() {
        // On a background thread without a looper, myLooper() returns null, so the comparison is
        // false and callers post to the UI thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 展示短时间悬浮提示框
     */
    public static void showShortInfo(String message) {
        showInfo(message, Toast.LENGTH_SHORT);
    }

    /**
     * Unlike showToastById, this path skips the filter, so an empty string still shows an empty
     * info box.
     */
    public static void showShortToastById(int resId) {
        ToastUtils.showShortInfo(ResUtils.getString(resId));
    }

    /**
     * 展示悬浮提示框
     */
    public static void showInfo(final String message, final int duration) {
        if (isMainThread()) {
            showInfoToast(message, duration);
        } else {
            AppContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInfoToast(message, duration);
                }
            });
        }
    }

    /**
     * Reward toasts are centered vertically, and their duration comes from the caller, which is
     * LENGTH_LONG through showRewardDefault.
     */
    private static Toast createRewardToast(Context context, int resId, String from, String text, int duration) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_excitation_reward_toast, null);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        ImageView ivRewardType = view.findViewById(R.id.iv_reward_type);
        TextView tvRewardFrom = view.findViewById(R.id.tv_reward_from);
        TextView tvRewardText = view.findViewById(R.id.tv_excitation_reward_text);
        ivRewardType.setImageResource(resId);
        tvRewardFrom.setText(from);
        tvRewardText.setText(text);

        toast.setDuration(duration);

        return toast;
    }

    /**
     * 默认奖励信息样式
     *
     * @param resId 奖励类型
     * @param from  来源
     * @param text  奖励信息
     */
    public static void showRewardDefault(int resId, String from, String text) {
        // LENGTH_LONG is the default for reward messages.
        showReward(resId, from, text, Toast.LENGTH_LONG);
    }

    /**
     * Uses the same layout as the common toast but is centered and gets a larger, more opaque text
     * box.
     */
    private static Toast createInfoToast(Context context, String message, int duration) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        TextView tv_info = view.findViewById(R.id.tv_info);
        // The text box is sized from the screen width, 60% wide and 40% of the width tall; on a
        // 1080 px screen the int casts give 648 x 432 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (ScreenUtils.getScreenWidth() * 0.6), (int) (ScreenUtils.getScreenWidth() * 0.4));
        tv_info.setLayoutParams(layoutParams);
        // A float passed to setTextSize is read in scaled pixels, so this is 20sp.
        tv_info.setTextSize(20f);

        if (tv_info != null) {
            tv_info.setText(message);
            if (tv_info.getBackground() != null) {
                // An alpha of 180 out of 255 leaves the background about 70% opaque.
                tv_info.getBackground().setAlpha(180);
            }
        }
        toast.setDuration(duration);

        return toast;
    }

    /**
     * No gravity is set here, so the common toast uses the system default position until
     * showToastWithGravity changes it. Its background alpha of 100 out of 255 is about 39% opaque,
     * which is lighter than the info style.
     */
    private static Toast createToast(Context context, String message, int duration) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        Toast toast = new Toast(context);
        toast.setView(view);
        TextView tv_info = view.findViewById(R.id.tv_info);
        if (tv_info != null) {
            tv_info.setText(message);
            if (tv_info.getBackground() != null) {
                tv_info.getBackground().setAlpha(100);
            }
        }
        toast.setDuration(duration);

        return toast;
    }

    /**
     * 展示奖励信息
     *
     * @param resId      奖励类型图标
     * @param from       来源
     * @param text       奖励信息
     * @param duration   时长，取值：short - Toast.LENGTH_SHORT、long - Toast.LENGTH_LONG
     */
    public static void showReward(final int resId, final String from, final String text, final int duration) {
        // On the main thread the toast shows synchronously; otherwise the arguments are captured
        // and the work is posted.
        if (isMainThread()) {
            showRewardToast(resId, from, text, duration);
        } else {
            AppContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRewardToast(resId, from, text, duration);
                }
            });
        }
    }

    /**
     * 过滤空文案及包含“的token”的文案，其余以短时长展示
     *
     * @param text 展示文本
     */
    public static void showToastFiltered(String text) {
        // The empty check comes first, which keeps contains() from being called on a null text.
        if(!TextUtils.isEmpty(text) && !text.contains("的token")){
            showToast(text, Toast.LENGTH_SHORT);
        }
    }
}

/*
 * Static helpers that ask Android system services whether a named activity class is on top of the
 * most recent task and whether a phone call is in progress.
 */
package app.risk.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.velraria.core.utils.LogUtil;

import java.util.List;

public class DeviceRiskUtil {
    /**
     * 判断栈顶Activity的类名是否为所给类名
     *
     * @param ctx       上下文
     * @param className 类名
     * @return 是否位于栈顶
     */
    public static boolean isTopActivity(Context ctx, String className) {
        if (ctx == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for just one task, the most recent; on newer Android versions this call may list
        // only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        if (runningTasks != null && runningTasks.size() > 0) {
            ActivityManager.RunningTaskInfo currentTask = runningTasks.get(0);
            ComponentName componentName = currentTask.topActivity;
            LogUtil.d("risk_sdk topActivity", componentName.getPackageName() + "    " + componentName.getClassName());
            // The match is exact on the fully qualified class name; the package name is only
            // logged.
            if (className.equals(componentName.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否正在通话
     *
     * @param context 上下文
     * @return 通话状态不为空闲时返回true，出错时返回false
     */
    public static boolean isInCall(Context context) {
        boolean result = false;
        try {
            TelephonyManager telephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Ringing and off-hook both count as in a call, because only the idle state gives
            // false.
            result = telephony.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        } catch (Exception localException) {

        }
        // Any exception, such as a SecurityException or a null context, leaves result at its
        // initial false.
        return result;
    }
}

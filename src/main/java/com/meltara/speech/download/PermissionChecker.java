/*
 * Checks a runtime permission against the context of the SDK's ad manager, not a caller's context,
 * so it relies on SpeechVoiceSdk.getAdManger() returning a manager with a usable context.
 */
package com.meltara.speech.download;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

public class PermissionChecker {

    /**
     * 检查权限
     *
     * @param permission 权限名称
     * @return 是否已经有此权限
     */
    public static boolean hasPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(
                SpeechVoiceSdk.getAdManger().getContext(),
                permission
        ) == PackageManager.PERMISSION_GRANTED;
    }
}

/*
 * Opens the system gallery picker for images, but only when the write-storage permission is held;
 * otherwise it shows a permission dialog and picks nothing.
 */
package com.meltara.speech.download;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.meltara.speech.dialog.PermissionAlertDialog;

public class ImagePicker {

    private static final int REQUEST_CODE_SELECT_IMAGE = 1;

    public static void pickImage(Activity activity) {
        if (!PermissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionAlertDialog.create(activity).show();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chosen image arrives in the activity's onActivityResult with request code 1.
        activity.startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
    }

}

// Stand-in for the Baidu location SDK's storage settings (not served): the folder of its data files, the app's files folder.
package com.baidu.location.http;

import android.content.Context;

public class StorageSettings {
    public static String dataFolder = folder();

    private static String folder() {
        Context c = com.baidu.location.f.getServiceContext();
        return c == null ? System.getProperty("java.io.tmpdir") : c.getFilesDir().getAbsolutePath();
    }
}

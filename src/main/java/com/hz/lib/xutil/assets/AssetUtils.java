/*
 * Reads an asset through the library context into memory in 4096-byte chunks and decodes the whole
 * byte stream as UTF-8 at once, so a multi-byte character split across two chunks still decodes
 * intact.
 */
package com.hz.lib.xutil.assets;

import com.hz.lib.xutil.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** Reads files bundled in the app's assets. */
public final class AssetUtils {
    private AssetUtils() {
    }

    /** The asset's text (UTF-8), "" when it is missing. */
    public static String getAssetString(String fileName) {
        InputStream in = null;
        try {
            in = AppContext.getContext().getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (Exception e) {
            // Any failure, including a null context from AppContext.getContext(), yields ""
            // exactly as a missing asset does.
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}

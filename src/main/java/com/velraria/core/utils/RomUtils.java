/*
 * Identifies the vendor ROM by matching Build.BRAND or Build.MANUFACTURER against a fixed vendor
 * table. It then reads that vendor's version system property through reflection on
 * android.os.SystemProperties. getRomInfo walks ROMS in order and returns the result as an
 * immutable RomInfo.
 */
package com.velraria.core.utils;

import android.os.Build;

import java.lang.reflect.Method;

/** The vendor ROM this device runs (name, version and a type code). */
public final class RomUtils {
    /**
     * Each row holds a vendor substring and then a property key. Row order sets both the match
     * priority and the type code, which is the row index plus one, so inserting or reordering rows
     * changes the codes callers receive.
     */
    private static final String[][] ROMS = {
            {"huawei", "ro.build.version.emui"},
            {"honor", "ro.build.version.emui"},
            {"xiaomi", "ro.miui.ui.version.name"},
            {"oppo", "ro.build.version.opporom"},
            {"vivo", "ro.vivo.os.build.display.id"},
            {"oneplus", "ro.rom.version"},
            {"meizu", "ro.build.display.id"},
            {"samsung", "ro.build.version.incremental"},
    };

    public static final class RomInfo {
        private final String name;
        private final String version;
        private final Integer type;

        RomInfo(String name, String version, Integer type) {
            this.name = name;
            this.version = version;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        /** 1-based index of the known vendor, 0 for any other ROM. */
        public Integer getType() {
            return type;
        }
    }

    private RomUtils() {
    }

    public static RomInfo getRomInfo() {
        String brand = String.valueOf(Build.BRAND).toLowerCase();
        String manufacturer = String.valueOf(Build.MANUFACTURER).toLowerCase();
        for (int i = 0; i < ROMS.length; i++) {
            if (brand.contains(ROMS[i][0]) || manufacturer.contains(ROMS[i][0])) {
                // The first matching row wins: a manufacturer containing huawei yields type 1 even
                // when the brand contains honor, because the huawei row is checked first.
                return new RomInfo(ROMS[i][0], systemProperty(ROMS[i][1]), i + 1);
            }
        }
        // An unknown vendor gets its lowercased manufacturer, the public Build.DISPLAY id and type
        // 0.
        return new RomInfo(manufacturer, Build.DISPLAY, 0);
    }

    private static String systemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            // The second argument is the default, so an unset property returns the same empty
            // value as the catch below.
            return (String) get.invoke(null, key, "");
        } catch (Throwable e) {
            return "";
        }
    }
}

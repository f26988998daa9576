package com.velraria.core.utils;

import java.util.UUID;

public final class UuidUtils {
    private UuidUtils() {
    }

    /** A random UUID without dashes. */
    public static String randomUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

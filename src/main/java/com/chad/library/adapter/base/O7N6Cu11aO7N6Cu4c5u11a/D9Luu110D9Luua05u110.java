/*
 * Declares one method that takes an oShB3u10foShB3u6e2u10f listener, which may be null.
 */
package com.chad.library.adapter.base.O7N6Cu11aO7N6Cu4c5u11a;

import androidx.annotation.Nullable;

public interface D9Luu110D9Luua05u110 {
    void giwLVCĀgiwLVC࡛Ā(@Nullable oShB3u10foShB3u6e2u10f listener);
}

// Stand-in for XXPermissions' OnPermissionPageCallback (com.github.getActivity:XXPermissions, JitPack only): the answer after the settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();

    void onDenied();
}

/*
 * Static façade that forwards permission checks and requests to a MelleraFragment. The
 * single-permission request wraps its argument in a one-element array and delegates to the array
 * form. requestCode is passed through unchanged for matching the result.
 */
package com.common.mellera.utils;

import com.common.hatom.core.MelleraFragment;

/**
 * @Description : 权限帮助类
 */
public class PermissionHelper {
    public static final String LOG_TAG = "MelleraPermissionHelper";

    /**
     * 检查是否拥有权限.
     */
    public static boolean hasPermission(MelleraFragment frag, String permission) {
        return frag.hasPermission(permission);
    }

    /**
     * 请求权限.
     */
    public static void requestPermission(MelleraFragment frag, int requestCode, String permission) {
        String[] permissions = new String[1];
        permissions[0] = permission;
        requestPermissions(frag, requestCode, permissions);
    }

    /**
     * 请求权限.
     */
    public static void requestPermissions(MelleraFragment frag, int requestCode, String[] permissions) {
        frag.requestPermissions(requestCode, permissions);
    }
}

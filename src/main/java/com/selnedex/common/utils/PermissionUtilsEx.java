/*
 * Permission helpers over utilcode's PermissionUtils: whether every permission of the named
 * groups (PermissionConstants names such as "CAMERA", "MICROPHONE", "STORAGE") was granted, the
 * draw-over-apps permission the call windows need, and the MIUI permission page.
 */
package com.selnedex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

public final class PermissionUtilsEx {
    private PermissionUtilsEx() {
    }

    /** A permission the manifest does not declare cannot be granted and is not asked for. */
    public static boolean checkPermissionAllGranted(List<String> granted, String... groups) {
        if (granted == null) {
            return false;
        }
        List<String> declared = PermissionUtils.getPermissions();
        for (String group : groups) {
            for (String permission : PermissionConstants.getPermissions(group)) {
                if (!granted.contains(permission) && declared.contains(permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isGrantedDrawOverlays() {
        return PermissionUtils.isGrantedDrawOverlays();
    }

    public static void requestDrawOverlays(PermissionUtils.SimpleCallback callback) {
        PermissionUtils.requestDrawOverlays(callback);
    }

    /** Opens MIUI's permission editor for this app, or the app details page elsewhere. */
    public static void Xiaomi(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

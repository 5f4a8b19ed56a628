/*
 * Opens system and vendor settings screens through explicit Intents, picking the screen by ROM
 * vendor via RomUtils. The vendor helpers chain fallbacks, so a startActivityByName that throws
 * moves on to the next candidate. The Huawei chain tries the startup list, then boot start, then
 * the Huawei manager, then two Honor manager components, and rethrows if all of these fail.
 * openAutoStartSettings, openHiddenAppsSettings, tryOpenNotificationSettings and
 * requestIgnoreBatteryOptimizations catch these failures and print or ignore them. The battery
 * helpers first ask PowerManager whether the app is already exempt.
 */
package app.util2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.NonNull;

import java.util.Locale;

public class SettingsIntents {
    public static void openNotificationSettings(Context context) throws Exception {
        // 打开指定应用的通知设置
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        // These extras name this app's package and uid for the settings screen; startActivity
        // throws if no screen handles the action, which tryOpenNotificationSettings catches.
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);

        context.startActivity(intent);
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A null PowerManager counts as not ignoring, so callers go on to ask for the exemption.
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }
        return isIgnoring;
    }

    public static void launchApp(@NonNull Context context, @NonNull String pkgName) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(pkgName);
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry; then nothing starts and no exception is thrown.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startActivityByName(@NonNull Context context, @NonNull String pkgName, @NonNull String activityName) {
        Intent intent = new Intent();
        // NEW_TASK lets a non-Activity context start the screen; a missing or unexported component
        // makes startActivity throw, and that exception drives the fallbacks below.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName(pkgName, activityName));
        context.startActivity(intent);
    }

    /**
     * 跳转荣耀/华为应用管理界面
     */
    public static void openHonorManager(Context context) throws Exception {
        try {
            // Tries the Huawei-named activity inside the Honor package first, then the Honor-named
            // one; the second failure goes back to the caller.
            startActivityByName(context, "com.hihonor.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity");
        } catch (Exception e1) {
            try {
                startActivityByName(context, "com.hihonor.systemmanager", "com.hihonor.systemmanager.mainscreen.MainScreenActivity");
            } catch (Exception e2) {
                throw e2;
            }
        }
    }

    /**
     * 跳转华为 自动启动 页面
     */
    public static void openHuaweiBootStart(Context context) throws Exception {
        try {
            // On failure falls back to openHuaweiManager, which in turn falls back to
            // openHonorManager.
            startActivityByName(context, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
        } catch (Exception e1) {
            try {
                openHuaweiManager(context);
            } catch (Exception e2) {
                throw e2;
            }
        }
    }

    /**
     * 跳转到华为/荣耀应用管理界面
     */
    public static void openHuaweiManager(Context context) throws Exception {
        try {
            startActivityByName(context, "com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity");
        } catch (Exception e1) {
            try {
                openHonorManager(context);
            } catch (Exception e2) {
                throw e2;
            }
        }
    }

    /**
     * 请求加入电池优化白名单
     */
    public static void requestIgnoreBatteryOptimizations(Context context) {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The package: URI names this app to the system dialog; any failure is printed, not
            // thrown.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openAutoStartSettings(Context context) {
        // Huawei gets only the general settings screen; the Samsung branch and unmatched brands do
        // nothing.
        if (com.blankj.utilcode.util.RomUtils.isHuawei()) {
            try {
                openSettings(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (com.blankj.utilcode.util.RomUtils.isOppo()) {
            try {
                // Each later package is tried only if the launch before it throws; when launchApp
                // finds no launch intent it returns normally and the chain ends there. If the
                // final openSettings throws, that exception leaves this method.
                launchApp(context, "com.coloros.phonemanager");
            } catch (Exception ex) {
                try {
                    launchApp(context, "com.oppo.safe");
                } catch (Exception ex1) {
                    try {
                        launchApp(context, "com.coloros.oppoguardelf");
                    } catch (Exception ex2) {
                        try {
                            launchApp(context, "com.coloros.safecenter");
                        } catch (Exception ignored0) {
                            openSettings(context);
                        }
                    }
                }
            }
        } else if (com.blankj.utilcode.util.RomUtils.isVivo()) {
            try {
                launchApp(context, "com.iqoo.secure");
            } catch (Exception ignored) {
            }
        } else if (com.blankj.utilcode.util.RomUtils.isXiaomi()) {
            try {
                // Failures here are ignored, so nothing opens when the component is absent.
                startActivityByName(context, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            } catch (Exception ignored) {
            }
        } else if (Build.BRAND.toLowerCase(Locale.ROOT).contains("samsung")) {
        }
    }

    // 隐藏应用
    public static void openHiddenAppsSettings(Context context) {
        if (com.blankj.utilcode.util.RomUtils.isHuawei()) {
            try {
                // Enters the Huawei chain at its most specific screen, the startup app list.
                openHuaweiStartupList(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (com.blankj.utilcode.util.RomUtils.isOppo()) {
            try {
                launchApp(context, "com.coloros.phonemanager");
            } catch (Exception ex) {
                try {
                    launchApp(context, "com.oppo.safe");
                } catch (Exception ex1) {
                    try {
                        launchApp(context, "com.coloros.oppoguardelf");
                    } catch (Exception ex2) {
                        try {
                            launchApp(context, "com.coloros.safecenter");
                        } catch (Exception ignored0) {
                            // Unlike openAutoStartSettings, the last Oppo fallback here is
                            // AppUtils.openAppSettings rather than the general settings screen.
                            AppUtils.openAppSettings(context);
                        }
                    }
                }
            }
        } else if (com.blankj.utilcode.util.RomUtils.isVivo()) {
            try {
                launchApp(context, "com.iqoo.secure");
            } catch (Exception ignored1) {

            }
        } else if (com.blankj.utilcode.util.RomUtils.isXiaomi()) {
            try {
                // Xiaomi goes to the power keeper hidden-apps screen instead of the security
                // center autostart screen.
                startActivityByName(context, "com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity");
            } catch (Exception ignored) {
            }
        } else if (Build.BRAND.toLowerCase(Locale.ROOT).contains("samsung")) {
        }
    }

    public static void openHuaweiStartupList(Context context) throws Exception {
        try {
            startActivityByName(context, "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } catch (Exception e1) {
            try {
                openHuaweiBootStart(context);
            } catch (Exception e2) {
                throw e2;
            }
        }
    }

    public static void requestBatteryWhitelist(Context context) {
        // An app that is already exempt gets an info toast with a fixed message instead of the
        // system dialog.
        if (isIgnoringBatteryOptimizations(context)) {
            es.dmoral.toasty.Toasty.info(context, "\u5df2\u4f18\u5316").show();
        } else {
            requestIgnoreBatteryOptimizations(context);
        }
    }

    public static void tryOpenNotificationSettings(Context context) {
        try {
            openNotificationSettings(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

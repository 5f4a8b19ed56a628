/*
 * Static helpers for the app: copying to the clipboard, comparing dotted version strings, pinning
 * a launcher shortcut to MeetingCacheActivity, opening this package's system settings page,
 * reading night mode and screen size, and setting the launcher badge count. compareVersions relies
 * on parseVersion to turn each string into integer components. setBadgeNumber picks one of three
 * badge paths from the device manufacturer. The broadcast path reads an Intent flag by reflection
 * through getStaticInt. No state is kept between calls.
 */
package app.util2;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import cn.jpush.android.api.JPushInterface;

import com.os.soft.lztapp.ui.activity.MeetingCacheActivity;

import java.lang.reflect.Field;
import java.util.List;

import uni.UNI0A9200E.R;

public class AppUtils {
    /**
     * Puts the text on the primary clip as plain text under the label messageContent, and does
     * nothing when the clipboard service is unavailable.
     */
    public static void copyText(Context ctx, String text) {
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        ClipData clip = ClipData.newPlainText("messageContent", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Returns -1, 0 or 1 by comparing numeric components from left to right, and an empty or null
     * string sorts before any non-empty one. When one component list is a prefix of the other, the
     * longer one wins, so ("1.2", "1.2.0") gives -1, while "1.10" beats "1.9" because 10 > 9. A
     * non-numeric component makes parseVersion throw NumberFormatException, which this method does
     * not catch.
     */
    public static int compareVersions(String version1, String version2) {
        if (TextUtils.isEmpty(version1) && TextUtils.isEmpty(version2)) {
            return 0;
        }

        if (TextUtils.isEmpty(version1)) {
            return -1;
        }

        if (TextUtils.isEmpty(version2)) {
            return 1;
        }

        int[] version1Code = parseVersion(version1);
        int[] version2Code = parseVersion(version2);

        int minLength = Math.min(version1Code.length, version2Code.length);

        for (int i = 0; i < minLength; i++) {
            if (version1Code[i] != version2Code[i]) {
                return version1Code[i] > version2Code[i] ? 1 : -1;
            }
        }

        return version1Code.length == version2Code.length ? 0 : (version1Code.length > version2Code.length ? 1 : -1);
    }

    /**
     * Asks the launcher to pin a shortcut with id meeting_cache that opens MeetingCacheActivity,
     * unless a pinned shortcut with that id, compared ignoring case, already exists. Does nothing
     * when pinning is not supported.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void addMeetingShortcut(Context ctx) {
        ShortcutManager shortcutManager = ctx.getSystemService(ShortcutManager.class);
        if (shortcutManager.isRequestPinShortcutSupported()) {
            List<ShortcutInfo> pinnedShortcuts = shortcutManager.getPinnedShortcuts();
            boolean isAdded = false;
            if (pinnedShortcuts.size() > 0) {
                for (ShortcutInfo shortcut : pinnedShortcuts) {
                    if (shortcut.getId().equalsIgnoreCase("meeting_cache")) {
                        isAdded = true;
                        break;
                    }
                }
            }
            if (isAdded == false) {
                Intent intent = new Intent(ctx.getApplicationContext(), MeetingCacheActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(ctx, "meeting_cache")
                        .setShortLabel("会议缓存")
                        .setLongLabel("会议缓存")
                        .setDisabledMessage("会议缓存")
                        .setIcon(Icon.createWithResource(ctx, R.mipmap.ic_shortcut_meeting))
                        .setIntent(intent)
                        .build();
                Intent pinnedShortcutIntent = shortcutManager.createShortcutResultIntent(shortcutInfo);
                int flags = PendingIntent.FLAG_UPDATE_CURRENT;
                // From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is
                // added there, and earlier versions use FLAG_UPDATE_CURRENT alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    flags |= PendingIntent.FLAG_MUTABLE;
                }
                // This broadcast is the callback for the pin request. Request code 110 with
                // FLAG_UPDATE_CURRENT means a repeated call reuses the same PendingIntent and
                // updates it.
                PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(ctx, 110, pinnedShortcutIntent, flags);
                shortcutManager.requestPinShortcut(shortcutInfo, shortcutCallbackIntent.getIntentSender());
            }
        }
    }

    /**
     * Splits on literal dots and parses each piece as an int, so "2.10.3" becomes {2, 10, 3}.
     * split drops trailing empty pieces, but an inner empty piece or any non-digit text throws
     * NumberFormatException.
     */
    public static int[] parseVersion(String version) {
        String[] parts = version.split("\\.");
        int[] versionCode = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            versionCode[i] = Integer.parseInt(parts[i]);
        }
        return versionCode;
    }

    /**
     * Opens the system app-details settings screen for this package through a package: URI.
     */
    public static void openAppSettings(Context context) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        context.startActivity(intent);
    }

    /**
     * Reads a public static int field by reflection and returns defaultValue when the class or
     * field is missing or inaccessible. Exceptions are printed, and other Throwables are
     * swallowed. For a static field, field.get ignores its argument.
     */
    public static int getStaticInt(String className, String fieldName, int defaultValue) {
        int value = defaultValue;
        try {
            Class c = Class.forName(className);
            Field field = c.getField(fieldName);
            value = (int) field.get(c);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
        }
        return value;
    }

    /**
     * Returns true only when the configuration reports night mode YES. An undefined night mode or
     * any exception gives false.
     */
    public static boolean isDarkMode(Context context) {
        try {
            int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                return true;
            }

            if (nightMode == Configuration.UI_MODE_NIGHT_NO) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * Checks for equal sizes and that every element of first is contained in second, ignoring
     * order. Duplicates are not counted, so [a, a, b] against [a, b, b] gives true. Each contains
     * call is linear, so the whole check is quadratic.
     */
    public static boolean sameElements(List<String> first, List<String> second) {
        if (first.size() != second.size()) {
            return false;
        }

        for (String element : first) {
            if (!second.contains(element)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the system-wide configuration rather than ctx's. LARGE and XLARGE screen layouts count
     * as tablets because the size constants grow with screen size.
     */
    public static boolean isTablet(Context ctx) {
        int screenSize = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Chooses the badge mechanism from Build.MANUFACTURER, compared ignoring case. One
     * manufacturer gets a broadcast, two others get launcher content-provider calls, and every
     * other device goes through JPush.
     */
    public static void setBadgeNumber(Context ctx, int paramInt) {
        String deviceBrand = android.os.Build.MANUFACTURER;
        if (deviceBrand.equalsIgnoreCase("VIVO")) {
            sendBadgeBroadcast(ctx, paramInt);
        } else {
            if (deviceBrand.equalsIgnoreCase("HUAWEI") || deviceBrand.equalsIgnoreCase("HONOR")) {
                setHuaweiBadge(ctx, paramInt);
            } else {
                // 设置角标
                JPushInterface.setBadgeNumber(ctx.getApplicationContext(), paramInt);
            }
        }
    }

    /**
     * Sends the package, the splash activity class name and the count to two launcher badge
     * providers. Each call has its own try, so a missing first provider does not stop the second
     * call.
     */
    public static void setHuaweiBadge(Context ctx, int count) {
        Bundle bundle = new Bundle();
        bundle.putString("package", ctx.getPackageName()); // 包名
        bundle.putString("class", "com.os.soft.lztapp.ui.activity.SplashActivity"); // 启动页
        bundle.putInt("badgenumber", count); // 角标数字
        try {
            ctx.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle);
        } catch (Exception ignored) {
        }
        try {
            ctx.getContentResolver().call(Uri.parse("content://com.hihonor.android.launcher.settings/badge/"), "change_badge", null, bundle);
        } catch (Exception ignored) {
        }
    }

    /**
     * Broadcasts a badge-change action carrying the package, the launcher class and the count.
     * FLAG_RECEIVER_INCLUDE_BACKGROUND is looked up by reflection, and if it is absent, 0 is
     * added, which leaves the flags unchanged.
     */
    public static void sendBadgeBroadcast(Context context, int count) {
        Intent intent = new Intent();
        intent.setAction("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("className", "com.os.soft.lztapp.ui.activity.SplashActivity");
        intent.putExtra("notificationNum", count);
        intent.addFlags(getStaticInt(Intent.class.getCanonicalName(),
                "FLAG_RECEIVER_INCLUDE_BACKGROUND", 0));
        context.sendBroadcast(intent);
    }

    /**
     * Passes the path to FileUtil.deleteDirectory and returns its result.
     */
    @Deprecated
    public static boolean isEmptyText(String filepath) {
        return FileUtil.deleteDirectory(filepath);
    }

    /**
     * Returns FileUtil.getFileBaseName for the given text.
     */
    @Deprecated
    public static String formatText(String text) {
        return FileUtil.getFileBaseName(text);
    }
}

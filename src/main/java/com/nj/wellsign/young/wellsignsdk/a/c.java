package com.nj.wellsign.young.wellsignsdk.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Environment;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * App, device and unit helpers.
 */
public class c {
    /** The app's label. */
    public static String a(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /** The app's package name. */
    public static String b(Context context) {
        return context.getPackageName();
    }

    /** A fresh unique key. */
    public static String b() {
        return UUID.randomUUID().toString();
    }

    /** The app's version name ("" when unknown). */
    public static String d(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException ex) {
            return "";
        }
    }

    /** Whether the device is a tablet (large screen). */
    public static boolean e(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Whether the app's label holds the expected name. */
    public static boolean a(Context context, String expectedName, int keyType) {
        return expectedName != null && a(context).contains(expectedName);
    }

    /** Whether the app's package is the expected one. */
    public static boolean a(Context context, String expectedPackageName) {
        return expectedPackageName != null && expectedPackageName.equals(b(context));
    }

    /** dp to pixels. */
    public static int a(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** The time as timestamp text. */
    public static String a(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /** Whether external storage can take a photo. */
    public static boolean a() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The activity behind the context. */
    public static Activity f(Context context) {
        return (Activity) context;
    }
}

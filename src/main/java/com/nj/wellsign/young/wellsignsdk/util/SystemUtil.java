/*
 * Static Android helpers used across the SDK. They estimate text height from
 * SignConfig.defaultTextInfo, convert dp to pixels, and read the package label, name and version.
 * They also format dates (preferring patterns from e.F when it is non-empty), write and copy
 * files, probe for a usable camera, detect a 64-bit ARM CPU from /proc/cpuinfo, read the status
 * bar height by reflection, and unwrap a Context to its Activity. Most of them catch their own
 * failures and return null, false, an empty string or a fallback value, while readCpuInfo passes
 * its IOException on.
 */
package com.nj.wellsign.young.wellsignsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.nj.wellsign.young.wellsignsdk.a.e;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemUtil {

    /**
     * 获得文本占的高度（根据文本高度）
     */
    public static float measureTextHeight(String text) {
        if(SignConfig.defaultTextInfo == null) {
            return 0;
        }
        // Characters per line is widthSize / fontSize truncated, with a floor of 1, and the line
        // count is the ceiling of length / per-line. Example: width 100, font 20 gives 5 per line,
        // so 12 characters make 3 lines, and the height is 3*20 + 1.5^3*20/5 = 60 + 13.5 = 73.5. A
        // null text throws.
        int lineNum = (int) (SignConfig.defaultTextInfo.getWidthSize() / SignConfig.defaultTextInfo.getFontSize());
        if (lineNum < 1) {
            lineNum = 1;
        }
        int remainder = text.length() % lineNum;
        int line = text.length() / lineNum + (remainder == 0 ? 0 : 1);
        return (float) (line * SignConfig.defaultTextInfo.getFontSize() + Math.pow(1.5, line) * SignConfig.defaultTextInfo.getFontSize() / 5);
    }

    /**
     * Takes its sizes from the arguments, but still returns 0 when defaultTextInfo is null. Each
     * glyph is height*fontSize wide. Example: width 200, height 2, fontSize 10 gives 20 per glyph
     * and 10 per line, so 25 characters make 3 lines, and the result is 3*2*10 + 3.375*2/5 =
     * 61.35.
     */
    public static float measureTextBlockHeight(String text, float width, float height, float fontSize) {
        if(SignConfig.defaultTextInfo == null) {
            return 0;
        }
        int lineNum = (int) (width / (height * fontSize));
        if (lineNum < 1) {
            lineNum = 1;
        }
        int remainder = text.length() % lineNum;
        int line = text.length() / lineNum + (remainder == 0 ? 0 : 1);
        return (float) (line * height * fontSize + Math.pow(1.5, line) * height / 5);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * With flag 1, label is Base64-decoded before it is compared with the app's label; any other
     * flag compares the raw string. An empty label gives false. Only NameNotFoundException is
     * caught, so a failing resource lookup still throws out of the method.
     */
    public static Boolean checkAppLabel(Context mContext, String label, int flag) {
        try {
            if (StringUtils.isEmpty(label)) {
                return false;
            }
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            int labelRes = info.applicationInfo.labelRes;
            String infoLabel = mContext.getResources().getString(labelRes);
            if (flag == 1) {
                String str = new String(Base64.decode(label, Base64.DEFAULT));
                if (str.equals(infoLabel)) {
                    return true;
                }
            } else {
                if (infoLabel.equals(label)) {
                    return true;
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 格式化日期时间
     *
     * @param flag 1-4 选择日期格式
     */
    public static String formatDate(int flag) {
        // When e.F is empty, flags 1 to 3 choose fixed DateUtils formats and any other value falls
        // to the default format. Otherwise flag is used as a one-based index into e.F, so it must
        // fall within that range.
        if (e.F.isEmpty()) {
            String res;
            switch (flag) {
                case 1:
                    res = DateUtils.chineseDateTimeFormat.format(new Date());
                    break;
                case 2:
                    res = DateUtils.chineseDateFormat.format(new Date());
                    break;
                case 3:
                    res = DateUtils.slashDateTimeFormat.format(new Date());
                    break;
                default:
                    res = DateUtils.slashDateOnlyFormat.format(new Date());
            }
            return res;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(e.F.get(flag - 1));
            return sdf.format(new Date());
        }
    }

    /**
     * Returns null when the package lookup fails.
     */
    public static String getAppLabel(Context mContext) {
        String result = null;
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            int labelRes = info.applicationInfo.labelRes;
            String infoLabel = mContext.getResources().getString(labelRes);
            result = infoLabel;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void saveBytesToFile(byte[] bytes, String path, String extra) {
        if (bytes == null) {
            return;
        }
        OutputStream output = null;
        try {
            // A non-empty extra is appended as an extension: ("out/doc", "pdf") becomes
            // "out/doc.pdf". Any existing file is replaced. The parent directory must exist, or
            // the IOException is only printed and nothing is written.
            if (!TextUtils.isEmpty(extra)) {
                path = path + "." + extra;
            }
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            output = new FileOutputStream(file);
            output.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Camera.open() returns null when there is no back-facing camera, so the loop then tries each
     * index until one opens. The camera must also report non-null preview sizes, and the camera
     * opened here is released in finally.
     */
    public static boolean hasCamera() {
        Camera mCamera = null;
        boolean mCameraRet = false;
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                for (int camIdx = 0, cameraCount = Camera.getNumberOfCameras(); camIdx < cameraCount; ++camIdx) {
                    try {
                        mCamera = Camera.open(camIdx);
                        mCameraRet = true;
                    } catch (RuntimeException e) {
                        mCameraRet = false;
                    }
                    if (mCameraRet) {
                        break;
                    }
                }
            } else {
                mCameraRet = true;
            }
            if (mCameraRet && (mCamera.getParameters().getSupportedPreviewSizes() == null)) {
                mCameraRet = false;
            }
            // If no camera opened, mCamera is null here and the resulting exception yields false;
            // a startPreview failure also yields false.
            mCamera.startPreview();
        } catch (Exception e) {
            mCameraRet = false;
        } finally {
            if (mCamera != null) {
                mCamera.release();
            }
        }
        return mCameraRet;
    }

    /**
     * 检测当前包名是否匹配
     */
    public static boolean matchesPackageName(Context mContext, String white) {
        // Gives false for an empty whitelist value, and otherwise compares it exactly with the
        // running package name.
        String current = getAppPackageName(mContext);
        if (!StringUtils.isEmpty(white) && current.equals(white)) {
            return true;
        }
        return false;
    }

    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     * @return boolean
     */
    public static final boolean copyFile(String oldPath, String newPath) {
        // Returns false when the source is missing or when any exception occurs. An existing
        // target is deleted first, the data moves in 1444-byte chunks, and the nested finally
        // blocks close both streams even when a write fails.
        try {
            int byteread = 0;
            File oldfile = new File(oldPath);
            File newfile = new File(newPath);
            if (!oldfile.exists()) {
                return false;
            }
            if (newfile.exists()) { //文件存在时
                newfile.delete(); //删除目标文件
            }
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                try {
                    FileOutputStream fs = new FileOutputStream(newPath);
                    try {
                        byte[] buffer = new byte[1444];
                        while ((byteread = inStream.read(buffer)) != -1) {
                            fs.write(buffer, 0, byteread);
                        }
                    } finally {
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Produces 8 random decimal digits followed by the current time in
     * DateUtils.timeNoSeparatorFormat, so two ids made within the same time unit differ only in
     * the random part.
     */
    public static String generateRandomId() {
        Random rnd = new Random();
        String temp = "";
        for (int i = 0; i < 8; i++) {
            int num = rnd.nextInt(10);
            temp = temp + num;
        }
        temp = temp + DateUtils.timeNoSeparatorFormat.format(new Date());
        return temp;
    }

    /**
     * Synchronized on the class. Logs the package name, and returns null if the lookup throws.
     */
    public synchronized static String getAppPackageName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Log.e("pnmm", info.packageName);
            return info.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String addIndent(String msg) {
        if (SignConfig.defaultTextInfo == null) {
            return msg;
        }
        msg = msg.trim();

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < SignConfig.defaultTextInfo.getIndentSpaceNum(); i++) {
            sb.append("　");
        }
        sb.append(msg);
        return sb.toString();
    }

    /**
     * Reads the internal status_bar_height resource id by reflection and converts it to pixels.
     * Any failure along the way returns the fixed fallback of 75.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;

        Object obj = null;

        Field field = null;

        int x = 0, statusBarHeight = 0;

        try {

            c = Class.forName("com.android.internal.R$dimen");

            obj = c.newInstance();

            field = c.getField("status_bar_height");

            x = Integer.parseInt(field.get(obj).toString());

            statusBarHeight = context.getResources()
                    .getDimensionPixelSize(x);

        } catch (Exception e) {

            e.printStackTrace();
            return 75;
        }
        return statusBarHeight;
    }

    public static String readCpuInfo(String name) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
        // name is placed into the regex unescaped, so any metacharacters in it act as regex
        // syntax. The whole line must match, and group 1 captures the text after the colon.
        Pattern pattern = Pattern.compile(name + "\\s*:\\s*(.*)");
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = pattern.matcher(line);
                if (m.matches()) {
                    return m.group(1);
                }
            }
            return null;
        } finally {
            reader.close();
        }
    }

    public static boolean isArm64() {
        String info = null;
        try {
            info = readCpuInfo("Processor");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns true only when a Processor line exists and contains "aarch64"; an IOException or
        // no matching line gives false.
        return info != null && info.contains("aarch64");
    }

    /**
     * Returns an empty string when the package is not found, and a null versionName is passed
     * through as is.
     */
    public synchronized static String getVersionName(Context context) {
        String VERSION_NAME = "";
        try {
            // 通过应用上下文获取包管理器，再按当前包名获取包信息
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            VERSION_NAME = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return VERSION_NAME;
    }

    /**
     * Compares the screen-size bits of screenLayout, so both large and xlarge screens count.
     */
    public static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Follows a chain of ContextWrapper base contexts until it reaches an Activity. It returns
     * null for a null context or a base that is neither an Activity nor a wrapper.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}

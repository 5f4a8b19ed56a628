/*
 * Decides whether the running process, identified by the package name JniTool reports, is one of a
 * fixed set of apps that need special handling, and supplies fixed package and activity names for
 * some of them. Each public is...App check sends the current package name through matchPackage and
 * then matchString, which compares it exactly against a one-entry array. A log line is written at
 * each step. The class holds no mutable state; callers reach it through getInstance.
 */
package com.garsadex.sdk.appadapter;

import android.os.Build;
import android.text.TextUtils;

import com.garsadex.atrust.JNIBridge.JniTool;
import com.garsadex.sdk.utils.SFLogN;

public class SFSpecificAppAdapter {

    /**
     * Each array holds exactly one package name, so a match means the name equals that single
     * entry.
     */
    private static final String[] YBSIT_PACKAGES = new String[]{"com.huawei.ybsit"};
    private static final String[] NTYDBG_PACKAGES = new String[]{"uni.UNIAE07C5B"};
    private static final String[] KKPLUS_PACKAGES = new String[]{"com.landray.kkplus"};
    private static final String[] ENDUSER_PACKAGES = new String[]{"net.whir.emp.enduser"};
    private static final String[] SUWELL_OFD_PACKAGES = new String[]{"com.suwell.ofdreader"};
    private static final String[] JNHB_PACKAGES = new String[]{"com.jdee.jnhb"};
    private static final String[] CHROME_PACKAGES = new String[]{"com.android.chrome"};
    private static final String[] VERSE_PACKAGES = new String[]{"com.lotus.sync.traveler"};
    private static final String[] KOOK_PACKAGES = new String[]{"com.kook.im"};
    private static final String[] SHINEMO_PACKAGES = new String[]{"com.shinemo.baas.hbjt"};
    private static final String[] JJCCB_PACKAGES = new String[]{"com.jjccb.mobile.portal"};

    /**
     * The JVM creates INSTANCE once, when this holder class is first initialized, so no explicit
     * locking is needed.
     */
    public static final class SingletonHolder {
        private static final SFSpecificAppAdapter INSTANCE = new SFSpecificAppAdapter();

        public static SFSpecificAppAdapter get() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static final SFSpecificAppAdapter getInstance() {
        return SFSpecificAppAdapter.SingletonHolder.get();
    }

    /**
     * Logs the value under a "matchClass" label, then applies the same exact comparison as
     * matchPackage.
     */
    private boolean matchClient(String str, String[] strArr) {
        SFLogN.info("SFSpecificAppAdapter", "matchClass name:" + str);
        return matchString(str, strArr);
    }

    private boolean matchPackage(String str, String[] strArr) {
        SFLogN.info("SFSpecificAppAdapter", "matchPackage name:" + str);
        return matchString(str, strArr);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null str matches only a null entry; the
     * comparison is exact and case-sensitive. A null or empty array returns false before the loop
     * runs.
     */
    private boolean matchString(String str, String[] strArr) {
        if (strArr == null || strArr.length <= 0) {
            SFLogN.info("SFSpecificAppAdapter", "packages is empty");
            return false;
        }
        for (int i = 0; i < strArr.length; i++) {
            if (TextUtils.equals(str, strArr[i])) {
                SFLogN.info("SFSpecificAppAdapter", "has been matched ");
                return true;
            }
        }
        return false;
    }

    /**
     * Reads index 0, so emptying KKPLUS_PACKAGES would make this throw
     * ArrayIndexOutOfBoundsException.
     */
    public String getKkPlusAppPackageName() {
        return KKPLUS_PACKAGES[0];
    }

    /**
     * Every is...App method below checks the package of the current process, not a package passed
     * in by the caller.
     */
    public boolean isAndroidChromeApp() {
        if (!matchPackage(JniTool.getPackageName(), CHROME_PACKAGES)) {
            return false;
        }
        SFLogN.info("SFSpecificAppAdapter", "isAndroidChrome match ");
        return true;
    }

    public boolean isEnduserApp() {
        if (!matchPackage(JniTool.getPackageName(), ENDUSER_PACKAGES)) {
            return false;
        }
        SFLogN.info("SFSpecificAppAdapter", "isEnduserApp match ");
        return true;
    }

    public boolean isJjccbApp() {
        if (!matchPackage(JniTool.getPackageName(), JJCCB_PACKAGES)) {
            return false;
        }
        SFLogN.info("SFSpecificAppAdapter", "is jjccb App match ");
        return true;
    }

    /**
     * All three conditions must hold: the current package is in the same list isYbsitApp uses,
     * Build.MODEL is "15" and Build.MANUFACTURER is "Meizu", with both compared ignoring case. Any
     * mismatch returns false.
     */
    public boolean isJnhbApp() {
        if (!matchPackage(JniTool.getPackageName(), YBSIT_PACKAGES) || !"15".equalsIgnoreCase(Build.MODEL) || !"Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        SFLogN.info("SFSpecificAppAdapter", "isJnhbApp match ");
        return true;
    }

    public boolean isKkPlusApp() {
        if (!matchPackage(JniTool.getPackageName(), KKPLUS_PACKAGES)) {
            return false;
        }
        SFLogN.info("SFSpecificAppAdapter", "isKkPlusApp match ");
        return true;
    }

    public boolean isKookApp() {
        if (!matchPackage(JniTool.getPackageName(), KOOK_PACKAGES)) {
            return false;
        }
        SFLogN.info("SFSpecificAppAdapter", "is kook App match ");
        return true;
    }

    public boolean isNtydbgApp() {
        if (!matchPackage(JniTool.getPackageName(), NTYDBG_PACKAGES)) {
            return false;
        }
        SFLogN.info("SFSpecificAppAdapter", "isNtydbgApp match ");
        return true;
    }

    public boolean isShinemoApp() {
        if (!matchPackage(JniTool.getPackageName(), SHINEMO_PACKAGES)) {
            return false;
        }
        SFLogN.info("SFSpecificAppAdapter", "is shinemo App match ");
        return true;
    }

    /**
     * The argument only picks which check runs; the answer comes from the current process. For
     * example, isSpecificApp("com.android.chrome") called inside another app finds Chrome in
     * CHROME_PACKAGES, then returns isAndroidChromeApp(), which is false. Names in neither list
     * return false at once.
     */
    public boolean isSpecificApp(String str) {
        if (!matchPackage(str, YBSIT_PACKAGES)) {
            return matchPackage(str, CHROME_PACKAGES) ? isAndroidChromeApp() : false;
        } else {
            return isYbsitApp();
        }
    }

    public boolean isSuwellOfdReaderApp() {
        if (!matchPackage(JniTool.getPackageName(), SUWELL_OFD_PACKAGES)) {
            return false;
        }
        SFLogN.info("SFSpecificAppAdapter", "is suwell ofdreader App match ");
        return true;
    }

    public boolean isVerseApp() {
        if (!matchPackage(JniTool.getPackageName(), VERSE_PACKAGES)) {
            return false;
        }
        SFLogN.info("SFSpecificAppAdapter", "isVerseApp match ");
        return true;
    }

    public boolean isYbsitApp() {
        if (!matchPackage(JniTool.getPackageName(), YBSIT_PACKAGES)) {
            return false;
        }
        SFLogN.info("SFSpecificAppAdapter", "isYbsitApp match ");
        return true;
    }

    /**
     * Returns a fixed string and does not look up whether that activity exists.
     */
    public String getKkplusLaunchActivityName() {
        return "com.landray.kkplus.EntranceActivity";
    }

    /**
     * Returns the same value as the single entry of SUWELL_OFD_PACKAGES, written out again as a
     * literal.
     */
    public String getSuwellOfdReaderPackageName() {
        return "com.suwell.ofdreader";
    }

    public String getWPSPackageName() {
        return "cn.wps.moffice_eng";
    }
}

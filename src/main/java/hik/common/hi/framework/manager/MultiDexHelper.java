/*
 * Finds the classes packaged in the running app whose names contain any of a set of filter
 * strings, by enumerating dex files directly. getSourcePaths gathers the file locations. It always
 * includes the base APK. It adds extracted secondary dex zips when the VM is judged to lack native
 * multidex. It adds split or InstantRun dex files for debuggable builds. loadClassesFromDex opens
 * each path as a DexFile, walks its entry names and loads matching entries with Class.forName. The
 * VM checks read system properties and fall back to "not capable" on any failure, and in that case
 * getSourcePaths requires the extracted zips to exist.
 */
package hik.common.hi.framework.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import dalvik.system.DexFile;

import hik.common.hi.framework.module.utils.HiFrameworkLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MultiDexHelper {
    /**
     * This path is relative to the app's data directory, where the secondary dex zips are looked
     * for.
     */
    private static final String secondaryDexDir = "code_cache" + File.separator + "secondary-dexes";

    public MultiDexHelper() {
    }

    /**
     * Scans every source path in order. Each entry is added at most once, because the inner loop
     * breaks on the first filter that matches and loads. Example: with filters [".module.",
     * ".Init"], the entry a.module.Init matches the first filter and is loaded once, so the second
     * filter is never tried. An empty filter list loads nothing, and an empty filter string
     * matches every entry.
     */
    public static List<Class> loadClassesFromDex(Context context, List<String> filters) throws PackageManager.NameNotFoundException, IOException {
        List<Class> classList = new ArrayList<>();
        List<String> paths = getSourcePaths(context);
        for(String path : paths) {
            DexFile dexFile = null;
            try {
                // Extracted secondary dex zips are opened through loadDex with an output file
                // beside them (the path plus .tmp). The base APK and plain .dex files are opened
                // in place.
                if (path.endsWith(".zip")) {
                    dexFile = DexFile.loadDex(path, String.valueOf(path + ".tmp"), 0);
                } else {
                    dexFile = new DexFile(path);
                }
                Enumeration<String> enumeration = dexFile.entries();
                while (enumeration.hasMoreElements()) {
                    String name = enumeration.nextElement();
                    for (String filter : filters) {
                        if (name.contains(filter)) {
                            // Class.forName initializes the class, so the static initializers of
                            // matched classes run here. A load failure is printed, and the next
                            // filter is tried for the same entry.
                            try {
                                Class<?> clazz = Class.forName(name);
                                classList.add(clazz);
                                break;
                            } catch (ClassNotFoundException ec) {
                                ec.printStackTrace();
                            }
                        }
                    }
                }
            } catch (IOException ioe) {
                throw new IOException("Error at loading dex file '" + path + "'");
            } finally {
                if (dexFile != null) {
                    dexFile.close();
                }
            }
        }
        return classList;
    }

    /**
     * Split APK directories take priority when present. Only otherwise does this probe
     * reflectively for the InstantRun runtime's dex directory and collect the .dex files in it.
     * Any reflective failure, such as the class being absent, is logged, and the method returns
     * whatever paths were gathered so far.
     */
    private static List<String> getInstantRunDexPaths(ApplicationInfo applicationInfo) {
        List<String> paths = new ArrayList();
        if (applicationInfo.splitSourceDirs != null) {
            paths.addAll(Arrays.asList(applicationInfo.splitSourceDirs));
            HiFrameworkLog.d("c-hi-framework", "Found InstantRun support");
            return paths;
        } else {
            try {
                Class<?> pathsClass = Class.forName("com.android.tools.fd.runtime.Paths");
                String packageName = applicationInfo.packageName;
                Method getDexFileDirectory = pathsClass.getMethod("getDexFileDirectory", new Class[]{String.class});
                String parentPath = (String)getDexFileDirectory.invoke(null, new Object[]{packageName});
                File parent = new File(parentPath);
                if (parent.exists() && parent.isDirectory()) {
                    File[] listFiles;
                    // listFiles can return null for an unreadable directory; iterating that null
                    // throws, and the catch below handles it.
                    for(File sub : listFiles = parent.listFiles()) {
                        if (sub != null && sub.exists() && sub.isFile() && sub.getName().endsWith(".dex")) {
                            paths.add(sub.getAbsolutePath());
                        }
                    }
                    HiFrameworkLog.d("c-hi-framework", "Found InstantRun support");
                }

                return paths;
            } catch (Exception ex) {
                HiFrameworkLog.d("c-hi-framework", "InstantRun support error, " + ex.getMessage());
                return paths;
            }
        }
    }

    /**
     * Decides whether the VM loads every dex file itself. On the YunOS branch, the SDK level must
     * be at least 21. Otherwise, the VM version string must parse as major.minor[.patch] and be
     * 2.1 or higher. Example: "2.1.0" gives major 2 and minor 1, so the result is true, while
     * "1.6.0" gives false.
     */
    private static boolean isVmMultidexCapable() {
        boolean isMultidexCapable = false;
        String vmName = null;

        try {
            if (isYunOs()) {
                vmName = "'YunOS'";
                int majorVersion = Integer.valueOf(System.getProperty("ro.build.version.sdk"));
                isMultidexCapable = majorVersion >= 21;
            } else {
                vmName = "'Android'";
                String versionString = System.getProperty("java.vm.version");
                if (versionString != null) {
                    Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(versionString);
                    // matches() requires the whole string to fit the pattern. A string with a
                    // suffix, such as "2.1.0-x", therefore fails and counts as not capable.
                    if (matcher.matches()) {
                        try {
                            int major = Integer.parseInt(matcher.group(1));
                            int minor = Integer.parseInt(matcher.group(2));
                            isMultidexCapable = major > 2 || major == 2 && minor >= 1;
                        } catch (NumberFormatException ec) {
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }


        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("VM with name ").append(vmName).append(isMultidexCapable ? " has multidex support" : " does not have multidex support");

        return isMultidexCapable;
    }

    /**
     * Returns false for an empty package name or when the package cannot be found.
     */
    public static boolean isDebuggable(Context context) {
        if (TextUtils.isEmpty(context.getPackageName())) {
            return false;
        } else {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                // 2 == ApplicationInfo.FLAG_DEBUGGABLE
                if (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            return false;
        }
    }

    private static SharedPreferences getMultiDexPreferences(Context context) {
        return context.getSharedPreferences("multidex.version", Context.MODE_MULTI_PROCESS);
    }

    /**
     * Treats the VM as YunOS when its name contains "lemur" or when a non-blank YunOS version
     * property is set. Any exception reads as not YunOS.
     */
    private static boolean isYunOs() {
        try {
            String version = System.getProperty("ro.yunos.version");
            String vmName = System.getProperty("java.vm.name");
            return vmName != null && vmName.toLowerCase().contains("lemur") || version != null && version.trim().length() > 0;
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * The base APK path always comes first. When the VM is judged not multidex capable, dex.number
     * from the multidex preferences (default 1) gives the total dex count. Files named
     * <apk>.classesN.zip must then exist for every N from 2 up to that total. Example: base.apk
     * with dex.number 3 expects base.apk.classes2.zip and base.apk.classes3.zip, while the default
     * of 1 skips the loop.
     */
    public static List<String> getSourcePaths(Context context) throws PackageManager.NameNotFoundException, IOException {
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        File sourceApk = new File(applicationInfo.sourceDir);
        List<String> sourcePaths = new ArrayList<>();
        sourcePaths.add(applicationInfo.sourceDir);
        String extractedFilePrefix = sourceApk.getName() + ".classes";
        if (!isVmMultidexCapable()) {
            int totalDexNumber = getMultiDexPreferences(context).getInt("dex.number", 1);
            File dexDir = new File(applicationInfo.dataDir, secondaryDexDir);

            for(int secondaryNumber = 2; secondaryNumber <= totalDexNumber; ++secondaryNumber) {
                String fileName = extractedFilePrefix + secondaryNumber + ".zip";
                File extractedFile = new File(dexDir, fileName);
                if (extractedFile.isFile()) {
                    sourcePaths.add(extractedFile.getAbsolutePath());
                } else {
                    // A single missing secondary file fails the whole lookup instead of returning
                    // a partial list.
                    throw new IOException("Missing extracted secondary dex file '" + extractedFile.getPath() + "'");
                }
            }
        }

        // Split or InstantRun paths are added only for debuggable builds, after the base and
        // secondary entries.
        if (isDebuggable(context)) {
            sourcePaths.addAll(getInstantRunDexPaths(applicationInfo));
        }
        return sourcePaths;
    }
}

package com.common.mellera.unzip;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.common.mellera.utils.Constants;
import com.common.mellera.utils.MelleraConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the web apps bundled under assets/webapps: each is a folder, or a .zip of one, holding
 * webApp.json and the pages. A web app lands in <cache>/Mellera-cache/webapp_<h5packCode>; it is
 * copied again only when its versionCode differs from the one unpacked before (or when forced).
 */
public class AssetsH5ResourceManager implements IH5ResourceManager {

    public static final String ASSETS_DIR = "webapps";

    protected Context context() {
        return Utils.getApp();
    }

    /**
     * The names of the bundled web apps (folders or zips).
     */
    protected String[] list() throws IOException {
        String[] names = context().getAssets().list(ASSETS_DIR);
        java.util.LinkedHashSet<String> apps = new java.util.LinkedHashSet<>();
        if (names != null) {
            for (String name : names) {
                // some asset managers list nested entries ("demo/index.html"): keep the web app's own name
                apps.add(name.contains("/") ? name.substring(0, name.indexOf('/')) : name);
            }
        }
        return apps.toArray(new String[0]);
    }

    /**
     * Each file of one bundled web app, relative to its root, with its bytes.
     */
    protected void readAll(String name, FileSink sink) throws IOException {
        if (name.endsWith(".zip")) {
            try (ZipInputStream zip = new ZipInputStream(context().getAssets().open(ASSETS_DIR + "/" + name))) {
                readZip(zip, sink);
            }
        } else {
            readAssetDir(ASSETS_DIR + "/" + name, "", sink);
        }
    }

    private void readAssetDir(String assetPath, String relative, FileSink sink) throws IOException {
        String[] children = context().getAssets().list(assetPath);
        if (children == null || children.length == 0) {
            try (InputStream in = context().getAssets().open(assetPath)) {
                sink.accept(relative, readBytes(in));
            }
            return;
        }
        for (String child : children) {
            readAssetDir(assetPath + "/" + child, relative.isEmpty() ? child : relative + "/" + child, sink);
        }
    }

    protected static void readZip(ZipInputStream zip, FileSink sink) throws IOException {
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            if (!entry.isDirectory() && !entry.getName().contains("..")) {
                sink.accept(entry.getName(), readBytes(zip));
            }
        }
    }

    protected static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    protected interface FileSink {
        void accept(String path, byte[] bytes) throws IOException;
    }

    @Override
    public void unPackAllH5ResourcesAsync(final String files, final boolean force, final UnPackListener l) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<H5Pack> packs = new ArrayList<>();
                    for (String name : names(files)) {
                        H5Pack pack = unPackTheH5ResourceSync(name, force);
                        if (pack != null) {
                            packs.add(pack);
                            l.onUnpack(pack);
                        }
                    }
                    l.onUnpackAll(packs);
                } catch (IOException e) {
                    e.printStackTrace();
                    l.onUnpackFail();
                }
            }
        }).start();
    }

    @Override
    public void unPackAllH5ResourcesAsync(String files, UnPackListener l) {
        unPackAllH5ResourcesAsync(files, false, l);
    }

    @Override
    public void unPackTheH5ResourceAsync(final String file, final boolean force, final UnPackListener l) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    H5Pack pack = unPackTheH5ResourceSync(file, force);
                    if (pack == null) {
                        l.onUnpackFail();
                    } else {
                        l.onUnpack(pack);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    l.onUnpackFail();
                }
            }
        }).start();
    }

    @Override
    public void unPackTheH5ResourceAsync(String file, UnPackListener l) {
        unPackTheH5ResourceAsync(file, false, l);
    }

    /**
     * "" means every bundled web app; otherwise a comma-separated list of names.
     */
    private List<String> names(String files) throws IOException {
        return TextUtils.isEmpty(files) ? Arrays.asList(list()) : Arrays.asList(files.split(","));
    }

    @Override
    public ArrayList<H5Pack> unPackAllH5ResourcesSync(String files, boolean force) throws IOException {
        ArrayList<H5Pack> packs = new ArrayList<>();
        for (String name : names(files)) {
            H5Pack pack = unPackTheH5ResourceSync(name, force);
            if (pack != null) {
                packs.add(pack);
            }
        }
        return packs;
    }

    @Override
    public ArrayList<H5Pack> unPackAllH5ResourcesSync(String files) throws IOException {
        return unPackAllH5ResourcesSync(files, false);
    }

    @Override
    public H5Pack unPackTheH5ResourceSync(String file, boolean force) throws IOException {
        final List<String> paths = new ArrayList<>();
        final List<byte[]> contents = new ArrayList<>();
        readAll(file, new FileSink() {
            @Override
            public void accept(String path, byte[] bytes) {
                paths.add(path);
                contents.add(bytes);
            }
        });
        int jsonIndex = paths.indexOf(WebAppJsonParser.WEBAPP_JSON);
        if (jsonIndex < 0) {
            return null;
        }
        WebAppJson json = new WebAppJsonParser().parseWebAppEntryJson(
                new String(contents.get(jsonIndex), "UTF-8"));
        if (json == null) {
            return null;
        }
        String code = !TextUtils.isEmpty(json.h5packCode) ? json.h5packCode : json.appId;
        File target = new File(MelleraConfig.getCachePath(context()), Constants.WEBAPP_PATH_PREFIX + code);
        SharedPreferences sp = context().getSharedPreferences(H5ResourceManagerFactory.KEY_H5_RESOURCES, Context.MODE_PRIVATE);
        String versionKey = H5ResourceManagerFactory.KEY_VERSION_CODE + "_" + code;
        if (force || !target.isDirectory() || !TextUtils.equals(sp.getString(versionKey, null), json.versionCode)) {
            File temp = new File(target.getPath() + H5ResourceManagerFactory.FILE_TEMP);
            deleteAll(temp);
            for (int i = 0; i < paths.size(); i++) {
                File out = new File(temp, paths.get(i));
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    os.write(contents.get(i));
                }
            }
            deleteAll(target);
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            sp.edit().putString(versionKey, json.versionCode).apply();
        }
        return new H5Pack(target.getAbsolutePath(), json);
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    @Override
    public H5Pack unPackTheH5ResourceSync(String file) throws IOException {
        return unPackTheH5ResourceSync(file, false);
    }

    /**
     * No uni-app packages are bundled: the uni-app runtime is not part of this program.
     */
    @Override
    public ArrayList<H5Pack> unPackAllUniappResourcesSync(boolean force, String files) throws IOException {
        return new ArrayList<>();
    }
}

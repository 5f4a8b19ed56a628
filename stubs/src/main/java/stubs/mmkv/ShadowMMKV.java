// Stand-in for MMKV's native part (libmmkv): a Robolectric shadow keeping each MMKV file as a map, saved under MMKV's root folder.
package stubs.mmkv;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers the native methods of com.tencent.mmkv.MMKV: each mmap id is a key-value map that is
 * read from and written to a file in the root folder given to MMKV.initialize, so values last
 * across instances like the real files do.
 */
@Implements(className = "com.tencent.mmkv.MMKV", isInAndroidSdk = false)
public class ShadowMMKV {

    private static final Map<Long, String> ids = new HashMap<>();
    private static final Map<String, Long> handles = new HashMap<>();
    private static final Map<Long, LinkedHashMap<String, Object>> stores = new HashMap<>();
    private static String root;
    private static long nextHandle = 1;

    @RealObject
    private Object realMMKV;

    @Implementation
    protected static String doInitialize(String rootDir, String cacheDir,
            @ClassName("com.tencent.mmkv.MMKV$LibLoader") Object loader,
            @ClassName("com.tencent.mmkv.MMKVLogLevel") Object logLevel) {
        root = rootDir;
        new File(rootDir).mkdirs();
        try {
            java.lang.reflect.Field field = classOf().getDeclaredField("rootDir");
            field.setAccessible(true);
            field.set(null, rootDir);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rootDir;
    }

    private static Class<?> classOf() {
        try {
            return Class.forName("com.tencent.mmkv.MMKV");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath) {
        return open(mmapID, rootPath);
    }

    @Implementation
    protected static long getMMKVWithIDAndSize(String mmapID, int size, int mode, String cryptKey) {
        return open(mmapID, null);
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return open("mmkv.default", null);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    private static synchronized long open(String id, String rootPath) {
        String dir = rootPath != null ? rootPath : root;
        String key = dir + "/" + id;
        Long handle = handles.get(key);
        if (handle != null) {
            return handle;
        }
        long h = nextHandle++;
        handles.put(key, h);
        ids.put(h, key);
        stores.put(h, load(key));
        return h;
    }

    @SuppressWarnings("unchecked")
    private static LinkedHashMap<String, Object> load(String path) {
        File file = new File(path);
        if (file.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (LinkedHashMap<String, Object>) in.readObject();
            } catch (Exception e) {
                // an unreadable file starts empty, as a damaged MMKV file is discarded
            }
        }
        return new LinkedHashMap<>();
    }

    private static synchronized boolean put(long handle, String key, Object value) {
        LinkedHashMap<String, Object> store = stores.get(handle);
        if (store == null || key == null) {
            return false;
        }
        if (value == null) {
            store.remove(key);
        } else {
            store.put(key, value);
        }
        save(handle);
        return true;
    }

    private static void save(long handle) {
        String path = ids.get(handle);
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(stores.get(handle));
        } catch (Exception e) {
            // the values stay in memory even when the folder cannot be written
        }
    }

    private static synchronized Object get(long handle, String key) {
        LinkedHashMap<String, Object> store = stores.get(handle);
        return store == null ? null : store.get(key);
    }

    private long handle() {
        try {
            java.lang.reflect.Field field = classOf().getDeclaredField("nativeHandle");
            field.setAccessible(true);
            return field.getLong(realMMKV);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        Object v = get(handle, key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        Object v = get(handle, key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        Object v = get(handle, key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        Object v = get(handle, key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        Object v = get(handle, key);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        Object v = get(handle, key);
        return v instanceof String ? (String) v : defaultValue;
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        return put(handle, key, value);
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        Object v = get(handle, key);
        return v instanceof String[] ? (String[]) v : null;
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        return put(handle, key, value);
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        Object v = get(handle, key);
        return v instanceof byte[] ? (byte[]) v : null;
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        return get(handle, key) != null;
    }

    @Implementation
    protected long count(long handle) {
        synchronized (ShadowMMKV.class) {
            LinkedHashMap<String, Object> store = stores.get(handle);
            return store == null ? 0 : store.size();
        }
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        put(handle, key, null);
    }

    @Implementation
    protected String[] allKeys() {
        synchronized (ShadowMMKV.class) {
            LinkedHashMap<String, Object> store = stores.get(handle());
            return store == null ? new String[0] : store.keySet().toArray(new String[0]);
        }
    }

    @Implementation
    protected void removeValuesForKeys(String[] keys) {
        long handle = handle();
        for (String key : keys) {
            put(handle, key, null);
        }
    }

    @Implementation
    protected void clearAll() {
        long handle = handle();
        synchronized (ShadowMMKV.class) {
            LinkedHashMap<String, Object> store = stores.get(handle);
            if (store != null) {
                store.clear();
                save(handle);
            }
        }
    }

    @Implementation
    protected String mmapID() {
        String path = ids.get(handle());
        return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}

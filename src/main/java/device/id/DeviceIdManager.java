/*
 * Resolves a device id record once per process and keeps it in a static volatile field, with getId
 * as the entry point. initAndGetInfo computes it under the br.class lock through resolveCuid.
 * resolveCuid tries findInfo, which reads the stored record and then the legacy file, and falls
 * back to resolveInfo and then queryInfo. The chosen record goes to a single-worker executor that
 * persists it through storeInfo and finally calls idStore.d(). notifyListener, run after every
 * initAndGetInfo, posts the record to the static listener on that same executor, or clears the
 * listener when the record fails its checks.
 */
package device.id;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.mobstat.bl;
import com.baidu.mobstat.bq;
import com.baidu.mobstat.br;
import com.baidu.mobstat.bu;
import com.baidu.mobstat.bv;
import com.baidu.mobstat.bw;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DeviceIdManager {
    /**
     * Written only under the br.class lock but read without it; volatile lets the double-checked
     * read in initAndGetInfo see a fully published value.
     */
    public static volatile bw.a cachedInfo = null;
    public static volatile DeviceIdManager instance = null;

    public final Context appContext;
    /**
     * At most one worker and an unbounded queue, so save and notify tasks run one at a time in
     * submission order; with keep-alive 0, an idle worker exits and a new one starts for the next
     * task.
     */
    public Executor executor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    public bl stats;
    public bw idStore;
    public bv idFetcher;

    public static IdListener listener = null;
    public static boolean enabled = true;

    public DeviceIdManager(Context context) {
        this.appContext = context.getApplicationContext();
        stats = new bl();
        idStore = new bw(appContext, new bq(appContext), stats);
        idFetcher = new bv(appContext, stats);
    }

    public static DeviceIdManager getInstance(Context context) {
        // Shares the br.class lock with initAndGetInfo; the lock is reentrant, so the nested call
        // from there does not block. Only the first caller's context builds the instance.
        synchronized (br.class) {
            if (instance == null) {
                instance = new DeviceIdManager(context);
            }
            return instance;
        }
    }

    /**
     * The record is resolved once per process, but a null result is not cached, so the next call
     * tries again. notifyListener runs on every call, whether or not the record was already
     * cached.
     */
    public static bw.a initAndGetInfo(Context context) {
        if (cachedInfo == null) {
            synchronized (br.class) {
                if (cachedInfo == null) {
                    SystemClock.uptimeMillis();
                    cachedInfo = DeviceIdManager.getInstance(context).resolveCuid();
                    SystemClock.uptimeMillis();
                }
            }
        }
        DeviceIdManager.getInstance(context).notifyListener();
        return cachedInfo;
    }

    public static bw getIdStore(DeviceIdManager manager) {
        return manager.idStore;
    }

    public static void saveInfo(DeviceIdManager manager, bw.a info) {
        manager.storeInfo(info);
    }

    public static IdListener getListener() {
        return listener;
    }

    public static IdListener setListener(IdListener listener) {
        DeviceIdManager.listener = listener;
        return listener;
    }

    public final bw.a queryInfo(String elderImei) {
        return idStore.b(elderImei);
    }

    public final bw.a resolveInfo(String elderImei, String usedImei) {
        bw.a info = idStore.c(usedImei);
        if (info == null) {
            info = readLegacy(elderImei, usedImei);
        }
        return info;
    }

    /**
     * null gives false; otherwise d() must be true, and e() must be non-empty and differ from
     * bw.b().
     */
    public final boolean isValid(bw.a info) {
        if (info == null) {
            return false;
        }
        return info.d() && !TextUtils.isEmpty(info.e()) && !TextUtils.equals(info.e(), bw.b());
    }

    /**
     * Returns null when idFetcher finds no record or when the record's a field equals legacyImei;
     * otherwise returns the record converted by idStore.a.
     */
    public final bw.a readLegacy(String elderImei, String legacyImei) {
        br idRecord = idFetcher.a(elderImei);
        if (idRecord != null) {
            if (TextUtils.equals(legacyImei, idRecord.a)) {
                return null;
            }
            return idStore.a(idRecord);
        }
        return null;
    }

    /**
     * If findInfo's record passes isValid, its a() feeds resolveInfo, with queryInfo as the
     * fallback, and its k() is copied onto the result. Otherwise a null record is replaced by
     * resolveInfo(null, null) and then queryInfo(null), while a non-null invalid one is kept as
     * is. Either way the result is saved on the executor, whose task ends with idStore.d().
     */
    public final bw.a resolveCuid() {
        idStore.c();
        try {
            bw.a cuidV270Result = findInfo();
            if (isValid(cuidV270Result)) {
                String elderImei = cuidV270Result.a();
                bw.a resolved = resolveInfo(null, elderImei);
                if (resolved == null) {
                    resolved = queryInfo(null);
                }
                // If both lookups returned null, this throws NullPointerException, which the catch
                // below handles like any other failure.
                resolved.a(false);
                resolved.a(cuidV270Result.k());
                saveAsync(resolved);
                return resolved;
            }
            if (null == cuidV270Result) {
                cuidV270Result = resolveInfo(null, null);
            }
            if (null == cuidV270Result) {
                cuidV270Result = queryInfo(null);
            }
            saveAsync(cuidV270Result);
            return cuidV270Result;
        } catch (Throwable e) {
            // on success the save task releases the store instead
            idStore.d();
            throw e;
        }
    }

    /**
     * Synchronized on the instance, so submissions are serialized; the executor then runs them one
     * at a time.
     */
    public final synchronized void saveAsync(final bw.a cuidV270Info) {
        executor.execute(createSaveTask(cuidV270Info));
    }

    public final Runnable createSaveTask(final bw.a cuidV270Info) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    saveInfo(DeviceIdManager.this, cuidV270Info);
                } finally {
                    getIdStore(DeviceIdManager.this).d();
                }
            }
        };
    }

    /**
     * Reads cachedInfo once, so the check here and the task use the same record. A null record,
     * f() true or an empty g() clears the listener instead of calling it. The task checks again
     * because the listener may be cleared between submission and run, and it passes an empty
     * IdCallback.
     */
    public final void notifyListener() {
        final bw.a cuidV270Info = cachedInfo;
        if (listener == null) {
            return;
        }

        if (cuidV270Info == null || cuidV270Info.f() || TextUtils.isEmpty(cuidV270Info.g())) {
            listener = null;
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (getListener() == null) {
                    return;
                }
                if (cuidV270Info == null || cuidV270Info.f() || TextUtils.isEmpty(cuidV270Info.g())) {
                    setListener(null);
                    return;
                }
                getListener().onIdFetched(cuidV270Info.k(), cuidV270Info.g(), new IdCallback() {
                });
            }
        });
    }

    public final bw.a findInfo() {
        bw.a info = readCachedInfo();
        if (info == null) {
            info = readLegacyFile();
        }
        return info;
    }

    /**
     * Null throws NullPointerException; when called from the save task, its finally block still
     * calls idStore.d(). i() is read before h() may run.
     */
    public final void storeInfo(bw.a cuidV270Info) {

        if (cuidV270Info == null) {
            throw new NullPointerException("cuidV270Info should not be null");
        }
        br fetchedIdRecord = cuidV270Info.i();
        if (!cuidV270Info.d() || TextUtils.isEmpty(cuidV270Info.e())) {
            cuidV270Info.h();
        }
        idStore.a(cuidV270Info, true, false);
        idFetcher.a(fetchedIdRecord);
        idStore.a(cuidV270Info);
    }

    public final bw.a readCachedInfo() {
        return idStore.a();
    }

    /**
     * Returns null when libcuid.so is absent from the app's files directory or when br.b returns
     * null for its contents.
     */
    public final bw.a readLegacyFile() {
        File file = new File(appContext.getFilesDir(), "libcuid.so");
        if (file.exists()) {
            String idString = bu.a(file);
            br idRecord = br.b(idString);
            if (idRecord != null) {
                return idStore.a(idRecord);
            }
        }
        return null;
    }

    /**
     * Throws NullPointerException when no record could be resolved, since initAndGetInfo then
     * returns null.
     */
    public static String getId(Context context) {
        bw.a cuidV270Info = initAndGetInfo(context);
        return cuidV270Info.k();
    }

    public static interface IdListener {
        public void onIdFetched(String id, String extra, IdCallback callback);
    }

    public static interface IdCallback {
    }
}

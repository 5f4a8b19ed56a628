/*
 * Shares one writable SQLiteDatabase by reference counting. initializeInstance must run first and
 * keeps only the first helper it gets, and each openDatabase call must be paired with one release.
 */
package app.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按引用计数打开和关闭数据库的管理器
 */
@Deprecated
public class DbManager {
    public static DbManager instance;
    public static SQLiteOpenHelper openHelper;

    public AtomicInteger refCount = new AtomicInteger();
    public SQLiteDatabase database;

    public static synchronized DbManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DbManager.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        if (instance == null) {
            instance = new DbManager();
            openHelper = helper;
        }
    }

    public synchronized void release() {
        if (refCount.decrementAndGet() == 0) {
            database.close();
        }
    }

    public synchronized SQLiteDatabase openDatabase() {
        // Only the caller taking the count from 0 to 1 opens the database; later callers get the
        // same object until the last release closes it.
        if (refCount.incrementAndGet() == 1) {
            database = openHelper.getWritableDatabase();
        }
        return database;
    }
}

/*
 * Room database with one table of user operation entities, built once per process under a per-user
 * directory and shared through a static field.
 */
package com.os.soft.lztapp.userdb;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.os.soft.lztapp.userdb.dao.IUserOperationDao;

import com.os.soft.lztapp.bean.UserOperationsEntity;

import java.io.File;

@Database(entities = {UserOperationsEntity.class}, version = 1,exportSchema = false)
public abstract class LztUserDB  extends RoomDatabase {

    //定义变量
    public static volatile LztUserDB instance = null;

    public static void initDatabase(Context context,String uuid) {
        // Double-checked locking on the volatile field means only the first call builds the
        // database, and later calls keep it even if they pass another uuid.
        if (instance == null) {
            //保证线程在高并发的时候每次都是只有一个线程进入
            synchronized (LztUserDB.class) {
                if (instance == null) {
                    // getDatabasePath(uuid) is used as a directory, so the file ends up at that
                    // path followed by userInfo.db.
                    File dbFile = new File(context.getDatabasePath(uuid) + File.separator, "userInfo.db");
                    instance = Room.databaseBuilder(context.getApplicationContext(), LztUserDB.class, dbFile.getAbsolutePath()).fallbackToDestructiveMigration().build();
                }
            }
        }
    }


    /**
     * 数据库的获取
     */
    public static synchronized LztUserDB getInstance() {
        // Returns null until initDatabase has run.
        return instance;

    }

    //抽象函数
    public abstract IUserOperationDao userOperationsDao();

}

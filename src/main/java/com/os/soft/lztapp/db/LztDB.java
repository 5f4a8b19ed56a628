/*
 * Holds the app's single Room database at schema version 12, over seven entity tables, together
 * with the chain of hand-written migrations that brings an older on-device schema up to that
 * version. Callers get the shared instance through getInstance, which builds it lazily on first
 * use via initDatabase. The abstract accessors then hand out DAOs whose implementations Room
 * generates. Each migration covers exactly one version step, so a database still at version 1 runs
 * all eleven in order.
 */
package com.os.soft.lztapp.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.TableContactConfigs;
import com.os.soft.lztapp.bean.TableFavoriteEmoji;
import com.os.soft.lztapp.bean.TableNewFriends;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.app.BaseApplication;

import app.dao.ContactDao;
import app.dao.FavoriteEmojiDao;
import app.dao.GroupDao;
import app.dao.MessageDao;
import app.dao.UserDao;

/**
 * exportSchema is false, so Room writes no schema file. Raising version without adding a matching
 * Migration to the builder makes the destructive fallback drop and recreate the tables.
 */
@Database(entities = {MessageEntity.class, UserBean.class, TlkConfig.class, GroupInfo.class, TableNewFriends.class, TableContactConfigs.class, TableFavoriteEmoji.class}, version = 12, exportSchema = false)
public abstract class LztDB extends RoomDatabase {

    public static void initDatabase(Context context) {
        // Double-checked locking: this unsynchronized check skips the lock once the database
        // exists, and the volatile field makes the fully built instance visible to other threads.
        if (instance == null) {
            synchronized (LztDB.class) {
                // The second check stops two threads that both saw null from each building a
                // database.
                if (instance == null) {
                    // The application context keeps the singleton from holding an activity. Room
                    // chains the migrations whose versions lead from the stored version to 12.
                    // fallbackToDestructiveMigration applies only when no such chain exists, and
                    // then it drops all tables and their data.
                    instance = Room.databaseBuilder(context.getApplicationContext(), LztDB.class, "lzt.qxc")
                            .addMigrations(migration1To2)
                            .addMigrations(migration2To3)
                            .addMigrations(migration3To4)
                            .addMigrations(migration4To5)
                            .addMigrations(migration5To6)
                            .addMigrations(migration6To7)
                            .addMigrations(migration7To8)
                            .addMigrations(migration8To9)
                            .addMigrations(migration9To10)
                            .addMigrations(migration10To11)
                            .addMigrations(migration11To12)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
    }

    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite adds one column per ALTER TABLE, so each column needs its own statement.
            // Existing rows get NULL because no default is given.
            database.execSQL("ALTER TABLE messages ADD COLUMN ownerId TEXT");
            database.execSQL("ALTER TABLE tlk_config ADD COLUMN ownerId TEXT");
        }
    };

    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE sys_users ADD COLUMN orgUuid TEXT");
            database.execSQL("ALTER TABLE sys_users ADD COLUMN depUuid TEXT");
        }
    };

    public static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // A NOT NULL column added to a table with rows needs a DEFAULT or SQLite rejects the
            // ALTER, so existing messages start with sendState 0.
            database.execSQL("ALTER TABLE messages ADD COLUMN sendState INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE messages ADD COLUMN localPath TEXT");
            // The composite primary keys let the same self_to or config_key appear once per
            // ownerId. Column types and defaults must match the entity definitions, because Room
            // validates the schema after migrating.
            database.execSQL("CREATE TABLE newFriends (self_to TEXT NOT NULL DEFAULT '',ownerId TEXT NOT NULL DEFAULT '',toUid TEXT,status INTEGER NOT NULL DEFAULT 0,ts INTEGER NOT NULL DEFAULT 0,msgId TEXT, PRIMARY KEY(self_to,ownerId))");
            database.execSQL("CREATE TABLE contact_config (config_key TEXT NOT NULL DEFAULT '',ownerId TEXT NOT NULL DEFAULT '',value INTEGER NOT NULL DEFAULT 0,flag INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(config_key,ownerId))");
        }
    };

    public static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE groups ADD COLUMN enable INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE sys_users ADD COLUMN imActivation INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE contact_config ADD COLUMN valueStr TEXT DEFAULT NULL");
        }
    };
    public static final Migration migration6To7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE sys_users ADD COLUMN addAuth TEXT DEFAULT NULL");
        }
    };

    public static final Migration migration7To8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE tlk_config ADD COLUMN members TEXT DEFAULT NULL");
            database.execSQL("ALTER TABLE tlk_config ADD COLUMN chatType INTEGER DEFAULT NULL");
        }
    };
    public static final Migration migration8To9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // This step changes data, not the schema. It rewrites code 5006 to 5001 only on rows
            // whose fromUid equals that fixed sender id.
            database.execSQL("update messages set code = 5001 where code = 5006 and fromUid = 'SYSTEM-99999999'");
        }
    };

    public static final Migration migration9To10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // ts is NOT NULL with no DEFAULT, so every insert into favoriteEmoji must supply it.
            database.execSQL("CREATE TABLE favoriteEmoji (code TEXT NOT NULL, ownerId TEXT NOT NULL, pic TEXT, name TEXT, ts INTEGER NOT NULL, PRIMARY KEY(code, ownerId))");
        }
    };

    public static final Migration migration10To11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Every existing tlk_config row starts with atReadSeq 0.
            database.execSQL("ALTER TABLE tlk_config ADD COLUMN atReadSeq INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration migration11To12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE tlk_config ADD COLUMN draftMsg TEXT");
        }
    };

    // volatile is required for the double-checked locking in initDatabase.
    public static volatile LztDB instance;

    // Room generates these accessors. The returned type, not the method name, tells which DAO a
    // caller gets.
    public abstract ContactDao messageDao();

    public abstract FavoriteEmojiDao userDao();

    public abstract GroupDao tlkConfigDao();

    public abstract MessageDao groupInfoDao();

    public abstract UserDao newFriendsDao();

    // This method locks on the class, like initDatabase does, so a call here waits while another
    // thread is building the database. It passes BaseApplication.app as the context, so that field
    // must be set before the first call.
    public static synchronized LztDB getInstance() {
        if (instance == null) {
            initDatabase(BaseApplication.app);
        }
        return instance;
    }

}

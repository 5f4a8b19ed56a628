/*
 * The Room implementation of AppDatabase (what room-compiler writes for a Java database; the
 * database class here is Kotlin, so it is written out): it creates the tables of the seven
 * entities with the columns their DAOs read and write, and hands out the DAOs.
 */
package com.selnedex.common.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selnedex.common.business.message.db.MessageDao;
import com.selnedex.common.business.message.db.MessageDao_Impl;
import com.selnedex.common.database.dao.BroadcastDao;
import com.selnedex.common.database.dao.BroadcastDao_Impl;
import com.selnedex.common.database.dao.ChatDao;
import com.selnedex.common.database.dao.ChatDao_Impl;
import com.selnedex.common.database.dao.DraftDao;
import com.selnedex.common.database.dao.DraftDao_Impl;
import com.selnedex.common.database.dao.SearchHistoryDao;
import com.selnedex.common.database.dao.SearchHistoryDao_Impl;
import com.selnedex.common.database.dao.TopContactsDao;
import com.selnedex.common.database.dao.TopContactsDao_Impl;
import com.selnedex.common.database.dao.UserDao;
import com.selnedex.common.database.dao.UserDao_Impl;

import java.util.HashMap;

public final class AppDatabase_Impl extends AppDatabase {
    private static final String[] TABLES = {"draft", "top_contact", "search_history", "user", "result_broadcast", "chat", "DbMessage"};
    private static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS `draft` (`draft_id`, `user_id`, `event_type`, `event_location`, `event_time`, `forensics_record`, `forensics_type`, `event_description`, `event_level`, `event_name`, `longitude`, `latitude`, `create_time`, PRIMARY KEY(`draft_id`))",
            "CREATE TABLE IF NOT EXISTS `top_contact` (`user_id`, `account`, `name`, `pinyin`, `dept_code`, `dept_path`, `number`, `resId`, `phone_umber`, `display_number`, `type` TEXT, `login_type`, `status`, `group_call_auto_hang_up`, `group_two_way_call_auto_hang_up`, `send_message`, `call_audio`, `call_video`, `call_two_way_talk`, `call_phone`, `org_code`, `org_name`, `region_index_code`, `region_path`, `index_code`, `photo_url`, PRIMARY KEY(`user_id`,`resId`))",
            "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_name`, `location_detail`, `longitude`, `latitude`)",
            "CREATE TABLE IF NOT EXISTS `user` (`resId`, `account`, `deptCode`, `deptPath`, `employeePost`, `loginType`, `name`, `number`, `displayNumber`, `phoneNumber`, `status`, `type`, `thumbUrl`, `thumbPath`, `imgUrl`, `imgPath`, `personId`, `photoUrl`, `areaCode`, `busy`, `groupCallAutoHangUp`, `groupTwoWayCallAutoHangUp`, `sendMessage`, `callAudio`, `callVideo`, `callTwoWayTalk`, `callPhone`, `orgCode`, `orgName`, `regionIndexCode`, `regionPath`, `indexCode`, PRIMARY KEY(`resId`))",
            "CREATE TABLE IF NOT EXISTS `result_broadcast` (`broadcast_id`, `number`, `title`, `msg_data`, `msg_type`, `create_time`, `publisher_id`, `publisher_name`, `publisher_type`, `insert_time`, `is_read`, `user_id`, PRIMARY KEY(`broadcast_id`))",
            "CREATE TABLE IF NOT EXISTS `chat` (`session_id`, `owner_id`, `owner_number`, `chatType`, `members`, `target_name`, `target_id`, `target_number`, `topping`, `in_group`, `photo_url`, PRIMARY KEY(`session_id`))",
            "CREATE TABLE IF NOT EXISTS `DbMessage` (`uuid`, `sendUserID`, `type`, `time`, `sentStatus`, `sessionId`, `messageContent`, `sessionSeq`, `ext`, `fileName`, `displayName`, `size`, `localPath`, `remoteUrl`, `extra`, `duration`, `thumbBase64`, `thumbPath`, `cameraId`, `caller`, `finishType`, `callType`, `callDuration`, `unRead`, `member`, `newName`, `operator`, `newMember`, `loginUserId`, `longitude`, `latitude`, `jqwz`, `bjsj`, `bjxl`, `lxr`, `lxdh`, `shlx`, `cameraIndexCode`, `cameraName`, `expiryTime`, `thumbnail`, `withdrawStatus`, `unreadNumber`, PRIMARY KEY(`uuid`))"
    };

    private volatile ChatDao chatDao;
    private volatile TopContactsDao topContactsDao;
    private volatile MessageDao messageDao;
    private volatile UserDao userDao;
    private volatile BroadcastDao broadcastDao;
    private volatile DraftDao draftDao;
    private volatile SearchHistoryDao searchHistoryDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(20) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String sql : CREATE) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, delegate, "selnedex-app-database-20", "selnedex-app-database-20"))
                .build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        for (String table : TABLES) {
            db.execSQL("DELETE FROM `" + table + "`");
        }
    }

    @Override
    public ChatDao chatDao() {
        if (chatDao == null) {
            chatDao = new ChatDao_Impl(this);
        }
        return chatDao;
    }

    @Override
    public TopContactsDao topContactsDao() {
        if (topContactsDao == null) {
            topContactsDao = new TopContactsDao_Impl(this);
        }
        return topContactsDao;
    }

    @Override
    public MessageDao getMessageDao() {
        if (messageDao == null) {
            messageDao = new MessageDao_Impl(this);
        }
        return messageDao;
    }

    @Override
    public UserDao getUserDao() {
        if (userDao == null) {
            userDao = new UserDao_Impl(this);
        }
        return userDao;
    }

    @Override
    public BroadcastDao getBroadcastDao() {
        if (broadcastDao == null) {
            broadcastDao = new BroadcastDao_Impl(this);
        }
        return broadcastDao;
    }

    @Override
    public DraftDao getDraftDao() {
        if (draftDao == null) {
            draftDao = new DraftDao_Impl(this);
        }
        return draftDao;
    }

    @Override
    public SearchHistoryDao getSearchHistoryDao() {
        if (searchHistoryDao == null) {
            searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return searchHistoryDao;
    }
}

/*
 * Defines the app's single Room database, with seven entity tables at schema version 20 and no
 * exported schema. Room generates an implementation for each abstract accessor, so callers reach
 * the tables only through these DAOs. getInstance builds the database once per process, lazily and
 * under double-checked locking. It is built from the application context, and queries are allowed
 * on the main thread. Any version change without a migration drops and recreates every table.
 */
package com.selnedex.common.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.business.message.db.MessageDao
import com.selnedex.common.database.dao.BroadcastDao
import com.selnedex.common.database.dao.ChatDao
import com.selnedex.common.database.dao.DraftDao
import com.selnedex.common.database.dao.SearchHistoryDao
import com.selnedex.common.database.dao.TopContactsDao
import com.selnedex.common.database.dao.UserDao
import com.selnedex.common.database.table.Chat
import com.selnedex.common.database.table.Draft
import com.selnedex.common.database.table.SearchHistory
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.network.rsp.FullBroadcastListRsp.ResultBroadCastQueryDTO.ResultBroadCastBasicInfoQueryDTO

/**
 * <pre>
 * desc   : 消息数据库
</pre> *
 */
@Database(
    entities = [TopContacts::class, Chat::class, DbMessage::class, User::class, ResultBroadCastBasicInfoQueryDTO::class, Draft::class, SearchHistory::class],
    version = 20,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    //每个dao必须写一个抽象方法
    abstract fun chatDao(): ChatDao

    abstract fun topContactsDao(): TopContactsDao

    abstract val messageDao: MessageDao

    abstract val userDao: UserDao

    abstract val broadcastDao: BroadcastDao

    abstract val draftDao: DraftDao

    abstract val searchHistoryDao: SearchHistoryDao

    companion object {
        /**
         * Volatile makes a write from one thread visible to another thread's unlocked null check
         * at the start of getInstance.
         */
        @Volatile
        private var appDataBase: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            if (appDataBase == null) {
                synchronized(AppDatabase::class.java) {
                    // Checked again under the lock, so two threads that both saw null still build
                    // only one database.
                    if (appDataBase == null) {
                        appDataBase = Room.databaseBuilder(
                            context.applicationContext,
                            AppDatabase::class.java, "X_MESSAGE_DB_X"
                        )
                            .allowMainThreadQueries() //允许在主线程执行
                            .fallbackToDestructiveMigration() //迁移数据库如果发生错误，将会重新创建数据库，而不是发生崩溃。(无数据)
                            .build()
                    }
                }
            }
            // Not null here, because it was either set above or set on an earlier call.
            return appDataBase!!
        }
    }
}

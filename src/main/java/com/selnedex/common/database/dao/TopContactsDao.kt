/*
 * Holds a user's pinned contacts and devices in top_contact, with queries scoped by user_id. Type
 * 8080 rows form a subset that has its own read and clear calls.
 */
package com.selnedex.common.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selnedex.common.database.table.TopContacts
import io.reactivex.Observable

/**
 * <pre>
 * desc   : Dao 对象 用来表示 主要进行对数据库的操作（增删改查）
</pre> *
 */
@Dao
interface TopContactsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(contact: TopContacts)

    @Delete
    fun delete(contact: TopContacts)

    /**
     * Emits the match count, so a value above zero means resId is already saved for the user.
     */
    @Query("select count(*) from top_contact where user_id = :userId and resId = :resId")
    fun isContact(userId: String, resId: String): Observable<Int>

    /**
     * Returns all of the user's rows, whatever their type, sorted by the pinyin column.
     */
    @Query("select * from top_contact where user_id = :userId order by pinyin")
    fun getCollectionUserAndDevice(userId: String): Observable<MutableList<TopContacts>>

    @Query("select * from top_contact where user_id = :userId and type = 8080 order by pinyin")
    fun getMyContacts(userId: String):Observable<List<TopContacts>>

    /**
     * Removes type 8080 rows for every user, not only the current one.
     */
    @Query("delete from top_contact where type = 8080")
    fun clearTopContacts(): Unit

    /**
     * The 1=1 condition matches every row, so the whole table is emptied.
     */
    @Query("delete from top_contact where 1=1")
    fun clear()
}

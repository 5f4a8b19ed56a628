/*
 * Gives Room's read and write operations on the DbMessage table. Most reads filter by sessionId
 * and loginUserId and sort by sessionSeq, so callers page through one session's messages by
 * sequence number.
 */
package com.selnedex.common.business.message.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Observable

@Dao
interface MessageDao {
    /**
     * If a row with the same primary key already exists, it is replaced instead of the insert
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addMessage(message: DbMessage?)

    @Update
    fun updateMessage(message: DbMessage?): Int

    @Query("SELECT * FROM DbMessage where uuid=:uid")
    fun getMessageByUid(uid:String?) : DbMessage?

    @Query("DELETE FROM DbMessage")
    fun deleteAll()

    @Query("delete from DbMessage where uuid=:uuid")
    fun deleteMessageByUuid(uuid: String)

    @Query("delete from DbMessage where sessionId = :sessionId")
    fun clearMessage(sessionId: String)

    /**
     * Clears the unRead flag on every message in the session, while setP2PChatMessageRead below
     * clears the unreadNumber column.
     */
    @Query("update DbMessage set unRead=0 where sessionId = :sessionId")
    fun setAllMessageRead(sessionId: String)

    @Query("update DbMessage set unreadNumber=0 where sessionId = :sessionId")
    fun setP2PChatMessageRead(sessionId: String)

    /**
     * Returns a window that includes messageSeq itself. For example, messageSeq 100 gives
     * sessionSeq 50 through 100, in ascending order.
     */
    @Query("SELECT * FROM DbMessage where sessionId=:sessionId AND loginUserId=:userId AND sessionSeq <= :messageSeq AND sessionSeq >= :messageSeq-50 ORDER BY sessionSeq ASC")
    fun getIMessageBySession(sessionId:String, messageSeq: Double,userId: String): MutableList<DbMessage>

    /**
     * Works like getIMessageBySession but leaves out messageSeq. For example, 100 gives 50 through
     * 99, which loads the older page before a message already shown.
     */
    @Query("SELECT * FROM DbMessage where sessionId=:sessionId AND loginUserId=:userId AND sessionSeq < :messageSeq AND sessionSeq >= :messageSeq-50 ORDER BY sessionSeq ASC")
    fun getOMessageBySession(sessionId:String, messageSeq: Double,userId: String): MutableList<DbMessage>


    /**
     * Returns everything from messageSeq minus 5 up to the newest message, with no upper bound.
     * For example, 100 gives 95 onward.
     */
    @Query("SELECT * FROM DbMessage where sessionId=:sessionId AND loginUserId=:userId AND sessionSeq >= :messageSeq-5 ORDER BY sessionSeq ASC")
    fun locationMessageRecord(sessionId:String, messageSeq: Double,userId: String): MutableList<DbMessage>

    /**
     * Returns the highest sessionSeq stored for this session and user.
     */
    @Query("SELECT sessionSeq FROM DbMessage where sessionId=:sessionId AND loginUserId=:userId ORDER BY sessionSeq DESC LIMIT 1")
    fun getLastSeqBySession(sessionId:String,userId: String): Double

    /**
     * Returns only messages whose type column exactly equals the given value, oldest sequence
     * first.
     */
    @Query("SELECT * FROM DbMessage where type=:type AND loginUserId=:userId and sessionId=:sessionId ORDER BY sessionSeq ASC")
    fun queryMsgByType(type: String,userId: String,sessionId:String): List<DbMessage>

    //搜索聊天文本内容
    @Query("SELECT * FROM DbMessage where type='txt' AND sessionId = :sessionId AND messageContent like '%' || :keyword || '%' ORDER BY time LIMIT 100")
    fun searchMsgByKey(sessionId: String,keyword: String): Observable<List<DbMessage>>
}

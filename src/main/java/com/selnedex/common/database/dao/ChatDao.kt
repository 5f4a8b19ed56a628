/*
 * Manages the chat table and builds the recent-chat list by joining chats with their messages in
 * DbMessage.
 */
package com.selnedex.common.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.selnedex.common.database.bean.RecentMsgListBean
import com.selnedex.common.database.table.Chat
import io.reactivex.Observable

@Dao
interface ChatDao {
    /**
     * An existing chat with the same primary key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chat: Chat)

    @Update
    fun updateChat(chat: Chat)

    /**
     * Returns null when no chat has this session id.
     */
    @Query("select * from chat where session_id = :sessionId")
    fun queryChatBySessionId(sessionId: String): Chat?

    @Query("DELETE FROM chat where session_id=:sessionId")
    fun deleteBySessionId(sessionId: String): Unit

    @Query("DELETE FROM chat")
    fun deleteAll(): Unit

    /**
     * Inner-joins each of the user's chats to its messages and groups them per session. Because
     * max(sessionSeq) is the only aggregate, SQLite takes the bare columns from the row with the
     * highest sessionSeq, which is that session's latest message. A chat with no messages never
     * appears. Rows sort by topping, then by message time, both descending. The Observable emits
     * again whenever chat or DbMessage changes.
     */
    @Query("select max(msg.sessionSeq),c.*,msg.*, msg.uuid as msgId from chat c,DbMessage msg where c.session_id = msg.sessionId and c.owner_id =:userId group by c.session_id order by c.topping desc,msg.time desc")
    fun queryRecentChat(userId : String):Observable<List<RecentMsgListBean>>

    /**
     * Returns the number of matching rows, so any nonzero value means the chat exists for this
     * owner.
     */
    @Query("select count(*) from chat where session_id = :sessionId and owner_id =:userId")
    fun isChatExistBySessionId(sessionId : String, userId:String):Int

    /**
     * Matches on session id alone, without filtering by owner.
     */
    @Query("select target_name from chat where session_id=:sessionId")
    fun queryGroupNameBySessionId(sessionId:String):String
}

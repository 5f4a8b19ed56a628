/*
 * Reads and writes the result_broadcast table, whose rows are ResultBroadCastBasicInfoQueryDTO
 * objects. Update and delete match rows by the entity's primary key.
 */
package com.selnedex.common.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.selnedex.common.network.rsp.FullBroadcastListRsp.ResultBroadCastQueryDTO.ResultBroadCastBasicInfoQueryDTO

/**
 * <pre>
 * desc   : Dao 对象 用来表示 主要进行对数据库的操作（增删改查）
</pre> *
 */
@Dao
interface BroadcastDao {
    /**
     * A row with the same primary key is replaced instead of raising a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: ResultBroadCastBasicInfoQueryDTO)

    @Update
    fun update(info: ResultBroadCastBasicInfoQueryDTO)

    @Delete
    fun delete(info: ResultBroadCastBasicInfoQueryDTO)


    /**
     * Returns a single object for the user, not a list.
     */
    @Query("select * from result_broadcast where user_id = :userId")
    fun selectAll(userId: String): ResultBroadCastBasicInfoQueryDTO

    /**
     * Deletes every row, whatever its user.
     */
    @Query("DELETE from result_broadcast")
    fun deleteAll()
}

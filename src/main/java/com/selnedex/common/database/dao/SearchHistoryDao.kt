/*
 * Keeps search history. New entries are inserted, only the latest ten are read back, and older
 * entries are never pruned.
 */
package com.selnedex.common.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selnedex.common.database.table.SearchHistory
import io.reactivex.Observable

@Dao
interface SearchHistoryDao {
    @Query("delete from search_history")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(history: SearchHistory)

    /**
     * Takes the ten rows with the highest id, highest first, and emits again on every table
     * change.
     */
    @Query("select * from search_history ORDER BY id DESC limit 10")
    fun selectTenHistory(): Observable<List<SearchHistory>>

}

/*
 * Stores message drafts in the draft table. Each draft is keyed by draft_id, and a user's drafts
 * can be watched as a live list.
 */
package com.selnedex.common.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.selnedex.common.database.table.Draft
import io.reactivex.Observable

@Dao
interface DraftDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(draft: Draft)

    @Update
    fun updateDraft(draft: Draft)

    @Delete
    fun delete(draft: Draft)

    @Query("select * from draft where draft_id = :draftId")
    fun selectById(draftId: String): Draft

    /**
     * Deletes by id, so no entity instance is needed.
     */
    @Query("delete from draft where draft_id = :draftId")
    fun deleteByDraftId(draftId: String)

    /**
     * Emits the user's drafts and emits again after each change to the draft table.
     */
    @Query("select * from draft where user_id = :userId")
    fun selectAllByUserId(userId:String):Observable<List<Draft>>
}

/*
 * Shared Room DAO operations for any entity type; inserts replace an existing row that has the
 * same key instead of failing.
 */
package com.mellera.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BaseDao<T> {

    /**
     * Room's REPLACE strategy removes the conflicting row and then inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertItem(T t);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertItems(List<T> list);

    @Update
    void updateItem(T t);

    @Delete
    void deleteItem(T t);

}

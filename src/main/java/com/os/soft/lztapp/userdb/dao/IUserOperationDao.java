/*
 * Room data access for the user_operation table: insert or replace one row, delete every row whose
 * id is at or below a bound, and read up to a given number of rows, all returned as deferred Rx
 * types.
 */
package com.os.soft.lztapp.userdb.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.os.soft.lztapp.bean.UserOperationsEntity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface IUserOperationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertOperation(UserOperationsEntity operations);

    @Query("delete from user_operation where id <= :id")
    Completable deleteOperations(long id);

    @Query("select * from user_operation limit :limit")
    Single<List<UserOperationsEntity>> getOperations(int limit);
}

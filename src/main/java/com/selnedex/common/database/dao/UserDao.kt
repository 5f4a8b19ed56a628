/*
 * Caches user records in the user table. Lookups go by number, resId or account, and there are
 * three insert overloads.
 */
package com.selnedex.common.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.selnedex.common.database.table.User

/**
 * <pre>
 * desc   : Dao 对象 用来表示 主要进行对数据库的操作（增删改查）
</pre> *
 */
@Dao
interface UserDao {
    /**
     * This overload and the List and MutableList overloads below all replace any row with the same
     * primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg users: User)

    /**
     * Returns only the first row when several users share a number; queryUsersByNumber returns
     * them all.
     */
    @Query("select * from user where number=:number")
    fun queryUserByNumber(number : String):User?

    @Query("select * from user where resId=:id")
    fun queryUserById(id : String):User?

    @Query("select * from user where number=:number")
    fun queryUsersByNumber(number : String):List<User>?

    @Query("select count(*) from user")
    fun queryUserTotal():Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(users: List<User>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(users: MutableList<User>)

    @Update
    fun update(user: User)

    /**
     * Returns null when no user has this account.
     */
    @Query("select * from user where account = :account")
    fun queryUserByAccount(account: String):User?

    @Query("delete FROM user")
    fun deleteAll():Unit

}

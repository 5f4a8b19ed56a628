/*
 * Declares Room access to the `sys_users` table for UserBean rows. Insert and update both replace
 * on conflict, and the lookup matches personUuid against the given id, each returned as a deferred
 * RxJava type.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.os.soft.lztapp.bean.UserBean;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

@Dao
public interface UserDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Completable insertUser(UserBean userBean);

  @Update(onConflict = OnConflictStrategy.REPLACE)
  Completable updateUser(UserBean userBean);

  @Query("select * from sys_users where personUuid = :userId")
  Single<UserBean> findUser(String userId);
}

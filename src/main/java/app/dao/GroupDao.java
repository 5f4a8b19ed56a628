/*
 * Room access to stored GroupInfo rows keyed by uid: a one-time lookup and an observing one, an
 * insert that replaces a clashing row, a delete, and an update setting the enable column to 1.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.os.soft.lztapp.bean.GroupInfo;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

@Dao
public interface GroupDao {
    @Query("select * from groups where uid = :uid")
    Single<GroupInfo> getGroup(String uid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertGroup(GroupInfo group);

    @Query("delete from groups where uid = :uid")
    Completable deleteGroup(String uid);

    @Query("update groups set enable = 1 where uid = :uid")
    Completable enableGroup(String uid);

    @Query("select * from groups where uid = :uid")
    Flowable<GroupInfo> observeGroup(String uid);
}

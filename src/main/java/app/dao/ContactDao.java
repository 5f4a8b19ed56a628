/*
 * Declares the Room queries for an owner's new-friend requests and for per-owner settings kept as
 * keyed rows in contact_config, such as the sync key, the device id and the newFriendMaxTs
 * threshold. Reads are scoped by ownerId. Inserts replace any row that clashes on the table's key
 * instead of failing.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.os.soft.lztapp.bean.TableContactConfigs;
import com.os.soft.lztapp.bean.TableNewFriends;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface ContactDao {
    /**
     * Counts status-1 requests with ts above newFriendMaxTs, treating a missing setting as 0, and
     * emits again when either table changes.
     */
    @Query("select count(1) from newFriends where ts > coalesce((select value from contact_config where config_key = 'newFriendMaxTs' and ownerId=:ownerId),0) and status == 1 and ownerId=:ownerId")
    Flowable<Integer> countNewFriends(String ownerId);

    @Query("select value from contact_config where config_key = 'sync_key' and ownerId=:ownerId")
    Single<Long> getSyncKey(String ownerId);

    @Query("select * from newFriends where ownerId=:ownerId order by ts desc limit 100")
    Flowable<List<TableNewFriends>> getNewFriends(String ownerId);

    @Query("select max(ts) from newFriends where ownerId=:ownerId")
    Single<Long> getMaxNewFriendTs(String ownerId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable replaceContactConfig(TableContactConfigs tableContactConfigs);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertNewFriend(TableNewFriends newFriend);

    /**
     * Matches on self_to alone with no ownerId filter, so rows of every owner with that self_to
     * are removed.
     */
    @Query("delete from newFriends where self_to=:selfTo")
    Completable deleteNewFriends(String selfTo);

    /**
     * Blocking call that returns null when the owner has no deviceID row.
     */
    @Query("select valueStr from contact_config where config_key = 'deviceID' and ownerId=:ownerId")
    String getDeviceId(String ownerId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertContactConfig(TableContactConfigs tableContactConfigs);
}

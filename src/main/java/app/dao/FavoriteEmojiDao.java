/*
 * Room access to an owner's favourite emojis: a newest-first read capped by a caller-given limit,
 * and an insert that replaces any row clashing on the table's key.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.os.soft.lztapp.bean.TableFavoriteEmoji;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface FavoriteEmojiDao {

    @Query("select * from favoriteEmoji where ownerId=:ownerId order by ts desc limit :limit")
    Single<List<TableFavoriteEmoji>> getFavoriteEmojis(String ownerId, int limit);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertFavoriteEmoji(TableFavoriteEmoji emoji);
}

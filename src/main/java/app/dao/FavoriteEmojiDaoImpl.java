/*
 * Implements FavoriteEmojiDao on a Room database. The insert binds a TableFavoriteEmoji into a
 * reusable INSERT OR REPLACE statement inside a transaction. The read binds owner and limit into a
 * pooled query and maps each row back to an object. Both return lazy Rx types that work only when
 * subscribed, once per subscription.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.os.soft.lztapp.bean.TableFavoriteEmoji;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavoriteEmojiDaoImpl implements FavoriteEmojiDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<TableFavoriteEmoji> favoriteEmojiInsertionAdapter;

  public FavoriteEmojiDaoImpl(RoomDatabase database) {
    this.database = database;
    // The column order in createQuery sets bind indexes 1 to 5: code, ownerId, pic and name may
    // bind NULL, while ts always binds a number.
    this.favoriteEmojiInsertionAdapter = new EntityInsertionAdapter<TableFavoriteEmoji>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `favoriteEmoji` (`code`,`ownerId`,`pic`,`name`,`ts`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TableFavoriteEmoji value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwnerId());
        }
        if (value.getPic() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPic());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getTs());
      }
    };
  }

  /**
   * Empty because every column maps straight to a String or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insertFavoriteEmoji(final TableFavoriteEmoji emoji) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        database.beginTransaction();
        try {
          favoriteEmojiInsertionAdapter.insert(emoji);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<TableFavoriteEmoji>> getFavoriteEmojis(final String ownerId, final int limit) {
    // Rows come newest first by ts. Example: with 30 stored emojis and limit 20, the 20 most
    // recent are returned and the 10 oldest are left out.
    final String _sql = "select * from favoriteEmoji where ownerId=? order by ts desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null ownerId binds NULL, which matches no row, so the list comes back empty.
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    // limit is bound as a number: 0 returns no rows, and a negative value removes the cap in
    // SQLite.
    _statement.bindLong(_argIndex, limit);
    // Unlike the Single queries in ContactDaoImpl, this one does not error on no rows; it emits an
    // empty list.
    return RxRoom.createSingle(new Callable<List<TableFavoriteEmoji>>() {
      @Override
      public List<TableFavoriteEmoji> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are resolved by name once before the loop, so the select * column order does
          // not matter; a missing column throws here.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final List<TableFavoriteEmoji> _result = new ArrayList<TableFavoriteEmoji>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TableFavoriteEmoji _item;
            _item = new TableFavoriteEmoji();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _item.setOwnerId(_tmpOwnerId);
            final String _tmpPic;
            if (_cursor.isNull(_cursorIndexOfPic)) {
              _tmpPic = null;
            } else {
              _tmpPic = _cursor.getString(_cursorIndexOfPic);
            }
            _item.setPic(_tmpPic);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final long _tmpTs;
            _tmpTs = _cursor.getLong(_cursorIndexOfTs);
            _item.setTs(_tmpTs);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this callable is collected, which keeps it
      // bound for as long as the Single may run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}

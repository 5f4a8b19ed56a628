/*
 * Implements ContactDao on a Room database. Each query binds its arguments into a pooled
 * RoomSQLiteQuery and maps the cursor back to a number, string or TableNewFriends list. Writes go
 * through reusable insert adapters or a shared delete statement inside a transaction. Flowable
 * reads run again whenever their listed tables change, and Single and Completable methods run once
 * per subscription. getDeviceId runs at once on the calling thread, and every method uses the one
 * database given to the constructor.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.os.soft.lztapp.bean.TableContactConfigs;
import com.os.soft.lztapp.bean.TableNewFriends;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ContactDaoImpl implements ContactDao {
  /**
   * Every adapter, statement and query below runs on this database and its transactions.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<TableNewFriends> newFriendsInsertionAdapter;

  public final EntityInsertionAdapter<TableContactConfigs> contactConfigInsertionAdapter;

  /**
   * Compiled once and reused by deleteNewFriends, which must acquire it before binding and release
   * it after each use.
   */
  public final SharedSQLiteStatement deleteNewFriendsStatement;

  public ContactDaoImpl(RoomDatabase database) {
    this.database = database;
    // INSERT OR REPLACE means a row clashing on the table's key overwrites the stored one instead
    // of raising a constraint error.
    this.newFriendsInsertionAdapter = new EntityInsertionAdapter<TableNewFriends>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 6 in bind below, so changing one without
        // the other writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `newFriends` (`self_to`,`ownerId`,`toUid`,`status`,`ts`,`msgId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TableNewFriends value) {
        // Nullable strings bind SQL NULL, while status and ts are primitives and always bind a
        // number.
        if (value.getSelf_to() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSelf_to());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwnerId());
        }
        if (value.getToUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToUid());
        }
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.getTs());
        if (value.getMsgId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMsgId());
        }
      }
    };
    this.contactConfigInsertionAdapter = new EntityInsertionAdapter<TableContactConfigs>(database) {
      @Override
      public String createQuery() {
        // Indexes 1 to 5 in bind follow this column list: value and flag always bind numbers, and
        // config_key, ownerId and valueStr may bind NULL.
        return "INSERT OR REPLACE INTO `contact_config` (`config_key`,`ownerId`,`value`,`valueStr`,`flag`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TableContactConfigs value) {
        if (value.getConfig_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConfig_key());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwnerId());
        }
        stmt.bindLong(3, value.getValue());
        if (value.getValueStr() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValueStr());
        }
        stmt.bindLong(5, value.getFlag());
      }
    };
    this.deleteNewFriendsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The one placeholder is bound on each call to deleteNewFriends.
        final String _query = "delete from newFriends where self_to=?";
        return _query;
      }
    };
  }

  /**
   * Empty because every column maps straight to a String, int or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flowable<Integer> countNewFriends(final String ownerId) {
    // ownerId appears in both the subquery and the outer filter, so it is bound at positions 1 and
    // 2. coalesce turns a missing newFriendMaxTs row into 0, so then every status-1 row counts.
    // Example: newFriendMaxTs 1000 with rows at ts 900 and 1200 with status 1 and ts 1500 with
    // status 0 gives 1.
    final String _sql = "select count(1) from newFriends where ts > coalesce((select value from contact_config where config_key = 'newFriendMaxTs' and ownerId=?),0) and status == 1 and ownerId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null ownerId binds NULL, and ownerId = NULL is never true in SQL, so the count comes out
    // 0.
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // Watching both tables means the count is recomputed when a request arrives and also when
    // newFriendMaxTs is rewritten.
    return RxRoom.createFlowable(database, false, new String[]{"newFriends","contact_config"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // count always yields exactly one row, so the value read is a number even when nothing
        // matches.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement goes back only when this callable is collected, because the Flowable
      // may run call again after every table change.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Long> getSyncKey(final String ownerId) {
    // A missing row and a NULL value both end up as null below and become an
    // EmptyResultSetException, so subscribers get an error rather than a default key.
    final String _sql = "select value from contact_config where config_key = 'sync_key' and ownerId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // Unlike the Flowables, this query runs once per subscription and watches no table.
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // Example: with no sync_key row for the owner, moveToFirst fails, _result stays null and
          // the Single errors.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TableNewFriends>> getNewFriends(final String ownerId) {
    // Emits at most the 100 newest rows by ts; older rows stay stored but are never emitted.
    final String _sql = "select * from newFriends where ownerId=? order by ts desc limit 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // Only newFriends is watched, so a change to contact_config does not re-emit this list.
    return RxRoom.createFlowable(database, false, new String[]{"newFriends"}, new Callable<List<TableNewFriends>>() {
      @Override
      public List<TableNewFriends> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are looked up by name once, which keeps the loop independent of the column
          // order of select *; a missing column throws here.
          final int _cursorIndexOfSelfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "self_to");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
          // Presized from the row count, which the limit keeps at 100 or fewer.
          final List<TableNewFriends> _result = new ArrayList<TableNewFriends>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TableNewFriends _item;
            _item = new TableNewFriends();
            final String _tmpSelf_to;
            if (_cursor.isNull(_cursorIndexOfSelfTo)) {
              _tmpSelf_to = null;
            } else {
              _tmpSelf_to = _cursor.getString(_cursorIndexOfSelfTo);
            }
            _item.setSelf_to(_tmpSelf_to);
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _item.setOwnerId(_tmpOwnerId);
            final String _tmpToUid;
            if (_cursor.isNull(_cursorIndexOfToUid)) {
              _tmpToUid = null;
            } else {
              _tmpToUid = _cursor.getString(_cursorIndexOfToUid);
            }
            _item.setToUid(_tmpToUid);
            // status and ts are read as primitives without a null check, unlike the string
            // columns.
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final long _tmpTs;
            _tmpTs = _cursor.getLong(_cursorIndexOfTs);
            _item.setTs(_tmpTs);
            final String _tmpMsgId;
            if (_cursor.isNull(_cursorIndexOfMsgId)) {
              _tmpMsgId = null;
            } else {
              _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
            }
            _item.setMsgId(_tmpMsgId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable insertContactConfig(final TableContactConfigs tableContactConfigs) {
    // fromCallable defers the insert until subscription, and each subscription performs it again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back before the Completable errors.
        database.beginTransaction();
        try {
          contactConfigInsertionAdapter.insert(tableContactConfigs);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public String getDeviceId(final String ownerId) {
    final String _sql = "select valueStr from contact_config where config_key = 'deviceID' and ownerId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // Fails if called while a suspending transaction is open, since this method blocks the calling
    // thread.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      // Returns null both when the owner has no deviceID row and when its valueStr is NULL, so
      // callers cannot tell the two apart.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here at once because, unlike the Rx queries, nothing runs this statement again.
      _statement.release();
    }
  }

  @Override
  public Completable deleteNewFriends(final String selfTo) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is bound before the transaction and released in finally even when
        // the delete throws, leaving it free for the next call.
        final SupportSQLiteStatement _stmt = deleteNewFriendsStatement.acquire();
        int _argIndex = 1;
        // A null selfTo binds NULL, which matches no row, so nothing is deleted.
        if (selfTo == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, selfTo);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          deleteNewFriendsStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable insertNewFriend(final TableNewFriends newFriend) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // A second insert with the same key overwrites the first row rather than failing.
          newFriendsInsertionAdapter.insert(newFriend);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable replaceContactConfig(final TableContactConfigs tableContactConfigs) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // Uses the same adapter and INSERT OR REPLACE statement as insertContactConfig, so the
          // two methods write identically.
          contactConfigInsertionAdapter.insert(tableContactConfigs);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long> getMaxNewFriendTs(final String ownerId) {
    // max over no rows still returns one row holding NULL, so an owner with no requests gets
    // EmptyResultSetException rather than 0.
    final String _sql = "select max(ts) from newFriends where ownerId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}

/*
 * Implements GroupDao over a Room database, mapping each row of the `groups` table to a GroupInfo
 * with seven columns. Inserts, deletes by uid and enabling by uid are wrapped in Completables that
 * run their SQL inside a transaction only when subscribed. The read methods bind the uid up front
 * and defer the cursor work to a callable. The constructor builds one insertion adapter and two
 * shared statements, which every later call reuses through acquire and release. getGroup yields
 * one row or fails when none matches, while observeGroup re-runs its query whenever the `groups`
 * table changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.os.soft.lztapp.bean.GroupInfo;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDaoImpl implements GroupDao {
  // Database that every statement and transaction goes through; it is passed to the adapter and to
  // both shared statements so they compile against it.
  public final RoomDatabase __db;

  // Binds a GroupInfo's seven fields into the insert; because of OR REPLACE, a row colliding with
  // an existing one on a key or unique column replaces it instead of failing.
  public final EntityInsertionAdapter<GroupInfo> __insertionAdapterOfGroupInfo;

  // Compiled statement reused across calls; each acquire must be matched by a release so that the
  // next call can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteGroup;

  public final SharedSQLiteStatement __preparedStmtOfEnableGroup;

  public GroupDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupInfo = new EntityInsertionAdapter<GroupInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 7 used in bind below.
        return "INSERT OR REPLACE INTO `groups` (`uid`,`props`,`owner`,`mprops`,`members`,`flag`,`enable`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GroupInfo entity) {
        // Nullable string fields bind SQL NULL instead of passing null to bindString.
        if (entity.uid == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.uid);
        }
        if (entity.props == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.props);
        }
        if (entity.owner == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.owner);
        }
        if (entity.mprops == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.mprops);
        }
        if (entity.members == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.members);
        }
        // flag and enable are primitives, so they are always bound as integers and never as NULL.
        statement.bindLong(6, entity.flag);
        statement.bindLong(7, entity.enable);
      }
    };
    this.__preparedStmtOfDeleteGroup = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from groups where uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfEnableGroup = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update groups set enable = 1 where uid = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insertGroup(final GroupInfo group) {
    // Nothing touches the database until the Completable is subscribed, and each subscription
    // inserts again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the finally
        // block rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfGroupInfo.insert(group);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable deleteGroup(final String uid) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The uid is bound before the transaction starts. A null uid binds NULL, and since `uid =
        // NULL` is never true in SQL, no row is deleted.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroup.acquire();
        int _argIndex = 1;
        if (uid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uid);
        }
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so deleting a uid that has no row still completes
          // normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          // Release sits after endTransaction in the same finally block, so the statement returns
          // to the shared slot even when the update throws.
          __preparedStmtOfDeleteGroup.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Completable enableGroup(final String uid) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Follows the same steps as deleteGroup to set enable to 1 on the matching row; a uid with
        // no row completes without error.
        final SupportSQLiteStatement _stmt = __preparedStmtOfEnableGroup.acquire();
        int _argIndex = 1;
        if (uid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uid);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfEnableGroup.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Single<GroupInfo> getGroup(final String uid) {
    final String _sql = "select * from groups where uid = ?";
    // The query is acquired and bound once, when getGroup is called, not once per subscription;
    // every run of the callable reads through this same bound statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    return RxRoom.createSingle(new Callable<GroupInfo>() {
      @Override
      @Nullable
      public GroupInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if the result lacks a named column, so a schema whose
          // column names no longer match fails here.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProps = CursorUtil.getColumnIndexOrThrow(_cursor, "props");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfMprops = CursorUtil.getColumnIndexOrThrow(_cursor, "mprops");
          final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final GroupInfo _result;
          // Only the first row is read; if several rows share the uid, the rest are ignored.
          if(_cursor.moveToFirst()) {
            _result = new GroupInfo();
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _result.uid = null;
            } else {
              _result.uid = _cursor.getString(_cursorIndexOfUid);
            }
            if (_cursor.isNull(_cursorIndexOfProps)) {
              _result.props = null;
            } else {
              _result.props = _cursor.getString(_cursorIndexOfProps);
            }
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _result.owner = null;
            } else {
              _result.owner = _cursor.getString(_cursorIndexOfOwner);
            }
            if (_cursor.isNull(_cursorIndexOfMprops)) {
              _result.mprops = null;
            } else {
              _result.mprops = _cursor.getString(_cursorIndexOfMprops);
            }
            if (_cursor.isNull(_cursorIndexOfMembers)) {
              _result.members = null;
            } else {
              _result.members = _cursor.getString(_cursorIndexOfMembers);
            }
            _result.flag = _cursor.getInt(_cursorIndexOfFlag);
            _result.enable = _cursor.getInt(_cursorIndexOfEnable);
          } else {
            _result = null;
          }
          if (_result == null) {
            // An empty result becomes an EmptyResultSetException, so the Single signals an error
            // instead of emitting null. For example, getGroup with an unknown uid ends in onError.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including after the exception above.
          _cursor.close();
        }
      }

      // The bound query goes back to Room's pool only when the garbage collector finalizes this
      // callable, so it stays held for as long as the Single may be resubscribed.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<GroupInfo> observeGroup(final String uid) {
    final String _sql = "select * from groups where uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The table list tells Room which changes re-run call, so any write to `groups`, even one for
    // another uid, triggers a fresh query. RxRoom wraps call in a Maybe, so a null result for a
    // missing row is skipped rather than emitted.
    return RxRoom.createFlowable(__db, false, new String[]{"groups"}, new Callable<GroupInfo>() {
      @Override
      @Nullable
      public GroupInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProps = CursorUtil.getColumnIndexOrThrow(_cursor, "props");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfMprops = CursorUtil.getColumnIndexOrThrow(_cursor, "mprops");
          final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final GroupInfo _result;
          if(_cursor.moveToFirst()) {
            _result = new GroupInfo();
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _result.uid = null;
            } else {
              _result.uid = _cursor.getString(_cursorIndexOfUid);
            }
            if (_cursor.isNull(_cursorIndexOfProps)) {
              _result.props = null;
            } else {
              _result.props = _cursor.getString(_cursorIndexOfProps);
            }
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _result.owner = null;
            } else {
              _result.owner = _cursor.getString(_cursorIndexOfOwner);
            }
            if (_cursor.isNull(_cursorIndexOfMprops)) {
              _result.mprops = null;
            } else {
              _result.mprops = _cursor.getString(_cursorIndexOfMprops);
            }
            if (_cursor.isNull(_cursorIndexOfMembers)) {
              _result.members = null;
            } else {
              _result.members = _cursor.getString(_cursorIndexOfMembers);
            }
            _result.flag = _cursor.getInt(_cursorIndexOfFlag);
            _result.enable = _cursor.getInt(_cursorIndexOfEnable);
          } else {
            _result = null;
          }
          // Unlike getGroup, a missing row returns null here instead of throwing.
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

  // The list is empty because every column maps directly to a String or an int, so no type
  // converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

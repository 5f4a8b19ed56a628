/*
 * Implements the user_operation DAO on a RoomDatabase. The constructor builds one reusable insert
 * adapter and one shared delete statement. Both write methods return Completables that open a
 * transaction only when subscribed. The read binds its limit immediately and turns each cursor row
 * into a new UserOperationsEntity inside a Single.
 */
package com.os.soft.lztapp.userdb.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.os.soft.lztapp.bean.UserOperationsEntity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IUserOperationDao_Impl implements IUserOperationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserOperationsEntity> __insertionAdapterOfUserOperationsEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOperations;

  public IUserOperationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserOperationsEntity = new EntityInsertionAdapter<UserOperationsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL rather than a literal 0 key, and REPLACE
        // overwrites any row whose key already exists.
        return "INSERT OR REPLACE INTO `user_operation` (`id`,`operateDate`,`operation`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserOperationsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOperateDate());
        if (value.getOperation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOperation());
        }
      }
    };
    // A single compiled delete statement shared across calls; deleteOperations acquires it and
    // releases it back for reuse.
    this.__preparedStmtOfDeleteOperations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from user_operation where id <= ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insertOperation(final UserOperationsEntity operations) {
    // fromCallable defers all work until subscription, so calling this method alone writes
    // nothing, and the subscriber's scheduler picks the thread.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The insert commits only if setTransactionSuccessful is reached; if insert throws,
        // endTransaction in finally rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserOperationsEntity.insert(operations);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteOperations(final long id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The bound is applied before the transaction opens; with id 42, every row whose id is 42
        // or lower is removed.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOperations.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The release sits in the same finally as endTransaction, so the shared statement is
          // returned even when the delete throws.
          __preparedStmtOfDeleteOperations.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<UserOperationsEntity>> getOperations(final int limit) {
    // The SQL and its limit are bound when this method is called, not at subscription, so every
    // subscription to the returned Single reuses this statement.
    final String _sql = "select * from user_operation limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<UserOperationsEntity>>() {
      @Override
      public List<UserOperationsEntity> call() throws Exception {
        // The cursor is closed in finally whether the row mapping finishes or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOperateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "operateDate");
          final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
          // The list is sized to the cursor's row count; with no ORDER BY, rows arrive in SQLite's
          // scan order.
          final List<UserOperationsEntity> _result = new ArrayList<UserOperationsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserOperationsEntity _item;
            _item = new UserOperationsEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpOperateDate;
            _tmpOperateDate = _cursor.getLong(_cursorIndexOfOperateDate);
            _item.setOperateDate(_tmpOperateDate);
            final String _tmpOperation;
            if (_cursor.isNull(_cursorIndexOfOperation)) {
              _tmpOperation = null;
            } else {
              _tmpOperation = _cursor.getString(_cursorIndexOfOperation);
            }
            _item.setOperation(_tmpOperation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is released only when this callable is finalized, which keeps it usable
      // for repeated subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, because each column maps directly to a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

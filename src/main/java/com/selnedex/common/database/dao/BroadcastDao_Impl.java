/*
 * Stores and reads ResultBroadCastBasicInfoQueryDTO rows in the result_broadcast table through
 * Room. The constructor builds four reusable statements on one RoomDatabase: insert-or-replace,
 * delete by broadcast_id, update-or-abort by broadcast_id, and delete all. Each write method runs
 * its statement inside its own transaction. selectAll queries by user_id and maps only the first
 * returned row back into a DTO. None of these blocking methods may be called inside a Room
 * suspending transaction.
 */
package com.selnedex.common.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selnedex.common.network.rsp.FullBroadcastListRsp.ResultBroadCastQueryDTO.ResultBroadCastBasicInfoQueryDTO;

public final class BroadcastDao_Impl implements BroadcastDao {
  /**
   * The single database that all adapters, statements and transactions in this class run against.
   */
  private final RoomDatabase __db;

  /**
   * On a primary-key or unique conflict, INSERT OR REPLACE removes the existing row and inserts
   * the new one instead of failing.
   */
  private final EntityInsertionAdapter<ResultBroadCastBasicInfoQueryDTO> __insertionAdapterOfResultBroadCastBasicInfoQueryDTO;

  private final EntityDeletionOrUpdateAdapter<ResultBroadCastBasicInfoQueryDTO> __deletionAdapterOfResultBroadCastBasicInfoQueryDTO;

  private final EntityDeletionOrUpdateAdapter<ResultBroadCastBasicInfoQueryDTO> __updateAdapterOfResultBroadCastBasicInfoQueryDTO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BroadcastDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResultBroadCastBasicInfoQueryDTO = new EntityInsertionAdapter<ResultBroadCastBasicInfoQueryDTO>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 12 follow this column list, and bind below must fill them in
        // exactly this order.
        return "INSERT OR REPLACE INTO `result_broadcast` (`broadcast_id`,`number`,`title`,`msg_data`,`msg_type`,`create_time`,`publisher_id`,`publisher_name`,`publisher_type`,`insert_time`,`is_read`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResultBroadCastBasicInfoQueryDTO value) {
        // Each nullable String is bound as SQL NULL explicitly, because the Android binding's
        // bindString does not accept null.
        if (value.getBroadcastId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBroadcastId());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNumber());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getMsgData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMsgData());
        }
        if (value.getMsgType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMsgType());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreateTime());
        }
        if (value.getPublisherId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPublisherId());
        }
        if (value.getPublisherName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPublisherName());
        }
        if (value.getPublisherType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPublisherType());
        }
        // insertTime is bound directly as a long, with no null branch.
        stmt.bindLong(10, value.getInsertTime());
        final int _tmp;
        // The boolean is stored as INTEGER 1 or 0; selectAll reverses this by treating any
        // non-zero value as true.
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getUserId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserId());
        }
      }
    };
    this.__deletionAdapterOfResultBroadCastBasicInfoQueryDTO = new EntityDeletionOrUpdateAdapter<ResultBroadCastBasicInfoQueryDTO>(__db) {
      @Override
      public String createQuery() {
        // Only broadcast_id is used, so the DTO's other fields are ignored. A null id binds NULL,
        // and since `= NULL` is never true in SQL, nothing is deleted.
        return "DELETE FROM `result_broadcast` WHERE `broadcast_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResultBroadCastBasicInfoQueryDTO value) {
        if (value.getBroadcastId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBroadcastId());
        }
      }
    };
    this.__updateAdapterOfResultBroadCastBasicInfoQueryDTO = new EntityDeletionOrUpdateAdapter<ResultBroadCastBasicInfoQueryDTO>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and undo its changes.
        // broadcast_id is set to the value of parameter 1 and matched against parameter 13.
        return "UPDATE OR ABORT `result_broadcast` SET `broadcast_id` = ?,`number` = ?,`title` = ?,`msg_data` = ?,`msg_type` = ?,`create_time` = ?,`publisher_id` = ?,`publisher_name` = ?,`publisher_type` = ?,`insert_time` = ?,`is_read` = ?,`user_id` = ? WHERE `broadcast_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResultBroadCastBasicInfoQueryDTO value) {
        if (value.getBroadcastId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBroadcastId());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNumber());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getMsgData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMsgData());
        }
        if (value.getMsgType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMsgType());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreateTime());
        }
        if (value.getPublisherId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPublisherId());
        }
        if (value.getPublisherName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPublisherName());
        }
        if (value.getPublisherType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPublisherType());
        }
        stmt.bindLong(10, value.getInsertTime());
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getUserId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserId());
        }
        // Parameter 13 is the WHERE key and takes the same broadcast_id as parameter 1, so the key
        // is rewritten with its own value. An id with no matching row, or a null id, updates
        // nothing.
        if (value.getBroadcastId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBroadcastId());
        }
      }
    };
    // A SharedSQLiteStatement compiles this DELETE once and hands it out through acquire and
    // release, so deleteAll must always return it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from result_broadcast";
        return _query;
      }
    };
  }

  @Override
  public void insert(ResultBroadCastBasicInfoQueryDTO result) {
    // Room's guard that throws if this blocking call is made while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
      // rolls the write back.
      __insertionAdapterOfResultBroadCastBasicInfoQueryDTO.insert(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ResultBroadCastBasicInfoQueryDTO result) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE; the number of removed rows is discarded, so callers cannot tell
      // whether a row matched.
      __deletionAdapterOfResultBroadCastBasicInfoQueryDTO.handle(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ResultBroadCastBasicInfoQueryDTO result) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the changed-row count is discarded, so updating an id that is not stored
      // fails silently.
      __updateAdapterOfResultBroadCastBasicInfoQueryDTO.handle(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after
    // endTransaction in the finally, so the shared slot is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ResultBroadCastBasicInfoQueryDTO selectAll(String userId) {
    // Returns at most one object, built from the first row the cursor yields. The query has no
    // ORDER BY, so when a user has several rows, SQLite decides which one comes first.
    final String _sql = "select * from result_broadcast where user_id = ?";
    // Takes a pooled query object sized for one argument; it must be released in the finally
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and `user_id = NULL` never matches, so the cursor is empty and the
    // method returns null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the cursor, so the results are read straight from
    // the live cursor, which the finally block closes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before reading; a missing column throws
      // IllegalArgumentException instead of reading the wrong slot.
      final int _cursorIndexOfBroadcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcast_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMsgData = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_data");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfPublisherId = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_id");
      final int _cursorIndexOfPublisherName = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_name");
      final int _cursorIndexOfPublisherType = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_type");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final ResultBroadCastBasicInfoQueryDTO _result;
      // moveToFirst returns false for an empty result, which leaves _result null.
      if(_cursor.moveToFirst()) {
        _result = new ResultBroadCastBasicInfoQueryDTO();
        _result.setBroadcastId(_cursor.getString(_cursorIndexOfBroadcastId));
        _result.setNumber(_cursor.getString(_cursorIndexOfNumber));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setMsgData(_cursor.getString(_cursorIndexOfMsgData));
        _result.setMsgType(_cursor.getString(_cursorIndexOfMsgType));
        _result.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
        _result.setPublisherId(_cursor.getString(_cursorIndexOfPublisherId));
        _result.setPublisherName(_cursor.getString(_cursorIndexOfPublisherName));
        _result.setPublisherType(_cursor.getString(_cursorIndexOfPublisherType));
        _result.setInsertTime(_cursor.getLong(_cursorIndexOfInsertTime));
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        // Any non-zero stored value counts as read: 1 gives true, 0 gives false.
        _tmpIsRead = _tmp != 0;
        _result.setRead(_tmpIsRead);
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even if mapping a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}

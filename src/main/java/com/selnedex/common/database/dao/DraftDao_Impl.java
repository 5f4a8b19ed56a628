/*
 * Persists drafts in the `draft` table and reads them back, one row per Draft object, with
 * thirteen columns mapped field by field to its getters and setters. The constructor builds the
 * insert, update and delete adapters plus a shared delete-by-id statement once, and the public
 * methods reuse them. Each write runs in its own transaction, which rolls back unless
 * setTransactionSuccessful is reached. Reads go two ways: selectAllByUserId returns an RxJava
 * Observable that re-runs its query whenever the table is reported changed, while selectById reads
 * once on the calling thread. Text columns are bound as NULL when their getter returns null, and
 * create_time is always bound as a long.
 */
package com.selnedex.common.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selnedex.common.database.table.Draft;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements DraftDao against one RoomDatabase. Every field is final and set in the constructor,
 * so an instance keeps no changing state of its own beyond Room's pooled statements.
 */
@SuppressWarnings("unchecked")
public final class DraftDao_Impl implements DraftDao {
  /**
   * Database handle used for transactions, queries and statement compilation; the adapters below
   * are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Draft with INSERT OR REPLACE, so an insert that clashes with an existing row on
   * a unique constraint replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<Draft> __insertionAdapterOfDraft;

  /**
   * Deletes by the draft_id of the passed object; the object's other fields play no part in
   * choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter<Draft> __deletionAdapterOfDraft;

  /**
   * Rewrites every column of the row whose draft_id equals the object's draft_id.
   */
  private final EntityDeletionOrUpdateAdapter<Draft> __updateAdapterOfDraft;

  /**
   * Compiled statement reused across deleteByDraftId calls; each call acquires it and must release
   * it when done so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDraftId;

  public DraftDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind order below must match the column list in createQuery: placeholder n takes the nth
    // column, from draft_id at 1 to create_time at 13.
    this.__insertionAdapterOfDraft = new EntityInsertionAdapter<Draft>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `draft` (`draft_id`,`user_id`,`event_type`,`event_location`,`event_time`,`forensics_record`,`forensics_type`,`event_description`,`event_level`,`event_name`,`longitude`,`latitude`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Draft value) {
        // Each text field becomes SQL NULL when its getter returns null; the same pattern repeats
        // for placeholders 2 through 12.
        if (value.getDraftId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDraftId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventType());
        }
        if (value.getEventLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEventLocation());
        }
        if (value.getEventTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEventTime());
        }
        if (value.getForensicsRecord() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getForensicsRecord());
        }
        if (value.getForensicsType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getForensicsType());
        }
        if (value.getEventDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEventDescription());
        }
        if (value.getEventLevel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEventLevel());
        }
        if (value.getEventName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEventName());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLatitude());
        }
        // create_time has no null branch because it is bound as a long; its value is stored as
        // given, with no conversion.
        stmt.bindLong(13, value.getCreateTime());
      }
    };
    // Only the draft_id binding matters here. A Draft with a null draft_id binds NULL, and since
    // `draft_id = NULL` is never true in SQL, such a delete removes no row.
    this.__deletionAdapterOfDraft = new EntityDeletionOrUpdateAdapter<Draft>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `draft` WHERE `draft_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Draft value) {
        if (value.getDraftId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDraftId());
        }
      }
    };
    this.__updateAdapterOfDraft = new EntityDeletionOrUpdateAdapter<Draft>(__db) {
      @Override
      public String createQuery() {
        // There are fourteen placeholders: the first thirteen set the new values and the
        // fourteenth picks the row in the WHERE clause. Because draft_id is both set and matched
        // with the same value, the update never changes a row's id. OR ABORT makes a constraint
        // clash fail the statement rather than replace another row.
        return "UPDATE OR ABORT `draft` SET `draft_id` = ?,`user_id` = ?,`event_type` = ?,`event_location` = ?,`event_time` = ?,`forensics_record` = ?,`forensics_type` = ?,`event_description` = ?,`event_level` = ?,`event_name` = ?,`longitude` = ?,`latitude` = ?,`create_time` = ? WHERE `draft_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Draft value) {
        if (value.getDraftId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDraftId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventType());
        }
        if (value.getEventLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEventLocation());
        }
        if (value.getEventTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEventTime());
        }
        if (value.getForensicsRecord() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getForensicsRecord());
        }
        if (value.getForensicsType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getForensicsType());
        }
        if (value.getEventDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEventDescription());
        }
        if (value.getEventLevel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEventLevel());
        }
        if (value.getEventName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEventName());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLatitude());
        }
        stmt.bindLong(13, value.getCreateTime());
        // Placeholder 14 feeds the WHERE clause and repeats the draft_id from placeholder 1. A
        // Draft whose id matches no row updates nothing without error, and a null id matches
        // nothing either.
        if (value.getDraftId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDraftId());
        }
      }
    };
    // Performs the same deletion as the entity adapter, but keyed by a bare id string, for callers
    // that hold only the id.
    this.__preparedStmtOfDeleteByDraftId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from draft where draft_id = ?";
        return _query;
      }
    };
  }

  /**
   * Runs the delete adapter inside a transaction. handle returns the count of removed rows, which
   * this method discards, so callers cannot tell whether the draft existed.
   */
  @Override
  public void delete(Draft draft) {
    // Room rejects the call if it is made inside a suspending transaction, because this method
    // opens a blocking transaction of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDraft.handle(draft);
      // Success is marked only after handle returns, so any exception from it leaves the flag
      // unset and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByDraftId(String draftId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDraftId.acquire();
    // Binding happens before beginTransaction because it touches only the acquired statement, not
    // the database. A null id binds NULL and so deletes nothing.
    if (draftId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, draftId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in the finally block after endTransaction, so the compiled statement goes
      // back for reuse even when the delete throws.
      __preparedStmtOfDeleteByDraftId.release(_stmt);
    }
  }

  /**
   * Inserts through the replacing adapter, so a draft that clashes with an existing row on a
   * unique constraint replaces it. updateDraft, by contrast, only touches a row that already
   * exists.
   */
  @Override
  public void insert(Draft draft) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDraft.insert(draft);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a stream, not a list. On subscription the query runs and emits the current drafts of
   * userId, and Room runs it again to emit a fresh list each time the draft table is reported
   * changed, including by insert, delete and updateDraft here.
   */
  @Override
  public Observable<List<Draft>> selectAllByUserId(String userId) {
    final String _sql = "select * from draft where user_id = ?";
    // The query object comes from Room's pool with one argument slot. It is bound once here and
    // reused for every re-run of the Observable, so it cannot be released when this method
    // returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // false means the query does not run inside a transaction; the table-name array tells Room
    // which table's changes trigger a re-query.
    return RxRoom.createObservable(__db, false, new String[]{"draft"}, new Callable<List<Draft>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Draft> call() throws Exception {
        // Each re-run opens a new cursor on the same bound statement and closes it in the finally
        // block, whether or not mapping succeeds.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
          final int _cursorIndexOfEventLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "event_location");
          final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_time");
          final int _cursorIndexOfForensicsRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "forensics_record");
          final int _cursorIndexOfForensicsType = CursorUtil.getColumnIndexOrThrow(_cursor, "forensics_type");
          final int _cursorIndexOfEventDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "event_description");
          final int _cursorIndexOfEventLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "event_level");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          // Capacity is set to the row count so the list never grows while filling. A user with no
          // drafts, or a null userId, yields an empty list rather than null.
          final List<Draft> _result = new ArrayList<Draft>(_cursor.getCount());
          // Every row becomes a new Draft, filled column by column through its setters; text
          // columns holding NULL come back as null fields.
          while(_cursor.moveToNext()) {
            final Draft _item;
            _item = new Draft();
            final String _tmpDraftId;
            _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
            _item.setDraftId(_tmpDraftId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            _item.setEventType(_tmpEventType);
            final String _tmpEventLocation;
            _tmpEventLocation = _cursor.getString(_cursorIndexOfEventLocation);
            _item.setEventLocation(_tmpEventLocation);
            final String _tmpEventTime;
            _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
            _item.setEventTime(_tmpEventTime);
            final String _tmpForensicsRecord;
            _tmpForensicsRecord = _cursor.getString(_cursorIndexOfForensicsRecord);
            _item.setForensicsRecord(_tmpForensicsRecord);
            final String _tmpForensicsType;
            _tmpForensicsType = _cursor.getString(_cursorIndexOfForensicsType);
            _item.setForensicsType(_tmpForensicsType);
            final String _tmpEventDescription;
            _tmpEventDescription = _cursor.getString(_cursorIndexOfEventDescription);
            _item.setEventDescription(_tmpEventDescription);
            final String _tmpEventLevel;
            _tmpEventLevel = _cursor.getString(_cursorIndexOfEventLevel);
            _item.setEventLevel(_tmpEventLevel);
            final String _tmpEventName;
            _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            _item.setEventName(_tmpEventName);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Reads one draft synchronously and returns null when no row has that id.
   */
  @Override
  public Draft selectById(String draftId) {
    final String _sql = "select * from draft where draft_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (draftId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, draftId);
    }
    // The check sits here because the read happens directly on the caller's thread, not later for
    // a subscriber.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "event_location");
      final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_time");
      final int _cursorIndexOfForensicsRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "forensics_record");
      final int _cursorIndexOfForensicsType = CursorUtil.getColumnIndexOrThrow(_cursor, "forensics_type");
      final int _cursorIndexOfEventDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "event_description");
      final int _cursorIndexOfEventLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "event_level");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final Draft _result;
      // Only the first row is mapped; if several rows shared the same draft_id, the rest would be
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new Draft();
        final String _tmpDraftId;
        _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
        _result.setDraftId(_tmpDraftId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        _result.setEventType(_tmpEventType);
        final String _tmpEventLocation;
        _tmpEventLocation = _cursor.getString(_cursorIndexOfEventLocation);
        _result.setEventLocation(_tmpEventLocation);
        final String _tmpEventTime;
        _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
        _result.setEventTime(_tmpEventTime);
        final String _tmpForensicsRecord;
        _tmpForensicsRecord = _cursor.getString(_cursorIndexOfForensicsRecord);
        _result.setForensicsRecord(_tmpForensicsRecord);
        final String _tmpForensicsType;
        _tmpForensicsType = _cursor.getString(_cursorIndexOfForensicsType);
        _result.setForensicsType(_tmpForensicsType);
        final String _tmpEventDescription;
        _tmpEventDescription = _cursor.getString(_cursorIndexOfEventDescription);
        _result.setEventDescription(_tmpEventDescription);
        final String _tmpEventLevel;
        _tmpEventLevel = _cursor.getString(_cursorIndexOfEventLevel);
        _result.setEventLevel(_tmpEventLevel);
        final String _tmpEventName;
        _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        _result.setEventName(_tmpEventName);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
      } else {
        // No matching row gives null rather than an exception. This includes a null draftId, since
        // `draft_id = NULL` never holds.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released at once here because, unlike in the Observable case, it
      // serves only this one read.
      _statement.release();
    }
  }

  /**
   * Writes every field of draft over the row with the same draft_id, in its own transaction. If no
   * row matches, nothing is inserted and the changed-row count is dropped, so new drafts must go
   * through insert.
   */
  @Override
  public void updateDraft(Draft draft) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDraft.handle(draft);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

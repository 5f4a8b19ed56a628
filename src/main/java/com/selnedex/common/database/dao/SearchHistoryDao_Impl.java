/*
 * Stores location searches in the `search_history` table and serves back the ten rows with the
 * highest ids as a live RxJava stream. insert writes one row, treating an id of 0 as no id, and
 * deleteAll empties the table. Both run in their own transaction, and either change makes any
 * subscribed selectTenHistory stream query again and emit a fresh list.
 */
package com.selnedex.common.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selnedex.common.database.table.SearchHistory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  /**
   * Shared compiled statement for deleteAll; it is acquired and released around each call so it
   * can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entry still holding id 0 is not
        // stored with that id and the key can be assigned by SQLite. A nonzero id is stored as
        // given, and OR REPLACE lets it overwrite a row it clashes with. For example, getId() of 0
        // binds NULL, while 7 binds 7.
        return "INSERT OR REPLACE INTO `search_history` (`id`,`location_name`,`location_detail`,`longitude`,`latitude`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        // The id is bound with no null check because it is a number; the 0 case is handled by the
        // nullif in the SQL.
        stmt.bindLong(1, value.getId());
        if (value.getLocationName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocationName());
        }
        if (value.getLocationDetail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocationDetail());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLatitude());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from search_history";
        return _query;
      }
    };
  }

  /**
   * Removes every row with one statement inside a transaction. The release in finally returns the
   * shared statement even if the delete throws.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  /**
   * Runs the replacing insert in its own transaction; an exception before setTransactionSuccessful
   * leaves the table unchanged.
   */
  @Override
  public void insert(SearchHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistory.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<List<SearchHistory>> selectTenHistory() {
    // Rows are ordered by id from highest down, and at most ten are returned. With fewer rows
    // stored the list is simply shorter, and an empty table emits an empty list.
    final String _sql = "select * from search_history ORDER BY id DESC limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs on every change reported for search_history. The query takes no arguments, so the
    // pooled object needs no binding and is released only when the Callable is collected.
    return RxRoom.createObservable(__db, false, new String[]{"search_history"}, new Callable<List<SearchHistory>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<SearchHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
          final int _cursorIndexOfLocationDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "location_detail");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchHistory _item;
            _item = new SearchHistory();
            final int _tmpId;
            // The id is read as an int to match setId, and each row fills a new SearchHistory in
            // column order.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpLocationName;
            _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            _item.setLocationName(_tmpLocationName);
            final String _tmpLocationDetail;
            _tmpLocationDetail = _cursor.getString(_cursorIndexOfLocationDetail);
            _item.setLocationDetail(_tmpLocationDetail);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}

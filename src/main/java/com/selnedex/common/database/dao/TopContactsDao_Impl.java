/*
 * Stores and reads `top_contact` rows for TopContacts entities through an Android Room database.
 * The constructor builds four reusable statements over the single RoomDatabase it receives: an
 * insert-or-replace that binds all 26 columns, a delete matched on user_id and resId, and two bulk
 * deletes. Each write method runs its statement inside its own transaction. The three read methods
 * bind a user id into a pooled query and return RxJava Observables that re-run that query whenever
 * `top_contact` changes, so writes made through this class push fresh results to every subscribed
 * reader.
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

import com.selnedex.common.database.table.TopContacts;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements TopContactsDao. Every field is final and set in the constructor, so an instance holds
 * no per-call state beyond its reusable statements.
 */
public final class TopContactsDao_Impl implements TopContactsDao {
  /**
   * The database that every statement and query runs against; it also provides the transactions
   * and the table-change tracking that drives the Observables.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the insert-or-replace statement once and binds one TopContacts into it on each insert
   * call.
   */
  private final EntityInsertionAdapter<TopContacts> __insertionAdapterOfTopContacts;

  /**
   * Deletes by user_id and resId taken from a passed entity; no other column of that entity is
   * used.
   */
  private final EntityDeletionOrUpdateAdapter<TopContacts> __deletionAdapterOfTopContacts;

  /**
   * Bulk delete of rows whose type is 8080. getMyContacts filters on the same literal, so after
   * this runs that query emits an empty list for every user.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTopContacts;

  /**
   * Bulk delete that empties the whole table for all users.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public TopContactsDao_Impl(RoomDatabase __db) {
    // Kept first so the adapters and statements below can be built against it.
    this.__db = __db;
    this.__insertionAdapterOfTopContacts = new EntityInsertionAdapter<TopContacts>(__db) {
      @Override
      public String createQuery() {
        // The order of the placeholders fixes the bind indexes below: index n must fill the nth
        // listed column, so adding or moving a column means renumbering bind to match. OR REPLACE
        // means that when a row clashes with an existing one on a unique or primary key, the old
        // row is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `top_contact` (`user_id`,`account`,`name`,`pinyin`,`dept_code`,`dept_path`,`number`,`resId`,`phone_umber`,`display_number`,`type`,`login_type`,`status`,`group_call_auto_hang_up`,`group_two_way_call_auto_hang_up`,`send_message`,`call_audio`,`call_video`,`call_two_way_talk`,`call_phone`,`org_code`,`org_name`,`region_index_code`,`region_path`,`index_code`,`photo_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopContacts value) {
        // A null string binds SQL NULL instead of failing. The same pattern repeats for every text
        // column down to photo_url at index 26.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPinyin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPinyin());
        }
        if (value.getDeptCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeptCode());
        }
        if (value.getDeptPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeptPath());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNumber());
        }
        if (value.getResId() == null) {
          stmt.bindNull(8);
        } else {
          // resId sits at index 8 here, but at index 2 in the delete statement; each statement
          // numbers its own placeholders.
          stmt.bindString(8, value.getResId());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(9);
        } else {
          // The phoneNumber property fills the column spelled phone_umber. The readers look up the
          // same spelling, so both sides must change together.
          stmt.bindString(9, value.getPhoneNumber());
        }
        if (value.getDisplayNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDisplayNumber());
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getLoginType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLoginType());
        }
        // status is a plain number with no null branch, so every stored row has a value in this
        // column.
        stmt.bindLong(13, value.getStatus());
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false. The readers turn any nonzero value
        // back into true.
        _tmp = value.getGroupCallAutoHangUp() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getGroupTwoWayCallAutoHangUp() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getSendMessage() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getCallAudio() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getCallVideo() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getCallTwoWayTalk() ? 1 : 0;
        stmt.bindLong(19, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getCallPhone() ? 1 : 0;
        stmt.bindLong(20, _tmp_6);
        // After the seven flag columns (indexes 14 to 20), the text columns resume at index 21.
        if (value.getOrgCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOrgCode());
        }
        if (value.getOrgName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOrgName());
        }
        if (value.getRegionIndexCode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRegionIndexCode());
        }
        if (value.getRegionPath() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRegionPath());
        }
        if (value.getIndexCode() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getIndexCode());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPhotoUrl());
        }
      }
    };
    this.__deletionAdapterOfTopContacts = new EntityDeletionOrUpdateAdapter<TopContacts>(__db) {
      @Override
      public String createQuery() {
        // Only user_id and resId choose the rows to delete. If either value is null it binds NULL,
        // and `= NULL` is never true in SQL, so nothing is deleted.
        return "DELETE FROM `top_contact` WHERE `user_id` = ? AND `resId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopContacts value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getResId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResId());
        }
      }
    };
    // Each SharedSQLiteStatement compiles its SQL on first use and is then handed out again on
    // later calls, so these bulk deletes are not recompiled every time.
    this.__preparedStmtOfClearTopContacts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The literal 8080 must stay equal to the one in getMyContacts, so that this delete and
        // that query cover the same rows.
        final String _query = "delete from top_contact where type = 8080";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The condition 1=1 holds for every row, so this removes all contacts of all users.
        final String _query = "delete from top_contact where 1=1";
        return _query;
      }
    };
  }

  /**
   * Writes one contact, replacing any clashing row, in its own transaction. If the insert throws,
   * setTransactionSuccessful is skipped and endTransaction in the finally block rolls the change
   * back.
   */
  @Override
  public void insert(final TopContacts contacts) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTopContacts.insert(contacts);
      // Marks the work to be committed; without this call, endTransaction would roll the insert
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the stored row that matches the contact's user_id and resId, in its own transaction.
   */
  @Override
  public void delete(final TopContacts contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, and this method discards it. Deleting a contact
      // that is not stored is therefore silent and not an error.
      __deletionAdapterOfTopContacts.handle(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every type-8080 row for all users in one transaction. Rows of any other type stay in
   * place.
   */
  @Override
  public void clearTopContacts() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block, so the
    // shared compiled statement goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTopContacts.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is ignored, so clearing an already empty set does nothing and
      // is not reported.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTopContacts.release(_stmt);
    }
  }

  /**
   * Empties the table in one transaction. Open Observables from all three readers re-run and emit
   * empty results, or a count of 0.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is released, so the statement goes back for
      // reuse only after the commit or rollback.
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Emits this user's contacts whose type is 8080, ordered by pinyin. It emits once on
   * subscription and again after each change to top_contact, including writes made through this
   * class.
   */
  @Override
  public Observable<List<TopContacts>> getMyContacts(final String userId) {
    // SQLite sorts NULL before any value in ascending order, so contacts with no pinyin come
    // first.
    final String _sql = "select * from top_contact where user_id = ? and type = 8080 order by pinyin";
    // Takes a pooled query with one argument slot. It is bound once here and reused by every
    // re-run, so the user id stays fixed for the life of the returned Observable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and `user_id = NULL` matches no row, so the Observable then emits
    // an empty list rather than failing.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // false means the query runs without a transaction. The table array names the table whose
    // changes trigger another run.
    return RxRoom.createObservable(__db, false, new String[]{"top_contact"}, new Callable<List<TopContacts>>() {
      @Override
      public List<TopContacts> call() throws Exception {
        // Runs the bound query afresh on every emission, with no cursor copy and no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run instead of once per row. A column
          // missing from the result throws instead of reading the wrong position.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
          final int _cursorIndexOfDeptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_code");
          final int _cursorIndexOfDeptPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_path");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
          // Must use the same phone_umber spelling as the insert statement, or this lookup throws.
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_umber");
          final int _cursorIndexOfDisplayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "display_number");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "login_type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfGroupCallAutoHangUp = CursorUtil.getColumnIndexOrThrow(_cursor, "group_call_auto_hang_up");
          final int _cursorIndexOfGroupTwoWayCallAutoHangUp = CursorUtil.getColumnIndexOrThrow(_cursor, "group_two_way_call_auto_hang_up");
          final int _cursorIndexOfSendMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "send_message");
          final int _cursorIndexOfCallAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "call_audio");
          final int _cursorIndexOfCallVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "call_video");
          final int _cursorIndexOfCallTwoWayTalk = CursorUtil.getColumnIndexOrThrow(_cursor, "call_two_way_talk");
          final int _cursorIndexOfCallPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "call_phone");
          final int _cursorIndexOfOrgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "org_code");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "org_name");
          final int _cursorIndexOfRegionIndexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "region_index_code");
          final int _cursorIndexOfRegionPath = CursorUtil.getColumnIndexOrThrow(_cursor, "region_path");
          final int _cursorIndexOfIndexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "index_code");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
          // The list is sized to the row count so it does not grow while filling. Zero rows give
          // an empty list, never null.
          final List<TopContacts> _result = new ArrayList<TopContacts>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row, including the
          // first.
          while(_cursor.moveToNext()) {
            final TopContacts _item;
            _item = new TopContacts();
            final String _tmpUserId;
            // getString returns null for a NULL column, so fields left unset on insert come back
            // as null.
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpAccount;
            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            _item.setAccount(_tmpAccount);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpPinyin;
            _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
            _item.setPinyin(_tmpPinyin);
            final String _tmpDeptCode;
            _tmpDeptCode = _cursor.getString(_cursorIndexOfDeptCode);
            _item.setDeptCode(_tmpDeptCode);
            final String _tmpDeptPath;
            _tmpDeptPath = _cursor.getString(_cursorIndexOfDeptPath);
            _item.setDeptPath(_tmpDeptPath);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final String _tmpResId;
            _tmpResId = _cursor.getString(_cursorIndexOfResId);
            _item.setResId(_tmpResId);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpDisplayNumber;
            _tmpDisplayNumber = _cursor.getString(_cursorIndexOfDisplayNumber);
            _item.setDisplayNumber(_tmpDisplayNumber);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpLoginType;
            _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            _item.setLoginType(_tmpLoginType);
            final int _tmpStatus;
            // The status column is read with getInt, matching the bindLong on insert.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final boolean _tmpGroupCallAutoHangUp;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfGroupCallAutoHangUp);
            // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and 2 would
            // also give true.
            _tmpGroupCallAutoHangUp = _tmp != 0;
            _item.setGroupCallAutoHangUp(_tmpGroupCallAutoHangUp);
            final boolean _tmpGroupTwoWayCallAutoHangUp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfGroupTwoWayCallAutoHangUp);
            _tmpGroupTwoWayCallAutoHangUp = _tmp_1 != 0;
            _item.setGroupTwoWayCallAutoHangUp(_tmpGroupTwoWayCallAutoHangUp);
            final boolean _tmpSendMessage;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSendMessage);
            _tmpSendMessage = _tmp_2 != 0;
            _item.setSendMessage(_tmpSendMessage);
            final boolean _tmpCallAudio;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCallAudio);
            _tmpCallAudio = _tmp_3 != 0;
            _item.setCallAudio(_tmpCallAudio);
            final boolean _tmpCallVideo;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCallVideo);
            _tmpCallVideo = _tmp_4 != 0;
            _item.setCallVideo(_tmpCallVideo);
            final boolean _tmpCallTwoWayTalk;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfCallTwoWayTalk);
            _tmpCallTwoWayTalk = _tmp_5 != 0;
            _item.setCallTwoWayTalk(_tmpCallTwoWayTalk);
            final boolean _tmpCallPhone;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfCallPhone);
            _tmpCallPhone = _tmp_6 != 0;
            _item.setCallPhone(_tmpCallPhone);
            final String _tmpOrgCode;
            _tmpOrgCode = _cursor.getString(_cursorIndexOfOrgCode);
            _item.setOrgCode(_tmpOrgCode);
            final String _tmpOrgName;
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            _item.setOrgName(_tmpOrgName);
            final String _tmpRegionIndexCode;
            _tmpRegionIndexCode = _cursor.getString(_cursorIndexOfRegionIndexCode);
            _item.setRegionIndexCode(_tmpRegionIndexCode);
            final String _tmpRegionPath;
            _tmpRegionPath = _cursor.getString(_cursorIndexOfRegionPath);
            _item.setRegionPath(_tmpRegionPath);
            final String _tmpIndexCode;
            _tmpIndexCode = _cursor.getString(_cursorIndexOfIndexCode);
            _item.setIndexCode(_tmpIndexCode);
            final String _tmpPhotoUrl;
            _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            _item.setPhotoUrl(_tmpPhotoUrl);
            // Each row becomes a new TopContacts, so emissions never share objects with earlier
            // lists.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, even on an exception; the query itself stays
          // alive for the next run.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, because every
      // re-emission needs the same bound statement. Releasing it after the first run could let
      // another query take and rebind it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Uses the same row mapping as getMyContacts but has no type filter, so it emits every row
   * stored for the user, ordered by pinyin.
   */
  @Override
  public Observable<List<TopContacts>> getCollectionUserAndDevice(final String userId) {
    // With no type filter, clearTopContacts removes only the type-8080 part of what this emits,
    // while clear removes all of it.
    final String _sql = "select * from top_contact where user_id = ? order by pinyin";
    // One argument slot, bound below and fixed for every re-run of this Observable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId matches no row here either, so the Observable emits an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createObservable(__db, false, new String[]{"top_contact"}, new Callable<List<TopContacts>>() {
      @Override
      public List<TopContacts> call() throws Exception {
        // Each table change re-executes the whole SELECT and maps every row again, not just the
        // changed ones.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
          final int _cursorIndexOfDeptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_code");
          final int _cursorIndexOfDeptPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_path");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_umber");
          final int _cursorIndexOfDisplayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "display_number");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "login_type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfGroupCallAutoHangUp = CursorUtil.getColumnIndexOrThrow(_cursor, "group_call_auto_hang_up");
          final int _cursorIndexOfGroupTwoWayCallAutoHangUp = CursorUtil.getColumnIndexOrThrow(_cursor, "group_two_way_call_auto_hang_up");
          final int _cursorIndexOfSendMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "send_message");
          final int _cursorIndexOfCallAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "call_audio");
          final int _cursorIndexOfCallVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "call_video");
          final int _cursorIndexOfCallTwoWayTalk = CursorUtil.getColumnIndexOrThrow(_cursor, "call_two_way_talk");
          final int _cursorIndexOfCallPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "call_phone");
          final int _cursorIndexOfOrgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "org_code");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "org_name");
          final int _cursorIndexOfRegionIndexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "region_index_code");
          final int _cursorIndexOfRegionPath = CursorUtil.getColumnIndexOrThrow(_cursor, "region_path");
          final int _cursorIndexOfIndexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "index_code");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
          // For example, a user with three stored rows of mixed types gets a list of three,
          // compared to getMyContacts, which returns only the rows of type 8080.
          final List<TopContacts> _result = new ArrayList<TopContacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TopContacts _item;
            _item = new TopContacts();
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpAccount;
            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            _item.setAccount(_tmpAccount);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpPinyin;
            _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
            _item.setPinyin(_tmpPinyin);
            final String _tmpDeptCode;
            _tmpDeptCode = _cursor.getString(_cursorIndexOfDeptCode);
            _item.setDeptCode(_tmpDeptCode);
            final String _tmpDeptPath;
            _tmpDeptPath = _cursor.getString(_cursorIndexOfDeptPath);
            _item.setDeptPath(_tmpDeptPath);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final String _tmpResId;
            _tmpResId = _cursor.getString(_cursorIndexOfResId);
            _item.setResId(_tmpResId);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpDisplayNumber;
            _tmpDisplayNumber = _cursor.getString(_cursorIndexOfDisplayNumber);
            _item.setDisplayNumber(_tmpDisplayNumber);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpLoginType;
            _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            _item.setLoginType(_tmpLoginType);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final boolean _tmpGroupCallAutoHangUp;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfGroupCallAutoHangUp);
            // The same nonzero-is-true rule as in getMyContacts applies to each flag read below.
            _tmpGroupCallAutoHangUp = _tmp != 0;
            _item.setGroupCallAutoHangUp(_tmpGroupCallAutoHangUp);
            final boolean _tmpGroupTwoWayCallAutoHangUp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfGroupTwoWayCallAutoHangUp);
            _tmpGroupTwoWayCallAutoHangUp = _tmp_1 != 0;
            _item.setGroupTwoWayCallAutoHangUp(_tmpGroupTwoWayCallAutoHangUp);
            final boolean _tmpSendMessage;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSendMessage);
            _tmpSendMessage = _tmp_2 != 0;
            _item.setSendMessage(_tmpSendMessage);
            final boolean _tmpCallAudio;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCallAudio);
            _tmpCallAudio = _tmp_3 != 0;
            _item.setCallAudio(_tmpCallAudio);
            final boolean _tmpCallVideo;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCallVideo);
            _tmpCallVideo = _tmp_4 != 0;
            _item.setCallVideo(_tmpCallVideo);
            final boolean _tmpCallTwoWayTalk;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfCallTwoWayTalk);
            _tmpCallTwoWayTalk = _tmp_5 != 0;
            _item.setCallTwoWayTalk(_tmpCallTwoWayTalk);
            final boolean _tmpCallPhone;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfCallPhone);
            _tmpCallPhone = _tmp_6 != 0;
            _item.setCallPhone(_tmpCallPhone);
            final String _tmpOrgCode;
            _tmpOrgCode = _cursor.getString(_cursorIndexOfOrgCode);
            _item.setOrgCode(_tmpOrgCode);
            final String _tmpOrgName;
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            _item.setOrgName(_tmpOrgName);
            final String _tmpRegionIndexCode;
            _tmpRegionIndexCode = _cursor.getString(_cursorIndexOfRegionIndexCode);
            _item.setRegionIndexCode(_tmpRegionIndexCode);
            final String _tmpRegionPath;
            _tmpRegionPath = _cursor.getString(_cursorIndexOfRegionPath);
            _item.setRegionPath(_tmpRegionPath);
            final String _tmpIndexCode;
            _tmpIndexCode = _cursor.getString(_cursorIndexOfIndexCode);
            _item.setIndexCode(_tmpIndexCode);
            final String _tmpPhotoUrl;
            _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            _item.setPhotoUrl(_tmpPhotoUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement is freed in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Kept alive until garbage collection for the same reason as in getMyContacts.
        _statement.release();
      }
    });
  }

  /**
   * Emits how many rows store this user and resource pair, and counts again after each change to
   * top_contact. A result above zero means the pair is stored.
   */
  @Override
  public Observable<Integer> isContact(final String userId, final String resId) {
    // count(*) with no GROUP BY always yields one row, which holds the number of matches. For
    // example, the count goes from 0 to 1 once a contact with this user_id and resId is inserted,
    // if none was stored before.
    final String _sql = "select count(*) from top_contact where user_id = ? and resId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Argument indexes start at 1 and follow the order of the ? marks in the SQL: the user id
    // comes first and resId second.
    _argIndex = 2;
    // A null resId, like a null userId, binds NULL, matches nothing, and gives a count of 0.
    if (resId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resId);
    }
    return RxRoom.createObservable(__db, false, new String[]{"top_contact"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Column 0 holds the count. The null checks let the Integer result carry a missing row
          // or a NULL value as null.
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
          // The cursor is closed after every count, and the pooled query is kept for the next one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is returned to the pool only once this callable is collected, after
        // which no more counts can run.
        _statement.release();
      }
    });
  }
}

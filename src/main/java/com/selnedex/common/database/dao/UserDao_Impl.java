/*
 * Persists User objects to the SQLite table `user` through a RoomDatabase and reads them back. The
 * constructor builds three reusable statement holders: an INSERT OR REPLACE adapter, an UPDATE
 * adapter keyed on resId, and a shared DELETE statement. Every write runs inside beginTransaction,
 * setTransactionSuccessful and endTransaction, so a failure partway through leaves the table
 * unchanged. Every read binds at most one parameter to a pooled RoomSQLiteQuery and copies columns
 * into User objects by column name, turning the seven flag columns from 0/1 integers into
 * booleans. The cursor and the pooled query are always closed and released in finally blocks. The
 * database handle and the three statement holders are the only state the methods share.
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

import com.selnedex.common.database.table.User;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are final and are assigned once in the constructor. Each call keeps its own
 * statements and cursors in local variables, so no call leaves data behind that the next call
 * reads.
 */
public final class UserDao_Impl implements UserDao {
  /**
   * Every method runs against this database. It supplies the transactions and the
   * assertNotSuspendingTransaction check that each method runs first.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE SQL and the 32-position binder for one User. Both insert overloads
   * and insertList go through it, so a change to the column list here affects all three.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Holds the UPDATE SQL and its 33-position binder. Only update uses it, and it matches the row
   * by the resId of the object passed in.
   */
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  /**
   * A single DELETE statement that deleteAll borrows with acquire and must hand back with release
   * after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only wires the three holders to __db. No SQL runs here, and nothing touches the table until
   * one of the methods below is called.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The 32 column names and the 32 placeholders must stay in the same order as the bind
        // positions below. OR REPLACE makes a row that clashes with an existing row on a
        // uniqueness constraint overwrite that row instead of failing, so inserting a User whose
        // key already exists acts as an upsert.
        return "INSERT OR REPLACE INTO `user` (`resId`,`account`,`deptCode`,`deptPath`,`employeePost`,`loginType`,`name`,`number`,`displayNumber`,`phoneNumber`,`status`,`type`,`thumbUrl`,`thumbPath`,`imgUrl`,`imgPath`,`personId`,`photoUrl`,`areaCode`,`busy`,`groupCallAutoHangUp`,`groupTwoWayCallAutoHangUp`,`sendMessage`,`callAudio`,`callVideo`,`callTwoWayTalk`,`callPhone`,`orgCode`,`orgName`,`regionIndexCode`,`regionPath`,`indexCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Each nullable String getter is tested first and sent to bindNull, because bindString is
        // not given null. A null field is therefore stored as SQL NULL, not as an empty string.
        if (value.getResId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResId());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount());
        }
        if (value.getDeptCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeptCode());
        }
        if (value.getDeptPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeptPath());
        }
        if (value.getEmployeePost() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmployeePost());
        }
        if (value.getLoginType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLoginType());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNumber());
        }
        if (value.getDisplayNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDisplayNumber());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhoneNumber());
        }
        // status comes from a primitive int getter, so it has no null branch and is widened to a
        // long for bindLong.
        stmt.bindLong(11, value.getStatus());
        if (value.getType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getType());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumbUrl());
        }
        if (value.getThumbPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getThumbPath());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImgUrl());
        }
        if (value.getImgPath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImgPath());
        }
        if (value.getPersonId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPersonId());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhotoUrl());
        }
        if (value.getAreaCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAreaCode());
        }
        if (value.getBusy() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBusy());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0. For example,
        // isGroupCallAutoHangUp() returning true writes 1 to column 21. The read methods turn any
        // nonzero value back into true.
        final int _tmp = value.isGroupCallAutoHangUp() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        final int _tmp_1 = value.isGroupTwoWayCallAutoHangUp() ? 1 : 0;
        stmt.bindLong(22, _tmp_1);
        final int _tmp_2 = value.isSendMessage() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        final int _tmp_3 = value.isCallAudio() ? 1 : 0;
        stmt.bindLong(24, _tmp_3);
        final int _tmp_4 = value.isCallVideo() ? 1 : 0;
        stmt.bindLong(25, _tmp_4);
        final int _tmp_5 = value.isCallTwoWayTalk() ? 1 : 0;
        stmt.bindLong(26, _tmp_5);
        final int _tmp_6 = value.isCallPhone() ? 1 : 0;
        stmt.bindLong(27, _tmp_6);
        // Positions 28 to 32 go back to the nullable-string pattern after the seven flag columns
        // at 21 to 27.
        if (value.getOrgCode() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getOrgCode());
        }
        if (value.getOrgName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getOrgName());
        }
        if (value.getRegionIndexCode() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getRegionIndexCode());
        }
        if (value.getRegionPath() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getRegionPath());
        }
        if (value.getIndexCode() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getIndexCode());
        }
      }
    };
    // OR ABORT means a constraint violation throws from the statement. The exception leaves update
    // before setTransactionSuccessful, so the enclosing transaction is rolled back.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // There are 33 placeholders: 32 for the SET list, in the same order as the insert, and a
        // 33rd for the WHERE resId. Because SET also writes resId from the same object, the key
        // column is rewritten with the value it was matched on.
        return "UPDATE OR ABORT `user` SET `resId` = ?,`account` = ?,`deptCode` = ?,`deptPath` = ?,`employeePost` = ?,`loginType` = ?,`name` = ?,`number` = ?,`displayNumber` = ?,`phoneNumber` = ?,`status` = ?,`type` = ?,`thumbUrl` = ?,`thumbPath` = ?,`imgUrl` = ?,`imgPath` = ?,`personId` = ?,`photoUrl` = ?,`areaCode` = ?,`busy` = ?,`groupCallAutoHangUp` = ?,`groupTwoWayCallAutoHangUp` = ?,`sendMessage` = ?,`callAudio` = ?,`callVideo` = ?,`callTwoWayTalk` = ?,`callPhone` = ?,`orgCode` = ?,`orgName` = ?,`regionIndexCode` = ?,`regionPath` = ?,`indexCode` = ? WHERE `resId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getResId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResId());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount());
        }
        if (value.getDeptCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeptCode());
        }
        if (value.getDeptPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeptPath());
        }
        if (value.getEmployeePost() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmployeePost());
        }
        if (value.getLoginType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLoginType());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNumber());
        }
        if (value.getDisplayNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDisplayNumber());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhoneNumber());
        }
        stmt.bindLong(11, value.getStatus());
        if (value.getType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getType());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumbUrl());
        }
        if (value.getThumbPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getThumbPath());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImgUrl());
        }
        if (value.getImgPath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImgPath());
        }
        if (value.getPersonId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPersonId());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhotoUrl());
        }
        if (value.getAreaCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAreaCode());
        }
        if (value.getBusy() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBusy());
        }
        final int _tmp = value.isGroupCallAutoHangUp() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        final int _tmp_1 = value.isGroupTwoWayCallAutoHangUp() ? 1 : 0;
        stmt.bindLong(22, _tmp_1);
        final int _tmp_2 = value.isSendMessage() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        final int _tmp_3 = value.isCallAudio() ? 1 : 0;
        stmt.bindLong(24, _tmp_3);
        final int _tmp_4 = value.isCallVideo() ? 1 : 0;
        stmt.bindLong(25, _tmp_4);
        final int _tmp_5 = value.isCallTwoWayTalk() ? 1 : 0;
        stmt.bindLong(26, _tmp_5);
        final int _tmp_6 = value.isCallPhone() ? 1 : 0;
        stmt.bindLong(27, _tmp_6);
        if (value.getOrgCode() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getOrgCode());
        }
        if (value.getOrgName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getOrgName());
        }
        if (value.getRegionIndexCode() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getRegionIndexCode());
        }
        if (value.getRegionPath() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getRegionPath());
        }
        if (value.getIndexCode() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getIndexCode());
        }
        // Position 33 fills the WHERE clause with the object's resId. If resId is null, `resId =
        // NULL` is never true in SQL, so no row is matched and nothing changes.
        if (value.getResId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getResId());
        }
      }
    };
    // One compiled DELETE statement that is reused across deleteAll calls instead of being rebuilt
    // each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of `user` is removed.
        final String _query = "delete FROM user";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Fails fast if this blocking call is made while a suspending Room transaction is open on the
    // same database.
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction starts and is returned in the finally
    // block, so it goes back to the holder even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reached only if the delete did not throw. Without this call, endTransaction rolls the
      // delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is not handed to another caller while this
      // transaction still uses it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(User... user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its INSERT OR REPLACE once per element, in argument order.
      // If two elements clash on a uniqueness constraint, the later one wins.
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(List<? extends User> userList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(userList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public User queryUserByAccount(String account) {
    final String _sql = "select * from user where account = ?";
    // Takes a query object from Room's pool sized for one argument. It must be released, which the
    // finally block does, or the pool entry is not reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null account is bound as SQL NULL. `account = NULL` never matches, so a null argument
    // always returns null rather than the rows whose account is NULL.
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on __db. The last two arguments ask for no cursor copy and no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so their position in `select *` does not matter. A column
      // missing from the table throws here, before any row is read.
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfDeptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deptCode");
      final int _cursorIndexOfDeptPath = CursorUtil.getColumnIndexOrThrow(_cursor, "deptPath");
      final int _cursorIndexOfEmployeePost = CursorUtil.getColumnIndexOrThrow(_cursor, "employeePost");
      final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDisplayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNumber");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imgPath");
      final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCode");
      final int _cursorIndexOfBusy = CursorUtil.getColumnIndexOrThrow(_cursor, "busy");
      final int _cursorIndexOfGroupCallAutoHangUp = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCallAutoHangUp");
      final int _cursorIndexOfGroupTwoWayCallAutoHangUp = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTwoWayCallAutoHangUp");
      final int _cursorIndexOfSendMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMessage");
      final int _cursorIndexOfCallAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "callAudio");
      final int _cursorIndexOfCallVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "callVideo");
      final int _cursorIndexOfCallTwoWayTalk = CursorUtil.getColumnIndexOrThrow(_cursor, "callTwoWayTalk");
      final int _cursorIndexOfCallPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "callPhone");
      final int _cursorIndexOfOrgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "orgCode");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfRegionIndexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionIndexCode");
      final int _cursorIndexOfRegionPath = CursorUtil.getColumnIndexOrThrow(_cursor, "regionPath");
      final int _cursorIndexOfIndexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "indexCode");
      final User _result;
      // moveToFirst is false on an empty result. Only the first row is mapped even if several rows
      // share the account, and with no ORDER BY it is not specified which row comes first.
      if(_cursor.moveToFirst()) {
        _result = new User();
        _result.setResId(_cursor.getString(_cursorIndexOfResId));
        _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
        _result.setDeptCode(_cursor.getString(_cursorIndexOfDeptCode));
        _result.setDeptPath(_cursor.getString(_cursorIndexOfDeptPath));
        _result.setEmployeePost(_cursor.getString(_cursorIndexOfEmployeePost));
        _result.setLoginType(_cursor.getString(_cursorIndexOfLoginType));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setNumber(_cursor.getString(_cursorIndexOfNumber));
        _result.setDisplayNumber(_cursor.getString(_cursorIndexOfDisplayNumber));
        _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        // status is read with getInt, the only integer field that is not a flag.
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setThumbUrl(_cursor.getString(_cursorIndexOfThumbUrl));
        _result.setThumbPath(_cursor.getString(_cursorIndexOfThumbPath));
        _result.setImgUrl(_cursor.getString(_cursorIndexOfImgUrl));
        _result.setImgPath(_cursor.getString(_cursorIndexOfImgPath));
        _result.setPersonId(_cursor.getString(_cursorIndexOfPersonId));
        _result.setPhotoUrl(_cursor.getString(_cursorIndexOfPhotoUrl));
        _result.setAreaCode(_cursor.getString(_cursorIndexOfAreaCode));
        _result.setBusy(_cursor.getString(_cursorIndexOfBusy));
        // Each flag is decoded as value != 0. For example, a stored 1 gives true, and a stored 0
        // gives false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGroupCallAutoHangUp);
        _result.setGroupCallAutoHangUp(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfGroupTwoWayCallAutoHangUp);
        _result.setGroupTwoWayCallAutoHangUp(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSendMessage);
        _result.setSendMessage(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCallAudio);
        _result.setCallAudio(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCallVideo);
        _result.setCallVideo(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCallTwoWayTalk);
        _result.setCallTwoWayTalk(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCallPhone);
        _result.setCallPhone(_tmp_6 != 0);
        _result.setOrgCode(_cursor.getString(_cursorIndexOfOrgCode));
        _result.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
        _result.setRegionIndexCode(_cursor.getString(_cursorIndexOfRegionIndexCode));
        _result.setRegionPath(_cursor.getString(_cursorIndexOfRegionPath));
        _result.setIndexCode(_cursor.getString(_cursorIndexOfIndexCode));
      } else {
        // No row matched, so the caller receives null and must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool. After release the query may
      // be reused elsewhere, so it must not be touched again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public User queryUserById(String id) {
    final String _sql = "select * from user where resId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `resId = NULL` never matches, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfDeptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deptCode");
      final int _cursorIndexOfDeptPath = CursorUtil.getColumnIndexOrThrow(_cursor, "deptPath");
      final int _cursorIndexOfEmployeePost = CursorUtil.getColumnIndexOrThrow(_cursor, "employeePost");
      final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDisplayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNumber");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imgPath");
      final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCode");
      final int _cursorIndexOfBusy = CursorUtil.getColumnIndexOrThrow(_cursor, "busy");
      final int _cursorIndexOfGroupCallAutoHangUp = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCallAutoHangUp");
      final int _cursorIndexOfGroupTwoWayCallAutoHangUp = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTwoWayCallAutoHangUp");
      final int _cursorIndexOfSendMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMessage");
      final int _cursorIndexOfCallAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "callAudio");
      final int _cursorIndexOfCallVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "callVideo");
      final int _cursorIndexOfCallTwoWayTalk = CursorUtil.getColumnIndexOrThrow(_cursor, "callTwoWayTalk");
      final int _cursorIndexOfCallPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "callPhone");
      final int _cursorIndexOfOrgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "orgCode");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfRegionIndexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionIndexCode");
      final int _cursorIndexOfRegionPath = CursorUtil.getColumnIndexOrThrow(_cursor, "regionPath");
      final int _cursorIndexOfIndexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "indexCode");
      final User _result;
      // Only the first row is mapped. Any further rows with the same resId are ignored.
      if(_cursor.moveToFirst()) {
        _result = new User();
        _result.setResId(_cursor.getString(_cursorIndexOfResId));
        _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
        _result.setDeptCode(_cursor.getString(_cursorIndexOfDeptCode));
        _result.setDeptPath(_cursor.getString(_cursorIndexOfDeptPath));
        _result.setEmployeePost(_cursor.getString(_cursorIndexOfEmployeePost));
        _result.setLoginType(_cursor.getString(_cursorIndexOfLoginType));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setNumber(_cursor.getString(_cursorIndexOfNumber));
        _result.setDisplayNumber(_cursor.getString(_cursorIndexOfDisplayNumber));
        _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setThumbUrl(_cursor.getString(_cursorIndexOfThumbUrl));
        _result.setThumbPath(_cursor.getString(_cursorIndexOfThumbPath));
        _result.setImgUrl(_cursor.getString(_cursorIndexOfImgUrl));
        _result.setImgPath(_cursor.getString(_cursorIndexOfImgPath));
        _result.setPersonId(_cursor.getString(_cursorIndexOfPersonId));
        _result.setPhotoUrl(_cursor.getString(_cursorIndexOfPhotoUrl));
        _result.setAreaCode(_cursor.getString(_cursorIndexOfAreaCode));
        _result.setBusy(_cursor.getString(_cursorIndexOfBusy));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGroupCallAutoHangUp);
        _result.setGroupCallAutoHangUp(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfGroupTwoWayCallAutoHangUp);
        _result.setGroupTwoWayCallAutoHangUp(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSendMessage);
        _result.setSendMessage(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCallAudio);
        _result.setCallAudio(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCallVideo);
        _result.setCallVideo(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCallTwoWayTalk);
        _result.setCallTwoWayTalk(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCallPhone);
        _result.setCallPhone(_tmp_6 != 0);
        _result.setOrgCode(_cursor.getString(_cursorIndexOfOrgCode));
        _result.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
        _result.setRegionIndexCode(_cursor.getString(_cursorIndexOfRegionIndexCode));
        _result.setRegionPath(_cursor.getString(_cursorIndexOfRegionPath));
        _result.setIndexCode(_cursor.getString(_cursorIndexOfIndexCode));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public User queryUserByNumber(String number) {
    final String _sql = "select * from user where number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null number never matches, because `number = NULL` is not true in SQL.
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfDeptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deptCode");
      final int _cursorIndexOfDeptPath = CursorUtil.getColumnIndexOrThrow(_cursor, "deptPath");
      final int _cursorIndexOfEmployeePost = CursorUtil.getColumnIndexOrThrow(_cursor, "employeePost");
      final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDisplayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNumber");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imgPath");
      final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCode");
      final int _cursorIndexOfBusy = CursorUtil.getColumnIndexOrThrow(_cursor, "busy");
      final int _cursorIndexOfGroupCallAutoHangUp = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCallAutoHangUp");
      final int _cursorIndexOfGroupTwoWayCallAutoHangUp = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTwoWayCallAutoHangUp");
      final int _cursorIndexOfSendMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMessage");
      final int _cursorIndexOfCallAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "callAudio");
      final int _cursorIndexOfCallVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "callVideo");
      final int _cursorIndexOfCallTwoWayTalk = CursorUtil.getColumnIndexOrThrow(_cursor, "callTwoWayTalk");
      final int _cursorIndexOfCallPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "callPhone");
      final int _cursorIndexOfOrgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "orgCode");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfRegionIndexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionIndexCode");
      final int _cursorIndexOfRegionPath = CursorUtil.getColumnIndexOrThrow(_cursor, "regionPath");
      final int _cursorIndexOfIndexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "indexCode");
      final User _result;
      // If several users share a number, only the first row the cursor returns is used. Callers
      // that need all of them should use queryUsersByNumber.
      if(_cursor.moveToFirst()) {
        _result = new User();
        _result.setResId(_cursor.getString(_cursorIndexOfResId));
        _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
        _result.setDeptCode(_cursor.getString(_cursorIndexOfDeptCode));
        _result.setDeptPath(_cursor.getString(_cursorIndexOfDeptPath));
        _result.setEmployeePost(_cursor.getString(_cursorIndexOfEmployeePost));
        _result.setLoginType(_cursor.getString(_cursorIndexOfLoginType));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setNumber(_cursor.getString(_cursorIndexOfNumber));
        _result.setDisplayNumber(_cursor.getString(_cursorIndexOfDisplayNumber));
        _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setThumbUrl(_cursor.getString(_cursorIndexOfThumbUrl));
        _result.setThumbPath(_cursor.getString(_cursorIndexOfThumbPath));
        _result.setImgUrl(_cursor.getString(_cursorIndexOfImgUrl));
        _result.setImgPath(_cursor.getString(_cursorIndexOfImgPath));
        _result.setPersonId(_cursor.getString(_cursorIndexOfPersonId));
        _result.setPhotoUrl(_cursor.getString(_cursorIndexOfPhotoUrl));
        _result.setAreaCode(_cursor.getString(_cursorIndexOfAreaCode));
        _result.setBusy(_cursor.getString(_cursorIndexOfBusy));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGroupCallAutoHangUp);
        _result.setGroupCallAutoHangUp(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfGroupTwoWayCallAutoHangUp);
        _result.setGroupTwoWayCallAutoHangUp(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSendMessage);
        _result.setSendMessage(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCallAudio);
        _result.setCallAudio(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCallVideo);
        _result.setCallVideo(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCallTwoWayTalk);
        _result.setCallTwoWayTalk(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCallPhone);
        _result.setCallPhone(_tmp_6 != 0);
        _result.setOrgCode(_cursor.getString(_cursorIndexOfOrgCode));
        _result.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
        _result.setRegionIndexCode(_cursor.getString(_cursorIndexOfRegionIndexCode));
        _result.setRegionPath(_cursor.getString(_cursorIndexOfRegionPath));
        _result.setIndexCode(_cursor.getString(_cursorIndexOfIndexCode));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryUserTotal() {
    final String _sql = "select count(*) from user";
    // The SQL has no parameters, so the pooled query is acquired with 0 arguments and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields exactly one row, so the fallback of 0 only covers a cursor that
      // unexpectedly has no rows.
      if(_cursor.moveToFirst()) {
        // Column 0 is the single count(*) column.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<User> queryUsersByNumber(String number) {
    final String _sql = "select * from user where number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfDeptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deptCode");
      final int _cursorIndexOfDeptPath = CursorUtil.getColumnIndexOrThrow(_cursor, "deptPath");
      final int _cursorIndexOfEmployeePost = CursorUtil.getColumnIndexOrThrow(_cursor, "employeePost");
      final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDisplayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNumber");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imgPath");
      final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCode");
      final int _cursorIndexOfBusy = CursorUtil.getColumnIndexOrThrow(_cursor, "busy");
      final int _cursorIndexOfGroupCallAutoHangUp = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCallAutoHangUp");
      final int _cursorIndexOfGroupTwoWayCallAutoHangUp = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTwoWayCallAutoHangUp");
      final int _cursorIndexOfSendMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMessage");
      final int _cursorIndexOfCallAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "callAudio");
      final int _cursorIndexOfCallVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "callVideo");
      final int _cursorIndexOfCallTwoWayTalk = CursorUtil.getColumnIndexOrThrow(_cursor, "callTwoWayTalk");
      final int _cursorIndexOfCallPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "callPhone");
      final int _cursorIndexOfOrgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "orgCode");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfRegionIndexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionIndexCode");
      final int _cursorIndexOfRegionPath = CursorUtil.getColumnIndexOrThrow(_cursor, "regionPath");
      final int _cursorIndexOfIndexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "indexCode");
      // The list is pre-sized to the cursor's row count. For example, 0 rows give an empty list
      // and 2 rows give a list of two Users.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once, in the order
      // the database returns them.
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        _item.setResId(_cursor.getString(_cursorIndexOfResId));
        _item.setAccount(_cursor.getString(_cursorIndexOfAccount));
        _item.setDeptCode(_cursor.getString(_cursorIndexOfDeptCode));
        _item.setDeptPath(_cursor.getString(_cursorIndexOfDeptPath));
        _item.setEmployeePost(_cursor.getString(_cursorIndexOfEmployeePost));
        _item.setLoginType(_cursor.getString(_cursorIndexOfLoginType));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setNumber(_cursor.getString(_cursorIndexOfNumber));
        _item.setDisplayNumber(_cursor.getString(_cursorIndexOfDisplayNumber));
        _item.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setThumbUrl(_cursor.getString(_cursorIndexOfThumbUrl));
        _item.setThumbPath(_cursor.getString(_cursorIndexOfThumbPath));
        _item.setImgUrl(_cursor.getString(_cursorIndexOfImgUrl));
        _item.setImgPath(_cursor.getString(_cursorIndexOfImgPath));
        _item.setPersonId(_cursor.getString(_cursorIndexOfPersonId));
        _item.setPhotoUrl(_cursor.getString(_cursorIndexOfPhotoUrl));
        _item.setAreaCode(_cursor.getString(_cursorIndexOfAreaCode));
        _item.setBusy(_cursor.getString(_cursorIndexOfBusy));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGroupCallAutoHangUp);
        _item.setGroupCallAutoHangUp(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfGroupTwoWayCallAutoHangUp);
        _item.setGroupTwoWayCallAutoHangUp(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSendMessage);
        _item.setSendMessage(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCallAudio);
        _item.setCallAudio(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCallVideo);
        _item.setCallVideo(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCallTwoWayTalk);
        _item.setCallTwoWayTalk(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCallPhone);
        _item.setCallPhone(_tmp_6 != 0);
        _item.setOrgCode(_cursor.getString(_cursorIndexOfOrgCode));
        _item.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
        _item.setRegionIndexCode(_cursor.getString(_cursorIndexOfRegionIndexCode));
        _item.setRegionPath(_cursor.getString(_cursorIndexOfRegionPath));
        _item.setIndexCode(_cursor.getString(_cursorIndexOfIndexCode));
        // Each row becomes a new User, so the list elements never share an instance.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object and executes the UPDATE once. Its count of changed rows is not
      // passed back to the caller.
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<User> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

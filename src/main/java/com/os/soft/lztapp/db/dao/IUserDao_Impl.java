/*
 * Stores and reads UserBean rows in the sys_users table of a Room database, matching rows by
 * personUuid. The constructor defines three reusable write statements, which the write methods
 * share: insert-or-replace, update-or-replace keyed by personUuid, and delete by personUuid. Each
 * write runs in its own transaction inside an RxJava Completable, so the database is touched only
 * when a subscriber subscribes. Reads come in two forms: a Single that fails when no row matches,
 * and two blocking lookups that return null instead. All three reads fill a new UserBean from the
 * same twenty columns, found by column name.
 */
package com.os.soft.lztapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.os.soft.lztapp.bean.UserBean;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IUserDao_Impl implements IUserDao {
  // The database that every statement and query here runs against. The write methods begin
  // transactions on it and always end them in a finally block, so a failing statement cannot leave
  // the connection inside an open transaction.
  private final RoomDatabase db;

  // Reusable insert for one UserBean. Because the SQL uses INSERT OR REPLACE, a new row that
  // clashes with an existing one on a unique or primary-key constraint makes SQLite delete the old
  // row and insert this one, rather than fail.
  private final EntityInsertionAdapter<UserBean> insertionAdapter;

  // Reusable update for one UserBean. It locates the target row through its personUuid, which is
  // bound once more after the twenty column values.
  private final EntityDeletionOrUpdateAdapter<UserBean> updateAdapter;

  // Reusable delete-by-personUuid statement. Each use must pair acquire with release so that the
  // statement can be handed out again.
  private final SharedSQLiteStatement deleteUserByIdStatement;

  // Only keeps the database and defines the SQL text and bind logic of the three statements. No
  // SQL runs during construction.
  public IUserDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<UserBean>(db) {
      @Override
      public String createQuery() {
        // The order of this column list sets the placeholder numbers 1 to 20 that bind fills.
        // Adding, removing or reordering a column means changing this list and every bind index
        // below it together.
        return "INSERT OR REPLACE INTO `sys_users` (`personUuid`,`personName`,`accountName`,`accountUuid`,`currentOrgUuid`,`currentOrgName`,`currentDepUuid`,`depName`,`profilePicture`,`phoneNumber`,`officeNumber`,`emailAddr`,`jobName`,`orgName`,`orgUuid`,`depUuid`,`remark`,`imActivation`,`flag`,`addAuth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBean value) {
        if (value.getPersonUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPersonUuid());
        }
        if (value.getPersonName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPersonName());
        }
        if (value.getAccountName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccountName());
        }
        if (value.getAccountUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccountUuid());
        }
        if (value.getCurrentOrgUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrentOrgUuid());
        }
        if (value.getCurrentOrgName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrentOrgName());
        }
        if (value.getCurrentDepUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrentDepUuid());
        }
        if (value.getDepName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDepName());
        }
        if (value.getProfilePicture() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProfilePicture());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhoneNumber());
        }
        if (value.getOfficeNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOfficeNumber());
        }
        if (value.getEmailAddr() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmailAddr());
        }
        if (value.getJobName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getJobName());
        }
        if (value.getOrgName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOrgName());
        }
        if (value.getOrgUuid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOrgUuid());
        }
        if (value.getDepUuid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDepUuid());
        }
        // remark is read straight from the public field rather than through a getter. It is still
        // bound to placeholder 17, which matches its place in the column list.
        if (value.remark == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.remark);
        }
        // imActivation and flag are bound as integers with no null branch, so these two columns
        // always receive a number from this statement.
        stmt.bindLong(18, value.getImActivation());
        stmt.bindLong(19, value.getFlag());
        // addAuth is the last column, at placeholder 20. Anything added after it must take 21, and
        // the update statement's key index would move as well.
        if (value.getAddAuth() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAddAuth());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserBean>(db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 20 carry the new column values and placeholder 21 is the WHERE key. If
        // no row has that personUuid, the UPDATE changes zero rows and the operation still
        // succeeds. OR REPLACE applies only when the rewritten values clash with another row's
        // unique constraint.
        return "UPDATE OR REPLACE `sys_users` SET `personUuid` = ?,`personName` = ?,`accountName` = ?,`accountUuid` = ?,`currentOrgUuid` = ?,`currentOrgName` = ?,`currentDepUuid` = ?,`depName` = ?,`profilePicture` = ?,`phoneNumber` = ?,`officeNumber` = ?,`emailAddr` = ?,`jobName` = ?,`orgName` = ?,`orgUuid` = ?,`depUuid` = ?,`remark` = ?,`imActivation` = ?,`flag` = ?,`addAuth` = ? WHERE `personUuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBean value) {
        if (value.getPersonUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPersonUuid());
        }
        if (value.getPersonName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPersonName());
        }
        if (value.getAccountName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccountName());
        }
        if (value.getAccountUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccountUuid());
        }
        if (value.getCurrentOrgUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrentOrgUuid());
        }
        if (value.getCurrentOrgName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrentOrgName());
        }
        if (value.getCurrentDepUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrentDepUuid());
        }
        if (value.getDepName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDepName());
        }
        if (value.getProfilePicture() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProfilePicture());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhoneNumber());
        }
        if (value.getOfficeNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOfficeNumber());
        }
        if (value.getEmailAddr() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmailAddr());
        }
        if (value.getJobName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getJobName());
        }
        if (value.getOrgName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOrgName());
        }
        if (value.getOrgUuid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOrgUuid());
        }
        if (value.getDepUuid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDepUuid());
        }
        if (value.remark == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.remark);
        }
        // As in the insert, these two integer columns skip the null check and are always written
        // as numbers.
        stmt.bindLong(18, value.getImActivation());
        stmt.bindLong(19, value.getFlag());
        if (value.getAddAuth() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAddAuth());
        }
        // Placeholder 21 takes the same personUuid as placeholder 1. The row is therefore
        // rewritten under its existing key: a bean with key "u1" sets personUuid to "u1" where
        // personUuid is "u1". Its key is never moved to a different value.
        if (value.getPersonUuid() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPersonUuid());
        }
      }
    };
    // Single-parameter delete. With a bound NULL the condition personUuid = NULL is never true in
    // SQL, so deleting with a null id removes no rows.
    this.deleteUserByIdStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "delete from sys_users where personUuid = ?";
      }
    };
  }

  @Override
  public Completable insertUser(final UserBean user) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Wrapping the single insert in a transaction lets a failure roll it back. If insert
        // throws, setTransactionSuccessful is skipped, endTransaction rolls back, and the
        // exception reaches the subscriber as onError.
        db.beginTransaction();
        try {
          insertionAdapter.insert(user);
          db.setTransactionSuccessful();
        } finally {
          // Must run even on failure. Without it the transaction would stay open on this
          // connection and block later writes.
          db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable updateUser(final UserBean user) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          // Binds the bean through the update adapter's bind and executes it once inside the
          // transaction opened just above.
          updateAdapter.handle(user);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable deleteUserById(final String userId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Takes the shared delete statement. It is bound before the transaction begins and handed
        // back only in the finally block, after the transaction has ended.
        final SupportSQLiteStatement stmt = deleteUserByIdStatement.acquire();
        int _argIndex = 1;
        // A null id is bound as SQL NULL because no row can equal NULL, which makes the delete a
        // no-op instead of an error.
        if (userId == null) {
          stmt.bindNull(_argIndex);
        } else {
          stmt.bindString(_argIndex, userId);
        }
        db.beginTransaction();
        try {
          // Executes the bound delete. The count of deleted rows is ignored, so zero deletions is
          // not treated as a failure.
          stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
          // Releasing the statement after endTransaction returns it for reuse even when the delete
          // threw. Skipping this would leave the shared statement checked out.
          deleteUserByIdStatement.release(stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Single<UserBean> getUserById(final String userId) {
    final String _sql = "select * from sys_users where personUuid = ?";
    // Acquires a pooled query object with room for one argument. It is bound here and kept for the
    // life of the Callable, so repeated subscriptions reuse the same bound SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createSingle(new Callable<UserBean>() {
      @Override
      public UserBean call() throws Exception {
        // Opens a cursor on the bound query each time the Callable runs, so every subscription
        // reads fresh data from the table.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name, so a change in the order of table columns does
          // not break the mapping. If a named column is missing, for instance after a schema
          // change drops addAuth, getColumnIndexOrThrow throws before any row is read.
          final int _cursorIndexOfPersonUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "personUuid");
          final int _cursorIndexOfPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "personName");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
          final int _cursorIndexOfAccountUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "accountUuid");
          final int _cursorIndexOfCurrentOrgUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOrgUuid");
          final int _cursorIndexOfCurrentOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOrgName");
          final int _cursorIndexOfCurrentDepUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDepUuid");
          final int _cursorIndexOfDepName = CursorUtil.getColumnIndexOrThrow(_cursor, "depName");
          final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfOfficeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "officeNumber");
          final int _cursorIndexOfEmailAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddr");
          final int _cursorIndexOfJobName = CursorUtil.getColumnIndexOrThrow(_cursor, "jobName");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfOrgUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "orgUuid");
          final int _cursorIndexOfDepUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "depUuid");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfImActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "imActivation");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfAddAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "addAuth");
          final UserBean _result;
          // Only the first row is read. If several rows share a personUuid, the remaining rows are
          // ignored and which one comes first is left to SQLite.
          if(_cursor.moveToFirst()) {
            _result = new UserBean();
            final String _tmpPersonUuid;
            // Each text column is checked for NULL before reading, so a NULL in the table becomes
            // a null field on the bean rather than a string value.
            if (_cursor.isNull(_cursorIndexOfPersonUuid)) {
              _tmpPersonUuid = null;
            } else {
              _tmpPersonUuid = _cursor.getString(_cursorIndexOfPersonUuid);
            }
            _result.setPersonUuid(_tmpPersonUuid);
            final String _tmpPersonName;
            if (_cursor.isNull(_cursorIndexOfPersonName)) {
              _tmpPersonName = null;
            } else {
              _tmpPersonName = _cursor.getString(_cursorIndexOfPersonName);
            }
            _result.setPersonName(_tmpPersonName);
            final String _tmpAccountName;
            if (_cursor.isNull(_cursorIndexOfAccountName)) {
              _tmpAccountName = null;
            } else {
              _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            }
            _result.setAccountName(_tmpAccountName);
            final String _tmpAccountUuid;
            if (_cursor.isNull(_cursorIndexOfAccountUuid)) {
              _tmpAccountUuid = null;
            } else {
              _tmpAccountUuid = _cursor.getString(_cursorIndexOfAccountUuid);
            }
            _result.setAccountUuid(_tmpAccountUuid);
            final String _tmpCurrentOrgUuid;
            if (_cursor.isNull(_cursorIndexOfCurrentOrgUuid)) {
              _tmpCurrentOrgUuid = null;
            } else {
              _tmpCurrentOrgUuid = _cursor.getString(_cursorIndexOfCurrentOrgUuid);
            }
            _result.setCurrentOrgUuid(_tmpCurrentOrgUuid);
            final String _tmpCurrentOrgName;
            if (_cursor.isNull(_cursorIndexOfCurrentOrgName)) {
              _tmpCurrentOrgName = null;
            } else {
              _tmpCurrentOrgName = _cursor.getString(_cursorIndexOfCurrentOrgName);
            }
            _result.setCurrentOrgName(_tmpCurrentOrgName);
            final String _tmpCurrentDepUuid;
            if (_cursor.isNull(_cursorIndexOfCurrentDepUuid)) {
              _tmpCurrentDepUuid = null;
            } else {
              _tmpCurrentDepUuid = _cursor.getString(_cursorIndexOfCurrentDepUuid);
            }
            _result.setCurrentDepUuid(_tmpCurrentDepUuid);
            final String _tmpDepName;
            if (_cursor.isNull(_cursorIndexOfDepName)) {
              _tmpDepName = null;
            } else {
              _tmpDepName = _cursor.getString(_cursorIndexOfDepName);
            }
            _result.setDepName(_tmpDepName);
            final String _tmpProfilePicture;
            if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
              _tmpProfilePicture = null;
            } else {
              _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
            }
            _result.setProfilePicture(_tmpProfilePicture);
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _result.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpOfficeNumber;
            if (_cursor.isNull(_cursorIndexOfOfficeNumber)) {
              _tmpOfficeNumber = null;
            } else {
              _tmpOfficeNumber = _cursor.getString(_cursorIndexOfOfficeNumber);
            }
            _result.setOfficeNumber(_tmpOfficeNumber);
            final String _tmpEmailAddr;
            if (_cursor.isNull(_cursorIndexOfEmailAddr)) {
              _tmpEmailAddr = null;
            } else {
              _tmpEmailAddr = _cursor.getString(_cursorIndexOfEmailAddr);
            }
            _result.setEmailAddr(_tmpEmailAddr);
            final String _tmpJobName;
            if (_cursor.isNull(_cursorIndexOfJobName)) {
              _tmpJobName = null;
            } else {
              _tmpJobName = _cursor.getString(_cursorIndexOfJobName);
            }
            _result.setJobName(_tmpJobName);
            final String _tmpOrgName;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            }
            _result.setOrgName(_tmpOrgName);
            final String _tmpOrgUuid;
            if (_cursor.isNull(_cursorIndexOfOrgUuid)) {
              _tmpOrgUuid = null;
            } else {
              _tmpOrgUuid = _cursor.getString(_cursorIndexOfOrgUuid);
            }
            _result.setOrgUuid(_tmpOrgUuid);
            final String _tmpDepUuid;
            if (_cursor.isNull(_cursorIndexOfDepUuid)) {
              _tmpDepUuid = null;
            } else {
              _tmpDepUuid = _cursor.getString(_cursorIndexOfDepUuid);
            }
            _result.setDepUuid(_tmpDepUuid);
            // remark is written straight to the public field, matching how the insert and update
            // statements read it.
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _result.remark = null;
            } else {
              _result.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            final int _tmpImActivation;
            // The two integer columns are read with getInt and no NULL check, mirroring the
            // writes, which never store NULL here.
            _tmpImActivation = _cursor.getInt(_cursorIndexOfImActivation);
            _result.setImActivation(_tmpImActivation);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            _result.setFlag(_tmpFlag);
            final String _tmpAddAuth;
            if (_cursor.isNull(_cursorIndexOfAddAuth)) {
              _tmpAddAuth = null;
            } else {
              _tmpAddAuth = _cursor.getString(_cursorIndexOfAddAuth);
            }
            _result.setAddAuth(_tmpAddAuth);
          } else {
            _result = null;
          }
          // Turns "no matching row" into an error for the subscriber. With a null userId this
          // branch is always taken, because the WHERE clause matches nothing.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including the empty-result exception, so each
          // subscription releases its database resources.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public UserBean loadByIdSync(final String userId) {
    final String _sql = "select * from sys_users where personUuid = ?";
    // Unlike getUserById, this query is used once and released in the finally block below as soon
    // as the read finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Room's guard that the caller is not inside a suspending transaction, checked before the
    // blocking query runs.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Looks up the same twenty columns by name as the Single version. Keep the three readers in
      // step whenever a column changes.
      final int _cursorIndexOfPersonUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "personUuid");
      final int _cursorIndexOfPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "personName");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      final int _cursorIndexOfAccountUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "accountUuid");
      final int _cursorIndexOfCurrentOrgUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOrgUuid");
      final int _cursorIndexOfCurrentOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOrgName");
      final int _cursorIndexOfCurrentDepUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDepUuid");
      final int _cursorIndexOfDepName = CursorUtil.getColumnIndexOrThrow(_cursor, "depName");
      final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfOfficeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "officeNumber");
      final int _cursorIndexOfEmailAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddr");
      final int _cursorIndexOfJobName = CursorUtil.getColumnIndexOrThrow(_cursor, "jobName");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfOrgUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "orgUuid");
      final int _cursorIndexOfDepUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "depUuid");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfImActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "imActivation");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfAddAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "addAuth");
      final UserBean _result;
      // Reads only the first matching row. With no row, _result stays null and is returned as is.
      if(_cursor.moveToFirst()) {
        _result = new UserBean();
        final String _tmpPersonUuid;
        if (_cursor.isNull(_cursorIndexOfPersonUuid)) {
          _tmpPersonUuid = null;
        } else {
          _tmpPersonUuid = _cursor.getString(_cursorIndexOfPersonUuid);
        }
        _result.setPersonUuid(_tmpPersonUuid);
        final String _tmpPersonName;
        if (_cursor.isNull(_cursorIndexOfPersonName)) {
          _tmpPersonName = null;
        } else {
          _tmpPersonName = _cursor.getString(_cursorIndexOfPersonName);
        }
        _result.setPersonName(_tmpPersonName);
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        _result.setAccountName(_tmpAccountName);
        final String _tmpAccountUuid;
        if (_cursor.isNull(_cursorIndexOfAccountUuid)) {
          _tmpAccountUuid = null;
        } else {
          _tmpAccountUuid = _cursor.getString(_cursorIndexOfAccountUuid);
        }
        _result.setAccountUuid(_tmpAccountUuid);
        final String _tmpCurrentOrgUuid;
        if (_cursor.isNull(_cursorIndexOfCurrentOrgUuid)) {
          _tmpCurrentOrgUuid = null;
        } else {
          _tmpCurrentOrgUuid = _cursor.getString(_cursorIndexOfCurrentOrgUuid);
        }
        _result.setCurrentOrgUuid(_tmpCurrentOrgUuid);
        final String _tmpCurrentOrgName;
        if (_cursor.isNull(_cursorIndexOfCurrentOrgName)) {
          _tmpCurrentOrgName = null;
        } else {
          _tmpCurrentOrgName = _cursor.getString(_cursorIndexOfCurrentOrgName);
        }
        _result.setCurrentOrgName(_tmpCurrentOrgName);
        final String _tmpCurrentDepUuid;
        if (_cursor.isNull(_cursorIndexOfCurrentDepUuid)) {
          _tmpCurrentDepUuid = null;
        } else {
          _tmpCurrentDepUuid = _cursor.getString(_cursorIndexOfCurrentDepUuid);
        }
        _result.setCurrentDepUuid(_tmpCurrentDepUuid);
        final String _tmpDepName;
        if (_cursor.isNull(_cursorIndexOfDepName)) {
          _tmpDepName = null;
        } else {
          _tmpDepName = _cursor.getString(_cursorIndexOfDepName);
        }
        _result.setDepName(_tmpDepName);
        final String _tmpProfilePicture;
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _tmpProfilePicture = null;
        } else {
          _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        _result.setProfilePicture(_tmpProfilePicture);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _result.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpOfficeNumber;
        if (_cursor.isNull(_cursorIndexOfOfficeNumber)) {
          _tmpOfficeNumber = null;
        } else {
          _tmpOfficeNumber = _cursor.getString(_cursorIndexOfOfficeNumber);
        }
        _result.setOfficeNumber(_tmpOfficeNumber);
        final String _tmpEmailAddr;
        if (_cursor.isNull(_cursorIndexOfEmailAddr)) {
          _tmpEmailAddr = null;
        } else {
          _tmpEmailAddr = _cursor.getString(_cursorIndexOfEmailAddr);
        }
        _result.setEmailAddr(_tmpEmailAddr);
        final String _tmpJobName;
        if (_cursor.isNull(_cursorIndexOfJobName)) {
          _tmpJobName = null;
        } else {
          _tmpJobName = _cursor.getString(_cursorIndexOfJobName);
        }
        _result.setJobName(_tmpJobName);
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        _result.setOrgName(_tmpOrgName);
        final String _tmpOrgUuid;
        if (_cursor.isNull(_cursorIndexOfOrgUuid)) {
          _tmpOrgUuid = null;
        } else {
          _tmpOrgUuid = _cursor.getString(_cursorIndexOfOrgUuid);
        }
        _result.setOrgUuid(_tmpOrgUuid);
        final String _tmpDepUuid;
        if (_cursor.isNull(_cursorIndexOfDepUuid)) {
          _tmpDepUuid = null;
        } else {
          _tmpDepUuid = _cursor.getString(_cursorIndexOfDepUuid);
        }
        _result.setDepUuid(_tmpDepUuid);
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _result.remark = null;
        } else {
          _result.remark = _cursor.getString(_cursorIndexOfRemark);
        }
        final int _tmpImActivation;
        // As in the Single version, imActivation and flag are read with getInt and have no null
        // branch.
        _tmpImActivation = _cursor.getInt(_cursorIndexOfImActivation);
        _result.setImActivation(_tmpImActivation);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _result.setFlag(_tmpFlag);
        final String _tmpAddAuth;
        if (_cursor.isNull(_cursorIndexOfAddAuth)) {
          _tmpAddAuth = null;
        } else {
          _tmpAddAuth = _cursor.getString(_cursorIndexOfAddAuth);
        }
        _result.setAddAuth(_tmpAddAuth);
      } else {
        _result = null;
      }
      // Null here means "not found". Callers must check it, since no exception marks the empty
      // case.
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first and then the pooled query is released. Both happen even if the
      // mapping threw.
      _statement.release();
    }
  }

  @Override
  public UserBean getUserByIdFromDb(final String userId) {
    final String _sql = "select * from sys_users where personUuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Same check as in loadByIdSync before a query that blocks the caller.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPersonUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "personUuid");
      final int _cursorIndexOfPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "personName");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      final int _cursorIndexOfAccountUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "accountUuid");
      final int _cursorIndexOfCurrentOrgUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOrgUuid");
      final int _cursorIndexOfCurrentOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOrgName");
      final int _cursorIndexOfCurrentDepUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDepUuid");
      final int _cursorIndexOfDepName = CursorUtil.getColumnIndexOrThrow(_cursor, "depName");
      final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfOfficeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "officeNumber");
      final int _cursorIndexOfEmailAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddr");
      final int _cursorIndexOfJobName = CursorUtil.getColumnIndexOrThrow(_cursor, "jobName");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfOrgUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "orgUuid");
      final int _cursorIndexOfDepUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "depUuid");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfImActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "imActivation");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfAddAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "addAuth");
      final UserBean _result;
      // First matching row only, mapped field by field. An empty cursor leaves _result null.
      if(_cursor.moveToFirst()) {
        _result = new UserBean();
        final String _tmpPersonUuid;
        if (_cursor.isNull(_cursorIndexOfPersonUuid)) {
          _tmpPersonUuid = null;
        } else {
          _tmpPersonUuid = _cursor.getString(_cursorIndexOfPersonUuid);
        }
        _result.setPersonUuid(_tmpPersonUuid);
        final String _tmpPersonName;
        if (_cursor.isNull(_cursorIndexOfPersonName)) {
          _tmpPersonName = null;
        } else {
          _tmpPersonName = _cursor.getString(_cursorIndexOfPersonName);
        }
        _result.setPersonName(_tmpPersonName);
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        _result.setAccountName(_tmpAccountName);
        final String _tmpAccountUuid;
        if (_cursor.isNull(_cursorIndexOfAccountUuid)) {
          _tmpAccountUuid = null;
        } else {
          _tmpAccountUuid = _cursor.getString(_cursorIndexOfAccountUuid);
        }
        _result.setAccountUuid(_tmpAccountUuid);
        final String _tmpCurrentOrgUuid;
        if (_cursor.isNull(_cursorIndexOfCurrentOrgUuid)) {
          _tmpCurrentOrgUuid = null;
        } else {
          _tmpCurrentOrgUuid = _cursor.getString(_cursorIndexOfCurrentOrgUuid);
        }
        _result.setCurrentOrgUuid(_tmpCurrentOrgUuid);
        final String _tmpCurrentOrgName;
        if (_cursor.isNull(_cursorIndexOfCurrentOrgName)) {
          _tmpCurrentOrgName = null;
        } else {
          _tmpCurrentOrgName = _cursor.getString(_cursorIndexOfCurrentOrgName);
        }
        _result.setCurrentOrgName(_tmpCurrentOrgName);
        final String _tmpCurrentDepUuid;
        if (_cursor.isNull(_cursorIndexOfCurrentDepUuid)) {
          _tmpCurrentDepUuid = null;
        } else {
          _tmpCurrentDepUuid = _cursor.getString(_cursorIndexOfCurrentDepUuid);
        }
        _result.setCurrentDepUuid(_tmpCurrentDepUuid);
        final String _tmpDepName;
        if (_cursor.isNull(_cursorIndexOfDepName)) {
          _tmpDepName = null;
        } else {
          _tmpDepName = _cursor.getString(_cursorIndexOfDepName);
        }
        _result.setDepName(_tmpDepName);
        final String _tmpProfilePicture;
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _tmpProfilePicture = null;
        } else {
          _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        _result.setProfilePicture(_tmpProfilePicture);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _result.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpOfficeNumber;
        if (_cursor.isNull(_cursorIndexOfOfficeNumber)) {
          _tmpOfficeNumber = null;
        } else {
          _tmpOfficeNumber = _cursor.getString(_cursorIndexOfOfficeNumber);
        }
        _result.setOfficeNumber(_tmpOfficeNumber);
        final String _tmpEmailAddr;
        if (_cursor.isNull(_cursorIndexOfEmailAddr)) {
          _tmpEmailAddr = null;
        } else {
          _tmpEmailAddr = _cursor.getString(_cursorIndexOfEmailAddr);
        }
        _result.setEmailAddr(_tmpEmailAddr);
        final String _tmpJobName;
        if (_cursor.isNull(_cursorIndexOfJobName)) {
          _tmpJobName = null;
        } else {
          _tmpJobName = _cursor.getString(_cursorIndexOfJobName);
        }
        _result.setJobName(_tmpJobName);
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        _result.setOrgName(_tmpOrgName);
        final String _tmpOrgUuid;
        if (_cursor.isNull(_cursorIndexOfOrgUuid)) {
          _tmpOrgUuid = null;
        } else {
          _tmpOrgUuid = _cursor.getString(_cursorIndexOfOrgUuid);
        }
        _result.setOrgUuid(_tmpOrgUuid);
        final String _tmpDepUuid;
        if (_cursor.isNull(_cursorIndexOfDepUuid)) {
          _tmpDepUuid = null;
        } else {
          _tmpDepUuid = _cursor.getString(_cursorIndexOfDepUuid);
        }
        _result.setDepUuid(_tmpDepUuid);
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _result.remark = null;
        } else {
          _result.remark = _cursor.getString(_cursorIndexOfRemark);
        }
        final int _tmpImActivation;
        _tmpImActivation = _cursor.getInt(_cursorIndexOfImActivation);
        _result.setImActivation(_tmpImActivation);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _result.setFlag(_tmpFlag);
        final String _tmpAddAuth;
        if (_cursor.isNull(_cursorIndexOfAddAuth)) {
          _tmpAddAuth = null;
        } else {
          _tmpAddAuth = _cursor.getString(_cursorIndexOfAddAuth);
        }
        _result.setAddAuth(_tmpAddAuth);
      } else {
        _result = null;
      }
      // Returns null for a missing row or a null userId, just as loadByIdSync does.
      return _result;
    } finally {
      _cursor.close();
      // Handed back to the pool only after the cursor is closed. The statement must not be used
      // again after this point.
      _statement.release();
    }
  }

  // Reports no type converters, since every column maps directly to a String or an int field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Maps UserBean objects to and from rows of the sys_users table through Room, with the writes
 * returned as RxJava Completables and the lookup by personUuid as a Single. The constructor builds
 * the insert, update and delete statements once, against the RoomDatabase it is given. Each bind
 * method copies the bean's twenty fields into positional parameters, in the same column order as
 * its SQL text. Insert and update do nothing until the Completable is subscribed, then run inside
 * a transaction. findUser binds its argument when it is called but runs the query only on
 * subscription, turning the first matching row back into a new UserBean.
 */
package app.dao;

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

/**
 * Room implementation of UserDao. Every statement below names its columns explicitly, so adding a
 * column to UserBean means changing the SQL text, both bind methods and the cursor reads in
 * findUser together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  // The database that every adapter, statement and query in this class runs against. insertUser
  // and updateUser open and close their transactions on it.
  public final RoomDatabase __db;

  // Runs the INSERT OR REPLACE below for one bean at a time, binding parameters through its bind
  // method.
  public final EntityInsertionAdapter<UserBean> __insertionAdapterOfUserBean;

  // Runs the UPDATE OR REPLACE below. Its handle method returns the number of rows changed.
  public final EntityDeletionOrUpdateAdapter<UserBean> __updateAdapterOfUserBean;

  // Delete-by-personUuid statement, compiled once and shared by repeated calls instead of being
  // rebuilt each time.
  public final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserBean = new EntityInsertionAdapter<UserBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing row on a uniqueness constraint
        // deletes that row and takes its place, so inserting the same key twice overwrites rather
        // than fails. The twenty placeholders line up one-to-one with bind indexes 1 to 20.
        return "INSERT OR REPLACE INTO `sys_users` (`personUuid`,`personName`,`accountName`,`accountUuid`,`currentOrgUuid`,`currentOrgName`,`currentDepUuid`,`depName`,`profilePicture`,`phoneNumber`,`officeNumber`,`emailAddr`,`jobName`,`orgName`,`orgUuid`,`depUuid`,`remark`,`imActivation`,`flag`,`addAuth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBean value) {
        // Every string column follows this pattern: bindNull when the value is null, bindString
        // otherwise, because bindString does not accept null. A user with no phone number is
        // therefore stored as SQL NULL, not as an empty string.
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
        // remark is read from the field directly rather than through a getter, unlike the other
        // columns.
        if (value.remark == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.remark);
        }
        // imActivation and flag are bound with bindLong and no null branch. findUser reads them
        // back with getInt.
        stmt.bindLong(18, value.getImActivation());
        stmt.bindLong(19, value.getFlag());
        if (value.getAddAuth() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAddAuth());
        }
      }
    };
    this.__updateAdapterOfUserBean = new EntityDeletionOrUpdateAdapter<UserBean>(__db) {
      @Override
      public String createQuery() {
        // All twenty columns are rewritten, personUuid included, and the twenty-first placeholder
        // is the WHERE key. Because bind fills slots 1 and 21 from the same getter, the key never
        // changes through this statement: a bean with personUuid "a" sets personUuid to "a" on the
        // row whose personUuid is "a". OR REPLACE deletes any other row the new values would clash
        // with on a uniqueness constraint.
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
        stmt.bindLong(18, value.getImActivation());
        stmt.bindLong(19, value.getFlag());
        if (value.getAddAuth() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAddAuth());
        }
        // Slot 21 feeds the WHERE clause. A null personUuid binds NULL here, and `personUuid =
        // NULL` is never true in SQL, so such a bean updates no row.
        if (value.getPersonUuid() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPersonUuid());
        }
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder takes the personUuid of the row to remove. A personUuid with no
        // matching row deletes nothing.
        final String _query = "delete from sys_users where personUuid = ?";
        return _query;
      }
    };
  }

  // No type converters are needed by this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insertUser(final UserBean bean) {
    // fromCallable defers the work until subscription, runs it on the subscriber's thread or
    // scheduler, and runs it again on every new subscription. Because of OR REPLACE, running it
    // again just overwrites the same row.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached. If insert throws, the transaction rolls back and the exception reaches the
        // subscriber as onError.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserBean.insert(bean);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateUser(final UserBean bean) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE and returns the number of rows affected, which is dropped here.
          // A bean whose personUuid matches no row still completes normally and changes nothing.
          __updateAdapterOfUserBean.handle(bean);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Always ends the transaction, rolling back if handle threw before
          // setTransactionSuccessful ran.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<UserBean> findUser(final String personUuid) {
    final String _sql = "select * from sys_users where personUuid = ?";
    // Takes a pooled query object sized for one argument. The argument is bound now, at call time,
    // so the Single always looks up the personUuid passed to this call, however late it is
    // subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null personUuid binds NULL. Since `personUuid = NULL` matches nothing, such a lookup
    // always ends in EmptyResultSetException rather than returning a row with a null key.
    if (personUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, personUuid);
    }
    // createSingle runs this Callable on each subscription and emits its result. The same bound
    // statement is reused each time.
    return RxRoom.createSingle(new Callable<UserBean>() {
      @Override
      public UserBean call() throws Exception {
        // false means the cursor is read in place rather than copied into memory first, and no
        // cancellation signal is passed, so the query cannot be cancelled from outside.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name once per query, not per row. getColumnIndexOrThrow
          // throws if the table lacks a column, which fails the Single before any row is read.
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
          // Only the first row is mapped and any later rows are ignored. An empty cursor makes
          // moveToFirst return false.
          if(_cursor.moveToFirst()) {
            _result = new UserBean();
            final String _tmpPersonUuid;
            // Each nullable column is checked with isNull before getString so that SQL NULL
            // becomes a Java null field. The same pattern repeats for every string column below.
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
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            // remark is assigned to the field directly, matching how both bind methods read it.
            _result.remark=_tmpRemark;
            final int _tmpImActivation;
            // getInt is used with no isNull check, so a NULL imActivation or flag column arrives
            // as whatever getInt returns for NULL, which is 0 on Android's SQLite cursors.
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
            // No row was found. The null is turned into an error just below instead of being
            // emitted.
            _result = null;
          }
          if(_result == null) {
            // RxJava Singles cannot emit null, so a missing user becomes an
            // EmptyResultSetException delivered to onError, carrying the SQL text. For example,
            // findUser("x") on a table with no "x" row errors with "Query returned empty result
            // set: select * from sys_users where personUuid = ?".
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closes the cursor on every path, including the EmptyResultSetException thrown just
          // above.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled statement goes back to RoomSQLiteQuery only when this Callable is finalized.
        // It stays bound for its whole lifetime, which lets every resubscription rerun the query
        // with the same personUuid.
        _statement.release();
      }
    });
  }
}

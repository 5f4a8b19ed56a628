/*
 * Stores and loads chat message rows in the DbMessage table of a RoomDatabase, turning each row to
 * and from a DbMessage built from 43 columns. Writes go through one of two paths. The first is a
 * pair of entity adapters: insert-or-replace, and update matched by uuid. The second is five
 * reusable one-statement objects. Every write is wrapped in a begin, mark-successful, end
 * transaction, so a throw rolls it back. Reads bind arguments to a pooled query, walk the cursor
 * by column name, rebuild DbMessage objects and return the query to its pool. searchMsgByKey
 * instead returns an Observable that re-runs its query whenever the table changes.
 */
package com.selnedex.common.business.message.db;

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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and set once in the constructor, so one instance can serve any number of
 * calls. Every method except searchMsgByKey does its database work on the calling thread before it
 * returns. The adapters and shared statements hand out a compiled statement per call and take it
 * back afterwards, so concurrent callers do not share bound arguments.
 */
@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class MessageDao_Impl implements MessageDao {
  // The database every statement is compiled against. Its beginTransaction,
  // setTransactionSuccessful and endTransaction calls bracket each write below, and its
  // invalidation tracking drives the Observable from searchMsgByKey.
  private final RoomDatabase __db;

  // Writes a whole DbMessage with INSERT OR REPLACE, binding all 43 columns in the order listed in
  // its SQL. addMessage is its only user.
  private final EntityInsertionAdapter<DbMessage> __insertionAdapterOfDbMessage;

  // A single converter instance shared by both adapters and by every read loop.
  // convertMsgSendStatus turns a MessageSendStatus into the Integer stored in sentStatus, and
  // revertMsgSendStatus turns the stored int back, so the two must stay inverse for a message to
  // round-trip.
  private final TypeConverter typeConverter = new TypeConverter();

  // Rewrites every column of the row whose uuid equals the entity's uuid. updateMessage is its
  // only user, and it returns how many rows were changed.
  private final EntityDeletionOrUpdateAdapter<DbMessage> __updateAdapterOfDbMessage;

  // Compiled once and reused by deleteMessageByUuid to delete rows matching one uuid argument.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByUuid;

  // Reused by setAllMessageRead to zero the unRead column for every row of one session.
  private final SharedSQLiteStatement __preparedStmtOfSetAllMessageRead;

  // Reused by setP2PChatMessageRead to zero the unreadNumber column, a different column from the
  // one setAllMessageRead clears.
  private final SharedSQLiteStatement __preparedStmtOfSetP2PChatMessageRead;

  // Reused by clearMessage to delete every row of one session, whatever its loginUserId.
  private final SharedSQLiteStatement __preparedStmtOfClearMessage;

  // Reused by deleteAll; it takes no arguments and empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds each adapter and shared statement against the given database; no SQL runs here. The SQL
  // each one returns from createQuery is compiled when the object first hands out a statement.
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass whose createQuery and bind together define the insert. The position of
    // each column in the SQL must match the index used in bind, or values land in the wrong
    // column.
    this.__insertionAdapterOfDbMessage = new EntityInsertionAdapter<DbMessage>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that collides with an existing row on a unique constraint
        // makes SQLite delete the old row first. Every column, including unRead and unreadNumber,
        // then takes the new entity's values rather than keeping the stored ones. The 43
        // placeholders are filled by indices 1 to 43 in bind.
        return "INSERT OR REPLACE INTO `DbMessage` (`uuid`,`sendUserID`,`type`,`time`,`sentStatus`,`sessionId`,`messageContent`,`sessionSeq`,`ext`,`fileName`,`displayName`,`size`,`localPath`,`remoteUrl`,`extra`,`duration`,`thumbBase64`,`thumbPath`,`cameraId`,`caller`,`finishType`,`callType`,`callDuration`,`unRead`,`member`,`newName`,`operator`,`newMember`,`loginUserId`,`longitude`,`latitude`,`jqwz`,`bjsj`,`bjxl`,`lxr`,`lxdh`,`shlx`,`cameraIndexCode`,`cameraName`,`expiryTime`,`thumbnail`,`withdrawStatus`,`unreadNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 43 placeholders from one entity. Index n binds the nth column named in the
      // INSERT above.
      @Override
      public void bind(SupportSQLiteStatement stmt, DbMessage value) {
        // Nullable String columns are tested first so a null entity field is stored as SQL NULL;
        // the Android bindString is not given a null value. This same test-then-bind pattern
        // repeats for every String column below.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getSendUserID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSendUserID());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime());
        }
        // The send status is passed through the shared converter and unboxed for bindLong. A null
        // return from the converter would therefore throw a NullPointerException here, before any
        // row is written.
        final Integer _tmp = typeConverter.convertMsgSendStatus(value.getSentStatus());
        stmt.bindLong(5, _tmp);
        if (value.getSessionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSessionId());
        }
        if (value.getMessageContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessageContent());
        }
        // sessionSeq is a primitive double and is bound without a null check. It is the value the
        // windowed reads compare against, so its stored scale decides which rows those reads
        // return.
        stmt.bindDouble(8, value.getSessionSeq());
        if (value.getExt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExt());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFileName());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDisplayName());
        }
        // size, duration, unRead, withdrawStatus and unreadNumber are primitives on the entity, so
        // they can never be NULL in this table through this adapter. The null tests apply only to
        // the String columns.
        stmt.bindLong(12, value.getSize());
        if (value.getLocalPath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocalPath());
        }
        if (value.getRemoteUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRemoteUrl());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExtra());
        }
        stmt.bindLong(16, value.getDuration());
        if (value.getThumbBase64() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getThumbBase64());
        }
        if (value.getThumbPath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getThumbPath());
        }
        if (value.getCameraId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCameraId());
        }
        if (value.getCaller() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCaller());
        }
        if (value.getFinishType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFinishType());
        }
        if (value.getCallType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCallType());
        }
        if (value.getCallDuration() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCallDuration());
        }
        // unRead is stored as given. setAllMessageRead later zeroes this column for a whole
        // session without touching the entity.
        stmt.bindLong(24, value.getUnRead());
        if (value.getMember() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMember());
        }
        if (value.getNewName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getNewName());
        }
        if (value.getOperator() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOperator());
        }
        if (value.getNewMember() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getNewMember());
        }
        if (value.getLoginUserId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getLoginUserId());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getLatitude());
        }
        if (value.getJqwz() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getJqwz());
        }
        if (value.getBjsj() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getBjsj());
        }
        if (value.getBjxl() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getBjxl());
        }
        if (value.getLxr() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getLxr());
        }
        if (value.getLxdh() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getLxdh());
        }
        if (value.getShlx() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getShlx());
        }
        if (value.getCameraIndexCode() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getCameraIndexCode());
        }
        if (value.getCameraName() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getCameraName());
        }
        if (value.getExpiryTime() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getExpiryTime());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getThumbnail());
        }
        // The last two placeholders close the column list. Index 43 matches the 43rd column,
        // unreadNumber, which is the counter setP2PChatMessageRead resets.
        stmt.bindLong(42, value.getWithdrawStatus());
        stmt.bindLong(43, value.getUnreadNumber());
      }
    };
    // Anonymous subclass for full-row updates. Its bind fills the 43 SET values exactly as the
    // insert does, then fills the WHERE argument at index 44.
    this.__updateAdapterOfDbMessage = new EntityDeletionOrUpdateAdapter<DbMessage>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw and undo this statement.
        // updateMessage then ends its transaction without marking it successful, so nothing is
        // kept. All 43 columns are overwritten, so a caller that loaded a stale copy replaces
        // newer values with it.
        return "UPDATE OR ABORT `DbMessage` SET `uuid` = ?,`sendUserID` = ?,`type` = ?,`time` = ?,`sentStatus` = ?,`sessionId` = ?,`messageContent` = ?,`sessionSeq` = ?,`ext` = ?,`fileName` = ?,`displayName` = ?,`size` = ?,`localPath` = ?,`remoteUrl` = ?,`extra` = ?,`duration` = ?,`thumbBase64` = ?,`thumbPath` = ?,`cameraId` = ?,`caller` = ?,`finishType` = ?,`callType` = ?,`callDuration` = ?,`unRead` = ?,`member` = ?,`newName` = ?,`operator` = ?,`newMember` = ?,`loginUserId` = ?,`longitude` = ?,`latitude` = ?,`jqwz` = ?,`bjsj` = ?,`bjxl` = ?,`lxr` = ?,`lxdh` = ?,`shlx` = ?,`cameraIndexCode` = ?,`cameraName` = ?,`expiryTime` = ?,`thumbnail` = ?,`withdrawStatus` = ?,`unreadNumber` = ? WHERE `uuid` = ?";
      }

      // Binds indices 1 to 43 exactly as the insert adapter does, then binds index 44 for the
      // WHERE clause. An edit to one bind method needs the same edit in the other, or inserts and
      // updates would store the same entity differently.
      @Override
      public void bind(SupportSQLiteStatement stmt, DbMessage value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getSendUserID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSendUserID());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime());
        }
        // The same converter call as in the insert path, so a status written by either adapter is
        // stored as the same integer. The same unboxing rule applies: a null converter result
        // throws.
        final Integer _tmp = typeConverter.convertMsgSendStatus(value.getSentStatus());
        stmt.bindLong(5, _tmp);
        if (value.getSessionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSessionId());
        }
        if (value.getMessageContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessageContent());
        }
        // sessionSeq is also rewritten on update. Changing it moves the message into or out of the
        // windows that getIMessageBySession, getOMessageBySession and locationMessageRecord
        // select.
        stmt.bindDouble(8, value.getSessionSeq());
        if (value.getExt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExt());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFileName());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDisplayName());
        }
        stmt.bindLong(12, value.getSize());
        if (value.getLocalPath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocalPath());
        }
        if (value.getRemoteUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRemoteUrl());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExtra());
        }
        stmt.bindLong(16, value.getDuration());
        if (value.getThumbBase64() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getThumbBase64());
        }
        if (value.getThumbPath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getThumbPath());
        }
        if (value.getCameraId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCameraId());
        }
        if (value.getCaller() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCaller());
        }
        if (value.getFinishType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFinishType());
        }
        if (value.getCallType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCallType());
        }
        if (value.getCallDuration() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCallDuration());
        }
        stmt.bindLong(24, value.getUnRead());
        if (value.getMember() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMember());
        }
        if (value.getNewName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getNewName());
        }
        if (value.getOperator() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOperator());
        }
        if (value.getNewMember() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getNewMember());
        }
        if (value.getLoginUserId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getLoginUserId());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getLatitude());
        }
        if (value.getJqwz() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getJqwz());
        }
        if (value.getBjsj() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getBjsj());
        }
        if (value.getBjxl() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getBjxl());
        }
        if (value.getLxr() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getLxr());
        }
        if (value.getLxdh() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getLxdh());
        }
        if (value.getShlx() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getShlx());
        }
        if (value.getCameraIndexCode() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getCameraIndexCode());
        }
        if (value.getCameraName() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getCameraName());
        }
        if (value.getExpiryTime() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getExpiryTime());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getThumbnail());
        }
        // Like the insert, the two trailing int counters are rewritten from the entity on every
        // update, not left as stored.
        stmt.bindLong(42, value.getWithdrawStatus());
        stmt.bindLong(43, value.getUnreadNumber());
        // The WHERE argument is the entity's own uuid, so the row is found by the uuid it already
        // has, and the SET at index 1 writes the same value back. A null uuid binds NULL, which
        // matches no row under SQL equality. The update then changes nothing and handle reports 0.
        if (value.getUuid() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getUuid());
        }
      }
    };
    // Placeholder 1 receives the uuid from deleteMessageByUuid. The SQL text is returned on each
    // createQuery call, but compiling happens once per statement the object hands out.
    this.__preparedStmtOfDeleteMessageByUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from DbMessage where uuid=?";
        return _query;
      }
    };
    // Clears unRead for one session id, with no loginUserId condition. Rows of that session stored
    // under any login are affected.
    this.__preparedStmtOfSetAllMessageRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update DbMessage set unRead=0 where sessionId = ?";
        return _query;
      }
    };
    // Clears unreadNumber rather than unRead, with the same session-only condition as the
    // statement above.
    this.__preparedStmtOfSetP2PChatMessageRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update DbMessage set unreadNumber=0 where sessionId = ?";
        return _query;
      }
    };
    // Deletes every row of the session, again without a loginUserId condition. This differs from
    // the reads, which also filter by login.
    this.__preparedStmtOfClearMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from DbMessage where sessionId = ?";
        return _query;
      }
    };
    // Takes no placeholder, so deleteAll binds nothing before running it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DbMessage";
        return _query;
      }
    };
  }

  // Stores one message through the insert-or-replace adapter inside its own transaction. It
  // returns nothing, so a caller cannot tell from this method whether an existing row was
  // replaced.
  @Override
  public void addMessage(final DbMessage model) {
    // Rejects the call if a suspending transaction is open on this thread. This check comes before
    // any transaction is begun here.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      // The adapter binds the model into its reusable statement and runs it once. A row that
      // collides on a unique key is replaced whole rather than merged.
      __insertionAdapterOfDbMessage.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure. It commits only when the line above marked the
      // transaction successful.
      __db.endTransaction();
    }
  }

  // Updates the stored row that has the model's uuid and returns the number of rows changed. The
  // result is 1 when a row matched and 0 when none did, for example with a uuid never inserted or
  // a null uuid. A 0 result inserts nothing.
  @Override
  public int updateMessage(final DbMessage model) {
    __db.assertNotSuspendingTransaction();
    // Starts at zero so the method returns 0 if handle matches no row.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds all 44 arguments and reports the rows it changed, which is added to the
      // running total.
      _total +=__updateAdapterOfDbMessage.handle(model);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so the transaction is committed before
      // the caller receives the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose uuid equals the argument, inside a transaction. Nothing is returned, so
  // a uuid that matches no row is silent.
  @Override
  public void deleteMessageByUuid(final String uuid) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared delete statement. It must be handed back with release in the finally block,
    // or later calls compile a fresh statement each time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByUuid.acquire();
    int _argIndex = 1;
    // A null uuid is bound as NULL. Because uuid = NULL is never true in SQL, such a call deletes
    // nothing.
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    // Arguments are bound before the transaction starts. Only the execution itself is inside the
    // begin and end pair.
    __db.beginTransaction();
    try {
      // Runs the DELETE. Its affected-row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, even when the delete threw, so the shared statement is
      // never left checked out.
      __preparedStmtOfDeleteMessageByUuid.release(_stmt);
    }
  }

  // Returns up to the 51 sequence values ending at seq, inclusive, for one session and login,
  // ordered from oldest to newest sequence. Arguments are taken as sessionId, seq, loginId, which
  // is not the order of the SQL placeholders.
  @Override
  public List<DbMessage> getIMessageBySession(final String sessionId, final double seq,
      final String loginId) {
    // The window is measured in sessionSeq units, not rows. For seq = 120 it selects rows with 70
    // <= sessionSeq <= 120, so gaps in the sequence mean fewer rows and repeated sequence values
    // mean more. An empty window yields an empty list, never null.
    final String _sql = "SELECT * FROM DbMessage where sessionId=? AND loginUserId=? AND sessionSeq <= ? AND sessionSeq >= ?-50 ORDER BY sessionSeq ASC";
    // Takes a pooled query object sized for four arguments. The release in the finally block
    // returns it, so it must not be kept past this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    // Index 2 is the loginUserId placeholder, so loginId is bound here even though it is the
    // method's third parameter. A null sessionId or loginId binds NULL and the query returns no
    // rows.
    _argIndex = 2;
    if (loginId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginId);
    }
    _argIndex = 3;
    // seq fills both the upper bound (index 3) and the value the SQL subtracts 50 from (index 4).
    // Both must be the same number for the window to end at seq.
    _statement.bindDouble(_argIndex, seq);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, seq);
    // The suspending-transaction check runs after binding and before the query, so a rejected call
    // still reaches no database work.
    __db.assertNotSuspendingTransaction();
    // The false argument requests no copied cursor and the null means no cancellation signal. The
    // cursor is read in place and must be closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column by name, so the column order of SELECT * does not matter. A renamed
      // or missing column throws before any row is read.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSendUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "sendUserID");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentStatus");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "messageContent");
      final int _cursorIndexOfSessionSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionSeq");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfThumbBase64 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbBase64");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
      final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "caller");
      final int _cursorIndexOfFinishType = CursorUtil.getColumnIndexOrThrow(_cursor, "finishType");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfCallDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "callDuration");
      final int _cursorIndexOfUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "unRead");
      final int _cursorIndexOfMember = CursorUtil.getColumnIndexOrThrow(_cursor, "member");
      final int _cursorIndexOfNewName = CursorUtil.getColumnIndexOrThrow(_cursor, "newName");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
      final int _cursorIndexOfNewMember = CursorUtil.getColumnIndexOrThrow(_cursor, "newMember");
      final int _cursorIndexOfLoginUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUserId");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfJqwz = CursorUtil.getColumnIndexOrThrow(_cursor, "jqwz");
      final int _cursorIndexOfBjsj = CursorUtil.getColumnIndexOrThrow(_cursor, "bjsj");
      final int _cursorIndexOfBjxl = CursorUtil.getColumnIndexOrThrow(_cursor, "bjxl");
      final int _cursorIndexOfLxr = CursorUtil.getColumnIndexOrThrow(_cursor, "lxr");
      final int _cursorIndexOfLxdh = CursorUtil.getColumnIndexOrThrow(_cursor, "lxdh");
      final int _cursorIndexOfShlx = CursorUtil.getColumnIndexOrThrow(_cursor, "shlx");
      final int _cursorIndexOfCameraIndexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraIndexCode");
      final int _cursorIndexOfCameraName = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraName");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfWithdrawStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawStatus");
      final int _cursorIndexOfUnreadNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNumber");
      // Pre-sized to the cursor's row count, so the list never grows while rows are added.
      final List<DbMessage> _result = new ArrayList<DbMessage>(_cursor.getCount());
      // moveToNext starts before the first row. An empty result skips the loop and returns the
      // empty list.
      while(_cursor.moveToNext()) {
        final DbMessage _item;
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpSendUserID;
        _tmpSendUserID = _cursor.getString(_cursorIndexOfSendUserID);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final MessageSendStatus _tmpSentStatus;
        final int _tmp;
        // sentStatus is read as an int and passed back through the same converter that wrote it.
        // Which status a stored number maps to is decided entirely by revertMsgSendStatus.
        _tmp = _cursor.getInt(_cursorIndexOfSentStatus);
        _tmpSentStatus = typeConverter.revertMsgSendStatus(_tmp);
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        final String _tmpMessageContent;
        _tmpMessageContent = _cursor.getString(_cursorIndexOfMessageContent);
        final double _tmpSessionSeq;
        _tmpSessionSeq = _cursor.getDouble(_cursorIndexOfSessionSeq);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        final String _tmpRemoteUrl;
        _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpThumbBase64;
        _tmpThumbBase64 = _cursor.getString(_cursorIndexOfThumbBase64);
        final String _tmpThumbPath;
        _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        final String _tmpCameraId;
        _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        final String _tmpCaller;
        _tmpCaller = _cursor.getString(_cursorIndexOfCaller);
        final String _tmpFinishType;
        _tmpFinishType = _cursor.getString(_cursorIndexOfFinishType);
        final String _tmpCallType;
        _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        final String _tmpCallDuration;
        _tmpCallDuration = _cursor.getString(_cursorIndexOfCallDuration);
        final int _tmpUnRead;
        _tmpUnRead = _cursor.getInt(_cursorIndexOfUnRead);
        final String _tmpMember;
        _tmpMember = _cursor.getString(_cursorIndexOfMember);
        final String _tmpNewName;
        _tmpNewName = _cursor.getString(_cursorIndexOfNewName);
        final String _tmpOperator;
        _tmpOperator = _cursor.getString(_cursorIndexOfOperator);
        final String _tmpNewMember;
        _tmpNewMember = _cursor.getString(_cursorIndexOfNewMember);
        final String _tmpLoginUserId;
        _tmpLoginUserId = _cursor.getString(_cursorIndexOfLoginUserId);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        final String _tmpJqwz;
        _tmpJqwz = _cursor.getString(_cursorIndexOfJqwz);
        final String _tmpBjsj;
        _tmpBjsj = _cursor.getString(_cursorIndexOfBjsj);
        final String _tmpBjxl;
        _tmpBjxl = _cursor.getString(_cursorIndexOfBjxl);
        final String _tmpLxr;
        _tmpLxr = _cursor.getString(_cursorIndexOfLxr);
        final String _tmpLxdh;
        _tmpLxdh = _cursor.getString(_cursorIndexOfLxdh);
        final String _tmpShlx;
        _tmpShlx = _cursor.getString(_cursorIndexOfShlx);
        final String _tmpCameraIndexCode;
        _tmpCameraIndexCode = _cursor.getString(_cursorIndexOfCameraIndexCode);
        final String _tmpCameraName;
        _tmpCameraName = _cursor.getString(_cursorIndexOfCameraName);
        final String _tmpExpiryTime;
        _tmpExpiryTime = _cursor.getString(_cursorIndexOfExpiryTime);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final int _tmpWithdrawStatus;
        _tmpWithdrawStatus = _cursor.getInt(_cursorIndexOfWithdrawStatus);
        final int _tmpUnreadNumber;
        _tmpUnreadNumber = _cursor.getInt(_cursorIndexOfUnreadNumber);
        // Arguments are passed positionally in the column order of the INSERT. Reordering the
        // DbMessage constructor without changing this call would silently swap values of the same
        // type.
        _item = new DbMessage(_tmpUuid,_tmpSendUserID,_tmpType,_tmpTime,_tmpSentStatus,_tmpSessionId,_tmpMessageContent,_tmpSessionSeq,_tmpExt,_tmpFileName,_tmpDisplayName,_tmpSize,_tmpLocalPath,_tmpRemoteUrl,_tmpExtra,_tmpDuration,_tmpThumbBase64,_tmpThumbPath,_tmpCameraId,_tmpCaller,_tmpFinishType,_tmpCallType,_tmpCallDuration,_tmpUnRead,_tmpMember,_tmpNewName,_tmpOperator,_tmpNewMember,_tmpLoginUserId,_tmpLongitude,_tmpLatitude,_tmpJqwz,_tmpBjsj,_tmpBjxl,_tmpLxr,_tmpLxdh,_tmpShlx,_tmpCameraIndexCode,_tmpCameraName,_tmpExpiryTime,_tmpThumbnail,_tmpWithdrawStatus,_tmpUnreadNumber);
        _result.add(_item);
      }
      // Rows arrive sorted by ascending sessionSeq, so the last element has the highest sequence
      // in the window.
      return _result;
    } finally {
      // Closes the cursor before releasing the query object, whether the loop finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Same window as getIMessageBySession but with a strict upper bound. The message at seq itself
  // is excluded, so at most the 50 sequence values below it are returned.
  @Override
  public List<DbMessage> getOMessageBySession(final String sessionId, final double seq,
      final String loginId) {
    // For seq = 120 this selects 70 <= sessionSeq < 120. Passing the lowest sequence of a loaded
    // page therefore returns the page just before it, and the returned list carries no row from
    // the earlier call.
    final String _sql = "SELECT * FROM DbMessage where sessionId=? AND loginUserId=? AND sessionSeq < ? AND sessionSeq >= ?-50 ORDER BY sessionSeq ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    if (loginId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginId);
    }
    _argIndex = 3;
    // Both bound values are the same seq. Index 3 is the strict upper bound and index 4 is the
    // base of the 50-unit lower bound.
    _statement.bindDouble(_argIndex, seq);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, seq);
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread. This method returns only after the whole cursor has
    // been read into objects.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSendUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "sendUserID");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentStatus");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "messageContent");
      final int _cursorIndexOfSessionSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionSeq");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfThumbBase64 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbBase64");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
      final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "caller");
      final int _cursorIndexOfFinishType = CursorUtil.getColumnIndexOrThrow(_cursor, "finishType");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfCallDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "callDuration");
      final int _cursorIndexOfUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "unRead");
      final int _cursorIndexOfMember = CursorUtil.getColumnIndexOrThrow(_cursor, "member");
      final int _cursorIndexOfNewName = CursorUtil.getColumnIndexOrThrow(_cursor, "newName");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
      final int _cursorIndexOfNewMember = CursorUtil.getColumnIndexOrThrow(_cursor, "newMember");
      final int _cursorIndexOfLoginUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUserId");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfJqwz = CursorUtil.getColumnIndexOrThrow(_cursor, "jqwz");
      final int _cursorIndexOfBjsj = CursorUtil.getColumnIndexOrThrow(_cursor, "bjsj");
      final int _cursorIndexOfBjxl = CursorUtil.getColumnIndexOrThrow(_cursor, "bjxl");
      final int _cursorIndexOfLxr = CursorUtil.getColumnIndexOrThrow(_cursor, "lxr");
      final int _cursorIndexOfLxdh = CursorUtil.getColumnIndexOrThrow(_cursor, "lxdh");
      final int _cursorIndexOfShlx = CursorUtil.getColumnIndexOrThrow(_cursor, "shlx");
      final int _cursorIndexOfCameraIndexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraIndexCode");
      final int _cursorIndexOfCameraName = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraName");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfWithdrawStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawStatus");
      final int _cursorIndexOfUnreadNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNumber");
      // Sized from the row count that the window and the login filter allow.
      final List<DbMessage> _result = new ArrayList<DbMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbMessage _item;
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpSendUserID;
        _tmpSendUserID = _cursor.getString(_cursorIndexOfSendUserID);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final MessageSendStatus _tmpSentStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentStatus);
        _tmpSentStatus = typeConverter.revertMsgSendStatus(_tmp);
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        final String _tmpMessageContent;
        _tmpMessageContent = _cursor.getString(_cursorIndexOfMessageContent);
        final double _tmpSessionSeq;
        _tmpSessionSeq = _cursor.getDouble(_cursorIndexOfSessionSeq);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        final String _tmpRemoteUrl;
        _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpThumbBase64;
        _tmpThumbBase64 = _cursor.getString(_cursorIndexOfThumbBase64);
        final String _tmpThumbPath;
        _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        final String _tmpCameraId;
        _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        final String _tmpCaller;
        _tmpCaller = _cursor.getString(_cursorIndexOfCaller);
        final String _tmpFinishType;
        _tmpFinishType = _cursor.getString(_cursorIndexOfFinishType);
        final String _tmpCallType;
        _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        final String _tmpCallDuration;
        _tmpCallDuration = _cursor.getString(_cursorIndexOfCallDuration);
        final int _tmpUnRead;
        _tmpUnRead = _cursor.getInt(_cursorIndexOfUnRead);
        final String _tmpMember;
        _tmpMember = _cursor.getString(_cursorIndexOfMember);
        final String _tmpNewName;
        _tmpNewName = _cursor.getString(_cursorIndexOfNewName);
        final String _tmpOperator;
        _tmpOperator = _cursor.getString(_cursorIndexOfOperator);
        final String _tmpNewMember;
        _tmpNewMember = _cursor.getString(_cursorIndexOfNewMember);
        final String _tmpLoginUserId;
        _tmpLoginUserId = _cursor.getString(_cursorIndexOfLoginUserId);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        final String _tmpJqwz;
        _tmpJqwz = _cursor.getString(_cursorIndexOfJqwz);
        final String _tmpBjsj;
        _tmpBjsj = _cursor.getString(_cursorIndexOfBjsj);
        final String _tmpBjxl;
        _tmpBjxl = _cursor.getString(_cursorIndexOfBjxl);
        final String _tmpLxr;
        _tmpLxr = _cursor.getString(_cursorIndexOfLxr);
        final String _tmpLxdh;
        _tmpLxdh = _cursor.getString(_cursorIndexOfLxdh);
        final String _tmpShlx;
        _tmpShlx = _cursor.getString(_cursorIndexOfShlx);
        final String _tmpCameraIndexCode;
        _tmpCameraIndexCode = _cursor.getString(_cursorIndexOfCameraIndexCode);
        final String _tmpCameraName;
        _tmpCameraName = _cursor.getString(_cursorIndexOfCameraName);
        final String _tmpExpiryTime;
        _tmpExpiryTime = _cursor.getString(_cursorIndexOfExpiryTime);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final int _tmpWithdrawStatus;
        _tmpWithdrawStatus = _cursor.getInt(_cursorIndexOfWithdrawStatus);
        final int _tmpUnreadNumber;
        _tmpUnreadNumber = _cursor.getInt(_cursorIndexOfUnreadNumber);
        // Each row becomes a new DbMessage. Nothing is cached between calls, so two calls return
        // distinct objects for the same row.
        _item = new DbMessage(_tmpUuid,_tmpSendUserID,_tmpType,_tmpTime,_tmpSentStatus,_tmpSessionId,_tmpMessageContent,_tmpSessionSeq,_tmpExt,_tmpFileName,_tmpDisplayName,_tmpSize,_tmpLocalPath,_tmpRemoteUrl,_tmpExtra,_tmpDuration,_tmpThumbBase64,_tmpThumbPath,_tmpCameraId,_tmpCaller,_tmpFinishType,_tmpCallType,_tmpCallDuration,_tmpUnRead,_tmpMember,_tmpNewName,_tmpOperator,_tmpNewMember,_tmpLoginUserId,_tmpLongitude,_tmpLatitude,_tmpJqwz,_tmpBjsj,_tmpBjxl,_tmpLxr,_tmpLxdh,_tmpShlx,_tmpCameraIndexCode,_tmpCameraName,_tmpExpiryTime,_tmpThumbnail,_tmpWithdrawStatus,_tmpUnreadNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Returns the pooled query object. Its bound arguments are no longer valid after this point.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the highest sessionSeq stored for one session and login, or 0.0 when there is none. A
  // caller cannot tell an empty session from one whose highest sequence really is 0.
  @Override
  public double getLastSeqBySession(final String sessionId, final String loginId) {
    // Sorting descending with LIMIT 1 makes the first row the maximum. Only the sessionSeq column
    // is selected, so the cursor holds one value at most.
    final String _sql = "SELECT sessionSeq FROM DbMessage where sessionId=? AND loginUserId=? ORDER BY sessionSeq DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    if (loginId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // With no matching row, moveToFirst is false and 0.0 is returned. For example, a new session
      // gives 0.0, and passing that to getIMessageBySession selects -50 to 0.
      if (_cursor.moveToFirst()) {
        // Column 0 is sessionSeq, the only column selected, so no name lookup is needed here.
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every message of a session in one transaction, whatever loginUserId each row carries.
  // Messages stored under other logins for the same session id are removed as well.
  @Override
  public void clearMessage(final String sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMessage.acquire();
    int _argIndex = 1;
    // A null sessionId binds NULL, which matches no row, so the call deletes nothing.
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    __db.beginTransaction();
    try {
      // Executes the DELETE. Failure skips setTransactionSuccessful and the finally block rolls it
      // back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearMessage.release(_stmt);
    }
  }

  // Empties the DbMessage table in one transaction. Afterwards getLastSeqBySession returns 0.0 and
  // every read returns an empty list or null.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The statement has no placeholders, so it runs exactly as compiled.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, including when the delete threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns every message of a session and login from five sequence units below sessionSeq onward,
  // ascending. There is no upper bound, so the result grows with the number of later messages.
  @Override
  public List<DbMessage> locationMessageRecord(final String sessionId, final double sessionSeq,
      final String loginId) {
    // For sessionSeq = 30 it selects every row with sequence 25 or more. A seq above every stored
    // value returns an empty list.
    final String _sql = "SELECT * FROM DbMessage where sessionId=? AND loginUserId=? AND sessionSeq >= ?-5 ORDER BY sessionSeq ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    if (loginId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginId);
    }
    _argIndex = 3;
    // Only one numeric argument exists. It is bound to the lone placeholder that the SQL lowers by
    // 5.
    _statement.bindDouble(_argIndex, sessionSeq);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously. The full tail of the session is read into memory at once, so a long
    // history means a large list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSendUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "sendUserID");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentStatus");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "messageContent");
      final int _cursorIndexOfSessionSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionSeq");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfThumbBase64 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbBase64");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
      final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "caller");
      final int _cursorIndexOfFinishType = CursorUtil.getColumnIndexOrThrow(_cursor, "finishType");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfCallDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "callDuration");
      final int _cursorIndexOfUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "unRead");
      final int _cursorIndexOfMember = CursorUtil.getColumnIndexOrThrow(_cursor, "member");
      final int _cursorIndexOfNewName = CursorUtil.getColumnIndexOrThrow(_cursor, "newName");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
      final int _cursorIndexOfNewMember = CursorUtil.getColumnIndexOrThrow(_cursor, "newMember");
      final int _cursorIndexOfLoginUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUserId");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfJqwz = CursorUtil.getColumnIndexOrThrow(_cursor, "jqwz");
      final int _cursorIndexOfBjsj = CursorUtil.getColumnIndexOrThrow(_cursor, "bjsj");
      final int _cursorIndexOfBjxl = CursorUtil.getColumnIndexOrThrow(_cursor, "bjxl");
      final int _cursorIndexOfLxr = CursorUtil.getColumnIndexOrThrow(_cursor, "lxr");
      final int _cursorIndexOfLxdh = CursorUtil.getColumnIndexOrThrow(_cursor, "lxdh");
      final int _cursorIndexOfShlx = CursorUtil.getColumnIndexOrThrow(_cursor, "shlx");
      final int _cursorIndexOfCameraIndexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraIndexCode");
      final int _cursorIndexOfCameraName = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraName");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfWithdrawStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawStatus");
      final int _cursorIndexOfUnreadNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNumber");
      // Capacity is taken from the cursor count. With no upper sequence bound this can be the
      // whole remaining session.
      final List<DbMessage> _result = new ArrayList<DbMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbMessage _item;
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpSendUserID;
        _tmpSendUserID = _cursor.getString(_cursorIndexOfSendUserID);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final MessageSendStatus _tmpSentStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentStatus);
        _tmpSentStatus = typeConverter.revertMsgSendStatus(_tmp);
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        final String _tmpMessageContent;
        _tmpMessageContent = _cursor.getString(_cursorIndexOfMessageContent);
        final double _tmpSessionSeq;
        _tmpSessionSeq = _cursor.getDouble(_cursorIndexOfSessionSeq);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        final String _tmpRemoteUrl;
        _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpThumbBase64;
        _tmpThumbBase64 = _cursor.getString(_cursorIndexOfThumbBase64);
        final String _tmpThumbPath;
        _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        final String _tmpCameraId;
        _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        final String _tmpCaller;
        _tmpCaller = _cursor.getString(_cursorIndexOfCaller);
        final String _tmpFinishType;
        _tmpFinishType = _cursor.getString(_cursorIndexOfFinishType);
        final String _tmpCallType;
        _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        final String _tmpCallDuration;
        _tmpCallDuration = _cursor.getString(_cursorIndexOfCallDuration);
        final int _tmpUnRead;
        _tmpUnRead = _cursor.getInt(_cursorIndexOfUnRead);
        final String _tmpMember;
        _tmpMember = _cursor.getString(_cursorIndexOfMember);
        final String _tmpNewName;
        _tmpNewName = _cursor.getString(_cursorIndexOfNewName);
        final String _tmpOperator;
        _tmpOperator = _cursor.getString(_cursorIndexOfOperator);
        final String _tmpNewMember;
        _tmpNewMember = _cursor.getString(_cursorIndexOfNewMember);
        final String _tmpLoginUserId;
        _tmpLoginUserId = _cursor.getString(_cursorIndexOfLoginUserId);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        final String _tmpJqwz;
        _tmpJqwz = _cursor.getString(_cursorIndexOfJqwz);
        final String _tmpBjsj;
        _tmpBjsj = _cursor.getString(_cursorIndexOfBjsj);
        final String _tmpBjxl;
        _tmpBjxl = _cursor.getString(_cursorIndexOfBjxl);
        final String _tmpLxr;
        _tmpLxr = _cursor.getString(_cursorIndexOfLxr);
        final String _tmpLxdh;
        _tmpLxdh = _cursor.getString(_cursorIndexOfLxdh);
        final String _tmpShlx;
        _tmpShlx = _cursor.getString(_cursorIndexOfShlx);
        final String _tmpCameraIndexCode;
        _tmpCameraIndexCode = _cursor.getString(_cursorIndexOfCameraIndexCode);
        final String _tmpCameraName;
        _tmpCameraName = _cursor.getString(_cursorIndexOfCameraName);
        final String _tmpExpiryTime;
        _tmpExpiryTime = _cursor.getString(_cursorIndexOfExpiryTime);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final int _tmpWithdrawStatus;
        _tmpWithdrawStatus = _cursor.getInt(_cursorIndexOfWithdrawStatus);
        final int _tmpUnreadNumber;
        _tmpUnreadNumber = _cursor.getInt(_cursorIndexOfUnreadNumber);
        _item = new DbMessage(_tmpUuid,_tmpSendUserID,_tmpType,_tmpTime,_tmpSentStatus,_tmpSessionId,_tmpMessageContent,_tmpSessionSeq,_tmpExt,_tmpFileName,_tmpDisplayName,_tmpSize,_tmpLocalPath,_tmpRemoteUrl,_tmpExtra,_tmpDuration,_tmpThumbBase64,_tmpThumbPath,_tmpCameraId,_tmpCaller,_tmpFinishType,_tmpCallType,_tmpCallDuration,_tmpUnRead,_tmpMember,_tmpNewName,_tmpOperator,_tmpNewMember,_tmpLoginUserId,_tmpLongitude,_tmpLatitude,_tmpJqwz,_tmpBjsj,_tmpBjxl,_tmpLxr,_tmpLxdh,_tmpShlx,_tmpCameraIndexCode,_tmpCameraName,_tmpExpiryTime,_tmpThumbnail,_tmpWithdrawStatus,_tmpUnreadNumber);
        // Items are appended in ascending sequence order, so the row near sessionSeq - 5 comes
        // first.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one message by uuid and returns null when none matches. Unlike the session reads, it
  // does not filter by loginUserId.
  @Override
  public DbMessage getMessageByUid(final String localMsgUid) {
    // If more than one row shared a uuid, the code below reads only the first one the cursor
    // yields.
    final String _sql = "SELECT * FROM DbMessage where uuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL and matches nothing, so the method returns null.
    if (localMsgUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localMsgUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSendUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "sendUserID");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentStatus");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "messageContent");
      final int _cursorIndexOfSessionSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionSeq");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfThumbBase64 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbBase64");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
      final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "caller");
      final int _cursorIndexOfFinishType = CursorUtil.getColumnIndexOrThrow(_cursor, "finishType");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfCallDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "callDuration");
      final int _cursorIndexOfUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "unRead");
      final int _cursorIndexOfMember = CursorUtil.getColumnIndexOrThrow(_cursor, "member");
      final int _cursorIndexOfNewName = CursorUtil.getColumnIndexOrThrow(_cursor, "newName");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
      final int _cursorIndexOfNewMember = CursorUtil.getColumnIndexOrThrow(_cursor, "newMember");
      final int _cursorIndexOfLoginUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUserId");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfJqwz = CursorUtil.getColumnIndexOrThrow(_cursor, "jqwz");
      final int _cursorIndexOfBjsj = CursorUtil.getColumnIndexOrThrow(_cursor, "bjsj");
      final int _cursorIndexOfBjxl = CursorUtil.getColumnIndexOrThrow(_cursor, "bjxl");
      final int _cursorIndexOfLxr = CursorUtil.getColumnIndexOrThrow(_cursor, "lxr");
      final int _cursorIndexOfLxdh = CursorUtil.getColumnIndexOrThrow(_cursor, "lxdh");
      final int _cursorIndexOfShlx = CursorUtil.getColumnIndexOrThrow(_cursor, "shlx");
      final int _cursorIndexOfCameraIndexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraIndexCode");
      final int _cursorIndexOfCameraName = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraName");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfWithdrawStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawStatus");
      final int _cursorIndexOfUnreadNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNumber");
      final DbMessage _result;
      // moveToFirst reads at most one row. Any further matching rows are ignored and the cursor is
      // closed below.
      if(_cursor.moveToFirst()) {
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpSendUserID;
        _tmpSendUserID = _cursor.getString(_cursorIndexOfSendUserID);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final MessageSendStatus _tmpSentStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentStatus);
        _tmpSentStatus = typeConverter.revertMsgSendStatus(_tmp);
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        final String _tmpMessageContent;
        _tmpMessageContent = _cursor.getString(_cursorIndexOfMessageContent);
        final double _tmpSessionSeq;
        _tmpSessionSeq = _cursor.getDouble(_cursorIndexOfSessionSeq);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        final String _tmpRemoteUrl;
        _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpThumbBase64;
        _tmpThumbBase64 = _cursor.getString(_cursorIndexOfThumbBase64);
        final String _tmpThumbPath;
        _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        final String _tmpCameraId;
        _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        final String _tmpCaller;
        _tmpCaller = _cursor.getString(_cursorIndexOfCaller);
        final String _tmpFinishType;
        _tmpFinishType = _cursor.getString(_cursorIndexOfFinishType);
        final String _tmpCallType;
        _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        final String _tmpCallDuration;
        _tmpCallDuration = _cursor.getString(_cursorIndexOfCallDuration);
        final int _tmpUnRead;
        _tmpUnRead = _cursor.getInt(_cursorIndexOfUnRead);
        final String _tmpMember;
        _tmpMember = _cursor.getString(_cursorIndexOfMember);
        final String _tmpNewName;
        _tmpNewName = _cursor.getString(_cursorIndexOfNewName);
        final String _tmpOperator;
        _tmpOperator = _cursor.getString(_cursorIndexOfOperator);
        final String _tmpNewMember;
        _tmpNewMember = _cursor.getString(_cursorIndexOfNewMember);
        final String _tmpLoginUserId;
        _tmpLoginUserId = _cursor.getString(_cursorIndexOfLoginUserId);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        final String _tmpJqwz;
        _tmpJqwz = _cursor.getString(_cursorIndexOfJqwz);
        final String _tmpBjsj;
        _tmpBjsj = _cursor.getString(_cursorIndexOfBjsj);
        final String _tmpBjxl;
        _tmpBjxl = _cursor.getString(_cursorIndexOfBjxl);
        final String _tmpLxr;
        _tmpLxr = _cursor.getString(_cursorIndexOfLxr);
        final String _tmpLxdh;
        _tmpLxdh = _cursor.getString(_cursorIndexOfLxdh);
        final String _tmpShlx;
        _tmpShlx = _cursor.getString(_cursorIndexOfShlx);
        final String _tmpCameraIndexCode;
        _tmpCameraIndexCode = _cursor.getString(_cursorIndexOfCameraIndexCode);
        final String _tmpCameraName;
        _tmpCameraName = _cursor.getString(_cursorIndexOfCameraName);
        final String _tmpExpiryTime;
        _tmpExpiryTime = _cursor.getString(_cursorIndexOfExpiryTime);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final int _tmpWithdrawStatus;
        _tmpWithdrawStatus = _cursor.getInt(_cursorIndexOfWithdrawStatus);
        final int _tmpUnreadNumber;
        _tmpUnreadNumber = _cursor.getInt(_cursorIndexOfUnreadNumber);
        _result = new DbMessage(_tmpUuid,_tmpSendUserID,_tmpType,_tmpTime,_tmpSentStatus,_tmpSessionId,_tmpMessageContent,_tmpSessionSeq,_tmpExt,_tmpFileName,_tmpDisplayName,_tmpSize,_tmpLocalPath,_tmpRemoteUrl,_tmpExtra,_tmpDuration,_tmpThumbBase64,_tmpThumbPath,_tmpCameraId,_tmpCaller,_tmpFinishType,_tmpCallType,_tmpCallDuration,_tmpUnRead,_tmpMember,_tmpNewName,_tmpOperator,_tmpNewMember,_tmpLoginUserId,_tmpLongitude,_tmpLatitude,_tmpJqwz,_tmpBjsj,_tmpBjxl,_tmpLxr,_tmpLxdh,_tmpShlx,_tmpCameraIndexCode,_tmpCameraName,_tmpExpiryTime,_tmpThumbnail,_tmpWithdrawStatus,_tmpUnreadNumber);
      } else {
        // An absent row is reported as null rather than by an exception, so callers must check
        // before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every message of one type in one session and login, oldest sequence first. Parameters
  // are ordered type, sessionId, loginId, but the SQL expects type, login, session.
  @Override
  public List<DbMessage> queryMsgByType(final String type, final String sessionId,
      final String loginId) {
    // type must equal the argument exactly. There is no window or limit here, so the whole session
    // history of that type is read.
    final String _sql = "SELECT * FROM DbMessage where type=? AND loginUserId=? and sessionId=? ORDER BY sessionSeq ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Index 2 is loginUserId in the SQL, so loginId is bound here although it is the last
    // parameter. Swapping it with sessionId would return nothing for most inputs.
    _argIndex = 2;
    if (loginId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginId);
    }
    // sessionId goes to the third placeholder. A null here, or in the other two, binds NULL and
    // yields an empty list.
    _argIndex = 3;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSendUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "sendUserID");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentStatus");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "messageContent");
      final int _cursorIndexOfSessionSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionSeq");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfThumbBase64 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbBase64");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
      final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "caller");
      final int _cursorIndexOfFinishType = CursorUtil.getColumnIndexOrThrow(_cursor, "finishType");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfCallDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "callDuration");
      final int _cursorIndexOfUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "unRead");
      final int _cursorIndexOfMember = CursorUtil.getColumnIndexOrThrow(_cursor, "member");
      final int _cursorIndexOfNewName = CursorUtil.getColumnIndexOrThrow(_cursor, "newName");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
      final int _cursorIndexOfNewMember = CursorUtil.getColumnIndexOrThrow(_cursor, "newMember");
      final int _cursorIndexOfLoginUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUserId");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfJqwz = CursorUtil.getColumnIndexOrThrow(_cursor, "jqwz");
      final int _cursorIndexOfBjsj = CursorUtil.getColumnIndexOrThrow(_cursor, "bjsj");
      final int _cursorIndexOfBjxl = CursorUtil.getColumnIndexOrThrow(_cursor, "bjxl");
      final int _cursorIndexOfLxr = CursorUtil.getColumnIndexOrThrow(_cursor, "lxr");
      final int _cursorIndexOfLxdh = CursorUtil.getColumnIndexOrThrow(_cursor, "lxdh");
      final int _cursorIndexOfShlx = CursorUtil.getColumnIndexOrThrow(_cursor, "shlx");
      final int _cursorIndexOfCameraIndexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraIndexCode");
      final int _cursorIndexOfCameraName = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraName");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfWithdrawStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawStatus");
      final int _cursorIndexOfUnreadNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNumber");
      // Holds every matching message. Callers get a new mutable list on each call.
      final List<DbMessage> _result = new ArrayList<DbMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbMessage _item;
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpSendUserID;
        _tmpSendUserID = _cursor.getString(_cursorIndexOfSendUserID);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final MessageSendStatus _tmpSentStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentStatus);
        _tmpSentStatus = typeConverter.revertMsgSendStatus(_tmp);
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        final String _tmpMessageContent;
        _tmpMessageContent = _cursor.getString(_cursorIndexOfMessageContent);
        final double _tmpSessionSeq;
        _tmpSessionSeq = _cursor.getDouble(_cursorIndexOfSessionSeq);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        final String _tmpRemoteUrl;
        _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpThumbBase64;
        _tmpThumbBase64 = _cursor.getString(_cursorIndexOfThumbBase64);
        final String _tmpThumbPath;
        _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        final String _tmpCameraId;
        _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        final String _tmpCaller;
        _tmpCaller = _cursor.getString(_cursorIndexOfCaller);
        final String _tmpFinishType;
        _tmpFinishType = _cursor.getString(_cursorIndexOfFinishType);
        final String _tmpCallType;
        _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        final String _tmpCallDuration;
        _tmpCallDuration = _cursor.getString(_cursorIndexOfCallDuration);
        final int _tmpUnRead;
        _tmpUnRead = _cursor.getInt(_cursorIndexOfUnRead);
        final String _tmpMember;
        _tmpMember = _cursor.getString(_cursorIndexOfMember);
        final String _tmpNewName;
        _tmpNewName = _cursor.getString(_cursorIndexOfNewName);
        final String _tmpOperator;
        _tmpOperator = _cursor.getString(_cursorIndexOfOperator);
        final String _tmpNewMember;
        _tmpNewMember = _cursor.getString(_cursorIndexOfNewMember);
        final String _tmpLoginUserId;
        _tmpLoginUserId = _cursor.getString(_cursorIndexOfLoginUserId);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        final String _tmpJqwz;
        _tmpJqwz = _cursor.getString(_cursorIndexOfJqwz);
        final String _tmpBjsj;
        _tmpBjsj = _cursor.getString(_cursorIndexOfBjsj);
        final String _tmpBjxl;
        _tmpBjxl = _cursor.getString(_cursorIndexOfBjxl);
        final String _tmpLxr;
        _tmpLxr = _cursor.getString(_cursorIndexOfLxr);
        final String _tmpLxdh;
        _tmpLxdh = _cursor.getString(_cursorIndexOfLxdh);
        final String _tmpShlx;
        _tmpShlx = _cursor.getString(_cursorIndexOfShlx);
        final String _tmpCameraIndexCode;
        _tmpCameraIndexCode = _cursor.getString(_cursorIndexOfCameraIndexCode);
        final String _tmpCameraName;
        _tmpCameraName = _cursor.getString(_cursorIndexOfCameraName);
        final String _tmpExpiryTime;
        _tmpExpiryTime = _cursor.getString(_cursorIndexOfExpiryTime);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final int _tmpWithdrawStatus;
        _tmpWithdrawStatus = _cursor.getInt(_cursorIndexOfWithdrawStatus);
        final int _tmpUnreadNumber;
        _tmpUnreadNumber = _cursor.getInt(_cursorIndexOfUnreadNumber);
        // Built the same way as in the other reads. The type column of each item holds the value
        // that was searched for.
        _item = new DbMessage(_tmpUuid,_tmpSendUserID,_tmpType,_tmpTime,_tmpSentStatus,_tmpSessionId,_tmpMessageContent,_tmpSessionSeq,_tmpExt,_tmpFileName,_tmpDisplayName,_tmpSize,_tmpLocalPath,_tmpRemoteUrl,_tmpExtra,_tmpDuration,_tmpThumbBase64,_tmpThumbPath,_tmpCameraId,_tmpCaller,_tmpFinishType,_tmpCallType,_tmpCallDuration,_tmpUnRead,_tmpMember,_tmpNewName,_tmpOperator,_tmpNewMember,_tmpLoginUserId,_tmpLongitude,_tmpLatitude,_tmpJqwz,_tmpBjsj,_tmpBjxl,_tmpLxr,_tmpLxdh,_tmpShlx,_tmpCameraIndexCode,_tmpCameraName,_tmpExpiryTime,_tmpThumbnail,_tmpWithdrawStatus,_tmpUnreadNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Searches only the txt-type rows of one session for content containing key. It returns a stream
  // that emits the current result at once and again after every change to DbMessage.
  @Override
  public Observable<List<DbMessage>> searchMsgByKey(final String sessionId, final String key) {
    // The key is wrapped in % on both sides, so it matches anywhere in messageContent, and
    // SQLite's default LIKE ignores ASCII case. Any % or _ inside key also act as wildcards. Rows
    // are ordered by the time column, and at most 100 are emitted per query run.
    final String _sql = "SELECT * FROM DbMessage where type='txt' AND sessionId = ? AND messageContent like '%' || ? || '%' ORDER BY time LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Binding happens once here, outside the Callable. Every re-run of the query reuses these same
    // two arguments.
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    // A null key makes the concatenated pattern NULL, so nothing matches and each emission is an
    // empty list.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The table name list makes Room re-run the Callable whenever DbMessage is written through
    // this database. The false means the query is not wrapped in a transaction. No work happens
    // until the Observable is subscribed.
    return RxRoom.createObservable(__db, false, new String[]{"DbMessage"}, new Callable<List<DbMessage>>() {
      @Override
      public List<DbMessage> call() throws Exception {
        // Runs on each emission on the thread Room schedules it on, not on the caller's thread.
        // That is why this method performs no suspending-transaction check of its own.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSendUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "sendUserID");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentStatus");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "messageContent");
          final int _cursorIndexOfSessionSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionSeq");
          final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfThumbBase64 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbBase64");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "caller");
          final int _cursorIndexOfFinishType = CursorUtil.getColumnIndexOrThrow(_cursor, "finishType");
          final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
          final int _cursorIndexOfCallDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "callDuration");
          final int _cursorIndexOfUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "unRead");
          final int _cursorIndexOfMember = CursorUtil.getColumnIndexOrThrow(_cursor, "member");
          final int _cursorIndexOfNewName = CursorUtil.getColumnIndexOrThrow(_cursor, "newName");
          final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
          final int _cursorIndexOfNewMember = CursorUtil.getColumnIndexOrThrow(_cursor, "newMember");
          final int _cursorIndexOfLoginUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUserId");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfJqwz = CursorUtil.getColumnIndexOrThrow(_cursor, "jqwz");
          final int _cursorIndexOfBjsj = CursorUtil.getColumnIndexOrThrow(_cursor, "bjsj");
          final int _cursorIndexOfBjxl = CursorUtil.getColumnIndexOrThrow(_cursor, "bjxl");
          final int _cursorIndexOfLxr = CursorUtil.getColumnIndexOrThrow(_cursor, "lxr");
          final int _cursorIndexOfLxdh = CursorUtil.getColumnIndexOrThrow(_cursor, "lxdh");
          final int _cursorIndexOfShlx = CursorUtil.getColumnIndexOrThrow(_cursor, "shlx");
          final int _cursorIndexOfCameraIndexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraIndexCode");
          final int _cursorIndexOfCameraName = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraName");
          final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfWithdrawStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawStatus");
          final int _cursorIndexOfUnreadNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNumber");
          // A new list is built per run, so each emission is independent of the ones before it.
          final List<DbMessage> _result = new ArrayList<DbMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbMessage _item;
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpSendUserID;
            _tmpSendUserID = _cursor.getString(_cursorIndexOfSendUserID);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final MessageSendStatus _tmpSentStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSentStatus);
            _tmpSentStatus = typeConverter.revertMsgSendStatus(_tmp);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final String _tmpMessageContent;
            _tmpMessageContent = _cursor.getString(_cursorIndexOfMessageContent);
            final double _tmpSessionSeq;
            _tmpSessionSeq = _cursor.getDouble(_cursorIndexOfSessionSeq);
            final String _tmpExt;
            _tmpExt = _cursor.getString(_cursorIndexOfExt);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            final String _tmpRemoteUrl;
            _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
            final String _tmpExtra;
            _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpThumbBase64;
            _tmpThumbBase64 = _cursor.getString(_cursorIndexOfThumbBase64);
            final String _tmpThumbPath;
            _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final String _tmpCaller;
            _tmpCaller = _cursor.getString(_cursorIndexOfCaller);
            final String _tmpFinishType;
            _tmpFinishType = _cursor.getString(_cursorIndexOfFinishType);
            final String _tmpCallType;
            _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
            final String _tmpCallDuration;
            _tmpCallDuration = _cursor.getString(_cursorIndexOfCallDuration);
            final int _tmpUnRead;
            _tmpUnRead = _cursor.getInt(_cursorIndexOfUnRead);
            final String _tmpMember;
            _tmpMember = _cursor.getString(_cursorIndexOfMember);
            final String _tmpNewName;
            _tmpNewName = _cursor.getString(_cursorIndexOfNewName);
            final String _tmpOperator;
            _tmpOperator = _cursor.getString(_cursorIndexOfOperator);
            final String _tmpNewMember;
            _tmpNewMember = _cursor.getString(_cursorIndexOfNewMember);
            final String _tmpLoginUserId;
            _tmpLoginUserId = _cursor.getString(_cursorIndexOfLoginUserId);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpJqwz;
            _tmpJqwz = _cursor.getString(_cursorIndexOfJqwz);
            final String _tmpBjsj;
            _tmpBjsj = _cursor.getString(_cursorIndexOfBjsj);
            final String _tmpBjxl;
            _tmpBjxl = _cursor.getString(_cursorIndexOfBjxl);
            final String _tmpLxr;
            _tmpLxr = _cursor.getString(_cursorIndexOfLxr);
            final String _tmpLxdh;
            _tmpLxdh = _cursor.getString(_cursorIndexOfLxdh);
            final String _tmpShlx;
            _tmpShlx = _cursor.getString(_cursorIndexOfShlx);
            final String _tmpCameraIndexCode;
            _tmpCameraIndexCode = _cursor.getString(_cursorIndexOfCameraIndexCode);
            final String _tmpCameraName;
            _tmpCameraName = _cursor.getString(_cursorIndexOfCameraName);
            final String _tmpExpiryTime;
            _tmpExpiryTime = _cursor.getString(_cursorIndexOfExpiryTime);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final int _tmpWithdrawStatus;
            _tmpWithdrawStatus = _cursor.getInt(_cursorIndexOfWithdrawStatus);
            final int _tmpUnreadNumber;
            _tmpUnreadNumber = _cursor.getInt(_cursorIndexOfUnreadNumber);
            _item = new DbMessage(_tmpUuid,_tmpSendUserID,_tmpType,_tmpTime,_tmpSentStatus,_tmpSessionId,_tmpMessageContent,_tmpSessionSeq,_tmpExt,_tmpFileName,_tmpDisplayName,_tmpSize,_tmpLocalPath,_tmpRemoteUrl,_tmpExtra,_tmpDuration,_tmpThumbBase64,_tmpThumbPath,_tmpCameraId,_tmpCaller,_tmpFinishType,_tmpCallType,_tmpCallDuration,_tmpUnRead,_tmpMember,_tmpNewName,_tmpOperator,_tmpNewMember,_tmpLoginUserId,_tmpLongitude,_tmpLatitude,_tmpJqwz,_tmpBjsj,_tmpBjxl,_tmpLxr,_tmpLxdh,_tmpShlx,_tmpCameraIndexCode,_tmpCameraName,_tmpExpiryTime,_tmpThumbnail,_tmpWithdrawStatus,_tmpUnreadNumber);
            _result.add(_item);
          }
          // The returned list becomes the next value emitted to subscribers.
          return _result;
        } finally {
          // Only the cursor is closed after each run. The bound query object stays checked out
          // because later runs need it.
          _cursor.close();
        }
      }

      // The pooled query object goes back to the pool only when this Callable is finalized. Its
      // bound arguments stay in use for as long as the Observable can run again.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Sets unRead to 0 on every row of a session in one transaction, across all logins. unreadNumber
  // is left as it is.
  @Override
  public void setAllMessageRead(final String sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllMessageRead.acquire();
    int _argIndex = 1;
    // A null session id binds NULL, so no row is updated.
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    __db.beginTransaction();
    try {
      // The number of rows changed is not returned. A session with no messages completes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned after the transaction ends, so the next caller gets the statement unbound and
      // free.
      __preparedStmtOfSetAllMessageRead.release(_stmt);
    }
  }

  // Sets unreadNumber to 0 on every row of a session in one transaction, across all logins. unRead
  // is untouched, so clearing both counters needs this and setAllMessageRead.
  @Override
  public void setP2PChatMessageRead(final String sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetP2PChatMessageRead.acquire();
    int _argIndex = 1;
    // Like the other session writes, a null id binds NULL and updates nothing.
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    __db.beginTransaction();
    try {
      // Executes the UPDATE. A failure leaves the transaction unmarked, so endTransaction undoes
      // it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetP2PChatMessageRead.release(_stmt);
    }
  }
}

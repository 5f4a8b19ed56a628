/*
 * Stores chat messages and per-conversation settings in two SQLite tables, `messages` and
 * `tlk_config`, through Room, and returns each operation as an RxJava type. A write returns a
 * Completable that does nothing until subscribed; it then binds its arguments to a reusable
 * compiled statement and runs it inside a transaction. A read binds a pooled query once and either
 * wraps it in a Single that runs on each subscription or in a Flowable that runs again whenever a
 * table it lists changes. Most message reads keep only rows whose flag is 0, while the mark-read
 * updates set flag to 1, so marking rows read removes them from those streams on their next
 * emission. Conversation rows join to messages where tlk_config.tlkId equals messages.tlk, and
 * most statements also filter on ownerId so several accounts can share both tables.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.os.soft.lztapp.bean.GroupTlkConfig;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.TlkConfig;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MessageDao over one RoomDatabase. Every adapter and shared statement is built once in
 * the constructor and then reused by every call, so the SQL each method runs is fixed at
 * construction time. Methods returning Completable, Single or Flowable only prepare work that runs
 * at subscription time, while findMessageById and countMessageById query at once on the calling
 * thread.
 */
public final class MessageDaoImpl implements MessageDao {
  /**
   * Source of transactions, compiled statements and cursors. Writes committed through this
   * object's transactions are what cause the Flowables below to query again, so changing these
   * tables by another route would leave open streams showing stale rows.
   */
  private final RoomDatabase __db;

  /**
   * Builds the fifteen-column INSERT OR REPLACE for MessageEntity and binds one entity per
   * execution; insertMessage and insertMessages share it, so both follow the same
   * replace-on-conflict rule.
   */
  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  /**
   * Builds the fifteen-column INSERT OR REPLACE for TlkConfig, used by insertTlkConfig. Because a
   * replace writes a whole new row, any field the passed object holds as null is stored as NULL
   * even if the stored row had a value, which the narrower update methods below avoid.
   */
  private final EntityInsertionAdapter<TlkConfig> __insertionAdapterOfTlkConfig;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesByOwner;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageById;

  /**
   * Compiled once and reused by markMessageRead; it sets flag to 1 on the message with the given
   * id, limited to one ownerId, which hides that message from every flag == 0 read below.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkReadById;

  /**
   * Reused by revokeTlkMessages. It writes code 99999 onto every message of one conversation for
   * one owner, and that exact value is what deleteRevokedMessages later selects on, so the two
   * statements must keep using the same number.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCodeByTlk;

  /**
   * Reused by deleteRevokedMessages. Its SQL has three placeholders, the conversation id twice
   * (outer filter and subquery) and the owner id once, and the method binds them in that order.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldMessages;

  /**
   * Reused by markTlkRead; it sets flag to 1 on all messages of one conversation for one owner, in
   * a single UPDATE.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkTlkRead;

  /**
   * Reused by markPersonMessagesRead. The SQL has four placeholders, bound in order as person,
   * person, owner, owner: the person fills both the sender and recipient test inside the subquery.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkTlkReadByPeer;

  /**
   * Reused by deleteTlkConfig; it removes the settings row for one conversation and one owner and
   * leaves that conversation's messages in place.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTlkConfig;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTlkConfig;

  /**
   * Reused by updateTlkPic; it touches only the pic column, so other settings such as draftMsg or
   * isTop keep their stored values.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePic;

  /**
   * Reused by updateTlkPicAndName; it writes pic and name together in one statement, so both
   * change or neither does.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePicName;

  /**
   * Reused by updateRemark. Its WHERE clause tests tlkId alone, so the new remark is written to
   * that conversation's row under every ownerId that has one.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRemark;

  /**
   * Reused by updateDraftMsg; it changes only draftMsg for one conversation and owner, and binding
   * null clears the draft to NULL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDraft;

  /**
   * Reused by markMessageReadById. It matches on id alone, so rows with that id are set to flag 1
   * whichever ownerId they belong to, unlike the statement used by markMessageRead.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkReadOnlyById;

  /**
   * Reused by markReadBeforeTs; the comparison is ts >= ?, so the bound timestamp and every later
   * one are marked, and earlier rows stay unread.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkReadSince;

  /**
   * Creates every insertion adapter and shared statement against the given database. Each one only
   * supplies its SQL text here; Room compiles the statement when it is first acquired and hands
   * the compiled copy back out while no other caller holds it.
   */
  public MessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that when a new row clashes with a stored row on a primary or
        // unique key, SQLite deletes the stored row and inserts this one, so a message stored
        // again overwrites flag, sendState and localPath with whatever the incoming entity
        // carries.
        return "INSERT OR REPLACE INTO `messages` (`id`,`type`,`ts`,`toUid`,`tlk`,`syncKey`,`seq`,`fromUid`,`fromDevid`,`code`,`body`,`flag`,`ownerId`,`sendState`,`localPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // Reference fields take bindNull when null because the Android statement's bindString
        // rejects a null value with an exception; each of these checks lets a partly filled entity
        // still be stored, with NULL in the empty columns.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        // type, ts, syncKey, seq, code, flag and sendState are primitives on the entity, so they
        // cannot be null and are bound without a check; an unset one is stored as 0.
        stmt.bindLong(2, value.type);
        stmt.bindLong(3, value.ts);
        if (value.toUid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.toUid);
        }
        if (value.tlk == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.tlk);
        }
        stmt.bindLong(6, value.syncKey);
        stmt.bindLong(7, value.seq);
        if (value.fromUid == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.fromUid);
        }
        if (value.fromDevid == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.fromDevid);
        }
        stmt.bindLong(10, value.code);
        if (value.body == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.body);
        }
        stmt.bindLong(12, value.flag);
        if (value.ownerId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.ownerId);
        }
        stmt.bindLong(14, value.sendState);
        if (value.localPath == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.localPath);
        }
      }
    };
    this.__insertionAdapterOfTlkConfig = new EntityInsertionAdapter<TlkConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tlk_config` (`tlkId`,`isTop`,`maxReadSeq`,`atReadSeq`,`name`,`work`,`isMute`,`pic`,`others`,`remark`,`flag`,`ownerId`,`members`,`chatType`,`draftMsg`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TlkConfig value) {
        if (value.tlkId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.tlkId);
        }
        final int _tmp;
        // SQLite has no boolean column type, so isTop is stored as 1 or 0; the read paths below
        // turn any non-zero value back into true.
        _tmp = value.isTop ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // maxReadSeq is the value observeUnreadCount compares each message's seq against, so what
        // is stored here sets the point after which messages count as unread.
        stmt.bindLong(3, value.maxReadSeq);
        stmt.bindLong(4, value.atReadSeq);
        if (value.name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.name);
        }
        if (value.work == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.work);
        }
        final int _tmp_1;
        // isMute is stored as 1 or 0 like isTop; observeUnreadCount only considers conversations
        // whose isMute is 0.
        _tmp_1 = value.isMute ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.pic == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.pic);
        }
        if (value.others == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.others);
        }
        if (value.remark == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.remark);
        }
        stmt.bindLong(11, value.flag);
        if (value.ownerId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.ownerId);
        }
        if (value.members == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.members);
        }
        // chatType is a boxed Integer, so null is kept as NULL rather than turning into 0, and the
        // reads restore it as null through isNull; a non-null value is unboxed for bindLong.
        if (value.chatType == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.chatType);
        }
        if (value.draftMsg == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.draftMsg);
        }
      }
    };
    this.__preparedStmtOfDeleteMessagesByOwner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from messages where ownerId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from messages where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkReadById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on both id and ownerId, so a message id stored under a different owner is left
        // untouched.
        final String _query = "update messages set flag = 1 where id=? and ownerId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCodeByTlk = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Overwrites code on every message of the conversation for this owner; after it runs, no
        // message of that conversation passes the code > 3000 filters of the list reads below
        // except through the value 99999 itself.
        final String _query = "update messages set code = 99999 where tlk = ? and ownerId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every code-99999 message of the conversation whose seq is below the highest seq
        // among that conversation's code-99999 rows, so only the newest stays. Example: code-99999
        // rows with seq 5, 8 and 12 give a max of 12, and the rows with 5 and 8 are deleted. With
        // no code-99999 row the max is NULL, seq < NULL is never true, and nothing is deleted.
        final String _query = "delete from messages where tlk = ? and seq < (select max(seq) from messages where tlk = ? and code = 99999) and code = 99999 and ownerId=?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTlkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks all messages of one conversation for one owner as flag 1 in a single statement,
        // whatever their code.
        final String _query = "update messages set flag = 1 where tlk = ? and ownerId=?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTlkReadByPeer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery finds the conversation holding unread (flag 0) messages that the person
        // sent or received for this owner, and the outer update sets flag 1 on all of that
        // conversation's messages. When the person has no unread message, the subquery gives NULL,
        // tlk = NULL matches no row, and nothing changes.
        final String _query = "update messages set flag = 1 where messages.tlk = ( select tlk from messages where  (fromUid=? or  toUid=?) and messages.flag == 0 and ownerId=? group by tlk ) and ownerId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTlkConfig = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the settings row only; messages with that tlk stay in the messages table.
        final String _query = "delete from tlk_config where tlkId=? and ownerId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTlkConfig = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears tlk_config for every owner; this text has no placeholder.
        final String _query = "delete from tlk_config";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePic = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the new picture only where both tlkId and ownerId match, so a missing settings
        // row is not created by this update.
        final String _query = "update  tlk_config set pic=? where tlkId=? and ownerId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePicName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update tlk_config set pic=?,name=? where tlkId=? and ownerId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRemark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This WHERE clause has one placeholder, tlkId, so updateRemark binds two values in all:
        // the remark then the conversation id.
        final String _query = "update  tlk_config set remark=? where tlkId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDraft = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update tlk_config set draftMsg=? where tlkId=? and ownerId=?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkReadOnlyById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates by id only, with no ownerId term, unlike the SQL on the markMessageRead
        // statement.
        final String _query = "update messages set flag = 1 where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkReadSince = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: bound value 1000 sets flag 1 on this owner's messages with ts 1000 or 2500 and
        // leaves one with ts 999 as it is.
        final String _query = "update messages set flag = 1 where ts>=? and ownerId=?";
        return _query;
      }
    };
  }

  @Override
  public Completable insertMessage(final MessageEntity message) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the shared message adapter, so the replace-on-conflict rule of its SQL applies
          // here too.
          __insertionAdapterOfMessageEntity.insert(message);
          // Marking success before the finally block is what lets endTransaction commit; if insert
          // throws, this line is skipped, endTransaction rolls back, and the exception reaches the
          // subscriber through onError.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertMessages(final List<MessageEntity> messages) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMessageEntity.insert(messages);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertTlkConfig(final TlkConfig config) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTlkConfig.insert(config);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteTlkConfig(final String tlkId, final String ownerId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // acquire hands out the shared compiled statement; until release is called it belongs to
        // this call, so every path must reach the finally block that returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTlkConfig.acquire();
        // Placeholders are numbered from 1, so _argIndex starts at 1 and follows the order of the
        // ? marks in the SQL, not the order of the method parameters.
        int _argIndex = 1;
        if (tlkId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tlkId);
        }
        _argIndex = 2;
        if (ownerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ownerId);
        }
        __db.beginTransaction();
        try {
          // The number of rows changed is not used; when nothing matches, the Completable still
          // completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released after endTransaction so the statement is not handed to another caller while
          // this transaction could still be using it.
          __preparedStmtOfDeleteTlkConfig.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateTlkPic(final String pic, final String tlkId, final String ownerId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePic.acquire();
        int _argIndex = 1;
        if (pic == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, pic);
        }
        _argIndex = 2;
        if (tlkId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tlkId);
        }
        _argIndex = 3;
        if (ownerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ownerId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePic.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateTlkPicAndName(final String pic, final String name, final String tlkId,
      final String ownerId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePicName.acquire();
        int _argIndex = 1;
        if (pic == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, pic);
        }
        _argIndex = 2;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 3;
        if (tlkId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tlkId);
        }
        _argIndex = 4;
        if (ownerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ownerId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePicName.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateRemark(final String remark, final String tlkId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemark.acquire();
        int _argIndex = 1;
        if (remark == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, remark);
        }
        _argIndex = 2;
        if (tlkId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tlkId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRemark.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateDraftMsg(final String draftMsg, final String tlkId,
      final String ownerId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDraft.acquire();
        int _argIndex = 1;
        if (draftMsg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, draftMsg);
        }
        _argIndex = 2;
        if (tlkId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tlkId);
        }
        _argIndex = 3;
        if (ownerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ownerId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDraft.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable markMessageRead(final String messageId, final String ownerId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkReadById.acquire();
        int _argIndex = 1;
        if (messageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, messageId);
        }
        _argIndex = 2;
        if (ownerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ownerId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkReadById.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable markMessageReadById(final String messageId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkReadOnlyById.acquire();
        int _argIndex = 1;
        if (messageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, messageId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkReadOnlyById.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable markReadBeforeTs(final long tss, final String ownerId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkReadSince.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, tss);
        _argIndex = 2;
        if (ownerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ownerId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkReadSince.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable revokeTlkMessages(final String tlkId, final String ownerId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCodeByTlk.acquire();
        int _argIndex = 1;
        if (tlkId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tlkId);
        }
        _argIndex = 2;
        if (ownerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ownerId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateCodeByTlk.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteRevokedMessages(final String tlkId, final String ownerId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldMessages.acquire();
        int _argIndex = 1;
        if (tlkId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tlkId);
        }
        _argIndex = 2;
        // Second binding of the same tlkId, for the subquery's tlk = ? term; if it were left
        // unbound, SQLite would treat it as NULL, the max would be NULL, and nothing would be
        // deleted.
        if (tlkId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tlkId);
        }
        _argIndex = 3;
        if (ownerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ownerId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOldMessages.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable markTlkRead(final String tlkId, final String ownerId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTlkRead.acquire();
        int _argIndex = 1;
        if (tlkId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tlkId);
        }
        _argIndex = 2;
        if (ownerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ownerId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkTlkRead.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable markPersonMessagesRead(final String personId, final String ownerId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTlkReadByPeer.acquire();
        int _argIndex = 1;
        if (personId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, personId);
        }
        _argIndex = 2;
        if (personId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, personId);
        }
        _argIndex = 3;
        if (ownerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ownerId);
        }
        _argIndex = 4;
        // Fourth placeholder, the outer ownerId test, which keeps the update to this owner's rows
        // even though the subquery already filtered by owner.
        if (ownerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ownerId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkTlkReadByPeer.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<MessageEntity>> observeRecentMessages(final String tlkId,
      final String ownerId, final int limit) {
    // Keeps rows with code above 3000 except 3004, 3005, 4000 to 4999 and 6100 to 6200 (BETWEEN
    // includes both ends). Example: codes 3001 and 5001 pass; 3004, 4500 and 6150 are dropped;
    // 6201 passes.
    final String _sql = "select * from messages where tlk = ? and flag == 0 and ownerId=? and code > 3000 and code NOT BETWEEN 6100 AND 6200 and  code != 3005 and code != 3004 and code NOT BETWEEN 4000 AND 4999 order by ts desc limit ?";
    // The pooled query is acquired with room for 3 arguments, matching the three ? marks; adding a
    // placeholder to the SQL needs this count raised too.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (tlkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tlkId);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 3;
    // The limit is bound as a number; a limit of 0 returns an empty list, and SQLite treats a
    // negative LIMIT as no limit.
    _statement.bindLong(_argIndex, limit);
    // The table array decides which writes make the Flowable query again; false asks for the query
    // not to be wrapped in a transaction. Only messages is listed because only that table is read.
    return RxRoom.createFlowable(__db, false, new String[] {"messages"}, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        // Runs the already bound statement; since the same statement is used on every re-run, its
        // bindings must stay fixed for the life of the Flowable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run, so the read does not depend on
          // column order in the table; getColumnIndexOrThrow throws if a name is missing from the
          // result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
          final int _cursorIndexOfTlk = CursorUtil.getColumnIndexOrThrow(_cursor, "tlk");
          final int _cursorIndexOfSyncKey = CursorUtil.getColumnIndexOrThrow(_cursor, "syncKey");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
          final int _cursorIndexOfFromDevid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDevid");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          // Sized from the cursor's row count so the list does not grow while rows are copied; no
          // rows give an empty list, not null.
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageEntity _item;
            _item = new MessageEntity();
            // Each nullable text column is checked with isNull first so a NULL in the database
            // becomes a null field rather than whatever getString would return for it.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            _item.ts = _cursor.getLong(_cursorIndexOfTs);
            if (_cursor.isNull(_cursorIndexOfToUid)) {
              _item.toUid = null;
            } else {
              _item.toUid = _cursor.getString(_cursorIndexOfToUid);
            }
            if (_cursor.isNull(_cursorIndexOfTlk)) {
              _item.tlk = null;
            } else {
              _item.tlk = _cursor.getString(_cursorIndexOfTlk);
            }
            _item.syncKey = _cursor.getLong(_cursorIndexOfSyncKey);
            _item.seq = _cursor.getLong(_cursorIndexOfSeq);
            if (_cursor.isNull(_cursorIndexOfFromUid)) {
              _item.fromUid = null;
            } else {
              _item.fromUid = _cursor.getString(_cursorIndexOfFromUid);
            }
            if (_cursor.isNull(_cursorIndexOfFromDevid)) {
              _item.fromDevid = null;
            } else {
              _item.fromDevid = _cursor.getString(_cursorIndexOfFromDevid);
            }
            _item.code = _cursor.getInt(_cursorIndexOfCode);
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _item.body = null;
            } else {
              _item.body = _cursor.getString(_cursorIndexOfBody);
            }
            _item.flag = _cursor.getInt(_cursorIndexOfFlag);
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _item.ownerId = null;
            } else {
              _item.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _item.sendState = _cursor.getInt(_cursorIndexOfSendState);
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _item.localPath = null;
            } else {
              _item.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on each run even when a column read throws, so repeated re-runs
          // of the Flowable do not leak cursors.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<MessageEntity>> observeMessagesBefore(final String tlkId, final long before,
      final String ownerId, final int limit) {
    final String _sql = "select * from messages where tlk = ? and flag == 0 and ownerId=? and ts < ? and code > 3000 and code NOT BETWEEN 6100 AND 6200 and  code != 3005 and code != 3004 and code NOT BETWEEN 4000 AND 4999 order by ts desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (tlkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tlkId);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 3;
    // The comparison is strict: with before = 1000 a message at ts 1000 is excluded, so two
    // messages sharing the boundary timestamp cannot both appear across the two pages unless the
    // caller adjusts the bound.
    _statement.bindLong(_argIndex, before);
    _argIndex = 4;
    // The fourth placeholder is the LIMIT, which is why the query was acquired with 4 arguments.
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createFlowable(__db, false, new String[] {"messages"}, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
          final int _cursorIndexOfTlk = CursorUtil.getColumnIndexOrThrow(_cursor, "tlk");
          final int _cursorIndexOfSyncKey = CursorUtil.getColumnIndexOrThrow(_cursor, "syncKey");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
          final int _cursorIndexOfFromDevid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDevid");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageEntity _item;
            _item = new MessageEntity();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            _item.ts = _cursor.getLong(_cursorIndexOfTs);
            if (_cursor.isNull(_cursorIndexOfToUid)) {
              _item.toUid = null;
            } else {
              _item.toUid = _cursor.getString(_cursorIndexOfToUid);
            }
            if (_cursor.isNull(_cursorIndexOfTlk)) {
              _item.tlk = null;
            } else {
              _item.tlk = _cursor.getString(_cursorIndexOfTlk);
            }
            _item.syncKey = _cursor.getLong(_cursorIndexOfSyncKey);
            _item.seq = _cursor.getLong(_cursorIndexOfSeq);
            if (_cursor.isNull(_cursorIndexOfFromUid)) {
              _item.fromUid = null;
            } else {
              _item.fromUid = _cursor.getString(_cursorIndexOfFromUid);
            }
            if (_cursor.isNull(_cursorIndexOfFromDevid)) {
              _item.fromDevid = null;
            } else {
              _item.fromDevid = _cursor.getString(_cursorIndexOfFromDevid);
            }
            _item.code = _cursor.getInt(_cursorIndexOfCode);
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _item.body = null;
            } else {
              _item.body = _cursor.getString(_cursorIndexOfBody);
            }
            _item.flag = _cursor.getInt(_cursorIndexOfFlag);
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _item.ownerId = null;
            } else {
              _item.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _item.sendState = _cursor.getInt(_cursorIndexOfSendState);
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _item.localPath = null;
            } else {
              _item.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _result.add(_item);
          }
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

  @Override
  public Flowable<List<MessageEntity>> observeMessagesByCode(final String tlkId, final int code) {
    final String _sql = "select * from messages where tlk = ?  and code=? and flag == 0 order by ts desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tlkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tlkId);
    }
    _argIndex = 2;
    // code is a primitive int, so it is bound with bindLong and needs no null check.
    _statement.bindLong(_argIndex, code);
    return RxRoom.createFlowable(__db, false, new String[] {"messages"}, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
          final int _cursorIndexOfTlk = CursorUtil.getColumnIndexOrThrow(_cursor, "tlk");
          final int _cursorIndexOfSyncKey = CursorUtil.getColumnIndexOrThrow(_cursor, "syncKey");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
          final int _cursorIndexOfFromDevid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDevid");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageEntity _item;
            _item = new MessageEntity();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            _item.ts = _cursor.getLong(_cursorIndexOfTs);
            if (_cursor.isNull(_cursorIndexOfToUid)) {
              _item.toUid = null;
            } else {
              _item.toUid = _cursor.getString(_cursorIndexOfToUid);
            }
            if (_cursor.isNull(_cursorIndexOfTlk)) {
              _item.tlk = null;
            } else {
              _item.tlk = _cursor.getString(_cursorIndexOfTlk);
            }
            _item.syncKey = _cursor.getLong(_cursorIndexOfSyncKey);
            _item.seq = _cursor.getLong(_cursorIndexOfSeq);
            if (_cursor.isNull(_cursorIndexOfFromUid)) {
              _item.fromUid = null;
            } else {
              _item.fromUid = _cursor.getString(_cursorIndexOfFromUid);
            }
            if (_cursor.isNull(_cursorIndexOfFromDevid)) {
              _item.fromDevid = null;
            } else {
              _item.fromDevid = _cursor.getString(_cursorIndexOfFromDevid);
            }
            _item.code = _cursor.getInt(_cursorIndexOfCode);
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _item.body = null;
            } else {
              _item.body = _cursor.getString(_cursorIndexOfBody);
            }
            _item.flag = _cursor.getInt(_cursorIndexOfFlag);
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _item.ownerId = null;
            } else {
              _item.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _item.sendState = _cursor.getInt(_cursorIndexOfSendState);
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _item.localPath = null;
            } else {
              _item.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _result.add(_item);
          }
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

  @Override
  public Flowable<List<MessageEntity>> observeMessagesInRange(final Long startTs, final Long endTs,
      final String tlkId, final int code) {
    final String _sql = "select * from messages where tlk = ? and ts>=? and ts<=? and code=? and flag == 0 order by ts asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (tlkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tlkId);
    }
    _argIndex = 2;
    // startTs and endTs are boxed Longs; a null binds NULL, and since ts >= NULL is never true, a
    // null bound gives an empty list rather than an open range.
    if (startTs == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, startTs);
    }
    _argIndex = 3;
    if (endTs == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, endTs);
    }
    _argIndex = 4;
    // Example: startTs 100, endTs 200 keeps messages at ts 100, 150 and 200 and drops 99 and 201,
    // both ends being inclusive.
    _statement.bindLong(_argIndex, code);
    return RxRoom.createFlowable(__db, false, new String[] {"messages"}, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
          final int _cursorIndexOfTlk = CursorUtil.getColumnIndexOrThrow(_cursor, "tlk");
          final int _cursorIndexOfSyncKey = CursorUtil.getColumnIndexOrThrow(_cursor, "syncKey");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
          final int _cursorIndexOfFromDevid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDevid");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageEntity _item;
            _item = new MessageEntity();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            _item.ts = _cursor.getLong(_cursorIndexOfTs);
            if (_cursor.isNull(_cursorIndexOfToUid)) {
              _item.toUid = null;
            } else {
              _item.toUid = _cursor.getString(_cursorIndexOfToUid);
            }
            if (_cursor.isNull(_cursorIndexOfTlk)) {
              _item.tlk = null;
            } else {
              _item.tlk = _cursor.getString(_cursorIndexOfTlk);
            }
            _item.syncKey = _cursor.getLong(_cursorIndexOfSyncKey);
            _item.seq = _cursor.getLong(_cursorIndexOfSeq);
            if (_cursor.isNull(_cursorIndexOfFromUid)) {
              _item.fromUid = null;
            } else {
              _item.fromUid = _cursor.getString(_cursorIndexOfFromUid);
            }
            if (_cursor.isNull(_cursorIndexOfFromDevid)) {
              _item.fromDevid = null;
            } else {
              _item.fromDevid = _cursor.getString(_cursorIndexOfFromDevid);
            }
            _item.code = _cursor.getInt(_cursorIndexOfCode);
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _item.body = null;
            } else {
              _item.body = _cursor.getString(_cursorIndexOfBody);
            }
            _item.flag = _cursor.getInt(_cursorIndexOfFlag);
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _item.ownerId = null;
            } else {
              _item.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _item.sendState = _cursor.getInt(_cursorIndexOfSendState);
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _item.localPath = null;
            } else {
              _item.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _result.add(_item);
          }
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

  @Override
  public Flowable<List<MessageEntity>> observeMemberMessages(final String fromUid,
      final String tlkId, final int code) {
    final String _sql = "select * from messages where tlk = ? and  fromUid=? and code=? and flag == 0 order by ts asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The SQL tests tlk before fromUid, so tlkId goes to position 1 and fromUid to position 2 even
    // though fromUid is the first method parameter.
    if (tlkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tlkId);
    }
    _argIndex = 2;
    if (fromUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromUid);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, code);
    return RxRoom.createFlowable(__db, false, new String[] {"messages"}, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
          final int _cursorIndexOfTlk = CursorUtil.getColumnIndexOrThrow(_cursor, "tlk");
          final int _cursorIndexOfSyncKey = CursorUtil.getColumnIndexOrThrow(_cursor, "syncKey");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
          final int _cursorIndexOfFromDevid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDevid");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageEntity _item;
            _item = new MessageEntity();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            _item.ts = _cursor.getLong(_cursorIndexOfTs);
            if (_cursor.isNull(_cursorIndexOfToUid)) {
              _item.toUid = null;
            } else {
              _item.toUid = _cursor.getString(_cursorIndexOfToUid);
            }
            if (_cursor.isNull(_cursorIndexOfTlk)) {
              _item.tlk = null;
            } else {
              _item.tlk = _cursor.getString(_cursorIndexOfTlk);
            }
            _item.syncKey = _cursor.getLong(_cursorIndexOfSyncKey);
            _item.seq = _cursor.getLong(_cursorIndexOfSeq);
            if (_cursor.isNull(_cursorIndexOfFromUid)) {
              _item.fromUid = null;
            } else {
              _item.fromUid = _cursor.getString(_cursorIndexOfFromUid);
            }
            if (_cursor.isNull(_cursorIndexOfFromDevid)) {
              _item.fromDevid = null;
            } else {
              _item.fromDevid = _cursor.getString(_cursorIndexOfFromDevid);
            }
            _item.code = _cursor.getInt(_cursorIndexOfCode);
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _item.body = null;
            } else {
              _item.body = _cursor.getString(_cursorIndexOfBody);
            }
            _item.flag = _cursor.getInt(_cursorIndexOfFlag);
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _item.ownerId = null;
            } else {
              _item.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _item.sendState = _cursor.getInt(_cursorIndexOfSendState);
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _item.localPath = null;
            } else {
              _item.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _result.add(_item);
          }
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

  @Override
  public Flowable<List<MessageEntity>> observeLatestMessagePerTlk(final String ownerId) {
    // The subquery groups this owner's unread rows by tlk, skipping codes at or below 3000, 6100
    // to 6200, 3004, 4001, 4002 and 4008. With max(ts) in SQLite, the bare id column comes from
    // the row holding that max, so each group yields its newest message's id. The outer join
    // returns that full row, skipping the id 'sync_msg'.
    final String _sql = "select * from messages,( select max(ts) ts,tlk,id from messages where code > 3000 and code NOT BETWEEN 6100 AND 6200 and code!=3004 and code !=4001 and code !=4002 and code !=4008  and ownerId=? and flag==0 group by tlk ) tus where messages.id = tus.id and messages.id != 'sync_msg' and ownerId=? and messages.code !=4001 order by ts desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // The same ownerId is bound twice, once for the subquery and once for the outer filter,
    // matching the acquire count of 2.
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"messages"}, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
          final int _cursorIndexOfTlk = CursorUtil.getColumnIndexOrThrow(_cursor, "tlk");
          final int _cursorIndexOfSyncKey = CursorUtil.getColumnIndexOrThrow(_cursor, "syncKey");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
          final int _cursorIndexOfFromDevid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDevid");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          // The join returns ts, tlk and id from both the messages table and the subquery alias
          // tus; these lookups use the same names again, and the values read through them are
          // assigned to the item after the first set.
          final int _cursorIndexOfTs_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfTlk_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tlk");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageEntity _item;
            _item = new MessageEntity();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            _item.ts = _cursor.getLong(_cursorIndexOfTs);
            if (_cursor.isNull(_cursorIndexOfToUid)) {
              _item.toUid = null;
            } else {
              _item.toUid = _cursor.getString(_cursorIndexOfToUid);
            }
            if (_cursor.isNull(_cursorIndexOfTlk)) {
              _item.tlk = null;
            } else {
              _item.tlk = _cursor.getString(_cursorIndexOfTlk);
            }
            _item.syncKey = _cursor.getLong(_cursorIndexOfSyncKey);
            _item.seq = _cursor.getLong(_cursorIndexOfSeq);
            if (_cursor.isNull(_cursorIndexOfFromUid)) {
              _item.fromUid = null;
            } else {
              _item.fromUid = _cursor.getString(_cursorIndexOfFromUid);
            }
            if (_cursor.isNull(_cursorIndexOfFromDevid)) {
              _item.fromDevid = null;
            } else {
              _item.fromDevid = _cursor.getString(_cursorIndexOfFromDevid);
            }
            _item.code = _cursor.getInt(_cursorIndexOfCode);
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _item.body = null;
            } else {
              _item.body = _cursor.getString(_cursorIndexOfBody);
            }
            _item.flag = _cursor.getInt(_cursorIndexOfFlag);
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _item.ownerId = null;
            } else {
              _item.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _item.sendState = _cursor.getInt(_cursorIndexOfSendState);
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _item.localPath = null;
            } else {
              _item.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.ts = _cursor.getLong(_cursorIndexOfTs_1);
            if (_cursor.isNull(_cursorIndexOfTlk_1)) {
              _item.tlk = null;
            } else {
              _item.tlk = _cursor.getString(_cursorIndexOfTlk_1);
            }
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId_1);
            }
            _result.add(_item);
          }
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

  @Override
  public Flowable<List<TlkConfig>> observeTlkConfigs(final String ownerId) {
    final String _sql = "select * from tlk_config where ownerId=? and flag=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"tlk_config"}, new Callable<List<TlkConfig>>() {
      @Override
      public List<TlkConfig> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTlkId = CursorUtil.getColumnIndexOrThrow(_cursor, "tlkId");
          final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
          final int _cursorIndexOfMaxReadSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "maxReadSeq");
          final int _cursorIndexOfAtReadSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "atReadSeq");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfWork = CursorUtil.getColumnIndexOrThrow(_cursor, "work");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "isMute");
          final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
          final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfDraftMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "draftMsg");
          final List<TlkConfig> _result = new ArrayList<TlkConfig>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TlkConfig _item;
            _item = new TlkConfig();
            if (_cursor.isNull(_cursorIndexOfTlkId)) {
              _item.tlkId = null;
            } else {
              _item.tlkId = _cursor.getString(_cursorIndexOfTlkId);
            }
            final int _tmp;
            // Stored integers are turned back into booleans with != 0, so any non-zero value reads
            // as true.
            _tmp = _cursor.getInt(_cursorIndexOfIsTop);
            _item.isTop = _tmp != 0;
            // maxReadSeq and atReadSeq are read with getLong, the same width they were bound with
            // in the TlkConfig adapter.
            _item.maxReadSeq = _cursor.getLong(_cursorIndexOfMaxReadSeq);
            _item.atReadSeq = _cursor.getLong(_cursorIndexOfAtReadSeq);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfWork)) {
              _item.work = null;
            } else {
              _item.work = _cursor.getString(_cursorIndexOfWork);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
            _item.isMute = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfPic)) {
              _item.pic = null;
            } else {
              _item.pic = _cursor.getString(_cursorIndexOfPic);
            }
            if (_cursor.isNull(_cursorIndexOfOthers)) {
              _item.others = null;
            } else {
              _item.others = _cursor.getString(_cursorIndexOfOthers);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.flag = _cursor.getInt(_cursorIndexOfFlag);
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _item.ownerId = null;
            } else {
              _item.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            if (_cursor.isNull(_cursorIndexOfMembers)) {
              _item.members = null;
            } else {
              _item.members = _cursor.getString(_cursorIndexOfMembers);
            }
            // chatType is checked with isNull so a NULL column stays a null Integer rather than
            // becoming 0.
            if (_cursor.isNull(_cursorIndexOfChatType)) {
              _item.chatType = null;
            } else {
              _item.chatType = _cursor.getInt(_cursorIndexOfChatType);
            }
            if (_cursor.isNull(_cursorIndexOfDraftMsg)) {
              _item.draftMsg = null;
            } else {
              _item.draftMsg = _cursor.getString(_cursorIndexOfDraftMsg);
            }
            _result.add(_item);
          }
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

  @Override
  public Single<TlkConfig> findTlkConfig(final String tlkId, final String ownerId) {
    final String _sql = "select * from tlk_config where tlkId=? and ownerId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tlkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tlkId);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // createSingle defers the query to subscription time, and each new subscription runs it again
    // with the same bound arguments.
    return RxRoom.createSingle(new Callable<TlkConfig>() {
      @Override
      public TlkConfig call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTlkId = CursorUtil.getColumnIndexOrThrow(_cursor, "tlkId");
          final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
          final int _cursorIndexOfMaxReadSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "maxReadSeq");
          final int _cursorIndexOfAtReadSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "atReadSeq");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfWork = CursorUtil.getColumnIndexOrThrow(_cursor, "work");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "isMute");
          final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
          final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfDraftMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "draftMsg");
          final TlkConfig _result;
          // Only the first row is read; tlkId and ownerId together are expected to pick at most
          // one row, and any further rows would be ignored.
          if(_cursor.moveToFirst()) {
            _result = new TlkConfig();
            if (_cursor.isNull(_cursorIndexOfTlkId)) {
              _result.tlkId = null;
            } else {
              _result.tlkId = _cursor.getString(_cursorIndexOfTlkId);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTop);
            _result.isTop = _tmp != 0;
            _result.maxReadSeq = _cursor.getLong(_cursorIndexOfMaxReadSeq);
            _result.atReadSeq = _cursor.getLong(_cursorIndexOfAtReadSeq);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfWork)) {
              _result.work = null;
            } else {
              _result.work = _cursor.getString(_cursorIndexOfWork);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
            _result.isMute = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfPic)) {
              _result.pic = null;
            } else {
              _result.pic = _cursor.getString(_cursorIndexOfPic);
            }
            if (_cursor.isNull(_cursorIndexOfOthers)) {
              _result.others = null;
            } else {
              _result.others = _cursor.getString(_cursorIndexOfOthers);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _result.remark = null;
            } else {
              _result.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            _result.flag = _cursor.getInt(_cursorIndexOfFlag);
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _result.ownerId = null;
            } else {
              _result.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            if (_cursor.isNull(_cursorIndexOfMembers)) {
              _result.members = null;
            } else {
              _result.members = _cursor.getString(_cursorIndexOfMembers);
            }
            if (_cursor.isNull(_cursorIndexOfChatType)) {
              _result.chatType = null;
            } else {
              _result.chatType = _cursor.getInt(_cursorIndexOfChatType);
            }
            if (_cursor.isNull(_cursorIndexOfDraftMsg)) {
              _result.draftMsg = null;
            } else {
              _result.draftMsg = _cursor.getString(_cursorIndexOfDraftMsg);
            }
          } else {
            _result = null;
          }
          if(_result == null) {
            // The message includes the SQL text, not the bound values, so the two ids do not
            // appear in the error.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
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

  @Override
  public Flowable<TlkConfig> observeTlkConfig(final String tlkId, final String ownerId) {
    final String _sql = "select * from tlk_config where tlkId=? and ownerId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tlkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tlkId);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"tlk_config"}, new Callable<TlkConfig>() {
      @Override
      public TlkConfig call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTlkId = CursorUtil.getColumnIndexOrThrow(_cursor, "tlkId");
          final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
          final int _cursorIndexOfMaxReadSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "maxReadSeq");
          final int _cursorIndexOfAtReadSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "atReadSeq");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfWork = CursorUtil.getColumnIndexOrThrow(_cursor, "work");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "isMute");
          final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
          final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfDraftMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "draftMsg");
          final TlkConfig _result;
          if(_cursor.moveToFirst()) {
            _result = new TlkConfig();
            if (_cursor.isNull(_cursorIndexOfTlkId)) {
              _result.tlkId = null;
            } else {
              _result.tlkId = _cursor.getString(_cursorIndexOfTlkId);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTop);
            _result.isTop = _tmp != 0;
            _result.maxReadSeq = _cursor.getLong(_cursorIndexOfMaxReadSeq);
            _result.atReadSeq = _cursor.getLong(_cursorIndexOfAtReadSeq);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfWork)) {
              _result.work = null;
            } else {
              _result.work = _cursor.getString(_cursorIndexOfWork);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
            _result.isMute = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfPic)) {
              _result.pic = null;
            } else {
              _result.pic = _cursor.getString(_cursorIndexOfPic);
            }
            if (_cursor.isNull(_cursorIndexOfOthers)) {
              _result.others = null;
            } else {
              _result.others = _cursor.getString(_cursorIndexOfOthers);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _result.remark = null;
            } else {
              _result.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            _result.flag = _cursor.getInt(_cursorIndexOfFlag);
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _result.ownerId = null;
            } else {
              _result.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            if (_cursor.isNull(_cursorIndexOfMembers)) {
              _result.members = null;
            } else {
              _result.members = _cursor.getString(_cursorIndexOfMembers);
            }
            if (_cursor.isNull(_cursorIndexOfChatType)) {
              _result.chatType = null;
            } else {
              _result.chatType = _cursor.getInt(_cursorIndexOfChatType);
            }
            if (_cursor.isNull(_cursorIndexOfDraftMsg)) {
              _result.draftMsg = null;
            } else {
              _result.draftMsg = _cursor.getString(_cursorIndexOfDraftMsg);
            }
          } else {
            _result = null;
          }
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

  @Override
  public Flowable<List<GroupTlkConfig>> observeUnreadTlkConfigs(final String ownerId) {
    // The subquery groups this owner's messages by tlk and takes max(seq); SQLite fills the bare
    // type, flag and toUid columns from the row holding that max. Example: messages with seq 3
    // (type 1, flag 0) and seq 7 (type 0) give type 0, so the conversation is left out.
    final String _sql = "select * from tlk_config tk inner join ( select max(seq) seq,tlk,type,flag,toUid from messages where ownerId=? group by tlk )  msg where tk.ownerId=? and tk.tlkId=msg.tlk and msg.type=1 and msg.flag=0 and tk.flag=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // Both tables are listed because the query reads both; omitting one would leave the stream
    // stale when only that table changes.
    return RxRoom.createFlowable(__db, false, new String[] {"tlk_config","messages"}, new Callable<List<GroupTlkConfig>>() {
      @Override
      public List<GroupTlkConfig> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTlkId = CursorUtil.getColumnIndexOrThrow(_cursor, "tlkId");
          final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
          final int _cursorIndexOfMaxReadSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "maxReadSeq");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfWork = CursorUtil.getColumnIndexOrThrow(_cursor, "work");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "isMute");
          final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
          final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfFlag_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
          final List<GroupTlkConfig> _result = new ArrayList<GroupTlkConfig>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupTlkConfig _item;
            _item = new GroupTlkConfig();
            if (_cursor.isNull(_cursorIndexOfTlkId)) {
              _item.tlkId = null;
            } else {
              _item.tlkId = _cursor.getString(_cursorIndexOfTlkId);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTop);
            _item.isTop = _tmp != 0;
            // maxReadSeq is read here with getInt, unlike the getLong used for TlkConfig, because
            // GroupTlkConfig stores it through this call.
            _item.maxReadSeq = _cursor.getInt(_cursorIndexOfMaxReadSeq);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfWork)) {
              _item.work = null;
            } else {
              _item.work = _cursor.getString(_cursorIndexOfWork);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
            _item.isMute = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfPic)) {
              _item.pic = null;
            } else {
              _item.pic = _cursor.getString(_cursorIndexOfPic);
            }
            if (_cursor.isNull(_cursorIndexOfOthers)) {
              _item.others = null;
            } else {
              _item.others = _cursor.getString(_cursorIndexOfOthers);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.flag = _cursor.getInt(_cursorIndexOfFlag);
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _item.ownerId = null;
            } else {
              _item.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _item.flag = _cursor.getInt(_cursorIndexOfFlag_1);
            if (_cursor.isNull(_cursorIndexOfToUid)) {
              _item.toUid = null;
            } else {
              _item.toUid = _cursor.getString(_cursorIndexOfToUid);
            }
            _result.add(_item);
          }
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

  @Override
  public Flowable<MessageEntity> observeUnreadFromPerson(final String personId,
      final String ownerId) {
    final String _sql = "select * from messages where flag == 0 and type=0 and fromUid=? and ownerId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (personId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, personId);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"messages"}, new Callable<MessageEntity>() {
      @Override
      public MessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
          final int _cursorIndexOfTlk = CursorUtil.getColumnIndexOrThrow(_cursor, "tlk");
          final int _cursorIndexOfSyncKey = CursorUtil.getColumnIndexOrThrow(_cursor, "syncKey");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
          final int _cursorIndexOfFromDevid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDevid");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final MessageEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new MessageEntity();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getString(_cursorIndexOfId);
            }
            _result.type = _cursor.getInt(_cursorIndexOfType);
            _result.ts = _cursor.getLong(_cursorIndexOfTs);
            if (_cursor.isNull(_cursorIndexOfToUid)) {
              _result.toUid = null;
            } else {
              _result.toUid = _cursor.getString(_cursorIndexOfToUid);
            }
            if (_cursor.isNull(_cursorIndexOfTlk)) {
              _result.tlk = null;
            } else {
              _result.tlk = _cursor.getString(_cursorIndexOfTlk);
            }
            _result.syncKey = _cursor.getLong(_cursorIndexOfSyncKey);
            _result.seq = _cursor.getLong(_cursorIndexOfSeq);
            if (_cursor.isNull(_cursorIndexOfFromUid)) {
              _result.fromUid = null;
            } else {
              _result.fromUid = _cursor.getString(_cursorIndexOfFromUid);
            }
            if (_cursor.isNull(_cursorIndexOfFromDevid)) {
              _result.fromDevid = null;
            } else {
              _result.fromDevid = _cursor.getString(_cursorIndexOfFromDevid);
            }
            _result.code = _cursor.getInt(_cursorIndexOfCode);
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _result.body = null;
            } else {
              _result.body = _cursor.getString(_cursorIndexOfBody);
            }
            _result.flag = _cursor.getInt(_cursorIndexOfFlag);
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _result.ownerId = null;
            } else {
              _result.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _result.sendState = _cursor.getInt(_cursorIndexOfSendState);
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _result.localPath = null;
            } else {
              _result.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
          } else {
            _result = null;
          }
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

  @Override
  public Flowable<Integer> observeUnreadCount(final String ownerId) {
    // The subquery reads maxReadSeq for the message's conversation; if the conversation has no
    // settings row for this owner or is muted, it yields NULL, seq > NULL is never true, and those
    // messages add nothing. Example: maxReadSeq 10 counts an eligible message with seq 11 but not
    // one with seq 10.
    final String _sql = "select count(1) from messages msg where seq > (select maxReadSeq from tlk_config where tlkId = msg.tlk and ownerId=? and isMute = 0) and msg.flag == 0 and (msg.code == 5001 or msg.code == 5002 or msg.code == 5003 or msg.code == 5005 or msg.code == 5006 or msg.code == 5007) and msg.fromUid != ? and ownerId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The owner id fills three places, in SQL order: the tlk_config subquery, the fromUid
    // exclusion and the outer ownerId filter. fromUid != ? is also false when fromUid is NULL, so
    // such messages are not counted.
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 3;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // tlk_config is watched as well because a change to maxReadSeq or isMute alters the count
    // without any message changing.
    return RxRoom.createFlowable(__db, false, new String[] {"messages","tlk_config"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT always returns exactly one row holding a number, so with no matches the stream
          // emits 0; the null branches follow the shape of the other single-value reads.
          if (_cursor.moveToFirst()) {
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
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> countUnreadNotifications(final String tlkId, final String ownerId) {
    final String _sql = "select count(1) from messages msg where tlk=? and msg.flag == 0 and (msg.code == 5006 or msg.code == 5007) and msg.fromUid != ? and msg.ownerId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (tlkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tlkId);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 3;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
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

  @Override
  public Single<Integer> countNewMessagesAfterSeq(final String tlkId, final long seq,
      final String ownerId) {
    final String _sql = "select count(1) from messages msg where tlk=? and seq>? and msg.flag == 0 and (msg.code == 5001 or msg.code == 5002 or msg.code == 5003 or msg.code == 5005 or msg.code == 5006 or msg.code == 5007) and msg.fromUid != ? and msg.ownerId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (tlkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tlkId);
    }
    _argIndex = 2;
    // seq is a primitive long bound at position 2, between the conversation id and the two
    // owner-id placeholders.
    _statement.bindLong(_argIndex, seq);
    _argIndex = 3;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 4;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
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

  @Override
  public Single<MessageEntity> findLatestSyncMessage(final String ownerId) {
    final String _sql = "select * from messages where ownerId=? and code=4008 and flag=0 order by ts desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return RxRoom.createSingle(new Callable<MessageEntity>() {
      @Override
      public MessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
          final int _cursorIndexOfTlk = CursorUtil.getColumnIndexOrThrow(_cursor, "tlk");
          final int _cursorIndexOfSyncKey = CursorUtil.getColumnIndexOrThrow(_cursor, "syncKey");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
          final int _cursorIndexOfFromDevid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDevid");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final MessageEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new MessageEntity();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getString(_cursorIndexOfId);
            }
            _result.type = _cursor.getInt(_cursorIndexOfType);
            _result.ts = _cursor.getLong(_cursorIndexOfTs);
            if (_cursor.isNull(_cursorIndexOfToUid)) {
              _result.toUid = null;
            } else {
              _result.toUid = _cursor.getString(_cursorIndexOfToUid);
            }
            if (_cursor.isNull(_cursorIndexOfTlk)) {
              _result.tlk = null;
            } else {
              _result.tlk = _cursor.getString(_cursorIndexOfTlk);
            }
            _result.syncKey = _cursor.getLong(_cursorIndexOfSyncKey);
            _result.seq = _cursor.getLong(_cursorIndexOfSeq);
            if (_cursor.isNull(_cursorIndexOfFromUid)) {
              _result.fromUid = null;
            } else {
              _result.fromUid = _cursor.getString(_cursorIndexOfFromUid);
            }
            if (_cursor.isNull(_cursorIndexOfFromDevid)) {
              _result.fromDevid = null;
            } else {
              _result.fromDevid = _cursor.getString(_cursorIndexOfFromDevid);
            }
            _result.code = _cursor.getInt(_cursorIndexOfCode);
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _result.body = null;
            } else {
              _result.body = _cursor.getString(_cursorIndexOfBody);
            }
            _result.flag = _cursor.getInt(_cursorIndexOfFlag);
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _result.ownerId = null;
            } else {
              _result.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _result.sendState = _cursor.getInt(_cursorIndexOfSendState);
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _result.localPath = null;
            } else {
              _result.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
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

  @Override
  public Single<MessageEntity> findLatestMessage(final String tlkId, final String ownerId) {
    final String _sql = "select * from messages where flag == 0 and tlk=? and ownerId=? order by ts desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tlkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tlkId);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return RxRoom.createSingle(new Callable<MessageEntity>() {
      @Override
      public MessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
          final int _cursorIndexOfTlk = CursorUtil.getColumnIndexOrThrow(_cursor, "tlk");
          final int _cursorIndexOfSyncKey = CursorUtil.getColumnIndexOrThrow(_cursor, "syncKey");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
          final int _cursorIndexOfFromDevid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDevid");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final MessageEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new MessageEntity();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getString(_cursorIndexOfId);
            }
            _result.type = _cursor.getInt(_cursorIndexOfType);
            _result.ts = _cursor.getLong(_cursorIndexOfTs);
            if (_cursor.isNull(_cursorIndexOfToUid)) {
              _result.toUid = null;
            } else {
              _result.toUid = _cursor.getString(_cursorIndexOfToUid);
            }
            if (_cursor.isNull(_cursorIndexOfTlk)) {
              _result.tlk = null;
            } else {
              _result.tlk = _cursor.getString(_cursorIndexOfTlk);
            }
            _result.syncKey = _cursor.getLong(_cursorIndexOfSyncKey);
            _result.seq = _cursor.getLong(_cursorIndexOfSeq);
            if (_cursor.isNull(_cursorIndexOfFromUid)) {
              _result.fromUid = null;
            } else {
              _result.fromUid = _cursor.getString(_cursorIndexOfFromUid);
            }
            if (_cursor.isNull(_cursorIndexOfFromDevid)) {
              _result.fromDevid = null;
            } else {
              _result.fromDevid = _cursor.getString(_cursorIndexOfFromDevid);
            }
            _result.code = _cursor.getInt(_cursorIndexOfCode);
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _result.body = null;
            } else {
              _result.body = _cursor.getString(_cursorIndexOfBody);
            }
            _result.flag = _cursor.getInt(_cursorIndexOfFlag);
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _result.ownerId = null;
            } else {
              _result.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _result.sendState = _cursor.getInt(_cursorIndexOfSendState);
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _result.localPath = null;
            } else {
              _result.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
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

  @Override
  public Flowable<MessageEntity> observeLatestMessage(final String tlkId, final String ownerId) {
    final String _sql = "select * from messages where flag == 0 and tlk=? and ownerId=? order by ts desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tlkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tlkId);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"messages"}, new Callable<MessageEntity>() {
      @Override
      public MessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
          final int _cursorIndexOfTlk = CursorUtil.getColumnIndexOrThrow(_cursor, "tlk");
          final int _cursorIndexOfSyncKey = CursorUtil.getColumnIndexOrThrow(_cursor, "syncKey");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
          final int _cursorIndexOfFromDevid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDevid");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final MessageEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new MessageEntity();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getString(_cursorIndexOfId);
            }
            _result.type = _cursor.getInt(_cursorIndexOfType);
            _result.ts = _cursor.getLong(_cursorIndexOfTs);
            if (_cursor.isNull(_cursorIndexOfToUid)) {
              _result.toUid = null;
            } else {
              _result.toUid = _cursor.getString(_cursorIndexOfToUid);
            }
            if (_cursor.isNull(_cursorIndexOfTlk)) {
              _result.tlk = null;
            } else {
              _result.tlk = _cursor.getString(_cursorIndexOfTlk);
            }
            _result.syncKey = _cursor.getLong(_cursorIndexOfSyncKey);
            _result.seq = _cursor.getLong(_cursorIndexOfSeq);
            if (_cursor.isNull(_cursorIndexOfFromUid)) {
              _result.fromUid = null;
            } else {
              _result.fromUid = _cursor.getString(_cursorIndexOfFromUid);
            }
            if (_cursor.isNull(_cursorIndexOfFromDevid)) {
              _result.fromDevid = null;
            } else {
              _result.fromDevid = _cursor.getString(_cursorIndexOfFromDevid);
            }
            _result.code = _cursor.getInt(_cursorIndexOfCode);
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _result.body = null;
            } else {
              _result.body = _cursor.getString(_cursorIndexOfBody);
            }
            _result.flag = _cursor.getInt(_cursorIndexOfFlag);
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _result.ownerId = null;
            } else {
              _result.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _result.sendState = _cursor.getInt(_cursorIndexOfSendState);
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _result.localPath = null;
            } else {
              _result.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
          } else {
            _result = null;
          }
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

  @Override
  public Single<Long> findMaxSeq(final String tlkId, final String ownerId) {
    final String _sql = "select max(seq) as maxSeq from messages where ownerId=? and tlk=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // This SQL tests ownerId before tlk, so ownerId binds at 1 and tlkId at 2, the reverse of the
    // parameter order.
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    if (tlkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tlkId);
    }
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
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

  @Override
  public Single<Long> findMaxSyncKey(final String ownerId) {
    final String _sql = "select max(synckey) as synckey from messages where ownerId=? and fromUid != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // The same owner id fills both placeholders; fromUid != ? also leaves out rows whose fromUid
    // is NULL, since that comparison is never true.
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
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

  @Override
  public Flowable<MessageEntity> observeMessageById(final String messageId, final String ownerId) {
    final String _sql = "select * from messages where id = ? and ownerId=? order by ts desc limit 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"messages"}, new Callable<MessageEntity>() {
      @Override
      public MessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
          final int _cursorIndexOfTlk = CursorUtil.getColumnIndexOrThrow(_cursor, "tlk");
          final int _cursorIndexOfSyncKey = CursorUtil.getColumnIndexOrThrow(_cursor, "syncKey");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
          final int _cursorIndexOfFromDevid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDevid");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final MessageEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new MessageEntity();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getString(_cursorIndexOfId);
            }
            _result.type = _cursor.getInt(_cursorIndexOfType);
            _result.ts = _cursor.getLong(_cursorIndexOfTs);
            if (_cursor.isNull(_cursorIndexOfToUid)) {
              _result.toUid = null;
            } else {
              _result.toUid = _cursor.getString(_cursorIndexOfToUid);
            }
            if (_cursor.isNull(_cursorIndexOfTlk)) {
              _result.tlk = null;
            } else {
              _result.tlk = _cursor.getString(_cursorIndexOfTlk);
            }
            _result.syncKey = _cursor.getLong(_cursorIndexOfSyncKey);
            _result.seq = _cursor.getLong(_cursorIndexOfSeq);
            if (_cursor.isNull(_cursorIndexOfFromUid)) {
              _result.fromUid = null;
            } else {
              _result.fromUid = _cursor.getString(_cursorIndexOfFromUid);
            }
            if (_cursor.isNull(_cursorIndexOfFromDevid)) {
              _result.fromDevid = null;
            } else {
              _result.fromDevid = _cursor.getString(_cursorIndexOfFromDevid);
            }
            _result.code = _cursor.getInt(_cursorIndexOfCode);
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _result.body = null;
            } else {
              _result.body = _cursor.getString(_cursorIndexOfBody);
            }
            _result.flag = _cursor.getInt(_cursorIndexOfFlag);
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _result.ownerId = null;
            } else {
              _result.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _result.sendState = _cursor.getInt(_cursorIndexOfSendState);
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _result.localPath = null;
            } else {
              _result.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
          } else {
            _result = null;
          }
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

  @Override
  public MessageEntity findMessageById(final String messageId, final String ownerId) {
    final String _sql = "select * from messages where id = ? and ownerId=? order by ts desc limit 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // Room's check that this blocking read is not being made from inside a suspending transaction;
    // it fails before any query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
      final int _cursorIndexOfTlk = CursorUtil.getColumnIndexOrThrow(_cursor, "tlk");
      final int _cursorIndexOfSyncKey = CursorUtil.getColumnIndexOrThrow(_cursor, "syncKey");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
      final int _cursorIndexOfFromDevid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDevid");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final MessageEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new MessageEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.ts = _cursor.getLong(_cursorIndexOfTs);
        if (_cursor.isNull(_cursorIndexOfToUid)) {
          _result.toUid = null;
        } else {
          _result.toUid = _cursor.getString(_cursorIndexOfToUid);
        }
        if (_cursor.isNull(_cursorIndexOfTlk)) {
          _result.tlk = null;
        } else {
          _result.tlk = _cursor.getString(_cursorIndexOfTlk);
        }
        _result.syncKey = _cursor.getLong(_cursorIndexOfSyncKey);
        _result.seq = _cursor.getLong(_cursorIndexOfSeq);
        if (_cursor.isNull(_cursorIndexOfFromUid)) {
          _result.fromUid = null;
        } else {
          _result.fromUid = _cursor.getString(_cursorIndexOfFromUid);
        }
        if (_cursor.isNull(_cursorIndexOfFromDevid)) {
          _result.fromDevid = null;
        } else {
          _result.fromDevid = _cursor.getString(_cursorIndexOfFromDevid);
        }
        _result.code = _cursor.getInt(_cursorIndexOfCode);
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _result.body = null;
        } else {
          _result.body = _cursor.getString(_cursorIndexOfBody);
        }
        _result.flag = _cursor.getInt(_cursorIndexOfFlag);
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _result.ownerId = null;
        } else {
          _result.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        _result.sendState = _cursor.getInt(_cursorIndexOfSendState);
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _result.localPath = null;
        } else {
          _result.localPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released here rather than in a finalize hook because this read runs
      // exactly once and nothing keeps it for reuse.
      _statement.release();
    }
  }

  @Override
  public int countMessageById(final String messageId, final String ownerId) {
    final String _sql = "SELECT COUNT(*) FROM messages WHERE id = ? and ownerId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns one row, so the result is the count itself; the 0 branch only
      // covers a cursor that yields no row at all.
      if (_cursor.moveToFirst()) {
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

  /**
   * Returns an empty list because every column here maps directly to a String, long, int, boolean
   * or Integer, so no type converter is needed to read or write these tables.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

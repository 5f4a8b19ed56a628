/*
 * Implements ChatDao with the Room library. It maps the chat table's eleven columns to and from
 * Chat objects, and it joins chat with DbMessage to build lists of recent conversations. The
 * constructor prepares every write statement once against the shared RoomDatabase, and each public
 * method then binds its arguments and runs against that database. Each write runs in its own
 * transaction, so a failure leaves the table unchanged. The one-shot reads close their cursor and
 * release their pooled query before returning. queryRecentChat is the only reactive method: its
 * Observable reruns the join whenever chat or DbMessage changes.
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

import com.selnedex.common.business.message.db.TypeConverter;
import com.selnedex.common.database.bean.RecentMsgListBean;
import com.selnedex.common.database.table.Chat;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every public method starts with assertNotSuspendingTransaction, so none of them may be called
 * from inside a coroutine-suspending Room transaction, where these blocking calls are not allowed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl implements ChatDao {
  // The database that every statement, transaction and query here runs on; each adapter and shared
  // statement is also built on it, so they all use the same connection pool.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement for insert, compiled once and rebound for every Chat
  // passed in.
  private final EntityInsertionAdapter<Chat> __insertionAdapterOfChat;

  // Used only by queryRecentChat, to turn the integer stored in sentStatus into the value that
  // RecentMsgListBean.setSentStatus takes.
  private final TypeConverter __typeConverter = new TypeConverter();

  // Holds the UPDATE statement for updateChat, which finds its target row by the Chat's own
  // session_id.
  private final EntityDeletionOrUpdateAdapter<Chat> __updateAdapterOfChat;

  // Reusable DELETE with no arguments; each call acquires it and releases it again in a finally
  // block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable DELETE keyed by one session id, rebound on every deleteBySessionId call before it
  // runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySessionId;

  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChat = new EntityInsertionAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a new row colliding with an existing row on a unique or primary
        // key deletes and replaces it instead of failing. Placeholders 1 to 11 follow the column
        // list in order, so bind must use the same positions.
        return "INSERT OR REPLACE INTO `chat` (`session_id`,`owner_id`,`owner_number`,`chatType`,`members`,`target_name`,`target_id`,`target_number`,`topping`,`in_group`,`photo_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        // Each nullable String property is bound as SQL NULL when it is null, because bindString
        // does not accept a null value; the same pattern repeats for columns 2 to 8 and 11.
        if (value.getSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionId());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwnerId());
        }
        if (value.getOwnerNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOwnerNumber());
        }
        if (value.getChatType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChatType());
        }
        if (value.getMembers() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMembers());
        }
        if (value.getTargetName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTargetName());
        }
        if (value.getTargetId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTargetId());
        }
        if (value.getTargetNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTargetNumber());
        }
        // topping and in_group are written directly as integers, with no null branch, unlike the
        // String columns around them.
        stmt.bindLong(9, value.getTopping());
        stmt.bindLong(10, value.getInGroup());
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhotoUrl());
        }
      }
    };
    this.__updateAdapterOfChat = new EntityDeletionOrUpdateAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops this single statement on a constraint violation and undoes its changes.
        // The WHERE key is the same session id that is written in SET, so the key never changes,
        // and a Chat whose id matches no row updates nothing.
        return "UPDATE OR ABORT `chat` SET `session_id` = ?,`owner_id` = ?,`owner_number` = ?,`chatType` = ?,`members` = ?,`target_name` = ?,`target_id` = ?,`target_number` = ?,`topping` = ?,`in_group` = ?,`photo_url` = ? WHERE `session_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        if (value.getSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionId());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwnerId());
        }
        if (value.getOwnerNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOwnerNumber());
        }
        if (value.getChatType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChatType());
        }
        if (value.getMembers() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMembers());
        }
        if (value.getTargetName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTargetName());
        }
        if (value.getTargetId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTargetId());
        }
        if (value.getTargetNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTargetNumber());
        }
        stmt.bindLong(9, value.getTopping());
        stmt.bindLong(10, value.getInGroup());
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhotoUrl());
        }
        // Parameter 12 fills the WHERE clause. A null session id binds NULL here, and session_id =
        // NULL is never true in SQL, so no row is updated.
        if (value.getSessionId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSessionId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every chat row for every owner; DbMessage rows are not touched.
        final String _query = "DELETE FROM chat";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: deleteBySessionId("s1") removes only the rows whose session_id is "s1".
        final String _query = "DELETE FROM chat where session_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Chat chat) {
    // Throws before any work starts if the caller is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only an insert that finishes without throwing reaches setTransactionSuccessful. Otherwise
      // endTransaction in the finally block rolls the write back.
      __insertionAdapterOfChat.insert(chat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChat(Chat chat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds this Chat and runs the update. The count of changed rows is thrown away, so
      // updating a missing row fails silently and the caller never learns of it.
      __updateAdapterOfChat.handle(chat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after
    // endTransaction, so it stays bound to this call for the whole delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction makes the cached statement available to the next caller
      // even when the delete threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteBySessionId(String sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySessionId.acquire();
    // A null sessionId binds NULL, and session_id=NULL never matches, so deleteBySessionId(null)
    // deletes no rows but still commits an empty transaction.
    int _argIndex = 1;
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySessionId.release(_stmt);
    }
  }

  @Override
  public Chat queryChatBySessionId(String sessionId) {
    final String _sql = "select * from chat where session_id = ?";
    // Borrows a pooled query with one argument slot; the finally block below must release it, or
    // the pool loses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    __db.assertNotSuspendingTransaction();
    // The read is not wrapped in a transaction, since it is a single SELECT.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A renamed or missing
      // column throws here, instead of silently giving the wrong data.
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfOwnerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_number");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
      final int _cursorIndexOfTargetName = CursorUtil.getColumnIndexOrThrow(_cursor, "target_name");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_id");
      final int _cursorIndexOfTargetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "target_number");
      final int _cursorIndexOfTopping = CursorUtil.getColumnIndexOrThrow(_cursor, "topping");
      final int _cursorIndexOfInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "in_group");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
      final Chat _result;
      // Only the first row is mapped. Extra rows with the same session id are ignored, and when no
      // row matches the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new Chat();
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        _result.setSessionId(_tmpSessionId);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _result.setOwnerId(_tmpOwnerId);
        final String _tmpOwnerNumber;
        _tmpOwnerNumber = _cursor.getString(_cursorIndexOfOwnerNumber);
        _result.setOwnerNumber(_tmpOwnerNumber);
        final String _tmpChatType;
        _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
        _result.setChatType(_tmpChatType);
        final String _tmpMembers;
        _tmpMembers = _cursor.getString(_cursorIndexOfMembers);
        _result.setMembers(_tmpMembers);
        final String _tmpTargetName;
        _tmpTargetName = _cursor.getString(_cursorIndexOfTargetName);
        _result.setTargetName(_tmpTargetName);
        final String _tmpTargetId;
        _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        _result.setTargetId(_tmpTargetId);
        final String _tmpTargetNumber;
        _tmpTargetNumber = _cursor.getString(_cursorIndexOfTargetNumber);
        _result.setTargetNumber(_tmpTargetNumber);
        final int _tmpTopping;
        _tmpTopping = _cursor.getInt(_cursorIndexOfTopping);
        _result.setTopping(_tmpTopping);
        final int _tmpInGroup;
        _tmpInGroup = _cursor.getInt(_cursorIndexOfInGroup);
        _result.setInGroup(_tmpInGroup);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _result.setPhotoUrl(_tmpPhotoUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor before releasing the statement returns the pooled query only after
      // nothing reads from it anymore.
      _statement.release();
    }
  }

  @Override
  public String queryGroupNameBySessionId(String sessionId) {
    final String _sql = "select target_name from chat where session_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is target_name, the only column selected. When no row matches session_id, the
        // result is null.
        _result = _cursor.getString(0);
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
  public Observable<List<RecentMsgListBean>> queryRecentChat(final String ownerId) {
    // The query joins each chat row owned by ownerId to its messages and groups the result by
    // session, giving one entry per conversation. In SQLite, a query with a single max() aggregate
    // takes its bare columns from the row holding that maximum, so each entry carries the message
    // with the largest sessionSeq. Pinned chats (higher topping) come first, then later msg.time.
    // Chats with no messages drop out of the inner join.
    final String _sql = "select max(msg.sessionSeq),c.*,msg.*, msg.uuid as msgId from chat c,DbMessage msg where c.session_id = msg.sessionId and c.owner_id =? group by c.session_id order by c.topping desc,msg.time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // Listing both chat and DbMessage means any write to either table reruns call and emits a new
    // list. The false argument runs each query outside a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"chat","DbMessage"}, new Callable<List<RecentMsgListBean>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<RecentMsgListBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the columns that RecentMsgListBean stores are looked up, so owner_id, target_id,
          // photo_url, in_group and the max column are skipped. "sessionId" resolves to
          // DbMessage's column, not to chat's session_id.
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
          final int _cursorIndexOfTargetName = CursorUtil.getColumnIndexOrThrow(_cursor, "target_name");
          final int _cursorIndexOfTargetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "target_number");
          final int _cursorIndexOfTopping = CursorUtil.getColumnIndexOrThrow(_cursor, "topping");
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
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
          final int _cursorIndexOfUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "unRead");
          final int _cursorIndexOfWithdrawStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawStatus");
          // msgId is the alias the SQL gives to msg.uuid.
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
          // The list is sized to the row count up front; it holds one item per grouped session, in
          // the query's order.
          final List<RecentMsgListBean> _result = new ArrayList<RecentMsgListBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentMsgListBean _item;
            _item = new RecentMsgListBean();
            final String _tmpChatType;
            _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
            _item.setChatType(_tmpChatType);
            final String _tmpMembers;
            _tmpMembers = _cursor.getString(_cursorIndexOfMembers);
            _item.setMembers(_tmpMembers);
            final String _tmpTarget_name;
            _tmpTarget_name = _cursor.getString(_cursorIndexOfTargetName);
            _item.setTarget_name(_tmpTarget_name);
            final String _tmpTarget_number;
            _tmpTarget_number = _cursor.getString(_cursorIndexOfTargetNumber);
            _item.setTarget_number(_tmpTarget_number);
            final int _tmpTopping;
            _tmpTopping = _cursor.getInt(_cursorIndexOfTopping);
            _item.setTopping(_tmpTopping);
            final String _tmpSendUserID;
            _tmpSendUserID = _cursor.getString(_cursorIndexOfSendUserID);
            _item.setSendUserID(_tmpSendUserID);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSentStatus);
            // sentStatus is stored as an integer and passes through the type converter before it
            // reaches the item, unlike the other int fields, which are set directly.
            _item.setSentStatus(__typeConverter.revertMsgSendStatus(_tmp));
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            _item.setSessionId(_tmpSessionId);
            final String _tmpMessageContent;
            _tmpMessageContent = _cursor.getString(_cursorIndexOfMessageContent);
            _item.setMessageContent(_tmpMessageContent);
            final String _tmpSessionSeq;
            _tmpSessionSeq = _cursor.getString(_cursorIndexOfSessionSeq);
            _item.setSessionSeq(_tmpSessionSeq);
            final String _tmpExt;
            _tmpExt = _cursor.getString(_cursorIndexOfExt);
            _item.setExt(_tmpExt);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            _item.setFileName(_tmpFileName);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _item.setDisplayName(_tmpDisplayName);
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            _item.setSize(_tmpSize);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            _item.setLocalPath(_tmpLocalPath);
            final String _tmpRemoteUrl;
            _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
            _item.setRemoteUrl(_tmpRemoteUrl);
            final String _tmpExtra;
            _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            _item.setExtra(_tmpExtra);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpThumbBase64;
            _tmpThumbBase64 = _cursor.getString(_cursorIndexOfThumbBase64);
            _item.setThumbBase64(_tmpThumbBase64);
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            _item.setCameraId(_tmpCameraId);
            final String _tmpCallType;
            _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
            _item.setCallType(_tmpCallType);
            final int _tmpUnRead;
            _tmpUnRead = _cursor.getInt(_cursorIndexOfUnRead);
            _item.setUnRead(_tmpUnRead);
            final int _tmpWithdrawStatus;
            _tmpWithdrawStatus = _cursor.getInt(_cursorIndexOfWithdrawStatus);
            _item.setWithdrawStatus(_tmpWithdrawStatus);
            final String _tmpMsgId;
            _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
            _item.setMsgId(_tmpMsgId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must outlive this call so that the next
          // change can rerun the query.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public int isChatExistBySessionId(String session_id, String owner_id) {
    final String _sql = "select count(*) from chat where session_id = ? and owner_id =?";
    // Two argument slots: slot 1 is session_id and slot 2 is owner_id, bound in that order below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id binds NULL, which never matches, so the count comes out as 0.
    if (session_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, session_id);
    }
    _argIndex = 2;
    if (owner_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) without GROUP BY always returns exactly one row, so the 0 branch only covers an
      // empty cursor. The method returns the count, not a boolean: 0 when no chat matches both
      // ids, and 1 when one does.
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
}

package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.os.soft.lztapp.bean.GroupTlkConfig;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.TlkConfig;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Nearly every query filters on ownerId so that several accounts can share the same tables. The
 * few that do not are noted below.
 */
@Dao
public interface MessageDao {
  @Query("delete from tlk_config where tlkId=:tlkId and ownerId=:ownerId")
  Completable deleteTlkConfig(String tlkId,String ownerId);

  /**
   * With no matching rows max() gives NULL. The Single then errors with EmptyResultSetException
   * instead of emitting 0.
   */
  @Query("select max(seq) as maxSeq from messages where ownerId=:ownerId and tlk=:tlkId")
  Single<Long> findMaxSeq(String tlkId,String ownerId);

  /**
   * Errors with EmptyResultSetException when no unread 4008 message exists.
   */
  @Query("select * from messages where ownerId=:ownerId and code=4008 and flag=0 order by ts desc limit 1")
  Single<MessageEntity> findLatestSyncMessage(String ownerId);


  @Query("select * from messages where flag == 0 and tlk=:tlkId and ownerId=:ownerId order by ts desc limit 1")
  Flowable<MessageEntity> observeLatestMessage(String tlkId,String ownerId);

  @Query("select * from messages where flag == 0 and tlk=:tlkId and ownerId=:ownerId order by ts desc limit 1")
  Single<MessageEntity> findLatestMessage(String tlkId,String ownerId);


  /**
   * Keeps codes above 3000 except 3004, 3005, 4000–4999 and 6100–6200, with both BETWEEN ranges
   * inclusive. The same filter is used in observeMessagesBefore, so keep the two in sync.
   */
  @Query("select * from messages where tlk = :tlkId and flag == 0 and ownerId=:ownerId and code > 3000 and code NOT BETWEEN 6100 AND 6200 and  code != 3005 and code != 3004 and code NOT BETWEEN 4000 AND 4999 order by ts desc limit :limit")
  Flowable<List<MessageEntity>> observeRecentMessages(String tlkId,String ownerId, int limit);

  /**
   * The comparison is strictly `ts <`, so when paging by the oldest ts, other messages with that
   * same ts are skipped.
   */
  @Query("select * from messages where tlk = :tlkId and flag == 0 and ownerId=:ownerId and ts < :ts and code > 3000 and code NOT BETWEEN 6100 AND 6200 and  code != 3005 and code != 3004 and code NOT BETWEEN 4000 AND 4999 order by ts desc limit :limit")
  Flowable<List<MessageEntity>> observeMessagesBefore(String tlkId, long ts,String ownerId, int limit);

  /**
   * Only messages from other users count, so a key on a message the owner sent is ignored.
   */
  @Query("select max(synckey) as synckey from messages where ownerId=:ownerId and fromUid != :ownerId")
  Single<Long> findMaxSyncKey(String ownerId);

  @Query("select * from messages where id = :id and ownerId=:ownerId order by ts desc limit 1 ")
  Flowable<MessageEntity> observeMessageById(String id,String ownerId);

  /**
   * Blocking call that returns null when there is no match. It must not run on the main thread.
   */
  @Query("select * from messages where id = :id and ownerId=:ownerId order by ts desc limit 1 ")
  MessageEntity findMessageById(String id,String ownerId);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Completable insertMessage(MessageEntity message);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Completable insertTlkConfig(TlkConfig tlk);

  //更新消息的已读标志
  @Query("update messages set flag = 1 where id=:msgId and ownerId=:ownerId")
  Completable markMessageRead(String msgId,String ownerId);

  /**
   * Has no ownerId filter, so it marks the message read for every owner.
   */
  @Query("update messages set flag = 1 where id = :msgId")
  Completable markMessageReadById(String msgId);

//  更新好友备注
  @Query("update  tlk_config set remark=:remark where tlkId=:tlkId")
  Completable updateRemark(String remark,String tlkId);

  @Query("update tlk_config set pic=:icon,name=:name where tlkId=:tlkId and ownerId=:ownerId")
  Completable updateTlkPicAndName(String icon,String name,String tlkId,String ownerId);

  @Query("update  tlk_config set pic=:icon where tlkId=:tlkId and ownerId=:ownerId")
  Completable updateTlkPic(String icon,String tlkId,String ownerId);

  @Query("update tlk_config set draftMsg=:draftMsg where tlkId=:tlkId and ownerId=:ownerId")
  Completable updateDraftMsg(String draftMsg, String tlkId,String ownerId);

  //更新会话内的所有消息为已读
  @Query("update messages set flag = 1 where tlk = :tlkId and ownerId=:ownerId")
  Completable markTlkRead(String tlkId,String ownerId);

  /**
   * `=` against a subquery takes only its first row, so when the person has unread messages in
   * several tlks, only one of them is marked.
   */
  @Query("update messages set flag = 1 where messages.tlk = ( select tlk from messages where  (fromUid=:personId or  toUid=:personId) and messages.flag == 0 and ownerId=:ownerId group by tlk ) and ownerId=:ownerId")
  Completable markPersonMessagesRead(String personId,String ownerId);

  /**
   * Marks messages with ts at or after the given value.
   */
  @Query("update messages set flag = 1 where ts>=:ts and ownerId=:ownerId")
  Completable markReadBeforeTs(long ts,String ownerId);

  /**
   * Has no ownerId filter, so it returns rows from every owner.
   */
  @Query("select * from messages where tlk = :tlkId  and code=:code and flag == 0 order by ts desc ")
  Flowable<List<MessageEntity>> observeMessagesByCode(String tlkId,int code);

  /**
   * Both bounds are inclusive. A null st or ed matches nothing.
   */
  @Query("select * from messages where tlk = :tlkId and ts>=:st and ts<=:ed and code=:code and flag == 0 order by ts asc")
  Flowable<List<MessageEntity>> observeMessagesInRange(Long st,Long ed,String tlkId,int code);

  @Query("select * from messages where tlk = :tlkId and  fromUid=:mem and code=:code and flag == 0 order by ts asc")
  Flowable<List<MessageEntity>> observeMemberMessages(String tlkId,String mem,int code);

  /**
   * Counts only unread codes 5001–5003 and 5005–5007 sent by someone other than the owner.
   */
  @Query("select count(1) from messages msg where tlk=:tlkId and seq>:maxSeq and msg.flag == 0 and (msg.code == 5001 or msg.code == 5002 or msg.code == 5003 or msg.code == 5005 or msg.code == 5006 or msg.code == 5007) and msg.fromUid != :ownerId and msg.ownerId=:ownerId")
  Single<Integer> countNewMessagesAfterSeq(String tlkId,long maxSeq,String ownerId);

  /**
   * If a message has no tlk_config row, or its config is muted, the subquery gives NULL and the
   * comparison excludes it. Re-emits after writes to either table.
   */
  @Query("select count(1) from messages msg where seq > (select maxReadSeq from tlk_config where tlkId = msg.tlk and ownerId=:ownerId and isMute = 0) and msg.flag == 0 and (msg.code == 5001 or msg.code == 5002 or msg.code == 5003 or msg.code == 5005 or msg.code == 5006 or msg.code == 5007) and msg.fromUid != :ownerId and ownerId=:ownerId")
  Flowable<Integer> observeUnreadCount(String ownerId);

  @Query("select count(1) from messages msg where tlk=:tlkId and msg.flag == 0 and (msg.code == 5006 or msg.code == 5007) and msg.fromUid != :ownerId and msg.ownerId=:ownerId")
  Single<Integer> countUnreadNotifications(String tlkId,String ownerId);

  /**
   * In SQLite, the bare id next to max(ts) comes from the newest row of each tlk, so the join
   * yields one latest message per tlk.
   */
  @Query("select * from messages,( select max(ts) ts,tlk,id from messages where code > 3000 and code NOT BETWEEN 6100 AND 6200 and code!=3004 and code !=4001 and code !=4002 and code !=4008  and ownerId=:ownerId and flag==0 group by tlk ) tus where messages.id = tus.id and messages.id != 'sync_msg' and ownerId=:ownerId and messages.code !=4001 order by ts desc")
  Flowable<List<MessageEntity>> observeLatestMessagePerTlk(String ownerId);

  /**
   * The type, flag and toUid columns are taken from the row with the highest seq in each tlk.
   */
  @Query("select * from tlk_config tk inner join ( select max(seq) seq,tlk,type,flag,toUid from messages where ownerId=:ownerId group by tlk )  msg where tk.ownerId=:ownerId and tk.tlkId=msg.tlk and msg.type=1 and msg.flag=0 and tk.flag=0")
  Flowable<List<GroupTlkConfig>> observeUnreadTlkConfigs(String ownerId);

  @Query("select * from tlk_config where ownerId=:ownerId and flag=0")
  Flowable<List<TlkConfig>> observeTlkConfigs(String ownerId);

  @Query("select * from tlk_config where tlkId=:tlkId and ownerId=:ownerId")
  Flowable<TlkConfig> observeTlkConfig(String tlkId,String ownerId);

  @Query("select * from tlk_config where tlkId=:tlkId and ownerId=:ownerId")
  Single<TlkConfig> findTlkConfig(String tlkId,String ownerId);

  @Query("select * from messages where flag == 0 and type=0 and fromUid=:personId and ownerId=:ownerId")
  Flowable<MessageEntity> observeUnreadFromPerson(String personId,String ownerId);

  /**
   * Code 99999 marks every message of the tlk as revoked. The rows are kept.
   */
  @Query("update messages set code = 99999 where tlk = :tlkId and ownerId=:ownerId")
  Completable revokeTlkMessages(String tlkId,String ownerId);

  /**
   * Keeps the newest revoked row of each tlk. The max(seq) subquery does not filter on ownerId.
   */
  @Query("delete from messages where tlk = :tlkId and seq < (select max(seq) from messages where tlk = :tlkId and code = 99999) and code = 99999 and ownerId=:ownerId")
  Completable deleteRevokedMessages(String tlkId,String ownerId);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Completable insertMessages(List<MessageEntity> messageList);

  /**
   * Blocking count, so it must not run on the main thread.
   */
  @Query("SELECT COUNT(*) FROM messages WHERE id = :msgId and ownerId=:ownerId" )
  int countMessageById(String msgId,String ownerId);

}

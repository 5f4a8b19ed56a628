/*
 * Static helpers that wrap the LztDB message and contact-config DAOs in RxJava Completables:
 * deleting or clearing tlk data, inserting a starting chat message, updating TlkConfig fields and
 * storing contact config values. Owner ids come either from the caller or from
 * App.one().currentUser, so a current user must be set before calling the methods that read it.
 * Chained steps use andThen, and config updates first read the stored row, then decide whether to
 * write.
 */
package com.os.soft.lztapp.db;

import android.text.TextUtils;

import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.TableContactConfigs;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.AppWebSocketManager;
import com.os.soft.lztapp.util.LztLogHelper;
import com.os.soft.lztapp.util.StringUtils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.lang.reflect.Field;

public class DBProxy {
    /**
     * andThen starts deleteConfig only after deleteTlkById completes. If the first delete fails,
     * the config delete never runs and the error reaches the subscriber.
     */
    public static Completable deleteTlk(String tid, String ownerId) {
        return LztDB.one().msgDao().deleteTlkById(tid, ownerId)
                .andThen(LztDB.one().msgDao().deleteConfig(tid, ownerId))
                .compose(RxUtil.rxCompletableHelper());
    }

    /**
     * Messages are flagged before the records are cleared, and a failed flag step skips the clear.
     */
    public static Completable clearTlkRecords(String tid, String ownerId) {
        return LztDB.one().msgDao().flagMsgTobeDeleted(tid, ownerId)
                .andThen(LztDB.one().msgDao().clearRecordsByTlkId(tid, ownerId))
                .compose(RxUtil.rxCompletableHelper());
    }

    public static Completable createChatConversation(String otherUserId, int tlkType) {
        MessageEntity message = new MessageEntity();
        message.toUid = otherUserId;
        message.code = 99999;
        message.seq = 0L;
        // Both participants and the type feed AppUtil.getChatID, so the tlk id is derived rather
        // than passed in. seq, ts and syncKey start at zero, and id is a fresh uuid.
        message.tlk = AppUtil.getChatID(App.one().currentUser.getPersonUuid(), otherUserId, tlkType);
        message.fromUid = App.one().currentUser.getPersonUuid();
        message.fromDevid = AppWebSocketManager.getInstance().devId();
        message.type = tlkType;
        message.id = StringUtils.uuid();
        message.ts = 0L;
        message.syncKey = 0L;
        message.ownerId = App.one().currentUser.getPersonUuid();
        return LztDB.one().msgDao().insertMessage(message);
    }

    public static Completable changeTlkConfigProp(String tlkId, String propName, Object prop) {
        return changeTlkConfigProp(tlkId, propName, prop, true);
    }

    public static Completable changeTlkConfigProp(String tlkId, String propName, Object prop, boolean createIfNotExist) {
        // A failed read becomes an empty TlkConfig, and a row counts as existing only if its tlkId
        // is non-empty. tlkId and ownerId are then set so that a created row is keyed to this tlk
        // and user.
        return LztDB.one().msgDao().getTlkConfigById(tlkId, App.one().currentUser.getPersonUuid())
                .onErrorReturnItem(new TlkConfig())
                .flatMap(tlkConfig -> {
                    boolean exist = !TextUtils.isEmpty(tlkConfig.tlkId);
                    tlkConfig.tlkId = tlkId;
                    tlkConfig.ownerId = App.one().currentUser.getPersonUuid();
                    if (exist) {
                        // 如果是更改最大已读ID的
                        if ("maxReadSeq".equalsIgnoreCase(propName)) {
                            // Only Long or Integer props are read. Any other type keeps the value
                            // at 0, so nothing is written.
                            long canChangeSeq = 0;
                            if (prop instanceof Long) {
                                canChangeSeq = (long) prop;
                            } else if (prop instanceof Integer) {
                                canChangeSeq = (int) prop;
                            }
                            LztLogHelper.iTag("ChatHandleMessageLogic", "changeTlkConfigProp", canChangeSeq, tlkConfig.maxReadSeq);

                            // maxReadSeq only moves forward. A stored value of 10 with a prop of
                            // 12 gives 2 and is written, while 10, 8 or 0 leave the row untouched
                            // and the chain still completes.
                            if (canChangeSeq != 0 && (canChangeSeq - tlkConfig.maxReadSeq) > 0) {
                                Field field = tlkConfig.getClass().getField(propName);
                                field.set(tlkConfig, prop);
                                return LztDB.one().msgDao().insertTlkConfig(tlkConfig).toSingleDefault(true);
                            } else {
                                return Single.just(true);
                            }

                        } else {
                            // getField sees only public fields. If propName has no such field, or
                            // prop does not fit its type, the thrown exception becomes the
                            // Completable's error.
                            Field field = tlkConfig.getClass().getField(propName);
                            field.set(tlkConfig, prop);
                            return LztDB.one().msgDao().insertTlkConfig(tlkConfig).toSingleDefault(true);
                        }
                    } else if (createIfNotExist) {
                        Field field = tlkConfig.getClass().getField(propName);
                        field.set(tlkConfig, prop);
                        return LztDB.one().msgDao().insertTlkConfig(tlkConfig).toSingleDefault(true);
                    } else {
                        // When there is no stored row and createIfNotExist is false, nothing is
                        // written.
                        return Single.just(true);
                    }
                }).ignoreElement()
                .compose(RxUtil.rxCompletableHelper());
    }

    // 会话已读
    public static Completable changeTlkConfigMaxReadSeq(String tlkId, long prop) {
        // This method never creates a row: a missing config or a failed read completes without
        // writing. An existing row takes prop only if prop is non-zero and above the stored
        // maxReadSeq.
        return LztDB.one().msgDao().getTlkConfigById(tlkId, App.one().currentUser.getPersonUuid())
                .onErrorReturnItem(new TlkConfig())
                .flatMap(tlkConfig -> {
                    boolean exist = !TextUtils.isEmpty(tlkConfig.tlkId);
                    if (exist) {
                        long canChangeSeq = prop;
                        if (canChangeSeq != 0 && (canChangeSeq - tlkConfig.maxReadSeq) > 0) {
                            tlkConfig.maxReadSeq = prop;
                            return LztDB.one().msgDao().insertTlkConfig(tlkConfig).toSingleDefault(true);
                        } else {
                            return Single.just(true);
                        }
                    } else {
                        return Single.just(true);
                    }
                })
                .ignoreElement()
            .compose(RxUtil.rxCompletableHelper());
    }

    public static Completable setNewFriendMaxTs() {
        // Reads the owner's newFriendMaxTs (0 if the read fails) and writes that same value back
        // as a config row with flag 0.
        return LztDB.one().contactConfigsDao().getNewFriendMaxTs(App.one().currentUser.getPersonUuid())
                .onErrorReturnItem(0L)
                .flatMap(newFriendTs -> {
                    TableContactConfigs tableContactConfigs = new TableContactConfigs();
                    tableContactConfigs.setOwnerId(App.one().currentUser.getPersonUuid());
                    tableContactConfigs.setConfig_key("newFriendMaxTs");
                    tableContactConfigs.setFlag(0);
                    tableContactConfigs.setValue(newFriendTs);
                    return LztDB.one().contactConfigsDao().insertNewFriendTs(tableContactConfigs).toSingleDefault(true);
                }).ignoreElement()
                .compose(RxUtil.rxCompletableHelper());
    }

    public static Completable saveSyncKey(long key) {
        TableContactConfigs tableContactConfigs = new TableContactConfigs();
        tableContactConfigs.setOwnerId(App.one().currentUser.getPersonUuid());
        tableContactConfigs.setConfig_key("sync_key");
        tableContactConfigs.setFlag(0);
        tableContactConfigs.setValue(key);
        // Returned straight from the DAO, without the rxCompletableHelper step that the other
        // writes use.
        return LztDB.one().contactConfigsDao().insertSyncKey(tableContactConfigs);
    }

    public static boolean isMsgExist(String msgId, String uid) {
        // A plain count query run on the calling thread. Any count above zero means the message
        // exists for that uid.
        return LztDB.one().msgDao().isMsgExist(msgId, uid) > 0;
    }


}

/*
 * Keeps per-conversation settings and a few contact-level values in the local database for the
 * current session user taken from AppState. Most setting writes follow one path. They look up the
 * TlkConfig for a conversation id and session and put a fresh TlkConfig in place of any lookup
 * error. A Single-returning helper then decides whether to change and re-insert it, and the result
 * is dropped to a Completable passed through RxUtil's shared transformer. The deletions chain two
 * DAO Completables with andThen, so the second starts only after the first completes.
 */
package app.data.db;

import android.text.TextUtils;

import app.util2.AppState;
import app.util2.LogHelper;
import app.util2.WebSocketManager;

import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.TableContactConfigs;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.util.DisplayFormatUtil;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class ChatConfigLogic {

    /**
     * 更新最大已读序号
     *
     * @param tlkId
     * @param maxReadSeq
     * @return
     */
    public static Completable markMaxReadSeq(final String tlkId, final long maxReadSeq){
        // updateMaxReadSeq writes nothing when the fallback config's tlkId is empty, so only
        // conversations that already have a config get their read sequence moved.
        return LztDB.getInstance().groupInfoDao().findTlkConfig(tlkId, AppState.getInstance().sessionId)
                .onErrorReturnItem(new TlkConfig())
                .flatMap(config -> updateMaxReadSeq(maxReadSeq, config))
                .ignoreElement()
                .compose(RxUtil.rxCompletableHelper());
    }

    /**
     * 修改导航内配置
     * @param tlkId
     * @param config_name
     * @param value
     * @return
     */
    public static Completable setConfigProp(final String tlkId, final String config_name, final Object value){
        // Passing true means a conversation with no stored config gets one created with this
        // property.
        return setConfigPropOptional(tlkId, config_name, value, true);
    }

    /**
     * 仅修改导航内配置（且数据库内存在）
     * @param tlkId
     * @param config_name
     * @param value
     * @return
     */
    public static Completable setConfigPropOptional(final String tlkId, final String config_name, final Object value, final boolean justExistThenUpdate){
        // The flag matters only when no config exists: false leaves that conversation untouched,
        // true inserts a new config; an existing config is updated unless the maxReadSeq check
        // skips it.
        return LztDB.getInstance().groupInfoDao().findTlkConfig(tlkId, AppState.getInstance().sessionId)
                .onErrorReturnItem(new TlkConfig())
                .flatMap(config -> applyConfigProp(tlkId, config_name, value, justExistThenUpdate, config))
                .ignoreElement()
                .compose(RxUtil.rxCompletableHelper());
    }

    /**
     * 删除导航
     *
     * @param tlkId
     * @param chattype
     */
    public static Completable deleteChat(final String tlkId, final String chattype){
        // The config row is deleted before the conversation is marked read, and a failed delete
        // stops the chain before the second step.
        return LztDB.getInstance().groupInfoDao().deleteTlkConfig(tlkId, chattype)
                .andThen(LztDB.getInstance().groupInfoDao().markTlkRead(tlkId, chattype))
                .compose(RxUtil.rxCompletableHelper());
    }

    /**
     * Builds a message entity for the current user and device with code 99999, zero seq, ts and
     * syncKey, and a new UUID as id; tlk comes from AppUtil.getChatID. The DAO Completable is
     * returned without the RxUtil transformer.
     */
    public static Completable insertSystemMessage(String tlk, int type){
        final MessageEntity entity = new MessageEntity();
        entity.toUid = tlk;
        entity.code = 99999;
        entity.seq = 0L;
        entity.tlk = AppUtil.getChatID(AppState.getInstance().sessionId, tlk, type);
        entity.fromUid = AppState.getInstance().sessionId;
        entity.fromDevid = WebSocketManager.getInstance().getDeviceId();
        entity.type = type;
        entity.id = DisplayFormatUtil.generateUuid();
        entity.ts = 0L;
        entity.syncKey = 0L;
        entity.ownerId = AppState.getInstance().sessionId;
        return LztDB.getInstance() .groupInfoDao().insertMessage(entity);
    }

    /**
     * 清除记录
     * @param tlk
     * @param chatType
     */
    public static Completable deleteChatMessages(String tlk, String chatType) {
        // The delete step runs only after the revoke step has completed.
        return LztDB.getInstance().groupInfoDao().revokeTlkMessages(tlk, chatType)
                .andThen(LztDB.getInstance().groupInfoDao().deleteRevokedMessages(tlk, chatType))
                .compose(RxUtil.rxCompletableHelper());
    }

    /**
     * 判断数据库内是否存在该配置
     *
     * @param tlkId
     * @param config_name
     * @return
     */
    public static boolean hasChatConfig(String tlkId, String config_name) {
        // Blocks the calling thread, and unlike findTlkConfig it passes no session id.
        return LztDB.getInstance().groupInfoDao().countMessageById(tlkId, config_name) > 0;
    }

    public static Single<Boolean> updateMaxReadSeq(long maxReadSeq, TlkConfig config) throws Throwable {
        // Nothing is written for a config without tlkId or for a zero sequence, yet the Single
        // still emits true.
        if(TextUtils.isEmpty(config.tlkId) || maxReadSeq == 0){
            return Single.just(true);
        }
        // Only a larger sequence is stored: with stored 40, an incoming 42 gives 2 and is written,
        // while 40 or 38 gives 0 or less and is skipped.
        if(maxReadSeq - config.maxReadSeq <= 0){
            return Single.just(true);
        }
        config.maxReadSeq = maxReadSeq;
        return LztDB.getInstance().groupInfoDao().insertTlkConfig(config).toSingleDefault(true);
    }

    public static Single<Boolean> applyConfigProp(String tlkId, String config_name, Object value, boolean justExistThenUpdate, TlkConfig config) throws Throwable {
        // Existence is read before tlkId is overwritten below, since a fallback config with empty
        // tlkId would otherwise look stored.
        boolean exist = !TextUtils.isEmpty(config.tlkId);
        config.tlkId = tlkId;
        config.ownerId = AppState.getInstance().sessionId;
        if(exist){
            if("maxReadSeq".equalsIgnoreCase(config_name)){
                long maxId = 0;
                // Only Long or Integer values count; any other type leaves maxId at 0, which skips
                // the write.
                if(value instanceof Long){
                    maxId =  (long)value;
                } else if(value instanceof Integer){
                    maxId = (int)value;
                }
                LogHelper.logVerbose("ChatHandleMessageLogic", "changeTlkConfigProp", maxId, config.maxReadSeq);
                // Stored 45 with value 50 is written; value 45 or 0 is not.
                if(maxId == 0 || maxId - config.maxReadSeq <= 0){
                    return Single.just(true);
                }
            }
            // Reflection sets the public field whose name is exactly config_name; an unknown name
            // or a value of the wrong type throws, which fails the Single.
            config.getClass().getField(config_name).set(config, value);
            return LztDB.getInstance().groupInfoDao().insertTlkConfig(config).toSingleDefault(true);
        } else {
            if(!justExistThenUpdate){
                return Single.just(true);
            }
            config.getClass().getField(config_name).set(config, value);
            return LztDB.getInstance().groupInfoDao().insertTlkConfig(config).toSingleDefault(true);
        }
    }

    /**
     * 保存最新添加的新朋友记录最大ts
     *
     * @param ts
     * @return
     */
    public static Single<Boolean> saveNewFriendMaxTs(Long ts) throws Throwable {
        TableContactConfigs configs = new TableContactConfigs();
        configs.setOwnerId(AppState.getInstance().sessionId);
        configs.setConfig_key("newFriendMaxTs");
        configs.setFlag(0);
        configs.setValue(ts);

        return LztDB.getInstance().messageDao().insertContactConfig(configs).toSingleDefault(true);
    }

    /**
     * 保存syncKey配置
     *
     * @param syncKey
     * @return
     */
    public static Completable saveSyncKey(long syncKey) {
        TableContactConfigs configs = new TableContactConfigs();
        configs.setOwnerId(AppState.getInstance().sessionId);
        configs.setConfig_key("sync_key");
        configs.setFlag(0);
        configs.setValue(syncKey);

        return LztDB.getInstance().messageDao().replaceContactConfig(configs);
    }

    public static Completable syncNewFriendMaxTs() {
        // A failed read becomes 0, and that 0 is then saved instead of the chain failing.
        return LztDB.getInstance().messageDao().getMaxNewFriendTs(AppState.getInstance().sessionId)
                .onErrorReturnItem(0l)
                .flatMap(integer -> saveNewFriendMaxTs(integer))
                .ignoreElement()
                .compose(RxUtil.rxCompletableHelper());
    }
}

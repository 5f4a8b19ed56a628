package app.presenter;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import app.chat.ConversationView;
import app.data.db.ChatConfigLogic;
import app.util2.AppState;
import app.util2.LogHelper;
import app.util2.ObjectConverter;

import com.google.gson.Gson;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.util.DisplayFormatUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Conversation list of the Messages tab: one entry per conversation, from the newest stored
 * message of each conversation plus its local config (name, avatar, pin, mute, draft, read
 * position). The list follows the database: every stored change posts it again.
 */
public class ConversationPresenter extends app.chat.ConversationPresenter {
    private Disposable listWatch;

    /** 置顶 / 取消置顶：先同步到服务器，再改本地配置 */
    @Override
    public void updateConversation(String tlkId, String targetId, boolean isTop) {
        String me = AppState.getInstance().user.getPersonUuid();
        // A group's conversation id is the group id itself (AppUtil.getChatID).
        int type = tlkId.equals(targetId) ? 1 : 0;
        addSubscribe(ApiProxy.tlkTopSync(isTop ? 1 : 2, type, me, targetId)
                .flatMap(ok -> ChatConfigLogic.setConfigProp(tlkId, "isTop", isTop).andThen(Flowable.just(ok)))
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(ok -> loadConversations(false), e -> {
                    if (view != null) {
                        view.showErrorMsg("网络异常，请稍后重试");
                    }
                }));
    }

    /** 加载会话列表，之后数据库每次变化都重新发布 */
    @Override
    public void loadConversations(boolean isEnd) {
        if (AppState.getInstance().user == null) {
            return;
        }
        if (listWatch != null && !listWatch.isDisposed()) {
            listWatch.dispose();
        }
        String me = AppState.getInstance().user.getPersonUuid();
        listWatch = LztDB.getInstance().groupInfoDao().observeLatestMessagePerTlk(me)
                .map(messages -> buildList(messages, me))
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(list -> {
                    if (view != null) {
                        view.postConversationList(list);
                    }
                }, e -> LogHelper.logTrace("ConversationPresenter", "load conversations", e.getMessage(), e));
        addSubscribe(listWatch);
    }

    @Override
    public void refreshList() {
        loadConversations(false);
    }

    /** 回到消息页：清掉状态栏里的消息通知并刷新列表 */
    @Override
    public void clearAllConversations() {
        NotificationManager nm = (NotificationManager) BaseApplication.app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
        loadConversations(false);
    }

    /** 删除会话：去掉会话配置，会话里的消息不再显示 */
    @Override
    public void removeConversation(String tlkId) {
        addSubscribe(ChatConfigLogic.deleteChat(tlkId, AppState.getInstance().user.getPersonUuid())
                .subscribe(() -> loadConversations(false), e -> {
                    if (view != null) {
                        view.showErrorMsg("删除失败");
                    }
                }));
    }

    private List<TlkInfo> buildList(List<MessageEntity> messages, String me) {
        List<TlkInfo> top = new ArrayList<>();
        List<TlkInfo> rest = new ArrayList<>();
        for (MessageEntity msg : messages) {
            TlkConfig config = LztDB.getInstance().groupInfoDao().findTlkConfig(msg.tlk, me)
                    .onErrorReturnItem(new TlkConfig()).blockingGet();
            TlkInfo info = new TlkInfo();
            info.tlkId = msg.tlk;
            info.chatType = msg.type;
            info.targetId = msg.type == 1 ? msg.toUid : (me.equalsIgnoreCase(msg.fromUid) ? msg.toUid : msg.fromUid);
            info.originMsg = msg;
            info.ts = msg.ts;
            info.sendState = msg.sendState;
            info.lastTime = DisplayFormatUtil.formatChatTime(msg.ts);
            info.lastMsg = summary(msg);
            if (TextUtils.isEmpty(config.tlkId) || TextUtils.isEmpty(config.name)) {
                config = createConfig(info, config, me);
            }
            info.name = config.name;
            if (!TextUtils.isEmpty(config.pic)) {
                info.pic.add(config.pic);
            }
            info.remark = config.remark;
            info.isTop = config.isTop;
            info.isMute = config.isMute;
            info.draftMsg = config.draftMsg;
            info.unReadCnt = LztDB.getInstance().groupInfoDao()
                    .countNewMessagesAfterSeq(msg.tlk, config.maxReadSeq, me).onErrorReturnItem(0).blockingGet();
            info.isAtMe = msg.code == 5001 && mentions(msg.body, me);
            (info.isTop ? top : rest).add(info);
        }
        top.addAll(rest);
        return top;
    }

    /** A conversation seen for the first time gets its name and avatar from the user or group. */
    private TlkConfig createConfig(TlkInfo info, TlkConfig config, String me) {
        config.tlkId = info.tlkId;
        config.ownerId = me;
        config.chatType = info.chatType;
        try {
            if (info.chatType == 1) {
                Map props = new Gson().fromJson(ApiProxy.getGroupInfoById(info.targetId).blockingFirst().props, Map.class);
                config.name = props == null ? "群聊" : ObjectConverter.toText(props.get("name"), "群聊");
            } else {
                com.os.soft.lztapp.bean.UserBean user = ApiProxy.getUserInfoById(info.targetId).blockingFirst();
                config.name = user.getPersonName();
                config.pic = user.getProfilePicture();
            }
            LztDB.getInstance().groupInfoDao().insertTlkConfig(config).blockingAwait();
        } catch (RuntimeException e) {
            LogHelper.logTrace("ConversationPresenter", "conversation name", info.targetId, e.getMessage());
            if (TextUtils.isEmpty(config.name)) {
                config.name = info.targetId;
            }
        }
        return config;
    }

    private static boolean mentions(String body, String me) {
        try {
            Map map = new Gson().fromJson(body, Map.class);
            if (ObjectConverter.toInt(map.get("atType"), 0) == 2) {
                return true;
            }
            return body.contains("\"" + me + "\"");
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The line under a conversation's name. */
    static String summary(MessageEntity msg) {
        switch (msg.code) {
            case 5001:
                try {
                    Map map = new Gson().fromJson(msg.body, Map.class);
                    return ObjectConverter.toText(map.get("text"), "");
                } catch (RuntimeException e) {
                    return "";
                }
            case 5002:
                return "[图片]";
            case 5003:
                return "[文件]";
            case 5004:
                return "撤回了一条消息";
            case 5005:
                return "[语音]";
            case 6001:
            case 6002:
                return "[通话]";
            default:
                return "";
        }
    }
}

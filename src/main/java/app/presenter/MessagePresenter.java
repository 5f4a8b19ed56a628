/*
 * Turns stored chat messages into display items for a message-list view. It backs three local
 * queries: by chat object and time stamp, by one day's range, and by keyword. Each query maps
 * every entity through toMsgInfo, collects the items and hands the list to the view on the
 * helper's threads. toMsgInfo combines fields copied from the entity, text chosen by message code,
 * and the sender profile from a remote lookup.
 */
package app.presenter;

import app.util2.AppState;
import app.util2.LogHelper;
import app.util2.WebSocketManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.util.DateUtil;
import com.os.soft.lztapp.util.DisplayFormatUtil;

import ui.mvp.MessageListPresenter;
import ui.mvp.MessageListView;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class MessagePresenter extends RxPresenter<MessageListView> implements MessageListPresenter {

    public final UseInfoApi useInfoApi = HttpUtil.initService("https://10.203.203.1:9010",UseInfoApi.class,true);

    public final MessageApi messageApi = HttpUtil.initService("https://10.203.203.1:8023",MessageApi.class,true);

    private void showMessageList(List<MsgInfo> messages) throws Throwable {
        view.onMessageList(messages);
    }

    /**
     * 从本地数据库查询聊天记录
     */
    @Override
    public void markRead(String chatObjectId, int timeStamp) {
        // For each list the query emits, logs its size, converts every entity and sends the
        // finished list to the view.
        addSubscribe(
            LztDB.getInstance().groupInfoDao().observeMessagesByCode(chatObjectId,timeStamp)
                .flatMap(list -> {
                    // 查询到历史数据
                    LogHelper.logVerbose("","查到聊天记录数据："+list.size());
                    // concatMapEager runs the per-message lookups concurrently but emits results in
                    // source order. The collected list follows the query order, and the same
                    // holds for the date and keyword queries below.
                    return Flowable.fromIterable(list)
                            .concatMapEager(this::toMsgInfo)
                            // 数据变换之后转换为数组
                            .toList()
                            .toFlowable();
                }).compose(RxUtil.rxFlowableHelper())
                .subscribe(this::showMessageList));
    }

    public final Flowable<MsgInfo> toMsgInfo(MessageEntity msg) {
        // Copies the date label, code and time stamp. isMe is set when the sender uid matches the
        // current user, and isSameDevice when the sending device matches the socket's device id,
        // both ignoring case.
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.dateTime = DisplayFormatUtil.formatDateLabel(msg.ts,false);
        msgInfo.code = msg.code;
        msgInfo.ts = msg.ts;
        msgInfo.isMe = msg.fromUid.equalsIgnoreCase(AppState.getInstance().user.getPersonUuid());
        msgInfo.isSameDevice = msg.fromDevid.equalsIgnoreCase(WebSocketManager.getInstance().getDeviceId());
        // Zipping with two single-item flows waits for both the text and the sender lookup, then
        // fills message, userName and picture into the same MsgInfo.
        return Flowable.just(msgInfo)
                // 构建每条消息
                .zipWith(toMessageText(msg),new BiFunction<MsgInfo, String, MsgInfo>() {
                    @Override
                    public MsgInfo apply(MsgInfo msgInfo, String text) throws Throwable {
                        msgInfo.message = text;
                        return msgInfo;
                    }
                })
                // 获取发送者基本信息
                .zipWith(ApiProxy.getUserInfoById(msg.fromUid), new BiFunction<MsgInfo, UserBean, MsgInfo>() {
                    @Override
                    public MsgInfo apply(MsgInfo msgInfo, UserBean userBean) throws Throwable {
                        // 如果userBean为空
                        if(userBean == null && msgInfo.isMe){
                            userBean = AppState.getInstance().user;
                        }
                        LogHelper.logVerbose("",userBean.getPersonUuid()+userBean.getPersonName()+userBean.getProfilePicture());
                        // 如果是群聊消息，则显示消息用户真实备注名称。
                        msgInfo.userName = msg.type == 1 ? DisplayFormatUtil.getRemarkOrDefault(userBean.getPersonUuid(), userBean.getPersonName()) : null;
                        msgInfo.picUri = userBean.getProfilePicture();
                        return msgInfo;
                    }
                });
    }

    public final Flowable<String> toMessageText(MessageEntity msg) {
        String ret;
        Gson gson = new Gson();
        Map map = null;
        try {
            map = gson.fromJson(msg.body, Map.class);
        } catch (JsonParseException e) {
            // plain-text bodies are not JSON; the text is still chosen by code below
        }
        // Text depends only on code: 4002 and 99999 give an empty string, and 5004 gives a recall
        // notice. The listed 5xxx and 6xxx codes give the raw body, e.g. code 5001 with body hello
        // yields hello. Any other code is logged and gets an upgrade prompt.
        switch (msg.code){
            case 4002:
            case 99999: {
                ret = "";
                break;
            }
            case 5006:
            case 5008: {
                ret = msg.body;
                break;
            }
            case 5001:
            case 5002:
            case 5003:
            case 6001:
            case 6002:
            case 6003:
            case 6004:{
                ret = msg.body;
                break;
            }
            // 处理消息撤回协议
            case 5004:
                ret = "撤回了一条消息";
                break;
            default:{
                LogHelper.logVerbose("MsgHis", "收到了未知类型的消息：" + msg);
                ret = "当前版本不支持此消息类型，请升级应用。";
                break;
            }
        }
        return Flowable.just(ret);
    }

    private void showMessagesByDate(List<MsgInfo> messageAndCmds) throws Throwable {
        // 直接显示消息即可
        view.onMessageList(messageAndCmds);
    }

    // 根据日期显示消息
    @Override
    public void recallMessage(String tlk, String date) {
        // The range starts at the parsed date and spans 24*60*60*1000 = 86,400,000 ms, so it
        // covers one day; the query also passes tlk and code 5001.
        long ts = DateUtil.parseDate(date).getTime();
        AtomicReference<String> lastTlk = new AtomicReference<>();
        lastTlk.set(tlk);
        // 通过本地数据库查询数据
        addSubscribe(LztDB.getInstance().groupInfoDao().observeMessagesInRange(ts,ts+24L*60*60*1000,tlk,5001)
                .flatMap(list -> {
                    if(list!=null && !list.isEmpty()){
                        // Records the tlk of the first returned row when the list is non-empty.
                        lastTlk.set(list.get(0).tlk);
                    }
                    return Flowable.fromIterable(list)
                            .concatMapEager(this::toMsgInfo)
                            // 数据变换之后转换为数组
                            .toList()
                            .toFlowable();
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(this::showMessagesByDate));
    }

    // 给定关键字，查询聊天记录
    @Override
    public void deleteMessage(String tlk,String keyword) {
        AtomicReference<String> lastTlk = new AtomicReference<>();
        lastTlk.set(tlk);
        // Keyword search within tlk, also with code 5001, converted the same way as the other two
        // queries.
        addSubscribe(LztDB.getInstance().groupInfoDao().observeMemberMessages(tlk,keyword,5001)
                .flatMap(list -> {
                    if(list!=null && !list.isEmpty()){
                        lastTlk.set(list.get(0).tlk);
                    }
                    return Flowable.fromIterable(list)
                            .concatMapEager(this::toMsgInfo)
                            // 数据变换之后转换为数组
                            .toList()
                            .toFlowable();
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(this::showSearchMessages));
    }

    private void showSearchMessages(List<MsgInfo> messages) throws Throwable {
        view.onMessageList(messages);
    }
}

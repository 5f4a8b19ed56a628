/*
 * Reads one conversation's stored messages from the local database, filtered by sender, by a
 * one-day time window or by message type, and hands the view a list of display items. Each load
 * method takes every list the DAO flowable emits, converts each entity through _convert in query
 * order, and collects the results into one list for view.onMessageList. _convert builds the
 * display item itself, then zips in the text chosen by _msgDesc and the sender fetched through
 * ApiProxy. Each subscription is registered through addSubscribe.
 */
package com.os.soft.lztapp.logic.presenter;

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
import com.os.soft.lztapp.logic.ipv.IMsgHisPresenter;
import com.os.soft.lztapp.logic.ipv.IMsgHisView;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.DateUtil;
import com.os.soft.lztapp.util.LztLogHelper;
import com.os.soft.lztapp.util.StringUtils;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Loads the message history of a conversation from the local database, filtered by member, date or type.
 */
public class MsgHisPresenter extends RxPresenter<IMsgHisView> implements IMsgHisPresenter {

    private final UseInfoApi userApi = HttpUtil.initService("https://10.203.203.1:9010",UseInfoApi.class,true);
    private final MessageApi msgApi = HttpUtil.initService("https://10.203.203.1:8023",MessageApi.class,true);

    @Override
    public void loadMsgHisByMem(String tlkId,final String from) {
        // Takes the sender id before the conversation id, while the date query takes the
        // conversation id after its time bounds.
        Flowable<List<MessageEntity>> allMessages = LztDB.one().msgDao().loadTlkMessagesByPersonId(from,tlkId,5001);
        // An AtomicReference is used because the anonymous function below may only capture
        // effectively final locals but must replace the value.
        AtomicReference<String> finalTlkId = new AtomicReference<>();
        finalTlkId.set(tlkId);
        // Every list the DAO flowable emits is converted on its own; flatMap does not cancel an
        // earlier conversion, so two emissions give two onMessageList calls.
        Disposable processor = allMessages.flatMap(new Function<List<MessageEntity>, Flowable<List<MsgInfo>>>() {
                    @Override
                    public Flowable<List<MsgInfo>> apply(List<MessageEntity> messageEntities) throws Throwable {
                        // An empty result keeps the passed-in id; for an empty list fromIterable
                        // emits nothing and toList still emits an empty list, so the view receives
                        // an empty list rather than nothing.
                        if (messageEntities != null && !messageEntities.isEmpty()) {
                            finalTlkId.set(messageEntities.get(0).tlk);
                        }
                        // toList emits a single list only after every converted message has
                        // arrived. concatMapEager keeps them in query order.
                        return Flowable.fromIterable(messageEntities)
                                .concatMapEager(messageEntity -> _convert(messageEntity))
                                .toList().toFlowable();
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(v -> {
                    view.onMessageList(v);
                });
        // Registering the disposable ties this subscription to the presenter's RxPresenter base.
        addSubscribe(processor);
    }


    @Override
    public void loadMsgHisByDate(String tlkId, String date) {
        // The window is in milliseconds; 86400 * 1000 is evaluated as an int, 86,400,000, which
        // stays below the int limit before it is added to the long start.
        long start = DateUtil.StringToDate(date).getTime();
        // end of the selected day (one day in milliseconds)
        long end = start + 86400 * 1000;
        AtomicReference<String> finalTlkId = new AtomicReference<>();
        finalTlkId.set(tlkId);
        Flowable<List<MessageEntity>> allMessages = LztDB.one().msgDao().loadTlkMessagesByTime(start,end,tlkId,5001);
        Disposable processor = allMessages.flatMap(new Function<List<MessageEntity>, Flowable<List<MsgInfo>>>() {
                    @Override
                    public Flowable<List<MsgInfo>> apply(List<MessageEntity> messageEntities) throws Throwable {
                        if (messageEntities != null && !messageEntities.isEmpty()) {
                            finalTlkId.set(messageEntities.get(0).tlk);
                        }
                        return Flowable.fromIterable(messageEntities)
                                .concatMapEager(messageEntity -> _convert(messageEntity))
                                .toList().toFlowable();
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(v -> {
                    view.onMessageList(v);
                });
        addSubscribe(processor);
    }


    @Override
    public void loadMsgHisByType(String tlkId, int type) {
        // Unlike the other two loaders, this query takes only the conversation id and type.
        Flowable<List<MessageEntity>> allMessages = LztDB.one().msgDao().loadTlkMessagesByType(tlkId,type);
        Disposable processor = allMessages.flatMap(new Function<List<MessageEntity>, Flowable<List<MsgInfo>>>() {
                    @Override
                    public Flowable<List<MsgInfo>> apply(List<MessageEntity> messageEntities) throws Throwable {
                        // Logs how many rows were found before conversion starts.
                        LztLogHelper.iTag("","\u67e5\u5230\u804a\u5929\u8bb0\u5f55\u6570\u636e\uff1a" + messageEntities.size());
                        return Flowable.fromIterable(messageEntities)
                                .concatMapEager(messageEntity -> _convert(messageEntity))
                                .toList().toFlowable();
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(v -> {
                    view.onMessageList(v);
                });
        addSubscribe(processor);
    }

    /**
     * The item is filled with the formatted time, code, timestamp and isMe, then zipWith pairs it
     * with the first value of the text source and then of the user source; if either source
     * completes without a value, zip emits nothing and this message is left out of the list.
     */
    private Flowable<MsgInfo> _convert(MessageEntity messageEntity) {
        MsgInfo msgInfo = new MsgInfo();msgInfo.dateTime = StringUtils.timeStr(messageEntity.ts,false); msgInfo.code = messageEntity.code;
        msgInfo.ts = messageEntity.ts;
        // The sender id is compared with the logged-in user's person id ignoring case, so
        // differing letter case still counts as one's own message.
        msgInfo.isMe = messageEntity.fromUid.equalsIgnoreCase(App.one().currentUser.getPersonUuid());
        return Flowable.just(msgInfo).zipWith(_msgDesc(messageEntity), new BiFunction<MsgInfo, String, MsgInfo>() {
                    @Override
                    public MsgInfo apply(MsgInfo tlkInfo, String msgBody) throws Throwable {
                        tlkInfo.message = msgBody;return tlkInfo;
                    }
                }).zipWith(ApiProxy.getUserInfoById(messageEntity.fromUid), new BiFunction<MsgInfo, UserBean, MsgInfo>() {
                    @Override
                    public MsgInfo apply(MsgInfo msgInfo, UserBean userBean) throws Throwable {
                        if (userBean == null && msgInfo.isMe) {
                            // fall back to the logged-in user for own messages
                            userBean = App.one().currentUser;
                        }
                        // Logs the resolved sender's id, name and picture for each message.
                        LztLogHelper.iTag("",userBean.getPersonUuid() + userBean.getPersonName() + userBean.getProfilePicture());
                        // the sender name is only shown for messages of type 1
                        msgInfo.userName = messageEntity.type == 1 ? StringUtils.nickyOrName(userBean.getPersonUuid(),userBean.getPersonName()) : null;
                        msgInfo.picUri = userBean.getProfilePicture();
                        return msgInfo;
                    }
                });
    }

    /**
     * @param message message entity
     * @return text shown for the message
     */
    private Flowable<String> _msgDesc(MessageEntity message) {
        String msg;
        Gson gson = new Gson();
        Map map = null;
        try {
            map = gson.fromJson(message.body,Map.class);
        } catch (JsonParseException e) {
            // plain-text bodies are not JSON; the text is still chosen by code below
        }
        // Codes in the first group show the raw body, 5004 shows a fixed text, 4002 and 99999 show
        // an empty string, and any other code shows a fixed fallback text and is logged.
        switch (message.code) {
            case 5001: case 5002: case 5003: case 5006:
            case 6001: case 6002:  case 6003: case 6004:
                msg = message.body;
                break;
            case 5004:
                msg = "\u64a4\u56de\u4e86\u4e00\u6761\u6d88\u606f";
                break;
            case 4002:
                msg = "";
                break;
            case 99999:
                msg = "";
                break;
            default:
                msg = "\u5f53\u524d\u7248\u672c\u4e0d\u652f\u6301\u6b64\u6d88\u606f\u7c7b\u578b\uff0c\u8bf7\u5347\u7ea7\u5e94\u7528\u3002";
                LztLogHelper.iTag("MsgHis","\u6536\u5230\u4e86\u672a\u77e5\u7c7b\u578b\u7684\u6d88\u606f\uff1a" + message);
        }
        // Wrapped in a one-item Flowable so _convert can zip it with the item and the sender
        // lookup.
        return Flowable.just(msg);
    }

}

/*
 * Presenter for meeting calls: it looks up one participant through the user service and sends
 * meeting-close and meeting-reply messages through the message service. Each send builds a JSON
 * envelope with a fresh id, the sender from App, the recipient uid, the chat type, a code and a
 * body carrying meetingId. If the server answers with a chat key (tlk) and a positive seq, the
 * message is stored locally, that chat's maxReadSeq is advanced and the entity is passed to
 * ChatHandleMessageLogic before the view is told. Every chain is registered with addSubscribe so
 * RxPresenter owns its disposal.
 */
package com.os.soft.lztapp.logic.presenter;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.ChatHandleMessageLogic;
import com.os.soft.lztapp.core.util.CommonSubscriber;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.DBProxy;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.logic.ipv.IMeetingPresenter;
import com.os.soft.lztapp.logic.ipv.IMeetingView;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.AppWebSocketManager;
import com.os.soft.lztapp.util.ConvertUtils;
import com.os.soft.lztapp.util.LztLogHelper;
import com.os.soft.lztapp.util.StringUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MeetingPresenter extends RxPresenter<IMeetingView> implements IMeetingPresenter {

    /**
     * Both services are built when the field is initialised, so each presenter instance creates
     * its own API clients.
     */
    UseInfoApi userApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class);
    MessageApi msgApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class);
    @Override
    public void meetingPerson(List<String> personId){
        // Only the first id is looked up; an empty list throws at get(0) before any request is
        // made.
        addSubscribe(userApi.getInfoById(personId.get(0))
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<UserBean>(view){

                    @Override
                    public void onNext(UserBean userBean) {
                        // The single result is wrapped in a one-element list because showPerson
                        // takes a list.
                        List<UserBean> target = new ArrayList<>();
                        target.add(userBean);
                        MeetingPresenter.this.view.showPerson(target);
                    }
                })
        );
    }
    @Override
    public void meetingOff(String toUid, String meetingId, int type){
        JsonObject msg = new JsonObject();
        msg.addProperty("id", StringUtils.uuid());
        msg.add("from", App.one().from());
        JsonObject to = new JsonObject();
        to.addProperty("uid", toUid);
        msg.add("to", to);
        msg.addProperty("type", type);
        msg.addProperty("code", 6004);
        JsonObject prop = new JsonObject();
        prop.addProperty("meetingId", meetingId);
        msg.add("body", prop);
        // doOnNext runs before the success handler below, so the local write and chat handling
        // start before view.meetingOff is called.
        Disposable disposable = msgApi.meetingClose(msg)
                .compose(RxUtil.rxFlowableHelper())
                .doOnNext(hashMapBaseResponse -> {
                    Map<String, Object> body = hashMapBaseResponse.getData();
                    // Missing fields default to "" and -1, which fail the check below, so nothing
                    // is stored locally.
                    String tlk = ConvertUtils.toString(body.get("tlk"), "");
                    long seq = ConvertUtils.toLong(body.get("seq"), -1);

                    // For example, a response with seq 0 or no tlk stores nothing, but the view is
                    // still told the meeting is off.
                    if (!tlk.isEmpty() && seq > 0) {
                        MessageEntity me = new MessageEntity();
                        me.toUid = toUid;
                        me.code = 6004;
                        me.body = prop.toString();
                        me.seq = seq;
                        me.tlk = tlk;
                        me.fromUid = App.one().currentUser.getPersonUuid();
                        me.fromDevid = AppWebSocketManager.getInstance().devId();
                        me.type = type;
                        // The local record reuses the envelope's id, so it carries the same id
                        // that was sent to the server.
                        me.id = msg.getAsJsonPrimitive("id").getAsString();
                        me.ts = ConvertUtils.toLong(body.get("ts"));
                        me.syncKey = ConvertUtils.toLong(body.get("synckey"));
                        me.ownerId = App.one().currentUser.getPersonUuid();

                        // The insert and the config update are started and not awaited; their
                        // outcome does not change what the view is told.
                        LztDB.one()
                                .msgDao()
                                .insertMessage(me)
                                .compose(RxUtil.rxCompletableHelper())
                                .subscribe();

                        // The chat's maxReadSeq is moved up to this message's seq, because the
                        // user sent it and has already read it.
                        DBProxy.changeTlkConfigProp(tlk, "maxReadSeq", seq).subscribe();
                        ChatHandleMessageLogic.getInstance().handleMsg6004(me, true);
                    }
                })
                .subscribe(t -> {
                    view.meetingOff();
                }, e-> {
                    // Failures are only logged, and the view is not told; the tag names
                    // MainPresenter.
                    LztLogHelper.iTag(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + e.getMessage(), e);
                });
        addSubscribe(disposable);
    }

    @Override
    public void meetingReply(String toUid, String meetingId, int type,int replyType){
        LztLogHelper.iTag("","-------发起了接听请求开始--------------------");
        JsonObject msg = new JsonObject();
        msg.addProperty("id", StringUtils.uuid());
        msg.add("from", App.one().from());
        JsonObject to = new JsonObject();
        to.addProperty("uid", toUid);
        msg.add("to", to);
        msg.addProperty("type", type);
        msg.addProperty("code", 6002);
        JsonObject prop = new JsonObject();
        prop.addProperty("meetingId", meetingId);
        // The body carries replyType in addition to meetingId; this value also decides below
        // whether the view is told.
        prop.addProperty("replyType",replyType);
        msg.add("body", prop);
        LztLogHelper.iTag("","-------发起了接听请求--------------------"+msg.toString());
        Disposable disposable = msgApi.meetingReply(msg)
                .compose(RxUtil.rxFlowableHelper())
                .doOnNext(hashMapBaseResponse -> {
                    Map<String, Object> body = hashMapBaseResponse.getData();
                    String tlk = ConvertUtils.toString(body.get("tlk"), "");
                    long seq = ConvertUtils.toLong(body.get("seq"), -1);

                    // As in meetingOff, a message is only stored when the response holds a
                    // non-empty tlk and a seq above zero.
                    if (!tlk.isEmpty() && seq > 0) {
                        MessageEntity me = new MessageEntity();
                        me.toUid = toUid;
                        me.code = 6002;
                        me.body = prop.toString();
                        me.seq = seq;
                        me.tlk = tlk;
                        me.fromUid = App.one().currentUser.getPersonUuid();
                        me.fromDevid = AppWebSocketManager.getInstance().devId();
                        me.type = type;
                        me.id = msg.getAsJsonPrimitive("id").getAsString();
                        me.ts = ConvertUtils.toLong(body.get("ts"));
                        me.syncKey = ConvertUtils.toLong(body.get("synckey"));
                        me.ownerId = App.one().currentUser.getPersonUuid();

                        LztDB.one()
                                .msgDao()
                                .insertMessage(me)
                                .compose(RxUtil.rxCompletableHelper())
                                .subscribe();

                        DBProxy.changeTlkConfigProp(tlk, "maxReadSeq", seq).subscribe();
                        // Follows the same store, mark-read and handle order as meetingOff, using
                        // code 6002 and handleMsg6002.
                        ChatHandleMessageLogic.getInstance().handleMsg6002(me, true);
                    }
                })
                .subscribe(t -> {
                    LztLogHelper.iTag("","----------发起了接听请求完成-----------------"+msg.toString());
                    // The view is told about the reply only when it is still attached and
                    // replyType is not 2.
                    if(view!=null&&replyType!=2){
                        view.meetingReply(replyType);
                    }
                }, e-> {
                    LztLogHelper.iTag(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + e.getMessage(), e);
                });
        addSubscribe(disposable);
    }

}

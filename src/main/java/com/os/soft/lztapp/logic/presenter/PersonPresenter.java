/*
 * Backs a person profile screen. It loads a user's details, sends friend actions to the message
 * service (invite, remove, set remark, make friends) and looks up the local private chat session.
 * Invite, remove and remark each build the same envelope: a fresh UUID id, the current user as
 * from, {uid} as to, type 0, an action code and a body. They differ only in the code (2001, 2003,
 * 2004) and in the body. Invite also stores the resulting message locally, and removal deletes the
 * local private sessions and drops the person from both friend caches before it notifies the view.
 */
package com.os.soft.lztapp.logic.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.model.http.response.MsgApiBaseResponse;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.CommonSubscriber;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.db.dao.IMsgDao;
import com.os.soft.lztapp.logic.ipv.IPersonPresenter;
import com.os.soft.lztapp.logic.ipv.IPersonView;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.LztLogHelper;
import com.os.soft.lztapp.util.StringUtils;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Publisher;

public class PersonPresenter extends RxPresenter<IPersonView> implements IPersonPresenter {
    UseInfoApi userApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class);
    MessageApi messageApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class);
    /**
     * The DAO is fetched once, at construction; getTlkinfor reads through it, while invitePerson
     * and rmFriend call LztDB.one().msgDao() again.
     */
    IMsgDao msgDao = LztDB.one().msgDao();

    @Override
    public void getPerson(String personId) {
        view.showLoading();
        // The user is fetched through ApiProxy.updateUserInfoById with only the threading helper
        // and no result unwrapping, so that stream already emits a UserBean.
        addSubscribe(ApiProxy.updateUserInfoById(personId)
                .compose(RxUtil.rxFlowableHelper())
                .subscribeWith(new CommonSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean orgTrees) {
                        view.hideLoading();
                        view.showPerson(orgTrees);
                    }
                }));
    }

    @Override
    public void invitePerson(String personId) {
        view.showLoading();
        JsonObject details = new JsonObject();
        details.addProperty("id", StringUtils.uuid());

        details.add("from", App.one().from());
        JsonObject to = new JsonObject();
        to.addProperty("uid", personId);
        details.add("to", to);
        details.addProperty("type", 0);
        // Code 2001 is sent for this invite, and the same value is written onto the saved entity
        // below.
        details.addProperty("code", 2001);
        JsonObject prop = new JsonObject();
        prop.addProperty("text", "");
        details.add("body", prop);
        Disposable apiChain = messageApi.inviteFriends(details)
                .compose(RxUtil.rxFlowableHelper())
                .flatMap(new Function<HashMap<String, Object>, Flowable<MessageEntity>>() {
                    @Override
                    public Flowable<MessageEntity> apply(HashMap<String, Object> stringObjectHashMap) throws Throwable {
                        HashMap msgto = new Gson().fromJson(to, HashMap.class);
                        HashMap msgfrom = new Gson().fromJson(App.one().from(), HashMap.class);
                        HashMap msgBody = new Gson().fromJson(prop, HashMap.class);
                        // If the response has no data entry, msgMap is null and the put below
                        // throws, which routes to the error consumer.
                        Map msgMap = (Map) stringObjectHashMap.get("data");
                        msgMap.put("to", msgto);
                        msgMap.put("from", msgfrom);
                        msgMap.put("body", msgBody);
                        MessageEntity msgBean = MessageEntity.fromJson(msgMap);
                        //保存数据库
                        msgBean.code = 2001;
                        msgBean.type = 0;
                        msgBean.ownerId = App.one().currentUser.getPersonUuid();
                        // The insert runs before the entity is emitted, so doInvitedAction fires
                        // only after the row has been written.
                        LztDB.one().msgDao().insertMessage(msgBean);
                        return Flowable.just(msgBean);
                    }
                })
                .subscribe(orl -> {
                    view.hideLoading();
                    // 1 is passed on every success; the emitted entity itself is not read.
                    view.doInvitedAction(1);
                }, e -> {
                    view.hideLoading();
                    view.showErrorMsg("网络异常，请稍后重试");
                    LztLogHelper.iTag(MainPresenter.class.getSimpleName(), "加载用户数据失败，异常信息：" + e.getMessage(), e);
                });
        addSubscribe(apiChain);
    }

    @Override
    public void rmFriend(String personId) {
        view.showLoading();
        JsonObject details = new JsonObject();
        details.addProperty("id", StringUtils.uuid());
        details.add("from", App.one().from());
        JsonObject to = new JsonObject();
        to.addProperty("uid", personId);
        details.add("to", to);
        details.addProperty("type", 0);
        details.addProperty("code", 2003);
        JsonObject prop = new JsonObject();
        prop.addProperty("text", "");
        details.add("body", prop);

        // Unlike the other calls, the threading helper is applied only after both flatMap steps,
        // not straight after the request.
        Disposable apiChain = messageApi.delFriends(details)
                .flatMap(new Function<MsgApiBaseResponse<HashMap<String, Object>>, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(MsgApiBaseResponse<HashMap<String, Object>> hashMapMsgApiBaseResponse) throws Throwable {
                        // Success means an errorCode of exactly 200; any other code becomes false
                        // and skips the local cleanup.
                        boolean success = 200 == hashMapMsgApiBaseResponse.getErrorCode();
                        return Flowable.just(success);
                    }
                })
                .flatMap(new Function<Boolean, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(Boolean aBoolean) throws Throwable {
                        // On failure the false flag passes straight to the subscriber, which shows
                        // the network error message.
                        if (!aBoolean) {
                            return Flowable.just(aBoolean);
                        }
                        // Deletes the private sessions between this person and the current user,
                        // then emits true once the Completable finishes, so the UI update waits
                        // for the delete.
                        return LztDB.one()
                                .msgDao()
                                .deleteAllPrivateTlkSessionByPersonId(personId, App.one().currentUser.getPersonUuid())
                                .compose(RxUtil.rxCompletableHelper())
                                .andThen(Flowable.just(aBoolean));
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(orl -> {
                    // The friend is removed from both App.mapFriends and the app cache view model,
                    // so the two in-memory copies stay in step.
                    if (orl) {
                        App.one().mapFriends.remove(personId);
                        BaseApplication.app.getAppCacheViewModel().removeFriend(personId);
                        view.hideLoading();
                        view.doDelAction();
                    } else {
                        view.hideLoading();
                        view.showErrorMsg("网络异常，请稍后重试");
                    }
                }, e -> {
                    view.hideLoading();
                    view.showErrorMsg("网络异常，请稍后重试");
                    LztLogHelper.iTag(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + e.getMessage(), e);

                });
        addSubscribe(apiChain);
    }

    @Override
    public void remarkFriend(String personId, String remark) {
        view.showLoading();
        JsonObject details = new JsonObject();
        details.addProperty("id", StringUtils.uuid());

        details.add("from", App.one().from());
        JsonObject to = new JsonObject();
        to.addProperty("uid", personId);
        details.add("to", to);
        details.addProperty("type", 0);
        details.addProperty("code", 2004);
        JsonObject prop = new JsonObject();
        prop.addProperty("remark", remark);
        details.add("body", prop);
        // The body holds only the remark. The response is ignored, and the view receives the
        // remark string that was sent.
        Disposable apiChain = messageApi.propsFriends(details)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(orl -> {
                    view.hideLoading();
                    view.doMarkAction(remark);
                }, e -> {
                    view.hideLoading();
                    view.showErrorMsg("网络异常，请稍后重试");
                    LztLogHelper.iTag(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + e.getMessage(), e);
                });
        addSubscribe(apiChain);
    }

    @Override
    public void getTlkinfor(String personId) {
        // Reads the local session for this person and the current user. On success the view gets
        // the session's tlk field; on error only a log line is written and the view gets no
        // callback.
        Disposable apiChain = msgDao.getTlkSession(personId, App.one().currentUser.getPersonUuid())
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(message -> {
                    view.hideLoading();
                    view.doTlkAtion(message.tlk);
                }, error -> {
                    LztLogHelper.iTag(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + error.getMessage(), error);
                });
        addSubscribe(apiChain);
    }

    @Override
    public void makeFriends(String personId) {
        // The body here is just {uid}, not the full envelope; success does nothing, and failure is
        // only logged.
        JsonObject params = new JsonObject();
        params.addProperty("uid", personId);
        Disposable apiChain = messageApi.makeFriends(params)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(orl -> {
                }, e -> {
                    LztLogHelper.iTag(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + e.getMessage(), e);
                });
        addSubscribe(apiChain);
    }
}

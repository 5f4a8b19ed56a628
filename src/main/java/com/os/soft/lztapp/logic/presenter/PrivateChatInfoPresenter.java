/*
 * Handles the settings of a one-to-one chat: pinning, do-not-disturb, clearing history and filing
 * a report. Pinning and clearing go through the ApiProxy and DBProxy helpers. Do-not-disturb sends
 * a friend-property message, reloads the whole friend map into App and the app cache, and then
 * rewrites the local chat config before it tells the view. The inherited view is cast to
 * IPChatInfoView for the chat-specific callbacks, and each subscription, including the nested one
 * made when pinning succeeds, is registered with addSubscribe.
 */
package com.os.soft.lztapp.logic.presenter;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.util.CommonSubscriber;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.DBProxy;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.logic.ipv.msg.AbsPChatInfoPresenter;
import com.os.soft.lztapp.logic.ipv.msg.IPChatInfoView;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.ConvertUtils;
import com.os.soft.lztapp.util.LztLogHelper;
import com.os.soft.lztapp.util.StringUtils;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;

import org.reactivestreams.Publisher;

public class PrivateChatInfoPresenter extends AbsPChatInfoPresenter {

    /**
     * Both proxies are built per presenter instance: messageApi serves do-not-disturb and userApi
     * serves report.
     */
    MessageApi messageApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class);
    UseInfoApi userApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class);

    @Override
    public void youAreTopOnes(String tlkId, String userId, boolean isTop) {
        view.showLoading();
        // true maps to op code 1 and false to 2; the code is sent to ApiProxy.tlkTopSync along
        // with 0, the current user's id and the peer's id.
        int opCode = isTop ? 1 : 2;
        addSubscribe(ApiProxy.tlkTopSync(opCode, 0, App.one().currentUser.getPersonUuid(), userId)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        // Only a true result writes isTop into the local chat config and then
                        // calls onTopChanged; false just hides loading and does not call
                        // onTopChanged.
                        if (aBoolean) {
                            ((IPChatInfoView) PrivateChatInfoPresenter.this.view).hideLoading();
                            // The nested database subscription is registered on its own, so it is
                            // tracked alongside the outer one.
                            addSubscribe(DBProxy.changeTlkConfigProp(tlkId, "isTop", Boolean.valueOf(isTop))
                                   .subscribe(() -> {
                                       ((IPChatInfoView) PrivateChatInfoPresenter.this.view).onTopChanged(isTop);
                                   }));
                        } else {
                            ((IPChatInfoView) PrivateChatInfoPresenter.this.view).hideLoading();
                        }
                    }
                }, throwable -> ((IPChatInfoView) view).hideLoading()));
    }

    @Override
    public void youDoNotDisturbMe(String tlkId, String userId, Boolean noDisturb) {
        view.showLoading();
        JsonObject details = new JsonObject();
        details.addProperty("id", StringUtils.uuid());

        details.add("from", App.one().from());
        JsonObject to = new JsonObject();
        to.addProperty("uid", userId);
        details.add("to", to);
        details.addProperty("type", 0);
        // Uses the same code 2004 as a remark update, but the body carries doNotDisturb as 1 or 0.
        details.addProperty("code", 2004);
        JsonObject prop = new JsonObject();
        prop.addProperty("doNotDisturb", noDisturb ? 1 : 0);
        details.add("body", prop);
        Disposable apiChain = messageApi.propsFriends(details)
                .flatMap(new Function<HashMap<String, Object>, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(HashMap<String, Object> stringObjectHashMap) throws Throwable {
                        return messageApi.loadAllFriends(new JsonObject())
                                .doOnNext(new Consumer<BaseResponse<HashMap<String, Object>>>() {
                                    @Override
                                    public void accept(BaseResponse<HashMap<String, Object>> hashMap) throws Throwable {
                                        // clear followed by putAll replaces the contents of the
                                        // same App map object; the cache view model is then
                                        // refreshed from it.
                                        App.one().mapFriends.clear();
                                        App.one().mapFriends.putAll(hashMap.getData());
                                        BaseApplication.app.getAppCacheViewModel().updateMyFriends(App.one().mapFriends);
                                        LztLogHelper.iTag("", "更新勿扰选项数据完毕！" + ConvertUtils.toString(hashMap.getData().get(userId)));
                                    }
                                });
                    }
                })
                .flatMap(new Function<Object, Publisher<TlkConfig>>() {
                    @Override
                    public Flowable<TlkConfig> apply(Object o) throws Throwable {
                        // Loads this chat's config for the current user, sets isMute to the
                        // requested value and ownerId to the current user, saves it, and emits it
                        // only after the insert completes.
                        return LztDB.one()
                                .msgDao()
                                .getTlkConfigById(tlkId, App.one().currentUser.getPersonUuid())
                                .toFlowable()
                                .flatMap(new Function<TlkConfig, Flowable<TlkConfig>>() {
                                    @Override
                                    public Flowable<TlkConfig> apply(TlkConfig tlkConfig) throws Throwable {
                                        tlkConfig.isMute = noDisturb;
                                        tlkConfig.ownerId = App.one().currentUser.getPersonUuid();
                                        return LztDB.one()
                                                .msgDao()
                                                .insertTlkConfig(tlkConfig).andThen(Flowable.just(tlkConfig));
                                    }
                                });
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(orl -> {
                    LztLogHelper.iTag("", "最终还是要去看看勿扰开关数据！");
                    ((IPChatInfoView) view).hideLoading();
                    ((IPChatInfoView) view).onDisturbChanged(noDisturb);
                }, e -> {
                    ((IPChatInfoView) view).hideLoading();
                    ((IPChatInfoView) view).onDisturbChanged(!noDisturb);
                    LztLogHelper.iTag(PrivateChatInfoPresenter.class.getSimpleName(), "网络失败，异常信息：" + e.getMessage(), e);
                });
        addSubscribe(apiChain);
    }

    /**
     * 清空记录
     */
    @Override
    public void clearRecord(String tlkId) {
        // Only local records are cleared here; no server call is made, and the view is told once
        // the Completable finishes.
        addSubscribe(
                DBProxy.clearTlkRecords(tlkId, App.one().currentUser.getPersonUuid())
                       .subscribe(() -> {
                           ((IPChatInfoView) view).onClearRecordComplete();
                       }));
    }

    /**
     * 举报
     */
    @Override
    public void report(String tlkId, String content, String type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("chatId", tlkId);
        jsonObject.addProperty("content", content);
        // Here handleAuthApiResult runs before rxFlowableHelper, the reverse of the order in
        // PasswdPresenter; on success a fixed message is shown and the response map is not read.
        Disposable disposable = userApi.report(jsonObject)
                .compose(RxUtil.handleAuthApiResult())
                .compose(RxUtil.rxFlowableHelper())
                .subscribeWith(new CommonSubscriber<HashMap>(view) {
                    @Override
                    public void onNext(HashMap hashMap) {
                        ((IPChatInfoView) PrivateChatInfoPresenter.this.view).showSuccessMsg("已投诉");
                    }
                });
        addSubscribe(disposable);
    }
}

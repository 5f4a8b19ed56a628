/*
 * Handles the actions of a chat settings screen by turning each one into an RxJava chain over
 * remote services, the local database and shared app state, then reporting back to the inherited
 * view. Every chain is registered through addSubscribe. Clearing a chat only touches local data.
 * The top toggle writes the local flag only after a remote sync succeeds. The do-not-disturb
 * toggle sends a command, reloads the shared friend cache and then rewrites the stored
 * conversation config, in that order.
 */
package app.presenter;

import app.chat.ChatSettingsPresenter;
import app.data.db.ChatConfigLogic;
import app.util2.AppState;
import app.util2.LogHelper;
import app.util2.ObjectConverter;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.util.CommonSubscriber;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.util.DisplayFormatUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;

import org.reactivestreams.Publisher;

public class ChatSettingPresenter extends ChatSettingsPresenter {

    /**
     * Client for the user-info service; in this file only the report call uses it.
     */
    public UseInfoApi useInfoApi = HttpUtil.initService("https://10.203.203.1:9010",UseInfoApi.class);

    public MessageApi messageApi = HttpUtil.initService("https://10.203.203.1:8023",MessageApi.class);

    @Override
    public void loadSettings(String chatId) {
        // Deletes this chat's local record for the current user's uuid and, once the deletion
        // completes, asks the view to clear its history.
        addSubscribe(
                ChatConfigLogic.deleteChat(chatId, AppState.getInstance().user.getPersonUuid()).subscribe(this::onClearRecordDone));
    }

    private void onClearRecordDone() throws Throwable {
        //通知UI清空聊天记录
        view.onClearRecordComplete();
    }

    @Override
    public void saveSettings(String uid, String firstMessage, String secondMessage) {
        // The report body carries the chat id under chatId and the first message as content.
        JsonObject params = new JsonObject();
        params.addProperty("chatId",uid);
        params.addProperty("content",firstMessage);
        // 提交投诉
        addSubscribe(
                useInfoApi.report(params)
                        .compose(RxUtil.handleAuthApiResult())
                        .compose(RxUtil.rxFlowableHelper())
                        .subscribeWith(new CommonSubscriber<HashMap>(view) {
                            // Any response that passes the auth-result check and threading helpers
                            // shows the confirmation text.
                            @Override
                            public void onNext(HashMap rsp) {
                                view.showSuccessMsg("已投诉");
                            }
                        }));
    }

    @Override
    public void setTopConversation(String wid,String tlk,boolean isTop) {
        // true sends remote flag 1 and false sends 2, with the second argument fixed at 0; a
        // response of false hides loading and leaves local state untouched.
        view.showLoading();
        // 调用远程同步置顶标志位
        addSubscribe(ApiProxy.tlkTopSync(isTop?1:2,0, AppState.getInstance().user.getPersonUuid(),tlk)
                .subscribe(success->{
                    // The local isTop write is its own subscription, so onTopChanged fires only
                    // after the config row is updated.
                    if(success){
                        view.hideLoading();
                        // 本地数据更新，更新置顶标志位
                        addSubscribe(ChatConfigLogic.setConfigProp(wid,"isTop",isTop)
                                .subscribe(()->view.onTopChanged(isTop)));
                    }else{
                        view.hideLoading();
                    }
                }, this::onTopError));
    }

    /**
     * The saved config is not read; the view receives the value that was requested.
     */
    private void onDisturbSaved(Boolean disturb, TlkConfig config) throws Throwable {
        LogHelper.logVerbose("","最终还是要去看看勿扰开关数据！");
        view.hideLoading();
        view.onDisturbChanged(disturb);
    }

    /**
     * Passes the negated request so the view's switch returns to its earlier state, e.g. a failed
     * attempt to enable passes false.
     */
    private void onDisturbError(Boolean disturb, Throwable error) throws Throwable {
        // 恢复界面上的开关状态并记录异常信息
        view.hideLoading();
        view.onDisturbChanged(!disturb);
        LogHelper.logVerbose(ChatSettingPresenter.class.getSimpleName(),
                "网络失败，异常信息：" + error.getMessage(), error);
    }

    @Override
    public void setDisturb(String tlk,String uid, Boolean disturb) {
        view.showLoading();
        // Command envelope: a fresh uuid id, the sender block from app state, the target uid, type
        // 0 and code 2004, with doNotDisturb 1 for true and 0 for false.
        JsonObject msg = new JsonObject();
        msg.addProperty("id", DisplayFormatUtil.generateUuid());
        msg.add("from", AppState.getInstance().buildRequestParams());
        JsonObject to = new JsonObject();
        to.addProperty("uid", uid);
        msg.add("to", to);
        msg.addProperty("type", 0);
        msg.addProperty("code", 2004);
        JsonObject praramOption = new JsonObject();
        praramOption.addProperty("doNotDisturb",disturb?1:0);
        msg.add("body",praramOption);
        //先推送指令，然后拉取最新的免打扰列表数据，再更新本地会话配置，最后刷新界面
        addSubscribe(messageApi.propsFriends(msg)
                .flatMap((Function<HashMap<String, Object>, Publisher<?>>) hashMapResponse -> messageApi.loadAllFriends(new JsonObject())
                        .doOnNext(rsp -> {
                            // 更新本地数据
                            AppState.getInstance().cache.clear();
                            // The cache is cleared before refilling so entries absent from the
                            // reloaded data do not remain; the new map is then pushed to the
                            // app-wide cache view model.
                            AppState.getInstance().cache.putAll(rsp.getData());
                            BaseApplication.app.getAppCacheViewModel().setCache(AppState.getInstance().cache);
                            LogHelper.logVerbose("","更新勿扰选项数据完毕！"+ObjectConverter.toText(rsp.getData().get(uid)));
                        }))
                .flatMap((Function<Object, Publisher<TlkConfig>>) o ->
                        LztDB.getInstance().groupInfoDao()
                        // 查询本地会话配置
                        .findTlkConfig(tlk, AppState.getInstance().user.getPersonUuid())
                        .toFlowable()
                        .flatMap((Function<TlkConfig, Flowable<TlkConfig>>) tlkConfig -> {
                            // 设置参数
                            tlkConfig.isMute = disturb;
                            // Mute and owner are overwritten and the row is reinserted; the config
                            // is emitted only after the insert completes.
                            tlkConfig.ownerId = AppState.getInstance().user.getPersonUuid();
                            return LztDB.getInstance().groupInfoDao()
                                    // 更新配置
                                    .insertTlkConfig(tlkConfig).andThen(Flowable.just(tlkConfig));
                        }))
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(config -> onDisturbSaved(disturb, config)
                        , error -> onDisturbError(disturb, error)));
    }

    /**
     * A failed top sync only hides the loading indicator.
     */
    private void onTopError(Throwable error) throws Throwable {
        view.hideLoading();
    }
}

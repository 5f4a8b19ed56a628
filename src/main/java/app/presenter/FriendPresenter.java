package app.presenter;

import app.util2.AppState;
import app.util2.LogHelper;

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
import com.os.soft.lztapp.util.DisplayFormatUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Publisher;

import app.dao.MessageDao;

import ui.mvp.MainPresenter;
import ui.mvp.UserDetailPresenter;
import ui.mvp.UserDetailView;

/**
 * Presenter for the user detail screen, covering friend invite, delete, remark, and the
 * unread-message lookup. Messaging requests go to a different service than user-info requests.
 */
public class FriendPresenter extends RxPresenter<UserDetailView> implements UserDetailPresenter {


    public MessageDao messageDao;
    public MessageApi messageApi;
    public UseInfoApi useInfoApi;


    public FriendPresenter() {
        this.useInfoApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class);
        this.messageApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class);
        this.messageDao = LztDB.getInstance().groupInfoDao();
    }

    @Override
    public void loadUser(String person_uuid) {
        // Emits unread messages from this person to the signed-in user. Errors are only logged,
        // and the view is not told.
        addSubscribe(
                this.messageDao.observeUnreadFromPerson(person_uuid, AppState.getInstance().user.getPersonUuid())
                        .compose(RxUtil.rxFlowableHelper())
                        .subscribe(this::onMessageLoaded, this::logNetworkError)
        );
    }

    @Override
    public void markUser(String personUuid) {
        JsonObject contentJson = new JsonObject();
        contentJson.addProperty("uid", personUuid);
        // Both handlers are empty, so the result of makeFriends never reaches the view.
        addSubscribe(
                messageApi.makeFriends(contentJson)
                        .compose(RxUtil.rxFlowableHelper())
                        .subscribe(
                                FriendPresenter::onMakeFriendsResult,
                                FriendPresenter::onMakeFriendsError
                        )
        );
    }

    @Override
    public void inviteUser(String userId) {
        view.showLoading();
        // Errors are left to CommonSubscriber, which is given the view.
        ApiProxy.updateUserInfoById(userId)
                .compose(RxUtil.rxFlowableHelper())
                .subscribeWith(new CommonSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean person) {
                        view.hideLoading();
                        view.showPerson(person);
                    }
                });
    }

    @Override
    public void setRemark(String universal_id, String new_remark) {
        view.showLoading();
        JsonObject content = new JsonObject();
        content.addProperty("id", DisplayFormatUtil.generateUuid());
        // The sender block is rebuilt from AppState on each call rather than cached.
        content.add("from", AppState.getInstance().buildRequestParams());

        JsonObject sender = new JsonObject();
        sender.addProperty("uid", universal_id);
        content.add("to", sender);
        content.addProperty("type", 0);
        content.addProperty("code", 2004);

        JsonObject body = new JsonObject();
        body.addProperty("remark", new_remark);
        content.add("body", body);
        //请求更新备注
        addSubscribe(
                messageApi.propsFriends(content)
                        .compose(RxUtil.rxFlowableHelper())
                        .subscribe(
                                values -> onMarkSuccess(new_remark, values),
                                this::onRemarkError
                        )
        );
    }

    /**
     * 发送好友邀请
     */
    @Override
    public void sendTalk(String universal_id) {
        view.showLoading();
        JsonObject content = new JsonObject();
        content.addProperty("id", DisplayFormatUtil.generateUuid());
        content.add("from", AppState.getInstance().buildRequestParams());

        JsonObject sender = new JsonObject();
        sender.addProperty("uid", universal_id);
        content.add("to", sender);
        content.addProperty("type", 0);
        content.addProperty("code", 2001);
        JsonObject body = new JsonObject();
        body.addProperty("text", "");
        content.add("body", body);
        addSubscribe(
                messageApi.inviteFriends(content)
                        .compose(RxUtil.rxFlowableHelper())
                        .flatMap((Function<HashMap<String, Object>, Flowable<MessageEntity>>) values -> {

                            // The request's to, from and body are converted with Gson and merged
                            // into the reply data. The message stored locally therefore carries
                            // what was sent, alongside the server's fields.
                            HashMap senderMap = new Gson().fromJson(sender, HashMap.class);
                            HashMap fromMap = new Gson().fromJson(AppState.getInstance().buildRequestParams(), HashMap.class);
                            HashMap bodyMap = new Gson().fromJson(body, HashMap.class);
                            // The reply must contain a "data" map. If it is missing, the put
                            // throws inside flatMap and the chain ends in onInvitedError.
                            Map<String, Object> data = (Map<String, Object>) values.get("data");
                            data.put("to", senderMap);
                            data.put("from", fromMap);
                            data.put("body", bodyMap);

                            MessageEntity message = MessageEntity.fromJson(data);
                            // Code, type and owner are set after fromJson, overriding whatever the
                            // reply carried.
                            message.code = 2001;
                            message.type = 0;
                            message.ownerId = AppState.getInstance().user.getPersonUuid();
                            // The insert runs before the view hears of success, so a failing
                            // insert is reported as an invite error.
                            LztDB.getInstance().groupInfoDao().insertMessage(message);
                            return Flowable.just(message);
                        })
                        .subscribe(this::onInvitedSuccess, this::onInvitedError
                        )
        );
    }

    /**
     * 删除好友
     */
    @Override
    public void deleteUser(String universal_id) {
        view.showLoading();
        JsonObject content = new JsonObject();
        content.addProperty("id", DisplayFormatUtil.generateUuid());
        content.add("from", AppState.getInstance().buildRequestParams());

        JsonObject sender = new JsonObject();
        sender.addProperty("uid", universal_id);
        content.add("to", sender);
        content.addProperty("type", 0);
        content.addProperty("code", 2003);
        JsonObject body = new JsonObject();
        body.addProperty("text", "");
        content.add("body", body);

        addSubscribe(
                messageApi.delFriends(content)
                        .flatMap((Function<MsgApiBaseResponse<HashMap<String, Object>>, Publisher<Boolean>>) userInfo -> Flowable.just(200 == userInfo.getErrorCode()))
                        .flatMap((Function<Boolean, Publisher<Boolean>>) success ->
                                LztDB.getInstance().groupInfoDao().markPersonMessagesRead(universal_id, AppState.getInstance().user.getPersonUuid())
                                        .compose(RxUtil.rxCompletableHelper())
                                        .andThen(Flowable.just(success)))
                        .compose(RxUtil.rxFlowableHelper())
                        .subscribe(to -> onDeleteFriendResult(universal_id, to),
                                this::onDeleteFriendError
                        )
        );


    }

    private void onMessageLoaded(MessageEntity messageEntity) {
        view.hideLoading();
        view.doTlkAtion(messageEntity.tlk);
    }

    /**
     * Logs under MainPresenter's tag, as do the other error handlers here.
     */
    private void logNetworkError(Throwable throwable) {
        LogHelper.logVerbose(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + throwable.getMessage(), throwable);
    }

    private void onInvitedSuccess(final MessageEntity message) {
        view.hideLoading();
        view.doInvitedAction(1);
    }

    private void onInvitedError(Throwable throwable) {
        view.hideLoading();
        view.showErrorMsg("网络异常，请稍后重试");
        LogHelper.logVerbose(MainPresenter.class.getSimpleName(), "加载用户数据失败，异常信息：" + throwable.getMessage(), throwable);
    }

    private void onMarkSuccess(String new_remark, HashMap values) {
        view.hideLoading();
        view.doMarkAction(new_remark);
    }

    private void onRemarkError(Throwable throwable) {
        view.hideLoading();
        view.showErrorMsg("网络异常，请稍后重试");
        LogHelper.logVerbose(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + throwable.getMessage(), throwable);
    }

    private static void onMakeFriendsResult(HashMap values) {
    }

    private static void onMakeFriendsError(Throwable throwable) {
    }

    private void onDeleteFriendResult(String universal_id, Boolean to) {
        // On success the user is removed from both the AppState cache and the app-wide cache view
        // model before the view is told.
        if (to) {
            AppState.getInstance().cache.remove(universal_id);
            BaseApplication.app.getAppCacheViewModel().removeCache(universal_id);

            view.hideLoading();
            view.doDelAction();
        } else {
            view.hideLoading();
            view.showErrorMsg("网络异常，请稍后重试");
        }
    }

    private void onDeleteFriendError(Throwable throwable) {
        view.hideLoading();
        view.showErrorMsg("网络异常，请稍后重试");
        LogHelper.logVerbose(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + throwable.getMessage(), throwable);
    }
}

/*
 * Backs a group member selection screen: it resolves member ids into user records for display,
 * starts a call, and loads a group's details. createMeeting first creates a meeting through the
 * user-info service, then sends a call message carrying the meeting number through the message
 * service, so the two requests always run in that order. Each chain is registered with
 * addSubscribe and reports to the view.
 */
package com.os.soft.lztapp.logic.presenter;

import android.annotation.SuppressLint;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.Meeting;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.logic.ipv.IGroupSelectPresenter;
import com.os.soft.lztapp.logic.ipv.IGroupSelectView;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.LztLogHelper;
import com.os.soft.lztapp.util.StringUtils;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Publisher;

public class GroupSelectPresenter extends RxPresenter<IGroupSelectView> implements IGroupSelectPresenter {

    UseInfoApi userApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class);
    MessageApi msgApi=HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class);
    @SuppressLint("CheckResult")
    @Override
    public void getMemberList(List<String> idList) {

        // On failure the error is logged and the view shows an error message.
        Disposable apiChain = _catMemberList(idList)
                .subscribe(orl -> {
                            view.showMemberList(orl);
                        }
                        , e -> {
                            view.showErrorMsg("网络异常，请稍后重试");
                            LztLogHelper.iTag(MainPresenter.class.getSimpleName(),
                                    "网络失败，异常信息：" + e.getMessage(), e);
                        });
        addSubscribe(apiChain);
    }

    @SuppressLint("CheckResult")
    @Override
    public void createMeeting(List<String> memberList, String toUid, int callType) {
        // Builds the message envelope: a random id, the sender from App.one().from(), the
        // recipient toUid, type 1 and code 6001; the body is added only once the meeting number is
        // known.
        JsonObject json = new JsonObject();
        json.addProperty("id", StringUtils.uuid());
        json.add("from", App.one().from());
        JsonObject to = new JsonObject();
        to.addProperty("uid", toUid);
        json.add("to", to);
        json.addProperty("type", 1);
        json.addProperty("code", 6001);
        JsonArray memberJsons = new JsonArray();
        for (String mid : memberList) {
            memberJsons.add(mid);
        }
        // The current user is appended after the chosen members, so three selected ids give four
        // entries; the list is not checked for duplicates.
        memberJsons.add(App.one().currentUser.getPersonUuid());

        // A one-element array lets the anonymous function below record the meeting number, since a
        // captured local must be effectively final.
        String[] meetingId = {""};
        Disposable apiChain = userApi.createMeeting("通话")
                .flatMap(new Function<BaseResponse<Meeting>, Flowable<BaseResponse<HashMap<String, Object>>>>() {
                    @Override
                    public Flowable<BaseResponse<HashMap<String, Object>>> apply(BaseResponse<Meeting> data) throws Throwable {
                        // flatMap makes the call message wait for createMeeting's response,
                        // because the body needs the meeting number it returns.
                        Meeting meeting = data.getData();
                        LztLogHelper.iTag("","创建会议室号"+meeting.getMeetingNumber());
                        JsonObject prop = new JsonObject();

                        prop.addProperty("meetingId",meeting.getMeetingNumber());
                        meetingId[0] = meeting.getMeetingNumber();
                        prop.add("members", memberJsons);
                        prop.addProperty("callType", callType);
                        // The shared json and memberJsons objects are completed here, at the time
                        // the meeting response arrives.
                        json.add("body",prop);
                        return msgApi.meetingCall(json);
                    }
                }).compose(RxUtil.rxFlowableHelper())
                .subscribe(orl -> {
                            // Both the success and the error path hide the loading indicator; only
                            // success closes the view.
                            view.hideLoading();
                            view.finishView();
                        }
                        , e -> {
                            view.hideLoading();
                            view.showErrorMsg("网络异常，请稍后重试");
                            LztLogHelper.iTag(MainPresenter.class.getSimpleName(),
                                    "网络失败，异常信息：" + e.getMessage(), e);
                        });
        addSubscribe(apiChain);
    }

    /**
     * 获取成员信息集合
     */
    private Flowable<List<UserBean>> _catMemberList(List<String> members) {
        // Each id is looked up concurrently, so the list can be in a different order from the
        // input; toList emits once when all lookups are done, an empty input gives an empty list,
        // and any failed lookup fails the whole result.
        return Flowable.fromIterable(members)
                .flatMap(new Function<String, Publisher<? extends UserBean>>() {
                    @Override
                    public Publisher<? extends UserBean> apply(String s) throws Throwable {
                        return ApiProxy.getUserInfoById(s).flatMap(new Function<UserBean, Publisher<? extends UserBean>>() {
                            @Override
                            public Publisher<? extends UserBean> apply(UserBean userBean) throws Throwable {
                                // The fetched bean is passed through unchanged.
                                return Flowable.just(userBean);
                            }
                        });

                    }
                }).toList().toFlowable();
    }

    @Override
    public void getGroupInfo(String uuid) {
        // Errors here are only logged, so the view is not notified when loading the group fails.
        Disposable apiChain = ApiProxy.getGroupInfoById(uuid).compose(RxUtil.rxFlowableHelper())
                .subscribe(v->{
                    view.showGroup(v);
                }, e -> {
                    LztLogHelper.iTag(MainPresenter.class.getSimpleName(),
                            "网络失败，异常信息：" + e.getMessage(), e);
                });
        addSubscribe(apiChain);
    }
}

/*
 * Starts a group call and loads group and member details for a group-detail view. createGroup
 * first creates a meeting remotely, then sends a call message carrying the meeting number and
 * member list, and closes the view on success. quitGroup fetches a group by id, and addMembers
 * fetches each member's user info. Both hand their results to the view and only log failures,
 * without telling the user.
 */
package app.presenter;

import ui.mvp.MainPresenter;
import app.util2.AppState;
import app.util2.LogHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.Meeting;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.util.DisplayFormatUtil;

import ui.mvp.GroupDetailPresenter;
import ui.mvp.GroupDetailView;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Publisher;

public class GroupCallPresenter extends RxPresenter<GroupDetailView> implements GroupDetailPresenter{
    public UseInfoApi useInfoApi = HttpUtil.initService("https://10.203.203.1:9010",UseInfoApi.class);

    public MessageApi messageApi = HttpUtil.initService("https://10.203.203.1:8023",MessageApi.class);

    @Override
    public void createGroup(List<String> members,String gid,int type) {
        // 消息体封装
        JsonObject msg = new JsonObject();
        // Call envelope: a new uuid id, the sender block, the group id as target, type 1 and code
        // 6001; the body is added later, once the meeting number is known.
        msg.addProperty("id", DisplayFormatUtil.generateUuid());
        msg.add("from", AppState.getInstance().buildRequestParams());
        JsonObject to = new JsonObject();
        to.addProperty("uid", gid);
        msg.add("to", to);
        msg.addProperty("type", 1);
        msg.addProperty("code", 6001);

        JsonArray membersArray = new JsonArray();
        for(String member:members){
            membersArray.add(member);
        }
        // The caller is appended after the given members, so a list that already holds the
        // caller's id carries it twice.
        membersArray.add(AppState.getInstance().user.getPersonUuid());
        // One-element array so the lambda below can store the meeting number despite Java's
        // effectively-final rule for captured locals.
        final String[] meetingNumber = {""};
        // The call message is sent only after the meeting number arrives, because the body needs
        // it.
        addSubscribe(this.useInfoApi.createMeeting("通话")
                .flatMap((Function<BaseResponse<Meeting>, Flowable<BaseResponse<HashMap<String,Object>>>>) rsp -> {
                    // 生成会议号
                    Meeting meeting = rsp.getData();
                    LogHelper.logVerbose("","创建会议室号"+meeting.getMeetingNumber());
                    JsonObject params = new JsonObject();
                    params.addProperty("meetingId",meeting.getMeetingNumber());
                    meetingNumber[0] =meeting.getMeetingNumber();
                    params.add("members",membersArray);
                    params.addProperty("callType",type);
                    msg.add("body",params);
                    // 封装消息
                    return this.messageApi.meetingCall(msg);
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(this::onMeetingCreated,this::onCallError));
    }

    /**
     * A failure in either request hides loading, shows a retry message and logs under
     * MainPresenter's simple name.
     */
    private void onCallError(Throwable throwable) throws Throwable {
        view.hideLoading();
        view.showErrorMsg("网络异常，请稍后重试");


        LogHelper.logVerbose(MainPresenter.class.getSimpleName(),
                "网络失败，异常信息：" + throwable.getMessage(), throwable);
    }

    /**
     * The response content is ignored; success just closes the screen.
     */
    private void onMeetingCreated(BaseResponse hashMapBaseResponse) throws Throwable {
        view.hideLoading();
        view.finishView();
    }

    @Override
    public void quitGroup(String tlk) {
        // Loads the group by tlk and shows it. Failures are only logged.
        addSubscribe(ApiProxy.getGroupInfoById(tlk)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(this::showGroupInfo,GroupCallPresenter::logNetworkError));

    }

    private void showGroupInfo(GroupInfo groupInfo) throws Throwable {
        view.showGroup(groupInfo);
    }

    @Override
    public void addMembers(List<String> members) {
        // 一个一个加载成员信息
        addSubscribe(
                loadUserInfos(members)
                .subscribe(this::onMembersLoaded,GroupCallPresenter::logNetworkError));
    }

    /**
     * flatMap runs the per-uid lookups concurrently, so the collected list follows completion
     * order, not input order. One failed lookup fails the whole list, and an empty input emits an
     * empty list.
     */
    public final Flowable<List<UserBean>> loadUserInfos(List<String> members) {
        return Flowable.fromIterable(members)
                // 加载用户信息
                .flatMap(new Function<String, Publisher<? extends UserBean>>() {
                    @Override
                    public Publisher<? extends UserBean> apply(String uid) throws Throwable {
                        return ApiProxy.getUserInfoById(uid).flatMap(new Function<UserBean, Publisher<? extends UserBean>>() {
                            @Override
                            public Publisher<? extends UserBean> apply(UserBean userBean) throws Throwable {
                                return Flowable.just(userBean);
                            }
                        });
                    }
                })
                // 将结果集聚合在一起
                .toList()
                .toFlowable();
    }

    private void onMembersLoaded(List<UserBean> userBeans) throws Throwable {
        ((GroupDetailView)view).showMemberList(userBeans);
    }

    /**
     * Static so it can serve as a method-reference error handler for both the group and member
     * loads.
     */
    public static void logNetworkError(Throwable throwable) throws Throwable {
        LogHelper.logVerbose(MainPresenter.class.getSimpleName(),
                "网络失败，异常信息：" + throwable.getMessage(), throwable);
    }
}

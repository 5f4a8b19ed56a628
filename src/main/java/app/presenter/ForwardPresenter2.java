/*
 * Forwards a chat message to a user, optionally followed by a text message, and loads the friend
 * list as sorted tree nodes for a member picker. sendMessage sets the target type, recipient and
 * chat id on the passed MsgInfo before handing it to ApiProxy; with extra text, the forward and
 * text-send results are zipped so success needs both. loadMessageList reads friend ids from the
 * AppState cache when it is non-empty, otherwise fetches all friends and refills that cache
 * through cacheFriendList. Each id is then resolved to a user record by buildOrgTree, and the
 * nodes are filtered, sorted by first letter and sent to the view as one list.
 */
package app.presenter;

import android.text.TextUtils;

import app.util2.AppState;
import app.util2.PinyinUtil;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.reactivestreams.Publisher;

import ui.mvp.MemberManageView;
import ui.mvp.MessagePresenter;

public class ForwardPresenter2 extends RxPresenter<MemberManageView> implements MessagePresenter {

    /**
     * messageApi fetches the friend map; useInfoApi resolves each friend id to a user record.
     */
    public final MessageApi messageApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class,true);
    public UseInfoApi useInfoApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class);


    /**
     * The success message appears only when the message's code is 5008 and the result is true.
     */
    private void onSendSuccess(MsgInfo msgInfo,Boolean aBoolean) throws Throwable {
        if(msgInfo.code==5008 && Boolean.TRUE.equals(aBoolean)) {
            view.showSuccessMsg("分享成功");
        }
    }
    /**
     * Failures are reported to the user with an error message.
     */
    private void onSendError(Throwable throwable)throws Throwable
    {
        view.showErrorMsg("网络异常，请稍后重试");
    }

    /**
     * Success handler for the forward-only path; it uses the same code-and-flag condition as
     * onSendSuccess.
     */
    private void onForwardSuccess(MsgInfo msgInfo,Boolean aBoolean)throws Throwable
    {
        if(msgInfo.code==5008 && Boolean.TRUE.equals(aBoolean)) {
            view.showSuccessMsg("分享成功");
        }
    }
    /**
     * Error handler for the forward-only path, showing the same network message as onSendError.
     */
    private void onForwardError(Throwable throwable)throws Throwable
    {
        view.showErrorMsg("网络异常，请稍后重试");
    }

    @Override
    public void sendMessage(final int type, final String to, final MsgInfo msg,final String txtMsg) {

        msg.type = type;
        msg.toUid= to;

        msg.tlk = AppUtil.getChatID(AppState.getInstance().user.getPersonUuid(),
                to ,
                type);

        // An empty or null txtMsg takes the forward-only path with its own handlers.
        if(TextUtils.isEmpty(txtMsg))
        {
            Flowable<Boolean> forwardFlow=ApiProxy.forwardMsg(msg);
            forwardFlow.compose(RxUtil.rxFlowableHelper()).subscribe(s-> onForwardSuccess(msg,s), e->{
                onForwardError(e);
            });

        }else{
            // the text message is sent after a 200 ms delay
            Flowable pushMessageFlow =Flowable.just(0) .flatMap(new Function<Integer,Publisher<Boolean>>(){
                @Override
                public Publisher<Boolean> apply(Integer integer) throws Throwable {
                    Thread.sleep(200);
                    return ApiProxy.sendTxtMsg(type, to, txtMsg);
                }
            });
            Flowable<Boolean> forwardFlow=ApiProxy.forwardMsg(msg);

            // zipWith pairs the first item of each flow and yields true only when both are true;
            // if either flow errors, onSendError runs, and if either completes without an item no
            // handler runs at all.
            Flowable<Boolean> forwardAndSendFlow= forwardFlow.zipWith(pushMessageFlow, new BiFunction<Boolean, Boolean, Boolean>() {
                @Override
                public Boolean apply(Boolean aBoolean, Boolean aBoolean2) throws Throwable {
                    return aBoolean && aBoolean2;
                }
            });
            forwardAndSendFlow.compose(RxUtil.rxFlowableHelper())
                    .subscribe(s-> onSendSuccess(msg,s), e-> onSendError(e));
        }
    }

    /**
     * Looks up one user and maps it to an ACCOUNT node. A missing record is replaced by a
     * placeholder that sets only the person name, so other fields come from a fresh UserBean.
     */
    public final Flowable<OrgTree> buildOrgTree(final String uuid) {
        return Flowable.just(uuid)
                .flatMap(new Function<String,Flowable<OrgTree>>(){
                    @Override
                    public Flowable<OrgTree> apply(String uuid) throws Throwable {
                          return useInfoApi.getInfoById(uuid).flatMap(new Function<BaseResponse<UserBean> ,Flowable<OrgTree>>(){
                              @Override
                              public Flowable<OrgTree> apply(BaseResponse<UserBean> userInfo) throws Throwable {
                                  if(userInfo.getData()==null)
                                  {
                                      UserBean defaultUseInfo=new UserBean();
                                      defaultUseInfo.setPersonName("无此用户");
                                      userInfo.setData(defaultUseInfo);
                                  }

                                  UserBean u = userInfo.getData();
                                  OrgTree tree = new OrgTree();
                                  tree.setNodeName(u.getPersonName());
                                  tree.setDepName(u.getDepName());
                                  tree.setOrgName(u.getOrgName());
                                  tree.setJobName(u.getJobName());
                                  tree.setPersonUuid(u.getPersonUuid());
                                  tree.setUuid(u.getAccountUuid());
                                  tree.setNodeType("ACCOUNT");
                                  tree.setImActivation(u.getImActivation());
                                  // Uppercasing with Locale.ROOT keeps the sort key independent of
                                  // the device locale; the list is later sorted on this field.
                                  tree.firstLetter = PinyinUtil.getFirstLetter(tree.getNodeName()).toUpperCase(Locale.ROOT);
                                  tree.setProfilePicture(u.getProfilePicture());
                                  return Flowable.just(tree);
                              }
                          });
                    }
                });

    }

    @Override
    public void loadMessageList() {
        view.showLoading();
        Flowable<List<String>> friendIdListObservable;
        // The cache is used only when it exists and has entries; otherwise the full friend map is
        // fetched and cached.
        if(AppState.getInstance().cache!=null && AppState.getInstance().cache.size()>0)
        {
            List<String> userIdList=new ArrayList<>();
            userIdList.addAll(AppState.getInstance().cache.keySet());
            friendIdListObservable= Flowable.just(userIdList);
        }else{
            friendIdListObservable= messageApi.loadAllFriends(new JsonObject()).flatMap(friendMap ->cacheFriendList(friendMap));
        }

        Flowable<List<OrgTree>> friendsFlowable=friendIdListObservable.flatMap(new Function<List<String>, Publisher<List<OrgTree>>>() {

            @Override
            public Publisher<List<OrgTree>> apply(List<String> userIdList) throws Throwable {

                // flatMap can emit lookups out of request order, so sorted buffers all nodes and
                // orders them by first letter before toList gathers them into one list. The filter
                // drops nodes with an empty person uuid.
                return     Flowable.fromIterable(userIdList)
                        .flatMap(uuid -> buildOrgTree(uuid))
                        .filter(orgTree -> !TextUtils.isEmpty(orgTree.getPersonUuid()))
                        .sorted(new Comparator<OrgTree>() {
                            @Override
                            public int compare(OrgTree o1, OrgTree o2) {
                                return o1.firstLetter.compareTo(o2.firstLetter);
                            }
                        })

                        .toList().toFlowable();

            }});
        addSubscribe(friendsFlowable.compose(RxUtil.rxFlowableHelper()).subscribe(e->showMemberList(e),ex->onLoadFriendsError(ex)));
    }
    /**
     * Success path: clears loading, then hands the whole sorted list to the view.
     */
    private void showMemberList(List<OrgTree> friendList)throws Throwable {
        view.hideLoading();
        view.showMyMemberList(friendList);

    }
    /**
     * Any failed friend or user lookup ends the stream here with one network error message.
     */
    private void onLoadFriendsError(Throwable ex) throws Throwable {
            view.hideLoading();
            view.showErrorMsg("网络异常，请稍后重试");
    }
    /**
     * Replaces the whole cache with the server's map, whose keys are the friend uuids, and passes
     * the refreshed cache to the app cache view model. It runs inside flatMap, so it executes when
     * the response arrives.
     */
    public Flowable<List<String>> cacheFriendList(BaseResponse<HashMap<String,Object>> friendMap)throws Throwable {
            AppState.getInstance().cache.clear();
            AppState.getInstance().cache.putAll(friendMap.getData());
            BaseApplication.app.getAppCacheViewModel().setCache(AppState.getInstance().cache);
            List<String> userUuidList=new ArrayList<>();
            userUuidList.addAll(AppState.getInstance().cache.keySet());
            return Flowable.just(userUuidList);
    }
}

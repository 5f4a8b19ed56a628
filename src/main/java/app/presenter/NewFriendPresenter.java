package app.presenter;

import app.util2.AppState;
import app.util2.LogHelper;
import app.util2.PinyinHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.TableNewFriends;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.ChatHandleMessageLogic;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.util.DisplayFormatUtil;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.reactivestreams.Publisher;

import ui.mvp.MainPresenter;
import ui.mvp.FriendRequestPresenter;
import ui.mvp.FriendRequestView;

/**
 * Answers friend requests and lists the requests stored locally for the current user.
 */
public class NewFriendPresenter extends RxPresenter<FriendRequestView> implements FriendRequestPresenter {

    public MessageApi messageApi = HttpUtil.initService("https://203.0.113.1:8023", MessageApi.class);
    public UseInfoApi useInfoApi = HttpUtil.initService("https://203.0.113.1:9010", UseInfoApi.class);

    /**
     * Maps the answer to the status shown: 1 (accept) gives 3, 0 (reject) gives 4, and any other
     * value gives 1. The emitted value o is not used.
     */
    private void onAnswerResult(int type, String uid, Object o) throws Throwable {
        view.hideLoading();
        int status = 1;
        if (type == 1) {
            status = 3;
        } else if (type == 0) {
            status = 4;
        }
        view.answerShow(uid, status);
    }

    private void onAnswerError(Throwable e) throws Throwable {
        view.hideLoading();
        view.showErrorMsg("网络异常，请稍后重试");
        LogHelper.logVerbose(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + e.getMessage(), e);
    }

    /**
     * A failed list load only hides the loading indicator. No message is shown.
     */
    private void onListError(Throwable e) throws Throwable {
        view.hideLoading();
    }

    @Override
    public void rejectFriend(String uid) {
        answerFriend(uid, 0);
    }

    @Override
    public void accept(String uid) {
        answerFriend(uid, 1);
    }

    /**
     * type is the answer: 1 accepts and 0 rejects. The request is a code 2002, type 0 message from
     * the current user to uid, with the answer in body.
     */
    public final void answerFriend(String uid, int type) {
        view.showLoading();
        JsonObject request = new JsonObject();
        // Each answer gets a fresh id.
        request.addProperty("id", DisplayFormatUtil.generateUuid());
        request.add("from", AppState.getInstance().buildRequestParams());
        JsonObject to = new JsonObject();
        to.addProperty("uid", uid);
        request.add("to", to);
        request.addProperty("type", 0);
        request.addProperty("code", 2002);
        JsonObject body = new JsonObject();
        body.addProperty("answer", type);
        request.add("body", body);
        addSubscribe(messageApi.answerFriends(request)
                .flatMap(new Function<HashMap<String, Object>, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(HashMap<String, Object> stringObjectHashMap) throws Throwable {
                        // The response "data" gets to, from and body re-added from what was sent,
                        // so the stored entity matches the request. Gson turns numbers into
                        // Double, so an answer of 1 becomes 1.0 in bodyMap.
                        HashMap<String, Object> toMap = new Gson().fromJson(to, HashMap.class);
                        HashMap<String, Object> fromMap = new Gson().fromJson(AppState.getInstance().buildRequestParams(), HashMap.class);
                        HashMap<String, Object> bodyMap = new Gson().fromJson(body, HashMap.class);
                        // If the response has no "data" map, put throws and the chain ends in
                        // onAnswerError.
                        Map<String, Object> data = (Map<String, Object>) stringObjectHashMap.get("data");
                        data.put("to", toMap);
                        data.put("from", fromMap);
                        data.put("body", bodyMap);
                        MessageEntity entity = MessageEntity.fromJson(data);
                        // code and type are forced after fromJson. ownerId ties the stored message
                        // to the current user.
                        entity.code = 2002;
                        entity.type = 0;
                        entity.ownerId = AppState.getInstance().user.getPersonUuid();
                        // The insert is not awaited. handMsg2002 runs right away, and an insert
                        // failure is only logged.
                        LztDB.getInstance().groupInfoDao().insertMessage(entity).subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogHelper.logVerbose("NewFriendPresenter", "insert answerFriends error = " + e.getMessage());
                            }
                        });
                        ChatHandleMessageLogic.getInstance().handMsg2002(entity);
                        // On accept, a greeting is sent before finishing. Its Boolean result is
                        // dropped and uid is emitted either way. A send error goes to
                        // onAnswerError.
                        if (type == 1) {
                            return ApiProxy.sendTxtMsg(0, uid, "我通过了你的朋友验证请求，现在我们可以开始聊天了").flatMap(new Function<Boolean, Publisher<?>>() {
                                @Override
                                public Publisher<?> apply(Boolean aBoolean) throws Throwable {
                                    return Flowable.just(uid);
                                }
                            });
                        }
                        return Flowable.just(uid);
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
        .subscribe(o -> onAnswerResult(type, uid, o), NewFriendPresenter.this::onAnswerError));
    }

    @Override
    public void loadNewFriends() {
        // Reads the current user's stored requests, fetches each profile from the server, and
        // shows them newest first.
        addSubscribe(LztDB.getInstance().messageDao().getNewFriends(AppState.getInstance().user.getPersonUuid())
                .flatMap(new Function<List<TableNewFriends>, Publisher<List<OrgTree>>>() {

                    private Publisher<OrgTree> fetchFriend(OrgTree friend) throws Throwable {
                           return loadFriendInfo(friend);
                        }

                    @Override
                    public Publisher<List<OrgTree>> apply(List<TableNewFriends> list) throws Throwable {
                        List<OrgTree> orgs = new ArrayList<>();
                        for (TableNewFriends friend : list) {
                            String toUid = friend.getToUid();
                            OrgTree tree = new OrgTree();
                            tree.setPersonUuid(toUid);
                            tree.applyType = friend.getStatus();
                            tree.addTime = friend.getTs();
                            orgs.add(tree);
                        }
                        // flatMap can finish lookups out of order, so sorting follows. toList
                        // waits for every lookup, and one failed lookup sends the whole load to
                        // onListError.
                        return Flowable.fromIterable(orgs)
                                .flatMap(it -> fetchFriend(it))
                                .sorted(new Comparator<OrgTree>() {
                            @Override
                            public int compare(OrgTree o1, OrgTree o2) {
                                // o2 before o1 sorts descending, so a request with addTime 200 is
                                // listed above one with 100.
                                return o2.addTime.compareTo(o1.addTime);
                            }
                        }).toList().toFlowable();
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(new Consumer<List<OrgTree>>() {
                    @Override
                    public void accept(List<OrgTree> orgTrees) throws Throwable {
                        view.hideLoading();
                        view.showMyNewFriendList(orgTrees);
                    }
                }, NewFriendPresenter.this::onListError));
    }

    public final Flowable<OrgTree> loadFriendInfo(OrgTree friend) {
        return Flowable.just(friend.getPersonUuid()).flatMap(new Function<String, Flowable<OrgTree>>() {
            @Override
            public Flowable<OrgTree> apply(String personUuid) throws Throwable {
                return useInfoApi.getInfoById(personUuid).flatMap(new Function<BaseResponse<UserBean>, Flowable<OrgTree>>() {
                    @Override
                    public Flowable<OrgTree> apply(BaseResponse<UserBean> userBaseResponse) throws Throwable {
                        // An unknown user still gets an entry with the placeholder name and the
                        // requested uuid. Its department and picture fields come out null.
                        if (userBaseResponse.getData() == null) {
                            UserBean temp = new UserBean();
                            temp.setPersonName("无此用户");
                            userBaseResponse.setData(temp);
                        }
                        UserBean content = userBaseResponse.getData();
                        OrgTree tree = new OrgTree();
                        tree.setNodeName(content.getPersonName());
                        tree.setDepName(content.getDepName());
                        tree.setJobName(content.getJobName());
                        tree.setPersonUuid(content.getPersonUuid() != null ? content.getPersonUuid() : personUuid);
                        tree.setUuid(content.getAccountUuid());
                        tree.setNodeType("ACCOUNT");
                        // Locale.ROOT keeps the letter's case mapping the same on every device
                        // locale.
                        tree.firstLetter = PinyinHelper.getInstance().getFirstLetter(tree.getNodeName()).toUpperCase(Locale.ROOT);
                        tree.setProfilePicture(content.getProfilePicture());
                        // applyType and addTime come from the local record, not the server. The
                        // status shown and the sort order rely on them.
                        tree.applyType = friend.applyType;
                        tree.addTime = friend.addTime;
                        tree.setImActivation(content.getImActivation());
                        return Flowable.just(tree);
                    }
                });
            }
        });
    }
}

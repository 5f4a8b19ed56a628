/*
 * Backs a search and share screen for group chats. loadGroupInfo fetches the group map, stores it
 * in AppState.tempData, and expands each group id into a SearchResultBean with a title and avatar.
 * Avatars come from the local TlkConfig table. When none is stored, member pictures are fetched
 * one at a time, merged, and saved back, so later loads read the saved picture. filterResults
 * keeps only search results whose group uid is a tempData key, so it relies on loadGroupInfo
 * having filled that map. forwardSearchResult forwards a message, optionally followed by text, and
 * shows a success message.
 */
package app.presenter;

import android.text.TextUtils;

import app.util2.AppState;
import app.util2.LogHelper;
import app.util2.ObjectConverter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.GroupInfoModel;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.SearchResultBean;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.ImageUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.reactivestreams.Publisher;

import ui.mvp.SearchPresenter;
import ui.mvp.SearchResultView;

public class SessionPresenter extends RxPresenter<SearchResultView> implements SearchPresenter {
    /**
     * The service handle loadGroupInfo uses for the group request.
     */
    public MessageApi messageApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class);

    //==========================================================================================
    // 分享到最近会话列表
    //==========================================================================================
    private void onShareSucceeded(MsgInfo msgInfo, Boolean result) throws Throwable {
        // The success message appears only when the request reported true and the message code is
        // 5008. Other codes finish without any message.
        if (Boolean.TRUE.equals(result) && msgInfo.code == 5008) {
            view.showSuccessMsg("分享成功");
        }
    }

    public static void ignoreShareError(Throwable throwable) throws Throwable {
        // errors are ignored
    }

    private void onShareSucceededText(MsgInfo msgInfo, Boolean result) throws Throwable {
        // Same rule for the forward-plus-text path, where result is the AND of both sends.
        if (Boolean.TRUE.equals(result) && msgInfo.code == 5008) {
            view.showSuccessMsg("分享成功");
        }
    }

    public static void ignoreSendError(Throwable throwable) throws Throwable {
        // errors are ignored
    }

    /**
     * Mutates msgInfo with type, recipient and a chat id built from the current user, the
     * recipient and the type, then forwards it. A non-empty sendText also sends that text, and the
     * two Boolean results are zipped into one.
     */
    @Override
    public void forwardSearchResult(int type, String uid, MsgInfo msgInfo, String sendText) {
        msgInfo.type = type;
        msgInfo.toUid = uid;
        msgInfo.tlk = AppUtil.getChatID(AppState.getInstance().user.getPersonUuid(), uid, type);
        // Null and empty text both take the forward-only branch.
        if (TextUtils.isEmpty(sendText)) {
            ApiProxy.forwardMsg(msgInfo).compose(RxUtil.rxFlowableHelper()).subscribe(
                    result -> onShareSucceeded(msgInfo, result),
                    SessionPresenter::ignoreShareError
            );
        } else {
            Flowable<Boolean> sendFlowable = Flowable.just(0).flatMap(new Function<Integer, Publisher<Boolean>>() {
                @Override
                public Publisher<Boolean> apply(Integer integer) throws Throwable {
                    // This runs only when zipWith subscribes to this second source, after the
                    // forward. The 200 ms pause delays the text request behind it.
                    Thread.sleep(200);
                    return ApiProxy.sendTxtMsg(type, uid, sendText);
                }
            });

            ApiProxy.forwardMsg(msgInfo).zipWith(sendFlowable, new BiFunction<Boolean, Boolean, Boolean>() {
                @Override
                public Boolean apply(Boolean aBoolean, Boolean aBoolean2) throws Throwable {
                    // A forward reporting true and a text send reporting false give false, so no
                    // success message is shown.
                    return aBoolean && aBoolean2;
                }
            }).compose(RxUtil.rxFlowableHelper()).subscribe(
                    res -> onShareSucceededText(msgInfo, res),
                    SessionPresenter::ignoreSendError
            );
        }
    }

    //==========================================================================================
    // 过滤搜索结果
    //==========================================================================================
    private static boolean isJoinedGroup(SearchResultBean bean) {
        // A result counts as a joined group when its group uid is a key of tempData, the map
        // cacheGroupList fills from the group response.
        String tlkId = bean.getGroup().getUid();
        return AppState.getInstance().tempData.containsKey(tlkId);
    }

    @Override
    public void filterResults(List<SearchResultBean> resultBeans) {
        // Without a tempData map, the view is not updated at all.
        if (null == AppState.getInstance().tempData) return;

        // Input order is kept. For example, results for groups A, B and C with tempData keys {A,
        // C} give [A, C].
        List<SearchResultBean> gl = resultBeans.stream().filter(SessionPresenter::isJoinedGroup).collect(Collectors.toList());
        view.onTlkSessionData(gl);
    }

    //==========================================================================================
    // 加载群聊数据
    //==========================================================================================

    private Flowable<List<SearchResultBean>> cacheGroupList(BaseResponse resp) throws Throwable {
        // tempData is replaced, not merged, so groups missing from the latest response stop
        // passing filterResults.
        AppState.getInstance().tempData.clear();
        AppState.getInstance().tempData.putAll((Map) resp.getData());
        // The key set is copied into a new list before the results are built.
        return buildSearchResults(new ArrayList<>(AppState.getInstance().tempData.keySet()));
    }

    private void showGroupSessions(List grList) throws Throwable {
        view.hideLoading();
        view.onTlkSessionData(grList);
    }

    /**
     * An error from the request, the cache step or any single group lookup ends here with one
     * generic network message.
     */
    private void onGroupListError(Throwable error) throws Throwable {
        view.hideLoading();
        view.showErrorMsg("网络异常，数据获取失败");
    }
    @Override
    public void loadGroupInfo() {
        LogHelper.logVerbose("", "\u67e5\u8be2\u7fa4\u7ec4\u4fe1\u606f");
        // The spinner is shown before the request, and both showGroupSessions and onGroupListError
        // hide it.
        view.showLoading();
        addSubscribe(messageApi.getContactGroup(new JsonObject())
                .flatMap(this::cacheGroupList)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(this::showGroupSessions, this::onGroupListError));
    }

    /**
     * Each group id is looked up, its members and props are parsed, its TlkConfig is loaded or
     * created, and a bean is built. flatMap runs the lookups concurrently, so output follows
     * completion order and not input order. toList waits for all of them, and one error fails the
     * whole list.
     */
    public final Flowable<List<SearchResultBean>> buildSearchResults(List<String> talkUids) {
        return Flowable.fromIterable(talkUids)
                .flatMap(new Function<String, Publisher<GroupInfo>>() {
                    @Override
                    public Publisher<GroupInfo> apply(String tlk) throws Throwable {
                        return ApiProxy.getGroupInfoById(tlk);
                    }
                })
                .flatMap(new Function<GroupInfo, Publisher<GroupInfoModel>>() {
                    @Override
                    public Publisher<GroupInfoModel> apply(GroupInfo groupInfo) throws Throwable {
                        final GroupInfoModel groupInfoModel = new GroupInfoModel();
                        groupInfoModel.setMembers(new ArrayList<String>());
                        // members is a JSON array string parsed with a raw List type, so its
                        // elements are whatever Gson yields for the JSON values.
                        List<String> members = new Gson().fromJson(groupInfo.members, List.class);
                        groupInfoModel.setUid(groupInfo.uid);
                        // Without props no name is set, and the title then depends on the remark
                        // alone.
                        if (groupInfo.props != null) {
                            Map jo = new Gson().fromJson(groupInfo.props, Map.class);
                            groupInfoModel.setName(ObjectConverter.toText(jo.get("name"), "群聊"));
                        }
                        // This chat id uses an empty user id and type 1, unlike the per-user ids
                        // built in forwardSearchResult.
                        String chatId = AppUtil.getChatID("", groupInfo.uid, 1);
                        return loadTalkConfig(chatId, members).flatMap(new Function<TlkConfig, Publisher<GroupInfoModel>>() {
                            @Override
                            public Publisher<GroupInfoModel> apply(TlkConfig config) throws Throwable {
                                groupInfoModel.setAvatar(config.pic);
                                groupInfoModel.setRemark(config.remark);
                                return Flowable.just(groupInfoModel);
                            }
                        });
                    }
                }).flatMap(new Function<GroupInfoModel, Publisher<SearchResultBean>>() {
                    @Override
                    public Publisher<SearchResultBean> apply(GroupInfoModel groupInfoModel) throws Throwable {
                        SearchResultBean bean = new SearchResultBean();
                        String name = groupInfoModel.getName();
                        // The remark wins when it is set. For example, remark "" with name "Team"
                        // gives the title "Team".
                        bean.setTitle(TextUtils.isEmpty(groupInfoModel.getRemark()) ? name : groupInfoModel.getRemark());
                        bean.setSubTitle("");
                        bean.setAvatar(groupInfoModel.getAvatar());
                        bean.setGroup(groupInfoModel);
                        return Flowable.just(bean);
                    }
                }).toList().toFlowable();
    }

    /**
     * Loads the stored config for this chat and the current user, and a lookup error yields a
     * blank TlkConfig instead. The config is then stamped with chatId and the owner. With no
     * picture, an avatar is generated and saved through fillAvatarAndSave; otherwise the config is
     * returned as stored.
     */
    public final Flowable<TlkConfig> loadTalkConfig(final String chatId, final List<String> members) {
        return LztDB.getInstance().groupInfoDao().findTlkConfig(chatId, AppState.getInstance().user.getPersonUuid())
                .onErrorReturnItem(new TlkConfig())
                .toFlowable()
                .flatMap(new Function<TlkConfig, Flowable<TlkConfig>>() {
                    @Override
                    public Flowable<TlkConfig> apply(TlkConfig config) throws Throwable {
                        String avatar = config.pic;
                        // tlkId and ownerId are set even on the blank config from an error, so the
                        // row inserted by fillAvatarAndSave is keyed to this chat and user.
                        config.tlkId = chatId;
                        config.ownerId = AppState.getInstance().user.getPersonUuid();
                        if (TextUtils.isEmpty(avatar)) {
                            return fillAvatarAndSave(config, members);
                        } else {
                            return Flowable.just(config);
                        }
                    }
                });
    }

    /**
     * Builds a group avatar from member pictures. concatMap fetches members strictly in order,
     * each after a 100 ms timer, so n members take at least n times 100 ms; for example, 9 members
     * wait about 0.9 s before merging. An error in any lookup or in the merge is replaced by the
     * default header image. The config is then emitted while its insert runs separately.
     */
    public Flowable<TlkConfig> fillAvatarAndSave(TlkConfig config, List<String> members) {
        return Flowable.just(members).flatMap(new Function<List<String>, Publisher<List<String>>>() {
            @Override
            public Publisher<List<String>> apply(List<String> memberIds) throws Throwable {
                return Flowable.fromIterable(memberIds).concatMap(new Function<String, Publisher<? extends String>>() {
                    @Override
                    public Publisher<? extends String> apply(String memberId) throws Throwable {
                        return Flowable.timer(100, TimeUnit.MILLISECONDS).flatMap(t -> ApiProxy.getUserInfoById(memberId)).flatMap(new Function<UserBean, Publisher<? extends String>>() {
                            @Override
                            public Publisher<? extends String> apply(UserBean userBean) throws Throwable {
                                String userHead = userBean.getProfilePicture();
                                // Null and empty pictures both become "", which keeps one url
                                // entry per member.
                                if (null == userHead || userHead.isEmpty()) {
                                    userHead = "";
                                }
                                return Flowable.just(userHead);
                            }
                        });
                    }
                }).toList().toFlowable();
            }
        }).flatMap(new Function<List<String>, Publisher<? extends String>>() {
            @Override
            public Publisher<? extends String> apply(List<String> urls) throws Throwable {
                // mergeImages receives every member's url in member order, empty ones included.
                return ImageUtil.mergeImages(urls);
            }
        }).onErrorReturn(SessionPresenter::defaultAvatarOnError).flatMap(new Function<String, Publisher<TlkConfig>>() {
            @Override
            public Publisher<TlkConfig> apply(String avatar) throws Throwable {
                // The insert is subscribed separately and its outcome is only logged, so the
                // returned config does not wait for the write or its result.
                config.pic = avatar;
                LztDB.getInstance().groupInfoDao().insertTlkConfig(config)
                        .compose(RxUtil.rxCompletableHelper())
                        .subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onComplete() {
                                LogHelper.logVerbose("MsgPresenter", "insertTlkConfig onComplete");
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogHelper.logVerbose("MsgPresenter", "insertTlkConfig onError e = " + e.getMessage());
                            }
                        });
                return Flowable.just(config);
            }
        });
    }

    /**
     * Logs the error and returns the default header image, so the config still gets a picture and
     * is still saved.
     */
    private static String defaultAvatarOnError(Throwable error) throws Throwable {
        LogHelper.logVerbose("MsgPresenter", "_generalHeadIcon error = " + error.getMessage());
        return ImageUtil.defHeaderImg();
    }
}

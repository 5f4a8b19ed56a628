/*
 * Loads the current user's saved contact groups and turns each one into a SearchResultBean for the
 * group list view. loadGroupTlkSessions fetches the group id map from the message service and
 * replaces the shared App.one().mapGroups cache with it. getGroupList then fetches each group's
 * info, parses its members and props JSON, and asks getTlkInfo for an avatar and remark.
 * getTlkInfo reuses a TlkConfig stored in LztDB, or builds and stores a merged member avatar
 * through _generalHeadIcon2. checkSavedGroup filters search results against the same mapGroups
 * cache, so it reflects only what the last successful load put there.
 */
package com.os.soft.lztapp.logic.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.GroupInfoModel;
import com.os.soft.lztapp.bean.SearchResultBean;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.ImageUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.logic.ipv.IMyGroupPresenter;
import com.os.soft.lztapp.logic.ipv.IMyGroupView;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.ConvertUtils;
import com.os.soft.lztapp.util.LztLogHelper;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.reactivestreams.Publisher;

public class MyGroupPresenter extends RxPresenter<IMyGroupView> implements IMyGroupPresenter {

  /**
   * Built once per presenter instance when the field is initialized, and shared by every request
   * this presenter makes.
   */
  MessageApi msgApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class);

  /**
   * Shows loading first; every outcome ends in hideLoading, followed by either onTlkSessionData
   * with the built list or a generic error message. The shared group cache is only rewritten on a
   * successful response, so after a failed request mapGroups keeps its previous contents.
   */
  @Override
  public void loadGroupTlkSessions() {

    LztLogHelper.iTag("", "查询群组信息");
    view.showLoading();

    Disposable apiDisp =
        msgApi
            .getContactGroup(new JsonObject())
            .flatMap(
                hashMapBaseResponse -> {
                  // Clearing before putAll makes the cache mirror the latest response exactly;
                  // putAll alone would keep ids of groups the server no longer returns.
                  App.one().mapGroups.clear();
                  App.one().mapGroups.putAll(hashMapBaseResponse.getData());
                  // Copies the keys into a new list so getGroupList iterates a snapshot rather
                  // than the live key set of the shared map.
                  List<String> gids = new ArrayList<>(App.one().mapGroups.keySet());
                  // 基于群组编号格式填充群组会话信息
                  return getGroupList(gids);
                })
            .compose(RxUtil.rxFlowableHelper())
            .subscribe(
                groupInfos -> {
                  ((IMyGroupView) view).hideLoading();
                  ((IMyGroupView) view).onTlkSessionData(groupInfos);
                },
                throwable -> {
                  ((IMyGroupView) view).hideLoading();
                  ((IMyGroupView) view).showErrorMsg("网络异常，数据获取失败");
                });

    addSubscribe(apiDisp);
  }

  /**
   * Keeps only the results whose group uid is a key in mapGroups and sends them to the view. Every
   * bean must carry a group, because getGroup() is dereferenced without a check. An empty input
   * sends an empty list.
   */
  @Override
  public void checkSavedGroup(List<SearchResultBean> list) {
    // 检查是否是我保存的群
    List<SearchResultBean> resList = null;
    // With no cache at all the method returns without calling the view, so the view keeps whatever
    // it showed before.
    if (App.one().mapGroups == null) return;
    resList =
        list.stream()
            .filter(
                searchResultBean -> {
                  String gid = searchResultBean.getGroup().getUid();
                  return App.one().mapGroups.containsKey(gid);
                })
            .collect(Collectors.toList());

    ((IMyGroupView) view).onTlkSessionData(resList);
  }

  /**
   * One info request per id runs through flatMap, so requests may overlap and the output order
   * need not match gids. toList emits a single list once all groups are done. An empty gids list
   * emits an empty list, and an error on any one group fails the whole list into the caller's
   * error handler.
   */
  private Flowable<List<SearchResultBean>> getGroupList(List<String> gids) {
    return Flowable.fromIterable(gids)
        .flatMap(
            new Function<String, Publisher<GroupInfo>>() {
              @Override
              public Publisher<GroupInfo> apply(String uuid) throws Throwable {
                return ApiProxy.getGroupInfoById(uuid);
              }
            })
        .flatMap(
            new Function<GroupInfo, Publisher<GroupInfoModel>>() {
              @Override
              public Publisher<GroupInfoModel> apply(GroupInfo groupInfo) throws Throwable {
                // 拼接数据内容
                GroupInfoModel groupInfoModel = new GroupInfoModel();
                // The model starts with an empty members list. The parsed member ids below are
                // only passed on to avatar generation.
                groupInfoModel.setMembers(new ArrayList<>());
                // Gson字符串解析
                List<String> members = new Gson().fromJson(groupInfo.members, List.class);
                groupInfoModel.setUid(groupInfo.uid);
                // Without props the name is never set here, and the title built later then depends
                // only on the remark.
                if (groupInfo.props != null) {
                  // Gson字符串解析
                  Map<String, Object> props = new Gson().fromJson(groupInfo.props, Map.class);
                  // The name comes from the name key of the props JSON, and the constant passed as
                  // the second argument goes to ConvertUtils.toString together with it.
                  String name = ConvertUtils.toString(props.get("name"), "群聊");
                  groupInfoModel.setName(name);
                }
                // This chat id is the key for the TlkConfig lookup and for the row that may be
                // inserted for it.
                String guessTKId =
                    AppUtil.getChatID(
                        "",
                        groupInfo.uid,
                        1);
                // The same model instance gets the avatar and remark from the resolved TlkConfig
                // and is then emitted.
                return getTlkInfo(guessTKId, members)
                    .flatMap(
                        new Function<TlkConfig, Publisher<GroupInfoModel>>() {
                          @Override
                          public Publisher<GroupInfoModel> apply(TlkConfig tlkConfig)
                              throws Throwable {
                            groupInfoModel.setAvatar(tlkConfig.pic);
                            groupInfoModel.setRemark(tlkConfig.remark);
                            return Flowable.just(groupInfoModel);
                          }
                        });
              }
            })
        .flatMap(
            new Function<GroupInfoModel, Publisher<SearchResultBean>>() {
              @Override
              public Publisher<SearchResultBean> apply(GroupInfoModel groupInfoModel)
                  throws Throwable {
                SearchResultBean bean = new SearchResultBean();
                String title = groupInfoModel.getName();
                // A non-empty remark overrides the group name. For example, name "Team" with
                // remark "Ops" gives the title "Ops", while a null or "" remark leaves the title
                // "Team".
                if (!TextUtils.isEmpty(groupInfoModel.getRemark())) {
                  title = groupInfoModel.getRemark();
                }
                bean.setTitle(title);
                bean.setSubTitle("");
                bean.setAvatar(groupInfoModel.getAvatar());
                bean.setGroup(groupInfoModel);
                return Flowable.just(bean);
              }
            })
        .toList()
        .toFlowable();
  }

  /**
   * Reads the stored config for this chat id and the current user. Any error from that read
   * becomes a blank TlkConfig, so the chain always continues into avatar handling.
   */
  private Flowable<TlkConfig> getTlkInfo(String tlkId, List<String> members) {
    return LztDB.one()
        .msgDao()
        .getTlkConfigById(tlkId, App.one().currentUser.getPersonUuid())
        .onErrorReturnItem(new TlkConfig())
        .toFlowable()
        .flatMap(
            new Function<TlkConfig, Flowable<TlkConfig>>() {
              @Override
              public Flowable<TlkConfig> apply(TlkConfig tlkConfig) throws Throwable {
                String pic = tlkConfig.pic;
                // The keys are set before generation so that the row inserted by _generalHeadIcon2
                // matches the lookup above. The next call then finds a non-empty pic and skips
                // generation.
                tlkConfig.tlkId = tlkId;
                tlkConfig.ownerId = App.one().currentUser.getPersonUuid();
                if (TextUtils.isEmpty(pic)) {
                  return _generalHeadIcon2(tlkConfig, members);
                } else {
                  return Flowable.just(tlkConfig);
                }
              }
            });
  }

  /**
   * 生成聊天图标
   */
  Flowable<TlkConfig> _generalHeadIcon2(TlkConfig tlkConfig, List<String> members) {
    // Fetches the members' profile pictures, merges them with ImageUtil.mergeImages into one
    // avatar, stores that avatar in the config, inserts the config into LztDB and emits it.
    Flowable<List<String>> flowableUserIds = Flowable.just(members);
    return flowableUserIds
        .flatMap(
            new Function<List<String>, Publisher<List<String>>>() {
              @Override
              public Publisher<List<String>> apply(List<String> strings) throws Throwable {
                return Flowable.fromIterable(strings)
                    .concatMap(
                        new Function<String, Publisher<? extends String>>() {
                          @Override
                          public Publisher<? extends String> apply(String s) throws Throwable {
                            // concatMap runs one lookup at a time in member order, and each waits
                            // 100 ms first. Five members therefore take at least 500 ms before
                            // merging.
                            return Flowable.timer(100, TimeUnit.MILLISECONDS)
                                .flatMap(t -> ApiProxy.getUserInfoById(s))
                                .flatMap(
                                    new Function<UserBean, Publisher<? extends String>>() {
                                      @Override
                                      public Publisher<? extends String> apply(UserBean userBean)
                                          throws Throwable {
                                        String url = userBean.getProfilePicture();
                                        // A missing picture becomes an empty string, so the list
                                        // keeps one entry per member in member order.
                                        if (url == null || url.isEmpty()) {
                                          url = "";
                                        }
                                        return Flowable.just(url);
                                      }
                                    });
                          }
                        })
                    .toList()
                    .toFlowable();
              }
            })
        .flatMap(
            new Function<List<String>, Publisher<? extends String>>() {
              @Override
              public Publisher<? extends String> apply(List<String> strings) throws Throwable {
                return ImageUtil.mergeImages(strings);
              }
            })
        .onErrorReturn(
            // 加载头像失败时使用默认头像
            error -> {
              // A failure in any single member lookup or in the merge replaces the whole avatar
              // with the default image, not just that member's picture.
              LztLogHelper.iTag("MsgPresenter", "_generalHeadIcon error = " + error.getMessage());
              return ImageUtil.defHeaderImg();
            })
        .flatMap(
            new Function<String, Publisher<TlkConfig>>() {
              @Override
              public Publisher<TlkConfig> apply(String s) throws Throwable {
                // pic is set before the insert so that the stored row already carries the avatar.
                tlkConfig.pic = s;
                // 插入群tlkId和头像地址的映射表
                LztDB.one()
                    .msgDao()
                    .insertTlkConfig(tlkConfig)
                    .compose(RxUtil.rxCompletableHelper())
                    .subscribe(
                        new CompletableObserver() {
                          // The insert's disposable is ignored and never passed to addSubscribe.
                          // Its result is only logged.
                          @Override
                          public void onSubscribe(Disposable d) {}

                          @Override
                          public void onComplete() {
                            LztLogHelper.iTag("MsgPresenter", "insertTlkConfig onComplete");
                          }

                          @Override
                          public void onError(Throwable e) {
                            LztLogHelper.iTag(
                                "MsgPresenter", "insertTlkConfig onError e = " + e.getMessage());
                          }
                        });
                // The config is emitted right away, without waiting for the insert to finish.
                return Flowable.just(tlkConfig);
              }
            });
  }
}

/*
 * Shows the current user's friend requests and answers them. getMyNewFriendList reads the stored
 * request rows from LztDB, enriches each one with a profile through _convert, sorts them newest
 * first and hands them to the view. refuse and accept both go through doAnswer, which posts a code
 * 2002 reply to the message service. doAnswer then rebuilds the sent message from the response,
 * saves it, passes it to ChatHandleMessageLogic, and finally tells the view the request's new
 * applyType.
 */
package com.os.soft.lztapp.logic.presenter;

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
import com.os.soft.lztapp.logic.ipv.INewFriendPresenter;
import com.os.soft.lztapp.logic.ipv.INewFriendView;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.CharacterParser;
import com.os.soft.lztapp.util.LztLogHelper;
import com.os.soft.lztapp.util.StringUtils;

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

public class NewFriendPresenter extends RxPresenter<INewFriendView>
    implements INewFriendPresenter {

  MessageApi messageApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class);
  UseInfoApi userApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class);

  /**
   * No showLoading is called here, but both the result and the error path call hideLoading. An
   * error only clears loading.
   */
  @Override
  public void getMyNewFriendList() {

    // 使用本地数据库
    Disposable ld =
            LztDB
                .one()
                .contactConfigsDao()
                .localNewFriendList(App.one().currentUser.getPersonUuid())
                .flatMap(
                    (Function<List<TableNewFriends>,
                            Publisher<List<OrgTree>>>) list -> {
                      // 本地转换至列表对象
                      List<OrgTree> lstOrgs = new ArrayList<>();
                      // Each row becomes a placeholder node that carries only the person id,
                      // status and timestamp. _convert then builds a full node and copies
                      // applyType and addTime over.
                      for (TableNewFriends newFriend : list) {
                        String personId = newFriend.getToUid();
                        OrgTree nOrgTree = new OrgTree();
                        nOrgTree.setPersonUuid(personId);
                        nOrgTree.applyType = newFriend.getStatus();
                        nOrgTree.addTime = newFriend.getTs();
                        lstOrgs.add(nOrgTree);
                      }
                      // Profile lookups run through flatMap and may finish in any order, which the
                      // sort afterwards normalises. A failed lookup fails the whole list.
                      return Flowable.fromIterable(lstOrgs)
                          .flatMap(orgTree -> _convert(orgTree))
                          .sorted(
                              new Comparator<OrgTree>() {
                                @Override
                                public int compare(OrgTree orgTree, OrgTree t1) {
                                  // Sorts in descending string order, so every addTime must be
                                  // non-null. For example, "1700000000200" comes before
                                  // "1700000000100".
                                  String preTime = orgTree.addTime;
                                  String nextTime = t1.addTime;
                                  return nextTime.compareTo(preTime);
                                }
                              })
                          .toList()
                          .toFlowable();
                    })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                    new Consumer<List<OrgTree>>() {
                      @Override
                      public void accept(List<OrgTree> orgTrees) throws Throwable {
                        view.hideLoading();
                        view.showMyNewFriendList(orgTrees);
                      }
                    },
                    throwable -> view.hideLoading());

    addSubscribe(ld);
  }

  /**
   * Fetches the user by person id and builds a new ACCOUNT node from the profile. When the
   * response has no data, a placeholder user with only a name is used, so the request still
   * appears in the list.
   */
  private Flowable<OrgTree> _convert(OrgTree pItem) {
    return Flowable.just(pItem.getPersonUuid())
        .flatMap(
            new Function<String, Flowable<OrgTree>>() {
              @Override
              public Flowable<OrgTree> apply(String s) throws Throwable {
                return userApi
                    .getInfoById(s)
                    .flatMap(
                        new Function<BaseResponse<UserBean>, Flowable<OrgTree>>() {
                          @Override
                          public Flowable<OrgTree> apply(BaseResponse<UserBean> userBeanBaseResponse)
                              throws Throwable {
                            if (userBeanBaseResponse.getData() == null) {
                              UserBean noUser = new UserBean();
                              noUser.setPersonName("无此用户");
                              userBeanBaseResponse.setData(noUser);
                            }
                            UserBean userBean = userBeanBaseResponse.getData();
                            OrgTree item = new OrgTree();
                            item.setNodeName(userBean.getPersonName());
                            item.setDepName(userBean.getDepName());
                            item.setJobName(userBean.getJobName());
                            // Falls back to the requested id when the profile has no person uuid,
                            // so the node keeps an id the view can act on.
                            item.setPersonUuid(
                                userBean.getPersonUuid() != null ? userBean.getPersonUuid() : s);
                            item.setUuid(userBean.getAccountUuid());
                            item.setNodeType("ACCOUNT");
                            String first =
                                CharacterParser.getInstance().convertFirst(item.getNodeName());
                            // Locale.ROOT keeps the upper-casing independent of the device locale.
                            item.firstLetter = first.toUpperCase(Locale.ROOT);
                            item.setProfilePicture(userBean.getProfilePicture());
                            // The request status and time come from the stored row, not from the
                            // profile.
                            item.applyType = pItem.applyType;
                            item.addTime = pItem.addTime;
                            item.setImActivation(userBean.getImActivation());
                            return Flowable.just(item);
                          }
                        });
              }
            });
  }

  @Override
  public void refuse(String personId) {
    // A refusal is sent as answer 0, and accept below sends 1.
    doAnswer(personId, 0);
  }

  @Override
  public void accept(String personId) {
    doAnswer(personId, 1);
  }

  /**
   * Builds the reply message with a fresh uuid id, sender info from App.one().from(), receiver
   * uid, type 0, code 2002 and body.answer. The request's result decides what the view is told.
   */
  private void doAnswer(String personId, int answer) {
    view.showLoading();
      JsonObject json = new JsonObject();
    json.addProperty("id", StringUtils.uuid());
    // 消息发送方信息
    json.add("from", App.one().from());
    // 消息接收方的信息
    JsonObject to = new JsonObject();
    to.addProperty("uid", personId);
    json.add("to", to);
    json.addProperty(
        "type",
        0);
    // 好友申请应答消息
    json.addProperty(
        "code",
        2002);
    JsonObject prop = new JsonObject();
    prop.addProperty("answer", answer);
    json.add("body", prop);

    Disposable apiChain =
        messageApi
            .answerFriends(json)
            .flatMap(
                new Function<HashMap<String, Object>, Publisher<?>>() {
                  @Override
                  public Publisher<?> apply(HashMap<String, Object> stringObjectHashMap)
                      throws Throwable {

                    // The sent to, from and body are converted to maps and put into the response's
                    // data map. That entry must be a Map for the cast to work, and this gives
                    // MessageEntity.fromJson the full message.
                    HashMap msgto = new Gson().fromJson(to, HashMap.class);
                    HashMap msgfrom = new Gson().fromJson(App.one().from(), HashMap.class);
                    HashMap msgBody = new Gson().fromJson(prop, HashMap.class);
                    Map msgMap = (Map) stringObjectHashMap.get("data");
                    msgMap.put("to", msgto);
                    msgMap.put("from", msgfrom);
                    msgMap.put("body", msgBody);

                    MessageEntity msgBean = MessageEntity.fromJson(msgMap);
                    // code and type are set again on the entity after parsing, so the saved row
                    // carries these values whatever the response contained.
                    msgBean.code =
                        2002;
                    msgBean.type =
                        0;
                    // ownerId scopes the saved message to the current user. The insert is not
                    // tracked and only logs errors, and handMsg2002 runs without waiting for it.
                    msgBean.ownerId = App.one().currentUser.getPersonUuid();
                    // 保存应答消息
                    LztDB.one()
                        .msgDao()
                        .insertMessage(msgBean)
                        .subscribe(
                            new CompletableObserver() {
                              @Override
                              public void onSubscribe(Disposable d) {}

                              @Override
                              public void onComplete() {}

                              @Override
                              public void onError(Throwable e) {
                                LztLogHelper.iTag(
                                    "NewFriendPresenter",
                                    "insert answerFriends error = " + e.getMessage());
                              }
                            });
                    //  消息处理, 并提交到前台
                    ChatHandleMessageLogic.getInstance().handMsg2002(msgBean);
                    // On accept, a greeting text is sent and must succeed before the person id is
                    // emitted. If that send fails, the error path runs even though the answer was
                    // already posted. A refusal emits the id immediately.
                    if (answer == 1) return ApiProxy.sendTxtMsg(0, personId, "我通过了你的朋友验证请求，现在我们可以开始聊天了")
                            .flatMap(
                                    new Function<Boolean, Publisher<?>>() {
                                      @Override
                                      public Publisher<?> apply(Boolean aBoolean) throws Throwable {
                                        return Flowable.just(personId);
                                      }
                                    });
                    else
                      return Flowable.just(personId);
                  }
                })
            .compose(RxUtil.rxFlowableHelper())
            .subscribe(
                (orl) -> {
                  view.hideLoading();
                  // Maps the answer to the view's applyType: 1 gives 3 and 0 gives 4, and any
                  // other value would leave 1. For example, accept(id) ends in answerShow(id, 3).
                  int applyType=1;
                  if (answer==1) applyType=3;
                  else if (answer==0) applyType=4;
                  view.answerShow(personId,applyType);
                },
                e -> {
                  // Every failure in the chain, including the greeting send, ends here with a
                  // generic message and a log entry under MainPresenter's simple name.
                  view.hideLoading();
                  view.showErrorMsg("网络异常，请稍后重试");
                  LztLogHelper.iTag(
                      MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + e.getMessage(), e);
                });
    addSubscribe(apiChain);
  }
}

/*
 * Backs a chat picker used for forwarding. loadSessions reads the stored talk configs for the
 * current user, joins each one with its latest stored message to find the other party, and shows
 * them sorted. forwardMessage downloads a file, wraps the saved path in a MsgInfo whose code
 * depends on the file suffix, and hands it to view.uri2MsgInfo. sendChatMessage fills the target
 * fields of a MsgInfo and forwards it, optionally zipped with a follow-up text send. The session
 * and download streams are registered with addSubscribe, while the send streams are subscribed
 * directly.
 */
package app.presenter;

import android.text.TextUtils;

import app.util2.AppState;
import app.util2.FileUtil;
import app.util2.LogHelper;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;

import es.dmoral.toasty.Toasty;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

import ui.mvp.ChatPresenter;
import ui.mvp.ChatView;

public class ForwardPresenter extends RxPresenter<ChatView> implements ChatPresenter {
    /**
     * Runs when a forward finishes. With finishActivity set, the view's sendSuccess is called
     * whatever result is, even false.
     */
    private void onForwardDone(MsgInfo msgInfo, boolean finishActivity, Boolean result) throws Throwable {
        // The toast shows only for code 5008. It also needs the request to report true.
        if (msgInfo.code == 5008 && Boolean.TRUE.equals(result)) {
            Toasty.success(AppState.getInstance().context, "分享成功").show();
        }
        if (finishActivity) {
            view.sendSuccess();
        }
    }

    public static void ignoreForwardError(Throwable throwable) throws Throwable {
        // errors are ignored
    }

    /**
     * Same handling as onForwardDone, for the path where result is the AND of the forward and the
     * text send.
     */
    private void onForwardTextDone(MsgInfo msgInfo, boolean finishActivity, Boolean result) throws Throwable {
        if (msgInfo.code == 5008 && Boolean.TRUE.equals(result)) {
            Toasty.success(AppState.getInstance().context, "分享成功").show();
        }
        if (finishActivity) {
            view.sendSuccess();
        }
    }

    public static void ignoreSendError(Throwable throwable) throws Throwable {
        // errors are ignored
    }

    /**
     * Mutates the caller's msgInfo, setting type, recipient and a chat id derived from the current
     * user, the recipient and the type, before anything is sent.
     */
    @Override
    public void sendChatMessage(int type, String uid, MsgInfo msgInfo, String sendText, boolean finishActivity) {
        msgInfo.type = type;
        msgInfo.toUid = uid;
        msgInfo.tlk = AppUtil.getChatID(AppState.getInstance().user.getPersonUuid(), uid, type);
        // TextUtils.isEmpty treats null and "" alike, so both take the forward-only path.
        if (TextUtils.isEmpty(sendText)) {
            ApiProxy.forwardMsg(msgInfo).compose(RxUtil.rxFlowableHelper()).subscribe(
                    result -> onForwardDone(msgInfo, finishActivity, result),
                    ForwardPresenter::ignoreForwardError
            );
        } else {
            // The send sits inside flatMap, so the 200 ms sleep and sendTxtMsg only happen once
            // zipWith subscribes to this second source, after it has subscribed to the forward.
            Flowable<Boolean> sendFlowable = Flowable.just(0).flatMap(new Function<Integer, Publisher<Boolean>>() {
                @Override
                public Publisher<Boolean> apply(Integer integer) throws Throwable {
                    Thread.sleep(200);
                    return ApiProxy.sendTxtMsg(type, uid, sendText);
                }
            });
            ApiProxy.forwardMsg(msgInfo).zipWith(sendFlowable, new BiFunction<Boolean, Boolean, Boolean>() {
                @Override
                public Boolean apply(Boolean aBoolean, Boolean aBoolean2) throws Throwable {
                    // Both must be true. A forward reporting true and a text send reporting false
                    // give false, so no toast appears, though finishActivity still closes the
                    // screen.
                    return aBoolean && aBoolean2;
                }
            }).compose(RxUtil.rxFlowableHelper()).subscribe(
                    result -> onForwardTextDone(msgInfo, finishActivity, result),
                    ForwardPresenter::ignoreSendError
            );
        }
    }

    /**
     * A null list leaves the current display unchanged.
     */
    private void showChatList(List<TlkInfo> chatList) throws Throwable {
        if (chatList != null) {
            ((ChatView)view).showList(chatList);
        }
    }

    /**
     * After logging, the view gets an empty list rather than an error message.
     */
    private void onChatListError(Throwable error) throws Throwable {
        LogHelper.logTrace("msgForward", "chat list error", error.getMessage(), error);
        ((ChatView)view).showList(new ArrayList<TlkInfo>());
    }

    /**
     * Every list emitted by observeTlkConfigs is rebuilt, re-joined and re-sorted from scratch
     * before it reaches showChatList.
     */
    @Override
    public void loadSessions() {
        addSubscribe(LztDB.getInstance().groupInfoDao().observeTlkConfigs(AppState.getInstance().user.getPersonUuid())
                .flatMap(new Function<List<TlkConfig>, Publisher<List<TlkInfo>>>() {
                    @Override
                    public Publisher<List<TlkInfo>> apply(List<TlkConfig> tlks) throws Throwable {
                        // Configs without a name or chat type are skipped before any message
                        // lookup.
                        return Flowable.fromIterable(tlks)
                                .filter(tlkConfig -> !TextUtils.isEmpty(tlkConfig.name) && tlkConfig.chatType != null)
                                .flatMap(new Function<TlkConfig, Publisher<TlkInfo>>() {
                                    @Override
                                    public Publisher<TlkInfo> apply(TlkConfig tlkConfig) throws Throwable {
                                        final TlkInfo ti = new TlkInfo();
                                        ti.name = tlkConfig.name;
                                        ti.pic = new ArrayList<>();
                                        // The picture is wrapped in a one-element list, even when
                                        // tlkConfig.pic is null.
                                        ti.pic.add(tlkConfig.pic);
                                        ti.remark = tlkConfig.remark;
                                        ti.isTop = tlkConfig.isTop;
                                        ti.chatType = tlkConfig.chatType;
                                        ti.tlkId = tlkConfig.tlkId;
                                        // Pairs the row with its latest message. If that lookup
                                        // errors, the substitute MessageEntity from
                                        // findMessageEntity has empty uids, which gives a blank
                                        // targetId, and the filter below drops the row.
                                        return Flowable.just(ti).zipWith(findMessageEntity(tlkConfig.tlkId, tlkConfig.ownerId),
                                                new BiFunction<TlkInfo, MessageEntity, TlkInfo>() {
                                                    @Override
                                                    public TlkInfo apply(TlkInfo tlkInfo, MessageEntity messageEntity) throws Throwable {
                                                        tlkInfo.ts = messageEntity.ts;
                                                        // The other party is the uid that is not the current
                                                        // user. A message addressed to the current user
                                                        // (compared case-insensitively) yields fromUid, any
                                                        // other message yields toUid, and a missing uid
                                                        // yields "".
                                                        tlkInfo.targetId = (TextUtils.isEmpty(messageEntity.toUid) || TextUtils.isEmpty(messageEntity.fromUid))
                                                                ? "" : (messageEntity.toUid.equalsIgnoreCase(AppState.getInstance().user.getPersonUuid())
                                                                ? messageEntity.fromUid : messageEntity.toUid);
                                                        return tlkInfo;
                                                    }
                                                });
                                    }
                                })
                                .filter(tlkInfo -> !TextUtils.isEmpty(tlkInfo.targetId))
                                .sorted((o1, o2) -> {
                                    // pinned sessions first, then newest first
                                    if (o1.isTop && !o2.isTop) {
                                        return -1;
                                    } else if (o2.isTop && !o1.isTop) {
                                        return 1;
                                    }

                                    // For o1.ts 100 and o2.ts 200 the difference is positive, so 1
                                    // places o1 after o2. The explicit sign test yields -1, 0 or 1
                                    // for whatever ts values appear.
                                    return o2.ts - o1.ts > 0 ? 1 : (o2.ts - o1.ts < 0 ? -1 : 0);
                                })
                                .toList().toFlowable();
                    }
                }).compose(RxUtil.rxFlowableHelper()).subscribe(this::showChatList, this::onChatListError));
    }

    /**
     * Reads the latest stored message for a session and owner. An error becomes an empty
     * MessageEntity, so the zip in loadSessions receives an item rather than the error.
     */
    public final Flowable<MessageEntity> findMessageEntity(String tlkId, String ownerId) {
        return LztDB.getInstance().groupInfoDao().findLatestMessage(tlkId, ownerId)
                .onErrorReturnItem(new MessageEntity())
                .toFlowable();
    }

    /**
     * Hides the spinner, shows the error's own message, and passes null to uri2MsgInfo so the view
     * receives no MsgInfo.
     */
    private void onFileDownloadError(Throwable error) throws Throwable {
        view.hideLoading();
        view.showErrorMsg(error.getMessage());
        view.uri2MsgInfo(null);
    }

    /**
     * Downloads url under fileName and emits a MsgInfo with the saved path as localPath and a JSON
     * message carrying the name. When fileName is empty, the name is taken from the url.
     */
    @Override
    public void forwardMessage(String fileName, String url) {
        view.showLoading();
        if (TextUtils.isEmpty(fileName)) {
            fileName = FileUtil.getFileNameFromUrl(url);
        }
        // A final copy is needed because fileName is reassigned above and the anonymous class
        // captures it.
        String finalFileName = fileName;
        // BUFFER keeps every value the download source emits. The chain runs on the io scheduler
        // and delivers on the main thread, where the view calls are made.
        addSubscribe(ApiProxy.downloadFile(url, fileName).toFlowable(BackpressureStrategy.BUFFER)
                .flatMap(new Function<String, Publisher<MsgInfo>>() {
                    @Override
                    public Publisher<MsgInfo> apply(String path) throws Throwable {
                        // An empty saved path is turned into an error, so onFileDownloadError runs
                        // instead of the success consumer.
                        if (TextUtils.isEmpty(path)) {
                            throw new Throwable("文件转储失败");
                        }
                        String lowerPath = path.toLowerCase();
                        MsgInfo msgInfo = new MsgInfo();
                        msgInfo.localPath = path;
                        JsonObject jo = new JsonObject();
                        jo.addProperty("name", finalFileName);
                        msgInfo.message = jo.toString();

                        // Only the suffix of the lower-cased path counts. jpg, jpeg and png get
                        // code 5002, and everything else gets 5003.
                        if (lowerPath.endsWith("jpg") || lowerPath.endsWith("jpeg") || lowerPath.endsWith("png")) {
                            // For example, "/data/a.PNG" lowercases to "/data/a.png" and gets
                            // 5002, while "/data/a.pdf" gets 5003.
                            msgInfo.code = 5002;
                        } else {
                            msgInfo.code = 5003;
                        }

                        return Flowable.just(msgInfo);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo msgInfo) throws Throwable {
                        // The spinner is hidden before the view receives the MsgInfo.
                        view.hideLoading();
                        view.uri2MsgInfo(msgInfo);
                    }
                }, this::onFileDownloadError));
    }
}

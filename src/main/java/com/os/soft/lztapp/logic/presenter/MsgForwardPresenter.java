/*
 * Presenter for forwarding a message to another chat and for turning a picked file or a remote URL
 * into a MsgInfo to send. getChatList reads the current user's chat configs, joins each with its
 * last stored message to find the other party, drops chats with no name, no chat type or no known
 * counterpart, and sorts pinned chats first, then the newest first. forwardMsg fills in the target
 * on the given MsgInfo and sends it, optionally zipped with a text message sent shortly after.
 * uri2MsgInfo and url2MsgInfo both copy the file to a local path on the IO scheduler and classify
 * it by suffix. Their result, or null after an error, reaches the view on the main thread through
 * uri2MsgInfo.
 */
package com.os.soft.lztapp.logic.presenter;

import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.logic.ipv.IMsgForwardPresenter;
import com.os.soft.lztapp.logic.ipv.IMsgForwardView;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.ConvertUtils;
import com.os.soft.lztapp.util.FileUtil;
import com.os.soft.lztapp.util.LztLogHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Publisher;

public class MsgForwardPresenter extends RxPresenter<IMsgForwardView> implements IMsgForwardPresenter {
    @Override
    public void getChatList() {
        // The chat configs come back as a list, and each emitted list is rebuilt into a new sorted
        // TlkInfo list, so a later emission refreshes the whole screen list.
        Disposable disposable = LztDB.one().msgDao().getAllTlkConfig(App.one().currentUser.getPersonUuid())
                .flatMap(new Function<List<TlkConfig>, Publisher<List<TlkInfo>>>() {
                    @Override
                    public Publisher<List<TlkInfo>> apply(List<TlkConfig> tlkConfigs) throws Throwable {
                        return Flowable.fromIterable(tlkConfigs)
                                .filter(new Predicate<TlkConfig>() {
                                    @Override
                                    public boolean test(TlkConfig tlkConfig) throws Throwable {
                                        // Configs with an empty name or a null chatType are
                                        // skipped before any message lookup.
                                        return !TextUtils.isEmpty(tlkConfig.name) && tlkConfig.chatType != null;
                                    }
                                })
                                .flatMap(new Function<TlkConfig, Publisher<TlkInfo>>() {
                                    @Override
                                    public Publisher<TlkInfo> apply(TlkConfig tlkConfig) throws Throwable {
                                        TlkInfo tlk = new TlkInfo();
                                        tlk.name = tlkConfig.name;
                                        // The view model holds pictures as a list, so the single
                                        // pic is wrapped even if it is null.
                                        List<String> pic = new ArrayList<>();
                                        pic.add(tlkConfig.pic);
                                        tlk.pic = pic;
                                        tlk.remark = tlkConfig.remark;
                                        tlk.isTop = tlkConfig.isTop;
                                        tlk.chatType = tlkConfig.chatType;
                                        tlk.tlkId = tlkConfig.tlkId;
                                        // zipWith pairs the TlkInfo with the chat's last message;
                                        // it emits only once that lookup emits, taking ts and the
                                        // counterpart from the message.
                                        return Flowable.just(tlk).zipWith(getLastMsg(tlkConfig.tlkId, tlkConfig.ownerId), new BiFunction<TlkInfo, MessageEntity, TlkInfo>() {
                                            @Override
                                            public TlkInfo apply(TlkInfo tlkInfo, MessageEntity message) throws Throwable {
                                                tlkInfo.ts = message.ts;
                                                if(TextUtils.isEmpty(message.toUid)||TextUtils.isEmpty(message.fromUid)){
                                                    tlkInfo.targetId = "";
                                                }else   {
                                                    // The counterpart is the other side of the last
                                                    // message. If the current user received it, the
                                                    // counterpart is the sender; otherwise it is the
                                                    // recipient. The uid comparison ignores case.
                                                    if(message.toUid.equalsIgnoreCase(App.one().currentUser.getPersonUuid())){
                                                        tlkInfo.targetId = message.fromUid;
                                                    }else{
                                                        tlkInfo.targetId = message.toUid;
                                                    }
                                                }
                                                return tlkInfo;
                                            }
                                        });
                                    }
                                })
                                .filter(new Predicate<TlkInfo>() {
                                    @Override
                                    public boolean test(TlkInfo tlkInfo) throws Throwable {
                                        // Chats whose last message lacks a sender or a recipient
                                        // end up with an empty targetId and are dropped here. This
                                        // includes chats where getLastMsg fell back to an empty
                                        // entity.
                                        return !TextUtils.isEmpty(tlkInfo.targetId);
                                    }
                                })
                                .sorted((t0, t1) -> {//排序
                                    // Pinned chats sort ahead of unpinned ones. Within the same
                                    // pin state, a larger ts comes first: with t0.ts 100 and t1.ts
                                    // 200 the difference is 100, so the result is 1 and t1 is
                                    // placed first.
                                    if (t0.isTop&&!t1.isTop){
                                        return -1;
                                    }
                                    if (t1.isTop&&!t0.isTop) {
                                        return 1;
                                    }
                                    return (t1.ts - t0.ts) > 0 ? 1 : (((t1.ts - t0.ts) < 0) ? -1 : 0);
                                })
                                .toList()
                                .toFlowable();
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(tlkInfos -> {
                    // On an error the view still gets an empty list, so the screen is never left
                    // without a list.
                    if (tlkInfos != null ){
                        view.showList(tlkInfos);
                    }
                },throwable -> {
                    LztLogHelper.printLog("msgForward","chat list error",throwable.getMessage(),throwable);
                    view.showList(new ArrayList<>());
                });
        addSubscribe(disposable);
    }


    /**
     * A failed lookup becomes an empty MessageEntity whose null uids make getChatList filter the
     * chat out, instead of ending the whole chain.
     */
    private Flowable<MessageEntity> getLastMsg(String tid, String ownerId) {
        return LztDB.one().msgDao().getLastTlkSessionMsg2(tid,ownerId)
                .onErrorReturnItem(new MessageEntity())
                .toFlowable();
    }


    @Override
    public void forwardMsg(int type, String toUid, MsgInfo msgInfo, String msg) {
        // The caller's MsgInfo is changed in place, setting its target type, recipient and chat id
        // before it is sent.
        msgInfo.type = type;
        msgInfo.toUid = toUid;
        msgInfo.tlk = AppUtil.getChatID(App.one().currentUser.getPersonUuid(), toUid, type);
        // With no accompanying text, only the forward request is sent, and its result is ignored
        // unless it fails.
        if (TextUtils.isEmpty(msg)){
            // Any error is logged and shown to the user through the view.
            ApiProxy.forwardMsg(msgInfo)
                    .compose(RxUtil.rxFlowableHelper())
                    .subscribe(res -> {
                    },throwable -> {
                        LztLogHelper.printLog("msgForward","forward error",throwable.getMessage(),throwable);
                        view.showErrorMsg(throwable.getMessage());
                    });
        }else{
            // Flowable.just(0).flatMap creates the text request only when it is subscribed to. The
            // 200 ms sleep then runs before that request, so the text follows the forwarded
            // message.
            Flowable<Boolean> sendMsg = Flowable.just(0).flatMap(new Function<Integer, Publisher<Boolean>>() {
                @Override
                public Publisher<Boolean> apply(Integer integer) throws Throwable {
                    Thread.sleep(200);
                    return ApiProxy.sendTxtMsg(type,toUid,msg);
                }
            });

            ApiProxy.forwardMsg(msgInfo)
                    .zipWith(sendMsg, new BiFunction<Boolean, Boolean, Boolean>() {
                        @Override
                        public Boolean apply(Boolean aBoolean, Boolean aBoolean2) throws Throwable {
                            // zip emits only once both requests emit, and gives true only when
                            // both report true. A false outcome or an error is shown below.
                            return aBoolean && aBoolean2;
                        }
                    })
                    .compose(RxUtil.rxFlowableHelper())
                    .subscribe(res -> {
                        // A null or false combined result shows a fixed failure text instead of
                        // the error path.
                        if (!Boolean.TRUE.equals(res)) {
                            view.showErrorMsg("转发失败");
                        }
                    },throwable -> {
                        LztLogHelper.printLog("msgForward","forward error",throwable.getMessage(),throwable);
                        view.showErrorMsg(throwable.getMessage());
                    });
        }

    }

    @Override
    public void uri2MsgInfo(Uri uri) {
        // The loading indicator is shown first; both the success path and the error path below
        // hide it again.
        view.showLoading();
        Flowable.just(uri)
                .flatMap(new Function<Uri, Publisher<MsgInfo>>() {
                    @Override
                    public Publisher<MsgInfo> apply(Uri uri) throws Throwable {
                        // The URI's metadata supplies the display name used for the temporary copy
                        // and the size checked below.
                        HashMap<String,Object> info = FileUtil.getFileInfo(BaseApplication.app,uri);
                        if (info == null){
                            throw new Throwable("文件获取失败");
                        }
                        String fileName = ConvertUtils.toString(info.get(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                        // The limit is 100 × 1024 × 1024 = 104857600 bytes; a larger file fails
                        // before any copy is made.
                        if (ConvertUtils.toInt(info.get(MediaStore.Images.ImageColumns.SIZE)) > 100 * 1024 * 1024){
                            throw new Throwable("上传文件大小不能超过100MB!");
                        }
                        // The content is copied into a temporary file, and the returned path, not
                        // the display name, decides the message code.
                        InputStream is = BaseApplication.app.getContentResolver().openInputStream(uri);
                        String filePath = FileUtil.saveTmpFile(is, fileName);
                        MsgInfo msg = null;
                        if (!TextUtils.isEmpty(filePath)) {
                            String lowerFileName = filePath.toLowerCase();
                            msg = new MsgInfo();
                            msg.localPath = filePath;
                            JsonObject objBody = new JsonObject();
                            // The body is an empty JSON object here, while url2MsgInfo puts the
                            // file name into it.
                            msg.message = objBody.toString();
                            // The type comes from the saved path's suffix. jpg, jpeg or png
                            // becomes 5002 and everything else 5003.
                            if (lowerFileName.endsWith("jpg") || lowerFileName.endsWith("jpeg")
                                    || lowerFileName.endsWith("png")) {
                                msg.code = 5002;
                            } else {
                                msg.code = 5003;
                            }
                        }
                        // An empty saved path leaves msg null, which is turned into the same
                        // failure text as missing metadata.
                        if (msg == null){
                            throw new Throwable("文件获取失败");
                        }
                        return Flowable.just(msg);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo msgInfo) throws Throwable {
                        view.hideLoading();
                        view.uri2MsgInfo(msgInfo);
                    }
                },throwable -> {
                    // After a failure the view gets the error text and a null MsgInfo, so it can
                    // reset its pending state.
                    view.hideLoading();
                    view.showErrorMsg(throwable.getMessage());
                    view.uri2MsgInfo(null);
                });
    }

    @Override
    public void url2MsgInfo(String fileName, String url) {
        view.showLoading();
        // Without a supplied name, the name is taken from the URL and used for both the download
        // and the message body.
        String name = TextUtils.isEmpty(fileName)? FileUtil.getFileName(url):fileName;
        ApiProxy.downloadFile(url, name)
                .toFlowable(BackpressureStrategy.BUFFER)
                .flatMap(new Function<String, Publisher<MsgInfo>>() {
                    @Override
                    public Publisher<MsgInfo> apply(String filePath) throws Throwable {
                        // An empty path from the download is treated as a failure and goes to the
                        // error handler.
                        if (TextUtils.isEmpty(filePath)){
                            throw new Throwable("文件转储失败");
                        }
                        String lowerFileName = filePath.toLowerCase();
                        MsgInfo msg = new MsgInfo();
                        msg.localPath = filePath;
                        JsonObject objBody = new JsonObject();
                        objBody.addProperty("name",name);
                        msg.message = objBody.toString();
                        // The same suffix rule as uri2MsgInfo applies: jpg, jpeg or png gives code
                        // 5002, and any other suffix gives 5003.
                        if (lowerFileName.endsWith("jpg") || lowerFileName.endsWith("jpeg")
                                || lowerFileName.endsWith("png")) {
                            msg.code = 5002;
                        } else {
                            msg.code = 5003;
                        }
                        return Flowable.just(msg);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo msgInfo) throws Throwable {
                        view.hideLoading();
                        view.uri2MsgInfo(msgInfo);
                    }
                },throwable -> {
                    // Errors follow the same path as in uri2MsgInfo: hide loading, show the
                    // message and pass null.
                    view.hideLoading();
                    view.showErrorMsg(throwable.getMessage());
                    view.uri2MsgInfo(null);
                });
    }


}

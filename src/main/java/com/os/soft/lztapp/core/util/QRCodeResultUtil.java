/*
 * Turns scanned QR text into app actions and asks a server to render QR images. handleScanResult
 * takes the decoded text out of the scanner's result Intent and passes it to handleQRCodeResult.
 * That method sends three-part dot-separated codes to the login or group-join flow, chosen by
 * their first part, and '+'-separated codes to the personal-profile flow. Each network flow is an
 * RxJava chain whose Disposable goes into one shared CompositeDisposable, so onDestroy can cancel
 * them together. Results reach the screen through the stored HandleQRCodeResultCallBack or a
 * per-call CreateQRCodeResultCallBack, or through activities started here when the host declines
 * to navigate.
 */
package com.os.soft.lztapp.core.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util2.AppState;
import app.util2.ObjectConverter;
import app.data.db.ChatConfigLogic;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.QRCodeApi;
import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.QRCodeDecryptBean;
import com.os.soft.lztapp.bean.QRCodeGroupJoinBean;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.model.http.exception.ApiException;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.ui.activity.MainActivity;
import com.os.soft.lztapp.ui.activity.PersonDetailActivity;
import com.os.soft.lztapp.ui.activity.QRCodeLoginActivity;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Publisher;

/**
 * @Description： 二维码结果处理
 */
public class QRCodeResultUtil {

    private Context mContext;
    private HandleQRCodeResultCallBack mCallBack;
    /**
     * Created lazily by addSubscribe and emptied with clear() in onDestroy, so the same container
     * can still accept subscriptions added later.
     */
    public CompositeDisposable mCompositeDisposable;
    /**
     * Two QRCodeApi services on different ports: this one serves the login scan, and the next one
     * serves QR generation and decryption for group joins.
     */
    private QRCodeApi qrCodeAuthApi =  HttpUtil.initService("https://203.0.113.1:9009", QRCodeApi.class, true);
    private QRCodeApi qrCodeApi =  HttpUtil.initService("https://203.0.113.1:9010", QRCodeApi.class, true);

    /**
     * Context and callback are kept until onDestroy and are used by every scan-handling path;
     * qrCodeGenerate needs neither.
     */
    public QRCodeResultUtil(@NonNull Context context, @NonNull HandleQRCodeResultCallBack callBack) {
        mContext = context;
        mCallBack = callBack;
    }

    /**
     * Host hooks for scan handling; goPerson and goChat return true when the host has handled
     * navigation itself, otherwise this class starts a default activity.
     */
    public interface HandleQRCodeResultCallBack {
        /**
         * 消息
         */
        void showMessage(String msg);

        /**
         * 开启
         */
        void startLoading();
        /**
         * 结束
         */
        void stopLoading();

        /**
         * 跳转到个人
         */
        boolean goPerson();

        /**
         * 跳转到聊天
         */
        boolean goChat(TlkInfo info);
    }

    /**
     * Given per call to qrCodeGenerate and never stored, so it is not cleared by onDestroy.
     */
    public interface CreateQRCodeResultCallBack {
        void success(Bitmap bitmap);

        /**
         * 消息
         */
        void showMessage(String msg);

        /**
         * 开启
         */
        void startLoading();
        /**
         * 结束
         */
        void stopLoading();
    }

    /**
     * 将当前Disposable添加到CompositeDisposable中
     */
    private void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }



    /**
     * 取消所有的订阅
     */
    private void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * After this call handleScanResult throws ExceptionInInitializerError, because the context and
     * callback are null.
     */
    public void onDestroy() {
        mContext = null;
        mCallBack = null;
        unSubscribe();
    }

    /**
     * 生成二维码
     *
     */
    public void qrCodeGenerate(String bizParam, String content, CreateQRCodeResultCallBack callBack){
        // Posts bizStr and content to the generation service, unwraps the API result to the string
        // to encode, and renders it into a bitmap inside flatMap. ApiException messages are shown
        // as they are, and any other error shows a generic load-failure text.
        callBack.startLoading();
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("bizStr", bizParam);
        paramJson.addProperty("content", content);
        addSubscribe(qrCodeApi.qrCodeGenerate(paramJson)
                .compose(RxUtil.handleAuthApiResult())
                .flatMap(new Function<String, Publisher<Bitmap>>() {
                    @Override
                    public Publisher<Bitmap> apply(String qrCodeContent) throws Throwable {
                        // Fixed size of 400 by 400 pixels, and null is passed as the logo.
                        return Flowable.just(com.xuexiang.xqrcode.XQRCode.createQRCodeWithLogo(qrCodeContent, 400, 400, null));
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Throwable {
                        callBack.stopLoading();
                        callBack.success(bitmap);
                    }
                },throwable -> {
                    callBack.stopLoading();
                    if (throwable instanceof ApiException) {
                        callBack.showMessage(throwable.getMessage());
                    }else{
                        callBack.showMessage("二维码加载失败");
                    }
                }));
    }


    /**
     * Entry point for the scanner's result Intent; a null Intent or one without extras is ignored
     * silently, with no message.
     */
    public void handleScanResult(Intent intent){
        if(mContext == null || mCallBack == null){
            throw new ExceptionInInitializerError("请先初始化工具。");
        }
        if (null == intent) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // Type 1 marks a decoded code. Any other value, including the 0 that getInt returns when
        // the key is missing, shows the invalid-code message.
        int resultType = bundle.getInt("result_type");
        // ----------解析二维码/条码----------
        if (resultType == 1) {
            String scanResult = bundle.getString("result_data");
            handleQRCodeResult(scanResult);
        }else {
            mCallBack.showMessage("无效的二维码");
        }
    }




    /**
     * 解析处理二维码结果
     */
    public void handleQRCodeResult(String qrResult) {
        if (TextUtils.isEmpty(qrResult)) {
            mCallBack.showMessage("无效的二维码");
            return;
        }

        // Example: "A.B.C" splits into three parts, and only A picks the flow, while the whole
        // string is what goes to the server. Any other number of dot parts falls through to a
        // split on '+'.
        String[] args = qrResult.split("\\.");
        if (args.length == 3) {
            String bizQRCode = args[0];
            // The prefix is compared without regard to case.
            if("eHRzc3FybGc=".equalsIgnoreCase(bizQRCode)){
                onQRCodeLogin(qrResult);
            }else if("eHRzc3FyZ2o=".equalsIgnoreCase(bizQRCode)){
                onQRCodeJoinGroup(qrResult);
            }else{
                mCallBack.showMessage("暂不支持该类型的二维码");
            }
        }else{
            // Example: "u1+99999" gives two parts for handleOldQRCode; any parts after the second
            // are ignored.
            args = qrResult.split("\\+");
            if (args.length >= 2) {
                handleOldQRCode(args);
            }else {
                mCallBack.showMessage("暂不支持该类型的二维码");
            }
        }

    }



    /**********************************处理二维码登录********************************************/

    /**
     * 处理二维码登录
     */
    private void onQRCodeLogin(final String qrcode) {
        // Reports the scan to the auth service. The returned map is not read: success alone opens
        // QRCodeLoginActivity with the original code under "qrCode", and a failure shows the
        // ApiException text or a parse-error message.
        mCallBack.startLoading();
        JsonObject paramsJson = new JsonObject();
        paramsJson.addProperty("qrCode", qrcode);
        addSubscribe(qrCodeAuthApi.qrLoginScan(paramsJson)
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleAuthApiResult())
                .subscribe(new Consumer<HashMap>() {

                    @Override
                    public void accept(HashMap stringStringHashMap) throws Throwable {
                        mCallBack.stopLoading();
                        Intent intent = new Intent(mContext, QRCodeLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("qrCode", qrcode);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                },throwable -> {
                    mCallBack.stopLoading();
                    if (throwable instanceof ApiException) {
                        mCallBack.showMessage(throwable.getMessage());
                    }else{
                        mCallBack.showMessage("二维码解析异常");
                    }
                }));
    }




    /**********************************处理二维码加群事件********************************************/

    /**
     * 处理二维码进群
     */
    private void onQRCodeJoinGroup(final String qrcode) {
        // Decrypts the code on the server, reads gid and inviterId from its JSON content, then
        // resolves or joins the group chat and opens it. A failure whose message is "UnEnable"
        // shows a dissolved-group text; every other failure, including decrypt and parse errors,
        // shows an expired-code text.
        mCallBack.startLoading();
        JsonObject paramsJson = new JsonObject();
        paramsJson.addProperty("qrCode", qrcode);
        addSubscribe(qrCodeApi.qrCodeDecrypt(paramsJson)
                .compose(RxUtil.handleAuthApiResult())
                .flatMap(new Function<QRCodeDecryptBean, Publisher<QRCodeGroupJoinBean>>() {

                    @Override
                    public Publisher<QRCodeGroupJoinBean> apply(QRCodeDecryptBean qrCodeInfoBean) throws Throwable {
                        String jsonContentStr = qrCodeInfoBean.getContent();
                        // The content must be a JSON object with string fields inviterId and gid.
                        // If a field is absent, get returns null and getAsString throws, which
                        // ends in the expired-code message.
                        JsonObject jsonObject = JsonParser.parseString(jsonContentStr).getAsJsonObject();
                        String inviterId = jsonObject.get("inviterId").getAsString();
                        String gid = jsonObject.get("gid").getAsString();
                        if(inviterId == null || gid == null){
                            throw new ApiException("二维码解析异常", -1);
                        }
                        QRCodeGroupJoinBean data = new QRCodeGroupJoinBean();
                        data.setGid(gid);
                        data.setInviterId(inviterId);

                        return Flowable.just(data);
                    }
                })
                .flatMap(new Function<QRCodeGroupJoinBean, Publisher<TlkInfo>>() {
                    @Override
                    public Publisher<TlkInfo> apply(QRCodeGroupJoinBean qrCodeGroupJoinBean) throws Throwable {
                        return getTlkInfoByGroupId(qrCodeGroupJoinBean.getGid(), qrCodeGroupJoinBean.getInviterId());
                    }
                })
                .take(1)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(new Consumer<TlkInfo>() {
                    @Override
                    public void accept(TlkInfo tlkInfo) throws Throwable {
                        mCallBack.stopLoading();
                        goChat(tlkInfo);
                    }
                },throwable -> {
                    mCallBack.stopLoading();
                    if("UnEnable".equalsIgnoreCase(throwable.getMessage())){
                        mCallBack.showMessage("群组已解散");
                    }else {
                        mCallBack.showMessage("二维码已失效");
                    }
                }));
    }


    /**
     * Lets the host open the chat first. If it declines, MainActivity is started with action
     * "go_chat_tlkInfo" and the TlkInfo as JSON, and CLEAR_TOP finishes the activities above an
     * existing MainActivity.
     */
    private void goChat(TlkInfo tlkInfo){
        if(!mCallBack.goChat(tlkInfo)){
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("action", "go_chat_tlkInfo");
            intent.putExtra("data", new Gson().toJson(tlkInfo));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        }
    }


    /**
     * 根据群ID获取群聊会话信息，未在群内时先通过二维码加群
     */
    private Flowable<TlkInfo> getTlkInfoByGroupId(String gid, String inviterId) {
        // 检查群状态是否正常
        return ApiProxy.updateGroupInfo(gid).flatMap(new Function<GroupInfo, Publisher<GroupInfo>>() {
            @Override
            public Publisher<GroupInfo> apply(GroupInfo group) throws Throwable {
                // A group whose enable equals 1 fails the chain with "UnEnable", which the
                // subscriber reports as a dissolved group.
                if(group.enable == 1){
                    throw new Throwable("UnEnable");
                }
                return Flowable.just(group);
            }
        }).flatMap(new Function<GroupInfo, Publisher<TlkInfo>>() {
            @Override
            public Publisher<TlkInfo> apply(GroupInfo groupInfo) throws Throwable {
                // 检查是否已在群内
                List<String> members =  ObjectConverter.toList(groupInfo.members);
                // A missing or empty member list is reported the same way as a disabled group.
                if (members == null || members.size() == 0){
                    throw new Throwable("UnEnable");
                }
                // If the current user is already a member, the chat ID is built locally with chat
                // type 1 and no join request is sent.
                if(members.contains(AppState.getInstance().user.getPersonUuid())){
                    // 根据gid生成群聊TlkInfo
                    String shareId = AppUtil.getChatID(AppState.getInstance().user.getPersonUuid(), gid, 1);
                    TlkInfo tlkInfo = new TlkInfo();
                    tlkInfo.tlkId = shareId;
                    tlkInfo.chatType = 1;
                    tlkInfo.targetId = gid;
                    return  Flowable.just(tlkInfo);
                }else{
                    // 通过二维码加群后生成TlkInfo
                   return ApiProxy.joinGroupByQrcode(gid, inviterId).flatMap(new Function<Boolean, Publisher<TlkInfo>>() {
                        @Override
                        public Publisher<TlkInfo> apply(Boolean aBoolean) throws Throwable {
                            // A false join result fails with "Join Failed", which the subscriber
                            // in onQRCodeJoinGroup shows as an expired code.
                            if(!aBoolean){
                                throw new Throwable("Join Failed");
                            }else{
                                // 根据gid生成群聊TlkInfo
                                String shareId = AppUtil.getChatID(AppState.getInstance().user.getPersonUuid(), gid, 1);
                                TlkInfo tlkInfo = new TlkInfo();
                                tlkInfo.tlkId = shareId;
                                tlkInfo.chatType = 1;
                                tlkInfo.targetId = gid;
                                return  Flowable.just(tlkInfo);
                            }
                        }
                    });
                }
            }
        }).flatMap(new Function<TlkInfo, Publisher<TlkInfo>>() {
            @Override
            public Publisher<TlkInfo> apply(TlkInfo tlkInfo) throws Throwable {
                // Any error from the local config lookup is replaced by an empty TlkConfig, so the
                // chain always continues, in that case through the no-config branch.
                return  LztDB.getInstance().groupInfoDao().findTlkConfig(tlkInfo.tlkId, AppState.getInstance().user.getPersonUuid())
                        .toFlowable()//查询flowable
                        .onErrorResumeWith(Flowable.just(new TlkConfig()))
                        .flatMap(new Function<TlkConfig, Publisher<? extends TlkInfo>>() {
                            @Override
                            public Publisher<? extends TlkInfo> apply(TlkConfig tlkConfig) throws Throwable {
                                // 本地已有会话配置时使用其名称和头像
                                if(!TextUtils.isEmpty(tlkConfig.tlkId)
                                        && !TextUtils.isEmpty(tlkConfig.name)){
                                    // The stored name is used, and pic becomes a new list that
                                    // holds the stored picture only when one exists.
                                    tlkInfo.pic = new ArrayList<>();
                                    if(!TextUtils.isEmpty(tlkConfig.pic)){
                                        tlkInfo.pic.add(tlkConfig.pic);
                                    }
                                    tlkInfo.name = tlkConfig.name;
                                    return  Flowable.just(tlkInfo);
                                }
                                // 本地没有会话配置，后台插入系统消息
                                ChatConfigLogic.insertSystemMessage(tlkInfo.targetId, tlkInfo.chatType).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new CompletableObserver() {
                                    @Override
                                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                                    }
                                });
                                // Returns at once without waiting for the system-message insert
                                // started above; that insert's completion and errors are not acted
                                // on.
                                return  Flowable.just(tlkInfo);
                            }
                        });
            }
        });
    }



    /**********************************处理老版本的二维码********************************************/

    /**
     * 处理老版本的二维码
     */
    private void handleOldQRCode(String[] args) {
        // args[0] is used as the person uuid, and args[1] as an expiry time that is compared with
        // System.currentTimeMillis().
        String uuid = args[0];
        String time = args[1];
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(time)) {
            mCallBack.showMessage("暂不支持该类型的二维码");
            return;
        }

        // Stays 0 when the time is not a number, which shows the unsupported text. Example: time
        // 5000 with now at 6000 gives -1000, so the code has expired; a time equal to now still
        // counts as valid.
        int rm = 0; // -1 已过期 1 如果没有过期

        try {
            long nw = System.currentTimeMillis();
            long qt = Long.parseLong(time);
            if (qt - nw < 0) {
                rm = -1;
            } else {
                rm = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (rm == 0) {
            mCallBack.showMessage("暂不支持该类型的二维码");
        } else if (rm == -1) {
            mCallBack.showMessage("二维码过期");
        } else {
            // If the host does not handle it, PersonDetailActivity opens with the uuid as
            // "orgUuId" and "from" set to "qrcode".
            if(!mCallBack.goPerson()){
                Intent intent = new Intent(mContext, PersonDetailActivity.class);
                intent.putExtra("orgUuId", uuid);
                intent.putExtra("from", "qrcode");
                mContext.startActivity(intent);
            }
        }

    }


    /**
     * 获取二维码时间参数
     */
    public String getTime() {
        // Current time in whole seconds as decimal text; for example, 1234567 ms gives "1234".
        return (System.currentTimeMillis() / 1000) + "";
    }

    /**
     * 创建群二维码
     */
    public void createGroupQRCode(String ownerId, String gid, CreateQRCodeResultCallBack callBack){
        // Builds JSON content from gid and the owner as inviterId, the same fields
        // onQRCodeJoinGroup reads after decryption, and generates it under the business string
        // "xtssqrgj".
        QRCodeGroupJoinBean qrCodeGroupJoinBean = new QRCodeGroupJoinBean();
        qrCodeGroupJoinBean.setGid(gid);
        qrCodeGroupJoinBean.setInviterId(ownerId);
        qrCodeGenerate("xtssqrgj", new Gson().toJson(qrCodeGroupJoinBean), callBack);
    }
}

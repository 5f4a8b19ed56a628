/*
 * Maintains a push-message long connection over WebSocket. connect opens a client and blocks on
 * one latch until the open callback fires. It then sends a register request and blocks on a second
 * latch until the server answers with code 200. While no register or unregister reply is pending,
 * each incoming frame is treated as a push: it is acknowledged and its message map is handed to
 * the registered callback. close sends an unregister request, waits for the reply, then tears the
 * socket down through closeWebSocket, which waits on a third latch released in onClose. The
 * latches, the client reference and mIsRequestClosing are shared between the calling thread and
 * the library's callback thread.
 */
package hik.common.hi.core.server.client.msg.protocol;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import d5.LogUtil;

import hik.common.hi.core.function.msg.callback.OnHiWebSocketCallback;
import hik.common.hi.core.function.msg.protocol.IHiMessageWebSocketProtocol;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.hi.core.server.client.main.entity.HiAccount;
import hik.common.hi.core.server.client.main.https.HttpsUtils;
import hik.common.hi.core.server.client.msg.entity.BasePushMessage;
import hik.common.hi.core.server.client.msg.entity.ReceiveMessage;
import hik.common.hi.core.server.client.msg.entity.ResponseMessage;
import hik.common.hi.core.server.client.msg.entity.SendMessage;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

/**
 * @Description : 消息推送组件 长连接协议实现
 */
public class HiMessageWebsocketProtocol implements IHiMessageWebSocketProtocol {
    /********************************* 日志相关 **************************************************/
    private static final String TAG = HiMessageWebsocketProtocol.class.getSimpleName() + "Default";//TAG

    /********************************* 时间相关 **************************************************/
    private static final int WAITING_TIME = 10;//处理WebSocket异步操作，最长等待时间(单位：秒)

    /********************************* 回调相关 **************************************************/
    private OnHiWebSocketCallback mReceiverCallback = null;//监听CMS服务端返回消息的回调

    /********************************* WebSocket客户端相关 ****************************************/
    private Gson mGson = null;//消息的JSON序列化与解析
    /**
     * Built once in the constructor; its socket factory is used only when the transformed URL
     * needs a secure socket.
     */
    private HttpsUtils.SSLParams mSSLParams;//SSL参数 - 用于 WebSocket 的 Https相关
    /**
     * Non-null means a connection is held. connect returns early when it is set, and onError,
     * onClose or closeWebSocket clear it, so its state at the end of connect is also the success result.
     */
    private WebSocketClient mWebSocketClient = null;//发布-订阅方式，WebSocket客户端
    /**
     * Each latch is recreated with count 1 just before the wait it guards; callbacks count down
     * only while the count is above zero, so repeated callbacks do nothing once a latch has been
     * released.
     */
    private CountDownLatch mWebSocketOpenCDL = null;//发布-订阅CDL，WebSocket 连接结果反馈
    /**
     * Besides gating the register and unregister waits, this latch decides how onMessage reads a
     * frame: while its count is above zero, every frame is parsed as a command response rather
     * than a push.
     */
    private CountDownLatch mWebSocketSendCDL = null;//发布-订阅CDL，WebSocket 发送消息结果反馈
    /**
     * Released only in onClose, so closeWebSocket returns as soon as the library reports the
     * close, or after WAITING_TIME seconds.
     */
    private CountDownLatch mWebSocketCloseCDL = null;//发布-订阅CDL，WebSocket连接关闭结果反馈
    /**
     * Set by closeWebSocket and reset to false at the end of every onClose, so only a close this
     * class requested is kept from being reported as a connection failure.
     */
    private volatile boolean mIsRequestClosing = false;//判断即时状态 - 是否为需要主动关闭WebSocket的情况(true：主动断开连接，false: 其他，如网络抖动等情况;使用volatile关键字利于线程间异步)
    /**
     * Reset to 100 on each new connection and post-incremented for every register or unregister
     * request, so the first register on a connection carries 100.
     */
    private int mSeq = 100;//累次计数 - SEQ

    /**
     * 构造方法
     */
    public HiMessageWebsocketProtocol() {
        // The custom adapter is registered for Map<String, Object>, so push payload maps read
        // through ReceiveMessage go through GsonTypeAdapter instead of Gson's default map
        // handling.
        mGson = new GsonBuilder().
                registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                }.getType(), new GsonTypeAdapter()).create();
        mSSLParams = HttpsUtils.getSSLParams();
    }

    /**
     * 安全关闭 WebSocket连接
     * 关闭连接后，等待onClose回调或超时
     */
    private void closeWebSocket() {
        // Must be set before close() is called so that an onClose arriving on the callback thread
        // already sees a requested close and skips connectFailed.
        mIsRequestClosing = true;//标记 主动关闭 状态
        // Created before close() so that even a very fast onClose finds a latch to release.
        mWebSocketCloseCDL = new CountDownLatch(1);//发布-订阅 CDL
        //同步关闭 WebSocket连接
        WebSocketClient webSocketClient = mWebSocketClient;
        // A local copy is used because onError can null the field on the callback thread at any
        // time.
        if (webSocketClient != null) {//为空，当前处于无连接的数据状态
            webSocketClient.close();
            try {
                // On timeout or interruption the field is still cleared below, so a later connect
                // always starts with a fresh client.
                if (!mWebSocketCloseCDL.await(WAITING_TIME, TimeUnit.SECONDS)) {//超时场景
                    LogUtil.info(TAG, "close WebSocket faild time out");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mWebSocketClient = null;
        }
    }

    /**
     * 收到CMS服务端的注册相关消息时，封装一条回应消息
     *
     * @param type    消息类型
     * @param seq     编号
     * @param version 版本号
     * @return ResponseMessage对象
     */
    @NonNull
    private ResponseMessage getResponseMessage(int type, int seq, int version) {

        // The acknowledgement echoes the type, seq and version of the received push and always
        // reports code 200 with "OK", whatever the push contained.
        ResponseMessage responseMessage = new ResponseMessage();
        responseMessage.setType(type);
        responseMessage.setSeq(seq);
        responseMessage.setVersion(version);
        responseMessage.setCode(200);
        responseMessage.setDescribe("OK");

        return responseMessage;
    }

    /**
     * 向CMS服务端发送注册或取消注册消息时，封装一条请求消息
     *
     * @param type                消息类型（1：注册，2：取消注册）
     * @param seq                 编号
     * @param userIndexCode       用户索引号
     * @param componentSets       注册组件
     * @param tokenV1             客户端Token校验信息
     * @param tokenV2             客户端Token校验信息 - V2版本
     * @return SendMessage对象
     */
    @NonNull
    private SendMessage getSendMessage(int type, int seq, String userIndexCode, String[] componentSets, String tokenV1, String tokenV2) {

        SendMessage sendMessage = new SendMessage();
        sendMessage.setType(type);
        sendMessage.setSeq(seq);
        // Version is fixed at 1 here, unlike responses, which echo the version of the message they
        // answer.
        sendMessage.setVersion(1);
        BasePushMessage.Client client = new BasePushMessage.Client();
        client.setUser(userIndexCode);
        client.setWay("websocket");
        client.setComponentSet(componentSets);
        sendMessage.setClient(client);
        // One of the two tokens may be an empty string: callers fetch tokenV2 only when tokenV1 is
        // empty, and leave it as "" otherwise.
        BasePushMessage.Security security = new BasePushMessage.Security(tokenV1, tokenV2);
        sendMessage.setSecurity(security);

        return sendMessage;
    }

    /**
     * 转化URL方案，以适配WebSocket
     */
    private String transformUrl(String url) {

        if (url == null) {
            return null;
        }

        if (url.startsWith("http://")) {
            url = url.replace("http://", "ws://");
        }

        if (url.startsWith("https://")) {
            url = url.replace("https://", "wss://");
        }

        return url;
    }

    /**
     * Blocks the caller for up to WAITING_TIME seconds for the open and again for the register
     * reply, plus any closeWebSocket wait on failure. It returns true right away if a client is
     * already held, without registering again.
     */
    @Override
    public boolean connect(String webSocketUrl) {
        LogUtil.debug(TAG, "enter connect====");

        //step 1 参数校验
        if (TextUtils.isEmpty(webSocketUrl)) {
            LogUtil.debug(TAG, "leave connect====");
            return false;
        }

        if (mWebSocketClient != null) {
            LogUtil.debug(TAG, "leave connect====");
            return true;
        }

        // Sequence numbers restart for every new connection.
        mSeq = 100;//使用默认初始编号
        //step 2 打开 WebSocket 连接，并等待建立结果的回调（收到onOpen回调）
        mWebSocketOpenCDL = new CountDownLatch(1);
        try {
            //step 2.1 处理Url
            String transformUrl = transformUrl(webSocketUrl);//处理Url方案，使其适配WebSocket
            // A malformed URL throws URISyntaxException before any client is created, so the catch
            // below returns false.
            URI uri = new URI(transformUrl);

            //step 2.2 创建WebSocket客户端
            mWebSocketClient = new WebSocketClientImp(uri);
            // A timeout of 0 turns off the library's lost-connection check, so a silent drop is
            // noticed only through onClose or onError.
            mWebSocketClient.setConnectionLostTimeout(0);
            //对 WSS 的支持
            if (transformUrl.startsWith("https") || transformUrl.startsWith("wss")) {
                // createSocket() returns an unconnected SSL socket, which the library then
                // connects to the URI's host.
                mWebSocketClient.setSocket(mSSLParams.sslSocketFactory.createSocket());
            }

            //step 2.3 开始WebSocket异步连接
            mWebSocketClient.connect();
            LogUtil.info(TAG, "start connect");
            // The open latch is also released by onClose and onError, so returning before the
            // timeout does not prove the socket opened; the null check below catches the onError
            // case, where the field has already been cleared.
            if (!mWebSocketOpenCDL.await(WAITING_TIME, TimeUnit.SECONDS)) {//超时场景
                LogUtil.info(TAG, "open faild time out");
                closeWebSocket();
                LogUtil.debug(TAG, "leave connect====");
                return false;
            }
            //step 2.4 检查 WebSocket的连接状态：仅在已连接状态时，下步进行注册；连接失败时，WebSocket对象已在onError回调中置空
            if (mWebSocketClient != null) {

                //step 3 获取鉴权信息
                HiAccount accountInfo = HiCoreServerClient.getInstance().getAccountInfo();
                // Registration needs a logged-in account; without one the freshly opened socket is
                // closed again, so no unregistered connection is left open.
                if (accountInfo == null || !accountInfo.isLogin()) {//accountInfo为null时，表示未登录成功过，则不能建立WebSocket连接
                    LogUtil.info(TAG, "accountInfo is null");
                    closeWebSocket();
                    LogUtil.debug(TAG, "leave connect====");
                    return false;
                }
                //step 4 把注册消息发送给CMS服务端
                mWebSocketSendCDL = new CountDownLatch(1);
                String[] componentSets = HiCoreServerClient.getInstance().getComponentSets();//获取组件Component信息 - 表示注册哪些消息
                // V1 is tried first; the V2 request is made only when V1 comes back empty.
                String token = HiCoreServerClient.getInstance().requestClientToken(false, false);//获取TokenV1
                String tokenV2 = "";
                if (TextUtils.isEmpty(token)) {
                    tokenV2 = HiCoreServerClient.getInstance().requestClientTokenV2();//V1为空时，获取TokenV2作为备用
                    //V1 & V2均为空时，说明获取Token失败
                    if (TextUtils.isEmpty(tokenV2)) {
                        LogUtil.info(TAG, "get client token failed");
                        closeWebSocket();//关闭连接
                        LogUtil.debug(TAG, "leave connect====");
                        return false;
                    }
                }
                SendMessage sendMessage = getSendMessage(1, mSeq++, accountInfo.getUserIndexCode(), componentSets, token, tokenV2);
                ReadyState readyState = mWebSocketClient.getReadyState();
                LogUtil.debug(TAG, "WebSocketClient state:" + readyState);
                // If the socket is no longer OPEN, nothing is sent, and the wait below lasts until
                // onClose or onError releases it or the timeout passes.
                if (readyState == ReadyState.OPEN) {
                    String sendMsg = mGson.toJson(sendMessage);
                    mWebSocketClient.send(sendMsg);
                    LogUtil.info(TAG, "send register");
                }
                //step 4.1 等待CMS服务端返回发送结果
                if (!mWebSocketSendCDL.await(WAITING_TIME, TimeUnit.SECONDS)) {
                    LogUtil.info(TAG, "register faild time out");
                    //超时，也通知客户端连接失败，并停止连接。
                    closeWebSocket();
                    LogUtil.debug(TAG, "leave connect====");
                    return false;
                }
            }
        } catch (InterruptedException | URISyntaxException e) {
            e.printStackTrace();
            if (mWebSocketClient != null) {
                closeWebSocket();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mWebSocketClient = null;
        } catch (NullPointerException e) {
            //连接异步断开时，WebSocket对象可能已被置空
            e.printStackTrace();
        }

        LogUtil.debug(TAG, "leave connect====");
        return mWebSocketClient != null;
    }

    /**
     * Sends an unregister request (type 2) and waits for its reply only when the socket is OPEN;
     * in every path that gets past the first check, the socket is then closed.
     */
    @Override
    public void close() {
        LogUtil.debug(TAG, "enter close=====.");

        if (mWebSocketClient == null) {
            LogUtil.debug(TAG, "mWebSocketClient is null.");
            LogUtil.debug(TAG, "leave close=====.");
            return;
        }

        try {
            //step 1 获取鉴权信息
            HiAccount accountInfo = HiCoreServerClient.getInstance().getAccountInfo();
            // Without a logged-in account there is nothing to unregister with, so the connection
            // is simply closed.
            if (accountInfo == null || !accountInfo.isLogin()) {//accountInfo为null时，表示未登录成功过，则不能建立WebSocket连接
                LogUtil.info(TAG, "accountInfo is null");
                //关闭已有连接
                closeWebSocket();
                LogUtil.debug(TAG, "leave close=====.");
                return;
            }
            //step 2 把取消注册的消息发送给CMS服务端,后关闭连接
            mWebSocketSendCDL = new CountDownLatch(1);
            String[] componentSets = HiCoreServerClient.getInstance().getComponentSets();//获取组件Component信息 - 表示注册哪些消息
            String token = HiCoreServerClient.getInstance().requestClientToken(false, false);//获取TokenV1
            String tokenV2 = "";
            if (TextUtils.isEmpty(token)) {
                tokenV2 = HiCoreServerClient.getInstance().requestClientTokenV2();//V1为空时，获取TokenV2作为备用
                //V1 & V2均为空时，说明获取Token失败
                if (TextUtils.isEmpty(tokenV2)) {
                    LogUtil.info(TAG, "get client token failed");
                    closeWebSocket();//关闭连接
                    LogUtil.debug(TAG, "leave close=====.");
                    return;
                }
            }
            SendMessage sendMessage = getSendMessage(2, mSeq++, accountInfo.getUserIndexCode(), componentSets, token, tokenV2);
            // The same seq counter continues from the register request, so the unregister request
            // carries the next number.
            ReadyState readyState = mWebSocketClient.getReadyState();//检查连接是都正常
            LogUtil.debug(TAG, "WebSocketClient state:" + readyState);
            if (readyState == ReadyState.OPEN) {
                String sendMsg = mGson.toJson(sendMessage);
                mWebSocketClient.send(sendMsg);
                //step 3 等待CMS服务端返回发送结果
                if (!mWebSocketSendCDL.await(WAITING_TIME, TimeUnit.SECONDS)) {
                    LogUtil.info(TAG, "unRegister faild time out");
                }
            }
            //检查连接状态,关闭连接
            if (mWebSocketClient != null) {
                closeWebSocket();
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            //连接异步断开时，WebSocket对象可能已被置空
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "leave close=====.");
    }

    @Override
    public void setHiWebSocketCallback(OnHiWebSocketCallback callback) {
        // Stored without a null check; every use in the callbacks tests for null, so passing null
        // simply stops dispatch and failure reports.
        mReceiverCallback = callback;
    }

    /**
     * 发布-订阅 方式的 WebSocket客户端
     */
    public class WebSocketClientImp extends WebSocketClient {
        public WebSocketClientImp(URI serverUri, Draft draft) {
            super(serverUri, draft);
        }

        /**
         * The constructor connect uses; the other two only pass their arguments to the library.
         */
        public WebSocketClientImp(URI serverUri) {
            super(serverUri);
        }

        public WebSocketClientImp(URI serverUri, Draft draft, Map<String, String> headers, int connectTimeout) {
            super(serverUri, draft, headers, connectTimeout);
        }

        /**
         * Runs on the library's thread and only wakes the waiter in connect; the state check and
         * registration happen back on the calling thread.
         */
        @Override
        public void onOpen(ServerHandshake handshakedata) {
            if (mWebSocketOpenCDL != null && mWebSocketOpenCDL.getCount() > 0) {
                mWebSocketOpenCDL.countDown();
            }
            LogUtil.info(TAG, "Open success");
        }

        @Override
        public void onMessage(String message) {
            LogUtil.info(TAG, "received message = " + message);

            //step 1 是注册过程 收到的响应信息 - 是否为 Code = 200
            if (mWebSocketSendCDL != null && mWebSocketSendCDL.getCount() > 0) {
                //step 1.1 解析注册响应消息
                try {
                    // A reply whose code is not 200 leaves the latch counted, so the waiter runs
                    // to its WAITING_TIME timeout; a parse failure is only logged.
                    Type type = new TypeToken<ResponseMessage>() {
                    }.getType();
                    ResponseMessage msg = mGson.fromJson(message, type);
                    if (msg.getCode() == 200) {
                        LogUtil.info(TAG, "send command success");
                        mWebSocketSendCDL.countDown();
                    }
                } catch (JsonSyntaxException e) {
                    LogUtil.info(TAG, "send command Json parse failed");
                    e.printStackTrace();
                }
            } else {//step 2 是接收推送消息
                //step 2.1 接收原始消息
                try {
                    // Any frame that arrives while no command latch is pending is parsed as a
                    // push, including frames that arrive while nothing is being waited on.
                    Type type = new TypeToken<ReceiveMessage>() {
                    }.getType();
                    ReceiveMessage msg = mGson.fromJson(message, type);
                    LogUtil.info(TAG, "revice message and send response message");
                    // The acknowledgement is sent before the payload is checked, so a push with no
                    // message map is still answered.
                    ResponseMessage responseMessage = getResponseMessage(msg.getType(), msg.getSeq(), msg.getVersion());//封装回应报文
                    String json = mGson.toJson(responseMessage);
                    mWebSocketClient.send(json);//向服务端发送响应消息
                    LogUtil.info(TAG, "send response message success");
                    //step 2.2 获取有效载荷 - Message对象（JSON格式）
                    Map<String, Object> msgArgs = msg.getMessage();
                    // A push without a message map is acknowledged but not dispatched.
                    if (msgArgs == null) {
                        return;
                    }
                    //step 2.3 将有效载荷分发
                    if (mReceiverCallback != null) {
                        LogUtil.info(TAG, "receive message dispatch message");
                        // The callback runs on the library's callback thread, not on the thread
                        // that called connect.
                        mReceiverCallback.receivedMessage(msgArgs);
                    }
                } catch (JsonSyntaxException e) {
                    LogUtil.info(TAG, "receive message Json parse failed");
                }
            }
        }

        /**
         * Releasing all pending latches here lets any waiter in connect, close or closeWebSocket
         * return at once instead of timing out.
         */
        @Override
        public void onClose(int code, String reason, boolean remote) {
            LogUtil.info(TAG, "onClose code = " + code);
            if (mWebSocketClient == this) {
                mWebSocketClient = null;
            }
            //onOpen，onError和onClose 均可以表示 WebSocket 已经停止了，需要退出以进行资源的清理。所以在此处添加CDL。
            if (mWebSocketOpenCDL != null && mWebSocketOpenCDL.getCount() > 0) {
                mWebSocketOpenCDL.countDown();
            }
            if (mWebSocketSendCDL != null && mWebSocketSendCDL.getCount() > 0) {//主要是异常中断时，避免消息发布者长时间等待
                mWebSocketSendCDL.countDown();
            }
            if (mWebSocketCloseCDL != null && mWebSocketCloseCDL.getCount() > 0) {//主动关闭时，关闭WebSocket订阅者处理完毕
                mWebSocketCloseCDL.countDown();
            }
            LogUtil.info(TAG, "onClose mIsRequestClosing = " + mIsRequestClosing);
            //step 1 通过 mIsRequestClosing 判断是否为 主动关闭状态，来断定通讯反馈类型（网络异常类型）
            if (!mIsRequestClosing) {
                if (code != CloseFrame.NORMAL) {//关闭码为 1000 时为正常关闭
                    //非正常关闭 - 通知连接失败
                    if (mReceiverCallback != null) {
                        mReceiverCallback.connectFailed();
                    }
                }
            }
            //step 2 恢复状态
            mIsRequestClosing = false;
        }

        /**
         * The client field is cleared only while an open or send wait is pending, which makes the
         * waiting method return false; an error outside those waits leaves the field and latches
         * untouched.
         */
        @Override
        public void onError(Exception ex) {
            LogUtil.info(TAG, "onError  ex = " + ex);
            if (mWebSocketOpenCDL != null && mWebSocketOpenCDL.getCount() > 0) {//getCount = 0 时，表示CountDown已被调用过
                mWebSocketClient = null;//置空，表示连接失败
                mWebSocketOpenCDL.countDown();
            }
            if (mWebSocketSendCDL != null && mWebSocketSendCDL.getCount() > 0) {
                mWebSocketClient = null;
                mWebSocketSendCDL.countDown();
            }
        }

    }

}

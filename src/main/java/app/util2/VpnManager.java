/*
 * Wraps a VPN security SDK behind a lazily created singleton. init sets the SDK up once in VPN
 * mode with a 60-second auth timeout and attaches an auth result listener and a logout listener.
 * The password, SMS and ticket login methods store the caller's callback in a field, and the
 * shared authResultListener later routes SDK results to the stored callbacks that match the auth
 * type. The ensureLoggedIn variants check the auth status and fall back to ticket login,
 * sendHttpsRequest relays requests through the SDK, and two warning dialogs are cached and shown
 * again rather than rebuilt.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.ui.activity.LoginActivity;
import com.garsadex.sdk.SFMobileSecuritySDK;
import com.garsadex.sdk.SFUemSDK;
import com.garsadex.sdk.base.SFAuthResultListener;
import com.garsadex.sdk.base.SFAuthType;
import com.garsadex.sdk.base.SFBaseMessage;
import com.garsadex.sdk.base.SFCommonHttpsRequestListener;
import com.garsadex.sdk.base.SFLogoutListener;
import com.garsadex.sdk.base.SFLogoutType;
import com.garsadex.sdk.base.SFSDKMode;
import com.garsadex.sdk.base.SFSDKOptions;
import com.garsadex.sdk.base.SFSmsMessage;

import org.json.JSONObject;

import com.blankj.utilcode.util.StringUtils;

public class VpnManager {

    private static final String TAG = "l0";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object.
     */
    private volatile static VpnManager instance = null;
    /**
     * sdk is null until init runs. logout and the start methods use it without a check, so init
     * has to run before them; isLogged treats a null sdk as logged out.
     */
    private SFUemSDK sdk;
    /**
     * These hold the callbacks of the current login attempts, and authResultListener reads them
     * when SDK results arrive.
     */
    private LoginCallback passwordListener;
    private LoginCallback ticketListener;
    private SimpleLoginCallback smsListener;
    private LogoutListener logoutListener;


    private VpnManager() {

    }
    /**
     * The show methods below build these dialogs once and reuse them.
     */
    private MessageDialog overLimitDialog;
    private MessageDialog loadErrorDialog;

    public static VpnManager getInstance(){
        if(instance == null){
            synchronized (VpnManager.class){
                if(instance == null){
                    instance = new VpnManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context){
        // A second call keeps the first SDK setup and only writes a log line.
        if(sdk == null){
            sdk = SFUemSDK.getInstance();
            SFSDKMode sfsdkMode = SFSDKMode.MODE_VPN;
            SFMobileSecuritySDK.getInstance().initSDK(context, sfsdkMode, 10 , null);
            // The auth listener is attached right after initSDK, so results of later logins reach
            // authResultListener.
            sdk.setAuthResultListener(authResultListener);

            JSONObject jsonObject = new JSONObject();
            try {
                // Both timeouts are 60. If building the JSON fails, init returns early and skips
                // the timeout option and the logout listener, and because sdk is already set, a
                // later init call does not retry.
                jsonObject.put("timeOut", 60);
                jsonObject.put("readTimeOut", 60);
            } catch (Exception e) {
                LogHelper.logVerbose(TAG, "make setAuthTimeout json failed!:"+e.toString());
                return;
            }
            SFMobileSecuritySDK.getInstance().setSDKOptions(
                    SFSDKOptions.OPTIONS_KEY_AUTH_TIMEOUT, jsonObject.toString());

            sdk.registerLogoutListener(new SFLogoutListener() {
                @Override
                public void onLogout(SFLogoutType sfLogoutType, SFBaseMessage sfBaseMessage) {

                    // logoutListener is read when the event fires, so a listener set after init
                    // still receives it, and clearing the listener silences the event.
                    if(logoutListener != null){
                        logoutListener.onLogout();
                    }
                }
            });
        }
        else{
            LogHelper.logVerbose("tracer","我没初始化，用上次的");
        }

    }



    /**
     * 检测VPN登录状态，未登录则尝试票证登录。登录成功回调callback的onSuccess；
     * 登录失败或需要二次认证时，在activity的UI线程上回调onFailed
     * @param activity
     * @param callback
     */
    public void ensureLoggedInWithActivity(final Activity activity, final ResultCallback callback) {
        if(isLogged()){
            LogHelper.logVerbose("VpnUtil","checkLoginStatus isLogged");
            if(callback != null){
                callback.onSuccess();
            }
        }
        else{
            LogHelper.logVerbose("VpnUtil","checkLoginStatus not login");
            // startTicketLogin reports before it returns, so onLoginSuccess runs on the caller's
            // thread, while the failure paths are posted to the activity's UI thread.
            startTicketLogin(new LoginCallback() {
                @Override
                public void onLoginFailed(int errorCode, String errorMsg) {
                    LogHelper.logVerbose("VpnUtil","startTicketLogin failed", errorMsg);
                    //回调错误结果
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null){
                                callback.onFailed();
                            }
                        }
                    });

                }

                @Override
                public void onLoginSuccess() {
                    LogHelper.logVerbose("VpnUtil","startTicketLogin success");
                    if(callback != null){
                        callback.onSuccess();
                    }
                }

                @Override
                public void onSecondAuth(String phone) {
                    //需要二次认证
                    LogHelper.logVerbose("VpnUtil","onSecondAuth");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null){
                                callback.onFailed();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 检测VPN登录状态，未登录则尝试票证登录。如果登录成功，回调callback的onSuccess，否则回调onFailed
     * @param callback
     */
    public void ensureLoggedIn(ResultCallback callback){
        if(isLogged()){
            LogHelper.logVerbose("VpnUtil","checkLoginStatus isLogged");
            if(callback != null){
                callback.onSuccess();
            }
        }
        else{
            LogHelper.logVerbose("VpnUtil","checkLoginStatus not login");
            // Every outcome is reported on the thread where startTicketLogin reports, which is the
            // calling thread.
            startTicketLogin(new LoginCallback() {
                @Override
                public void onLoginFailed(int errorCode, String errorMsg) {
                    LogHelper.logVerbose("VpnUtil","startTicketLogin failed");
                    //回调错误结果
                    if(callback != null){
                        callback.onFailed();
                    }
                }

                @Override
                public void onLoginSuccess() {
                    LogHelper.logVerbose("VpnUtil","startTicketLogin success");
                    if(callback != null){
                        callback.onSuccess();
                    }
                }

                @Override
                public void onSecondAuth(String phone) {
                    //需要二次认证
                    LogHelper.logVerbose("VpnUtil","onSecondAuth");
                    if(callback != null){
                        callback.onFailed();
                    }
                }
            });
        }
    }

    /**
     * 发送http请求，
     *
     * @param url        请求的路径
     * @param username   登录用户
     * @param domainName 域名
     * @param data       数据，如是GET请求，为null，多个参数实例 param1=test1&param2=test2&param3=test3
     * @param callback   回调
     */
    public void sendHttpsRequest(final String url, String username, String domainName, String data, final ResultCallback2 callback) {
        // The account is sent as username@domainName; for example, user and example give
        // user@example.
        final String userAccount=username + "@" +domainName;
        SFUemSDK.getInstance().getSFAuth().commonHttpsRequest(url, userAccount, data , new SFCommonHttpsRequestListener() {
            /**
             * 接口请求结果返回事件
             * @param result 请求结果
             */
            @Override
            public void onRequestResult(SFBaseMessage result) {//result mServerInfo里返回的是服务端数据，errCode！=0表示请求异常
                LogHelper.logTrace(TAG,"commonHttpsRequest api",userAccount);
                LogHelper.logTrace(TAG,"commonHttpsRequest",result);

                // Success needs error code 0 and a non-empty server body. Otherwise onFailed gets
                // the code, which is 0 when only the body was empty, along with the SDK's error
                // string, or a fixed server-error message when that string is empty.
                if(result.mErrCode == 0 && result.mServerInfo.length()>0){
                    callback.onSuccess(result.mServerInfo);
                }
                else{
                    String msg = "服务器异常";
                    if(!StringUtils.isEmpty(result.mErrStr)){
                        msg = result.mErrStr;
                    }
                    callback.onFailed(result.mErrCode,msg);
                }
            }
        });
    }

    public boolean isLogged(){
        int authStatus = 0;
        // Any status other than 3 counts as logged out, including a null sdk or a null status.
        if(sdk != null && sdk.getAuthStatus() != null){
            authStatus = sdk.getAuthStatus().intValue();
        }
        //认证状态为3表示已登录
        LogHelper.logVerbose("VpnUtil","authStatus = " + authStatus);
        if(authStatus == 3){
            return true;
        }
        return false;
    }

    public void logout(){
        // The listener is cleared before the SDK logout, so the SDK's logout event reaches no app
        // listener unless one is set again.
        clearLogoutListener();
        sdk.logout();
    }

    public void clearLogoutListener(){
        setLogoutListener(null);
    }

    public void setLogoutListener(LogoutListener listener){
        this.logoutListener = listener;
    }
    private SFAuthResultListener authResultListener = new SFAuthResultListener() {
        @Override
        public void onAuthFailed(SFBaseMessage sfBaseMessage) {
            LogHelper.logTrace("VpnUtil", "onAuthFailed", sfBaseMessage);
            // The error code is converted to an int through its string form, and 0 becomes 1, so
            // failures reported here do not carry 0.
            int errorCode = Integer.parseInt(String.valueOf(sfBaseMessage.mErrCode));
            if (errorCode == 0){
                errorCode = 1;
            }
            // Failures are routed by auth type: a password failure reaches only the password
            // callback and an SMS failure only the SMS callback. The ticket callback is not
            // notified here.
            if(passwordListener != null && SFAuthType.AUTH_TYPE_PASSWORD == sfBaseMessage.currentAuthType){
                passwordListener.onLoginFailed(errorCode,sfBaseMessage.mErrStr);

            }
            if(smsListener != null && SFAuthType.AUTH_TYPE_SMS == sfBaseMessage.currentAuthType){
                smsListener.onLoginFailed(errorCode,sfBaseMessage.mErrStr);
            }
        }


        /*
            上报认证过程中的状态信息
            @para1：当前认证类型
            @para2：认证过程中的相关信息，封装在SFBaseMessage。如短信认证时会返回 手机号
        */
        @Override
        public void onAuthProgress(SFAuthType sfAuthType, SFBaseMessage sfBaseMessage) {
            LogHelper.logTrace("VpnUtil", "onAuthProgress", sfAuthType, "sfBaseMessage", sfBaseMessage);
            // An SMS challenge is passed to the password callback as onSecondAuth with the phone
            // number, or with an empty string when the message is not an SFSmsMessage.
            if(sfAuthType == SFAuthType.AUTH_TYPE_SMS) {
                //短信认证
                String phoneNum = "";
                if(sfBaseMessage instanceof SFSmsMessage) {
                    SFSmsMessage smsMessage = (SFSmsMessage) sfBaseMessage;
                    phoneNum = smsMessage.getPhoneNum();
                }
                if(passwordListener != null){
                    passwordListener.onSecondAuth(phoneNum);
                }

            }
            else{
                //其他认证类型暂不支持，仅记录日志
                LogHelper.logTrace(TAG, "暂不支持此种认证类型", sfAuthType.toString());
            }
        }

        @Override
        public void onAuthSuccess(SFBaseMessage sfBaseMessage) {

            LogHelper.logTrace("VpnUtil", "onAuthSuccess", sfBaseMessage);
            /**
             * 此时才表达登录成功
             * */
            if(passwordListener != null){
                passwordListener.onLoginSuccess();
            }
            if(smsListener != null){
                smsListener.onLoginSuccess();
            }

        }
    };

    /**
     * The dialog is built once. Later calls reuse that dialog and bind their own onClickMessage.
     */
    public MessageDialog showLoadErrorDialog(OnDialogButtonClickListener<MessageDialog> onClickMessage){
        // The first call builds and shows a dialog that cannot be cancelled.
        if(loadErrorDialog == null){
            loadErrorDialog = MessageDialog.show("警告","数据加载异常，请重新加载数据。","确定")
                    .setCancelable(false)
                    .setOkButton(onClickMessage);
        }
        else {
            // Later calls rebind the button and show the dialog only if it is hidden, so repeated
            // calls do not stack dialogs.
            loadErrorDialog.setOkButton(onClickMessage);
            if(!loadErrorDialog.isShow()){
                loadErrorDialog.show();
            }
        }
        return loadErrorDialog;
    }


    /**
     * The application context from the first call is captured and used by every later click.
     */
    public MessageDialog showOverLimitDialog(Context context){
        if(overLimitDialog == null){
            final Context appContext = context.getApplicationContext();
            overLimitDialog = MessageDialog.show("警告","当前账号的VPN同时在线数量已超过上限，请重新登录。","登录")
                    .setCancelable(false)
                    .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                        @Override
                        public boolean onClick(MessageDialog baseDialog, View v) {

                            // The click dismisses the dialog, logs the app out and starts
                            // LoginActivity in a new task that clears the old one. NEW_TASK is
                            // required because the start comes from an application context.
                            baseDialog.dismiss();
                            AppUtil.doLogout();
                            Intent intent = new Intent(appContext, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                            appContext.startActivity(intent);
                            return false;
                        }
                    });
        }
        else if(!overLimitDialog.isShow()){
            overLimitDialog.show();
        }
        return overLimitDialog;
    }

    /**
     * 用用户名密码方式登录VPN
     * @param username
     * @param password
     * @param domainName
     * @param callback
     */
    public void startPasswordLogin(@NonNull String username, @NonNull String password, @NonNull String domainName, @NonNull LoginCallback callback) {

        LogHelper.logTrace("VpnUtil", "startPasswordAuthLogin");
        // The callback is stored before the auth starts, so authResultListener finds it when
        // results arrive.
        this.passwordListener = callback;

        sdk.startPasswordAuth(username,password,domainName);
        // Clearing the SMS callback stops an earlier SMS attempt from receiving this login's
        // success.
        if(smsListener != null){
            smsListener = null;
        }
    }

    /**
     * VPN的短信二次认证：提交短信验证码，结果回调callback
     */
    public void startSmsAuth(@NonNull String smsCode, @NonNull SimpleLoginCallback callback) {
        this.smsListener = callback;
        java.util.Map<String, String> authParams = new java.util.HashMap<>();
        // The code is sent under the svpn_inputsms key for the SMS second factor, and the outcome
        // arrives through authResultListener.
        authParams.put("svpn_inputsms", smsCode);
        sdk.doSecondaryAuth(SFAuthType.AUTH_TYPE_SMS, authParams);
    }

    /**
     * 用票证方式登录VPN
     *
     * @param callback
     */
    public void startTicketLogin(@NonNull LoginCallback callback) {
        this.ticketListener = callback;
        // startAutoTicket returns its result directly, so the callback fires before this method
        // returns, with error code 1 on failure; authResultListener never calls ticketListener.
        if(sdk.startAutoTicket()){
            ticketListener.onLoginSuccess();
        }
        else{
            ticketListener.onLoginFailed(1,"auto ticket failed");
        }
    }

}

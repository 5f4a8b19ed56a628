/*
 * Wraps the SFUemSDK VPN client as a lazily created singleton. init must run first: it starts the
 * SDK in VPN mode, sets auth timeouts, and registers mLoginResultListener and a logout listener;
 * until then mSFManager is null, and login, logout and SMS calls cannot work. Login methods store
 * the caller's listener and start authentication, and the SDK later reports through
 * mLoginResultListener, which routes results by auth type. An SMS step is signalled through the
 * password listener's onSecondAuth and answered with doSmsSecondAuth; its result goes to the
 * second-auth listener. Two warning dialogs are cached and reused.
 */
package com.os.soft.lztapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.ui.activity.LoginActivity;
import com.garsadex.sdk.SFMobileSecuritySDK;
import com.garsadex.sdk.SFUemSDK;
import com.garsadex.sdk.base.SFAuthResultListener;
import com.garsadex.sdk.base.SFAuthType;
import com.garsadex.sdk.base.SFBaseMessage;
import com.garsadex.sdk.base.SFLogoutListener;
import com.garsadex.sdk.base.SFLogoutType;
import com.garsadex.sdk.base.SFRegetSmsListener;
import com.garsadex.sdk.base.SFSDKMode;
import com.garsadex.sdk.base.SFSDKOptions;
import com.garsadex.sdk.base.SFSmsMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 深信服VPN操作的工具类
 */
public class VpnUtil {

    private static final String LOG_TAG = VpnUtil.class.getSimpleName();

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile VpnUtil mInstance;

    private SFUemSDK mSFManager;
    private MessageDialog mReLoadAppDataDialog;
    private MessageDialog mDisconnectDialog;

    //Vpn登出的监听
    private VpnLogoutListener mVpnLogoutListener;

    //密码认证登录的监听
    private VpnLoginListener mVpnPasswordAuthLoginListener;

    //ticket自动登录的监听
    private VpnLoginListener mVpnTicketAuthLoginListener;
    //vpn二次验证结果监听
    private VpnSecondAuthResultListener mVpnSecondAuthResultListener;

    /**
     * Checks once without the lock and again inside it, so concurrent first callers still create
     * only one instance.
     */
    public static VpnUtil getInstance() {
        if (mInstance == null) {
            synchronized (VpnUtil.class) {
                if (mInstance == null) {
                    mInstance = new VpnUtil();
                }
            }
        }
        return mInstance;
    }

    //进行vpnSDK的初始化
    public void init(Context application) {

        // Setup runs once per instance; repeat calls only log and keep the existing manager and
        // listeners.
        if (null == mSFManager) {
            mSFManager = SFUemSDK.getInstance();
            int sdkOption = 8;
            sdkOption |= 2;

            SFSDKMode sdkMode = SFSDKMode.MODE_VPN;
            SFMobileSecuritySDK.getInstance().initSDK(application, sdkMode, sdkOption, null);
            // mLoginResultListener is a field initialized at construction, so it is already set
            // here.
            mSFManager.setAuthResultListener(mLoginResultListener);//添加登录监听.
            //设置认证的超时时间
            JSONObject authTimeoutConfig = new JSONObject();
            try {
                // Both values go to the SDK together as one JSON string under
                // OPTIONS_KEY_AUTH_TIMEOUT.
                authTimeoutConfig.put("timeOut", 60);
                authTimeoutConfig.put("readTimeOut", 60);
            } catch (Exception ex) {
                LztLogHelper.iTag(LOG_TAG, "make setAuthTimeout json failed!:" + ex.toString());
                return;
            }

            SFMobileSecuritySDK.getInstance().setSDKOptions(SFSDKOptions.OPTIONS_KEY_AUTH_TIMEOUT, authTimeoutConfig.toString());
            //注册登出监听
            mSFManager.registerLogoutListener(new SFLogoutListener() {
                @Override
                public void onLogout(SFLogoutType sfLogoutType, SFBaseMessage sfBaseMessage) {
                    if (mVpnLogoutListener != null) {
                        mVpnLogoutListener.onLogout();
                    }
                }
            });
        } else {
            LztLogHelper.iTag("marsor", "我没初始化，用上次的");
        }
    }

    /**
     * 判断是否登录上vpn
     *
     */
    public boolean isLogged() {
        // A null manager or a null status counts as 0, so this returns false before init.
        int authStatus = 0;
        if (mSFManager != null) {
            if (mSFManager.getAuthStatus() != null)
                authStatus = mSFManager.getAuthStatus().intValue();
        }
        LztLogHelper.iTag("VpnUtil", "authStatus = " + authStatus);
        // True only when the SDK status equals 3; isLogout tests 5 instead, and any other value
        // makes both false.
        return authStatus == 3;
    }

    public boolean isLogout() {
        int authStatus = 0;
        if (mSFManager != null && mSFManager.getAuthStatus() != null) {
            authStatus = mSFManager.getAuthStatus().intValue();
        }
        LztLogHelper.iTag("VpnUtil", "AuthStatus = " + authStatus);
        return authStatus == 5;
    }

    //使用自动ticket登录vpn
    public void startTicketLogin(VpnLoginListener loginListener) {

        // startAutoTicket returns its outcome directly, so this listener runs on the caller's
        // thread before the method returns; failure always carries code 1. mLoginResultListener
        // does not notify this listener.
        mVpnTicketAuthLoginListener = loginListener;
        if (mSFManager.startAutoTicket()) {
            mVpnTicketAuthLoginListener.onLoginSuccess();
        } else {
            mVpnTicketAuthLoginListener.onLoginFailed(1, "auto ticket failed");
        }

    }

    //使用密码登录vpn
    public void startPasswordAuthLogin(final String vpnAddress, final String userName, final String userPassword, VpnLoginListener loginListener) {
        // The result arrives later through mLoginResultListener; the stored listener stays in
        // place afterwards until the next call replaces it.
        LztLogHelper.printLog("VpnUtil", "startPasswordAuthLogin");
        mVpnPasswordAuthLoginListener = loginListener;
        mSFManager.startPasswordAuth(vpnAddress, userName, userPassword);
        // Drops any second-auth listener from an earlier attempt so it does not receive this
        // attempt's results; a new one must be set after this call.
        if (mVpnSecondAuthResultListener != null) {
            mVpnSecondAuthResultListener = null;
        }
    }

    //完成了所有需要登出VPN的动作之后，调用此函数
    public void logout() {
        // Clearing the listener first keeps the SDK logout callback triggered by this call from
        // reaching the app's logout listener.
        removeLogoutListener();
        mSFManager.logout();
    }

    public void checkLoginStatus(Activity activity) {
        checkLoginStatus(activity, null);
    }

    /**
     * When already logged in, callback.onSuccess runs on the calling thread; otherwise a ticket
     * login is tried. callback may be null.
     */
    public void checkLoginStatus(Activity activity, CheckVpnStatusCallback callback) {
        if (isLogged()) {
            LztLogHelper.iTag("VpnUtil", "checkLoginStatus isLogged");
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            LztLogHelper.iTag("VpnUtil", "checkLoginStatus not login");
            // Success is delivered on the calling thread, while failure and the SMS step are
            // posted to the activity's UI thread; the SMS step is reported as a failure.
            startTicketLogin(new VpnLoginListener() {
                @Override
                public void onLoginSuccess() {
                    LztLogHelper.iTag("VpnUtil", "startTicketLogin success");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onLoginFailed(int code, String message) {
                    LztLogHelper.iTag("VpnUtil", "startTicketLogin failed");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    });
                }

                @Override
                public void onSecondAuth(String phoneNum) {
                    LztLogHelper.iTag("VpnUtil", "onSecondAuth");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * The dialog and its OK handler are built once, so the first call's context is kept and later
     * contexts are ignored; later calls only show it again if it is hidden. OK logs the app out
     * and opens LoginActivity with NEW_TASK and CLEAR_TASK, replacing the back stack.
     */
    public MessageDialog showVpnLogoutDialog(Context context) {
        if (mDisconnectDialog == null) {
            mDisconnectDialog = MessageDialog.show(
                            "警告",
                            "当前账号的VPN同时在线数量已超过上限，请重新登录。",
                            "登录")
                    .setCancelable(false)
                    .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                        @Override
                        public boolean onClick(MessageDialog baseDialog, View v) {
                            baseDialog.dismiss();
                            AppUtil.doLogout();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                            return false;
                        }
                    });
        } else if (!mDisconnectDialog.isShow()) {
            mDisconnectDialog.show();
        }

        return mDisconnectDialog;

    }

    /**
     * Cached like the logout dialog: only the first call's listener is attached, and later
     * listeners are ignored.
     */
    public MessageDialog showAppResetDialog(OnDialogButtonClickListener<MessageDialog> okButtonClickListener) {
        if (mReLoadAppDataDialog == null) {
            mReLoadAppDataDialog = MessageDialog.show("警告",
                            "数据加载异常，请重新加载数据。",
                            "确定")
                    .setCancelable(false)
                    .setOkButtonClickListener(okButtonClickListener);
        } else if (!mReLoadAppDataDialog.isShow()) {
            mReLoadAppDataDialog.show();
        }

        return mReLoadAppDataDialog;

    }

    //如果还有其它的界面依赖于注册的监听，则不调用此函数，等到所有重要的请求都被移除之后
    //才统一call removeLogoutListener();
    public void setLogoutListener(VpnLogoutListener listener) {
        // Single slot: setting replaces any earlier listener, and null stops forwarding.
        mVpnLogoutListener = listener;
    }

    public void removeLogoutListener() {
        setLogoutListener(null);
    }

    /**
     * Each callback reads the listener fields at the moment it fires, so only the listeners set at
     * that time are notified.
     */
    private SFAuthResultListener mLoginResultListener = new SFAuthResultListener() {
        @Override
        public void onAuthSuccess(SFBaseMessage sfMessage) {
            // Notifies both the password and the second-auth listener if they are set; this
            // callback does not tell the two steps apart.
            LztLogHelper.printLog("VpnUtil", "onAuthSuccess", sfMessage);
            //登录成功回调
            if (mVpnPasswordAuthLoginListener != null) {
                mVpnPasswordAuthLoginListener.onLoginSuccess();
            }
            if (mVpnSecondAuthResultListener != null) {
                mVpnSecondAuthResultListener.onLoginSuccess();
            }
        }

        @Override
        public void onAuthFailed(SFBaseMessage sfMessage) {
            //登录失败回调，根据sfMessage.mErrCode,sfMessage.currentAuthType的不同进行不同处理。如下所示

            LztLogHelper.printLog("VpnUtil", "onAuthFailed", sfMessage);
            // mErrCode goes through String.valueOf and parseInt, so it must print as a plain
            // integer; 0 is turned into 1 so callers always receive a nonzero failure code.
            int code = Integer.parseInt(String.valueOf(sfMessage.mErrCode));
            if (code == 0) {
                code = 1;
            }
            // Failures are routed by currentAuthType: the password step goes to the password
            // listener and the SMS step to the second-auth listener; other types reach neither.
            if (null != mVpnPasswordAuthLoginListener
                    && SFAuthType.AUTH_TYPE_PASSWORD == sfMessage.currentAuthType) {
                mVpnPasswordAuthLoginListener.onLoginFailed(code, sfMessage.mErrStr);
            }
            if (null != mVpnSecondAuthResultListener
                    && SFAuthType.AUTH_TYPE_SMS == sfMessage.currentAuthType) {
                mVpnSecondAuthResultListener.onLoginFailed(code, sfMessage.mErrStr);
            }

        }

        @Override
        public void onAuthProgress(SFAuthType sfAuthType, SFBaseMessage sfBaseMessage) {

            LztLogHelper.printLog("VpnUtil", "onAuthProgress", sfAuthType, "sfBaseMessage", sfBaseMessage);
            //认证过程中回调，不同的sfType有不同的参数，需要弹出相关输入界面的在这里实现
            //密码验证的sfType为SFAuthType.AUTH_TYPE_PASSWORD，其它以此类推
            if (sfAuthType == SFAuthType.AUTH_TYPE_SMS) {
                String phoneNum = "";
                if (sfBaseMessage instanceof SFSmsMessage) {
                    SFSmsMessage sfSmsMessage = ((SFSmsMessage) sfBaseMessage);
                    phoneNum = sfSmsMessage.getPhoneNum();
                }
                if (mVpnPasswordAuthLoginListener != null) {
                    mVpnPasswordAuthLoginListener.onSecondAuth(phoneNum);
                }
            } else {
                LztLogHelper.printLog(LOG_TAG, "暂不支持此种认证类型", sfAuthType.toString());
            }

        }

    };

    /**
     * vpn二次短信验证
     */
    public void doSmsSecondAuth(String smsCode) {
        // The outcome arrives as an SMS-type success or failure in mLoginResultListener, so the
        // second-auth listener should be set before calling this. This method calls
        // SFUemSDK.getInstance() directly rather than using mSFManager.
        LztLogHelper.printLog("VpnUtil", "doSmsSecondAuth");
        Map<String, String> authParams = new HashMap<>();
        authParams.put("svpn_inputsms", smsCode);
        SFUemSDK.getInstance().doSecondaryAuth(SFAuthType.AUTH_TYPE_SMS, authParams);
    }

    /**
     * 重新获取短信验证码
     */
    public void regetSmsCode(SFRegetSmsListener listener) {
        LztLogHelper.printLog("VpnUtil", "regetSmsCode");
        // Dereferences mSFManager, so init must have run first.
        mSFManager.getSFAuth().regetSmsCode(listener);
    }

    public void setVpnSecondAuthResultListener(VpnSecondAuthResultListener vpnSecondAuthResultListener) {
        mVpnSecondAuthResultListener = vpnSecondAuthResultListener;
    }
    /**
     * True from setVpnSecondAuthResultListener until startPasswordAuthLogin clears it or null is
     * set.
     */
    public boolean isWatchingSecondAuth(){
        return mVpnSecondAuthResultListener!=null;
    }
}

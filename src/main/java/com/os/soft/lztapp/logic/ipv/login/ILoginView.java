package com.os.soft.lztapp.logic.ipv.login;

import com.os.soft.lztapp.bean.AppVersionBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.HashMap;

/**
 * Callbacks driven by the login presenter. Success and failure come through one method with an
 * isSuc flag and a message, so implementations must branch on the flag.
 */
public interface ILoginView extends IBaseView {

    /**
     * 获取秘钥
     *
     * @param keyId 秘钥id
     */
    void syncKey(Integer keyId);

    /**
     * 登录结果
     *
     * @param isSuc 是否成功
     * @param msg   消息
     */
    void onLoginRet(boolean isSuc, String msg);

    /**
     * 初始化数据
     *
     * @param isSuc 是否成功
     * @param msg   消息
     */
    void onCheckRet(boolean isSuc, String msg);

    /**
     * 当前用户信息
     *
     * @param userInfo 信息
     */
    void onCheckUser(HashMap userInfo, String message);

    /**
     * 登出回调
     */
    void onLogout();

    /**
     * 展示更新对话框
     *
     * @param appVersionBean 版本信息
     */
    void showUpdateDialog(AppVersionBean appVersionBean);

    /**
     * 强制更新对话框
     *
     * @param appVersionBean 版本信息
     */
    void showForceDialog(AppVersionBean appVersionBean);

    /**
     * 检查更新结束
     */
    void checkVersionFinish();
}

/*
 * Declares the login-screen presenter contract, bound to ILoginView through RxPresenter.
 * Subclasses supply login, key sync, version, input and device-binding checks, while logOut is an
 * empty default that subclasses may override.
 */
package com.os.soft.lztapp.logic.ipv.login;

import com.os.soft.lztapp.core.presenter.RxPresenter;

public abstract class AbsLoginPresenter extends RxPresenter<ILoginView> {

    /**
     * 登录
     */
    public abstract void doLogin(String name, String password);

    /**
     * 初始化软终端同步key
     */
    public abstract void syncKeyInitial();

    /**
     * 检查版本
     */
    public abstract void checkVersion();

    /**
     * 检查版本、用户信息等
     */
    public abstract void checkInput(String name, String password);

    /**
     * 检查绑定设备
     */
    public abstract void checkBindDevice(String name, String password, String deviceId);

    /**
     * 退出登录
     */
    public void logOut() {

    }
}

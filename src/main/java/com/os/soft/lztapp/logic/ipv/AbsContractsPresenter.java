/*
 * Abstract contacts presenter bound to IContractsView through RxPresenter. Subclasses implement
 * the list-loading operations and push their results to that view.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.core.presenter.RxPresenter;

/**
 * Presenter抽象基类
 */
public abstract class AbsContractsPresenter extends RxPresenter<IContractsView> {

    public abstract void getNormalFriendList();

    public abstract void getMyFriendList();

    public abstract void getOrgList();
    public abstract void myFriendsMember();
}

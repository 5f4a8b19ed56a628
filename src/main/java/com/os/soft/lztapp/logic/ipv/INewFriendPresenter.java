/*
 * Presenter contract for INewFriendView that loads pending friend requests and accepts or refuses
 * one by user id.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

public interface INewFriendPresenter extends IBasePresenter<INewFriendView> {

    void getMyNewFriendList();

    //  同意好友请求
    void accept(String userId);

    // 拒绝或者好友删除
    void refuse(String userId);
}

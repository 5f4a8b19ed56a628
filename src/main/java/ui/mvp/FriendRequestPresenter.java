/*
 * Loads pending friend requests and accepts or rejects one by user id.
 */
package ui.mvp;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

public interface FriendRequestPresenter extends IBasePresenter<FriendRequestView> {
    void loadNewFriends();

    void accept(String userId);

    void rejectFriend(String userId);
}

/*
 * Abstract presenter for message search bound to SearchView: keyword search, a per-session
 * unread-only toggle, and locating a chosen result.
 */
package app.chat;

import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.core.presenter.RxPresenter;

public abstract class SearchPresenter extends RxPresenter<SearchView> {
    public abstract void searchMessages(String keyword);
    public abstract void setSearchOnlyUnread(String sessionId, boolean onlyUnread);
    public abstract void locateSearchResult(int chatType, String sessionId, MsgInfo msg, String searchUser);
}

/*
 * Per-message actions by id: recall or delete within a session, or mark read.
 */
package ui.mvp;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

public interface MessageListPresenter extends IBasePresenter<MessageListView>{
    void recallMessage(String id, String tlkId);

    void markRead(String id, int type);

    void deleteMessage(String id, String tlkId);
}

/*
 * Presenter for ChatView that loads sessions and sends or forwards chat messages by id.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.core.presenter.IBasePresenter;

public interface ChatPresenter extends IBasePresenter<ChatView> {

    void loadSessions();
    void forwardMessage(String id, String to);
    void sendChatMessage(int flag, String tlkId, MsgInfo msg, String forwardId, boolean isRef);
}

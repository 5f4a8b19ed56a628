/*
 * Abstract presenter for the conversation list bound to ConversationView; subclasses load,
 * refresh, update, remove and clear conversations.
 */
package app.chat;

import com.os.soft.lztapp.core.presenter.RxPresenter;

public abstract class ConversationPresenter extends RxPresenter<ConversationView> {
    public abstract void updateConversation(String sessionId, String strMessage, boolean bShow);
    public abstract void loadConversations(boolean isEnd);
    public abstract void refreshList();
    public abstract void clearAllConversations();
    public abstract void removeConversation(String id);
}

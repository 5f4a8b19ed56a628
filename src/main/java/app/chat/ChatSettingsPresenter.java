package app.chat;

import com.os.soft.lztapp.core.presenter.RxPresenter;

public abstract class ChatSettingsPresenter extends RxPresenter<ChatSettingsView> {
    public abstract void loadSettings(String sid);
    public abstract void saveSettings(String sid, String key, String value);
    public abstract void setTopConversation(String key, String sid, boolean top);
    /**
     * disturb is a boxed Boolean, unlike setTopConversation, so null can be passed.
     */
    public abstract void setDisturb(String sid, String key, Boolean disturb);

}

package app.chat;

import com.os.soft.lztapp.core.presenter.RxPresenter;

public abstract class ChatSettingsPresenter extends RxPresenter<ChatSettingsView> {
    public abstract void loadSettings(String sid);
    public abstract void saveSettings(String sid, String key, String value);
    public abstract void setDisturb(String key, String sid, boolean disturb);
    /**
     * top is a boxed Boolean, unlike setDisturb, so null can be passed.
     */
    public abstract void setTopConversation(String sid, String key, Boolean top);

}

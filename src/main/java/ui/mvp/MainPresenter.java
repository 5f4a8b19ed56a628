/*
 * Abstract main-screen presenter built on RxPresenter for MainView, covering socket connection,
 * user info, meetings, incoming messages and catch-up since a read time, QR content, sound and
 * logout.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.core.presenter.RxPresenter;

public abstract class MainPresenter extends RxPresenter<MainView> {

    public abstract void connectSocket();

    public abstract void disconnectSocket();

    public abstract void loadUserInfo();

    public abstract void startNemo();

    public abstract void checkMeetingState();

    public abstract void handleNewMessage(MessageEntity messageEntity);

    public abstract void syncMessagesSince(long lastReadTime);

    public abstract void handleQrCode(String qrContent);

    public abstract void playNotificationSound();

    public abstract void logout();

}

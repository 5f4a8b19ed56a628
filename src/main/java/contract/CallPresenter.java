package contract;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

/**
 * Call and meeting signalling of the call screens: the IM meeting messages and the call engine's
 * events.
 */
public interface CallPresenter extends IBasePresenter<CallView> {
    void start();

    void cancelMeeting(String toUid, String meetingId, int type);

    void closeMeeting(String toUid, String meetingId, int type);

    void replyMeeting(String toUid, String meetingId, int type, int replyType);
}

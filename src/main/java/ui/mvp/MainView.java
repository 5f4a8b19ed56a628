/*
 * Main-screen callbacks for MainPresenter: socket connection state and being kicked, new messages
 * and unread counts, meeting calls, joins, replies, cancellations and invitations, data-load
 * completion, QR trust, menu updates, task info and user refresh.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.DyTaskBean;
import com.os.soft.lztapp.bean.MeetingListBean;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface MainView extends IBaseView{
    void onSocketConnected();
    void onSocketReconnected();
    void onSocketDisconnected();
    void onKicked();
    void onNewMsg(MessageEntity messageEntity);
    /**
     * Unread messages and unread events arrive together as two separate counts.
     */
    void updateUnReadCount(int unReadCount, int unReadEvent);
    void cacheMeeting(List<MeetingListBean> result);
    void initNemo();
    void goChat(final TlkInfo tlk);
    void onMeetingCancel(String roomNo);
    void onMeetingOff(String roomNo);
    /**
     * Same parameter list as onMeetingJoin: member ids, an int tmpId, a type, a room number and a
     * display name.
     */
    void onMeetingCallMe(List<String> mems, int tmpId, int type, String roomNo, String trueName);
    void onMeetingJoin(List<String> mems, int tmpId, int type, String roomNo, String trueName);
    void onMeetingReply(String roomId, String from, int type);
    void videoMeetingInvite(String cmd, String aliasName, final String roomId, String from, boolean shareType, String aliasCode, String data);
    void playSound();
    void onDataLoadFinish(String initFinish);
    void qrTrustStart(String result);
    void updateMenu(String newMenu);

    void dyTaskInfo(DyTaskBean dyTaskBean);
    void updateUser(UserBean userBean);

}

/*
 * Callbacks a chat screen implements for ChatPresenter. They cover the first message list, older
 * pages via loadMore, incoming messages, recalls with an isMine flag, sending progress, clearing a
 * notification, and navigation to a task or meeting screen.
 */
package app.chat;

import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface ChatView extends IBaseView {
    void onChatMsgLoad(List<MsgInfo>lst);
    void showPerson(UserBean user);
    void showGroup(GroupInfo group);
    void loadMore(List<MsgInfo> lst);
    void receiveMessage(List<MsgInfo> lst);
    void receiveRollBackMsg(String msgId);
    void rollBackMsgFinish(String msgId,boolean isMine);
    void sendingMessage(String msgId);
    void clearNotification(int code);
    void goToDoTask(String taskId);
    void gotoMeetingAvtivity(List<UserBean> person, int callType, int chatType, String groupName,String targetId);
}

/*
 * Abstract presenter for a chat screen, bound to ChatView through RxPresenter. It declares the
 * operations a concrete subclass must supply: sending text, files, media, location, cards, emoji,
 * links and rich messages; loading history and older pages; forwarding, deleting, recalling and
 * resending messages; marking read; saving drafts; and cancelling uploads.
 */
package app.chat;

import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.TextMessageBean;
import com.os.soft.lztapp.core.presenter.RxPresenter;

import java.util.List;

public abstract class ChatPresenter extends RxPresenter<ChatView> {
    /**
     * 发送文本消息
     */
    public abstract void sendTextMessage(String message);
    public abstract void loadHistory(String sid);
    public abstract void forwardMessage(String sessionId,String targetType);
    public abstract void deleteMessage(String sessionId);
    public abstract void recallMessage(String sessionId);
    public abstract void markRead(String sessionId);
    public abstract void saveDraft(String sessionId, String draft);
    /**
     * Pages older messages by a timestamp instead of by count or offset.
     */
    public abstract void loadMessagesBefore(String sessionId, long msgTime);
    /**
     * Batch forwarding takes an int target type, unlike forwardMessage, which takes it as a
     * String.
     */
    public abstract void forwardMessages(List<String> msgIds, int targetType, String targetId, int chatType);
    public abstract void sendFile(String filePath);
    public abstract void resendMessage(MsgInfo msg);
    public abstract void sendLocation(int chatType, String sid, String strMess);
    public abstract void sendCard(int chatType, String sid, String strMess);
    public abstract void sendEmoji(int chatType, String sid, String strMess);
    public abstract void sendLink(int chatType, String sid, String strMess);
    public abstract void sendVideo(int chatType, String sid, String videoPath);
    /**
     * Unlike the other media senders, audio also carries a duration.
     */
    public abstract void sendAudio(int chatType, String sid, String audioPath, int duration);
    public abstract void sendTextMessageBean(int type, String sid, TextMessageBean message);
    public abstract void sendRichMessage(int chatType, String sid, String typeName, long linkId, String text);
    public abstract void cancelUpload(String msgId);
}

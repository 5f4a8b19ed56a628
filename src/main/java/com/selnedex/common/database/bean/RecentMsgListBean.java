/*
 * Holds one row of the recent-conversation list, pairing the latest message's data (id, sender,
 * type, content, file details, send and withdraw state) with the conversation's target, member
 * info, avatar and display name. Every field is private and reached only through its getter and
 * setter, which is how Room fills the object from query columns. No method checks or derives
 * anything, so values pass straight through as given.
 */
package com.selnedex.common.database.bean;

import androidx.room.TypeConverters;

import com.selnedex.common.business.message.db.MessageSendStatus;
import com.selnedex.common.business.message.db.TypeConverter;

/**
 * Room consults TypeConverter for field types it cannot store natively; sentStatus, a
 * MessageSendStatus, is the only field that is neither a primitive nor a String, so it needs that
 * class to map to and from a column value.
 */
@TypeConverters(TypeConverter.class)
public class RecentMsgListBean {
    /**
     * topping, unRead and withdrawStatus are plain int flags with no range checks here, and an
     * unset one reads back as 0.
     */
    private int topping;//	标记最近联系人是否是置顶状态
    private long duration;//	时长
    /**
     * size is a 32-bit int, so it holds at most 2147483647, while duration above it is a long.
     */
    private int size;//    大小
    private String localPath;//    本地文件路径
    private String remoteUrl;//    远程文件地址
    /**
     * The thumbnail is kept as a Base64 string inside the row itself, separate from the localPath
     * and remoteUrl of the full file.
     */
    private String thumbBase64;//    缩略图
    private String fileName;//文件名
    private String msgId;//	消息id
    private String sendUserID;//	消息发送方用户id
    private String type;//	消息类型
    private String messageContent;//	消息内容
    private String extra;//	消息扩展字段
    private int unRead;//	消息阅读状态
    /**
     * Room matches result columns to field names, and no column annotations rename them, so any
     * query that fills this bean must return columns named exactly target_number and target_name.
     */
    private String target_number;//	消息目标账号(单聊),群号(群聊)
    private String target_name;//	消息目标名称(单聊),群名称(群聊)
    private String sessionId;//	消息会话id
    private String sessionSeq;//消息会话唯一序列号
    /**
     * time and sessionSeq are Strings, so String.compareTo orders them character by character: "9"
     * sorts after "10". Callers must parse them before ordering them as numbers.
     */
    private String time;//	消息创建时间
    private String chatType;//	会话类型
    private int withdrawStatus;//	消息撤回状态
    /**
     * Stays null until a setter or Room assigns it; this class never picks a default status.
     */
    private MessageSendStatus sentStatus;//	消息发送状态
    private String members;//群成员信息
    private String ext;//文件扩展名
    private String callType;//视频/语音消息类型
    private String photoUrl;//头像
    private String displayName;//显示名称
    private String cameraId;//相机id

    public String getCallType() {
        return callType;
    }

    /**
     * Setters store the given reference as is, null included, and validate nothing.
     */
    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getSessionSeq() {
        return sessionSeq;
    }


    public void setSessionSeq(String sessionSeq) {
        this.sessionSeq = sessionSeq;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getThumbBase64() {
        return thumbBase64;
    }

    public void setThumbBase64(String thumbBase64) {
        this.thumbBase64 = thumbBase64;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public MessageSendStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(MessageSendStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public String getTarget_number() {
        return target_number;
    }

    public void setTarget_number(String target_number) {
        this.target_number = target_number;
    }

    public String getTarget_name() {
        return target_name;
    }

    public void setTarget_name(String target_name) {
        this.target_name = target_name;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public int getTopping() {
        return topping;
    }

    public void setTopping(int topping) {
        this.topping = topping;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSendUserID() {
        return sendUserID;
    }

    public void setSendUserID(String sendUserID) {
        this.sendUserID = sendUserID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setWithdrawStatus(int withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }
}

/*
 * Renders a chat conversation as a RecyclerView list of MsgInfo entries kept in the inherited
 * mData list. getItemViewType turns each message's code and isMe flag into a view type,
 * getViewHolder inflates the matching layout into a holder class, and bindData sends each holder
 * to a bind method that fills in time, avatar, nickname, send state and the payload parsed from
 * the message JSON. All public list changes go through the synchronized updateConversation, which
 * edits mData and issues the matching notify call. Taps and long presses go to the host's
 * ChatConversationItemListener and StartCalListener, and sound rows share one playingAnimation
 * field.
 */
package com.os.soft.lztapp.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util2.EmojiManager;
import app.util2.FileUtil;
import app.util2.ImageScaler;
import app.util2.LinkText;
import app.util2.LogHelper;
import app.util2.ObjectConverter;
import app.util2.ScreenUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.MeetingInviteBean;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.PicPreviewBean;
import com.os.soft.lztapp.bean.RollBackMsgBean;
import com.os.soft.lztapp.bean.ToDoTaskBean;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.audio.MediaManager;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.ViewUtils;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.os.soft.lztapp.core.widget.BubbleImageView;
import com.os.soft.lztapp.ui.activity.WebViewActivity;
import com.os.soft.lztapp.util.DisplayFormatUtil;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import es.dmoral.toasty.Toasty;

import recycler.BaseAdapter;
import recycler.BaseViewHolder;

import imageloader.ImageOptions;

import imageloader.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.ui.binding.ChatEventItemBinding;
import app.ui.binding.ChatFileItemBinding;
import app.ui.binding.ChatImageMeBinding;
import app.ui.binding.FriendCloudDriveItemBinding;
import app.ui.binding.FriendFileMsgBinding;
import app.ui.binding.FriendImgMsgBinding;
import app.ui.binding.MsgChatItemFriendMeetingBinding;
import app.ui.binding.MsgChatItemFriendSoundBinding;
import app.ui.binding.MsgChatItemFriendTextBinding;
import app.ui.binding.MsgChatItemFriendVoiceCallBinding;
import app.ui.binding.MsgChatItemMeCloudDriveBinding;
import app.ui.binding.MsgChatItemMeMeetingBinding;
import app.ui.binding.MsgChatItemMeVoiceCallBinding;
import app.ui.binding.MsgChatItemRollBackBinding;
import app.ui.binding.SoundMessageMeItemBinding;
import app.ui.binding.SystemNotificationBinding;
import app.ui.binding.TextMessageMeItemBinding;

/**
 *  描述:  会话消息适配器
 */
public class ChatConversationAdapter extends BaseAdapter<MsgInfo, BaseViewHolder> {

    private static final String TAG = "ChatConversationAdapter";
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Avatar load options passed to showAvatar by every bind method that uses a
     * NormalMessageHolder: cache everything, show the person drawable while loading, and request a
     * 40dp by 40dp bitmap.
     */
    public ImageOptions option = ImageOptions.of(DiskCacheStrategyEnum.ALL).placeholder(ResUtils.getDrawable(R.drawable.person))
            .size(DensityUtils.dp2px(40),DensityUtils.dp2px(40));
    /**
     * The host activity inflates every row layout, supplies colours and starts WebViewActivity and
     * the image preview, so it must outlive the adapter's use.
     */
    private Activity mContext;
    /**
     * The animation of the sound row that last started playback. It is shared by all rows, so
     * pausing from any row can reset the bubble that was actually playing back to its first frame.
     */
    private AnimationDrawable playingAnimation;


    public ChatConversationAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * Some click handlers check this for null, but the bind methods call getNickName on it
     * directly, so it must be set before the first row is bound.
     */
    private ChatConversationItemListener mListener;

    /**
     * View type ids. getItemViewType returns one of them and getViewHolder matches on it; the
     * values only need to differ from each other.
     */
    private final int ITEM_TYPE_EVENT = 100;
    private final int ITEM_TYPE_FRIEND_TEXT = 101;
    private final int ITEM_TYPE_FRIEND_IMG =102;
    private final int ITEM_TYPE_FRIEND_FILE = 103;
    private final int ITEM_TYPE_FRIEND_SOUND = 104;

    /**
     * Own-message variants of the text, image, file and sound types. A recalled message uses
     * ITEM_TYPE_ME_ROLL_BACK whatever its sender.
     */
    private final int ITEM_TYPE_ME_TEXT =201;
    private final int ITEM_TYPE_ME_IMG =202;
    private final int ITEM_TYPE_ME_FILE = 303;
    private final int ITEM_TYPE_ME_SOUND = 204;
    private final int ITEM_TYPE_ME_ROLL_BACK = 205;

    /**
     * Both call types build a VoiceCallMeHolder; getViewHolder passes isSend true only for
     * ITEM_TYPE_ME_VOICE_CALL.
     */
    private final int ITEM_TYPE_ME_VOICE_CALL = 300;
    private final int ITEM_TYPE_FRIEND_VOICE_CALL = 301;

    /**
     * Any 5xxx code without its own branch ends up here and is shown as raw text in the friend
     * text layout.
     */
    private final int ITEM_TYPE_UNKNOWN = 404;

    /**
     * Codes outside the handled groups get this type, which getViewHolder turns into an
     * EmptyMessageHolder with its tip hidden.
     */
    private final int ITEM_TYPE_HIDE = 405;


    private final int ITEM_TYPE_SYSTEM_NOTIFICATION = 500;
    private final int ITEM_TYPE_FRIEND_MEETING_INVITE = 501;
    private final int ITEM_TYPE_ME_MEETING_INVITE = 502;
    private final int ITEM_TYPE_ME_CLOUD_DRIVE = 503;
    private final int ITEM_TYPE_FRIEND_CLOUD_DRIVE = 504;


    /**
     * Stores the listener used by every bind method for nicknames, menus, resends, profiles,
     * to-dos, recall editing and meeting receipts.
     */
    public void setChatConversationItemListener(ChatConversationItemListener msgTypeInterceptor) {
        this.mListener = msgTypeInterceptor;
    }

    /**
     * Optional; the voice-call row click checks it for null before calling it.
     */
    private StartCalListener startCalListener;


    public void setCallListener(StartCalListener callListener){
        this.startCalListener=callListener;
    }

    /**
     * Branches are checked in order: code / 1000 first sends every 3xxx code to the event layout,
     * then exact codes pick a layout, and isMe picks the own or friend variant. Example: 5002 with
     * isMe true gives ITEM_TYPE_ME_IMG, 3105 gives ITEM_TYPE_EVENT, 5099 gives ITEM_TYPE_UNKNOWN,
     * and 7001 gives ITEM_TYPE_HIDE.
     */
    @Override
    public int getItemViewType(int position) {
        int code = getItem(position).code;
        boolean isMe = getItem(position).isMe;
        int type = code / 1000;

        if (type == 3  || code == 6001) {
            return ITEM_TYPE_EVENT;

        } else if (5001 == code) {
            return isMe ? ITEM_TYPE_ME_TEXT : ITEM_TYPE_FRIEND_TEXT;
        } else if (5002 == code) {
            return isMe ? ITEM_TYPE_ME_IMG : ITEM_TYPE_FRIEND_IMG;
        } else if (5003 == code) {
            return isMe ? ITEM_TYPE_ME_FILE : ITEM_TYPE_FRIEND_FILE;
        }else if (5004 == code) {
            // Code 5004 ignores isMe, so recalls by either side share one layout.
            return ITEM_TYPE_ME_ROLL_BACK;
        }
        else if (5005 == code) {
            return isMe ? ITEM_TYPE_ME_SOUND : ITEM_TYPE_FRIEND_SOUND;
        }else if (6002 == code) {
            // callReplayType 为空或为 0 时按事件消息显示
            Integer callReplayType = getItem(position).callReplayType;
            // The Integer is compared with 0 only after the null check, so no unboxing of null
            // takes place. Example: callReplayType 2 with isMe false gives
            // ITEM_TYPE_FRIEND_VOICE_CALL.
            if(callReplayType != null){
                return callReplayType == 0 ? ITEM_TYPE_EVENT : isMe ? ITEM_TYPE_ME_VOICE_CALL : ITEM_TYPE_FRIEND_VOICE_CALL;
            }
            return ITEM_TYPE_EVENT;
        }  else if (6003 == code || 6004 == code) {
            return isMe ? ITEM_TYPE_ME_VOICE_CALL : ITEM_TYPE_FRIEND_VOICE_CALL;
        } else if(5006 == code) {
            return ITEM_TYPE_SYSTEM_NOTIFICATION;
        } else if (5007 == code) {
            return isMe ? ITEM_TYPE_ME_MEETING_INVITE : ITEM_TYPE_FRIEND_MEETING_INVITE;
        } else if (5008 == code) {
            return isMe ? ITEM_TYPE_ME_CLOUD_DRIVE : ITEM_TYPE_FRIEND_CLOUD_DRIVE;
        } else if (type == 5)
            return  ITEM_TYPE_UNKNOWN;
        else {
            // Every other code, such as 4xxx or 7xxx, or a 6xxx code other than 6001 to 6004.
            return ITEM_TYPE_HIDE;
        }
    }

    /**
     * 局部更新 msg 状态发生改变
     *
     * @param msg
     */
    public void updateMessage(MsgInfo msg) {
        // Swaps in every list entry whose msgId equals msg.msgId, ignoring case, and then redraws
        // the whole list.
        updateConversation(ConversationUpdateType.UpdateMessage, msg);
    }

    /**
     * 局部更新 头像发生改变
     *
     * @param  user
     */
    public void updateMessageAvatar(UserBean user) {
        // Points every message from this user at the new profile picture; an empty picture leaves
        // the list unchanged.
        updateConversation(ConversationUpdateType.UpdateMessageAvatar, user);
    }

    /**
     * 局部更新 mgs 进度发生改变
     *
     * @param msgId
     */
    public void updateMessageProgress(String msgId) {
        // Sets the first matching message's progress to 50, which meets showMsgState's 30
        // threshold, so an own message with sendState 1 then shows its progress bar.
        updateConversation(ConversationUpdateType.UpdateMessageProgress, msgId);
    }

    /**
     * 局部删除 消息
     * @param msgId
     */
    public void removeMessage(String msgId) {
        // Removes only the first message whose id matches, ignoring case; an empty id or an id not
        // in the list does nothing.
        updateConversation(ConversationUpdateType.RemoveMessage, msgId);
    }

    /**
     * 从头部插入消息
     *
     * @param list
     */
    public void addMessagesAtHead(List<MsgInfo> list) {
        // The given list is placed before the current first row in its own order; a null or empty
        // list does nothing.
        updateConversation(ConversationUpdateType.AddMessageAtHead, list);
    }

    /**
     * 从尾部插入消息
     *
     * @param list
     */
    public void addMessageAtTail(List<MsgInfo> list) {
        // Entries whose msgId is already in the list replace those rows in place, and only the
        // remaining entries are appended.
        updateConversation(ConversationUpdateType.AddMessageAtTail, list);
    }

    /**
     * Synchronized on the adapter, so two updates never interleave their edits of mData. Each
     * branch tests both the enum value and the payload class, so a payload of the wrong kind makes
     * the call do nothing.
     */
    private synchronized void updateConversation(ConversationUpdateType type, Object o) {
        //加载更多数据
        if (type == ConversationUpdateType.AddMessageAtHead && o instanceof List) {
           List<MsgInfo> item = null;
            try {
                // The cast only checks that o is a List; the element types are not checked here.
                item = (List<MsgInfo>) o;
            } catch (Exception e) {
                // ignore
            }
            if (item == null || item.isEmpty()) {
                return;
            }
            // Example: prepending 20 older messages inserts positions 0 to 19, and every row
            // already shown moves down by 20.
            mData.addAll(0, item);
            notifyItemRangeInserted(0, item.size());
        }

        //局部下拉加载更多
        if (type == ConversationUpdateType.AddMessageAtTail && o instanceof List) {
            List<MsgInfo> item = null;
            try {
                item = (List<MsgInfo>) o;
            } catch (Exception e) {
                // ignore
            }
            if (item == null || item.isEmpty()) {
                return;
            }
            // Keys by msgId while keeping first-seen order. Example: incoming [A, B, A2], where A2
            // has A's id, gives {A: A2, B: B}.
            Map<String, MsgInfo> msgMap = item.stream()
                .collect(
// 1. 键生成器：使用 MsgInfo 的 msgId 作为键
                    Collectors.toMap(
                            info -> info.msgId,
                            info -> info,
// 2. 合并函数：当键发生冲突时，使用最新的数据
                            (info1, info2) -> info2,
// 3. Map 工厂：使用 LinkedHashMap 保持列表的原始顺序
                            LinkedHashMap::new
                    )
            );

            // Each matched id is removed from the map as its row is replaced, so it is not
            // appended again below. Example: mData [X, A] and map {A, C} replaces index 1 and
            // leaves only C.
            for (int i = 0; i < mData.size(); i++) {
                MsgInfo msgInfo = mData.get(i);
                String msgId = msgInfo.msgId;
                if (msgMap.containsKey(msgId)){
                    MsgInfo replace = msgMap.remove(msgId);
                    mData.set(i,replace);
                    notifyItemChanged(i);
                }
            }
            // tailIndex is read before addAll so the insert notice starts at the first new row.
            // Example: 5 rows plus 2 new ones gives notifyItemRangeInserted(5, 2).
            if (msgMap.size()>0){
                List<MsgInfo> msgInfoList = new ArrayList<>(msgMap.values());
                int tailIndex =  mData.size();
                mData.addAll( msgInfoList);
                notifyItemRangeInserted(tailIndex,msgInfoList.size());
            }
        }
        //删除消息
        if (type == ConversationUpdateType.RemoveMessage && o instanceof String) {
            // -1 means not found, so no removal is announced.
            int removePosition = -1;
            String item = (String) o;
            if (TextUtils.isEmpty(item)) {
                return;
            }
            for (int i = 0; i < mData.size(); i++) {
                MsgInfo msgInfo = mData.get(i);
                // Every entry's msgId is read here, so a null msgId in mData would throw before a
                // match is found.
                if (msgInfo.msgId.equalsIgnoreCase(item)) {
                    removePosition = i;
                    // remove(Object) drops the first equal entry, which is this entry; the index
                    // stored just before is the one passed to notifyItemRemoved.
                    mData.remove(msgInfo);
                    break;
                }
            }
            if (removePosition >= 0) {
                notifyItemRemoved(removePosition);
            }
        }

        //局部发送进度
        if (type == ConversationUpdateType.UpdateMessageProgress && o instanceof String) {
            MsgInfo msgInfo;
            int updatePosition = -1;
            String item = (String) o;
            if (TextUtils.isEmpty(item)) {
                return;
            }
            for (int i = 0; i < mData.size(); i++) {
                msgInfo = mData.get(i);
                if (msgInfo.msgId.equalsIgnoreCase(item)) {
                    updatePosition = i;
                    // 50 is at least the threshold of 30 that showMsgState checks before it shows
                    // the progress bar.
                    msgInfo.progress = 50;
                    break;
                }
            }
            if (updatePosition >= 0) {
                notifyItemChanged(updatePosition);
            }
        }

        //局部更新用户头像
        if (type == ConversationUpdateType.UpdateMessageAvatar && o instanceof UserBean) {
            UserBean item = (UserBean) o;
            // Every row of that person is updated, not only the first, and each one gets its own
            // change notice.
            if (!TextUtils.isEmpty(item.getProfilePicture())) {
                for (int i = 0; i < mData.size(); i++) {
                    MsgInfo msgInfo = mData.get(i);
                    if (msgInfo.personId.equalsIgnoreCase(item.getPersonUuid())) {
                        msgInfo.picUri = item.getProfilePicture();
                        notifyItemChanged(i);
                    }
                }
            }
        }

        //局部更新 item 状态
        if (type == ConversationUpdateType.UpdateMessage && o instanceof MsgInfo) {
            MsgInfo msgInfo = (MsgInfo) o;
            // replaceAll keeps positions and puts the same new instance into every matching slot.
            // notifyDataSetChanged redraws all rows, even when no id matched.
            mData.replaceAll(new UnaryOperator<MsgInfo>() {
                @Override
                public MsgInfo apply(MsgInfo msgInfo1) {
                    return msgInfo1.msgId.equalsIgnoreCase(msgInfo.msgId) ? msgInfo : msgInfo1;
                }
            });
            notifyDataSetChanged();
        }

    }

    /**
     * Holders from getViewHolder belong to exactly one of these classes and none of them
     * subclasses another, so exactly one bind method runs for each row.
     */
    @Override
    public void bindData(@NonNull BaseViewHolder holder, int position, MsgInfo item) {
        if (holder instanceof EventMessageHolder) {
            bindEventHolder((EventMessageHolder) holder, position, item);
        }
        if (holder instanceof TextMessageHolder) {
            bindTextHolder((TextMessageHolder) holder, position, item);
        }
        if (holder instanceof ImgMessageHolder) {
            bindImgHolder((ImgMessageHolder) holder, position, item);
        }
        if (holder instanceof FileMessageHolder) {
            bindFileHolder((FileMessageHolder) holder, position, item);
        }
        if (holder instanceof SoundMessageHolder) {
            bindSoundHolder((SoundMessageHolder) holder, position, item);
        }
        if(holder instanceof VoiceCallMeHolder) {
            bindVoiceCalHolder((VoiceCallMeHolder) holder, position, item);
        }

        if(holder instanceof UnKnownMessageHolder){
            bindUnknownHolder((UnKnownMessageHolder) holder, position, item);

        }
        if(holder instanceof SystemNotificationHolder){
            bindSystemNotificationHolder((SystemNotificationHolder) holder, position, item);

        }
        if(holder instanceof MeetingInviteHolder){
            bindMeetingInviteHolder((MeetingInviteHolder) holder, position, item);
        }
        if (holder instanceof EmptyMessageHolder){
            bindEmptyHolder((EmptyMessageHolder) holder, position, item);
        }
        if(holder instanceof RollBackMessageHolder){
            bindMsgRollBackHolder((RollBackMessageHolder) holder, position, item);
        }
        if (holder instanceof CloudDriveHolder) {
            bindCloudDriveHolder((CloudDriveHolder) holder, position, item);
        }

    }

    /**
     * Layouts are inflated against the parent without being attached, as RecyclerView expects. Own
     * and friend variants share a holder class and differ only in layout, so the holder's
     * findViewById calls need the same ids in both.
     */
    @Override
    @NonNull
    public BaseViewHolder getViewHolder(@NonNull ViewGroup group, int viewType) {
        if (ITEM_TYPE_EVENT == viewType) {
            ChatEventItemBinding binding = ChatEventItemBinding.inflate(LayoutInflater.from(mContext), group, false);
            return new EventMessageHolder(binding);
        }
        if (ITEM_TYPE_ME_TEXT == viewType) {
            TextMessageMeItemBinding binding = TextMessageMeItemBinding.inflate(LayoutInflater.from(mContext), group, false);
            return new TextMessageHolder(binding.getRoot());
        }
        if (ITEM_TYPE_FRIEND_TEXT == viewType) {
            MsgChatItemFriendTextBinding binding = MsgChatItemFriendTextBinding.inflate(LayoutInflater.from(mContext), group, false);
            return new TextMessageHolder(binding.getRoot());
        }
        if (ITEM_TYPE_ME_IMG == viewType) {
            ChatImageMeBinding binding = ChatImageMeBinding.inflate(LayoutInflater.from(mContext), group, false);
            return new ImgMessageHolder(binding.getRoot());
        }
        if (ITEM_TYPE_FRIEND_IMG == viewType) {
            FriendImgMsgBinding binding = FriendImgMsgBinding.inflate(LayoutInflater.from(mContext), group, false);
            return new ImgMessageHolder(binding.getRoot());
        }
        if (ITEM_TYPE_ME_FILE == viewType) {
            ChatFileItemBinding binding = ChatFileItemBinding.inflate(LayoutInflater.from(mContext), group, false);
            return new FileMessageHolder(binding.getRoot());
        }
        if (ITEM_TYPE_FRIEND_FILE == viewType) {
            FriendFileMsgBinding binding = FriendFileMsgBinding.inflate(LayoutInflater.from(mContext), group, false);
            return new FileMessageHolder(binding.getRoot());
        }
        if (ITEM_TYPE_ME_SOUND == viewType) {
            SoundMessageMeItemBinding binding = SoundMessageMeItemBinding.inflate(LayoutInflater.from(mContext), group, false);
            return new SoundMessageHolder(binding.getRoot());
        }
        if (ITEM_TYPE_FRIEND_SOUND == viewType) {
            MsgChatItemFriendSoundBinding binding = MsgChatItemFriendSoundBinding.inflate(LayoutInflater.from(mContext), group, false);
            return new SoundMessageHolder(binding.getRoot());
        }
        if (ITEM_TYPE_ME_VOICE_CALL == viewType) {
            MsgChatItemMeVoiceCallBinding binding = MsgChatItemMeVoiceCallBinding.inflate(LayoutInflater.from(mContext), group, false);
            // isSend is true only for the own-side layout; bindVoiceCalHolder uses it to choose
            // between two icon sets.
            return new VoiceCallMeHolder(binding.getRoot(), true);
        }
        if (ITEM_TYPE_FRIEND_VOICE_CALL == viewType) {
            MsgChatItemFriendVoiceCallBinding binding = MsgChatItemFriendVoiceCallBinding.inflate(LayoutInflater.from(mContext), group, false);
            return new VoiceCallMeHolder(binding.getRoot(), false);
        }
        if (ITEM_TYPE_UNKNOWN == viewType) {
            // Unknown messages reuse the friend text layout, so the UnKnownMessageHolder ids match
            // those of TextMessageHolder.
            MsgChatItemFriendTextBinding binding = MsgChatItemFriendTextBinding.inflate(LayoutInflater.from(mContext), group, false);
            return new UnKnownMessageHolder(binding.getRoot());
        }
        if (ITEM_TYPE_SYSTEM_NOTIFICATION == viewType) {
            SystemNotificationBinding binding = SystemNotificationBinding.inflate(LayoutInflater.from(mContext), group, false);
            return new SystemNotificationHolder(binding.getRoot());
        }
        if (ITEM_TYPE_FRIEND_MEETING_INVITE == viewType) {
            MsgChatItemFriendMeetingBinding binding = MsgChatItemFriendMeetingBinding.inflate(LayoutInflater.from(mContext), group, false);
            return new MeetingInviteHolder(binding.getRoot());
        }
        if (ITEM_TYPE_ME_MEETING_INVITE == viewType) {
            MsgChatItemMeMeetingBinding binding = MsgChatItemMeMeetingBinding.inflate(LayoutInflater.from(mContext), group, false);
            return new MeetingInviteHolder(binding.getRoot());
        }
        if (ITEM_TYPE_ME_ROLL_BACK == viewType) {
            MsgChatItemRollBackBinding binding = MsgChatItemRollBackBinding.inflate(LayoutInflater.from(mContext), group, false);
            // The holder keeps the binding because bindMsgRollBackHolder reaches its views through
            // binding fields.
            return new RollBackMessageHolder(binding);
        }
        if (ITEM_TYPE_FRIEND_CLOUD_DRIVE == viewType) {
            FriendCloudDriveItemBinding binding = FriendCloudDriveItemBinding.inflate(LayoutInflater.from(mContext), group, false);
            return new CloudDriveHolder(binding.getRoot());
        }
        if (ITEM_TYPE_ME_CLOUD_DRIVE == viewType) {
            MsgChatItemMeCloudDriveBinding binding = MsgChatItemMeCloudDriveBinding.inflate(LayoutInflater.from(mContext), group, false);
            return new CloudDriveHolder(binding.getRoot());
        }
        // 其余类型使用隐藏的空布局
        ChatEventItemBinding binding = ChatEventItemBinding.inflate(LayoutInflater.from(mContext), group, false);
        // ITEM_TYPE_HIDE and any type not matched above get the event layout wrapped as an empty
        // row.
        return new EmptyMessageHolder(binding);
    }

    /**
     * Hiding the tip container leaves the row with no visible content; nothing else is bound.
     */
    private  void bindEmptyHolder(EmptyMessageHolder holder,int position,MsgInfo item){
        holder.binding.containerTipLayout.setVisibility(View.GONE);
    }





    /**
     * 绑定系统消息
     *
     * @param holder
     * @param position
     * @param item
     */
    private void bindEventHolder(EventMessageHolder holder, int position, MsgInfo item) {
        // Same time rule as NormalMessageHolder.showTime, checked against the previous row
        // whatever its type. Example: a previous ts of 0 and this ts of 60500 differ by more than
        // 60000, so the time shows; a gap of exactly 60000 hides it.
        holder.binding.chatTimeText.setText(item.dateTime);
        //显示时间
        if (position == 0) {
            holder.binding.chatTimeText.setVisibility(View.VISIBLE);
        } else {
            MsgInfo tmp = mData.get(position - 1);
            //多1分钟才显示一次时间
            if (item.ts - tmp.ts > 60 * 1000) {
                holder.binding.chatTimeText.setVisibility(View.VISIBLE);
            } else {
                holder.binding.chatTimeText.setVisibility(View.GONE);
            }
        }

        // The event text is the raw message string, with no JSON parsing.
        holder.binding.tipText.setText(item.message);
        holder.binding.tipText.setVisibility(View.VISIBLE);

    }

    /**
     * 绑定文件消息
     *
     * @param holder
     * @param position
     * @param item
     */
    private void bindFileHolder(FileMessageHolder holder, int position, MsgInfo item) {
        // Row 0 has no previous message, so its time always shows; other rows compare with the
        // entry above.
        if (position == 0) {
            holder.showTime(item, null);
        } else {
            holder.showTime(item, mData.get(position - 1));
        }
        holder.showAvatar(item, option, mListener);
        holder.showNickName(item, mListener.getNickName(item.personId));
        holder.showMsgState(item, mListener);

        // The menu opens only when sendState is neither 1 nor 2. The handler returns true in every
        // case, so the long press is consumed even when no menu opens. getItem uses the position
        // captured at bind time.
        View.OnLongClickListener longClickListener = view -> {
            if (1 != item.sendState && 2 != item.sendState) {
                if (mListener != null)
                    mListener.showMessageMenu(view, getItem(position), true);
            }
            return true;
        };


        // Gson turns JSON numbers in an untyped map into Double, which is why size is cast to
        // double below.
        HashMap map = new Gson().fromJson(item.message, HashMap.class);
        String fileName = ObjectConverter.toText(map.get("name"),"未知文件");
        String fileUrl = (String) map.get("url");
        String longSize = "";
        LogHelper.logVerbose(TAG, "fileName" + fileName);
        LogHelper.logVerbose(TAG, "fileUrl" + fileUrl);
        String fileSize = "";
        // size is optional. Example: 1536.0 gives longSize "1536" for the preview call, and the
        // display text comes from formatFileSize.
        if (map.containsKey("size")) {
            double size = (double) map.get("size");
            longSize = Long.toString((long) size);
            fileSize = com.os.soft.lztapp.util.DisplayFormatUtil.formatFileSize(size);
        }
        holder.txtContent.setText(fileName);
        holder.txtDesc.setText(fileSize);

        // === 计算并显示文件剩余有效期 ===
        long currentTime = AppUtil.getCurrentServerTime();
        long sendTime = item.ts;

        // 计算已过天数
        long diff = currentTime - sendTime;
        // Whole elapsed days between server time and send time, rounded down. Example: 10 days and
        // 5 hours gives 10. A negative gap from clock differences counts as 0 days.
        int usedDays = (int) (diff / (1000L * 60 * 60 * 24));
        if (usedDays < 0) usedDays = 0;

        final int TOTAL_VALID_DAYS = 180;
        // Expiry needs more than 180 days. Example: usedDays 180 is not expired and shows 0 days
        // left, while 181 shows the expired text in red.
        boolean isExpired = usedDays > TOTAL_VALID_DAYS;

        if (isExpired) {
            holder.fileTimeTv.setText("文件已过期");
            holder.fileTimeTv.setTextColor(mContext.getColor(R.color.file_expired_red)); // 红色
        } else {
            int remainDays = TOTAL_VALID_DAYS - usedDays;
            holder.fileTimeTv.setText("文件还有" + remainDays + "天过期");
            holder.fileTimeTv.setTextColor(mContext.getColor(R.color.file_card_size_color));
        }



        // === 设置文件类型图标 ===
        if (fileName.toLowerCase(Locale.ROOT).endsWith("pdf")) {
            holder.imgIcon.setImageResource(R.drawable.filetype_pdf);
        } else if (fileName.toLowerCase(Locale.ROOT).endsWith("xls") || fileName.toLowerCase(Locale.ROOT).endsWith("xlsx")) {
            holder.imgIcon.setImageResource(R.drawable.filetype_xls);
        } else if (fileName.toLowerCase(Locale.ROOT).endsWith("ppt") || fileName.toLowerCase(Locale.ROOT).endsWith("pptx")) {
            holder.imgIcon.setImageResource(R.drawable.filetype_ppt);
        } else if (fileName.toLowerCase(Locale.ROOT).endsWith("doc") || fileName.toLowerCase(Locale.ROOT).endsWith("docx")) {
            holder.imgIcon.setImageResource(R.drawable.filetype_word);
        } else if (fileName.toLowerCase(Locale.ROOT).endsWith("zip")) {
            holder.imgIcon.setImageResource(R.drawable.filetype_zip);
        } else if (fileName.toLowerCase(Locale.ROOT).endsWith("png") || fileName.toLowerCase(Locale.ROOT).endsWith("jpg") || fileName.toLowerCase(Locale.ROOT).endsWith("jpeg")) {
            holder.imgIcon.setImageResource(R.drawable.filetype_image);
        } else {
            holder.imgIcon.setImageResource(R.drawable.filetype_other);
        }

        // A final copy of longSize lets the click lambda capture it.
        String finalLongSize = longSize;
        // Rows with sendState 1 or 2 ignore taps. An expired file only shows a warning toast;
        // otherwise the name, url and raw byte count go to the preview.
        holder.msgFile.setOnClickListener(view -> {
            if (1 != item.sendState && 2 != item.sendState) {
                if (isExpired) {
                    // 使用Toasty提示文件已过期
                    Toasty.warning(mContext, "文件已过期").show();
                }else{
                    String fileSuffix = fileName.toLowerCase();
                    ViewUtils.gotoPreview(fileName, fileUrl, finalLongSize);
                }
            }
        });
        holder.msgFile.setOnLongClickListener(longClickListener);

    }


    /**
     * 绑定音频消息
     *
     * @param holder
     * @param position
     * @param item
     */
    private void bindSoundHolder(SoundMessageHolder holder, int position, MsgInfo item) {

        // Header binding shared with the other message types: time against the previous row,
        // avatar, nickname and send state.
        if (position == 0) {
            holder.showTime(item, null);
        } else {
            holder.showTime(item, mData.get(position - 1));
        }


        holder.showAvatar(item, option, mListener);
        holder.showNickName(item, mListener.getNickName(item.personId));

        holder.showMsgState(item, mListener);
        View.OnLongClickListener longClickListener = view -> {
            if (1 != item.sendState && 2 != item.sendState) {
                if (mListener != null)
                    mListener.showMessageMenu(view, getItem(position), true);
            }
            return true;
        };

        // duration arrives as a Double. A 0 becomes 1 so the label never reads 0, and fractions
        // are cut off. Example: 3.7 becomes 3 and the label 3". Without the key the label is empty
        // and sencode stays 0.
        HashMap map = new Gson().fromJson(item.message, HashMap.class);
        String url = (String) map.get("url");
        String second = "";
        int sencode = 0;
        if (map.containsKey("duration")) {
            double dd = (double) map.get("duration");
            if (dd == 0) {
                LogHelper.logVerbose("ChatConversationAdapter", "duration" + dd);
                dd = 1;
            }
            sencode = (int) dd;
            second = sencode + "\"";
        }
        holder.txtSeconds.setText(second);

        // Clips longer than 5 seconds get 15dp per second, capped by screen width in dp. Under
        // 400dp the cap is 230dp plus the width above 360. Example: 392dp gives a 262dp cap, so
        // 10s is 150dp and 20s is cut to 262dp; 400dp or more gives a 300dp cap.
        if (sencode > 5) {
            int width = DensityUtils.px2dp(mContext, ScreenUtil.getScreenWidth(mContext));
            int screenWidth = DensityUtils.dp2px(mContext, 230);
            if (width < 400)
                screenWidth = screenWidth + DensityUtils.dp2px(mContext, width - 360);
            else
                screenWidth = DensityUtils.dp2px(mContext, 300);
            ViewGroup.LayoutParams layoutParams = holder.llSound.getLayoutParams();
            int ds = sencode * DensityUtils.dp2px(mContext, 15);
            layoutParams.width = Math.min(screenWidth, ds);
            holder.llSound.setLayoutParams(layoutParams);
        } else {
            // Clips of 5 seconds or less, and clips with no duration, use a fixed 90dp width.
            ViewGroup.LayoutParams layoutParams = holder.llSound.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(mContext, 90);
            holder.llSound.setLayoutParams(layoutParams);
        }

        // MediaManager's playing state decides the action, not which row was tapped. While
        // anything plays, a tap on any sound row pauses playback and resets both the remembered
        // and the tapped animation; otherwise this row's url starts and its animation runs.
        holder.llSound.setOnClickListener(view -> {
            if (1 != item.sendState && 2 != item.sendState) {
                //播放声音
                final AnimationDrawable animation = (AnimationDrawable) holder.soundMsgImg.getDrawable();
                if (MediaManager.isPLaying()) {
                    MediaManager.pause();
                    if (playingAnimation != null) {
                        playingAnimation.stop();
                        playingAnimation.selectDrawable(0);
                    }
                    animation.stop();
                    animation.selectDrawable(0);
                } else {
                    // On natural completion only this row's animation is stopped and rewound to
                    // frame 0.
                    MediaManager.playSound(url, false, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            animation.stop();
                            animation.selectDrawable(0);
                        }
                    }, mContext);
                    animation.start();
                    // Remembered so a later pause from any row can stop this bubble's animation.
                    playingAnimation = animation;
                }
            }
        });
        holder.llSound.setOnLongClickListener(longClickListener);
    }

    /**
     * 绑定文本消息
     *
     * @param holder
     * @param position
     * @param item
     */
    private void bindTextHolder(TextMessageHolder holder, int position, MsgInfo item) {
        // Header binding shared with the other message types: time against the previous row,
        // avatar, nickname and send state.
        if (position == 0) {
            holder.showTime(item, null);
        } else {
            holder.showTime(item, mData.get(position - 1));
        }
        holder.showAvatar(item, option, mListener);
        holder.showNickName(item, mListener.getNickName(item.personId));
        holder.showMsgState(item, mListener);
        View.OnLongClickListener longClickListener = view -> {
            if (1 != item.sendState && 2 != item.sendState) {
                if (mListener != null) {
                    mListener.showMessageMenu(view, getItem(position), true);
                }
            }
            return true;
        };

        // Emoji codes are replaced first, and links are then found and coloured in the replaced
        // text.
        CharSequence value = EmojiManager.replaceEmojis(item.message);
        // The pattern has three alternatives: scheme URLs for http, https or ftp; hosts starting
        // with www and a dot; and bare dotted domains that end in one of the listed endings or any
        // two letters.
        new LinkText.LinkTextBuilder()
                .withTextView(holder.msgTextMeTv)
                .withText(value)
//                 网址
                .withRegex("((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(?:[a-zA-Z0-9]+(?:\\-[a-zA-Z0-9]+)*\\.)+(?:gov|edu|com|org|net|mil|int|eu|biz|info|name|museum|coop|aero|[a-zA-Z]{2})")
                .withColor(mContext.getColor(R.color.link_color))
                .withListener(new LinkText.LinkListener() {
                    @Override
                    public void onLinkClick(String text) {
                        // A tapped link opens WebViewActivity with the matched text as the address
                        // and the same extras that the cloud-drive and notification cards use.
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("Url_To_Be_Visited", text);
                        intent.putExtra("com.xuexiang.xuidemo.base.webview.key_from", "web");
                        intent.putExtra("com.xuexiang.xuidemo.base.webview.key_show_action", true);
                        intent.putExtra("com.xuexiang.xuidemo.base.webview.key_can_close", true);
                        intent.putExtra("key_out_Web", true);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onLinkLongClick(String text) {
                        // A long press on a link runs the row's long-click handler with the
                        // msgText container as the menu anchor.
                        longClickListener.onLongClick(holder.msgText);
                    }
                })
                .build();
        holder.msgTextMeTv.setOnLongClickListener(longClickListener);
    }

    /**
     * 绑定图片消息
     *
     * @param holder
     * @param position
     * @param item
     */
    private void bindImgHolder(ImgMessageHolder holder, int position, MsgInfo item) {
        // Header binding shared with the other message types: time against the previous row,
        // avatar, nickname and send state.
        if (position == 0) {
            holder.showTime(item, null);
        } else {
            holder.showTime(item, mData.get(position - 1));
        }

        holder.showAvatar(item, option, mListener);
        holder.showNickName(item, mListener.getNickName(item.personId));

        holder.showMsgState(item, mListener);
        View.OnLongClickListener longClickListener = view -> {
            if (1 != item.sendState && 2 != item.sendState) {
                if (mListener != null)
                    mListener.showMessageMenu(view, getItem(position), true);
            }
            return true;
        };

        int w = 0;
        int h = 0;
        String thumbUrl = "";
        String localFile = "";
        String url = "";

        // map stays null for an empty message, and that case is handled only when no local file
        // exists.
        HashMap map = null;
        if(!TextUtils.isEmpty(item.message)) {
            map = new Gson().fromJson(item.message, HashMap.class);
        }


        //本地对象存在 直接显示本地缓存文件
        if(!TextUtils.isEmpty(item.localPath) && new File(item.localPath).exists()) {
            localFile = item.localPath;
            int[] sizes = FileUtil.getImageSize(localFile);
            w = sizes[0];
            h = sizes[1];
            thumbUrl = localFile;
        }


        // With no local file and no JSON, any pending Glide load into this recycled view is
        // cleared, the default picture is shown and tap is removed, and the method returns before
        // sizing.
        if(TextUtils.isEmpty(localFile)){
            if (map == null) {
                Glide.with(mContext).clear(holder.imageView);
                holder.imageView.setImageResource(R.drawable.msg_def_pic);
                holder.imageView.setOnClickListener(null);
                holder.imageView.setOnLongClickListener(longClickListener);
                return;
            }
            // Full-size width and height are preferred; a missing or 0 value falls back to the
            // thumbnail's own size.
            w = ObjectConverter.toInt(map.get("w"),0);
            if (w==0) {
                w = ObjectConverter.toInt(map.get("thumbW"),0);
            }
            h = ObjectConverter.toInt(map.get("h"),0);

            if (h==0) {
                h = ObjectConverter.toInt(map.get("thumbH"),0);
            }

            thumbUrl = ObjectConverter.toText(map.get("thumbUrl"));

            //远程大图
            url = ObjectConverter.toText(map.get("url"));

            // An empty thumbUrl, or one made of two quote characters, falls back to the full-size
            // url.
            if (TextUtils.isEmpty(thumbUrl) || "\"\"".equals(thumbUrl)) {
                thumbUrl = url;
            }
        }


        // After scaling, a width of 0 or less becomes 200 and a height of 0 or less leaves
        // viewHeight at 200. Example: an unknown size, scaled to [0, 0], shows a 200 by 200 box.
        int[] sizes =ImageScaler.computeScaledSize(w,h);
        w = sizes[0];
        h = sizes[1];
        int viewHeight = 200;
        if (w <= 0) {
            //拿不到缩放后的宽度时使用默认宽度
            w = 200;
        }
        if (h>0) {
            viewHeight = h;
        }
        // The view size is set before the Glide request, so centerCrop fills the computed box; the
        // params object is changed in place and applied on the next layout.
        holder.imageView.getLayoutParams().width = w;
        holder.imageView.getLayoutParams().height = viewHeight;

        Glide.with(mContext)
                .load(thumbUrl)
                .placeholder(R.drawable.msg_def_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(holder.imageView);

        // The preview shows the local file when one was found, otherwise the remote full-size url;
        // when both are empty the tap does nothing.
        String showRealUrl = TextUtils.isEmpty(localFile) ? url : localFile;
        // The tapped view's on-screen rect is passed as the thumb rect for the preview opening. A
        // one-element list is started at index 0, and any exception while building or starting the
        // preview is swallowed.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!TextUtils.isEmpty(showRealUrl)) {
                        Rect rect = new Rect();
                        if (v != null)
                            v.getGlobalVisibleRect(rect);
                        List<String> url = new ArrayList<>();
                        url.add(showRealUrl);
                        List<PicPreviewBean> picPreviewBeanList = url.stream().flatMap(new Function<String, Stream<PicPreviewBean>>() {
                            @Override
                            public Stream<PicPreviewBean> apply(String s) {
                                PicPreviewBean bean = new  PicPreviewBean();
                                        bean.setUrl(s);
                                        bean.setThumbRect(rect);
                                return Stream.of(bean);
                            }
                        }).collect(Collectors.toList());
                        PreviewBuilder.from(mContext)
                                .setImgs( picPreviewBeanList)
                                .setCurrentIndex(0)
                                .setSingleFling(true)
                                .setProgressColor(R.color.btn_bg_color)
                                .setType(PreviewBuilder.IndicatorType.Number)
                                .setSingleShowType(false)
                                .start();

                    }
                } catch (Exception e) {
                }
            }
        });
        holder.imageView.setOnLongClickListener(longClickListener);

    }

    /**
     * Header binding shared with the other message types: time against the previous row, avatar,
     * nickname and send state.
     */
    private void bindCloudDriveHolder(CloudDriveHolder holder, int position, MsgInfo item) {
        if (position == 0) {
            holder.showTime(item, null);
        } else {
            holder.showTime(item, mData.get(position - 1));
        }

        holder.showAvatar(item, option, mListener);
        holder.showNickName(item, mListener.getNickName(item.personId));

        holder.showMsgState(item, mListener);
        String type = null, url = null, author = null, title = null;
        try {
            String message = item.message;
            LogHelper.logVerbose("cloud_drive", message);
            // Keys are read in the order type, url, title, author, and the first missing key
            // throws and ends parsing. Example: with no title key, author stays null as well and
            // shows as "***".
            JsonObject jsonObject = JsonParser.parseString(message).getAsJsonObject();
            type = jsonObject.get("type").getAsString();
            url = jsonObject.get("url").getAsString();
            title = jsonObject.get("title").getAsString();
            author = jsonObject.get("author").getAsString();
        } catch (Exception e) {
        }
        // "0" and "1" share one permission text and "2" and "3" share another; any other value
        // clears it. When type is null the permission text is not set at all.
        if (type != null) {
            if ("0".equals(type) || "1".equals(type)) {
                holder.cloudDriveFilePermission.setText("仅指定人可查看或编辑");
            } else if ("2".equals(type) || "3".equals(type)) {
                holder.cloudDriveFilePermission.setText("所有人可查看或编辑");
            } else {
                holder.cloudDriveFilePermission.setText("");
            }
        }
        if (author == null) author = "***";
        holder.cloudDriveFileOwner.setText(author + "创建的文档");
        // An empty title leaves the name view as it is.
        if (!TextUtils.isEmpty(title)) {
            holder.cloudDriveFileName.setText(title);
        }

        // A final copy of url lets the click listener capture it; an empty url makes the tap do
        // nothing.
        String linkUrl = url;
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(linkUrl)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("Url_To_Be_Visited", linkUrl);
                    intent.putExtra("com.xuexiang.xuidemo.base.webview.key_from", "web");
                    intent.putExtra("com.xuexiang.xuidemo.base.webview.key_show_action", true);
                    intent.putExtra("com.xuexiang.xuidemo.base.webview.key_can_close", true);
                    intent.putExtra("key_out_Web", true);
                    mContext.startActivity(intent);
                }
            }
        };
        holder.itemView.setOnClickListener(mOnClickListener);
        // 绑定长按事件
        View.OnLongClickListener longClickListener = view -> {
            if (1 != item.sendState && 2 != item.sendState) {
                if (mListener != null) {
                    mListener.showMessageMenu(view, getItem(position), true);
                    return true;
                }
                return false;
            }
            return true;
        };
        holder.itemView.setOnLongClickListener(longClickListener);
    }

    /**
     * 绑定系统通知
     *
     * @param holder
     * @param position
     * @param item
     */
    private void bindSystemNotificationHolder(SystemNotificationHolder holder, int position, MsgInfo item){

        // System notification rows use their own showTime, since SystemNotificationHolder is not a
        // NormalMessageHolder.
        if (position == 0) {
            holder.showTime(item, null);
        } else {
            holder.showTime(item, mData.get(position - 1));
        }

        ToDoTaskBean bean = null;
        try {
            bean = new Gson().fromJson(item.message, ToDoTaskBean.class);
        } catch (Exception e) {
            // 解析失败时不显示卡片内容
        }

        // When parsing fails or gives null, no text is set and no click handlers are attached.
        if (bean != null) {
            // 设置卡片内容 - 优先显示 title，若为空则显示 text
            String title = bean.getTitle();
            String cardTitle = TextUtils.isEmpty(title) ? bean.getText() : title;
            holder.msgCardContent.setText(cardTitle);

            // 设置卡片主题 - 优先使用 systemSimpleName，若为空则使用默认值
            String systemName = bean.getSystemSimpleName();
            String cardTheme = TextUtils.isEmpty(systemName) ? "协同办公" : systemName;
            holder.msgCardTitle.setText(cardTheme);

            String taskId = bean.getTodoTaskId();
            // mobileUrl is preferred and mobileDoneUrl is the fallback; an empty result makes the
            // card show a message to view it on PC and ignore taps.
            String actionUrl = (!TextUtils.isEmpty(bean.getMobileUrl())) ? bean.getMobileUrl() : bean.getMobileDoneUrl();

            // 设置卡片动作提示
            if (TextUtils.isEmpty(actionUrl)) {
                // Three outcomes: no url and no task id, no url with a task id, or a url present,
                // each with its own action text.
                if (TextUtils.isEmpty(taskId)) {
                    holder.msgCardAction.setText("历史数据 请到PC端查看");
                } else {
                    holder.msgCardAction.setText("请到PC端查看");
                }
            } else {
                holder.msgCardAction.setText("点击进行处理");
            }

            final String finalUrl = actionUrl;

            // 处理点击事件 - 构建完整的URL并跳转到WebView
            holder.msgSystemNotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(finalUrl)) {
                        return;
                    }

                    // 构建完整的URL
                    String fullUrl = finalUrl;
                    if(!finalUrl.startsWith("http")) {
                        fullUrl = "https://203.0.113.1:7060/#" + finalUrl;
                    }
                    fullUrl = fullUrl + "&windowFlag=true";
                    // With a task id the listener opens the to-do with the built URL; without one
                    // the URL opens in WebViewActivity.
                    if (!TextUtils.isEmpty(taskId)) {
                        if (mListener != null)
                            mListener.goToDo(taskId, fullUrl);
                    } else {
                        // 跳转到WebView页面
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("Url_To_Be_Visited", fullUrl);
                        intent.putExtra("com.xuexiang.xuidemo.base.webview.key_from", "web");
                        intent.putExtra("com.xuexiang.xuidemo.base.webview.key_show_action", true);
                        intent.putExtra("com.xuexiang.xuidemo.base.webview.key_can_close", true);
                        intent.putExtra("key_out_Web", true);
                        mContext.startActivity(intent);
                    }

                }
            });

            // 绑定长按事件
            View.OnLongClickListener longClickListener1 = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Passes canDeal false and skips the sendState check that message rows make.
                    if (mListener != null) {
                        mListener.showMessageMenu(view, getItem(position), false);
                        return true;
                    }
                    return false;
                }
            };
            holder.msgSystemNotification.setOnLongClickListener(longClickListener1);
        }
    }

    /**
     * Header binding shared with the other message types: time against the previous row, avatar,
     * nickname and send state.
     */
    private void bindMeetingInviteHolder(MeetingInviteHolder holder, int position, MsgInfo item) {
        if (position == 0) {
            holder.showTime(item, null);
        } else {
            holder.showTime(item, mData.get(position - 1));
        }

        holder.showAvatar(item, option, mListener);
        holder.showNickName(item, mListener.getNickName(item.personId));

        holder.showMsgState(item, mListener);
        // A null bean leaves the card texts untouched, but the listeners below are still attached
        // and each one checks the bean before acting.
        MeetingInviteBean meetingInviteBean = new Gson().fromJson(item.message, MeetingInviteBean.class);
        if (meetingInviteBean != null) {

            holder.meetingNameTv.setText(meetingInviteBean.getMeetingName());
            holder.meetingTitleTv.setText(meetingInviteBean.getCreatorName() + "邀请你参加视频会议");
            holder.meetingNumTv.setText(meetingInviteBean.getMeetingNumber());
            try {
                // The pattern puts "-" between the date and the time so one split yields both
                // parts: index 0 is the date and index 1 is HH:mm. Example: a start at 2:05 pm
                // gives "14:05" for the hour view.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日-HH:mm");
                String startTime = sdf.format(new Date(meetingInviteBean.getStartTime()));
                String endTime = sdf.format(new Date(meetingInviteBean.getEndTime()));
                String startTime_arr[] = startTime.split("-");
                String endTime_arr[] = endTime.split("-");
                holder.startTimeHourTv.setText(startTime_arr[1]);
                holder.endTimeHourTv.setText(endTime_arr[1]);
                holder.startTimeYearTv.setText(startTime_arr[0]);
                holder.endTimeYearTv.setText(endTime_arr[0]);

                // 会议时长计算
                int minute_length = (int) ((meetingInviteBean.getEndTime() - meetingInviteBean.getStartTime()) / 60000);
                // The length in minutes is rounded down. Example: 5,430,000 ms is 90.5 minutes and
                // shows 90; an exception anywhere in this block leaves the remaining time views
                // unset.
                holder.meetingDuringTv.setText(minute_length + "分钟");
            } catch (Exception e) {

            }
            // All five state layouts are hidden first because the holder may be recycled from
            // another row; at most one is then shown.
            holder.needReceiptLayout.setVisibility(View.GONE);
            holder.acceptLayout.setVisibility(View.GONE);
            holder.refuseLayout.setVisibility(View.GONE);
            holder.forbidLayout.setVisibility(View.GONE);
            holder.previewLayout.setVisibility(View.GONE);

            // 只有系统消息才需要回执
            if (item.tlk.contains("SYSTEM-")) {

                // 会议回执
                if (meetingInviteBean.getNotReceipt()) {

                    // With notReceipt set on a talk whose id contains "SYSTEM-", the card status
                    // picks the layout, compared ignoring case; an unknown status leaves all five
                    // hidden. In every other case the preview layout shows.
                    if ("conferenceReceive".equalsIgnoreCase(meetingInviteBean.getMeetingCardStatus())) {
                        holder.needReceiptLayout.setVisibility(View.VISIBLE);
                    }
                    if ("conferenceAccept".equalsIgnoreCase(meetingInviteBean.getMeetingCardStatus())) {
                        holder.acceptLayout.setVisibility(View.VISIBLE);
                    }

                    if ("conferenceRefuse".equalsIgnoreCase(meetingInviteBean.getMeetingCardStatus())) {
                        holder.refuseLayout.setVisibility(View.VISIBLE);
                    }
                    if ("conferenceForbid".equalsIgnoreCase(meetingInviteBean.getMeetingCardStatus())) {
                        holder.forbidLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.previewLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.previewLayout.setVisibility(View.VISIBLE);
            }
        }

        // Refusing changes the parsed bean in place, with receipt type "0" and status
        // conferenceRefuse, serializes it, and hands the listener a new MsgInfo that copies the
        // row's ids and state with the new body. The row itself changes only if the listener
        // updates the list.
        holder.refuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (meetingInviteBean == null) {
                    return;
                }
                meetingInviteBean.setReceiptType("0");
                meetingInviteBean.setMeetingCardStatus("conferenceRefuse");
                // 生成回执消息体
                Gson gson = new Gson();
                String receiptMsg = gson.toJson(meetingInviteBean);
                MsgInfo sendMsg = new MsgInfo();
                sendMsg.tlk = item.tlk;
                sendMsg.msgId = item.msgId;
                sendMsg.code = item.code;
                sendMsg.picUri = item.picUri;
                sendMsg.isMe = item.isMe;
                sendMsg.isSameDevice = item.isSameDevice;
                sendMsg.sendState = item.sendState;
                sendMsg.progress = item.progress;
                sendMsg.dateTime = item.dateTime;
                sendMsg.message = receiptMsg;
                // mListener is called without a null check, so a listener must be set before the
                // button is tapped.
                mListener.onVideoMeetingReceipt(sendMsg, receiptMsg, "0");
            }
        });

        // Same flow as refuse, with receipt type "1" and status conferenceAccept.
        holder.acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (meetingInviteBean == null) {
                    return;
                }
                meetingInviteBean.setReceiptType("1");
                meetingInviteBean.setMeetingCardStatus("conferenceAccept");

                // 生成回执消息体
                Gson gson = new Gson();
                String receiptMsg = gson.toJson(meetingInviteBean);
                MsgInfo sendMsg = new MsgInfo();
                sendMsg.tlk = item.tlk;
                sendMsg.msgId = item.msgId;
                sendMsg.code = item.code;
                sendMsg.picUri = item.picUri;
                sendMsg.isMe = item.isMe;
                sendMsg.isSameDevice = item.isSameDevice;
                sendMsg.sendState = item.sendState;
                sendMsg.progress = item.progress;
                sendMsg.dateTime = item.dateTime;
                sendMsg.message = receiptMsg;
                mListener.onVideoMeetingReceipt(sendMsg, receiptMsg, "1");
            }
        });

        // A tap on the card opens the meeting page in WebViewActivity with the meeting id appended
        // as the id parameter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (meetingInviteBean == null) {
                    return;
                }
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("Url_To_Be_Visited", "https://203.0.113.1:7081/#/middle-page?id=" + meetingInviteBean.getMeetingId());
                mContext.startActivity(intent);
            }
        });

        // A row with a null bean consumes the long press without a menu; with no listener the
        // press is not consumed.
        View.OnLongClickListener longClickListener1 = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (1 != item.sendState && 2 != item.sendState) {
                    if (meetingInviteBean == null) {
                        return true;
                    }
                    if (mListener != null) {
                        mListener.showMessageMenu(view, getItem(position), true);
                        return true;
                    }
                    return false;
                }
                return true;
            }
        };
        holder.itemView.setOnLongClickListener(longClickListener1);
    }

    /**
     * 绑定撤回消息
     * @param holder
     * @param position
     * @param item
     */
    private void bindMsgRollBackHolder(RollBackMessageHolder holder, int position, MsgInfo item){
        // Same one-minute time rule as the event row, measured against the previous list entry.
        holder.binding.chatTimeText.setText(item.dateTime);
        //显示时间
        if (position == 0) {
            holder.binding.chatTimeText.setVisibility(View.VISIBLE);
        } else {
            MsgInfo tmp = mData.get(position - 1);
            //多1分钟才显示一次时间
            if (item.ts - tmp.ts > 60 * 1000) {
                holder.binding.chatTimeText.setVisibility(View.VISIBLE);
            } else {
                holder.binding.chatTimeText.setVisibility(View.GONE);
            }
        }


        holder.binding.tipText.setVisibility(View.VISIBLE);
        // The tip shows the formatted recall text. The re-edit button appears only when the
        // recalled text is non-empty and isSameDevice is true, and a tap passes that text to
        // rollBackMsgEdit. A parse failure hides only the button, so the tip keeps whatever text
        // it already had.
        try {
            RollBackMsgBean newBody = new Gson().fromJson(item.message, RollBackMsgBean.class);
            holder.binding.tipText.setText(newBody.getFormatMsg());
            if(!TextUtils.isEmpty(newBody.getTargetText()) && item.isSameDevice){
                holder.binding.rollBackMsg.setVisibility(View.VISIBLE);
                holder.binding.rollBackMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.rollBackMsgEdit(newBody.getTargetText());
                    }
                });
            }else {
                holder.binding.rollBackMsg.setVisibility(View.GONE);
            }
        }catch (Exception e){
            holder.binding.rollBackMsg.setVisibility(View.GONE);
        }

    }


    /**
     * 绑定语音通话记录
     *
     * @param holder
     * @param position
     * @param item
     */
    private void bindVoiceCalHolder(VoiceCallMeHolder holder, int position, MsgInfo item) {
        // Call records show the message string unchanged in txtSeconds and have no send-state
        // indicator.
        LogHelper.logVerbose("ChatConversationAdapter",  "bindVoiceCalHolder");
        if (position == 0) {
            holder.showTime(item, null);
        } else {
            holder.showTime(item, mData.get(position - 1));
        }
        holder.showAvatar(item, option, mListener);
        holder.showNickName(item, mListener.getNickName(item.personId));
        holder.txtSeconds.setText(item.message);
        // 0 语音  1 视频
        if(item.callType == 0) {
            if (holder.isSend){
                holder.soundMsgImg.setImageResource(R.drawable.firend_voice_call_black);
            }else {
                holder.soundMsgImg.setImageResource(R.drawable.firend_voice_call_light_black_dark_white);
            }

        }else if (item.callType == 1){
            if (holder.isSend){
                holder.soundMsgImg.setImageResource(R.drawable.friend_video_call_black);
            }else {
                holder.soundMsgImg.setImageResource(R.drawable.friend_video_call_light_black_dark_white);
            }
        }
        View.OnLongClickListener longClickListener = view -> {
            if (1 != item.sendState && 2 != item.sendState) {
                if (mListener != null)
                    mListener.showMessageMenu(view, getItem(position), true);
            }
            return true;
        };


        // A tap starts a new call of the same callType when a call listener is set.
        holder.llSound.setOnClickListener(view -> {
            if (startCalListener != null){
                startCalListener.call(item.callType);
            }
        });
        holder.llSound.setOnLongClickListener(longClickListener);


    }

    /**
     * Unknown codes show the raw message text, with no send state and no click or long-click
     * handlers.
     */
    private void bindUnknownHolder( UnKnownMessageHolder holder , int position, MsgInfo item){
        if (position == 0) {
            holder.showTime(item, null);
        } else {
            holder.showTime(item, mData.get(position - 1));
        }
        holder.showAvatar(item, option, mListener);
        holder.showNickName(item, mListener.getNickName(item.personId));
        String value = item.message;
        holder.msgTextMeTv.setText(value);
    }

    /**
     * Looks up the same ids as TextMessageHolder, since getViewHolder inflates the friend text
     * layout for it.
     */
    public static class UnKnownMessageHolder extends NormalMessageHolder {

        public FrameLayout msgText;
        public TextView msgTextMeTv;


        public UnKnownMessageHolder(View itemView) {
            super(itemView);
            msgTextMeTv = (TextView) itemView.findViewById(R.id.msgTextMeTv);
            msgText = (FrameLayout) itemView.findViewById(R.id.msgText);

        }
    }


    /**
     * isSend records which layout was inflated, own side or friend side; bindVoiceCalHolder reads
     * it to pick the icon set.
     */
    public static class VoiceCallMeHolder extends NormalMessageHolder {
        public LinearLayout msgSound;
        public TextView txtSeconds;
        public LinearLayout llSound;
        public ImageView soundMsgImg;
        public boolean isSend;
        public VoiceCallMeHolder(View itemView,boolean isSend) {
            super(itemView);
            this.isSend = isSend;
            txtSeconds = (TextView) itemView.findViewById(R.id.txtSeconds);
            soundMsgImg = (ImageView) itemView.findViewById(R.id.soundMsgImg);
            llSound = (LinearLayout) itemView.findViewById(R.id.llSound);
        }
    }

    /**
     * The layouts must give soundMsgImg an AnimationDrawable, which bindSoundHolder casts on tap.
     */
    public static class SoundMessageHolder extends NormalMessageHolder {
        public LinearLayout msgSound;
        public TextView txtSeconds;
        public LinearLayout llSound;
        public ImageView soundMsgImg;

        public SoundMessageHolder(View itemView) {
            super(itemView);
            txtSeconds = (TextView) itemView.findViewById(R.id.txtSeconds);
            soundMsgImg = (ImageView) itemView.findViewById(R.id.soundMsgImg);
            llSound = (LinearLayout) itemView.findViewById(R.id.llSound);
        }
    }

    /**
     * Shared by the own and friend text layouts, which must both define msgTextMeTv and msgText.
     */
    public static class TextMessageHolder extends NormalMessageHolder {
        public FrameLayout msgText;
        public TextView msgTextMeTv;


        public TextMessageHolder(View itemView) {
            super(itemView);
            msgTextMeTv = (TextView) itemView.findViewById(R.id.msgTextMeTv);
            msgText = (FrameLayout) itemView.findViewById(R.id.msgText);

        }
    }

    /**
     * imageView is sized and loaded by bindImgHolder.
     */
    public static class ImgMessageHolder extends NormalMessageHolder {
        public LinearLayout msgContent;
        public BubbleImageView imageView;

        public ImgMessageHolder(View itemView) {
            super(itemView);
             msgContent = (LinearLayout) itemView.findViewById(R.id.msgContent);
             imageView = (BubbleImageView) itemView.findViewById(R.id.imageView);
        }
    }

    /**
     * Shared by the own and friend file layouts, which must both define these five ids.
     */
    public static class FileMessageHolder extends NormalMessageHolder {
        public TextView txtContent;
        public TextView txtDesc;
        public TextView fileTimeTv;
        public ImageView imgIcon;
        public RelativeLayout msgFile;

        public FileMessageHolder(View itemView) {
            super(itemView);
            txtContent = (TextView) itemView.findViewById(R.id.txtContent);
            txtDesc = (TextView) itemView.findViewById(R.id.txtDesc);
            fileTimeTv = (TextView) itemView.findViewById(R.id.fileTimeTv);
             imgIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
            msgFile = (RelativeLayout) itemView.findViewById(R.id.msgFile);
        }
    }

    /**
     * Base of every row with avatar, time and sender name. Its subclass layouts must define
     * msgAvatar and txtChatTime; the send-state and name views are looked up only when needed.
     */
    public static class NormalMessageHolder extends BaseViewHolder {
        public LinearLayout containerTipTxt;
        public LinearLayout containerMsgBody;
        /**
         * 头像
         */
        public RadiusImageView msgAvatar;

        /**
         * 聊天时间
         */
        public TextView txtChatTime;

        /**
         * @param itemView
         */
        public NormalMessageHolder(View itemView) {
            super(itemView);
            msgAvatar = (RadiusImageView) itemView.findViewById(R.id.msgAvatar);
            containerTipTxt = (LinearLayout) itemView.findViewById(R.id.containerTipTxt);
            txtChatTime = (TextView) itemView.findViewById(R.id.txtChatTime);
            containerMsgBody = (LinearLayout) itemView.findViewById(R.id.containerMsgBody);
        }

        /**
         * 头像显示
         *
         * @param item
         */
        public void showAvatar(MsgInfo item, ImageOptions options, ChatConversationItemListener listener) {
            // Loads picUri into the avatar with the adapter's options; a tap on the avatar asks
            // the listener to show that person.
            ImageLoader.getInstance().loadImage(msgAvatar, item.picUri, options);

            msgAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.showPersonalDetail(item.personId);
                    }
                }
            });
        }

        /**
         * 显示 发送状态
         *
         * @param item
         */
        public void showMsgState(MsgInfo item, ChatConversationAdapter.ChatConversationItemListener listener) {
            // Runs only for own messages. Example: sendState 1 with progress 20 hides both views,
            // sendState 1 with progress 50 shows the bar, and sendState 2 shows the error icon,
            // which resends the message when tapped.
            if (item.isMe) {
                ImageView sendStateError = (ImageView) itemView.findViewById(R.id.sendStateError);
                ProgressBar sendStateProgressBar = (ProgressBar) itemView.findViewById(R.id.sendStateProgressBar);
                if (1 == item.sendState && item.progress >= 30) {
                    sendStateError.setVisibility(View.GONE);
                    sendStateProgressBar.setVisibility(View.VISIBLE);
                } else if (2 == item.sendState) {
                    sendStateError.setVisibility(View.VISIBLE);
                    sendStateProgressBar.setVisibility(View.GONE);
                } else {
                    sendStateError.setVisibility(View.GONE);
                    sendStateProgressBar.setVisibility(View.GONE);
                }

                sendStateError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.reSendMsg(item);
                        }
                    }
                });
            }
        }

        /**
         * 显示用户名
         *
         * @param item
         * @param nickName
         */
        public void showNickName(MsgInfo item, String nickName) {
            // Runs only for others' messages. An empty userName hides the name view; otherwise a
            // non-empty nickname from the listener replaces userName.
            if (!item.isMe) {
                TextView msgUserName = (TextView) this.itemView.findViewById(R.id.msgUserName);
                if (item.userName != null && !item.userName.isEmpty()) {
                    msgUserName.setVisibility(View.VISIBLE);
                    msgUserName.setText(item.userName);

                    // 群聊姓名备注展示
                    if(!TextUtils.isEmpty(nickName)){
                        msgUserName.setText(nickName);
                    }
                } else {
                    msgUserName.setVisibility(View.GONE);
                }
            }
        }

        /**
         * 显示 消息发送时间
         *
         * @param item
         * @param before
         */
        public void showTime(MsgInfo item, MsgInfo before) {

            // before is null for row 0, so the first row always shows its time; a later row shows
            // it only when more than 60000 ms passed since the row above.
            txtChatTime.setText(item.dateTime);
            if (before == null) {
                txtChatTime.setVisibility(View.VISIBLE);
            } else {
                //多1分钟才显示一次时间
                if (item.ts - before.ts > 60 * 1000) {
                    txtChatTime.setVisibility(View.VISIBLE);
                } else {
                    txtChatTime.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Holds the binding so bindEventHolder can reach the time and tip views directly.
     */
    public static class EventMessageHolder extends BaseViewHolder{
        public ChatEventItemBinding binding;

        public EventMessageHolder(ChatEventItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    /**
     * Uses the event binding too, so bindEmptyHolder can hide its tip container.
     */
    public static class EmptyMessageHolder extends BaseViewHolder{
        public ChatEventItemBinding binding;

        public EmptyMessageHolder(ChatEventItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holds the binding so the recall time, tip and re-edit button can be reached directly.
     */
    public static class RollBackMessageHolder extends BaseViewHolder{
        public MsgChatItemRollBackBinding binding;

        public RollBackMessageHolder(MsgChatItemRollBackBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }

    /**
     * Not a NormalMessageHolder, so it has no avatar or send state and carries its own copy of the
     * time logic.
     */
    public static class SystemNotificationHolder extends BaseViewHolder{
        public LinearLayout msgSystemNotification;

        public TextView txtChatTime;

        /**
         * 卡片主题
         */
        public TextView msgCardTitle;

        /**
         * 卡片内容
         */
        public TextView msgCardContent;

        public TextView msgCardAction;


        /**
         * @param itemView
         */
        public SystemNotificationHolder(View itemView) {
            super(itemView);

            msgCardTitle = (TextView) itemView.findViewById(R.id.msgCardTitle);
            msgCardContent = (TextView) itemView.findViewById(R.id.msgCardContent);
            msgSystemNotification = (LinearLayout) itemView.findViewById(R.id.msgSystemNotification);
            txtChatTime = (TextView) itemView.findViewById(R.id.txtChatTime);
            msgCardAction = (TextView) itemView.findViewById(R.id.msgCardAction);
        }

        /**
         * 显示 消息发送时间
         *
         * @param item
         * @param before
         */
        public void showTime(MsgInfo item, MsgInfo before) {
            // Same rule as NormalMessageHolder.showTime: shown for the first row or after a gap of
            // more than 60000 ms.
            txtChatTime.setText(item.dateTime);
            if (before == null) {
                txtChatTime.setVisibility(View.VISIBLE);
            } else {
                //多1分钟才显示一次时间
                if (item.ts - before.ts > 60 * 1000) {
                    txtChatTime.setVisibility(View.VISIBLE);
                } else {
                    txtChatTime.setVisibility(View.GONE);
                }
            }
        }
    }

    // 会议邀请卡片
    public static class MeetingInviteHolder extends NormalMessageHolder{

        /**
         * 会议名称
         */
        public TextView meetingNameTv;

        /**
         * 卡片标题
         */
        public TextView meetingTitleTv;

        /**
         * 会议号
         */
        public TextView meetingNumTv;

        /**
         * 需要接收回执
         */
        public LinearLayout needReceiptLayout;

        /**
         * 接收回执
         */
        public LinearLayout acceptLayout;

        /**
         * 拒绝回执
         */
        public LinearLayout refuseLayout;

        /**
         * 禁止接收回执
         */
        public LinearLayout forbidLayout;

        /**
         * 预览模式
         */
        public LinearLayout previewLayout;

        /**
         * 会议开始时间-小时
         */
        public TextView startTimeHourTv;

        /**
         * 会议结束时间-小时
         */
        public TextView endTimeHourTv;

        /**
         * 会议开始时间-年月日
         */
        public TextView startTimeYearTv;

        /**
         * 会议结束时间-年月日
         */
        public TextView endTimeYearTv;

        /**
         * 会议时长
         */
        public TextView meetingDuringTv;

        /**
         * 拒绝按钮
         */
        public TextView refuseBtn;

        /**
         * 接收按钮
         */
        public TextView acceptBtn;

        /**
         * @param itemView
         */
        public MeetingInviteHolder(View itemView) {
            // Both meeting layouts must define every id looked up here, since one holder class
            // serves both sides.
            super(itemView);
            meetingNameTv = (TextView) itemView.findViewById(R.id.meetingNameTv);
            meetingTitleTv = (TextView) itemView.findViewById(R.id.meetingTitleTv);
            meetingNumTv = (TextView) itemView.findViewById(R.id.meetingNumTv);

             needReceiptLayout = (LinearLayout) itemView.findViewById(R.id.needReceiptLayout);
             acceptLayout = (LinearLayout) itemView.findViewById(R.id.acceptLayout);
             refuseLayout = (LinearLayout) itemView.findViewById(R.id.refuseLayout);
             forbidLayout = (LinearLayout) itemView.findViewById(R.id.forbidLayout);
             previewLayout = (LinearLayout) itemView.findViewById(R.id.previewLayout);


            startTimeHourTv = (TextView) itemView.findViewById(R.id.startTimeHourTv);
            endTimeHourTv = (TextView) itemView.findViewById(R.id.endTimeHourTv);
            startTimeYearTv = (TextView) itemView.findViewById(R.id.startTimeYearTv);
            endTimeYearTv = (TextView) itemView.findViewById(R.id.endTimeYearTv);
            meetingDuringTv = (TextView) itemView.findViewById(R.id.meetingDuringTv);

            refuseBtn = (TextView) itemView.findViewById(R.id.refuseBtn);
            acceptBtn = (TextView) itemView.findViewById(R.id.acceptBtn);
        }
    }

    /**
     * Shared by the own and friend cloud-drive layouts; bindCloudDriveHolder sets the click
     * handlers on itemView.
     */
    public static class CloudDriveHolder extends NormalMessageHolder {
        public LinearLayout cloudDriveCard;
        public TextView cloudDriveFileName;
        public TextView cloudDriveFilePermission;
        public TextView cloudDriveFileOwner;

        public CloudDriveHolder(View itemView) {
            super(itemView);
            cloudDriveCard = (LinearLayout) itemView.findViewById(R.id.cloudDriveCard);
            cloudDriveFileName = (TextView) itemView.findViewById(R.id.cloudDriveFileName);

            cloudDriveFilePermission = (TextView) itemView.findViewById(R.id.cloudDriveFilePermission);
            cloudDriveFileOwner = (TextView) itemView.findViewById(R.id.cloudDriveFileOwner);
        }
    }


    // 会话更新类型
    public enum ConversationUpdateType {
        //头部插入消息 如加载更多历史记录
        AddMessageAtHead,
        //尾部插入消息 如加载未读消息
        AddMessageAtTail,
        //移除消息  如 删除消息
        RemoveMessage,
        //更新发送消息的进度
        UpdateMessageProgress,

        //更新发送消息的头像
        UpdateMessageAvatar,

        // 更新某条消息内容
        UpdateMessage
    }

    /**
     * Implemented by the host screen. canDeal is true for message rows and false for system
     * notification cards.
     */
    public interface ChatConversationItemListener {
        /**
         * 长按消息时显示菜单
         *
         * @param view
         * @param msg
         */
        void showMessageMenu(View view, MsgInfo msg, boolean canDeal);

        void rollBackMsgEdit(String text);

        void reSendMsg(MsgInfo item);

        void showPersonalDetail(String personUuid);

        String getNickName(String personUuid);

        void goToDo(String taskId, String action);

        // 视频会议消息回执
        void onVideoMeetingReceipt(MsgInfo sendMsg,String body,String receiptType);
    }

    /**
     * Called with the callType of the tapped call record, where 0 and 1 are the two types
     * bindVoiceCalHolder draws icons for.
     */
    public interface StartCalListener{
        void call(int callType);
    }
}

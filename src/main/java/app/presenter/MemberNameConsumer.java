/*
 * Sets a message's display name to the sender's group nickname: given the group fetched for one
 * message, it reads the group's mprops JSON, takes the entry keyed by the sender's uid and, when
 * that entry has a nickName, writes it into the MsgInfo in place.
 * ChatPresenter.fillGroupMemberName creates one of these per message and attaches it with
 * doOnNext.
 */
package app.presenter;

import app.util2.ObjectConverter;

import com.google.gson.Gson;
import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.MsgInfo;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class  MemberNameConsumer implements Consumer<GroupInfo> {

    private MessageEntity message;

    private final MsgInfo msgInfo;
    private final ChatPresenter presenter;

    public MemberNameConsumer(ChatPresenter chatPresenter, MessageEntity realMessage, MsgInfo msgInfo) {
        this.presenter = chatPresenter;
        this.message = realMessage;
        this.msgInfo = msgInfo;
    }

    @Override
    public void accept(GroupInfo groupInfo) throws Throwable {
        Map mProps = new Gson().fromJson(groupInfo.mprops, HashMap.class);
        Map uidMProp = mProps == null ? null : ObjectConverter.toMap(mProps.get(message.fromUid));
        // Without a nickName key, the name set earlier by toMsgInfo is kept.
        if (uidMProp != null && uidMProp.containsKey("nickName")) {
            msgInfo.userName = ObjectConverter.toText(uidMProp.get("nickName"), "");
        }
    }
}

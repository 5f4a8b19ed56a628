/*
 * Builds conversation descriptors for a forward target and shows a confirmation dialog before a
 * chat message is forwarded. The three factory methods fill the same fields in one of two forms.
 * The group form uses chat type 1 and a chat ID built from an empty first id and the group id. The
 * single form uses chat type 0 and a chat ID built from the current user's id and the target's id.
 * showForwardConfirmDialog turns the message into preview text and decides whether the content
 * exists only locally. It hands both to the caller's callback when the send button is pressed.
 */
package com.os.soft.lztapp.core.util;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.util2.AppState;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.SearchResultBean;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.fragment.BaseDialogFragment;
import com.os.soft.lztapp.ui.dialog.ForwardMsgDialog;

import java.util.ArrayList;

public class ChatForwardMsgUtil {

    public static TlkInfo makeTlkInfo(SearchResultBean resultBean) {
        TlkInfo s = new TlkInfo();
        s.pic = new ArrayList<>();
        s.pic.add(resultBean.getAvatar());
        // View types 3 and 4 take the group branch and read getGroup(); every other type reads
        // getUser(), so the matching sub-object must be set.
        if (resultBean.getViewType() == 3 || resultBean.getViewType() == 4) {
            s.tlkId = AppUtil.getChatID("", resultBean.getGroup().getUid(), 1);
            s.name = resultBean.getGroup().getName();
            s.chatType = 1;
            s.targetId = resultBean.getGroup().getUid();

        } else {
            s.chatType = 0;
            s.tlkId = AppUtil.getChatID(AppState.getInstance().user.getPersonUuid(), resultBean.getUser().getPersonUuid(), 0);
            s.name = resultBean.getUser().getPersonName();
            s.targetId = resultBean.getUser().getPersonUuid();
        }
        return s;
    }

    public static TlkInfo makeGroupTlkInfo(String avatar, String groupId, String groupName) {
        TlkInfo info = new TlkInfo();
        info.pic = new ArrayList<>();
        info.pic.add(avatar);
        info.tlkId = AppUtil.getChatID("", groupId, 1);
        info.name = groupName;
        info.chatType = 1;
        info.targetId = groupId;
        return info;
    }

    public static TlkInfo makeSingleTlkInfo(String avatar, String targetId, String targetName) {
        TlkInfo info = new TlkInfo();
        info.pic = new ArrayList<>();
        info.pic.add(avatar);
        info.chatType = 0;
        info.tlkId = AppUtil.getChatID(AppState.getInstance().user.getPersonUuid(), targetId, 0);
        info.name = targetName;
        info.targetId = targetId;
        return info;
    }

    public static void showForwardConfirmDialog(AppCompatActivity activity,
                                                TlkInfo tlkInfo,
                                                MsgInfo msgInfo,
                                                ForwardDialogSendCallBack callBack) {
        // Codes not handled below pass the raw message through as preview text; 5005 and 5007
        // always replace it with a fixed label.
        String forwardMsg = msgInfo.message;
        boolean localFile = false;
        if (msgInfo.code == 5002) {
            if (!TextUtils.isEmpty(forwardMsg)) {
                // Content that is not a JSON object throws out of this method. A missing url key
                // throws inside the try below and leaves the preview empty, which then falls back
                // to the placeholder label.
                JsonObject jsonObject = JsonParser.parseString(forwardMsg).getAsJsonObject();
                forwardMsg = "";
                try {
                    forwardMsg = jsonObject.get("url").getAsString();
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(forwardMsg)) {
                    forwardMsg = "[图片]";
                    if (!TextUtils.isEmpty(msgInfo.localPath)) {
                        localFile = true;
                    }
                }
            }
        }
        if (msgInfo.code == 5003) {
            if (TextUtils.isEmpty(forwardMsg)) {
                forwardMsg = "[文件]";
            } else {
                // Example: message {"name":"a.pdf","url":""} with a localPath set gives preview
                // "[文件] a.pdf" and localFile true; a missing name key throws out of the method.
                JsonObject jsonObject = JsonParser.parseString(forwardMsg).getAsJsonObject();
                forwardMsg = "[文件] " + jsonObject.get("name").getAsString();
                String remoteUrl = "";
                try {
                    remoteUrl = jsonObject.get("url").getAsString();
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(remoteUrl) && !TextUtils.isEmpty(msgInfo.localPath)) {
                    localFile = true;
                }
            }
        }
        if (msgInfo.code == 5005) {
            forwardMsg = "[语音]";
        }
        if (msgInfo.code == 5007) {
            forwardMsg = "[会议邀请]";
        }
        if (msgInfo.code == 5008) {
            if (TextUtils.isEmpty(forwardMsg)) {
                forwardMsg = "[文件]";
            } else {
                JsonObject jsonObject = JsonParser.parseString(forwardMsg).getAsJsonObject();
                forwardMsg = "[文件] " + jsonObject.get("title").getAsString();
            }
        }
        // newInstance receives true unless the content has no remote URL and only a local path.
        ForwardMsgDialog dialog = ForwardMsgDialog.newInstance(!localFile);
        dialog.setTlkInfo(tlkInfo);
        dialog.setMsg(forwardMsg);
        // Copied into an effectively final local because the anonymous listener below can only
        // capture such variables.
        boolean finalLocalFile = localFile;
        dialog.setDialogItemClickListener(new BaseDialogFragment.DialogChildClickListener() {
            @Override
            public void childClick(View view, Object... args) {
                int id = view.getId();
                if (id == R.id.cancel_btn) {
                    callBack.cancel();
                } else if (id == R.id.send_btn) {
                    // The first click argument is passed on as text, so the dialog must supply at
                    // least one argument with the send button.
                    callBack.send(finalLocalFile, tlkInfo, msgInfo, args[0].toString());
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    public interface ForwardDialogSendCallBack {
        void cancel();

        void send(boolean localFile, TlkInfo tlkInfo, MsgInfo msgInfo, String message);
    }
}

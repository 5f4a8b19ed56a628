/*
 * Callbacks for the conversation list: session data, opening one chat, and posting a list; both
 * list callbacks carry TlkInfo items.
 */
package com.os.soft.lztapp.logic.ipv.msg;

import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface IMsgView extends IBaseView {

    void onTlkSessionData(List<TlkInfo> tlkInfos);

    void goChat(TlkInfo tlkInfo);

    void postConversationList(List<TlkInfo> orgTree);
}

/*
 * Receives the chat list, separate success and failure signals for a forward, and the MsgInfo
 * built from a Uri.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface IMsgForwardView extends IBaseView {
    void showList(List<TlkInfo> tlkInfoList);

    void sendSuccess();

    void sendFailed();

    void uri2MsgInfo(MsgInfo msgInfo);
}

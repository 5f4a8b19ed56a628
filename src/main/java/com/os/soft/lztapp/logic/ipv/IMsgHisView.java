/*
 * Single sink that every history query in IMsgHisPresenter fills with a MsgInfo list.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface IMsgHisView extends IBaseView {
    void onMessageList(List<MsgInfo> messageList);
}

/*
 * Presenter contract for IMsgForwardView. It lists chats, forwards a MsgInfo with a type and
 * remark to a target uid, and builds a MsgInfo from an Android Uri or from a title and text.
 */
package com.os.soft.lztapp.logic.ipv;

import android.net.Uri;

import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.core.presenter.IBasePresenter;

public interface IMsgForwardPresenter extends IBasePresenter<IMsgForwardView> {
	void getChatList();

	void forwardMsg(int type, String remark,MsgInfo msg, String targetUid);
    void uri2MsgInfo(Uri uri);
    void url2MsgInfo(String title,String text);
}

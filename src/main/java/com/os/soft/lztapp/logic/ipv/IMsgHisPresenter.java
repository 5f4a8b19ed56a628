/*
 * Loads message history by date, by member name within a chat, or by int message type, and
 * delivers it to IMsgHisView.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

public interface IMsgHisPresenter extends IBasePresenter<IMsgHisView> {

	void loadMsgHisByDate(String uid, String data);

	void loadMsgHisByMem(String chatId, String name);

	void loadMsgHisByType(String uid, int type);
}

/*
 * Callbacks for the one-to-one chat settings screen: history cleared, and the new pinned or
 * do-not-disturb state after a change.
 */
package com.os.soft.lztapp.logic.ipv.msg;

import com.os.soft.lztapp.core.view.IBaseView;

public interface IPChatInfoView extends IBaseView {

    /**
     * 清除完成
     */
    void onClearRecordComplete();

    /**
     * 置顶成功
     *
     * @param isTop
     */
    void onTopChanged(boolean isTop);

    /**
     * 勿扰成功
     *
     * @param isDisturb
     */
    void onDisturbChanged(boolean isDisturb);
}

/*
 * Sends a typed message to a target and loads the list; its view type is MemberManageView.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.core.presenter.IBasePresenter;

public interface MessagePresenter extends IBasePresenter<MemberManageView> {
    void sendMessage(int type, String targetId, MsgInfo msgInfo, String extra);

    void loadMessageList();
}

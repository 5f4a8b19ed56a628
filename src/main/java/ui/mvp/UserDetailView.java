package ui.mvp;

import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.view.IBaseView;

/**
 * View for a contact's details and the results of actions on them.
 */
public interface UserDetailView extends IBaseView {

    /**
     * 显示人员信息
     *
     * @param frdInfo
     */
    void showPerson(UserBean frdInfo);

    /**
     * 标星 用户设置
     *
     * @param ret
     */
    void doMarkAction(String ret);

    /**
     * 发送到会话
     *
     * @param id
     */
    void doTlkAtion(String id);

    /**
     * 删除联系人
     */
    void doDelAction();

    /**
     * status is a boxed Integer, so it can be null.
     */
    void doInvitedAction(Integer status);
}

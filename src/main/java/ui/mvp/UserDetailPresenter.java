package ui.mvp;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

/**
 * Presenter for one contact. Each action takes the user id and reports through UserDetailView.
 */
public interface UserDetailPresenter extends IBasePresenter<UserDetailView> {
    /**
     * 加载数据
     *
     * @param uId 用户id
     */
    void loadUser(String uId);

    /**
     * 发送到会话
     *
     * @param to
     */
    void sendTalk(String to);

    /**
     * 设置备注信息
     *
     * @param uId
     * @param userMark
     */
    void setRemark(final String uId, final String userMark);

    /**
     * 标星
     *
     * @param uId
     */
    void markUser(final String uId);

    /**
     * 删除联系人
     *
     * @param uId
     */
    void deleteUser(final String uId);

    void inviteUser(final String uId);
}

/*
 * Callbacks for a group screen: group info, member list, config, top flag, property changes, and
 * the completion signals onLeaveGroupOk and onUnGroupOk.
 */
package app.chat;

import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface GroupView2 extends IBaseView {
    void onGroupInfo(GroupInfo group);
    void onMembers(List<UserBean> lst);
    void onLeaveGroupOk();
    void onConfigInfo(TlkConfig tlk);
    void onTopChanged(boolean isTop);
    void onGroupPropChanged();
    void onUnGroupOk();
}

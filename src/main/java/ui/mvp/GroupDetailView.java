/*
 * Displays a group and its members as UserBean items, and closes the screen through finishView.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface GroupDetailView extends IBaseView{
    void showGroup(GroupInfo mGrp);

    void finishView();

    void showMemberList(List<UserBean> userBeans);
}

/*
 * Member-picking callbacks: non-member ids, my members and all organization members as OrgTree
 * lists, and the new group's id and name.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface CreateGroupView extends IBaseView{
    //显示非成员数据
    void showNonMemberList(List<String> userBeans);

    //显示我的成员
    void showMyMemberList(List<OrgTree> data);

    //显示全部
    void showAllOrgMember(List<OrgTree> data);

    //完成创建
    void finishCreate(String id, String name);
}

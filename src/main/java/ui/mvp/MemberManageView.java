/*
 * Same single callback as MemberListView: OrgTree members to show.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface MemberManageView extends IBaseView{
    void showMyMemberList(List<OrgTree> data);


}

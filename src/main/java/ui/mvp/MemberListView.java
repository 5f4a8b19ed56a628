/*
 * Receives the user's members as OrgTree items to display.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface MemberListView extends IBaseView{
    void showMyMemberList(List<OrgTree> data);


}

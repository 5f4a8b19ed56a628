/*
 * Shows either organization tree nodes or a person list, both as OrgTree items.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface OrgTreeView extends IBaseView{
    void showOrgTree(List<OrgTree> data);

    void showPersonList(List<OrgTree> data);
}

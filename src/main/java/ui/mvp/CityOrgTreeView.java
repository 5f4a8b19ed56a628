/*
 * Receives either a single OrgTree root or a list of OrgTree nodes to display.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface CityOrgTreeView extends IBaseView {
    void showTree(OrgTree tree);
    void showCityOrgTree(List<OrgTree> orgTrees);
}

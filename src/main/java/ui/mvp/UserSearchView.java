/*
 * Shows user results as UserBean items, or organization results as OrgTree items.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface UserSearchView extends IBaseView {
    void showResult(List<UserBean> data);

    void showOrgResult(List<OrgTree> data);
}

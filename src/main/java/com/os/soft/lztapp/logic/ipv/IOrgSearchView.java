/*
 * Receives organisation results as OrgTree items and person results as UserBean items.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface IOrgSearchView extends IBaseView {

    void showOrgResult(List<OrgTree> result);

    void showResult(List<UserBean> result);
}

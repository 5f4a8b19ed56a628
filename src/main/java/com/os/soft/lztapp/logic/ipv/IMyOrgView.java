/*
 * Receives one OrgTree root for the tree view and a flat OrgTree list for cities.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface IMyOrgView extends IBaseView {

	void showTree(OrgTree data);

	void showCityOrgTree(List<OrgTree> data);
}

/*
 * Presenter contract for IMyOrgView that loads the organisation tree and the city list, and pages
 * from a given OrgTree node.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.presenter.IBasePresenter;

public interface IMyOrgPresenter extends IBasePresenter<IMyOrgView> {

	void getOrgList();

	void getCityOrgList();

	void getNextPageData(OrgTree currentOrg);
}

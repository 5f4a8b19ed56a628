/*
 * Presenter contract for ICityOrgView that loads an organisation tree from a city code, a code and
 * a level, and searches by name.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

public interface ICItyOrgPresenter extends IBasePresenter<ICityOrgView> {
	/**
	 * 获取组织结构
	 */
	void getOrgList(String userCityCode, String code, String orgLevel);

    void search(String name);
}

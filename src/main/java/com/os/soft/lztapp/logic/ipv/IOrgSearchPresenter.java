/*
 * Presenter contract for IOrgSearchView; both searches take their criteria as a string-to-string
 * map.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

import java.util.Map;

public interface IOrgSearchPresenter extends IBasePresenter<IOrgSearchView> {
	void searchOrg(Map<String, String> params);
	void findPersonTreeIM(Map<String, String> params);
}

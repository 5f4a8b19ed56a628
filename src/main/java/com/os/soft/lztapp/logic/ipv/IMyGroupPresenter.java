/*
 * Presenter contract for IMyGroupView that loads group sessions and checks a list of search
 * results against saved groups.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.bean.SearchResultBean;
import com.os.soft.lztapp.core.presenter.IBasePresenter;

import java.util.List;

public interface IMyGroupPresenter extends IBasePresenter<IMyGroupView> {
	void loadGroupTlkSessions();

    void checkSavedGroup(List<SearchResultBean> array);
}

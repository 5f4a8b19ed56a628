/*
 * Receives group session data as SearchResultBean items.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.bean.SearchResultBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface IMyGroupView extends IBaseView {
    void onTlkSessionData(List<SearchResultBean> array);
}

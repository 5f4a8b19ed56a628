/*
 * Lets the search presenter push result lists to the screen, and report success or failure after
 * forwarding a message.
 */
package com.os.soft.lztapp.logic.ipv.msg;

import com.os.soft.lztapp.bean.SearchResultBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface IChatSearchView extends IBaseView {
    void showSearchResult(List<SearchResultBean> ret);

    void sendSuccess();

    void sendFailed();
}

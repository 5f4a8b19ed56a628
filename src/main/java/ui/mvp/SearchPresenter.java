/*
 * Search logic for SearchResultView: loads group info, filters a result list, and forwards a found
 * message to a session.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.SearchResultBean;
import com.os.soft.lztapp.core.presenter.IBasePresenter;

import java.util.List;

public interface SearchPresenter extends IBasePresenter<SearchResultView>{
    void loadGroupInfo();
    void filterResults(List<SearchResultBean> data);
    void forwardSearchResult(int type, String from, MsgInfo msgInfo,String tlkId);
}

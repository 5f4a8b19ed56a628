/*
 * View callback that receives search results as a list of SearchResultBean.
 */
package app.chat;

import com.os.soft.lztapp.bean.SearchResultBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface SearchView extends IBaseView {
    void showSearchResult(List<SearchResultBean> results);
}

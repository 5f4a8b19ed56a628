/*
 * Receives session search results as SearchResultBean items.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.SearchResultBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface SearchResultView extends IBaseView{
    void onTlkSessionData(List<SearchResultBean> msgInfos);
}

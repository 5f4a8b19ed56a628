/*
 * Loads the organization tree or the city tree for CityOrgTreeView.
 */
package ui.mvp;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

public interface CityOrgTreePresenter extends IBasePresenter<CityOrgTreeView>{
    void loadOrgTree();
    void loadCityTree();
}

/*
 * Adds a person with a reason and a target id and type, or searches people; paired with
 * OrgTreeView.
 */
package ui.mvp;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

public interface PersonListPresenter extends IBasePresenter<OrgTreeView>{
    void addPerson(String reason, String tId, String tType);

    void searchPerson(String searchParam);
}

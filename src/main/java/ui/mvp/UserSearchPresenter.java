/*
 * Runs searches from a string map of parameters, for users or for a person tree.
 */
package ui.mvp;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

import java.util.Map;

public interface UserSearchPresenter extends IBasePresenter<UserSearchView> {
    void searchUsers(Map<String, String> map);

    void findPersonTreeIM(Map<String, String> map);
}

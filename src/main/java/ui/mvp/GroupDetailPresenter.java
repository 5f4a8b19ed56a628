/*
 * Group detail actions: leave a group, add members, or create a group with a name and an int
 * price.
 */
package ui.mvp;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

import java.util.List;

public interface GroupDetailPresenter extends IBasePresenter<GroupDetailView>{
    void quitGroup(String id);

    void addMembers(List<String> mToSelList);

    void createGroup(List<String> mToSelList, String groupName, int price);
}

package ui.mvp;

import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.presenter.IBasePresenter;

import java.util.List;

/**
 * Group creation presenter. removeMembers takes a del flag alongside the user ids.
 */
public interface CreateGroupPresenter extends IBasePresenter<CreateGroupView>{
    void loadNonMembers();
    void loadMyMembers();
    void loadAllOrgMembers();
    void createGroup(String groupName, List<String> userIds);
    void addMembers(String id, List<String> userIds);
    void removeMembers(List<String> userIds, boolean del);
    void shareToChat(TlkInfo tlk);
}

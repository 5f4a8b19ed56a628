package ui.mvp;

import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.presenter.IBasePresenter;

import java.util.List;

/**
 * Group creation presenter: friends and org members to pick from, create a group, add or remove
 * members, and the members of a chat to share to.
 */
public interface CreateGroupPresenter extends IBasePresenter<CreateGroupView>{
    void loadFriendMembers();
    void loadMyMembers();
    void loadAllOrgMembers();
    void createGroup(List<String> memberList, boolean addToContact);
    void addMembers(String groupId, List<String> memberList);
    void removeMembers(String groupId, List<String> memberList);
    void loadNonMembers(TlkInfo tlk);
}

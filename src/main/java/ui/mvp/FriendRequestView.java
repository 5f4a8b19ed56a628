/*
 * Shows new friend requests as OrgTree items and reports an operate code per id.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface FriendRequestView extends IBaseView{
    void showMyNewFriendList(List<OrgTree> data);

    void answerShow(String id, int operate);
}

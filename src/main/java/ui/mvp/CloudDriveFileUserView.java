/*
 * Shows the users of a cloud-drive file as beans, with a refresh callback.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.CloudDriveFIleUserBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface CloudDriveFileUserView extends IBaseView {
    void showUserList(List<CloudDriveFIleUserBean> lists);
    void refreshList();
}

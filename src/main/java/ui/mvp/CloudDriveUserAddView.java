/*
 * Shows candidate users to add as beans and reports when adding succeeded.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.CloudDriveUserAddBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface CloudDriveUserAddView extends IBaseView {
    void showUserList(List<CloudDriveUserAddBean> newDatas);
    void addUserSuccess();
}

/*
 * Callbacks for a file's share page: owner data, file name, a permission message and an error
 * message.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.CloudDriveShareViewBean;
import com.os.soft.lztapp.core.view.IBaseView;

public  interface CloudDriveShareView extends IBaseView{
    void showOwner(CloudDriveShareViewBean newData);
    void showFileName(String name);
    void setFilePermissionSuccess(String msg);
    void showError(String msg);
}

/*
 * Folder-browsing callbacks for CloudDrivePresenter: folder listings with a refresh flag, drive id
 * updates, create and save results, a selected name, and a path for opening a document.
 * showFileList receives the share flag as a String, while the presenter's methods take it as a
 * boolean.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.CloudDriveFileManagerFolderItemBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

/**
 * 云 盘 文件夹操作视图
 *
 */
public interface CloudDriveView extends IBaseView {
    /**
     * 显示目录
     *
     * @param newCloudFolders
     */
    void showFileList(List<CloudDriveFileManagerFolderItemBean> newCloudFolders, boolean refresh, String ifShare);

    void updateDriveId(String newCloudId);

    /**
     * 创建文件夹返回结果
     *
     * @param result
     */
    void createFolderResult(boolean result);

    void selectFileResult(String newName);

    /**
     * 保存结果
     */
    void saveFileResult(boolean result);


    /**
     * 查看doc、execl等 链接读取成功
     *
     * @param path
     */
    void openCloudFile(String path);


}

/*
 * Cloud-drive operations whose results go to CloudDriveView: creating folders, finding the root,
 * uploading, listing, renaming, saving and downloading. Most calls name their target by a cloud id
 * and a file id, with a boolean share flag.
 */
package ui.mvp;

import com.os.soft.lztapp.bean.CloudDriveUploadFileBean;
import com.os.soft.lztapp.core.presenter.IBasePresenter;

public interface CloudDrivePresenter extends IBasePresenter<CloudDriveView> {
    /**
     * 创建一个新的文件夹
     */
    void createFolder( String cloudId, String fileId, boolean isShare,String folderName);

    /**
     * 加载根目录标识
     */
    void loadRootFolder();

    /**
     * Receives the upload bean together with the selected and new cloud ids and the share flag.
     */
    void uploadFile(final String fileMd5, final String newCloudId,
                    final CloudDriveUploadFileBean mUploadFileBean, final String selectCloudId,
                    final String selectFileId, final boolean ifShare
    );

    void refreshFileList();

    /**
     * 重命名文件
     *
     * @param fileId
     * @param fileName
     */
    void renameFile(final String fileId, final String fileName);

    /**
     * 保存文件
     */

    void saveFile(final String selectCloudId, final String selectFileId, final String newCloudId);

    void downloadFile(final String fileId, final String newCloudId, boolean ifShare, String fileName);

}

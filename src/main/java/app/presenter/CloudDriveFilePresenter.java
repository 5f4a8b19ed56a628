/*
 * Backs a cloud-drive screen. Each public method shows the view's loading state and calls one or
 * more CloudDriveManagerApi endpoints with a SESSION cookie built from the shared AppState remark
 * value. A private handler then hides loading and pushes items, a result flag or an error message
 * to the view. Each stream is wrapped by RxUtil.rxFlowableHelper and registered through
 * addSubscribe in the RxPresenter base. Paged calls use a fixed page size and a next-page token
 * that the view passes back; an empty token on a load-more request ends paging without a network
 * call.
 */
package app.presenter;

import com.blankj.utilcode.util.StringUtils;

import android.net.Uri;

import app.util2.AppState;
import app.util2.ObjectConverter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.CloudDriveManagerApi;
import com.os.soft.lztapp.bean.CloudDriveFileManagerFolderItemBean;
import com.os.soft.lztapp.bean.CloudDriveTeamFolderBean;
import com.os.soft.lztapp.bean.CloudDriveUploadFileBean;
import com.os.soft.lztapp.bean.CloudDriveUploadFileRequest;
import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;
import com.os.soft.lztapp.core.model.http.response.CloudDriveItemsResponse;
import com.os.soft.lztapp.core.model.http.response.CloudDriveResponse;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Publisher;

import ui.mvp.CloudDrivePresenter;
import ui.mvp.CloudDriveView;

public class CloudDriveFilePresenter extends RxPresenter<CloudDriveView> implements CloudDrivePresenter {


    /**
     * api
     */
    public CloudDriveManagerApi cloudDriveApi;
    /**
     * Item count requested per page by the listing and search calls; the server's next_page_token
     * decides whether another page exists.
     */
    public final int pageSize = 20;

    public CloudDriveFilePresenter() {
        // Built once per presenter; every request in this class goes through this one service
        // instance.
        cloudDriveApi = HttpUtil.initService("https://10.203.203.1:7060", CloudDriveManagerApi.class, true);
    }

    @Override
    public void uploadFile(String driveId, String desFolderId, CloudDriveUploadFileBean ossFileBean, String upFileName, String sourceFileUrl, boolean isOpen) {
        view.showLoading();
        // An empty or null target folder falls back to "0", the same parent id that
        // refreshFileList gives to team-drive entries and that search uses as its starting folder.
        String parentId = StringUtils.isEmpty(desFolderId) ? "0" : desFolderId;
        CloudDriveUploadFileRequest uploadFileRequest = new CloudDriveUploadFileRequest();
        uploadFileRequest.setDriveId(driveId);
        uploadFileRequest.setParentId(parentId);
        // On a name clash the server is asked to rename the upload; saveFile's folder creation
        // passes "fail" instead.
        uploadFileRequest.setOnNameConflict("rename");
        uploadFileRequest.setName(upFileName);
        uploadFileRequest.setSourceFileUrl(sourceFileUrl);
        uploadFileRequest.setOssBean(ossFileBean);

        // isOpen is captured here and decides in onSaveFileResult whether the view gets a plain
        // success flag or a link to open.
        addSubscribe(cloudDriveApi.saveFile("SESSION=" + AppState.getInstance().remark, uploadFileRequest)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(resp -> {
                    onSaveFileResult(isOpen, resp);
                }, this::onSaveFileError));
    }

    @Override
    public void loadRootFolder() {
        view.showLoading();
        // Requests the first page of the private drive with an empty token; the reply also carries
        // that drive's id, which onDriveListLoaded forwards to the view.
        addSubscribe(cloudDriveApi.getPrivateFileList("SESSION=" + AppState.getInstance().remark, pageSize, "")
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(resp -> {
                    onDriveListLoaded(resp);
                }, this::onDriveListError));
    }

    @Override
    public void createFolder(String driveId, String departmentFolderId, boolean isLoadMore, String nextMarker) {

        // When load-more is requested but no token is left, the view gets an empty appended page
        // and no request is sent. For example, once a page comes back with an empty
        // next_page_token, scrolling again adds nothing.
        if (isLoadMore && StringUtils.isEmpty(nextMarker)) {
            view.showFileList(new ArrayList<>(), isLoadMore, "");
            return;
        }

        String parentId = StringUtils.isEmpty(departmentFolderId) ? "0" : departmentFolderId;
        view.showLoading();
        // Lists the children of parentId inside driveId, starting after nextMarker when one is
        // given.
        addSubscribe(cloudDriveApi.getFileList("SESSION=" + AppState.getInstance().remark, driveId, parentId, pageSize, nextMarker)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(resp -> {
                    onFileListLoaded(isLoadMore, resp);
                }, this::onFileListError));
    }

    @Override
    public void refreshFileList() {
        view.showLoading();
        // Two requests are chained: getCloudDrives runs only if initAuth reports status "success",
        // and its items are emitted only when its code is 0. Every other outcome throws, so
        // control goes to onTeamFolderError instead of the consumer.
        addSubscribe(
                cloudDriveApi.initAuth("SESSION=" + AppState.getInstance().remark)
                        .flatMap(new Function<AuthApiBaseResponse<HashMap<String, Object>>, Publisher<List<CloudDriveTeamFolderBean>>>() {
                            @Override
                            public Publisher<List<CloudDriveTeamFolderBean>> apply(AuthApiBaseResponse<HashMap<String, Object>> hashMapAuthApiBaseResponse) throws Throwable {
                                if (hashMapAuthApiBaseResponse.getStatus().equals("success")) {
                                    // Fetches the group drives in one call with no paging token.
                                    return cloudDriveApi.getCloudDrives("SESSION=" + AppState.getInstance().remark, "group", "100")
                                            .flatMap(new Function<CloudDriveItemsResponse<List<CloudDriveTeamFolderBean>>, Publisher<? extends List<CloudDriveTeamFolderBean>>>() {
                                                @Override
                                                public Publisher<? extends List<CloudDriveTeamFolderBean>> apply(CloudDriveItemsResponse<List<CloudDriveTeamFolderBean>> cloudDriveItemsBeanCloudDriveItemsResponse) throws Throwable {
                                                    if (cloudDriveItemsBeanCloudDriveItemsResponse.getCode() == 0) {
                                                        return Flowable.just(cloudDriveItemsBeanCloudDriveItemsResponse.getData().getItems());
                                                    }
                                                    throw new Throwable("getCloudDrives error");
                                                }
                                            });
                                }
                                throw new Throwable("empty net list");
                            }

                        })
                        .compose(RxUtil.rxFlowableHelper())
                        .subscribe(new Consumer<List<CloudDriveTeamFolderBean>>() {
                            @Override
                            public void accept(List<CloudDriveTeamFolderBean> cloudDriveTeamFolderBeans) throws Throwable {
                                // Each team drive becomes a list item of type team_folder that
                                // carries the drive's id as drive_id and "0" as its own id. That
                                // is the parent id createFolder uses for a drive's top level.
                                List<CloudDriveFileManagerFolderItemBean> fileItemBeans = new ArrayList<>();
                                for (CloudDriveTeamFolderBean folder : cloudDriveTeamFolderBeans) {
                                    CloudDriveFileManagerFolderItemBean fileItemBean = new CloudDriveFileManagerFolderItemBean();
                                    fileItemBean.setType("team_folder");
                                    fileItemBean.setName(folder.getName());
                                    fileItemBean.setDrive_id(folder.getId());
                                    fileItemBean.setId("0");
                                    fileItemBeans.add(fileItemBean);
                                }
                                // The list replaces the current one with no token, since all team
                                // drives arrive in a single response.
                                view.showFileList(fileItemBeans, false, "");
                                view.hideLoading();
                            }
                        }, this::onTeamFolderError)

        );
    }

    @Override
    public void renameFile(String driveId, String selectedFileId) {
        view.showLoading();
        // Fetches one file's details. The reply's data map reaches the view as a JSON string
        // through onFileInfoLoaded.
        addSubscribe(cloudDriveApi.getFileInfo("SESSION=" + AppState.getInstance().remark, driveId, selectedFileId, "GovDisk", "DownloadFromDisk")
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(resp -> {
                    onFileInfoLoaded(resp);
                }, this::onFileInfoError));
    }

    //新建文件夹
    @Override
    public void saveFile(String driveId, String parentFileId, String folderName) {
        String parentId = StringUtils.isEmpty(parentFileId) ? "0" : parentFileId;
        view.showLoading();
        // JSON body for a new folder. Name clashes are set to fail, so the server reports a
        // duplicate instead of renaming it.
        JsonObject object = new JsonObject();
        object.addProperty("name", folderName);
        object.addProperty("file_type", "folder");
        object.addProperty("on_name_conflict", "fail");
        addSubscribe(cloudDriveApi.create("SESSION=" + AppState.getInstance().remark, driveId, parentId, object)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(response -> {
                    view.hideLoading();
                    // Only code 0 calls createFolderResult(true). Code 400000003 shows the
                    // duplicate-name message, and any other code shows a generic folder-creation
                    // failure.
                    if (response.getCode() == 0) {
                        view.createFolderResult(true);
                    } else if (response.getCode() == 400000003) {
                        view.showErrorMsg("文件名重复，请更改。");
                    } else {
                        view.showErrorMsg("文件夹创建失败，请重试。");
                    }
                }, this::onCreateFolderError));
    }

    //搜索文件
    @Override
    public void downloadFile(String driveId, String keyWord, boolean isLoadMore, String nextMarker) {
        if (isLoadMore && StringUtils.isEmpty(nextMarker)) {
            view.showFileList(new ArrayList<>(), isLoadMore, "");
            return;
        }
        view.showLoading();
        // The keyword is percent-encoded before it goes to the API; for example, a space becomes
        // %20.
        String keyword = Uri.encode(keyWord);
        // Searches by file name within driveId, starting from parent "0", one page at a time.
        addSubscribe(cloudDriveApi.search("SESSION=" + AppState.getInstance().remark, keyword, "file_name", driveId, "0", pageSize, nextMarker)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(resp -> {
                    onSearchFileListLoaded(isLoadMore, resp);
                }, this::onSearchError));
    }

    private void onDriveListLoaded(CloudDriveItemsResponse<List<CloudDriveFileManagerFolderItemBean>> driveListResponse) {
        view.hideLoading();
        if (driveListResponse.getCode() == 0) {
            // updateDriveId is skipped when the reply carries no drive id.
            String privateDriverId = driveListResponse.getData().getDrive_id();
            String dep_next_maker = driveListResponse.getData().getNext_page_token();
            List<CloudDriveFileManagerFolderItemBean> dataList = driveListResponse.getData().getItems();
            // A root load always replaces the list (isLoadMore false) and hands the token on for
            // later pages.
            view.showFileList(dataList, false, dep_next_maker);
            if (!StringUtils.isEmpty(privateDriverId))
                view.updateDriveId(privateDriverId);
        } else {
            view.showErrorMsg("政务云盘加载失败，请重试。");
        }
    }

    private void onDriveListError(Throwable throwable) {
        view.hideLoading();
        view.showErrorMsg("政务云盘加载失败，请重试。");
    }

    private void onFileListLoaded(boolean isLoadMore, CloudDriveItemsResponse<List<CloudDriveFileManagerFolderItemBean>> folderResp) {
        view.hideLoading();
        if (folderResp.getCode() == 0) {
            String nextMarker = folderResp.getData().getNext_page_token();
            List<CloudDriveFileManagerFolderItemBean> dataList = folderResp.getData().getItems();
            // isLoadMore is passed through, so the view decides whether to append this page or
            // replace the list; the token comes back on the next createFolder call.
            view.showFileList(dataList, isLoadMore, nextMarker);
        } else {
            view.showErrorMsg("政务云盘加载失败，请重试。");
        }
    }

    private void onFileListError(Throwable throwable) {
        view.hideLoading();
        view.showErrorMsg("政务云盘加载失败，请重试。");
    }

    private void onTeamFolderError(Throwable throwable) {
        view.hideLoading();
        view.showErrorMsg("政务云盘加载失败，请重试。");
    }

    private void onFileInfoLoaded(CloudDriveResponse<HashMap<String, Object>> hashMapCloudDriveResponse) {
        view.hideLoading();
        if (hashMapCloudDriveResponse.getCode() == 0) {
            // Falls back to an empty string when data is null or serialization throws, so
            // selectFileResult is still called whenever the code is 0.
            String fileInfo = "";
            try {
                HashMap<String, Object> mapData = hashMapCloudDriveResponse.getData();
                if (mapData != null) {
                    Gson gson = new Gson();
                    fileInfo = gson.toJson(mapData);
                }
            } catch (Exception ex) {
            }
            view.selectFileResult(fileInfo);
        } else if (hashMapCloudDriveResponse.getCode() == 403000001) {
            view.showErrorMsg("您没有该文件的操作权限，请联系文件所有者。");
        } else {
            view.showErrorMsg("文件信息加载失败，请重试。");
        }
    }

    private void onFileInfoError(Throwable throwable) {
        view.hideLoading();
        view.showErrorMsg("文件信息加载失败，请重试。");
    }

    private void onSearchFileListLoaded(boolean isLoadMore, CloudDriveItemsResponse<List<CloudDriveFileManagerFolderItemBean>> fileListData) {
        view.hideLoading();
        if (fileListData.getCode() == 0) {
            // Null data, null items or an empty list become an empty page with no token, which
            // also stops further paging through downloadFile's guard.
            if (fileListData.getData() != null && fileListData.getData().getItems() != null && fileListData.getData().getItems().size() > 0) {
                String nextMarker = fileListData.getData().getNext_page_token();
                List<CloudDriveFileManagerFolderItemBean> folderItemBeans = fileListData.getData().getItems();
                view.showFileList(folderItemBeans, isLoadMore, nextMarker);
            } else {
                view.showFileList(new ArrayList<>(), isLoadMore, "");
            }
        } else {
            view.showErrorMsg("文件搜索失败，请重试。");
        }
    }

    private void onSearchError(Throwable throwable) {
        view.hideLoading();
        view.showErrorMsg("文件搜索失败，请重试。");
    }

    private void onSaveFileResult(boolean isOpen, CloudDriveResponse<HashMap<String, Object>> hashMapCloudDriveResponse) {
        view.hideLoading();
        if (hashMapCloudDriveResponse.getCode() == 0) {
            // Without isOpen the view just gets success. With it, linkUrl is read from the reply
            // via ObjectConverter with an empty default, and an empty link is reported as a save
            // failure without a saveFileResult call.
            if (!isOpen) {
                view.saveFileResult(true);
            } else {
                String linkUrl = ObjectConverter.toText(hashMapCloudDriveResponse.getData().get("linkUrl"), "");
                if (!StringUtils.isEmpty(linkUrl)) {
                    view.openCloudFile(linkUrl);
                } else {
                    view.showErrorMsg("文件保存失败");
                }
            }
        } else if (hashMapCloudDriveResponse.getCode() == 400008007) {
            view.showErrorMsg("文件名重复 请更改");
            view.saveFileResult(false);
        } else if (hashMapCloudDriveResponse.getCode() == 403000001) {
            view.showErrorMsg("该目录无上传权限");
            view.saveFileResult(false);
        } else {
            view.showErrorMsg("文件保存失败");
            view.saveFileResult(false);
        }
    }

    /**
     * A transport or stream error ends the same way as a failure code: loading hidden, message
     * shown and saveFileResult(false).
     */
    private void onSaveFileError(Throwable throwable) {
        view.hideLoading();
        view.showErrorMsg("文件保存失败");
        view.saveFileResult(false);
    }

    private void onCreateFolderError(Throwable throwable) {
        view.hideLoading();
        view.showErrorMsg("文件夹创建失败，请重试。");
    }
}

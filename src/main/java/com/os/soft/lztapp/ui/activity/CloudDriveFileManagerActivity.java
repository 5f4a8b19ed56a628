/*
 * Lets the user walk the folders of one cloud drive, starting from the folder named in the launch
 * intent, and either pick a file or save, or save and open, a file passed in as JSON. A breadcrumb
 * stack in directoryList holds one bean per opened folder, and its last entry is the current
 * folder. That folder's page token, drive id and id drive every presenter request. Presenter
 * callbacks such as showFileList and saveFileResult update the shared fileList, a per-folder page
 * cache and the refresh footer. A finished save, pick or open sends an app-local ordered
 * broadcast, which this screen's own receiver also gets, so the screen then closes.
 */
package com.os.soft.lztapp.ui.activity;

import com.blankj.utilcode.util.StringUtils;

import app.presenter.CloudDriveFilePresenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.CloudDriveDirectoryBean;
import com.os.soft.lztapp.bean.CloudDriveFileManagerFolderItemBean;
import com.os.soft.lztapp.bean.CloudDriveUploadFileBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.fragment.BaseDialogFragment;
import com.os.soft.lztapp.ui.adapter.CloudDriveDirectoryAdapter;
import com.os.soft.lztapp.ui.adapter.CloudDriveFilesAdapter;
import com.os.soft.lztapp.ui.dialog.CloudFileInputDialog;
import com.os.soft.lztapp.ui.view.SpacesItemDecoration;
import com.os.soft.lztapp.util.LogicConstants;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.CloudDriveFileManagerBinding;

import ui.mvp.CloudDrivePresenter;
import ui.mvp.CloudDriveView;

public class CloudDriveFileManagerActivity extends PresenterActivity<CloudDrivePresenter> implements CloudDriveView {

    public CloudDriveFileManagerBinding binding;

    private CloudDriveDirectoryAdapter directoryAdapter;
    /**
     * Breadcrumb stack handed to directoryAdapter as the same list instance, so every push or pop
     * here must be followed by notifyDataSetChanged.
     */
    private List<CloudDriveDirectoryBean> directoryList = new ArrayList<>();
    private CloudDriveFilesAdapter fileListAdapter;
    /**
     * Items shown for the current folder, shared with fileListAdapter; showFileList and
     * goPreviousDirectory refill it in place rather than replacing the list.
     */
    private List<CloudDriveFileManagerFolderItemBean> fileList = new ArrayList<>();

    // 新建文件夹
    private CloudFileInputDialog mCreateFolderDialog;
    // 存储文件
    private CloudFileInputDialog mSaveFileDialog;

    /**
     * Drive id from the launch intent, used for the first request of a non-private page and passed
     * on to the search screen.
     */
    private String mRootDriveId = "";

    /**
     * 广播接收
     */
    private MyBroadcastReceiver receiver;
    /**
     * JSON text read from the "upload_file" extra and parsed into a CloudDriveUploadFileBean only
     * when the save button is pressed; it may be null, which StringUtils.isEmpty treats as empty.
     */
    private String saveFileInfo = "";// 保存的文件信息
    private LogicConstants.CloudDrivePageType pageType;
    private LogicConstants.CloudDriveManagerType managerType;

    // 按目录id缓存已加载的文件列表
    private HashMap<String, List<CloudDriveFileManagerFolderItemBean>> pageCache = new HashMap<>();

    // Directory targeted by the latest list request
    private CloudDriveDirectoryBean requestDirectory;

    /**
     * Returns the top of the breadcrumb stack, or null while it is empty, which is only before
     * initData runs; goPreviousDirectory never pops the root entry, so afterwards it stays
     * non-null.
     */
    private CloudDriveDirectoryBean getCurrentDirectory() {
        if (directoryList.size() > 0) {
            return directoryList.get(directoryList.size() - 1);
        }
        return null;
    }

    /**
     * Shows the empty layout when the current list has no items.
     */
    private void updateEmptyLayout() {
        if (fileList.size() > 0) {
            binding.fileList.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
        } else {
            binding.fileList.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pushes the opened folder onto the breadcrumb, scrolls the breadcrumb to its end and asks for
     * that folder's first page with no token; the old items stay on screen until showFileList
     * accepts the answer.
     */
    private void goNextDirectory(String directoryName, String id, String driveId) {
        CloudDriveDirectoryBean item = new CloudDriveDirectoryBean();
        item.setName(directoryName);
        item.setId(id);
        item.setDriveId(driveId);
        directoryList.add(item);
        directoryAdapter.notifyDataSetChanged();
        binding.directoryList.scrollToPosition(directoryAdapter.getItemCount() - 1);

        requestDirectory = item;
        presenter.createFolder(driveId, id, false, "");
    }

    /**
     * With only the root left, back closes the screen; otherwise the top entry is popped and the
     * parent's list comes from pageCache with no new request.
     */
    private void goPreviousDirectory() {
        if (directoryList.size() == 1) {
            finish();
        } else {
            directoryList.remove(directoryList.size() - 1);
            directoryAdapter.notifyDataSetChanged();
            binding.directoryList.scrollToPosition(directoryAdapter.getItemCount() - 1);

            // requestDirectory is left pointing at the popped folder, so a reply still in flight
            // for it fails the identity check in showFileList and is dropped.
            List<CloudDriveFileManagerFolderItemBean> itemList = pageCache.get(getCurrentDirectory().getId());
            fileList.clear();
            if (null != itemList && itemList.size() > 0) {
                fileList.addAll(itemList);
            }
            fileListAdapter.reset();
            updateEmptyLayout();
            if (LogicConstants.CloudDriveManagerType.SELECT == managerType) {
                binding.saveButton.setEnabled(fileListAdapter.getCurrentSelect() != null);
            }
            // The footer's no-more-data state follows the token saved for the parent: an empty
            // token means its last page was already loaded.
            if (StringUtils.isEmpty(getCurrentDirectory().getNextPageToken())) {
                binding.refreshLayout.setNoMoreData(true);
            } else {
                binding.refreshLayout.setNoMoreData(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CloudDriveFileManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // valueOf needs the extra to be the exact name of an enum constant; a null extra throws
        // NullPointerException and an unknown name throws IllegalArgumentException.
        managerType = LogicConstants.CloudDriveManagerType.valueOf(getIntent().getStringExtra("manager_type"));

        saveFileInfo = getIntent().getStringExtra("upload_file");

        // initView must run first, since initData calls notifyDataSetChanged on directoryAdapter,
        // which initView creates.
        initView();
        initData();
        // 注册广播
        receiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_action_cloud_drive_result");
        intentFilter.setPriority(100);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; the broadcasts sent below
        // also set this package, so this receiver gets them and closes the screen.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }

    private void initData() {
        String rootName = getIntent().getStringExtra("folder_name");
        String rootId = getIntent().getStringExtra("folder_id");
        mRootDriveId = getIntent().getStringExtra("drive_id");

        pageType = LogicConstants.CloudDrivePageType.valueOf(getIntent().getStringExtra("page_type"));

        // The root folder becomes the first and only breadcrumb entry and the target of the first
        // request.
        CloudDriveDirectoryBean item = new CloudDriveDirectoryBean();
        item.setName(rootName);
        item.setId(rootId);
        item.setDriveId(mRootDriveId);
        directoryList.add(item);
        directoryAdapter.notifyDataSetChanged();

        requestDirectory = item;
        // A private page asks the presenter for its root folder with no ids; every other page
        // lists the given folder directly.
        if (LogicConstants.CloudDrivePageType.PRIVATE == pageType) {
            presenter.loadRootFolder();
        } else {
            presenter.createFolder(mRootDriveId, rootId, false, "");
        }
    }

    private void initView() {
        directoryAdapter = new CloudDriveDirectoryAdapter(this, directoryList);
        binding.directoryList.setLayoutManager(new XLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.directoryList.setAdapter(directoryAdapter);
        SpacesItemDecoration deviceDecoration = new SpacesItemDecoration(this, 0, 0, 1).setDrawable(R.drawable.ic_arrow_right_gray);
        binding.directoryList.addItemDecoration(deviceDecoration);

        // Only SELECT lets items be chosen; SAVE, EDIT and any other type just show items.
        if (LogicConstants.CloudDriveManagerType.SELECT == managerType) {
            fileListAdapter = new CloudDriveFilesAdapter(this, fileList, LogicConstants.CloudDriveAdapterMode.SELECT);
        } else if (LogicConstants.CloudDriveManagerType.SAVE == managerType) {
            fileListAdapter = new CloudDriveFilesAdapter(this, fileList, LogicConstants.CloudDriveAdapterMode.SHOW);
        } else if (LogicConstants.CloudDriveManagerType.EDIT == managerType) {
            fileListAdapter = new CloudDriveFilesAdapter(this, fileList, LogicConstants.CloudDriveAdapterMode.SHOW);
        } else {
            fileListAdapter = new CloudDriveFilesAdapter(this, fileList, LogicConstants.CloudDriveAdapterMode.SHOW);
        }
        binding.fileList.setLayoutManager(new XLinearLayoutManager(this));
        binding.fileList.setAdapter(fileListAdapter);

        // Pull-down refresh is off; only load-more at the bottom fetches data, and it resends the
        // current folder's saved page token.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The null check matters because this listener is set before initData pushes the
                // root entry.
                if (null != getCurrentDirectory()) {
                    requestDirectory = getCurrentDirectory();
                    presenter.createFolder(getCurrentDirectory().getDriveId(), getCurrentDirectory().getId(), true, getCurrentDirectory().getNextPageToken());
                }
            }
        });

        // Each type sets its own label; SELECT starts disabled until a file is picked, and any
        // other type keeps the layout's defaults.
        if (LogicConstants.CloudDriveManagerType.SELECT == managerType) {
            binding.saveButton.setEnabled(false);
            binding.saveButton.setText("打开");
        } else if (LogicConstants.CloudDriveManagerType.SAVE == managerType) {
            binding.saveButton.setEnabled(true);
            binding.saveButton.setText("保存");
        } else if (LogicConstants.CloudDriveManagerType.EDIT == managerType) {
            binding.saveButton.setEnabled(true);
            binding.saveButton.setText("保存并打开");
        }

        fileListAdapter.setListener(new ItemClickListener<CloudDriveFileManagerFolderItemBean>() {
            @Override
            public void onItemClickListener(CloudDriveFileManagerFolderItemBean item, int position) {
                // "folder" must match exactly while "team_folder" ignores case; both open the item
                // as a folder, and anything else counts as a file.
                boolean goNext = "folder".equals(item.getType()) || "team_folder".equalsIgnoreCase(item.getType());
                if (goNext) {
                    goNextDirectory(item.getName(), item.getId(), item.getDrive_id());
                } else {
                    binding.saveButton.setEnabled(true);
                }
            }
        });

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LogicConstants.CloudDriveManagerType.SELECT == managerType) {
                    CloudDriveFileManagerFolderItemBean item = fileListAdapter.getCurrentSelect();
                    if (item != null) {

                        // In SELECT mode the selected item's drive id and id go to renameFile; its
                        // result arrives in selectFileResult.
                        presenter.renameFile(item.getDrive_id(), item.getId());
                    } else {
                        showWarnMsg("请选择文件");
                    }
                } else if (LogicConstants.CloudDriveManagerType.SAVE == managerType && !StringUtils.isEmpty(saveFileInfo)) {
                    // A parse failure is only printed, which leaves bean null, so no dialog opens
                    // and the click does nothing.
                    CloudDriveUploadFileBean bean = null;
                    try {
                        Gson gson = new Gson();
                        bean = gson.fromJson(saveFileInfo, CloudDriveUploadFileBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != bean) {
                        showSaveFileDialog(bean, false);
                    }
                } else if (LogicConstants.CloudDriveManagerType.EDIT == managerType && !StringUtils.isEmpty(saveFileInfo)) {
                    CloudDriveUploadFileBean bean = null;
                    try {
                        Gson gson = new Gson();
                        bean = gson.fromJson(saveFileInfo, CloudDriveUploadFileBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != bean) {
                        // EDIT uses the same dialog as SAVE, with needOpen set to true.
                        showSaveFileDialog(bean, true);
                    }
                }
            }
        });
        binding.createNewFileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateFolderDialog();
            }
        });

        binding.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 点击搜索框跳到搜索界面
        binding.searchEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen gets the root drive id and the same mode, plus the pending
                // file JSON when there is one.
                Intent intent = new Intent(CloudDriveFileManagerActivity.this, CloudDriveFileSearchActivity.class);
                intent.putExtra("drive_id", mRootDriveId);
                intent.putExtra("manager_type", managerType.name());
                if (!TextUtils.isEmpty(saveFileInfo)) intent.putExtra("upload_file", saveFileInfo);
                startActivity(intent);
            }
        });
    }

    /**
     * 弹出文件夹名称弹窗
     */
    private void showCreateFolderDialog() {
        mCreateFolderDialog = CloudFileInputDialog.newInstance("新建文件夹", "新建文件夹", "请输入文件夹名称");
        mCreateFolderDialog.setDialogItemClickListener(new BaseDialogFragment.DialogChildClickListener() {
            @Override
            public void childClick(View as, Object... objects) {
                if (as.getId() == R.id.save_btn) {
                    if (null != getCurrentDirectory()) {
                        // The name typed into the dialog goes to saveFile for the current folder;
                        // the answer comes back through createFolderResult.
                        presenter.saveFile(getCurrentDirectory().getDriveId(), getCurrentDirectory().getId(), objects[0].toString());
                    }
                }
            }
        });
        mCreateFolderDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 弹出保存文件的弹窗
     */
    private void showSaveFileDialog(CloudDriveUploadFileBean bean, boolean needOpen) {
        // The file name is split once before the dialog opens; for example, "report.docx" gives
        // the prefill "report" and the extension "docx".
        String fileFormatName = FileUtils.getFileNameNoExtension(bean.getFileName());
        String fileFormatExt = FileUtils.getFileExtension(bean.getFileName());
        bean.setFileFormatName(fileFormatName);
        bean.setFileFormatExt(fileFormatExt);

        String sourceUrl = bean.getUrl();
        mSaveFileDialog = CloudFileInputDialog.newInstance("保存文件", bean.getFileFormatName(), "请输入文件名称");
        mSaveFileDialog.setDialogItemClickListener(new BaseDialogFragment.DialogChildClickListener() {
            @Override
            public void childClick(View as, Object... objects) {
                if (as.getId() == R.id.save_btn) {
                    // The extension is added back to whatever the user types, so typing "summary"
                    // for "report.docx" uploads as "summary.docx".
                    String inputName = objects[0].toString() + "." + fileFormatExt;
                    if (StringUtils.isEmpty(sourceUrl)) {
                        presenter.uploadFile(getCurrentDirectory().getDriveId(), getCurrentDirectory().getId(), bean, inputName, null, needOpen);
                    } else {
                        // The url is taken off the bean and passed separately. It is read once
                        // when the dialog opens, so a second save still passes it.
                        bean.setUrl(null);
                        presenter.uploadFile(getCurrentDirectory().getDriveId(), getCurrentDirectory().getId(), bean, inputName, sourceUrl, needOpen);
                    }
                }
            }
        });
        mSaveFileDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public CloudDrivePresenter initPresenter() {
        // 创建相应Presenter对象，重写initPresenter方法即可
        return new CloudDriveFilePresenter();
    }

    @Override
    public void onBackPressed() {
        // 返回上一层级
        goPreviousDirectory();
    }

    @Override
    public void createFolderResult(boolean createResult) {
        // On success the current folder's token is cleared and its first page is requested again,
        // so the new folder shows and stale paging is dropped.
        if (createResult) {
            if (null != getCurrentDirectory()) {
                requestDirectory = getCurrentDirectory();
                getCurrentDirectory().setNextPageToken("");
                presenter.createFolder(getCurrentDirectory().getDriveId(), getCurrentDirectory().getId(), false, "");
            }
            if (null != mCreateFolderDialog) {
                mCreateFolderDialog.dismiss();
            }

            showSuccessMsg("创建成功");
        } else {
            showErrorMsg("文件夹创建失败，请重试。");
        }
    }

    /**
     * A first page replaces the list and a load-more page is appended. A result is dropped when
     * the latest request targets a directory other than the current one.
     */
    @Override
    public void showFileList(List<CloudDriveFileManagerFolderItemBean> fileList, boolean isLoadingMore, String nextPageToken) {
        // Compared by identity, not id: the reply is used only if the last request targeted the
        // bean that is on top of the stack now; a dropped load-more still ends the footer's
        // spinner.
        if (requestDirectory != getCurrentDirectory()) {
            if (isLoadingMore) {
                binding.refreshLayout.finishLoadMore();
            }
            return;
        }
        if (!isLoadingMore) {
            this.fileList.clear();
        }

        // The parameter shadows the field, so this.fileList is the shared list and fileList is the
        // page that just arrived.
        this.fileList.addAll(fileList);
        if (!isLoadingMore) {
            fileListAdapter.reset();
        } else {
            fileListAdapter.notifyDataSetChanged();
        }

        // The empty layout shows when the directory has no items.
        updateEmptyLayout();

        // A copy goes into pageCache so that later clears of this.fileList leave the cached items
        // alone; after a 20-item page and a 20-item load-more, the folder's entry holds 40 items.
        List<CloudDriveFileManagerFolderItemBean> itemList = new ArrayList<>();
        itemList.addAll(this.fileList);
        pageCache.put(getCurrentDirectory().getId(), itemList);


        // reset may clear the selection, so the button is re-enabled only while the adapter still
        // reports one.
        if (LogicConstants.CloudDriveManagerType.SELECT == managerType) {
            binding.saveButton.setEnabled(fileListAdapter.getCurrentSelect() != null);
        }
        // An empty token marks the last page, so the footer stops offering more; otherwise the
        // token is stored on the folder for the next onLoadMore.
        if (StringUtils.isEmpty(nextPageToken)) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
            getCurrentDirectory().setNextPageToken("");
        } else {
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.setNoMoreData(false);
            getCurrentDirectory().setNextPageToken(nextPageToken);
        }
    }

    @Override
    public void saveFileResult(boolean saveResult) {
        // The reload request goes out, but the broadcast below reaches this screen's own receiver,
        // which then closes the screen.
        if (saveResult) {
            if (null != getCurrentDirectory()) {
                requestDirectory = getCurrentDirectory();
                getCurrentDirectory().setNextPageToken("");
                presenter.createFolder(getCurrentDirectory().getDriveId(), getCurrentDirectory().getId(), false, "");
            }

            if (null != mSaveFileDialog) {
                mSaveFileDialog.dismiss();
            }

            showSuccessMsg("保存成功");
            Intent intent = new Intent();
            intent.setAction("broadcast_action_cloud_drive_result");
            intent.setPackage(getPackageName());
            sendOrderedBroadcast(intent, null);
        }
    }

    @Override
    public void selectFileResult(String filePath) {

        // A non-empty path is broadcast under "upload_file" for whoever listens for this action;
        // an empty path means the file could not be fetched.
        if (!StringUtils.isEmpty(filePath)) {
            Intent intent = new Intent();
            intent.setAction("broadcast_action_cloud_drive_result");
            intent.setPackage(getPackageName());
            intent.putExtra("upload_file", filePath);
            sendOrderedBroadcast(intent, null);
        } else {
            showErrorMsg("文件下载失败，请重试。");
        }
    }

    @Override
    public void updateDriveId(String driveId) {
        // Load-more, folder creation and uploads in this folder read the drive id from the current
        // breadcrumb entry, so they use this value from now on.
        if (null != getCurrentDirectory()) {
            getCurrentDirectory().setDriveId(driveId);
        }
    }

    @Override
    public void openCloudFile(String filePath) {
        if (null != mSaveFileDialog) {
            mSaveFileDialog.dismiss();
        }

        // The broadcast closes this screen through its receiver, while the web view opened next
        // still shows the file at filePath.
        Intent intent = new Intent();
        intent.setAction("broadcast_action_cloud_drive_result");
        intent.setPackage(getPackageName());
        sendOrderedBroadcast(intent, null);
        // 打开文件/文档
        Intent intentOpenFile = new Intent(CloudDriveFileManagerActivity.this, WebViewActivity.class);
        intentOpenFile.putExtra("Url_To_Be_Visited", filePath);
        intentOpenFile.putExtra("Url_title", "");
        intentOpenFile.putExtra("com.xuexiang.xuidemo.base.webview.key_show_action", true);
        intentOpenFile.putExtra("com.xuexiang.xuidemo.base.webview.key_can_close", true);
        CloudDriveFileManagerActivity.this.startActivity(intentOpenFile);
    }

    /**
     * Ignores the intent's contents: any broadcast that passes the action filter simply closes the
     * screen.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}

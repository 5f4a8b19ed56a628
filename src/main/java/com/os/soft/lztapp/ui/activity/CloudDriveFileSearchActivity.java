/*
 * Searches one drive by keyword and shows the hits in a paged list, where the user can open
 * folders, pick a file or create a folder. The keyboard's search action starts a fresh query
 * through the presenter. Load-more repeats that query with the stored page token, and showFileList
 * merges each page into fileList, the list the adapter was built with. In select mode the save
 * button stays disabled until an item is selected, and pressing it sends the selected item's drive
 * and id to the presenter. selectFileResult sends a non-empty url as an ordered broadcast, which
 * this activity's own receiver also catches, so the screen closes.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.CloudDriveFileManagerFolderItemBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.fragment.BaseDialogFragment;
import com.os.soft.lztapp.ui.adapter.CloudDriveFilesAdapter;
import com.os.soft.lztapp.ui.dialog.CloudFileInputDialog;
import com.os.soft.lztapp.util.LogicConstants;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CloudDriveFileSearchBinding;

import ui.mvp.CloudDrivePresenter;
import ui.mvp.CloudDriveView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import listener.ItemClickListener;

public class CloudDriveFileSearchActivity extends PresenterActivity<CloudDrivePresenter> implements CloudDriveView {

    public CloudDriveFileSearchBinding binding;
    /**
     * Kept in fields so the matching result callback can dismiss the dialog once the presenter
     * reports success.
     */
    private CloudFileInputDialog mCreateFolderDialog, mSaveFileDialog;
    private CloudDriveFilesAdapter fileListAdapter;

    /**
     * Mutated in place (cleared and appended) rather than reassigned; it was handed to the adapter
     * in initView.
     */
    private List<CloudDriveFileManagerFolderItemBean> fileList = new ArrayList<>();

    private LogicConstants.CloudDriveManagerType managerType;

    private MyBroadcastReceiver receiver;

    /**
     * All start empty rather than null, but onCreate and initData overwrite the drive, folder and
     * save-file values from intent extras, which are null when an extra is absent. mNextPageToken
     * holds the token from the last page and lastSearchKey holds the last submitted non-empty
     * query; load-more uses both.
     */
    private String mCurrentDriveId = "", mCurrentFolderId = "", mNextPageToken = "", saveFileInfo = "", lastSearchKey = "";

    /**
     * Reads the drive and folder the search is scoped to; it runs after initView, whose listeners
     * only read these fields later, when they fire.
     */
    private void initData() {
        mCurrentFolderId = getIntent().getStringExtra("folder_id");
        mCurrentDriveId = getIntent().getStringExtra("drive_id");
    }

    private void initView() {
        // Only SELECT gives the adapter its selection mode; SAVE and every other type show items
        // only.
        if (LogicConstants.CloudDriveManagerType.SELECT == managerType) {
            fileListAdapter = new CloudDriveFilesAdapter(this, fileList, LogicConstants.CloudDriveAdapterMode.SELECT);
        } else if (LogicConstants.CloudDriveManagerType.SAVE == managerType) {
            fileListAdapter = new CloudDriveFilesAdapter(this, fileList, LogicConstants.CloudDriveAdapterMode.SHOW);
        } else {
            fileListAdapter = new CloudDriveFilesAdapter(this, fileList, LogicConstants.CloudDriveAdapterMode.SHOW);
        }
        binding.fileList.setLayoutManager(new XLinearLayoutManager(this));
        binding.fileList.setAdapter(fileListAdapter);

        // Pull-to-refresh is off, so paging happens only through load-more.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Restores the box to the query the current results came from, discarding any
                // unsubmitted edit. It then asks for the next page with the same key, the
                // load-more flag true and the stored token.
                binding.searchEdit.setText(lastSearchKey);
                presenter.downloadFile(mCurrentDriveId, lastSearchKey, true, mNextPageToken);
            }
        });

        // In select mode the save button is shown but starts disabled; it is enabled once a file
        // item is tapped.
        if (LogicConstants.CloudDriveManagerType.SELECT == managerType) {
            binding.saveButton.setEnabled(false);
            binding.saveButton.setVisibility(View.VISIBLE);
        }

        fileListAdapter.setListener(new ItemClickListener<CloudDriveFileManagerFolderItemBean>() {
            @Override
            public void onItemClickListener(CloudDriveFileManagerFolderItemBean data, int position) {
                // Type "folder" is matched exactly, but "team_folder" ignoring case. Either one
                // opens that folder in CloudDriveFileManagerActivity, passing on the mode, the
                // SEARCH page type and any file waiting to be saved.
                if (("folder".equals(data.getType()) || "team_folder".equalsIgnoreCase(data.getType()))) {
                    //进入文件夹
                    Intent intent = new Intent(CloudDriveFileSearchActivity.this, CloudDriveFileManagerActivity.class);
                    intent.putExtra("folder_name", data.getName());
                    intent.putExtra("drive_id", data.getDrive_id());
                    intent.putExtra("folder_id", data.getId());
                    intent.putExtra("manager_type", managerType.name());
                    intent.putExtra("page_type", LogicConstants.CloudDrivePageType.SEARCH.name());
                    if (!TextUtils.isEmpty(saveFileInfo)) {
                        intent.putExtra("upload_file", saveFileInfo);
                    }
                    startActivity(intent);
                } else {
                    if (LogicConstants.CloudDriveManagerType.SELECT == managerType) {
                        //文件选择类型
                        binding.saveButton.setEnabled(true);
                    }
                }
            }
        });

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LogicConstants.CloudDriveManagerType.SELECT == managerType) {
                    // The adapter holds the selection; with none, only a warning is shown and no
                    // request is made.
                    CloudDriveFileManagerFolderItemBean currentSelect = fileListAdapter.getCurrentSelect();
                    if (null != currentSelect) {//点击保存按钮
                        presenter.renameFile(currentSelect.getDrive_id(), currentSelect.getId());
                    } else {
                        showWarnMsg("请选择文件");
                    }
                }
            }
        });

        binding.createNewFileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建文件夹
                showCreateFolderDialog();
            }
        });

        binding.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled, and returning false lets the editor's
                // default handling go on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = v.getText().toString().trim();
                    if (!StringUtils.isEmpty(text)) {
                        lastSearchKey = text;
                        // The false flag and empty token mark this as a first-page request.
                        presenter.downloadFile(mCurrentDriveId, text, false, "");
                    } else {
                        // An empty query resets all search state locally, with no request. The key
                        // and token are cleared, load-more is stopped through setNoMoreData, and
                        // the list is emptied. The save button then follows whatever selection the
                        // adapter still reports.
                        lastSearchKey = "";
                        mNextPageToken = "";
                        binding.refreshLayout.setNoMoreData(true);
                        fileList.clear();
                        fileListAdapter.reset();
                        if (LogicConstants.CloudDriveManagerType.SELECT == managerType) {
                            binding.saveButton.setEnabled(null != fileListAdapter.getCurrentSelect());
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * A new dialog is built on every tap and replaces mCreateFolderDialog. Its save button passes
     * the entered name (data[0]) to presenter.saveFile for the current drive and folder.
     */
    private void showCreateFolderDialog() {
        mCreateFolderDialog = CloudFileInputDialog.newInstance("新建文件夹", "新建文件夹", "请输入文件夹名称");
        mCreateFolderDialog.setDialogItemClickListener(new BaseDialogFragment.DialogChildClickListener() {
            @Override
            public void childClick(View v, Object... data) {
                if (v.getId() == R.id.save_btn) {
                    presenter.saveFile(mCurrentDriveId, mCurrentFolderId, data[0].toString());
                }
            }
        });
        mCreateFolderDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * On success, calls presenter.createFolder for the current drive and folder with false and an
     * empty token, then dismisses the dialog. On failure the dialog stays open for another try.
     */
    @Override
    public void createFolderResult(boolean result) {
        if (result) {
            presenter.createFolder(mCurrentDriveId, mCurrentFolderId, false, "");
            if (null != mCreateFolderDialog) {
                mCreateFolderDialog.dismiss();
            }
            showSuccessMsg("创建成功");
        } else {
            showErrorMsg("文件夹创建失败，请重试。");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CloudDriveFileSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // valueOf needs the "manager_type" extra to name a CloudDriveManagerType constant; a
        // missing or unknown value throws here. It must be read before initView, which picks the
        // adapter mode from it.
        managerType = LogicConstants.CloudDriveManagerType.valueOf(getIntent().getStringExtra("manager_type"));
        saveFileInfo = getIntent().getStringExtra("upload_file");
        initView();
        initData();

        // Priority 100 runs this receiver ahead of the priority-10 receiver that
        // CloudDriveFileTopActivity registers for the same ordered broadcast. It does not abort,
        // so the broadcast continues to lower priorities, and RECEIVER_NOT_EXPORTED keeps senders
        // outside this app out.
        receiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_action_cloud_drive_result");
        intentFilter.setPriority(100);
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate; unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(receiver);
    }

    @Override
    public CloudDrivePresenter initPresenter() {
        return new CloudDriveFilePresenter();
    }

    @Override
    public void updateDriveId(String driveId) {

    }

    @Override
    public void openCloudFile(String jumpUrl) {

    }

    /**
     * Mirrors createFolderResult: on success it makes the same createFolder call and dismisses
     * mSaveFileDialog if one is set.
     */
    @Override
    public void saveFileResult(boolean result) {
        if (result) {
            presenter.createFolder(mCurrentDriveId, mCurrentFolderId, false, "");
            if (null != mSaveFileDialog) {
                mSaveFileDialog.dismiss();
            }
            showSuccessMsg("保存成功");
        } else {
            showErrorMsg("文件保存失败，请重试。");
        }
    }

    /**
     * The broadcast is limited to this package, and one of its receivers is this activity's own,
     * which then finishes the screen. An empty or null url only shows an error.
     */
    @Override
    public void selectFileResult(String url) {
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction("broadcast_action_cloud_drive_result");
            intent.setPackage(getPackageName());
            intent.putExtra("upload_file", url);
            sendOrderedBroadcast(intent, null);
        } else {
            showErrorMsg("文件下载失败，请重试。");
        }
    }

    /**
     * A first page (isLoadMore false) clears fileList and resets the adapter, while a later page
     * appends and notifies. For example, a search that returns 20 items with a token, followed by
     * a load-more that adds 5 with no token, leaves 25 items and the footer in its no-more-data
     * state.
     */
    @Override
    public void showFileList(List<CloudDriveFileManagerFolderItemBean> value, boolean isLoadMore, String nextPageToken) {
        if (!isLoadMore) {
            fileList.clear();
        }
        fileList.addAll(value);
        if (!isLoadMore) {
            fileListAdapter.reset();
        } else {
            fileListAdapter.notifyDataSetChanged();
        }
        // An empty new search shows the empty view; an empty load-more leaves the views as they were.
        if (value.size() > 0) {
            binding.fileList.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
        } else if (!isLoadMore) {
            binding.fileList.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }

        // After every page, the save button is recomputed from whether the adapter still reports a
        // selection.
        if (LogicConstants.CloudDriveManagerType.SELECT == managerType) {
            binding.saveButton.setEnabled(null != fileListAdapter.getCurrentSelect());
        }
        // An empty or null token ends paging: the footer shows no more data and mNextPageToken is
        // cleared. Otherwise the token is stored for the next load-more and loading more is
        // switched back on.
        if (StringUtils.isEmpty(nextPageToken)) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
            mNextPageToken = "";
        } else {
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.setNoMoreData(false);
            mNextPageToken = nextPageToken;
        }
    }

    /**
     * Any broadcast on the registered action closes the search screen without setting a result;
     * the url it carries is left for lower-priority receivers.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}

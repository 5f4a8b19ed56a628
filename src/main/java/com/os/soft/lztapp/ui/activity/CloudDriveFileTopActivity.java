/*
 * Shows the top-level cloud drive entry screen: a list of folders loaded once through
 * presenter.refreshFileList, plus a button into the personal drive. Tapping a folder or the button
 * opens CloudDriveFileManagerActivity with the current mode and page type, and passes on any file
 * waiting to be saved. A chosen file comes back in one of two ways: as an activity result for
 * request code 3999 or 4999, which goes straight to this screen's caller, or as the ordered
 * cloud-drive broadcast, whose url is returned with RESULT_OK. Either way, this screen then
 * finishes.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.CloudDriveFilePresenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.os.soft.lztapp.bean.CloudDriveFileManagerFolderItemBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.ui.adapter.CloudDriveFilesAdapter;
import com.os.soft.lztapp.util.LogicConstants;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CloudDriveFileTopBinding;

import ui.mvp.CloudDrivePresenter;
import ui.mvp.CloudDriveView;

import listener.ItemClickListener;

public class CloudDriveFileTopActivity extends PresenterActivity<CloudDrivePresenter> implements CloudDriveView {

    public CloudDriveFileTopBinding binding;

    private CloudDriveFilesAdapter fileListAdapter;
    private List<CloudDriveFileManagerFolderItemBean> fileList = new ArrayList<>();

    /**
     * Defaults to SELECT, but onCreate overwrites it from the "manager_type" extra before initView
     * runs; valueOf throws if that extra is missing or unknown.
     */
    private LogicConstants.CloudDriveManagerType managerType = LogicConstants.CloudDriveManagerType.SELECT;
    private String saveFileInfo = "";

    private MyBroadcastReceiver receiver;

    private void initData() {

        // Called once, at creation; showFileList appends without clearing, so a second call would
        // duplicate entries.
        presenter.refreshFileList();
    }

    private void initView() {
        // Only SELECT gives the adapter its selection mode; SAVE, EDIT and any other type show
        // items only.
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

        // Refresh is disabled, and the list is filled by the single initial load.
        binding.refreshView.setEnableRefresh(false);

        fileListAdapter.setListener(new ItemClickListener<CloudDriveFileManagerFolderItemBean>() {
            @Override
            public void onItemClickListener(CloudDriveFileManagerFolderItemBean data, int position) {
                // Only folders react to taps: "folder" matched exactly or "team_folder" ignoring
                // case opens that folder with the TEAM page type. Tapping a file does nothing
                // here.
                if (("folder".equals(data.getType()) || "team_folder".equalsIgnoreCase(data.getType()))) {
                    //进入文件夹
                    Intent intent = new Intent(CloudDriveFileTopActivity.this, CloudDriveFileManagerActivity.class);
                    intent.putExtra("folder_name", data.getName());
                    intent.putExtra("drive_id", data.getDrive_id());
                    intent.putExtra("folder_id", data.getId());
                    intent.putExtra("manager_type", managerType.name());
                    intent.putExtra("page_type", LogicConstants.CloudDrivePageType.TEAM.name());
                    if (!TextUtils.isEmpty(saveFileInfo)) {
                        intent.putExtra("upload_file", saveFileInfo);
                    }
                    startActivity(intent);
                }
            }
        });

        binding.cloudDriveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the personal drive with a fixed folder name and the PRIVATE page type; no
                // drive or folder id is sent.
                Intent intent = new Intent(CloudDriveFileTopActivity.this, CloudDriveFileManagerActivity.class);
                intent.putExtra("folder_name", "我的云文档");
                intent.putExtra("manager_type", managerType.name());
                intent.putExtra("page_type", LogicConstants.CloudDrivePageType.PRIVATE.name());
                if (!TextUtils.isEmpty(saveFileInfo)) {
                    intent.putExtra("upload_file", saveFileInfo);
                }
                startActivity(intent);
            }
        });

        binding.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request codes 3999 and 4999 are passed on unchanged, code and data, to this
        // activity's caller, and the screen closes; other codes are ignored.
        if (3999 == requestCode || 4999 == requestCode) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CloudDriveFileTopBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        managerType = LogicConstants.CloudDriveManagerType.valueOf(getIntent().getStringExtra("manager_type"));
        saveFileInfo = getIntent().getStringExtra("upload_file");
        initView();
        initData();

        receiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_action_cloud_drive_result");
        // Priority 10 is below the search screen's 100, so in the ordered broadcast that screen's
        // receiver runs first and this one runs later.
        intentFilter.setPriority(10);
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public CloudDrivePresenter initPresenter() {
        return new CloudDriveFilePresenter();
    }

    @Override
    public void showFileList(List<CloudDriveFileManagerFolderItemBean> value, boolean isLoadMore, String nextPageToken) {

        fileList.addAll(value);
        {
            fileListAdapter.notifyDataSetChanged();
        }
        if (value.size() > 0) {
            binding.fileList.setVisibility(View.VISIBLE);
            binding.empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateDriveId(String driveId) {

    }

    @Override
    public void openCloudFile(String jumpUrl) {

    }

    @Override
    public void createFolderResult(boolean result) {

    }

    @Override
    public void saveFileResult(boolean result) {

    }

    @Override
    public void selectFileResult(String url) {

    }

    /**
     * Turns the broadcast's "upload_file" url into a RESULT_OK result for this screen's caller and
     * closes the screen; if the extra is missing, the result carries a null url.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("upload_file");

            Intent resultIntent = new Intent();
            resultIntent.putExtra("upload_file", url);
            CloudDriveFileTopActivity.this.setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

}

/*
 * Shows the collaborators of one cloud-drive file and lets the user add, remove or re-role them.
 * onCreate runs initView, which builds the list adapter and wires the click handlers, and then
 * initData, which reads the intent extras and asks the presenter for the collaborator list. The
 * list arrives in showUserList, which fills the adapter and switches between the list and the
 * empty view. Removing a collaborator, changing a role, a refreshList call or a successful add
 * (request code 999) all lead back to presenter calls that use the same driveId, fileId and
 * accountId.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.CloudDrivePresenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.util.TextInfo;
import com.os.soft.lztapp.bean.CloudDriveFIleUserBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.ui.adapter.CloudDriveFileUserListAdapter;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CloudDriveFileUserBinding;

import ui.mvp.CloudDriveFileUserView;

public class CloudDriveFileUserActivity extends PresenterActivity<CloudDrivePresenter>
        implements CloudDriveFileUserView {
    private CloudDriveFileUserListAdapter mAdapter;
    private String driveId;
    private String fileId;
    private String accountId;
    private String currentUserWpsId;
    /**
     * Stays 0 when the caller sends no "currentUserPermissionLevel" extra, because that is the
     * default passed to getIntExtra in initData.
     */
    private int currentUserPermissionLevel = 0;
    @Override
    public CloudDrivePresenter initPresenter() {
        return new CloudDrivePresenter();
    }

    public CloudDriveFileUserBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CloudDriveFileUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initView must run before initData, because initData calls setters on mAdapter, which
        // only initView creates.
        initView();
        initData();
    }

    private void initData(){
        driveId=getIntent().getStringExtra("driveId");
        fileId=getIntent().getStringExtra("fileId");
        // This screen reads the account under the key "account_id" but passes it on as "accountId"
        // to the add screen, so each side must keep its own key.
        accountId=getIntent().getStringExtra("account_id");
        presenter.loadCooperators(driveId,fileId,accountId);
        String ownerName=getIntent().getStringExtra("ownerName");
        binding.fileOwnerName.setText(ownerName);
        
        currentUserWpsId = getIntent().getStringExtra("currentUserWpsId");
        currentUserPermissionLevel = getIntent().getIntExtra("currentUserPermissionLevel", 0);
        // The adapter gets the current user's id and level only after the load request has been
        // sent, so both values are in place before the list is first shown.
        mAdapter.setCurrentUserWpsId(currentUserWpsId);
        mAdapter.setCurrentUserPermissionLevel(currentUserPermissionLevel);
    }

    private void  initView(){
        mAdapter = new CloudDriveFileUserListAdapter(this);
        binding.userListRecycler.setLayoutManager(new XLinearLayoutManager(this));
        binding.userListRecycler.setAdapter(mAdapter);
        binding.titleBar.setLeftClickListener(v->finish());

        binding.addUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list stays null when there are no collaborators yet; with two existing
                // collaborators it carries their two subject ids to the add screen.
                ArrayList<String> userIds = null;
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    userIds = new ArrayList<>();
                    for (CloudDriveFIleUserBean cloudDriveFIleUserBean : mAdapter.getData()) {
                        userIds.add(cloudDriveFIleUserBean.getSubject_id());
                    }
                }
                Intent intent = new Intent(CloudDriveFileUserActivity.this, CloudDriveFileUserAddActivity.class);
                intent.putStringArrayListExtra("users", userIds);
                intent.putExtra("driveId",driveId);
                intent.putExtra("fileId",fileId);
                intent.putExtra("accountId",accountId);
                // The request code 999 must match the check in onActivityResult, which reloads the
                // list.
                startActivityForResult(intent, 999);
            }
        });
        //编辑
        mAdapter.setEditUserPermissionCallback(new CloudDriveFileUserListAdapter.EditUserPermissionCallback() {
            @Override
            public void onDelete(String subject_type, String user_permission_id) {
                MessageDialog.show("提示",
                                "是否确认移除该用户协作者身份?",
                                "确认", "取消").setCancelable(false)
                        .setOkTextInfo(new TextInfo().setFontColor( Color.BLACK))
                        .setCancelTextInfo(new TextInfo().setFontColor( Color.BLACK))
                        .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog dialog, View v) {
                                // The delete request is sent only when the user confirms.
                                // Returning false lets DialogX close the dialog as usual.
                                presenter.deleteAuthority(driveId,fileId,user_permission_id,accountId);
                                return false;
                            }
                        }).setCancelButton(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog dialog, View v) {
                                return false;
                            }
                        });
            }

            @Override
            public void onEdit(String subject_type, String user_permission_id, String subject_id, String role_id) {
                // Unlike removal, a role change is sent straight away with no confirmation dialog.
                presenter.grantAuthority(driveId,fileId,user_permission_id,accountId,subject_type,subject_id,role_id);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a finished add with RESULT_OK reloads the list; backing out of the add screen
        // changes nothing here.
        if(requestCode==999 && resultCode== RESULT_OK){
            presenter.loadCooperators(driveId,fileId,accountId);
        }
    }

    @Override
    public void showUserList(List<CloudDriveFIleUserBean> list) {
        // The adapter is refreshed before the size check, so an empty list also reaches it.
        mAdapter.refresh(list);
        if(list.size()>0){
             // A single entry whose subject type is "group", in any letter case, marks the whole
             // file as a group file; the literal on the left keeps a null type from failing.
             boolean isGroupFile = false;
            binding.empty.setVisibility(View.GONE);
           
            binding.userListRecycler.setVisibility(View.VISIBLE);
            binding.userCount.setText(String.valueOf(list.size()));
            // 检查是否有群组类型的用户
            for (CloudDriveFIleUserBean bean : list) {
                if ("group".equalsIgnoreCase(bean.getSubject_type())) {
                    isGroupFile = true;
                    break;
                }
            }
            mAdapter.setGroupFile(isGroupFile);
        }else{
            // On an empty list the count text and the adapter's group flag keep their previous
            // values.
            binding.empty.setVisibility(View.VISIBLE);
            
            binding.userListRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshList() {
        // Reloads with the same three ids that initData read.
        presenter.loadCooperators(driveId,fileId,accountId);

    }
}

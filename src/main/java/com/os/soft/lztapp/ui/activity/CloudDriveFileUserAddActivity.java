/*
 * Lets the user pick one person and a view or edit role, then adds that person as a collaborator
 * on the file named by the incoming extras. onCreate builds the views first and then reads
 * driveId, fileId, accountId and the ids of the existing collaborators before asking the presenter
 * to load the candidate list. The action button sends the chosen user, the role and the existing
 * ids to the presenter. On addUserSuccess the screen returns RESULT_OK, which tells the
 * collaborator list that opened it to reload.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.AddCollaboratorPresenter;

import com.blankj.utilcode.util.StringUtils;

import android.os.Bundle;
import android.view.View;

import com.os.soft.lztapp.bean.CloudDriveUserAddBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.ui.adapter.CloudDriveFileUserAddListAdapter;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CloudDriveFileUserAddBinding;

import ui.mvp.CloudDriveUserAddView;

public class CloudDriveFileUserAddActivity extends PresenterActivity<AddCollaboratorPresenter>
        implements CloudDriveUserAddView {
    private String driveId;
    private String fileId;
    private String accountId;

    /**
     * Null when the list screen had no collaborators; it is passed on to addCollaborator
     * unchanged.
     */
    private ArrayList<String> userIds = null;
    private CloudDriveFileUserAddListAdapter mAdapter;
    @Override
    public AddCollaboratorPresenter initPresenter() {
        return new AddCollaboratorPresenter();
    }

    public CloudDriveFileUserAddBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CloudDriveFileUserAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    private void initData() {
        driveId=getIntent().getStringExtra("driveId");
        fileId=getIntent().getStringExtra("fileId");
        accountId=getIntent().getStringExtra("accountId");
        userIds = getIntent().getStringArrayListExtra("users");
        presenter.loadFriends();
    }

    private void initView() {
        mAdapter = new CloudDriveFileUserAddListAdapter(this);
        binding.userListRecycler.setLayoutManager(new XLinearLayoutManager(this));
        binding.userListRecycler.setAdapter(mAdapter);
        binding.titleBar.setLeftClickListener(v->finish());

        // The two check boxes cannot be touched directly. Only the surrounding layouts change
        // them, and each click sets one box and clears the other, so exactly one role is selected,
        // with "view" as the start.
        binding.selectViewBtn.setTouchable(false);
        binding.selectViewBtn.setChecked(true, false);
        binding.selectEditBtn.setTouchable(false);
        binding.selectEditBtn.setChecked(false, false);

        binding.selectViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.selectViewBtn.setChecked(true, false);
                binding.selectEditBtn.setChecked(false, false);
            }
        });

        binding.selectEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.selectViewBtn.setChecked(false, false);
                binding.selectEditBtn.setChecked(true, false);
            }
        });

        binding.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectUserId = mAdapter.getSelectUserId();
                // With no user selected a warning is shown and no request is sent.
                if (StringUtils.isEmpty(selectUserId)) {
                    Toasty.warning(CloudDriveFileUserAddActivity.this, "请选择协作者").show();
                    return;
                }
                // The edit box maps to role id "4" and otherwise the role is "1"; for example,
                // tapping the edit layout and then the button sends "4".
                String roleId = binding.selectEditBtn.isChecked()?"4":"1";
                presenter.addCollaborator(selectUserId, accountId, driveId, fileId, roleId, userIds);
            }
        });

    }    @Override
    public void showUserList(List<CloudDriveUserAddBean> list) {
        // The adapter is refreshed for empty lists as well, and then either the empty view or the
        // list is shown.
        mAdapter.refresh(list);

        if(list.size()>0){
            binding.empty.setVisibility(View.GONE);
            binding.userListRecycler.setVisibility(View.VISIBLE);
        }else{
            binding.empty.setVisibility(View.VISIBLE);
            binding.userListRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void addUserSuccess() {
        showSuccessMsg("添加成功");
        // The result must be set before finish so that the list screen's onActivityResult sees
        // RESULT_OK for request 999 and reloads.
        setResult(RESULT_OK);
        finish();
    }
}

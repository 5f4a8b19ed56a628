/*
 * Shows one shared cloud-drive file and lets its owner choose how it is shared. initData sends the
 * share id from the "data" extra to the presenter. The loaded info then comes back through
 * showFileName and showOwner, which store the bean, reveal the settings and pick the current share
 * type. The type is a code from "0" to "3", one for each permission row. currentShareType holds
 * the selected code. Tapping a row asks the presenter to change the permission, and the check mark
 * moves only when setFilePermissionSuccess reports the new type. The share button forwards the
 * file link to a chat, and the friend selection text opens the collaborator list with the ids
 * taken from the bean.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.CloudDriveSharePresenter;

import com.blankj.utilcode.util.StringUtils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.util2.ChatForwardHelper;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.util.TextInfo;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.CloudDriveShareViewBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;

import es.dmoral.toasty.Toasty;

import java.util.Locale;

import app.ui.binding.CloudDriveShareBinding;

import ui.mvp.CloudDriveShareView;

public class CloudDriveShareActivity extends PresenterActivity<CloudDriveSharePresenter> implements CloudDriveShareView {

     public CloudDriveShareBinding binding;

    /**
     * Null until showOwner stores the loaded share info; the share button returns early while it
     * is null.
     */
    private CloudDriveShareViewBean cloudDriveShareViewBean;

    /**
     * Empty until updatePermissionView records a type, so before any type is known the share
     * button does nothing and every row tap counts as a change.
     */
    private String currentShareType = ""; 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CloudDriveShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();

    }

    @Override
    public CloudDriveSharePresenter initPresenter() {
        return new CloudDriveSharePresenter();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The "data" extra holds the share id. With no extras or an empty id nothing is
            // loaded, so showOwner never runs and permissionSettingLayout is never made visible.
            String shareId = bundle.getString("data");
            if (!StringUtils.isEmpty(shareId)) {
                presenter.loadShareInfo(shareId);
            }
        }
    }

    private void initView() {
        binding.titleBar.setLeftClickListener(v -> finish());
        
        binding.shareToImButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs both the loaded bean and a known share type; a tap before either
                // is ready is ignored.
                if (cloudDriveShareViewBean == null) {
                    return;
                }
                
                if (StringUtils.isEmpty(currentShareType)) {
                    return;
                }
                
                ChatForwardHelper.forwardArticle(
                    CloudDriveShareActivity.this, 
                    cloudDriveShareViewBean.getLink(), 
                    cloudDriveShareViewBean.getFile_name(), 
                    cloudDriveShareViewBean.getOwner_name(), 
                    currentShareType
                );
            }
        });

        binding.mePermissionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 当前权限类型
                if (currentShareType.equals("0")){
                    return; 
                }
                // Only the switch to type "0" asks for confirmation; the other rows call
                // checkFilePermission directly.
                MessageDialog.show("提示",
                                "该操作将取消该文档的分享权限，是否确认?",
                                "确定", "取消").setCancelable(false)
                        .setOkTextInfo(new TextInfo().setFontColor( Color.BLACK))
                        .setCancelTextInfo(new TextInfo().setFontColor( Color.BLACK))
                        .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog dialog, View v) {
                               checkFilePermission("0");
                                return false;
                            }
                        }).setCancelButton(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog dialog, View v) {
                                return false;
                            }
                        });
            }
        });

        binding.friendPermissionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFilePermission("1");
            }
        });

        binding.viewPermissionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFilePermission("2");
            }
        });

        binding.editPermissionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFilePermission("3");
            }
        });

        binding.friendPermissionSelectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras keys must match those read in CloudDriveFileUserActivity.initData,
                // including "account_id" for the owner id.
                Intent intent = new Intent(CloudDriveShareActivity.this, CloudDriveFileUserActivity.class);
                intent.putExtra("driveId", cloudDriveShareViewBean.getDrive_id());
                intent.putExtra("fileId", cloudDriveShareViewBean.getFile_id());
                intent.putExtra("account_id", cloudDriveShareViewBean.getOwner_id());
                intent.putExtra("ownerName", cloudDriveShareViewBean.getOwner_name());
                
                // 传递权限相关信息
                intent.putExtra("currentUserWpsId", cloudDriveShareViewBean.getCurrentUserWpsId());
                intent.putExtra("currentUserPermissionLevel", cloudDriveShareViewBean.getCurrentUserPermissionLevel());
                
                startActivity(intent);
            }
        });
    }

    private void checkFilePermission(String type){
        // Selecting the type already shown sends no request.
        if (currentShareType.equals(type)){
            return;
        }
        // The view is not changed here. The check mark moves only when setFilePermissionSuccess
        // calls updatePermissionView, so a request that never succeeds leaves the old selection.
        presenter.setFilePermission(type, cloudDriveShareViewBean.getDrive_id(), cloudDriveShareViewBean.getFile_id(), cloudDriveShareViewBean.getWps_id());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==999 && resultCode== RESULT_OK){
           finish();
        }
    }

    public void goShare(){
    }

    @Override
    public void showFileName(String file_name) {
        binding.fileNameText.setText(file_name);
          //取得后缀,
          if(file_name.toLowerCase(Locale.ROOT).endsWith("pdf")){
              binding.fileIconImage.setImageResource(R.drawable.filetype_pdf);
          }else if(file_name.toLowerCase(Locale.ROOT).endsWith("xls") || file_name.toLowerCase(Locale.ROOT).endsWith("xlsx")){
            binding.fileIconImage.setImageResource(R.drawable.filetype_xls);
          }else if(file_name.toLowerCase(Locale.ROOT).endsWith("ppt") || file_name.toLowerCase(Locale.ROOT).endsWith("pptx")){
            binding.fileIconImage.setImageResource(R.drawable.filetype_ppt);
          }else if(file_name.toLowerCase(Locale.ROOT).endsWith("doc") || file_name.toLowerCase(Locale.ROOT).endsWith("docx")){
            binding.fileIconImage.setImageResource(R.drawable.filetype_word);
          }else if(file_name.toLowerCase(Locale.ROOT).endsWith("zip")){
            binding.fileIconImage.setImageResource(R.drawable.filetype_zip);
          }else if(file_name.toLowerCase(Locale.ROOT).endsWith("png") || file_name.toLowerCase(Locale.ROOT).endsWith("jpg") || file_name.toLowerCase(Locale.ROOT).endsWith("jpeg")){
            binding.fileIconImage.setImageResource(R.drawable.filetype_image);
          } else {
              binding.fileIconImage.setImageResource(R.drawable.filetype_other);
          }
    }
    
    @Override
    public void showOwner(CloudDriveShareViewBean bean) {
        cloudDriveShareViewBean = bean;
        // This is the only place that shows the permission settings, so they stay hidden until
        // share info has loaded.
        binding.permissionSettingLayout.setVisibility(View.VISIBLE);
        binding.fileOwnerText.setText(bean.getOwner_name());
        
        // A level above 0 shows the permission rows; 0 or less shows the empty image instead.
        // INVISIBLE keeps the hidden rows' space in the layout.
        if (bean.getCurrentUserPermissionLevel() > 0) {
            binding.permissionEmptyImage.setVisibility(View.GONE);
            binding.permissionLayout.setVisibility(View.VISIBLE);
        } else {
            binding.permissionEmptyImage.setVisibility(View.VISIBLE);
            binding.permissionLayout.setVisibility(View.INVISIBLE);
        }
        
        // All three fields must be non-empty, or no type is set and currentShareType stays empty.
        // The checks run in order of precedence: status "closed" gives "0" whatever the scope,
        // scope "users" gives "1" whatever the role, and only then do role "1" and role "4" map to
        // "2" and "3". A role with any other id leaves the type unset.
        if (!StringUtils.isEmpty(bean.getStatus()) && !StringUtils.isEmpty(bean.getScope()) && !StringUtils.isEmpty(bean.getRole_id())) {
            // 根据权限类型显示相应的按钮，确保只有一个按钮被选中
            if (bean.getStatus().equals("closed")) {
                updatePermissionView("0");
            } else if (bean.getScope().equals("users")) {
                updatePermissionView("1");
            } else if (bean.getRole_id().equals("1")) {
                updatePermissionView("2");
            } else if (bean.getRole_id().equals("4")) {
                updatePermissionView("3");
            }
        }
    }
    
    @Override
    public void setFilePermissionSuccess(String type) {
        updatePermissionView(type);
    }

    private void updatePermissionView(String type) {
        // The type is stored before the views are updated. A code outside "0" to "3" is still
        // stored but leaves every check mark hidden.
        currentShareType = type;

        binding.mePermissionCheckBox.setVisibility(View.INVISIBLE);
        binding.friendPermissionCheckBox.setVisibility(View.INVISIBLE);
        binding.viewPermissionCheckBox.setVisibility(View.INVISIBLE);
        binding.editPermissionCheckBox.setVisibility(View.INVISIBLE);
        // The collaborator link is hidden first and shown again only for type "1".
        binding.friendPermissionSelectText.setVisibility(View.GONE);
        
        if ("0".equals(type)){
            binding.mePermissionCheckBox.setVisibility(View.VISIBLE);
        }else if("1".equals(type)){
            binding.friendPermissionCheckBox.setVisibility(View.VISIBLE);
            binding.friendPermissionSelectText.setVisibility(View.VISIBLE);
        }else if ("2".equals(type)){
            binding.viewPermissionCheckBox.setVisibility(View.VISIBLE);
        } else if ("3".equals(type)){
            binding.editPermissionCheckBox.setVisibility(View.VISIBLE);
        }
    }


    
    @Override
    public void showError(String error) {
        // Any error shows the same load-failure message and closes the screen.
        Toasty.error(this, "分享数据加载失败").show();
        finish();
    }
}

/*
 * Provides a scanner screen built on the XQRCode capture activity, with its own layout, a back
 * button and a button that reads a QR code from a gallery image instead of the camera. If image
 * read permission is already granted, the gallery button opens the picker at once. Otherwise it
 * first shows an explanation dialog, whose confirm button opens the picker. The picked image comes
 * back in onActivityResult, where it is decoded and passed to handleAnalyzeSuccess or
 * handleAnalyzeFailed.
 */
package com.os.soft.lztapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util2.ImageUtils;
import app.util2.PictureSelectorStyleFactory;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.util.TextInfo;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.core.util.GlideEngine;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.ui.CaptureActivity;

import java.util.List;

public class CustomCaptureActivity extends CaptureActivity {

    /**
     * 启动这个Activity的Intent
     *
     * @param fragment    fragment
     * @param requestCode 扫描二维码的请求码
     */
    public static void start(Fragment fragment, int requestCode) {
        // The scan result comes back to the fragment's onActivityResult under requestCode.
        Intent intent = new Intent(fragment.getContext(), CustomCaptureActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动这个Activity的Intent
     *
     * @param activity    activity
     * @param requestCode 扫描二维码的请求码
     */
    public static void start(Activity activity, int requestCode) {
        // Works like the fragment overload, except that the result goes to the activity's
        // onActivityResult.
        Intent intent = new Intent(activity, CustomCaptureActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 获取CaptureActivity布局，可重写布局
     */
    @Override
    public int getCaptureLayoutId() {
        return R.layout.activity_custom_capture;
    }

    @Override
    public void beforeCapture() {
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.selectImgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks read access for image media. When access is missing, the dialog's confirm
                // button still calls galleryPic, and the cancel button does nothing further.
                if (PermissionChecker.isCheckReadStorage(SelectMimeType.ofImage(), CustomCaptureActivity.this)) {
                    galleryPic();
                } else {
                    MessageDialog.show("申请权限", "授权通过后，方便为您提供打开相册识别二维码，使用添加好友、扫码登录功能的能力。",
                                    "授权", "取消")
                            .setCancelable(false)
                            .setOkTextInfo(new TextInfo().setFontColor(Color.BLACK))
                            .setCancelTextInfo(new TextInfo().setFontColor(Color.BLACK))
                            .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                                @Override
                                public boolean onClick(MessageDialog dialog, View v) {
                                    galleryPic();
                                    return false;
                                }
                            }).setCancelButton(new OnDialogButtonClickListener<MessageDialog>() {

                                @Override
                                public boolean onClick(MessageDialog dialog, View v) {
                                    return false;
                                }
                            });
                }

            }
        });


    }


    /**
     * Opens the picker for images only, with exactly one selection allowed, no camera entry, three
     * columns and Glide for loading. The choice returns to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void galleryPic() {
        // 进入相册

        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setSelectorUIStyle(PictureSelectorStyleFactory.create(this))
                .setMaxSelectNum(1)
                .setMinSelectNum(1)// 最小选择数量
                .setSelectionMode(SelectModeConfig.SINGLE)// 多选 or 单选
                .isPreviewImage(true)// 是否可预览图片
                .isDisplayCamera(false)// 是否显示拍照按钮
                .setImageSpanCount(3)// 每行显示个数
                .setSandboxFileEngine(new ImageUtils.SandboxFileEngine())// 沙盒文件存储路径
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks go only to the base class handling.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            String fileStr = "";
            // Only the first selected item is read. An empty selection, an empty path or a decode
            // that yields empty text all end in handleAnalyzeFailed. Decoded text goes to
            // handleAnalyzeSuccess with a null bitmap.
            if (selectList != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
                String availablePath = localMedia.getAvailablePath();
                if (!TextUtils.isEmpty(availablePath)) {
                    fileStr = XQRCode.analyzeQRCode(availablePath);
                }
            }
            if (TextUtils.isEmpty(fileStr)) {
                handleAnalyzeFailed();
            } else {
                handleAnalyzeSuccess(null, fileStr);
            }
        }
    }

    @Override
    public void onCameraInitSuccess() {
    }

    @Override
    public void onCameraInitFailed() {
    }

}

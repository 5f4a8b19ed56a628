/*
 * Shows the signed-in user's profile as a grouped list and lets the user replace the avatar, open
 * their QR code screen or log out. onCreate calls setModeSize and then showPerson, which builds
 * every row. Tapping the avatar row opens a bottom sheet that leads to cameraPic or galleryPic.
 * onActivityResult sends a gallery pick to the crop screen; a camera or crop result is uploaded
 * through the presenter and shown at once. The presenter calls back uploadAvatar, which broadcasts
 * the change, and onLogout, which returns to login.
 */
package com.os.soft.lztapp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.ui.binding.PersonSettingBinding;


import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.util.TextInfo;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.permissions.RxPermissions;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.ui.view.EqualHeightSpan;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import app.util2.AppState;
import app.util2.ImageUtils;

import dialog.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;

import imageloader.ImageOptions;

import app.permission.AppUtils;

import app.presenter.UserAvatarPresenter;

import com.xuexiang.xui.utils.DensityUtils;

import ui.mvp.ProfileView;

public class PersonSettingActivity extends PresenterActivity<UserAvatarPresenter> implements ProfileView {
    public PersonSettingBinding binding;
    public XUIGroupListView groupListView;
    public RadiusImageView imageView;
    /**
     * uploadAvatar broadcasts this same action string, so receivers registered for it learn that
     * the avatar has changed.
     */
    public static final String action_update_avatar = "com.lzt.updateavatar.action";
    /**
     * Path of the last camera or cropped image passed to the presenter for upload; it stays empty
     * until such a result arrives.
     */
    public String localFilePath = "";

    //用户信息
    public UserBean userBean;

    public int size;

    private final List<LocalMedia> mSelectList = new ArrayList<>();

    private int imgSize = 0;
    private int textSize = 0;
    private int titleSize = 0;
    private int detailTitleSize = 0;
    private int qrCodeSize = 0;

    /**
     * Turns the text size theme into sizes: 0 is the standard layout and 1 the larger one, for
     * example a 60dp avatar with 20 titles instead of 50dp with 16. Any other theme value leaves
     * every size at 0. This must run before showPerson, which reads these fields while it builds
     * the rows.
     */
    private void setModeSize() {
        if (getTextSizeTheme() == 0) {
            imgSize = DensityUtils.dp2px(50);
            qrCodeSize = DensityUtils.dp2px(16);
            textSize = 14;
            titleSize = 16;
            detailTitleSize = 14;
        } else if (getTextSizeTheme() == 1) {
            imgSize = DensityUtils.dp2px(60);
            qrCodeSize = DensityUtils.dp2px(20);
            textSize = 18;
            titleSize = 20;
            detailTitleSize = 18;
        }
    }

    /**
     * Handles results only when resultCode is RESULT_OK, so cancelled pickers leave the avatar
     * unchanged. The camera, crop and gallery screens all come back here, told apart by request
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("key_picture_path");
            switch (requestCode) {
                // Camera and crop results both carry the final image path, so they share one
                // branch. The image is uploaded and shown straight away, with Glide's memory and
                // disk caches skipped so a new file at an old path is not replaced by a cached
                // picture.
                case CameraActivity.REQUEST:
                case PictureCropActivity.REQUEST:
                    localFilePath = path;
                    presenter.uploadAvatar(path);
                    Glide.with(this).load(new File(path)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
                    break;
                //相册
                case PictureConfig.CHOOSE_REQUEST:
                    // The gallery opens in single-select mode, so only the first item is read. Its
                    // path goes to the crop screen, and the cropped image returns through the
                    // PictureCropActivity.REQUEST branch above.
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    String filePath = selectList.get(0).getAvailablePath();
                    if (!TextUtils.isEmpty(filePath)) {
                        PictureCropActivity.open(this, false, filePath);
                    }
                    break;

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated first because groupListView and the title bar come from it.
        // setModeSize must run before showPerson, and the content view is set only after the list
        // is built.
        binding = PersonSettingBinding.inflate(getLayoutInflater());
        groupListView = binding.groupListView;
        binding.titleBar.setLeftClickListener(v -> {
            finish();
        });
        setModeSize();

        // Rows are filled from the shared AppState user, not from data in the launching intent.
        showPerson(AppState.getInstance().user);
        setContentView(binding.getRoot());
    }

    @Override
    public void onLogout() {
        // NEW_TASK together with CLEAR_TASK removes this screen and the rest of the back stack, so
        // Back cannot return to the profile after logout.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Builds a plain title-and-detail row with no accessory and a left-aligned detail text.
     */
    private XUICommonListItemView createItem(String title, String detail) {
        XUICommonListItemView itemView = groupListView.createItemView(null, title, detail, XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_NONE);
        itemView.getDetailTextView().setGravity(Gravity.START);
        return itemView;
    }

    /**
     * Stores the given user and adds one section of rows: avatar, account name, person name, QR
     * code, phone number, office number and email. The avatar image comes from the AppState user,
     * not from the userBean parameter.
     */
    public void showPerson(UserBean userBean) {
        this.userBean = userBean;
        XUIGroupListView.Section mGroup = XUIGroupListView.newSection(this)
                .setLeftIconSize(size, ViewGroup.LayoutParams.WRAP_CONTENT);

        mGroup.setSeparatorDrawableRes(
                R.drawable.group_list_item_bg_with_border_double_focus
                , R.drawable.group_list_item_bg_with_border_double_focus
                , R.drawable.group_list_item_bg_with_border_bottom_focus
                , R.drawable.group_list_item_bg_with_border_bottom_focus);
        // 70dp row height, converted to pixels, applied to the avatar row and to the text rows;
        // the QR code row keeps its default height.
        int itemHeight = com.xuexiang.xui.utils.DensityUtils.dp2px(this, 70);

        //头像修改
        XUICommonListItemView commonView1 = groupListView.createItemView(null, "头像", "", XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        commonView1.getDetailTextView().setGravity(Gravity.START);
        commonView1.setTitleSize(titleSize);
        // Kept in a field so that onActivityResult can load the newly chosen image into the same
        // view.
        imageView = new RadiusImageView(this);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(imgSize, imgSize));
        imageView.setCircle(true);
        // Shows the person drawable until the picture loads; the loaded image is cached on disk
        // and sized to imgSize.
        ImageOptions opts = ImageOptions.of(DiskCacheStrategyEnum.ALL).placeholder(ResUtils.getDrawable(R.drawable.person)).size(imgSize, imgSize);
        ImageLoader.getInstance().loadImage(imageView, AppState.getInstance().user.getProfilePicture(), opts);
        commonView1.addAccessoryCustomView(imageView);
        commonView1.getLayoutParams().height = itemHeight;
        // Tapping the avatar row is the only way into the photo-source sheet.
        mGroup.addItemView(commonView1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheetList();
            }
        });


        //用户名展示
        XUICommonListItemView commonView2 = groupListView.createItemView(null, "用户名", userBean.getAccountName(), XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_NONE);
        commonView2.getLayoutParams().height = itemHeight;
        commonView2.setTitleSize(titleSize);
        commonView2.setDetailTitleSize(detailTitleSize);
        commonView2.getDetailTextView().setGravity(Gravity.START);
        mGroup.addItemView(commonView2, null);
        //姓名展示
        XUICommonListItemView commonView3 = groupListView.createItemView(null, "姓名", userBean.getPersonName(), XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_NONE);
        commonView3.getLayoutParams().height = itemHeight;
        commonView3.setTitleSize(titleSize);
        commonView3.setDetailTitleSize(detailTitleSize);
        commonView3.getDetailTextView().setGravity(Gravity.START);
        mGroup.addItemView(commonView3, null);

        //我的二维码
        final XUICommonListItemView commonView4 = groupListView.createItemView("我的二维码");

        commonView4.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        Spannable span = new SpannableString("  ");  // 空格为占位符

        Drawable drawable = getResources().getDrawable(R.drawable.icon_qr_small);
        // The span covers index 1 to 2, the second of the two spaces, and draws the QR icon there.
        // The first space stays blank and acts as a gap in front of the icon.
        span.setSpan(new EqualHeightSpan(drawable), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        commonView4.setDetailText(span);
        // onClickListener is a field initializer, so it is already assigned before onCreate calls
        // showPerson.
        mGroup.addItemView(commonView4, onClickListener);

        //手机号展示
        XUICommonListItemView commonView5 = groupListView.createItemView(null, "手机号", userBean.getPhoneNumber(), XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_NONE);
        commonView5.getLayoutParams().height = itemHeight;
        commonView5.setTitleSize(titleSize);
        commonView5.setDetailTitleSize(detailTitleSize);
        commonView5.getDetailTextView().setGravity(Gravity.START);
        mGroup.addItemView(commonView5, null);

        //工作座机展示
        XUICommonListItemView commonView6 = groupListView.createItemView(null, "工作座机", userBean.getOfficeNumber(), XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_NONE);
        commonView6.getLayoutParams().height = itemHeight;
        commonView6.setTitleSize(titleSize);
        commonView6.setDetailTitleSize(detailTitleSize);
        commonView6.getDetailTextView().setGravity(Gravity.START);
        mGroup.addItemView(commonView6, null);

        //邮箱展示
        XUICommonListItemView commonView7 = groupListView.createItemView(null, "邮箱", userBean.getEmailAddr(), XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_NONE);
        commonView7.getLayoutParams().height = itemHeight;
        commonView7.setTitleSize(titleSize);
        commonView7.setDetailTitleSize(detailTitleSize);
        commonView7.getDetailTextView().setGravity(Gravity.START);
        mGroup.addItemView(commonView7, null);

        // The rows appear only once the section is attached to the list view.
        mGroup.addTo(groupListView);


        // The action button and the logoff button both call presenter.logout().
        binding.btnAction.setOnClickListener(v -> {
            presenter.logout();
        });
        binding.logoffBtn.setOnClickListener(v -> {
            presenter.logout();
        });

        // The logoff button area is shown only for the "tencent" and "se" channels, compared
        // case-insensitively; every other channel hides it with GONE.
        String currentChannel = AppUtil.getChannel(this);
        if ("tencent".equalsIgnoreCase(currentChannel) || "se".equalsIgnoreCase(currentChannel)) {
            binding.logoffBtnLayout.setVisibility(View.VISIBLE);
        } else {
            binding.logoffBtnLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Supplies the presenter that handles avatar upload and logout for this screen.
     */
    @Override
    public UserAvatarPresenter initPresenter() {
        return new UserAvatarPresenter();
    }


    /**
     * Called back after an avatar upload. It sends a broadcast with the action_update_avatar
     * action so other screens can refresh the picture.
     */
    @Override
    public void uploadAvatar() {
        Intent intent = new Intent();
        intent.setAction("com.lzt.updateavatar.action");
        sendBroadcast(intent);
    }

    /**
     * Opens the QR code screen with "0", the current user's UUID and the title text.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //跳转到我的二维码界面
            MyQrCodeActivity.startActivity("0", AppState.getInstance().user.getPersonUuid(), "我的二维码");
        }
    };

    /**
     * Asks for the camera permission at runtime. If it is granted, CameraActivity opens and later
     * returns through the CameraActivity.REQUEST branch; if it is refused, a toast is posted on
     * the UI thread.
     */
    private void cameraPic() {

        RxPermissions rxPermissions = new RxPermissions(PersonSettingActivity.this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                CameraActivity.open(PersonSettingActivity.this);
            } else {
                PersonSettingActivity.this.runOnUiThread(() -> es.dmoral.toasty.Toasty.info(PersonSettingActivity.this, "请打开摄像机权限。").show());
            }


        });
    }

    /**
     * Opens the single-image picker with CHOOSE_REQUEST, so its result reaches the gallery branch
     * of onActivityResult.
     */
    private void galleryPic() {
        ImageUtils.openGallerySingleSelect(PersonSettingActivity.this).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Shows a centred sheet whose positions are 0 for camera, 1 for gallery and 2 for cancel. The
     * sheet is dismissed before any action, so position 2 only closes it.
     */
    private void showBottomSheetList() {
        final String[] msgs = {"拍照", "相册", "取消"};
        BottomSheetDialog dialog = new BottomSheetDialog.BottomSheetBuilder(this)
                .addItem(msgs[0])
                .addItem(msgs[1])
                .addItem(msgs[2])
                .setItemsCentered(true).setOnItemClickListener((sheetDialog, itemView, position, tag) -> {
                    sheetDialog.dismiss();
                    if (position == 0) {
                        // When the camera permission is already held, the camera opens directly.
                        // Otherwise a dialog that cannot be cancelled explains the purpose first,
                        // and only the grant button goes on to request the permission.
                        if (AppUtils.hasPermission(this, Manifest.permission.CAMERA)) {
                            cameraPic();
                        } else {
                            MessageDialog.show("申请权限", "授权通过后，可为您使用相机拍照图片设置为头像服务。", "授权", "取消").setCancelable(false).setTitleTextInfo(new TextInfo().setFontColor(Color.BLACK))
                                    .setMessageTextInfo(new TextInfo().setFontColor(Color.BLACK)).setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                                        @Override
                                        public boolean onClick(MessageDialog dialog, View v) {
                                            cameraPic();
                                            // Returning false lets the dialog close after the
                                            // click.
                                            return false;
                                        }
                                    }).setCancelButton(new OnDialogButtonClickListener<MessageDialog>() {
                                        @Override
                                        public boolean onClick(MessageDialog dialog, View v) {
                                            return false;
                                        }
                                    });
                        }

                    } else if (position == 1) {
                        // Uses PictureSelector's own storage check for image media. Without the
                        // permission, an explanation dialog comes first and its grant button opens
                        // the gallery.
                        if (PermissionChecker.isCheckReadStorage(SelectMimeType.ofImage(), this)) {
                            galleryPic();
                        } else {
                            MessageDialog.show("申请权限", "授权通过后，可为您提供从手机相册选择图片设置为头像服务。", "授权", "取消").setCancelable(false).setTitleTextInfo(new TextInfo().setFontColor(Color.BLACK))
                                    .setMessageTextInfo(new TextInfo().setFontColor(Color.BLACK)).setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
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
                }).build();
        // The sheet is built fresh each time the avatar row is tapped.
        dialog.show();
    }

}

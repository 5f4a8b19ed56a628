/*
 * Shows a QR code of one of two types, chosen by the launch extras: a personal code for type "0"
 * or a group code for type "1". A header row sits above the code, and the user can save the code
 * to the gallery or scan another code. For type "0" the presenter is asked for code data and
 * answers through createQRCode, which renders the bitmap on the main thread. For type "1"
 * QRCodeResultUtil.createGroupQRCode renders it and hands it over through
 * createQRCodeResultCallBack. Both paths store the result in the shared bitmap field, which the
 * save button reads and onDestroy recycles. Scan results return through onActivityResult to
 * QRCodeResultUtil, whose handleQRCodeResultCallBack drives loading and messages.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.QrCodePresenter;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import navigation.ActivityNavigator;

import app.util2.LogHelper;
import app.util2.ImageUtils;
import app.util2.AppState;

import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureMediaScannerConnection;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.util.QRCodeResultUtil;
import com.os.soft.lztapp.ui.view.MyXUICommonListItemView;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.binding.PersonQrCodeBinding;

import ui.mvp.QrCodeView;

import imageloader.ImageLoader;

import imageloader.ImageOptions;

public class MyQrCodeActivity extends PresenterActivity<QrCodePresenter> implements QrCodeView {
    /**
     * Passed to CustomCaptureActivity.start and matched in onActivityResult, so the scan result
     * reaches QRCodeResultUtil.
     */
    public static final int REQUEST_CODE = 111;
    /**
     * Keys shared by startActivity, which writes the extras map, and onCreate, which reads the
     * intent extras; both sides must use the same strings.
     */
    private static final String KEY_TYPE = "qrType";
    private static final String KEY_UUID = "qrUuId";
    private static final String KEY_NAME = "qrName";
    public PersonQrCodeBinding binding;
    private QRCodeResultUtil mQRCodeResultUtil;
    /**
     * Set in onCreate to 80dp in pixels and passed as the header row padding.
     */
    public int groupHeight = 0;
    /**
     * Set in onCreate to 50dp in pixels and used as the section's left icon width.
     */
    public int size;
    private String qrType;
    private String uuId;
    private String TAG = "MyQrCodeActivity";
    private String name;

    /**
     * Latest rendered QR bitmap, written by createQRCode and createQRCodeResultCallBack.success;
     * while it is null the save button does nothing.
     */
    private Bitmap bitmap = null;

    /**
     * Puts the three arguments into a map under the KEY_ constants, which onCreate reads back as
     * string extras; for example startActivity("1", groupId, groupName) opens a group code.
     */
    public static void startActivity(String qrType, String uuid, String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_TYPE, qrType);
        map.put(KEY_UUID, uuid);
        map.put(KEY_NAME, name);
        ActivityNavigator.startActivity(MyQrCodeActivity.class, map);
    }

    @Override
    public QrCodePresenter initPresenter() {
        return new QrCodePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 这句代码的意思就是将activity和Binding绑定起来。
        binding = PersonQrCodeBinding.inflate(getLayoutInflater());
        // 这里取出Binding类的根布局，然后设置给activity。
        setContentView(binding.getRoot());

        // Any of these may be null if a launcher left the extra out; a missing name gets a default
        // just below.
        qrType = getIntent().getStringExtra(KEY_TYPE);
        uuId = getIntent().getStringExtra(KEY_UUID);
        name = getIntent().getStringExtra(KEY_NAME);

        if (TextUtils.isEmpty(name)) name = "我的二维码";
        // Type "0" asks the presenter for code data, which arrives in createQRCode; type "1" hides
        // the scan button and gets its code from createGroupQRCode at the end of onCreate.
        if ("0".equals(qrType)) {
            binding.qrTip.setText("扫一扫上面的二维码图案，加我为好友");
            presenter.requestQrCode(qrType);
        } else if ("1".equals(qrType)) {
            binding.qrTip.setText("扫一扫上面的二维码图案，加入群聊");
            binding.scan.setVisibility(View.GONE);
        }

        binding.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.scan.setOnClickListener(v -> {
            initPermission();
        });

        binding.save.setOnClickListener(v -> {
            // The bitmap is captured at click time; the permission branch reads the field again
            // once the user has answered.
            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                // Below Android 10 the storage permissions are requested first and saving runs
                // only when they are granted (bool true); from Q on, saving goes straight through
                // MediaStore.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    new RxPermissions(this).request(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean bool) throws Throwable {
                            if (bool) {
                                saveImage29(MyQrCodeActivity.this.bitmap);
                            }
                        }
                    });
                } else {
                    saveImage29(bitmap);
                }
            }

        });

        // Converts dp to pixels for this screen; at density 2.0, 80dp gives about 160 px and 50dp
        // about 100 px.
        groupHeight = DensityUtils.dp2px(this, 80F);
        size = DensityUtils.dp2px(this, 50F);

        int padding = groupHeight;
        OrgTree orgTree = new OrgTree();
        // The personal header uses the logged-in user's name, department and job; the group header
        // uses the passed name with empty department and job.
        if (qrType.equals("0")) {
            binding.titleBar.setTitle("我的二维码");
            orgTree.setNodeName(AppState.getInstance().user.getPersonName());
            orgTree.setDepName(AppState.getInstance().user.getDepName());
            orgTree.setJobName(AppState.getInstance().user.getJobName());
        } else {
            binding.titleBar.setTitle("群二维码");
            orgTree.setNodeName(name);
            orgTree.setDepName("");
            orgTree.setJobName("");
        }
        MyXUICommonListItemView listItemView = MyXUICommonListItemView.createView(orgTree, MyQrCodeActivity.this, padding);
        XUIGroupListView.Section section = XUIGroupListView.newSection(this).setLeftIconSize(size, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The loading state is hidden again by the callbacks' stopLoading or by showIcon.
        showLoading();

        if (qrType.equals("0")) {
            showHeadIcon(listItemView.getMImageView());
        } else {
            listItemView.hideIcon();
        }
        section.addItemView(listItemView, null);
        section.addTo(binding.groupListView);
        // Created last in onCreate; onActivityResult and onDestroy rely on it, and
        // createGroupQRCode reports its bitmap through createQRCodeResultCallBack.
        mQRCodeResultUtil = new QRCodeResultUtil(this, handleQRCodeResultCallBack);

        if ("1".equals(qrType)) {
            mQRCodeResultUtil.createGroupQRCode(AppState.getInstance().user.getPersonUuid(), uuId, createQRCodeResultCallBack);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the helper and recycles the held bitmap, then clears the field so later reads
        // do not get a recycled bitmap.
        if (mQRCodeResultUtil != null) {
            mQRCodeResultUtil.onDestroy();
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onDestroy();
    }

    /**
     * Handed to QRCodeResultUtil for scan handling: goPerson and goChat return false, and loading
     * and messages are forwarded to this activity.
     */
    public QRCodeResultUtil.HandleQRCodeResultCallBack handleQRCodeResultCallBack = new QRCodeResultUtil.HandleQRCodeResultCallBack() {
        @Override
        public boolean goPerson() {
            return false;
        }

        @Override
        public boolean goChat(TlkInfo tlkInfo) {
            return false;
        }

        @Override
        public void stopLoading() {
            MyQrCodeActivity.this.hideLoading();
        }

        @Override
        public void startLoading() {
            MyQrCodeActivity.this.showLoading();
        }

        @Override
        public void showMessage(String msg) {
            MyQrCodeActivity.this.showNormalMsg(msg);
        }
    };

    /**
     * On success the bitmap is stored in the field first, so the save button and onDestroy see it,
     * and then it is shown.
     */
    public QRCodeResultUtil.CreateQRCodeResultCallBack createQRCodeResultCallBack = new QRCodeResultUtil.CreateQRCodeResultCallBack() {
        @Override
        public void success(Bitmap bitmap) {
            MyQrCodeActivity.this.bitmap = bitmap;
            showQRCode(MyQrCodeActivity.this.bitmap);
        }

        @Override
        public void showMessage(String msg) {
            MyQrCodeActivity.this.showNormalMsg(msg);
        }

        @Override
        public void stopLoading() {
            MyQrCodeActivity.this.hideLoading();
        }

        @Override
        public void startLoading() {
            MyQrCodeActivity.this.showLoading();
        }
    };

    /**
     * Sets the scanner's autofocus interval to 800 and opens CustomCaptureActivity with
     * REQUEST_CODE, so the result comes back through onActivityResult.
     */
    private void initPermission() {
        XQRCode.setAutoFocusInterval(800);
        CustomCaptureActivity.start(this, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                /**
                 * 处理二维码扫描结果
                 */
                if (resultCode == RESULT_OK) {
                    mQRCodeResultUtil.handleScanResult(data);
                }
                break;
        }
    }

    /**
     * Encodes {"qrType":…, "uuid":…} as a 400×400 code with the given bitmap as logo; for type "0"
     * and uuid "abc" the content is {"qrType":"0","uuid":"abc"}. A JSONException is only printed,
     * and the result is shown without being stored in the field.
     */
    public void showIcon(Bitmap bitmap) {
        JSONObject json = new JSONObject();
        try {
            json.put("qrType", qrType);
            json.put("uuid", uuId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            showQRCode(XQRCode.createQRCodeWithLogo(json.toString(), 400, 400, bitmap));
        } else {
            showQRCode(XQRCode.createQRCodeWithLogo(json.toString(), 400, 400, bitmap));
        }
        hideLoading();
    }

    /**
     * Loads the user's profile picture into the header icon as a 50dp square, with a person
     * placeholder, using DiskCacheStrategyEnum.ALL caching.
     */
    private void showHeadIcon(ImageView ivAvatar) {
        int size = DensityUtils.dp2px(this, 50F);
        ImageOptions imageOptions = ImageOptions.of(DiskCacheStrategyEnum.ALL).placeholder(ResUtils.getDrawable(R.drawable.person)).size(size, size);

        ImageLoader.getInstance().loadImage(ivAvatar, AppState.getInstance().user.getProfilePicture(), imageOptions);
    }

    @Override
    public void createQRCode(String qrId, String suffix) {
        LogHelper.logVerbose(TAG, "createQRCode", qrId, suffix);
        String qrStr = "";
        if ("0".equals(qrType)) {
            qrStr = qrId + "+" + suffix;
        } else if ("1".equals(qrType)) {
            qrStr = "1#" + qrId + "#" + uuId + "#" + suffix;
        }
        LogHelper.logVerbose(TAG, "contents" + qrStr);
        // An effectively final copy is needed so the anonymous Runnable can capture it.
        String finalQrStr = qrStr;
        // Rendering and the ImageView update run on the main thread, whatever thread the presenter
        // calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bitmap = XQRCode.createQRCodeWithLogo(finalQrStr, 400, 400, null);
                showQRCode(bitmap);
            }
        });
    }

    private void showQRCode(Bitmap bitmap) {
        binding.qrCode.setImageBitmap(bitmap);
    }


    /**
     * Inserts an empty image row into MediaStore, then writes the bitmap into it as a JPEG at
     * quality 90 and shows a toast for success or failure.
     */
    private void saveImage29(Bitmap bitmap) {
        Uri insert = MyQrCodeActivity.this.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new ContentValues()
        );

        // Try-with-resources closes the stream on every path.
        try (OutputStream outputStream = MyQrCodeActivity.this.getContentResolver().openOutputStream(insert, "rw")) {
            boolean compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);

            if (compress) {
                LogHelper.logVerbose(TAG, "success");
                Toast.makeText(MyQrCodeActivity.this, "保存到相册", Toast.LENGTH_SHORT).show();
            } else {
                LogHelper.logVerbose("保存失败", "fail");
                Toast.makeText(MyQrCodeActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (FileNotFoundException e) {
            // When the stream cannot be opened, the empty row is removed and a failure toast is shown.
            e.printStackTrace();
            MyQrCodeActivity.this.getContentResolver().delete(insert, null, null);
            Toast.makeText(MyQrCodeActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Resolves the inserted row's file path and creates a PictureMediaScannerConnection for
        // it; any exception here is swallowed.
        try {
            String path = PictureFileUtils.getPath(this, insert);
            PictureMediaScannerConnection mediaScanner = new PictureMediaScannerConnection(this, path);

        } catch (Exception ignored) {
        }
    }

    /**
     * Opens MainActivity with action "go_chat_tlkInfo" and the TlkInfo as JSON under "data";
     * CLEAR_TOP removes activities above an existing MainActivity.
     */
    public void goChat(TlkInfo tlkInfo) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("action", "go_chat_tlkInfo");
        intent.putExtra("data", new Gson().toJson(tlkInfo));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Downloads the bitmap at the URL given as the first parameter using
     * ImageUtils.downloadBitmap, on a background thread.
     */
    public class MyTask extends AsyncTask<String, String, Bitmap> {
        @Override
        public Bitmap doInBackground(String... params) {
            return ImageUtils.downloadBitmap(params[0]);
        }

        @Override
        public void onPostExecute(Bitmap result) {
        }

    }

}

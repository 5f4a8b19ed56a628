/*
 * Provides an add-friend screen: a header row for the signed-in user, two shortcut rows, and a
 * search box that opens SearchGroupActivity with the typed text. It also handles QR scanning.
 * initArgs calls initPermission, which starts XQRCode with REQUEST_CODE. onActivityResult then
 * sends camera results to handleScanResult, which opens PersonDetailActivity with the code's
 * "uuid", and sends picked images to getAnalyzeQRCodeResult.
 */
package com.os.soft.lztapp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.os.soft.lztapp.core.activity.BaseActivity;
import com.os.soft.lztapp.ui.view.MyXUICommonListItemView;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import app.ui.binding.SearchAddFriendBinding;
import app.util2.AppState;
import com.blankj.utilcode.util.UriUtils;
import com.kongzue.dialogx.dialogs.PopTip;

import org.json.JSONException;
import org.json.JSONObject;

import uni.UNI0A9200E.R;



/**
 * 扫一扫
 */
public class AddFriendActivity extends BaseActivity {

    /**
     * Pixel height of each shortcut row, set in onCreate from 80dp.
     */
    public int groupHeight=0;
    public SearchAddFriendBinding binding;
    public XUIGroupListView groupListView;
    /**
     * Request codes that onActivityResult compares to tell results apart; REQUEST_CODE is the one
     * passed to XQRCode.startScan.
     */
    public static final int REQUEST_CODE = 111;
    public static final int REQUEST_IMAGE = 112;
    public static final int REQUEST_CUSTOM_SCAN = 113;
    /**
     * 查询的关键字
     */
    public String searchValue = "";

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchAddFriendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setLeftClickListener(v -> finish());
        groupListView=binding.groupListView;
        groupHeight=DensityUtils.dp2px(this,80F);
        // Replaces the default; getStringExtra returns null when the launching intent has no
        // "searchValue" extra.
        searchValue= getIntent().getStringExtra("searchValue");
        // Left icon size in pixels for both width and height, e.g. 80dp at density 2.0 gives
        // 160px.
        int size=DensityUtils.dp2px(this,80F);
        XUIGroupListView.Section section=XUIGroupListView
                .newSection(this)
                .setLeftIconSize(size,size);
        // Reads the user from AppState, so that user must be set before this screen opens; the row
        // has no icon, the person name as title and the account name as detail.
        XUICommonListItemView item1=groupListView.createItemView(null,AppState.getInstance().user.getPersonName(),AppState.getInstance().user.getAccountName(),0, 3);
        // Gives the detail text match_parent size with layout weight 2 inside the row.
        item1.getDetailTextView().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,2));
        ImageView center=new ImageView(this);

        section.addItemView(item1, v -> {
        });
        section.addTo(binding.groupListView);

        // Shortcut icons are 50dp wide with wrap_content height.
        XUIGroupListView.Section section2=XUIGroupListView
                .newSection(this)
                .setLeftIconSize(DensityUtils.dp2px(this,50F),ViewGroup.LayoutParams.WRAP_CONTENT);

        section2.addItemView(MyXUICommonListItemView.createView("面对面建群",this,groupHeight,R.drawable.icon_group_select), v -> {
        });
        section2.addItemView(MyXUICommonListItemView.createView("手机联系人",this,groupHeight,R.drawable.icon_contract_select), v -> {
        });

        section2.addTo(binding.groupListView);
        binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts either the keyboard's search action or a hardware Enter key-down; event is
            // null for soft-keyboard actions, hence the null check.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                String value = v.getText().toString();
                // Returning false leaves the event unconsumed and starts no search when the box is
                // empty.
                if (TextUtils.isEmpty(value)) {
                    return false;
                }
                Intent intent=new Intent(AddFriendActivity.this,SearchGroupActivity.class);
                // The target activity receives action "1" together with the query text.
                intent.putExtra("action","1");
                intent.putExtra("searchValue",value);
                startActivity(intent);
                return true;
            }
            return false;
        });
    }

    /**
     * Starts the given activity class with a bare intent and no extras.
     */
    public  void startAtivity(Class baseActivity){
        Intent intent=new Intent(this,baseActivity);
        startActivity(intent);
    }
    /// <param name="requestCode">请求码</param>
    /// <param name="resultCode">响应码-result_ok</param>
    /// <param name="data">数据</param>
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera scans count only with RESULT_OK; the image branch checks only that data is
        // non-null.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // 扫码结果回调
            handleScanResult(data);
        } else if (requestCode == REQUEST_IMAGE && data != null) {
            // 图片扫码
            Uri uri = data.getData();
            // The URI is turned into a file path with UriUtils before analysis.
            getAnalyzeQRCodeResult(uri);
        }
    }

    /**
     * Starts scanning directly: it shows a tip and opens the scanner without any permission
     * request.
     */
    public void initArgs() {
        // 权限处理
        initPermission();
    }

    /**
     * 初始化权限
     */
    private void initPermission() {
        PopTip.show("相机权限已获取！");
        // Camera refocuses every 800 ms while scanning.
        com.xuexiang.xqrcode.XQRCode.setAutoFocusInterval(800L);

        // 启动扫码
        com.xuexiang.xqrcode.XQRCode.startScan(this, REQUEST_CODE);
    }
    /**
     * 分析二维码结果
     */
    @SuppressLint("MissingPermission")
    private void getAnalyzeQRCodeResult(Uri uri) {
        com.xuexiang.xqrcode.XQRCode.analyzeQRCode(UriUtils.uri2File(uri).getAbsolutePath(), new com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeFailed() {
                PopTip.show("解析二维码失败");
            }

            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                // A decoded image is only shown as a tip; unlike camera scans, it opens no other
                // screen.
                PopTip.show("解析结果" + result);
            }
        });
    }

    /**
     * 处理扫码结果
     */
    private void handleScanResult(Intent data) {
        // Missing data or extras end the handling silently.
        if (data == null) {
            return;
        }

        Bundle extras = data.getExtras();
        if (extras == null) {
            return;
        }

        String resultString = "";

        // getInt returns 0 when the key is absent, which matches neither branch, so nothing is
        // shown.
        int resultType = extras.getInt("result_type");

        if (resultType == 1) {
            resultString =extras.getString("result_data");
            try {
                // Payload must be JSON with a "uuid" field, e.g. {"uuid":"abc"} opens
                // PersonDetailActivity with orgUuId "abc"; non-JSON text or a missing key throws
                // JSONException.
                JSONObject object=new JSONObject(resultString);
                String  orgUuId=object.getString("uuid");
                Intent  detailIntent=new Intent(AddFriendActivity.this,PersonDetailActivity.class);
                detailIntent.putExtra("orgUuId",orgUuId);
                startActivity(detailIntent);
            } catch (JSONException e) {
                Toast.makeText(this,"非系统内的二维码",200).show();
                return;
            }
        } else if (resultType == 2) {
            Toast.makeText(this,"解析失败",200).show();
        }

    }
}

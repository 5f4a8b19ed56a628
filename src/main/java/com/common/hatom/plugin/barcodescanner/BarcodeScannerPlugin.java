package com.common.hatom.plugin.barcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.common.hatom.annotation.PluginName;
import com.common.hatom.bean.FailResult;
import com.common.hatom.bean.SuccessResult;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.common.hatom.plugin.barcodescanner.google.zxing.activity.CaptureActivity;
import com.common.mellera.utils.JsonHelper;

/**
 * Scans a QR or bar code with the camera and answers the page with the decoded text.
 */
@PluginName(name = "BarcodeScannerPlugin")
public class BarcodeScannerPlugin extends MelleraPlugin {

    public static final int REQUEST_SCAN = 7101;

    public void scan(MelleraFragment fragment, String data, CallBackFunction function) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.CAMERA")
                != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, REQUEST_SCAN);
            return;
        }
        fragment.startActivityForResult(new Intent(fragment.requireContext(), CaptureActivity.class), REQUEST_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_SCAN) {
            return;
        }
        CallBackFunction function = getCallBackFunctionByFragment(fragment);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fragment.startActivityForResult(new Intent(fragment.requireContext(), CaptureActivity.class), REQUEST_SCAN);
        } else if (function != null) {
            function.onCallBack(JsonHelper.toJSONString(new FailResult("权限申请被拒绝")));
        }
    }

    @Override
    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SCAN) {
            return;
        }
        CallBackFunction function = getCallBackFunctionByFragment(fragment);
        if (function == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            function.onCallBack(JsonHelper.toJSONString(new SuccessResult(data.getStringExtra("SCAN_RESULT"))));
        } else {
            function.onCallBack(JsonHelper.toJSONString(new FailResult("scan canceled.")));
        }
    }
}

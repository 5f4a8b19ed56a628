package com.common.hatom.plugin.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.common.hatom.annotation.PluginName;
import com.common.hatom.bean.FailResult;
import com.common.hatom.bean.SuccessResult;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.common.mellera.utils.JsonHelper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes a photo with the camera app and answers the page with the path of the saved picture.
 */
@PluginName(name = "CameraLauncher")
public class CameraLauncher extends MelleraPlugin {

    public static final int REQUEST_PICTURE = 7201;

    public void takePicture(MelleraFragment fragment, String data, CallBackFunction function) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.CAMERA")
                != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, REQUEST_PICTURE);
            return;
        }
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PICTURE);
    }

    @Override
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_PICTURE) {
            return;
        }
        CallBackFunction function = getCallBackFunctionByFragment(fragment);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PICTURE);
        } else if (function != null) {
            function.onCallBack(JsonHelper.toJSONString(new FailResult("权限申请被拒绝")));
        }
    }

    /**
     * The camera hands back the picture as a bitmap; it is saved as a JPEG in the app's cache.
     */
    @Override
    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICTURE) {
            return;
        }
        CallBackFunction function = getCallBackFunctionByFragment(fragment);
        if (function == null) {
            return;
        }
        Bitmap bitmap = resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (bitmap == null) {
            function.onCallBack(JsonHelper.toJSONString(new FailResult("takePicture canceled.")));
            return;
        }
        File file = new File(fragment.requireContext().getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            function.onCallBack(JsonHelper.toJSONString(new SuccessResult(file.getAbsolutePath())));
        } catch (Exception e) {
            function.onCallBack(JsonHelper.toJSONString(new FailResult(e.getMessage())));
        }
    }
}

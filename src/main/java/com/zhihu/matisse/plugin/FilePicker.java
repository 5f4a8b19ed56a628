/*
 * Handles the FilePicker plugin call: chooseFile parses a JSON request, checks storage permissions
 * (and camera when photo capture is on), then opens either the Matisse media picker or the system
 * document picker. onActivityResult sends the picked path or a failure to the fragment's callback
 * as JSON. When permissions are missing, the parsed request stays in jsonObject and
 * onRequestPermissionsResult replays it once all are granted, so chooseFile must run before that
 * callback. Turning a document URI into a path runs on EXECUTOR_SERVICE, and the reply is posted
 * back to the main thread.
 */
package com.zhihu.matisse.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.common.hatom.bean.FailResult;
import com.common.hatom.bean.Result;
import com.common.hatom.bean.SuccessResult;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.common.mellera.utils.DefaultThreadFactory;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import com.common.mellera.utils.FileUtils;

import com.common.hatom.annotation.PluginName;

import com.common.mellera.utils.JsonHelper;

import com.zhihu.matisse.MatisseSelector;

import com.zhihu.matisse.engine.ImageEngine;

@PluginName(name = "FilePicker")
public class FilePicker extends MelleraPlugin {
    /**
     * Matches the code chooseFile passes to requestPermissions; other codes are ignored in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * With an unbounded queue, tasks wait for the one core thread instead of starting extra
     * threads; the 60-second keep-alive applies only to non-core threads.
     */
    private static final ExecutorService EXECUTOR_SERVICE = new ThreadPoolExecutor(1, 3, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new DefaultThreadFactory());
    /**
     * Appended to the host package name to form the capture file-provider authority.
     */
    private static final String MELLERA_FILEPICKER_STR = ".mellera.filepicker";
    /**
     * Last parsed request, shared between chooseFile and onRequestPermissionsResult.
     */
    private JSONObject jsonObject;

    public final String XLS = "application/vnd.ms-excel"; // .xls
    public final String XLSX = "application/x-excel";
    public final String XLSX2 = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"; // .xlsx

    private void doOnMainThread(Result result, Fragment fragment) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The callback is looked up when the posted task runs on the main thread, not when it is
        // queued.
        handler.post(() -> getCallBackFunctionByFragment(fragment).onCallBack(JsonHelper.toJSONString(result)));
    }

    /**
     * type 3 opens the system document picker with request code 2; every other type opens Matisse
     * with request code 1, so onActivityResult can tell the two apart.
     */
    private void matisseOperateInFragment(Fragment fragment, boolean capture, int maxCount, String authority, int type) {
        switch (type) {
            case 3: // file
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Any MIME type is accepted; CATEGORY_OPENABLE limits results to documents that
                // can be opened as streams.
                intent.setType("*/*");
                fragment.startActivityForResult(intent, 2);
                break;
            default:
                WeakReference<Fragment> weakReference = new WeakReference<>(fragment);
                Fragment mFragment = weakReference.get();
                boolean showSingleMediaType = false;
                Set<MimeType> mimeTypes;
                // type 0 gives images, 1 videos and 2 audio, and any other value falls back to
                // images; showSingleMediaType is set for images and videos but left false for
                // audio.
                switch (type) {
                    case 0:
                        mimeTypes = MimeType.ofImage();
                        showSingleMediaType = true;
                        break;
                    case 1:
                        mimeTypes = MimeType.ofVideo();
                        showSingleMediaType = true;
                        break;
                    case 2:
                        mimeTypes = MimeType.ofAudio();
                        break;
                    default:
                        mimeTypes = MimeType.ofImage();
                        showSingleMediaType = true;
                        break;
                }
                // Builds a one-column list with numbered checks, capped at maxCount selections;
                // the result returns with request code 1.
                MatisseSelector.from(mFragment)
                        .mimeTypes(mimeTypes, false)
                        .countable(true)
                        .autoHideToolbar(true)
                        .captureEnabled(capture)
                        .captureStrategy(new CaptureStrategy(true, authority))
                        .maxSelectable(maxCount)
                        .gridExpectedSize(ConvertUtils.dp2px(130.0F))
                        .spanCount(1)
                        .thumbnailScale(0.85f)
                        .imageEngine(new ImageEngine())
                        .showOriginal(true)
                        .showSingleMediaType(showSingleMediaType)
                        .forResult(1);
        }
    }

    public void chooseFile(final Fragment fragment, String data, final CallBackFunction function) {
        int type = 0;
        int maxCount = 5;
        boolean capture = false;
        try {
            jsonObject = new JSONObject(data);
            type = jsonObject.optInt("type", 0);
            maxCount = jsonObject.optInt("maxCount", 5);
            // capture is read only for images: a request {"type":1,"capture":true} still runs with
            // capture false.
            if (type == 0)
                capture = jsonObject.optBoolean("capture", false);
        } catch (JSONException e) {
            // On malformed JSON the defaults remain (type 0, five items, no capture) and
            // jsonObject is set to an empty object, so a replay uses the same defaults.
            jsonObject = new JSONObject();
            e.printStackTrace();
        }

        // Both storage permissions are required for every type; the camera permission is checked
        // only when capture is on.
        if (ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (!capture || ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                final String authority = fragment.getContext().getPackageName() + MELLERA_FILEPICKER_STR;
                matisseOperateInFragment(fragment, capture, maxCount, authority, type);
            } else {
                // In both denied branches the permissions are requested under code 1 (camera only
                // when capture is on), and onRequestPermissionsResult restarts the pick.
                fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
            }
        } else {
            fragment.requestPermissions(capture ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA} : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(final Fragment fragment, int requestCode, int resultCode, final Intent data) {
        // Matisse result: the path is sent at once; if reading it throws, the error is printed and
        // a failure is sent.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            try {
                String path = MatisseSelector.getPathResult(data);
                getCallBackFunctionByFragment(fragment).onCallBack(JsonHelper.toJSONString(new SuccessResult(path)));
            } catch (Exception e) {
                e.printStackTrace();
                getCallBackFunctionByFragment(fragment).onCallBack(JsonHelper.toJSONString(new FailResult("chooseFile failed.")));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // Document result: the URI is resolved to a path off the calling thread, and a null
            // path is reported with the same message as a cancel.
            EXECUTOR_SERVICE.submit(() -> {
                String path = FileUtils.getPath(fragment.requireActivity(), data.getData());
                Result result;
                if (path != null) {
                    result = new SuccessResult(path);
                } else
                    result = new FailResult("chooseFile canceled.");
                doOnMainThread(result, fragment);
            });
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel with any request code reports a failure.
            getCallBackFunctionByFragment(fragment).onCallBack(GsonUtils.toJson(new FailResult("chooseFile canceled.")));
        }
    }

    @Override
    public void onRequestPermissionsResult(final Fragment fragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // One denied permission ends the flow with a toast and no callback.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort("未获得权限，无法使用此功能！");
                    return;
                }
            }
            // Replays the request saved by chooseFile with the same defaults and the same
            // images-only capture rule.
            int type = jsonObject.optInt("type", 0);
            int maxCount = jsonObject.optInt("maxCount", 5);
            boolean capture = false;
            if (type == 0)
                capture = jsonObject.optBoolean("capture", false);
            String authority = fragment.getContext().getPackageName() + MELLERA_FILEPICKER_STR;
            matisseOperateInFragment(fragment, capture, maxCount, authority, type);
        }
    }
}

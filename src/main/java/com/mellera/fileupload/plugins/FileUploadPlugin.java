/*
 * Uploads the local files listed in a JSON request and reports the combined result through a
 * bridge callback. Once two permissions are granted, it parses the JSON, strips a localhost prefix
 * from paths and applies the optional size limit. It then uploads the files one at a time through
 * HttpUtil on the io scheduler. Each file's response text is collected in order into a list
 * serialized as JSON, and on the main thread the callback gets it wrapped in SuccessResult, or a
 * FailResult holding the error message. Without the permissions it requests them and returns with
 * no callback.
 */
package com.mellera.fileupload.plugins;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.GsonUtils;
import com.common.hatom.bean.FailResult;
import com.common.hatom.bean.SuccessResult;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.mellera.fileupload.bean.NetRequestInfo;
import com.mellera.fileupload.bean.ResultInfo;
import com.mellera.fileupload.bean.UploadFileInfo;
import com.mellera.fileupload.net.HttpUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import com.common.hatom.annotation.PluginName;

@Keep
@PluginName(name = "FileUploadPlugin")
public class FileUploadPlugin extends MelleraPlugin {

    private final static String TAG = "FileUploadPlugin";

    /**
     * Bytes per megabyte (1048576), used to turn the MB limit into bytes.
     */
    private static final long FILE_SIZE_MB = 1 * 1024 * 1024;

    /**
     * json must decode to an UploadFileInfo with a request URL and a non-empty path list;
     * otherwise the callback receives FailResult "input params error.".
     */
    public void upLoadFile(Fragment fragment, String json, final CallBackFunction function) {

        // Both permissions are checked at call time; if either is missing, control falls through
        // to the permission request at the end. requireActivity throws if the fragment is not
        // attached.
        if (ContextCompat.checkSelfPermission(fragment.requireActivity(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(fragment.requireActivity(), "android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED) {
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter emitter) throws Exception {
                    // Parsing runs inside subscribe, so it happens on the io thread and a thrown
                    // exception is routed by Observable.create to the error handler.
                    UploadFileInfo uploadFileInfo = GsonUtils.fromJson(json, UploadFileInfo.class);
                    if (uploadFileInfo == null
                            || uploadFileInfo.netRequestInfo == null
                            || TextUtils.isEmpty(uploadFileInfo.netRequestInfo.getUrl())
                            || uploadFileInfo.filePathList == null
                            || uploadFileInfo.filePathList.isEmpty()
                    ) {
                        emitter.onError(new Throwable("input params error."));
                        return;
                    }
                    int fileLimitSize = uploadFileInfo.netRequestInfo.getFileLimitSize();
                    List<String> filePathList = new ArrayList<>();
                    for (String filePath : uploadFileInfo.filePathList) {
                        if (filePath.startsWith("http://localhost:8080")) {
                            filePath = filePath.replace("http://localhost:8080", "");
                        }
                        // The path is recorded before the size check, so it is still kept when no
                        // limit applies. One oversized file fails the whole request before any
                        // upload starts.
                        filePathList.add(filePath);
                        // A limit of zero or less disables the size check.
                        if (fileLimitSize <= 0) {
                            continue;
                        }
                        File file = new File(filePath);
                        // File.length returns 0 for a missing file, so a missing path passes this
                        // check.
                        long length = file.length();
                        // int times long yields long, so the product cannot overflow int. A limit
                        // of 5 gives 5242880 bytes; a 5242881-byte file is rejected.
                        if (length > fileLimitSize * FILE_SIZE_MB) {
                            // 发送异常
                            emitter.onError(new Throwable(String.format("上传文件限制大小为%sMB.", fileLimitSize)));
                            return;
                        }
                    }

                    Response response;
                    List<ResultInfo> resultInfoList = new ArrayList<>();
                    for (String filePath : filePathList) {
                        try {
                            // A timeout of 0 means the 60000 ms default; any other value is passed
                            // through unchanged.
                            if (uploadFileInfo.netRequestInfo.getTimeOut() == 0) {
                                response = HttpUtil.upload(uploadFileInfo.netRequestInfo.getUrl(), uploadFileInfo.netRequestInfo.getToken(), uploadFileInfo.netRequestInfo.getHeaders(), uploadFileInfo.netRequestInfo.getBodys(), uploadFileInfo.netRequestInfo.getExtension(), filePath, 60 * 1000);
                            } else {
                                response = HttpUtil.upload(uploadFileInfo.netRequestInfo.getUrl(), uploadFileInfo.netRequestInfo.getToken(), uploadFileInfo.netRequestInfo.getHeaders(), uploadFileInfo.netRequestInfo.getBodys(), uploadFileInfo.netRequestInfo.getExtension(), filePath, uploadFileInfo.netRequestInfo.getTimeOut());
                            }
                            // Success and failure both record the body text. The HTTP status
                            // message is used only when there is no body; string() reads the body
                            // once and closes it.
                            if (response.isSuccessful() && response.body() != null) {
                                resultInfoList.add(new ResultInfo(filePath, response.body().string()));
                            } else {
                                if (response.body() == null) {
                                    resultInfoList.add(new ResultInfo(filePath, response.message()));
                                } else {
                                    resultInfoList.add(new ResultInfo(filePath, response.body().string()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            resultInfoList.add(new ResultInfo(filePath, e.getMessage()));
                            // 发送异常
                            emitter.onError(new Throwable(GsonUtils.toJson(resultInfoList)));
                            return;
                        }
                    }
                    // 发送结果
                    emitter.onNext(GsonUtils.toJson(resultInfoList));
                }
            })// 数据源
                    .subscribeOn(Schedulers.io())// 设置被观察者工作线程
                    .observeOn(AndroidSchedulers.mainThread())// 设置观察者工作线程
                    .subscribe(
                            result -> {
                                //  onNext
                                function.onCallBack(GsonUtils.toJson(new SuccessResult(result)));
                            },
                            throwable -> {
                                //  onError
                                throwable.printStackTrace();
                                // For upload failures the message is the JSON result list; for
                                // validation failures it is plain text.
                                Log.e(TAG, "error:" + throwable.getMessage());
                                function.onCallBack(GsonUtils.toJson(new FailResult(throwable.getMessage())));
                            });
            return;
        }
        // Uses request code 1. This path returns without calling function, so the caller gets no
        // callback until upLoadFile is invoked again.
        ActivityCompat.requestPermissions(fragment.requireActivity(),
                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.INTERNET"}, 1);
    }

}

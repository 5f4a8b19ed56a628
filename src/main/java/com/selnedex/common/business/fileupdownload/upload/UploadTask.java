/*
 * Uploads one file as a Runnable that runs on the manager's pool. It passes the path to
 * FileUpDownModel together with an OkHttp callback and a progress listener. The response body is
 * parsed as JSON into UploadRspBean. The outcome then goes to the caller's IUploadCallback, either
 * as an index code or as a failure.
 */
package com.selnedex.common.business.fileupdownload.upload;

import com.blankj.utilcode.util.GsonUtils;
import com.selnedex.common.business.fileupdownload.FileUpDownModel;
import com.selnedex.common.business.fileupdownload.OnProgressListener;
import com.selnedex.common.utils.LoggerUtils;
import com.selnedex.common.widget.CircleProgressBar;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class UploadTask implements Runnable {
    private static final String SUCCESS= "0";
    private final String TAG = "UploadTask";
    // 上传文件对象
    private File taskFile;
    // 上传回调
    private UploadManager.IUploadCallback callback;
    private String status;
    // 当前进度
    private int percent = 0;
    private CircleProgressBar roundProgressBar;
    private String filePath;

    public UploadTask(String filePath, UploadManager.IUploadCallback callback) {
        this.filePath = filePath;
        this.taskFile = new File(filePath);
        this.callback = callback;
    }

    /**
     * UploadManager matches tasks to files by this bare name, not by the full path.
     */
    public String getFileName() {
        if (taskFile == null) {
            LoggerUtils.INSTANCE.e(TAG, "taskFile is null.");
            return "";
        }
        return taskFile.getName();
    }

    /**
     * Nulls the callback first, so a response that arrives later is silently ignored.
     */
    public void release() {
        callback = null;
        cancel();
    }

    public void cancel() {
    }

    @Override
    public void run() {
        FileUpDownModel.Companion.get().uploadFile(filePath, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                LoggerUtils.INSTANCE.d(TAG, "uploadFile onFailure()-> IOException = " + e.toString());
                if (callback != null) {
                    callback.onUploadFail();
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Reads the whole response body into one string before parsing.
                String resultStr = response.body().string();

                if (callback != null) {
                    try {
                        UploadRspBean result = GsonUtils.fromJson(resultStr, UploadRspBean.class);
                        // A code of "0" reports success with the data's index code, and "500"
                        // reports failure; a body that is not JSON, a null or non-numeric code, or
                        // a null result or data, throws and is caught below as a failure.
                        if (Integer.parseInt(result.getCode()) == 0) {
                            callback.onUploadSuccess(result.getData().getIndexCode());
                        } else {
                            callback.onUploadFail();
                        }
                    } catch (Exception e){
                        callback.onUploadFail();
                    }
                }
            }
        }, new OnProgressListener() {

            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                // Progress is only logged here and is not forwarded to the callback.
                LoggerUtils.INSTANCE.d(TAG, "uploadFile onProgress()-> bytesRead = " + bytesRead + ",contentLength = " + contentLength + ",done = " + done);
            }
        });
    }

}

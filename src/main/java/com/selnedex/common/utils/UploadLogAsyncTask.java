/*
 * Runs a log upload off the main thread and reports the outcome as a toast. Before the upload it
 * shows a start toast. In the background it calls HiLog.getInstance().flush(), zips the logs, rejects archives of
 * 30 MB or more, uploads the zip and parses the JSON reply. The zip is deleted in each case after
 * it is made. onPostExecute then picks the toast text from the parsed result.
 */
package com.selnedex.common.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.selnedex.common.business.fileupdownload.FileUpDownModel;
import com.selnedex.common.network.bean.UploadLogBean;
import com.selnedex.common.utils.log.EFLog;

import hik.common.hi.framework.log.HiLog;

import java.io.File;
import java.io.IOException;

public class UploadLogAsyncTask extends AsyncTask<Void, Void, UploadLogBean> {

    private static final String TAG = "UploadLogAsyncTask";

    /**
     * Kept as a field so doInBackground can delete the archive on both the rejection path and the
     * upload path.
     */
    private File zipFile = null;

    @Override
    public void onPreExecute() {
        ToastUtils.showShort("开始上传日志");
        super.onPreExecute();
    }

    @Override
    public UploadLogBean doInBackground(Void... voids) {
        UploadLogBean result = new UploadLogBean();
        // Code "-1" is what every early return, and an upload that throws IOException, hand to
        // onPostExecute.
        result.setCode("-1");
        HiLog instance = HiLog.getInstance();
        instance.flush();

        // 压缩日志文件
        EFLog.i(TAG, "zip file start.");
        String zipFilePath = ZipUtils.zipFolder();
        EFLog.i(TAG, "zip file end.");
        if (TextUtils.isEmpty(zipFilePath)) {
            EFLog.e(TAG, "upload log zipFolder fail.");
            return result;
        }
        zipFile = new File(zipFilePath);
        double logFileLength = zipFile.length();
        // 31457280 is 30 × 1024 × 1024 bytes, the 30M in the message; a file of exactly that size
        // is already rejected.
        if (logFileLength >= 31457280.0) {
            EFLog.e(TAG, "upload log file length too large.");
            deleteFile(zipFile);
            // Setting msg makes onPostExecute show this text instead of the generic failure toast.
            result.setMsg("压缩文件大于30M，请清理后上传");
            return result;
        }

        // 上传文件
        EFLog.i(TAG, "upload file start.");

        try {
            String bodyStr = FileUpDownModel.Companion.get().uploadLog(zipFilePath,
                    (currentProgress, totalSize, done) -> {
                    }).body().string();
            result = JsonUtils.fromJson(bodyStr, UploadLogBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        EFLog.i(TAG, "upload file end.");

        // 删除zip文件
        deleteFile(zipFile);

        return result;
    }

    private void deleteFile(File file) {
        if (file != null) {
            boolean ret = file.delete();
            EFLog.d(TAG, "deleteFile ret:" + ret);
        }
    }

    @Override
    public void onPostExecute(UploadLogBean result) {
        if (null == result) {
            EFLog.e(TAG, "onPostExecute result is null.");
            ToastUtils.showShort("日志上传失败");
            return;
        }
        String resultMsg = result.getMsg();
        EFLog.i(TAG, "onPostExecute result des:" + resultMsg);
        // Toast choice: success text if isSuccess, otherwise the result's own message if any,
        // otherwise the generic failure text.
        if (result.isSuccess() || !TextUtils.isEmpty(resultMsg)) {
            resultMsg = result.isSuccess() ? "日志上传成功" : resultMsg;
        } else {
            resultMsg = "日志上传失败";
        }
        ToastUtils.showShort(resultMsg);
        super.onPostExecute(result);
    }
}

/*
 * Callback contract through which DownloadUtil reports progress, success or failure.
 */
package com.os.soft.lztapp.core.util.download;

public interface DownloadCallBack {
    void onSuccess(String path);

    void onFailed();

    void onProgress(int progress, int total);
}

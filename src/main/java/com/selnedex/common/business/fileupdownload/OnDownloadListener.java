/*
 * Receives a download's outcome: an error message, integer progress updates, or a finishing
 * string.
 */
package com.selnedex.common.business.fileupdownload;

public interface OnDownloadListener {
    void onError(String msg);

    void onFinish(String filePath);

    void onProgress(int progress);
}

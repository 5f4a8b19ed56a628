/*
 * Callbacks for a download: percent progress, saved path, or failure.
 */
package com.selnedex.common.utils.download;

public interface IDownloadListener {
    void downloadProgress(int progress);

    void downloadFinished(String path);

    void downloadException(Exception e);
}

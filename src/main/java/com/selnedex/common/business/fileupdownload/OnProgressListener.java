/*
 * Receives transfer progress as bytes done, total bytes and a completion flag, all through one
 * method.
 */
package com.selnedex.common.business.fileupdownload;

public interface OnProgressListener {
    /**
     * @param bytesWritten  已读取或写入字节数量
     * @param contentLength 文件总字节数量
     * @param done          是否读取或写入完成
     */
    void onProgress(long bytesWritten, long contentLength, boolean done);
}

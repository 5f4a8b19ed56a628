/*
 * Wraps an OkHttp request body so that upload progress is reported while the body is written.
 * Content type and length are passed straight through to the wrapped body. writeTo sends the
 * wrapped body's bytes through a counting ForwardingSink, which calls the listener after each
 * chunk it forwards.
 */
package com.selnedex.common.business.fileupdownload.upload;

import com.selnedex.common.business.fileupdownload.OnProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody  extends RequestBody {
    private RequestBody requestBody;//实际请求体
    private BufferedSink bufferedSink;//输出流
    private OnProgressListener progressListener;//进度监听

    public ProgressRequestBody(RequestBody requestBody, OnProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    /**
     * Bytes are counted only after super.write returns, so a write that throws is never reported
     * as progress.
     */
    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            //当前已写入大小
            public long bytesWritten = 0;
            //总大小
            public long contentLength = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The total is fetched on the first write and kept; if the wrapped body reports -1
                // for an unknown length, that -1 stays and done is never true.
                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                bytesWritten += byteCount;
                // Example: a 1000-byte body written in chunks of 600 and 400 reports (600, 1000,
                // false) and then (1000, 1000, true).
                progressListener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
            }
        };
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The counting sink is built on every call around the sink given, so a body written twice
        // (an interceptor's buffer, then the network) reaches the later sink and counts from 0 again.
        bufferedSink = Okio.buffer(sink(sink));
        requestBody.writeTo(bufferedSink);
        // Flushing pushes the last buffered bytes through the counting sink, so the final progress
        // call fires before writeTo returns.
        bufferedSink.flush();
    }
}

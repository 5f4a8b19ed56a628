// Stand-in for OkGo (com.lzy.okgo.callback.StringCallback), written from its callers in this tree.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.IOException;

/**
 * Callbacks of a request whose body is read as text: progress while it runs, then success or
 * error, then finish.
 */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }

    public void downloadProgress(Progress progress) {
    }

    public void onFinish() {
    }

    /** The body of an OkHttp response as text. */
    public String convertResponse(okhttp3.Response response) throws IOException {
        okhttp3.ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}

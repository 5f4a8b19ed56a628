// Stand-in for XQRCode (com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils), written from its callers in this tree.
package com.xuexiang.xqrcode.util;

import android.graphics.Bitmap;

public final class QRCodeAnalyzeUtils {

    private QRCodeAnalyzeUtils() {
    }

    /** The outcome of reading a code from a picture. */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }
}

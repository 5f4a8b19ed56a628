// Stand-in for XQRCode (com.xuexiang.xqrcode.ui.CaptureActivity), written from its callers in this tree.
package com.xuexiang.xqrcode.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The scan screen. It shows the layout of {@link #getCaptureLayoutId()}; a decoded code ends the
 * screen with RESULT_OK and the extras "result_type" (1 = read, 2 = failed) and "result_data"
 * (the text). This machine has no camera, so codes only come from pictures handed to
 * {@link #handleAnalyzeSuccess}.
 */
public class CaptureActivity extends AppCompatActivity {

    public static final String KEY_RESULT_TYPE = "result_type";
    public static final String KEY_RESULT_DATA = "result_data";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = getCaptureLayoutId();
        if (layout != 0) {
            setContentView(layout);
        }
        beforeCapture();
    }

    /** The layout of the screen; 0 shows none. */
    public int getCaptureLayoutId() {
        return 0;
    }

    /** Runs once the layout is set, before scanning starts. */
    public void beforeCapture() {
    }

    /** Called once the camera is ready. */
    public void onCameraInitSuccess() {
    }

    /** Called when the camera cannot be opened. */
    public void onCameraInitFailed() {
    }

    /** Ends the screen with the decoded text. */
    public void handleAnalyzeSuccess(Bitmap bitmap, String result) {
        Intent data = new Intent();
        data.putExtra(KEY_RESULT_TYPE, RESULT_SUCCESS);
        data.putExtra(KEY_RESULT_DATA, result);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Ends the screen reporting that no code was read. */
    public void handleAnalyzeFailed() {
        Intent data = new Intent();
        data.putExtra(KEY_RESULT_TYPE, RESULT_FAILED);
        data.putExtra(KEY_RESULT_DATA, "");
        setResult(RESULT_OK, data);
        finish();
    }
}

package com.common.hatom.plugin.barcodescanner.google.zxing.activity;

/**
 * Camera QR/bar code scan screen; its result intent carries the decoded text as "SCAN_RESULT".
 */
public class CaptureActivity extends com.journeyapps.barcodescanner.CaptureActivity {
}

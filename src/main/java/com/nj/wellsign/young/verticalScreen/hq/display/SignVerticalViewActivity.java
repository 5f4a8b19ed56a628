package com.nj.wellsign.young.verticalScreen.hq.display;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The SDK's own sign screen: shows the document named by the "filePath" extra in the viewer,
 * saves the handwriting when it is left.
 */
public class SignVerticalViewActivity extends Activity {

    /** Told when the viewer's current page changes. */
    public interface HQPageIndexChangedCallback {
        void onPageIndexChanged(int pageIndex);
    }

    private WSVerticalPDFView mPdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPdfView = new WSVerticalPDFView(this);
        setContentView(mPdfView);
        mPdfView.openFile(getIntent().getStringExtra("filePath"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPdfView.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (mPdfView.haveUnsavedData()) {
            mPdfView.solidFile();
        }
        mPdfView.closeFile();
        super.onBackPressed();
    }
}

/*
 * The "Me" tab's QR scanner: zxing's capture screen in the module's own layout (a back text and
 * the barcode view); the scan result returns to the caller as zxing's SCAN result.
 */
package com.selnedex.setting.capture;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.selnedex.setting.databinding.ZxingCaptureBinding;

public class CaptureActivity extends com.journeyapps.barcodescanner.CaptureActivity {

    @Override
    protected DecoratedBarcodeView initializeContent() {
        ZxingCaptureBinding binding = ZxingCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvReturn.setOnClickListener(v -> finish());
        return binding.zxingBarcodeScanner;
    }
}

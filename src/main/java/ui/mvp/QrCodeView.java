/*
 * Asks the view to build a QR code from a title and a subtitle.
 */
package ui.mvp;

import com.os.soft.lztapp.core.view.IBaseView;

public interface QrCodeView extends IBaseView {
    void createQRCode(String qrTitle, String qrSub);
}

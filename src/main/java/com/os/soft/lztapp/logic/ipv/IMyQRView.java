/*
 * Shows an icon as a Bitmap, renders a QR code from a unique id and name, and opens a chat from a
 * TlkInfo.
 */
package com.os.soft.lztapp.logic.ipv;

import android.graphics.Bitmap;

import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.view.IBaseView;

public interface IMyQRView extends IBaseView {
    void showIcon(Bitmap bitmap);
    void createQRCode(String uniqueId,String name);
    void goChat(TlkInfo tlkInfo);
}

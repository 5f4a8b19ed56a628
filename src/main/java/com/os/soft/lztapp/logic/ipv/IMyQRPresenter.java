/*
 * Presenter contract for IMyQRView that handles an icon from a URL and requests a QR code for a
 * unique code.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

public interface IMyQRPresenter extends IBasePresenter<IMyQRView> {
	void dealIcon(String url);
	void getQRCode(String uniqueCode);

}

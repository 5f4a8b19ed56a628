/*
 * Single hook that passes image-upload data as a raw String.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.core.view.IBaseView;

public interface IWebView extends IBaseView {
	void upImgAction(String data);
}

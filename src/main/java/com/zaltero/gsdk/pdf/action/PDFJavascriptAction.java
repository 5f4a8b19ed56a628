package com.zaltero.gsdk.pdf.action;

import com.zaltero.gsdk.PDFException;

/**
 * This class is used to set an string object to representing an ECMAScript action.
 */
public class PDFJavascriptAction extends PDFAction {
	/** Used to create a <CODE>PDFJavascriptAction</CODE> instance at Native layer. */
	public PDFJavascriptAction(long dataHandle) {
		super(dataHandle);
		// Assigned after super() returns, so this is the action type the instance keeps once
		// construction ends.
		actionType = 6;
	}

	public native String Na_getJavascript(long dataHandle, Integer errCode);

	public native int Na_setJavascript(long dataHandle, String script);

	/**
	 * Get the text of a JavaScript action that is to be executed by the viewer application in the manner.
	 * 
	 * @return The text of a JavaScript action that is to be executed by the viewer application.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public String getJavascript() throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// A fresh Integer, because only the native call can change its value and a cached box is
		// shared.
		Integer error_code = new Integer(0);
		String script = Na_getJavascript(dataHandle, error_code);
		if (error_code.intValue() != 0)
			throw new PDFException(error_code);

		// A null script is returned as "", so a successful call never yields null.
		return script == null ? "" : script;
	}

	/**
	 * Set a JavaScript action that is to be executed by the viewer application when the action is triggered. For
	 * example, when triggers an action "/JavaScript.doAlert('Hello')", a message will be displayed when the action
	 * triggered.
	 * 
	 * @param script
	 *            The text of a JavaScript action that is to be executed by the viewer application.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_LICENSE_DEVICE <br>
	 *             - ERRCODE_INTERNAL <br>
	 *             - ERRCODE_INVALID_PARAM
	 */
	public void setJavascript(String script) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// Only null is rejected here. An empty script is passed through to the native call.
		if (script == null)
			throw new PDFException(-9);

		// A nonzero return is thrown unchanged as the error code.
		int ret = Na_setJavascript(dataHandle, script);
		if (ret != 0)
			throw new PDFException(ret);
	}
}

package com.zaltero.gsdk.pdf.action;

import com.zaltero.gsdk.PDFException;

/**
 * This class is used to set the uniform resource identifier(URI) resolving to anything represented by an URL.
 */
public class PDFURIAction extends PDFAction {
	/** Used to create a <CODE>PDFURIAction</CODE> instance at Native layer. */
	public PDFURIAction(long dataHandle) {
		super(dataHandle);
		// Assigned after super() returns, so this is the action type the instance keeps once
		// construction ends.
		actionType = 4;
	}

	public native String Na_getURL(long dataHandle, Integer errCode);

	/**
	 * Backs isMapMousePos and setMapMousePos; the native methods use the name MapPosition.
	 */
	public native int Na_isMapPosition(long dataHandle, Boolean mapMousePos);

	public native int Na_setMapPosition(long dataHandle, boolean mapMousePos);

	public native int Na_setURL(long dataHandle, String url);

	/**
	 * Retrieve a full pathname of a URL, maybe an offset within the document, etc.
	 * 
	 * @return A full pathname of a URL, maybe an offset within the document, etc.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public String getURL() throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// A fresh Integer, because only the native call can change its value and a cached box is
		// shared.
		Integer error_code = new Integer(0);
		String name = Na_getURL(dataHandle, error_code);
		if (error_code.intValue() != 0)
			throw new PDFException(error_code);

		// A null URL comes back as "", so success never yields null.
		return name == null ? "" : name;
	}

	/**
	 * Retrieve whether the location of the mouse within the unit of the coordinate system of the page, at the time the
	 * action is triggered.
	 * 
	 * @return A boolean value to determine if the location of the mouse within the unit of the coordinate system of the
	 *         page.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public boolean isMapMousePos() throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// A fresh Boolean, because only the native call can set its value and Boolean.FALSE is
		// shared.
		Boolean res = new Boolean(false);
		int ret = Na_isMapPosition(dataHandle, res);
		if (ret != 0)
			throw new PDFException(ret);
		return res.booleanValue();
	}

	/**
	 * Set whether the location of the mouse within the unit of the coordinate system of the page, at the time the
	 * action is triggered.
	 * 
	 * @param st
	 *            A boolean value to determine if the location of the mouse within the unit of the coordinate system of
	 *            the page.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_LICENSE_DEVICE <br>
	 *             - ERRCODE_INTERNAL
	 */
	public void setMapMousePos(boolean st) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// The argument is a primitive boolean, so only the handle needs checking.
		int ret = Na_setMapPosition(dataHandle, st);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Set a full pathname of a URL. Even if it is necessary to support future actions that do not URL madifier, URLs are
	 * encoded as 7-bit ASCII.
	 * 
	 * @param url
	 *            A full pathname of a URL.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE <br>
	 *             - ERRCODE_INTERNAL
	 */
	public void setURL(String url) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// Only null is rejected. The string is not checked for 7-bit ASCII here, and an empty URL
		// is passed through.
		if (url == null)
			throw new PDFException(-9);

		// A nonzero return is thrown unchanged as the error code.
		int ret = Na_setURL(dataHandle, url);
		if (ret != 0)
			throw new PDFException(ret);
	}
}

package com.zaltero.gsdk.pdf.action;

import com.zaltero.gsdk.PDFException;

/**
 * <pre>
*    This class is used to changes the current page of the viewer to a specified page, with control over how the destination page
 * is displayed.
 * </pre>
 * */
public class PDFGotoAction extends PDFAction {
	/** Used to create a <CODE>PDFGotoAction</CODE> instance at Native layer. */
	public PDFGotoAction(long dataHandle) {
		super(dataHandle);
		// Assigned after super() returns, so this is the action type the instance keeps once
		// construction ends.
		actionType = 1;
	}

	public native int Na_getDestination(long dataHandle, PDFDestination dest);

	public native int Na_setDestination(long dataHandle, PDFDestination dest);

	/**
	 * <pre>
	 * Retrieve the destination to be set as current page of the document.
	 * </pre>
	 * 
	 * @return A <CODE>PDFDestination</CODE> object which specifies the destination to be set as current page of the
	 *         document.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public PDFDestination getDestination() throws PDFException {
		// A zero handle is rejected with code 9999 before any native call is made.
		if (dataHandle == 0)
			throw new PDFException(9999);

		// A new, empty destination is made on every call and filled in place by the native call.
		PDFDestination dest = new PDFDestination();
		int ret = Na_getDestination(dataHandle, dest);
		if (ret != 0)
			throw new PDFException(ret);

		return dest;
	}

	/**
	 * <pre>
	 * Set the destination to be set as current page of the document.
	 * </pre>
	 * 
	 * @param dest<BR>
	 * 				A <CODE>PDFDestination</CODE> object which specifies the destination to be set as current page of the
	 * 				document.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_LICENSE_DEVICE <br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_INTERNAL
	 */
	public void setDestination(PDFDestination dest) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);
		// Null is rejected with code -9, so the native call never receives it.
		if (dest == null)
			throw new PDFException(-9);

		int ret = Na_setDestination(dataHandle, dest);
		if (ret != 0)
			throw new PDFException(ret);
	}
}

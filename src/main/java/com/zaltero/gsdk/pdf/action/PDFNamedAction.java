package com.zaltero.gsdk.pdf.action;

import com.zaltero.gsdk.PDFException;

/**
 * This class is used to set the name of an action that shall be executed.
 **/
public class PDFNamedAction extends PDFAction {
	/** Used to create a <CODE>PDFNamedAction</CODE> instance at Native layer. */
	public PDFNamedAction(long dataHandle) {
		super(dataHandle);
		// Assigned after super() returns, so this is the action type the instance keeps once
		// construction ends.
		actionType = 8;
	}

	public native String Na_getName(long dataHandle, Integer errCode);

	public native int Na_setName(long dataHandle, String name);

	/**
	 * Get the name of an action that shall be executed.
	 * 
	 * @return The name of an action that shall be executed.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM ,e_ErrInvalidHandle <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public String getName() throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// A fresh Integer, because only the native call can change its value and a cached box is
		// shared.
		Integer error_code = new Integer(0);
		String name = Na_getName(dataHandle, error_code);
		if (error_code.intValue() != 0)
			throw new PDFException(error_code);

		// A null name comes back as "", so success never yields null.
		return name == null ? "" : name;
	}

	/**
	 * Set the name of an action that shall be executed. There are currently four standard names: NextPage,
	 * PrevPage,FirstPage,or LastPage.These actions traverse the pages of the document, and the viewer application shall
	 * provide the proper viewing preferences for displaying each page.
	 * 
	 * @param name
	 *            the name of an action that shall be executed.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE <br>
	 *             - ERRCODE_INTERNAL
	 */
	public void setName(String name) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// Only null is rejected. The name is not checked against the four standard names, so any
		// string reaches the native call.
		if (name == null)
			throw new PDFException(-9);

		// A nonzero return is thrown unchanged as the error code.
		int ret = Na_setName(dataHandle, name);
		if (ret != 0)
			throw new PDFException(ret);
	}
}

package com.zaltero.gsdk.pdf.action;

import com.zaltero.gsdk.PDFException;

/**
 * This class is used to set whether specified form fields shall be hidden or displayed.
 */
public class PDFHideAction extends PDFAction {
	/** Used to create a <CODE>PDFHideAction</CODE> instance at Native layer. */
	public PDFHideAction(long dataHandle) {
		super(dataHandle);
		// Assigned after super() returns, so this is the action type the instance keeps once
		// construction ends.
		actionType = 7;
	}

	/**
	 * Failure is reported through errCode rather than a return value, so the caller passes a box
	 * and reads it after the call.
	 */
	public native String[] Na_getFields(long dataHandle, Integer errCode);

	public native int Na_isHide(long dataHandle, Boolean hide);

	public native int Na_setFields(long dataHandle, String[] fullNames, int length);

	public native int Na_setHide(long dataHandle, boolean hide);

	/**
	 * Retrieve an array of string objects, whose name MUST be the fully qualified field name (with the components
	 * separated by periods) of a field or an object of widget annotation.
	 * 
	 * @return an array of string objects, whose name MUST be the fully qualified field name (with the components
	 *         separated by periods) of a field or an object of widget annotation.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public String[] getFields() throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// A fresh Integer rather than Integer.valueOf(0). Only the native call can change this
		// box's value, and a cached box is shared across the whole JVM.
		Integer error_code = new Integer(0);
		String[] res = Na_getFields(dataHandle, error_code);
		if (error_code.intValue() != 0)
			throw new PDFException(error_code);
		// May be null. Unlike the String getters, no empty default is substituted here.
		return res;
	}

	/**
	 * Identify whether fields in PDF doc will be hidden or displayed.
	 * 
	 * @return A boolean object which set the value to TRUE to hide the field or FALSE to show the field.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public boolean isHide() throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// A fresh Boolean for the same reason: only the native call can set its value, and
		// Boolean.FALSE is a shared instance.
		Boolean res = new Boolean(false);
		int ret = Na_isHide(dataHandle, res);
		if (ret != 0)
			throw new PDFException(ret);

		return res.booleanValue();
	}

	/**
	 * Set an array of string objects, whose name MUST be the fully qualified field name (with the components separated
	 * by periods) of a field or an object of widget annotation.
	 * 
	 * @param names
	 *            An array of string objects, whose name MUST be the fully qualified field name (with the components
	 *            separated by periods) of a field or an object of widget annotation.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public void setFields(String[] names) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// An empty array is rejected. Array length is never negative, so <= 0 behaves as == 0.
		if (names == null || names.length <= 0)
			throw new PDFException(-9);

		// Every name must be non-null and non-blank after trim(); for example, " " fails. One bad
		// entry rejects the whole array before anything reaches native code.
		for (int i = 0; i < names.length; i++) {
			if (names[i] == null || names[i].trim().length() == 0)
				throw new PDFException(-9);
		}

		// The length passed here always equals names.length.
		int ret = Na_setFields(dataHandle, names, names.length);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Set whether fields in PDF doc will be hidden or displayed.
	 * 
	 * @param st
	 *            A boolean object which set the value to TRUE to hide the field or FALSE to show the field.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_LICENSE_DEVICE <br>
	 *             - ERRCODE_INTERNAL <br>
	 *             - ERRCODE_INVALID_PARAM
	 */
	public void setHide(boolean st) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		int ret = Na_setHide(dataHandle, st);
		if (ret != 0)
			throw new PDFException(ret);
	}
}

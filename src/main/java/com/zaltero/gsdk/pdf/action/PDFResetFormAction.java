package com.zaltero.gsdk.pdf.action;

import com.zaltero.gsdk.PDFException;

/**
 * This class is used to set a reset form action which used to reset the contents of valid form fields to their default
 * values.
 */
public class PDFResetFormAction extends PDFAction {

	/** Used to create a <CODE>PDFResetFormAction</CODE> instance at Native layer. */
	public PDFResetFormAction(long dataHandle) {
		super(dataHandle);
		// Assigned after super() returns, so this is the action type the instance keeps once
		// construction ends.
		actionType = 10;
	}

	/**
	 * Failure is reported through errCode rather than the returned array.
	 */
	public native String[] Na_getFields(long dataHandle, Integer errCode);

	public native int Na_getFlags(long dataHandle, Integer flag);

	public native int Na_setFields(long dataHandle, String[] fullnames, int length);

	public native int Na_setFlags(long dataHandle, int flags);

	/**
	 * Retrieve an array of string objects, whose name MUST be the fully qualified field name (with the components
	 * separated by periods) of a field or an object of widget annotation.
	 * 
	 * @return An array of string objects, whose name MUST be the fully qualified field name (with the components
	 *         separated by periods) of a field or an object of widget annotation.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_HANDLER <br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 * */
	public String[] getFields() throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// A fresh Integer, because only the native call can change its value and a cached box is
		// shared.
		Integer error_code = new Integer(0);
		String[] fields = Na_getFields(dataHandle, error_code);
		if (error_code.intValue() != 0)
			throw new PDFException(error_code);
		// May be null. The array is passed back without an empty default.
		return fields;
	}

	/**
	 * Retrieve a set of flags specifying various characteristics of the action. <br>
	 *  CONSTANT VALUES <br>
	 * <table border="1">
	 * <tr>
	 * <td>TYPE_UNKNOWN = 0<br>
	 * FLAG_RESETALL = 1 << 0<br>
	 * FLAG_INCLEXCLFIELD = 1 << 1
	 *</td>
	 * </tr>
	 * </table>
	 * 
	 * @return A set of flags specifying various characteristics of the action.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public int getFlags() throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// Starts at -1 in a fresh box, so -1 comes back if the native call leaves it unchanged.
		Integer res = new Integer(-1);
		int ret = Na_getFlags(dataHandle, res);
		if (ret != 0)
			throw new PDFException(ret);
		return res.intValue();
	}

	/**
	 * Set an arry of string objects, whose name MUST be the fully qualified field name (with the components separated by
	 * periods) of a field or an object of widget annotation.
	 * 
	 * @param names
	 *            An array of string objects, whose name MUST be the fully qualified field name (with the components
	 *            separated by periods) of a field or an object of widget annotation.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_HANDLER <br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public void setFields(String[] names) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// Both null and an empty array are rejected with -9.
		if (names == null || names.length == 0)
			throw new PDFException(-9);

		// Every name must be non-null and non-blank after trim(); for example, "  " fails. One bad
		// entry rejects the whole array before anything reaches native code.
		for (int i = 0; i < names.length; i++) {
			if (names[i] == null || names[i].trim().length() == 0)
				throw new PDFException(-9);
		}

		// A nonzero return is thrown unchanged as the error code.
		int ret = Na_setFields(dataHandle, names, names.length);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Set a set of flags specifying various characteristics of the action. CONSTANT VALUES <br>
	 * <table border="1">
	 *  <tr>
	 * <td>TYPE_UNKNOWN = 0<br>
	 * FLAG_RESETALL = 1 << 0<br>
	 * FLAG_INCLEXCLFIELD = 1 << 1
	 * </td>
	 * </tr>
	 * </table>
	 * 
	 * @param flag
	 *            a set of flags specifying various characteristics of the action.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public void setFlags(int flag) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// Flags are bit values; per the table above, FLAG_RESETALL | FLAG_INCLEXCLFIELD = 1 | 2 =
		// 3. The value is passed on without any range check.
		int ret = Na_setFlags(dataHandle, flag);
		if (ret != 0)
			throw new PDFException(ret);
	}
}

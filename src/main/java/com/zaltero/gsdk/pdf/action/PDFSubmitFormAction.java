package com.zaltero.gsdk.pdf.action;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFAttachment;

/**
 * This class is used to set the action for sending data to a uniform resource locator.
 */
public class PDFSubmitFormAction extends PDFAction {
	/**
	 * A flag specifying that the value of field, named by the <CODE> setFields</CODE> should be included in the exported
	 * data.
	 */
	public static final long FLAGS_INCLUDE = 1L << 0;

	/**
	 * A flag specifying that field values shall be included even if null.
	 */
	public static final long FLAGS_INCLUDENOVALUEFIELDS = 1L << 1;

	/**
	 * A flag specifying the export format of the form data.
	 */
	public static final long FLAGS_EXPORTFORMAT = 1L << 2;

	/**
	 * A flag specifying whether to submit the data using an HTTP GET request instead of HTTP POST.
	 */
	public static final long FLAGS_GETMETHOD = 1L << 3;

	/**
	 * A flag indicating whether to submit mouse coordinates.
	 */
	public static final long FLAGS_SUBMITCOORDINATES = 1L << 4;

	/**
	 * A flag specifying that the form data shall be submitted as XFDF.
	 */
	public static final long FLAGS_XFDF = 1L << 5;

	/**
	 * A flag indicating whether to include in the submitted data any incremental updates to the document.
	 */
	public static final long FLAGS_INCLUDEAPPENDSAVES = 1L << 6;

	/**
	 * A flag indicating whether to include markup annotations in the submitted data only.
	 */
	public static final long FLAGS_INCLUDEANNOTATIONS = 1L << 7;

	/**
	 * A flag specifying that the form data shall be submitted as a PDF document.
	 */
	public static final long FLAGS_SUBMITPDF = 1L << 8;

	/**
	 * A flag indicating whether to use the canonical format.
	 */
	public static final long FLAGS_CANONICALFORMAT = 1L << 9;

	/**
	 * A flag indicating whether the following field should be exclude.
	 */
	public static final long FLAGS_EXCLNONUSERANNOTS = 1L << 10;

	/**
	 * A flag indicating whether the following field should be exclude.
	 */
	public static final long FLAGS_EXCLFKEY = 1L << 11;

	/**
	 * A flag indicating whether to embed form.
	 */
	public static final long FLAGS_EMBEDFORM = 1L << 13;

	/** Used to create a <CODE>PDFSubmitFormAction</CODE> instance at Native layer. */
	public PDFSubmitFormAction(long dataHandle) {
		super(dataHandle);
		// Assigned after super() returns, so this is the action type the instance keeps once
		// construction ends.
		actionType = 9;
	}

	public native int Na_getAttachmentHandle(long dataHandle, Long attachment);

	public native String[] Na_getFields(long dataHandle, Integer errCode);

	public native int Na_getFlags(long dataHandle, Integer flag);

	/**
	 * Takes the PDFAttachment object itself, while the getter receives only a raw handle.
	 */
	public native int Na_setAttachmentHandle(long dataHandle, PDFAttachment attachment);

	public native int Na_setFields(long dataHandle, String[] fullNames, int length);

	/**
	 * Flags cross to native code as int although the FLAGS_ constants are long. Every constant
	 * lies at bit 13 or below, so an int holds them all. No constant is defined for bit 12.
	 */
	public native int Na_setFlags(long dataHandle, int flags);

	/**
	 * Retrieve the attachment, which contain the import data.
	 * 
	 * @return The attachment which contain the import data.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public PDFAttachment getAttachment() throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// A fresh Long, so the native write does not land in a shared cached box.
		Long attachment_handle = new Long(0);
		int ret = Na_getAttachmentHandle(dataHandle, attachment_handle);
		if (ret != 0)
			throw new PDFException(ret);
		// Auto-unboxing compares the value. A handle of 0 yields null without calling
		// createAttachment.
		if (attachment_handle == 0)
			return null;

		PDFAttachment attachment = null;

		try {
			// Any exception from wrapping the handle is printed and passed on to the caller as
			// error -1, so it is not mistaken for no attachment.
			attachment = createAttachment(attachment_handle);
		} catch (Exception e) {
			e.printStackTrace();
			throw new PDFException(-1);
		}

		return attachment;
	}

	/**
	 * Retrieve the names of the fields whose data shall be submitted.
	 * 
	 * @return An array of the names of the fields whose data shall be submitted.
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

		// A fresh box for the native error code.
		Integer error_code = new Integer(0);
		String[] fileds = Na_getFields(dataHandle, error_code);
		if (error_code.intValue() != 0)
			throw new PDFException(error_code);

		// May be null. The array is passed back without an empty default.
		return fileds;
	}

	/**
	 * Retrieve a set of flags specifying various characteristics of the action.
	 * 
	 * @return A set of flags specifying various characteristics of the action.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public long getFlags() throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// Starts at -1 in a fresh box, so -1 comes back if the native call leaves it unchanged.
		Integer res = new Integer(-1);
		int ret = Na_getFlags(dataHandle, res);
		if (ret != 0)
			throw new PDFException(ret);

		// Widening int to long sign-extends, so -1 stays -1. Set bits come through unchanged; for
		// example, FLAGS_GETMETHOD | FLAGS_XFDF = 8 + 32 = 40.
		long result = res.intValue();
		return result;
	}

	/**
	 * Set the attachment, which contain the import data.
	 * 
	 * @param attachment
	 *            The attachment which contain the import data.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public void setAttachment(PDFAttachment attachment) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// Only null is checked. The object is passed on whole, and its handle is not inspected
		// here.
		if (attachment == null)
			throw new PDFException(-9);

		int ret = Na_setAttachmentHandle(dataHandle, attachment);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Set the names of the fields whose data shall be submitted.
	 * 
	 * @param names
	 *            An array of the names of the fields whose data shall be submitted.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_LICENSE_DEVICE <br>
	 *             - ERRCODE_INTERNAL <br>
	 *             - ERRCODE_INVALID_PARAM
	 */
	public void setFields(String[] names) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// Both null and an empty array are rejected with -9.
		if (names == null || names.length == 0)
			throw new PDFException(-9);

		// Every name must be non-null and non-blank after trim(). One bad entry rejects the whole
		// array before anything reaches native code.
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
	 * Set a set of flags specifying various characteristic of the action.
	 * 
	 * @param flag
	 *            a set of flags specifying various characteristic of the action.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public void setFlags(int flag) throws PDFException {
		// Takes int while the FLAGS_ constants are long, so callers cast. For example,
		// setFlags((int) (FLAGS_INCLUDE | FLAGS_EMBEDFORM)) passes 1 + 8192 = 8193.
		if (dataHandle == 0)
			throw new PDFException(9999);

		int ret = Na_setFlags(dataHandle, flag);
		if (ret != 0)
			throw new PDFException(ret);
	}

}

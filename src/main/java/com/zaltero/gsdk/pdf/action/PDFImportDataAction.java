package com.zaltero.gsdk.pdf.action;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFAttachment;

/**
 * This class is used to set a file whose contents shall be imported into the document's form data.
 */
public class PDFImportDataAction extends PDFAction {
	/** Used to create a <CODE>PDFImportDataAction</CODE> instance at Native layer. */
	public PDFImportDataAction(long dataHandle) {
		super(dataHandle);
		// Assigned after super() returns, so this is the action type the instance keeps once
		// construction ends.
		actionType = 11;
	}

	public native int Na_getAttachment(long dataHandle, Long attachment);

	public native int Na_setAttachment(long dataHandle, long attachment);

	/**
	 * Retrieve the attachment which contains the import data.
	 * 
	 * @return A <CODE>PDFAttachment</CODE> represents the attachment which contains the import data.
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

		// A fresh Long, so the native write does not land in a shared cached box. A value of 0
		// after the call is treated as no attachment.
		Long attachment_handle = new Long(0);
		int ret = Na_getAttachment(dataHandle, attachment_handle);
		if (ret != 0)
			throw new PDFException(ret);
		// Auto-unboxing makes this compare the value, not the reference.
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
	 * Set the attachment which contains the import data.
	 * 
	 * @param attachment
	 *            A <CODE>PDFAttachment</CODE> represents the attachment which contains the import data.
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

		// Both a null object and one whose handle is 0 are rejected with -9.
		if (attachment == null || attachment.getHandle() == 0)
			throw new PDFException(-9);

		int ret = Na_setAttachment(dataHandle, attachment.getHandle());
		if (ret != 0)
			throw new PDFException(ret);
	}
}

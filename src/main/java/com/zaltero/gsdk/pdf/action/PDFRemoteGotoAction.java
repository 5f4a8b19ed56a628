package com.zaltero.gsdk.pdf.action;

import com.zaltero.gsdk.PDFException;

/**
 * This class is used to set the remote go action at the target location in the specified document with the path to a PDF
 * file or other document using a designed destination created by PDFDestination.
 */
public class PDFRemoteGotoAction extends PDFAction {
	/** Used to create a <CODE>PDFRemoteGotoAction</CODE> instance at Native layer. */
	public PDFRemoteGotoAction(long dataHandle) {
		super(dataHandle);
		// Assigned after super() returns, so this is the action type the instance keeps once
		// construction ends.
		actionType = 2;
	}

	/**
	 * Failure is reported through errCode, and the result may be null.
	 */
	public native String Na_getDestName(long dataHandle, Integer errCode);

	public native int Na_getDestination(long dataHandle, PDFDestination dest);

	public native String Na_getFileName(long dataHandle, Integer errCode);

	public native int Na_setDestName(long dataHandle, String destName);

	public native int Na_setDestination(long dataHandle, PDFDestination dest);

	public native int Na_setFileName(long dataHandle, String fileName);

	/**
	 * Retrieve the destination name of the target location.
	 * 
	 * @return A string object which specifies the destination name of the target location.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public String getDestName() throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// A fresh Integer, because only the native call can change its value and a cached box is
		// shared.
		Integer error_code = new Integer(0);
		String destName = Na_getDestName(dataHandle, error_code);
		if (error_code.intValue() != 0)
			throw new PDFException(error_code);

		// A null name comes back as "", so success never yields null.
		return destName == null ? "" : destName;
	}

	/**
	 * Retrieve the destination which specifies the target location.
	 * 
	 * @return A <CODE>PDFDestination</CODE> which specifies the target location.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public PDFDestination getDestination() throws PDFException {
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
	 * Retrieve the path of the other document.
	 * 
	 * @return A string object which specifies the path of the other document.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public String getFileName() throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		Integer error_code = new Integer(0);
		// A fresh box for the native error code.
		String filName = Na_getFileName(dataHandle, error_code);
		if (error_code.intValue() != 0)
			throw new PDFException(error_code);

		// A null path comes back as "".
		return filName == null ? "" : filName;
	}

	/**
	 * Set the destination name of the target location.
	 * 
	 * @param destName
	 *            The destination name of the target location.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE <br>
	 *             - ERRCODE_INTERNAL
	 */
	public void setDestName(String destName) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// Only null is rejected; an empty name is passed through.
		if (destName == null)
			throw new PDFException(-9);

		// A nonzero return is thrown unchanged as the error code.
		int ret = Na_setDestName(dataHandle, destName);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Set the destination which specifies the target location.
	 * 
	 * @param dest
	 *            A <CODE>PDFDestination</CODE> which specifies the target location.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE <br>
	 *             - ERRCODE_INTERNAL
	 */
	public void setDestination(PDFDestination dest) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// Null is rejected with -9, so the native call never receives it.
		if (dest == null)
			throw new PDFException(-9);

		int ret = Na_setDestination(dataHandle, dest);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Set the path of the other document.
	 * 
	 * @param fileName
	 *            The path of the other document.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE <br>
	 *             - ERRCODE_INTERNAL
	 */
	public void setFileName(String fileName) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// Only null is rejected; an empty path is passed through.
		if (fileName == null)
			throw new PDFException(-9);

		// A nonzero return is thrown unchanged as the error code.
		int ret = Na_setFileName(dataHandle, fileName);
		if (ret != 0)
			throw new PDFException(ret);
	}

}

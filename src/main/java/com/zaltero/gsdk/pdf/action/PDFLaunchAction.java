package com.zaltero.gsdk.pdf.action;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFAttachment;

/**
 * This class is used to set a new file be opened as a result of triggering a run action.
 */
public class PDFLaunchAction extends PDFAction {
	/** Used to create a <CODE>PDFLaunchAction</CODE> instance at Native layer. */
	public PDFLaunchAction(long dataHandle) {
		super(dataHandle);
		// Assigned after super() returns, so this is the action type the instance keeps once
		// construction ends.
		actionType = 5;
	}

	/**
	 * The handle is written into the given Long. The getter below treats 0 as no attachment.
	 */
	public native int Na_getAttachment(long dataHandle, Long attachment);

	/**
	 * This and the other String getters report failure through errCode and may return null, which
	 * the Java wrappers turn into "".
	 */
	public native String Na_getDefaultPath(long dataHandle, Integer errCode);

	public native String Na_getFileName(long dataHandle, Integer errCode);

	public native String Na_getOperation(long dataHandle, Integer errCode);

	public native String Na_getParameters(long dataHandle, Integer errCode);

	public native int Na_isNewWindow(long dataHandle, Boolean newWindow);

	public native int Na_setAttachment(long dataHandle, long attachment);

	public native int Na_setDefaultPath(long dataHandle, String path);

	public native int Na_setFileName(long dataHandle, String fileName);

	public native int Na_setNewWindow(long dataHandle, boolean newWindow);

	public native int Na_setOperation(long dataHandle, String operationName);

	public native int Na_setParameters(long dataHandle, String parameters);

	/**
	 * Retrieve an object of <CODE>PDFAttachment</CODE>, which represents the attachment of a new file.
	 * 
	 * @return A <CODE>PDFAttachment</CODE> object which represents the attachment of a new file.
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
		int ret = Na_getAttachment(dataHandle, attachment_handle);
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
	 * Retrieve the default directory for targeting a document.
	 * 
	 * @return A default directory for targeting a document.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public String getDefaultPath() throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// A fresh Integer, because only the native call can change its value and a cached box is
		// shared.
		Integer error_code = new Integer(0);
		String path = Na_getDefaultPath(dataHandle, error_code);
		if (error_code.intValue() != 0)
			throw new PDFException(error_code);

		// A null path comes back as "", so success never yields null.
		return path == null ? "" : path;
	}

	/**
	 * Retrieve the file name of the new file.
	 * 
	 * @return A string object which specifies a file system to the new file.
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

		// A fresh box for the native error code, as in the other getters.
		Integer error_code = new Integer(0);
		String name = Na_getFileName(dataHandle, error_code);
		if (error_code.intValue() != 0)
			throw new PDFException(error_code);

		// A null name comes back as "".
		return name == null ? "" : name;
	}

	/**
	 * Retrieve the type of operation to be performed on the new file. <br>
	 * Valid type of operation : "open", "print", or another operation supported by the viewer application.
	 * 
	 * @return A string object which represents the type of operation to be performed on the new file.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public String getOperation() throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// A fresh box for the native error code.
		Integer error_code = new Integer(0);
		String name = Na_getOperation(dataHandle, error_code);
		if (error_code.intValue() != 0)
			throw new PDFException(error_code);

		// A null operation comes back as "", not the "open" default named in the setter's
		// documentation.
		return name == null ? "" : name;
	}

	/**
	 * Retrieve a parameter string which is to be passed to the application designated by the Filename attribute.
	 * 
	 * @return A parameter string which is to be passed to the application designated by the filename.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public String getParameters() throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		Integer error_code = new Integer(0);
		// A fresh box for the native error code.
		String params = Na_getParameters(dataHandle, error_code);
		if (error_code.intValue() != 0)
			throw new PDFException(error_code);

		// A null parameter string comes back as "".
		return params == null ? "" : params;
	}

	/**
	 * Query whether the new file will be opened in a new window.
	 * 
	 * @return A boolean value to determine if the new file will be opened in a new window.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE
	 */
	public boolean isNewWindow() throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// A fresh Boolean, because only the native call can set its value and Boolean.FALSE is
		// shared.
		Boolean newWindow = new Boolean(false);
		int ret = Na_isNewWindow(dataHandle, newWindow);
		if (ret != 0)
			throw new PDFException(ret);

		return newWindow.booleanValue();
	}

	/**
	 * Set a new PDFAttachment to new file.
	 * 
	 * @param attachment
	 *            An object of <CODE>PDFAttachment</CODE> instance that represents the attachment of a new file.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_LICENSE_DEVICE <br>
	 *             - ERRCODE_INTERNAL <br>
	 *             - ERRCODE_INVALID_PARAM
	 */
	public void setAttachment(PDFAttachment attachment) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// Only null is checked here. Whatever getHandle() returns is passed on, and a nonzero
		// native result is thrown as the error code.
		if (attachment == null)
			throw new PDFException(-9);

		int ret = Na_setAttachment(dataHandle, attachment.getHandle());
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Set the default directory for targeting a document.
	 * 
	 * @param defaultPath
	 *            A default directory for targeting a document.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_LICENSE_DEVICE <br>
	 *             - ERRCODE_INTERNAL <br>
	 *             - ERRCODE_INVALID_PARAM
	 */
	public void setDefaultPath(String defaultPath) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// Only null is rejected; an empty path is passed through.
		if (defaultPath == null)
			throw new PDFException(-9);

		// A nonzero return is thrown unchanged as the error code.
		int ret = Na_setDefaultPath(dataHandle, defaultPath);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Set the new file name.
	 * 
	 * @param fileName
	 *            The name of the new file.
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

		// Only null is rejected; an empty name is passed through.
		if (fileName == null)
			throw new PDFException(-9);

		int ret = Na_setFileName(dataHandle, fileName);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Set whether a new file will be opened in a new window.
	 * 
	 * @param st
	 *            A boolean value to determine whether a new file will be opened in a new window.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_LICENSE_DEVICE <br>
	 *             - ERRCODE_INTERNAL
	 */
	public void setNewWindow(boolean st) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// The argument is a primitive boolean, so only the handle needs checking.
		int ret = Na_setNewWindow(dataHandle, st);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Set type of operation to be performed on the new file. <br>
	 * Valid type of operation : "open", "print", or another operation supported by the viewer application. the default
	 * value : "open".
	 * 
	 * @param operation
	 *            The type of operation to be performed on the new file.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE <br>
	 *             - ERRCODE_INTERNAL
	 */
	public void setOperation(String operation) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// Only null is rejected. Any other string, including one the viewer may not support, is
		// passed to the native call.
		if (operation == null)
			throw new PDFException(-9);

		int ret = Na_setOperation(dataHandle, operation);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Set a parameter string which is to be passed to the application designated by the Filename attribute.
	 * 
	 * @param parameters
	 *            A parameter string which is to be passed to the application designated by the filename.
	 * @throws PDFException
	 *             If a problem occurs with the method. The corresponding error code will be contained in the
	 *             exception.<br>
	 *             - ERRCODE_INVALID_PARAM <br>
	 *             - ERRCODE_OUT_OF_MEMORY <br>
	 *             - ERRCODE_LICENSE_DEVICE <br>
	 *             - ERRCODE_INTERNAL
	 */
	public void setParameters(String parameters) throws PDFException {
		if (dataHandle == 0)
			throw new PDFException(9999);

		// Only null is rejected; an empty parameter string is passed through.
		if (parameters == null)
			throw new PDFException(-9);

		int ret = Na_setParameters(dataHandle, parameters);
		if (ret != 0)
			throw new PDFException(ret);
	}
}

package com.zaltero.gsdk;

/**
 * This class is used to define PDF exception.
 * 
 */
public class PDFException extends Exception {
	/**
	 * SerialVersionUID.
	*/
	private static final long serialVersionUID = 1L;

	/**
	 * Definition for error code.
	*/
	public static final int ERRCODE_SUCCESS = 0;

	/* General. */

	/**
	 * Invalid handle.
	*/
	public static final int ERRCODE_INVALIDHANDLE = 9999;

	/**
	 * Unspecified error.
	*/
	public static final int ERRCODE_ERROR = -1;

	/**
	 * Run out of memory, but still can recovery.
	*/
	public static final int ERRCODE_OUTOFMEMORY = -5;

	/**
	 * Run out of memory, cannot recovery.
	*/
	public static final int ERRCODE_UNRECOVERABLE = -4;

	/**
	 * Invalid license.
	*/
	public static final int ERRCODE_INVALIDLICENSE = -10;

	/**
	 * Unknown handler implements.
	*/
	public static final int ERRCODE_HANDLER = -11;

	/**
	 * Unkown security handler implements.
	*/
	public static final int ERRCODE_UNKNOWNSECURITYHANDLER = -12;

	/**
	 * Invalid certificate.
	*/
	public static final int ERRCODE_INVALIDCERTIFICATE = -13;

	/**
	 * Module not found or not support in current library version.
	*/
	public static final int ERRCODE_NOTFOUND = -14;

	/**
	 * Unsupported feature or behavior.
	*/
	public static final int ERRCODE_UNSUPPORTED = -16;

	/**
	 * Conflict data occurred.
	*/
	public static final int ERRCODE_CONFLICT = -20;

	/**
	 * Invalid manager.
	*/
	public static final int ERRCODE_INVALIDMANAGER = -2;

	/**
	 * Invalid module.
	*/
	public static final int ERRCODE_INVALIDMODULE = -3;

	/**
	 * Unknown handler.
	*/
	public static final int ERRCODE_UNKNOWNHANDLER = -23;

	/* Character. */

	/**
	 * Invalid type.
	*/
	public static final int ERRCODE_INVALIDTYPE = -15;

	/**
	 * Unknown character state.
	*/
	public static final int ERRCODE_UNKNOWNSTATE = -18;

	/**
	 * Character not parsed.
	*/
	public static final int ERRCODE_NOTPARSED = -17;

	/* File. */

	/**
	 * File error.
	*/
	public static final int ERRCODE_FILE = -8;

	/**
	 * Data not ready.
	*/
	public static final int ERRCODE_DATANOTREADY = -21;

	/**
	 * Invalid file format.
	*/
	public static final int ERRCODE_FORMAT = -7;

	/* PDFDocument. */

	/**
	 * Incorrect password.
	*/
	public static final int ERRCODE_PASSWORD = -6;

	/**
	 * Parameter invaild.
	*/
	public static final int ERRCODE_PARAM = -9;

	/* PDFPageManager. */

	/**
	 * Memory re-built, notification.
	*/
	public static final int ERRCODE_MEMORYREBUILT = -22;

	/* Render buffer size overflow occurred. */
	/**
	 * Buffer overflow.
	*/
	public static final int ERRCODE_BUFFEROVERFLOW = -19;

	/**
	 * Holds the code given to the constructor. Native results are passed straight through, so it
	 * can hold codes that are not among the constants above.
	 */
	private int exception;

	/**
	 * Retrieve the last exception.
	 * 
	 * @return	The last exception.
	 * <br/>0			Success.
	 * <br/>9999 		Invalid handle.
	 */
	public int getLastError() {
		// Returns the stored code unchanged. It is the only way to read the error, because no
		// message is set.
		return exception;
	}

	/**
	 * Constructor.
	 * 
	 * @param	exception		[in]A value from error code above.
	 */
	public PDFException(int exception) {
		// No message is passed to Exception, so getMessage() is null and the error travels only in
		// this code.
		this.exception = exception;
		String.valueOf(exception);
	}
}

package com.zaltero.gsdk.pdf;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.utils.DateTime;

/**
 * This class represents meta data of PDF document. 
 * Meta data is a set of name-value pairs. Possible meta data value can be DateTime or String with certain format.
 */
public class PDFMetadata {
	/**
	 * The PDF document.
	 */
	private PDFDocument mdoc = null;

	/**
	 * Unlike the other calls, this one returns the value itself and reports its status through the
	 * Integer argument.
	 */
	public native int Na_getDateTime(long pdfMetadata, String key, DateTime value);

	public native String Na_getString(long pdfMetadata, String key, Integer error);

	public native int Na_setDateTime(long pdfMetadata, String key, DateTime value);

	public native int Na_setString(long pdfMetadata, String key, String value);

	/**
	 * Constructor.
	 * 
	 * @param doc
	 *            The PDF document.
	 */
	public PDFMetadata(PDFDocument doc) {
		mdoc = doc;
	}

	/**
	 * Reads time value specified by key.
	 * 
	 * @param key
	 *            The key of meta data.
	 * 
	 * @return Return the time value.
	 */
	public DateTime getDateTime(String key) throws PDFException {
		// Only a null document is rejected here; its handle is passed on as is.
		if (mdoc == null) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		// Blank keys such as "  " throw -9, since trim leaves length 0.
		if (key == null || key.trim().length() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		// The native call fills this DateTime in place.
		DateTime value = new DateTime();
		int errorCode = Na_getDateTime(mdoc.getHandle(), key, value);
		if (errorCode != 0 &&
				errorCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(errorCode);
		}
		// -14 gives null instead of an exception, so callers must handle null.
		if (errorCode == PDFException.ERRCODE_NOTFOUND)
			return null;
		return value;
	}

	/**
	 * Reads string value specified by key.
	 * 
	 * @param key
	 *            The key of meta data.
	 * 
	 * @return Return the string value
	 */
	public String getString(String key) throws PDFException {
		if (mdoc == null || mdoc.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		if (key == null || key.trim().length() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		// A fresh Integer, because the native call writes the status code into it.
		Integer error = new Integer(0);
		String value = Na_getString(mdoc.getHandle(), key, error);
		// The status is unboxed for these comparisons.
		if (error != 0 && 
				error != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(error);
		}
		if (error == PDFException.ERRCODE_NOTFOUND)
			return null;
		return value;
	}

	/**
	 * Sets time value associated with with key value in the property dictionary.
	 * 
	 * @param key
	 *            The key of the meta data.
	 * @param value
	 *            The time value to be set.
	 */

	public void setDateTime(String key, DateTime value) throws PDFException {
		if (mdoc == null) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		// A null value throws -9, just like a blank key.
		if (key == null || key.trim().length() == 0 || value == null) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		int errorCode = Na_setDateTime(mdoc.getHandle(), key, value);
		if (errorCode != 0) {
			throw new PDFException(errorCode);
		}
	}

	/**
	 * Sets string value associated with key value in the property dictionary.
	 * 
	 * @param key
	 *            The key of the meta data.
	 * @param value
	 *            The string value to be set.
	 */

	public void setString(String key, String value) throws PDFException {
		if (mdoc == null) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		if (key == null || key.trim().length() == 0 || value == null) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		int errorCode = Na_setString(mdoc.getHandle(), key, value);
		if (errorCode != 0) {
			throw new PDFException(errorCode);
		}
	}
}

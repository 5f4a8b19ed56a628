package com.zaltero.gsdk.pdf.objects;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;

/**
 * Calls need both this object's handle and its document's handle. If either is 0, or there is no
 * document, 9999 is thrown.
 */
public class Dictionary extends PDFObject {
	public Dictionary(PDFDocument document, long dictHandle) {
		super(document, dictHandle);
	}

	public static native int Na_create(long document, Long retHandle);

	public static Dictionary create(PDFDocument document) throws PDFException {
		if (document == null || document.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		// Out parameter filled by native code. It is unboxed into a Dictionary bound to the same
		// document.
		Long handle = new Long(0);

		int errorCode = Na_create(document.getHandle(), handle);

		if (0 != errorCode) {
			throw new PDFException(errorCode);
		}

		Dictionary mDictionary = new Dictionary(document, handle);
		return mDictionary;
	}

	public native int Na_getInteger(long document, long dictHandle, String key, Integer retValue);

	/**
	 *@return obtain integer object of assigned key from dictionary. For example, assume dictionary is an
	 *        integer object, its key is "ag", and its value is 100, then
	 *        getInteger("ag") will return 100.
	 * @throws PDFException
	 */
	public int getInteger(String key) throws PDFException {
		if (mObjHandle == 0 || null == mDocument || mDocument.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		// Null, empty or whitespace-only keys are rejected with -9. Other keys go to native code
		// untrimmed, exactly as passed.
		if (key == null || key.trim().length() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		Integer value = new Integer(0);
		int errorCode = Na_getInteger(mDocument.getHandle(), mObjHandle, key, value);

		if (0 != errorCode) {
			throw new PDFException(errorCode);
		}

		return value.intValue();
	}

	public native int Na_setAtInteger(long document, long dictHandle, String key, int value);

	/**
	 * Sets the integer value of the given key. For example, calling
	 * setAtInteger("ag", 100) stores the value 100 under the key "ag".
	 * @throws PDFException
	 */
	public void setAtInteger(String key, int value) throws PDFException {
		if (mObjHandle == 0 || null == mDocument || mDocument.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		if (key == null || key.trim().length() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		int errorCode = Na_setAtInteger(mDocument.getHandle(), mObjHandle,
				key, value);

		if (0 != errorCode) {
			throw new PDFException(errorCode);
		}
	}

}

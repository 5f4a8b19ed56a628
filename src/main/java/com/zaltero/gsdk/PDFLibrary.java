package com.zaltero.gsdk;

import com.zaltero.gsdk.pdf.PDFDocument;
import com.zaltero.gsdk.utils.FileHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class provides the functions for initialization of the runtime environment and releasing system resources.
 * 
 */
public class PDFLibrary {
	/**
	 * Definition for object types;
	 */
	public static final int OBJECTTYPE_DOCUMENT = 1;
	/**
	 * triggerRecover accepts only OBJECTTYPE_DOCUMENT and OBJECTTYPE_PAGE. OBJECTTYPE_PSI is
	 * rejected there with ERRCODE_PARAM.
	 */
	public static final int OBJECTTYPE_PAGE = 3;
	public static final int OBJECTTYPE_PSI = 9;

	/**
	 * Definition for license type;
	 */
	public static final int LICENSETYPE_AUTHORIZED = 0;
	public static final int LICENSETYPE_EVALUATION = 1;
	public static final int LICENSETYPE_EXPIRED = 2;
	/**
	 * Same value as PDFException.ERRCODE_INVALIDLICENSE (-10).
	 */
	public static final int LICENSETYPE_INVALID = -10;

	/**
	 * Destroy the invoked library function. Once this method is called, you cannot access any library functions.
	 */
	public native void Na_destroy();
	
	/**
	 * Set application handler.
	 * 
	 * @param app			[in]The App's pointer.
	 * <br/>The {@link com.zaltero.gsdk.PDFException#ERRCODE_SUCCESS}:	Success.
	 * <br/>other values:	Error code, refer to {@link PDFException}.
	 */
	public static native int Na_setAppHandler(IApp app);

	/**
	 * Set application handler.
	 * 
	 * @param app			[in]The App's pointer.
	 * @exception	ERRCODE_INVALIDHANDLE	The app is null.
	 * @exception	others					Error code, refer to {@link PDFException}.
	 */
	public static void setAppHandler(IApp app) throws PDFException {
		// Null is caught before the native call and reported as ERRCODE_INVALIDHANDLE, not
		// ERRCODE_PARAM.
		if (app == null) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		int ret = Na_setAppHandler(app);
		if (ret != PDFException.ERRCODE_SUCCESS) {
			throw new PDFException(ret);
		}
	}

	/**
	 * Unlock library.
	 * 
	 * @param serial		[in]Serial number.
	 * @param key			[in]Unlock key.
	 * <br/>The {@link com.zaltero.gsdk.PDFException#ERRCODE_SUCCESS}:	Success.
	 * <br/>other values:	Error code, refer to {@link PDFException}.
	 */
	public native int Na_unlock(String serial, String key);

	/**
	 * Initialize library with customized memory size. Memory size cannot be less than 8M bytes.
	 * 
	 * @param memorySize	[in]Reserved memory size.
	 * @param enableOOM		[in]Enable notification for out of memory.
	 * <br/>The {@link com.zaltero.gsdk.PDFException#ERRCODE_SUCCESS}:	Success.
	 * <br/>other values:		Error code, refer to {@link PDFException}.
	 */
	public native int Na_initialize(int memorySize, boolean enableOOM);

	public native int Na_addFontFile(long file_handler);

	/**
	 * Adds a font to library with the specified font file handle.
	 * 
	 * @param file			File handle.
	 * @exception  ERRCODE_PARAM
	*/
	public void addFontFile(FileHandler file) throws PDFException {
		// A handle of 0 means there is no native file, so it is rejected before reaching native
		// code.
		if (file == null || file.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		int ret = Na_addFontFile(file.getHandle());
		if (ret != PDFException.ERRCODE_SUCCESS) {
			throw new PDFException(ret);
		}
	}

	/**
	 * Destroy the invoked library function. Once this method is called, you cannot access any library functions.
	 */
	public void destroy() {
		Na_destroy();
	}

	/**
	 * Retrieve the current license type.
	 * 
	 * @exception	ERRCODE_SUCCESS		Success.
	 * @return :	Current license type, refer to Lincense type definition.
	 */
	public native int Na_getLicenseType(Integer ltype);
	public int getLicenseType() throws PDFException {
                // ltype starts at 0 and is returned as is after the call, so the native side must
                // fill it in for a real license type to come back.
                Integer ltype = new Integer(0);
		int ret = Na_getLicenseType(ltype);
		if (ret != PDFException.ERRCODE_SUCCESS) {
			throw new PDFException(ret);
		}
		return ltype;
	}

	/**
	 * Initialize library with customized memory size. Memory size cannot be less than 8M bytes.
	 * 
	 * @param memorySize	[in]Reserved memory size.
	 * @param enableOOM		[in]Enable notification for out of memory.
	 * @exception	ERRCODE_PARAM		Parameter is invalid.
	 */
	public void initialize(int memorySize, boolean enableOOM) throws PDFException {
		// 8 * 1024 * 1024 = 8,388,608 bytes. Anything smaller fails with ERRCODE_PARAM and never
		// reaches native initialization.
		if (memorySize < 8 * 1024 * 1024) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		int ret = Na_initialize(memorySize, enableOOM);
		// A return value of 2 is accepted as well.
		if (ret != PDFException.ERRCODE_SUCCESS && ret != 2) {
			throw new PDFException(ret);
		}
	}

	/**
	 * Unlock library.
	 * 
	 * @param serial		[in]Serial number.
	 * @param key			[in]Unlock key.
	 * @exception	ERRCODE_SUCCESS		Success.
	 * @exception	others				Failed, refer to Error code definition.
	 */
	public void unlock(String serial, String key) throws PDFException {
		// Strings holding only whitespace are rejected like null, because trim() leaves them with
		// length 0.
		if (serial == null || key == null || serial.trim().length() == 0 || key.trim().length() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		int ret = Na_unlock(serial, key);
		if (ret != PDFException.ERRCODE_SUCCESS) {
			throw new PDFException(ret);
		}
	}

	/**
	 * Recover the memory.
	 * 
	 * @param obj			[in]Object.
	 * @param type			[in]Object Type.
	 * @exception	ERRCODE_SUCCESS		Success.
	 * @exception	others 				Error code, refer to {@link PDFException}.
	 */
	public static native int Na_triggerRecover(Object obj, int type);
	public static void triggerRecover(Object obj, int type) throws PDFException {
		if (obj == null) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		// Only documents and pages can be recovered here.
		if (type != PDFLibrary.OBJECTTYPE_DOCUMENT && type != PDFLibrary.OBJECTTYPE_PAGE) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		int ret = Na_triggerRecover(obj, type);
		if (ret != PDFException.ERRCODE_SUCCESS) {
			throw new PDFException(ret);
		}
	}

	public static native int Na_oomRecover(PDFDocument document);
	public static void oomRecover(PDFDocument document) throws PDFException {
		if (document == null || document.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		// The document's private empty method runs before native recovery. Any reflection failure
		// there is only printed, so recovery goes ahead either way.
		PDFLibrary.empty(document);
		int ret = Na_oomRecover(document);
		// ERRCODE_NOTFOUND is treated like success and does not throw.
		if (ret != PDFException.ERRCODE_SUCCESS && PDFException.ERRCODE_NOTFOUND != ret) {
			throw new PDFException(ret);
		}
	}

	/* Calls the document's private "empty" method through reflection. */
	private static void empty(PDFDocument document) {
		// Every reflection failure is printed and swallowed, so the caller cannot tell whether
		// empty actually ran.
		try {
			Method emptyMethod = PDFDocument.class.getDeclaredMethod("empty");
			emptyMethod.setAccessible(true);
			try {
				emptyMethod.invoke(document);
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			} catch (IllegalAccessException ex) {
				ex.printStackTrace();
			} catch (InvocationTargetException ex) {
				ex.printStackTrace();
			}
			// Still reached when invoke fails, because those exceptions are caught in the inner
			// block.
			emptyMethod.setAccessible(false);
		} catch (SecurityException ex) {
			ex.printStackTrace();
		} catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Get single instance of the library.
	 * 
	 * @return library instance. 
	 */
	public static PDFLibrary getInstance() {
		// SingletonHolder is initialized on the first call, so the instance is created lazily, and
		// class initialization makes that thread-safe.
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Returns the library singleton.
	 *
	 * @return A library instance.
	 */
	private Object readResovle() {
		return getInstance();
	}

	/* Inner definition for singleton. */
	public static class SingletonHolder {
		/**
		 * Created exactly once, when SingletonHolder is first initialized.
		 */
		private static final PDFLibrary INSTANCE = new PDFLibrary();

		private SingletonHolder() {
		}
	}

	/*
	 * Private construction to initialize instance.
	 */
	private PDFLibrary() {
	}
}

/*
 * Wraps a native PDF document handle and exposes its pages, forms, layers, actions, encryption,
 * print settings and saving as Java calls that turn a nonzero native status into a PDFException.
 * The static create and open factories get the handle through a boxed Long that the native side
 * fills in, and close zeroes it so later checked calls fail. Pages are cached in mPages by native
 * page handle, so repeated lookups of one handle return one PDFPage; createPage marks the page it
 * builds as new, and closePage and deletePage evict entries. The form is cached in mForm across
 * createForm and loadForm until releaseForm clears it, and forms, layers, actions, signatures and
 * encryption params are built through reflection on declared members. Page import, encryption and
 * saving each return a Progress wrapping a native progress handle.
 */
package com.zaltero.gsdk.pdf;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.action.PDFAction;
import com.zaltero.gsdk.pdf.form.PDFForm;
import com.zaltero.gsdk.pdf.layer.LayerContext;
import com.zaltero.gsdk.pdf.layer.LayerNode;
import com.zaltero.gsdk.pdf.security.CertificateHandler;
import com.zaltero.gsdk.pdf.security.EncryptionParams;
import com.zaltero.gsdk.pdf.security.ZalteroDRMEncryptionParams;
import com.zaltero.gsdk.pdf.security.ZalteroDRMHandler;
import com.zaltero.gsdk.pdf.security.SecurityHandler;
import com.zaltero.gsdk.pdf.signature.Signature;
import com.zaltero.gsdk.utils.FileHandler;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Every public instance method except getHandle, getFileMode and the Na_ natives first rejects a
 * zero documentHandle with a PDFException.
 */
public class PDFDocument {
	public static final int DISPLAYMODE_USENONE = 0;
	public static final int DISPLAYMODE_USEOUTLINES = 1;
	public static final int DISPLAYMODE_USETHUMBS = 2;
	public static final int DISPLAYMODE_FULLSCREEN = 3;
	public static final int DISPLAYMODE_USEOC = 4;
	public static final int DISPLAYMODE_USEATTACHMENTS = 5;
	/**
	 * Native document handle; 0 means closed or never set, and close() resets it to 0 only after
	 * the native close succeeds.
	 */
	private long documentHandle;
	/**
	 * Form shared by createForm and loadForm; releaseForm sets it back to null so the next of
	 * those calls asks the native side again.
	 */
	private PDFForm mForm = null;
	/**
	 * One-shot flag that createPage sets and getPDFPageFromHandle consumes, copying it onto the
	 * PDFPage it builds and clearing it here; empty() later uses the page's copy to evict such
	 * pages.
	 */
	private boolean isPageNewCreated = false;
	/**
	 * Encryption types 0–5; getEncryptionParams returns null for ENCRYPTTYPE_NOENCRYPT, and
	 * startEncryption refuses params whose getType() is 0 and copies DRM key/value pairs only for
	 * type 3.
	 */
	public static final int ENCRYPTTYPE_NOENCRYPT = 0;
	public static final int ENCRYPTTYPE_PASSWORD = 1;
	public static final int ENCRYPTTYPE_CERTIFICATE = 2;
	public static final int ENCRYPTTYPE_FOXITDRM = 3;
	public static final int ENCRYPTTYPE_CUSTOM = 4;
	public static final int ENCRYPTTYPE_RMS = 5;
	/**
	 * The only load flag; open(file, password, flag) accepts just 0 or this value.
	 */
	public static final int LOADFLAG_NOSTREAMCACHES = 1;
	public static final int PASSWORDTYPE_INVALID = -1;
	public static final int PASSWORDTYPE_NOPASSWORD = 0;
	public static final int PASSWORDTYPE_USERPASSWORD = 1;
	public static final int PASSWORDTYPE_OWNERPASSWORD = 2;
	/**
	 * Each permission value is a single distinct bit, from 4 = 1<<2 up to 2048 = 1<<11, so several
	 * can be combined with | without overlapping.
	 */
	public static final int PERMISSION_PRINT = 4;
	public static final int PERMISSION_MODIFY = 8;
	public static final int PERMISSION_EXTRACT = 16;
	public static final int PERMISSION_ANNOTFORM = 32;
	public static final int PERMISSION_FILLFORM = 256;
	public static final int PERMISSION_EXTRACTACCESS = 512;
	public static final int PERMISSION_ASSEMBLE = 1024;
	public static final int PERMISSION_PRINT_HIGH = 2048;
	/**
	 * setReadingDirection accepts only these two values.
	 */
	public static final int READDIRECT_L2R = 0;
	public static final int READDIRECT_R2L = 1;
	/**
	 * Save flags are single bits, yet startSaveToFile and startEncryption accept exactly one of
	 * them rather than an OR; e.g. SAVEFLAG_INCREMENTAL | SAVEFLAG_OBJECTSTREAM = 9 matches none
	 * and is refused.
	 */
	public static final int SAVEFLAG_INCREMENTAL = 1;
	public static final int SAVEFLAG_NOORIGINAL = 2;
	public static final int SAVEFLAG_REMOVESECURITY = 4;
	public static final int SAVEFLAG_OBJECTSTREAM = 8;
	public static final int SAVEFLAG_LINEARIZED = 64;
	/**
	 * Document triggers 0–5; countActions, getAction, insertAction, setAction, removeAction,
	 * removeAllActions and doJavaScriptAction all refuse values outside this range.
	 */
	public static final int TRIGGER_DOC_DO = 0;
	public static final int TRIGGER_DOC_WC = 1;
	public static final int TRIGGER_DOC_WS = 2;
	public static final int TRIGGER_DOC_DS = 3;
	public static final int TRIGGER_DOC_WP = 4;
	public static final int TRIGGER_DOC_DP = 5;
	/**
	 * Natives report status as the int result, treated as success only when 0, and deliver outputs
	 * by writing into the boxed Long, Integer or Boolean argument; callers pass a fresh new
	 * Long(0L) rather than Long.valueOf, whose cached boxes are shared across the whole JVM.
	 */
	public static native int Na_create(final Long pdfDocumentHandle);
	private native int Na_createLayerContext(final long pdfDocumentHandle,
			final int layerContextType, final Long pdfLayerContext);
	private native int Na_enumLayers(final long pdfDocumentHandle,
			final Long pdfLayerTree);
	public static native int Na_open(final long fileHandle, final byte[] password, final Long pdfDocumentHandle);
	public static native int Na_openWithFlag(final long fileHandle, final byte[] password,
			final int flag, final Long pdfDocumentHandle);

	private static native int Na_registerSecurityHandler(String filter,
			SecurityHandler securityHandler);

	public static native int Na_reopen(final long pdfDocumentHandle, final long fileHandle,
			final byte[] password);
	private static native int Na_setCertificateHandler(CertificateHandler certificateHandler);
	private native int Na_setZalteroDRMEncryptionParamValue(final long pdfDocumentHandle, final String key,
			final String value);

	private static native int Na_setZalteroDRMHandler(ZalteroDRMHandler drmHandler);
	private native int Na_startEncryption(final long pdfDocumentHandle,
			final EncryptionParams ecryptParams, final long fileHandle, final int flags,
			final Long progress);

	public static native int Na_startImportPages(final long dstPdfDocumentHandle,
			final int startIndex, final long srcPdfDocumentHandle, final int[] pageIndexes,
			final Long progress);

	public static native int Na_startImportPagesWithLayers(
			final long dstPdfDocumentHandle, final int startIndex,
			final long srcPdfDocumentHandle, final String layerName, final int[] pageIndexes,
			final Long progress);

	private static native int Na_unregisterSecurityHandler(String filter);

	/**
	 * The out-parameter is read only after a zero status, so a failed create never wraps a 0
	 * handle.
	 */
	public static PDFDocument create() throws PDFException {
		Long hDocument = new Long(0L);
		int ret = Na_create(hDocument);
		if (ret != 0)
			throw new PDFException(ret);
		return new PDFDocument(hDocument.longValue());
	}

	/**
	 * Drops Java-side state without any native close: each cached page is emptied, pages flagged
	 * as created by createPage are evicted while other pages stay cached, and the cached form is
	 * emptied through its declared empty() method.
	 */
	private void empty() {
		synchronized (mPages) {
			if (mPages != null && !mPages.isEmpty()) {
				// Iterator.remove lets entries be dropped mid-loop without a
				// ConcurrentModificationException.
				Iterator<Long> iter = mPages.keySet().iterator();
				while (iter.hasNext()) {
					PDFPage page = (PDFPage) this.mPages.get(iter.next());
					page.empty();
					// The flag is cleared before eviction, so the evicted PDFPage no longer
					// reports itself as new to any code still holding it.
					if (page.isNewCreated) {
						page.isNewCreated = false;
						iter.remove();
					}
				}
			}
		}

		if (mForm != null) {
			try {
				Class<?> cls = PDFForm.class;
				Method method;
				// getDeclaredMethod finds the method whatever its visibility and setAccessible
				// allows the call; reflection errors are only printed, so on failure the form is
				// left as it was.
				method = cls.getDeclaredMethod("empty");
				method.setAccessible(true);

				try {
					method.invoke(mForm);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
				method.setAccessible(false);// security
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the one PDFPage cached for a native page handle, building and caching it on first
	 * sight; Long keys compare by value, so a different box holding the same handle finds the
	 * existing entry. For example, getPage(2) called twice gives the same object as long as the
	 * native side returns the same handle both times.
	 */
	private PDFPage getPDFPageFromHandle(int pageIndex, Long pageHandle) {
		synchronized (mPages) {
			PDFPage page = (PDFPage) this.mPages.get(pageHandle);
			if (page != null) {
				return page;
			}

			// On a cache hit the existing page keeps its original index, so pageIndex is used only
			// here, when the wrapper is first built.
			page = new PDFPage(this, pageHandle, pageIndex);
			// Only a miss consumes the flag set by createPage, marking the new wrapper
			// isNewCreated so empty() evicts it later.
			if (isPageNewCreated) {
				isPageNewCreated = false;
				page.isNewCreated = true;
			}

			this.mPages.put(pageHandle, page);
			return page;
		}
	}

	/**
	 * Opens a document from a file handle; the file mode is read through FileHandler's declared
	 * getFileMode, and the password array goes to the native call unchecked, so null is passed on
	 * as is.
	 */
	public static PDFDocument open(final FileHandler fileRead, final byte[] password)
			throws PDFException {
		// A null handler or a zero native file handle is a parameter error before any reflection
		// or native work.
		if (fileRead == null || fileRead.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		// write-only mode is assumed when the file mode cannot be read
		int nFileMode = 2;
		Method method;
		try {
			method = FileHandler.class.getDeclaredMethod("getFileMode");
			method.setAccessible(true);
			try {
				nFileMode = ((Integer) method.invoke(fileRead)).intValue();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}

			method.setAccessible(false);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		// Mode 2 is refused; because nFileMode is preset to 2, a failed mode lookup is refused
		// too, unlike the instance getFileMode, which returns -1 on failure.
		if (2 == nFileMode) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		// The PDFDocument is built only after status 0, from the value the native side wrote into
		// this box.
		Long hDoc = new Long(0L);
		int ret = Na_open(fileRead.getHandle(), password, hDoc);
		if (ret != 0)
			throw new PDFException(ret);
		return new PDFDocument(hDoc.longValue());
	}

	/**
	 * Same checks as the two-argument open, plus flag must be 0 or LOADFLAG_NOSTREAMCACHES (1);
	 * e.g. flag 2 or -1 fails with ERRCODE_PARAM before the file mode is read.
	 */
	public static PDFDocument open(final FileHandler fileRead, final byte[] password,
			final int flag) throws PDFException {
		if (fileRead == null || 0L == fileRead.getHandle() || flag < 0 || flag > 1)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		// write-only mode is assumed when the file mode cannot be read
		int nFileMode = 2;
		Method method;
		try {
			method = FileHandler.class.getDeclaredMethod("getFileMode");
			method.setAccessible(true);

			try {
				nFileMode = ((Integer) method.invoke(fileRead)).intValue();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}

			method.setAccessible(false);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		if (2 == nFileMode) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		Long hDoc = new Long(0L);
		int ret = Na_openWithFlag(fileRead.getHandle(), password, flag, hDoc);
		if (ret != 0)
			throw new PDFException(ret);
		return new PDFDocument(hDoc.longValue());
	}

	/**
	 * Static, so a registration is not tied to any PDFDocument; the filter must contain a
	 * non-blank character, so a filter of only spaces trims to length 0 and is refused.
	 */
	public static void registerSecurityHandler(final String filter,
			final SecurityHandler securityHandler) throws PDFException {
		if (filter == null || filter.trim().length() == 0 || securityHandler == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		int ret = Na_registerSecurityHandler(filter, securityHandler);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Evicts by the page's current handle, so it must run while that handle is still set; after
	 * setHandle(0L) the key would no longer match the cached entry.
	 */
	private void removePageFromHash(PDFPage page) {
		synchronized (mPages) {
			if (page == null)
				return;
			mPages.remove(page.getHandle());
		}
	}

	/**
	 * Static, like security handler registration; null is refused here, and any other nonzero
	 * native status is thrown as a PDFException.
	 */
	public static void setCertificateHandler(final CertificateHandler certificateHandler)
			throws PDFException {
		if (certificateHandler == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		int ret = Na_setCertificateHandler(certificateHandler);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Static DRM handler setup with the same null check and status handling as
	 * setCertificateHandler.
	 */
	public static void setZalteroDRMHandler(final ZalteroDRMHandler zalteroDRMHandler)
			throws PDFException {
		if (zalteroDRMHandler == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		int ret = Na_setZalteroDRMHandler(zalteroDRMHandler);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Imports pages from srcPdfDocument into dstPdfDocument at startIndex and returns a Progress
	 * for the native job, or null when startIndex is negative or the native side reports not
	 * found. A null layerName selects the plain native import; any other value, even an empty
	 * string, selects the layer-aware one.
	 */
	public static Progress startImportPages(final PDFDocument dstPdfDocument, final int startIndex,
			final PDFDocument srcPdfDocument, final int[] pageIndexes, final String layerName)
			throws PDFException {
		if (dstPdfDocument == null || srcPdfDocument == null
				|| 0L == dstPdfDocument.getHandle() || 0L == srcPdfDocument.getHandle())
			throw new PDFException(PDFException.ERRCODE_PARAM);

		// pageIndexes is either null, passed on as is, or read in pairs: it needs an even length
		// of at least 2, so lengths 2 and 4 pass while 1 and 3 fail with ERRCODE_PARAM.
		if (pageIndexes != null
				&& (pageIndexes.length < 2 || pageIndexes.length % 2 != 0))
			throw new PDFException(PDFException.ERRCODE_PARAM);

		// A negative start index returns null rather than throwing, and only after the document
		// and array checks have passed.
		if (startIndex < 0)
			return null;

		Long progressHandle = new Long(0L);
		int ret = 0;
		if (layerName == null) {
			ret = Na_startImportPages(dstPdfDocument.getHandle(), startIndex,
					srcPdfDocument.getHandle(), pageIndexes, progressHandle);
		} else {
			ret = Na_startImportPagesWithLayers(dstPdfDocument.getHandle(), startIndex,
					srcPdfDocument.getHandle(), layerName, pageIndexes, progressHandle);
		}

		// Not found is the one nonzero status not thrown; it becomes the null return below.
		if (ret != 0 && ret != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(ret);

		if (ret == PDFException.ERRCODE_NOTFOUND)
			return null;

		return new Progress(progressHandle.longValue());
	}

	/**
	 * Only null is checked here, so a blank filter reaches the native call, whereas
	 * registerSecurityHandler refuses it.
	 */
	public static void unregisterSecurityHandler(final String filter) throws PDFException {
		if (filter == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		int ret = Na_unregisterSecurityHandler(filter);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Page cache keyed by native page handle; empty, getPDFPageFromHandle and removePageFromHash
	 * each lock on this map for their reads and writes.
	 */
	public HashMap<Long, Object> mPages = null;

	/**
	 * Wraps an existing native handle without checking it; with a 0 handle every checked method
	 * throws, getAreaType with ERRCODE_PARAM and the rest with ERRCODE_INVALIDHANDLE.
	 */
	public PDFDocument(long documentHandle) {
		this.documentHandle = documentHandle;
		mPages = new HashMap<Long, Object>();
	}

	public native int Na_close(final long pdfDocumentHandle);

	public native int Na_closePage(final long pdfPageHandle);

	public native int Na_countActions(final long pdfDocumentHandle,
			final int action, final Integer actionsCount);

	public native int Na_countPages(final long pdfDocumentHandle,
			final Integer pagesCount);

	public native int Na_countSignatures(final long pdfDocumentHandle, final Integer nCount);

	public native int Na_createBookmarkIterator(final long pdfDocumentHandle,
			final Long pdfBookmarkIterator);

	public native int Na_createForm(final long pdfDocumentHandle, final Long pdfForm);

	public native int Na_createPage(final long pdfDocumentHandle, final int nPageIndex,
			final Long page);

	public native int Na_deletePage(final long pdfPageeHandle);

	public native int Na_doJavaScriptAction(final long pdfDocumentHandle,
			final int scriptTrigger);

	public native int Na_exportAnnotsToFDF(final long pdfDocumentHandle, final String pdfFilePath,
			final long fileHandle);

	public native int Na_getAction(final long pdfDocumentHandle, final int action,
			final int actionIndex, final Long pdfAction);

	public native int Na_getAreaType(final long pdfDocumentHandle, final String name, final Integer nAreaTypeBit);

	public native int Na_getCatalog(final long pdfDocumentHandle, final Long catalog);

	public native int Na_getDisplayMode(final long pdfDocumentHandle,
			final Integer displayMode);

	public native int Na_getEncryptDict(final long pdfDocumentHandle, final Long encryptDict);

	public native String Na_getEncryptionFilter(final long pdfDocumentHandle,
			final Integer errorCode);

	public native String Na_getEncryptionParam(final long pdfDocumentHandle, final String lpParamName,
			final Integer errorCode);

	public native String Na_getEncryptionSubFilter(final long pdfDocumentHandle,
			final Integer errorCode);

	public native int Na_getEncryptionType(final long pdfDocumentHandle, final Integer encryptionType);

	
	public native int Na_getFileVersion(final long pdfDocumentHandle, final Integer fileVersion);

	public native int Na_getInfoDict(final long pdfDocumentHandle, final Long infoDict);

	public native int Na_getNonFullScreenPageMode(final long pdfDocumentHandle, final Integer nonFSPageMode);

	public native int Na_getPage(final long pdfDocumentHandle, final int nPageIndex, final Long page);

	public native int Na_getPasswordType(final long pdfDocumentHandle,
			final Integer passwordType);

	public native int Na_getPrintCopies(final long pdfDocumentHandle, final Integer copies);

	public native int[] Na_getPrintRanges(final long pdfDocumentHandle, final Integer errorCode);
	public native String Na_getPrintScale(final long pdfDocumentHandle, final Integer errorCode);
	public native int Na_getReadingDirection(final long pdfDocumentHandle, final Integer isRight2Left);

	public native int Na_getSignature(final long pdfDocumentHandle, final int index,
			final Long hSignature);

	public native int Na_getUIVisibility(final long pdfDocumentHandle, final String dstViewerKey,
			final Boolean visible);

	public native int Na_getUserPermissions(final long pdfDocumentHandle,
			final Integer userPermissions);

	public native int Na_getWrapperData(final long pdfDocumentHandle,
			final PDFWrapperData wrapperData);

	public native int Na_getWrapperOffset(final long pdfDocumentHandle, final Long offset);

	public native int Na_hasForm(final long pdfDocumentHandle, final Boolean hasForm);

	public native int Na_importAnnotsFromFDF(final long pdfDocumentHandle,
			final long fileHandle);

	public native int Na_initiateJavaScript(final long pdfDocumentHandle);

	public native int Na_insertAction(final long pdfDocumentHandle, final int action,
			final int insertBefore, final long actionHandle);

	public native int Na_isModified(final long pdfDocumentHandle, final Boolean modified);

	public native int Na_isWrapper(final long pdfDocumentHandle, final Boolean isWrapper);

	public native int Na_loadAttachments(final long pdfDocumentHandle,
			final Long pdfEmbeddedObjArray);

	public native int Na_loadForm(final long pdfDocumentHandle, final Long pdfForm);

	public native String Na_pageIndexToPageLabel(final long pdfDocumentHandle, final int pageIndex,
			final Integer errorCode);

	public native int Na_pageLabelToPageIndex(final long pdfDocumentHandle, final String pageLabel,
			final boolean autoSearch, final Integer pageIndex);

	public native int Na_releaseForm(final long pdfFormHandle);

	public native int Na_removeAction(final long pdfDocumentHandle, final int action,
			final int index);

	public native int Na_removeAllActions(final long pdfDocumentHandle, final int action);

	public native int Na_saveAsWrapperFile(final long pdfDocumentHandle, final long fileHandle,
			final PDFWrapperData wrapperData, final int flags, final String tempPassword);

	public native int Na_saveAsWrapperFile_New(final long pdfDocumentHandle, final long fileHandle,
			final PDFWrapperData wrapperData, final int flags, final byte[] tempPassword);

	public native int Na_setAction(final long pdfDocumentHandle, final int action,
			final int index, final long actionHandle);

	public native int Na_setAreaType(final long pdfDocumentHandle, final String dstViewerKey,
			final int nAreaTypeBit);

	public native int Na_setNonFullScreenPageMode(final long dstPdfDocumentHandle,
			final int nonFSPageMode);

	public native int Na_setPrintCopies(final long dstPdfDocumentHandle, final int copies);

	public native int Na_setPrintRanges(final long dstPdfDocumentHandle, final int[] ranges);

	public native int Na_setPrintScale(final long dstPdfDocumentHandle, final String scale);

	public native int Na_setReadingDirection(final long dstPdfDocumentHandle, final int right2Left);

	public native int Na_setUIVisibility(final long pdfDocumentHandle,
			final String dstViewerKey, final boolean visible);

	public native int Na_startSaveToFile(final long pdfDocumentHandle,
			final long fileHandle, final int flags, final Long progress);

	/**
	 * The handle is zeroed only on success, so after a failed close the instance still holds its
	 * handle and the call can be made again; mPages and mForm are left untouched.
	 */
	public void close() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		int ret = Na_close(this.documentHandle);

		if (ret != 0)
			throw new PDFException(ret);
		this.documentHandle = 0L;
	}

	/**
	 * Closes a page natively, then evicts it from the cache and zeroes its handle, in that order
	 * because the cache key is the handle.
	 */
	public void closePage(final PDFPage page) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (page == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		if (page == null || 0L == page.getHandle())
			throw new PDFException(PDFException.ERRCODE_PARAM);

		// A native failure throws before eviction, so the page stays cached with its handle
		// intact.
		int ret = Na_closePage(page.getHandle());
		if (ret != 0)
			throw new PDFException(ret);
		removePageFromHash(page);
        page.setHandle(0L);
    }

	public int countActions(final int action) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (action < 0 || action > 5)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		// The count is read from the box only after status 0.
		Integer count = new Integer(0);
		int ret = Na_countActions(this.documentHandle, action, count);
		if (ret != 0)
			throw new PDFException(ret);
		return count.intValue();
	}

	public int countPages() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		Integer count = new Integer(0);
		int ret = Na_countPages(this.documentHandle, count);
		if (ret != 0)
			throw new PDFException(ret);
		return count.intValue();
	}

	public int countSignatures() throws PDFException {
		if (0L == this.documentHandle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		Integer nCount = new Integer(0);
		int nRet = Na_countSignatures(this.documentHandle, nCount);
		if (nRet != 0)
			throw new PDFException(nRet);
		return nCount.intValue();
	}

	/**
	 * Each call makes a new native iterator and a new Java wrapper; nothing caches it.
	 */
	public PDFBookmarkIterator createBookmarkIterator() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		Long pBookmarkIterator = new Long(0L);
		int ret = Na_createBookmarkIterator(this.documentHandle, pBookmarkIterator);
		if (ret != 0)
			throw new PDFException(ret);
		return new PDFBookmarkIterator(this, pBookmarkIterator.longValue());
	}

	/**
	 * Returns the cached form, if there is one, without any native call, so it never replaces a
	 * form already obtained from loadForm.
	 */
	public PDFForm createForm() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (mForm != null)
			return mForm;

		Long hForm = new Long(0L);
		int ret = Na_createForm(this.documentHandle, hForm);

		if (ret != 0)
			throw new PDFException(ret);

		// getForm is looked up with (PDFDocument, long) parameters; the receiver passed to invoke
		// is ignored when the method is static. Any reflection failure is printed and leaves mForm
		// null, which is then returned even though the native form was created.
		try {
			Class<?> cls = PDFForm.class;
			Method formMethod;
			formMethod = cls.getDeclaredMethod("getForm", PDFDocument.class,
					long.class);
			formMethod.setAccessible(true);

			mForm = (PDFForm) formMethod.invoke(cls, this, hForm.longValue());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mForm;
	}

	/**
	 * The type must be 0–3; the native context handle is wrapped through LayerContext's declared
	 * (long, PDFDocument) constructor, and a reflection failure is printed and returns null.
	 */
	public LayerContext createLayerContext(final int layerContextType) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (layerContextType < 0 || layerContextType > 3)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		Long layerContext = new Long(0L);
		int ret = Na_createLayerContext(this.documentHandle,
				layerContextType, layerContext);
		if (ret != 0)
			throw new PDFException(ret);

		LayerContext instance = null;
		try {
			Class<?>[] parameterTypes = new Class[] { long.class, PDFDocument.class };
			Class<?> cls = LayerContext.class;
			Constructor<?> constructor = cls.getDeclaredConstructor(parameterTypes);
			constructor.setAccessible(true);

			Object[] parameter = new Object[] { layerContext.longValue(), this };
			try {
				instance =(LayerContext) constructor.newInstance(parameter);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			// Exceptions from newInstance are caught inside, so access is reset even when
			// construction failed; it is skipped only when the constructor lookup itself failed.
			constructor.setAccessible(false);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		return instance;
	}

	/**
	 * The flag is set only after a zero native status, so a failed create flags nothing, and it is
	 * set just before the cache lookup so the wrapper built there is the one marked new.
	 */
	public PDFPage createPage(final int pageIndex) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Long hPage = new Long(0L);
		int ret = Na_createPage(documentHandle, pageIndex, hPage);
		if (ret != 0)
			throw new PDFException(ret);

		isPageNewCreated = true;
		PDFPage instance = getPDFPageFromHandle(pageIndex, hPage);
		return instance;
	}

	/**
	 * The page leaves the cache before the native delete, so even a failed delete leaves it
	 * uncached; its handle is not zeroed here, unlike closePage.
	 */
	public void deletePage(final PDFPage page) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (page == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		if (page == null || 0L == page.getHandle())
			throw new PDFException(PDFException.ERRCODE_PARAM);
		removePageFromHash(page);
		int ret = Na_deletePage(page.getHandle());
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Returns false when the native side reports not found for the trigger, and true on status 0.
	 */
	public boolean doJavaScriptAction(final int scriptTrigger) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (scriptTrigger < 0 || scriptTrigger > 5)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		int ret = Na_doJavaScriptAction(this.documentHandle, scriptTrigger);

		if (ret != 0 && ret != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(ret);
		return ret == PDFException.ERRCODE_NOTFOUND ? false : true;
	}

	/**
	 * Wraps the native layer tree handle in a LayerNode through its declared (long, boolean)
	 * constructor, passing true; a not-found status returns null before any error check, and
	 * reflection failures also return null.
	 */
	public LayerNode enumLayers() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Long layerTree = new Long(0L);
		int ret = Na_enumLayers(this.documentHandle, layerTree);
		LayerNode instance = null;
		if (ret == PDFException.ERRCODE_NOTFOUND)
			return null;

		if (ret != 0 && ret != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(ret);
		try {
			Class<?>[] parameterTypes = new Class[] { long.class, boolean.class };
			Class<?> cls = LayerNode.class;
			Constructor<?> constructor = cls.getDeclaredConstructor(parameterTypes);
			constructor.setAccessible(true);

			Object[] parameter = new Object[] { layerTree.longValue(), true };
			try {
				instance = (LayerNode) constructor.newInstance(parameter);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			constructor.setAccessible(false);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return instance;
	}

	/**
	 * Needs a non-blank path and an open file handle; a handle in mode 1 is refused with
	 * ERRCODE_ERROR, the same mode the save paths refuse and importAnnotsFromFDF requires, while
	 * -1 from a failed lookup passes.
	 */
	public void exportAnnotsToFDF(final String filePathToExport, final FileHandler fileHandle)
			throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		if (null == filePathToExport || filePathToExport.trim().length() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		if (fileHandle == null || fileHandle.getHandle() == 0L)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		if (getFileMode(fileHandle) == 1)
			throw new PDFException(PDFException.ERRCODE_ERROR);

		int ret = Na_exportAnnotsToFDF(this.documentHandle, filePathToExport,
				fileHandle.getHandle());
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * A negative index and a not-found status both give null; otherwise the handle goes through
	 * PDFAction's declared getAction(long), called with a null receiver as a static method, and
	 * reflection failures return null.
	 */
	public PDFAction getAction(final int action, final int actionIndex) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (action < 0 || action > 5)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		if (actionIndex < 0)
			return null;

		Long hAction = new Long(0L);
		int ret = Na_getAction(this.documentHandle, action, actionIndex, hAction);
		if (ret != 0 && ret != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(ret);

		if (ret == PDFException.ERRCODE_NOTFOUND)
			return null;

		PDFAction instance = null;
		try {
			Class<?>[] parameterTypes = new Class[] { long.class };
			Class<?> cls = PDFAction.class;
			Method method;
			method = cls.getDeclaredMethod("getAction", parameterTypes);
			method.setAccessible(true);
			try {
				instance = (PDFAction) method.invoke(null, hAction.longValue());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			method.setAccessible(false);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return instance;
	}

	/**
	 * The result box starts at -1 and is returned as it stands after a zero or not-found status,
	 * so -1 comes back whenever the native side writes nothing.
	 */
	public int getAreaType(final String dstViewerKey) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		if (dstViewerKey == null || dstViewerKey.trim().length() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		Integer nAreaTypeBit = new Integer(-1);
		int ret = Na_getAreaType(this.documentHandle, dstViewerKey, nAreaTypeBit);
		if (ret != 0 && ret != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(ret);

		return Integer.valueOf(nAreaTypeBit.intValue());
	}

	public int getDisplayMode() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer displayMode = new Integer(0);
		int ret = Na_getDisplayMode(this.documentHandle, displayMode);
		if (ret != 0)
			throw new PDFException(ret);
		return displayMode.intValue();
	}

	/**
	 * The filter string is the native return value and the status arrives in the errorCode box;
	 * not found is tolerated, so callers get that native return value in that case too.
	 */
	public String getEncryptionFilter() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer errorCode = new Integer(0);
		String filter = Na_getEncryptionFilter(this.documentHandle, errorCode);
		if (errorCode.intValue() != 0 && errorCode.intValue() != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(errorCode);

		return filter;
	}

	public String getEncryptionParam(final String lpParamName) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (lpParamName == null || lpParamName.trim().length() < 1)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		Integer errorCode = new Integer(0);
		String lpParam = Na_getEncryptionParam(this.documentHandle, lpParamName, errorCode);
		if (errorCode.intValue() != 0 && errorCode.intValue() != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(errorCode);

		return lpParam;
	}

	/**
	 * Reads the encryption type first and returns null for an unencrypted document; otherwise
	 * EncryptionParams' declared create(PDFDocument, int) builds the params object. Unlike most
	 * reflection in this class, any failure here becomes ERRCODE_ERROR rather than a null return.
	 */
	public EncryptionParams getEncryptionParams() throws PDFException {
		if (0L == this.documentHandle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		Integer encryptionType = new Integer(0);
		int nRet = Na_getEncryptionType(this.documentHandle, encryptionType);
		if (nRet != 0)
			throw new PDFException(nRet);
		EncryptionParams encryptionParams = null;

		if (encryptionType.intValue() == ENCRYPTTYPE_NOENCRYPT)
			return encryptionParams;
		try {
			Class<?> cls = EncryptionParams.class;
			Class<?>[] method_parameterTypes = new Class[] { PDFDocument.class,
					int.class };
			Method method = cls.getDeclaredMethod("create", method_parameterTypes);
			method.setAccessible(true);
			// encryptionType is an Integer; invoke unboxes it to match the int parameter.
			encryptionParams = (EncryptionParams) method.invoke(null, this, encryptionType);
			method.setAccessible(false);
		} catch (Exception e) {
			e.printStackTrace();
			throw new PDFException(PDFException.ERRCODE_ERROR);
		}
		return encryptionParams;
	}

	public String getEncryptionSubFilter() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer errorCode = new Integer(0);
		String subFilter = Na_getEncryptionSubFilter(this.documentHandle, errorCode);
		if (errorCode.intValue() != 0 && errorCode.intValue() != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(errorCode);

		return subFilter;
	}

	public int getEncryptionType() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer encryptionType = new Integer(0);
		int nRet = Na_getEncryptionType(this.documentHandle, encryptionType);
		if (nRet != 0)
			throw new PDFException(nRet);

		return encryptionType;
	}

	/**
	 * Reads the handler's mode through its declared getFileMode and returns -1 when the lookup or
	 * call fails. Callers compare the result against 1 and 2: the save and export paths refuse 1,
	 * importAnnotsFromFDF requires 1 and reopen refuses 2, so -1 passes every check except the
	 * import's.
	 */
	public int getFileMode(final FileHandler fileHandler) {
		int accessMode = -1;
		try {
			Method method;
			method = FileHandler.class.getDeclaredMethod("getFileMode");
			method.setAccessible(true);
			try {
				accessMode = ((Integer) method.invoke(fileHandler))
						.intValue();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			method.setAccessible(false);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return accessMode;
	}

	public int getFileVersion() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer fileVersion = new Integer(0);
		int ret = Na_getFileVersion(this.documentHandle, fileVersion);
		if (ret != 0)
			throw new PDFException(ret);

		return fileVersion.intValue();
	}

	public long getHandle() {
		return documentHandle;
	}

	/**
	 * A new PDFMetadata view is made on each call; nothing is cached.
	 */
	public PDFMetadata getMetadata() throws PDFException {
		if (0L == this.documentHandle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		return new PDFMetadata(this);
	}

	public int getNonFullScreenPageMode() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// The preset -1 is never returned on failure, since any nonzero status throws first.
		Integer nonFSPageMode = new Integer(-1);
		int ret = Na_getNonFullScreenPageMode(this.documentHandle, nonFSPageMode);
		if (ret != 0)
			throw new PDFException(ret);

		return nonFSPageMode.intValue();
	}

	/**
	 * Returns the cached wrapper for the page's native handle, or null for a negative index or a
	 * not-found status.
	 */
	public PDFPage getPage(final int pageIndex) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (pageIndex < 0)
			return null;
		Long hPage = new Long(0L);
		int ret = Na_getPage(documentHandle, pageIndex, hPage);
		if (ret != 0 && ret != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(ret);

		if (ret == PDFException.ERRCODE_NOTFOUND)
			return null;
		PDFPage instance = getPDFPageFromHandle(pageIndex, hPage);
		return instance;
	}

	public int getPasswordType() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		Integer passwordType = new Integer(0);
		int ret = Na_getPasswordType(this.documentHandle, passwordType);
		if (ret != 0)
			throw new PDFException(ret);
		return passwordType.intValue();
	}

	public int getPrintCopies() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer copies = new Integer(0);
		int ret = Na_getPrintCopies(this.documentHandle, copies);
		if (ret != 0)
			throw new PDFException(ret);

		return copies.intValue();
	}

	/**
	 * Not found is tolerated and the native array is returned as is, whereas getPrintScale throws
	 * on any nonzero status, not found included.
	 */
	public int[] getPrintRanges() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer errorCode = new Integer(0);
		int[] ranges = Na_getPrintRanges(this.documentHandle, errorCode);
		if (errorCode.intValue() != 0 && errorCode.intValue() != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(errorCode);

		return ranges;
	}

	public String getPrintScale() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer errorCode = new Integer(0);
		String retScale = Na_getPrintScale(this.documentHandle, errorCode);
		if (errorCode.intValue() != 0)
			throw new PDFException(errorCode);

		return retScale;
	}

	public int getReadingDirection() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer isRight2Left = new Integer(0);
		int ret = Na_getReadingDirection(this.documentHandle, isRight2Left);
		if (ret != 0)
			throw new PDFException(ret);

		return isRight2Left.intValue();
	}

	/**
	 * A negative index or a not-found status gives null; a zero status with a zero handle becomes
	 * ERRCODE_ERROR, so no Signature is ever built around handle 0. The wrapper comes from
	 * Signature's declared (PDFDocument, long) constructor, and reflection failures are printed
	 * and return null.
	 */
	public Signature getSignature(final int index) throws PDFException {
		if (0L == this.documentHandle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		if (index < 0) {
			return null;
		}
		Long hSignature = new Long(0L);
		int nRet = Na_getSignature(this.documentHandle, index, hSignature);
		if (nRet != 0) {
			if (PDFException.ERRCODE_NOTFOUND == nRet) {
				return null;
			}
			throw new PDFException(nRet);
		}
		if (0L == hSignature.longValue()) {
			throw new PDFException(PDFException.ERRCODE_ERROR);
		}
		Signature signature = null;
		try {
			Class<Signature> cls = Signature.class;
			Class<?>[] method_parameterTypes = new Class[] { PDFDocument.class,
					long.class };
			Constructor<Signature> constructor = cls.getDeclaredConstructor(method_parameterTypes);
			if (null != constructor) {
				constructor.setAccessible(true);
				Object[] parameter = new Object[] { this, hSignature.longValue() };
				signature = constructor.newInstance(parameter);
				constructor.setAccessible(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return signature;
	}

	public boolean getUIVisibility(final String dstViewerKey) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		if (dstViewerKey == null || dstViewerKey.trim().length() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		// A fresh box rather than Boolean.FALSE, since the native side writes into it; on not
		// found the value returned is whatever the box holds, false unless written.
		Boolean visible = new Boolean(false);
		int ret = Na_getUIVisibility(this.documentHandle, dstViewerKey, visible);
		if (ret != 0 && ret != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(ret);

		return visible.booleanValue();
	}

	public int getUserPermissions() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer userPermissions = new Integer(0);
		int ret = Na_getUserPermissions(this.documentHandle, userPermissions);
		if (ret != 0)
			throw new PDFException(ret);

		return userPermissions.intValue();
	}

	/**
	 * The native side fills the public fields of a new PDFWrapperData; a not-found status returns
	 * null instead of that object.
	 */
	public PDFWrapperData getWrapperData() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		PDFWrapperData wrapData = new PDFWrapperData();
		int ret = Na_getWrapperData(this.documentHandle, wrapData);
		if (ret != 0 && ret != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(ret);

		return ret == PDFException.ERRCODE_NOTFOUND ? null : wrapData;
	}

	/**
	 * On not found the preset 0 is returned unless the native side wrote the box.
	 */
	public long getWrapperOffset() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Long offset = new Long(0L);
		int ret = Na_getWrapperOffset(this.documentHandle, offset);
		if (ret != 0 && ret != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(ret);

		return offset.longValue();
	}

	/**
	 * Only asks the native side; it neither loads nor caches a form.
	 */
	public boolean hasForm() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		Boolean hasForm = new Boolean(false);
		int ret = Na_hasForm(this.documentHandle, hasForm);
		if (ret != 0)
			throw new PDFException(ret);
		return hasForm.booleanValue();
	}

	/**
	 * Requires the file mode to be exactly 1; any other value, including -1 from a failed mode
	 * lookup, fails with ERRCODE_ERROR.
	 */
	public void importAnnotsFromFDF(final FileHandler fileHandle) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		if (fileHandle == null || fileHandle.getHandle() == 0L)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		if (getFileMode(fileHandle) != 1)
			throw new PDFException(PDFException.ERRCODE_ERROR);

		int ret = Na_importAnnotsFromFDF(this.documentHandle, fileHandle.getHandle());
		if (ret != 0)
			throw new PDFException(ret);
	}

	public void initiateJavaScript() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		int ret = Na_initiateJavaScript(this.documentHandle);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * insertBefore goes to the native call unchecked, while getAction, setAction and removeAction
	 * return early on a negative index.
	 */
	public void insertAction(final int action, final int insertBefore, final PDFAction actionObj)
			throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (actionObj == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		if (action < 0 || action > 5)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		int ret = Na_insertAction(this.documentHandle, action, insertBefore,
				actionObj.getHandle());
		if (ret != 0)
			throw new PDFException(ret);
	}

	public boolean isModified() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Boolean modified = new Boolean(false);
		int ret = Na_isModified(this.documentHandle, modified);
		if (ret != 0)
			throw new PDFException(ret);

		return modified.booleanValue();
	}

	public boolean isWrapper() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		Boolean isWrapper = new Boolean(false);
		int nRet = Na_isWrapper(this.documentHandle, isWrapper);
		if (nRet != 0)
			throw new PDFException(nRet);
		return isWrapper.booleanValue();
	}

	/**
	 * Wraps the native attachment array handle and links it back to this document through
	 * setDocument; each call makes a new wrapper.
	 */
	public PDFAttachments loadAttachments() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Long hEmbedded = new Long(0L);
		int ret = Na_loadAttachments(this.documentHandle, hEmbedded);
		if (ret != 0)
			throw new PDFException(ret);
		PDFAttachments embeddedObjArray = new PDFAttachments(hEmbedded.longValue());
		embeddedObjArray.setDocument(this);
		return embeddedObjArray;
	}

	/**
	 * Returns the cached form if there is one; otherwise loads it natively, and a not-found
	 * status, tested before the general error check, returns null instead of throwing.
	 */
	public PDFForm loadForm() throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (mForm != null)
			return mForm;
		Long hForm = new Long(0L);
		int ret = Na_loadForm(this.documentHandle, hForm);

		if (ret == PDFException.ERRCODE_NOTFOUND)
			return null;
		if (ret != 0)
			throw new PDFException(ret);

		try {
			Class<?> cls = PDFForm.class;
			Method formMethod;
			formMethod = cls.getDeclaredMethod("getForm", PDFDocument.class,
					long.class);
			formMethod.setAccessible(true);

			mForm = (PDFForm) formMethod.invoke(cls, this, hForm.longValue());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mForm;
	}


	/**
	 * Unlike getPage, a negative index is a parameter error here; the label is the native return
	 * value and the status arrives in the errorCode box, preset to -1.
	 */
	public String pageIndexToPageLabel(final int pageIndex) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (pageIndex < 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		Integer errorCode = new Integer(-1);
		String label = Na_pageIndexToPageLabel(this.documentHandle, pageIndex, errorCode);
		if (errorCode.intValue() != 0 && errorCode.intValue() != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(errorCode);

		return label;
	}

	/**
	 * A blank label is refused; on a not-found status the preset -1 is returned unless the native
	 * side wrote the box.
	 */
	public int pageLabelToPageIndex(final boolean autoSearch, final String pageLabel)
			throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		if (pageLabel == null || pageLabel.trim().length() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		Integer pageIndex = new Integer(-1);

		int ret = Na_pageLabelToPageIndex(this.documentHandle, pageLabel,
				autoSearch, pageIndex);
		if (ret != 0 && ret != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(ret);

		return pageIndex.intValue();
	}

	/**
	 * With no cached form this throws ERRCODE_INVALIDHANDLE even on an open document. The native
	 * release comes first; the form's declared clear() and the reset of mForm run only after it
	 * succeeds, so a later createForm or loadForm asks the native side again.
	 */
	public void releaseForm() throws PDFException {
		if (this.documentHandle == 0L || mForm == null)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		int ret = Na_releaseForm(mForm.getHandle());
		if (ret != 0)
			throw new PDFException(ret);

		try {
			Method clearMethod;
			clearMethod = PDFForm.class.getDeclaredMethod("clear");
			clearMethod.setAccessible(true);

			try {
				clearMethod.invoke(mForm);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		// mForm is cleared even if the reflective clear() failed, because those errors are only
		// printed.
		mForm = null;
	}

	/**
	 * Returns false for a negative index without a native call, false on not found and true on
	 * success.
	 */
	public boolean removeAction(final int action, final int index) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		if (action < 0 || action > 5)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		if (index < 0)
			return false;

		int ret = Na_removeAction(this.documentHandle, action, index);
		if (ret != 0 && ret != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(ret);
		return ret == PDFException.ERRCODE_NOTFOUND ? false : true;
	}

	/**
	 * false means the native side reported not found for this trigger; true means status 0.
	 */
	public boolean removeAllActions(final int action) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (action < 0 || action > 5)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		int ret = Na_removeAllActions(this.documentHandle, action);
		if (ret != 0 && ret != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(ret);
		return ret == PDFException.ERRCODE_NOTFOUND ? false : true;
	}

	/**
	 * Points this open document at a new file; the mode comes from getFileMode, so a failed lookup
	 * (-1) passes here, while the static open treats the same failure as mode 2 and throws.
	 */
	public void reopen(final FileHandler fileRead, final byte[] password) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (fileRead == null || fileRead.getHandle() == 0L)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		if (getFileMode(fileRead) == 2)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		int ret = Na_reopen(this.documentHandle, fileRead.getHandle(), password);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Byte-array password variant using the _New native entry; wrapData, flags and the password go
	 * to the native call without checks here.
	 */
	public void saveAsWrapper(final FileHandler fileWrite, final PDFWrapperData wrapData, final int flags, final byte[] tempPassword) throws PDFException {
        if (this.documentHandle == 0L)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        if (fileWrite == null || fileWrite.getHandle() == 0L)
            throw new PDFException(PDFException.ERRCODE_PARAM);

        if ((getFileMode(fileWrite)) == 1)
            throw new PDFException(PDFException.ERRCODE_ERROR);
        int ret = Na_saveAsWrapperFile_New(this.documentHandle, fileWrite.getHandle(), wrapData, flags, tempPassword);
        if (ret != 0)
            throw new PDFException(ret);
    }

	/**
	 * Same checks as saveAsWrapper, differing only in the String password and the native entry
	 * point.
	 */
	public void saveAsWrapperFile(final FileHandler fileWrite, final PDFWrapperData wrapData, final int flags, final String tempPassword)
					throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (fileWrite == null || fileWrite.getHandle() == 0L)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		if (getFileMode(fileWrite) == 1)
			throw new PDFException(PDFException.ERRCODE_ERROR);
		int ret = Na_saveAsWrapperFile(this.documentHandle, fileWrite.getHandle(), wrapData, flags, tempPassword);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Same return rule as removeAction: false for a negative index or not found, true on success;
	 * a null actionObj is a parameter error.
	 */
	public boolean setAction(final int action, final int index, final PDFAction actionObj) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (actionObj == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		if (action < 0 || action > 5)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		if (index < 0)
			return false;
		int ret = Na_setAction(this.documentHandle, action, index,
				actionObj.getHandle());
		if (ret != 0 && ret != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(ret);

		return ret == PDFException.ERRCODE_NOTFOUND ? false : true;
	}

	/**
	 * nAreaTypeBit must be 0–4 here, while getAreaType can return -1 when nothing was written.
	 */
	public void setAreaType(final String dstViewerKey, final int nAreaTypeBit) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		if (dstViewerKey == null || dstViewerKey.trim().length() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		if (nAreaTypeBit < 0 || nAreaTypeBit > 4)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		int ret = Na_setAreaType(this.documentHandle, dstViewerKey, nAreaTypeBit);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * No range check: the mode goes straight to the native call, whose status alone decides
	 * success.
	 */
	public void setNonFullScreenPageMode(final int nonFSPageMode) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		int ret = Na_setNonFullScreenPageMode(this.documentHandle, nonFSPageMode);
		if (ret != 0)
			throw new PDFException(ret);
	}

	public void setPrintCopies(final int copies) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		int ret = Na_setPrintCopies(this.documentHandle, copies);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * A null or empty array is refused before the native call; its length and contents are not
	 * checked here.
	 */
	public void setPrintRanges(final int[] ranges) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (ranges == null || ranges.length == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		int ret = Na_setPrintRanges(this.documentHandle, ranges);
		if (ret != 0)
			throw new PDFException(ret);
	}

	public void setPrintScale(final String scale) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (scale == null || scale.trim().length() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		int ret = Na_setPrintScale(this.documentHandle, scale);
		if (ret != 0)
			throw new PDFException(ret);
	}

	public void setReadingDirection(final int right2Left) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// Only READDIRECT_L2R (0) and READDIRECT_R2L (1) pass; e.g. 2 fails with ERRCODE_PARAM.
		if ((READDIRECT_L2R != right2Left) && (READDIRECT_R2L != right2Left))
			throw new PDFException(PDFException.ERRCODE_PARAM);

		int ret = Na_setReadingDirection(this.documentHandle, right2Left);
		if (ret != 0)
			throw new PDFException(ret);
	}

	public void setUIVisibility(final String dstViewerKey, final boolean visible) throws PDFException {
		if (this.documentHandle == 0L)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		if (dstViewerKey == null || dstViewerKey.trim().length() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		int ret = Na_setUIVisibility(this.documentHandle, dstViewerKey, visible);
		if (ret != 0)
			throw new PDFException(ret);
	}

	/**
	 * Encrypts into fileHandle in a fixed order: argument and flag checks, the params object's own
	 * checkEncryptionParams status, for type 3 a copy of each DRM key/value pair into the native
	 * document, the file mode check, and then the native start that returns a Progress. Each step
	 * throws before the next on a nonzero status, so a failure anywhere stops the chain.
	 */
	@SuppressWarnings("unchecked")
	public Progress startEncryption(final EncryptionParams encryptionParam, final FileHandler fileHandle, final int flags)
					throws PDFException {
		if (0L == this.documentHandle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		// getType() 0 equals ENCRYPTTYPE_NOENCRYPT, so a params object that requests no encryption
		// is refused.
		if (encryptionParam == null || encryptionParam.getType() == 0 || fileHandle == null || 0L == fileHandle.getHandle())
			throw new PDFException(PDFException.ERRCODE_PARAM);
		// Flags must be exactly NOORIGINAL, INCREMENTAL or OBJECTSTREAM; REMOVESECURITY and
		// LINEARIZED, which startSaveToFile accepts, are refused here.
		if (flags != SAVEFLAG_NOORIGINAL && flags != SAVEFLAG_INCREMENTAL && flags != SAVEFLAG_OBJECTSTREAM)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		// Holds the latest status across the steps below; int results are boxed into it.
		Integer nRet = new Integer(0);
		try {
			Class<?> cls = EncryptionParams.class;
			// checkEncryptionParams is a declared method returning an Integer status; any
			// reflection failure, including an exception thrown inside it, becomes ERRCODE_ERROR.
			Method method_checkEncryptionParams = cls.getDeclaredMethod("checkEncryptionParams");
			method_checkEncryptionParams.setAccessible(true);
			nRet = (Integer) method_checkEncryptionParams.invoke(encryptionParam);
			method_checkEncryptionParams.setAccessible(false);
		} catch (Exception e) {
			e.printStackTrace();
			throw new PDFException(PDFException.ERRCODE_ERROR);
		}

		if(nRet.intValue() != 0)
			throw new PDFException(nRet);

		try {
			if (ENCRYPTTYPE_FOXITDRM == encryptionParam.getType()) {
				// drmParamMap is read straight from the declared field of the DRM params class,
				// and the unchecked cast is what the method-level @SuppressWarnings covers; any
				// exception here, such as a params object of another class, ends as ERRCODE_ERROR.
				Field field_drmParamMap = ZalteroDRMEncryptionParams.class.getDeclaredField("drmParamMap");
				field_drmParamMap.setAccessible(true);
				HashMap<String, String> drmParamMap = (HashMap<String, String>) field_drmParamMap.get(encryptionParam);
				// A null map sends no pairs; the loop stops at the first nonzero status, which is
				// thrown below, so later pairs are not sent, and since HashMap order is
				// unspecified, which pairs went before a failure can vary.
				if(null != drmParamMap) {
					Iterator<Map.Entry<String, String>> iterator = drmParamMap.entrySet().iterator();
					while (iterator.hasNext()){
						Map.Entry<String, String> entry = iterator.next();
						String key = entry.getKey();
						String value = entry.getValue();
						nRet = Na_setZalteroDRMEncryptionParamValue(this.documentHandle, key, value);
						if (nRet.intValue() != 0)
							break;
					}
				}
				field_drmParamMap.setAccessible(false);
			}
		} catch(Exception e) {
			e.printStackTrace();
			throw new PDFException(PDFException.ERRCODE_ERROR);
		}

		if(nRet.intValue() != 0)
			throw new PDFException(nRet);

		// The file mode is checked only after the DRM values have already been pushed to the
		// native document.
		if(1 == this.getFileMode(fileHandle))
			throw new PDFException(PDFException.ERRCODE_ERROR);

		Long progress = new Long(0L);
		nRet = Na_startEncryption(this.documentHandle, encryptionParam, fileHandle.getHandle(), flags, progress);

		if(nRet.intValue() != 0)
			throw new PDFException(nRet);
		return new Progress(progress.longValue());
	}

	/**
	 * Saves with exactly one save flag; e.g. 64 passes but 65 (INCREMENTAL | LINEARIZED) is
	 * refused. The file must not be in mode 1, and the returned Progress wraps the native save
	 * job.
	 */
	public Progress startSaveToFile(final FileHandler fileHandle, final int flags) throws PDFException {
        if (this.documentHandle == 0L)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        if (fileHandle == null || fileHandle.getHandle() == 0L)
            throw new PDFException(PDFException.ERRCODE_PARAM);
        if (flags != SAVEFLAG_NOORIGINAL && flags != SAVEFLAG_INCREMENTAL && flags != SAVEFLAG_OBJECTSTREAM
                && flags != SAVEFLAG_REMOVESECURITY && flags != SAVEFLAG_LINEARIZED)
            throw new PDFException(PDFException.ERRCODE_PARAM);

        if (getFileMode(fileHandle) == 1)
            throw new PDFException(PDFException.ERRCODE_ERROR);

        Long progressHandle = new Long(0L);
        int ret = Na_startSaveToFile(this.documentHandle, fileHandle.getHandle(), flags, progressHandle);

        if (ret != 0)
            throw new PDFException(ret);
        return new Progress(progressHandle.longValue());
    }

	/**
	 * Plain holder that Na_getWrapperData fills and the wrapper-save natives receive; its fields
	 * start at 0 and null.
	 */
	public static class PDFWrapperData {
		public int version = 0;
		public String type = null;
		public String appID = null;
		public String uri = null;
		public String description = null;
	}
}

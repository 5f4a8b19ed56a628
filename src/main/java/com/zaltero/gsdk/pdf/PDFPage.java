package com.zaltero.gsdk.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.archive.Archive;
import com.zaltero.gsdk.pdf.action.PDFAction;
import com.zaltero.gsdk.pdf.annots.Annot;
import com.zaltero.gsdk.pdf.form.PDFFormControl;
import com.zaltero.gsdk.pdf.pageobjects.PageObjects;
import com.zaltero.gsdk.pdf.signature.Signature;
import com.zaltero.gsdk.utils.SizeF;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 *
 * PDF document page.
 *
 */
public class PDFPage {
	/**
	 * Page parse flag normal.
	 */
	static public final int PARSEFLAG_NORMAL		= 0;
	/**
	 * Page parse flag text only.
	 */
	static public final int PARSEFLAG_TEXTONLY		= 1;


	/**
	 * Render flag normal.
	 */
	static public final int RENDERFLAG_NORMAL	    = 0;
	/**
	 * Render flag quick draw.
	 */
	static public final int RENDERFLAG_QUICKDRAW    = 1;


	/**
	 * Page rotation of 0 degrees.
	 */
	static public final int ROTATION_0				= 0;
	/**
	 * Page rotation of 90 degrees.
	 */
	static public final int ROTATION_90		        = 1;
	/**
	 * Page rotation of 180 degrees.
	 */
	static public final int ROTATION_180		    = 2;
	/**
	 * Page rotation of 270 degrees.
	 */
	static public final int ROTATION_270		    = 3;


	/**
	 * Page box type MediaBox.
	 */
	static public final int BOX_MEDIABOX			= 0;
	/**
	 * Page box type CropBox.
	 */
	static public final int BOX_CROPBOX			    = 1;
	/**
	 * Page box type TrimBox.
	 */
	static public final int BOX_TRIMBOX			    = 2;
	/**
	 * Page box type ArtBox.
	 */
	static public final int BOX_ARTBOX			    = 3;
	/**
	 * Page box type BleedBox.
	 */
	static public final int BOX_BLEEDBOX		    = 4;


	/**
	 * Flatten flag display.
	 */
	static public final int FLATTENFLAG_DISPLAY		         = 0;
	/**
	 * Flatten flag print.
	 */
	static public final int FLATTENFLAG_PRINT		         = 1;
	/**
	 * Flatten flag no annotations.
	 */
	static public final int FLATTENFLAG_NOANNOT		         = 2;
	/**
	 * Flatten flag no form controls.
	 */
	static public final int FLATTENFLAG_NOFORMCONTROL		 = 4;


	/**
	 * Trigger page when open or close.
	 */
	static public final int TRIGGER_PAGE_PO   = 0;
	/**
	 * Trigger page when command (eg:Set focus etc.)
	 */
	static public final int TRIGGER_PAGE_PC  = 1;
	
	/**
	 * Margin type ContentsBBox.
	 */
	static public final int MARGIN_CONTENTSBBOX   = 0;
	/**
	 * Margin type Detection.
	 */
	static public final int MARGIN_DETECTION   = 1;
	
    public boolean isNewCreated						= false;
    
	private long 	    mPageHandle					= 0;
	private int		    mPageindex					= 0;
	private PageObjects pageObjects                 = null;
	private PDFDocument mDocument 					= null;
	/**
	 * Cache from native annotation handle to its Java Annot wrapper, guarded by its own monitor.
	 */
	private HashMap<Long, Object>  mAnnots        = null;
	/**
	 * true only between a successful loadAnnots and unloadAnnots or empty(). Guarded by
	 * mAnnotLock.
	 */
	private Boolean     isLoaded = new Boolean(false);
	/**
	 * Lock for annotation operations.
	 */
	private final Object mAnnotLock = new Object();

	/**
	 *  Constructor.
	 * @param document  [in] The parent document,can not be null.
	 * @param handle  [in] The page handle.
	 * @param index  [in] The index.
	 */
	public PDFPage(PDFDocument document, long handle, int index) {
		// The handle may be 0. Every method that needs it throws 9999 until setHandle supplies a
		// non-zero one.
		mDocument = document;
		mPageHandle = handle;
		mPageindex	= index;
		mAnnots     = new HashMap<Long, Object>();
	}

	/**
	 * Returns the single cached Annot for a native handle, so repeated lookups of the same
	 * annotation give back the same Java object. A zero handle yields null and is never cached.
	 * The handle must be non-null, because comparing it with 0 unboxes it.
	 */
	private Annot createAnnot(Long handle) {
		synchronized (mAnnots) {
            if (handle == 0) {
                return null;
            }
            Annot annot = (Annot)mAnnots.get(handle);
            if (annot != null) {
                return annot;
            }

            try {
                // Annot is built through its non-public static create(long) factory. Any
                // reflection failure is only printed, so the caller receives null rather than an
                // exception.
                Method createMethod = Annot.class.getDeclaredMethod("create", long.class);
                createMethod.setAccessible(true);
                try {
                    annot = (Annot)createMethod.invoke(null, handle);
                }catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }catch (IllegalAccessException e) {
                    e.printStackTrace();
                }catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                createMethod.setAccessible(false);
            }catch (SecurityException e) {
                e.printStackTrace();
            }catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            // The entry is stored even when reflection failed and annot is null. A later lookup of
            // that handle then reads null from the map and tries the creation again instead of
            // reusing the failed result.
            mAnnots.put(handle, annot);
            return annot;
		}
	}

    /**
     * Builds PageObjects through its non-public (PDFPage, long) constructor. Reflection exceptions
     * propagate to the caller.
     */
    private PageObjects createPageObjects(PDFPage page, long handle)throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class<?>[] classType = new Class<?>[]{
                PDFPage.class, long.class
        };
        Constructor<?> constr;
        constr = PageObjects.class.getDeclaredConstructor(classType);
        constr.setAccessible(true);
        PageObjects pageObjects = (PageObjects) constr.newInstance(page, handle);
        constr.setAccessible(false);

        return pageObjects;
    }

    private void setPageObjects(PageObjects pageObjects) {
	    this.pageObjects = pageObjects;
    }

	/**
	 * Add an PDF annotation to this page.
	 * @param rect  [in] The postion of the annot in this page.
	 * @param subject   [in] The name of the annot.
	 * @param Private   [in] The private info about the annot,such as subtype.
	 * @param flag      [in] The initial state of the new annot.
	 * @param handle    [out] Receives the handle of the annot.
	 * @return 0 means success.
	 */
	public native int Na_addAnnot(long pagehandle, RectF rect, String subject, String Private, int flag, Long handle);
	/**
	 * Flatten page.
	 * @param flag   [in] The mode to flatten page.
	 * @return 0 means success.
	 */
	public native int Na_flatten(long handle, int flag);
	/**
	 * Calculate contents-box.
	 * @param ptype   [in] The type of margin, value can be MARGIN_DETECTION.
	 * @param rect   [out] The pointer to the buffer where calculated contents-box object is written.
	 * @return 0 means success.
	 */
	public native int Na_calcContentBBox(long pagehandle, int ptype, RectF rect);

	/**
	 * Native bindings. Each returns an int status where 0 is success. The boxed Long, Integer and
	 * Boolean arguments are out parameters: callers pass a new box and read it back after the
	 * call.
	 */
	public native int Na_setIndex(long pagehandle, int index);
	public native int Na_isParsed(long pagehandle, Boolean parsed);
	public native int Na_getRotation(long pagehandle, Integer rotation);
	public native int Na_startParse(long pagehandle, int parseFlag, Long progresshandle);
	public native int Na_continueParse(long pagehandle, int pause);
	public native int Na_closeParseProgess(long pagehandle, long progresshandle);
	public native int Na_setRotation(long pagehandle, int rotation);
	public native int Na_loadAnnots(long pagehandle);
	public native int Na_unloadAnnots(long pagehandle);
	public native int Na_getAnnot(long pagehandle, String annotSubType, int index, Long handle);
	public native int Na_getAnnotAtDevicePos(long pagehandle, String annotSubType, Matrix mat, int deviceX, int deviceY, float tolerance, Long handle);
	public native int Na_getAnnotAtPos(long pagehandle, String annotSubType, float deviceX, float deviceY, float tolerance, Long handle);
	public native long[] Na_getAllAnnotsByTabOrder(long pagehandle, String annotSubType, Integer errorcode);
	public native int Na_transformPageToDevice(RectF pagerect, Rect devicerect, int rotation, Matrix matrix);
	public native int Na_transformDeviceToPage(Rect devicerect, RectF pagerect, int rotation, Matrix matrix);
	public native int Na_startRenderPageAnnots(long pagehandle, long rendercontext, long renderer, Long handle);
	public native int Na_startRenderPageSignatures(long pagehandle, long rendercontext, long renderer, Long handle);
	public native int Na_startRenderPageFormControls(long pagehandle, long rendercontext, long renderer, Long handle);
	public native int Na_startRenderAnnots(long pagehandle, long rendercontext, long renderer, Annot[] annots, int annotCount, Long handle, Long renderhandle);
	public native int Na_startRenderFormControls(long rendercontext, long renderer, long[] formcontrols, Long handle, Long renderhandle);
	public native int Na_countAnnots(long pagehandle, String annotSubType, Integer allAnnotCounts);
	public native int Na_serializeAnnot(long pagehandle, long tarhandle, long annothandle);
	public native int Na_deserializeAnnot(long pagehandle, long tarhandle, Long annothandle);
	public native int Na_addSignature(long pagehandle, RectF rect, Long sighandle);
    public native int Na_render(long pagehandle, Rect deviceRect, Matrix matrix, Bitmap bitmap, int renderFlag);
	public native int Na_Render_StartPage(long pagehandle, long rendercontext, long renderer, int renderFlag, Long Progess);
	public native int Na_removeAnnot(long pagehandle, long annotHandle);
	public native int Na_getSize(long pagehandle, SizeF page);
	public native int Na_setSize(long pagehandle, float width, float height);
	public native int Na_getBox(long pagehandle, int index, RectF box);
	public native int Na_setBox(long pagehandle, int index, RectF box);
	public native int Na_getDisplayMatrix(long pagehandle, int left, int top, int right, int bottom, int rotate, Matrix matrix);
    public native int Na_insertAction(long pagehandle, int triggerType, int insertIndex, long actionHandle);
    public native int Na_setAction(long pagehandle, int triggerType, int actionIndex, long actionHandle);
    public native int Na_getAction(long pagehandle, int triggerType, int AtionIndex, Long actionhandle);
    public native int Na_removeAction(long pagehandle, int triggerType, int actionIndex);
    public native int Na_removeAllActions(long pagehandle, int triggerType);
    public native int Na_countActions(long pagehandle, int triggerType, Integer count);
    public native int Na_getPageObjects(long pagehandle, Long pageObjectHandle);
    public native int Na_countWatermarks(long pagehandle, Integer count);
    public native int Na_removeWatermark(long pagehandle, int nIndex);
    public native int Na_removeWatermarks(long pagehandle);
    public native int Na_doJavaScriptAction(long pagehandle, int triggerType);

    /**
     *  Marks the annotations as unloaded and clears the cached annotations and page objects.
     */
	public void empty() {
		// Lock order is mAnnotLock and then mAnnots, the same order used by removeAnnot and by
		// createAnnot calls made under mAnnotLock. Keeping this order avoids the two locks being
		// taken in opposite orders.
		synchronized (mAnnotLock) {
			// Only the Java-side flag is cleared; Na_unloadAnnots is not called here. Annotation
			// methods will then throw -18 until loadAnnots runs again.
			isLoaded = Boolean.FALSE;
			synchronized (mAnnots) {
				if (mAnnots != null && !mAnnots.isEmpty()) {
					mAnnots.clear();
				}
			}
		}
		// Dropping the cached list makes the next getPageObjects fetch a new handle from the
		// native side.
		if (pageObjects != null) {
			pageObjects = null;
		}
	}

	/**
	 *  Get current handle of page.
	 * @return Current handle of page is returned.
	 */
	public long getHandle() {
		return mPageHandle;
	}

	/**
	 *  Set current handle of page.
	 * @param handle  [in] New page handle.
	 */
	public void setHandle(long handle) {
		// The cached Annot entries and page objects are kept; empty() is what drops them.
		mPageHandle = handle;
	}

	/**
	 *  Get index of page.
	 * @return Index of page is returned.
	 */
	public int getIndex() {
		return mPageindex;
	}

	/**
	 *  Get the PDF document which the PDF page belongs to.
	 * @return PDFDocument instance is returned.
	 */
	public PDFDocument getDocument() {
		return mDocument;
	}

    /**
     *  Add or insert an PDF annotation to this page.
     * @param rect  [in] The postion of the annot in this page.
     * @param subject   [in] The name of the annot.
     * @param privateData   [in] The private info about the annot,such as subtype.
     * @param flag      [in] The initial state of the new annot.
     * @return Added PDF annotation is returned.
     * @exception PDFException if any parameter is invalid, the annotations are not loaded or others error.
     */
	public Annot addAnnot(RectF rect, String subject,String privateData, int flag) throws PDFException {
		// Every annotation operation holds the mAnnotLock monitor and requires loadAnnots to have
		// succeeded first, otherwise it throws -18.
		synchronized (mAnnotLock) {
			if (mPageHandle == 0) {
				throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
			}

			if (!isLoaded) {
				throw new PDFException(PDFException.ERRCODE_UNKNOWNSTATE);
			}

			// A subject that is empty after trimming is rejected. privateData may be null and is
			// passed through unchanged.
			if (subject == null || subject.trim().length() == 0 || rect == null) {
				throw new PDFException(PDFException.ERRCODE_PARAM);
			}

			// A fresh box from new Long(0), not Long.valueOf(0), because the native call writes
			// the result into this object. A shared cached instance would carry the written value
			// into every other user of that box.
			Long handle = new Long(0);
			int errorCode = Na_addAnnot(mPageHandle, rect, subject,privateData,flag, handle);

			if (errorCode != 0) {
				throw new PDFException(errorCode);
			}

			// Goes through the cache, so the returned object is the same one later lookups of this
			// handle return.
			return createAnnot(handle);
		}
	}
	
	/**
     * Add signature field to current page via specified form filler module.
     * @param rect          [in] The position of the signature field in current page.
     * @return The added signature field, NULL indicates added failed.
     * @exception PDFException if any parameter is invalid or others error.
     */
    public Signature addSignature(RectF rect)throws PDFException {
        // Unlike addAnnot, this does not take the mAnnotLock lock and does not require loadAnnots.
        if (0 == this.mPageHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        
        if (null == rect) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }
        
        Long sigHandle = new Long(0);
        int errCode = this.Na_addSignature(this.mPageHandle, rect,sigHandle);
        if (0 != errCode) {
            throw new PDFException(errCode);
        }else if (0 == sigHandle) {
            throw new PDFException(PDFException.ERRCODE_ERROR);
        }
        
        // Signature is built through its non-public (PDFDocument, long) constructor. If reflection
        // fails, null is returned even though the native field has already been added to the page.
        Class<?>[] type = {
            PDFDocument.class, long.class
        };
        
        try {
            Constructor<?> constr = Signature.class.getDeclaredConstructor(type);
            if (null != constr) {
                constr.setAccessible(true);
                Object[] obj = new Object[]{
                    this.mDocument,sigHandle
                };
                
                try {
                    Signature sig = (Signature)constr.newInstance(obj);
                    constr.setAccessible(false);
                    return sig;
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


	/**
	 *  Calculate contents-box of this page.
	 * @param margin_type   [in] The type of margin, value can be MARGIN_DETECTION.
	 * @return Contents-box RectF is returned.
	 * @exception PDFException if any parameter is invalid or other error.
	 */
	public RectF calcContentBBox(int margin_type) throws PDFException {
		if (mPageHandle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		// Only MARGIN_CONTENTSBBOX (0) and MARGIN_DETECTION (1) pass.
		if (margin_type < MARGIN_CONTENTSBBOX || margin_type > MARGIN_DETECTION) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		RectF rect = new RectF();
		int errorCode = Na_calcContentBBox(mPageHandle, margin_type, rect);

		if (errorCode != 0) {
			throw new PDFException(errorCode);
		}

		return rect;
	}

    /**
     * Get the number of actions associated with this page.
     * @param triggerType   [in] Trigger page type. Please refer to "TRIGGER_PAGE_PO" defined above.
     * @return Number of actions that located in this page.
     * @exception
     *   PDFException.e_ErrInvalidHandle		Invalid handle, the handle is a null handle.
     *   PDFException.e_ErrParam			Invalid arguments.
     */
    public int countActions(int triggerType)throws PDFException {
        if (this.mPageHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        
        if (triggerType != TRIGGER_PAGE_PO && triggerType != TRIGGER_PAGE_PC) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }
        
        Integer actionCount = new Integer(0);
        int errCode = this.Na_countActions(this.mPageHandle, triggerType, actionCount);
        if (0 != errCode) {
            throw new PDFException(errCode);
        }
        
        return actionCount;
    }

	/**
	 * Get number of annotations belong to this page with given type.
     * @param annotSubType 	 [in] Subtype of annotation.
     * @return Number of annotations.
     * @exception
     *   PDFException.e_ErrOutOfMemory	   Memory not enough.
     *   PDFException.e_ErrParam		   Invalid arguments.
     *   PDFException.e_ErrInvalidHandle   Invalid handle, the handle is a null handle.
	 */
	public int countAnnots(String annotSubType) throws PDFException {
		synchronized (mAnnotLock) {
			if (mPageHandle == 0) {
				throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
			}
			if (!isLoaded) {
				throw new PDFException(PDFException.ERRCODE_UNKNOWNSTATE);
			}

			Integer count = new Integer(0);
			int errorCode = Na_countAnnots(mPageHandle, annotSubType, count);

			if (errorCode != 0) {
				throw new PDFException(errorCode);
			}
			return count.intValue();
		}
	}
	
	/**
     *
     *  Get the number of watermarks included in this pdf page.
     * @return Watermarkers which included in this page will return.
     * @exception PDFException if this page handle is invalid
     */
    public int countWatermarks() throws PDFException{
        if (0 == this.mPageHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        Integer wmCount = new Integer(0);
        int errCode = this.Na_countWatermarks(this.mPageHandle, wmCount);
        
        if (0 != errCode) {
            throw new PDFException(errCode);
        }
        return wmCount.intValue();
    }

	/**
	 * deserialize a archive to a PDF annotation
     * @param ar   [in] the source archive buffer.
     * @return An added annotation corresponding to the input archive buffer will be return.
     * @exception
     *   PDFException.e_ErrInvalidHandle	        Invalid handle, the handle is a null handle.
     *   PDFException.e_ErrParam			        Invalid arguments.
     *   PDFException.e_ErrUnsupport			    Unsupported security schemes.
	 */
	public Annot deserializeAnnot(Archive ar) throws PDFException {
		synchronized (mAnnotLock) {
			if (mPageHandle == 0) {
				throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
			}
			if (!isLoaded) {
				throw new PDFException(PDFException.ERRCODE_UNKNOWNSTATE);
			}

			if (ar == null || ar.getHandle() == 0) {
				throw new PDFException(PDFException.ERRCODE_PARAM);
			}

			Long handle = new Long(0);
			int errorCode = Na_deserializeAnnot(mPageHandle, ar.getHandle(), handle);

			if (errorCode != 0) {
				throw new PDFException(errorCode);
			}

			return createAnnot(handle);
		}
	}

	/**
     * Execute page javascript embedded in the pdf page, this method is used to perform open or close pdf page triggered javascript.
     * @param triggerType  [in] Trigger page type. Please refer to "TRIGGER_PAGE_PO" defined above.
     * @return <b>true</b> means the trigger action has been executed, <b>false</b> means failed.
	 * @exception
	 *   PDFException.e_ErrInvalidHandle Invalid handle, the handle is a null handle.
	 *   PDFException.e_ErrParam         Invalid arguments.
	 */
	public boolean doJavaScriptAction(int triggerType)throws PDFException {
		if(this.mPageHandle == 0) {
		    throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		if(triggerType != 1 && triggerType != 0) {
		    throw new PDFException(PDFException.ERRCODE_PARAM);

		}
		int errorCode = this.Na_doJavaScriptAction(this.mPageHandle, triggerType);
		// -14 is not thrown; it is reported as a false result. The literals 0 and 1 checked above
		// are TRIGGER_PAGE_PO and TRIGGER_PAGE_PC.
		if(0 != errorCode && PDFException.ERRCODE_NOTFOUND != errorCode){
			throw new PDFException(errorCode);
        }
		return PDFException.ERRCODE_NOTFOUND == errorCode ? false : true;
	}

	/**
	 * Flatten annotations and forms of PDF and merge them into PDF content.
	 * @param flag  [in] The mode to flatten page.
	 * @exception
	 *   PDFException.e_ErrOutOfMemory		Memory not enough.
	 *   PDFException.e_ErrParam			Invalid arguments.
	 *   PDFException.e_ErrInvalidHandle    Invalid handle, the handle is a null handle.
	 */
	public void flatten(int flag) throws PDFException {
		if (0 == this.mPageHandle) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		// 0..7 covers FLATTENFLAG_DISPLAY (0) and any OR of PRINT (1), NOANNOT (2) and
		// NOFORMCONTROL (4). For example, PRINT|NOANNOT = 3 and all three = 7. The annotation
		// cache is not touched here.
		if (flag < 0 || flag > 7) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		int errorCode = Na_flatten(mPageHandle, flag);
		if (errorCode != 0) {
			throw new PDFException(errorCode);
		}
	}

	/**
	 * Get the specified action associated with this page.
     * @param triggerType   [in] Trigger page type. Please refer to "TRIGGER_PAGE_PO" defined above.
     * @param actionIndex        [in] Zero-based index for the required action.
     * @return Action will return.
     * @exception
     *   PDFException.e_ErrInvalidHandle		Invalid handle, the handle is a null handle.
     *   PDFException.e_ErrParam			    Invalid arguments.
	 */
	public PDFAction getAction(int triggerType, int actionIndex) throws PDFException {
	    if (this.mPageHandle == 0) {
	        throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
	    }
	    
	    if (triggerType != TRIGGER_PAGE_PO && triggerType != TRIGGER_PAGE_PC) {
	        throw new PDFException(PDFException.ERRCODE_PARAM);
	    }
	    
	    // A negative index returns null without reaching the native side.
	    if (actionIndex < 0) {
	        return null;
	    }
	    
	    Long actionHandle = new Long(0);
	    int errCode = this.Na_getAction(this.mPageHandle, triggerType, actionIndex, actionHandle);
	    if (0 != errCode && PDFException.ERRCODE_NOTFOUND != errCode) {
	        throw new PDFException(errCode);
	    }else if (PDFException.ERRCODE_NOTFOUND == errCode) {
	        return null;
	    }
	    
	    PDFAction action = null;
	    try {
	        // PDFAction is obtained through its non-public static getAction(long). Reflection
	        // failures are printed and leave action null.
	        Method method = PDFAction.class.getDeclaredMethod("getAction", long.class);
	        method.setAccessible(true);
	        try {
                action = (PDFAction)method.invoke(null, actionHandle);
            }catch (IllegalArgumentException e) {
                e.printStackTrace();
            }catch (IllegalAccessException e) {
                e.printStackTrace();
            }catch (InvocationTargetException e) {
                e.printStackTrace();
            }
	        method.setAccessible(false);
	    }catch (SecurityException e) {
	        e.printStackTrace();
	    }catch (NoSuchMethodException e) {
	        e.printStackTrace();
	    }
	    
	    return action;
	}

	/**
     * Get all annotations belong to this page with given type.
     * @param annotSubType   [in] Subtype of annotation.
     * @return Get all annotations of this page, the annotation object included the returned array is sorted by tab order.
     * @exception <br>
     *   PDFException.e_ErrOutOfMemory		      Memory not enough.
	 *   PDFException.e_ErrParam		          Invalid parameters.
	 *   PDFException.e_ErrInvalidHandle    Invalid page handle.
	 */
	public Annot[] getAllAnnotsByTabOrder(String annotSubType) throws PDFException {
		synchronized (mAnnotLock) {
			if (mPageHandle == 0) {
				throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
			}
			if (!isLoaded) {
				throw new PDFException(PDFException.ERRCODE_UNKNOWNSTATE);
			}

			Integer errorCode = new Integer(0);
			long[] nativeLongArray = Na_getAllAnnotsByTabOrder(mPageHandle, annotSubType, errorCode);

			// errorCode is the out box filled by the native call, so it is checked after the call
			// rather than the returned array. -14 gives null, not an empty array.
			if (errorCode != 0 && errorCode != PDFException.ERRCODE_NOTFOUND) {
				throw new PDFException(errorCode);
			} else if (errorCode == PDFException.ERRCODE_NOTFOUND) {
				return null;
			}

			// A null array with a success status also yields null.
			if (nativeLongArray == null) {
				return null;
			}

			int size = nativeLongArray.length;
			Annot[] array = new Annot[size];
			for (int i = 0; i < size; i++) {
				// Each handle goes through the cache, so the elements are the same objects
				// getAnnot returns. A zero handle in the array becomes a null element.
				array[i] = createAnnot(nativeLongArray[i]);
			}

			return array;
		}
	}
    

	/**
	 * Get the annotation belong to this page with given type and index.
     * @param annotSubType 	 [in] Subtype of annotation.
     * @param index	         [in] Index of annotation.
     * @return Annotation of this page will return.
     * @exception
     * PDFException.e_ErrInvalidHandle  Invalid handle, the handle is a null handle.
     * PDFException.e_ErrParam		   Invalid arguments.
     * PDFException.e_ErrOutOfMemory	  Memory not enough.
	 */
	public Annot getAnnot(String annotSubType, int index) throws PDFException {
		synchronized (mAnnotLock) {
			if (mPageHandle == 0) {
				throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
			}
			if (!isLoaded) {
				throw new PDFException(PDFException.ERRCODE_UNKNOWNSTATE);
			}

			// A negative index returns null without a native call. annotSubType is passed
			// unchecked and may be null.
			if (index < 0) {
				return null;
			}

			Long handle = new Long(0);
			int errorCode = Na_getAnnot(mPageHandle, annotSubType, index, handle);

			if (errorCode != 0 && errorCode != PDFException.ERRCODE_NOTFOUND) {
				throw new PDFException(errorCode);
			} else if (errorCode == PDFException.ERRCODE_NOTFOUND) {
				return null;
			}

			return createAnnot(handle);
		}
	}

	/**
	 *
	 * Get annotation at given point in screen device.
	 * @param annotSubType      [in] Subtype of annotation.
	 * @param mat			    [in] The matrix for transforming between device coordinate system and PDF page coordinate system.
	 * @param point		        [in] Device coordinate to test annotation.
	 * @param tolerance         [in] Tolerance value, typically, this parameter should larger than zero, if annotation is far from the given point less than tolerance, the annotation will also be considered as at the point; but this parameter must not larger than 30.
	 * @return The annotation which rect is at the given point will return. If this is NULL, that means the annotation is not found.
	 * @exception
	 *   PDFException.e_ErrParam            Invalid parameters.
	 *   PDFException.e_ErrInvalidHandle	Invalid page handle.
	 *   PDFException.e_ErrUnknown          An unknown error.
	 */
	public Annot getAnnotAtDevicePos(String annotSubType, Matrix mat,
			Point point, float tolerance) throws PDFException {
		synchronized (mAnnotLock) {
			if (mPageHandle == 0) {
				throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
			}
			if (!isLoaded) {
				throw new PDFException(PDFException.ERRCODE_UNKNOWNSTATE);
			}

			// The tolerance must lie in 0..30 inclusive. The device point is passed as integer
			// pixels together with the matrix.
			if (mat == null || point == null || tolerance < 0
					|| tolerance > 30) {
				throw new PDFException(PDFException.ERRCODE_PARAM);
			}

			Long handle = new Long(0);
			int errorCode = Na_getAnnotAtDevicePos(mPageHandle, annotSubType,
					mat, point.x, point.y, tolerance, handle);

			if (errorCode != 0 && errorCode != PDFException.ERRCODE_NOTFOUND) {
				throw new PDFException(errorCode);
			} else if (errorCode == PDFException.ERRCODE_NOTFOUND) {
				return null;
			}

			return createAnnot(handle);
		}
	}

	/**
	 *
	 * Get annotation at given point in page coordinate system.
	 * @param annotSubType      [in] Subtype of annotation.
	 * @param pt		        [in] page coordinate to test annotation.
	 * @param tolerance         [in] Tolerance value, typically, this parameter should larger than zero, if annotation is far from the given point less than tolerance, the annotation will also be considered as at the point; but this parameter must not larger than 30.
	 * @return The annotation which rect is at the given point will return. If this is NULL, that means the annotation is not found.
	 * @exception
	 *   PDFException.e_ErrParam            Invalid parameters.
	 *   PDFException.e_ErrInvalidHandle		Invalid page handle.
	 *   PDFException.e_ErrUnknown          An unknown error.
	 */
	public Annot getAnnotAtPos(String annotSubType, PointF pt, float tolerance) throws PDFException {
		synchronized (mAnnotLock) {
			if (mPageHandle == 0) {
				throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
			}
			if (!isLoaded) {
				throw new PDFException(PDFException.ERRCODE_UNKNOWNSTATE);
			}

			// Same 0..30 tolerance rule as getAnnotAtDevicePos, but the point is already in page
			// coordinates.
			if (pt == null || tolerance < 0 || tolerance > 30) {
				throw new PDFException(PDFException.ERRCODE_PARAM);
			}

			Long handle = new Long(0);
			int errorCode = Na_getAnnotAtPos(mPageHandle, annotSubType, pt.x, pt.y, tolerance, handle);

			if (errorCode != 0 && errorCode != PDFException.ERRCODE_NOTFOUND) {
				throw new PDFException(errorCode);
			} else if (errorCode == PDFException.ERRCODE_NOTFOUND) {
				return null;
			}

			return createAnnot(handle);
		}
	}

	/**
	 *
	 * Get box info of this page.
	 * @param type  [in] The type of page box,please refer to "BOX_XXX" defined above.
	 * @return The box of this page will be return.
	 * @exception
	 *   PDFException.e_ErrOutOfMemory   Memory not enough.
	 *   PDFException.e_ErrParam		   Invalid arguments.
	 *   PDFException.e_ErrInvalidHandle    Invalid page handle.
	 */
	public RectF getBox(int type) throws PDFException {
	    if (this.mPageHandle == 0) {
	        throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
	    }
	    
	    if (type < BOX_MEDIABOX || type > BOX_BLEEDBOX) {
	        throw new PDFException(PDFException.ERRCODE_PARAM);
	    }
	    
	    RectF rect = new RectF();
	    int errCode = this.Na_getBox(this.mPageHandle, type, rect);
	    
	    // -14 is tolerated here. The rectangle is then returned as the native side left it,
	    // starting from new RectF() with every field 0.
	    if (0 != errCode && PDFException.ERRCODE_NOTFOUND != errCode) {
	        throw new PDFException(errCode);
	    }
	    return rect;
	}

	/**
	 * Get transform matrix between coordinate system of page and coordinate system of device.
	 * @param page_left     [in] The left coordinate of the calculating rectangle in device coordinate system.
	 * @param page_top		[in] The top coordinate of the calculating rectangle in device coordinate system.
	 * @param page_right	[in] The right coordinate of the calculating rectangle in device coordinate system.
	 * @param page_bottom   [in] The bottom coordinate of the calculating rectangle in device coordinate system.
	 * @param rotate        [in] The clockwise rotation of page, the values can be one of : 0(0 degree), 1(90 degree), 2(180 degree), 3(270 degree).
	 * @return The transform matrix is returned.
	 * @exception
	 * PDFException.e_ErrInvalidHandle   Invalid page handle.
     * PDFException.e_ErrParam		   Invalid arguments.
	 */
	public Matrix  getDisplayMatrix( int page_left, int page_top, int page_right,
		   int page_bottom, int rotate) throws PDFException {
	    
	    if (this.mPageHandle == 0) {
	        throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
	    }
	    
	    // rotate uses the ROTATION_ codes 0..3, not degrees. The rectangle edges are not checked
	    // against each other.
	    if (rotate < 0|| rotate > 3) {
	        throw new PDFException(PDFException.ERRCODE_PARAM);
	    }
	    
	    Matrix matrix = new Matrix();
	    int errCode = Na_getDisplayMatrix(mPageHandle, page_left, page_top, page_right, page_bottom, rotate, matrix);
	    if (0 != errCode) {
	        throw new PDFException(errCode);
	    }
	    
	    return  matrix;
	}


	/**
	 *
	 * Get page rotation.
	 * @return Rotation value of page will be return.
	 * @exception
	 *   PDFException.e_ErrParam            Invalid parameters.
	 *   PDFException.e_ErrInvalidHandle Invalid page handle.
	 */
	public int getRotation() throws PDFException {
		if (mPageHandle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		// Starts at -1 so that a value never written by the native side cannot be mistaken for
		// ROTATION_0.
		Integer rotation = new Integer(-1);
		int errorCode = Na_getRotation(mPageHandle, rotation);

		if (errorCode != 0) {
			throw new PDFException(errorCode);
		}

		return rotation;
	}

	/**
	 *
	 * Get size of this page.
	 * @return SizeF.
	 * @exception
	 *   PDFException.e_ErrInvalidHandle   Invalid page handle, the handle is a null value.
     *   PDFException.e_ErrUnknown         Unknown error.
	 */
	public SizeF getSize() throws PDFException {
	    if (this.mPageHandle == 0) {
	        throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
	    }
	    
	    SizeF size = new SizeF();
	    int errCode = this.Na_getSize(this.mPageHandle, size);
	    if (0 != errCode) {
	        throw new PDFException(errCode);
	    }
	    return size;
	}

	/**
     * Insert specified action to this page.
     * @param triggerType   [in] Trigger page type. Please refer to "TRIGGER_PAGE_PO" defined above.
     * @param insertIndex   [in] Zero-based insertion index.
     * @param action        [in] Action to be inserted into this page.
     * @exception
     *   PDFException.e_ErrInvalidHandle		Invalid handle, the handle is a null handle.
     *   PDFException.e_ErrParam			    Invalid arguments.
	 */
	public void insertAction(int triggerType, int insertIndex, PDFAction action)
			throws PDFException {
		if (this.mPageHandle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		// The action must carry a non-zero handle. insertIndex is not range-checked here and is
		// passed straight to the native side.
		if ((triggerType != TRIGGER_PAGE_PO && triggerType != TRIGGER_PAGE_PC)
				|| action == null || action.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		int errCode = this.Na_insertAction(this.mPageHandle, triggerType, insertIndex, action.getHandle());
		
		if (0 != errCode) {
		    throw new PDFException(errCode);
		}
	}

	/**
	 * Check whether the page is parsed.
	 * @return true if the page is parsed; otherwise returns false
	 */
	public boolean isParsed() throws PDFException {
		if (mPageHandle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		Boolean isParsed = new Boolean(false);
		int errorCode = Na_isParsed(mPageHandle, isParsed);

		if (errorCode != 0) {
			throw new PDFException(errorCode);
		}

		return isParsed.booleanValue();
	}

	/**
	 * Load all annotations to page.
	 */
	public void loadAnnots() throws PDFException {
		synchronized (mAnnotLock) {
			if (mPageHandle == 0) {
				throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
			}

			// Repeated calls are no-ops once loaded. The flag is set only after the native load
			// succeeds, so a failed load leaves annotation methods throwing -18.
			if (isLoaded) {
				return;
			}

			int errorCode = Na_loadAnnots(mPageHandle);
			if (errorCode != 0) {
				throw new PDFException(errorCode);
			}
			isLoaded = new Boolean(true);
		}
	}

	/**
	 * Remove specified action from this page.
     * @param triggerType   [in] Trigger page type. Please refer to "TRIGGER_PAGE_PO" defined above.
     * @param actionIndex   [in] Index of the required action.
     * @return <b>true</b> means the action have been removed, <b>false</b> means no action removed.
	 * @exception
	 *   PDFException.e_ErrInvalidHandle		Invalid handle, the handle is a null handle.
	 *   PDFException.e_ErrParam			    Invalid arguments.
	 */   
	public boolean removeAction(int triggerType, int actionIndex)
			throws PDFException {
		if (this.mPageHandle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		if (triggerType != TRIGGER_PAGE_PO && triggerType != TRIGGER_PAGE_PC) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		// A negative index returns false without a native call.
		if (actionIndex < 0) {
			return false;
		}

		int errCode = this.Na_removeAction(this.mPageHandle, triggerType, actionIndex);

		if (0 != errCode && PDFException.ERRCODE_NOTFOUND != errCode) {
			throw new PDFException(errCode);
		}

		// 0 means removed. -14 means nothing was removed and is reported as false rather than
		// thrown.
		return 0 == errCode ? true : false;
	}

	/**
	 * Remove All Actions from this page.
	 * @param triggerType  [in] Trigger page type. Please refer to "TRIGGER_PAGE_PO" defined above.
	 * @return <b>true</b> means the action have been removed, <b>false</b> means no action removed.
	 * @exception
	 *   PDFException.e_ErrInvalidHandle		Invalid handle, the handle is a null handle.
	 *   PDFException.e_ErrParam			    Invalid arguments.
	 */   
	public boolean removeAllActions(int triggerType) throws PDFException {
		if (this.mPageHandle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		if (triggerType != TRIGGER_PAGE_PO && triggerType != TRIGGER_PAGE_PC) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		int errCode = this.Na_removeAllActions(this.mPageHandle, triggerType);

		if (0 != errCode && PDFException.ERRCODE_NOTFOUND != errCode) {
			throw new PDFException(errCode);
		}

		// Same status mapping as removeAction: 0 gives true, -14 gives false.
		return 0 == errCode ? true : false;
	}

	/**
	 * Remove annotation from this page.
	 * @param annot    [in] The annot will be removed.
	 */
	public void removeAnnot(Annot annot) throws PDFException {
		synchronized (mAnnotLock) {
			if (mPageHandle == 0) {
				throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
			}

			if (!isLoaded) {
				throw new PDFException(PDFException.ERRCODE_UNKNOWNSTATE);
			}

			if (annot == null || annot.getHandle() == 0) {
				throw new PDFException(PDFException.ERRCODE_PARAM);
			}

			int errorCode = Na_removeAnnot(mPageHandle, annot.getHandle());

			if (errorCode != 0) {
				throw new PDFException(errorCode);
			}

			// The cache entry is dropped only after the native removal succeeds. On failure the
			// cached Annot stays and the exception propagates.
			synchronized (mAnnots) {
				mAnnots.remove(annot.getHandle());
			}
		}
	}
	
	/**
     * Removes a watermark contained in this pdf page at index position.
     * @param nIndex   [in] The index of the watermark.
     * @return <b>true</b> means the watermark been removed, <b>false</b> means watermark removing failed.
     * @exception
     *   PDFException.e_ErrInvalidHandle     Invalid PDF page handle.
     *   PDFException.e_ErrInvalidArguments	 Invalid argument.
     */
    public boolean removeWatermark(int nIndex) throws PDFException {
    	    if (0 == this.mPageHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

    	    // A negative index returns false without a native call.
    	    if (nIndex < 0) {
    	        return false;
    	    }

        int errCode = this.Na_removeWatermark(this.mPageHandle, nIndex);
        
        // -14 is checked before the general error test so it becomes false instead of an
        // exception.
        if (PDFException.ERRCODE_NOTFOUND == errCode) {
            return false;
        }
        
        if (0 != errCode) {
            throw new PDFException(errCode);
        }
        
        return true;
    }

    /**
     * Removes all watermarks contained in this pdf page.
     * @exception PDFException if this page handle is invalid or others error.
     */
    public void removeWatermarks() throws PDFException {
    	    if (0 == this.mPageHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
    	    
        int errCode = this.Na_removeWatermarks(this.mPageHandle);
        if (0 != errCode) {
            throw new PDFException(errCode);
        }
    }

	/**
	 * Serialize an annotation to memory buffer.
	 * @param ar		 [in] The buffer which the annotation will serializd to.
	 * @param annot      [in] Annot that wait to serialize.
	 * @exception
	 *   PDFException.e_ErrInvalidHandle   Invalid handle, the handle is a null handle.
	 *   PDFException.e_ErrParam		   Invalid arguments.
	 *   PDFException.e_ErrUnsupport       Unsupported security schemes.
	 */
	public void serializeAnnot(Archive ar, Annot annot) throws PDFException {
		synchronized (mAnnotLock) {
			if (mPageHandle == 0) {
				throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
			}

			if (!isLoaded) {
				throw new PDFException(PDFException.ERRCODE_UNKNOWNSTATE);
			}

			// Both the archive and the annotation need non-zero handles. The annotation is not
			// looked up in this page's cache.
			if (ar == null || ar.getHandle() == 0 || annot == null
					|| annot.getHandle() == 0) {
				throw new PDFException(PDFException.ERRCODE_PARAM);
			}

			int errorCode = Na_serializeAnnot(mPageHandle, ar.getHandle(),
					annot.getHandle());

			if (errorCode != 0) {
				throw new PDFException(errorCode);
			}
		}
	}

	/**
     * Set specified action to this page.
     * @param triggerType  [in] Trigger page type. Please refer to "TRIGGER_PAGE_PO" defined above.
     * @param actionIndex  [in] Zero-based index for this action.
     * @param action       [in] Action to be set on this page.
     * @return <b>true</b> means this action will be used successfully.
     * @exception
     *   PDFException.e_ErrInvalidHandle		Invalid handle, the handle is a null handle.
     *   PDFException.e_ErrParam			    Invalid arguments.
	 */
	public boolean setAction(int triggerType, int actionIndex, PDFAction action)
			throws PDFException {
		if (this.mPageHandle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		if ((triggerType != TRIGGER_PAGE_PO && triggerType != TRIGGER_PAGE_PC)
				|| action == null || action.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		// The action is validated first, so a null action throws even when the index is negative.
		// A negative index then returns false.
		if (actionIndex < 0) {
			return false;
		}

		int errCode = this.Na_setAction(this.mPageHandle, triggerType, actionIndex, action.getHandle());
		if (0 != errCode && PDFException.ERRCODE_NOTFOUND != errCode) {
			throw new PDFException(errCode);
		}

		return 0 == errCode ? true : false;
	}

	/**
	 *
	 * Set box info of this page.
	 * @param type  [in] The type of page box,please refer to "BOX_XXX" defined above.
	 * @param rect  [in] The box rectangle.
	 * @exception
     *   PDFException.e_ErrInvalidHandle  Invalid page handle.
     *   PDFException.e_ErrParam		Invalid arguments.
	 */
	public void setBox(int type, RectF rect) throws PDFException {
	    if (0 == this.mPageHandle) {
	        throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
	    }
	    
	    // type must be one of BOX_MEDIABOX..BOX_BLEEDBOX (0..4).
	    if (null == rect || type < BOX_MEDIABOX || type > BOX_BLEEDBOX) {
	        throw new PDFException(PDFException.ERRCODE_PARAM);
	    }
	    
	    int errCode = this.Na_setBox(this.mPageHandle, type, rect);
	    if (0 != errCode) {
	        throw new PDFException(errCode);
	    }
	}

	/**
	 *
	 * Set page rotation.
	 * @param rotation  [in] Rotation value of page, can be 0(ROTATION_0),1(ROTATION_90),2(ROTATION_180),3(ROTATION_270).
	 * @exception
	 *   PDFException.e_ErrParam			   Invalid arguments.
     *   PDFException.e_ErrInvalidHandle    Invalid page handle, the handle is a null value.
	 */
	public void setRotation(int rotation) throws PDFException {
	    if (0 == this.mPageHandle) {
	        throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
	    }
	    
	    if (rotation < 0 || rotation > 3) {
	        throw new PDFException(PDFException.ERRCODE_PARAM);
	    }
	    
	    int errCode = this.Na_setRotation(this.mPageHandle, rotation);
	    if (0 != errCode) {
	        throw new PDFException(errCode);
	    }
	}

	/**
	 *
	 * Set size of this page.
	 * @param width  [in] The width of this page.
	 * @param height [in] The height of this page.
	 * @exception
     *   PDFException.e_ErrInvalidHandle   Invalid page handle, the handle is a null value.
     *   PDFException.e_ErrParam		   Invalid arguments.
	 */
	public void setSize(float width, float height) throws PDFException {
	    if (0 == this.mPageHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        
        // Zero width or height is accepted; only negative values are rejected.
        if (width < 0 || height < 0) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }
        
        int errCode = this.Na_setSize(this.mPageHandle, width, height);
        if (0 != errCode) {
            throw new PDFException(errCode);
        }
	}


	/**
	 * Start parse page.
	 * @param parseFlag  [in] Flag for page parsing, can be set of the Flags that defined above. PARSEFLAG_NORMAL|PARSEFLAG_TEXTONLY
	 * @return The progress will be returned.
	 * @exception
	 *   PDFException.e_ErrInvalidHandle         Invalid parameter.
	 *   PDFException.e_ErrParam			             Invalid arguments.
	 *   PDFException.e_ErrUnknown               Unknown error.
	 */
	public Progress startParse(int parseFlag) throws PDFException {
	    if (mPageHandle == 0) {
	        throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
	    }
	    
	    // Exactly 0 or 1 is accepted; no other combination of flags passes.
	    if (parseFlag != PARSEFLAG_NORMAL && parseFlag != PARSEFLAG_TEXTONLY) {
	        throw new PDFException(PDFException.ERRCODE_PARAM);
	    }
	    
	    Long progressHandle = new Long(0);
	    int errorCode = Na_startParse(mPageHandle, parseFlag, progressHandle);

	    // 2 means the page is already being parsed
	    if(errorCode == 2) {
	    	// The returned Progress then carries -1 instead of a native progress handle.
	    	progressHandle = new Long(-1);
	    }
	    if (errorCode != 0 && errorCode != 2) {
	        throw new PDFException(errorCode);
	    }
	    return new Progress(progressHandle);
	}

	/**
	 * Start render page
	 * @param dc             [in] Context for PDF page rendering, we can change some display properties of the current page by this way, for example: rotation.
	 * @param renderer       [in] Get renderer for PDF page rendering.
	 * @param renderFlag     [in] Render flags. RENDERFLAG_NORMAL or RENDERFLAG_QUICKDRAW.
	 * @return The progress will be returned.
	 * @exception
	 *   PDFException.e_ErrInvalidHandle         Invalid parameter.
	 *   PDFException.e_ErrUnknown               Unknown error.
	 *   PDFException.e_ErrParam			           Invalid arguments.
	 */
	public Progress startRender(RenderContext dc, Renderer renderer, int renderFlag) throws PDFException {
        if (mPageHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // renderFlag must be RENDERFLAG_NORMAL or RENDERFLAG_QUICKDRAW. Both the context and the
        // renderer need non-zero handles.
        if (dc == null || dc.getHandle() == 0 || renderer == null || renderer.getHandle() == 0 || (renderFlag < RENDERFLAG_NORMAL || renderFlag > RENDERFLAG_QUICKDRAW)) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        Long progress = new Long(0);
        int errorCode = Na_Render_StartPage(mPageHandle, dc.getHandle(), renderer.getHandle(), renderFlag, progress);
        if (errorCode != 0) {
            throw new PDFException(errorCode);
        }

        return new Progress(progress);
    }


	/**
	 * Start render the given annotations in current page.
	 * @param rendercontext [in] The render context.
	 * @param renderer	   [in] The renderer.
	 * @param annots	   [in] The annotations to render.
	 * @return progressive render progress will return.
	 * @exception
	 *   PDFException.e_ErrOutOfMemory     Memory not enough.
	 *   PDFException.e_ErrParam		   Invalid arguments.
	 */
	public Progress startRenderAnnots(RenderContext rendercontext,
			Renderer renderer, Annot[] annots) throws PDFException {
		synchronized (mAnnotLock) {
			if (mPageHandle == 0) {
				throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
			}
			if (!isLoaded) {
				throw new PDFException(PDFException.ERRCODE_UNKNOWNSTATE);
			}

			if (rendercontext == null || rendercontext.getHandle() == 0
					|| renderer == null || renderer.getHandle() == 0
					|| annots == null || annots.length <= 0) {
				throw new PDFException(PDFException.ERRCODE_PARAM);
			}

			// Every element is checked before the native call, so the array handed over never
			// contains null or zero-handle entries.
			for (int i = 0; i < annots.length; i++) {
				Annot annot = annots[i];
				if (annot == null || annot.getHandle() == 0) {
					throw new PDFException(PDFException.ERRCODE_PARAM);
				}
			}

			Long progress = new Long(0);
			Long handle = new Long(0);
			int errorCode = Na_startRenderAnnots(mPageHandle, rendercontext.getHandle(), renderer.getHandle(), annots, annots.length, progress, handle);

			if (errorCode != 0) {
				throw new PDFException(errorCode);
			}

			// The native call fills two handles: the progress handle, and a second one attached to
			// the Progress through setAnnotHandle.
			Progress renderProgress = new Progress(progress);
			renderProgress.setAnnotHandle(handle);

			return renderProgress;
		}
	}

	/**
	 * Start render the given form controls in current page.
	 * @param rendercontext  [in] The render context.
	 * @param renderer		  [in] The renderer.
	 * @param formcontrols	  [in] The form controls to render.
	 * @return progressive render progress will return.
	 * @exception
	 *   PDFException.e_ErrOutOfMemory     Memory not enough.
	 *   PDFException.e_ErrParam		   Invalid arguments.
	 */
	public Progress startRenderFormControls(RenderContext rendercontext,
			Renderer renderer, PDFFormControl[] formcontrols) throws PDFException {
	    // The page handle is checked, but it is not passed to the native call. This method does
	    // not require loadAnnots.
	    if (this.mPageHandle == 0) {
	        throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
	    }
	    
	    if (rendercontext == null || rendercontext.getHandle() == 0
	            || renderer == null || renderer.getHandle() == 0 || null == formcontrols || formcontrols.length <= 0) {
	        throw new PDFException(PDFException.ERRCODE_PARAM);
	    }
	    
	    Long progress = new Long(0);
	    int size = formcontrols.length;
	    long[] nativeHandles = new long[size];
	    
	    // The form controls are reduced to their native handles. Any null or zero-handle element
	    // aborts the whole call with -9 before anything is rendered.
	    for (int i = 0; i < size; i++) {
	        PDFFormControl formControl = formcontrols[i];
	        if (null == formControl || formControl.getHandle() == 0) {
	            throw new PDFException(PDFException.ERRCODE_PARAM);
	        }
	        
	        nativeHandles[i] = formcontrols[i].getHandle();
	    }
	    
	    Long handle = new Long(0);
	    
	    int errorCode = Na_startRenderFormControls(rendercontext.getHandle(),renderer.getHandle(), nativeHandles, progress, handle);
	    
	    if (errorCode != 0) {
	        throw new PDFException(errorCode);
	    }
	    
	    Progress renderProgress = new Progress(progress);
	    // The second handle filled by the native call is attached to the Progress through
	    // setFormControlHandle.
	    renderProgress.setFormControlHandle(handle);
	    
	    return renderProgress;
	}


	/**
	 * Start render all annotations in current page.
	 * @param rendercontext  [in] The render context.
	 * @param renderer		  [in] The renderer.
	 * @return Progressive render Progress will be returned.
	 * @exception
	 *   PDFException.e_ErrOutOfMemory     Memory not enough.
	 *   PDFException.e_ErrParam		   Invalid arguments.
	 */
	public Progress startRenderPageAnnots(RenderContext rendercontext,
			Renderer renderer) throws PDFException {
		synchronized (mAnnotLock) {
			if (mPageHandle == 0) {
				throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
			}
			if (!isLoaded) {
				throw new PDFException(PDFException.ERRCODE_UNKNOWNSTATE);
			}

			if (rendercontext == null || rendercontext.getHandle() == 0
					|| renderer == null || renderer.getHandle() == 0) {
				throw new PDFException(PDFException.ERRCODE_PARAM);
			}

			Long handle = new Long(0);
			int errorCode = Na_startRenderPageAnnots(mPageHandle,rendercontext.getHandle(), renderer.getHandle(), handle);

			if (errorCode != 0) {
				throw new PDFException(errorCode);
			}

			return new Progress(handle);
		}
	}

	/**
	 * Start render page form controls.
	 * @param rendercontext  [in] The render context.
	 * @param renderer  [in] The renderer.
	 * @return Progress object will return.
	 * @exception
	 *   PDFException.e_ErrOutOfMemory     Memory not enough.
	 *   PDFException.e_ErrParam		   Invalid arguments.
	 */
	public Progress startRenderPageFormControls(RenderContext rendercontext,
			Renderer renderer) throws PDFException {
	    
	    if (this.mPageHandle == 0) {
	        throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
	    }
	    
	    if (null == rendercontext || 0 == rendercontext.getHandle() || null == renderer || 0 == renderer.getHandle()) {
	        throw new PDFException(PDFException.ERRCODE_PARAM);
	    }
	    
	    Long handle = new Long(0);
	    int errCode = this.Na_startRenderPageFormControls(this.mPageHandle, rendercontext.getHandle(), renderer.getHandle(), handle);
	    if (0 != errCode) {
	        throw new PDFException(errCode);
	    }
	    
	    return new Progress(handle);
	}

	/**
     * Start render page signature field.
     * @param rendercontext  [in] The render context.
     * @param renderer       [in] The renderer.
     * @return Progress object will return.
     * @exception
     *   PDFException.e_ErrOutOfMemory     Memory not enough.
     *   PDFException.e_ErrParam           Invalid arguments.
     */
	public Progress startRenderPageSignatures(RenderContext rendercontext, Renderer renderer)throws PDFException  {
	    if (0 == this.mPageHandle) {
	        throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
	    }
	    
	    if (null == rendercontext || 0 == rendercontext.getHandle()|| null == renderer || 0 == renderer.getHandle()) {
	        throw new PDFException(PDFException.ERRCODE_PARAM);
	    }
	    
	    Long handle = new Long(0);
	    int errCode = this.Na_startRenderPageSignatures(this.mPageHandle, rendercontext.getHandle(), renderer.getHandle(), handle);
	    if (0 != errCode) {
	        throw new PDFException(errCode);
	    }else if (0 == handle) {
	        throw new PDFException(PDFException.ERRCODE_ERROR);
	    }
	    
	    return new Progress(handle);
	}

	/**
	 * Get device matrix that map device rect to page rect.
	 * @param deviceRect  [in] The tranf rectangle in device coordinate system.
	 * @param pageRect    [in] The tranf rectangle in page coordinate system.
	 * @param rotation    [in] The clockwise rotation of page, the values can be ROTATION_0, ROTATION_90, ROTATION_180, and ROTATION_270.
	 * @return Matrix  instance is returned.
	 * @exception
	 *   PDFException.e_ErrParam            Invalid parameters.
	 *   PDFException.e_ErrInvalidHandle    Invalid page handle.
	 */
	public Matrix transformDeviceToPage(Rect deviceRect, RectF pageRect, int rotation) throws PDFException {

	    if (this.mPageHandle == 0) {
	        throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
	    }
	    
	    // The page handle is required even though the native transform receives only the
	    // rectangles, the rotation and the output matrix.
	    if (null == deviceRect || null == pageRect || rotation < ROTATION_0 || rotation > ROTATION_270) {
	        throw new PDFException(PDFException.ERRCODE_PARAM);
	    }
	    
	    Matrix matrix = new Matrix();
	    int errCode = Na_transformDeviceToPage(deviceRect, pageRect, rotation,matrix);
	    if(0 != errCode) {
	        throw new PDFException(errCode);
	    }
        
        return matrix;
	}

	/**
	 * Get device matrix that map page rect to device rect.
	 * @param pageRect    [in] The tranf rectangle in page coordinate system.
	 * @param deviceRect  [in] The tranf rectangle in device coordinate system.
	 * @param rotation    [in] The clockwise rotation of page, the values can be ROTATION_0, ROTATION_90, ROTATION_180, and ROTATION_270.
	 * @return Matrix instance is returned.
	 * @exception
	 *   PDFException.e_ErrParam            Invalid parameters.
	 *   PDFException.e_ErrInvalidHandle    Invalid page handle.
	 */
	public Matrix transformPageToDevice(RectF pageRect, Rect deviceRect, int rotation) throws PDFException {
        if (this.mPageHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        
        // Same rule as transformDeviceToPage: a page handle is required and rotation must lie in
        // ROTATION_0..ROTATION_270.
        if (null == pageRect || null == deviceRect || rotation < ROTATION_0 || rotation > ROTATION_270) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }
        
        Matrix matrix = new Matrix();
        int errCode = this.Na_transformPageToDevice(pageRect, deviceRect, rotation, matrix);
        if(0 != errCode) {
            throw new PDFException(errCode);
        }
        
        return matrix;
	}

	/**
	 * Unload all annotations.
	 * @exception
	 *   PDFException.e_ErrInvalidHandle   Invalid handle, the handle is a null handle.
	 *   PDFException.e_ErrParam		   Invalid arguments.
	 */
	public void unloadAnnots() throws PDFException {
		synchronized (mAnnotLock) {
			if (mPageHandle == 0) {
				throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
			}

			// Unloading an unloaded page does nothing.
			if (!isLoaded) {
				return;
			}

			int errorCode = Na_unloadAnnots(mPageHandle);
			if (errorCode != 0) {
				throw new PDFException(errorCode);
			}
			// The flag is cleared only after the native unload succeeds. Unlike empty(), the Annot
			// cache is kept here.
			isLoaded = Boolean.FALSE;
		}
	}

	/**
	 *
	 * Set index of page.
	 * @param index [in] The page index.
	 * @exception
	 *   PDFException.e_ErrParam            Invalid parameters.
	 *   PDFException.e_ErrInvalidHandle    Invalid page handle.
	 */
	public void setIndex(int index) throws PDFException {

	    if (this.mPageHandle == 0) {
	        throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
	    }
	    
	    if (index < 0) {
	        throw new PDFException(PDFException.ERRCODE_PARAM);
	    }
	    
	    int errCode = this.Na_setIndex(this.mPageHandle, index);
	    
	    if (0 != errCode) {
	        throw new PDFException(errCode);
	    }
	    
	    // The Java-side index changes only after the native update succeeds, so both sides stay in
	    // step when it fails.
	    mPageindex = index;
	}
	
    /**
     * Obtain the object list associated with this pdf-page.
     * @throws PDFException
     * @return Page-object list instance.
     */
    public PageObjects getPageObjects()throws PDFException {
        if (0 == this.mPageHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        
        // The list is fetched once per page and reused until empty() clears it.
        if (null != this.pageObjects) {
            return this.pageObjects;
        }
        
        Long handle = new Long(0);
        int errCode = this.Na_getPageObjects(this.mPageHandle, handle);
        if (0 != errCode) {
            throw new PDFException(errCode);
        }
        
        // On reflection failure pageObjects stays null, so null is returned and the next call asks
        // the native side again.
        try {
            this.pageObjects = (PageObjects)createPageObjects(this, handle);
        }catch (Exception e) {
            e.printStackTrace();
        }
        
        return this.pageObjects;
    }
}

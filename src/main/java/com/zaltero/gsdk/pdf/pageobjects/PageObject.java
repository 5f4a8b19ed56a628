/*
 * Base for objects placed on a PDFPage, each identified by a native handle plus its page;
 * subclasses report their kind through getType() with one of the TYPE_ codes. Shared operations
 * read and write fill and stroke colors, read the object's rectangle, apply a transform Matrix and
 * fetch the attached MarkedContent. Each first rejects a zero handle or a missing or zero page
 * handle with ERRCODE_INVALIDHANDLE and turns a nonzero native result into a PDFException.
 * release() clears both fields, so the object cannot be used afterward.
 */
package com.zaltero.gsdk.pdf.pageobjects;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFPage;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class PageObject {
    /**
     * Kind codes returned by getType() in concrete subclasses; ImageObject, for instance, returns
     * TYPE_IMAGE.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_PATH = 2;
    public static final int TYPE_IMAGE = 3;
    public static final int TYPE_SHADING = 4;
    public static final int TYPE_FORMXOBJECT = 5;
    //member
    public PDFPage page = null;
    public long handle = 0;

    public PageObject(PDFPage page, long objHandle) {
        this.page = page;
        this.handle = objHandle;
    }

    public long getHandle()
    {
        return handle;
    }

    public abstract int getType();

    public native int Na_release(long page, long objHandle);
    /**
     * @throws PDFException */
    public void release() throws PDFException {
        if(0 == handle || null == page || page.getHandle() == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        int errorCode = Na_release(page.getHandle(), handle);
        if (0 != errorCode)
        {
            throw new PDFException(errorCode);
        }
        // Fields are cleared only after a successful native release; on failure the object keeps
        // its handle and page.
        handle = 0;
        page = null;
    }

    //color
    public native int Na_getColor(long page, long objHandle, boolean isStrokeColor, Long retColor);

    public long getFillColor() throws PDFException
    {
        if (0 == handle || null == page || page.getHandle() == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        Long color = new Long(0);
        // Fill and stroke share one native getter: false selects the fill color, true the stroke
        // color. The color comes back as a long, exactly as native code stores it in the boxed
        // slot.
        int errorCode = Na_getColor(page.getHandle(), handle, false, color);
        if (0 != errorCode)
        {
            throw new PDFException(errorCode);
        }
        return color.longValue();
    }

    public long getStrokeColor() throws PDFException
    {
        if (0 == handle || null == page || page.getHandle() == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        Long color = new Long(0);
        int errorCode = Na_getColor(page.getHandle(), handle, true, color);
        if (0 != errorCode)
        {
            throw new PDFException(errorCode);
        }
        return color.longValue();
    }

    public native int Na_setColor(long page, long objHandle, boolean isStrokeColor, long strokeColor);

    public void setFillColor(long fillColor) throws PDFException {
        if (0 == handle || null == page || page.getHandle() == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // The setters mirror the getters, with the boolean choosing stroke (true) or fill (false).
        int errorCode = Na_setColor(page.getHandle(), handle, false, fillColor);
        if (0 != errorCode)
            throw new PDFException(errorCode);
    }

    public void setStrokeColor(long strokeColor) throws PDFException {
        if (0 == handle || null == page || page.getHandle() == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        int errorCode = Na_setColor(page.getHandle(), handle, true, strokeColor);
        if (0 != errorCode)
            throw new PDFException(errorCode);
    }

    public native int Na_getRect(long page, long objHandle, RectF rect);
    /**
	 * @throws PDFException */
    public RectF getRect() throws PDFException
    {
        if (0 == handle || null == page || page.getHandle() == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        RectF rect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        int errorCode = Na_getRect(page.getHandle(), handle, rect);
        // ERRCODE_NOTFOUND is not treated as an error: the caller then gets the rectangle as
        // native code left it, which starts as all zeros.
        if (0 != errorCode && PDFException.ERRCODE_NOTFOUND != errorCode)
        {
            throw new PDFException(errorCode);
        }
        return rect;
    }

    public native int Na_setMatrix(long page, long objHandle, Matrix matrix);
    /**
     * @throws PDFException */
    public void setMatrix(Matrix matrix) throws PDFException
    {
        if (0 == handle || null == page || page.getHandle() == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        if (matrix == null)
            throw new PDFException(PDFException.ERRCODE_PARAM);
        int errorCode = Na_setMatrix(page.getHandle(), handle, matrix);
        if (0 != errorCode)
        {
            throw new PDFException(errorCode);
        }
    }


    //MarkedContent
    private MarkedContent createMarkedContent(PDFPage document, long mcHandle) throws IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException {
    	MarkedContent markedContent= null;
		// MarkedContent's constructor is private, so it is reached by reflection with a (PDFPage,
		// long) signature and made inaccessible again once the instance exists.
		Constructor<MarkedContent> constructor = MarkedContent.class
				.getDeclaredConstructor(new Class[] { PDFPage.class, long.class });
		constructor.setAccessible(true);

		markedContent = constructor.newInstance(new Object[] {
				document, mcHandle });

		constructor.setAccessible(false);

		return markedContent;
	}

    public native int Na_getMarkedContent(long page, long objHandle, Long content);
    /**
     * @throws PDFException */
    public MarkedContent getMarkedContent() throws PDFException {
        if (0 == handle || null == page || page.getHandle() == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        Long mcHandle = new Long(0);

        int errorCode = Na_getMarkedContent(page.getHandle(), handle, mcHandle);
       
        if (0 != errorCode) {
			throw new PDFException(errorCode);
		}
        
        MarkedContent markedContent = null;

        // Any reflective failure is printed and null is returned, so callers must handle a null
        // MarkedContent even after the native lookup succeeded.
        try {
        	markedContent = createMarkedContent(page, mcHandle); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return markedContent;
    }
}

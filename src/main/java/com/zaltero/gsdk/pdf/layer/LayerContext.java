/*
 * Wraps a native layer-context handle tied to a PDFDocument, so callers can read its usage type
 * and query or change the visibility of Layer objects passed in. Every method first rejects a zero
 * handle with ERRCODE_INVALIDHANDLE, then forwards to native code, and a nonzero result becomes a
 * PDFException. release() zeroes the handle and drops the document, after which every call fails.
 */
package com.zaltero.gsdk.pdf.layer;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;

public class LayerContext {
	/**
	 * Private, so this class offers no public way to build one; handle and document are stored as
	 * given.
	 */
	private LayerContext(long handle, PDFDocument pdfDocument) {
		this.handle = handle;
		this.pdfDocument = pdfDocument;
	}

	// attributes
	private long handle;
	private PDFDocument pdfDocument;
	
	/**
	 * Codes that getUsageType() can report, one per usage the context was set up for.
	 */
	public static final int USAGETYPE_VIEW = 0;
    public static final int USAGETYPE_DESIGN = 1;
    public static final int USAGETYPE_PRINT = 2;
    public static final int USAGETYPE_EXPORT = 3;
	
    public PDFDocument getDocument() throws PDFException
    {
        if(0 == handle)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        
        return pdfDocument;
    }
    
	public long getHandle()
	{
	    return handle;
	}

	private native int Na_getUsageType(long handle, Integer usageType);
	/**
	 *@return usage type of layers.
	 * @throws PDFException 
	 */
	public int getUsageType() throws PDFException
	{
		if(0 == handle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
        // -1 is only the starting content of the boxed slot handed to native code; on success the
        // method returns whatever the slot holds.
        Integer usageType = new Integer(-1);
        int nativeLevelError = Na_getUsageType(handle, usageType);
        if (0 != nativeLevelError)
        {
            throw new PDFException(nativeLevelError);
        }
        return usageType;
    }

	
	private native int Na_isVisible(long handle, long layerHandle, Boolean isVisible);
	/**
	 *@return visible or not of a certain layer.
	 * @throws PDFException 
	 */
	public boolean isVisible(Layer layer) throws PDFException
	{
		if(0 == handle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		// A Layer with a zero handle counts as a bad argument, not an invalid context.
		if(layer == null || layer.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		Boolean isVisible = new Boolean(false);
        int nativeLevelError = Na_isVisible(handle, layer.getHandle(), isVisible);
        if (0 != nativeLevelError)
        {
            throw new PDFException(nativeLevelError);
        }
        return isVisible.booleanValue();
    }

	private native int Na_release(long handle);
	/**
	 * @throws PDFException 
	 */
	public void release() throws PDFException
	{
		if(0 == handle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		int nativeLevelErrorCode =  Na_release(handle);
        if (0 != nativeLevelErrorCode)
        {
            throw new PDFException(nativeLevelErrorCode);
        }
        
        // Fields are cleared only after native release succeeds, so a second release() or any
        // later call throws ERRCODE_INVALIDHANDLE instead of passing a stale handle down.
        handle = 0;
        pdfDocument = null;
	}	


	private native int Na_reset(long handle);
	/**
	 * @throws PDFException 
	 */
	public void reset() throws PDFException
	{
		if(0 == handle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
        int nativeLevelError = Na_reset(handle);
        if (0 != nativeLevelError)
        {
            throw new PDFException(nativeLevelError);
        }
	}

	private native int Na_setVisible(long handle, long layerHandle, boolean isVisible);
	/**
	 * @throws PDFException 
	 */
	public void setVisible(Layer layer, boolean isVisible) throws PDFException
	{
		if(0 == handle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(layer == null || layer.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
        int nativeLevelError = Na_setVisible(handle, layer.getHandle(), isVisible);
        if (0 != nativeLevelError)
        {
            throw new PDFException(nativeLevelError);
        }
	}

}

package com.zaltero.gsdk.pdf.layer;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFPage;

/**
 * Wraps a native layer handle. The constructor is private, so instances are built by reflection,
 * as LayerNode.getLayer does. While the handle is 0, every query throws 9999.
 */
public class Layer {
	private Layer(long handle){
		this.handle = handle;
	}
		
	//attributes
	private long handle;
		
	//method
	public long getHandle()
	{
	    return handle;
	}

	private native String Na_getName(long handle, Integer errorCode);
	/**
	 *@return name of the layer
	 * @throws PDFException 
	 */
	public String getName() throws PDFException{
		if (0 == handle)
		{
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		// Created with new rather than autoboxed, so native code writes the error into this object
		// and not into a shared cached Integer. The name is only returned while it stays 0.
		Integer errorCode = new Integer(0);
		String name = Na_getName(handle, errorCode);
		if (0 != errorCode.intValue())
		{
			throw new PDFException(errorCode);
		}
		return name;
	}
	
	
	private native int Na_hasIntent(long handle, String intent, Boolean intentExists);
    /**
     * @param intent the string will be intent name to find in the layer.
     * @return true if intent found in layer , false if none intent found in the layer.
     * @throws PDFException
     */
	public boolean hasIntent(String intent) throws PDFException{
		if (0 == handle)
		{
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		// Null, empty or whitespace-only intents are rejected with -9 before native code sees
		// them.
		if(intent == null || intent.trim().length() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		Boolean intentExists = new Boolean(false);
		int nativeLevelError = Na_hasIntent(handle, intent, intentExists);
        if (0 != nativeLevelError)
        {
            throw new PDFException(nativeLevelError);
        }
        return intentExists.booleanValue();
    }
    
    
	private native int Na_isInPage(long handle, long pageHandle, Boolean isInPage);
    /**
     * @param page the page that need to be judged if the layer is in it.
     * @return true if the layer is in the page .false if the layer is not in the page.
     * @throws PDFException
     */
	public boolean isInPage(PDFPage page) throws PDFException{
		if (0 == handle)
		{
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		if(page == null || page.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		Boolean isInPage = new Boolean(false);
		int nativeLevelError = Na_isInPage(handle, page.getHandle(), isInPage);
        if (0 != nativeLevelError)
        {
            throw new PDFException(nativeLevelError);
        }
        return isInPage.booleanValue();
    }
}

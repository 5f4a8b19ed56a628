package com.zaltero.gsdk.pdf.form;

import com.zaltero.gsdk.PDFException;

/**
 * Wraps a filler handle handed out by PDFForm.beginFormFiller; PDFForm.endFormFiller ends it
 * through this handle.
 */
public class PDFFormFiller 
{

	private PDFForm mForm;

	private long mformFillerHandle = 0L;
	
	public PDFFormFiller(PDFForm form, long jFormFillerHandle)
	{
		super();
		
		mForm = form;
		mformFillerHandle = jFormFillerHandle;
	}


    public static native int Na_setActionHandler(long handle, FormActionHandler formActionHandler);
    
    public native int Na_setHighlightColor (long handle, int color,  long  value);

    public native int Na_showHighlight(long handle, boolean bVisible);

    
    /**
     * Get form filler's handle which unique idefited each single form filler.
     * @return form filler's handle. 0 means invalid.
     */
	public long getHandle()
	{
		return mformFillerHandle;
	}
  

	/**
	 * Set highlight color for all form fields which support highlight
	 * @param formColor         [in] form color to be set
	 * @param formOpacity      [in] form opacity to be set
	 * @exception PDFException on an invalid handle or a failed operation
	 */
	public void setHighlightColor(int formColor, long formOpacity) throws PDFException
	{
	    if (0 == mformFillerHandle)
	    {
	        throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
	    }

	    // Color and opacity go to the native call unchecked.
	    int nErrorCode = Na_setHighlightColor( mformFillerHandle,  formColor,  formOpacity);
	    if ( 0 != nErrorCode){
	    	throw new PDFException(nErrorCode);
	    }
	}
	
    /**
     * Indicate whether or not to show highlight
     * @param bVisible         [in] show highlight or not
     * @exception PDFException on an invalid handle or a failed operation
     */
    public void showHighlight(boolean bVisible) throws PDFException{
    
    	//1. judge validity of input filler handle
   	 	if (0 == mformFillerHandle){
   	 		throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
    	}
    	
    	//2. process main work
    	int nErrorCode =Na_showHighlight(mformFillerHandle, bVisible ); 
    	if (0 != nErrorCode){
    		throw new PDFException(nErrorCode);
    	}
    }

    public static void setActionHandler(long objFormFiller, FormActionHandler formActionHandler) throws PDFException
    {
        // Static and keyed by a raw filler handle, so a zero handle gives -9 rather than the 9999
        // the instance methods use.
        if (null == formActionHandler || 0 == objFormFiller)
        {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int nErrorCode = Na_setActionHandler(objFormFiller,formActionHandler);
        if ( 0 != nErrorCode)
        {
            throw new PDFException(nErrorCode);
        }
    }

}

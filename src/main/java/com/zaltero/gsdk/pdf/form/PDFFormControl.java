package com.zaltero.gsdk.pdf.form;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.annots.Widget;

/** <code>PDFFormControl</code> implements Form Control  
  * 
  * <code>PDFFormControl</code> extends {@link Widget} 
  * 
  *  {@link #PDFFormControl(PDFForm, long)} is used for constructing a Form Control object.
  */
public class PDFFormControl extends Widget {
	 
	/**
	 * Wraps a native control handle. The same value is passed to Widget and kept here, and
	 * getHandle returns it. Instances obtained through PDFForm.getFormControlFromMap map one
	 * handle to one object.
	 */
	private PDFForm mForm;
	
	private long mformControlHandle = 0L;

	public native int Na_doJavaScriptAction(long handle, int nScriptType);
	
	public native String Na_getExportValue(long handle, Integer errCode);

	public native String Na_getFieldName(long handle, Integer errCode);

	public native int Na_getIndex(long fromHandle, long handle, Integer index);

	public native boolean Na_isChecked(long handle, Integer errorCode);

	public native boolean Na_isDefaultChecked(long handle, Integer errorCode);

	public native int Na_setChecked(long handle, boolean bState);

	public native int Na_setDefaultChecked(long nOldControlHandle,boolean bState);

	public native int Na_setExportValue(long handle, String exportValue);

 	public PDFFormControl(PDFForm form, long jFormControlHandle) {
 		super(jFormControlHandle);
 		
 		mformControlHandle = jFormControlHandle;
 		mForm = form;
 	}
 	
     /**
      * Execute a javascript action defined by the Widget an annotation.
      * @param nJSType [in] Type of JavaScript, from 0 to 9.
      * @return true on successful operation, false otherwise
      * @exception PDFException on an invalid handle or argument, or a failed operation
      */
      public boolean	doJavaScriptAction( int nJSType) throws PDFException{
    	  
  		if (0 == mformControlHandle) {
  			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
  		}
  		
  		// The script type must be 0..9. -14 from the native call gives false instead of an
  		// exception.
  		if ( nJSType < 0 || nJSType > 9 ) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
  		}
  		
  	    int nErrCode = Na_doJavaScriptAction( mformControlHandle,  nJSType );
  	    if (0 != nErrCode && PDFException.ERRCODE_NOTFOUND != nErrCode){
  	    	throw new PDFException(nErrCode );
  	    }
  		
  		return (PDFException.ERRCODE_NOTFOUND == nErrCode) ? false : true;
    }

     /**
      * Return the export value of current form control 
      * @return export value in string.
      * @exception PDFException on an invalid handle or a failed operation
      */ 
     public String getExportValue() throws PDFException{
    	 	String  exportValue;
			Integer errCode = new Integer(0);

			if (0 == mformControlHandle) {
				throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
			}

			// Get export value
			exportValue = Na_getExportValue(mformControlHandle, errCode);

			// -14 is tolerated here, and whatever string the native call returned is passed
			// through as is.
			if (0 != errCode && PDFException.ERRCODE_NOTFOUND != errCode) {
				throw new PDFException(errCode);
			}

			return exportValue;
     }
 
      /** 
       *  Return the name of field that this form control belongs to
       *  @return name of field in string
       *  @exception PDFException on an invalid handle or a failed operation
       */
    public String getFieldName() throws PDFException{
    	String strFieldName;
    	Integer errorCode = new Integer(0);
    	
      	if (0 == mformControlHandle){ 	
      		throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
      	}

      	strFieldName = Na_getFieldName( mformControlHandle,  errorCode);
      	
      	// Unlike getExportValue, any nonzero code, including -14, throws.
      	if(0 != errorCode){
			throw new PDFException(errorCode);
		}
		
      	return strFieldName;
    }
    
    @Override
	public long getHandle (){
    	return mformControlHandle;
    }
    
   /**
     * Return the index of the form control in its field <br>
     * @return index of form control in {@link PDFFormField}
     * @exception PDFException on an invalid handle or a failed operation
     */
    public int getIndex() throws PDFException{
    	
  		// Also needs the owning form's handle, which the native call takes; a cleared form gives
  		// 9999.
  		if (0 == mformControlHandle || 0 == mForm.getHandle() ){
  			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
  		}
  		
  		Integer nIndex = new Integer(0);
  		int nErrorCode = Na_getIndex(mForm.getHandle(),mformControlHandle, nIndex);

  		if( 0 != nErrorCode ){
  			throw new PDFException(nErrorCode);
  		}
    	
    	// Unboxed from the value read back after the native call.
    	return nIndex;
    }
      

    /**
     * Return the representative Widget Annotation for this form control
     * @return the representative Widget Annotation for this form control
     */
    public Widget getWidgetAnnot(){
    	// A form control is its own widget annotation.
    	return this;
    }

   /**
     * Judge whether current form control is checked
     * @return  true if current form control is checked, otherwise false
     * @exception PDFException on an invalid handle or a failed operation
     */
    public boolean isChecked() throws PDFException{
        Integer  jErrorCode = new Integer(0);
        
    	if (0 == mformControlHandle) {
    		throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
    	}
    	
        //If this form control is checked, return true. Otherwise false.
    	boolean bChecked = Na_isChecked(mformControlHandle, jErrorCode);

        if(0 != jErrorCode ){
			throw new PDFException(jErrorCode);
		}
    	
        return bChecked;
    }

    /**
      * Determine whether the form control is default checked.
      * @return   true if current form control is default checked, otherwise false
      * @exception PDFException on an invalid handle or a failed operation
      */
    public boolean isDefaultChecked() throws PDFException{
    	Integer  jErrorCode = new Integer(0);
    	
    	if (0 == mformControlHandle) {	
     		throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
    	}
    	
		boolean bState = Na_isDefaultChecked(mformControlHandle, jErrorCode);
    	
    	if( 0 != jErrorCode){
    		throw new PDFException(jErrorCode);
    	}
    	
        return bState;
    }

   /**
    * Set current form control to be checked
    * @param  bChecked [in] The flag to set whether the form control is checked. If true, the form control will be checked. If false, it will be unchecked
    * @exception PDFException on an invalid handle or a failed operation
    */
    public void setChecked(boolean bChecked) throws PDFException{

        if (0 == mformControlHandle)
        {
        	throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        int nResultCode = Na_setChecked(mformControlHandle, bChecked);
        
        if( 0 !=  nResultCode){
        	throw new PDFException( nResultCode);
        }
    }

   /**  
    * Set a default check status of current form control. This check status can be called from method
    * {@link #isDefaultChecked()} <br> Note: This flag only set default check status,
    * and will not affect the check status of the form control
    * @param bDefaultChecked [in] The flag to set the default check status. If true, the status is default checked, or it is not.
    * @exception PDFException on an invalid handle or a failed operation
    */
    public void setDefaultChecked(boolean bDefaultChecked) throws PDFException{	
    	
        if (0 == mformControlHandle){
        	throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Changes only the default state reported by isDefaultChecked, not the current check
        // state.
        int nResultCode = Na_setDefaultChecked(mformControlHandle, bDefaultChecked);
        
        if( 0 !=  nResultCode){
        	throw new PDFException( nResultCode);
        }
    }

    /** 
     * Sets the export value for a check button/radio button field
     * @param  strExportValue [in] the string contains the export value, input should be a valid non-empty string
     * 
     * @exception PDFException on an invalid handle or argument, or a failed operation
     */
    public void setExportValue( String strExportValue) throws PDFException{

        if (0 == mformControlHandle){
        	throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        //judge the validation of the string
        if( strExportValue == null || strExportValue.trim().length() <1 ){
        	// Values that are only whitespace count as empty.
        	throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int nResultCode = Na_setExportValue(mformControlHandle, strExportValue);
        
        if( 0 != nResultCode){
         		throw new PDFException(nResultCode);
        }
    }
}

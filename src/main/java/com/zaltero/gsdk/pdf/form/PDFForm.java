package com.zaltero.gsdk.pdf.form;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.DefaultAppearance;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.utils.FileHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/** A PDFForm represents a PDF document's interactive forms. Interactive forms are a construct in PDF to support and manage data entry on a PDF document. */
public class PDFForm
{

   /**
    * Every public method throws PDFException(9999) while this handle is 0 and -9 for a bad
    * argument, and rethrows any other nonzero native result. The lookups treat -14 as "nothing
    * matched" and return null or false for it.
    */
   private long mFormHandle = 0L;
   
   /**
    * Returned by getDocument exactly as given; the constructor stores it without a null check.
    */
   private PDFDocument mDocument;

    /** Create a form object wrapping the given native form handle.
      *
      * @param document      [in] PDF document object. Please refer to {@link PDFDocument} for details.
      * @param jFormHandle   [in] Native form handle. 0 means an invalid form.
      */
    public PDFForm(PDFDocument document, long jFormHandle)
    {
        mFormHandle = jFormHandle;
        mDocument = document;

        // Wrapper caches: fields are keyed by full name and controls by native handle, so repeated
        // lookups hand back the same Java object.
        mFormFileds   = new HashMap<String, Object>();
        mFormControls = new HashMap<Long, Object>();
    }
    
    private void clear()
    {
        // Zeroing the handle first makes every public method that checks it fail with 9999 from
        // here on.
        mFormHandle = 0L;
    	
        synchronized (mFormControls) {
            mFormControls.clear();
            // The caches are dropped here, so the methods that lock on them must not run after
            // clear.
            mFormControls = null;
        }
        
        synchronized (mFormFileds){
            mFormFileds.clear();
            mFormFileds = null;
        }
    }
    
    /**
     * The callers read the boxed Long and Integer arguments of these natives back after the call,
     * as results or error codes.
     */
    public native int Na_addField (long handle, long nPage, String pszName, int type, RectF rect, Long nControlHandle);
    
    public native int Na_beginFormFiller (long handle, Long nFormHandle);
    
    public native int Na_countFields (long handle, String pszFullName, Integer nCount);

    public native int Na_endFormFiller (long formFillerHandle);
    
    public native int Na_exportToFDF (long handle, long nFileHandle);
    
    public native int Na_exportToXML (long handle, long nFileHandle);
    
    public native int Na_getAlignment (long handle, Integer alignment);
    
    public native int Na_getControlAtDevicePos (long handle, long  nPage, Matrix matrix, int x, int y, float tolerance, int nLayer, Long  nControlHandle);
    
    public native int Na_getControlAtPos (long handle, long nPage, float x, float y, float tolerance, int nLayer, Long nControlHandle);
    
    public native int Na_getDefaultAppearance (long handle, DefaultAppearance defaultAppearance);
    
    public native String Na_getField (long handle, String pszFullName, int nFlag, Integer type, Integer errorCode);
    
    public native String[] Na_getFieldsInCalculationOrder (long handle, Integer nCount);
    
    public native int Na_importFromFDF (long handle, long nFileHandle);
    
    public native int Na_importFromXML (long handle, long nFileHandle);
    
    public native boolean Na_needConstructAppearances (long handle, Integer ErrorCode);
    
    public native int Na_removeField (long handle, String pszFullName);
    
    public native int Na_renameField (long handle, String pszOldFullName, String pszNewFullName);
    
    public native int Na_reset (long handle, String[] fieldNames, boolean bInclude);
    
    public native int Na_setAlignment (long handle, int alignment);
    
    public native int Na_setConstructAppearances (long handle, boolean bConstruct);
    
    public native int Na_setDefaultAppearance (long handle, DefaultAppearance defaultAppearance);
    
    public native int Na_setFieldsInCalculationOrder (long handle, String[] fieldNames);
    
    public native boolean Na_validateFieldName (long handle, String pszFullName, int fieldType, Integer ErrorCode);

    /**
     * Every access in this class locks on the map object itself; other code using it should do the
     * same.
     */
    public HashMap<String, Object> mFormFileds = null;
    
    public HashMap<Long, Object> mFormControls = null;
    
    /**
     * A form has a single filler, created on the first beginFormFiller call and reused until endFormFiller.
     */
    private PDFFormFiller mFormFiller = null;

    /**
     * Empty m_FormControls (for synchronization usage)
     */
    private void empty()
    {
        // Clears only the control cache; field wrappers stay cached.
        synchronized(mFormControls)
        {
            if( null != mFormControls && !mFormControls.isEmpty()){
                mFormControls.clear();
            }
        }
    }
    
    /**
     * Get file stream access mode.
     * @param fileHandler       [in] the file handle object;
     * 
     * @link  FileHandler
     */
    private int getFileMode(FileHandler fileHandler){
    	
    	// Stays -1 when the reflective call fails. Imports then reject the handler with -1, while
    	// exports let it through.
    	int result = -1;
    	Method method = null;
       	try {
    		// getFileMode is not public on FileHandler, so it is reached by reflection and its
    		// access flag is reset afterwards.
    		method = FileHandler.class.getDeclaredMethod("getFileMode");
    		method.setAccessible(true);

    		try {
        		result = (Integer) method.invoke(fileHandler);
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

    		return result;
    }
    
    
    
    /**
     * Create a form object for a document.
     * @param document       [in] PDF document to get interactive form for.
     * 
     * @link  PDFDocument
     */
   
    private static PDFForm getForm (PDFDocument document, long jFormHandle){
    	
    	// Each call makes a new wrapper; nothing here caches forms per document.
    	return new PDFForm(document, jFormHandle);
    }
    
    /** 
     * The set form control.
     * 
     * @param formControl      [in]  form control for arrangement.
     * @return N/A.
     * @link PDFFormControl
     */
    private void setFormControl(PDFFormControl formControl)
    {
        // Keyed by the control's native handle. An existing wrapper for the same handle is
        // replaced, not merged.
        Long controlHandle = new Long(formControl.getHandle());
        
        synchronized (mFormControls)
        {
            mFormControls.remove(controlHandle);
            mFormControls.put(controlHandle,formControl);
        }
    }

    /**
     * The method for arrangement of mapping controls in form for all form fields.
     * 
     * @param formField        [in]  a form field for optimization.
     * @return N/A.
     * @link PDFFormField
     */
    private void setFormField(PDFFormField formField)
    {
        // Fields are cached by their full name
        String key = formField.getName();

        // Replaces any wrapper cached under the same full name, which is the key getField and
        // renameField use.
        synchronized (mFormFileds)
        {
            mFormFileds.remove(key);
            mFormFileds.put(key,formField);
        }
    }

    /**
     * 
     * The method for optimization of form form filling.
     * 
     * @param formFiller   [in]  a form filler for optimization.
     * @return N/A.
     * @link PDFFormFiller
     */
    private void setFormFiller(PDFFormFiller formFiller){
        // Overwrites the stored filler without ending a previous one.
        this.mFormFiller = formFiller;
    }

    /**
     * Alignment style constants, used by {@link #getAlignment()} and {@link #setAlignment(int)}.
     */
    public static final int ALIGNMENT_LEFT = 0;
    public static final int ALIGNMENT_CENTER = 1;
    public static final int ALIGNMENT_RIGHT = 2;
    
   /**
    * Add a new control to form. If the field doesn't exist, the new created field will be applied as added form control's name.<br>
    * If the field is already existing and its type is matched with added control's filed type, the new created form control will belong to this field.<br>
    * However, if both the field and control's field type are already existing and they are not match, it will add errors. 
    * @param page          [in] The page to which the new control will be added.
    * @param formField     [in/out] Added form control belongs to which field. A new pdf form field object or even an existing field can be input.
    * @param rect          [in] The form control's rectanglar region in PDF coordinate system.
    * @return the new added form control. 
    */
    public PDFFormControl addField(PDFPage page, PDFFormField formField, RectF rect) throws PDFException
    {
        if(mFormHandle == 0)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        
        if( null == page || page.getHandle() == 0L || 
            null == formField || null == rect)
        {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        // Receives the new control's native handle; its wrapper comes from the control cache
        // below.
        Long  controlHandle = new Long(0);
        // The field's name and type decide whether the control joins an existing field or creates
        // a new one; a type mismatch comes back as an error code.
        int nErrCode = Na_addField(mFormHandle, page.getHandle(), formField.getName(), formField.getType(), rect, controlHandle);
        if( 0 != nErrCode )
        {
            throw  new PDFException(nErrCode);
        }

        // Setter from form level
        formField.setForm(this);
        
        // Returns the same wrapper as any earlier lookup of this handle, creating it on first use.
        // The formField itself is not put into the field cache here.
        return getFormControlFromMap( controlHandle );
    }

    /**
     * Start to fill the form. {@link PDFForm#endFormFiller()} should be called after fill.
     */
    public PDFFormFiller beginFormFiller() throws PDFException
    {
        if (0 == mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Repeat calls return the cached filler without another native call.
        if( null != mFormFiller)
        {
            return mFormFiller;
        }

        Long nFormHandle = new Long(0);
        int nErrCode = Na_beginFormFiller(mFormHandle, nFormHandle);
        if( 0 != nErrCode )
        {
            throw new PDFException( nErrCode );
        }

        mFormFiller = new PDFFormFiller(this, nFormHandle);
        
        return mFormFiller;
    }

    /**
     * Return the number of matched form fields(or just widget controls) given a filed's name
     * @param fullName        [in] A fully qualified field name('.' separated). Can be null, which represents the root of the entire field hierarchy, thus return
     *                             the total number of fields.
     * @return the number of fields or widget controls.
     */
    public int countFields(String fullName) throws PDFException
    {
        if (0 == mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        Integer nCount = new Integer(0);
        // A null fullName counts every field in the form.
        int nErrCode = Na_countFields(mFormHandle, fullName, nCount);
        if( 0 != nErrCode )
        {
            throw new PDFException( nErrCode );
        }

        return nCount;
    }

    /**
     * Finish the form filling.
     */
    public void endFormFiller() throws PDFException
    {
        // Fails with -9, not 9999, when no filler was begun, because the check is on the filler's
        // handle rather than the form's.
        if( null == mFormFiller || 0 == mFormFiller.getHandle())
        {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int nErrorCode = Na_endFormFiller(mFormFiller.getHandle());
        if( 0 != nErrorCode )
        {
            throw new PDFException( nErrorCode );
        }
        mFormFiller = null;
    }

    /**
     * Export PDF form's data to a FDF file.
     * @param fileHandler        [in/out] FDF file handle. Please refer to {@link FileHandler}.
     */
    public void exportToFDF(FileHandler fileHandler) throws PDFException
    {
        if (0 ==  mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

       if( null == fileHandler || 0 == fileHandler.getHandle())
       {
           throw new PDFException(PDFException.ERRCODE_PARAM);
       }

       // Exports refuse a handler whose mode is 1, which is the mode imports require.
       if( 1 == getFileMode( fileHandler ) )
       {
           throw new PDFException(PDFException.ERRCODE_ERROR);
       }

       int nErrorCode = Na_exportToFDF( mFormHandle, fileHandler.getHandle() );
       if( 0 != nErrorCode  )
       {
            throw new PDFException( nErrorCode );
       }

    }

    /**
     * Export PDF form's data to a XML file.
     * @param fileHandler        [in/out] XML file handle. Please refer to {@link FileHandler}.
     */
    public void exportToXML(FileHandler fileHandler) throws PDFException
    {
        if(0 == mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        if(null == fileHandler || 0 == fileHandler.getHandle())
        {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        if( 1 == getFileMode( fileHandler ) )
        {
            throw new PDFException(PDFException.ERRCODE_ERROR);
        }

        int nErrorCode = Na_exportToXML(mFormHandle, fileHandler.getHandle());
        if(0 != nErrorCode)
        {
            throw new PDFException( nErrorCode );
        }
    }

    /**
     * Obtain the default text alignment, which effect all the text's alignment styles for forms.
     * @return the alignment style, which could be one of the following values:
     * ALIGNMENT_LEFT,
     * ALIGNMENT_CENTER,
     * ALIGNMENT_RIGHT.
     */
    public int getAlignment() throws PDFException
    {
        if(0 == mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        Integer nAlignment = new Integer(0);
        int nErrCode = Na_getAlignment(mFormHandle, nAlignment);
        
        if( 0 != nErrCode )
        {
            throw new PDFException( nErrCode );
        }

        // Expected to be one of the ALIGNMENT_ constants.
        return nAlignment;
    }

    /** 
    * Get the form control located in device coordinates system at the specified point on a contained page
    * @param page             [in] The page object.
    * @param matrix           [in] The transform matrix from device to page coordinates system.
    * @param pt               [in] A  point to test against, which expressed in device coordinate system.
    * @param tolerance        [in] The precision for coordinate. Specify the maximum distance in points between the specified point and Widget annotation. 
    *                               
    * @param nLayerIndex      [in] The Z-order index of control (0 to 6), if several controls are located in one point, and the top-most control which bring to top will be found out and return.
    *                               0 is the top-most layer. 1 the layer below.
    * @return null if do not get control, otherwise return form control.
    */
    public PDFFormControl getControlAtDevicePos(PDFPage page, Matrix matrix, Point pt, float tolerance, int nLayerIndex) throws PDFException
    {
        if(0 == mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // The layer index must be 0..6. The device point is in integer coordinates, and the matrix
        // maps device space to page space.
        if( null == page || 0L == page.getHandle() ||
            null == pt   || null == matrix  ||
            nLayerIndex < 0 || nLayerIndex > 6){

            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        Long  nControlHandle = new Long(0);
        int   nErrorCode = Na_getControlAtDevicePos(mFormHandle, page.getHandle(), matrix, pt.x, pt.y, tolerance, nLayerIndex, nControlHandle);
       
        // -14 is let through here and turned into a null result below.
        if( 0 != nErrorCode && PDFException.ERRCODE_NOTFOUND != nErrorCode )
        {
            throw new PDFException( nErrorCode );
        }
        
        // -14: no control at this position
        if ( PDFException.ERRCODE_NOTFOUND == nErrorCode)
        {
        	return null;
       }

        return getFormControlFromMap(nControlHandle);
    }

    /**
     *  Return the form control given a location on a page.
     * @param page          [in] The page object.
     * @param pt            [in] A  point to test against, which expressed in PDF coordinate system.
     * @param tolerance    [in] The precision for coordinate. Specify the maximum distance in points between the specified point and Widget annotation. 
     * @param nLayerIndex     [in] The Z-order index of control (0 to 6)，if several controls are located in one point, and the top-most control which bring to top will be found out and return.
     *                                      0 is the top-most layer. 1 the layer below.
     * @return null if do not get control, otherwise return form control.
     */
    public PDFFormControl getControlAtPos (PDFPage page, PointF pt, float tolerance, int nLayerIndex) throws PDFException
    {
        if(0 == mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Uses the same layer range, 0..6, as getControlAtDevicePos. The point is already in PDF
        // page coordinates, so no matrix is needed.
        if ( null == page || 0 == page.getHandle() ||
             null == pt   || nLayerIndex < 0 || nLayerIndex > 6)
        {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        Long  nControlHandle = new Long(0);

        int nErrorCode = Na_getControlAtPos(mFormHandle, page.getHandle(), pt.x, pt.y, tolerance,  nLayerIndex,  nControlHandle);

        if( 0 != nErrorCode && PDFException.ERRCODE_NOTFOUND != nErrorCode )
        {
            throw new PDFException( nErrorCode );
        }
        
        if ( PDFException.ERRCODE_NOTFOUND == nErrorCode)
        {
        	return null;
        }

        return getFormControlFromMap(nControlHandle);
    }

    /**
     * Get the default appearance for form controls which do not have DA, or whose DA flags are 0.
     * @return the default DA defined by calling {@link #setDefaultAppearance(DefaultAppearance)}.
     * @throws PDFException if no DA or other reason.
     */
    public DefaultAppearance getDefaultAppearance() throws PDFException
    {
        if (0 == mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        // A fresh object that the native call fills in.
        DefaultAppearance da = new DefaultAppearance();

        int nErrCode = Na_getDefaultAppearance(mFormHandle, da);
        if( 0 != nErrCode )
        {
            throw new PDFException( nErrCode );
        }

        return da;
    }

    /**
     * Get the document that this form belongs to.
     * @return  the document.
     */
    public PDFDocument getDocument()
    {
        return mDocument;
    }

    /**
     * Get <code>PDFFormField</code> object given its full name.
     * @param fullName       [in] A fully qualified field name.
     * @param nFlag         [in] Reserved, must be 0.
     * @return null if no field is matched, or the last matched <code>PDFFormField</code> object.
     */
    public PDFFormField getField(String fullName,int nFlag) throws PDFException
    {
        if (0 == mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // A negative flag returns null without any native call.
        if ( nFlag < 0 ) return null;

        Integer fieldType = new Integer(0);
        Integer errorCode = new Integer(0);
        String fullNameStr = Na_getField(mFormHandle, fullName, nFlag, fieldType, errorCode);

        // The native call reports its error code through errorCode: 0 means found, -14 not
        // found, and anything else fails.
        if( 0 != errorCode  && PDFException.ERRCODE_NOTFOUND != errorCode)
        {
            throw new PDFException( errorCode );
        }

        if ( PDFException.ERRCODE_NOTFOUND == errorCode)
        {
        	return null;
        }

        synchronized (mFormFileds){

            // The cache key is the full name returned by the native call, not the fullName
            // argument.
            PDFFormField jFormField = (PDFFormField)mFormFileds.get(fullNameStr);
            if( null == jFormField )
            {
                jFormField = new PDFFormField(fullNameStr, fieldType);
                jFormField.setForm(this);

                mFormFileds.put(fullNameStr, jFormField);
            }

            return jFormField;
        }
    }

    public String[] getFieldsInCalculationOrder() throws PDFException
    {
        if (0 == mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        Integer nCount = new Integer(0);
        String[] fieldNames = Na_getFieldsInCalculationOrder(mFormHandle, nCount);
        // nCount is read back as an error code, not a count; any nonzero value throws.
        if (0 != nCount)
        {
            throw new PDFException(nCount);
        }

        return fieldNames;
    }

    public PDFFormControl getFormControlFromMap(Long iFormControlHandle)
    {
        synchronized( mFormControls ){
            // The same handle yields the same object for as long as the cache lives; a miss
            // creates and caches a new wrapper.
            PDFFormControl resultControl = (PDFFormControl) mFormControls.get(iFormControlHandle);
            if( null != resultControl){
                return resultControl;
            }

            resultControl = new PDFFormControl( this, iFormControlHandle );
            mFormControls.put(iFormControlHandle, resultControl);
            return resultControl;
        }
    }

    public long getHandle()
    {
        return mFormHandle;
    }

    public void importFromFDF(FileHandler fileHandler) throws PDFException
    {
        if(0 == mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        if (null == fileHandler || 0 == fileHandler.getHandle())
        {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        // Imports need mode 1, so the -1 from a failed reflective lookup is rejected here too.
        if( 1 != getFileMode(fileHandler ))
        {
            throw new PDFException(PDFException.ERRCODE_ERROR);
        }
                                                                        
        int nErrorCode = Na_importFromFDF(mFormHandle, fileHandler.getHandle() );
        if( 0 != nErrorCode )
        {
            throw new PDFException( nErrorCode );
        }
    }

   public void importFromXML(FileHandler fileHandler) throws PDFException
    {
        if (0 == mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        if (null == fileHandler || 0 == fileHandler.getHandle())
        {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        if( 1 != getFileMode(fileHandler ))
        {
            throw new PDFException(PDFException.ERRCODE_ERROR);
        }
                                                                        
        int nErrorCode = Na_importFromXML(mFormHandle, fileHandler.getHandle() );
        if( 0 != nErrorCode )
        {
            throw new PDFException( nErrorCode );
        }
    }


    /**
     * Query whether the form control appearance should be (re)generated. Set to false to enable custom rendering.
     * @return true means need construct, and false means not. 
     */
    public boolean needConstructAppearances() throws PDFException
    {
        if(0 == mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        Integer errCode = new Integer(0);
        boolean bNeed = Na_needConstructAppearances(mFormHandle, errCode);
         // Any nonzero errCode throws, so the returned boolean is meaningful only on success.
         if( 0 != errCode )
         {
             throw new PDFException( errCode );
         }

        return bNeed;
    }
    
    
    /**remove form field
     * 
     * @param formField       
     */
    public void removeField (PDFFormField formField) throws PDFException{
    	
    	if( 0 == mFormHandle)   	{
    		throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
    	}
    	
    	if (null ==formField){
    		throw new PDFException(PDFException.ERRCODE_PARAM);
    	}
    	
    	int errorCode = Na_removeField( mFormHandle,  formField.getName());
    	if ( 0 != errorCode){
            throw new PDFException( errorCode );
    	}
    	
    }

    /**
     * Rename a form field.
     * @param oldFullName     [in] The old full name.
     * @param newFullName     [in] The new full name.
     * @return true if renamed, or false if not 
     */
    public boolean renameField(String oldFullName,String newFullName) throws PDFException
    {
        if ( 0 == mFormHandle )
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Names that are empty or only whitespace are rejected before the native call.
        if (oldFullName == null || oldFullName.trim().length() == 0  ||
            newFullName == null || newFullName.trim().length() == 0)
        {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int errorCode = Na_renameField(mFormHandle, oldFullName, newFullName);

        if ( 0 != errorCode && PDFException.ERRCODE_NOTFOUND != errorCode)
        {
            throw new PDFException( errorCode );
        }
        
        // -14 means nothing was renamed, so the cache is left untouched.
        if ( PDFException.ERRCODE_NOTFOUND == errorCode)
        {
        	return false;
        }

        // remove objFormFiled with key is oldFullName and add objFormField with key is newFiledName into mFormFileds
        synchronized (mFormFileds)
        {
            // Moves any cached wrapper to the new key. If no wrapper was cached under the old
            // name, null is stored under the new one; getField treats that as a miss and builds a
            // fresh wrapper.
            PDFFormField jFormField = (PDFFormField) mFormFileds.get(oldFullName);
            if( null != jFormField)
            {
                mFormFileds.remove(oldFullName);
            }
            
            mFormFileds.put(newFullName, jFormField);
        }

        return true;
    }
    
    
    /**
     *  Reset the form field's value. Note: can't not use this method to recover a original value 
     *  @param fieldNames           [in]  A string array of form filed's full name in a PDF document.
     *  @param bInclude               [in]  if true, it includes all fields in the array and exclude all others. Or else vise versa.
     */
    public void reset(String[] fieldNames, boolean bInclude) throws PDFException
    {
        if(0 == mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // fieldNames is passed through unchecked. With bInclude true only the listed fields are
        // reset; with false, all the others are.
        int errCode = Na_reset(mFormHandle, fieldNames, bInclude );
        if( 0 != errCode  )
        {
            throw new PDFException(errCode);
        }
    }
    
    
    /**
     * Set the default text alignment, which effect all the text's alignment styles for forms.
     * @param alignment        [in] The alignment style, which could be one of the following values:
     *                              ALIGNMENT_LEFT,
     *                              ALIGNMENT_CENTER,
     *                              ALIGNMENT_RIGHT;
     */
    public void setAlignment(int alignment) throws PDFException
    {
        if(0 ==  mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Only ALIGNMENT_LEFT, ALIGNMENT_CENTER and ALIGNMENT_RIGHT (0, 1, 2) are accepted.
        if(        ALIGNMENT_LEFT   != alignment &&
                ALIGNMENT_CENTER != alignment &&
                ALIGNMENT_RIGHT  != alignment) 
        {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int nErrorCode = Na_setAlignment(mFormHandle, alignment);
        if( 0 != nErrorCode  )
        {
            throw new PDFException( nErrorCode );
        }
    }

    /**
     * Set a flag to specify whether form controls should be (re)generated. Set to false to enable custom rendering.
     *@param  regenerate         [in]  True is to enable, false is disable.
     */
    public void setConstructAppearancesFlag(boolean regenerate) throws PDFException
    {
        if(0 == mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        int errCode = Na_setConstructAppearances(mFormHandle, regenerate );
        if( 0 != errCode  )
        {
            throw new PDFException(errCode);
        }
    }
    

   /**
    * Set the default appearance for form controls which do not have DA, or whose DA flags are 0. 
    * Note: if the font flag (1) is set, a positive font size and a valid font are required.
    * @param defAppName      [in]  DefaultAppearance to be set as default.
    * 
    */
    public void setDefaultAppearance(DefaultAppearance defAppName) throws PDFException
    {
        if(0 == mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        if( null == defAppName )

        {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

       // Bit 0 of flags is the font flag. For example, flags 3 requires fontSize > 0 and a font
       // with a nonzero handle, while flags 2 skips this check.
       if (( defAppName.flags & 1 )  == 1){ 
    	   	if ( (defAppName.fontSize <= 0) || (null == defAppName.font) || 0 == defAppName.font.getHandle() ){
    		   throw new PDFException(PDFException.ERRCODE_PARAM);
    	   }
       }

        int errCode = Na_setDefaultAppearance(mFormHandle, defAppName);
        if( 0 != errCode  )
        {
            throw new PDFException(errCode);
        }
    }

    public boolean setFieldsInCalculationOrder(String[] formFields) throws PDFException
    {
        if (0 == mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // A null or empty array is rejected. -14 from the native call yields false rather than an
        // exception.
        if ( formFields == null || formFields.length <= 0)
        {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int errCode = Na_setFieldsInCalculationOrder(mFormHandle, formFields);

        if( 0 != errCode && PDFException.ERRCODE_NOTFOUND != errCode )
        {
            throw new PDFException( errCode );
        }
        
        if ( PDFException.ERRCODE_NOTFOUND == errCode){
        	return false;
        }

        return true;
    }

    /** Check a field name  to determine whether it is acceptable.
     * @param fieldName         [in] the field's name of a field.
     * @param flag               [in] the field type, from 0 to 6.
     * 
     */
    public boolean validateFieldName(String fieldName,int flag) throws PDFException{

       if (0 == mFormHandle)
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // The type flag is limited to 0..6, and blank names are rejected without a native call.
        if ( fieldName == null || fieldName.trim().length() == 0 ||
             flag < 0 || flag > 6)
        {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }
        
         Integer errCode =  new Integer(0);
        boolean bState = Na_validateFieldName(mFormHandle, fieldName, flag, errCode);

        // Any nonzero code throws, so the returned state is meaningful only on success.
        if( 0 != errCode  )
        {
            throw new PDFException( errCode );
        } 
        
        return bState;
    }
    
}

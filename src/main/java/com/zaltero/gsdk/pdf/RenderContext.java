package com.zaltero.gsdk.pdf;

import android.graphics.Matrix;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.layer.LayerContext;

/**
 * Wraps a native render-context handle from create(). It is 0 after release, when every setter
 * throws 9999.
 */
public class RenderContext {
	
	/**
	 * Flags are distinct bits combined with OR. For example, FLAG_ANNOT | FLAG_NOWIDGET is 0x05,
	 * and all of them together give 0x7FF.
	 */
	public static final int FLAG_ANNOT = 0x01;
	public static final int FLAG_DROPOBJECTS = 0x02;
	public static final int FLAG_NOWIDGET = 0x04;
	public static final int FLAG_NOTTRANSFORMICON = 0x08;
	public static final int FLAG_LIMITEDIMAGECACHE = 0x10;
	public static final int FLAG_NOSIGNATURE = 0x20;
	public static final int FLAG_SIGNATUREGUASSBLUR = 0x40;
	public static final int FLAG_SIGNATUREGRAYSCALE = 0x80;
	public static final int FLAG_OCGPRINT = 0x100;
	public static final int FLAG_OCGDESIGN = 0x200;
	public static final int FLAG_OCGEXPORT = 0x400;
	
	private long mRContextHandle;
	
	public RenderContext(long RContextHandle){
		mRContextHandle = RContextHandle;
	}
	
	public native static int Na_create(Long handle_OUT);
	public native int Na_setFlags(long RContextHandle,int flags);
	private native int Na_setLayerContext(long RContextHandle,long layerContextHandle);
	public native int Na_setHalftoneLimit(long RContextHandle,int limit);
	public native int Na_setMatrix(long RContextHandle,Matrix matrix);
	public native int Na_setOption(long RContextHandle,int optionType,RenderOption option);
	public native int Na_release(long RContextHandle);
	
	/**
	 * Creates a context for page rendering.
	 * 
	 * @return A context for page rendering.
	 * @throws PDFException If failure occurred.
	 */
	public static RenderContext create()throws PDFException{
		Long handle = new Long(0);
		int errorCode = Na_create(handle);
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
		
		// The Long out value is unboxed into the long constructor.
		return new RenderContext(handle);
	}
	
	public long getHandle() {
		return mRContextHandle;
	}
	
	/**
	 * Release this object.
	 * @throws PDFException If the object is an invalid object.
	 */
	public void release()throws PDFException{
		if(mRContextHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		int errorCode = Na_release(mRContextHandle);
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
		
		// Cleared only after success, so a failed release can be retried and a second release
		// throws 9999.
		mRContextHandle = 0;
	}
	
	/**
	 * Sets flags for rendering.
	 * @param : flags the flags to be set. You may select one or more values from flags definition prefixed with "RenderContext."
	 * @throws PDFException If the object is an invalid object or the supplied flags is less than zero.
	 */
	public void setFlags(int flags)throws PDFException{
		// Negative values are rejected before the handle check, so they give -9 even on a released
		// context. Only the sign is checked; other bits pass to native code.
		if(flags < 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		if(mRContextHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		int errorCode = Na_setFlags(mRContextHandle,flags);
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
	}
	
	/**
	 * Set halftone limit.
	 * @param  limit : The halftone limit, at least 1.
	 * @throws PDFException if the object is invalid or limit is less than 1. 
	 */
	public void setHalftoneLimit(int limit)throws PDFException{
		if(mRContextHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		// Zero and negative limits are rejected; 1 is the smallest accepted.
		if(limit < 1 )
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int errorCode = Na_setHalftoneLimit(mRContextHandle,limit);
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
	}
	
	/**
	 * Sets the layer context that can be used to filter per layer level.
	 * 
	 * @param layerContext : The layerContext to be set.
	 * @throws PDFException : if layerContext or this object is invalid.
	 */
	public void setLayerContext(LayerContext layerContext)throws PDFException{
		if(mRContextHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		// A missing or released layer context is rejected with -9.
		if(layerContext == null || layerContext.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int errorCode = Na_setLayerContext(mRContextHandle,layerContext.getHandle());
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
	}
	
	/**
	 * Sets a matrix that controls the rendering position and size.
	 * @param matrix : The matrix object.
	 * @throws PDFException If the RenderContext is an invalid object or the matrix is a null pointer.
	 */
	public void setMatrix(Matrix matrix)throws PDFException{
		if(mRContextHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(matrix == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int errorCode = Na_setMatrix(mRContextHandle,matrix);
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
	}
	
	/**
	 * Set rendering option.
	 * 
	 * @param optionType : The option type.
	 * @param option  : The option value.
	 * @throws PDFException : if object is invalid or parameters are invalid,or failed to set.
	 */
	public void setOption(int optionType,RenderOption option)throws PDFException{
		if(mRContextHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		// optionType is passed through unchecked; only the option object is tested here.
		if(option == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int errorCode = Na_setOption(mRContextHandle,optionType,option);
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
	}
}

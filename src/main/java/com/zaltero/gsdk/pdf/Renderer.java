package com.zaltero.gsdk.pdf;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.zaltero.gsdk.PDFException;

/**
 * Draws into the Android Bitmap given to create(). The handle is 0 after release, when every
 * instance method throws 9999.
 */
public class Renderer {
	
	/**
	 * Values for the flags of a Renderer.
	 */
	/** Support for LCD-optimized text.*/
	public static final int FLAG_LCDTEXT = 0x01;
	
	/** Support for rendering text with BGR stripe to use instead of RGB stripe. */
	public static final int FLAG_BGRSTRIPE = 0x02;
	
	/** Use anti-aliasing.*/
	public static final int FLAG_USEANTIALIAS = 0x04;
	
	/**Represent that it is a gray-specific device.*/
	public static final int FLAG_GRAYSCALE = 0x08;
	
	/**
	 * Use text gamma to improve text rendering.
	 */
	public static final int FLAG_TEXTGAMMA = 0x20;
	
	/** DoNot use native text output.*/
	public static final int FLAG_NONATIVETEXT = 0x10;

	public Renderer(long rendererHandle){
		mRendererHandle  = rendererHandle;
	}
	
	private long  mRendererHandle;
	
	/**
	 * create and setGamma are static. Na_setGamma takes no handle.
	 */
	public native static int Na_create(Bitmap bitmap,Long handle_OUT);
	public native int Na_drawBitmap(long rendererHandle,Point point, Bitmap bitmap,Rect rect);
	public native int Na_setClipRect(long rendererHandle,Rect rect);
	public native int Na_setDitherBits(long rendererHandle,int palletBits);
	public native int Na_setFlags(long rendererHandle,int flags);
	public native static	int Na_setGamma(float value);
	public native int Na_release(long rendererHandle);
	
	/**
	 * Creates a renderer by specified android Bitmap.
	 * @param bitmap : An object of Android Bitmap.
	 * @return Renderer object
	 * @throws PDFException : failed to create renderer
	 */	
	public static Renderer create(Bitmap bitmap)throws PDFException{
		if(bitmap == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		Long handle = new Long(0);
		
		int errorCode = Na_create(bitmap,handle);
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
		
		return new Renderer(handle);
	}
	
	/**
	 * Sets Gamma value which is used for all rendering process.
	 * @param value : The gamma value,which should be a positive value.
	 * @throws PDFException : value is not positive, or failed to set.
	 * Note : The set value will be used globally,
	 */
	public static void setGamma(float value)throws PDFException{
		
		// Zero and negatives are rejected; any positive float passes.
		if(value  <= 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		// Global setting: it applies to all rendering, not to one renderer.
		int errorCode = Na_setGamma(value);
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
	}
	
	/**
	 * Get the renderer handle.
	 * @return The handle of the current renderer. 
	 */
	public long getHandle()
	{
		return mRendererHandle;
	}
	
	/**
	 * Draws a bitmap region at a specified point and clipping rect.
	 * @param point : Point representing the position to draw the bitmap.
	 * @param bitmap : Bitmap to draw. 
	 * @param rect : Clip rect of destination bitmap.
	 * @throws PDFException : The supplied parameters are invalid,including bitmap ,rect and point.
	 */
	public void drawBitmap(Point point,Bitmap bitmap, Rect rect)throws PDFException{
		if(mRendererHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		// All three arguments must be non-null. Their contents are passed to native code without
		// further checks.
		if(point == null  || bitmap == null || rect == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		int errorCode = Na_drawBitmap(mRendererHandle,point,bitmap,rect);
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
	}
	
	/**
	 * Releases the renderer.
	 * @throws PDFException : Invalid renderer handle.
	 */
	public void release()throws PDFException{
		if(mRendererHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		int errorCode = Na_release(mRendererHandle);
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
		
		// Cleared only after success, so a failed release can be retried and a second release
		// throws 9999.
		mRendererHandle = 0;
	}
	
	/**
	 * Sets clip rectangle.
	 * @param rect : The rect to be set.
	 * @throws PDFException : Invalid renderer or rect is null.
	 */
	public void setClipRect(Rect rect)throws PDFException{
		if(mRendererHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(rect == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int errorCode = Na_setClipRect(mRendererHandle,rect);
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
	}
	
	/**
	 * Sets the dither bits for rendering.
	 * @param ditherBits : The dither bits to be set.
	 * @throws PDFException : Invalid renderer. 
	 */
	public void setDitherBits(int ditherBits)throws PDFException{	
		if(mRendererHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		// No range check here; any int is passed on to native code.
		int errorCode = Na_setDitherBits(mRendererHandle,ditherBits);
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
	}
	
	/**
	 * Set the Renderer to form different handler for rendering.
	 * @param flags : Flags to be set.
	 * @throws PDFException : Invalid renderer or invalid flags.
	 */
	public void setFlags(int flags)throws PDFException{
		// Flag bits combine with OR, for example FLAG_USEANTIALIAS | FLAG_TEXTGAMMA = 0x24. Only
		// negative values are refused, and before the handle check, so they give -9 even on a
		// released renderer.
		if(flags < 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		if(mRendererHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		int errorCode =	Na_setFlags(mRendererHandle,flags);
		if(errorCode != 0)
			throw new PDFException(errorCode);
	}
}

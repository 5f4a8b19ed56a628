package com.zaltero.gsdk.pdf;

import android.graphics.Rect;

import com.zaltero.gsdk.PDFException;

/**
 * Wraps a native font handle. Once the handle is 0, every metric and style getter throws 9999.
 */
public class Font
{
	public long fontHandle = 0;
	
	public native int Na_getAscent(long handle, Integer asc);
	public native int Na_getCharBBox(long handle, char c, Rect out_bbox);
	public native int Na_getCharWidth(long handle, char char_code, Float out_width);
	public native int Na_getDescent(long handle, Integer desc);
	public native String Na_getFaceName(long handle, Integer error_code);
	public native int Na_isBold(long handle, Boolean isBold);
	public native int Na_isItalic(long handle, Boolean isItalic);
	
	public Font(long fontHandle)
	{
		this.fontHandle = fontHandle;
	}
	
	/**
	 * To get ascent of font.
	 */
	public int getAscent() throws PDFException
	{
		if(fontHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// Passed as an out parameter for the native call. Its starting 0 is what comes back if the
		// call succeeds without setting it.
		Integer ret = new Integer(0);
		int errorCode = Na_getAscent(fontHandle, ret);

		if(errorCode != 0)
			throw new PDFException(errorCode);

		return ret;
	}

	/**
	 * To get bounding box of character.
	 */
	public Rect getCharBBox(char char_code) throws PDFException
	{
		if(fontHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// The empty Rect is handed to the native call and the same object is returned.
		Rect rect = new Rect();
		int error_code = Na_getCharBBox(fontHandle, char_code, rect);

		if(error_code != 0)
			throw new PDFException(error_code);

		return rect;
	}

	/**
	 * To get width of character.
	 */
	public float getCharWidth(char char_code) throws PDFException
	{
		if(fontHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// Starts at 0, so a successful call that sets nothing yields a width of 0.
		Float ret = new Float(0);
		int errorCode = Na_getCharWidth(fontHandle, char_code, ret);

		if(errorCode != 0)
			throw new PDFException(errorCode);

		return ret;
	}

	/**
	 * To get descent of font.
	 */
	public int getDescent() throws PDFException
	{
		if(fontHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer ret = new Integer(0);
		int errorCode = Na_getDescent(fontHandle, ret);

		if(errorCode != 0)
			throw new PDFException(errorCode);

		return ret;
	}

	/**
	 * To get name of font.
	 */
	public String getFaceName() throws PDFException
	{
		if(fontHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer error_code = new Integer(0);
		// The error code comes back through the Integer argument and the name through the return
		// value, so faceName is only used after the code is checked.
		String faceName = Na_getFaceName(fontHandle, error_code);
		if(error_code != 0)
			throw new PDFException(error_code);

		return faceName;
	}

	public long getHandle() { return fontHandle; }

	/**
	 * To check if the font is in bold style.
	 */
	public boolean isBold() throws PDFException
	{
		if(fontHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// Starts false, so a successful call that sets nothing reports not bold.
		Boolean bold = new Boolean(false);
		int error_code = Na_isBold(fontHandle,bold);

		if(error_code != 0)
			throw new PDFException(error_code);

		return bold;
	}

	/**
	 * To check if the font is in italic style.
	 */
	public boolean isItalic() throws PDFException
	{
		if(fontHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Boolean ret = new Boolean(false);
		int errorCode = Na_isItalic(fontHandle, ret);

		if(errorCode != 0)
			throw new PDFException(errorCode);

		return ret;
	}
}

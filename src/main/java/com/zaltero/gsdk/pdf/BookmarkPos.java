/*
 * Wraps a native bookmark-position handle; release() frees it through Na_release and then zeroes
 * the handle, so a second release throws ERRCODE_INVALIDHANDLE.
 */
package com.zaltero.gsdk.pdf;

import com.zaltero.gsdk.PDFException;

public class BookmarkPos
{
	public long handle;
	public BookmarkPos(long handle) 
	{
		this.handle = handle;
	}

	public native int Na_release(long handle);

	public long getHandle() 
	{
		return handle;
	}

	/**
	 * To release this object.
	 */
	public void release() throws PDFException 
	{
		if(handle == 0) 
		{
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		
		int error_code = Na_release(handle);
		if(error_code != 0) 
		{
			throw new PDFException(error_code);
		}
		
		handle = 0;
	}
}

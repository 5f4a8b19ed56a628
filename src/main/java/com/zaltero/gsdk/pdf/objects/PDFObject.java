/*
 * Holds a native object handle together with its owning PDFDocument. release() frees the object
 * through native code using both handles, then zeroes only the object handle, so a repeated
 * release() throws ERRCODE_INVALIDHANDLE.
 */
package com.zaltero.gsdk.pdf.objects;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;

public class PDFObject {
	public PDFObject(PDFDocument document, long handle) {
		mObjHandle = handle;
		mDocument = document;
	}
	
	//attributes
	public long mObjHandle;
	public PDFDocument mDocument;

	
    public long getHandle()
    {
        return mObjHandle;
    }

	public native int Na_release(long document, long objHandle);
	/**
	 * @throws PDFException 
	 */
	public void release() throws PDFException
	{
		//check handle validity
		if (null == mDocument || 0 == mDocument.getHandle() || 0 == mObjHandle)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        int errorCode = Na_release(mDocument.getHandle(), mObjHandle);
        if (0 != errorCode)
        {
            throw new PDFException(errorCode);
        }
        mObjHandle = 0;
	}
}

/*
 * An image page object on a PDFPage: create() asks native code for a new image object on the page,
 * and setImage() or setBitmap() fill its content. Each setter checks the object and page handles
 * before the native call and turns a nonzero result into a PDFException.
 */
package com.zaltero.gsdk.pdf.pageobjects;

import android.graphics.Bitmap;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.image.Image;
import com.zaltero.gsdk.pdf.PDFPage;

public class ImageObject extends PageObject{
	public ImageObject(PDFPage page, long objHandle)
	{
		super(page, objHandle);
	}
	
	public static native int Na_create(long pageHandle,
			Long imageObjectHandle);

	public static ImageObject create(PDFPage page) throws PDFException {

		if (page == null || page.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		Long handler = new Long(0);

		int errorCode = Na_create(page.getHandle(), handler);

		if (0 != errorCode) {
			throw new PDFException(errorCode);
		}

		return new ImageObject(page, handler);

	}
	
	/**
	 *@return the type of image page object.
	 */
	@Override
	public int getType(){
		return PageObject.TYPE_IMAGE;
	}

	public native int Na_setBitmapImage(long pageHandle, long imageHandle, Bitmap bitmap);
	
	public void setImage(Image image)
			throws PDFException {
		// Handle checks come before argument checks, so a released object reports
		// ERRCODE_INVALIDHANDLE even when the image is null.
		if (0 == handle || null == page || page.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		int errorCode;

		if (image == null) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		// Android-bitmap images pass their current frame bitmap; other images must carry a nonzero
		// native handle, which is forwarded instead. Both paths share the error check below.
		if (image.isAndroidBitmap()) {
			Bitmap bitmap = image.getCurrentFrameBitmap();
			if (bitmap == null) {
				throw new PDFException(PDFException.ERRCODE_PARAM);
			}
			errorCode = Na_setBitmapImage(page.getHandle(),handle,bitmap);
		}else{
			if(image.getHandle() == 0){
				throw new PDFException(PDFException.ERRCODE_PARAM);
			}
			errorCode = Na_setImage(page.getHandle(), handle, image.getHandle());
			
		}

		if (0 != errorCode) {
			throw new PDFException(errorCode);
		}
	}
	
	public native int Na_setImage(long pageHandle, long imageHandle, long image);

	public native int Na_setBitmap(long pageHandle, long imageHandle, Bitmap bitmap,
			Bitmap softmask);

	public void setBitmap(Bitmap bitmap, Bitmap softmask) throws PDFException {
		if (0 == handle || null == page || page.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (bitmap == null) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		// Only the main bitmap is checked; softmask is passed to native code as given, null
		// included.
		int errorCode = Na_setBitmap(page.getHandle(), handle, bitmap,
				softmask);
		if (0 != errorCode) {
			throw new PDFException(errorCode);
		}
	}

}

/*
 * Passes Android bitmaps and a resolution into a native image handle tied to a FileHandler: create
 * checks the file, type and frame count and obtains the handle, addFrame and setDPI hand data to
 * it, and release frees it. Each instance method throws ERRCODE_INVALIDHANDLE once handle is 0,
 * and non-zero native statuses are thrown as PDFException.
 */
package com.zaltero.gsdk.image;

import android.graphics.Bitmap;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.utils.FileHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ImageFile {

	public static native int Na_create(long file_handle, int type, int frames, Long output);

	public static ImageFile create(FileHandler file, int type, int frames) throws PDFException {
		if (file == null || file.getHandle() == 0 || frames < 1 || type > Image.TYPE_JPX || type < Image.TYPE_BMP) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		// Only TYPE_TIF may ask for more than one frame, and TYPE_GIF is refused outright, both
		// with ERRCODE_UNSUPPORTED; for example PNG with frames 2 fails while TIF with frames 5
		// passes.
		if (type != Image.TYPE_TIF && frames != 1 || Image.TYPE_GIF == type) {
			throw new PDFException(PDFException.ERRCODE_UNSUPPORTED);
		}
		// Read the file mode through reflection.
		int fileMode = 1;
		try {
			Method varFileMode = FileHandler.class.getDeclaredMethod("getFileMode");
			varFileMode.setAccessible(true);
			try {
				fileMode = (Integer) varFileMode.invoke(file);
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			} catch (IllegalAccessException ex) {
				ex.printStackTrace();
			} catch (InvocationTargetException ex) {
				ex.printStackTrace();
			}
			varFileMode.setAccessible(false);
		} catch (SecurityException ex) {
			ex.printStackTrace();
		} catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}
		// Mode 1, the one Image.load requires, is refused here; fileMode starts at 1, so a failed
		// reflection read also ends in ERRCODE_PARAM.
		if (fileMode == 1) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		Long output = new Long(0);
		int error = ImageFile.Na_create(file.getHandle(), type, frames, output);
		if (error != PDFException.ERRCODE_SUCCESS) {
			throw new PDFException(error);
		}
		return new ImageFile(output);
	}

	public native int Na_addFrame(long handle, Bitmap bitmap);

	public native int Na_release(long handle);

	public native int Na_setDPI(long handle, int[] dpi);

	public long handle; // File handle.

	public ImageFile(long handle) {
		this.handle = handle;
	}

	public void addFrame(Bitmap bitmap) throws PDFException {
		if (handle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		if (bitmap == null) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		int error = Na_addFrame(handle, bitmap);
		if (error != PDFException.ERRCODE_SUCCESS) {
			throw new PDFException(error);
		}
	}

	public long getHandle() {
		return handle;
	}

	public void release() throws PDFException {
		if (handle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		int error = Na_release(handle);
		if (error != PDFException.ERRCODE_SUCCESS) {
			throw new PDFException(error);
		}
		// Zeroed only after a successful release, so a failed release keeps the handle.
		handle = 0;
	}

	/**
	 * dpi must be non-null with exactly two entries, otherwise ERRCODE_PARAM is thrown.
	 */
	public void setDPI(int[] dpi) throws PDFException {
		if (handle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		if (dpi == null || dpi.length != 2) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		int error = Na_setDPI(handle, dpi);
		if (error != PDFException.ERRCODE_SUCCESS) {
			throw new PDFException(error);
		}
	}
}

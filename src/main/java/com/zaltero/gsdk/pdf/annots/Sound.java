package com.zaltero.gsdk.pdf.annots;

import com.zaltero.gsdk.PDFException;

/**
 * Sound annotation shows extra information as speaker when clicking the annotation.
 * <p>
 * See {@link Annot} for more inherent methods.
 */
public class Sound extends Markup {

	/** Defined as a speaker. */
	public static final String ICONNAME_SPEAKER = "Speaker";
	
	/** Defined as a mic. */
	public static final String ICONNAME_MIC     = "Mic";

	/**
	 * Constructor.
	 *
	 * @param handle	The handle which point to the corresponding object in native code.
	 * 					<br><br>
	 * 					See {@link Annot#Annot(long)} for more details.
	 */
	public Sound(long handle) {
		super(handle);
	}

	/**
	 * Get icon name.
	 *
	 * @return 			The name of icon, if successful. Otherwise return null. 
     *                  The standard names supports: {@link #ICONNAME_SPEAKER} and {@link #ICONNAME_MIC}.
	 */
	public String getIconName() throws PDFException {
		// A zero handle throws 9999 before the native call.
		if (mAnnotHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// error is handed to the native call alongside the handle and read after it returns.
		Integer error = new Integer(0);
		String soundStampName = Na_GetIconName(mAnnotHandle, error);
	
		// Error -14 is let through and the native name is returned unchanged; other nonzero codes
		// throw.
		if (error != 0 && error != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(error);
		
		return soundStampName;
	}

}

package com.zaltero.gsdk.pdf.annots;

/**
 * UnderLine annotation marks sections of text document with an underline.
 * <p>
 * See {@link TextMarkup} for more inherent methods.
 */
public class UnderLine extends TextMarkup {

	/**
	 * Constructor.
	 * <p>
	 * See {@link Annot#Annot(long)} for more details.
	 *
	 * @param handle	The handle which point to the corresponding object in native code.
	 */
	public UnderLine(long handle) {
		// Passes the handle up; all methods are inherited from TextMarkup.
		super(handle);
	}

}

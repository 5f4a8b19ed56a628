package com.zaltero.gsdk.pdf.annots;

/**
 * StrikeOut annotation marks sections of text document with a strikeOut line.
 * <p>
 * See {@link TextMarkup} for more inherent methods.
 */
public class StrikeOut extends TextMarkup {

	/**
	 * Constructor.
	 * <p>
	 * See {@link Annot#Annot(long)} for more details.
	 *
	 * @param handle	The handle which point to the corresponding object in native code.
	 */
	public StrikeOut(long handle) {
		// Passes the handle up; all methods are inherited from TextMarkup.
		super(handle);
	}	

}

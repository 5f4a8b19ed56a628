package com.zaltero.gsdk.pdf.annots;

/**
 * Squiggly annotation marks sections of a text document with a squiggly underline.
 * <p>
 * See {@link TextMarkup} for more inherent methods.
 */
public class Squiggly extends TextMarkup {

	/**
	 * Constructor.
	 * <p>
	 * See {@link Annot#Annot(long)} for more details.
	 *
	 * @param handle	The handle which point to the corresponding object in native code.
	 */
	public Squiggly(long handle) {
		// Adds nothing of its own; quad-point handling comes from TextMarkup.
		super(handle);
	}

}

package com.zaltero.gsdk.pdf.annots;

/**
 * TrapNet annotation is one of GTS_PDFXTrapped.
 * <p>
 * See {@link Annot} for more inherent methods.
 */
public class TrapNet extends Annot {

	/**
	 * Constructor.
	 *
	 * @param handle	The handle which point to the corresponding object in native code.
	 * 					<br><br>
	 * 					See {@link Annot#Annot(long)} for more details.
	 */
	public TrapNet(long handle) {
		// Adds nothing to Annot; only the handle is passed on.
		super(handle);
	}
}

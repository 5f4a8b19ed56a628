package com.zaltero.gsdk.pdf.annots;

/**
 * PrinterMark annotation, which is used for printing.
 * <p>
 * See {@link Annot} for more inherent methods.
 */
public class PrinterMark extends Annot {

	/**
	 * Constructor.
	 *
	 * @param handle	The handle which point to the corresponding object in native code.
	 * 					<br><br>
	 * 					See {@link Annot#Annot(long)} for more details.
	 */
	public PrinterMark(long handle) {
		// Adds nothing to Annot; only the handle is passed on.
		super(handle);
	}
}

package com.zaltero.gsdk.pdf.annots;

/**
 * @brief This class defines the Watermark annotation object.
 */
public class Watermark extends Annot {

	/**
	 * Only forwards the handle; every method comes from Annot.
	 */
	public Watermark(long handle){
		super(handle);
	}
}

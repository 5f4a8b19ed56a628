package com.zaltero.gsdk.pdf.annots;

/**
 * Movie annotation.
 */
public class Movie extends Annot {

    /**
     * Constructor.
     * @param	handle annotation handle.
     */
    public Movie(long handle) {
        // Only the handle constructor is defined here; everything else comes from Annot.
        super(handle);
    }

}

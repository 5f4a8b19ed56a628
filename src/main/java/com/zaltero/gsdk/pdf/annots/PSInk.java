package com.zaltero.gsdk.pdf.annots;

/**
 * PSInk annotation.
 */
public class PSInk extends Annot {

    /**
     * Constructor.
     * @param	handle annotation handle.
     */
    public PSInk(long handle) {
        // Only the handle constructor is defined here; everything else comes from Annot.
        super(handle);
    }

}

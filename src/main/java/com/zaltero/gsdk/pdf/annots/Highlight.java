package com.zaltero.gsdk.pdf.annots;

/**
 * The Highlight annotation shall emulate the effect of a highlight marker on
 * the physical document.
 */
public class Highlight extends TextMarkup {
    /**
     * Wraps an existing annotation handle, adding nothing beyond TextMarkup.
     */
    public Highlight(long handle) {
        super(handle);
    }
}

/*
 * Wraps a native annotation handle of type "3D" and adds nothing to Annot.
 */
package com.zaltero.gsdk.pdf.annots;

public class Annot3D extends Annot {
    /**
     * Annot.create calls this when the native type is "3D"; only create rejects a zero handle.
     */
    public Annot3D(long handle) {
        super(handle);
    }
}

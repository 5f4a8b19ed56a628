package com.zaltero.gsdk.pdf.annots;

import com.zaltero.gsdk.PDFException;

/**
 * Created by Annot.create for the "Circle" subtype.
 */
public class Circle extends Markup {
    public Circle(long handle) {
        super(handle);
    }

    /**
     * Get the fill color of the Circle annot.
     *
     * @return color Indicate the fill color of the Circle annot.
     * @throws PDFException
     */
    public long getFillColor() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // true selects the fill color in Na_getColor. On -14 the initial 0 is returned, so 0 also
        // means no fill color is set.
        Long color = new Long(0);
        int result = Na_getColor(mAnnotHandle, true, color);
        if (result != 0 && result != PDFException.ERRCODE_NOTFOUND) {
            throw new PDFException(result);
        }

        return color;
    }

    /**
     * Get the inner rect margin of the circle annot.
     *
     * @return Four float values indicating the inner rect margin, or null if it is not set.
     * @throws PDFException
     */
    public float[] getInnerRectMargin() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Same layout as Caret: four values, or null when the status is -14.
        float[] margin = new float[4];
        int result = Na_getInnerRectMargin(mAnnotHandle, margin);
        if (result != 0 &&
                result != PDFException.ERRCODE_NOTFOUND) {
            throw new PDFException(result);
        }
        if (result == PDFException.ERRCODE_NOTFOUND) {
            return null;
        }

        return margin;
    }

    /**
     * Reset the appearance stream for the circle annot.
     *
     * @throws PDFException
     */
    public void resetAppearance() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        int result = Na_resetAppearance(mAnnotHandle);
        if (result != 0) {
            throw new PDFException(result);
        }
    }

    /**
     * Set the fill color of the Circle annot.
     *
     * @param color Indicate the fill color of the Circle annot; must not be negative.
     * @throws PDFException
     */
    public void setFillColor(long color) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Negative colors are rejected with -9; 0 is accepted.
        if (color < 0) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int result = Na_setColor(mAnnotHandle, true, color);
        if (result != 0) {
            throw new PDFException(result);
        }
    }

    /**
     * Set the inner rect margin of the circle annot.
     *
     * @param margin float[4], four non-negative values meaning [left top right bottom].
     * @throws PDFException
     */
    public void setInnerRectMargin(float[] margin) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        // Exactly four values, [left, top, right, bottom], are required.
        if (margin == null ||
                margin.length != 4) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        // Each margin must be non-negative, and zero is allowed. Any failure throws before the
        // native call.
        for (int i = 0; i < margin.length; i++) {
            if (margin[i] < 0) {
                throw new PDFException(PDFException.ERRCODE_PARAM);
            }
        }

        int result = Na_setInnerRectMargin(mAnnotHandle, margin);
        if (result != 0) {
            throw new PDFException(result);
        }
    }
}

package com.zaltero.gsdk.pdf.annots;

import com.zaltero.gsdk.PDFException;

/**
 * Created by Annot.create for the "Caret" subtype.
 */
public class Caret extends Markup {
    public Caret(long handle) {
        super(handle);
    }

    public native String Na_getSymbol(long annot, Integer errorCode);

    public native int Na_setSymbol(long annot, String symbol);

    /**
     * Get the inner rect margin of the Caret object.
     *
     * @return 4 float values, [left,top,right,bottom].
     * If this is undefined, return null.
     * @throws PDFException
     */
    public float[] getInnerRectMargin() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Returned only on status 0. The result is null on -14 and an exception on any other
        // status.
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
     * Get the symbol of the Caret annot.
     *
     * @return The symbol of the caret annot.
     * @throws PDFException
     */
    public String getSymbol() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // On -14 the native result is returned without an exception.
        Integer errorCode = new Integer(0);
        String symbol = Na_getSymbol(mAnnotHandle, errorCode);
        if (errorCode != 0 &&
                errorCode != PDFException.ERRCODE_NOTFOUND) {
            throw new PDFException(errorCode);
        }

        return symbol;
    }

    /**
     * Reset the appearance stream for the Caret annot.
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
     * Set the inner rect margin of Caret annot.
     *
     * @param margin The inner margin of the annot, four non-negative values
     *               meaning [left top right bottom].
     * @throws PDFException
     */
    public void setInnerRectMargin(float[] margin) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        // Exactly four values are required, in the order [left, top, right, bottom].
        if (margin == null ||
                margin.length != 4) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        // Each margin must be non-negative; zero is allowed. For example, {1, 2, 3, -0.5} is
        // rejected with -9 before the native call.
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

    /**
     * Set the symbol of Caret annot.
     *
     * @param symbol The symbol to be set to the annot; must not be null.
     * @throws PDFException
     */
    public void setSymbol(String symbol) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        // A null symbol is rejected with -9 before the native call.
        if (symbol == null) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int result = Na_setSymbol(mAnnotHandle, symbol);
        if (result != 0) {
            throw new PDFException(result);
        }
    }
}

/*
 * Wraps a native free text annotation by handle, exposing its alignment, callout line, fill color,
 * line ending styles, inner rectangle margin and default appearance, plus an appearance reset.
 * Each Java method rejects a zero handle first (setCalloutLinePoints checks its arguments before
 * that), validates input in Java where it can, then calls a native routine and converts a non-zero
 * return into a PDFException. Getters treat the not-found code as success but differ in what they
 * then return: -1 for alignment, null for line endings, margins and appearance, and the unchecked
 * boxed value for the fill color.
 */
package com.zaltero.gsdk.pdf.annots;

import android.graphics.PointF;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.DefaultAppearance;

public class FreeText extends Markup {
    public FreeText(long handle) {
        super(handle);
    }

    public int getAlignment() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        Integer alignment = new Integer(0);
        int ret           = Na_getAlignment(mAnnotHandle, alignment);

        boolean valid = (ret == 0 || ret == PDFException.ERRCODE_NOTFOUND);
        if (!valid) {
            throw new PDFException(ret);
        }

        // A missing alignment is reported as -1, outside the 0 to 2 range that setAlignment
        // accepts, so callers can tell it apart from a stored value.
        return ret == PDFException.ERRCODE_NOTFOUND ? -1 : alignment;
    }

    public void setAlignment(int alignment) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Only 0, 1 and 2 pass; for example 3 or -1 is a parameter error before any native call.
        if (alignment < 0 || 2 < alignment) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int ret = Na_setAlignment(mAnnotHandle, alignment);
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    public PointF[] getCalloutLinePoints() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        Integer ret = new Integer(0);
        PointF[] points = Na_getCalloutLinePoints(mAnnotHandle, ret);
        // The error code comes back through the boxed argument; on not-found the array the native
        // call returned is passed back without a further check.
        boolean valid = (ret.intValue() == 0 || ret.intValue() == PDFException.ERRCODE_NOTFOUND);
        if (!valid) {
            throw new PDFException(ret);
        }

        return points;
    }

    public void setCalloutLinePoints(final PointF start, final PointF knee, final PointF end) throws PDFException {
        // Null points are checked before the handle, so a null argument on an annotation with a
        // zero handle reports a parameter error rather than an invalid handle.
        if (start == null || knee == null || end == null) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        int ret = Na_setCalloutLinePoints(mAnnotHandle, start, knee, end);
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    public long getFillColor() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        Long color = new Long(0);
        // The value in the box is returned without a not-found check, so it is 0 unless the native
        // call changed it.
        int ret    = Na_getColor(mAnnotHandle, true, color);

        boolean valid = (ret == 0 || ret == PDFException.ERRCODE_NOTFOUND);
        if (!valid) {
            throw new PDFException(ret);
        }

        return color;
    }

    public void setFillColor(final long color) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Negative values are rejected; every value from 0 up is passed to the native call
        // unchanged.
        if (color < 0) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int ret = Na_setColor(mAnnotHandle, true, color);
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    public String[] getLineEndingStyles() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        Integer err  = new Integer(0);
        String[] ret = Na_getLineEndingStyles(mAnnotHandle, err);

        boolean valid = (err.intValue() == 0 || err.intValue() == PDFException.ERRCODE_NOTFOUND);
        if (!valid) {
            throw new PDFException(err);
        }

        // Not-found yields null instead of the native array, so callers must treat null as no
        // styles set.
        return err.intValue() == PDFException.ERRCODE_NOTFOUND ? null : ret;
    }

    public void setLineEndingStyle(final String start_style, final String end_style) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // trim makes a blank style such as "  " count as empty; both styles are required, so one
        // end cannot be set alone.
        if (start_style == null || start_style.trim().length() == 0
                || end_style == null || end_style.trim().length() == 0) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int ret = Na_setLineEndingStyles(mAnnotHandle, start_style, end_style);
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    public float[] getInnerRectMargin() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // The native call fills this four-element array in place; the length matches the check in
        // setInnerRectMargin.
        float[] rect = new float[4];
        int ret      = Na_getInnerRectMargin(mAnnotHandle, rect);

        boolean valid = (ret == 0 || ret == PDFException.ERRCODE_NOTFOUND);
        if (!valid) {
            throw new PDFException(ret);
        }

        return ret == PDFException.ERRCODE_NOTFOUND ? null : rect;
    }

    public void setInnerRectMargin(final float[] rect) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Exactly four values are needed and each must be non-negative; for example {2, 2, -1, 2}
        // fails at index 2 before any native call.
        if (rect == null || rect.length != 4) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        for (int i = 0; i < rect.length; i++) {
            if (rect[i] < 0) {
                throw new PDFException(PDFException.ERRCODE_PARAM);
            }
        }

        int ret = Na_setInnerRectMargin(mAnnotHandle, rect);
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    public DefaultAppearance getDefaultAppearance() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // A fresh DefaultAppearance is filled by the native call; when the annotation has none, it
        // is dropped and null is returned.
        DefaultAppearance da = new DefaultAppearance();
        int ret              = Na_getDefaultAppearance(mAnnotHandle, da);

        boolean valid = (ret == 0 || ret == PDFException.ERRCODE_NOTFOUND);
        if (!valid) {
            throw new PDFException(ret);
        }

        return ret == PDFException.ERRCODE_NOTFOUND ? null : da;
    }

    public void setDefaultAppearance(final DefaultAppearance da) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Null is rejected; the fields of a non-null appearance go to native code without further
        // checks here.
        if (da == null) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int ret = Na_setDefaultAppearance(mAnnotHandle, da);
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    public void resetAppearance() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        int ret = Na_resetAppearance(mAnnotHandle);
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }


    public native PointF[] Na_getCalloutLinePoints(long annot, Integer errorCode);

    public native int Na_setCalloutLinePoints(long annot, PointF start, PointF knee, PointF end);

    public native int Na_getDefaultAppearance(long annot, DefaultAppearance da);

    public native int Na_setDefaultAppearance(long annot, DefaultAppearance da);

    public native int Na_getAlignment(long annot, Integer alignment);

    public native int Na_setAlignment(long annot, int alignment);
}

/*
 * Wraps a native line annotation by handle: its endpoints, line ending styles, leader line length,
 * offset and extension, caption visibility, position and offset, and an appearance reset. Each
 * Java method rejects a zero handle, checks arguments in Java where rules exist, calls one native
 * routine and throws its non-zero result as a PDFException. Getters accept the not-found code,
 * returning null for endpoints and ending styles and the unchecked boxed value for the leader
 * values and caption flag; getCaptionOffset is the one getter that throws on not-found too.
 */
package com.zaltero.gsdk.pdf.annots;

import android.graphics.PointF;

import com.zaltero.gsdk.PDFException;

/**
 * A Line annotation shall display a single straight line on the page.
 */
public class Line extends Markup {
    public Line(long handle) {
        super(handle);
    }

    public PointF[] getLinePosition() throws PDFException {
        if (0 == mAnnotHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        // Both points start at (0, 0) and are filled in place by the native call; they become the
        // two elements of the result, start first.
        PointF start = new PointF(0, 0);
        PointF end   = new PointF(0, 0);
        int ret      = Na_getLinePosition(mAnnotHandle, start, end);

        boolean valid = (ret == 0 || ret == PDFException.ERRCODE_NOTFOUND);
        if (!valid) {
            throw new PDFException(ret);
        }
        // When the line has no stored position the caller gets null, not the zeroed points.
        if (ret == PDFException.ERRCODE_NOTFOUND) {
            return null;
        }

        PointF[] points = new PointF[2];
        points[0]       = start;
        points[1]       = end;
        return points;
    }

    public void setLinePosition(final PointF start, final PointF end) throws PDFException {
        if (0 == mAnnotHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        // Both endpoints are required; their coordinates are passed through without range checks.
        if (start == null || end == null) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int ret = Na_setLinePosition(mAnnotHandle, start, end);
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    public String[] getLineEndingStyles() throws PDFException {
        if (0 == mAnnotHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        Integer err  = new Integer(0);
        String[] ret = Na_getLineEndingStyles(mAnnotHandle, err);

        // The error code travels in the boxed argument while the styles are the return value;
        // not-found gives null.
        boolean valid = (err.intValue() == 0 || err.intValue() == PDFException.ERRCODE_NOTFOUND);
        if (!valid) {
            throw new PDFException(err);
        }

        return err.intValue() == PDFException.ERRCODE_NOTFOUND ? null : ret;
    }

    public void setLineEndingStyle(final String start_style, final String end_style) throws PDFException {
        if (0 == mAnnotHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // trim makes blank strings such as " " fail, and both ends must be given together.
        if (start_style == null || start_style.trim().length() == 0
                || end_style == null || end_style.trim().length() == 0) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int ret = Na_setLineEndingStyles(mAnnotHandle, start_style, end_style);
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    public float getLeaderLineLength() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Starts at 0 and is returned without a not-found check, so a missing value reads as 0
        // unless the native call changed it.
        Float length = new Float(0);
        int ret      = Na_getLeaderLineLength(mAnnotHandle, length);

        boolean valid = (ret == 0 || ret == PDFException.ERRCODE_NOTFOUND);
        if (!valid) {
            throw new PDFException(ret);
        }

        return length;
    }

    public void setLeaderLineLength(final float length) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Unlike offset and extension, the length has no sign check here, so a negative value
        // reaches the native call and its result decides.
        int err = Na_setLeaderLineLength(mAnnotHandle, length);
        if (err != 0) {
            throw new PDFException(err);
        }
    }

    public float getLeaderLineOffset() throws PDFException {
        if (0 == mAnnotHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        Float offset = new Float(0);
        int ret      = Na_getLeaderLineOffset(mAnnotHandle, offset);

        boolean valid = (ret == 0 || ret == PDFException.ERRCODE_NOTFOUND);
        if (!valid) {
            throw new PDFException(ret);
        }

        return offset;
    }

    public void setLeaderLineOffset(final float offset) throws PDFException {
        if (0 == mAnnotHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Negative offsets such as -0.5 are rejected; 0 and above pass.
        if (offset < 0.0f) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int ret = Na_setLeaderLineOffset(mAnnotHandle, offset);
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    public float getLeaderLineExtension() throws PDFException {
        if (0 == mAnnotHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // As with the length getter, the box starts at 0 and is returned without a not-found
        // check.
        Float extension = new Float(0);
        int ret         = Na_getLeaderLineExtension(mAnnotHandle, extension);

        boolean valid = (ret == 0 || ret == PDFException.ERRCODE_NOTFOUND);
        if (!valid) {
            throw new PDFException(ret);
        }

        return extension;
    }

    public void setLeaderLineExtension(final float extension) throws PDFException {
        if (0 == mAnnotHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Same rule as the offset: negative values such as -1 are a parameter error, and zero is
        // allowed.
        if (extension < 0.0f) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int ret = Na_setLeaderLineExtension(mAnnotHandle, extension);
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    public boolean hasCaptionContents() throws PDFException {
        if (0 == mAnnotHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Starts as false and is returned without a not-found check.
        Boolean hasContents = new Boolean(false);
        int err             = Na_hasCaptionContents(mAnnotHandle, hasContents);

        boolean valid = (err == 0 || err == PDFException.ERRCODE_NOTFOUND);
        if (!valid) {
            throw new PDFException(err);
        }

        return hasContents;
    }

    public void setCaptionVisibility(boolean visible) throws PDFException {
        if (0 == mAnnotHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Only the handle is checked; the flag goes straight to the native call.
        int err = Na_setCaptionVisibility(mAnnotHandle, visible);
        if (err != 0) {
            throw new PDFException(err);
        }
    }

    public String getCaptionPosition() throws PDFException {
        if (0 == mAnnotHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        Integer err = new Integer(0);
        String ret  = Na_getCaptionPosition(mAnnotHandle, err);

        boolean valid = (err.intValue() == 0 || err.intValue() == PDFException.ERRCODE_NOTFOUND);
        if (!valid) {
            throw new PDFException(err);
        }

        // On not-found the native call's string is still returned as it is.
        return ret;
    }

    public void setCaptionPosition(final String position) throws PDFException {
        if (0 == mAnnotHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Only the exact, case-sensitive strings "Inline" and "Top" pass; null or "inline" is a
        // parameter error.
        if (!"Inline".equals(position) && !"Top".equals(position)) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int err = Na_setCaptionPosition(mAnnotHandle, position);
        if (err != 0) {
            throw new PDFException(err);
        }
    }

    public float[] getCaptionOffset() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // The code starts at -1, not 0, and the check below throws on every non-zero code,
        // not-found included, so a missing offset is an error here rather than a null or zero
        // result.
        Integer ret = new Integer(-1);
        float[] captionOffset = Na_getCaptionOffset(mAnnotHandle, ret);
        if (ret.intValue() != 0) {
            throw new PDFException(ret);
        }

        return captionOffset;
    }

    public void setCaptionOffset(float dx, float dy) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // dx and dy are passed without range checks, so negative offsets are allowed here.
        int err = Na_setCaptionOffset(mAnnotHandle, dx, dy);
        if (err != 0) {
            throw new PDFException(err);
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

    /**
     * Fills the two given points in place and returns the error code.
     */
    public native int Na_getLinePosition(long annot, PointF start, PointF end);

    public native int Na_setLinePosition(long annot, PointF start, PointF end);

    public native int Na_getLeaderLineLength(long annot, Float length);

    public native int Na_setLeaderLineLength(long annot, float length);

    public native int Na_getLeaderLineExtension(long annot, Float extension);

    public native int Na_setLeaderLineExtension(long annot, float extension);

    public native int Na_getLeaderLineOffset(long annot, Float offset);

    public native int Na_setLeaderLineOffset(long annot, float offset);

    /**
     * Reports the flag through the boxed Boolean and returns the error code.
     */
    public native int Na_hasCaptionContents(long annot, Boolean hasContents);

    public native int Na_setCaptionVisibility(long annot, boolean visible);

    /**
     * Returns the position string and passes its error code back through the boxed argument.
     */
    public native String Na_getCaptionPosition(long annot, Integer errorCode);

    public native int Na_setCaptionPosition(long annot, String position);

    /**
     * Returns the offset array and reports its error code through the boxed argument, the reverse
     * of the setters here, which return the code.
     */
    public native float[] Na_getCaptionOffset(long annot, Integer errorCode);

    public native int Na_setCaptionOffset(long annot, float dx, float dy);
}

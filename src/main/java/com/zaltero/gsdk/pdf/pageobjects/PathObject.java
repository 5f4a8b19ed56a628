package com.zaltero.gsdk.pdf.pageobjects;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.pdf.PDFPath;

/**
 * Class for PDF Path Object.
 */
public class PathObject extends PageObject{
    /** The fill mode that means not filled. */
    public static final int FILLMODE_NONE = 0;
    /** The fill mode that means use alternate fill mode.When the rule is alternate,
     * an area is considered to be inside a path if a ray drawn from a point in that area to infinity crosses the path an odd number of times.*/
    public static final int FILLMODE_ALTERNATE = 1;
    /** The fill mode that means use non-zero winding number rule.The rule is non-zero: when a directed line is drawn from a point in the area to
     * infinity, a cumulative value is incremented by 1 each time the line crosses a clockwise path, and decremented by 1 each time it crosses a counterclockwise
     * path; if this value is non-zero after all intersections of the directed line have been counted, an area is considered to be inside a path.
     */
    public static final int FILLMODE_WINDING = 2;


    /**
     * Wraps an existing handle without checking it. create(page) is the way to obtain a new one.
     */
    public PathObject(PDFPage page, long handle) {
        super(page, handle);
    }

    /**
     * Create a PathObject.
     *
     * @param page The parent PDF page.
     * @return The new path object.
     * @throws PDFException
     */
    public static PathObject create(PDFPage page) throws PDFException {
        // Here an unusable page is an argument error (-9), while the instance methods report it as
        // 9999.
        if (null == page || 0 == page.getHandle()) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        Long handle = new Long(0);
        int ret = Na_create(page.getHandle(), handle);
        if (ret != 0) {
            throw new PDFException(ret);
        }

        return new PathObject(page, handle);
    }

    /**
     * Set the fill mode.
     *
     * @param fillMode The fill mode type. Values: {@link #FILLMODE_NONE}, {@link #FILLMODE_ALTERNATE}
     *                 , {@link #FILLMODE_WINDING}.
     * @throws PDFException
     */
    public void setFillMode(int fillMode) throws PDFException {
        // Only the page is checked. The object's own handle goes to the native call as it is.
        if (null == page || 0 == page.getHandle()) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Accepts exactly 0, 1 and 2, relying on the FILLMODE constants being consecutive. A new
        // mode needs this upper bound widened.
        if (fillMode < FILLMODE_NONE || fillMode > FILLMODE_WINDING) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int ret = Na_setFillMode(page.getHandle(), handle, fillMode);
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    /**
     * Set path data.
     *
     * @param pathData The PDF path data.
     * @throws PDFException
     */
    public void setPathData(PDFPath pathData) throws PDFException {
        if (null == page || 0 == page.getHandle()) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        if (null == pathData || 0 == pathData.getHandle()) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int ret = Na_setPathData(page.getHandle(), handle, pathData.getHandle());
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    /**
     * Set stroke state.
     *
     * @param bstroke Set 'true' to specify the data is used as a stroke path, or 'false' to specify
     *                that data is used as a fill path.
     * @throws PDFException
     */
    public void setStrokeState(boolean bstroke) throws PDFException {
        if (null == page || 0 == page.getHandle()) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        int ret = Na_setStrokeState(page.getHandle(), handle, bstroke);
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    /**
     * Must stay 2, because PageObjects.createPageObject maps native type 2 to PathObject.
     */
    @Override
    public int getType() {
        // Path object type
        return 2;
    }


    public static native int Na_create(long page, Long objectHandle);
    public native int Na_setFillMode(long page, long pathObject, int fillMode);
    public native int Na_setPathData(long page, long pathObject, long pathData);
    public native int Na_setStrokeState(long page, long pathObject, boolean bStroke);
}

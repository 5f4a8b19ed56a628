package com.zaltero.gsdk.pdf;

import android.graphics.Matrix;
import android.graphics.Point;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.utils.SizeF;

/**
 * Class <CODE>PDFReflowPage</CODE> represent reflow page object.
 * <p>
 * PDF reflow means changing the PDF page display mode from normal to reflow
 * mode, where the page content is laid out again for the given size and
 * line spacing.
 */
public class PDFReflowPage {
    /**
     * Reflow flag. Reflow page without images.
     */
    public static final int REFLOWFLAG_NORMAL = 0;
    /**
     * Reflow flag. Reflow page with images.
     */
    public static final int REFLOWFLAG_IMAGE = 1;

    /**
     * Native reflow page handle. 0 means no object or already released, and every method that
     * needs it throws PDFException(9999) before any native call.
     */
    private long mReflowPageHandle = 0;

    /**
     * The handle is stored unchecked. A 0 handle gives an object whose handle-based methods all
     * throw 9999.
     */
    public PDFReflowPage(long handle) {
        mReflowPageHandle = handle;
    }

    /**
     * Failure is reported through the returned code. The new handle is read back from the passed
     * Long after the call.
     */
    public native static int Na_create(long pageHandle, Long reflowPageHandle);

    /**
     * Create reflow page object with the specified PDF page.
     *
     * @param pdfPage [in] A valid PDF page for which to reflow. It cannot
     *                be <code>null</code>.
     *
     * @return PDF reflow page object.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public static PDFReflowPage create(PDFPage pdfPage) throws PDFException {
        // A null page or one with a 0 handle is rejected with -9 before native code is reached.
        if (pdfPage == null || pdfPage.getHandle() == 0) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        // A fresh boxed instance is used as an out holder because its value is read back after the
        // call. A cached box from Long.valueOf or autoboxing would be shared rather than private.
        Long reflowPageHandle = new Long(0);
        int errorCode = Na_create(pdfPage.getHandle(), reflowPageHandle);
        if ( errorCode != 0)
            throw new PDFException(errorCode);

        // Unboxes the filled-in holder. The caller owns the new object and releases it with
        // release().
        return new PDFReflowPage(reflowPageHandle);
    }

    public native int Na_getContentSize(long reflowPageHandle, SizeF size);

    /**
     * Get the reflow page content size (width and height).
     *
     * @return The page content size.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public SizeF getContentSize() throws PDFException {
        if (mReflowPageHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // Passed empty and filled by the native call. It is returned only when the code is 0.
        SizeF size = new SizeF();
        int errorCode = Na_getContentSize(mReflowPageHandle, size);
        if (errorCode != 0)
            throw new PDFException(errorCode);

        return size;
    }

    public native String Na_getFocusData(long reflowPageHandle, Matrix matrix, Point pos, Integer errorCode);

    /**
     * Get text string on view coordination in the reflow page.
     *
     * @param matrix [in] The transform matrix.
     * @param pos    [in] The position in the view coordination.
     *
     * @return The text string on the specified view coordination.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public String getFocusData(Matrix matrix, Point pos) throws PDFException {
        if (mReflowPageHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        if (matrix == null || pos == null)
            throw new PDFException(PDFException.ERRCODE_PARAM);

        // Out holder for the native status, like the Long handles. The returned string is used
        // only when this reads back as 0.
        Integer errorCode = new Integer(0);
        String string = Na_getFocusData(mReflowPageHandle, matrix, pos, errorCode);
        if (errorCode != 0)
            throw new PDFException(errorCode);

        return string;
    }

    public native int Na_getFocusPos(long reflowPageHandle, Matrix matrix, String string, Point pos);

    /**
     *  Get the specified data position in the view coordination.
     *
     * @param matrix [in] Transform matrix.
     * @param data   [in] Specified data which is string format.
     *
     * @return The position in the view coordination.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public Point getFocusPos(Matrix matrix, String data) throws PDFException {
        if (mReflowPageHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // Whitespace-only data is rejected too: "  " trims to length 0 and throws -9.
        if (matrix == null || data == null || data.trim().length() < 1)
            throw new PDFException(PDFException.ERRCODE_PARAM);

        Point pos = new Point();
        int errorCode = Na_getFocusPos(mReflowPageHandle, matrix, data, pos);
        if (errorCode != 0)
            throw new PDFException(errorCode);

        return pos;
    }

    /**
     * Get the reflow page object handle.
     *
     * @return A valid reflow page object handle, or 0 if there is
     *         no reflow page object currently.
     */
    public long getHandle(){
        return mReflowPageHandle;
    }

    public native int Na_getMatrix(long reflowPageHandle, int startX, int startY, int sizeX, int sizeY, int rotate, Matrix matrix);

    /**
     * Get the transform matrix.
     *
     * @param startX [in] Specify the left of the rect in the device coordination.
     * @param startY [in] Specify the top of the rect in the device coordination.
     * @param sizeX  [in] Specify the width of the rect.
     * @param sizeY  [in] Specify the height of the rect.
     * @param rotate [in] The rotation, from 0 to 3.
     *
     * @return The transform matrix.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public Matrix getMatrix(int startX, int startY, int sizeX, int sizeY, int rotate) throws PDFException {
        if (mReflowPageHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // Only 0 to 3 pass, so 4 or -1 throws -9. The rect values are passed through unchecked.
        if (rotate < 0 || rotate > 3)
            throw new PDFException(PDFException.ERRCODE_PARAM);

        Matrix matrix = new Matrix();
        int errorCode = Na_getMatrix(mReflowPageHandle, startX, startY, sizeX, sizeY, rotate, matrix);
        if (errorCode != 0)
            throw new PDFException(errorCode);

        return matrix;
    }

    public native int Na_getTextPage(long reflowPageHandle, Long textPageHandle);

    /**
     * Get reflow page textpage object.
     *
     * @return A reflow page textpage object.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public PDFTextPage getTextPage() throws PDFException {
        if (mReflowPageHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        Long textPageHandle = new Long(0);
        int errorCode = Na_getTextPage(mReflowPageHandle, textPageHandle);
        if (errorCode != 0)
            throw new PDFException(errorCode);

        // Wraps the handle read back from the holder in a new PDFTextPage object.
        return new PDFTextPage(textPageHandle);
    }

    public native int Na_release(long reflowPageHandle);

    /**
     * Release reflow page object.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public void release() throws PDFException{
        if (mReflowPageHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // The handle is cleared only after the native release succeeds, so a failed release leaves
        // it set and can be retried. After a successful release every call, including a second
        // release(), throws 9999.
        int errorCode = Na_release(mReflowPageHandle);
        if (errorCode != 0)
            throw new PDFException(errorCode);

        mReflowPageHandle = 0;
    }

    public native int Na_setLineSpace(long reflowPageHandle, float space);

    /**
     * Set the line spacing of the page.
     *
     * @param space [in] The line spacing.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public void setLineSpace(float space) throws PDFException {
        if (mReflowPageHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // Line spacing is passed through without a range check.
        int errorCode = Na_setLineSpace(mReflowPageHandle, space);
        if (errorCode != 0)
            throw new PDFException(errorCode);
    }

    public native int Na_setSize(long reflowPageHandle, float sizeX, float sizeY);

    /**
     * Set the size (width and height) of the page.
     *
     * @param sizeX [in] The width of the page. It should be greater than 20.
     * @param sizeY [in] The height of the page. It should be greater than 20.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public void setSize(float sizeX, float sizeY) throws PDFException {
        if (mReflowPageHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // Both sides must be strictly greater than 20: 20 itself throws -9 and 20.5 passes.
        if (sizeX <= 20 || sizeY <= 20)
            throw new PDFException(PDFException.ERRCODE_PARAM);

        int errorCode = Na_setSize(mReflowPageHandle, sizeX, sizeY);
        if (errorCode != 0)
            throw new PDFException(errorCode);
    }

    public native int Na_startParse(long reflowPageHandle, int imageFlag, Long progressHandle);

    /**
     * Start to parse content of the reflow page.
     * <p>
     * When parsing finished, you can get the content.
     *
     * @param imageFlag [in] Images selected whether for parse.
     *
     * @return Parse progress object.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public Progress startParse(int imageFlag) throws PDFException {
        if (mReflowPageHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // imageFlag is not checked here. REFLOWFLAG_NORMAL, REFLOWFLAG_IMAGE or any other int is
        // passed as is.
        Long progressHandle = new Long(0);
        int errorCode = Na_startParse(mReflowPageHandle, imageFlag, progressHandle);
        if (errorCode != 0)
            throw new PDFException(errorCode);

        // The returned Progress wraps the handle read back from the holder.
        return new Progress(progressHandle);
    }

    public native int Na_startRender(long reflowPageHandle, long renderContextHandle, long rendererHandle, Long progressHandle);

    /**
     * Start to render content of the reflow page.
     *
     * @param renderContext [in] A render context object which will render
     *                      the page to be rendered.
     * @param renderer      [in] A renderer object.
     *
     * @return Render progress object.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public Progress startRender(RenderContext renderContext, Renderer renderer) throws PDFException {
        if (mReflowPageHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // Both the render context and the renderer must be non-null with non-zero handles,
        // otherwise -9 is thrown.
        if (renderContext == null || renderContext.getHandle() == 0 || renderer == null || renderer.getHandle() == 0)
            throw new PDFException(PDFException.ERRCODE_PARAM);

        Long progressHandle = new Long(0);
        int errorCode = Na_startRender(mReflowPageHandle, renderContext.getHandle(), renderer.getHandle(), progressHandle);
        if (errorCode != 0)
            throw new PDFException(errorCode);

        return new Progress(progressHandle);
    }
}

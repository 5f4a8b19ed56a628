package com.zaltero.gsdk.pdf.annots;

import android.graphics.PointF;

import com.zaltero.gsdk.PDFException;

/**
 * A polygon annotation.
 */
public class Polygon extends Markup {

    /**
     * Constructor.
     * @param	handle annotation handle.
     */
    public Polygon(long handle) {
        super(handle);
    }

    /**
     * Get interior color of polygon annotation.
     * @return	Interior color of annotation.
     * @throws	PDFException	if the object is null or the operation fails, refer to {@link PDFException}.
     */
    public long getFillColor() throws PDFException {
        if(0L == mAnnotHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        Long fillColor = new Long(0);
        // The true flag matches the one setFillColor passes. A -14 result is not thrown, and the
        // holder's value, which starts at 0, is returned.
        int err_code = Na_getColor(mAnnotHandle, true, fillColor);

        if (err_code != 0 && err_code != PDFException.ERRCODE_NOTFOUND)
            throw new PDFException(err_code);

        // The Long holder is auto-unboxed to the long return type.
        return fillColor;
    }

    /**
     * Get coordinate of vertices of polygon annotation.
     * @return	points array.
     * @throws	PDFException	if the object is null or the operation fails, refer to {@link PDFException}.
     */
    public PointF[] getVertices() throws PDFException {
        if(0L == mAnnotHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        Integer errCode = new Integer(0);
        // The native call returns x and y values interleaved.
        float[] floatArray = Na_getVertices(mAnnotHandle, errCode);
        if (errCode.intValue() != 0 && errCode.intValue() != PDFException.ERRCODE_NOTFOUND)
            throw new PDFException(errCode);

        // There are two floats per point. For example, 6 floats [x0,y0,x1,y1,x2,y2] give 3 points.
        PointF[] pointsArray = new PointF[floatArray.length / 2];

        for (int i = 0; i < floatArray.length; i = i + 2) {
            pointsArray[i / 2] = new PointF(floatArray[i], floatArray[i + 1]);
        }

        return pointsArray;
    }

    /**
     * Reset appearance streams and dictionary entries in accordance to content stored in the associated annotation dictionary.
     * @return	            void.
     * @throws	PDFException	if the object is null or the operation fails, refer to {@link PDFException}.
     */
    public void resetAppearance() throws PDFException
    {
        if(0L == mAnnotHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        int err_code = Na_resetAppearance(mAnnotHandle);
        if (err_code != 0)
            throw new PDFException(err_code);
    }

    /**
     * Set interior color of polygon annotation.
     * @param	color 	Color to set.
     * @return					void.
     * @throws	PDFException  if the color is incorrect，refer to {@link PDFException}.
     */
    public void setFillColor(long color) throws PDFException {
        if(0L == mAnnotHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        // Only negative colours are rejected; 0 and larger values go to native code.
        if (0L > color) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }
        int err_code = Na_setColor(mAnnotHandle, true, color);
        if (err_code != 0)
            throw new PDFException(err_code);
    }

    /**
     * Set coordinate of vertices of polygon annotation.
     * @param	pointsArray Coordinate of vertices to be set.
     * @return			void.
     * @throws PDFException Exceptions, refer to {@link PDFException}.
     */
    public void setVertices(PointF[] pointsArray)
            throws PDFException {
        if(0L == mAnnotHandle) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        if (pointsArray == null || pointsArray.length <= 0) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }
        // Points are flattened into x,y pairs in order. For example, 2 points give [x0,y0,x1,y1],
        // with length 4.
        float[] floatArray = new float[2 * pointsArray.length];
        for (int i = 0; i < 2 * pointsArray.length; i++) {
            if (i % 2 == 0) {
                floatArray[i] = pointsArray[i / 2].x;
            } else
                floatArray[i] = pointsArray[i / 2].y;
        }

        int err_code = Na_setVertices(mAnnotHandle, floatArray);
        if (err_code != 0) {
            throw new PDFException(err_code);
        }
    }

}

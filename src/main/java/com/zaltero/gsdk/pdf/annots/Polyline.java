package com.zaltero.gsdk.pdf.annots;

import android.graphics.PointF;

import com.zaltero.gsdk.PDFException;

/**
 * Polyline annotation represents a multi-segment line on the page.
 * <p>
 * See {@link Annot} for more inherent methods.
 */
public class Polyline extends Markup {

	/**
	 * Constructor.
	 *
	 * @param handle	The handle which point to the corresponding object in native code.
	 * 					<br><br>
	 * 					See {@link Annot#Annot(long)} for more details.
	 */
	public Polyline(long handle) {
		super(handle);
	}
	
	/**
	 * Get fill color.
	 *
	 * @return 			Fill color.
	 */
	public long getFillColor() throws PDFException {
		// A zero handle has no native object behind it, so every method here throws 9999 before
		// any native call is made.
		if (0 ==mAnnotHandle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Long outColor = new Long(0);
		// setFillColor passes the same true flag, so this reads the same color slot that setter
		// writes.
		int errCode = Na_getColor(mAnnotHandle, true, outColor);

		// Error -14 is not thrown; the method then returns whatever outColor holds, which starts
		// at 0.
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(errCode);

		return outColor;
	}
	
	/**
	 * Get the style of  two ending points of the polyline annotation. 
	 *
	 * @return 			If successful, return line ending style array(head and tail).
	 *
	 *					The line ending styles support:
	 * <ul>
     *     <li>{@link #LineEndStyle_Closed}</li>
     *     <li>{@link #LineEndStyle_Diamond}</li>
     *     <li>{@link #LineEndStyle_Circle}</li>
     *     <li>{@link #LineEndStyle_None}</li>
     *     <li>{@link #LineEndStyle_ROpenArrow}</li>
     *     <li>{@link #LineEndStyle_Slash}</li>
     *     <li>{@link #LineEndStyle_Square}</li>
     *     <li>{@link #LineEndStyle_Butt}</li>
     *     <li>{@link #LineEndStyle_OpenArrow}</li>
     * </ul>
	 * <br>
	 *    			If line ending style is not defined, return null.
	 */
	public String[] getLineEndingStyles() throws PDFException {
		if (0 == mAnnotHandle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer errCode = new Integer(0);
		String[] lineEndStyles = Na_getLineEndingStyles(mAnnotHandle, errCode);

		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(errCode);

		// Unlike getFillColor, -14 is turned into null here, so callers must test for null before
		// reading head and tail.
		return errCode == PDFException.ERRCODE_NOTFOUND ? null : lineEndStyles;
	}
	
    /**
     * Get the vertices of the polyline annotation.
     *
     * @return 			If successful, return vertices.
     */
	public PointF[] getVertices() throws PDFException {
		if (0 == mAnnotHandle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer errCode = new Integer(0);
		float[] pointsTemp = Na_getVertices(mAnnotHandle, errCode);

		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(errCode);
		
		// The native result is a flat x,y list; six floats such as 0,0,10,0,10,10 become three
		// points.
		PointF[] pointsF = new PointF[pointsTemp.length/2];
		for(int index = 0; index < pointsTemp.length; index += 2)
		{
			pointsF[index/2] = new PointF(pointsTemp[index], pointsTemp[index + 1]);
		}

		return pointsF;
	}
	
    /**
     * Reset appearance stream of the annotation. Sometimes, when modify some properties of the annotation, we need to call it 
     * to reset/update the appearance stream.
     */
	public void resetAppearance() throws PDFException {
		if (0 == mAnnotHandle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		int errCode = Na_resetAppearance(mAnnotHandle);
		if (errCode != 0)
			throw new PDFException(errCode);
	}
	
    /**
     * Set fill color information.
     *
     * @param color 	The fill color, with ARGB format. Please refer to the Android's 
     * 					<a href="https://developer.android.com/reference/android/graphics/Color.html">
     *  				<font color="rgb(70,170,238)">Color</font></a>.
     */
	public void setFillColor(long color) throws PDFException {
		if (0 == mAnnotHandle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// Negative longs are rejected. An Android int color with alpha of 0x80 or more turns
		// negative once widened, so 0xFF0000FF as an int fails while 0xFF0000FFL passes.
		if (0 > color)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int errCode = Na_setColor(mAnnotHandle, true, color);
		if (errCode != 0)
			throw new PDFException(errCode);
	}
	
    /**
     * Set the style of ending points for the polyline annotation.
     *
     * @param head 		The head's line ending style. This value can be one of below constants: 
     *<ul>
     *     <li>{@link #LineEndStyle_Closed}</li>
     *     <li>{@link #LineEndStyle_Diamond}</li>
     *     <li>{@link #LineEndStyle_Circle}</li>
     *     <li>{@link #LineEndStyle_None}</li>
     *     <li>{@link #LineEndStyle_ROpenArrow}</li>
     *     <li>{@link #LineEndStyle_Slash}</li>
     *     <li>{@link #LineEndStyle_Square}</li>
     *     <li>{@link #LineEndStyle_Butt}</li>
     *     <li>{@link #LineEndStyle_OpenArrow}</li>
     * </ul>
     *
     * @param tail 		The tail's line ending style. The same as head's parameter.
     */
	public void setLineEndingStyle(String head,String tail) throws PDFException {
		if (0 == mAnnotHandle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// Blank means empty after trim, so " " is rejected like null; the strings are still sent
		// untrimmed, standard or not.
		if (head == null || head.trim().length() == 0 || tail == null || tail.trim().length() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int errCode = Na_setLineEndingStyles(mAnnotHandle, head,tail);
		if (errCode != 0)
			throw new PDFException(errCode);
	}
	
    /**
     * Set the vertices of the polyline annotation.
     *
     * @param vertices 	A non-empty array of points specifying position of the vertices of polylines.
     *          		The points are passed to native code as a flat array of x and y coordinates.
     */
	public void setVertices(PointF[] vertices) throws PDFException {
		if (0 == mAnnotHandle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (vertices == null || vertices.length <= 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		// Points are flattened in order as x0,y0,x1,y1; two points give a four-element array.
		float[] allPoints = new float[vertices.length * 2];
		for(int index = 0; index < vertices.length * 2; ++index)
		{
			if(index % 2 == 0)
			{
				// Even indexes take x and odd take y of point index/2, so index 5 is y of point 2.
				// A null point raises NullPointerException, not PDFException.
				allPoints[index] = vertices[index/2].x;
			}
			else
			{
				allPoints[index] = vertices[index/2].y;
			}
		}
		
		int errCode = Na_setVertices(mAnnotHandle, allPoints);
		if (errCode != 0)
			throw new PDFException(errCode);
	}
}

package com.zaltero.gsdk.pdf;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zaltero.gsdk.PDFException;

/**
 * PDFPath represents a path object.
 * PDFPath can be used to draw shapes. 
 * PDFPath consists of several subpaths. A subpath is a series of points. Each point has particular type, such as move point and line point.
 * A subpath can also be closed or opend.
 * 
 */

public class PDFPath {
	/**
	 *A pdfPath handle.
	 */
	public long handle = 0;
	
	/**
	 * Static because it runs before any handle exists; the new handle comes back through the Long.
	 */
	public native static int Na_create(Long path);

	public native int Na_addPointsCount(long pdfPath, int count);
	
	public native int Na_clear(long pdfPath);
	
	public native int Na_release(long pdfPath);

	public native int Na_removePoint(long pdfPath, int index);
	
	public native int Na_closeFigure(long pdfPath);

	public native int Na_countPoints(long pdfPath, Integer count);

	public native int Na_getPoint(long pdfPath, int index, PDFPoint point);

	public native int Na_lineTo(long pdfPath, PointF point);
	
	public native int Na_moveTo(long pdfPath, PointF point);
	
	public native int Na_appendRect(long pdfPath, RectF rect);
	
	public native int Na_appendEllipse(long pdfPath, RectF rect);
	
	public native int Na_cubicBezierTo(long pdfPath, PointF ctrlPoint1, PointF ctrlPoint2, PointF endPoint);

	public native int Na_setPoint(long pdfPath, int index, PDFPoint point);
		
	public native int Na_transform(long pdfPath, Matrix martix);

	
	/**
	 *Constructor.  
	 *
	 * @param handle
	 *            A pdfPath handle.
	 */
	public PDFPath(long handle) {
		// The handle is kept as given. Zero makes every method except getHandle throw 9999.
		this.handle = handle;
	}
	
	/**
	 * Creates a path.
	 *
	 * @return  A PDFPath object.
	 */
	public static PDFPath create() throws PDFException {
		  // Created with new, since the native call writes the handle into this object.
		  Long path = new Long(0);
		  int errorCode = Na_create(path);
		  if(errorCode != 0){
			  throw new PDFException(errorCode);
		  }
		  return new PDFPath(path);
	}
	
	/**
	 * Adds new points to the end of the point list.
	 * 
	 * @param count 
	 *            [i] The number of new points to be added.
	 */
	public void addPointsCount(int count) throws PDFException {
		if (handle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		// Zero is passed on to native code; only negative counts throw.
		if(count < 0){
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		int errorCode = Na_addPointsCount(handle, count);
		if(errorCode != 0){
			throw new PDFException(errorCode);
		}
	}
	
	/**
	 * Adds a rectangle to the path.
	 * 
	 * @param rect
	 *            [i] The rectangle {{x, y}, {width, height}} to be added.
	 */
	public void appendRect(RectF rect) throws PDFException {
		if (handle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		if(rect == null){
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		int errorCode = Na_appendRect(handle, rect);
		if(errorCode != 0){
			throw new PDFException(errorCode);
		}
	}
	
	/**
	 * Clears all points.
	 */
	public void clear() throws PDFException {
		if (handle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		int errorCode = Na_clear(handle);
		if(errorCode != 0){
			throw new PDFException(errorCode);
		}
	}
	
	/**
     * Appends a Bezier curve to the current subpath.
     *  
     * @param ctrlPoint1
     *            [i] The first Bezier control point.
     * @param ctrlPoint2
     *            [i] The second Bezier control point.
     * @param endPoint
     *            [i] The end point of the curve. 
     */
	public void cubicBezierTo(PointF ctrlPoint1, PointF ctrlPoint2, PointF endPoint) throws PDFException {
		if (handle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		if(ctrlPoint1 == null || ctrlPoint2 == null || endPoint == null){
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		int errorCode = Na_cubicBezierTo(handle, ctrlPoint1, ctrlPoint2, endPoint);
		if(errorCode != 0){
			throw new PDFException(errorCode);
		}
	}
	
	/**
	 * Adds an ellipse to the path.
	 * 
	 * @param rect
	 *            [i] The position/size of a rectangle to draw the ellipse.
	 */
	public void appendEllipse(RectF rect) throws PDFException {
		if (handle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		if(rect == null){
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		int errorCode = Na_appendEllipse(handle, rect);
		if(errorCode != 0){
			throw new PDFException(errorCode);
		}
	}

	/**
	 * Closes the active subpath.
	 * 
	 * @return Return true if the operation is successful; otherwise false.
	 */
	public boolean closeFigure() throws PDFException {
		if (handle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		int errorCode = Na_closeFigure(handle);
		// -14 gives false; any other nonzero code throws.
		if(errorCode != 0 && errorCode != PDFException.ERRCODE_NOTFOUND){
			throw new PDFException(errorCode);
		}
		return errorCode != PDFException.ERRCODE_NOTFOUND;
	}
	
	/**
	 * Counts total number of points.
	 * 
	 * @return Return the number of points.
	 */
	public int countPoints() throws PDFException {
		if (handle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		// A fresh Integer, because the native call writes the point count into it.
		Integer count = new Integer(0);
		int errorCode = Na_countPoints(handle, count);
		if(errorCode != 0){
			throw new PDFException(errorCode);
		}
		return count;
	}

	/**
	 * Gets the internal handle.
	 * 
	 * @return Return the handle.
	 */

	public long getHandle() {
		return handle;
	}

	/**
	 * Gets the point at the specified index of the point list.
	 * 
	 * @param index
	 *            [i] The point index.
	 * 
	 * @return Return the point.
	 */
	public PDFPoint getPoint(int index) throws PDFException {
		if (handle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		// A negative index returns null without a native call. A -14 result below also returns
		// null.
		if(index < 0){
			return null;
		}
		// The native call fills in this point's value and type.
		PDFPoint pdfPoint = new PDFPoint();
		int errorCode = Na_getPoint(handle, index,pdfPoint);
		if(errorCode != 0 && errorCode != PDFException.ERRCODE_NOTFOUND){
			throw new PDFException(errorCode);
		}
		if(errorCode == PDFException.ERRCODE_NOTFOUND)
			return null;
		return pdfPoint;
	}
	
	/**
	 * Adds a line point to the end of the point list.
	 * 
	 * @param point
	 *            [i]: the endpoint of a line.
	 */
	public void lineTo(PointF point) throws PDFException {
		if (handle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		if(point == null){
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		int errorCode = Na_lineTo(handle, point);
		if(errorCode != 0){
			throw new PDFException(errorCode);
		}
	}
	
	/**
	 * Adds a move point to the end of the point list.
	 * 
	 * @param point
	 *            [i]: the endpoint of a line.
	 */
	public void moveTo(PointF point) throws PDFException {
		if (handle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		if(point == null){
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		int errorCode = Na_moveTo(handle, point);
		if(errorCode != 0){
			throw new PDFException(errorCode);
		}
	}
	
	/**
	 * Releases the PDFPath object.
	 */	
	public void release() throws PDFException {
		if (handle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		
		// If the native release fails, the handle is kept and release() can be retried.
		int errorCode = Na_release(handle);
		if(errorCode != 0){
			throw new PDFException(errorCode);
		}
		// After this, every method except getHandle throws 9999, including a second release().
		handle = 0;
	}
	
	/**
	 * Removes a point from the point list at the specified index.
	 * 
	 * @param index
	 *            [i]The position.
	 * 
	 * @return Return true if the removal operation is successful; otherwise
	 *         false.
	 */
	public boolean removePoint(int index) throws PDFException {
		if (handle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		// A negative index returns false without calling into native code.
		if(index < 0){
			return false;
		}
		int errorCode = Na_removePoint(handle, index);
		if(errorCode != 0 && errorCode != PDFException.ERRCODE_NOTFOUND){
			throw new PDFException(errorCode);
		}
		return errorCode != PDFException.ERRCODE_NOTFOUND;
	}
	
	
	/**
	 * Sets a new point at the index position.
	 * 
	 * @param index
	 *            [i] The position.
	 * @param point
	 *            [i] The new point.
	 * 
	 * @return Return true if the set operation is successful; otherwise false;
	 */
	public boolean setPoint(int index, PDFPoint point) throws PDFException {
		if (handle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		// type must lie in 1..6, the span from TYPE_CLOSEFIGURE to TYPE_MOVETO. Combinations such
		// as TYPE_LINETO | TYPE_CLOSEFIGURE = 3 or TYPE_BEZIERTO | TYPE_CLOSEFIGURE = 5 pass.
		// Because this runs before the index check, setPoint(-1, badPoint) throws rather than
		// returning false.
		if(point == null || point.value == null || point.type < 1 || point.type > 6){
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		if(index < 0){
			return false;
		}
		// false only for -14; every other nonzero code throws.
		int errorCode = Na_setPoint(handle, index, point);
		if(errorCode != 0 && errorCode != PDFException.ERRCODE_NOTFOUND){
			throw new PDFException(errorCode);
		}
		return errorCode != PDFException.ERRCODE_NOTFOUND;
	}
	
	/**
	 * Transforms points in this path by the specified martix.
	 * 
	 * @param martix
	 *            [i] The transformation martix.
	 */
	public void transform(Matrix martix) throws PDFException{
		if (handle == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		if(martix == null){
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		int errorCode = Na_transform(handle, martix);
		if(errorCode != 0){	
			throw new PDFException(errorCode);
		}
	}

	/**
	 * PDF path point.
	 */
	public static class PDFPoint {
		/**
		 * Path closefigure type flag.
		 */
		public static final int TYPE_CLOSEFIGURE = 0x01;
		/**
		 * Path lineto type flag.
		 */
		public static final int TYPE_LINETO = 0x02;
		/**
		 * Path bezierto type flag.
		 */
		public static final int TYPE_BEZIERTO = 0x04;
		/**
		 * Path moveto type flag.
		 */
		public static final int TYPE_MOVETO = 0x06;

		/**
		 * setValue accepts null; after that, setPoint rejects this point with -9.
		 */
		private PointF value = new PointF();
		/**
		 * -1 is outside 1..6, so setPoint throws until setType is called.
		 */
		private int type = -1;

		/**
		 * Get the type of current point, which is one of the TYPE_* constants defined above.
		 * @return Return the type of current path point.
		 */
		public int getType() {
			return type;
		}

		/**
		 * Get the value of the current point.
		 * 
		 * @return Return the value(position).
		 */
		public PointF getValue() {
			// This returns the stored object itself, so changing it changes this point.
			return value;
		}

		/**
		 * Set the type of the current point, which could be some combination of TYPE_* constants.
		 * 
		 * @param type [i] the type of current path point.
		 */
		public void setType(int type) {
			this.type = type;
		}

		/**
		 * Set the value of the current point.
		 * 
		 * @param value  [i] the value of current path point,which represents the position of point.
		 */
		public void setValue(PointF value) {
			// This stores the caller's object, not a copy, so the caller's later changes show up
			// here.
			this.value = value;
		}
	}
}

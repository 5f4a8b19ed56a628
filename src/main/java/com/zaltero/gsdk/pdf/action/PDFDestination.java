package com.zaltero.gsdk.pdf.action;

import com.zaltero.gsdk.PDFException;

/**
 * Value object holding a page index, a zoom mode from 1 to 8, and params. The required params
 * length depends on the mode: 3 for ZOOM_FACTOR, 4 for ZOOM_FITRECT, and 1 for the four width and
 * height modes. ZOOM_FITPAGE and ZOOM_FITCONTENT need none and also accept null.
 */
public class PDFDestination {

	/** Display the page designated, with coordinates (dest.getParams()[0], 
	 *  dest.getParams()[1]) positioned at the upper-left corner of the window and
	 *  the contents of the page magnified by the factor dest.getParams()[2]. 
	 */
	public static final int ZOOM_FACTOR = 1; 
	
	/** Display the page designated by page, with its contents magnified just enough
	 *  to fit the entire page within the window both horizontally and vertically. 
	 */
	public static final int ZOOM_FITPAGE = 2; 
	
	/** Display the page designated by page, with the vertical coordinate 
	 *  dest.getParams()[0] positioned at the top edge of the window and the contents
	 *  of the page magnified just enough to fit the entire width of the page within
	 * the window. 
	 */
	public static final int ZOOM_FITWIDTH = 3;
	
	/** Display the page designated by page, with the horizontal coordinate 
	 * 	dest.getParams()[0] positioned at the left edge of the window and 
	 *  contents of the page magnified just enough to fit the entire height of the
	 *  page within the window. 
	 */
	public static final int ZOOM_FITHEIGHT = 4;
	
	/** Display the page designated by page, with its contents magnified just
	 *  enough to fit the rectangle specified by the coordinates 
	 *  (dest.getParams()[0], dest.getParams()[1]) and (dest.getParams()[2], 
	 *  dest.getParams()[3]) entirely within the window both horizontally 
	 *  and vertically.
	 */
	public static final int ZOOM_FITRECT = 5;
	
	/** Fit the page's bounding box to the window. 
	 */
	public static final int ZOOM_FITCONTENT = 6;

	/** Display the page designated by page, with the vertical coordinate
	 *  dest.getParams()[0] positioned at the top edge of the window and the
	 *  contents of the page magnified just enough to fit the entire width of
	 *  the page's bounding box within the window. 
	 */
	public static final int ZOOM_FITCONTENTWIDTH = 7;

	/** Display the page designated by page, with the horizontal coordinate
	 *  dest.getParams()[0] positioned at the left edge of the window and the
	 *  contents of the page magnified just enough to fit the entire height of
	 *  the page's bounding box within the window. 
	 */
	public static final int ZOOM_FITCONTENTHEIGHT = 8;

	private int pageIndex;
	private int zoomMode;
	private float[] params;
	
	/**
	 * Leaves zoom mode 0, which is outside 1 to 8. getDestination uses this as the empty object
	 * that native code fills.
	 */
	public PDFDestination() {
		this.pageIndex = 0;
		this.zoomMode = 0;
		this.params = null;
	}
	
	/**
	 * Performs no validation; create is the checked route. The array is stored as passed, not
	 * copied, so later caller changes to it show through.
	 */
	public PDFDestination(int pageIndex, int zoomMode, float[] params) {
		this.pageIndex = pageIndex;
		this.zoomMode = zoomMode;
		this.params = params;
	}

	public static PDFDestination create(int pageIndex, int zoomMode, float[] params)
			throws PDFException {
		// This runs before the range check, so an out-of-range mode with null params throws -9,
		// not -16.
		if (params == null && zoomMode != ZOOM_FITPAGE && zoomMode != ZOOM_FITCONTENT) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		
		if (zoomMode < 1 || zoomMode > 8) {
			throw new PDFException(PDFException.ERRCODE_UNSUPPORTED);
		}
		
		// For example, create(0, ZOOM_FITWIDTH, new float[]{700f}) succeeds, while {700f, 0f}
		// throws -9. Params given for ZOOM_FITPAGE or ZOOM_FITCONTENT are kept without a length
		// check.
		switch (zoomMode) {
		case ZOOM_FACTOR:
			if (params == null)
				throw new PDFException(PDFException.ERRCODE_PARAM);
			if (params.length != 3)
				throw new PDFException(PDFException.ERRCODE_PARAM);
			break;
		case ZOOM_FITPAGE:
		case ZOOM_FITCONTENT:
			break;
		case ZOOM_FITWIDTH:
		case ZOOM_FITHEIGHT:
		case ZOOM_FITCONTENTWIDTH:
		case ZOOM_FITCONTENTHEIGHT:
			if (params == null)
				throw new PDFException(PDFException.ERRCODE_PARAM);
			if (params.length != 1)
				throw new PDFException(PDFException.ERRCODE_PARAM);
			break;
		case ZOOM_FITRECT:
			if (params == null)
				throw new PDFException(PDFException.ERRCODE_PARAM);
			if (params.length != 4)
				throw new PDFException(PDFException.ERRCODE_PARAM);
			break;
		}
		
		return new PDFDestination(pageIndex, zoomMode, params);
	}
	
	public int getPageIndex() {
		return this.pageIndex;
	}
	
	public float[] getParams() {
		return this.params;
	}
	
	public int getZoomMode() {
		return this.zoomMode;
	}
	
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	
	/**
	 * Checks against the current zoom mode, so call setZoomMode first when changing both. With
	 * mode 0 from the no-arg constructor, null throws -9 but a non-null array of any length is
	 * accepted.
	 */
	public void setParams(float[] params) throws PDFException {
		if (params == null && zoomMode != ZOOM_FITPAGE && zoomMode != ZOOM_FITCONTENT) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		
		switch (zoomMode) {
		case ZOOM_FACTOR:
			if (params == null)
				throw new PDFException(PDFException.ERRCODE_PARAM);
			if (params.length != 3)
				throw new PDFException(PDFException.ERRCODE_PARAM);
			break;
		case ZOOM_FITPAGE:
		case ZOOM_FITCONTENT:
			break;
		case ZOOM_FITWIDTH:
		case ZOOM_FITHEIGHT:
		case ZOOM_FITCONTENTWIDTH:
		case ZOOM_FITCONTENTHEIGHT:
			if (params == null)
				throw new PDFException(PDFException.ERRCODE_PARAM);
			if (params.length != 1)
				throw new PDFException(PDFException.ERRCODE_PARAM);
			break;
		case ZOOM_FITRECT:
			if (params == null)
				throw new PDFException(PDFException.ERRCODE_PARAM);
			if (params.length != 4)
				throw new PDFException(PDFException.ERRCODE_PARAM);
			break;
		}

		this.params = params;
	}
	
	/**
	 * Stored params are not rechecked against the new mode.
	 */
	public void setZoomMode(int mode) throws PDFException {
		if (mode < 1 || mode > 8) {
			throw new PDFException(PDFException.ERRCODE_UNSUPPORTED);
		}
		
		this.zoomMode = mode;
	}
	
}

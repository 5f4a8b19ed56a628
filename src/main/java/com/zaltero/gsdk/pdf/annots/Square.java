package com.zaltero.gsdk.pdf.annots;

import com.zaltero.gsdk.PDFException;

/**
 * Square annotation can represent a rectangle or an ellipse on the page with specified weight, stroke color, and fill color. 
 * <p>
 * See {@link Annot} for more inherent methods.
 */
public class Square extends Markup {
	/**
    * Constructor.
    *
    * @param handle	The handle which point to the corresponding object in native code.
    * 					<br><br>
    * 					See {@link Annot#Annot(long)} for more details.
    */
   public Square(long handle) {
	   super(handle);
   }

   /**
    * Get fill color.
    *
    * @return 			If successful, return fill color.
    */
	public long getFillColor() throws PDFException {
		// A zero handle throws 9999 first in every method here.
		if (mAnnotHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Long outColor = new Long(0);
		int errCode = Na_getColor(mAnnotHandle, true, outColor);
		// With -14 the color returned is whatever outColor holds, starting at 0.
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(errCode);
		
		return outColor;
	}
	
   /**
    *  Get the inner side's rectangle of the square/circle annotation.
    *  <p>
    *  See {@link #setInnerRectMargin(float[])}.
    *
    * @return 			If successful, return a floats array of rectangle margin sequentially including left, right, top and bottom value.
    *        			If it is not defined, return null.
    */
	public float[] getInnerRectMargin() throws PDFException {
		if (mAnnotHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// A fresh four-slot array per call, in left, right, top, bottom order as
		// setInnerRectMargin takes it.
		float[] outRect = new float[4];
		int errCode = Na_getInnerRectMargin(mAnnotHandle, outRect);
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(errCode);
		
		// Only -14 becomes null; callers must check before indexing.
		return errCode == PDFException.ERRCODE_NOTFOUND ? null : outRect;
	}

    /**
     * Reset appearance stream of the annotation. Sometimes, when modify some properties of the annotation, we need to call it 
     * to reset/update the appearance stream.
     */
	public void resetAppearance() throws PDFException {
		if (mAnnotHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		int errCode = Na_resetAppearance(mAnnotHandle);
		if( errCode != 0)
			throw new PDFException(errCode);
	}
	
    /** 
     * Set fill color to square/circle annotation.
     *
     * @param color 	The fill color, with ARGB format. Please refer to the Android's 
     * 					<a href="https://developer.android.com/reference/android/graphics/Color.html">
     *                  <font color="rgb(70,170,238)">Color</font></a>.
     */
	public void setFillColor ( long color) throws PDFException {
		if (mAnnotHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// Any long is passed through here with no sign or range check.
		int errCode = Na_setColor(mAnnotHandle, true, color);
		if( errCode != 0)
			throw new PDFException(errCode);
	}
	
    /** 
     * Set the inner side's rectangle of the square/circle annotation.
     *
     * @param pInnerRect	An floats array of inner's rectangle margin sequentially including left, right
     *        			, top and bottom value. Each value(more than or equal to 0) in the array represents 
     *        			the distance between border of the annotation rectangle and the inner boundary in the 
     *        			representing direction. (You can refer to PDF format definition to get more information.)
     */
	public void setInnerRectMargin(float[] pInnerRect) throws PDFException {
		if (mAnnotHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// Exactly four margins are required; three or five values fail with -9.
		if (pInnerRect == null || pInnerRect.length != 4)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		// Every margin must be zero or more; one negative value, such as -1 for top, rejects the
		// whole array before native code is called.
		for (int i = 0; i < pInnerRect.length; i++) {
			if (pInnerRect[i] < 0)
				throw new PDFException(PDFException.ERRCODE_PARAM);
		}
				
		int errCode = Na_setInnerRectMargin(mAnnotHandle, pInnerRect);
		if( errCode != 0)
			 throw new PDFException(errCode);
	}
	
}

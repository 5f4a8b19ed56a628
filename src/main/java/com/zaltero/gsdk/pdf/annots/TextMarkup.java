package com.zaltero.gsdk.pdf.annots;

import com.zaltero.gsdk.PDFException;

/**
 * TextMarkup annotation is the super class of StrikeOut、Squiggly、Highlight、UnderLine annotations.
 * <p>
 * See {@link Annot} for more inherent methods.
 */
public class TextMarkup extends Markup {

	/**
	 * Constructor.
	 *
	 * @param handle	The handle which point to the corresponding object in native code.
	 * 					<br><br>
	 * 					See {@link Annot#Annot(long)} for more details.
	 */
	public TextMarkup(long handle) {
		super(handle);
	}
	
	/**
	 * Get quad-points that represents locations of the text markup annotation.
	 *
	 * @return 			If successful, return quad-points information. Otherwise return null.
	 */	
	public Annot.QuadpointsF[] getQuadPoints() throws PDFException {
		// A zero handle throws 9999 before any native call.
		if (mAnnotHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer error = new Integer(0);
		Annot.QuadpointsF[] pIQuadPoint = Na_getQuadPoints(mAnnotHandle, error);

		// Error -14 is let through and the native array is returned unchanged.
		if (error != 0 && error != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(error);
		
		return pIQuadPoint;
	}

	/**
	 * Reset appearance stream of the annotation. Sometimes, when modify some properties of the annotation, we need to call it 
     * to reset/update the appearance stream.
     */
	public void resetAppearance() throws PDFException {
		if (mAnnotHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// Every nonzero code throws here, -14 included.
		int errCode = Na_resetAppearance(mAnnotHandle);
		if( errCode != 0)
			throw new PDFException(errCode);
	}
	
	/**
	 * Set quad-points.
	 *
	 * @param pQuadPoints		Text markups' quad-points information.
	 *
	 * @super 					See {@link Annot.QuadpointsF} and {@link #getQuadPoints()}.
	 */
	public void setQuadPoints(final Annot.QuadpointsF[] pQuadPoints) throws PDFException {
		if (mAnnotHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		// A null or empty array fails with -9.
		if ( pQuadPoints == null || pQuadPoints != null && 0 == pQuadPoints.length)
			throw new PDFException(PDFException.ERRCODE_PARAM);
			
		// Every element is checked before the native call, so a null at any index rejects the
		// whole set and nothing is written.
		for (int k = 0; k < pQuadPoints.length; k ++) {
		     if( pQuadPoints[k] == null ) 
		    	 throw new PDFException(PDFException.ERRCODE_PARAM);
		}
			 
		int errCode = Na_setQuadPoints(mAnnotHandle, pQuadPoints);
		if( errCode != 0)
			throw new PDFException(errCode);
	}

}

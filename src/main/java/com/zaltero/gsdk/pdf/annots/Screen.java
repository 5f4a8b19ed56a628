package com.zaltero.gsdk.pdf.annots;

import com.zaltero.gsdk.PDFException;

/**
 * Screen annotation is used to display a screen of multimedia material to the end-user.
 * <p>
 * See {@link Annot} for more inherent methods.
 */
public class Screen extends Annot {

	/**
	 * Constructor.
	 *
	 * @param handle	The handle which point to the corresponding object in native code.
	 * 					<br><br>
	 * 					See {@link Annot#Annot(long)} for more details.
	 */
	public Screen(long handle) {
		super(handle);
	}
	
	/**
	 * Get the color from the characteristic dictionary.
	 *
	 * @param type  		the type of color, 1 or 2.
	 *
	 * @return 				The specified type of color, with ARGB format. Please refer to the Android's 
	 *						<a href="https://developer.android.com/reference/android/graphics/Color.html">
	 *  					<font color="rgb(70,170,238)">Color</font></a>.
	 *
	 */
	public long getMKColor (int type ) throws PDFException {
		// A zero handle throws 9999 first in every method here, before arguments are checked.
		if (0 == mAnnotHandle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// Only types 1 and 2 are accepted; anything else fails with -9 without calling native
		// code.
		if (type != 1 && type != 2)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		Long outColor = new Long(0);
		int errCode = Na_getMKColor(mAnnotHandle, type , outColor);
		// Error -14 passes and the returned color is then whatever outColor holds, starting at 0.
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(errCode);
		return outColor;
	}

	
	/**
	 * Get the rotation from the characteristic dictionary.
	 *
	 * @return 				The rotation value. It is in degrees, divisible by 90.
	 *
	 * @super 				See {@link Screen#setMKRotation(int)}.
	 */
	public int getMKRotation() throws PDFException {
		if (mAnnotHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		Integer outRotVal = new Integer(0);
		int errCode = Na_getMKRotation(mAnnotHandle, outRotVal);
		// With -14 the rotation returned is whatever outRotVal holds, starting at 0.
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(errCode);
		
		return outRotVal;
	}

	/**
	 * Whether some key-value is in the characteristic dictionary.
	 * <p>
	 * See {@link #removeMKEntry(int)}.
	 *
	 * @param mkEntry 	The Keys' name which are used in the characteristic dictionary. 
	 *              	It is assigned to one of integers, shown as below.
	 *              	<ul>
	 *                  	<li>{@link Annot.MKEntry#BorderColor}</li>
	 *                      <li>{@link Annot.MKEntry#BackgroundColor}</li>
	 *                      <li>{@link Annot.MKEntry#IC}</li>
	 *                      <li>{@link Annot.MKEntry#Rotation}</li>
	 *                      <li>{@link Annot.MKEntry#CA}</li>
	 *                      <li>{@link Annot.MKEntry#DC}</li>
	 *                      <li>{@link Annot.MKEntry#R}</li>
	 *                      <li>{@link Annot.MKEntry#IF}</li>
	 *                      <li>{@link Annot.MKEntry#TP}</li>
	 *					   	<li>{@link Annot.MKEntry#Border}</li>
	 *					   	<li>{@link Annot.MKEntry#Cap}</li>
	 *                  </ul>
	 *					See {@link Annot.MKEntry} for details.
	 *
	 * @return 				Return true if the characteristic dictionary contains the key, otherwise return false.
	 */
	public boolean hasMKEntry (int mkEntry  ) throws PDFException {
		if (0 == mAnnotHandle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// Only 0 through 10 are sent to native code, matching the eleven keys listed above; others
		// give -9.
		if ( mkEntry < 0  || mkEntry > 10 )
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		Boolean outResult = new Boolean(false);
		int errCode = Na_hasMKEntry(mAnnotHandle, mkEntry, outResult);
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(errCode);
		
		return outResult;
	}

	/**
	 * Remove the specified key in the characteristic dictionary.
	 *
	 * @param mk		The Keys' name which are used in the characteristic dictionary.
	 *              	<ul>
	 *                  	<li>{@link Annot.MKEntry#BorderColor}</li>
	 *                      <li>{@link Annot.MKEntry#BackgroundColor}</li>
	 *                      <li>{@link Annot.MKEntry#IC}</li>
	 *                      <li>{@link Annot.MKEntry#Rotation}</li>
	 *                      <li>{@link Annot.MKEntry#CA}</li>
	 *                      <li>{@link Annot.MKEntry#DC}</li>
	 *                      <li>{@link Annot.MKEntry#R}</li>
	 *                      <li>{@link Annot.MKEntry#IF}</li>
	 *                      <li>{@link Annot.MKEntry#TP}</li>
	 *					   	<li>{@link Annot.MKEntry#Border}</li>
	 *					   	<li>{@link Annot.MKEntry#Cap}</li>
	 *                  </ul>
	 *					See {@link Annot.MKEntry} for details.
	 *
	 * @return 			Return true if a key is removed successfully. If the key doesn't exist or the screen annotation doesn't have characteristic dictionary
	 * 					(it also means the key doesn't exist), return false.
	 *
	 * @super 			See {@link #hasMKEntry(int)} and {@link #getMKRotation()}.
	 */
	public boolean removeMKEntry (int mk) throws PDFException {
		if (0 == mAnnotHandle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if ( mk < 0  || mk > 10 )
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int errCode = Na_removeMKEntry(mAnnotHandle, mk);
		if( errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND)
			 throw new PDFException(errCode);
		
		// -14 is the one code not thrown: it means nothing was removed and becomes false.
		return errCode == PDFException.ERRCODE_NOTFOUND ? false : true;
	}

	/**
	 * Set the color.
	 *
	 * @param type  	The type of color, 1 or 2.
	 * @param color 	The color, with ARGB format. 
	 * 					Please refer to the Android's <a href="https://developer.android.com/reference/android/graphics/Color.html">
     *                  <font color="rgb(70,170,238)">Color</font></a>.
		*
		* @super 			See {@link Screen#getMKColor(int)}.
		*/
	public void setMKColor (int type , long color) throws PDFException {
		if (0 == mAnnotHandle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// Same 1 or 2 rule as getMKColor; the color itself is not range-checked.
		if (type != 1 && type != 2)
			throw new PDFException(PDFException.ERRCODE_PARAM);
					
		int errCode = Na_setMKColor(mAnnotHandle, type ,color );
		if( errCode != 0)
			throw new PDFException(errCode);
		}
		
    /** 
	 * Set the rotation value for the characteristic dictionary of the screen annotation.
	 *
	 * @param rot 	rotation value. It is in degrees, divisible by 90.
	 *
	 * @super 		See {@link #getMKRotation()}.
	 */
	public void setMKRotation ( int rot  ) throws PDFException {
		if (0 == mAnnotHandle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		// Any multiple of 90 passes, negatives and values past 360 included: -90 and 450 pass, 45
		// gives -9.
		if  (rot % 90  != 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		// Any nonzero native code is thrown here; -14 is not tolerated as in the getters.
		int errCode = Na_setMKRotation(mAnnotHandle, rot);
		if( errCode != 0)
			throw new PDFException(errCode);
	}
}

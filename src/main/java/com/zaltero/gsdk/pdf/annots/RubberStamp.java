package com.zaltero.gsdk.pdf.annots;

import android.graphics.Bitmap;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.image.Image;

/**
 * RubberStamp annotation is a stamp used for expressive purposes when
 * displaying attractive text messages with a picture, such as "Paid", "Checked",
 * "Approved", etc. Its function is similar to that of displaying different
 * types of real stamps on printed documents.
 * <p>
 * See {@link Annot} for more inherent methods.
 */
public class RubberStamp extends Markup {

    /** The "Approved" icon. */
    public static final String ICONNAME_APPROVED= "Approved";

    /** The "Experimental" icon. */
    public static final String ICONNAME_EXPERIMENTAL = "Experimental";

    /** The "NotApproved" icon. */
    public static final String ICONNAME_NOTAPPROVED = "NotApproved";

    /** The "AsIs" icon. */
    public static final String ICONNAME_ASIS = "AsIs";

    /** The "Expired" icon. */
    public static final String ICONNAME_EXPIRED = "Expired";

    /** The "NotForPublicRelease" icon. */
    public static final String ICONNAME_NOTFORPUBLICRELEASE = "NotForPublicRelease";

    /** The "Confidential" icon. */
    public static final String ICONNAME_CONFIDENTIAL = "Confidential";

    /** The "Final" icon. */
    public static final String ICONNAME_FINAL = "Final";

    /** The "Sold" icon. */
    public static final String ICONNAME_SOLD = "Sold";

    /** The "Departmental" icon. */
    public static final String ICONNAME_DEPARTMENTAL = "Departmental";

    /** The "ForComment" icon. */
    public static final String ICONNAME_FORCOMMENT = "ForComment";

    /** The "TopSecret" icon. */
    public static final String ICONNAME_TOPSECRET = "TopSecret";

    /** The "Draft" icon. */
    public static final String ICONNAME_DRAFT = "Draft";

    /** The "ForPublicRelease" icon. */
    public static final String ICONNAME_FORPUBLICRELEASE = "ForPublicRelease";
    
	/**
	 * Constructor.
	 *
	 * @param handle	The handle which point to the corresponding object in native code.
	 * 					<br><br>
	 * 					See {@link Annot#Annot(long)} for more details.
	 */
	public RubberStamp(long handle) {
		super(handle);
	}


	/**
	 * Get rubber stamp's icon name.
	 *
	 * @return 			The icon name, if successful. Otherwise return null. The standard name provided by PDF reference is regarded as the default value.
	 *					The standard name supports:
	 *					<ul>
     *     					<li>{@link #ICONNAME_APPROVED}</li>
     *     					<li>{@link #ICONNAME_EXPERIMENTAL}</li>
     *     					<li>{@link #ICONNAME_NOTAPPROVED}</li>
     *     					<li>{@link #ICONNAME_ASIS}</li>
     *     					<li>{@link #ICONNAME_EXPIRED}</li>
     *     					<li>{@link #ICONNAME_NOTFORPUBLICRELEASE}</li>
     *     					<li>{@link #ICONNAME_CONFIDENTIAL}</li>
     *     					<li>{@link #ICONNAME_FINAL}</li>
     *     					<li>{@link #ICONNAME_SOLD}</li>
     *     					<li>{@link #ICONNAME_DEPARTMENTAL}</li>
     *     					<li>{@link #ICONNAME_FORCOMMENT}</li>
     *     					<li>{@link #ICONNAME_TOPSECRET}</li>
     *     					<li>{@link #ICONNAME_DRAFT}</li>
     *     					<li>{@link #ICONNAME_FORPUBLICRELEASE}</li>
	 *					</ul>
	 */
	public String getIconName() throws PDFException {
		// A zero handle throws 9999 before native code is reached, in every method of this class.
		if (mAnnotHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer error = new Integer(0);
		String rubberStampName = Na_GetIconName(mAnnotHandle, error);

		// Error -14 is let through and the native result is returned unchanged; other nonzero
		// codes throw.
		if (error != 0 && error != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(error);
			
		return rubberStampName;
	}
	
    /**
     * Reset appearance stream of the annotation. Sometimes, when modify some properties of the annotation, we need to call it
     * to reset/update the appearance stream.
     */
    public void resetAppearance() throws PDFException {
        // Every nonzero code throws here, -14 included.
        if (mAnnotHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        
    	int error = Na_resetAppearance(mAnnotHandle);
    	if( error != 0)
			 throw new PDFException(error);
    }
	
	
    /**
     * Set rubber stamp's icon name.
     *
     * @param rubberStampIconName 	The icon name. It can be set as one of standard names defined in {@link RubberStamp}.
     *              				The standard names support:
     *<ul>
      *     				<li>{@link #ICONNAME_APPROVED}</li>
      *     				<li>{@link #ICONNAME_EXPERIMENTAL}</li>
      *     				<li>{@link #ICONNAME_NOTAPPROVED}</li>
      *     				<li>{@link #ICONNAME_ASIS}</li>
      *     				<li>{@link #ICONNAME_EXPIRED}</li>
      *     				<li>{@link #ICONNAME_NOTFORPUBLICRELEASE}</li>
      *     				<li>{@link #ICONNAME_CONFIDENTIAL}</li>
      *     				<li>{@link #ICONNAME_FINAL}</li>
      *     				<li>{@link #ICONNAME_SOLD}</li>
      *     				<li>{@link #ICONNAME_DEPARTMENTAL}</li>
      *     				<li>{@link #ICONNAME_FORCOMMENT}</li>
      *     				<li>{@link #ICONNAME_TOPSECRET}</li>
      *     				<li>{@link #ICONNAME_DRAFT}</li>
      *     				<li>{@link #ICONNAME_FORPUBLICRELEASE}</li>
      *             </ul>
      *              				It can also support customized names.
     */
	public void setIconName(String rubberStampIconName) throws PDFException {
		if (mAnnotHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// Only null and whitespace-only names are rejected; custom names beyond the ICONNAME
		// constants are passed through.
		if (rubberStampIconName == null || rubberStampIconName.trim().length() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
				
		// The name is sent as given, untrimmed, so leading or trailing spaces reach native code.
		int errCode = Na_setIconName(mAnnotHandle, rubberStampIconName);
		if( errCode != 0)
			throw new PDFException(errCode);
	}
	
	/**
	 * Set custom image for annotation appearance stream, adjust its size automatically.
	 *
	 * @param stampImage	The custom image; can't be null.
     * @param fitStyle		The adjust style to fit annotation rect, 0 or 1.
	 */
	public void setImage(Image stampImage, int fitStyle ) throws PDFException {
		if (mAnnotHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// fitStyle must be 0 or 1 and is checked before the image type is known, so it is
		// validated even on the bitmap path that never uses it.
		if ( stampImage == null || ( fitStyle != 0 && fitStyle != 1) )
			throw new PDFException(PDFException.ERRCODE_PARAM);

		int errCode;
        // Two paths: an Android bitmap image hands over its current frame, any other image hands
        // over its native handle.
        if (stampImage.isAndroidBitmap()) {
            // Only the current frame is sent; a missing bitmap is reported as -9 like any bad
            // argument.
            Bitmap bitmap = stampImage.getCurrentFrameBitmap();
            if (bitmap == null)
                throw new PDFException(PDFException.ERRCODE_PARAM);

            errCode = Na_setBitmap(mAnnotHandle, bitmap);
        } else {
            // A zero image handle means no native image object, so it is refused with -9 instead
            // of reaching Na_setImage.
            if (stampImage.getHandle() == 0)
                throw new PDFException(PDFException.ERRCODE_PARAM);

            // fitStyle reaches native code only on this path.
            errCode = Na_setImage(mAnnotHandle, stampImage.getHandle(), fitStyle);
        }

		// Both paths share one error check, so a native failure from either surfaces the same way.
		if( errCode != 0)
			 throw new PDFException(errCode);
	}
	
	/**
     * Set custom image for annotation appearance stream, adjust its size automatically.
     *
     * @param imageHandle the handle to the image object, get it by {@link Image#getHandle()}
     * @param ftStyle the adjust style to fit annotation rect.
     */
	public native int Na_setImage(long mAnnotHandle, long imageHandle, int ftStyle);

    /**
     * Set custom image for annotation appearance stream from an Android bitmap.
     *
     * @param bitmap the android bitmap object
     */
	public native int Na_setBitmap(long mAnnotHandle, Bitmap bitmap);

}

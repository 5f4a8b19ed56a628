package com.zaltero.gsdk.pdf.annots;

import com.zaltero.gsdk.PDFException;

/**
 * Text annotation is a small icon on the page that opens up a text balloon for bearing a comment.
 * <p>
 * See {@link Annot} for more inherent methods.
 */
public class Text extends Markup {

	/** A cross icon with name "Cross". */
	public static final String ICONNAME_CROSS       = "Cross";
	
	/** A circle icon with name "Circle". */
	public static final String ICONNAME_CIRCLE    = "Circle";
	
	/** A comment icon with name "Comment". */
	public static final String ICONNAME_COMMENT    = "Comment";
	
	/** A check icon with name "Check". */
	public static final String ICONNAME_CHECK       = "Check";
	
	/** A note icon with name "Note". */
	public static final String ICONNAME_NOTE        = "Note";
	
	/** A help icon with name "Help". */
	public static final String ICONNAME_HELP        = "Help";

	/** A paragraph icon with name "Paragraph". */
	public static final String ICONNAME_PARAGRAPH   = "Paragraph";
	
	/** A new paragraph icon with name "NewParagraph". */
	public static final String ICONNAME_NEWPARAGRAPH= "NewParagraph";
	
	/** A up arraw icon with name "UpArrow". */
	public static final String ICONNAME_UPARROW		= "UpArrow";       
	
	/** A up left arrow icon with name "UpleftArrow". */
	public static final String ICONNAME_UPLEFTARROW = "UpleftArrow";   
	
	/** A pointer icon with name "RightPointer". */
	public static final String ICONNAME_RIGHPOINTER = "RightPointer";   
	
	/** A right arrow icon with name "RightArrow". */
	public static final String ICONNAME_RIGHARROW   = "RightArrow";   
	
	/** A key icon with name "Key". */
	public static final String ICONNAME_KEY         = "Key";
	
	/** A insert icon. */
	public static final String ICONNAME_INSERT      = "Insert";
	
	/** A star icon with name "Star". */
	public static final String ICONNAME_STAR		= "Star";
	
	/** A checkmark icon with name "Checkmark". */
	public static final String ICONNAME_CHECKMARK	= "Checkmark";
	
	/**
	 * Constructor.
	 *
	 * @param handle	The handle which point to the corresponding object in native code.
	 * 					<br><br>
	 * 					See {@link Annot#Annot(long)} for more details.
	 */
	public Text(long handle) {
		super(handle);
	}
	
	/**
	 * Query the name of the icon.
	 *
	 * @return 			Icon's name, if successful. Otherwise, return null. The standard name provided by PDF reference is regarded as the default value.
	 *					The standard names support:
	 * <ul>
     *     <li>{@link #ICONNAME_COMMENT}</li>
     *     <li>{@link #ICONNAME_CHECK}</li>
     *     <li>{@link #ICONNAME_HELP}</li>
     *     <li>{@link #ICONNAME_INSERT}</li>
     *     <li>{@link #ICONNAME_KEY}</li>
     *     <li>{@link #ICONNAME_NOTE}</li>
     *     <li>{@link #ICONNAME_NEWPARAGRAPH}</li>
     *     <li>{@link #ICONNAME_PARAGRAPH}</li>
     *     <li>{@link #ICONNAME_RIGHARROW}</li>
     *     <li>{@link #ICONNAME_RIGHPOINTER}</li>
     *     <li>{@link #ICONNAME_STAR}</li>
     *     <li>{@link #ICONNAME_UPARROW}</li>
     *     <li>{@link #ICONNAME_UPLEFTARROW}</li>
     *     <li>{@link #ICONNAME_CROSS}</li>
     *     <li>{@link #ICONNAME_CHECKMARK}</li>
     *     <li>{@link #ICONNAME_CIRCLE}</li>
     * </ul>
     *
	 */
	public String getIconName() throws PDFException {
		// A zero handle throws 9999 first in every method of this class.
		if (mAnnotHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		Integer error = new Integer(0);
		String iconName = Na_GetIconName(mAnnotHandle, error);

		// Error -14 is let through; the native icon name is returned unchanged.
		if (error != 0 && error != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(error);
					
		return iconName;
	}

	/**
	 * Does the icon's popup window show open status?
	 *
	 * @return 			If successful, return is open status. Otherwise return false.
	 */
	public boolean getOpenStatus() throws PDFException {
		if (mAnnotHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Boolean bOpenStatus = new Boolean(false);
		// With -14 the status returned is whatever bOpenStatus holds, which starts as false.
		int errCode = Na_getOpenStatus(mAnnotHandle, bOpenStatus);
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(errCode);
		
		return bOpenStatus;
	}
	
    /**
     * Reset appearance stream of the annotation. Sometimes, when modify some properties of the annotation, we need to call it 
     * to reset/update the appearance stream.
     */
	public void resetAppearance() throws PDFException {
		if (mAnnotHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// Unlike the getters, every nonzero code here throws, -14 included.
		int errCode = Na_resetAppearance(mAnnotHandle);
		if( errCode != 0)
			throw new PDFException(errCode);
	}
	
    /**
     * Set the name of the icon.
     *
     * @param iconName 	Icon's name. It can be set as one of standard names defined in {@link Text}. The standard names support:
     *<ul>
     *     <li>{@link #ICONNAME_COMMENT}</li>
     *     <li>{@link #ICONNAME_CHECK}</li>
     *     <li>{@link #ICONNAME_HELP}</li>
     *     <li>{@link #ICONNAME_INSERT}</li>
     *     <li>{@link #ICONNAME_KEY}</li>
     *     <li>{@link #ICONNAME_NOTE}</li>
     *     <li>{@link #ICONNAME_NEWPARAGRAPH}</li>
     *     <li>{@link #ICONNAME_PARAGRAPH}</li>
     *     <li>{@link #ICONNAME_RIGHARROW}</li>
     *     <li>{@link #ICONNAME_RIGHPOINTER}</li>
     *     <li>{@link #ICONNAME_STAR}</li>
     *     <li>{@link #ICONNAME_UPARROW}</li>
     *     <li>{@link #ICONNAME_UPLEFTARROW}</li>
     *     <li>{@link #ICONNAME_CROSS}</li>
     *     <li>{@link #ICONNAME_CHECKMARK}</li>
     *     <li>{@link #ICONNAME_CIRCLE}</li>
     *</ul>
     *					It also supports customized names.
	 */
	public void setIconName(String iconName) throws PDFException {
		if (mAnnotHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// length() < 1 after trim rejects whitespace-only names as well as empty ones; custom
		// names pass.
		if (iconName == null || iconName.trim().length() < 1)
			throw new PDFException(PDFException.ERRCODE_PARAM);
			
		// The name is sent as given, untrimmed, so leading or trailing spaces reach native code.
		int errCode = Na_setIconName(mAnnotHandle, iconName);
		if( errCode != 0)
			throw new PDFException(errCode);
	}

    /**
     * Set popup's open status.
     *
     * @param bOpenStatus true means show open, false means show close.
     */
	public void setOpenStatus(boolean bOpenStatus) throws PDFException {
		if (mAnnotHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		// Any nonzero native code throws, including -14, which getOpenStatus tolerates.
		int errCode = Na_setOpenStatus(mAnnotHandle, bOpenStatus);
		if( errCode != 0)
			throw new PDFException(errCode);
	}
}

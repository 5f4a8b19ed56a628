package com.zaltero.gsdk.pdf;

import android.graphics.Bitmap;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.image.Image;
import com.zaltero.gsdk.utils.SizeF;

/**
 * Wraps a native watermark handle made by one of the create overloads. Apply it with insertToPage
 * and free it with release.
 */
public class PDFWatermark {
	/**
	 * Values to indicate the position of the watermark.
	 */
	
	/** Render watermark at the layout left-top corner. */
	public final static int POS_TOPLEFT = 0;
	
	/** Render watermark at the top center of layout. */
	public final static int POS_TOPCENTER = 1;
	
	/** Render watermark at the top right corner of layout. */
	public final static int POS_TOPRIGHT = 2;
	
	/** Render watermark at the center left of layout. */
	public final static int POS_CENTERLEFT = 3;
	
	/** Render watermark at the center of layout. */
	public final static int POS_CENTER = 4;
	
	/** Render watermark at the center right of layout. */
	public final static int POS_CENTERRIGHT = 5;
	
	/** Render watermark at the bottom left of layout. */
	public final static int POS_BOTTOMLEFT = 6;
	
	/** Render watermark at the bottom center of layout. */
	public final static int POS_BOTTOMCENTER = 7;
	
	/** Render watermark at the bottom right of layout. */
	public final static int POS_BOTTOMRIGHT = 8;
	
	/**
	 * Values to indicate Watermark Flags
	 */
	/** Always render watermark as a part of page content. */
	public final static int FLAG_ASPAGECONTENTS = 0;
	
	/** Always render watermark as an annotation in the page. */
	public final static int FLAG_ASANNOT = 1;
	
	/** Render watermark always on top of page layout. */
	public final static int FLAG_ONTOP = 2;
	
	/** The watermark does not be rendered when printing a page. */
	public final static int FLAG_NOPRINT = 4;
	
	/** Set the watermark as invisible. */
	public final static int FLAG_INVISIBLE  = 8;
	
	/**
	 * Values of text alignment in the watermark.
	 */
	/** Align the text content to the left. */
	public final static int TEXTALIGNMENT_LEFT = 0x00;
	
	/** Align the text content to the center. */
	public final static int TEXTALIGNMENT_CENTER = 0x01;
	
	/** Align the text content to the right. */
	public final static int TEXTALIGNMENT_RIGHT = 0x02;
	
	/**
	 * Values of text style.
	 */
	/** Plain text content. */
	public final static int FONTSTYLE_NORMAL = 0x00;
	
	/** Underlined text conent. */
	public final static int FONTSTYLE_UNDERLINE = 0x01;
	
	/**
	 * The WatermarkSetting struct is used to determine the size and position of the watermark.
	 */
	public static class WatermarkSetting {
		/**
		 * Watermark position value. 
		 * <pre>
		 *  POS_TOPLEFT         POS_TOPCENTER       POS_TOPRIGHT
		 *          ----------------------------
		 *          |                          |
		 *          |                          |
		 *          |                          |
		 *  POS_CENTERLEFT   	POS_CENTER 		POS_CENTERRIGHT
		 *          |                          |
		 *          |                          |
		 *          |                          |
		 *          ----------------------------
		 *  POS_BOTTOMLEFT 		POS_BOTTOMCENTER    POS_BOTTOMRIGHT
		 * </pre>
		 * 
		 */
		public int position;
		
		/**The horizontal offset of the watermark, relative to the current position. */
		public float offsetX;
		
		/**The vertical offset of the watermark, relative to the current position. */
		public float offsetY;
		
		/**
		 * Bit set of the FLAG_ values, combined with OR. FLAG_ASPAGECONTENTS is 0, so it is just
		 * the absence of FLAG_ASANNOT. For example, FLAG_ONTOP | FLAG_NOPRINT gives 6.
		 */
		public int flags;
	
		/**The horizontal scale factor of the watermark. */
		public float scaleX;
		
		/**The vertical scale factor of the watermark. */
		public float scaleY;
		
		/**The rotation of the watermark. */
		public float rotation;
		
		/**The opacity of the watermark. */
		public int opacity;
		
		/**
		 * Defaults are POS_TOPLEFT, no offset, unscaled, unrotated, no flags and opacity 0.
		 */
		public WatermarkSetting(){ 
			// Position values run row by row, so position = row * 3 + column. For example,
			// POS_CENTERRIGHT is 1 * 3 + 2 = 5.
			this.position = 0;
			this.offsetX = 0.0f;
			this.offsetY = 0.0f;
			this.flags = 0;
			this.scaleX = 1.0f;
			this.scaleY = 1.0f;
			this.rotation = 0.0f;
			this.opacity = 0;
		}
	}
	
	/**
	 * The WatermarkTextProperty struct contains the properties of the text watermark.
	 */
	public static class WatermarkTextProperty {
		/**The font object used for the text watermark. */
		public Font font;
		
		/**The size of the font. */
		public float fontSize;
		
		/** The color value of the text. */
		public long color;
		
		/** The text style, including FONTSTYLE_NORMAL and FONTSTYLE_UNDERLINE.*/
		public int fontStyle;
		
		/** The space scale between multiline text. */
		public float lineSpace;
		
		/** Text alignment in the rendered text paragraph. */
		public int alignment;
		
		/**
		 * Defaults are no font, size 10, color 0, and plain left-aligned text with line spacing
		 * 1.0.
		 */
		public WatermarkTextProperty(){
			// Stays null until the caller sets one. create() does not check the font.
			this.font = null;
			this.fontSize = 10.0f;
			this.color = 0;
			this.fontStyle = FONTSTYLE_NORMAL;
			this.lineSpace = 1.0f;
			this.alignment = TEXTALIGNMENT_LEFT;
		}
	}
	
	
	/**
	 * Public and mutable. 0 means released, and getSize, insertToPage and release then throw 9999.
	 */
	public  long  mWatermarkHandle;
	
	public PDFWatermark(long watermarkHandle){
		mWatermarkHandle = watermarkHandle;
	}
	
	/**
	 * The static factories write the new native handle into handle_OUT.
	 */
	public native static int Na_createFromBitmap(long docHandle,Bitmap bitmap,WatermarkSetting setting,Long handle_OUT);
	public native static int Na_createFromImage(long docHandle,long imageHandle,WatermarkSetting setting,Long handle_OUT);
	public native static int Na_createFromPage(long docHandle, long pageHandle,WatermarkSetting setting,Long handle_OUT);
	public native static int Na_createFromText(long docHandle, String text,WatermarkTextProperty textProperty ,WatermarkSetting setting, Long handle_OUT);
	
	public native int Na_getSize(long watermarkHandle,SizeF size);
	public native int Na_insertToPage(long watermarkHandle, long pageHandle);
	public native int Na_release(long watermarkHandle);
	
	/**
	 * Create a watermark with bitmap.
	 * <p /> See {@link Bitmap} class for details.
	 * 
	 * @param doc - [in] The document.
	 * @param bitmap - [in] The bitmap that represents a normal watermark.
	 * @param setting - [in] The settings of the watermark.
	 * @return PDFWatermark object.
	 * 
	 * @throws PDFException If the input parameter is invalid. 
	 */
	public static PDFWatermark create(PDFDocument doc,Bitmap bitmap, WatermarkSetting setting)throws PDFException{
		// Every argument is checked here, so native code never gets a null or a zero document
		// handle. Each failure is -9.
		if(doc == null || doc.getHandle() == 0 || bitmap == null || setting == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		Long handle = new Long(0);
		
		int errorCode = Na_createFromBitmap(doc.getHandle(),bitmap,setting,handle);
		if(errorCode != 0)
			throw new PDFException(errorCode);
		
		// The Long out value is unboxed into the long constructor.
		return new PDFWatermark(handle);
	}
	
	/**
	 * Create a watermark from an image.
	 * <p /> See {@link Image} class for details.
	 * 
	 * @param doc - [in] The document.
	 * @param image - [in] An image to use as a watermark.
	 * @param setting - [in] The settings of the watermark.
	 * @return PDFWatermark object.
	 * 
	 * @throws PDFException If the input parameter is invalid. 
	 */
	public static PDFWatermark create(PDFDocument doc, Image image, WatermarkSetting setting)throws PDFException{
		if(doc == null || doc.getHandle() == 0 || image == null || setting == null )
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		Long handle = new Long(0);
		int errorCode;
		
		// Images backed by an Android Bitmap go through the bitmap factory with their current
		// frame, so their handle is never checked. Only other images need a non-zero handle.
		if (image.isAndroidBitmap()){	           
			Bitmap bitmap = image.getCurrentFrameBitmap();			
			errorCode = Na_createFromBitmap(doc.getHandle(), bitmap, setting, handle);
		}
		else{  
			if(image.getHandle() == 0)
			    throw new PDFException(PDFException.ERRCODE_PARAM);
			else 
			    errorCode = Na_createFromImage(doc.getHandle(), image.getHandle(), setting, handle);
		}
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
		
		return new PDFWatermark(handle);
	}
	
	/**
	 * Create a watermark from an another PDF page.
	 * <p /> See {@link PDFPage} class for details.
	 * 
	 * @param doc - [in] The document.
	 * @param page - [in] The page to use as a watermark.
	 * @param setting - [in] The settings of the watermark.
	 * @return PDFWatermark object.
	 * 
	 * @throws PDFException If the input parameter is invalid. 
	 */
	public static PDFWatermark create(PDFDocument doc,PDFPage page, WatermarkSetting setting)throws PDFException{
		if(doc == null || doc.getHandle() == 0 || page == null || page.getHandle() == 0 || setting == null )
			throw new PDFException(PDFException.ERRCODE_PARAM);
			
		Long handle = new Long(0);
		int errorCode = Na_createFromPage( doc.getHandle(),page.getHandle(),setting, handle); 
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
		
		return new PDFWatermark(handle);
	}
	
	/**
	 * Create a watermark from text.
	 * @param doc - [in] The document.
	 * @param text - [in] The text content.
	 * @param property - [in] The text property.
	 * @param setting - [in] The settings of the watermark.
	 * 
	 * @return PDFWatermark object.
	 * 
	 * @throws PDFException If the input parameter is invalid. 
	 */
	public static PDFWatermark create(PDFDocument doc,String text,WatermarkTextProperty property, WatermarkSetting setting)throws PDFException{
		// Whitespace-only text is rejected like null. For example, "   " trims to length 0 and
		// throws -9.
		if(doc == null || doc.getHandle() == 0 || text == null || text.trim().length() == 0 || property == null || setting == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		Long handle = new Long(0);
		int errorCode = Na_createFromText(doc.getHandle(),text,property,setting,handle);
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
		
		return new PDFWatermark(handle);
	}
	
	
	public long getHandle()
	{
		return mWatermarkHandle;
	}
	
	/**
	 * Get the size of the watermark.
	 * 
	 * @return the size of the watermark.
	 * @throws PDFException If the watermark is invalid. 
	 */
	public SizeF getSize()throws PDFException{
		if(mWatermarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		SizeF size = new SizeF();
		int errorCode = Na_getSize(mWatermarkHandle,size);
		if(errorCode != 0)
			throw new PDFException(errorCode);
		
		return size;
	}
	
	/**
	 * Insert the watermark to one page.
	 * 
	 * @param page - [in] The page to insert.
	 * @throws PDFException If the watermark or the page is invalid.
	 */
	public void insertToPage(PDFPage page)throws PDFException{
		if(mWatermarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(page == null || page.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		// This object keeps its handle after insertion, so the same watermark can be passed to
		// further pages.
		int errorCode = Na_insertToPage(mWatermarkHandle,page.getHandle());
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
	}
	
	/**
	 * Release this PDFWatermark object.
	 * @throws PDFException	PDFWatermark is an invalid object.<br/>
	 */
	public void release()throws PDFException{
		if(mWatermarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		int errorCode = Na_release(mWatermarkHandle);
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
		
		// Cleared only after success, so a failed release can be retried. Later calls throw 9999.
		mWatermarkHandle = 0;
	}
}

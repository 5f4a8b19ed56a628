/*
 * Static factory for native fonts. Each create method validates its arguments, calls a native
 * routine that writes the new handle into a boxed Long, turns a nonzero return code into a
 * PDFException and, on success, wraps the handle in a Font. enumFaces lists the faces in an open
 * FileHandler as FontFace records. release frees a Font's native handle and zeroes it. The
 * constants below supply the style bits, charset codes and standard-font indices these factories
 * take.
 */
package com.zaltero.gsdk.pdf;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.utils.FileHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FontManager
{
	public native static int Na_create(
			String faceName, int charset, int style, int weight, Long font);

	public native static int Na_createFromFile(
			long file, int faceIndex, int charset, Long font);

	public native static int Na_createStandard(int stdFont, Long font);

	public native static FontFace[] Na_enumFaces(long file, Integer error_code);

	public native static int Na_release(long font);

	/**
	 * To create a font from a face name.
	 */
	public static Font create(String faceName, int charset, int fontStyle, int glyphWeight) throws PDFException
	{
		// A null, empty or whitespace-only name such as "  " is rejected before any native call.
		if (faceName == null || faceName.trim().length() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		// The native call writes the new font handle into this Long, which is unboxed for the Font
		// constructor only after the error code is zero.
		Long font = new Long(0);
		int errorCode = Na_create(faceName, charset, fontStyle, glyphWeight, font);

		if(errorCode != 0)
			throw new PDFException(errorCode);

		return new Font(font);
	}

	/**
	 * To create a font from existing font file.
	 */
	public static Font createFromFile(FileHandler file, int faceIndex, int charset) throws PDFException
	{
		// Only the lower bound of faceIndex is checked here.
		if (file == null ||
				file.getHandle() == 0 ||
				faceIndex < 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		// Only a file handler opened in mode 1 is accepted
		int fileMode = 2;
		// The mode is read through reflection on FileHandler's declared getFileMode method. If the
		// lookup or the invocation fails, the trace is printed and fileMode stays 2, so the check
		// below throws ERRCODE_ERROR instead of passing the handle on.
		try {
			Method fileGetMode = FileHandler.class.getDeclaredMethod("getFileMode");
			fileGetMode.setAccessible(true);
			try {
				fileMode = (Integer)fileGetMode.invoke(file);
			} catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
				e.printStackTrace();
			}
			fileGetMode.setAccessible(false);
		} catch (SecurityException | NoSuchMethodException e) {
			e.printStackTrace();
		}
		if(fileMode != 1)
			throw new PDFException(PDFException.ERRCODE_ERROR);

		Long font = new Long(0);
		int errorCode = Na_createFromFile(file.getHandle(), faceIndex, charset, font);

		if(errorCode != 0)
			throw new PDFException(errorCode);

		return new Font(font);
	}

	/**
	 * To create a font using one of the Standard 14 fonts.
	 */
	public static Font createStandard(int stdFont) throws PDFException
	{
		// Valid indices run from 0 to 13, the span of the fourteen STDFONT_ constants, so values
		// such as -1 or 14 give ERRCODE_PARAM.
		if(stdFont < 0 || stdFont > 13)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		Long font = new Long(0);
		int errorCode = Na_createStandard(stdFont, font);

		// ERRCODE_NOTFOUND is not treated as a failure: the caller gets null instead of an
		// exception and must check the result before using it.
		if(errorCode != 0 && errorCode != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(errorCode);
		
		if(errorCode == PDFException.ERRCODE_NOTFOUND)
			return null;

		return new Font(font);
	}

	/**
	 * To enumerate all the font faces from a file.
	 */
	public static FontFace[] enumFaces(FileHandler file) throws PDFException
	{
		if(file == null || file.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		Integer error_code = new Integer(0);

		// The faces come back as the return value and the error code through the Integer argument,
		// so the array is handed out only once that code is zero.
		FontFace[] faceArray = Na_enumFaces(file.getHandle(), error_code);
		if(error_code != 0)
			throw new PDFException(error_code);

		return faceArray;
	}

	/**
	 * To release font
	 */
	public static void release(Font font) throws PDFException
	{
		// Only a null Font is rejected; its handle is passed to Na_release as it is.
		if(font == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		int error_code = Na_release(font.getHandle());
		if(error_code != 0)
			throw new PDFException(error_code);

		// After this, the Font's query methods see a zero handle and throw ERRCODE_INVALIDHANDLE
		// instead of reaching the released native font.
		font.fontHandle = 0;

		return;
	}

	/**
	 * Record of one face returned by enumFaces: a name plus bold and italic flags, held in public
	 * fields with matching accessors.
	 */
	public static class FontFace
	{
		public String faceName = null;
		public boolean bold = false;
		public boolean italic = false;

		/**
		 * To get font face
		 */
		public String getFontFace() { return faceName; }

		/**
		 * To get font bold
		 */
		public boolean isBold() { return bold; }

		/**
		 * To get font italic
		 */
		public boolean isItalic() { return italic; }

		/**
		 * To set font bold
		 */
		public void setBold(boolean bold)
		{
			this.bold = bold;
		};

		/**
		 * To set font face
		 */
		public void setFontFace(String faceName)
		{
			this.faceName = faceName;
		};

		/**
		 * To set font italic
		 */
		public void setItalic(boolean italic)
		{
			this.italic = italic;
		};
	}

	/**
	 * Each style value is a distinct single bit, so styles combine with |; for example
	 * FONTSTYLE_BOLD | FONTSTYLE_ITALIC is 0x00040040.
	 */
	public static final int FONTSTYLE_FIXEDPITCH = 0x0001;
	public static final int FONTSTYLE_SERIF = 0x0002;
	public static final int FONTSTYLE_SYMBOLIC = 0x0004;
	public static final int FONTSTYLE_SCRIPT = 0x0008;
	public static final int FONTSTYLE_NONSYMBOLIC = 0x0020;
	public static final int FONTSTYLE_ITALIC = 0x0040;
	public static final int FONTSTYLE_ALLCAP = 0x00010000;
	public static final int FONTSTYLE_SMALLCAP = 0x00020000;
	public static final int FONTSTYLE_BOLD = 0x00040000;

	public static final int CHARSET_ANSI = 0;
	public static final int CHARSET_DEFAULT = 1;
	public static final int CHARSET_SYMBOL = 2;
	public static final int CHARSET_SHIFTJIS = 128;
	public static final int CHARSET_HANGEUL = 129;
	public static final int CHARSET_GB2312 = 134;
	public static final int CHARSET_CHINESEBIG5 = 136;
	public static final int CHARSET_GREEK = 161;
	public static final int CHARSET_TURKISH = 162;
	public static final int CHARSET_HEBREW = 177;
	public static final int CHARSET_ARABIC = 178;
	public static final int CHARSET_BALTIC = 186;
	public static final int CHARSET_RUSSIAN = 204;
	public static final int CHARSET_THAI = 222;
	public static final int CHARSET_EASTEUROPE = 238;

	/**
	 * Indices accepted by createStandard; its 0 to 13 range check depends on these running without
	 * gaps.
	 */
	public static final int STDFONT_COURIER = 0;
	public static final int STDFONT_COURIER_B = 1;
	public static final int STDFONT_COURIER_BI = 2;
	public static final int STDFONT_COURIER_I = 3;
	public static final int STDFONT_HELVETICA = 4;
	public static final int STDFONT_HELVETICA_B = 5;
	public static final int STDFONT_HELVETICA_BI = 6;
	public static final int STDFONT_HELVETICA_I = 7;
	public static final int STDFONT_TIMES = 8;
	public static final int STDFONT_TIMES_B = 9;
	public static final int STDFONT_TIMES_BI = 10;
	public static final int STDFONT_TIMES_I = 11;
	public static final int STDFONT_SYMBOL = 12;
	public static final int STDFONT_ZAPFDINGBATS = 13;
}

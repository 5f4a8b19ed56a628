package com.zaltero.gsdk.pdf.annots;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.utils.DateTime;

/**
 * Java wrapper around a native annotation handle. Every instance method throws PDFException(9999)
 * when the handle is 0, before any native call. A native call reports its status either as its int
 * return value or through an Integer argument that is read after the call.
 */
public class Annot {
    /**
     * Subtype names compared by create and isMarkup with contentEquals. Matching is exact and
     * case-sensitive, so spelling such as "PolyLine" matters.
     */
    public static final String TYPE_3D = "3D";
    public static final String TYPE_CARET = "Caret";
    public static final String TYPE_CIRCLE = "Circle";
    public static final String TYPE_FILEATTACHMENT = "FileAttachment";
    public static final String TYPE_FREETEXT = "FreeText";
    public static final String TYPE_HIGHLIGHT = "Highlight";
    public static final String TYPE_INK = "Ink";
    public static final String TYPE_LINE = "Line";
    public static final String TYPE_LINK = "Link";
    public static final String TYPE_MOVIE = "Movie";
    public static final String TYPE_POLYGON = "Polygon";
    public static final String TYPE_POLYLINE = "PolyLine";
    public static final String TYPE_POPUP = "Popup";
    public static final String TYPE_PRINTERMARK = "PrinterMark";
    public static final String TYPE_PSI = "PSInk";
    public static final String TYPE_SCREEN = "Screen";
    public static final String TYPE_SOUND = "Sound";
    public static final String TYPE_SQUARE = "Square";
    public static final String TYPE_SQUIGGLY = "Squiggly";
    public static final String TYPE_STAMP = "Stamp";
    public static final String TYPE_STRIKEOUT = "StrikeOut";
    public static final String TYPE_TEXT = "Text";
    public static final String TYPE_TRAPNET = "TrapNet";
    public static final String TYPE_UNDERLINE = "Underline";
    public static final String TYPE_WATERMARK = "Watermark";
    public static final String TYPE_WIDGET = "Widget";

    /**
     * setBorder accepts only the contiguous range 0..5. A new style needs that range check widened
     * as well.
     */
    public static final int BORDERSTYLE_SOLID = 0;
    public static final int BORDERSTYLE_DASHED = 1;
    public static final int BORDERSTYLE_UNDERLINE = 2;
    public static final int BORDERSTYLE_BEVELED = 3;
    public static final int BORDERSTYLE_INSET = 4;
    public static final int BORDERSTYLE_CLOUDY = 5;

    /**
     * 0 means no native object, and every method tests for it before calling native code.
     */
    public long mAnnotHandle = 0L;

    public Annot(long handle) {
        mAnnotHandle = handle;
    }

    /**
     * The status comes back in errorCode, not in the return value. Callers read it after the call
     * and throw when it is nonzero.
     */
    public native static String Na_getType(long handle, Integer errorCode);

    /**
     * Creates the annot subclass that matches the type reported for the native handle.
     * Returns null for an unknown type.
     */
    private static Annot create(long handle) throws PDFException {
        // Starts at -1, so if Na_getType does not overwrite it the call is treated as failed.
        Integer errorCode = new Integer(-1);
        // A 0 handle is rejected here with -9, whereas the instance methods use 9999.
        if (handle == 0) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        String type = Na_getType(handle, errorCode);
        if (errorCode != 0) {
            throw new PDFException(errorCode);
        }

        Annot annot = null;

        // Each branch is an exact, case-sensitive match. TYPE_STAMP yields RubberStamp and
        // TYPE_PSI ("PSInk") yields PSInk. The names are distinct, so branch order does not change
        // the result.
        if (type.contentEquals(TYPE_TEXT)) {
            annot = new Text(handle);
        } else if (type.contentEquals(TYPE_LINK)) {
            annot = new Link(handle);
        } else if (type.contentEquals(TYPE_FREETEXT)) {
            annot = new FreeText(handle);
        } else if (type.contentEquals(TYPE_LINE)) {
            annot = new Line(handle);
        } else if (type.contentEquals(TYPE_SQUARE)) {
            annot = new Square(handle);
        } else if (type.contentEquals(TYPE_CIRCLE)) {
            annot = new Circle(handle);
        } else if (type.contentEquals(TYPE_POLYGON)) {
            annot = new Polygon(handle);
        } else if (type.contentEquals(TYPE_POLYLINE)) {
            annot = new Polyline(handle);
        } else if (type.contentEquals(TYPE_HIGHLIGHT)) {
            annot = new Highlight(handle);
        } else if (type.contentEquals(TYPE_UNDERLINE)) {
            annot = new UnderLine(handle);
        } else if (type.contentEquals(TYPE_SQUIGGLY)) {
            annot = new Squiggly(handle);
        } else if (type.contentEquals(TYPE_STRIKEOUT)) {
            annot = new StrikeOut(handle);
        } else if (type.contentEquals(TYPE_STAMP)) {
            annot = new RubberStamp(handle);
        } else if (type.contentEquals(TYPE_CARET)) {
            annot = new Caret(handle);
        } else if (type.contentEquals(TYPE_INK)) {
            annot = new Ink(handle);
        } else if (type.contentEquals(TYPE_POPUP)) {
            annot = new Popup(handle);
        } else if (type.contentEquals(TYPE_FILEATTACHMENT)) {
            annot = new FileAttachment(handle);
        } else if (type.contentEquals(TYPE_SOUND)) {
            annot = new Sound(handle);
        } else if (type.contentEquals(TYPE_MOVIE)) {
            annot = new Movie(handle);
        } else if (type.contentEquals(TYPE_WIDGET)) {
            annot = new Widget(handle);
        } else if (type.contentEquals(TYPE_SCREEN)) {
            annot = new Screen(handle);
        } else if (type.contentEquals(TYPE_PRINTERMARK)) {
            annot = new PrinterMark(handle);
        } else if (type.contentEquals(TYPE_TRAPNET)) {
            annot = new TrapNet(handle);
        } else if (type.contentEquals(TYPE_WATERMARK)) {
            annot = new Watermark(handle);
        } else if (type.contentEquals(TYPE_PSI)) {
            annot = new PSInk(handle);
        } else if (type.contentEquals(TYPE_3D)) {
            annot = new Annot3D(handle);
        }

        // Null for any type not matched above, so callers must check before use.
        return annot;
    }

    public native static int Na_setIconProvider(AnnotIconProvider provider);

    /**
     * Set icon provider to obtain icon files.
     *
     * @param provider {@link AnnotIconProvider}, must not be null.
     * @throws PDFException if provider is null or the native call fails.
     */
    public static void setIconProvider(AnnotIconProvider provider)
            throws PDFException {
        // Null is rejected with -9 before it reaches native code.
        if (provider == null) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        // 0 means success; any other value becomes the exception code.
        int result = Na_setIconProvider(provider);
        if (result != 0) {
            throw new PDFException(result);
        }
    }

    public native int Na_countActions(long annot, int eventType,
                                      Integer errorCode);

    public native int Na_getAction(long annot, int eventType,
                                   int index, Long action);

    public native int Na_getBorder(long annot, Border border);

    public native int Na_getColor(long annot, boolean
            bGetFillColor, Long color);

    public native String Na_getContents(long annot, Integer errorCode);

    public native int Na_getDeviceRect(long annot, boolean
            bDisplay, Matrix displayMatrix, Rect rect);

    public native int Na_getFlags(long annot, Integer flags);

    public native int Na_getHighLightingMode(long annot, Integer mode);

    public native int Na_getIndex(long annot, String key, Integer index);

    public native int Na_getMKColor(long annot, int key, Long color);

    public native int Na_getMKRotation(long annot, Integer rotation);

    public native int Na_getModifiedDateTime(long annot, DateTime
            dateTime);

    public native String Na_getName(long annot, Integer errorCode);

    public native int Na_getOpenStatus(long annot, Boolean bOpen);

    public native QuadpointsF[] Na_getQuadPoints(long annot, Integer errorCode);

    public native int Na_getRect(long annot, RectF rect);

    public native int Na_hasMKEntry(long annot, int entryType, Boolean bValid);

    public native int Na_insertAction(long annot, int trigger,
                                      int index, long action);

    public native int Na_move(long annot, RectF rect);

    public native int Na_removeAction(long annot, int trigger, int index);

    public native int Na_removeAllActions(long annot, int trigger);

    public native int Na_removeMKEntry(long annot, int type);

    public native int Na_resetAppearance(long annot);

    public native int Na_setAction(long annot, int trigger, int index, long action);

    public native int Na_setBorder(long annot, Border border);

    public native int Na_setColor(long annot, boolean bSetFillColor, long color);

    public native int Na_setContents(long annot, String content);

    public native int Na_setFlags(long annot, int flags);

    public native int Na_setHighLightingMode(long annot, int mode);

    public native int Na_setMKColor(long annot, int key, long color);

    public native int Na_setMKRotation(long annot, int rotation);

    public native int Na_setModifiedDateTime(long annot, DateTime dateTime);

    public native int Na_setName(long annot, String name);

    public native int Na_setOpenStatus(long annot, boolean bOpen);

    public native int Na_setQuadPoints(long annot, QuadpointsF[] points);

    /**
     * Get the description of the border.
     *
     * @return {@link Border}; if the border has not been set, return null.
     * @throws PDFException
     */
    public Border getBorder() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        Border border = new Border();
        int result = Na_getBorder(mAnnotHandle, border);
        // -14 is the only status mapped to null. This lets callers tell an unset border from a
        // default Border.
        if (result == PDFException.ERRCODE_NOTFOUND) {
            return null;
        } else if (result != 0) {
            throw new PDFException(result);
        }
        return border;
    }

    public long getBorderColor() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // On -14 the initial 0 is returned, so 0 also stands for no border color and the two
        // cannot be told apart.
        Long color = new Long(0);
        int result = Na_getColor(mAnnotHandle, false, color);
        if (result != 0 && result != PDFException.ERRCODE_NOTFOUND) {
            throw new PDFException(result);
        }
        return color;
    }

    /**
     * Get the content of the annot object.
     *
     * @return The annot content string.
     * @throws PDFException
     */
    public String getContents() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // On -14 the native result is returned as is, without an exception.
        Integer errorCode = new Integer(0);
        String content = Na_getContents(mAnnotHandle, errorCode);
        if (errorCode != 0 &&
                errorCode != PDFException.ERRCODE_NOTFOUND) {
            throw new PDFException(errorCode);
        }
        return content;
    }

    /**
     * Get the area of the annot on the device.
     *
     * @param bDisplay       flag passed to the native layer.
     * @param displayMatrix  matrix used to get the annot's device rect; must not be null.
     * @return The annot's rect in device coordinates.
     * @throws PDFException
     */
    public Rect getDeviceRect(boolean bDisplay, Matrix displayMatrix) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        // A null matrix is rejected with -9 before the native call.
        if (displayMatrix == null) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        // Returned unchanged as all zeros unless the native call fills it; -14 does not throw.
        Rect rect = new Rect(0, 0, 0, 0);
        int result = Na_getDeviceRect(mAnnotHandle, bDisplay, displayMatrix,
                rect);
        if (result != 0 &&
                result != PDFException.ERRCODE_NOTFOUND) {
            throw new PDFException(result);
        }
        return rect;
    }

    /**
     * Get the flags of the annot object.<br/>
     * Please refer to the 'FLAG_*' values,such as {@link #FLAG_READONLY}.
     *
     * @return Return annotation flags value
     * @throws PDFException
     */
    public int getFlags() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // The value is a bit set of FLAG_* values. For example, FLAG_PRINT | FLAG_READONLY =
        // 0x0004 | 0x0040 = 0x0044 (68).
        Integer flag = new Integer(0);
        int result = Na_getFlags(mAnnotHandle, flag);
        if (result != 0 &&
                result != PDFException.ERRCODE_NOTFOUND) {
            throw new PDFException(result);
        }
        return flag;
    }

    public long getHandle() {
        return mAnnotHandle;
    }

    /**
     * Get the annot object's index.
     *
     * @param key The key value used to get the index.
     * @return The index of the annot.
     * @throws PDFException
     */
    public int getIndex(String key) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Starts at -1, which is what the caller gets if Na_getIndex does not overwrite it; -14
        // does not throw.
        Integer index = new Integer(-1);
        int result = Na_getIndex(mAnnotHandle, key, index);
        if (result != 0 &&
                result != PDFException.ERRCODE_NOTFOUND) {
            throw new PDFException(result);
        }
        return index;
    }

    /**
     * Get the last modified date and time of the annot.
     * @return The annot date and time value, or null if it is not set.
     * @throws PDFException
     */
    public DateTime getModifiedDateTime() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        DateTime dateTime = new DateTime();
        int result = Na_getModifiedDateTime(mAnnotHandle, dateTime);
        // The else belongs to the inner if: -14 returns null, and any other nonzero status throws.
        if (result != 0)
            if (result != PDFException.ERRCODE_NOTFOUND) {
                throw new PDFException(result);
            } else {
                return null;
            }
        return dateTime;
    }

    /**
     * Get the name property of the annotation object.
     *
     * @return The annot object's name.
     * @throws PDFException
     */
    public String getName() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        Integer errorCode = new Integer(0);
        String name = Na_getName(mAnnotHandle, errorCode);
        if (errorCode != 0 &&
                errorCode != PDFException.ERRCODE_NOTFOUND) {
            throw new PDFException(errorCode);
        }

        return name;
    }

    /**
     * Get the rectangle that an annot occupies on the PDF page.<br/>
     *
     * @return annot object's PDF rect.
     * @throws PDFException
     */
    public RectF getRect() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        RectF rect = new RectF(0, 0, 0, 0);
        int result = Na_getRect(mAnnotHandle, rect);

        if (result != 0 &&
                result != PDFException.ERRCODE_NOTFOUND) {
            throw new PDFException(result);
        }
        return rect;
    }

    /**
     * Get annotation subtype.
     *
     * @return The annot subtype.
     * @throws PDFException
     */
    public String getType() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Unlike most getters, -14 is not tolerated here; every nonzero code throws.
        Integer errorCode = new Integer(0);
        String type = Na_getType(mAnnotHandle, errorCode);
        if (errorCode != 0) {
            throw new PDFException(errorCode);
        }

        return type;
    }

    /**
     * Whether the current annotation is a markup type.
     *
     * @return true if the annotation object is a markup type, otherwise false.
     * @throws PDFException
     */
    public boolean isMarkup() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Starts at -1, so an untouched code counts as failure.
        Integer errorCode = new Integer(-1);
        String type = Na_getType(mAnnotHandle, errorCode);
        if (errorCode != 0) {
            throw new PDFException(errorCode);
        }

        // These ten types are the only ones reported as non-markup. Any other string counts as
        // markup, including one not among the TYPE_* constants, so a new non-markup subtype must
        // be added to this list.
        if (type.contentEquals(TYPE_LINK) ||
                type.contentEquals(TYPE_POPUP) ||
                type.contentEquals(TYPE_MOVIE) ||
                type.contentEquals(TYPE_WIDGET) ||
                type.contentEquals(TYPE_SCREEN) ||
                type.contentEquals(TYPE_PRINTERMARK) ||
                type.contentEquals(TYPE_TRAPNET) ||
                type.contentEquals(TYPE_WATERMARK) ||
                type.contentEquals(TYPE_3D) ||
                type.contentEquals(TYPE_PSI)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Move the annot to the specified location.
     *
     * @param pdfRect The rect location in PDF coordinates. Its width and height must be greater than 0.00001.
     * @throws PDFException
     */
    public void move(RectF pdfRect) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        // Null and degenerate rects are rejected with -9 before the native call.
        if (pdfRect == null) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }
        // The negated comparison also rejects NaN. Width must exceed 1e-5; for example, left 10
        // and right 10.000001 fails.
        if (!(pdfRect.right - pdfRect.left > Math.pow(10, -5))) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }
        // PDF y grows upward, so top must exceed bottom, the reverse of usual Android RectF use.
        // RectF(10, 50, 110, 20) passes with height 30, while RectF(10, 20, 110, 50) fails.
        if (!(pdfRect.top - pdfRect.bottom > Math.pow(10, -5))) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int result = Na_move(mAnnotHandle, pdfRect);
        if (result != 0) {
            throw new PDFException(result);
        }
    }

    /**
     * Set the property of the annot border.
     *
     * @param border The border property; must not be null.
     * @throws PDFException
     */
    public void setBorder(Border border) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Only BORDERSTYLE_SOLID through BORDERSTYLE_CLOUDY pass. Border.setStyle does not check,
        // so the range is enforced only here.
        if (border == null || border.borderStyle < 0 || border.borderStyle > 5) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        // A dashed border needs a pattern. Border starts with none and setDashPattern ignores null
        // or empty arrays, so at least one value must have been given.
        if (border.borderStyle == BORDERSTYLE_DASHED && border.dashPattern == null) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int result = Na_setBorder(mAnnotHandle, border);

        if (result != 0) {
            throw new PDFException(result);
        }
    }

    /**
     * Set annot object's border color.
     *
     * @param color The annot border's color.
     * @throws PDFException
     */
    public void setBorderColor(long color) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        // false selects the border color; Circle passes true to the same native call for its fill
        // color.
        int result = Na_setColor(mAnnotHandle, false, color);
        if (result != 0) {
            throw new PDFException(result);
        }
    }

    /**
     * Set the contents of the annot object.
     *
     * @param contents The contents.
     * @throws PDFException
     */
    public void setContents(String contents) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        int result = Na_setContents(mAnnotHandle, contents);
        if (result != 0) {
            throw new PDFException(result);
        }
    }

    /**
     * Set the flags of the annot. <br/>
     * Please refer to the 'FLAG_*' values.
     *
     * @param flags The annot flags value to be set; must not be negative.
     * @throws PDFException
     */
    public void setFlags(int flags) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Negative values are rejected, so bit 31 can never be set through this method.
        if (flags < 0) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int result = Na_setFlags(mAnnotHandle, flags);
        if (result != 0) {
            throw new PDFException(result);
        }
    }

    /**
     * Set the last modified date and time of the annot.
     *
     * @param dateTime The annot time value; must not be null.
     * @throws PDFException
     */
    public void setModifiedDateTime(DateTime dateTime) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        // A null value is rejected with -9 before the native call.
        if (dateTime == null) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int result = Na_setModifiedDateTime(mAnnotHandle, dateTime);
        if (result != 0) {
            throw new PDFException(result);
        }
    }

    /**
     * Set the name property of the annot object.
     *
     * @param name The annot name to be set.
     * @throws PDFException
     */
    public void setName(String name) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        int result = Na_setName(mAnnotHandle, name);
        if (result != 0) {
            throw new PDFException(result);
        }
    }

    /**
     * This includes the line width, border style, cloudy intensity, dash phase and dash pattern.
     *
     * setDashPattern keeps at most 16 values.
     * @see Annot#getBorder()
     */
    public static class Border {
        public float borderWidth;
        public int borderStyle;
        public float cloudIntensity;
        public float dashPhase;
        public float[] dashPattern;

        public Border() {
            // With these defaults a fresh Border passes setBorder's checks, because the style is
            // solid and no pattern is needed.
            borderWidth = 0;
            borderStyle = BORDERSTYLE_SOLID;
            cloudIntensity = -1;
            dashPhase = 0;
            dashPattern = null;
        }

        /**
         * Getter for property 'cloudIntensity'.
         *
         * @return Value for property 'cloudIntensity'.
         */
        public float getCloudIntensity() {
            return cloudIntensity;
        }

        /**
         * Getter for property 'dashPattern'.
         *
         * @return Value for property 'dashPattern'.
         */
        public float[] getDashPattern() {
            // Returns the internal array itself, so changes to it change this Border.
            return dashPattern;
        }

        /**
         * Getter for property 'dashPhase'.
         *
         * @return Value for property 'dashPhase'.
         */
        public float getDashPhase() {
            return dashPhase;
        }

        /**
         * Getter for property 'style'.
         *
         * @return Value for property 'style'.
         */
        public int getStyle() {
            return borderStyle;
        }

        /**
         * Getter for property 'width'.
         *
         * @return Value for property 'width'.
         */
        public float getWidth() {
            return borderWidth;
        }

        /**
         * Setter for property 'cloudIntensity'.
         *
         * @param cloudIntensity Value to set for property 'cloudIntensity'.
         */
        public void setCloudIntensity(float cloudIntensity) {
            this.cloudIntensity = cloudIntensity;
        }

        /**
         * Setter for property 'dashPattern'. Null or empty input is ignored.
         *
         * @param dashPattern Value to set for property 'dashPattern'.
         */
        public void setDashPattern(float[] dashPattern) {
            // Null or empty input leaves any earlier pattern in place rather than clearing it.
            if (dashPattern == null || dashPattern.length <= 0) {
                return;
            }
            // Keeps at most the first 16 values: a 20-value array is cut to 16, while a 3-value
            // array is kept whole. The values are copied, so later edits to the caller's array
            // have no effect here.
            int length = 16;
            if (dashPattern.length <= 16) {
                length = dashPattern.length;
            }

            this.dashPattern = new float[length];
            System.arraycopy(dashPattern, 0, this.dashPattern, 0, length);
        }

        /**
         * Setter for property 'dashPhase'.
         *
         * @param dashPhase Value to set for property 'dashPhase'.
         */
        public void setDashPhase(float dashPhase) {
            this.dashPhase = dashPhase;
        }

        /**
         * Setter for property 'style'.
         *
         * @param style Value to set for property 'style'.
         */
        public void setStyle(int style) {
            // No range check here; setBorder rejects styles outside 0..5.
            this.borderStyle = style;
        }

        /**
         * Setter for property 'width'.
         *
         * @param width Value to set for property 'width'.
         */
        public void setWidth(float width) {
            this.borderWidth = width;
        }
    }

    /**
     * Four x/y points, all starting at 0.
     */
    public static class QuadpointsF {
        public float x1, y1, x2, y2, x3, y3, x4, y4;

        public QuadpointsF() {
            this.x1 = 0.0f;
            this.y1 = 0.0f;
            this.x2 = 0.0f;
            this.y2 = 0.0f;
            this.x3 = 0.0f;
            this.y3 = 0.0f;
            this.x4 = 0.0f;
            this.y4 = 0.0f;
        }
    }

    public static final int HIGHLIGHTINGMODE_NONE = 0;
    public static final int HIGHLIGHTINGMODE_INVERT = 1;
    public static final int HIGHLIGHTINGMODE_OUTLINE = 2;
    public static final int HIGHLIGHTINGMODE_PUSH = 3;
    public static final int HIGHLIGHTINGMODE_TOGGLE = 4;
    /**
     * Single-bit flags, meant to be combined with | and exchanged as one int through getFlags and
     * setFlags.
     */
    public static final int FLAG_INVISIBLE = 0x0001;
    public static final int FLAG_HIDDEN = 0x0002;
    public static final int FLAG_PRINT = 0x0004;
    public static final int FLAG_NOZOOM = 0x0008;
    public static final int FLAG_NOROTATE = 0x0010;
    public static final int FLAG_NOVIEW = 0x0020;
    public static final int FLAG_READONLY = 0x0040;
    public static final int FLAG_LOCKED = 0x0080;
    public static final int FLAG_TOGGLENOVIEW = 0x0100;
    public static final int FLAG_LOCKEDCONTENTS = 0x0200;
    /**
     * The MKENTRY_* values cover 0..10 without gaps, with MKENTRY_ROTATION at 0.
     */
    public static final int MKENTRY_BORDERCOLOR = 1;
    public static final int MKENTRY_BACKGROUNDCOLOR = 2;
    public static final int MKENTRY_ROTATION = 0;
    public static final int MKENTRY_NORMALCAPTION = 3;
    public static final int MKENTRY_ROLLOVERCAPTION = 4;
    public static final int MKENTRY_DOWNCAPTION = 5;
    public static final int MKENTRY_NORMALICON = 6;
    public static final int MKENTRY_ROLLOVERICON = 7;
    public static final int MKENTRY_DOWNICON = 8;
    public static final int MKENTRY_ICONFIT = 9;
    public static final int MKENTRY_TEXTPOSITION = 10;
    public static final int TRIGGER_ANNOT_CE = 0;
    public static final int TRIGGER_ANNOT_CX = 1;
    public static final int TRIGGER_ANNOT_MD = 2;
    public static final int TRIGGER_ANNOT_MU = 3;
    public static final int TRIGGER_ANNOT_FO = 4;
    public static final int TRIGGER_ANNOT_FL = 5;
    public static final int TRIGGER_ANNOT_PO = 6;
    public static final int TRIGGER_ANNOT_PC = 7;
    public static final int TRIGGER_ANNOT_PV = 8;
    public static final int TRIGGER_ANNOT_PI = 9;
}

package com.zaltero.gsdk.pdf.pageobjects;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFPage;

/**
 * Class for PDF Text Object. This class maintains the string content of object, and it can set and get content.
 */
public class TextObject extends PageObject{
    /**
     * Wraps an existing handle without checking it. create(page) obtains a new one.
     */
    public TextObject(PDFPage page, long handle) {
        super(page, handle);
    }

    /**
     * Create a TextObject.
     *
     * @param page The parent PDF page.
     * @return The new text object.
     * @throws PDFException
     */
    public static TextObject create(PDFPage page) throws PDFException {
        // create reports an unusable page as -9. The other methods here use -11 for an unusable
        // page or handle.
        if (null == page || 0 == page.getHandle()) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        Long handle = new Long(0);
        int ret = Na_create(page.getHandle(), handle);
        if (ret != 0) {
            throw new PDFException(ret);
        }

        return new TextObject(page, handle);
    }

    /**
     * Get the string of object.
     *
     * @return The string content of object.
     * @throws PDFException
     */
    public String getString() throws PDFException {
        if (null == page || 0 == page.getHandle() || 0 == handle) {
            throw new PDFException(PDFException.ERRCODE_HANDLER);
        }

        Integer ret = new Integer(0);
        // Failure arrives through ret, not the return value. content is returned only when ret is
        // 0 afterwards.
        String content = Na_getString(page.getHandle(), handle, ret);
        if (ret != 0) {
            throw new PDFException(ret);
        }
        return content;
    }

    /**
     * Get the text state of object.
     *
     * @return The text state.
     * @throws PDFException
     */
    public TextState getTextState() throws PDFException {
        if (0 == handle || null == page || 0 == page.getHandle()) {
            throw new PDFException(PDFException.ERRCODE_HANDLER);
        }

        // A new TextState goes to the native call and is returned after a zero result, so each
        // call yields a separate instance.
        TextState state = new TextState();
        int ret = Na_getTextState(page.getHandle(), handle, state);
        if (ret != 0) {
            throw new PDFException(ret);
        }

        return state;
    }

    /**
     * Must stay 1, because createPageObject maps native type 1 to TextObject.
     */
    @Override
    public int getType() {
        // Text object type
        return 1;
    }

    /**
     * Set the string on object.
     *
     * @param string The string content to be set.
     * @throws PDFException
     */
    public void setString(String string) throws PDFException {
        if (0 == handle || null == page || 0 == page.getHandle()) {
            throw new PDFException(PDFException.ERRCODE_HANDLER);
        }

        // Only null is rejected. An empty string is passed on to the native call.
        if (string == null) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int ret = Na_setString(page.getHandle(), handle, string);
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    /**
     * Set the text state.
     *
     * @param state    The text state to be set.
     * @param session The set option
     * @throws PDFException
     */
    public void setTextState(TextState state, boolean session, int encodingId) throws PDFException {
        if (0 == handle || null == page || 0 == page.getHandle()) {
            throw new PDFException(PDFException.ERRCODE_HANDLER);
        }

        if (null == state) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        // A font size of 0 passes; only negative sizes are rejected.
        if (null == state.font || state.fontSize < 0) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        // Valid text modes are 0 to 7
        if (state.textMode < 0
                || state.textMode > 7) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        // session and encodingId are passed on without any check.
        int ret = Na_setTextState(page.getHandle(), handle, state, session, encodingId);
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    public static native int Na_create(long page, Long objectHandle);

    public native String Na_getString(long page, long pageObject, Integer errorCode);

    public native int Na_getTextState(long page, long pageObject, TextState textState);

    public native int Na_setString(long page, long pageObject, String content);

    public native int Na_setTextState(long page, long pageObject, TextState textState,
                                       boolean session, int encodingId);
}

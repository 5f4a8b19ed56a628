package com.zaltero.gsdk.pdf;

import com.zaltero.gsdk.PDFException;

/**
 * Class <CODE>PDFTextLink</CODE> represent the set of links extracted from page text.
 */
public class PDFTextLink {
    /**
     * Native handle for the extracted link set. 0 means none or already released, and every method
     * then throws 9999.
     */
    private long mTextLinkHandle = 0;

    public PDFTextLink(long handle) {
        mTextLinkHandle = handle;
    }

    public native int Na_countLinks(long textLinkHandle, Integer count);

    /**
     * Get links count.
     *
     * @return Count of links.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public int countLinks() throws PDFException {
        if (mTextLinkHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // Starts at -1 and is read back after the native call. With code 0 the value from native
        // code is returned.
        Integer count = new Integer(-1);
        int errorCode = Na_countLinks(mTextLinkHandle, count);
        if ( errorCode != 0)
            throw new PDFException(errorCode);

        return count;
    }

    public native String Na_getLink(long textLinkHandle, int index, Integer errorCode);

    /**
     * Get link string at specified index.
     *
     * @param index [in] The index of the link string to get.
     *              It should be within <code>[0, countLinks())</code>.
     *
     * @return Return the specified link string, or <code>null</code> if
     *         the index is negative.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public String getLink(int index) throws PDFException {
        if (mTextLinkHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // A negative index returns null without a native call. The upper bound is left to native
        // code.
        if (index < 0) return null;

        Integer errorCode = new Integer(0);
        String link = Na_getLink(mTextLinkHandle, index, errorCode);
        // Code -14 is not thrown. Whatever string native code returned is passed back as is.
        if ((errorCode != 0) && (errorCode != PDFException.ERRCODE_NOTFOUND))
            throw new PDFException(errorCode);

        return link;
    }

    public native int Na_getSelection(long textLinkHandle, int index, Long textSelectionHandle);

    /**
     * Get selection object of the link at the specified index.
     *
     * @param index [in] The index of the link to be selected, like
     *              getLink(). It should be within
     *              <code>[0, countLinks())</code>.
     *
     * @return Selection object, or <code>null</code> if there is none.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public PDFTextSelection getSelection(int index) throws PDFException {
        if (mTextLinkHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        if (index < 0) return null;

        Long selection = new Long(0);
        int errorCode = Na_getSelection(mTextLinkHandle, index, selection);
        if ((errorCode != 0) && (errorCode != PDFException.ERRCODE_NOTFOUND))
            throw new PDFException(errorCode);
        // Here -14 means no selection, so null is returned instead of an exception.
        if (errorCode == PDFException.ERRCODE_NOTFOUND)
            return null;

        return new PDFTextSelection(selection.longValue());
    }

    public native int Na_release(long textLinkHandle);

    /**
     * Release text link object.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public void release() throws PDFException {
        if (mTextLinkHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // The handle is cleared only after a successful native release. A later call, including
        // release() again, throws 9999.
        int errorCode = Na_release(mTextLinkHandle);
        if ( errorCode != 0)
            throw new PDFException(errorCode);

        mTextLinkHandle = 0;
    }
}

package com.zaltero.gsdk.pdf;

import com.zaltero.gsdk.PDFException;

/**
 * Class <CODE>PDFTextSearch</CODE> represent searching within PDF text and implement
 * the actual searching functionality.
 */
public class PDFTextSearch {
    /**
     * Search flag option. Match search strings against case.
     */
    public static final int FLAG_MATCHCASE = 0x00000001;
    /**
     * Search flag option. Match whole words only.
     */
    public static final int FLAG_MATCHWHOLEWORD = 0x00000002;
    /**
     * Search flag option. Consecutive search enable flag.
     */
    public static final int FLAG_CONSECUTIVE = 0x00000004;

    /**
     * There are two modes. Built from a handle, mTextPage is null and startSearch() throws 9999.
     * Built from a text page, the handle stays 0 until startSearch() succeeds, so the find and
     * selection methods throw 9999 until then.
     */
    private PDFTextPage mTextPage = null;
    private long mTextSearchHandle = 0;

    public PDFTextSearch(long handle) {
        mTextPage = null;
        mTextSearchHandle = handle;
    }

    public PDFTextSearch(PDFTextPage pdfTextPage) {
        mTextSearchHandle = 0;
        mTextPage = pdfTextPage;
    }

    /**
     * One native call serves both directions. found is read back, and any non-zero value counts as
     * a match.
     */
    public native int Na_findText(long textSearchHandle, boolean forward, Integer found);

    /**
     * Find next text.
     *
     * @return <code>true</code> if the searched string is found, otherwise
     *         <code>false</code>.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public boolean findNext() throws PDFException {
        if (mTextSearchHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        Integer found = new Integer(0);
        int errorCode = Na_findText(mTextSearchHandle, true, found);
        if (errorCode != 0)
            throw new PDFException(errorCode);

        return (found != 0);
    }

    /**
     * Find previous text.
     *
     * @return <code>true</code> if the searched string is found, otherwise
     *         <code>false</code>.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public boolean findPrev() throws PDFException {
        if (mTextSearchHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        Integer found = new Integer(0);
        int errorCode = Na_findText(mTextSearchHandle, false, found);
        if (errorCode != 0)
            throw new PDFException(errorCode);

        return (found != 0);
    }

    /**
     * Get the text search object handle.
     *
     * @return A valid text search object handle, or 0 if there
     *         is no text search object currently.
     */
    public long getHandle(){
        return mTextSearchHandle;
    }

    public native int Na_getSelection(long textSearchHandle, Long selectionHandle);

    /**
     * Get the information of current search result. After calling findNext()
     * or findPrev() successfully, we can get the selection where the searched
     * string is in.
     *
     * @return The selection of the current search result.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public PDFTextSelection getSelection() throws PDFException {
        if (mTextSearchHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        Long selectionHandle = new Long(0);
        int errorCode = Na_getSelection(mTextSearchHandle, selectionHandle);
        if (errorCode != 0)
            throw new PDFException(errorCode);

        // Wraps the handle read back from the holder in a new selection object.
        return new PDFTextSelection(selectionHandle.longValue());
    }


    public native int Na_release(long textSearchHandle);

    /**
     * Release search object.
     *
     * @throws PDFException If failed, please refer to error code generated.
     */
    public void release() throws PDFException {
        if (mTextSearchHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // The handle is cleared only after a successful native release. A later call, including
        // release() again, throws 9999.
        int errorCode = Na_release(mTextSearchHandle);
        if ( errorCode != 0)
            throw new PDFException(errorCode);

        mTextSearchHandle = 0;
    }

    public native int Na_startSearch(long textPageHandle, String searchString, int searchFlags, int startCharIndex, Long textSearchHandle);

    /**
     * Start/Prepare to search string in the text page.
     *
     * @param searchString [in] Search string.
     * @param searchFlags  [in] Searching options could be:<br>
     *                     {@link #FLAG_MATCHCASE},
     *                     {@link #FLAG_MATCHWHOLEWORD},
     *                     {@link #FLAG_CONSECUTIVE},
     *                     or use bit OR combined options together.
     * @param startCharIndex [in] start char index to begin search.
     *
     * @return <code>true</code> if the search was started, otherwise
     *         <code>false</code>.
     *
     * @throws PDFException If failed, please refer to error code generated.
     *
     * @see PDFTextSearch
     */
    public boolean startSearch(String searchString, int searchFlags, int startCharIndex) throws PDFException {
        // Only a search built from a PDFTextPage can start here. One made from a handle throws
        // 9999.
        if (mTextPage == null)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // The same checks as PDFTextPage.startSearch apply: flags 0 to 7, and the string must be
        // non-null and not blank.
        if (searchString == null || searchString.trim().length() == 0 || searchFlags < 0 || searchFlags > 7 )
            throw new PDFException(PDFException.ERRCODE_PARAM);

        // A start index of -1 is allowed. Lower values return false without a native call.
        if ( startCharIndex < -1)
            return false;

        Long textSearchHandle = new Long(0);
        int errorCode = Na_startSearch(mTextPage.getHandle(),searchString, searchFlags, startCharIndex, textSearchHandle);
        if (errorCode != 0 && (errorCode != PDFException.ERRCODE_NOTFOUND))
            throw new PDFException(errorCode);
        // Code -14 returns false and leaves mTextSearchHandle unchanged.
        if ( errorCode == PDFException.ERRCODE_NOTFOUND)
            return false;

        // The handle is stored only on success. From then on findNext(), findPrev() and
        // getSelection() can run.
        if (mTextSearchHandle != 0)
            Na_release(mTextSearchHandle);
        mTextSearchHandle = textSearchHandle;
        return true;
    }
}

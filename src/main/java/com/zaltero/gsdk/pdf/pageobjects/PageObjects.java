package com.zaltero.gsdk.pdf.pageobjects;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFPage;

/**
 * Class for PDF Page Objects.This class encapsulates base methods of page objects, such as countObjects, getObject, insertObject.
 * <p>Note:For a more detail description about the objects, please go to {@link TextObject}, {@link ImageObject} and {@link PathObject}.
 */
public class PageObjects {
    /**
     * The page whose handle goes into every native call. A null page, or a page with handle 0,
     * makes each method fail with code 9999.
     */
    private PDFPage page;
    private long handle;

    /**
     * The only constructor is private, so other classes cannot create instances with new.
     */
    private PageObjects(PDFPage page, long handle) {
        this.page = page;
        this.handle = handle;
    }

    /**
     * Count the number of PDF objects in specified type.
     *
     * @param type The given object type. Valid range is 0 to 5; types 4 and 5 are not supported.
     * @return The number of PDF objects.
     * @throws PDFException
     */
    public int countObjects(int type) throws PDFException {
        // The state check runs before any argument check, so an unusable page reports 9999 even
        // when type is also out of range.
        if (0 == handle || null == page || 0 == page.getHandle()) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        if (type < 0 || type > 5) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }
        // Types 4 and 5 pass the range check above but are rejected with -16. Any other value
        // outside 0 to 5 has already failed with -9.
        if(type == PageObject.TYPE_SHADING||type ==PageObject.TYPE_FORMXOBJECT){
            throw new PDFException(PDFException.ERRCODE_UNSUPPORTED);
        }

        // Passed to the native call as the count holder. Whatever value it holds afterwards is
        // unboxed and returned.
        Integer number = new Integer(0);
        int ret = Na_countObjects(page.getHandle(), handle, type, number);
        if (ret != 0) {
            throw new PDFException(ret);
        }

        return number;
    }

    /**
     * Generate contents for a pdf Page.
     *
     * @throws PDFException
     */
    public void generateContents() throws PDFException {
        if (0 == handle || null == page || 0 == page.getHandle()) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }
        long pageHandle = page.getHandle();

        int ret = Na_generateContents(pageHandle, handle);
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    /**
     * Get page object.
     *
     * @param type  The page object type. Valid range is 0 to 5; types 4 and 5 are not supported.
     * @param index The given object index, it is in 0-based, i.e. the index of the first object is 0.
     * @return A page object, or null if it is not found.
     * @throws PDFException
     */
    public PageObject getObject(int type, int index) throws PDFException {
        if (0 == handle || null == page || 0 == page.getHandle()) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        if (type < 0 || type > 5) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }
        if(type == PageObject.TYPE_SHADING||type ==PageObject.TYPE_FORMXOBJECT){
            throw new PDFException(PDFException.ERRCODE_UNSUPPORTED);
        }

        Long handleValue = new Long(0);
        int ret = Na_getObject(page.getHandle(), handle, type, index, handleValue);
        // Code -14 is the only failure turned into a null return. Every other nonzero code is
        // thrown.
        if (ret == PDFException.ERRCODE_NOTFOUND) {
            return null;
        } else if (ret != 0) {
            throw new PDFException(ret);
        }

        return createPageObject(handleValue);
    }

    /**
     * Insert a page object to the PDF Page of previous loaded.
     *
     * @param insertType Inserting type for object. Valid range is 0 to 5; values 4 and 5 are not supported.
     * @param index      The given object index, it is in 0-based, i.e. the index of the first object is 0.
     * @param obj        The object to be set into this page. Valid value includes {@link TextObject}, {@link PathObject}, {@link ImageObject}.
     * @throws PDFException
     */
    public void insertObject(int insertType, int index, PageObject obj) throws PDFException {
        if (0 == handle || null == page || 0 == page.getHandle()) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // A null or zero-handle obj fails with -9 before the type 4/5 check, so insertType 4 with
        // a null obj gives -9, not -16.
        if (insertType < 0 || insertType > 5
                || null == obj || 0 == obj.getHandle()) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }
        if(insertType == 4||insertType ==5){
            throw new PDFException(PDFException.ERRCODE_UNSUPPORTED);
        }

        int ret = Na_insertObject(page.getHandle(), handle, insertType, index, obj.getHandle());
         if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    /**
     * Remove a page Object from PDF's page.
     *
     * @param obj The object that to be removed.
     * @throws PDFException
     */
    public void removeObject(PageObject obj) throws PDFException {
        if (0 == handle || null == page || 0 == page.getHandle()) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        if (null == obj || 0 == obj.getHandle()) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int ret = Na_removeObject(page.getHandle(), handle, obj.getHandle());
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    /**
     * Wraps a native handle in the class matching its reported type: 1 gives TextObject, 2
     * PathObject and 3 ImageObject. Any other type, such as 0, throws -16.
     */
    private PageObject createPageObject(long handleValue) throws PDFException {
        PageObject object = null;
        // A zero handle is rejected before the native layer is asked for its type.
        if (handleValue == 0) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        // The native call returns the object type and reports its error code through the Integer.
        Integer errorCode = new Integer(-1);
        int typeValue = Na_getType(page.getHandle(), handleValue, errorCode);
        if (errorCode != 0) {
            throw new PDFException(errorCode);
        }

        if (typeValue == PageObject.TYPE_PATH) {
            object = new PathObject(page, handleValue);
        } else if (typeValue == PageObject.TYPE_IMAGE) {
            object = new ImageObject(page, handleValue);
        } else if (typeValue == PageObject.TYPE_TEXT) {
            object = new TextObject(page, handleValue);
        } else {
            throw new PDFException(PDFException.ERRCODE_UNSUPPORTED);
        }

        return object;
    }

    public native int Na_countObjects(long page, long objects, int filter, Integer objectCount);

    public native int Na_generateContents(long page, long objects);

    public native int Na_getObject(long page, long objects, int filter, int index,
                                    Long objectHandle);

    public native int Na_getType(long page, long pageObject, Integer errorCode);

    public native int Na_insertObject(long page, long objects, int insert_type, int index,
                                       long objectHandle);

    private native int Na_removeObject(long page, long objects, long objectHandle);
}

package com.zaltero.gsdk.pdf.action;

import com.zaltero.gsdk.PDFException;

/**
 * Wrapper for a native target handle. Targets form a chain through getNextTarget and
 * setNextTarget. Every method except getHandle throws 9999 once dataHandle is 0, which release
 * sets.
 */
public class PDFEmbeddedGotoActionTarget {

    public long dataHandle;

    public PDFEmbeddedGotoActionTarget(long mHandle) {
        this.dataHandle = mHandle;
    }

    public static native int Na_createNewTarget(String filepath,
            String annotName, String destName, String relationship,
            int pageNum, int annotIndex, Long target);

    public native int Na_getAnnotIndex(long handle, Integer outIndex);

    public native String Na_getAnnotName(long handle, Integer err);

    public native String Na_getDestName(long handle, Integer err);

    public native String Na_getFileName(long handle, Integer err);

    public native int Na_getNextTarget(long handle, Long target);

    public native int Na_getPageIndex(long handle, Integer outPageIndex);

    public native String Na_getRelationship(long handle, Integer err);

    public native int Na_release(long handle);

    public native int Na_setAnnotIndex(long handle, int annotIndex);

    public native int Na_setAnnotName(long handle, String annotationName);

    public native int Na_setDestName(long handle, String destName);

    public native int Na_setFileName(long handle, String filePath);

    public native int Na_setNextTarget(long handle, long target);

    public native int Na_setPageIndex(long handle, int pageindex);

    public native int Na_setRelationship(long handle, String relationship);

    /**
     * @brief Create embedded goto action target.
     * @param filePath [in]The path of the target document.
     * @param annotationName [in]The name of the target annotation.
     * @param destination [in]A destination's name in the target document.
     * @param relationship [in]Relationship of the source document to 
     * the target document. Either "C" (the source document is a 
     * child of the target document) or "P" (the source document is a 
     * parent of the target document).
     * @param pageNum [in]Page index of the target annotation.
     * @param annotIndex [in]Index of the target annotation in its page.
     * @return The embedded goto action target object will be returned, refer 
     * to PDFEmbeddedGotoActionTarget, or null if none was created.
     * @throws PDFException
     */
    public static PDFEmbeddedGotoActionTarget create(String filePath,
            String annotationName, String destination, String relationship,
            int pageNum, int annotIndex) throws PDFException {
        // Allocated with new rather than Long.valueOf, so the holder written by native code is not
        // a shared cached instance.
        Long mTarget = new Long(0);
        int nRet = Na_createNewTarget(filePath, annotationName, destination,
                relationship, pageNum, annotIndex, mTarget);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
        // A zero status with a zero handle gives null rather than an exception, so callers must
        // check for null.
        if (mTarget == 0) {
            return null;
        }
        return new PDFEmbeddedGotoActionTarget(mTarget);
    }

    /**
     * @brief Get the index of embedded goto action target annotation in a page.
     * @return The index of embedded file annotation.
     * @throws PDFException
     */
    public int getAnnotIndex() throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // The holder starts at -1, so -1 is returned if the call reports 0 but leaves the holder
        // unchanged.
        Integer outAnnotIndex = new Integer(-1);
        int nRet = Na_getAnnotIndex(dataHandle, outAnnotIndex);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
        return outAnnotIndex;
    }

    /**
     * @brief Get the annotation name of the embedded goto action target.
     * @return The annotation name, or "" if there is none.
     * @throws PDFException
     */
    public String getAnnotName() throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        Integer err = new Integer(0);
        String annotationName = Na_getAnnotName(dataHandle, err);
        // The error code is checked first. A null string becomes "", so this getter never returns
        // null.
        if (err != 0) {
            throw new PDFException(err);
        }
        if (annotationName == null) {
            return "";
        }
        return annotationName;
    }

    /**
     * @brief Get the destination name of embedded goto action target document.
     * @return The destination name, or "" if there is none.
     * @throws PDFException
     */
    public String getDestName() throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        Integer err = new Integer(0);
        String destName = Na_getDestName(dataHandle, err);
        if (err != 0) {
            throw new PDFException(err);
        }
        if (destName == null) {
            return "";
        }
        return destName;
    }

    /**
     * @brief Get the file name of embedded goto action target document.
     * @return The file name, or "" if there is none.
     * @throws PDFException
     */
    public String getFileName() throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        Integer err = new Integer(0);
        String fileName = Na_getFileName(dataHandle, err);
        if (err != 0) {
            throw new PDFException(err);
        }
        if (fileName == null) {
            return "";
        }
        return fileName;
    }

    public long getHandle() {
        return this.dataHandle;
    }

    /**
     * @brief Get next embedded goto action target document.
     * @return The next embedded goto action target object, or null if there
     * is none.
     * @throws PDFException
     */
    public PDFEmbeddedGotoActionTarget getNextTarget() throws PDFException {
        // Walks the chain, where null marks its end. For example, for (t = first; t != null; t =
        // t.getNextTarget()) visits each linked target.
        if (dataHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        Long outHandle = new Long(0);
        // A nonzero status is thrown; a zero handle marks the end of the chain.
        int nRet = Na_getNextTarget(dataHandle, outHandle);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
        if (outHandle == 0) {
            return null;
        }
        // Each call wraps the handle in a new object. Releasing one wrapper does not zero the
        // dataHandle of another wrapper of the same handle.
        return new PDFEmbeddedGotoActionTarget(outHandle);
    }

    /**
     * @brief Get page index of embedded goto action target annotation.
     * @return Page index.
     * @throws PDFException
     */
    public int getPageIndex() throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // Same -1 default as getAnnotIndex when the holder is left unchanged.
        Integer outPageIndex = new Integer(-1);
        int nRet = Na_getPageIndex(dataHandle, outPageIndex);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
        return outPageIndex;
    }

    /**
     * @brief Get relationship between the embedded goto action target 
     * document and current document.
     * @return Relationship, "C" or "P", or "" if there is none.
     * @throws PDFException
     */
    public String getRelationship() throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        Integer err = new Integer(0);
        String relationship = Na_getRelationship(dataHandle, err);
        if (err != 0) {
            throw new PDFException(err);
        }
        if (relationship == null) {
            return "";
        }
        return relationship;
    }

    /**
     * @brief Release current embedded goto action target object.
     * @throws PDFException
     */
    public void release() throws PDFException {
        // A second release throws 9999 instead of reaching native code.
        if (dataHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        int nRet = Na_release(dataHandle);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
        // Cleared only after a zero status, so a failed release can be retried.
        this.dataHandle = 0;
    }

    /**
     * @brief Set the index of embedded goto action target annotation in a 
     * page.
     * @param annotIndex [in]Annotation index in a page.
     * @throws PDFException
     */
    public void setAnnotIndex(int annotIndex) throws PDFException {
        // There is no range check here; the index goes to native code as given.
        if (dataHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        int nRet = Na_setAnnotIndex(dataHandle, annotIndex);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
    }

    /**
     * @brief Set the annotation name of current embedded goto action target.
     * @param annotationName [in]The name of the target annotation. Must not
     *            be null.
     * @throws PDFException
     */
    public void setAnnotName(String annotationName) throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // Only null is rejected; an empty name is accepted.
        if (annotationName == null) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int nRet = Na_setAnnotName(dataHandle, annotationName);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
    }

    /**
     * @brief Set the destination name of current embedded goto action target.
     * @param destName [in]The name of target destination. Must not be null.
     * @throws PDFException
     */
    public void setDestName(String destName) throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        if (destName == null) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }
        int nRet = Na_setDestName(dataHandle, destName);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
    }

    /**
     * @brief Set the file name of current embedded goto action target.
     * @param filePath [in]The full or relative path of the doc to jump to.
     *            Must not be null.
     * @throws PDFException
     */
    public void setFileName(String filePath) throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        if (filePath == null) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int nRet = Na_setFileName(dataHandle, filePath);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
    }

    /**
     * @brief Set the next embedded goto action target document.
     * @param target [in]Next embedded goto action target document. See 
     * PDFEmbeddedGotoActionTarget.
     * @throws PDFException
     */
    public void setNextTarget(PDFEmbeddedGotoActionTarget target)
            throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // A null target or one with a zero handle is rejected, so this method cannot end a chain.
        if (target == null || target.getHandle() == 0) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int nRet = Na_setNextTarget(dataHandle, target.getHandle());
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
    }

    /**
     * @brief Set the embedded goto action target page index where the embedded 
     * goto action target annotation locates.
     * @param pageIndex [in]Page index.
     * @throws PDFException
     */
    public void setPageIndex(int pageIndex) throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        // There is no range check here; a negative index reaches native code as given.
        int nRet = Na_setPageIndex(dataHandle, pageIndex);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
    }

    /**
     * @brief Set the relationship of current embedded goto action target 
     * document.
     * @param relationship [in]Relationship, "C" or "P".
     * @throws PDFException
     */
    public void setRelationship(String relationship) throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // Only null is rejected. The "C" or "P" values named above are not enforced here.
        if (relationship == null) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int nRet = Na_setRelationship(dataHandle, relationship);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
    }

}

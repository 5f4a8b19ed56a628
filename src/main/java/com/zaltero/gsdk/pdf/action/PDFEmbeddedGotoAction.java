package com.zaltero.gsdk.pdf.action;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFAttachment;

/**
 * Embedded goto action. Every method here throws 9999 when dataHandle is 0, which is the case
 * after release.
 */
public class PDFEmbeddedGotoAction extends PDFAction {

    /**
     * The type is set after super, which sets TYPE_UNSUPPORTED.
     */
    public PDFEmbeddedGotoAction(long mHandle) {
        super(mHandle);
        this.actionType = TYPE_EMBEDDEDGOTO;
    }

    public native int Na_getAttachment(long handle, Long attachment);

    public native int Na_getDestination(long handle, PDFDestination dest);

    public native String Na_getDestName(long handle, Integer err);

    public native int Na_getTarget(long handle, Long target);

    public native int Na_isNewWindow(long handle, Boolean newWindow);

    public native int Na_setAttachment(long handle, long attachment);

    public native int Na_setDestination(long handle,
            PDFDestination destination);

    public native int Na_setDestName(long handle, String destName);

    public native int Na_setNewWindow(long handle, boolean newWindow);

    public native int Na_setTarget(long handle, long target);

    /**
     * @brief Get attachment of current embedded goto action, please refer to PDFAttachment.
     * @return The attachment object will be returned, refer to PDFAttachment.
     * @throws PDFException
     */
    public PDFAttachment getAttachment() throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(9999);

        Long outHandle = new Long(0);
        // A nonzero status is thrown; a zero handle left in the holder yields null.
        int nRet = Na_getAttachment(dataHandle, outHandle);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
        if (outHandle == 0) {
            return null;
        }
        PDFAttachment ret = null;
        // A reflection failure is printed and passed on as error -1, so it is not mistaken for no
        // attachment.
        try {
            ret = createAttachment(outHandle);
        } catch (Exception e) {
            e.printStackTrace();
            throw new PDFException(-1);
        }
        return ret;
    }

    /**
     * @brief Get destination name of current embedded goto action.
     * @return The destination name will be returned, or "" if there is none.
     * @throws PDFException
     */
    public String getDestName() throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(9999);

        Integer err = new Integer(0);
        String destName = Na_getDestName(dataHandle, err);
        // A nonzero err is thrown before the string is examined. A null name becomes "", so this
        // never returns null.
        if (err != 0) {
            throw new PDFException(err);
        }
        if (destName == null) {
            return "";
        }
        return destName;
    }

    /**
     * @brief Get destination of current embedded goto action.
     * @return The destination object will be returned, refer to PDFDestination.
     * @throws PDFException
     */
    public PDFDestination getDestination() throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(9999);

        // A fresh object is made per call. Fields that native code leaves unset keep page 0, mode
        // 0 and null params.
        PDFDestination dest = new PDFDestination();
        int nRet = Na_getDestination(dataHandle, dest);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
        return dest;
    }

    /**
     * @brief Get target of current embedded goto action, refer to PDFEmbeddedGotoActionTarget.
     * @return Target object will be returned, refer to PDFEmbeddedGotoActionTarget.
     * @throws PDFException
     */
    public PDFEmbeddedGotoActionTarget getTarget() throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(9999);

        Long target = new Long(0);
        int nRet = Na_getTarget(dataHandle, target);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
        // A zero handle yields null. Otherwise each call builds a new wrapper around the returned
        // handle.
        if (target == 0) {
            return null;
        }
        return new PDFEmbeddedGotoActionTarget(target);
    }

    /**
     * @brief Indicate embedded goto action whether use new window while jumping to 
     * destination.
     * @return If true, use new window, otherwise current window.
     * @throws PDFException
     */
    public boolean isNewWindow() throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(9999);

        Boolean newWindow = new Boolean(false);
        int nRet = Na_isNewWindow(dataHandle, newWindow);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
        return newWindow;
    }

    /**
     * @brief Set attachment of current embedded goto action.
     * @param attachment [in]For detail information please refer to PDFAttachment.
     * @throws PDFException
     */
    public void setAttachment(PDFAttachment attachment)
            throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(9999);

        // A null attachment or one with a zero handle throws -9.
        if (attachment == null || attachment.getHandle() == 0) {
            throw new PDFException(-9);
        }

        int nRet = Na_setAttachment(dataHandle, attachment.getHandle());
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
    }

    /**
     * @brief Set destination name of current embedded goto action.
     * @param destName [in]Destination name of current embedded goto action.
     * @throws PDFException
     */
    public void setDestName(String destName) throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(9999);

        if (destName == null) {
            throw new PDFException(-9);
        }
        int nRet = Na_setDestName(dataHandle, destName);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
    }

    /**
     * @brief Set destination of current embedded goto action.
     * @param destination [in]Destination of current embedded goto action, refer to PDFDestination.
     * @throws PDFException
     */
    public void setDestination(PDFDestination destination)
            throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(9999);

        // Only null is rejected here; the mode and params of the destination are not revalidated.
        if (destination == null) {
            throw new PDFException(-9);
        }
        int nRet = Na_setDestination(dataHandle, destination);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
    }

    /**
     * @brief Set to use a new window to open when embedded goto action is triggered.
     * @param newWindow [in]If true, open in a new window, otherwise in current window.
     * @throws PDFException
     */
    public void setNewWindow(boolean newWindow) throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(9999);

        int nRet = Na_setNewWindow(dataHandle, newWindow);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
    }

    /**
     * @brief Set target of current embedded goto action.
     * @param target [in]Target of current embedded goto action, refer to PDFEmbeddedGotoActionTarget.
     * @throws PDFException
     */
    public void setTarget(PDFEmbeddedGotoActionTarget target)
            throws PDFException {
        if (dataHandle == 0)
            throw new PDFException(9999);

        if (target == null || target.getHandle() == 0) {
            throw new PDFException(-9);
        }

        int nRet = Na_setTarget(dataHandle, target.getHandle());
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
    }

}

package com.zaltero.gsdk.pdf.annots;

import com.zaltero.gsdk.PDFException;

/**
 * Popup annotation is a note window that is used to show information of a
 * annotation.
 * <p>
 * See {@link Annot} for more inherent methods.
 */
public class Popup extends Annot {

    /**
     * Constructor.
     *
     * @param handle The handle which point to the corresponding object in
     *            native code.
     *            <p>
     *            See {@link Annot#Annot(long)} for more details.
     */
    public Popup(long handle) {
        super(handle);
    }

    /**
     * Does the popup window show open status?
     *
     * @return If successful, return is open status? Otherwise return false.
     */
    public boolean getOpenStatus() throws PDFException {
        // A zero handle throws 9999 before the native call.
        if (mAnnotHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        Boolean bOpenStatus = new Boolean(false);
        int errCode = Na_getOpenStatus(mAnnotHandle, bOpenStatus);
        // Error -14 is not thrown; the result is then whatever bOpenStatus holds, which starts as
        // false.
        if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND)
            throw new PDFException(errCode);

        return bOpenStatus;
    }

    /**
     * Set popup's open status.
     *
     * @param bOpenStatus true means show open, false means show close.
     */
    public void setOpenStatus(boolean bOpenStatus) throws PDFException {
        if (mAnnotHandle == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

        // Any nonzero native code is thrown here, including -14, which the getter lets through.
        int errCode = Na_setOpenStatus(mAnnotHandle, bOpenStatus);
        if (errCode != 0)
            throw new PDFException(errCode);
    }

}

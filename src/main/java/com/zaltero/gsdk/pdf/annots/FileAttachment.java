/*
 * Wraps a native file attachment annotation identified by a handle, letting callers read and
 * replace the attached file, read and set the icon name, and rebuild the appearance. Each Java
 * method first rejects a zero handle with an invalid-handle error, then calls a native routine and
 * turns a non-zero return into a PDFException; the getters also let the not-found code through.
 * getAttachment turns the native attachment handle into a PDFAttachment through createAttachment.
 */
package com.zaltero.gsdk.pdf.annots;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFAttachment;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class FileAttachment extends Markup {
    /**
     * These four names are the only values setIconName accepts, and the comparison is exact and
     * case-sensitive, so "paperclip" is rejected.
     */
    public static final String ICONNAME_PAPERCLIP = "PaperClip";
    public static final String ICONNAME_GRAPH     = "Graph";
    public static final String ICONNAME_PUSHPIN   = "PushPin";
    public static final String ICONNAME_TAG       = "Tag";

    public FileAttachment(long handle) {
        super(handle);
    }

    // The handle constructor of PDFAttachment is not public, so it is reached through reflection.
    private PDFAttachment createAttachment(long handle)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Constructor<PDFAttachment> constructor =
                PDFAttachment.class.getDeclaredConstructor(new Class[] { long.class });

        constructor.setAccessible(true);
        PDFAttachment object = constructor.newInstance(new Object[] { handle });
        // Resets the accessibility flag on this Constructor object once the instance has been
        // built.
        constructor.setAccessible(false);

        return object;
    }

    /**
     * Returns null for -14 (no attachment). A wrapper that cannot be built is passed on as error
     * -1, so it is not mistaken for no attachment.
     */
    public PDFAttachment getAttachment() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // The native call is handed this boxed value for the attachment handle, which is then
        // passed to createAttachment.
        Long handle = new Long(0);
        int ret = Na_getAttachment(mAnnotHandle, handle);
        // Only success and not-found get past this check; any other code is thrown unchanged.
        boolean valid = (ret == 0 || ret == PDFException.ERRCODE_NOTFOUND);
        if (!valid) {
            throw new PDFException(ret);
        }

        // -14: the annotation has no attachment
        if (ret == PDFException.ERRCODE_NOTFOUND) {
            return null;
        }

        PDFAttachment attachment = null;
        try {
            attachment = createAttachment(handle);
        } catch (Exception e) {
            e.printStackTrace();
            throw new PDFException(PDFException.ERRCODE_ERROR);
        }
        return attachment;
    }

    public void setAttachment(PDFAttachment attachment) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // A wrapper whose handle is zero is rejected as a parameter error before any native call,
        // the same as a null one.
        if (attachment == null || attachment.getHandle() == 0) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        // Only the attachment's handle crosses to native code; this annotation does not store the
        // PDFAttachment object.
        int ret = Na_setAttachment(mAnnotHandle, attachment.getHandle());
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    public String getIconName() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        Integer ret = new Integer(0);
        String iconName = Na_GetIconName(mAnnotHandle, ret);
        // The error code comes back through the boxed argument while the name is the return value;
        // on not-found the name is returned as the native call gave it.
        boolean valid = (ret.intValue() == 0 || ret.intValue() == PDFException.ERRCODE_NOTFOUND);
        if (!valid) {
            throw new PDFException(ret);
        }
        return iconName;
    }

    public void setIconName(String iconName) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        // Checked before the native call, so an unknown name does not reach it; null also fails
        // here because equals on a constant returns false for null.
        if (!ICONNAME_GRAPH.equals(iconName) && !ICONNAME_PAPERCLIP.equals(iconName)
                && !ICONNAME_PUSHPIN.equals(iconName) && !ICONNAME_TAG.equals(iconName)) {

            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        int ret = Na_setIconName(mAnnotHandle, iconName);
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }

    public void resetAppearance() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        int ret = Na_resetAppearance(mAnnotHandle);
        if (ret != 0) {
            throw new PDFException(ret);
        }
    }


    public native int Na_getAttachment(long annot, Long attachment);

    public native int Na_setAttachment(long annot, long handle);
}

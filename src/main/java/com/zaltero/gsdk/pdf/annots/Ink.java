/*
 * Wraps a native ink annotation by handle: getInkList turns the stored native path handle into a
 * PDFPath, setInkList stores a path's handle, and resetAppearance rebuilds the appearance. Each
 * Java method rejects a zero handle first and turns a non-zero native result, other than not-found
 * in the getter, into a PDFException.
 */
package com.zaltero.gsdk.pdf.annots;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFPath;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * The Ink annotation shall represent a freehand digital handwriting annotation,
 * consisting of one or more paths.
 */
public class Ink extends Markup {
    public Ink(long handle) {
        super(handle);
    }

    // The handle constructor of PDFPath is not public, so it is reached through reflection.
    private PDFPath createPath(long handle)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Constructor<PDFPath> constructor = PDFPath.class.getDeclaredConstructor(new Class[] { long.class });

        // The flag is set to true just for newInstance and set back afterwards.
        constructor.setAccessible(true);
        PDFPath object = constructor.newInstance(new Object[] { handle });
        constructor.setAccessible(false);

        return object;
    }

    public PDFPath getInkList() throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        Long handle   = new Long(0);
        int errorCode = Na_getInkList(mAnnotHandle, handle);

        boolean valid = (errorCode == 0 || errorCode == PDFException.ERRCODE_NOTFOUND);
        if (!valid) {
            throw new PDFException(errorCode);
        }

        if (errorCode == PDFException.ERRCODE_NOTFOUND) {
            return null;
        }

        PDFPath path = null;
        try {
            path = createPath(handle);
        } catch (Exception e) {
            // A wrapper that cannot be built is printed and null is returned, the same result as a
            // missing ink list, unlike getAttachment, which throws.
            e.printStackTrace();
        }

        return path;
    }

    public void setInkList(final PDFPath path) throws PDFException {
        if (mAnnotHandle == 0) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        }

        if (path == null) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        // Only null is checked here; a path whose handle is zero still goes to the native call,
        // and its result decides.
        int ret = Na_setInkList(mAnnotHandle, path.getHandle());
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

    public native int Na_getInkList(long annot, Long path);

    public native int Na_setInkList(long annot, long path);
}

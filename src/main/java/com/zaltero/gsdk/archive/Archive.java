/*
 * Wraps a native archive handle held in mArchiveHandle: create obtains it from native code,
 * loadData and getData pass byte arrays into and out of it, and release frees it. Each instance
 * method checks the handle first and throws ERRCODE_INVALIDHANDLE when it is 0, so once release
 * has zeroed it every later call fails. Any non-zero native status is thrown as a PDFException
 * carrying that code.
 */
package com.zaltero.gsdk.archive;

import com.zaltero.gsdk.PDFException;

public class Archive {
    public long mArchiveHandle;

    public Archive(long mArchiveHandle) {
        this.mArchiveHandle = mArchiveHandle;
    }

    public static native int Na_create(Long handle);

    /**
     * Na_create returns a status and reports the new handle through the Long argument, which is
     * unboxed into the Archive only when the status is 0.
     */
    public static Archive create() throws PDFException {
        Long handle = new Long(0L);
        int result = Na_create(handle);
        if (result != 0) {
            throw new PDFException(result);
        } else {
            return new Archive(handle);
        }
    }

    public native byte[] Na_getData(long handle, Integer error);

    public native int Na_loadData(long handle, byte[] data);

    public native int Na_release(long handle);

    public byte[] getData() throws PDFException {
        if (this.mArchiveHandle == 0L) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        } else {
            Integer error = new Integer(0);
            byte[] data = this.Na_getData(this.mArchiveHandle, error);
            if (error != 0) {
                throw new PDFException(error);
            } else {
                return data;
            }
        }
    }

    public long getHandle() {
        return this.mArchiveHandle;
    }

    /**
     * A null or zero-length array is rejected with ERRCODE_PARAM before any native call.
     */
    public void loadData(byte[] data) throws PDFException {
        if (this.mArchiveHandle == 0L) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        } else if (data != null && data.length != 0) {
            int result = this.Na_loadData(this.mArchiveHandle, data);
            if (result != 0) {
                throw new PDFException(result);
            }
        } else {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }
    }

    public void release() throws PDFException {
        if (this.mArchiveHandle == 0L) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        } else {
            int result = this.Na_release(this.mArchiveHandle);
            if (result != 0) {
                throw new PDFException(result);
            } else {
                // Zeroed only after a 0 status, so a failed release keeps the handle.
                this.mArchiveHandle = 0L;
            }
        }
    }
}

/*
 * Wraps an image backed either by an Android Bitmap or by a native handle loaded from a
 * FileHandler. Each query checks the bitmap first and answers locally with fixed or bitmap-derived
 * values; otherwise it requires a non-zero handle and asks native code, which reports through
 * Integer, Size or array arguments plus a status code, and a non-zero status becomes a
 * PDFException. release frees whichever backing is in use, and once the handle is zeroed the
 * native-path calls throw ERRCODE_INVALIDHANDLE.
 */
package com.zaltero.gsdk.image;

import android.graphics.Bitmap;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.utils.FileHandler;
import com.zaltero.gsdk.utils.Size;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Image {
    /**
     * Format codes read by createBitmap; each maps to the Bitmap.Config of the same name.
     */
    public static final int F_ALPHA_8 = 1;
    public static final int F_ARGB_4444 = 2;
    public static final int F_ARGB_8888 = 3;
    public static final int F_RGB_565 = 4;
    /**
     * Type codes; getType returns 1 (TYPE_BMP) for bitmap-backed images, and ImageFile.create
     * accepts the range TYPE_BMP to TYPE_JPX.
     */
    public static final int TYPE_BMP = 1;
    public static final int TYPE_GIF = 4;
    public static final int TYPE_JPG = 2;
    public static final int TYPE_JPX = 6;
    public static final int TYPE_PNG = 3;
    public static final int TYPE_TIF = 5;
    public Bitmap bitmap = null;
    /**
     * Set once by the constructor chosen: true for the Bitmap form, false for the handle form.
     */
    private boolean isAndroidBitmap;
    public long handle;
    public FileHandler fileHandler = null;

    /**
     * Returns null when either dimension is 0 instead of creating a bitmap. The format selects the
     * config, and 3 as well as any unknown code falls to ARGB_8888; for example format 4 gives
     * RGB_565 and format 7 gives ARGB_8888.
     */
    public static Bitmap createBitmap(int width, int height, int format) {
        if (width != 0 && height != 0) {
            Bitmap.Config defaultConfig = Bitmap.Config.ARGB_8888;
            Bitmap.Config config = defaultConfig;
            switch (format) {
                case 1:
                    config = Bitmap.Config.ALPHA_8;
                    break;
                case 2:
                    config = Bitmap.Config.ARGB_4444;
                    break;
                case 3:
                default:
                    config = defaultConfig;
                    break;
                case 4:
                    config = Bitmap.Config.RGB_565;
            }

            return Bitmap.createBitmap(width, height, config);
        } else {
            return null;
        }
    }

    public static Image load(Bitmap bitmap) {
        return new Image(bitmap);
    }

    /**
     * A null handler or one with handle 0 is rejected with ERRCODE_PARAM first. The handler's
     * private getFileMode is then read through reflection and only mode 1 is accepted; fileMode
     * starts at 2, so if the reflection fails the exceptions are printed and the load ends in
     * ERRCODE_ERROR.
     */
    public static Image load(FileHandler handler) throws PDFException {
        if (handler != null && handler.getHandle() != 0L) {
            int fileMode = 2;
            try {
                Method getFileMode = FileHandler.class.getDeclaredMethod("getFileMode");
                getFileMode.setAccessible(true);
                try {
                    fileMode = (Integer) getFileMode.invoke(handler);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (IllegalAccessException ex) {
                    ex.printStackTrace();
                } catch (InvocationTargetException ex) {
                    ex.printStackTrace();
                }
                getFileMode.setAccessible(false);
            } catch (SecurityException ex) {
                ex.printStackTrace();
            } catch (NoSuchMethodException ex) {
                ex.printStackTrace();
            }
            if (fileMode != 1) {
                throw new PDFException(PDFException.ERRCODE_ERROR);
            } else {
                // Na_load reports the new image handle through this Long, which the constructor
                // unboxes once the status is 0.
                Long output = new Long(0L);
                int result = Na_load(handler.getHandle(), output);
                if (result != 0) {
                    throw new PDFException(result);
                } else {
                    return new Image(output);
                }
            }
        } else {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }
    }

    public static native int Na_load(long fileHandle, Long output);

    public native int Na_countFrames(long handle, Integer count);

    public native Bitmap Na_getCurrentFrameBitmap(long handle, Integer error);

    public native int Na_getCurrentFrameSize(long handle, Size size);

    public native int Na_getDPI(long handle, int[] dpi);

    public native int Na_getSize(long handle, Size size);

    public native int Na_getType(long handle, Integer type);

    public native int Na_loadFrame(long handle, int frameIndex);

    public native int Na_release(long handle);

    /**
     * Native-backed form; the bitmap stays null, so every query takes the native path.
     */
    public Image(long handle) {
        this.handle = handle;
        this.isAndroidBitmap = false;
    }

    /**
     * Bitmap-backed form with handle 0; queries answer from the bitmap without native calls.
     */
    public Image(Bitmap bitmap) {
        this.handle = 0L;
        this.isAndroidBitmap = true;
        this.bitmap = bitmap;
    }

    /**
     * A bitmap-backed image always counts as one frame.
     */
    public int countFrames() throws PDFException {
        if (this.bitmap != null) {
            return 1;
        } else if (this.handle == 0L) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        } else {
            Integer count = new Integer(0);
            int result = this.Na_countFrames(this.handle, count);
            if (result != 0) {
                throw new PDFException(result);
            } else {
                return count;
            }
        }
    }

    public Bitmap getCurrentFrameBitmap() throws PDFException {
        if (this.bitmap != null) {
            return this.bitmap;
        } else if (this.handle == 0L) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        } else {
            Integer error = new Integer(0);
            Bitmap frameBitmap = this.Na_getCurrentFrameBitmap(this.handle, error);
            if (error != 0) {
                throw new PDFException(error);
            } else {
                return frameBitmap;
            }
        }
    }

    public Size getCurrentFrameSize() throws PDFException {
        if (this.bitmap != null) {
            return this.getSize();
        } else if (this.handle == 0L) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        } else {
            Size size = new Size();
            int result = this.Na_getCurrentFrameSize(this.handle, size);
            if (result != 0) {
                throw new PDFException(result);
            } else {
                return size;
            }
        }
    }

    /**
     * Returns a two-element array: a bitmap-backed image gives {-1, -1}, otherwise native code
     * fills the same array in place.
     */
    public int[] getDPI() throws PDFException {
        int[] dpi = new int[2];
        if (this.bitmap != null) {
            dpi[0] = -1;
            dpi[1] = -1;
            return dpi;
        } else if (this.handle == 0L) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        } else {
            int result = this.Na_getDPI(this.handle, dpi);
            if (result != 0) {
                throw new PDFException(result);
            } else {
                return dpi;
            }
        }
    }

    /**
     * Reports 0 for a bitmap-backed image, whatever the handle field holds.
     */
    public long getHandle() {
        return this.bitmap != null ? 0L : this.handle;
    }

    /**
     * For a bitmap the size comes from its width and height; getCurrentFrameSize reuses this for
     * bitmaps, since they count as one frame.
     */
    public Size getSize() throws PDFException {
        Size size;
        if (this.bitmap != null) {
            size = new Size();
            size.setHeight(this.bitmap.getHeight());
            size.setWidth(this.bitmap.getWidth());
            return size;
        } else if (this.handle == 0L) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        } else {
            size = new Size();
            int result = this.Na_getSize(this.handle, size);
            if (result != 0) {
                throw new PDFException(result);
            } else {
                return size;
            }
        }
    }

    public int getType() throws PDFException {
        if (this.bitmap != null) {
            return 1;
        } else if (this.handle == 0L) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        } else {
            Integer type = new Integer(0);
            int result = this.Na_getType(this.handle, type);
            if (result != 0) {
                throw new PDFException(result);
            } else {
                return type;
            }
        }
    }

    public boolean isAndroidBitmap() {
        return this.isAndroidBitmap;
    }

    /**
     * A negative index returns false before any other check. A bitmap has only frame 0, so index 0
     * gives true and any other index false. On the native path a status of ERRCODE_NOTFOUND (-14)
     * becomes false, 0 becomes true, and any other status is thrown; for instance a native result
     * of -14 for index 5 returns false.
     */
    public boolean loadFrame(int frameIndex) throws PDFException {
        if (frameIndex < 0) {
            return false;
        } else if (this.bitmap != null) {
            return frameIndex == 0;
        } else if (this.handle == 0L) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        } else {
            int result = this.Na_loadFrame(this.handle, frameIndex);
            if (result != 0 && result != PDFException.ERRCODE_NOTFOUND) {
                throw new PDFException(result);
            } else {
                return result != PDFException.ERRCODE_NOTFOUND;
            }
        }
    }

    /**
     * A bitmap is recycled rather than a handle released; for a native image the handle is zeroed
     * only after a 0 status, so a failed release keeps it.
     */
    public void release() throws PDFException {
        if (this.bitmap != null) {
            this.bitmap.recycle();
        } else if (this.handle == 0L) {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        } else {
            int result = this.Na_release(this.handle);
            if (result != 0) {
                throw new PDFException(result);
            } else {
                this.handle = 0L;
            }
        }
    }
}

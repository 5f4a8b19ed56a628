/*
 * Stores and lists background images in a folder under the app's external files directory.
 * initLocalFolder must run first: it sets the static bgFolder that the load and save methods read,
 * and each of those returns an empty list or null when the folder is missing. loadDefineResource
 * copies bundled assets into the folder once and returns them as type 2 items. saveUserObdeFen
 * decodes a picked image, applies its EXIF rotation and writes it as a JPEG under the user prefix,
 * and loadUserResource later lists those files as type 3 items.
 */
package app.obdefen.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.jalrovik.uisdk.effect.obdefen.ObdeFenEffectItem;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ObdeFenUtils {

    public static final Logger logger = Logger.getLogger("ObdeFenUtils");

    public static String folderPrefix = "virtual.background";
    public static final String[] defaultImageNames = {"VirtualBgImage2", "VirtualBgImage3", "VirtualBgImage4",
            "VirtualBgImage5", "VirtualBgImage6", "VirtualBgImage7"};

    public static File bgFolder;

    /**
     * 初始化本地存储路径
     */
    public static void initLocalFolder(Context context, String key) {
        // The folder name joins the prefix and the key with a dot, so key abc gives
        // virtual.background.abc. getExternalFilesDir returns null when shared storage is
        // unavailable.
        bgFolder = context.getExternalFilesDir(folderPrefix + "." + key);
        if (bgFolder != null && !bgFolder.exists()) {
            // mkdir creates only the last level, and a failure is only logged. Later calls then
            // find no folder.
            if (!bgFolder.mkdir()) logger.info("create local file folder fail");
        }
    }

    /**
     * 加载用户保存的背景图片
     */
    public static List<ObdeFenEffectItem> loadUserResource(Context context) {
        List<ObdeFenEffectItem> items = new ArrayList<>();
        if (bgFolder == null || !bgFolder.exists()) {
            logger.info("localBgFolder don't exist loadUserResource fail");
            return items;
        }
        // list() returns null when the path is not a readable directory.
        String[] filePaths = bgFolder.list();
        if (filePaths == null || filePaths.length == 0) {
            logger.info("not find any user local resource");
            return items;
        }
        for (String path : filePaths) {
            // Only saved user images match this prefix. The asset copies named VirtualBgImage2 and
            // so on do not match, so they never appear here. The order follows File.list, which is
            // unspecified.
            if (path.startsWith("VirtualUserBgImage")) {
                File file = new File(bgFolder, path);
                items.add(new ObdeFenEffectItem(file.getAbsolutePath(), 3, false));
            }
        }
        return items;
    }

    /**
     * 加载默认的资源，资源需存放在assets目录下
     */
    public static List<ObdeFenEffectItem> loadDefineResource(Context context) {
        List<ObdeFenEffectItem> items = new ArrayList<>();
        if (bgFolder == null || !bgFolder.exists()) {
            logger.info("localBgFolder don't exist loadDefineResource fail");
            return items;
        }
        AssetManager manager = context.getAssets();
        for (String imgName : defaultImageNames) {
            File virtualFile = new File(bgFolder, imgName);
            // An existing file counts as an earlier complete copy, so each asset is copied only
            // while no file of that name exists.
            boolean isGoodCopyFile = virtualFile.exists();
            if (!isGoodCopyFile) {
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    inputStream = manager.open(imgName);
                    outputStream = new FileOutputStream(virtualFile);
                    byte[] buf = new byte[1024];
                    int len;
                    // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                    while ((len = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }
                    isGoodCopyFile = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    logger.info("something error in copy file, " + e.getMessage());
                } finally {
                    closeQuietly(outputStream);
                    closeQuietly(inputStream);
                    // Both streams are closed first. A partial file from a failed copy is then
                    // deleted, so the next call retries the copy instead of listing a broken
                    // image.
                    if (!isGoodCopyFile && virtualFile.exists()) virtualFile.delete();
                }
            }

            if (isGoodCopyFile) {
                ObdeFenEffectItem item = new ObdeFenEffectItem(virtualFile.getAbsolutePath(), 2, false);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * A null-safe close that prints and swallows any IOException, so cleanup in the finally blocks
     * never throws.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String saveUserObdeFen(Context context, Uri uri) {
        if (bgFolder == null || !bgFolder.exists()) {
            logger.info("localBgFolder don't exist saveUserObdeFen fail");
            return null;
        }
        Bitmap bitmap;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        // The prefix matches the loadUserResource filter, and the millisecond suffix gives saves
        // made at different times distinct names.
        File file = new File(bgFolder, "VirtualUserBgImage" + System.currentTimeMillis());
        try {
            // The rotation is read through its own stream before the image stream is opened,
            // because each read consumes a separate InputStream.
            int rotate = readImageRotation(context, uri);
            inputStream = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(inputStream, null, null);
            // 图片无法解码时不保存
            if (bitmap == null) {
                // No output stream exists yet at this point, so there is no file to remove.
                return null;
            }

            if (rotate != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                // Rotates the pixels so the saved JPEG shows upright without any orientation tag.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
            }
            int byteCount;
            byteCount = bitmap.getByteCount();
            logger.info("byteCount:" + byteCount);

            fileOutputStream = new FileOutputStream(file);
            // Every source format is re-encoded as JPEG at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            bitmap.recycle();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed open or write removes any partly written file, and the method then returns
            // null.
            if (file.exists()) file.delete();
        } finally {
            closeQuietly(fileOutputStream);
            closeQuietly(inputStream);
        }
        return null;
    }

    public static int readImageRotation(Context context, Uri uri) {
        int rotate = 0;
        // android.media.ExifInterface gained its InputStream constructor in API 24, so older
        // devices get no rotation.
        if (android.os.Build.VERSION.SDK_INT < 24) return rotate;

        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in != null) {
                ExifInterface exifInterface = new ExifInterface(in);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                logger.info("read image orientation: " + orientation);

                // Only the three pure rotations map to degrees. Mirrored or transposed
                // orientations, a missing tag (which defaults to 1) and read errors all give 0.
                if (ExifInterface.ORIENTATION_ROTATE_90 == orientation) {
                    rotate = 90;
                } else if (ExifInterface.ORIENTATION_ROTATE_180 == orientation) {
                    rotate = 180;
                } else if (ExifInterface.ORIENTATION_ROTATE_270 == orientation) {
                    rotate = 270;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        return rotate;
    }
}

/*
 * Static image helpers. downloadBitmap fetches and decodes a bitmap over HTTP, blurBitmap returns
 * a blurred copy made with RenderScript, and saveBytesToImages writes raw bytes under the images
 * folder of the StoragePaths base directory. The gallery and camera builders return configured
 * PictureSelector models without launching them. The single-select and camera models plug in
 * SandboxFileEngine, so a chosen file is copied into app storage. getMediaUri then turns a
 * selected LocalMedia into a Uri, choosing which path field to use by SDK level.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.blankj.utilcode.util.UriUtils;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.os.soft.lztapp.core.util.GlideEngine;

import idgen.IdGenerator;
import storage.FileStore;
import storage.StoragePaths;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class ImageUtils {

    /**
     * This is a blocking network call, so it must not run on the Android main thread. Any failure
     * returns null. A malformed URL leaves url null, and the exception this causes in
     * openConnection is caught below, as are connection and decode errors. decodeStream also
     * yields null for data that is not an image.
     */
    public static Bitmap downloadBitmap(String imageUrl) {
        //声明图片对象
        Bitmap bitmap = null;
        //声明url对象
        URL url = null;
        try {
            //设置地址
            url = new URL(imageUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            //建立http连接
            conn = (HttpURLConnection) url.openConnection();
            //允许输入流
            conn.setDoInput(true);
            //开始连接
            conn.connect();
            //获取字节输入流
            is = conn.getInputStream();
            //获取bitmap
            bitmap = BitmapFactory.decodeStream(is);
            //关闭输入流
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream and disconnects on the error path too, for
            // example when decoding throws before the close inside the try.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Returns a new mutable bitmap and leaves the input untouched; a null input gives null. The
     * blur script is created with Element.U8_4, which matches four-byte-per-pixel bitmaps, and it
     * runs with its default radius since none is set.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, Context context){
        if (bitmap == null) {
            return null;
        }
        

        // 1.得到需要模糊的Bitmap，并创建一个同等大小的输出Bitmap。
        Bitmap outBitmap = bitmap.copy(bitmap.getConfig(), true);
        
        //Instantiate a new Renderscript
        // 2.创建RenderScript，这是一个对图像处理的上下文。
        RenderScript rs = RenderScript.create(context);

        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        // 3.为RenderScript创建一个带有输入/输出的Allocation。
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // The output allocation takes the input's type, so its size and element match outBitmap
        // for the copyTo below.
        Allocation allOut = Allocation.createTyped(rs, allIn.getType());

        //Create an Intrinsic Blur Script using the Renderscript
        // 4.创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // 5.通过allIn,赋值输入脚本。
        blurScript.setInput(allIn);
        
        //调用对应的方法开始模糊
        blurScript.forEach(allOut);

        // 6.通过allOut(输出脚本)赋值outBitmap
        allOut.copyTo(outBitmap);
        // Native RenderScript resources are freed only after copyTo has filled outBitmap. The
        // RenderScript context is destroyed last because the allocations and the script belong to
        // it.
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();
        return outBitmap;
    }

    /**
     * Allows at least one and at most eight images, picked in a three-column grid with preview and
     * no camera tile. Unlike the single-select model, it sets no sandbox engine.
     */
    public static PictureSelectionModel openGalleryMultiSelect(Activity activity) {
        return PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(PictureSelectorStyleFactory.create(activity))
                .setMaxSelectNum(8)
                .setMinSelectNum(1)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isPreviewImage(true)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setImageSpanCount(3);
    }

    /**
     * Uses the same grid as the multi-select model, but in SINGLE mode with one image, and
     * SandboxFileEngine supplies the sandbox copy of the chosen file.
     */
    public static PictureSelectionModel openGallerySingleSelect(Activity activity) {
        return PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(PictureSelectorStyleFactory.create(activity))
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewImage(true)
                .isDisplayCamera(false)
                .setSandboxFileEngine(new ImageUtils.SandboxFileEngine())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setImageSpanCount(3);
    }

    public static String saveJpegBytes(byte[] bytes) {
        return saveBytesToImages(bytes, ".jpeg");
    }

    public static String saveBytesToImages(byte[] bytes, String suffix) {
        // The target path is built from a freshly generated id; for example, suffix ".jpeg" gives
        // <baseDir>/images/<id>.jpeg. A failed write returns an empty string, so callers must test
        // for that rather than for null.
        String imagePath = StoragePaths.getBaseDir() + "/images/" + IdGenerator.generate() + suffix;
        if (!FileStore.writeBytes(imagePath, bytes)) {
            return "";
        }
        return imagePath;
    }

    /**
     * On Q and above, content paths are parsed directly and file paths go through
     * PictureFileUtils. Any exception falls back to UriUtils.file2Uri on the same path. Below Q, the real
     * path is used instead.
     */
    public static Uri getMediaUri(Context context, LocalMedia media) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                uri = PictureMimeType.isContent(media.getPath())
                        ? Uri.parse(media.getPath())
                        : PictureFileUtils.parUri(context, new File(media.getPath()));
            } catch (Exception e) {
                uri = UriUtils.file2Uri(new File(media.getPath()));
            }
        } else {
            uri = UriUtils.file2Uri(new File(media.getRealPath()));
        }
        return uri;
    }

    /**
     * Opens the camera for images only, with the same SandboxFileEngine as the single-select
     * gallery, and returns the model unlaunched.
     */
    public static PictureSelectionCameraModel openCamera(Activity activity) {
        return PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setSandboxFileEngine(new SandboxFileEngine())
                .setMaxVideoSelectNum(1);
    }

    /**
     * Handles the picker's request to move a source path into app storage. The copy through
     * SandboxTransformUtils runs on the calling thread before the callback, which receives the
     * copy's path keyed by the original path. With a null listener, nothing is copied.
     */
    public static class SandboxFileEngine implements UriToFileTransformEngine {

        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
            if (call != null) {
                call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
            }
        }

    }
}

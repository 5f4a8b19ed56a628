/*
 * Prepares one image and uploads it for a web page. imageUpload deserializes the request and takes
 * only the first file entry. doImageCrop decodes that file with downsampling, optionally crops it
 * by a rectangle given as fractions of the image, and writes a JPEG to a cache file under external
 * storage. It reports the outcome as JSON whose "msg" holds either an error text or "path
 * MIME_TYPE:image/jpeg". imageUpload splits that text, rewrites the entry's URL and media type,
 * and hands the request to RequestManager on a background thread; failures are answered through
 * the bridge callback with -1.
 */
package hik.xmessage.web.plugin.imageuploader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.common.hatom.bean.Result;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.selnedex.common.utils.JsonUtils;

import hik.xmessage.web.R;
import hik.xmessage.web.plugin.netrequestproxy.RequestManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.common.hatom.annotation.PluginName;

@PluginName(name = "VehicleImageUploader")
public class VehicleImageUploader extends MelleraPlugin {
    private static final String SUFFIX_FAIL = "图片信息处理错误";
    private static final String CROP_FAIL = "图片裁剪失败";
    private static final String PIC_TOO_BIG = "图片过大";
    private static final String FILE_NOT_EXIST = "文件不存在";
    private static final String FILE_FORMAT_ERROR = "文件格式不正确";
    private static final String WRITE_FILE_FAIL = "文件写入失败";

    /**
     * Joins the output path and MIME type in doImageCrop's success message; imageUpload splits on
     * it, so "/x/image_1.temp MIME_TYPE:image/jpeg" yields "/x/image_1.temp" and "image/jpeg".
     */
    private static final String MIME_TYPE_SEPERATER = " MIME_TYPE:";
    /**
     * Resolved once from the application's resources when the class is loaded.
     */
    public static final String APP_BASE_DIR_NAME = Utils.getApp().getResources().getString(R.string.mellera_app_name);

    public static final String IMAGE_CACHE_DIR_NAME = "ImageCacheDir";
    /**
     * Relative path; createFile puts the external storage root in front of it.
     */
    private String targetFileDir = APP_BASE_DIR_NAME + File.separator +  IMAGE_CACHE_DIR_NAME + File.separator;

    /********************** reqeust网络请求 start*******************************/
    private static final String NETREQUEST = "request";
    private static final String INVALID_ARGUMENT_ERROR = "传递参数错误";
    private static final String NOT_CONNECT_NET = "网络异常，请重试";
    private static final String RESPONSE_EXCEPTION_ERROR = "服务端请求处理失败";
    private static final String NOT_SUPPORTED_ERROR = "版本太低，不支持";

    /**
     * 根据文件名，创建{@link File}
     * @return
     * @throws
     */
    public static File createFile(String targetFileName) {
        // A directory already at this path is deleted first. createNewFile leaves an existing file
        // as it is, and an IOException is only logged, so the File is returned either way; a
        // RuntimeException from mkdirs is not caught here and propagates.
        File targetFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + targetFileName);
        try {
            if (targetFile.exists() && !targetFile.isFile()) targetFile.delete();
            makeSureParentExist(targetFile);
            targetFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return targetFile;
    }
    /**
     * 图片处理
     * @param
     * @return
     */
    private JSONObject doImageCrop(String filePath, VehicleImageUploadFileInfo.CropRect rect) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        if (TextUtils.isEmpty(filePath)) {
            jsonObject.put("msg", FILE_NOT_EXIST);
            jsonObject.put("success", false);
            return jsonObject;
        }
        File sourceFile = new File(filePath);

        if (!sourceFile.exists() || !sourceFile.isFile()) {
            jsonObject.put("msg", FILE_NOT_EXIST);
            jsonObject.put("success", false);
            return jsonObject;
        }

        //图片文件大小不能超过8M
        long fileSizeKByte = sourceFile.length() / 1024l;
        // The limit is 8192 KB; a file of exactly 8192 KB still passes.
        if (fileSizeKByte > 8 * 1024l) {//大于8M就不能处理
            jsonObject.put("msg", PIC_TOO_BIG);
            jsonObject.put("success", false);
            return jsonObject;
        }

        // Larger files decode at a lower resolution: above 4096 KB the factor is 8, above 1024 KB
        // it is 4, above 256 KB it is 2, otherwise 1. A 2000 KB photo of 4000x3000 therefore
        // decodes to about 1000x750.
        int inSampleSize=1;
        if (fileSizeKByte > 4 * 1024l) {
            inSampleSize = 8;
        } else if (fileSizeKByte > 1024l) {
            inSampleSize = 4;
        } else if (fileSizeKByte > 256l) {
            inSampleSize = 2;
        }

        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = false;
        op.inSampleSize = inSampleSize;
        Bitmap source = BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), op);
        // decodeFile returns null when the file is not a decodable image.
        if (source == null) {
            jsonObject.put("msg", FILE_FORMAT_ERROR);
            jsonObject.put("success", false);
            return jsonObject;
        }
        // Only the mutable RGB_565 copy is used from here on, so the decoded source is recycled at
        // once; RGB_565 keeps no alpha channel.
        Bitmap webPicture = source.copy(Bitmap.Config.RGB_565, true);// 转换为 RGB_565 的可变副本
        source.recycle();

        Bitmap cropBitmap;
        // Without a rectangle the whole decoded image is used.
        if (rect == null) {
            cropBitmap = webPicture;
        } else {
            int pictureWidth = webPicture.getWidth();
            int pictureHeight = webPicture.getHeight();

            // Fractions are scaled by the decoded size and truncated: on 1000x750 with x 0.1, y
            // 0.15, width 0.8, height 0.8 the crop is 100,112 sized 800x600.
            int imgX = (int) (rect.x * pictureWidth);
            int imgY = (int) (rect.y * pictureHeight);
            int imgWidth = (int) (rect.width * pictureWidth);
            int imgHeight = (int) (rect.height * pictureHeight);
            try {
                // createBitmap throws IllegalArgumentException when the area leaves the image or
                // has zero width or height; for example x 0.1 with width 0.95 reaches 1.05 of the
                // width, which ends here as CROP_FAIL.
                cropBitmap = Bitmap.createBitmap(webPicture, imgX, imgY, imgWidth, imgHeight);
            } catch (IllegalArgumentException e) {
                cropBitmap = null;
                webPicture.recycle();
            }
        }
        if (cropBitmap == null) {
            jsonObject.put("msg", CROP_FAIL);
            jsonObject.put("success", false);
            return jsonObject;
        }

        FileOutputStream outputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;

        try {
            // The name comes from the current time in milliseconds; the ".temp" extension does not
            // matter because the media type travels separately in msg.
            String imageName = "image_" + System.currentTimeMillis() + ".temp";
            String targetFilePath = targetFileDir + imageName;
            byteArrayOutputStream = new ByteArrayOutputStream();
            File targetFile = createFile(targetFilePath);//拼的输出文件
            outputStream = new FileOutputStream(targetFile);
            // Encoded at JPEG quality 100 into memory first, then copied into the file stream.
            cropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byteArrayOutputStream.writeTo(outputStream);
            // 刷新流,确保流中的数据全部写入
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();

            webPicture.recycle();
            cropBitmap.recycle();

            jsonObject.put("msg", targetFile.getAbsolutePath() + MIME_TYPE_SEPERATER + "image/jpeg");

            jsonObject.put("success", true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            jsonObject.put("msg", WRITE_FILE_FAIL);
            jsonObject.put("success", false);
        } catch (IOException e) {
            e.printStackTrace();
            jsonObject.put("msg", WRITE_FILE_FAIL);
            jsonObject.put("success", false);
        } finally {
            // Recycles the crop when an exception skipped the recycle in the try block; errors
            // while closing the streams are ignored. A JSONException from put still propagates
            // after this block runs.
            if (cropBitmap != null && !cropBitmap.isRecycled()) {
                cropBitmap.recycle();
            }

            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return jsonObject;
    }

    /** 确保父目录存在，不存在则创建 */
    public static void makeSureParentExist(File file) {
        // getParentFile returns null for a bare name, and no directory is created in that case.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            mkdirs(parent);
        }
    }

    /** 创建目录文件夹 */
    public static void mkdirs(File file) {
        if (!file.exists()) {
            if (!file.mkdirs()) {
                // Raised only when the directory is still missing and mkdirs reports failure.
                throw new RuntimeException("Fail to make " + file.getAbsolutePath());
            }
        }
    }

    /** 获取jsbridge发送的上传图片数据 */
    private List<VehicleImageUploadFileInfo> getUploadFileList(JSONArray uploadFileInfoList) {
        // Each non-empty array element must itself be a JSON string. A missing "uploadRect" object
        // makes getJSONObject throw, and any exception makes the whole method return null instead
        // of a partial list. The crop rectangle is set only when all four keys are present; empty
        // elements are skipped.
        if (uploadFileInfoList == null) return null;

        List<VehicleImageUploadFileInfo> uploadFileList = new ArrayList<>();

        try {
            for(int i = 0; i < uploadFileInfoList.length(); i++) {
                String data = uploadFileInfoList.getString(i);
                if (!TextUtils.isEmpty(data)) {
                    JSONObject jsonUploadFileInfo = new JSONObject(data);
                    VehicleImageUploadFileInfo uploadFileInfo = new VehicleImageUploadFileInfo();
                    uploadFileInfo.setUploadFileUrl(jsonUploadFileInfo.optString("uploadFileUrl"));
                    uploadFileInfo.setUploadFileKey(jsonUploadFileInfo.optString("uploadFileKey"));
                    uploadFileInfo.setUploadMediaType(jsonUploadFileInfo.optString("uploadMediaType"));
                    uploadFileInfo.setUploadBase64(jsonUploadFileInfo.optBoolean("isUploadBase64"));
                    uploadFileInfo.setUploadBase64ParamName(jsonUploadFileInfo.optString("uploadBase64ParamName"));
                    uploadFileInfo.setUploadBase64ParamName(jsonUploadFileInfo.optString("uploadBase64ParamName"));
                    uploadFileInfo.setUploadBase64ParamName(jsonUploadFileInfo.optString("uploadBase64ParamName"));

                    JSONObject jsonCropRect = jsonUploadFileInfo.getJSONObject("uploadRect");
                    if (jsonCropRect.has("x") && jsonCropRect.has("y")
                                && jsonCropRect.has("width") && jsonCropRect.has("height")) {
                        VehicleImageUploadFileInfo.CropRect rect = uploadFileInfo.new CropRect();
                        rect.x  = jsonCropRect.getDouble("x");
                        rect.y  = jsonCropRect.getDouble("y");
                        rect.width  = jsonCropRect.getDouble("width");
                        rect.height  = jsonCropRect.getDouble("height");
                        uploadFileInfo.setUploadRect(rect);
                    }
                    uploadFileList.add(uploadFileInfo);
                }
            }
        } catch (Exception e) {
            return null;
        }

        return uploadFileList;
    }
    /**--------------------------request请求-----------------------------*/
    /**
     * 借助request实现
     * @param
     * @return
     */
    private void httpRequest(final ImageUpLoadRequestInfo imageUpLoadRequestInfo, final Context context, final CallBackFunction function) {
        // Repeats the caller's empty-list check so this method also rejects an empty list when
        // called on its own.
        if (imageUpLoadRequestInfo.uploadFileInfoList == null || imageUpLoadRequestInfo.uploadFileInfoList.size() == 0) {
            function.onCallBack(JsonUtils.serialize(new Result(-1, INVALID_ARGUMENT_ERROR)));
            return;
        }

        // 在大小为 5 的线程池中执行请求
        ExecutorService pool = Executors.newFixedThreadPool(5);

        Runnable runnable = new Runnable(){
            public void run() {
                try {
                    // The bridge callback is handed to RequestManager together with the request.
                    RequestManager.getInstance().netRequest(imageUpLoadRequestInfo, context, function);
                } catch (Exception e) {
                    // An exception from netRequest is answered on the main thread by posting to a
                    // Handler on the main Looper.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                       @Override
                       public void run() {//切回主线程回调，服务端处理异常
                           function.onCallBack(JsonUtils.serialize(new Result(-1, RESPONSE_EXCEPTION_ERROR)));
                       }
                    });
                    e.printStackTrace();

                }
            }
        };

        pool.execute(runnable);
        pool.shutdown();
    }
    /***************************** 执行action **************************************/
    public void imageUpload(final Fragment fragment, String req, final CallBackFunction function) {
        //获取 imageUpLoadRequestInfo 参数封装对象
        final ImageUpLoadRequestInfo imageUpLoadRequestInfo = JsonUtils.deserialize(req , ImageUpLoadRequestInfo.class);

        if (imageUpLoadRequestInfo.uploadFileInfoList == null || imageUpLoadRequestInfo.uploadFileInfoList.size() == 0) {
            function.onCallBack(JsonUtils.serialize(new Result(-1, INVALID_ARGUMENT_ERROR)));
            return;
        }

        try {
            // 获取当前输入图像的URL
            String fileUrl = imageUpLoadRequestInfo.uploadFileInfoList.get(0).getUploadFileUrl();
            //处理输入图片裁剪以及格式转换
            JSONObject msg = doImageCrop(fileUrl, imageUpLoadRequestInfo.uploadFileInfoList.get(0).getUploadRect());
            final boolean succ = msg.getBoolean("success");
            if (succ) {
                //成功得到了目标图片，格式：filePath + MIME_TYPE_SEPERATER + "mime"
                String fileUrlTmp = msg.getString("msg");
                // Element 0 is the cached JPEG path and element 1 the MIME type, because
                // doImageCrop builds msg with this separator on success.
                String[] params = fileUrlTmp.split(MIME_TYPE_SEPERATER);
                // 设置裁剪后的路径
                imageUpLoadRequestInfo.uploadFileInfoList.get(0).setUploadFileUrl(params[0]);
                // 设置裁剪后的mime 类型
                imageUpLoadRequestInfo.uploadFileInfoList.get(0).setUploadMediaType(params[1]);

                //取出 mime type string在 "/"后的部分，如果无后缀，返回异常
                if(TextUtils.isEmpty(params[1]) || params[1].split("/").length < 2) {
                    function.onCallBack(JsonUtils.serialize(new Result(-1, SUFFIX_FAIL)));
                } else {
                    // 正常执行请求，由 RequestManager 发起网络请求
                    httpRequest(imageUpLoadRequestInfo, fragment.getContext(), function);
                }
            } else {
                // On failure msg holds one of the error texts set in doImageCrop, such as
                // PIC_TOO_BIG.
                function.onCallBack(JsonUtils.serialize(new Result(-1, msg.getString("msg"))));
            }
        } catch (JSONException e) {
            // A JSONException here is only logged, and no answer is sent to the bridge callback in
            // that case.
            e.printStackTrace();
        }
    }
    ////---------------------------------------end--------------------------------
}

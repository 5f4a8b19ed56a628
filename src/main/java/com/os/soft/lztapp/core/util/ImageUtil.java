/*
 * Builds image files and bitmaps for avatars and loads remote images with two auth headers taken
 * from AppState. Remote URLs become local file paths through Glide's download cache in
 * getCachePathByGlide, and mergeImages feeds those paths to mergePics, which tiles up to nine of
 * them into one 200x200 JPEG. When a path cannot be resolved, a placeholder file is used instead;
 * defHeaderImg writes it once from a drawable through saveDrawableToFile. loadImg sends the same
 * headers through Coil straight into an ImageView.
 */
package com.os.soft.lztapp.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.util2.AppState;
import app.util2.LogHelper;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.core.app.BaseApplication;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageUtil {

    /**
     * Creates the placeholder file only on the first call, or after it has been deleted, under a
     * fixed name in the app's external "avatar" directory. The path is returned even if the save
     * fails, so callers can get a path to a file that does not exist.
     */
    public static String defHeaderImg() {
        String defaultHeaderImg = BaseApplication.app.getApplicationContext().getExternalFilesDir("avatar").getAbsolutePath() + "/_msg_def_head2.png";
        File avatorFile = new File(defaultHeaderImg);
        if (!avatorFile.exists()) { //尝试创建默认文件
            saveDrawableToFile(R.drawable.msg_def_head, avatorFile.getAbsolutePath());
        }
        return defaultHeaderImg;
    }

    /**
     * Only a BitmapDrawable that already holds a bitmap is returned as is. Any other drawable is
     * drawn onto a new ARGB_8888 canvas at its intrinsic size; drawables with no intrinsic size,
     * such as colours, fall back to a 1x1 bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The Glide get() call blocks until the download ends, which is why the work runs on the io
     * scheduler. On failure the stream ends with an error rather than an empty path; mergeImages
     * turns that error into the placeholder.
     */
    public static Flowable<String> getCachePathByGlide(Context context, String url) {
        return Flowable.just(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(url1 -> Flowable.create(emitter -> {
                    try {
                        // Integer.MIN_VALUE 表示原始尺寸
                        emitter.onNext(Glide.with(context)
                                .downloadOnly()
                                .load(url)
                                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .get().getAbsolutePath());
                        emitter.onComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogHelper.logVerbose("test_test", "getCachePathByGlide error", e.getMessage());
                        emitter.onError(e);
                    }
                }, BackpressureStrategy.BUFFER));
    }

    /**
     * A new header map is built each time Glide asks for headers, so it carries the current
     * pushToken and channel values rather than the ones present when the GlideUrl was made. A null
     * or empty url gives null instead of a GlideUrl.
     */
    public static GlideUrl glideUrl(String url) {
        Headers headers = new Headers() {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("dlywxt-token", AppState.getInstance().pushToken);
                headers.put("token", AppState.getInstance().channel);
                return headers;
            }
        };
        return url == null || url.isEmpty() ? null : new GlideUrl(url, headers);
    }

    /**
     * The request runs asynchronously through the shared Coil loader and carries the same two
     * headers as glideUrl; the result goes straight into the view with a crossfade.
     */
    public static void loadImg(String url, ImageView imageView) {
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest request = new ImageRequest.Builder(imageView.getContext())
                .data(url)
                .crossfade(true)
                .target(imageView)
                .addHeader("dlywxt-token", AppState.getInstance().pushToken)
                .addHeader("token", AppState.getInstance().channel)
                .build();
        imageLoader.enqueue(request);
    }

    /**
     * Uses the placeholder for empty or unreadable entries.
     */
    public static Flowable<String> mergeImages(List<String> paths) {
        return mergeImages(paths, true);
    }

    /*合并图片，返回绝对路径*/
    public static String mergePics(List<String> originPaths) {
        // Only the first nine paths are used. Because paths.remove(0) is called below and subList
        // is a view, drawing also removes those entries from originPaths.
        List<String> paths;
        if (originPaths.size() > 9) {
            paths = originPaths.subList(0, 9);
        } else {
            paths = originPaths;
        }
        if (paths.size() == 1) {
            return paths.get(0);
        }

        // Five to nine images use a 3-column grid and two to four use a 2-column grid. For
        // example, 5 paths give rows = 1 + 1 = 2 and picSize = (200 - 8 - 8) / 3 ≈ 61.3 px, with 4
        // px gaps.
        int maxHorizontalImages = paths.size() > 4 ? 3 : 2;
        int rows = (paths.size() / maxHorizontalImages) + (paths.size() % maxHorizontalImages > 0 ? 1 : 0);

        int pic = 200;
        int paddingDp = 4;
        float picSize = ((float) pic - 2 * paddingDp - (maxHorizontalImages - 1) * paddingDp) / maxHorizontalImages;
        Bitmap combinedBitmap = Bitmap.createBitmap(pic, pic, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combinedBitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE); // 设置绘制样式为空心矩形
        canvas.drawColor(0xFFD1D1D1);
        for (int row = 0; row < rows; row++) {
            //top
            float offsetY = (pic - paddingDp - rows * (picSize + paddingDp)) / 2.0f;
            float top = paddingDp + offsetY + row * (picSize + paddingDp);
            //count
            int currentRowImages = row == 0 ? maxHorizontalImages - (maxHorizontalImages * rows - paths.size()) : maxHorizontalImages;

            for (int column = 0; column < currentRowImages; column++) {
                if (paths.isEmpty()) break;

                // Paths are consumed in order, one per tile. A file that cannot be decoded is
                // drawn as the default head drawable, so the tile count still matches the path
                // count.
                Bitmap bitmap = BitmapFactory.decodeFile(paths.remove(0));
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(BaseApplication.app.getResources(), R.drawable.msg_def_head);
                }

                //left
                float offsetX = (pic - paddingDp - currentRowImages * (picSize + paddingDp)) / 2.0f;
                // offsetX centres each row by itself. For the 2-tile row of the 5-path case, (196
                // - 2 × 65.3) / 2 ≈ 32.7, so the first tile starts at about 36.7 px.
                float left = paddingDp + offsetX + column * (picSize + paddingDp);
                canvas.drawBitmap(
                        bitmap,
                        new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                        new RectF(left, top, left + picSize, top + picSize),
                        paint);
                bitmap.recycle();
            }
        }
        // The file name is the current time in milliseconds. Write errors are only printed, so the
        // path is returned even if the JPEG was not written.
        String headPath = BaseApplication.app.getApplicationContext().getExternalFilesDir("avatar").getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        try {
            new File(headPath).createNewFile();
            try (FileOutputStream fos = new FileOutputStream(headPath)) {
                combinedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            combinedBitmap.recycle();
        }

        return headPath;
    }

    //获取drawable文件，保存到本地
    public static void saveDrawableToFile(int id, String defaultHeaderImg) {
        // If decoding the resource fails or returns null, the method logs and returns without
        // creating a file. defHeaderImg then keeps retrying on later calls.
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(BaseApplication.app.getResources(), id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bitmap == null) {
            LogHelper.logVerbose("", "转换drawable到图像时出错，请检查对应的图片是否存在");
            return;
        }

        File file = new File(defaultHeaderImg);
        //创建父目录
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*合并图片，返回绝对路径*/
    public static Flowable<String> mergeImages(List<String> paths, boolean useDefIcon) {
        /*准备资源*/
        String def = useDefIcon ? defHeaderImg() : "";
        // With no paths the result is the placeholder path, or an empty string when useDefIcon is
        // false.
        if (paths.isEmpty()) {
            return Flowable.just(def);
        }

        // Empty entries map to the placeholder, absolute local paths pass through, and anything
        // else goes through the Glide cache, with any failure also mapped to the placeholder.
        // Because flatMap emits in completion order, the tile order can differ from the input
        // order. A list with fewer than two entries is returned as its single path without
        // merging.
        return Flowable.fromIterable(paths)
                .flatMap(path -> { /*采用glide，获取本地缓存地址*/
                    if (path.isEmpty()) return Flowable.just(def);
                    if (path.startsWith("/")) return Flowable.just(path);

                    return ImageUtil.getCachePathByGlide(BaseApplication.app.getApplicationContext(), path).onErrorReturnItem(def);
                })
                .toList()
                .toFlowable()
                .flatMap(EmailPaths -> EmailPaths.size() < 2 ? Flowable.just(EmailPaths.get(0)) : Flowable.just(ImageUtil.mergePics(EmailPaths)));
    }
}

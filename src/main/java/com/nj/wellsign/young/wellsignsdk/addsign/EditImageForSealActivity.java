/*
 * Turns a photo into a seal image. It decodes the file named by the "photopath" extra, shows it in
 * a CropImageView, and offers two modes: cropping with rotation (mode 1) and white-background
 * removal (mode 2). Each edit replaces the shared bitmap field, and reset goes back to
 * originalBitmap, which is captured again at every mode switch. Background removal and saving run
 * on worker threads that report back through the handler with codes 1001 and 1002. Saving ends by
 * broadcasting the PNG path and finishing with RESULT_OK.
 */
package com.nj.wellsign.young.wellsignsdk.addsign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nj.wellsign.young.quill.BitmapRotateUtils;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.BitmapUtils;
import com.nj.wellsign.young.wellsignsdk.util.LoadingDialogUtils;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;
import com.nj.wellsign.young.wellsignsdk.image.BaseActivity;
import com.nj.wellsign.young.wellsignsdk.image.CropImageView;
import com.nj.wellsign.young.wellsignsdk.image.HighlightView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EditImageForSealActivity extends BaseActivity implements View.OnClickListener {
    private String photoPath;
    private CropImageView photoView;
    private ImageView resetButton;
    private ImageView closeButton;
    private ImageView completeButton;
    private TextView cutButton;
    private TextView cutTab;
    private TextView removeBgTab;
    private LinearLayout leftHandedLayout;
    private LinearLayout rightHandedLayout;

    /**
     * Running sum kept modulo 360 by rotate and set back to 0 by reset.
     */
    private int rotation = 0;
    private HighlightView highlightView;
    /**
     * The bitmap that is shown and later saved; every crop, rotation or background removal
     * replaces it.
     */
    private Bitmap bitmap;
    /**
     * Point that reset returns to. It is set when the photo loads and again on each mode switch,
     * so reset undoes only the edits made in the current mode.
     */
    private Bitmap originalBitmap;
    /**
     * Drives the reset button's icon and enabled state through updateResetButton.
     */
    private boolean modified = false;

    /**
     * 1 is crop mode (crop box and rotate buttons shown) and 2 is background-removal mode; onClick
     * branches on this value.
     */
    private int mode = 1;

    /**
     * Created during construction on the main thread, so its messages run there; it finishes work
     * that the worker threads in onClick start.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // 1001 follows background removal. The new bitmap is shown with a fresh identity
            // matrix in a view resized to its pixel size, the masaike drawable goes behind it, and
            // the cut button, disabled before the thread started, is enabled again.
            if (msg.what == 1001) {
                LoadingDialogUtils.dismissLoading();
                photoView.setImageMatrix(new Matrix());
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
                rp.height = bitmap.getHeight();
                rp.width = bitmap.getWidth();
                photoView.setLayoutParams(rp);
                photoView.setImageBitmapResetBase(bitmap, true);
                photoView.setBackground(getResources().getDrawable(R.drawable.masaike));
                cutButton.setEnabled(true);
            } else if (msg.what == 1002) {
                // 1002 follows saving. Finishing only here means finish() recycles the bitmap
                // after the worker has written it.
                LoadingDialogUtils.dismissLoading();
                setResult(RESULT_OK);
                finish();
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image_for_seal);

        // Order matters: the views must exist before the path is read and decoded into photoView,
        // and the crop box needs the decoded bitmap. If decoding failed, bitmap is null and
        // setupHighlight does nothing.
        initViews();
        readPhotoPath();
        loadBitmap();
        setupHighlight(bitmap);

        // The screen starts in crop mode, so the crop tab is marked as selected.
        cutTab.setTextColor(getResources().getColor(R.color.red_selected));
    }

    private void initViews() {
        cutTab = findViewById(R.id.tv_cut);
        cutTab.setOnClickListener(this);
        removeBgTab = findViewById(R.id.tv_remove_background);
        removeBgTab.setOnClickListener(this);
        closeButton = findViewById(R.id.img_close);
        closeButton.setOnClickListener(this);
        completeButton = findViewById(R.id.img_complete);
        completeButton.setOnClickListener(this);


        leftHandedLayout = findViewById(R.id.ll_left_handed);
        leftHandedLayout.setOnClickListener(this);
        rightHandedLayout = findViewById(R.id.ll_right_handed);
        rightHandedLayout.setOnClickListener(this);
        resetButton = findViewById(R.id.img_reset);
        resetButton.setOnClickListener(this);
        cutButton = findViewById(R.id.img_cut);
        cutButton.setOnClickListener(this);

        photoView = findViewById(R.id.img_photo);
        photoView.setContext(mContext);

        // Reset stays disabled until an edit sets modified.
        resetButton.setEnabled(false);
    }

    private void readPhotoPath() {
        Intent intent = getIntent();
        intent.getStringExtra("extra_file_id");
        this.photoPath = intent.getStringExtra("photopath");
        if (photoPath.contains("file:///")) {
            photoPath = photoPath.replace("file:///", "/");
        }
    }

    private void loadBitmap() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes at full resolution, so the view is sized to the photo's real
        // pixel dimensions.
        options.inSampleSize = 1;
        bitmap = BitmapFactory.decodeFile(photoPath, options);
        // If the file can't be decoded, both bitmap fields stay null and the view stays empty.
        if (bitmap != null) {
            originalBitmap = bitmap;
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
            rp.height = bitmap.getHeight();
            rp.width = bitmap.getWidth();
            photoView.setLayoutParams(rp);
            photoView.setImageBitmapResetBase(bitmap, true);
            // Clears any background; the masaike drawable is set only after background removal.
            photoView.setBackground(null);
        }
    }


    /**
     * Entering crop mode makes the current bitmap the new reset point, disables reset, puts back a
     * crop box over the whole image and shows both rotate buttons.
     */
    private void showCropMode() {
        originalBitmap = bitmap;
        mode = 1;
        cutTab.setTextColor(getResources().getColor(R.color.red_selected));
        removeBgTab.setTextColor(getResources().getColor(R.color.black));
        cutButton.setText(getResources().getText(R.string.tv_confirm_cut));

        resetButton.setImageResource(R.mipmap.btn_seal_reset_disabled);
        resetButton.setEnabled(false);

        setupHighlight(bitmap);

        rightHandedLayout.setVisibility(View.VISIBLE);
        leftHandedLayout.setVisibility(View.VISIBLE);
    }

    private void showMattingMode() {
        originalBitmap = bitmap;
        mode = 2;
        cutTab.setTextColor(getResources().getColor(R.color.black));
        removeBgTab.setTextColor(getResources().getColor(R.color.red_selected));
        cutButton.setText(getResources().getText(R.string.tv_matting));

        resetButton.setImageResource(R.mipmap.btn_seal_reset_disabled);
        resetButton.setEnabled(false);

        // Background-removal mode has no crop box and hides the rotate buttons.
        photoView.setHighlight(null);

        rightHandedLayout.setVisibility(View.GONE);
        leftHandedLayout.setVisibility(View.GONE);
    }

    /**
     * Puts a crop box over the whole bitmap. For a 400x300 image both imageRect and cropRect are
     * (0,0,400,300), placed on screen through the view's image matrix. Null input does nothing.
     */
    private void setupHighlight(Bitmap cropBitmap) {
        if (cropBitmap == null) {
            return;
        }
        // Centering first means the matrix read next already holds the centered position that the
        // crop box is laid out from; the view is centered again once the box is attached.
        photoView.center(true, true);
        Matrix mImageMatrix = photoView.getImageMatrix();
        highlightView = new HighlightView(photoView);
        int width = cropBitmap.getWidth();
        int height = cropBitmap.getHeight();
        Rect imageRect = new Rect(0, 0, width, height);
        RectF cropRect = new RectF(0, 0, width, height);

        highlightView.setup(mImageMatrix, imageRect, cropRect, false, false);
        highlightView.setFocus(true);
        photoView.setHighlight(highlightView);
        photoView.center(true, true);
    }

    /**
     * Swaps the bitmap for a rotated copy and rebuilds the view around its size. The old crop box
     * is removed first and a new one made afterwards for the new shape. Example: rotation 90 plus
     * a left turn of 270 gives 360 % 360 = 0.
     */
    private void rotate(int angle) {
        photoView.setHighlight(null);
        rotation = (rotation + angle) % 360;

        bitmap = BitmapRotateUtils.rotate(bitmap, angle);

        // A fresh identity matrix drops any earlier scaling before the rotated bitmap is laid out
        // at its own pixel size.
        photoView.setImageMatrix(new Matrix());
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
        rp.height = bitmap.getHeight();
        rp.width = bitmap.getWidth();
        photoView.setLayoutParams(rp);
        photoView.setImageBitmapResetBase(bitmap, true);
        setupHighlight(bitmap);

    }

    @Override
    public void finish() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closing discards the edits and sets no result.
        if (id == R.id.img_close) {
            finish();
        } else if (id == R.id.img_complete) {
            // Disabling the complete button stops a second tap from starting another save thread.
            LoadingDialogUtils.showLoading(mContext, "正在保存图片...");
            completeButton.setEnabled(false);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The file name is the current time, from year down to milliseconds, 17 digits
                    // in all.
                    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                    String fileName = timeFormat.format(new Date());
                    String filePath = SignConfig.signImagePath + "/" + fileName;
                    BitmapUtils.saveAsPng(bitmap, filePath, "png");
                    // The broadcast adds ".png" to the base path passed to saveAsPng; receivers
                    // get both the bare file name and that full path.
                    Intent intent = new Intent(getResources().getString(R.string.upload_seal_data));
                    intent.putExtra("fileName", fileName);
                    intent.putExtra("filePath", filePath + ".png");
                    LocalBroadcastManager.getInstance(getActivity(EditImageForSealActivity.this)).sendBroadcast(intent);

                    // Reported back through the handler, so that dismissing the dialog and
                    // finishing happen on the main thread.
                    Message message = new Message();
                    message.what = 1002;
                    getHandler(EditImageForSealActivity.this).sendMessage(message);
                }
            });
            thread.start();
        } else if (id == R.id.tv_cut) {
            // Tapping the tab of the mode already active does nothing, so the reset point is not
            // captured again.
            if (mode == 1) {
                return;
            }
            showCropMode();
        } else if (id == R.id.tv_remove_background) {
            if (mode == 2) {
                return;
            }
            showMattingMode();
        } else if (id == R.id.ll_left_handed) {
            // Left turns by 270 and right by 90. Both mark the image as modified so reset becomes
            // available.
            modified = true;
            updateResetButton();
            rotate(270);
        } else if (id == R.id.ll_right_handed) {
            modified = true;
            updateResetButton();
            rotate(90);
        } else if (id == R.id.img_reset) {
            // Reset restores the snapshot from the last load or mode switch, not the file on disk,
            // and sets rotation to zero. If the snapshot is null or recycled, a toast is shown and
            // the current bitmap is kept.
            photoView.setHighlight(null);
            modified = false;
            updateResetButton();
            rotation = 0;
            if(originalBitmap == null || originalBitmap.isRecycled()){
                Toast.makeText(mContext, "重置发生错误", Toast.LENGTH_SHORT).show();
            }else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
                lp.height = originalBitmap.getHeight();
                lp.width = originalBitmap.getWidth();
                photoView.setLayoutParams(lp);
                photoView.setImageBitmapResetBase(originalBitmap, true);
                bitmap = originalBitmap;
            }
            // Only crop mode gets its crop box back after a reset.
            if (mode != 1) {
                return;
            }
            setupHighlight(originalBitmap);
        } else if (id == R.id.img_cut) {
            modified = true;
            updateResetButton();
            // Cuts the bitmap to the crop box's rectangle. A crop rect of (10,20,110,220) gives a
            // 100x200 bitmap that becomes the working image; the view is then resized to it and a
            // full-size crop box drawn over it.
            if (mode == 1) {
                Rect current = photoView.getCropRect();
                bitmap = Bitmap.createBitmap(bitmap, current.left, current.top, current.width(), current.height());
                setupHighlight(null);
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
                rp.height = bitmap.getHeight();
                rp.width = bitmap.getWidth();
                photoView.setLayoutParams(rp);
                photoView.setImageBitmapResetBase(bitmap, true);
                photoView.setImageMatrix(new Matrix());
                setupHighlight(bitmap);
            } else {
                // Background removal: the crop box goes away and the cut button stays disabled
                // until message 1001. removeWhiteBackground runs off the main thread and replaces
                // bitmap there.
                photoView.setHighlight(null);
                cutButton.setEnabled(false);
                LoadingDialogUtils.showLoading(mContext, "正在去除背景...");
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        bitmap = BitmapUtils.removeWhiteBackground(bitmap);
                        Message message = new Message();
                        message.what = 1001;
                        getHandler(EditImageForSealActivity.this).sendMessage(message);
                    }
                });
                thread.start();
            }
        }
    }

    /**
     * Keeps the reset icon and enabled state in step with modified.
     */
    private void updateResetButton() {
        if (modified) {
            resetButton.setImageResource(R.mipmap.btn_seal_reset_normal);
            resetButton.setEnabled(true);
        } else {
            resetButton.setImageResource(R.mipmap.btn_seal_reset_disabled);
            resetButton.setEnabled(false);
        }
    }

    /**
     * Static accessors reach the private fields from outside an instance method; the anonymous
     * threads use getHandler and getActivity.
     */
    public static Bitmap getBitmap(EditImageForSealActivity activity) {
        return activity.bitmap;
    }

    public static Handler getHandler(EditImageForSealActivity activity) {
        return activity.handler;
    }


    public static Activity getActivity(EditImageForSealActivity activity) {
        return activity.mContext;
    }

    public static Bitmap setBitmap(EditImageForSealActivity activity, Bitmap bitmap) {
        activity.bitmap = bitmap;
        return activity.bitmap;
    }

    public static CropImageView getPhotoView(EditImageForSealActivity activity) {
        return activity.photoView;
    }

    public static TextView getCutButton(EditImageForSealActivity activity) {
        return activity.cutButton;
    }
}

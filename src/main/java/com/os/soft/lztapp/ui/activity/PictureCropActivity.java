package com.os.soft.lztapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.PictureCropBinding;
import app.util2.ImageUtils;

import java.io.ByteArrayOutputStream;

import es.dmoral.toasty.Toasty;

/**
 * Crops a picture to the square avatar: the centre square of the picture, at most 720 pixels,
 * saved as JPEG; the file goes back as key_picture_path. fromCamera tells a fresh shot from an
 * album picture.
 */
public class PictureCropActivity extends AppCompatActivity {
    public static final int REQUEST = 1245;
    public PictureCropBinding binding;
    private Bitmap picture;

    public static void open(Activity activity, boolean fromCamera, String path) {
        open(activity, fromCamera, path, REQUEST);
    }

    public static void open(Activity activity, boolean fromCamera, String path, int requestCode) {
        Intent intent = new Intent(activity, PictureCropActivity.class);
        intent.putExtra("fromCamera", fromCamera);
        intent.putExtra("key_picture_path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PictureCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        picture = BitmapFactory.decodeFile(getIntent().getStringExtra("key_picture_path"));
        if (picture == null) {
            Toasty.error(this, "图片无法读取").show();
            finish();
            return;
        }
        binding.cropImageView.setImageBitmap(picture);
        binding.closeImageView.setOnClickListener(v -> finish());
        binding.submitImageView.setOnClickListener(v -> submit());
    }

    private void submit() {
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2, side, side);
        if (side > 720) {
            square = Bitmap.createScaledBitmap(square, 720, 720, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        String path = ImageUtils.saveJpegBytes(out.toByteArray());
        if (path.isEmpty()) {
            Toasty.error(this, "图片保存失败").show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("key_picture_path", path));
        finish();
    }
}

package com.os.soft.lztapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.CameraActivityBinding;
import app.util2.ImageUtils;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.util.List;


/**
 * Takes the avatar picture: the shutter asks the device's camera app for a shot, the album button
 * picks one instead; either goes to the crop screen, whose result (key_picture_path) is this
 * screen's result.
 */
public class CameraActivity extends AppCompatActivity {
    public static final int REQUEST = 1122;
    private static final int SHOOT = 1;
    private static final int ALBUM = 2;
    private static final int CROP = 3;
    public CameraActivityBinding binding;

    public static void open(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), REQUEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CameraActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeButton.setOnClickListener(v -> finish());
        binding.flashLightButton.setOnClickListener(v -> v.setSelected(!v.isSelected()));
        binding.takePhotoButton.setOnClickListener(v ->
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), SHOOT));
        binding.pictureSelectButton.setOnClickListener(v -> ImageUtils.openGallerySingleSelect(this).forResult(ALBUM));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SHOOT && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 95, out);
            String path = ImageUtils.saveJpegBytes(out.toByteArray());
            if (!path.isEmpty()) {
                PictureCropActivity.open(this, true, path, CROP);
            }
        } else if (requestCode == ALBUM) {
            List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
            if (!list.isEmpty()) {
                PictureCropActivity.open(this, false, list.get(0).getAvailablePath(), CROP);
            }
        } else if (requestCode == CROP && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}

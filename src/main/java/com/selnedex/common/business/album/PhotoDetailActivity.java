/*
 * Full-screen preview of one gallery picture, whose path arrives as the preview_photo extra.
 */
package com.selnedex.common.business.album;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.mellera.router.annotation.RouterUri;

import java.io.File;

@RouterUri(path = "/xmessage/photo/detail")
public class PhotoDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        String path = getIntent().getStringExtra("preview_photo");
        if (path != null) {
            Glide.with(this).load(new File(path)).into(imageView);
        }
    }
}

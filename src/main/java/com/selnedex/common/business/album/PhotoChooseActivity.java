/*
 * Lets the user pick photos or a video from a gallery fragment and returns the chosen file paths
 * to the caller as the activity result. onCreated reads the selection limit from the launching
 * intent, then attaches the fragment and wires the finish and album labels, whose clicks are
 * forwarded to the fragment. The fragment reports back through listener callbacks: choosing or
 * taking ends the activity with a result, while tapping an item opens a detail screen.
 */
package com.selnedex.common.business.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mellera.router.annotation.RouterUri;
import com.selnedex.common.R;
import com.selnedex.common.business.album.entity.PhotoEntry;

import java.util.ArrayList;
import java.util.List;

@RouterUri(path = "/xmessage/photo/choose")
public class PhotoChooseActivity extends BaseGalleryActivity implements View.OnClickListener {

    /**
     * Intent extra key under which callers pass the selection limit.
     */
    public static String MAXIMUM = "MAXIMUM";
    // 最大选择范围，默认5个
    public int maximum = 5;
    public TextView tvAlbum;
    public TextView tvChooseFinish;
    public TextView tvSelectedCount;

    /**
     * Builds the gallery settings from the current maximum, so the limit from the launching intent
     * takes effect only if this runs after onCreated.
     */
    @Override
    public Configuration getConfiguration() {
        return new Configuration.Builder()
                .hasCamera(false)
                .hasShade(true)
                .hasPreview(true)
                .setSpaceSize(4)
                .setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDialogMode(FrameLayout.LayoutParams.MATCH_PARENT)
                .setMaximum(maximum)
                .build();
    }

    @Override
    public List<PhotoEntry> getSelectPhotos() {
        return null;
    }

    @Override
    public void onChoosePhotos(List<PhotoEntry> photos, boolean isVideo) {
        ArrayList<String> pathList = new ArrayList<>();
        for (PhotoEntry photoEntry : photos) {
            pathList.add(photoEntry.getPath());
        }
        // Video results always come back as RESULT_OK, even when the list is empty; only an empty
        // photo list becomes RESULT_CANCELED.
        if (isVideo) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("selected_video_list", pathList);
            setResult(RESULT_OK, intent);
        } else {
            if (pathList.isEmpty()) {
                setResult(RESULT_CANCELED);
            } else {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("selected_photo_list", pathList);
                setResult(RESULT_OK, intent);
            }
        }
        finish();
    }

    @Override
    public void onTakePhoto(PhotoEntry photo) {
        Intent intent = new Intent();
        // The whole entry goes into the intent rather than just its path, which requires
        // PhotoEntry to be Parcelable or Serializable.
        intent.putExtra("photo_entry", photo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSelectedCountChanged(int count) {
        // INVISIBLE rather than GONE keeps the badge's space in the layout; for example, a count
        // of 0 hides it and a count of 3 shows "3".
        tvSelectedCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);

        tvSelectedCount.setText(String.valueOf(count));
    }

    @Override
    public void onAlbumChanged(String albumName) {

    }

    @Override
    public void onVideoClick(PhotoEntry video) {

        Intent intent = new Intent(this, VideoDetailActivity.class);
        intent.putExtra("VIDEO_PATH", video.getPath());
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_choose;
    }

    @Override
    public void onCreated(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to 5 when the extra is missing, matching the field's default.
            maximum = intent.getIntExtra(MAXIMUM, 5);
        }
        setTitleText("选择图片");
        setWhiteTitleTheme();
        initView();
    }

    private void initView() {
        // The fragment is attached first, so it is in place before the finish and album labels can
        // forward clicks to it.
        attachFragment(R.id.gallery_root);
        tvAlbum = findViewById(R.id.tvAlbum);
        tvChooseFinish = findViewById(R.id.tvChooseFinish);
        tvSelectedCount = findViewById(R.id.tvSelectedCount);

        tvChooseFinish.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvChooseFinish) {
            sendPhotos();
        } else if (id == R.id.tvAlbum) {
            openAlbum();
        }
    }

    @Override
    public void onPhotoClick(PhotoEntry photo) {
        Intent intent = new Intent(this, PhotoDetailActivity.class);
        intent.putExtra("preview_photo", photo.getPath());
        startActivity(intent);
    }

}

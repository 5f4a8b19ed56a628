/*
 * The gallery grid a gallery screen attaches: lists the device's pictures and videos (newest
 * first), lets the user tick up to the configured maximum (one video alone, or pictures), filter
 * by album, preview an item, and hands the ticked items back to the hosting activity.
 */
package com.selnedex.common.business.album;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.selnedex.common.business.album.entity.PhotoEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class GalleryFragment extends Fragment {

    /**
     * Implemented by the activity that attaches the fragment.
     */
    public interface OnGalleryAttachedListener {
        Configuration getConfiguration();

        List<PhotoEntry> getSelectPhotos();

        void onChoosePhotos(List<PhotoEntry> photos, boolean isVideo);

        void onTakePhoto(PhotoEntry photo);

        void onSelectedCountChanged(int count);

        void onAlbumChanged(String albumName);

        void onVideoClick(PhotoEntry video);

        void onPhotoClick(PhotoEntry photo);
    }

    private static final String ALL_ALBUMS = "全部";

    private OnGalleryAttachedListener listener;
    private Configuration configuration;
    private final List<PhotoEntry> allEntries = new ArrayList<>();
    private final List<PhotoEntry> shownEntries = new ArrayList<>();
    private final List<PhotoEntry> selected = new ArrayList<>();
    private final GridAdapter adapter = new GridAdapter();

    public static Fragment newInstance() {
        return new GalleryFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (OnGalleryAttachedListener) context;
        configuration = listener.getConfiguration();
        List<PhotoEntry> preselected = listener.getSelectPhotos();
        if (preselected != null) {
            selected.addAll(preselected);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), Math.max(1, configuration.spaceSize)));
        recyclerView.setAdapter(adapter);
        loadMedia(inflater.getContext());
        showAlbum(ALL_ALBUMS);
        listener.onSelectedCountChanged(selected.size());
        return recyclerView;
    }

    private void loadMedia(Context context) {
        allEntries.clear();
        List<long[]> dates = new ArrayList<>();
        query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, dates);
        query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, dates);
        // Newest first over both kinds: dates[i][0] is the date added, dates[i][1] the entry index.
        dates.sort((a, b) -> Long.compare(b[0], a[0]));
        List<PhotoEntry> ordered = new ArrayList<>();
        for (long[] date : dates) {
            ordered.add(allEntries.get((int) date[1]));
        }
        allEntries.clear();
        allEntries.addAll(ordered);
    }

    private void query(Context context, Uri uri, boolean video, List<long[]> dates) {
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) continue;
                dates.add(new long[]{cursor.getLong(2), allEntries.size()});
                allEntries.add(new PhotoEntry(path, cursor.getString(1), video));
            }
        }
    }

    private void showAlbum(String albumName) {
        shownEntries.clear();
        for (PhotoEntry entry : allEntries) {
            if (ALL_ALBUMS.equals(albumName) || albumName.equals(entry.getAlbumName())) {
                shownEntries.add(entry);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Offers every album the media store holds (plus all of them) and shows the one picked.
     */
    public void openAlbum() {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        names.add(ALL_ALBUMS);
        for (PhotoEntry entry : allEntries) {
            if (entry.getAlbumName() != null) names.add(entry.getAlbumName());
        }
        String[] items = names.toArray(new String[0]);
        new AlertDialog.Builder(getActivity())
                .setItems(items, (dialog, which) -> {
                    showAlbum(items[which]);
                    listener.onAlbumChanged(items[which]);
                })
                .show();
    }

    /**
     * Hands the ticked items back; they are videos when the (single) ticked item is one.
     */
    public void sendPhtots() {
        boolean isVideo = !selected.isEmpty() && selected.get(0).isVideo();
        listener.onChoosePhotos(new ArrayList<>(selected), isVideo);
    }

    private void toggle(PhotoEntry entry) {
        if (selected.contains(entry)) {
            selected.remove(entry);
        } else if (entry.isVideo() ? !selected.isEmpty() : (!selected.isEmpty() && selected.get(0).isVideo())) {
            ToastUtils.showShort("视频只能单独选择一个");
            return;
        } else if (selected.size() >= configuration.maximum) {
            ToastUtils.showShort("最多只能选择" + configuration.maximum + "个");
            return;
        } else {
            selected.add(entry);
        }
        adapter.notifyDataSetChanged();
        listener.onSelectedCountChanged(selected.size());
    }

    private class GridAdapter extends RecyclerView.Adapter<ItemHolder> {
        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int size = parent.getResources().getDisplayMetrics().widthPixels / Math.max(1, configuration.spaceSize);
            FrameLayout frame = new FrameLayout(context);
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView check = new TextView(context);
            check.setGravity(Gravity.CENTER);
            frame.addView(check, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.END));
            return new ItemHolder(frame, image, check);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            PhotoEntry entry = shownEntries.get(position);
            Glide.with(holder.image).load(new File(entry.getPath())).into(holder.image);
            int index = selected.indexOf(entry);
            holder.check.setText(index >= 0 ? String.valueOf(index + 1) : (entry.isVideo() ? "▶" : "○"));
            holder.image.setAlpha(configuration.hasShade && index >= 0 ? 0.5f : 1f);
            holder.check.setOnClickListener(v -> toggle(entry));
            holder.image.setOnClickListener(v -> {
                if (!configuration.hasPreview) {
                    toggle(entry);
                } else if (entry.isVideo()) {
                    listener.onVideoClick(entry);
                } else {
                    listener.onPhotoClick(entry);
                }
            });
        }

        @Override
        public int getItemCount() {
            return shownEntries.size();
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView check;

        ItemHolder(View itemView, ImageView image, TextView check) {
            super(itemView);
            this.image = image;
            this.check = check;
        }
    }
}

/*
 * Shows the device's images from MediaStore in a grid, newest first, and lets the user pick up to
 * maxCount of them. The loader fills ImageGridAdapter's cursor, and the adapter keeps picked
 * MediaStore ids in a sorted set and reports each change to onSelectionAdded or
 * onSelectionRemoved, which drive the badge and the button colors. Preview and send both turn the
 * picked ids into full image details with queryImages. Preview opens ContentImageViewerActivity,
 * and send goes straight to XyCallActivity. The grid stays empty until onLoadFinished hands over
 * the cursor.
 */
package com.jalrovik.uisdk.share.imageselector;

import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.log.L;
import android.media.ExifInterface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.XyCallActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public class MultipleImageChooserForShareImgActivity extends FragmentActivity implements View.OnClickListener {

    public TextView sendView;
    public TextView previewView;
    public ImageGridAdapter gridAdapter;
    public BadgeView badge;


    public ThumbnailLoader thumbnailCache;

    /**
     * 17 is the default when the intent carries no requestCode. It also picks the default
     * selection limit and is passed on to the next activity.
     */
    public int requestCode = 17;

    public int maxCount;//选择的最大图片数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content_mul_img_chooser);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setActionBar(toolbar);
        getActionBar().setDisplayShowTitleEnabled(false);

        // add back button arrow.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();

        maxCount = 9;
        if (null != intent) {
            requestCode = intent.getIntExtra("requestCode", 17);
            // With an intent, maxCount defaults to 9 for requestCode 17 and to 4 for any other
            // code; without an intent it stays 9.
            maxCount = intent.getIntExtra("maxCount", requestCode == 17 ? 9 : 4);
        }

        this.previewView = this.findViewById(R.id.preview);

        this.sendView = this.findViewById(R.id.send);

        // Uses the application context, and onDestroy releases it.
        this.thumbnailCache = new ThumbnailLoader(this.getApplicationContext());

        this.gridAdapter = new ImageGridAdapter(this, this.thumbnailCache, maxCount);

        // Loader id 0 is the only id the adapter's callbacks act on.
        this.getLoaderManager().initLoader(0, null, gridAdapter);

        final GridView gridView = this.findViewById(R.id.gridview);

        // 3 columns in portrait and 6 in landscape; any other orientation keeps the layout's
        // column count.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            gridView.setNumColumns(3);

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            gridView.setNumColumns(6);
        }

        gridView.setAdapter(this.gridAdapter);

        this.sendView.setOnClickListener(this);

        this.badge = new BadgeView(this,sendView,true);
        this.badge.setBadgePosition(8);

        // Hidden until the first pick; after that its number moves only by increment and decrement
        // in onSelectionAdded and onSelectionRemoved.
        this.badge.hide();

        this.previewView.setOnClickListener((v) -> {
            // The TreeSet yields ids in ascending order, so picking 40 then 12 gives [12, 40].
            // Nothing happens when nothing is picked.
            Set<Integer> selectedIds = gridAdapter.getSelectedIds();
            if (selectedIds.isEmpty()) {
                return;
            }
            int[] selected = new int[selectedIds.size()];

            int index = 0;
            for (Integer id : selectedIds) {
                selected[index++] = id;
            }
            L.i(String.format("selected preview images: %s", Arrays.toString(selected)));

            //选中的图片，需要带图片宽高上去。
            ArrayList<ContentImageParams> selectedImages = queryImages(selected);
            if ((null == selectedImages) ||
                    (selectedImages.size() <= 0)) {
                return;
            }

            // Every item queryImages returns is checked and no INDEX is sent, so the viewer opens
            // on the first image with all of them selected.
            Intent viewerIntent = new Intent(MultipleImageChooserForShareImgActivity.this, ContentImageViewerActivity.class);
            viewerIntent.putParcelableArrayListExtra("ImageViewerActivity.DATA", selectedImages);
            viewerIntent.putExtra("requestCode", requestCode);
            startActivity(viewerIntent);
        });
    }

    public final ArrayList<ContentImageParams> queryImages(int[] selected) {
        ContentResolver cr = this.getContentResolver();

        // The selection becomes, for example, "_id in (12,40)". No sort order is given, so rows
        // come in the provider's order, not the picking order.
        Cursor cursor = MediaStore.Images.Media.query(cr, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.ORIENTATION,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.MIME_TYPE,
        }, String.format("%s in (%s)", MediaStore.Images.Media._ID, joinIds(selected, ',')), null);

        final int pathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        final int wColumn = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
        final int hColumn = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);
        final int orientationColumn = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
        final int mimeType = cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);

        ArrayList<ContentImageParams> list = new ArrayList<>(cursor.getCount());
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathColumn);
                int w = cursor.getInt(wColumn);
                int h = cursor.getInt(hColumn);
                int rotation = cursor.getInt(orientationColumn);
                String type = cursor.getString(mimeType);
                // When the store has no width or height, EXIF is tried. If that still gives zero,
                // the file is decoded for bounds only, which also replaces the MIME type with the
                // decoder's.
                if (w == 0 || h == 0) {

                    try {
                        ExifInterface exif = new ExifInterface(path);
                        w = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
                        h = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
                    } catch (IOException ex) {
                        // A read failure only logs, leaving w and h as they were, so the bounds
                        // decode below still runs.
                        L.e("read file exif failed");
                    }
                    if (w == 0 || h == 0) {

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds fills outWidth, outHeight and outMimeType without
                        // allocating pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, options);
                        w = options.outWidth;
                        h = options.outHeight;
                        type = options.outMimeType;
                    }
                }
                ImageParams imageParams = new ImageParams(w,h,path, rotation,type);
                // Created checked, so the viewer's badge starts at the full count.
                list.add(new ContentImageParams(imageParams,true));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        // list
        return list;
    }

    /**
     * Puts the separator only between ids, so {3, 7, 9} with ',' gives "3,7,9". Preview and send
     * return early rather than call it with no ids.
     */
    public static String joinIds(int[] ids, char separator) {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (int id : ids) {
            builder.append(id);
            if (index != ids.length - 1) {
                builder.append(separator);
            }
            index++;
        }
        return builder.toString();
    }

    /**
     * currentSelected is the set size after the add. The badge rises every time, but color and
     * visibility change only on the step from 0 to 1.
     */
    public void onSelectionAdded(int currentSelected) {
        this.badge.increment(1);
        if (currentSelected == 1) {
            this.updateSendColor(true);
            this.badge.show(true);
        }
    }

    public void onSelectionRemoved(int currentSelected) {
        this.badge.decrement(1);
        // Reaching 0 grays both buttons and hides the badge again.
        if (currentSelected == 0) {
            this.updateSendColor(false);
            this.badge.hide(true);
        }
    }

    public final void updateSendColor(boolean selectedAny) {

        if (selectedAny) {
            this.sendView.setTextColor(this.getResources().getColor(R.color.jalrovik_main_blue));
            this.previewView.setTextColor(this.getResources().getColor(R.color.jalrovik_main_blue));
        } else {
            this.sendView.setTextColor(this.getResources().getColor(R.color.nemo_gray_actionbar_pressed));
            this.previewView.setTextColor(this.getResources().getColor(R.color.nemo_gray_actionbar_pressed));
        }
    }

    /**
     * Back always opens XyCallActivity and finishes this activity instead of the default back
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        // just return to call activity.
        returnToCallActivity();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.send) {
            Set<Integer> selectedIds = this.gridAdapter.getSelectedIds();
            if (selectedIds.isEmpty()) {
                return;
            }
            int[] selected = new int[selectedIds.size()];

            int index = 0;
            for (Integer id : selectedIds) {
                selected[index++] = id;
            }
            L.i(String.format("selected send images: %s", Arrays.toString(selected)));
            // All picks are sent with INDEX 0, and the chooser finishes after starting
            // XyCallActivity.
            ArrayList<ContentImageParams> selectedImages = queryImages(selected);

            ArrayList<ImageParams> imageParamsList = new ArrayList<>();
            for(ContentImageParams params : selectedImages){
                imageParamsList.add(params.getImageParams());
            }

            Intent intent = new Intent(this, XyCallActivity.class);
            intent.putParcelableArrayListExtra("ContentSendImages.DATA",imageParamsList);
            intent.putExtra("ContentSendImages.INDEX",0);
            intent.putExtra("requestCode", requestCode);
            this.startActivity(intent);
            this.finish();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the thumbnail loader before the activity is torn down.
        this.thumbnailCache.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Just return to callactivity
            returnToCallActivity();
            return true;
        }
        return false;
    }

    public final void returnToCallActivity() {
        // Starts XyCallActivity with no extras, so no images or requestCode go with it.
        Intent main = new Intent(this,XyCallActivity.class);
        startActivity(main);
        finish();
    }

    /**
     * 选择图片的适配器
     */
    public final static class ImageGridAdapter extends BaseAdapter implements LoaderManager.LoaderCallbacks<Cursor> ,CompoundButton.OnCheckedChangeListener, View.OnClickListener {

        public final MultipleImageChooserForShareImgActivity activity;
        public ThumbnailLoader thumbnailCache;
        public LayoutInflater inflater;
        public Cursor cursor;
        /**
         * MediaStore ids of the picked images. getView rebuilds each checkbox from this set, so
         * picks survive view recycling.
         */
        public Set<Integer> selectedIds = new TreeSet<>();
        public int idColumn;

        public int orientationColumn;

        /**
         * Static, so the value set by the latest constructor applies to every adapter instance.
         */
        public static int maxSelectable = 9;

        public ImageGridAdapter(MultipleImageChooserForShareImgActivity activity, ThumbnailLoader thumbnailCache,int maxCount) {
            this.activity = activity;
            this.inflater = LayoutInflater.from(activity);
            this.thumbnailCache = thumbnailCache;
            this.maxSelectable = maxCount;
        }

        public Set<Integer> getSelectedIds() {
            return selectedIds;
        }

        /**
         * ========================LoaderCallbacks================
         */
        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // Only loader 0 is handled. The cursor and its column indexes are stored before
            // notifyDataSetChanged because getView reads them, and stopLoading ends further
            // deliveries.
            if (loader.getId() == 0) {
                this.cursor = data;

                idColumn = this.cursor.getColumnIndex(MediaStore.Images.Media._ID);

                //这里取得旋转角度
                orientationColumn = this.cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);

                this.notifyDataSetChanged();

                loader.stopLoading();
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            if (id == 0) {
                // Asks only for id and orientation, skips rows whose _size is 0, and sorts by id
                // descending, so the newest entries come first.
                return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.ORIENTATION,
                }, "_size!= 0", null, "_id DESC");
            }
            return null;
        }

        /**
         * ==========================Adapter===============
         */
        @Override
        public int getCount() {
            // Stays 0 until onLoadFinished supplies the cursor, so getView is not called before
            // then.
            return this.cursor == null ? 0 : this.cursor.getCount();
        }

        @Override
        public Object getItem(int position) {
            throw new RuntimeException("Not implemented!");
        }

        @Override
        public long getItemId(int position) {
            if (this.cursor == null) {
                return 0;
            }
            this.cursor.moveToPosition(position);
            return this.cursor.getInt(idColumn);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell stores its ImageView and CheckBox as tags and gets its listeners once;
            // recycled cells reuse them.
            if (convertView == null) {

                convertView = this.inflater.inflate(R.layout.item_checked_image, parent, false);
                convertView.setTag(R.id.image_view, convertView.findViewById(R.id.image_view));

                CheckBox checkBox = convertView.findViewById(R.id.image_selector);
                checkBox.setOnCheckedChangeListener(this);
                convertView.setTag(R.id.image_selector,checkBox);

                //手动把点击时间捕获掉，交给内部子view
                convertView.setOnClickListener(this);
            }
            this.cursor.moveToPosition(position);
            int curId = cursor.getInt(idColumn);
            //这里取得旋转角度
            int curOrientation = cursor.getInt(orientationColumn);
            ImageView imageView = (ImageView) convertView.getTag(R.id.image_view);
            CheckBox selector = (CheckBox) convertView.getTag(R.id.image_selector);
            // The id tag must be set before setChecked, which can fire onCheckedChanged. There the
            // new state equals membership in selectedIds, so neither branch runs.
            selector.setTag(curId);
            selector.setChecked(this.selectedIds.contains(curId));
            thumbnailCache.loadThumbnail(curId,imageView,curOrientation);
            return convertView;
        }

        /**
         * ===============checked监听==================
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Adding at the limit unchecks the box again and shows a prompt. The uncheck re-enters
            // here with isChecked false and no entry, so it does nothing. Example with
            // maxSelectable 9: the tenth check is undone and the set keeps 9 ids.
            int curId = (Integer) buttonView.getTag();
            boolean exist = this.selectedIds.contains(curId);
            if (isChecked && !exist) {

                if (selectedIds.size() == maxSelectable) {
                    buttonView.setChecked(false);
                    NemoPromptDialog.showPromptDialog(this.activity.getSupportFragmentManager(),
                            null,
                            null,
                            activity.getString(R.string.button_share_image),
                            activity.getString(R.string.share_images_max_limitation,maxSelectable),
                            R.string.close, -1);
                } else {
                    this.selectedIds.add(curId);
                    this.activity.onSelectionAdded(selectedIds.size());
                }

            } else if (!isChecked && exist) {
                this.selectedIds.remove(curId);
                this.activity.onSelectionRemoved(selectedIds.size());
            }
        }

        /**
         * A tap anywhere on the cell flips the checkbox, which then goes through onCheckedChanged.
         */
        @Override
        public void onClick(View v) {//切换checkBox值
            CheckBox checkBox = (CheckBox) v.getTag(R.id.image_selector);
            checkBox.toggle();
        }
    }
}

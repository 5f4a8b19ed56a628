/*
 * Lists the images in the media store whose path starts with the directory passed in the intent,
 * shows them in a grid and lets the user pick one. loadPhotos queries on a background task. On the
 * UI thread it then refills photoPaths, builds the PhotoAdapter and attaches the select listener,
 * so photoAdapter stays null until that query has finished. The Edit button opens one of two
 * editor activities, chosen by the addseal extra. The Done button either converts the picked image
 * into a timestamped PNG in SealConfig.sealDir and announces it with a local broadcast, or returns
 * its absolute path as extra_file_uri. Every exit runs the Glide clearMemory call before
 * finishing.
 */
package com.nj.wellsign.young.wellsignsdk.addsign;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.a.ImageConverter;
import com.nj.wellsign.young.wellsignsdk.a.SealConfig;
import com.nj.wellsign.young.wellsignsdk.util.StringUtils;
import com.nj.wellsign.young.wellsignsdk.adapter.PhotoAdapter;
import com.nj.wellsign.young.wellsignsdk.image.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class PhotoListForSealActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvBack;
    private TextView tvTitle;
    private TextView tvDone;
    private TextView tvEdit;

    /**
     * Created once per instance in the constructor and sent to EditImageActivity as extra_uuid, so
     * all edits launched from this screen share one value.
     */
    private String uuid;
    private String fileId;
    private GridView gvPhotoList;
    /**
     * The adapter is built on this same list instance; onPostExecute clears and refills it rather
     * than replacing it.
     */
    private List<String> photoPaths = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    private String fileDirectory;

    /**
     * Chooses seal mode or plain photo mode for both the Edit and Done buttons; it is true when
     * the "addseal" extra is absent.
     */
    private boolean addSeal;

    /**
     * Request codes that onActivityResult checks: 1 for the seal editor and 3 for the photo
     * editor.
     */
    private static int REQUEST_EDIT_SEAL = 1;
    private static int REQUEST_EDIT_PHOTO = 3;

    public PhotoListForSealActivity() {
        this.uuid = UUID.randomUUID().toString();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_list_for_seal);
        bindViews();

        Intent intent = getIntent();
        // May be null; it is forwarded in result and editor intents only when StringUtils.isEmpty
        // reports it non-empty.
        fileId = getIntent().getStringExtra("extra_file_id");
        tvTitle.setText(intent.getStringExtra("fileName"));
        photoPaths = new ArrayList<>();
        fileDirectory = intent.getStringExtra("fileDirectory");
        addSeal = intent.getBooleanExtra("addseal", true);

        // Must come after bindViews, because onPostExecute sets the adapter on gvPhotoList.
        loadPhotos();
    }

    private void bindViews() {
        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvEdit = findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(this);
        tvDone = findViewById(R.id.tv_done);
        tvDone.setOnClickListener(this);
        gvPhotoList = findViewById(R.id.gv_photo_list);
    }

    private void loadPhotos() {
        new AsyncTask<Void, Void, ArrayList<String>> (){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected ArrayList<String> doInBackground(Void... args) {

                ArrayList<String> photos = new ArrayList<>();
                String[] projection = {MediaStore.Images.Media.DATA};
                // The LIKE pattern is fileDirectory plus "%", so it matches every image whose DATA
                // path starts with that text. For example, "/sdcard/Seals" matches
                // "/sdcard/Seals/a.jpg" and also "/sdcard/Seals2/b.jpg". Rows are ordered by
                // DATE_TAKEN, newest first.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        MediaStore.Images.Media.DATA + " like ?", new String[]{fileDirectory + "%"},
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");

                // DATA is the only projected column, so index 0 is the file path.
                while (cursor.moveToNext()){
                    String photo = cursor.getString(0);
                    photos.add(photo);
                }

                cursor.close();
                return photos;
            }

            @Override
            protected void onPostExecute(ArrayList<String> photos) {

                // Drops the result if the screen is already closing, so no adapter is attached to
                // a finishing activity.
                if (PhotoListForSealActivity.this == null || PhotoListForSealActivity.this.isFinishing()) {
                    return;
                }

                photoPaths.clear();
                photoPaths.addAll(photos);

                // photoAdapter is assigned only here, and onClick and the select listener depend
                // on it. The listener is therefore attached immediately after the adapter exists.
                photoAdapter = new PhotoAdapter(getHostContext(PhotoListForSealActivity.this), photoPaths);
                gvPhotoList.setAdapter(photoAdapter);
                setupListener(PhotoListForSealActivity.this);
            }
        }.execute();
    }

    private void setupAdapterListener() {
        photoAdapter.setOnItemSelectListener(new PhotoAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // 设置可选状态和选中相应的位置
                if ( getPhotoAdapter(PhotoListForSealActivity.this).getSelectedPosition() == position ) {
                    // 取消原有的选择
                    position = -1;
                }

                // Edit and Done dim to 0.4 alpha when nothing is selected and go back to full
                // opacity otherwise. For example, tapping cell 2 once gives alpha 1, and tapping
                // it again turns position into -1 and gives 0.4.
                float alpha = position == -1 ? 0.4f : 1;
                getTvEdit(PhotoListForSealActivity.this).setAlpha(alpha);
                getTvDone(PhotoListForSealActivity.this).setAlpha(alpha);

                getPhotoAdapter(PhotoListForSealActivity.this).setSelectedPosition(position);
                // This redraw only moves the check mark, so the photos are not loaded again;
                // clearSelectionDelayed turns loading back on one second later.
                getPhotoAdapter(PhotoListForSealActivity.this).setSkipImages(true);
                getPhotoAdapter(PhotoListForSealActivity.this).notifyDataSetChanged();

                clearSelectionDelayed();
            }
        });
    }

    /**
     * The runnable is posted on gvPhotoList, so it runs on the UI thread after 1000 ms. Each tap
     * posts its own runnable, and none of them is removed.
     */
    public void clearSelectionDelayed() {
        final int delayMillis = 1000;

        gvPhotoList.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPhotoAdapter(PhotoListForSealActivity.this).setSkipImages(false);
            }
        }, delayMillis);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On success from the seal editor, returns RESULT_OK with no data intent. The second check
        // below cannot match as well, because the request codes differ.
        if ( requestCode == REQUEST_EDIT_SEAL && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            Glide.get(mContext).getBitmapPool().clearMemory();
            finish();
        }


        // Passes the photo editor's result intent on to this activity's caller unchanged.
        if ( requestCode == REQUEST_EDIT_PHOTO && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            Glide.get(mContext).getBitmapPool().clearMemory();
            finish();
            return;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Glide.get(mContext).getBitmapPool().clearMemory();
        this.finish();
    }

    @Override
    public void onClick(View v) {

        // Edit and Done both need a selection, where -1 means none. The back button falls through
        // to the shared cleanup at the end, and any other id returns at once.
        int id = v.getId();
        if (id == R.id.tv_edit) {
            if ( photoAdapter != null && photoAdapter.getSelectedPosition() != -1 ) {

                if (addSeal) {
                    // getItem's result is cast to String, the path that came from photoPaths.
                    String photoPath = (String) photoAdapter.getItem(photoAdapter.getSelectedPosition());
                    Intent intent = new Intent(mContext, EditImageForSealActivity.class);
                    intent.putExtra("photopath", photoPath);
                    this.startActivityForResult(intent, REQUEST_EDIT_SEAL);

                } else {
                    String photoPath = (String) photoAdapter.getItem(photoAdapter.getSelectedPosition());
                    Intent intent = new Intent(mContext, EditImageActivity.class);
                    intent.putExtra("photopath", photoPath);
                    intent.putExtra("extra_uuid", uuid);
                    if (!StringUtils.isEmpty(fileId)) {
                        intent.putExtra("extra_file_id", fileId);
                    }
                    this.startActivityForResult(intent, REQUEST_EDIT_PHOTO);
                }

                Glide.get(mContext).getBitmapPool().clearMemory();

            } else {
                Toast.makeText(mContext, "您还未选择任何图片", Toast.LENGTH_SHORT).show();
            }
            return;

        } else if (id == R.id.tv_done) {
            if ( photoAdapter != null && photoAdapter.getSelectedPosition() != -1 ) {

                // Disabled at once so that a repeated tap cannot start a second conversion or a
                // second result while this one is running.
                tvDone.setEnabled(false);

                String photoPath = (String) photoAdapter.getItem(photoAdapter.getSelectedPosition());
                if ( photoPath.contains("file:///") ) {
                    photoPath = photoPath.replace("file:///", "/");
                }

                final File file = new File(photoPath);

                if (addSeal) {
                    // The conversion runs off the UI thread. setResult, the broadcast and finish
                    // are all called from this worker thread once the PNG has been written.
                    Thread thread = new Thread(new Runnable() {

                        @Override
                        public void run() {

                            // The name has 17 digits, down to the millisecond. Names of equal
                            // length sort by text in time order, and SealManageActivity's
                            // comparator lists seals by descending name.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                            String dateStr = sdf.format(new Date());

                            String sealPath = SealConfig.sealDir + "/" + dateStr + ".png";

                            ImageConverter.convert(file.getAbsolutePath(), sealPath);

                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            Glide.get(getActivity(PhotoListForSealActivity.this)).getBitmapPool().clearMemory();

                            // The action string comes from the upload_seal_data resource. The
                            // broadcast carries the timestamp, without extension, as fileName and
                            // the full PNG path as filePath.
                            Intent broadcastIntent = new Intent(PhotoListForSealActivity.this.getResources().getString(R.string.upload_seal_data));
                            broadcastIntent.putExtra("fileName", dateStr);
                            broadcastIntent.putExtra("filePath", sealPath);
                            LocalBroadcastManager.getInstance(PhotoListForSealActivity.getHostActivity(PhotoListForSealActivity.this)).sendBroadcast(broadcastIntent);

                            PhotoListForSealActivity.this.finish();
                        }
                    });
                    thread.start();
                    return;
                } else {
                    // In plain photo mode the absolute path is returned, and the code then falls
                    // through to the shared clearMemory call and finish below.
                    photoPath = file.getAbsolutePath();
                    Intent intent = new Intent();
                    intent.putExtra("extra_file_uri", photoPath);
                    if (!StringUtils.isEmpty(fileId)) {
                        intent.putExtra("extra_file_id", fileId);
                    }
                    setResult(RESULT_OK, intent);
                }
            } else {
                Toast.makeText(mContext, "您还未选择任何图片", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (id != R.id.tv_back) {
            return;
        }

        // Shared exit for the back button and for Done in plain photo mode.
        Glide.get(mContext).getBitmapPool().clearMemory();
        this.finish();
    }


    /**
     * Static accessors let the anonymous task, listener and runnable reach private state.
     * getActivity, getHostActivity and getHostContext all return the same mContext.
     */
    public static Activity getActivity(PhotoListForSealActivity activity) {
        return activity.mContext;
    }

    public static GridView getGridView(PhotoListForSealActivity activity) {
        return activity.gvPhotoList;
    }

    public static Activity getHostActivity(PhotoListForSealActivity activity) {
        return activity.mContext;
    }

    public static Activity getHostContext(PhotoListForSealActivity activity) {
        return activity.mContext;
    }

    public static TextView getTvEdit(PhotoListForSealActivity activity) {
        return activity.tvEdit;
    }

    public static TextView getTvDone(PhotoListForSealActivity activity) {
        return activity.tvDone;
    }

    public static PhotoAdapter getPhotoAdapter(PhotoListForSealActivity activity) {
        return activity.photoAdapter;
    }

    public static PhotoAdapter setPhotoAdapter(PhotoListForSealActivity activity, PhotoAdapter adapter) {
        activity.photoAdapter = adapter;
        return adapter;
    }

    public static String getFileDirectory(PhotoListForSealActivity activity) {
        return activity.fileDirectory;
    }

    public static List getPhotoPaths(PhotoListForSealActivity activity) {
        return activity.photoPaths;
    }

    /**
     * Called from onPostExecute once photoAdapter exists; it only forwards to
     * setupAdapterListener.
     */
    public static void setupListener(PhotoListForSealActivity activity) {
        activity.setupAdapterListener();
    }
}

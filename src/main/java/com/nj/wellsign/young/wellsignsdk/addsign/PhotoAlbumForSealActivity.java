/*
 * Lists the device's image albums so the user can pick a photo for a seal or a picture, or take
 * one with the camera. Once storage permission is granted, it starts a MediaStore query on a
 * worker thread and builds the adapter, and the results reach the list through PhotoAlbumHandler.
 * Choosing an album opens PhotoListForSealActivity, while a camera shot goes straight to
 * EditImageForSealActivity or EditImageActivity, depending on the "addseal" extra. Results from
 * those screens come back through onActivityResult, which passes them on to this activity's caller
 * and finishes.
 */
package com.nj.wellsign.young.wellsignsdk.addsign;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.adapter.AlbumAdapter;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;
import com.nj.wellsign.young.wellsignsdk.util.StringUtils;
import com.nj.wellsign.young.wellsignsdk.image.BaseActivity;

import com.selnedex.common.base.quickAdapter.BaseQuickAdapter;
import com.selnedex.common.base.quickAdapter.listener.OnItemClickListener;
import permission.PermissionCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PhotoAlbumForSealActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {
    /**
     * The request codes tell onActivityResult which screen replied: 1 is the seal editor or the
     * album list in seal mode, 2 the camera, 3 the picture editor or the album list in picture
     * mode.
     */
    private static int REQUEST_EDIT_SEAL = 1;
    private static int REQUEST_CAMERA = 2;
    public static int REQUEST_EDIT_IMAGE = 3;
    private Cursor cursor;
    private TextView cameraButton;
    private TextView backButton;
    private RecyclerView albumList;
    /**
     * Where the camera writes its shot. It is set just before the capture intent and checked when
     * the camera returns.
     */
    private File photoFile;
    /**
     * Stays null until setupAdapter runs, which happens only after storage permission is granted;
     * going back returns it only when set.
     */
    private UUID uuid;
    /**
     * True, the default, sends photos to seal editing; false sends them to picture editing.
     */
    private boolean addSeal;
    private String fileId;

    private AlbumAdapter albumAdapter;
    /**
     * setupAdapter hands this same list to AlbumAdapter, so the handler only adds to it and
     * notifies the adapter.
     */
    public List<Map<String, String>> albums;

    private PhotoAlbumHandler handler = new PhotoAlbumHandler(this);

    public static int getCameraRequestCode() {
        return REQUEST_CAMERA;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album_for_seal);

        initViews();
        // Without storage permission the screen shows a toast and closes.
        requestStoragePermission(new PermissionCallback() {
            @Override
            public void onGranted() {
                loadAlbums(PhotoAlbumForSealActivity.this);
                initAlbumList(PhotoAlbumForSealActivity.this);
            }

            @Override
            public void onDenied(List<String> deniedList) {
                showToastMessage(PhotoAlbumForSealActivity.this, "授权驳回，请您在权限管理中授予权限");
                finish();
            }
        });
    }

    private void initViews() {
        backButton = findViewById(R.id.tv_back);
        backButton.setOnClickListener(this);
        cameraButton = findViewById(R.id.tv_right);
        cameraButton.setOnClickListener(this);
        albumList = findViewById(R.id.rv_album_list);
    }

    private void queryAlbums() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // For each album: its bucket name, its number of images, and the path of one image
                // in the group, later cut down to the album's directory.
                String[] projection = new String[]{"bucket_display_name", "count(bucket_display_name)", MediaStore.Images.Media.DATA};
                // The selection closes the WHERE clause early so the query groups images per album
                String where = "1=1) group by (" + "bucket_display_name";
                // Largest albums come first.
                String order = "count(bucket_display_name) DESC";
                cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where, null, order);
                List<Map<String, String>> found = new ArrayList<Map<String, String>>();
                // Each row becomes a map with the keys fileName, fileNum (the count with a unit
                // character appended) and filePath; onItemClick reads fileName and filePath.
                while (cursor.moveToNext()) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("fileName", cursor.getString(0));
                    map.put("fileNum", cursor.getString(1) + "张");
                    map.put("filePath", cursor.getString(2));
                    found.add(map);
                }
                // The albums go to the list through the handler, so the list the adapter reads
                // changes only on the main thread, after setupAdapter has made it.
                handler.obtainMessage(1, found).sendToTarget();
                cursor.close();
            }
        });
        thread.start();
    }

    private void setupAdapter() {
        // addseal is taken as true when the caller sets nothing.
        addSeal = getIntent().getBooleanExtra("addseal", true);
        fileId = getIntent().getStringExtra("extra_file_id");
        // NoteActivity passes the id of the picture it placed; the PDF viewer passes none, and a
        // fresh one names the edited picture.
        String uuidExtra = getIntent().getStringExtra("extra_uuid");
        uuid = uuidExtra != null ? UUID.fromString(uuidExtra) : UUID.randomUUID();

        albums = new ArrayList<Map<String, String>>();
        albumAdapter = new AlbumAdapter(this, R.layout.item_album_list, (ArrayList<Map<String, String>>) albums);
        albumList.setLayoutManager(new LinearLayoutManager(this));
        albumList.setAdapter(albumAdapter);

        albumAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file id is copied into any returned data before the request code is checked, so a
        // result passed on with its data carries it.
        if (data != null && !StringUtils.isEmpty(fileId)) {
            data.putExtra("extra_file_id", fileId);
        }
        // Seal result: only RESULT_OK is passed on, without data, and the screen then closes. Any
        // other result keeps the album list open.
        if (requestCode == REQUEST_EDIT_SEAL) {
            if (resultCode != RESULT_OK) {
                return;
            }
            setResult(RESULT_OK);
        } else if (requestCode == REQUEST_CAMERA) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // Camera: a cancelled shot or a missing file leaves the screen as it is. Otherwise the
            // photo goes to the seal or picture editor, and this activity stays open to get that
            // editor's result under REQUEST_EDIT_SEAL or REQUEST_EDIT_IMAGE.
            if (photoFile == null || !photoFile.exists()) {
                return;
            }
            Intent intent = null;
            int requestCode1 = 0;
            if (addSeal) {
                intent = new Intent(mContext, EditImageForSealActivity.class);
                intent.putExtra("photopath", photoFile.getAbsolutePath());
                if (!StringUtils.isEmpty(fileId)) {
                    intent.putExtra("extra_file_id", fileId);
                }
                requestCode1 = REQUEST_EDIT_SEAL;
            } else {
                intent = new Intent(mContext, EditImageActivity.class);
                if (!StringUtils.isEmpty(fileId)) {
                    intent.putExtra("extra_file_id", fileId);
                }
                intent.putExtra("photopath", photoFile.getAbsolutePath());
                intent.putExtra("extra_uuid", this.uuid.toString());
                requestCode1 = REQUEST_EDIT_IMAGE;
            }
            startActivityForResult(intent, requestCode1);
            // Glide's bitmap pool is cleared whenever another screen takes over or this one
            // closes, freeing cached bitmaps.
            com.bumptech.glide.Glide.get(mContext).getBitmapPool().clearMemory();
            return;
        } else if (requestCode == REQUEST_EDIT_IMAGE) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // Picture result: passed on with its data, including the file id added above.
            setResult(RESULT_OK, data);
        } else {
            // Unknown request codes are ignored and the screen stays open.
            return;
        }
        com.bumptech.glide.Glide.get(mContext).getBitmapPool().clearMemory();
        finish();
    }

    @Override
    public void onBackPressed() {
        if (uuid != null) {
            Intent intent = new Intent();
            intent.putExtra("extra_uuid", uuid.toString());
            setResult(RESULT_OK, intent);
        }
        com.bumptech.glide.Glide.get(mContext).getBitmapPool().clearMemory();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            if (uuid != null) {
                Intent intent = new Intent();
                intent.putExtra("extra_uuid", uuid.toString());
                setResult(RESULT_OK, intent);
            }
            com.bumptech.glide.Glide.get(mContext).getBitmapPool().clearMemory();
            finish();
        } else if (v.getId() == R.id.tv_right) {
            // The SignConfig.signNote directory is created before the camera opens.
            File sdImageFile = new File(SignConfig.signNote);
            if (!sdImageFile.exists()) {
                sdImageFile.mkdirs();
            }
            requestCamearPermission(new PermissionCallback() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setAction("android.media.action.IMAGE_CAPTURE");
                    // Every shot goes to the same fixed seal.png at the root of external storage,
                    // marked for deletion on exit.
                    photoFile = new File(Environment.getExternalStorageDirectory(), "seal.png");
                    photoFile.deleteOnExit();
                    // The camera gets the file as a FileProvider URI under the
                    // SignConfig.pendingText authority instead of a file path.
                    Uri photoUri = FileProvider.getUriForFile(getActivity(PhotoAlbumForSealActivity.this), SignConfig.pendingText, getPhotoFile(PhotoAlbumForSealActivity.this));
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    // If no app handles the capture intent, nothing happens.
                    if (resInfoList.size() == 0) {
                        return;
                    }
                    // Each app that can take the picture gets write access to the URI, so
                    // whichever one runs can save into it.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, getCameraRequestCode());
                    com.bumptech.glide.Glide.get(getGlideActivity(PhotoAlbumForSealActivity.this)).getBitmapPool().clearMemory();
                }

                @Override
                public void onDenied(List<String> deniedList) {
                    showMessage(PhotoAlbumForSealActivity.this, "授权驳回，请您在权限管理中授予权限");
                }
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The directory keeps its trailing slash: "/sdcard/DCIM/Camera/a.jpg" gives
        // "/sdcard/DCIM/Camera/", and a path with no slash gives an empty string.
        Intent intent = new Intent(mContext, PhotoListForSealActivity.class);
        String filepath = albums.get(position).get("filePath");
        intent.putExtra("fileDirectory", filepath.substring(0, filepath.lastIndexOf("/") + 1));
        intent.putExtra("fileName", albums.get(position).get("fileName"));
        if (!StringUtils.isEmpty(fileId)) {
            intent.putExtra("extra_file_id", fileId);
        }
        int requestCode = 0;
        // The request code matches the mode, so the album list's result is handled like the
        // matching editor's. Picture mode also passes addseal as false.
        if (addSeal) {
            requestCode = REQUEST_EDIT_SEAL;
        } else {
            intent.putExtra("addseal", false);
            requestCode = REQUEST_EDIT_IMAGE;
        }
        startActivityForResult(intent, requestCode);
        com.bumptech.glide.Glide.get(mContext).getBitmapPool().clearMemory();

    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished activity alive. A
     * message carries the albums found, which are added to the album list before it is refreshed.
     */
    public static class PhotoAlbumHandler extends Handler {
        private WeakReference<PhotoAlbumForSealActivity> activityRef;

        public PhotoAlbumHandler(PhotoAlbumForSealActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PhotoAlbumForSealActivity photoAlbumForSealActivity = activityRef.get();
            // msg.obj is the list built by queryAlbums; adding it to the adapter's own list and
            // notifying the adapter redraws the albums.
            photoAlbumForSealActivity.albums.addAll((List<Map<String, String>>) msg.obj);
            getAlbumAdapter(photoAlbumForSealActivity).notifyDataSetChanged();
        }
    }

    /**
     * Static helpers reach the private members from the anonymous permission callbacks and the
     * handler; loadAlbums and initAlbumList just call queryAlbums and setupAdapter.
     */
    public static File setPhotoFile(PhotoAlbumForSealActivity activity, File file) {
        activity.photoFile = file;
        return file;
    }

    public static Cursor setCursor(PhotoAlbumForSealActivity activity, Cursor cursor) {
        activity.cursor = cursor;
        return cursor;
    }


    public static void loadAlbums(PhotoAlbumForSealActivity activity) {
        activity.queryAlbums();
    }

    public static void initAlbumList(PhotoAlbumForSealActivity activity) {
        activity.setupAdapter();
    }

    public static AlbumAdapter getAlbumAdapter(PhotoAlbumForSealActivity activity) {
        return activity.albumAdapter;
    }

    public static Cursor getCursor(PhotoAlbumForSealActivity activity) {
        return activity.cursor;
    }

    public static PhotoAlbumHandler getHandler(PhotoAlbumForSealActivity activity) {
        return activity.handler;
    }

    public static void showToastMessage(PhotoAlbumForSealActivity activity, String message) {
        activity.showToast(message);
    }

    public static File getPhotoFile(PhotoAlbumForSealActivity activity) {
        return activity.photoFile;
    }

    public static void showMessage(PhotoAlbumForSealActivity activity, String message) {
        activity.showToast(message);
    }

    public static Activity getActivity(PhotoAlbumForSealActivity activity) {
        return activity.mContext;
    }

    public static Activity getGlideActivity(PhotoAlbumForSealActivity activity) {
        return activity.mContext;
    }
}

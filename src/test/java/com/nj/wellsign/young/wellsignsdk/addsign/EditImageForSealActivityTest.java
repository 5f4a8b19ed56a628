package com.nj.wellsign.young.wellsignsdk.addsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.image.CropImageView;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Past WellSign's licence gate (the viewer that opens the seal screens is locked, so the way in
 * is refused, see MeetingInfoCacheActivityTest): a picked photo is cropped in the seal editor and
 * saved as a seal PNG, which the editor announces.
 */
@RunWith(RobolectricTestRunner.class)
public class EditImageForSealActivityTest {

    @Test
    public void croppedPhotoIsSavedAsASeal() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the seal folder as the SDK's licensed start lays it out (HQPDF.initPath)
        File sealData = new File(app.getFilesDir(), "wellsign/addsealdata");
        sealData.mkdirs();
        SignConfig.signImagePath = sealData.getPath();
        File photo = new File(app.getFilesDir(), "photo.png");
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<Intent> announced = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent);
            }
        }, new IntentFilter(app.getString(R.string.upload_seal_data)));

        // as PhotoListForSealActivity opens it for a picked photo
        ActivityController<EditImageForSealActivity> screen = Robolectric.buildActivity(EditImageForSealActivity.class,
                new Intent(app, EditImageForSealActivity.class).putExtra("photopath", photo.getPath())).setup();
        Activity editor = screen.get();
        CropImageView view = editor.findViewById(R.id.img_photo);
        view.layout(0, 0, 200, 100);
        // the crop frame starts around the whole photo; its right edge is dragged 80 px to the left
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 50, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 50, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 120, 50, 0));
        assertEquals(120, view.getCropRect().width());
        editor.findViewById(R.id.img_cut).performClick();
        editor.findViewById(R.id.img_complete).performClick();

        long end = System.currentTimeMillis() + 10000;
        while (announced.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(1, announced.size());
        File seal = new File(announced.get(0).getStringExtra("filePath"));
        assertEquals(sealData, seal.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(seal.getPath());
        assertNotNull(saved);
        assertEquals(120, saved.getWidth());
        assertEquals(100, saved.getHeight());
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(editor).getResultCode());
        screen.destroy();
    }

    @Test
    public void cameraPhotoForAPictureOpensTheImageEditorWithThePicturesId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app.getFilesDir(), "seal.png");
        photo.createNewFile();
        String pictureId = UUID.randomUUID().toString();
        // as NoteActivity opens the album for the picture it placed
        PhotoAlbumForSealActivity album = Robolectric.buildActivity(PhotoAlbumForSealActivity.class,
                new Intent(app, PhotoAlbumForSealActivity.class).putExtra("extra_uuid", pictureId).putExtra("addseal", false)).setup().get();
        // the camera wrote the photo and came back OK
        PhotoAlbumForSealActivity.setPhotoFile(album, photo);
        album.onActivityResult(PhotoAlbumForSealActivity.getCameraRequestCode(), Activity.RESULT_OK, null);

        Intent editor = Shadows.shadowOf(album).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(pictureId, editor.getStringExtra("extra_uuid"));
    }

    /** The device's photo store, holding one album: its name, its photo count and one photo. */
    public static class OneAlbumMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Camera", "3", "/sdcard/DCIM/Camera/a.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theDevicesAlbumsAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new OneAlbumMediaStore());
        ActivityController<PhotoAlbumForSealActivity> screen = Robolectric.buildActivity(PhotoAlbumForSealActivity.class,
                new Intent(app, PhotoAlbumForSealActivity.class)).setup();
        RecyclerView albums = screen.get().findViewById(R.id.rv_album_list);
        long end = System.currentTimeMillis() + 5000;
        while (albums.getChildCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, albums.getChildCount());
        assertEquals("Camera", ((TextView) albums.getChildAt(0).findViewById(R.id.tv_album_name)).getText().toString());
        assertEquals("3张", ((TextView) albums.getChildAt(0).findViewById(R.id.tv_album_photo_count)).getText().toString());
        screen.close();
    }
}

package com.nj.wellsign.young.wellsignsdk.addsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nj.wellsign.young.quill.CubicLoopShape;
import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.cache.book.undo.UndoManager;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Adding a handwritten signature (opened directly: the SDK screens sit behind WellSign's
 * licence, see MeetingInfoCacheActivityTest): a stroke drawn on the signature pad is saved as the
 * signature's picture and line data in the signature store, announced, and handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class AddSignActivityTest {

    /** The saved signature and the SDK folders go, so later tests see the store as they left it. */
    @After
    public void removeTheSavedSignature() {
        delete(new File(SignConfig.WORK_DIR + "/addsigndata"));
        delete(new File(SignConfig.WORK_DIR + "/cache/addsign"));
        SignConfig.signDate = null;
        SignConfig.signStamp = null;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** The signing pad for a new signature, once its start-up has run. */
    private static Activity openPad() {
        Activity pad = Robolectric.buildActivity(AddSignActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddSignActivity.class)
                .putExtra("extra_uuid", UUID.randomUUID().toString())).setup().get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return pad;
    }

    @Test
    public void drawnSignatureIsSavedToTheStore() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the folders as the SDK's licensed start lays them out (HQPDF.initPath)
        SignConfig.signDate = SignConfig.WORK_DIR + "/addsigndata";
        SignConfig.signStamp = SignConfig.WORK_DIR + "/cache/addsign";
        new File(SignConfig.signDate).mkdirs();
        new File(SignConfig.signStamp).mkdirs();
        List<Intent> announced = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent);
            }
        }, new IntentFilter(app.getString(R.string.upload_sign_data)));

        Activity pad = openPad();
        View writer = pad.findViewById(R.id.addsign_handwriteview);
        long t = SystemClock.uptimeMillis();
        writer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            writer.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100 + 20 * i, 100 + 8 * i, 0));
        }
        writer.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 300, 180, 0));
        pad.findViewById(R.id.img_addsign_save).performClick();

        long end = System.currentTimeMillis() + 10000;
        while (announced.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, announced.size());
        File picture = new File(announced.get(0).getStringExtra("imgPath"));
        assertTrue(picture.length() > 0);
        JSONObject lines = new JSONObject(new String(Files.readAllBytes(
                new File(announced.get(0).getStringExtra("textPath")).toPath()), StandardCharsets.UTF_8));
        assertTrue(lines.getJSONArray("lineArray").length() > 0);
        ShadowLooper.idleMainLooper();
        // the signature handed back is the saved picture's copy
        String handedBack = Shadows.shadowOf(pad).getResultIntent().getStringExtra("extra_file_uri");
        assertTrue(new File(android.net.Uri.parse(handedBack).getPath()).length() > 0);
    }

    @Test
    public void aDotIsSavedAsTheSignature() throws Exception {
        SignConfig.signDate = SignConfig.WORK_DIR + "/addsigndata";
        SignConfig.signStamp = SignConfig.WORK_DIR + "/cache/addsign";
        new File(SignConfig.signStamp).mkdirs();
        Activity pad = openPad();
        View writer = pad.findViewById(R.id.addsign_handwriteview);
        // a tap whose finger reports a move on the spot it went down on
        long t = SystemClock.uptimeMillis();
        writer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 150, 0));
        writer.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 150, 0));
        writer.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 150, 150, 0));
        pad.findViewById(R.id.img_addsign_save).performClick();

        long end = System.currentTimeMillis() + 10000;
        while (!pad.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(pad.isFinishing());
        String handedBack = Shadows.shadowOf(pad).getResultIntent().getStringExtra("extra_file_uri");
        assertTrue(new File(android.net.Uri.parse(handedBack).getPath()).length() > 0);
    }

    @Test
    public void undoingAnAddedPathTakesItOffThePad() {
        Activity pad = openPad();
        HandWriterView writer = pad.findViewById(R.id.addsign_handwriteview);
        // a closed outline (as a signature's strokes are kept) put on the pad, then its adding undone
        CubicLoopShape path = new CubicLoopShape(10, 10, 20, 10, 30, 10, 40, 10, 40, 20, 40, 30,
                40, 40, 30, 40, 20, 40, 10, 40, 10, 30, 10, 20, 3, Color.BLACK, 1);
        writer.add(path);
        assertTrue(UndoManager.getInstance().undo(-1));
        assertTrue(writer.getPage().paths.isEmpty());
    }
}

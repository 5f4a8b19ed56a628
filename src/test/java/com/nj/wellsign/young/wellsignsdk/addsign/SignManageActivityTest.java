package com.nj.wellsign.young.wellsignsdk.addsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Past WellSign's licence gate (the viewer that opens this screen is locked, see
 * MeetingInfoCacheActivityTest): the stored handwritten signatures are listed after the add entry,
 * one is picked in manage mode and deleted with its mark file, and the deletion is announced.
 */
@RunWith(RobolectricTestRunner.class)
public class SignManageActivityTest {

    @Test
    public void pickedSignatureIsDeletedFromTheStore() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File signDir = new File(SignConfig.WORK_DIR + "/addsigndata");
        signDir.mkdirs();
        File first = signature(signDir, "a1.png");
        File mark = new File(signDir, "a1.txt");
        mark.createNewFile();
        File second = signature(signDir, "b2.png");
        List<Intent> announced = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent);
            }
        }, new IntentFilter(app.getString(R.string.delete_sign_data)));

        SignManageActivity screen = Robolectric.buildActivity(SignManageActivity.class,
                new Intent(app, SignManageActivity.class)).setup().get();
        GridView grid = screen.findViewById(R.id.gv_sign);
        assertEquals(3, grid.getAdapter().getCount());

        // manage mode, then the grid item of a1.png is picked
        screen.findViewById(R.id.tv_right).performClick();
        int position = SignManageActivity.getSignFiles(screen).indexOf(first);
        grid.performItemClick(null, position, position);
        TextView delete = screen.findViewById(R.id.tv_delete);
        assertEquals("删除(1)", delete.getText().toString());
        delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        View ok = confirm.findViewById(R.id.tv_ok);
        ok.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(first.exists());
        assertFalse(mark.exists());
        assertTrue(second.exists());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(1, announced.size());
        assertEquals("a1;", announced.get(0).getStringExtra("file_name"));
    }

    @Test
    public void manageModeKeepsCountingPicksAfterAResume() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File signDir = new File(SignConfig.WORK_DIR + "/addsigndata");
        signDir.mkdirs();
        File sign = signature(signDir, "c3.png");

        try {
            ActivityController<SignManageActivity> controller = Robolectric.buildActivity(SignManageActivity.class,
                    new Intent(app, SignManageActivity.class)).setup();
            SignManageActivity screen = controller.get();
            // manage mode, then the screen is left and shown again before a signature is picked
            screen.findViewById(R.id.tv_right).performClick();
            controller.pause().resume();
            GridView grid = screen.findViewById(R.id.gv_sign);
            int position = SignManageActivity.getSignFiles(screen).indexOf(sign);
            grid.performItemClick(null, position, position);

            TextView delete = screen.findViewById(R.id.tv_delete);
            assertEquals("删除(1)", delete.getText().toString());
        } finally {
            // the signature folder is shared with the other case, which counts its files
            sign.delete();
        }
    }

    private static File signature(File dir, String name) throws Exception {
        File file = new File(dir, name);
        Bitmap ink = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        ink.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(file)) {
            ink.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

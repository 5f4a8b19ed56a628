/*
 * Runs the screen-sharing flow for the call activity: a permission dialog leads to an
 * overlay-permission check, then to the system screen-capture prompt, whose result starts
 * RecordService and asks the SDK to start a dual stream. The dual-stream mode reported back either
 * enables capture or stops the stream, and both cases return to the call activity. Captured frames
 * come from RecordService through a callback to the static pushFrame, which hands them to the
 * native data source. startSharing and stopSharing install or remove that callback and keep the
 * sharing flag that isSharing reports.
 */
package com.jalrovik.uisdk.share.screen;

import app.permission.AppUtils;
import app.permission.DensityUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.log.L;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProvider;

import com.valvirex.sdk.otf.NemoSDK;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.XyCallActivity;
import com.jalrovik.uisdk.viewmodel.MeetingViewModel;

import java.util.ArrayList;

import com.jalrovik.uisdk.dialog.DialogBuilder;

import vulture.module.call.nativemedia.NativeDataSourceManager;

import share.ContentShareManager;

/**
 * API 21 is the level at which MediaProjectionManager exists.
 */
@RequiresApi(api = 21)
public class ScreenSharePresenter {
    public boolean sharing = false;
    public MediaProjectionManager projectionManager;
    public XyCallActivity activity;
    public MeetingViewModel viewModel;
    /**
     * Created on first registration and reused afterwards.
     */
    public RecordService.FrameCallback frameCallback;

    public ScreenSharePresenter(XyCallActivity activity) {
        this.activity = activity;
        // Scoped to the activity, so this is the same MeetingViewModel instance other users of
        // that activity get.
        viewModel = new ViewModelProvider(activity).get(MeetingViewModel.class);

        projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * Any mode other than 0 or 1 is ignored.
     */
    private void onDualStreamMode(int mode) {
        if (mode == 1) {        //允许发送辅流
            setCaptureEnabled();        //去截屏
            AppUtils.startCallActivity(activity);
        }
        if (mode == 0) {        //不允许发送辅流
            NemoSDK.getInstance().dualStreamStop(0);
            AppUtils.startCallActivity(activity);
        }
    }

    private void requestOverlayPermission(View v) {
        // Without overlay permission the user is sent to system settings with request 1235;
        // onActivityResult then starts capture without checking the setting again.
        if (!Settings.canDrawOverlays(activity)) {
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 1235);
        } else {
            startScreenCapture();
        }
    }

    public void startScreenCapture() {
        L.i("jdoe start share");
        Intent captureIntent = projectionManager.createScreenCaptureIntent();
        // Request 1234 is matched in onActivityResult to start RecordService with the granted
        // result.
        activity.startActivityForResult(captureIntent, 1234);
    }

    public void setCaptureEnabled() {
        ContentShareManager.getInstance().setCaptureEnabled(true);
    }

    /**
     * Static, so the callback built from it holds no reference to a presenter. A frame is dropped
     * when the SDK has no data source id or the size fails isValidSize; any exception is caught
     * and printed so frame delivery keeps going.
     */
    public static void pushFrame(byte[] buffer, int w, int h, int pixelStride, int rowStride) {
        try {
            String id = NemoSDK.getInstance().getDataSourceId();
            int scale = 0;
            L.i("ScreenPresenter", "refreshData callBack:" + id + "  width:"
                    + w + ", height:" + h + ", pixelStride=" + pixelStride +
                    ", rowStride : " + rowStride);
            if (id != null && DensityUtils.isValidSize(w, h)) {
                NativeDataSourceManager.putContentData2(id, buffer, buffer.length, w, h, pixelStride, rowStride, scale, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An existing RecordService callback is kept; this presenter's callback is installed only when
     * none is set.
     */
    public final void registerFrameCallback() {
        if (frameCallback == null) {
            frameCallback = ScreenSharePresenter::pushFrame;
        }

        RecordService.FrameCallback frameCallback1 = RecordService.getFrameCallback();

        if (frameCallback1 == null) {
            RecordService.setFrameCallback(frameCallback);
        }
    }

    public boolean isSharing() {
        return sharing;
    }

    public void stopRecordService() {
        try {
            // Detaches the frame callback first, then stops the service; any exception is
            // swallowed.
            RecordService.setFrameCallback(null);
            Intent intent = new Intent(activity, RecordService.class);
            activity.stopService(intent);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1234) {
            // A cancelled or empty result returns early: no service is started and the sharing
            // flag is unchanged.
            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            Intent intent = new Intent(activity, RecordService.class);
            intent.putExtra("code", resultCode);
            intent.putExtra("data", data);
            // From Android O, a service started while the app may be in the background must use
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.startForegroundService(intent);
            } else {
                activity.startService(intent);
            }
            // The mode listener is installed before dualStreamStart is called.
            ContentShareManager.getInstance().setDualStreamModeListener(this::onDualStreamMode);
            NemoSDK.getInstance().dualStreamStart(0, false);
        } else if (requestCode == 1235) {
            startScreenCapture();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onPermissionGranted() {
        startSharing();
    }

    public void handlePermissions(ArrayList<String> granted) {
        ContentShareManager.getInstance().onPermissionsResult(granted);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void startSharing() {
        // prepareShare runs when the activity is not on top, not in the foreground, or the share
        // view is visible; in every case the callback is registered and sharing becomes true.
        if (!AppUtils.isAppTopOfTask(activity) ||
                !AppUtils.isAppInForeground(activity) ||
                viewModel.isShareVisible()) {
            ContentShareManager.getInstance().prepareShare();
        }
        registerFrameCallback();
        sharing = true;
    }

    /**
     * Not cancelable, so the user must pick a button; the negative one only closes the dialog.
     */
    public void showPermissionDialog() {
        new DialogBuilder(activity)
                .init()
                .setTitle(activity.getString(R.string.str_share_screen_permission))
                .setContent(activity.getString(R.string.share_screen_permission_tips))
                .setPositiveButton(activity.getString(R.string.sure), this::requestOverlayPermission)
                .setNegativeButton(activity.getString(R.string.cancel), ScreenSharePresenter::onDialogCancel)
                .setCancelable(false)
                .show();
    }

    public static void onDialogCancel(View v) {
    }

    /**
     * Disables capture before stopping the service and clears the flag last.
     */
    public void stopSharing() {
        ContentShareManager.getInstance().setCaptureEnabled(false);
        stopRecordService();
        sharing = false;
    }
}

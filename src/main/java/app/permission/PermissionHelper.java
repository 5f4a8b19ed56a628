/*
 * Checks and requests camera, microphone and storage permissions for a FragmentActivity, and
 * reports the outcome through ResultCallback. Each request method answers true at once when the
 * check passes. Otherwise it asks RxPermissions whether a rationale should be shown and passes
 * that flag to the matching handle method. Android returns false from that query both before the
 * first request and after a permanent denial, so the handle methods keep a list of permission
 * names in MeetingKitSp to tell the two apart: they request the first time and show a settings
 * dialog afterwards. All four flows share that list, and storage and gallery store the same entry.
 */
package app.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.dialog.DoubleButtonDialog;

import java.util.ArrayList;
import java.util.List;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalrovik.uisdk.preference.MeetingKitSp;

/**
 * 统一申请权限的工具类
 */
public class PermissionHelper {
    /**
     * Gets true at once when the permission is already held, otherwise the granted result from the
     * system prompt; the dialog branches of the handle methods never call it.
     */
    public interface ResultCallback {
        void onResult(boolean result);
    }

    /**
     * 是否有摄像头权限
     */
    public static boolean hasCameraPermission(FragmentActivity activity) {
        // Reads the current grant state without prompting the user.
        return ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否有麦克风权限
     */
    public static boolean hasAudioPermission(FragmentActivity activity) {
        return ContextCompat.checkSelfPermission(activity,
                Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否有读写权限
     */
    public static boolean hasStoragePermission(FragmentActivity activity) {
        // Both must be granted: write granted with read denied gives false.
        return ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The Disposable returned by subscribe is dropped; the annotation silences the lint warning
     * about that.
     */
    @SuppressLint("CheckResult")
    public static void requestAudioPermission(@NonNull FragmentActivity activity, @NonNull ResultCallback resultCallback) {
        // If the permission is already granted, the callback runs on the calling thread and no RxPermissions
        // is created.
        if (hasAudioPermission(activity)) {
            resultCallback.onResult(true);
        } else {
            // Created only on the not-granted path and captured by the lambda, so the later
            // request uses the same instance.
            RxPermissions rxPermissions = new RxPermissions(activity);
            // hasPerm is the rationale flag, not the grant state: true means the user refused
            // before without choosing never to be asked again.
            rxPermissions.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO).subscribe(hasPerm -> {
                handleAudioResult(rxPermissions, resultCallback, activity, hasPerm);
            });
        }
    }

    /**
     * The first denial is recorded in MeetingKitSp and retried. Any later denial shows a
     * settings dialog and never calls resultCallback. hasPerm is unboxed, so it must not be null.
     */
    public static void handleAudioResult(RxPermissions rxPermissions, ResultCallback resultCallback, FragmentActivity activity, Boolean hasPerm) throws Exception {
        // A true rationale flag means the system prompt can still appear, so the permission is
        // requested directly and its granted result is passed on.
        if (hasPerm) {
            rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(resultCallback::onResult);
        } else {
            MeetingKitSp permissionStore = new MeetingKitSp(activity);
            List<String> deniedTimesLl = permissionStore.getRequestListPermission();
            // If getRequestListPermission returns null, it is treated as an empty list.
            if (deniedTimesLl == null) {
                deniedTimesLl = new ArrayList<>();
            }
            // An absent name means this is the first request, since the name is added before each
            // first request.
            if (!deniedTimesLl.contains(Manifest.permission.RECORD_AUDIO)) {
                deniedTimesLl.add(Manifest.permission.RECORD_AUDIO);
                // Saved before the request so that, if the user then blocks it, the next false
                // flag reaches the dialog branch instead of requesting again.
                permissionStore.setRequestPermissionList(deniedTimesLl);
                rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(resultCallback::onResult);
                return;
            }
            // The message joins the request text, formatted with the app label from DeviceUtils,
            // and an explanation on a second line.
            String title = activity.getString(R.string.dialog_alert_title);
            StringBuilder tipBuiler = new StringBuilder();
            tipBuiler.append(activity.getString(R.string.permission_request_audio,
                    DeviceUtils.getAppLabel(activity)))
                    .append("\n")
                    .append(activity.getString(R.string.permission_audio_permission));
            // The tag lets dismissPermissionDialogs find this dialog; the primary button goes
            // through AudioPermissionListener.
            DoubleButtonDialog.showWithTag(activity.getSupportFragmentManager(), title, tipBuiler.toString(),
                    null, null, new AudioPermissionListener(activity), "audioPermission");
        }
    }

    @SuppressLint("CheckResult")
    public static void requestCameraPermission(@NonNull FragmentActivity activity, @NonNull ResultCallback resultCallback) {
        // Same flow as requestAudioPermission, for CAMERA.
        if (hasCameraPermission(activity)) {
            resultCallback.onResult(true);
        } else {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA).subscribe(hasPerm -> {
                handleCameraResult(rxPermissions, resultCallback, activity, hasPerm);
            });
        }
    }

    /**
     * Follows handleAudioResult step by step for CAMERA, using the cameraPermission tag and camera
     * texts; the dialog branch likewise never calls resultCallback.
     */
    public static void handleCameraResult(RxPermissions rxPermissions, ResultCallback resultCallback, FragmentActivity activity, Boolean hasPerm) throws Exception {
        if (hasPerm) {
            rxPermissions.request(Manifest.permission.CAMERA).subscribe(resultCallback::onResult);
        } else {
            MeetingKitSp permissionStore = new MeetingKitSp(activity);
            List<String> deniedTimesLl = permissionStore.getRequestListPermission();
            if (deniedTimesLl == null) {
                deniedTimesLl = new ArrayList<>();
            }
            // Camera has its own entry in the shared list, so microphone history does not affect
            // it.
            if (!deniedTimesLl.contains(Manifest.permission.CAMERA)) {
                deniedTimesLl.add(Manifest.permission.CAMERA);
                permissionStore.setRequestPermissionList(deniedTimesLl);
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(resultCallback::onResult);
                return;
            }
            String title = activity.getString(R.string.dialog_alert_title);
            StringBuilder tipBuiler = new StringBuilder();
            tipBuiler.append(activity.getString(R.string.permission_request_camera,
                    DeviceUtils.getAppLabel(activity)))
                    .append("\n")
                    .append(activity.getString(R.string.permission_camera_permission));
            DoubleButtonDialog.showWithTag(activity.getSupportFragmentManager(), title, tipBuiler.toString(),
                    null, null, new CameraPermissionListener(activity), "cameraPermission");
        }
    }

    /**
     * The check needs both read and write, but the rationale query and the request use only
     * WRITE_EXTERNAL_STORAGE, so the callback reflects the write grant alone.
     */
    @SuppressLint("CheckResult")
    public static void requestStoragePermission(@NonNull FragmentActivity activity, @NonNull ResultCallback resultCallback) {
        if (hasStoragePermission(activity)) {
            resultCallback.onResult(true);
        } else {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(hasPerm -> {
                handleStorageResult(rxPermissions, resultCallback, activity, hasPerm);
            });
        }
    }

    /**
     * Same steps as handleAudioResult, applied to WRITE_EXTERNAL_STORAGE with the
     * storagePermission tag.
     */
    public static void handleStorageResult(RxPermissions rxPermissions, ResultCallback resultCallback, FragmentActivity activity, Boolean hasPerm) throws Exception {
        if (hasPerm) {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(resultCallback::onResult);
        } else {
            MeetingKitSp permissionStore = new MeetingKitSp(activity);
            List<String> deniedTimesLl = permissionStore.getRequestListPermission();
            if (deniedTimesLl == null) {
                deniedTimesLl = new ArrayList<>();
            }
            // Gallery stores this same name, so an earlier first request from
            // requestGalleryPermission sends storage straight to the dialog, and the reverse also
            // holds.
            if (!deniedTimesLl.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                deniedTimesLl.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionStore.setRequestPermissionList(deniedTimesLl);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(resultCallback::onResult);
                return;
            }
            String title = activity.getString(R.string.dialog_alert_title);
            StringBuilder tipBuiler = new StringBuilder();
            tipBuiler.append(activity.getString(R.string.permission_request_storage,
                    DeviceUtils.getAppLabel(activity)))
                    .append("\n")
                    .append(activity.getString(R.string.permission_storage_permission));
            DoubleButtonDialog.showWithTag(activity.getSupportFragmentManager(), title, tipBuiler.toString(),
                    null, null, new StoragePermissionListener(activity), "storagePermission");
        }
    }

    /**
     * Identical to requestStoragePermission apart from the dialog texts and tag chosen in
     * handleGalleryResult.
     */
    @SuppressLint("CheckResult")
    public static void requestGalleryPermission(@NonNull FragmentActivity activity, @NonNull ResultCallback resultCallback) {
        if (hasStoragePermission(activity)) {
            resultCallback.onResult(true);
        } else {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(hasPerm -> {
                handleGalleryResult(rxPermissions, resultCallback, activity, hasPerm);
            });
        }
    }

    public static void handleGalleryResult(RxPermissions rxPermissions, ResultCallback resultCallback, FragmentActivity activity, Boolean hasPerm) throws Exception {
        if (hasPerm) {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(resultCallback::onResult);
        } else {
            MeetingKitSp permissionStore = new MeetingKitSp(activity);
            List<String> deniedTimesLl = permissionStore.getRequestListPermission();
            if (deniedTimesLl == null) {
                deniedTimesLl = new ArrayList<>();
            }
            // Example: storage was asked once and the user blocked it; a gallery call then finds
            // the name present and shows the gallery dialog without a new system prompt.
            if (!deniedTimesLl.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                deniedTimesLl.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionStore.setRequestPermissionList(deniedTimesLl);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(resultCallback::onResult);
                return;
            }
            String title = activity.getString(R.string.dialog_alert_title);
            StringBuilder tipBuilder = new StringBuilder();
            tipBuilder.append(activity.getString(R.string.permission_request_gallery,
                    DeviceUtils.getAppLabel(activity)))
                    .append("\n")
                    .append(activity.getString(R.string.permission_gallery_permission));
            DoubleButtonDialog.showWithTag(activity.getSupportFragmentManager(), title, tipBuilder.toString(),
                    null, null, new GalleryPermissionListener(activity), "galleryPermission");
        }
    }

    /**
     * Checks each of the four tags in turn; a missing tag yields null, which fails instanceof and
     * is skipped, so calling this with no dialog open does nothing.
     */
    public static void dismissPermissionDialogs(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("galleryPermission");
        // dismissAllowingStateLoss also works after the activity has saved its state, where a
        // plain dismiss would throw.
        if (fragment instanceof DoubleButtonDialog) {
            ((DoubleButtonDialog) fragment).dismissAllowingStateLoss();
        }
        Fragment storageFragment = manager.findFragmentByTag("storagePermission");
        if (storageFragment instanceof DoubleButtonDialog) {
            ((DoubleButtonDialog) storageFragment).dismissAllowingStateLoss();
        }
        Fragment cameraFragment = manager.findFragmentByTag("cameraPermission");
        if (cameraFragment instanceof DoubleButtonDialog) {
            ((DoubleButtonDialog) cameraFragment).dismissAllowingStateLoss();
        }
        Fragment audioFragment = manager.findFragmentByTag("audioPermission");
        if (audioFragment instanceof DoubleButtonDialog) {
            ((DoubleButtonDialog) audioFragment).dismissAllowingStateLoss();
        }
    }
}

/*
 * Checks and requests Android runtime permissions for storage, gallery, camera and audio,
 * reporting the outcome through PermissionRequestCallback. Each request method returns true at
 * once below API 23 or when the permission is already granted. Otherwise it asks RxPermissions
 * whether a rationale should be shown; a true answer means the permission can be asked for again,
 * so it is requested. A false answer could mean the permission was never asked for or was
 * permanently denied, so the list kept in MeetingKitSp decides. A permission not yet recorded is
 * recorded and requested. A recorded one gets a DoubleButtonDialog pointing to the app settings,
 * shown under a tag that closeRequestDialog uses to dismiss it.
 */
package com.jalrovik.uisdk.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.dialog.DoubleButtonDialog;
import com.jalrovik.uisdk.preference.MeetingKitSp;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method is static and works on the activity passed in, using its FragmentManager and
 * permission state.
 */
public class XYPermissionUtils {

    /**
     * Reads the current grant state without prompting. The request methods use these checks to go
     * straight to a true result.
     */
    public static boolean isCameraPermission(FragmentActivity activity) {
        return ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAudioPermission(FragmentActivity activity) {
        return ContextCompat.checkSelfPermission(activity,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both storage permissions must be granted. If only one is, this reports false and the request
     * methods take the prompting path.
     */
    public static boolean isStoragePermission(FragmentActivity activity) {
        return ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 关闭已弹出的dialog
     */
    public static void closeRequestDialog(FragmentActivity activity) {
        // findFragmentByTag returns null when no dialog with that tag is attached, and instanceof
        // is false for null, so absent dialogs are skipped. dismissAllowingStateLoss also works
        // after the activity has saved its state.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // These four tags must match the last argument given to DoubleButtonDialog.showDialog
        // below. requestExternalStorage uses galleryPermission, and requestExternalGallery uses
        // storagePermission.
        Fragment galleryRequestDialog = fragmentManager.findFragmentByTag("galleryPermission");
        if (galleryRequestDialog instanceof DoubleButtonDialog) {
            ((DoubleButtonDialog) galleryRequestDialog).dismissAllowingStateLoss();
        }

        Fragment storageRequestDialog = fragmentManager.findFragmentByTag("storagePermission");
        if (storageRequestDialog instanceof DoubleButtonDialog) {
            ((DoubleButtonDialog) storageRequestDialog).dismissAllowingStateLoss();
        }

        Fragment cameraRequestDialog = fragmentManager.findFragmentByTag("cameraPermission");
        if (cameraRequestDialog instanceof DoubleButtonDialog) {
            ((DoubleButtonDialog) cameraRequestDialog).dismissAllowingStateLoss();
        }

        Fragment audioRequestDialog = fragmentManager.findFragmentByTag("audioPermission");
        if (audioRequestDialog instanceof DoubleButtonDialog) {
            ((DoubleButtonDialog) audioRequestDialog).dismissAllowingStateLoss();
        }
    }

    /**
     * Calls callback synchronously when the answer is known without prompting. Otherwise callback
     * is called later from the Rx subscription, once the system prompt closes.
     */
    public static void requestExternalStorage(FragmentActivity activity, PermissionRequestCallback callback) {
        // Runtime permissions start at API 23; on older versions storage is granted at install, so
        // true is reported without prompting.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean permission = isStoragePermission(activity);
            if (permission) {
                callback.onResult(true);
            } else {
                RxPermissions permissions = new RxPermissions(activity);
                // The rationale check looks only at WRITE_EXTERNAL_STORAGE. READ is requested
                // together with it but is not checked here.
                permissions.shouldShowRequestPermissionRationale(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            // When WRITE is already granted and only READ is missing, the code
                            // also lands here, so both are requested again without consulting the
                            // stored list.
                            if (aBoolean || ContextCompat.checkSelfPermission(activity,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                // request emits one Boolean that is true only when every listed
                                // permission is granted, and callback receives it directly.
                                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .subscribe(callback::onResult);
                            } else {
                                // A false rationale covers both a first request and a permanent
                                // denial. The stored list tells them apart, because an entry is
                                // added just before the first system prompt.
                                MeetingKitSp meetingKitSp = new MeetingKitSp(activity);
                                List<String> listPermission = meetingKitSp
                                        .getRequestListPermission();
                                // The stored list is null when nothing has been saved or parsing
                                // failed, so this starts from an empty list.
                                if (listPermission == null) {
                                    listPermission = new ArrayList<>();
                                }
                                // The contains check keeps each permission in the stored list at
                                // most once.
                                if (!listPermission
                                        .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    listPermission
                                            .add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    // The entry is saved before the prompt appears. The next false
                                    // rationale for this permission therefore leads to the
                                    // settings dialog, whatever the user answers now.
                                    meetingKitSp.setRequestPermissionList(
                                            listPermission);
                                    // Both storage permissions are asked for together, matching
                                    // isStoragePermission, which needs both.
                                    permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .subscribe(callback::onResult);
                                } else {
                                    String title = activity
                                            .getString(R.string.dialog_alert_title);
                                    // The message joins the storage request text, filled with the
                                    // app name from DeviceUtils, and the storage explanation on a
                                    // second line.
                                    String content =
                                            activity.getString(
                                                    R.string.permission_request_storage,
                                                    DeviceUtils.getAppName(activity)) + "\n"
                                                    + activity.getString(
                                                    R.string.permission_storage_permission);
                                    // On this path callback gets no result. The primary button
                                    // opens the permission settings through DeviceUtils, and the
                                    // second button does nothing.
                                    DoubleButtonDialog.showDialog(activity.getSupportFragmentManager(), title, content,
                                            null, null,
                                            new DoubleButtonDialog.OnDialogCallback() {
                                                @Override public void onPrimaryButtonClicked(Button button) {
                                                    DeviceUtils.goSettingPermission(activity);
                                                }

                                                @Override public void onSecondButtonClicked(Button button) {

                                                }
                                            }, "galleryPermission");
                                }
                            }
                        });
            }
        } else {
            callback.onResult(true);
        }
    }

    /**
     * Same flow as requestExternalStorage, with gallery wording in the dialog. Granted is checked
     * on both storage permissions, and both are requested.
     */
    public static void requestExternalGallery(FragmentActivity activity, PermissionRequestCallback callback) {
        if (Build.VERSION.SDK_INT >= 23) {
            boolean permission = isStoragePermission(activity);
            if (permission) {
                callback.onResult(true);
            } else {
                RxPermissions permissions = new RxPermissions(activity);
                permissions.shouldShowRequestPermissionRationale(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            // Uses the same extra WRITE-granted check as requestExternalStorage,
                            // so a missing READ alone triggers a fresh request.
                            if (aBoolean || ContextCompat.checkSelfPermission(activity,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .subscribe(callback::onResult);
                            } else {
                                MeetingKitSp meetingKitSp = new MeetingKitSp(activity);
                                List<String> listPermission = meetingKitSp
                                        .getRequestListPermission();
                                if (listPermission == null) {
                                    listPermission = new ArrayList<>();
                                }
                                // This method shares the WRITE_EXTERNAL_STORAGE entry with
                                // requestExternalStorage. If either method has already prompted
                                // once, a false rationale here goes straight to the dialog.
                                if (!listPermission
                                        .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    listPermission
                                            .add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    meetingKitSp.setRequestPermissionList(
                                            listPermission);
                                    permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .subscribe(callback::onResult);
                                } else {
                                    // The title matches the other dialogs. The body uses the
                                    // gallery request text with the app name, plus the gallery
                                    // explanation.
                                    String title = activity
                                            .getString(R.string.dialog_alert_title);
                                    String content =
                                            activity.getString(
                                                    R.string.permission_request_gallery,
                                                    DeviceUtils.getAppName(activity)) + "\n"
                                                    + activity.getString(
                                                    R.string.permission_gallery_permission);
                                    // Shown under the storagePermission tag, which
                                    // closeRequestDialog looks up. As with storage, callback is
                                    // not called here.
                                    DoubleButtonDialog.showDialog(activity.getSupportFragmentManager(), title, content,
                                            null, null,
                                            new DoubleButtonDialog.OnDialogCallback() {
                                                @Override public void onPrimaryButtonClicked(Button button) {
                                                    DeviceUtils.goSettingPermission(activity);
                                                }

                                                @Override public void onSecondButtonClicked(Button button) {

                                                }
                                            }, "storagePermission");
                                }
                            }
                        });
            }
        } else {
            callback.onResult(true);
        }
    }

    /**
     * The grant check and prompts cover the CAMERA permission alone.
     */
    public static void requestCamera(FragmentActivity activity, PermissionRequestCallback callback) {
        if (Build.VERSION.SDK_INT >= 23) {
            boolean permission = isCameraPermission(activity);
            if (permission) {
                callback.onResult(true);
            } else {
                RxPermissions permissions = new RxPermissions(activity);
                permissions.shouldShowRequestPermissionRationale(activity,
                        Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            // Only the rationale flag is tested here, because a granted CAMERA
                            // permission was already handled by the check above.
                            if (aBoolean) {
                                permissions.request(Manifest.permission.CAMERA)
                                        .subscribe(callback::onResult);
                            } else {
                                MeetingKitSp meetingKitSp = new MeetingKitSp(activity);
                                List<String> listPermission = meetingKitSp
                                        .getRequestListPermission();
                                if (listPermission == null) {
                                    listPermission = new ArrayList<>();
                                }
                                // Follows the same first-time rule as storage, keyed by CAMERA.
                                // The first false rationale records the permission and prompts;
                                // later ones show the dialog.
                                if (!listPermission
                                        .contains(Manifest.permission.CAMERA)) {
                                    listPermission
                                            .add(Manifest.permission.CAMERA);
                                    meetingKitSp.setRequestPermissionList(
                                            listPermission);
                                    // request emits true if the camera permission was granted and
                                    // false if it was refused.
                                    permissions.request(Manifest.permission.CAMERA)
                                            .subscribe(callback::onResult);
                                } else {
                                    String title = activity
                                            .getString(R.string.dialog_alert_title);
                                    String content =
                                            activity.getString(
                                                    R.string.permission_request_camera,
                                                    DeviceUtils.getAppName(activity)) + "\n"
                                                    + activity.getString(
                                                    R.string.permission_camera_permission);
                                    // Tagged cameraPermission for closeRequestDialog. Only the
                                    // settings screen is offered, and callback receives nothing.
                                    DoubleButtonDialog.showDialog(activity.getSupportFragmentManager(), title, content,
                                            null, null,
                                            new DoubleButtonDialog.OnDialogCallback() {
                                                @Override public void onPrimaryButtonClicked(Button button) {
                                                    DeviceUtils.goSettingPermission(activity);
                                                }

                                                @Override public void onSecondButtonClicked(Button button) {

                                                }
                                            }, "cameraPermission");
                                }
                            }
                        });
            }
        } else {
            callback.onResult(true);
        }
    }

    public static void requestAudio(FragmentActivity activity, PermissionRequestCallback callback) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Same flow as requestCamera, with RECORD_AUDIO and the audio strings.
            boolean permission = isAudioPermission(activity);
            if (permission) {
                callback.onResult(true);
            } else {
                RxPermissions permissions = new RxPermissions(activity);
                permissions.shouldShowRequestPermissionRationale(activity,
                        Manifest.permission.RECORD_AUDIO)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                permissions.request(Manifest.permission.RECORD_AUDIO)
                                        .subscribe(callback::onResult);
                            } else {
                                MeetingKitSp meetingKitSp = new MeetingKitSp(activity);
                                List<String> listPermission = meetingKitSp
                                        .getRequestListPermission();
                                if (listPermission == null) {
                                    listPermission = new ArrayList<>();
                                }
                                // The RECORD_AUDIO entry is separate from the others, so an
                                // earlier camera or storage prompt doesn't affect this decision.
                                if (!listPermission
                                        .contains(Manifest.permission.RECORD_AUDIO)) {
                                    listPermission
                                            .add(Manifest.permission.RECORD_AUDIO);
                                    meetingKitSp.setRequestPermissionList(
                                            listPermission);
                                    // Recorded just before the system prompt, as in the other
                                    // methods.
                                    permissions.request(Manifest.permission.RECORD_AUDIO)
                                            .subscribe(callback::onResult);
                                } else {
                                    String title = activity
                                            .getString(R.string.dialog_alert_title);
                                    String content =
                                            activity.getString(
                                                    R.string.permission_request_audio,
                                                    DeviceUtils.getAppName(activity)) + "\n"
                                                    + activity.getString(
                                                    R.string.permission_audio_permission);
                                    // Tagged audioPermission. The settings screen is the only way
                                    // forward from here, and callback receives nothing.
                                    DoubleButtonDialog.showDialog(activity.getSupportFragmentManager(), title, content,
                                            null, null,
                                            new DoubleButtonDialog.OnDialogCallback() {
                                                @Override public void onPrimaryButtonClicked(Button button) {
                                                    DeviceUtils.goSettingPermission(activity);
                                                }

                                                @Override public void onSecondButtonClicked(Button button) {

                                                }
                                            }, "audioPermission");
                                }
                            }
                        });
            }
        } else {
            // Below API 23, audio is granted at install, so true is reported.
            callback.onResult(true);
        }
    }

    /**
     * Receives true only when every requested permission is granted, and false after a refused
     * prompt. On the settings-dialog paths it is never called.
     */
    public interface PermissionRequestCallback {
        void onResult(boolean granted);
    }
}

/*
 * Listener for the microphone dialog shown by PermissionHelper: the primary button hands the held
 * activity to DeviceUtils.openAppSettings, and the second button does nothing.
 */
package app.permission;

import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.jalrovik.uisdk.dialog.DoubleButtonDialog;

public class AudioPermissionListener implements DoubleButtonDialog.DoubleButtonListener {
    public final FragmentActivity activity;

    public AudioPermissionListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClick(Button primaryBtn) {
        DeviceUtils.openAppSettings(activity);
    }

    @Override
    public void onSecondClick(Button secondBtn) {

    }
}

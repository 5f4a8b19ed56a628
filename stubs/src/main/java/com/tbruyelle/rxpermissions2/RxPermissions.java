// Stand-in for RxPermissions (RxJava 2) (com.tbruyelle.rxpermissions2.RxPermissions), written from its callers in this tree.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

/**
 * Asks for runtime permissions and emits one Boolean: true when every permission is granted.
 * Permissions already granted are not asked for again.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            boolean all = true;
            for (String permission : permissions) {
                all &= isGranted(permission);
            }
            if (all) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            fragment().request(permissions, (asked, results) -> {
                boolean granted = results.length == permissions.length;
                for (int result : results) {
                    granted &= result == PackageManager.PERMISSION_GRANTED;
                }
                emitter.onNext(granted);
                emitter.onComplete();
            });
        });
    }

    /** Emits once whether the system would show a rationale for any of the permissions (denied before, not for good). */
    public Observable<Boolean> shouldShowRequestPermissionRationale(android.app.Activity activity, String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return true;
                }
            }
            return false;
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}

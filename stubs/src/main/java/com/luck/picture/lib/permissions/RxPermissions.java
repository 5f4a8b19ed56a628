// Stand-in for PictureSelector v2 RxPermissions (RxJava 3) (com.luck.picture.lib.permissions.RxPermissions), written from its callers in this tree:
// the same asking as the RxJava 2 stand-in com.tbruyelle.rxpermissions2.RxPermissions, handed out as an RxJava 3 Observable.
package com.luck.picture.lib.permissions;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;

/** Asks for runtime permissions and emits one Boolean: true when every permission is granted. */
public class RxPermissions {

    private final com.tbruyelle.rxpermissions2.RxPermissions permissions;

    public RxPermissions(FragmentActivity activity) {
        permissions = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
    }

    public Observable<Boolean> request(String... names) {
        return Observable.fromPublisher(permissions.request(names).toFlowable(BackpressureStrategy.BUFFER));
    }
}

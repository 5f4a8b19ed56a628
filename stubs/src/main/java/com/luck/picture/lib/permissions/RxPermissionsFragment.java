// Stand-in for PictureSelector v2 RxPermissions (RxJava 3) (com.luck.picture.lib.permissions.RxPermissionsFragment), written from its callers in this tree.
package com.luck.picture.lib.permissions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * A fragment without a view that asks the system for permissions and hands the answer back.
 */
public class RxPermissionsFragment extends Fragment {

    interface Result {
        void onResult(String[] permissions, int[] grantResults);
    }

    private final Map<Integer, Result> pending = new HashMap<>();
    private int nextCode = 42;

    void request(String[] permissions, Result result) {
        int code = nextCode++;
        pending.put(code, result);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Result result = pending.remove(requestCode);
        if (result != null) {
            result.onResult(permissions, grantResults);
        }
    }
}

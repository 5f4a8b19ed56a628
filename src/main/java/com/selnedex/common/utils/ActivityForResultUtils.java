/*
 * Starts an activity for a result through the Activity Result API, handing the outcome to the
 * caller's callback instead of onActivityResult.
 */
package com.selnedex.common.utils;

import android.content.Intent;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

/**
 * AndroidX 的 startActivityForResult
 * 使用 Activity Result API 的方式回传。
 *
 */
public class ActivityForResultUtils {


    /**
     * AndroidX 的 startActivityForResult
     *
     */
    public static void startActivityForResult(AppCompatActivity appCompatActivity, Intent intent, ActivityResultCallback<ActivityResult> callback) {
        // A new launcher is registered on each call and launched at once. It is registered with the
        // activity's registry directly, so this works in any lifecycle state, and is unregistered
        // when the result arrives.
        final AtomicReference<ActivityResultLauncher<Intent>> launcherRef = new AtomicReference<>();
        launcherRef.set(appCompatActivity.getActivityResultRegistry().register(
                "ActivityForResultUtils#" + UUID.randomUUID(),
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        ActivityResultLauncher<Intent> launcher = launcherRef.get();
                        if (launcher != null) {
                            launcher.unregister();
                        }
                        callback.onActivityResult(result);
                    }
                }));
        launcherRef.get().launch(intent);
    }

}

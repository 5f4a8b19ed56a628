/*
 * Starts an activity for a result through the Activity Result API, handing the outcome to the
 * caller's callback instead of onActivityResult.
 */
package com.selnedex.common.utils;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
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
        // A new launcher is registered on each call and launched at once. AndroidX throws
        // IllegalStateException if registration happens once the activity is already STARTED.
        appCompatActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback).launch(intent);
    }

}

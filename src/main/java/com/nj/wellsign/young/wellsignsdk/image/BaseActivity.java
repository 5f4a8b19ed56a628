/*
 * Common base for the SDK's activities. onCreate removes the title bar, creates a shared Gson
 * instance and a LocalBroadcastManager, sets a white status bar color and adds the activity to
 * ActivityRegistry. Subclasses get helpers for short toasts, reading trimmed view tags and text
 * with fallback values, launching another activity with an optional finish, and requesting
 * phone-state, storage or camera permission through PermissionManager, which reports the outcome
 * to the caller's PermissionCallback.
 */
package com.nj.wellsign.young.wellsignsdk.image;

import com.nj.wellsign.young.wellsignsdk.util.StatusBarUtil;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.nj.wellsign.young.wellsignsdk.util.ActivityRegistry;

import permission.PermissionCallback;
import permission.PermissionManager;
import permission.PermissionRequest2;

public class BaseActivity extends AppCompatActivity {
    public static final String APPVersion = "2.0";
    public Activity mContext;
    public Gson gson;
    private int size;
    private LocalBroadcastManager localBroadcastManager;

    private void baseInit() {
    }

    public void showToast(String str) {
        Toast.makeText(BaseActivity.this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the trimmed tag, or "1" when the view or its tag is null, because the toString call
     * then throws and the exception is caught.
     */
    public String getTag(View v) {
        try {
            return v.getTag().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1";
    }

    /**
     * Returns the trimmed text, or null when the view is null, so callers must null-check before
     * using the result.
     */
    public String getText(TextView v) {
        try {
            return v.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before any setContentView, so subclasses have to
        // call super.onCreate before inflating their layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // mContext is assigned here, so it is null until onCreate has run.
        mContext = this;
        gson = new Gson();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        StatusBarUtil.setStatusBarColor(this,0xffffffff,false);
        StatusBarUtil.setStatusBarColor(this,0xFFFFFFFF,true);
        ActivityRegistry.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Launches aclass with an explicit Intent and no extras; with isfinish true this activity
     * finishes right after, so Back does not return to it.
     */
    public void startActivity(boolean isfinish, Class<?> aclass) {
        startActivity(new Intent(this, aclass));
        if (isfinish) {
            finish();
        }
    }

    /**
     * Each request helper asks for a single permission and hands the result to the given callback.
     */
    public void requestReadPhoneState(PermissionCallback mCallback) {
        PermissionManager.with(BaseActivity.this).request(
                new PermissionRequest2.PermissionRequestBuilder()
                        .permission(Manifest.permission.READ_PHONE_STATE)
                        .build(),
                mCallback
        );
    }

    public void requestStoragePermission(PermissionCallback mCallback) {
        PermissionManager.with(BaseActivity.this).request(
                new PermissionRequest2.PermissionRequestBuilder()
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                mCallback
        );
    }

    public void requestCamearPermission(PermissionCallback mCallback) {
        PermissionManager.with(BaseActivity.this).request(
                new PermissionRequest2.PermissionRequestBuilder()
                        .permission(Manifest.permission.CAMERA)
                        .build(),
                mCallback
        );
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        baseInit();
    }
}

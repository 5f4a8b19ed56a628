package com.jalrovik.uisdk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The conferencing SDK's call screen. It hosts the call's fragments and dialogs (waiting room,
 * face settings, share and more menus, feedback), which share its ViewModels through its
 * ViewModelStore. The share-image chooser and viewer return to it with CLEAR_TOP; the intent they
 * send becomes its current intent, where its fragments read their extras.
 */
public class XyCallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.call_content_fl);
        setContentView(content);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }
}

package com.os.soft.lztapp.core.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the offline meeting-material screens.
 */
public class MeetingCacheBaseActivity extends AppCompatActivity {
}

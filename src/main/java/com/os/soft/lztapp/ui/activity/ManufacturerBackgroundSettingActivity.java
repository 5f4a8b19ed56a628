package com.os.soft.lztapp.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.ActivityManufacturerBackgroundSettingBinding;
import app.util2.SettingsIntents;


/**
 * Background-run manual: the guide page (the policy assets) and buttons to the system settings
 * that let messages arrive in the background — auto start, battery, notifications, hidden apps.
 */
public class ManufacturerBackgroundSettingActivity extends AppCompatActivity {
    public ActivityManufacturerBackgroundSettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityManufacturerBackgroundSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setLeftClickListener(v -> finish());
        binding.webView.loadUrl("file:///android_asset/policy/background.html");
        binding.setAutoStartupBtn.setOnClickListener(v -> SettingsIntents.openAutoStartSettings(this));
        binding.setPowerBtn.setOnClickListener(v -> SettingsIntents.requestIgnoreBatteryOptimizations(this));
        binding.setNotificationBtn.setOnClickListener(v -> SettingsIntents.tryOpenNotificationSettings(this));
        binding.setBackBtn.setOnClickListener(v -> SettingsIntents.openHiddenAppsSettings(this));
    }
}

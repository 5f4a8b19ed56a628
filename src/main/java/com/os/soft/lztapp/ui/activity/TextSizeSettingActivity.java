package com.os.soft.lztapp.ui.activity;

import android.os.Bundle;

import app.ui.binding.TextSizeSettingBinding;
import app.util2.PreferenceHelper;

import com.os.soft.lztapp.core.activity.BaseActivity;

/**
 * Message text size: standard or large (preference chatMsgSize 0 / 1, which the screens' theme
 * reads when they are created).
 */
public class TextSizeSettingActivity extends BaseActivity {
    public TextSizeSettingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TextSizeSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setLeftClickListener(v -> finish());
        binding.openLargeButton.setOnClickListener(v -> {
            PreferenceHelper.getInstance().put("chatMsgSize", 1);
            show();
        });
        binding.closeLargeText.setOnClickListener(v -> {
            PreferenceHelper.getInstance().put("chatMsgSize", 0);
            show();
        });
        show();
    }

    private void show() {
        boolean large = PreferenceHelper.getInstance().get("chatMsgSize", 0) == 1;
        binding.currentSizeText.setText(large ? "当前：大字体" : "当前：标准字体");
    }
}

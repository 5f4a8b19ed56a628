/*
 * Lets the user choose how night mode is applied, and stores the choice under the "darkMode"
 * preference: 0 follows the system, 1 is light and 2 is dark. initView loads the stored value into
 * mode. Each click handler then sets mode, saves it, redraws through updateUi and applies the
 * matching AppCompatDelegate default night mode.
 */
package com.os.soft.lztapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import app.ui.binding.DarkModeBinding;
import app.util2.PreferenceHelper;

import com.os.soft.lztapp.core.activity.BaseActivity;
import com.xuexiang.xui.utils.ThemeUtils;

import uni.UNI0A9200E.R;

public class DarkModeSettingActivity extends BaseActivity {

    public DarkModeBinding binding;

    /**
     * Holds the current choice in the same 0/1/2 encoding as the stored preference. updateUi reads
     * only this field, so each handler sets it before the change method calls updateUi.
     */
    private int mode = 0 ;

    private void changeDark() {
        PreferenceHelper.getInstance().put("darkMode", 2);
        updateUi();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    private void changeNormal() {
        PreferenceHelper.getInstance().put("darkMode", 1);
        updateUi();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private void changeSystem() {
        PreferenceHelper.getInstance().put("darkMode", 0);
        updateUi();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private void initView() {
        binding.titleBar.setLeftClickListener((v) -> finish());

        binding.darkModeSwitch.setButtonDrawable(ThemeUtils.resolveDrawable(this, R.attr.xui_common_list_item_switch));
        // The switch cannot be toggled directly. The darkModeButton row flips it, so the switch
        // state and mode change together in one handler.
        binding.darkModeSwitch.setClickable(false);
        binding.darkModeSwitch.setEnabled(false);

        binding.darkModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.darkModeSwitch.toggle();
                // Checked means follow the system (0). Unchecking falls back to light mode (1),
                // never straight to dark.
                mode = binding.darkModeSwitch.isChecked() ? 0 : 1;
                if(mode == 0){
                    changeSystem();
                }else{
                    changeNormal();
                }
            }
        });


        binding.normalModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The radios are not clickable, so these rows are the only way to pick a mode.
                // Clicking the option that is already selected does nothing.
                if (!binding.normalModeRadio.isChecked()) {
                    mode = 1;
                    changeNormal();
                }
            }
        });

        binding.darkModeSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!binding.darkModeRadio.isChecked()) {
                    mode = 2;
                    changeDark();
                }
            }
        });

        binding.normalModeRadio.setClickable(false);
        binding.darkModeRadio.setClickable(false);

        // When nothing is stored, the default 0 shows the switch on and hides the light/dark
        // choices.
        mode = PreferenceHelper.getInstance().get("darkMode", Integer.valueOf(0)).intValue();
        if(mode == 0){
            binding.darkModeSwitch.setChecked(true);
        }else{
            binding.darkModeSwitch.setChecked(false);
        }
        updateUi();
    }

    private void updateUi(){
        if(mode == 0){
            binding.groupListLayout.setVisibility(View.GONE);
            binding.selectModeText.setVisibility(View.GONE);
        }else{
            binding.groupListLayout.setVisibility(View.VISIBLE);
            binding.selectModeText.setVisibility(View.VISIBLE);
        }
        // MODE_NIGHT_NO is 1 and MODE_NIGHT_YES is 2, the same values stored for light and dark,
        // so mode is compared with them directly. For 0 neither branch runs and the radios keep
        // their previous state.
        if(mode == AppCompatDelegate.MODE_NIGHT_NO){
            binding.normalModeRadio.setChecked(true);
            binding.darkModeRadio.setChecked(false);
        }

        if (mode == AppCompatDelegate.MODE_NIGHT_YES) {
            binding.normalModeRadio.setChecked(false);
            binding.darkModeRadio.setChecked(true);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DarkModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }
}

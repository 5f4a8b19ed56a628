package com.os.soft.lztapp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.VpnAuthBinding;
import app.util2.SimpleLoginCallback;
import app.util2.VpnManager;

import es.dmoral.toasty.Toasty;

/**
 * The VPN's SMS second factor during sign-in: the code sent to the account's phone (extra
 * phoneNumber) completes the VPN login; the user then signs in again.
 */
public class PhoneCodeVpnSecondaryAuthActivity extends AppCompatActivity {
    public VpnAuthBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VpnAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setLeftClickListener(v -> finish());
        binding.etTitle.setText("VPN二次认证");
        binding.etPhone.setText(getIntent().getStringExtra("phoneNumber"));
        binding.etPhone.setEnabled(false);
        binding.btnNext.setOnClickListener(v -> {
            String code = binding.etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Toasty.error(this, "请输入验证码").show();
                return;
            }
            VpnManager.getInstance().startSmsAuth(code, new SimpleLoginCallback() {
                @Override
                public void onLoginSuccess() {
                    runOnUiThread(() -> {
                        Toasty.success(PhoneCodeVpnSecondaryAuthActivity.this, "认证成功，请重新登录").show();
                        setResult(RESULT_OK);
                        finish();
                    });
                }

                @Override
                public void onLoginFailed(int code, String error) {
                    runOnUiThread(() -> Toasty.error(PhoneCodeVpnSecondaryAuthActivity.this, error).show());
                }
            });
        });
    }
}

package com.os.soft.lztapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.presenter.ResetPasswordPresenter;
import app.ui.binding.PasswordBinding;

import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.util.AppUtil;

import ui.mvp.PasswordPresenter;
import ui.mvp.PasswordView;

/**
 * New password after an SMS code (extras userName, code, from). A change from the settings
 * (from = changePSw) goes through the VPN's password service; a first-login or forgotten password
 * is reset at the sign-in service. Afterwards the user signs in again.
 */
public class ChangePasswordActivity extends PresenterActivity<PasswordPresenter> implements PasswordView {
    public PasswordBinding binding;

    @Override
    public PasswordPresenter initPresenter() {
        return new ResetPasswordPresenter();
    }

    @Override
    public boolean needCheckCacheData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setLeftClickListener(v -> finish());
        String userName = getIntent().getStringExtra("userName");
        String code = getIntent().getStringExtra("code");
        String from = getIntent().getStringExtra("from");
        binding.nextButton.setOnClickListener(v -> {
            String pwd = binding.passwordInput.getText().toString();
            String confirm = binding.confirmPasswordInput.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                showErrorMsg("请输入新密码");
                return;
            }
            if (!pwd.equals(confirm)) {
                showErrorMsg("两次输入的密码不一致");
                return;
            }
            if (!pwd.matches("(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[0-9a-zA-Z]{8,30}")) {
                showErrorMsg("新密码必须由数字、大小写字母组成，且长度在8至30个字符之间");
                return;
            }
            if ("changePSw".equals(from)) {
                presenter.changePassword(userName, code, pwd);
            } else {
                presenter.resetPassword(userName, code, pwd);
            }
        });
    }

    @Override
    public void onPasswdAction() {
        showSuccessMsg("密码修改成功，请重新登录");
        AppUtil.doLogout();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}

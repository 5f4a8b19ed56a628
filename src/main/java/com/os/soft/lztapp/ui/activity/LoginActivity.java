package com.os.soft.lztapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.presenter.LoginPresenterImpl;
import app.ui.binding.LoginBinding;
import app.util2.AppState;

import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.app.BaseApplication;

import java.util.HashMap;

import ui.mvp.LoginPresenter;
import ui.mvp.LoginView;

/**
 * 登录页: account and password, the agreement box, the VPN state. A good login opens the main
 * screen; a VPN that asks for a second factor opens its SMS screen.
 */
public class LoginActivity extends PresenterActivity<LoginPresenter> implements LoginView {

    public LoginBinding binding;

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    public boolean needCheckCacheData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.loginVerTv.setText("V" + BaseApplication.getVersionName());
        if (AppState.getInstance().user != null) {
            binding.etEmail.setText(AppState.getInstance().user.getAccountName());
        }
        binding.btnLogin.setOnClickListener(this::onLoginClick);
    }

    private void onLoginClick(View v) {
        String account = binding.etEmail.getText().toString().trim();
        String password = binding.etPasswd.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showErrorMsg("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showErrorMsg("请输入密码");
            return;
        }
        if (!binding.privacyTipCB.isChecked()) {
            showWarnMsg("请先阅读并同意用户协议和隐私政策");
            return;
        }
        binding.vpnText.setText("VPN连接中");
        presenter.login(account, password, "");
    }

    @Override
    public void onCodeAction(HashMap resultMap) {
        // The VPN asks for its SMS second factor before the sign-in can go on.
        if (resultMap != null && resultMap.containsKey("vpnSecondAuth")) {
            Intent intent = new Intent(this, PhoneCodeVpnSecondaryAuthActivity.class);
            intent.putExtra("phoneNumber", String.valueOf(resultMap.get("vpnSecondAuth")));
            intent.putExtra("userName", binding.etEmail.getText().toString().trim());
            intent.putExtra("password", binding.etPasswd.getText().toString());
            startActivity(intent);
        }
    }

    @Override
    public void onLoginRet(boolean isTrue, String param) {
        if (isTrue) {
            binding.vpnText.setText("VPN已连接");
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            binding.vpnText.setText("VPN未连接");
            showErrorMsg(param);
        }
    }

    @Override
    public void onPhoneAction() {
    }
}

package com.os.soft.lztapp.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.QrCodeLoginBinding;
import app.util2.AppState;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.QRCodeApi;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.QRAuthHelper;
import com.os.soft.lztapp.core.util.RxUtil;

import es.dmoral.toasty.Toasty;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Confirms a "trust login" another device asked for (extra qrTrust, pushed over the message
 * socket): confirm trusts it, cancel or close refuses it.
 */
public class QRCodeLoginAuthActivity extends AppCompatActivity {
    public QrCodeLoginBinding binding;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final QRCodeApi api = HttpUtil.initService("https://203.0.113.1:9009", QRCodeApi.class, true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QrCodeLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setText("登录确认");
        binding.titleIconTip.setText("其他设备请求使用当前账号登录");
        if (AppState.getInstance().user != null) {
            binding.userName.setText(AppState.getInstance().user.getPersonName());
        }
        JsonObject body = new JsonObject();
        body.addProperty("qrTrust", getIntent().getStringExtra("qrTrust"));
        binding.loginBtn.setOnClickListener(v -> disposables.add(api.qrTrustAuthorize(body)
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleAuthApiResult())
                .subscribe(r -> {
                    Toasty.success(this, "已确认登录").show();
                    finish();
                }, e -> Toasty.error(this, e.getMessage() == null ? "确认失败" : e.getMessage()).show())));
        binding.cancelBtn.setOnClickListener(v -> cancel(body));
        binding.closeBtn.setOnClickListener(v -> cancel(body));
    }

    private void cancel(JsonObject body) {
        disposables.add(api.qrTrustCancel(body)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(r -> finish(), e -> finish()));
    }

    @Override
    protected void onDestroy() {
        QRAuthHelper.getInstance().qrAuthFinish();
        disposables.clear();
        super.onDestroy();
    }
}

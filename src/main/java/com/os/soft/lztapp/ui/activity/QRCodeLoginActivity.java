package com.os.soft.lztapp.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.QrCodeLoginBinding;
import app.util2.AppState;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.QRCodeApi;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;

import es.dmoral.toasty.Toasty;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Confirms a PC sign-in after its QR code was scanned (extra qrCode): login signs the PC in with
 * this account, cancel or close refuses it.
 */
public class QRCodeLoginActivity extends AppCompatActivity {
    public QrCodeLoginBinding binding;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final QRCodeApi api = HttpUtil.initService("https://203.0.113.1:9009", QRCodeApi.class, true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QrCodeLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String qrCode = getIntent().getStringExtra("qrCode");
        if (AppState.getInstance().user != null) {
            binding.userName.setText(AppState.getInstance().user.getPersonName());
        }
        JsonObject body = new JsonObject();
        body.addProperty("qrCode", qrCode);
        binding.loginBtn.setOnClickListener(v -> disposables.add(api.qrLoginAuthorize(body)
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleAuthApiResult())
                .subscribe(r -> {
                    Toasty.success(this, "登录成功").show();
                    finish();
                }, e -> Toasty.error(this, e.getMessage() == null ? "登录失败" : e.getMessage()).show())));
        binding.cancelBtn.setOnClickListener(v -> cancel(body));
        binding.closeBtn.setOnClickListener(v -> cancel(body));
    }

    private void cancel(JsonObject body) {
        disposables.add(api.qrLoginCancel(body)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(r -> finish(), e -> finish()));
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}

/*
 * Lets the user switch three flags held on the server: search, add and phone. In onCreate,
 * updateCustomInfo loads the current values, sets the switches and fills the search, add and phone
 * fields. Each row tap flips its switch, stores "1" or "0" in the matching field and sends all
 * three fields through setCustomInfo. A failed save reloads the stored values so the switches
 * match the server again. A failed load shows a message and closes the screen.
 */
package com.os.soft.lztapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.ui.binding.CustomSettingBinding;
import app.util2.AppState;
import app.util2.LogHelper;

import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.SettingInfoBean;
import com.os.soft.lztapp.core.activity.BaseActivity;
import com.os.soft.lztapp.core.model.http.response.QRCodeApiBaseResponse;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.xuexiang.xui.utils.ThemeUtils;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import org.reactivestreams.Publisher;

public class CustomSettingActivity extends BaseActivity {

    private static final String TAG = "CustomSettingActivity";
    private CustomSettingBinding binding;
    /**
     * Each flag holds the server's raw string, and a switch shows as checked only for "1". Until
     * the first load succeeds these fields are null, so a tap during that time sends null for the
     * other two flags.
     */
    private String search;
    private String add;
    private String phone;
    /**
     * Service client built once for this activity from a fixed base URL. Both the load and the
     * save go through it.
     */
    private UseInfoApi userApi = HttpUtil.initService("https://203.0.113.10:9010",
            UseInfoApi.class);


    private boolean fromUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CustomSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
        updateCustomInfo();
    }

    private void init() {
        binding.titleBar.setLeftClickListener(v -> finish());
        binding.saveSearchSwitch.setButtonDrawable(ThemeUtils.resolveDrawable(this, uni.UNI0A9200E.R.attr.xui_common_list_item_switch));
        // The switches are disabled and not clickable, so they change only through the row
        // buttons, which flip the switch in code and then save.
        binding.saveSearchSwitch.setClickable(false);
        binding.saveSearchSwitch.setEnabled(false);
        binding.saveSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.saveSearchSwitch.toggle();
                // Read after the toggle, so the value sent is the new state.
                search = binding.saveSearchSwitch.isChecked() ? "1" : "0";
                LogHelper.logVerbose(TAG, "from check search" + search + "add" + add + "phone" + phone);
                setCustomInfo(search, add, phone);

            }
        });
        binding.saveTelSwitch.setButtonDrawable(ThemeUtils.resolveDrawable(this, uni.UNI0A9200E.R.attr.xui_common_list_item_switch));
        binding.saveTelSwitch.setClickable(false);
        binding.saveTelSwitch.setEnabled(false);
        binding.saveTelBtn.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View v) {
                                                         binding.saveTelSwitch.toggle();
                                                         add = binding.saveTelSwitch.isChecked() ? "1" : "0";
                                                         LogHelper.logVerbose(TAG, "search" + search + "add" + add + "phone" + phone);
                                                         setCustomInfo(search, add, phone);
                                                     }
                                                 }
        );
        binding.savePhoneNumberSwitch.setButtonDrawable(ThemeUtils.resolveDrawable(this, uni.UNI0A9200E.R.attr.xui_common_list_item_switch));
        binding.savePhoneNumberSwitch.setClickable(false);
        binding.savePhoneNumberSwitch.setEnabled(false);
        binding.savePhoneNumberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.savePhoneNumberSwitch.toggle();
                phone = binding.savePhoneNumberSwitch.isChecked() ? "1" : "0";
                LogHelper.logVerbose(TAG, "search" + search + "add" + add + "phone" + phone);
                setCustomInfo(search, add, phone);

            }
        });
    }

    /**
     * Sends all three flags in one request. The returned data is ignored, and the loading
     * indicator is cleared on success or error. After a failure, the user is told and the saved
     * flags are loaded again.
     */
    private void setCustomInfo(String search, String add, String phone) {
        LogHelper.logVerbose(TAG, "setCustomInfo" + "search" + search + "add" + add + "phone" + phone);
        showLoading();
        SettingInfoBean settingInfoBean = new SettingInfoBean();
        settingInfoBean.setSearchAuth(search);
        settingInfoBean.setPhoneAuth(phone);
        settingInfoBean.setAddAuth(add);
        // The id is always "0". The person is identified by the signed-in user's uuid, which is
        // sent both as the first request argument and inside the body.
        settingInfoBean.setId("0");
        settingInfoBean.setPersonUuid(AppState.getInstance().user.getPersonUuid());

        userApi.updateSettingInfo(AppState.getInstance().user.getPersonUuid(), settingInfoBean)
                .flatMap(new Function<QRCodeApiBaseResponse<SettingInfoBean>, Publisher<SettingInfoBean>>() {
                    @Override
                    public Publisher<SettingInfoBean> apply(QRCodeApiBaseResponse<SettingInfoBean> settingInfoBeanQRCodeApiBaseResponse) throws Throwable {
                        // Unwraps the response data. If getData() returns null, Flowable.just
                        // throws and the error handler runs instead of the success handler.
                        return Flowable.just(settingInfoBeanQRCodeApiBaseResponse.getData());
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(new Consumer<SettingInfoBean>() {
                    @Override
                    public void accept(SettingInfoBean bean) throws Throwable {
                        hideLoading();
                    }
                }, err -> {
                    hideLoading();
                    Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                    // The reload goes through updateCustomInfo, so if the reload also fails, the
                    // screen closes.
                    updateCustomInfo();
                });
    }

    private void updateCustomInfo() {
        showLoading();
        userApi.getSettingInfo()
                .flatMap(new Function<QRCodeApiBaseResponse<SettingInfoBean>, Publisher<SettingInfoBean>>() {
                    @Override
                    public Publisher<SettingInfoBean> apply(QRCodeApiBaseResponse<SettingInfoBean> settingInfoBeanQRCodeApiBaseResponse) throws Throwable {
                        // Same unwrapping as in the save. A null data value ends in the load error
                        // handler, which shows a message and finishes the activity.
                        return Flowable.just(settingInfoBeanQRCodeApiBaseResponse.getData());
                    }
                }).compose(RxUtil.rxFlowableHelper())
                .subscribe(new Consumer<SettingInfoBean>() {
                    @Override
                    public void accept(SettingInfoBean infoBean) throws Throwable {
                        hideLoading();
                        fromUpdate = true;
                        // Any value other than "1", including null, leaves the switch unchecked.
                        binding.saveSearchSwitch.setChecked("1".equals(infoBean.getSearchAuth()));
                        binding.saveTelSwitch.setChecked("1".equals(infoBean.getAddAuth()));
                        binding.savePhoneNumberSwitch.setChecked("1".equals(infoBean.getPhoneAuth()));
                        search = infoBean.getSearchAuth();
                        add = infoBean.getAddAuth();
                        phone = infoBean.getPhoneAuth();
                        LogHelper.logVerbose(TAG, "from update search" + search + "add" + add + "phone" + phone);

                    }
                }, err -> {
                    hideLoading();
                    Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
                    // Also reached when a failed save is followed by a failed reload.
                    finish();
                });
    }
}

/*
 * Settings screen for privacy matters. It opens the privacy policy and license agreement in
 * LicenseWebActivity, opens LogOffActivity, and holds two location switches whose states are kept
 * in shared preferences. onCreate must run initView before initData, because initData uses the
 * views that initView looks up. The foreground switch decides whether the background row is shown,
 * and turning it off also turns the background switch off. Turning the background switch on goes
 * through a confirmation dialog and then a location permission request. Only a full grant stores
 * the background flag as true; cancelling or refusing resets the switch to off.
 */
package com.mellera.compliance.views;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.mellera.compliance.R;
import com.mellera.pluginbase.utils.AppUtil;
import com.mellera.pluginbase.utils.SharePrefenceUtil;
import com.mellera.pluginbase.utils.SystemUtil;
import com.mellera.router.annotation.RouterUri;

import permission.PermissionListener;
import permission.PermissionManager;

import java.util.List;

@RouterUri(path = "/compliance/privacyActivity")
public class ComplianceActivity extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private RelativeLayout mLayoutPrivacyPolicy;
    private RelativeLayout mLayoutLicenseAgreement;
    private Switch mGpsSwitch;
    private Switch mGpsBackgroundSwitch;
    /**
     * Row that holds the background switch; it is visible only while the foreground location
     * switch is on.
     */
    private RelativeLayout GpsOnBackgroundRelative;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mellera_base_compliance_activity);
        // initView has to come first: initData calls methods on the switches and the row that
        // initView assigns, and they are null before that.
        initView();
        initData();
    }

    //初始化数据
    private void initData() {
        // Both flags default to false, so on a first launch both switches start off and the
        // background row is hidden.
        boolean gps = SharePrefenceUtil.getValue(ComplianceActivity.this, "SP_GPS_ON_OFF", false);
        boolean gpsBackground = SharePrefenceUtil.getValue(ComplianceActivity.this, "SP_GPS_ON_BACKGROUND_OFF", false);
        // State is restored before the listeners are attached, so these setChecked calls do not
        // reach onCheckedChanged and neither rewrite preferences nor open the confirmation dialog.
        mGpsSwitch.setChecked(gps);
        mGpsBackgroundSwitch.setChecked(gpsBackground);

        GpsOnBackgroundRelative.setVisibility(gps ? View.VISIBLE : View.GONE);

        // Attached last so that only later changes, by the user or by code, trigger preference
        // writes and dialogs.
        mGpsBackgroundSwitch.setOnCheckedChangeListener(this);
        mGpsSwitch.setOnCheckedChangeListener(this);
    }

    private void initView() {

        mLayoutPrivacyPolicy = (RelativeLayout) findViewById(R.id.layout_privacy_policy);
        mLayoutLicenseAgreement = (RelativeLayout) findViewById(R.id.layout_license_agreement);
        mLayoutPrivacyPolicy.setOnClickListener(this);
        mLayoutLicenseAgreement.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.layout_log_off).setOnClickListener(this);
        mGpsSwitch = (Switch) findViewById(R.id.ga_login_gps_switch);
        mGpsBackgroundSwitch = (Switch) findViewById(R.id.ga_login_gps_on_background_switch);
        GpsOnBackgroundRelative = (RelativeLayout) findViewById(R.id.ga_login_gps_on_background_rela);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; ids not listed here are ignored.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.layout_log_off) {
            startActivity(new Intent(this, LogOffActivity.class));
        } else if (id == R.id.layout_privacy_policy) {
            Intent intent = new Intent();
            if (SystemUtil.isZhLocalLanguage()) {
                // The extra is one string made of asset path, a comma and the page title;
                // LicenseWebActivity splits it at the comma into the address and the header title.
                intent.putExtra("web_url", "/android_asset/privacy_policy.html,《个人信息保护政策》");
            } else {
                intent.putExtra("web_url", "/android_asset/privacy_policy_en.html,《Personal information protection policy》");
            }
            intent.setClass(ComplianceActivity.this, LicenseWebActivity.class);
            startActivity(intent);
        } else if (id == R.id.layout_license_agreement) {
            Intent intent = new Intent();
            if (SystemUtil.isZhLocalLanguage()) {
                intent.putExtra("web_url", "/android_asset/license_agreement.html,《软件许可使用协议》");
            } else {
                intent.putExtra("web_url", "/android_asset/license_agreement_en.html,《Software license agreement》");
            }
            intent.setClass(ComplianceActivity.this, LicenseWebActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Asks for fine, coarse and background location together; it is reached only from the agree
     * button of showGpsConfirmAgain.
     */
    private void requestLocationPermission() {
        PermissionManager.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION).request(new PermissionListener() {
            @Override
            public void onGranted(List<String> permissions, boolean isAllGranted) {
                if (isAllGranted) {
                    // Only a grant of all requested permissions stores the background flag; the
                    // switch is already checked, so nothing changes on screen.
                    SharePrefenceUtil.putValue(AppUtil.getContext(), "SP_GPS_ON_BACKGROUND_OFF", true);
                } else {
                    // A partial grant unchecks the switch, which runs onCheckedChanged with false
                    // and so writes false to the background flag.
                    mGpsBackgroundSwitch.setChecked(false);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean neverAskAgain) {
                // On denial, the dialog pointing to settings is shown and the switch is reset,
                // which stores false through onCheckedChanged.
                showGpsBack();
                mGpsBackgroundSwitch.setChecked(false);
            }
        });
    }

    /**
     * Tells the user that background location was refused and must be allowed by hand; the
     * positive button opens the permission settings for the same three permissions.
     */
    private void showGpsBack() {
        new AlertDialog.Builder(this)
                .setTitle("后台位置权限申请")
                .setMessage("你之前已经拒绝后台定位权限，需要手动开启：权限-位置信息-始终允许")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionManager.openSettings(ComplianceActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Extra consent step shown when the background switch is turned on. Cancel and a dismissal
     * both uncheck the switch, so it does not stay on without consent. Agree moves on to the
     * permission request and leaves the switch checked until the result arrives.
     */
    private void showGpsConfirmAgain() {
        new AlertDialog.Builder(this)
                .setTitle("后台位置信息采集上报确认")
                .setMessage("是否同意开启应用在后台进行位置信息采集上报")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {              //添加取消
                    public void onClick(DialogInterface dialog, int which) {
                        mGpsBackgroundSwitch.setChecked(false);
                        dialog.dismiss();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mGpsBackgroundSwitch.setChecked(false);
                    }
                })
                .setPositiveButton("同意", new DialogInterface.OnClickListener() { //添加"同意"按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestLocationPermission();
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each change of the foreground switch stores its value, marks it as checked by setting
        // the check flag to true, and resets the no-tips flag to false.
        if (buttonView.getId() == R.id.ga_login_gps_switch) {
            GpsOnBackgroundRelative.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            SharePrefenceUtil.putValue(ComplianceActivity.this, "SP_GPS_ON_OFF", isChecked);
            SharePrefenceUtil.putValue(ComplianceActivity.this, "SP_GPS_ON_OFF_CHECK", true);
            SharePrefenceUtil.putValue(ComplianceActivity.this, "SP_GPS_UPLOAD_NO_TIPS", false);
            if (!isChecked) {
                // Clearing the foreground switch also clears the background one; that nested
                // change re-enters this method and stores the background flag as false.
                mGpsBackgroundSwitch.setChecked(false);
            }
        } else if (buttonView.getId() == R.id.ga_login_gps_on_background_switch) {
            if (isChecked) {
                // Nothing is stored yet; the flag becomes true only after this confirmation and a
                // full permission grant.
                showGpsConfirmAgain();
            } else {
                SharePrefenceUtil.putValue(ComplianceActivity.this, "SP_GPS_ON_BACKGROUND_OFF", false);
            }
        }
    }
}

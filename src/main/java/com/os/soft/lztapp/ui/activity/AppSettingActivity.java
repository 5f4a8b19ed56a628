/*
 * Builds the app settings screen: it reads saved preference indexes to label the current text
 * size, workbench and dark mode choices, and wires each row to its own settings or web page. Log
 * upload runs only after a confirmation dialog and is wrapped by BaseActivity's loading indicator.
 * The version check calls a version API and compares the installed version name with the returned
 * versions. On the huawei channel it then hands off to the HMS update client; otherwise it shows
 * its own download dialog.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.ChatSettingPresenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.util2.AppState;
import app.util2.AppUtils;
import app.util2.LogHelper;
import app.util2.PreferenceHelper;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.api.VersionApi;
import com.os.soft.lztapp.bean.AppVersionBean;
import com.os.soft.lztapp.core.activity.BaseActivity;
import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.rxjava3.functions.Function;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import org.reactivestreams.Publisher;

import app.ui.binding.AppSettingBinding;

import updater.UpdateLauncher;

import callback.UploadLogCallback;

public class AppSettingActivity extends BaseActivity {

    /**
     * Inflated in onCreate and null before that, so initView has to run after setContentView.
     */
    public AppSettingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AppSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
    }

    private void initView() {
        // Each index defaults to 0 when it was never saved. The status strings start empty, so any
        // index outside the handled cases shows blank text.
        int sizeIndex = PreferenceHelper.getInstance().get("chatMsgSize", 0);
        int workBenchIndex = PreferenceHelper.getInstance().get("work_bench", 0);
        int darkModeIndex = PreferenceHelper.getInstance().get("darkMode", 0);
        String darkModeStatus = "";
        String sizeStatus = "";
        String workBenchStatus = "";
        if(sizeIndex == 0){
            sizeStatus = "未开启";
        }else if (sizeIndex == 1){
            sizeStatus = "已开启";
        }
        // Unlike the other two settings, index 0 has no label here. With the default of 0 the
        // workbench status stays empty until 1 (mobile) or 2 (desktop) is saved.
        if(workBenchIndex == 1){
            workBenchStatus = "移动版";
        }else if(workBenchIndex ==2){
            workBenchStatus = "桌面版";
        }

        if(darkModeIndex == 0){
            darkModeStatus = "跟随系统";
        }else if(darkModeIndex == 1){
            darkModeStatus = "普通模式";
        }else if(darkModeIndex == 2){
            darkModeStatus = "深色模式";
        }

        binding.titleBar.setLeftClickListener(view -> finish());

        // 更改密码
        binding.changePswSettingBtn.setOnClickListener(view -> {
            // Reads the user from AppState, so a user must be set when this row is tapped. The
            // source extra tells PhoneCodeActivity it was opened for a password change.
            Intent intent = new Intent(this, PhoneCodeActivity.class);
            intent.putExtra("userName", AppState.getInstance().user.getAccountName());
            intent.putExtra("phoneNumber",AppState.getInstance().user.getPhoneNumber());
            intent.putExtra("source", "changePSw");
            startActivity(intent);
        });


        binding.userAutoSettingBtn.setOnClickListener(view ->
                startActivity(new Intent(AppSettingActivity.this,CustomSettingActivity.class))
        );

        /**
         * 夜间模式
         */
        binding.darkModeSettingBtn.setOnClickListener(view ->
                startActivity(new Intent(AppSettingActivity.this,DarkModeSettingActivity.class))
        );
        // The labels are worked out only once, in initView from onCreate, so coming back from a
        // sub-setting screen does not refresh them.
        binding.darkModeSettingStatus.setText(darkModeStatus);

        /**
         * 工作台版本
         */
        binding.workBenchSettingBtn.setOnClickListener(view ->
                startActivity(new Intent(AppSettingActivity.this,WorkBenchSettingActivity.class))
        );
        binding.workBenchSettingStatus.setText(workBenchStatus);


        /**
         * 消息字体
         */
        binding.sizeModeSettingBtn.setOnClickListener(view ->
                startActivity(new Intent(AppSettingActivity.this,TextSizeSettingActivity.class))
        );
        binding.sizeModeSettingStatus.setText(sizeStatus);


        binding.privacyBtn.setOnClickListener(view -> {
            Intent intent = new Intent(AppSettingActivity.this, WebViewActivity.class);
            intent.putExtra("Url_To_Be_Visited", AppUtil.getYssmUrl(this));
            intent.putExtra("Url_title", "隐私政策");
            intent.putExtra("force_light_mode", true);
            startActivity(intent);
        });

        binding.termsBtn.setOnClickListener(view -> {
            Intent intent = new Intent(AppSettingActivity.this, WebViewActivity.class);
            intent.putExtra("Url_To_Be_Visited", AppUtil.getYhxyUrll(this));
            intent.putExtra("Url_title", "服务条款");
            intent.putExtra("force_light_mode", true);
            startActivity(intent);
        });

        binding.notificationSettingBtn.setOnClickListener(view -> {
            Intent intent = new Intent(AppSettingActivity.this, ManufacturerBackgroundSettingActivity.class);
            startActivity(intent);
        });

        binding.uploadLogBtn.setOnClickListener(view -> {
            uploadLog();
        });

        binding.checkVersionBtn.setOnClickListener(view -> {
            checkVersion();
        });

        // Shows the installed versionName, or an empty string if the package lookup threw.
        binding.currentVersion.setText(getVersionName());

        // 该号码的账号隐藏修改密码入口
        if (AppState.getInstance().user != null && "99999999999".equals(AppState.getInstance().user.getPhoneNumber())) {
            binding.changePswSettingBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up this app's own PackageInfo; any exception gives an empty string, and checkVersion
     * then compares that same value.
     */
    private String getVersionName(){
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 上传日志
     */
    private void uploadLog() {
        // The upload starts only from the positive button; closing the dialog any other way does
        // nothing more.
        new MaterialDialog.Builder(this)
                .title("上传日志")
                .content("使用连政通中如发生功能异常等问题，请上传日志帮助我们更好的定位和解决问题。")
                .positiveColor(this.getColor(R.color.btn_bg_color))
                .positiveText("上传")
                .onPositive((dialog, which) ->
                        upload()
                ).show();
    }

    private void upload() {
        // hideLoading is called in both the success and the failure callback, so the indicator
        // clears either way; progress updates are ignored.
        showLoading();
        AppUtil.uploadLog(this, new UploadLogCallback() {
            public void onProgress(int currentProgress, int maxProgress) {
            }
            @Override
            public void onSuccess() {
                hideLoading();
                Toasty.success(AppSettingActivity.this, "上传成功，感谢您的反馈").show();
            }

            @Override
            public void onFailed() {
                hideLoading();
                Toasty.error(AppSettingActivity.this, "上传失败，请重新上传").show();
            }
        });
    }

    /**
     * 检测新版本
     */
    private void checkVersion() {
        // The request passes "12" to checkAndroidVersion, and both comparisons use the installed
        // version name as the current version.
        String url = "https://203.0.113.10:6800/";
        // The chain turns the wrapped response into an AppVersionBean with both update flags set,
        // or fails, before the subscriber below sees it.
        HttpUtil.initService(url, VersionApi.class, true)
                .checkAndroidVersion("12")
                .flatMap(new Function<AuthApiBaseResponse<AppVersionBean>, Publisher<AppVersionBean>>() {
                    @Override
                    public Publisher<AppVersionBean> apply(AuthApiBaseResponse<AppVersionBean> response) throws Throwable{
                        // Only a status equal to success (ignoring case) with non-null data goes
                        // on. Anything else throws, which reaches the error handler and shows the
                        // failure toast.
                        if("success".equalsIgnoreCase(response.getStatus()) && response.getData() != null){

                            AppVersionBean version = response.getData();
                            // 是否需要更新
                            boolean needUpdate = AppUtils.compareVersions(getVersionName(),version.getVersion()) < 0;
                            // 是否需要强制更新
                            boolean forceNeedUpdate = AppUtils.compareVersions(getVersionName(),version.getForceVersion()) < 0;
                            version.setNeedUpdate(needUpdate);
                            version.setNeedForceUpdate(forceNeedUpdate);

                            return Flowable.just(version);
                        }
                        throw new Throwable("version check api request error");
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                // 订阅，处理响应数据
                .subscribe(body -> {
                    // The force flag is checked first, so when both flags are set the force branch
                    // wins. When neither is set, a toast says the app is already up to date.
                    if (body.isNeedForceUpdate()) {
                        showUpdateDialog(body);
                    }else if (body.isNeedUpdate()) {
                        showForceDialog(body);
                    } else{
                        Toasty.success(this, "当前版本已是最新版本").show();
                    }
                }, e -> {
                    // Both network errors and the Throwable thrown above land here; the toast is
                    // shown and the exception is logged as a warning.
                    Toasty.error(this, "检查更新失败，请稍后重试").show();
                    LogHelper.logWarn(ChatSettingPresenter.class.getSimpleName(), "网络失败，异常信息：" + e.getMessage(), e);
                });
    }

    /**
     * On the huawei channel (matched ignoring case), the HMS client runs its own check and dialog
     * through HuaweiCheckUpdateCallBack and body is not used. On other channels the server's
     * download URL goes to the app's own dialog.
     */
    private void showUpdateDialog(AppVersionBean body){
        if ("huawei".equalsIgnoreCase(AppUtil.getChannel(this))) {
            AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient(this);
            appUpdateClient.checkAppUpdate(this, new HuaweiCheckUpdateCallBack(this));
        }else{
            showUpdateDialog(body.getDownUrl());
        }
    }

    /**
     * Routes exactly like showUpdateDialog(AppVersionBean); the two differ only in which
     * subscriber branch calls them.
     */
    private void showForceDialog(AppVersionBean body){
        if ("huawei".equalsIgnoreCase(AppUtil.getChannel(this))) {
            AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient(this);
            appUpdateClient.checkAppUpdate(this, new HuaweiCheckUpdateCallBack(this));
        }else{
            showUpdateDialog(body.getDownUrl());
        }
    }

    private void showUpdateDialog(String url) {
        // With cancelable(false), back presses and outside taps do not close the dialog; only the
        // refuse button dismisses it without acting.
        new MaterialDialog.Builder(this)
                .title("更新提示")
                .content("发现新版本，请点击【确定】更新至最新版本。")
                .positiveColor(this.getColor(R.color.btn_bg_color))
                .negativeColor(Color.RED)
                .cancelable(false)
                .negativeText(R.string.refuse)
                .positiveText(R.string.sure)
                .onPositive((dialog1, which) -> {
                    Toasty.success(AppSettingActivity.this, "安装文件正在下载，请打开通知栏查看下载进度。").show();
                    // The download starts from the URL the version API returned.
                    new UpdateLauncher.Builder()
                            .setUrl(url)
                            .build(this).start();
                })
                .onNegative((dialog1, which) -> dialog1.dismiss())
                .show();
    }


    /**
     * Receives the result of the HMS update check. Only onUpdateInfo does anything; the market and
     * store error callbacks are empty.
     */
    public class HuaweiCheckUpdateCallBack implements CheckUpdateCallBack {

        /**
         * Holds the context weakly so a pending HMS callback does not keep the activity alive; if
         * it has been collected, the dialog is skipped.
         */
        private WeakReference<Context> mContextWeakReference;

        public HuaweiCheckUpdateCallBack(Context ctx) {

            mContextWeakReference = new WeakReference<>(ctx);

        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                // -99 is what getIntExtra returns when status or failcause is missing. These
                // values, the fail reason and compulsoryUpdateCancel are only logged.
                int status = intent.getIntExtra("status", -99);
                LogHelper.logVerbose("", "check update status is:" + status);
                int rtnCode = intent.getIntExtra("failcause", -99);
                String rtnMessage = intent.getStringExtra("failreason");
                boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                LogHelper.logVerbose("app_setting", "rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);


                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                // The HMS update dialog is shown only when the extra actually holds an
                // ApkUpgradeInfo.
                if (info instanceof ApkUpgradeInfo) {
                    Context context = mContextWeakReference.get();
                    if (context != null) {
                        AppUpdateClient client = JosApps.getAppUpdateClient(context);
                        client.showUpdateDialog(context, (ApkUpgradeInfo)info, true);
                    }
                    LogHelper.logVerbose("app_setting", "check update success and there is a new update");
                }
                LogHelper.logVerbose("app_setting", "check update isExit=" + isExit);
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
        }

        @Override
        public void onMarketStoreError(int responseCode) {
        }

        @Override
        public void onUpdateStoreError(int responseCode) {
        }
    }
}

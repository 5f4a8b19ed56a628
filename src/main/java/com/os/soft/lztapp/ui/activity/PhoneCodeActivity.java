/*
 * Drives a phone verification code screen whose behaviour depends on the "source" intent extra.
 * "phone" binds a phone number, "root" verifies a login with the code and an encrypted password,
 * and "changePSw" and every other value lead on to ChangePasswordActivity. The send-code button
 * asks the LoginPresenter for an SMS code that matches the source, then starts a Timer whose ticks
 * post to mHandler, which counts leftTime down on the button. Presenter results come back through
 * onCodeAction, onLoginRet and onPhoneAction. The phone field is shared state: it is set only on a
 * send-code click, and later it gates the next button and the bind call.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.LoginPresenterImpl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util2.RsaEncryptor;

import com.os.soft.lztapp.core.activity.PresenterActivity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import com.os.soft.lztapp.databinding.ActivityCodeBinding;

import ui.mvp.LoginPresenter;
import ui.mvp.LoginView;

//手机验证码
public class PhoneCodeActivity  extends PresenterActivity<LoginPresenter> implements LoginView {
    public ActivityCodeBinding activityCodeBinding;
    public boolean checkEd = true;
    public boolean checkRemPass = true;
    /**
     * Holds the last result passed to onCheckRet.
     */
    public boolean inputOk = false;
    public String userName="";
    public String account="";
    private  Timer timer;
    /**
     * Seconds left before another code can be requested; set to 60 on each send and decremented by
     * mHandler.
     */
    private int leftTime=0;//剩余时间
    public String source = "";
    /**
     * Copied from the phone field on each send-code click, so it stays empty until a code has been
     * requested.
     */
    public String phone="";
    /**
     * Comes from the "phoneNumber" extra; it is filled in as text for "root" and "changePSw" but
     * shown only as a hint otherwise.
     */
    public String existPhone="";
    public String password="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCodeBinding = ActivityCodeBinding.inflate(getLayoutInflater());
        setContentView(activityCodeBinding.getRoot());
        // getStringExtra returns null for a missing extra and overwrites the "" defaults; each
        // branch compares with the literal first, so a null source falls through to the final
        // else.
        source = getIntent().getStringExtra("source");
        userName = getIntent().getStringExtra("userName");
        account = getIntent().getStringExtra("account");
        existPhone = getIntent().getStringExtra("phoneNumber");
        password = getIntent().getStringExtra("password");
        if("phone".equals(source)){
            activityCodeBinding.titleBar.setTitle("绑定手机号");
            activityCodeBinding.btnNext.setText("确定");
        }else if("root".equals(source)){
            activityCodeBinding.labUserName.setVisibility(View.VISIBLE);
            activityCodeBinding.txtUsername.setVisibility(View.GONE);
            activityCodeBinding.etSubTitle.setVisibility(View.GONE);
            activityCodeBinding.titleBar.setTitle("手机号验证");
            activityCodeBinding.btnNext.setText("提交");
            activityCodeBinding.etPhonel.setText(existPhone);
        }else if("updatePSw".equals(source)){
            // Only a hint, so the phone field stays empty and the user must type the number before
            // sending.
            if(!TextUtils.isEmpty(existPhone)){
                activityCodeBinding.etPhonel.setHint(existPhone);
            }
            activityCodeBinding.titleBar.setTitle("修改密码");
            activityCodeBinding.etTitle.setText("修改密码");
            activityCodeBinding.txtTip.setText("用户密码已过期需修改密码，新密码必须由数字、大小写字母组成，且长度在8至30个字符之间。");
        }else if("changePSw".equals(source)){
            if(!TextUtils.isEmpty(existPhone)){
                activityCodeBinding.etPhonel.setText(existPhone);
            }
            activityCodeBinding.titleBar.setTitle("修改密码");
            activityCodeBinding.etTitle.setText("修改密码");
            activityCodeBinding.txtTip.setText("新密码必须由数字、大小写字母组成，且长度在8至30个字符之间。");
        }else{
            if(!TextUtils.isEmpty(existPhone)){
                activityCodeBinding.etPhonel.setHint(existPhone);
            }
            activityCodeBinding.titleBar.setTitle("修改密码");
            activityCodeBinding.etTitle.setText("修改密码");
            activityCodeBinding.txtTip.setText("用户首次登录需修改密码，新密码必须由数字、大小写字母组成，且长度在8至30个字符之间。");
        }
        activityCodeBinding.txtUsername.setText(userName);
        activityCodeBinding.titleBar.setLeftClickListener((view)->{
            finish();
        });
        // Created here so that onDestroy can cancel it even if no code was ever sent.
        timer = new Timer();
        activityCodeBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("phone".equals(source)){
                    String code  =  activityCodeBinding.etCode.getText().toString();
                    if(TextUtils.isEmpty(code)){
                        showErrorMsg("请输入验证码");
                        return;
                    }
                    // Uses the phone captured at the last send-code click, not whatever the field
                    // holds now.
                    presenter.bindPhone(userName,phone,code);
                }else if("root".equals(source)){
                    String code  =  activityCodeBinding.etCode.getText().toString();
                    if(TextUtils.isEmpty(code)){
                        showErrorMsg("请输入验证码");
                        return;
                    }
                    String encryptedText = "";
                    // If encryption throws, the stack trace is printed and nothing is sent to the
                    // presenter.
                    try {
                        encryptedText += RsaEncryptor.encryptWithPublicKey(password,"MIGfMA0GCSoBMEs6EVROORTIS3OSRGIKdKZNjSOn/pVqTjBExrP1KivLRPRyMnEHHxAaX2R6cbAvpMYfwHDqeEKrHdUJhGq7+m4WOko0Z59EGUCdewMO1nrqZ4VVEIok4jOMXEhX1KBuE/1esiAr02z4dHE5ZxyhbVvjSP6lljgTGU68frM5d3JBN0PDvQ6RaUb3TXSvICYP9xapgVIRJTDY");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    presenter.verifyRootLogin(userName,encryptedText,code);
                }else if("changePSw".equals(source)){
                    // The code is forwarded without checking, so an empty string can reach
                    // ChangePasswordActivity; the "from" extra tells that screen which flow
                    // started it.
                    Intent intent = new Intent(PhoneCodeActivity.this,ChangePasswordActivity.class);
                    intent.putExtra("userName",userName);
                    intent.putExtra("account",account);
                    intent.putExtra("code",activityCodeBinding.etCode.getText().toString());
                    intent.putExtra("from","changePSw");
                    startActivity(intent);
                }else{
                    // Covers "updatePSw", a missing source and any other value.
                    Intent intent = new Intent(PhoneCodeActivity.this,ChangePasswordActivity.class);
                    intent.putExtra("userName",userName);
                    intent.putExtra("account",account);
                    intent.putExtra("code",activityCodeBinding.etCode.getText().toString());
                    intent.putExtra("from","updatePsw");
                    startActivity(intent);
                }
            }
        });
        activityCodeBinding.btnSendCode.setOnClickListener((view)->{
            // The phone is captured for every source, although the "root" branch sends the
            // password instead of the phone.
            phone = activityCodeBinding.etPhonel.getText().toString();
            if(TextUtils.isEmpty(phone)){
                showErrorMsg("请输入手机号");
                return;
            }
            if("phone".equals(source)){
                presenter.sendBindPhoneCode(userName,phone);
            }else if("root".equals(source)) {
                presenter.sendRootVerifyCode(userName,password);
            }else if("changePSw".equals(source)) {
                presenter.sendChangePswCode(userName,phone);
            }else{
                presenter.sendUpdatePswCode(userName,phone);
            }
            activityCodeBinding.btnSendCode.setEnabled(false);
            activityCodeBinding.btnSendCode.setText("等待60秒");
            leftTime = 60;
            // A cancelled java.util.Timer cannot schedule again, so any earlier timer is stopped
            // and a new one is built for each countdown.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // Runs on the Timer's background thread: the first tick comes after 1 ms and then
            // every 1000 ms, and each tick only posts an empty Message so that the views change on
            // the main thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendMessage(new Message());
                }
            }, 1, 1000);
        });
        //监听编辑框输入变化
        activityCodeBinding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The next button is enabled only when both the code and the captured phone are
                // non-empty, so typing a code before requesting one leaves it disabled.
                if (TextUtils.isEmpty(activityCodeBinding.etCode.getText().toString()) || TextUtils.isEmpty(phone)) {
                    activityCodeBinding.btnNext.setEnabled(false);
                } else {
                    activityCodeBinding.btnNext.setEnabled(true);
                }
            }
        });
        //监听编辑框回车事件
        activityCodeBinding.etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search IME action re-checks the button; returning false lets the
                // default editor handling go on.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(activityCodeBinding.etCode.getText().toString()) || TextUtils.isEmpty(phone)) {
                        activityCodeBinding.btnNext.setEnabled(false);
                    } else {
                        activityCodeBinding.btnNext.setEnabled(true);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Created while the activity is constructed, so it handles messages on the main thread.
     * Example: leftTime 60 makes the first tick show "59秒", and after about 59 more ticks it shows
     * "0秒".
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The tick after "0秒" restores the button and stops the timer, so a full countdown
            // takes about 61 ticks.
            if(leftTime<=0){
                activityCodeBinding.btnSendCode.setEnabled(true);
                activityCodeBinding.btnSendCode.setText("发送验证码");
                timer.cancel();
            }else{
                --leftTime;
                activityCodeBinding.btnSendCode.setText(leftTime+"秒");
            }
        }
    };

    @Override
    public void onDestroy() {
        // Stops the ticks and drops any queued messages, so no update reaches the views after
        // destruction.
        if (timer != null) {
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    public boolean needCheckCacheData() {
        return false;
    }

    @Override
    public void onLoginRet(boolean success, String msg) {
        // On success MainActivity opens and this screen finishes, so Back does not return here.
        if(success) {
            _goHome();
        }else{
            showErrorMsg(msg);
        }
    }
    private void _goHome(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void onCheckRet(boolean isOK, String msg){
        this.inputOk = isOK;
        if(!inputOk) {
            showErrorMsg(msg);
        }
    }

    @Override
    public void onCodeAction(HashMap map) {
        if(map.containsKey("code")) {
            hideLoading();
            String code = (String) map.get("code");
            if (!"200".equals(code)&&!"null".equals(code)&&code!=null) {
                if (map.containsKey("msg")) {
                    showErrorMsg((String) map.get("msg"));
                } else {
                    showErrorMsg("短信发送失败，请稍后重试");
                }
                return;
            }
            showSuccessMsg("短信已发送");
        }else{
            showSuccessMsg("短信已发送");
        }
    }

    /**
     * Called after a successful bind; it returns to LoginActivity.
     */
    @Override
    public void onPhoneAction() {
        showSuccessMsg("绑定成功");
        Intent intent = new Intent(this, LoginActivity.class);
        // 清空任务栈，以新任务打开登录页
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}

/*
 * Collects a username, phone number and SMS code for a forgotten password and passes them to
 * ChangePasswordActivity with "from" set to "forgetPsw". The send-code button checks the phone and
 * username, asks the VerifyCodePresenter to send a code, and starts the 60-second Timer countdown
 * that mHandler shows on the button. userName and phone are captured only on that click, so the
 * next step and the editor check use the values from the last send, not the current fields. Send
 * results come back through onCodeAction.
 */
package com.os.soft.lztapp.ui.activity;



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

import com.os.soft.lztapp.core.activity.PresenterActivity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import app.ui.binding.ForgetPasswordBinding;

import ui.mvp.VerifyCodePresenter;
import ui.mvp.VerifyCodeView;

//忘记密码手机验证码
public class PhoneCodeForgetPswActivity extends PresenterActivity<VerifyCodePresenter> implements VerifyCodeView {
    public ForgetPasswordBinding activityCodeBinding;
    public boolean inputOk = false;
    /**
     * Set only when a send-code click passes both checks; until then it stays "".
     */
    public String userName="";
    private  Timer timer;
    /**
     * Seconds left in the send cooldown; set to 60 on send and decremented by mHandler.
     */
    private int leftTime=0;//剩余时间
    public String phone="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCodeBinding = ForgetPasswordBinding.inflate(getLayoutInflater());
        setContentView(activityCodeBinding.getRoot());
        activityCodeBinding.titleBar.setLeftClickListener((view)->{
            finish();
        });
        // Created here so that the send handler and onDestroy can call cancel without a null
        // check.
        timer = new Timer();
        activityCodeBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is validated here, so the code, and the username if no code was sent,
                // can be empty.
                Intent intent = new Intent(PhoneCodeForgetPswActivity.this,ChangePasswordActivity.class);
                intent.putExtra("userName",userName);
                intent.putExtra("code",activityCodeBinding.codeEt.getText().toString());
                intent.putExtra("from","forgetPsw");
                startActivity(intent);
            }
        });
        activityCodeBinding.btnSendCode.setOnClickListener((view)->{
            phone = activityCodeBinding.etPhonel.getText().toString();
            if(TextUtils.isEmpty(phone)){
                showErrorMsg("请输入手机号");
                return;
            }
            // The phone is checked first, so with both fields empty only the phone error is shown.
            userName = activityCodeBinding.edtUsername.getText().toString();
            if(TextUtils.isEmpty(userName)){
                showErrorMsg("请输入用户名");
                return;
            }
            presenter.sendVerifyCode(userName,phone);
            activityCodeBinding.btnSendCode.setEnabled(false);
            activityCodeBinding.btnSendCode.setText("等待60秒");
            leftTime = 60;
            // A cancelled java.util.Timer cannot be reused, so each send replaces it with a new
            // one.
            timer.cancel();
            timer = new Timer();
            // Starts after 1 ms and repeats every 1000 ms on the Timer thread; the empty Message
            // moves each tick to the main thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendMessage(new Message());
                }
            }, 1, 1000);
        });
        //监听编辑框输入变化
        activityCodeBinding.codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //监听编辑框回车事件
        activityCodeBinding.codeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // All three of the code, the captured phone and the captured username must be
                    // non-empty to enable the next button.
                    if (TextUtils.isEmpty(activityCodeBinding.codeEt.getText().toString()) || TextUtils.isEmpty(phone)||TextUtils.isEmpty(userName)) {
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
     * Example: after a send, the first tick turns 60 into "59秒"; once "0秒" is shown, the next tick
     * re-enables the button and stops the timer.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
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
        // Stops the ticks and clears queued messages so none reach the views after destruction.
        timer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public VerifyCodePresenter initPresenter() {
        // Fully qualified because the imported ui.mvp.VerifyCodePresenter has the same simple
        // name.
        return new app.presenter.VerifyCodePresenter();
    }

    @Override
    public boolean needCheckCacheData() {
        return false;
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
}

/*
 * Shows one modal dialog at a time through static helpers: a sign dialog with a close icon, a
 * confirm button and a countdown line, and a result dialog with a single dismiss button. Both
 * share the static dialog and countDownManager fields. Each show method first calls closeDialog,
 * which cancels the running countdown and dismisses the previous dialog, then builds a new dialog
 * and starts a fresh countdown. The dialog height depends on whether the countdown time is
 * positive, and the sign dialog reports its outcome through DialogCallBack.
 */
package com.jalrovik.uisdk.vote;

import android.app.Activity;
import android.app.Dialog;
import android.log.L;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.dialog.BlueButton;
import com.jalrovik.uisdk.utils.SizeConvert;

import java.util.Locale;

public class DialogUtil {
    private static final String TAG = "DialogUtil";
    /**
     * Each show call replaces this, so showing a new dialog closes the earlier one first.
     */
    private static Dialog dialog;
    /**
     * Countdown of the current dialog; closeDialog and both sign-dialog buttons cancel it.
     */
    private static CountDownManager countDownManager;

    public interface ClickCallBack {
        void onClickBack(int position);
    }

    /**
     * Outcome of the sign dialog: callBack comes from the confirm button, close from the close
     * icon.
     */
    public interface DialogCallBack {
        void callBack();

        void close();
    }

    public static void showSignDialog(Activity context, String tittle,
                                      String content, String timeLeftContent, long time,
                                      CharSequence okButtonText, DialogCallBack callBack) {
        // Cancels any earlier countdown and dismisses any dialog still showing, so the static
        // fields track only the new dialog.
        closeDialog();
        dialog = new Dialog(context, R.style.SignDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is fixed at 280 dp. The height is 150 dp without a countdown and 170 dp with
        // one; an English locale raises it below.
        layoutParams.width = SizeConvert.dp2px(280);//dp
        if (time <= 0) {
            layoutParams.height = SizeConvert.dp2px(150);
        } else {
            layoutParams.height = SizeConvert.dp2px(170);
        }
        String language = Locale.getDefault().getLanguage();
        // For an English default locale the height becomes 170 dp when time is not positive, or
        // 182 dp for a positive time.
        if (!TextUtils.isEmpty(language) && language.equals("en")) {
            if (time <= 0) {
                layoutParams.height = SizeConvert.dp2px(170);
            } else {
                layoutParams.height = SizeConvert.dp2px(182);
            }
        }
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.setContentView(R.layout.dialog_alert_sign);
        ImageView ivClose = window.findViewById(R.id.icon_close);
        ivClose.setVisibility(View.VISIBLE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog, cancels the countdown, and then reports close to the
                // caller.
                dialog.dismiss();
                if (countDownManager != null) {
                    countDownManager.timerCancel();
                }
                if (callBack != null) {
                    callBack.close();
                }

            }
        });
        TextView tvTittle = window.findViewById(R.id.title);
        if (tvTittle != null) tvTittle.setText(tittle);
        TextView signTimeLeft = window.findViewById(R.id.sign_time_left);
        TextView contentView = window.findViewById(R.id.content);
        LinearLayout.LayoutParams layoutParamsContent = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        // With no positive time the countdown line is hidden and the content gets a 16 dp top
        // margin; otherwise it sits 1 dp below the visible countdown line.
        if (time <= 0) {
            signTimeLeft.setVisibility(View.GONE);
            layoutParamsContent.topMargin = SizeConvert.dp2px(16);
            contentView.setLayoutParams(layoutParamsContent);
        } else {
            layoutParamsContent.topMargin = SizeConvert.dp2px(1);
            contentView.setLayoutParams(layoutParamsContent);
            signTimeLeft.setVisibility(View.VISIBLE);
        }
        if (contentView != null) contentView.setText(content);
        Button btnSure = window.findViewById(R.id.btn_sure);
        btnSure.setText(okButtonText);

        // Created and started on every call, including when the countdown line is hidden, and it
        // writes into signTimeLeft using timeLeftContent.
        countDownManager = new CountDownManager(signTimeLeft, timeLeftContent, time);
        countDownManager.timerStart();
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (countDownManager != null) {
                    countDownManager.timerCancel();
                }
                dialog.dismiss();
                // Disabling the button blocks any further click from reaching callBack.
                btnSure.setEnabled(false);
                if (callBack != null) {
                    callBack.callBack();
                }
            }
        });
        // Returning true consumes the back key, so back never closes the dialog; it closes through
        // its buttons or closeDialog.
        dialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    /**
     * 弹出结果展示框
     **/
    public static void showResultDialog(Activity context,
                                        String title, long countDown, CharSequence timeStr, String buttonText) {
        closeDialog();
        dialog = new Dialog(context, R.style.SignDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = SizeConvert.dp2px(280);//dp
        // Uses the same height rule as the sign dialog but with no English adjustment: 150 dp when
        // countDown is not positive, else 170 dp.
        if (countDown <= 0) {
            layoutParams.height = SizeConvert.dp2px(150);
        } else {
            layoutParams.height = SizeConvert.dp2px(170);
        }
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.setContentView(R.layout.dialog_alert_sign_result);
        TextView titleV = window.findViewById(R.id.title);
        titleV.setText(title);
        TextView timeLeftView = window.findViewById(R.id.sign_time_left);
        // 如果过期时间小于等于0，则不显示
        if (countDown <= 0) {
            timeLeftView.setVisibility(View.GONE);
        } else {
            timeLeftView.setVisibility(View.VISIBLE);
            // timeStr is shown as given; countDown only decides the height and whether this line
            // is visible.
            timeLeftView.setText(timeStr);
        }

        BlueButton btnSure = window.findViewById(R.id.btn_sure);
        btnSure.setText(buttonText);
        window.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        // Returning false leaves key events unhandled, but setCancelable(false) still keeps back
        // from cancelling the dialog.
        dialog.setOnKeyListener((dialog, keyCode, event) -> false);
        // 固定5秒倒计时
        countDownManager = new CountDownManager(5000, new CountDownManager.CallBack() {
            @Override
            public void countDownTime(long time) {

            }

            @Override
            public void countDownFinish() {

            }
        });
        countDownManager.timerStart();
    }

    /**
     * Can be called when nothing is shown: it cancels a stored countdown and dismisses the dialog
     * only if it is still showing.
     */
    public static void closeDialog() {
        if (countDownManager != null) {
            countDownManager.timerCancel();
        }
        if (dialog != null && dialog.isShowing()) {
            // A failing dismiss is caught and logged, so the caller, and the show method that
            // called it, carry on.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                L.i(TAG, "closeDialog : " + e.getMessage());
            }
        }
    }
}

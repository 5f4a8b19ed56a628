/*
 * Shows one sign dialog at a time, keeping it and its countdown in static fields so that each show
 * call first dismisses whatever came before. showSignResult builds a result dialog with a title, a
 * fixed time-left text and a button that only dismisses it. showSignDialog builds a prompt with a
 * close icon, content and a time-left label that CountdownHelper's TextView constructor rewrites
 * every second. Its close and confirm handlers cancel the countdown, dismiss the dialog and then
 * call SignDialogListener. Neither dialog can be cancelled by touching outside it, and only
 * showSignDialog consumes the back key.
 */
package app.dialog;

import app.permission.DensityUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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
import com.jalrovik.uisdk.dialog.BlueDialogButton;

import java.util.Locale;

/**
 * 签到对话提示框
 */
public class SignDialogUtil {
    /**
     * Replaced by every show call; the click handlers read it through getDialog() when clicked, so
     * they act on the dialog that is current then.
     */
    public static Dialog dialog;
    public static CountdownHelper countdown;

    public static Dialog getDialog() {
        return dialog;
    }

    public static CountdownHelper getCountdown() {
        return countdown;
    }

    /**
     * The countdown is cancelled first so no ticks run after the dialog is gone. The dialog is
     * only dismissed while showing, and any exception from dismiss is logged instead of thrown.
     */
    public static void dismiss() {
        if (countdown != null) {
            countdown.cancel();
        }

        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                L.i("DialogUtil", "closeDialog : " + e.getMessage());
            }
        }

    }

    /**
     * Unlike dismiss(), this leaves the countdown running.
     */
    public static void dismissDialog(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    public static void showSignResult(Activity activity, String title, final long deadline, CharSequence countdownFormat, String button) {
        // Closing the earlier dialog and countdown first keeps at most one of each alive.
        dismiss();
        dialog = new Dialog(activity, R.style.SignDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = DensityUtils.dpToPx(280.0F);
        // A zero or negative deadline gives a 150dp window and a positive one 170dp; the
        // visibility check below tests only for zero, so a negative deadline still shows the
        // label.
        if (deadline <= 0L) {
            layoutParams.height = DensityUtils.dpToPx(150.0F);
        } else {
            layoutParams.height = DensityUtils.dpToPx(170.0F);
        }

        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setContentView(R.layout.dialog_alert_sign_result);
        final TextView titleTv = (TextView)dialogWindow.findViewById(R.id.title);
        titleTv.setText(title);
        final TextView timeLeftTv = (TextView)dialogWindow.findViewById(R.id.sign_time_left);
        if (deadline == 0L) {
            timeLeftTv.setVisibility(View.GONE);
        } else {
            timeLeftTv.setVisibility(View.VISIBLE);
            // countdownFormat is shown as it is, without formatting or later updates.
            timeLeftTv.setText(countdownFormat);
        }

        final BlueDialogButton confirmBtn = (BlueDialogButton)dialogWindow.findViewById(R.id.btn_sure);
        confirmBtn.setText(button);
        dialogWindow.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dismissDialog(v);
        });
        dialog.setOnKeyListener((di, keyCode, event) -> {
            return onKeyDefault(di, keyCode, event);
        });
        // A five-second countdown with empty callbacks, stored so that the next dismiss() cancels
        // it.
        countdown = new CountdownHelper(5000, new CountdownHelper.CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
            }
        });
        countdown.start();
    }

    /**
     * deadline is the countdown length in milliseconds and also chooses the window height and
     * whether the time-left label is shown.
     */
    public static void showSignDialog(Activity activity, String title, String content, String countdownFormat, final long deadline, CharSequence button, SignDialogListener listener) {
        dismiss();
        dialog = new Dialog(activity, R.style.SignDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = DensityUtils.dpToPx(280.0F);
        if (deadline <= 0L) {
            layoutParams.height = DensityUtils.dpToPx(150.0F);
        } else {
            layoutParams.height = DensityUtils.dpToPx(170.0F);
        }

        String language = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(language) && language.equals("")) {
            // When the language check above passes, the heights become 170dp and 182dp instead of
            // 150dp and 170dp.
            if (deadline <= 0L) {
                layoutParams.height = DensityUtils.dpToPx(170.0F);
            } else {
                layoutParams.height = DensityUtils.dpToPx(182.0F);
            }
        }

        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setContentView(R.layout.dialog_alert_sign);
        final ImageView closeIv = (ImageView)dialogWindow.findViewById(R.id.icon_close);
        closeIv.setVisibility(View.VISIBLE);
        // Closing dismisses the dialog, stops the countdown, then calls listener.close().
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                if (getCountdown() != null) {
                    getCountdown().cancel();
                }

                if (listener != null) {
                    listener.close();
                }

            }
        });
        final TextView titleTv = (TextView)dialogWindow.findViewById(R.id.title);
        if (titleTv != null) {
            titleTv.setText(title);
        }

        final TextView timeLeftTv = (TextView)dialogWindow.findViewById(R.id.sign_time_left);
        final TextView contentTv = (TextView)dialogWindow.findViewById(R.id.content);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)contentTv.getLayoutParams();
        // Without a deadline the label is hidden and the content gets a 16dp top margin; with one
        // the label is shown and the margin shrinks to 1dp.
        if (deadline <= 0L) {
            timeLeftTv.setVisibility(View.GONE);
            lp.topMargin = DensityUtils.dpToPx(16.0F);
            contentTv.setLayoutParams(lp);
        } else {
            lp.topMargin = DensityUtils.dpToPx(1.0F);
            contentTv.setLayoutParams(lp);
            timeLeftTv.setVisibility(View.VISIBLE);
        }

        contentTv.setText(content);
        final Button confirmBtn = (Button)dialogWindow.findViewById(R.id.btn_sure);
        confirmBtn.setText(button);
        // The timer is created and started even when deadline is zero or less, while its label
        // stays hidden.
        countdown = new CountdownHelper(timeLeftTv, countdownFormat, deadline);
        countdown.start();
        // The countdown is cancelled before dismissing so no tick rewrites the label afterwards,
        // and the button is disabled so a second tap cannot call onConfirm again.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCountdown() != null) {
                    getCountdown().cancel();
                }

                getDialog().dismiss();
                confirmBtn.setEnabled(false);
                if (listener != null) {
                    listener.onConfirm();
                }

            }
        });
        // Consuming the back key, together with setCancelable(false), keeps this dialog open until
        // one of its buttons is used.
        dialog.setOnKeyListener((di, keyCode, event) -> {
            return onBackKey(di, keyCode, event);
        });
    }

    /**
     * Returning false passes every key on to default handling; the dialog is not cancelable, so
     * back still does not close it.
     */
    public static boolean onKeyDefault(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    // Consumes the back key
    public static boolean onBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // True only for code 4, so every other key goes on to default handling.
        return keyCode == 4;
    }

    /**
     * Both callbacks run after the dialog has been dismissed and the countdown cancelled.
     */
    public interface SignDialogListener {
        void onConfirm();

        void close();
    }
}

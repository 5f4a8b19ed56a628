/*
 * Shows a dialog fragment with a title, two text bodies, three text buttons and a close icon,
 * configured through the arguments bundle that RecordLeaveDialogBuilder fills. onCreate copies the
 * arguments into fields, onStart styles and sizes the window, and onViewCreated applies those
 * fields to the views and wires the clicks. Each of the three buttons dismisses the dialog and
 * then calls its RecordLeaveListener method. The close icon only dismisses, and key events are
 * passed on to an optional RecordLeaveKeyListener.
 */
package com.jalrovik.uisdk.dialog;

import app.permission.DensityUtils;
import app.permission.SafeClickListener;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.jalrovik.uisdk.R;

import io.reactivex.annotations.Nullable;

public class RecordLeaveDialog extends DialogFragment {

    /**
     * Kept only in a field, not in the arguments; it is null unless setListener is called on this
     * instance.
     */
    public RecordLeaveListener listener;

    public TextView primaryButton, stopLeaveButton, notLeaveButton;

    public String title;
    public String secondContent;
    public CharSequence content;
    public String thirdText;
    public String primaryText;
    public String secondText;
    public String tag;
    @DrawableRes
    public int sureButtonBg;
    @DrawableRes
    public int cancelButtonBg;
    public int contentGravity = Gravity.CENTER_HORIZONTAL;
    public RecordLeaveKeyListener dialogKeyListener;
    public boolean forbidScreenShot;
    public TextView titleView;
    public TextView contentView;
    public TextView secondContentView;
    /**
     * Visibility constants read from the arguments; without arguments they stay 0, which is
     * View.VISIBLE.
     */
    public int titleVisibility;
    public int contentVisibility;
    public int contentSecondVisibility;
    public ImageView closeIcon;
    public int closeVisibility;
    /**
     * When non-null it replaces content in the body view. The builder has no setter for it, so it
     * comes only from a contentSpanned entry put into args directly.
     */
    public Spanned spannedContent;
    /**
     * A value of 0 keeps the layout's text colors for both bodies.
     */
    public int contentColor;


    public void setListener(RecordLeaveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A dialog restored from saved state is closed right away
            dismissAllowingStateLoss();

        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            secondContent = bundle.getString("content_second");
            content = bundle.getCharSequence("content");
            // Defaults apply when a key is absent: title and body visible, second body and close
            // icon hidden, gravity horizontal center, and backgrounds and color 0.
            contentGravity = bundle.getInt("contentGravity", Gravity.CENTER_HORIZONTAL);
            primaryText = bundle.getString("primaryButton");
            secondText = bundle.getString("secondButton");
            thirdText = bundle.getString("thirdButton");
            tag = bundle.getString("tag");
            sureButtonBg = bundle.getInt("sureButtonBg", 0);
            cancelButtonBg = bundle.getInt("cancelButtonBg", 0);
            titleVisibility = bundle.getInt("titleVisibility", View.VISIBLE);
            contentSecondVisibility = bundle.getInt("contentSecondVisibility", View.GONE);
            closeVisibility = bundle.getInt("closeVisibility", View.GONE);
            contentVisibility = bundle.getInt("contentVisibility", View.VISIBLE);
            // The cast requires the stored value to be a Spanned or null; any other CharSequence
            // under this key throws ClassCastException.
            spannedContent = (Spanned) bundle.getCharSequence("contentSpanned");
            contentColor = bundle.getInt("contentColor", 0);
            // An absent key reads as false, so screenshots stay allowed by default.
            forbidScreenShot = bundle.getBoolean("forbid_screen_shot");

        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record_dialog, container, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // FLAG_SECURE treats the window content as secure, blocking screenshots and display on
            // non-secure displays.
            if (forbidScreenShot) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
            window.setBackgroundDrawableResource(R.drawable.bg_dialog);
            WindowManager.LayoutParams params = window.getAttributes();
            // Two exact Build.MODEL strings get a wider window, 310 or 300 converted by
            // DensityUtils.dpToPxContext; every other model gets 288.
            if ("Pixel 3 XL".equals(Build.MODEL)) {
                params.width = DensityUtils.dpToPxContext(getContext(), 310);
            } else if ("Pixel 2 XL".equals(Build.MODEL)) {
                params.width = DensityUtils.dpToPxContext(getContext(), 300);
            } else {
                params.width = DensityUtils.dpToPxContext(getContext(), 288);
            }
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.dialog_title_tv);
        contentView = view.findViewById(R.id.dialog_content_tv);
        secondContentView = view.findViewById(R.id.dialog_content_second);
        primaryButton = view.findViewById(R.id.dialog_primary_button);
        stopLeaveButton = view.findViewById(R.id.tv_stop_leave);
        notLeaveButton = view.findViewById(R.id.tv_not_leave);
        closeIcon = view.findViewById(R.id.icon_close);
        titleView.setVisibility(titleVisibility);
        closeIcon.setVisibility(closeVisibility);
        contentView.setVisibility(contentVisibility);
        secondContentView.setVisibility(contentSecondVisibility);
        // With the title gone, the body gets a top margin of DensityUtils.dpToPx(20) instead; the
        // cast assumes the body sits in a RelativeLayout.
        if (titleVisibility == View.GONE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dpToPx(20);
            contentView.setLayoutParams(layoutParams);
        }

        // TextUtils.isEmpty covers both null and empty text, and in either case the layout's label
        // stays.
        if (!TextUtils.isEmpty(primaryText)) {
            primaryButton.setText(primaryText);
        }
        if (!TextUtils.isEmpty(secondText)) {
            stopLeaveButton.setText(secondText);
        }

        if (!TextUtils.isEmpty(thirdText)) {
            notLeaveButton.setText(thirdText);
        }

        // Set unconditionally, so a null title shows as empty text even while the title view is
        // visible.
        titleView.setText(title);

        if (!TextUtils.isEmpty(secondContent)) {
            secondContentView.setText(secondContent);
        }
        // spannedContent takes priority over content when both are present.
        contentView.setText(spannedContent == null ? content : spannedContent);
        contentView.setGravity(contentGravity);
        if (contentColor != 0) {
            contentView.setTextColor(contentColor);
            secondContentView.setTextColor(contentColor);
        }

        primaryButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Dismissal is requested before the listener runs, and with no listener the button
                // only closes the dialog.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onPrimaryClick(primaryButton);
                }
            }
        });

        stopLeaveButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onStopLeaveClick(stopLeaveButton);
                }
            }
        });

        notLeaveButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onNotLeaveClick(notLeaveButton);
                }

            }
        });
        // Calls dismiss rather than dismissAllowingStateLoss and reports nothing to the listener.
        closeIcon.setOnClickListener(this::dismissDialog);

        if (sureButtonBg != 0) {
            primaryButton.setBackgroundResource(sureButtonBg);
        }
        if (cancelButtonBg != 0) {
            stopLeaveButton.setBackgroundResource(cancelButtonBg);
        }
        // Every key event on the dialog is routed through dispatchKey.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            return dispatchKey(dialog, keyCode, event);
        });

    }

    private void dismissDialog(View view) {
        dismiss();
    }

    /**
     * Returns false whether or not a callback exists, so the key counts as unhandled and the
     * dialog's own handling, such as closing on back, still runs after the callback.
     */
    private boolean dispatchKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (dialogKeyListener != null) {
            dialogKeyListener.onKey(dialog, keyCode, event);
        }

        return false;
    }


    public void setDialogKeyListener(RecordLeaveKeyListener dialogKeyListener) {
        this.dialogKeyListener = dialogKeyListener;
    }

    /**
     * Holds the arguments bundle that build() attaches to a new dialog. Only some keys have
     * setters; the others that onCreate reads, such as title or the button backgrounds, can be put
     * into args directly under the key names used there.
     */
    public static class RecordLeaveDialogBuilder {

        public Bundle args = new Bundle();


        public RecordLeaveDialog build() {
            RecordLeaveDialog dialog = new RecordLeaveDialog();
            dialog.setArguments(args);
            return dialog;
        }

        public RecordLeaveDialogBuilder setContent(CharSequence value) {
            args.putCharSequence("content", value);
            return this;
        }


        public RecordLeaveDialogBuilder setPrimaryText(String primaryText) {
            args.putString("primaryButton", primaryText);
            return this;
        }

        public RecordLeaveDialogBuilder setSecondText(String secondText) {
            args.putString("secondButton", secondText);
            return this;
        }

        public RecordLeaveDialogBuilder setThirdText(String thirdText) {
            args.putString("thirdButton", thirdText);
            return this;
        }

        public RecordLeaveDialogBuilder setTitleVisible(boolean visible) {
            // Stored as a visibility constant because onCreate reads titleVisibility as an int.
            args.putInt("titleVisibility", visible ? View.VISIBLE : View.GONE);
            return this;
        }

    }

    /**
     * Each method receives the view that was tapped, after dismissal has been requested.
     */
    public interface RecordLeaveListener {

        void onPrimaryClick(TextView button);

        void onNotLeaveClick(TextView button);

        void onStopLeaveClick(TextView button);
    }

    public interface RecordLeaveKeyListener {

        void onKey(DialogInterface dialog, int keyCode, KeyEvent event);
    }


}

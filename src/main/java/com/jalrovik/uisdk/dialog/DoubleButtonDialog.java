/*
 * Shows a two-button dialog fragment whose title, body, button labels, button backgrounds and body
 * gravity all come from the DoubleButtonDialogBuilder held in config. The builder's create()
 * attaches itself to a new dialog, and showIn or the static showWithTag then add the dialog
 * through a fragment transaction. When the framework recreates the fragment, onCreate rebuilds
 * config from the bundle that onSaveInstanceState wrote. onViewCreated reads config to fill the
 * views, so config must be set before the view is built. Each button click dismisses the dialog
 * and then calls the matching DoubleButtonListener method.
 */
package com.jalrovik.uisdk.dialog;

import app.permission.DensityUtils;
import app.permission.SafeClickListener;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalrovik.uisdk.R;

public class DoubleButtonDialog extends DialogFragment {

    /**
     * Assigned in onViewCreated and passed to the listener on click; null until the view has been
     * built.
     */
    public Button primaryButton;
    public Button secondButton;

    /**
     * Not written to the saved state, so on a fragment recreated by the framework it stays null
     * until set again, and clicks then only dismiss.
     */
    public DoubleButtonListener listener;

    public DoubleButtonDialogBuilder config;

    /**
     * Builds a dialog and adds it under tag, removing a fragment already found under that tag in
     * the same transaction. commitAllowingStateLoss lets this run after the activity has saved its
     * state, at the cost that the addition can be lost on restore.
     */
    public static void showWithTag(FragmentManager manager, String title, String text, String primary, String second, DoubleButtonDialog.DoubleButtonListener listener, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (manager.findFragmentByTag(tag) != null) {
            transaction.remove(manager.findFragmentByTag(tag));
        }
        DoubleButtonDialog dialog = new DoubleButtonDialogBuilder()
                .setTitle(title)
                .setContent(text)
                .setPrimaryText(primary)
                .setSecondText(second)
                .create();
        dialog.setListener(listener);
        // Back presses and outside touches do not close it, so only the two buttons dismiss it.
        dialog.setCancelable(false);
        transaction.add(dialog, tag).commitAllowingStateLoss();
    }

    public void setConfig(DoubleButtonDialogBuilder config) {
        this.config = config;
    }

    public void setListener(DoubleButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Requires config to be set first, which create() does. The fragment tag is the builder's
     * thirdText, which is never displayed; a null value adds the dialog without a tag.
     */
    public void showIn(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, DoubleButtonDialogBuilder.getThirdText(config));
        transaction.commitAllowingStateLoss();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_double_button_dialog, container, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A config_gravity key marks a bundle written by onSaveInstanceState with a non-null
        // config, because that method writes all eight keys together. A config already set on this
        // instance, for example by create(), is kept.
        if (config == null && savedInstanceState != null && savedInstanceState.containsKey("config_gravity")) {
            DoubleButtonDialogBuilder restored = new DoubleButtonDialogBuilder();
            restored.title = savedInstanceState.getString("config_title");
            restored.content = savedInstanceState.getCharSequence("config_content");
            restored.primaryText = savedInstanceState.getString("config_primary_text");
            restored.secondText = savedInstanceState.getString("config_second_text");
            restored.thirdText = savedInstanceState.getString("config_third_text");
            // Missing backgrounds read back as 0, which onViewCreated treats as keeping the
            // layout's background.
            restored.primaryBg = savedInstanceState.getInt("config_primary_bg");
            restored.secondBg = savedInstanceState.getInt("config_second_bg");
            restored.gravity = savedInstanceState.getInt("config_gravity");
            config = restored;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // With a null config nothing is saved, so onCreate finds no config_gravity key and leaves
        // config null.
        if (config != null) {
            outState.putString("config_title", config.title);
            outState.putCharSequence("config_content", config.content);
            outState.putString("config_primary_text", config.primaryText);
            outState.putString("config_second_text", config.secondText);
            outState.putString("config_third_text", config.thirdText);
            outState.putInt("config_primary_bg", config.primaryBg);
            outState.putInt("config_second_bg", config.secondBg);
            outState.putInt("config_gravity", config.gravity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once the dialog window exists. It swaps the window background for bg_dialog and
        // fixes the width to 288 converted by DensityUtils.dpToPxContext, leaving the height
        // attribute as it was.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_dialog);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DensityUtils.dpToPxContext(getContext(), 288);
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.dialog_title_tv);
        TextView content = view.findViewById(R.id.dialog_content_tv);
        primaryButton = view.findViewById(R.id.dialog_primary_button);
        secondButton = view.findViewById(R.id.dialog_second_button);
        // Each text is replaced only when the builder holds a non-null value; otherwise the label
        // from the layout stays.
        if (config.getPrimaryText() != null) {
            primaryButton.setText(DoubleButtonDialogBuilder.getPrimaryText(config));
        }
        if (config.getSecondText() != null) {
            secondButton.setText(DoubleButtonDialogBuilder.getSecondText(config));
        }
        if (DoubleButtonDialogBuilder.getTitle(config) != null) {
            title.setText(DoubleButtonDialogBuilder.getTitle(config));
        }

        if (DoubleButtonDialogBuilder.getContent(config) != null) {
            content.setText(DoubleButtonDialogBuilder.getContent(config));
        }
        // Always applied; the builder defaults to Gravity.CENTER_HORIZONTAL, so an unset gravity
        // centers the body horizontally.
        content.setGravity(DoubleButtonDialogBuilder.getGravity(config));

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
        secondButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onSecondClick(secondButton);
                }
            }
        });
        // A resource id of 0 means no custom background, so the layout's own drawable stays.
        if (DoubleButtonDialogBuilder.getPrimaryBg(config) != 0) {
            primaryButton.setBackgroundResource(DoubleButtonDialogBuilder.getPrimaryBg(config));
        }
        if (DoubleButtonDialogBuilder.getSecondBg(config) != 0) {
            secondButton.setBackgroundResource(DoubleButtonDialogBuilder.getSecondBg(config));
        }

    }


    public interface DoubleButtonListener {

        void onPrimaryClick(Button button);

        void onSecondClick(Button button);

    }

    /**
     * Holds dialog settings in public fields. Setters return this for chaining, and the static
     * getters read a given instance, which the dialog uses on its config.
     */
    public static class DoubleButtonDialogBuilder {

        public String title;
        public CharSequence content;
        public String primaryText;
        public String secondText;
        /**
         * Not shown in the layout; showIn uses it as the fragment tag.
         */
        public String thirdText;

        @DrawableRes
        public int primaryBg;

        @DrawableRes
        public int secondBg;

        /**
         * Default body gravity. The builder has no setter for it, primaryBg or secondBg, so these
         * are assigned on the fields directly.
         */
        public int gravity = Gravity.CENTER_HORIZONTAL;

        public static String getPrimaryText(DoubleButtonDialogBuilder builder) {
            return builder.primaryText;
        }


        public static String getSecondText(DoubleButtonDialogBuilder builder) {
            return builder.secondText;
        }

        public static String getThirdText(DoubleButtonDialogBuilder builder) {
            return builder.thirdText;
        }

        public static String getTitle(DoubleButtonDialogBuilder builder) {
            return builder.title;
        }

        public static CharSequence getContent(DoubleButtonDialogBuilder builder) {
            return builder.content;
        }

        public static int getGravity(DoubleButtonDialogBuilder builder) {
            return builder.gravity;
        }

        public static int getPrimaryBg(DoubleButtonDialogBuilder builder) {
            return builder.primaryBg;
        }

        public static int getSecondBg(DoubleButtonDialogBuilder builder) {
            return builder.secondBg;
        }

        /**
         * The dialog keeps a reference to this builder, so field changes made before onViewCreated
         * appear in the dialog.
         */
        public DoubleButtonDialog create() {
            DoubleButtonDialog dialog = new DoubleButtonDialog();
            dialog.setConfig(this);
            return dialog;
        }

        public String getPrimaryText() {
            return primaryText;
        }

        public String getSecondText() {
            return secondText;
        }

        public DoubleButtonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DoubleButtonDialogBuilder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public DoubleButtonDialogBuilder setPrimaryText(String primaryText) {
            this.primaryText = primaryText;
            return this;
        }

        public DoubleButtonDialogBuilder setSecondText(String secondText) {
            this.secondText = secondText;
            return this;
        }

        public DoubleButtonDialogBuilder setThirdText(String thirdText) {
            this.thirdText = thirdText;
            return this;
        }
    }


}

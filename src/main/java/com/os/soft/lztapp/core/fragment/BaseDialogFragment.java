package com.os.soft.lztapp.core.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs: the subclass names its layout, style and placement, fills its views
 * in initDialog and reports taps to the DialogChildClickListener set by the caller.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public interface DialogChildClickListener {
        void childClick(View v, Object... args);
    }

    protected DialogChildClickListener listener;
    private int width = WindowManager.LayoutParams.MATCH_PARENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private int anim;

    /** Theme of the dialog; 0 keeps the default one. */
    public abstract int getDialogStyle();

    /** Placement: 1 at the bottom, 3 at the top, anything else centred. */
    public abstract int getDialogType();

    public abstract int getDialogView();

    public abstract void changePORTRAIT();

    public abstract void changeLANDSCAPE();

    public abstract void initDialog(View view, Bundle savedInstanceState);

    public abstract void destroyAll();

    public abstract void setDialogProperty();

    public void setDialogItemClickListener(DialogChildClickListener listener) {
        this.listener = listener;
    }

    public void setDialogWH() {
        setDialogWH(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setDialogWH(int width, int height) {
        this.width = width;
        this.height = height;
        applyWindow();
    }

    public void setDialogAnim(int anim) {
        this.anim = anim;
        applyWindow();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getDialogStyle() != 0) {
            setStyle(STYLE_NO_TITLE, getDialogStyle());
        } else {
            setStyle(STYLE_NO_TITLE, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getDialogView(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDialog(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogProperty();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeLANDSCAPE();
        } else {
            changePORTRAIT();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeLANDSCAPE();
        } else {
            changePORTRAIT();
        }
    }

    private void applyWindow() {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setLayout(width, height);
        int type = getDialogType();
        window.setGravity(type == 1 ? Gravity.BOTTOM : type == 3 ? Gravity.TOP : Gravity.CENTER);
        if (anim != 0) {
            window.setWindowAnimations(anim);
        }
    }

    @Override
    public void onDestroyView() {
        destroyAll();
        super.onDestroyView();
    }
}

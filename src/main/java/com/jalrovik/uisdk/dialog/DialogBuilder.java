package com.jalrovik.uisdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The SDK's two-button prompt: a title, a message and buttons whose listeners get the button
 * tapped; either button closes the prompt.
 */
public class DialogBuilder {
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public DialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** Starts a prompt (the CallShareDialog form). */
    public DialogBuilder builder() {
        return this;
    }

    /** Starts a prompt (the ScreenSharePresenter form). */
    public DialogBuilder init() {
        return this;
    }

    public DialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public DialogBuilder setMsg(String msg) {
        builder.setMessage(msg);
        return this;
    }

    public DialogBuilder setContent(String content) {
        builder.setMessage(content);
        return this;
    }

    public DialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, (d, which) -> onButton(listener, which));
        return this;
    }

    public DialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, (d, which) -> onButton(listener, which));
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog = builder.show();
    }

    private void onButton(View.OnClickListener listener, int which) {
        if (listener != null) {
            listener.onClick(dialog == null ? null : dialog.getButton(which));
        }
    }
}

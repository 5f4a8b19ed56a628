/*
 * Shows a modal prompt with a title, a message and one or two buttons. showPromptDialog puts the
 * texts into an arguments bundle, whose setArguments override copies them into fields. It then
 * attaches the click listeners and adds the fragment under the tag "dialog_prompt", in the same
 * transaction that removes any earlier fragment with that tag. onCreateDialog reads those fields
 * to build an AlertDialog from the dialog_prompt layout. The dialog can be closed only through its
 * buttons, because cancelling, touches outside it and the back key are all blocked.
 */
package com.jalrovik.uisdk.share.imageselector;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalrovik.uisdk.R;

import android.app.AlertDialog;

public class NemoPromptDialog extends DialogFragment {

    /**
     * Filled from the arguments bundle by setArguments. The title and content are plain strings,
     * while the two button texts are string resource ids.
     */
    public String title;
    public String content;
    public int okButtonText;
    public int cancelButtonText;
    /**
     * Set only in onCreateDialog, so it stays null until the dialog has been built.
     */
    public TextView contentText;

    /**
     * The listeners are kept only in these fields and not in the arguments bundle, so a dialog
     * rebuilt from its arguments alone has none. Both are null-checked before they are called.
     */
    public PromptListener positiveListener;

    public PromptListener negativeListener;


    public interface PromptListener{
         void onClick();
    }


    public static DialogFragment showPromptDialog(FragmentManager fragmentManager,
                                                  PromptListener positiveListener, PromptListener negativeListener,
                                                  String title, String content, int okButtonText,
                                                  int cancelButtonText){
        // The transaction is opened first so that removing the previous "dialog_prompt" fragment
        // and adding the new one are committed together.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("dialog_prompt");
        if (prev != null) {
            ft.remove(prev);
        }


        NemoPromptDialog promptDialog = new NemoPromptDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putInt("okButtonText", okButtonText);
        bundle.putInt("cancelButtonText", cancelButtonText);

        // This goes through the overridden setArguments, which also fills the title, content and
        // button fields that onCreateDialog reads.
        promptDialog.setArguments(bundle);
        promptDialog.setPositiveListener(positiveListener);
        promptDialog.setNegativeListener(negativeListener);

        // Without an ok button text the dialog is returned but not shown
        if(okButtonText == 0){
            return promptDialog;
        }

        ft.add(promptDialog, "dialog_prompt");
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, but the add is lost if that saved state is later restored.
        ft.commitAllowingStateLoss();

        return promptDialog;
    }

    public void setNegativeListener(PromptListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(PromptListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        final View view = inflater.inflate(R.layout.dialog_prompt, null);
        ((TextView) view.findViewById(R.id.title_text)).setText(title);
        contentText = view.findViewById(R.id.input_dialog_prompt_content);
        contentText.setText(content);

        Dialog dialog = null;

        // A positive cancelButtonText id adds a second, negative button. Zero or below gives only
        // the ok button; for example, passing 0 as cancelButtonText yields a one-button dialog.
        if(cancelButtonText > 0) {
            dialog = new AlertDialog.Builder(requireActivity())
                    .setView(view)
                    .setPositiveButton(okButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each button dismisses the dialog first and then calls its listener,
                            // which may be null.
                            dialog.dismiss();
                            if(positiveListener != null ) {
                                positiveListener.onClick();
                            }
                        }
                    }).setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                            if(negativeListener != null) {
                                negativeListener.onClick();
                            }
                        }
                    }).create();
        }else{
            dialog = new AlertDialog.Builder(requireActivity())
                    .setView(view)
                    .setPositiveButton(okButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if(positiveListener != null ) {
                                positiveListener.onClick();
                            }
                        }
                    }).create();
        }

        // Together with the key listener below, these settings keep the dialog open until a button
        // is pressed.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Returning true consumes both the down and the up events of the back key, so back
                // never closes the dialog. Every other key returns false and is handled as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }

                return false;
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        title = bundle.getString("title");
        content = bundle.getString("content");
        okButtonText = bundle.getInt("okButtonText");
        cancelButtonText = bundle.getInt("cancelButtonText");
    }
}

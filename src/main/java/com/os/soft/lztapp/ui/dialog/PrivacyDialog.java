/*
 * Shows a consent dialog whose message embeds two tappable labels, each opening WebViewActivity
 * with a URL from AppUtil and the label as its page title. initDialog fills the message through
 * getPrivacyContent, which calls getPrivacyLink once per label, and gives the text view link
 * handling so the labels respond to taps. The cancel and agree buttons both dismiss the dialog and
 * then report to the listener inherited from BaseDialogFragment, with 0 for cancel and 1 for
 * agree.
 */
package com.os.soft.lztapp.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.core.fragment.BaseDialogFragment;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.ui.activity.WebViewActivity;

public class PrivacyDialog extends BaseDialogFragment {

    public static PrivacyDialog newInstance() {
        return new PrivacyDialog();
    }

    /**
     * Builds one SpannableStringBuilder from plain intro text, the first label, a plain joining
     * word, the second label and a closing sentence, so only the two label ranges carry a
     * ClickableSpan.
     */
    private static SpannableStringBuilder getPrivacyContent(Context context) {
        SpannableStringBuilder textContent = new SpannableStringBuilder().append("     请你务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：为了" +
                "更好的向你提供服务，我们需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。\n").append("     你可阅读");
        String privacyName = "用户协议";
        String yhxyUrll = AppUtil.getYhxyUrll(context);
        textContent.append(getPrivacyLink(context, privacyName, yhxyUrll)).append("和").append(getPrivacyLink
                (context, "隐私政策", AppUtil.getYssmUrl(context))).append("了解详细信息。如果你同意，请点击下面按钮开始接受我们的服务。");
        return textContent;
    }

    /**
     * The span covers the whole label, from index 0 to its length. On a tap it starts
     * WebViewActivity, passing the URL under "Url_To_Be_Visited" and the label under "Url_title".
     * The captured context is the one passed from initDialog, so the activity is started from that
     * context.
     */
    private static SpannableString getPrivacyLink(final Context context, final String privacyName, final String
            privacyUrl) {
        SpannableString privacySpan = new SpannableString(privacyName);
        privacySpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("Url_To_Be_Visited", privacyUrl);
                intent.putExtra("Url_title", privacyName);
                context.startActivity(intent);
            }
        }, 0, privacyName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return privacySpan;
    }

    @Override
    public int getDialogStyle() {
        return 0;
    }

    @Override
    public int getDialogType() {
        return 2;
    }

    @Override
    public int getDialogView() {
        return R.layout.dialog_privacy;
    }

    @Override
    public void changePORTRAIT() {
        setDialogWH();
    }

    @Override
    public void changeLANDSCAPE() {
        // Landscape gets a fixed width of 1000 and a height of WRAP_CONTENT. Portrait uses the
        // no-argument defaults.
        setDialogWH(1000, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initDialog(View view, Bundle savedInstanceState) {
        TextView privacyMsg = view.findViewById(R.id.privacy_msg);
        final TextView cancelBtn = view.findViewById(R.id.cancel_btn);
        final TextView agreeBtn = view.findViewById(R.id.agree_btn);

        privacyMsg.setText(getPrivacyContent(getActivity()));
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpans, so
        // neither label would open anything.
        privacyMsg.setMovementMethod(LinkMovementMethod.getInstance());

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before notifying; when no listener is set, cancelling only closes the
                // dialog.
                dismiss();
                if (listener != null) {
                    listener.childClick(view, 0);
                }
            }
        });
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as cancel, but reports 1 so the listener can tell agreement apart
                // from refusal.
                dismiss();
                if (listener != null) {
                    listener.childClick(view, 1);
                }
            }
        });
    }

    @Override
    public void destroyAll() {

    }

    @Override
    public void setDialogProperty() {
        setDialogAnim(android.R.style.Animation_Translucent);
    }
}

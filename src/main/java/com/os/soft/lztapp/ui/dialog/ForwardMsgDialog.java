/*
 * Confirms a forward: it shows the recipient's avatar and name, a preview of the forwarded text or
 * image and an optional note field, then reports cancel or send to the base fragment's listener.
 * Only the needMsg flag travels in the arguments. The message and recipients are plain fields set
 * through setMsg, setTlkInfo or setTlkInfos. These must be called before the view is built,
 * because initDialog reads them once, and a recreated fragment has neither.
 */
package com.os.soft.lztapp.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.fragment.BaseDialogFragment;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import imageloader.ImageOptions;

import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;

public class ForwardMsgDialog extends BaseDialogFragment {
    private String msg;
    private List<TlkInfo> tlkInfos;


    public static ForwardMsgDialog newInstance(boolean isNeedMsg) {
        ForwardMsgDialog dialog = new ForwardMsgDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("needMsg", isNeedMsg);
        dialog.setArguments(bundle);
        return dialog;

    }

    @Override
    public int getDialogView() {
        return R.layout.dialog_chat_msg_forward;
    }

    @Override
    public void changeLANDSCAPE() {
        setDialogWH(1000, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void changePORTRAIT() {
        setDialogWH();
    }

    @Override
    public void initDialog(View view, Bundle savedInstanceState) {
        RadiusImageView avatarImg = view.findViewById(R.id.avatar_img);
        TextView userTitle = view.findViewById(R.id.user_title);
        TextView forwardMsgTv = view.findViewById(R.id.forwardMsgTv);
        ImageView forwardMsgImg = view.findViewById(R.id.forwardMsgImg);
        TextView cancelBtn = view.findViewById(R.id.cancel_btn);
        TextView sendBtn = view.findViewById(R.id.send_btn);
        EditText msgEdt = view.findViewById(R.id.msgEdt);

        Bundle args = getArguments();

        if (args != null) {
            // When needMsg is false the note field is removed from the layout, but send still
            // reads that hidden field's text.
            boolean needMsg = args.getBoolean("needMsg");
            if (!needMsg) {
                msgEdt.setVisibility(View.GONE);
            }
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.childClick(v, "");
                }
            }
        });

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send dismisses first, then passes the trimmed note. Cancel passes an empty
                // string, so the clicked view is what tells the two apart.
                dismiss();
                if (listener != null) {
                    listener.childClick(v, msgEdt.getText().toString().trim());
                }
            }
        });

        // Avatar and name are filled only when there is exactly one recipient; with none or
        // several, the layout's defaults stay. That entry's pic list must hold at least one item,
        // because index 0 is read without a check.
        if (tlkInfos != null && tlkInfos.size() == 1) {
            if (TextUtils.isEmpty(tlkInfos.get(0).pic.get(0))) {
                avatarImg.setImageResource(R.drawable.person);
            } else {
                ImageOptions imageOptions = ImageOptions.of(DiskCacheStrategyEnum.ALL)
                        .placeholder(ResUtils.getDrawable(R.drawable.person));

                ImageLoader.getInstance().loadImage(avatarImg, tlkInfos.get(0).pic.get(0), imageOptions);
            }
            String remark = tlkInfos.get(0).remark;
            // A non-empty remark is shown in place of the recipient's name.
            userTitle.setText(TextUtils.isEmpty(remark) ? tlkInfos.get(0).name : remark);
        }

        if (!TextUtils.isEmpty(msg)) {
            // Any message starting with http, which covers https too, is treated as an image
            // address: the text view is hidden and the image is loaded instead. Other text is
            // shown as it is.
            if (msg.startsWith("http")) {
                forwardMsgTv.setVisibility(View.GONE);
                forwardMsgImg.setVisibility(View.VISIBLE);
                ImageOptions imageOptions = ImageOptions.of(DiskCacheStrategyEnum.ALL);
                ImageLoader.getInstance().loadImage(forwardMsgImg, msg, imageOptions);
            } else {
                forwardMsgTv.setText(msg);
            }
        }
    }

    @Override
    public void setDialogProperty() {
        setDialogAnim(android.R.style.Animation_Translucent);
    }

    @Override
    public int getDialogType() {
        return 2;
    }

    @Override
    public int getDialogStyle() {
        return 0;
    }

    @Override
    public void destroyAll() {

    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTlkInfo(TlkInfo tlkInfo) {
        // Wraps the single recipient in a new one-item list, so the size check in initDialog
        // treats it as a one-to-one forward.
        tlkInfos = new ArrayList<>();
        tlkInfos.add(tlkInfo);
    }

    public void setTlkInfos(List<TlkInfo> tlkInfos) {
        // Keeps the caller's list itself rather than a copy, so changes made to it before the view
        // is built are seen.
        this.tlkInfos = tlkInfos;
    }
}

package com.selnedex.message.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selnedex.common.widget.RecordButton;
import com.selnedex.common.widget.StateButton;

/**
 * 聊天输入栏：输入文字时显示发送按钮（否则显示“+”），“+”展开/收起底部功能区，语音图标在文字输入与按住录音间切换
 */
public class ChatUiHelper {

    private final Activity activity;
    private LinearLayout contentLayout;
    private StateButton sendButton;
    private EditText editText;
    private RelativeLayout bottomLayout;
    private LinearLayout actionLayout;
    private ImageView addButton;
    private RecordButton audioButton;
    private ImageView audioIv;

    private ChatUiHelper(Activity activity) {
        this.activity = activity;
    }

    public static ChatUiHelper with(Activity activity) {
        return new ChatUiHelper(activity);
    }

    public ChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        this.contentLayout = contentLayout;
        return this;
    }

    public ChatUiHelper bindttToSendButton(StateButton sendButton) {
        this.sendButton = sendButton;
        updateSendButton();
        return this;
    }

    public ChatUiHelper bindEditText(EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton();
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                hideBottomLayout(false);
            }
        });
        updateSendButton();
        return this;
    }

    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        this.bottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindActionLayout(LinearLayout actionLayout) {
        this.actionLayout = actionLayout;
        return this;
    }

    public ChatUiHelper bindToAddButton(ImageView addButton) {
        this.addButton = addButton;
        addButton.setOnClickListener(v -> {
            if (bottomLayout != null && bottomLayout.getVisibility() == View.VISIBLE) {
                hideBottomLayout(true);
            } else {
                hideSoftInput();
                showBottomLayout();
            }
        });
        updateSendButton();
        return this;
    }

    public ChatUiHelper bindAudioBtn(RecordButton audioButton) {
        this.audioButton = audioButton;
        return this;
    }

    public ChatUiHelper bindAudioIv(ImageView audioIv) {
        this.audioIv = audioIv;
        audioIv.setOnClickListener(v -> {
            if (audioButton == null || editText == null) {
                return;
            }
            if (audioButton.getVisibility() == View.VISIBLE) {
                audioButton.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
                showSoftInput();
            } else {
                hideSoftInput();
                hideBottomLayout(false);
                editText.setVisibility(View.GONE);
                audioButton.setVisibility(View.VISIBLE);
            }
            updateSendButton();
        });
        return this;
    }

    private void showBottomLayout() {
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        if (actionLayout != null) {
            actionLayout.setVisibility(View.VISIBLE);
        }
    }

    /** 收起底部功能区；showSoftInput 为 true 时弹出键盘 */
    public void hideBottomLayout(boolean showSoftInput) {
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }
        if (showSoftInput) {
            showSoftInput();
        }
    }

    public void hideSoftInput() {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void showSoftInput() {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    private void updateSendButton() {
        if (sendButton == null || editText == null) {
            return;
        }
        boolean hasText = editText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(editText.getText().toString().trim());
        sendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        if (addButton != null) {
            addButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
        }
    }
}

/*
 * Lets the user choose a conversation to forward a message to. The message comes from the
 * serialized "msg_info" extra, from a shared file tracked by ShareLocalFileUtil, or from "url" and
 * "fileName" extras passed to the presenter, and presenter.loadSessions fills the list through
 * showList. Tapping a session opens ChatForwardMsgUtil's confirm dialog, whose callback either
 * opens ChatActivity or sends through the presenter. Search and friend picking start child screens
 * with request code 999, and an OK result from them closes this screen with OK as well.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.ForwardPresenter;
import app.ui.binding.ChatMsgForwardBinding;
import ui.mvp.ChatPresenter;
import ui.mvp.ChatView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.util.ChatForwardMsgUtil;
import com.os.soft.lztapp.core.util.ShareLocalFileUtil;
import com.os.soft.lztapp.ui.adapter.ChatListAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageForwardActivity extends PresenterActivity<ChatPresenter> implements ChatView {

    public ChatMsgForwardBinding binding;

    private ChatListAdapter mAdapter;
    /**
     * mListData feeds the adapter and mBackupData keeps a copy of the last list; showList refills
     * both together.
     */
    public List<TlkInfo> mListData = new ArrayList<>();
    public List<TlkInfo> mBackupData = new ArrayList<>();

    private MsgInfo mMsgInfo;//当前转发的消息
    /**
     * When false the screen closes right after sending; when true it stays open until sendSuccess
     * closes it.
     */
    private boolean needCallback;

    /**
     * Counts the sessions whose invalid flag is set, and onItemCheck uses this count to enable or
     * disable the finish button.
     */
    private int getCheckedCount() {
        int count = 0;
        for (TlkInfo item : mListData) {
            if (item.invalid) {
                count++;
            }
        }
        return count;
    }

    /**
     * SAVING shows a loading dialog and waits for a callback, DONE uses the saved message at once,
     * and any other state only resets the util; each path that takes a message clears the util
     * afterwards.
     */
    private void initShareFile() {
        // 分享文件转进来
        if (ShareLocalFileUtil.getInstance().getSavingState() == ShareLocalFileUtil.SavingState.SAVING) {
            showLoading("文件处理中...");
            ShareLocalFileUtil.getInstance().setCallback(new ShareLocalFileUtil.ShareLocalFileSavingCallback() {
                @Override
                public void onSavingFinished(MsgInfo info) {
                    uri2MsgInfo(info);
                    ShareLocalFileUtil.getInstance().clear();
                }

                @Override
                public void onStateChange(ShareLocalFileUtil.SavingState state) {
                    // Any state other than SAVING, not only success, hides the loading dialog;
                    // this is separate from onSavingFinished.
                    if (state != ShareLocalFileUtil.SavingState.SAVING) {
                        hideLoading();
                    }
                }
            });
            return;
        } else if (ShareLocalFileUtil.getInstance().getSavingState() == ShareLocalFileUtil.SavingState.DONE) {
            uri2MsgInfo(ShareLocalFileUtil.getInstance().getSavingFileMsgInfo());
            ShareLocalFileUtil.getInstance().clear();
            return;
        }
        // No shared file is being saved or waiting, so the util's state is simply reset.
        ShareLocalFileUtil.getInstance().clear();
    }

    private void initView() {
        String msgInfo = getIntent().getStringExtra("msg_info");
        needCallback = getIntent().getBooleanExtra("needCallback", false);
        // Sources are tried in order: "msg_info" first, then "share_uri", and finally a "url" with
        // an optional "fileName".
        if (!TextUtils.isEmpty(msgInfo)) {
            mMsgInfo = MsgInfo.fromString(msgInfo);
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Uri shareUri = bundle.getParcelable("share_uri");
                if (shareUri != null) {
                    initShareFile();
                } else {
                    String url = bundle.getString("url");
                    String name = bundle.getString("fileName");
                    if (!TextUtils.isEmpty(url)) {
                        // name may be null when the bundle has a url but no "fileName".
                        presenter.forwardMessage(name, url);
                    }
                }
            }
        }

        // Sessions are loaded whatever the message source is, even while a shared file is still
        // saving.
        presenter.loadSessions();


        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 多选
        binding.multiCheckBtn.setVisibility(View.GONE);
        // The button is hidden above. A tap outside check mode enters it, swaps the header buttons
        // and disables finish until a session is checked.
        binding.multiCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdapter.isShowCheckBox()) {
                    getCheckedCount();
                } else {
                    // 切换选择状态
                    mAdapter.toggleShowCheck();

                    binding.multiCheckPrepare.setVisibility(View.GONE);
                    binding.multiCheckFinish.setVisibility(View.VISIBLE);
                    binding.multiCheckCancelBtn.setVisibility(View.VISIBLE);
                    binding.backBtn.setVisibility(View.GONE);

                    binding.multiCheckFinish.setEnabled(false);
                }
            }
        });

        // Cancel restores the back button and the prepare header, then toggles the adapter out of
        // check mode.
        binding.multiCheckCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.multiCheckCancelBtn.setVisibility(View.GONE);
                binding.backBtn.setVisibility(View.VISIBLE);

                binding.multiCheckPrepare.setVisibility(View.VISIBLE);
                binding.multiCheckFinish.setVisibility(View.GONE);

                mAdapter.toggleShowCheck();
            }
        });

        mAdapter = new ChatListAdapter(this, mListData);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);
        // Check changes enable finish only while at least one session is marked, for example one
        // mark enables it and zero disables it.
        mAdapter.setListener(new ChatListAdapter.OnItemClickCheckListener() {
            @Override
            public void onItemCheck(boolean checked, int position) {
                int cnt = getCheckedCount();
                if (cnt > 0) {
                    binding.multiCheckFinish.setEnabled(true);
                } else {
                    binding.multiCheckFinish.setEnabled(false);
                }
            }

            @Override
            public void onItemClick(TlkInfo info, int position) {
                // The choice made in the confirm dialog comes back through
                // forwardDialogSendCallBack.
                ChatForwardMsgUtil.showForwardConfirmDialog(ChatMessageForwardActivity.this, info, mMsgInfo, forwardDialogSendCallBack);
            }

            @Override
            public void onSelectFriend() {
                Intent intent = new Intent(ChatMessageForwardActivity.this, ForwardChooseFriendActivity.class);
                // The message is passed as Gson JSON, and request code 999 routes the result to
                // onActivityResult.
                intent.putExtra("msgInfo", new Gson().toJson(mMsgInfo));
                startActivityForResult(intent, 999);
            }
        });

        binding.searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChatMessageForwardActivity.this, ChatSearchActivity.class);
                intent.putExtra("from", "forward");
                intent.putExtra("msgInfo", new Gson().toJson(mMsgInfo));
                startActivityForResult(intent, 999);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen with code 999 that returns OK also finishes this screen, passing OK on to
        // its caller.
        if (requestCode == 999 && Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChatMsgForwardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    public ChatPresenter initPresenter() {
        return new ForwardPresenter();
    }

    public void sendFailed() {
        Toasty.error(ChatMessageForwardActivity.this, "转发失败").show();
    }

    @Override
    public void sendSuccess() {
        // Sending is done, so this screen closes and returns OK to whoever started it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showList(List<TlkInfo> items) {
        // Both lists are replaced with the same items before the adapter redraws.
        mBackupData.clear();
        mBackupData.addAll(items);
        mListData.clear();
        mListData.addAll(items);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void uri2MsgInfo(MsgInfo msgInfo) {
        // A null message means the shared file produced nothing to forward, so the screen closes.
        if (msgInfo != null) {
            mMsgInfo = msgInfo;
        } else {
            finish();
        }
    }

    private ChatForwardMsgUtil.ForwardDialogSendCallBack forwardDialogSendCallBack =
            new ChatForwardMsgUtil.ForwardDialogSendCallBack() {
                @Override
                public void send(boolean isGo4Chat, TlkInfo info, MsgInfo msgInfo, String msg) {
                    // isGo4Chat opens ChatActivity with the session and the message instead of
                    // sending from here. Otherwise the message is sent, and the screen closes at
                    // once unless needCallback defers that to sendSuccess.
                    if (isGo4Chat) {
                        Intent intent = new Intent(ChatMessageForwardActivity.this, ChatActivity.class);
                        intent.putExtra("tlk_info", info.toString());
                        intent.putExtra("msg_info", msgInfo.toString());
                        startActivity(intent);
                    } else {
                        presenter.sendChatMessage(info.chatType, info.targetId, msgInfo, msg, needCallback);
                        if (!needCallback) finish();
                    }
                }

                // Cancelling the dialog keeps the screen open so another session can be picked.
                @Override
                public void cancel() {

                }
            };
}

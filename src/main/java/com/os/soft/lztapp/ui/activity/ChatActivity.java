/*
 * Runs one chat conversation screen. It reads the conversation from the "tlk_info" extra, shows
 * its messages in a list, and hands sends, calls, file picks and menu actions to the presenter.
 * Presenter results come back through the ChatView callbacks, which push lists into
 * ConversationViewModel; its three live lists are observed to replace the whole list, prepend
 * older history, or append new messages and scroll. onCreate has to run initVM, initUI and
 * initEvents in that order, because initEvents reads the adapter and tlkInfo that initUI creates.
 * Callbacks share the touched message used by the popup menu, the group nickname map and the
 * moveToBottom flag kept by the scroll listener.
 */
package com.os.soft.lztapp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import navigation.ActivityNavigator;

import app.util2.AppState;
import app.util2.AppUtils;
import app.util2.EventBus;
import app.util2.FileUtil;
import app.util2.LogHelper;
import app.util2.ObjectConverter;
import app.util2.PreferenceHelper;
import app.util2.Timeouts;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.util.TextInfo;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.bean.CloudDriveUploadFileBean;
import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.TextMessageBean;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.audio.MediaManager;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.PcmToWavTool;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.core.util.VoipUtil;
import com.os.soft.lztapp.logic.vm.ConversationViewModel;
import com.os.soft.lztapp.ui.adapter.ChatConversationAdapter;
import com.os.soft.lztapp.ui.view.MenuPopupManager;
import com.os.soft.lztapp.ui.view.input.ConversationInputPanel;
import com.os.soft.lztapp.ui.view.input.KeyboardAwareLinearLayout;
import com.os.soft.lztapp.util.DisplayFormatUtil;
import com.os.soft.lztapp.util.LogicConstants;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import app.chat.ChatPresenter;
import app.chat.ChatView;
import app.ui.binding.ChatActivityBinding;

import es.dmoral.toasty.Toasty;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * Screen for one conversation. It also receives the adapter's call requests and the keyboard-aware
 * layout's shown/hidden notices.
 */
public class ChatActivity extends PresenterActivity<ChatPresenter> implements ChatView, ChatConversationAdapter.StartCalListener, KeyboardAwareLinearLayout.OnKeyboardShownListener, KeyboardAwareLinearLayout.OnKeyboardHiddenListener {

    private static final String TAG = "ChatActivity";

    public ChatActivityBinding pageBinding;

    /**
     * Registered in initEvents and unregistered in onDestroy, so both calls must stay paired. Any
     * action other than the group update only triggers a full list redraw.
     */
    public MsgBroadcastReceiver broadcastReceiver; // 广播接收器

    private ChatConversationAdapter mAdapter;
    private MenuPopupManager mMenuPopupManager;

    private ConversationViewModel viewModel;

    /**
     * Stays null until initUI parses the intent extra. Almost every presenter call and lifecycle
     * method reads it afterwards without a null check.
     */
    public TlkInfo tlkInfo = null;
    /**
     * Set only by showGroup. Until then group calls do nothing in doMediaChat and the receiver
     * ignores group-update broadcasts.
     */
    public GroupInfo groupInfo = null;
    private boolean isSound = false;
    /**
     * The message whose popup menu is showing. showMessageMenu sets it, and every menu click
     * callback reads it, so a callback run before any menu was shown would find null.
     */
    private MsgInfo touchMsg = null;

    /**
     * A "msg_info" extra sent on after the first history load, then cleared so later loads don't
     * send it again.
     */
    private String mMsgFromOther = null;

    /**
     * Maps member id to group nickname. showGroup rebuilds it and the adapter's getNickName reads
     * it.
     */
    private HashMap<String, String> nickMap = new HashMap<>();

    /**
     * True while the list rests at its bottom. New incoming messages auto-scroll only when this is
     * true or when they include one of the user's own messages.
     */
    private boolean moveToBottom = true;

    private int callType = 0;

    public PcmToWavTool tool;

    public static final String BORCADCAST_GROUP_UPDATE_MSG = "com.group.update";
    public static final String BORCADCAST_MINE_UPDATE_MSG = "com.mine.update";

    @Override
    public ChatPresenter initPresenter() {
        // Returns the concrete presenter; every presenter call in this screen goes to this
        // instance.
        return new app.presenter.ChatPresenter();
    }

    /**
     * In a private chat (chatType 0) it asks for camera and microphone, then sends the presenter a
     * two-member list of the peer and the current user. In a group chat it opens a member picker
     * with the group's member list, and does nothing if showGroup has not yet supplied groupInfo.
     */
    private void doMediaChat(int mediaType) {
        if (tlkInfo.chatType == 0) {
            // 发起视频
            // 判断是否有相应权限
            RxPermissions rxPermissions = new RxPermissions(this);
            // The permission result may arrive off the UI thread, which is why the denial toast
            // below is posted with runOnUiThread.
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                if (granted) {
                    List<String> memberList = new ArrayList<>();
                    memberList.add(tlkInfo.targetId);
                    memberList.add(AppState.getInstance().user.getPersonUuid());
                    presenter.forwardMessages(memberList, mediaType, tlkInfo.targetId, tlkInfo.chatType);

                } else {
                    // 提醒用户打开摄像机和麦克风权限
                    runOnUiThread(() -> {
                        Toast.makeText(ChatActivity.this, "请打开摄像机和麦克风权限", Toast.LENGTH_SHORT).show();
                    });
                }
            });
        }
        else {
            if (groupInfo != null) {
                // 选择发起视频的人
                ArrayList<String> userList = new Gson().fromJson(groupInfo.members, ArrayList.class);
                Intent it = new Intent(ChatActivity.this, GroupSelectActivity.class);
                it.putStringArrayListExtra("userList", userList);
                it.putExtra("targetId", tlkInfo.targetId);
                it.putExtra("callType", mediaType);
                startActivity(it);
            }
        }
    }

    /**
     * Called when a page holds fewer than 20 messages. It stops pull-to-refresh for good and
     * allows overscroll bounce and drag, so the list can still be pulled with no further load.
     */
    private void finishRefreshWithNoMoreData() {
        pageBinding.refreshLayout.finishRefreshWithNoMoreData();
        pageBinding.refreshLayout.setEnableRefresh(false);
        pageBinding.refreshLayout.setEnableOverScrollBounce(true);
        pageBinding.refreshLayout.setEnableOverScrollDrag(true);
    }

    /**
     * The forward page gets the message as its toString() text under "msg_info".
     */
    private void forwardMsg(MsgInfo msg) {
        Intent forwardIntent = new Intent(this, ChatMessageForwardActivity.class);
        forwardIntent.putExtra("msg_info", msg.toString());
        startActivity(forwardIntent);
    }

    /**
     * Wires event-bus subscriptions, the broadcast receiver, adapter item callbacks,
     * touch-to-collapse on the input panel and pull-to-load-history. It needs mAdapter and tlkInfo
     * from initUI.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initEvents() {
        // 注册事件
        presenter.addSubscribe(EventBus.getDefault().observeType(QuitEvent.class).compose(RxUtil.rxObservableHelper()).subscribe(new Consumer<QuitEvent>() {
            @Override
            public void accept(QuitEvent event) throws Throwable {
                String tlkId = event.getTlkId();
                // A QuitEvent with an empty tlkId closes every open chat page. One with an id
                // closes only the page whose tlkId matches, ignoring case.
                if (!TextUtils.isEmpty(tlkId)) {
                    if (null != tlkInfo && tlkInfo.tlkId.equalsIgnoreCase(tlkId)) {
                        finish();
                    }
                }
                else {
                    // 关闭页面
                    finish();
                }
            }
        }));

        // 注册事件
        presenter.addSubscribe(EventBus.getDefault().observeType(EventUpdateUI.class).compose(RxUtil.rxObservableHelper()).subscribe(new Consumer<EventUpdateUI>() {
            @Override
            public void accept(EventUpdateUI ui) throws Throwable {
                String tlkId = ui.getTlkId();
                // The "avatar" action does two things: it re-issues the private-chat presenter
                // call for this conversation, and, when an avatar user id is given, it fetches
                // that user and updates the avatars in the list. Fetch errors are swallowed.
                if ("avatar".equalsIgnoreCase(ui.action)) {
                    if (!TextUtils.isEmpty(tlkId)) {
                        if (null != tlkInfo && tlkInfo.tlkId.equalsIgnoreCase(tlkId)) {
                            // 更新用户头像信息
                            presenter.sendTextMessage(tlkInfo.targetId);
                        }
                    }
                    if (!TextUtils.isEmpty(ui.getAvatarUserId())) {
                        // 更新消息列表里面的头像
                        ApiProxy.getUserInfoById(ui.getAvatarUserId()).compose(RxUtil.rxFlowableHelper()).subscribe(new Consumer<UserBean>() {
                            @Override
                            public void accept(UserBean userBean) throws Throwable {
                                mAdapter.updateMessageAvatar(userBean);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {

                            }
                        });
                    }
                }
                // The "group" action repeats presenter.loadHistory for the target only when the
                // event names this conversation.
                if ("group".equalsIgnoreCase(ui.action)) {
                    if (!TextUtils.isEmpty(tlkId)) {
                        if (null != tlkInfo && tlkInfo.tlkId.equalsIgnoreCase(tlkId)) {
                            // 更新群信息
                            presenter.loadHistory(tlkInfo.targetId);
                        }
                    }
                }
            }
        }));

        // 注册自身广播接收器

        broadcastReceiver = new MsgBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ChatActivity.BORCADCAST_GROUP_UPDATE_MSG);
        // Any broadcast on this second action only redraws the list (see MsgBroadcastReceiver).
        filter.addAction("com.lzt.updateavatar.action");
        registerReceiver(broadcastReceiver, filter);

        // 添加监听器
        mAdapter.setChatConversationItemListener(new ChatConversationAdapter.ChatConversationItemListener() {
            @Override
            public void showMessageMenu(View view, MsgInfo msgInfo, boolean isBurnMsg) {
                if (null != msgInfo) {
                    // 显示消息菜单Popup
                    touchMsg = msgInfo;

                    // menuCode is a bit set passed to the popup manager. It starts at 8, or 10 for
                    // burn messages. Bit 4 is added only for the user's own messages sent less
                    // than Timeouts.longTimeout ago by server time, bit 1 for code 5001, and bits
                    // 0x10 and 0x20 for code 5003. Example: an own, non-burn 5001 message inside
                    // the limit gives 8|4|1 = 13.
                    int menuCode = 8;
                    if (isBurnMsg) {
                        menuCode = 10;
                    }
                    // Own messages are flagged by isMe; the elapsed time uses server time so that
                    // the device clock does not shift it.
                    if (touchMsg.isMe) { // 自己的消息
                        // 发送时间未超过可撤回时限
                        if ((AppUtil.getCurrentServerTime() - touchMsg.ts) < Timeouts.longTimeout) {
                            menuCode = menuCode | 4;
                        }
                    }
                    if (touchMsg.code == 5001) {
                        menuCode = menuCode | 1;
                    }

                    if (touchMsg.code == 5003) {
                        menuCode = menuCode | 0x10 | 0x20;
                    }

                    mMenuPopupManager.setShowMenu(menuCode, view);
                }
            }

            @Override
            public void showPersonalDetail(String personId) {
                // 进入人员详情页面
                Intent it = new Intent(ChatActivity.this, PersonDetailActivity.class);
                it.putExtra("from", "search");
                it.putExtra("orgUuId", personId);
                startActivity(it);
            }

            @Override
            public String getNickName(String userId) {
                // Returns null for members with no nickname recorded by showGroup; the adapter
                // then handles the fallback itself.
                if (nickMap.containsKey(userId)) {
                    return nickMap.get(userId);
                }
                return null;
            }

            // Resends only after the user confirms; cancelling leaves the failed message as it is.
            @Override
            public void reSendMsg(MsgInfo msgInfo) {
                // 确认重发
                new MaterialDialog.Builder(ChatActivity.this)
                        .content("重新发送？")
                        .positiveText("重发")
                        .negativeText(R.string.lab_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                presenter.resendMessage(msgInfo);
                            }
                        })
                        .show();
            }

            @Override
            public void goToDo(String link, String tlkId) {
                // Both the link and the conversation id are handed to the presenter's
                // forwardMessage.
                presenter.forwardMessage(link, tlkId);
            }

            @Override
            public void onVideoMeetingReceipt(MsgInfo info, String message, String type) {
                String title = "会议邀请";
                String msg = "";
                if (type.equals("1")) {
                    msg = "此操作将接受会议邀请，是否继续？";
                }
                else {
                    msg = "此操作将拒绝会议邀请，是否继续？";
                }
                String okString = "确定";
                String noString = "取消";

                TextInfo textInfo = new TextInfo();
                textInfo.setFontColor(Color.BLACK);

                MessageDialog.show(title, msg, okString, noString).setCancelable(false).setOkTextInfo(textInfo).setCancelTextInfo(textInfo).setCancelButton(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        return false;
                    }
                }).setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        // 发送消息
                        presenter.sendFile(message);
                        // 更新消息状态
                        mAdapter.updateMessage(info);
                        return false;
                    }
                });
            }


            @Override
            public void rollBackMsgEdit(String text) {
                // Puts the given text back into the input box.
                pageBinding.inputPanel.insertInput(text);
            }
        });

        // Touching either the content area or the message list collapses the input panel.
        // Returning false lets the touch go on to scrolling and clicks.
        pageBinding.contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 关闭收起布局
                pageBinding.inputPanel.closeConversationInputPanel();
                return false;
            }
        });

        pageBinding.msgRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 关闭收起布局
                pageBinding.inputPanel.closeConversationInputPanel();
                return false;
            }
        });

        pageBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 检测是否需要加载更多消息
                if ((mAdapter.getData() != null) && (mAdapter.getData().size() > 0)) {
                    // Loads history older than the timestamp of the first (oldest) item in the
                    // list. With an empty list it just ends the refresh spinner, since there is no
                    // anchor time.
                    presenter.loadMessagesBefore(tlkInfo.tlkId, mAdapter.getData().get(0).ts);
                }
                else {
                    pageBinding.refreshLayout.finishRefresh();
                }
            }
        });

        // Only group chats call markRead, using the group's target id.
        if (tlkInfo.chatType == 1) {
            // 群消息，将所有消息标为已读
            presenter.markRead(tlkInfo.targetId);
        }
    }

    /**
     * 初始化消息菜单弹窗
     */
    private void initMenuPopup() {
        // Builds the popup once. Each callback acts on touchMsg as it was when the menu was
        // opened.
        mMenuPopupManager = new MenuPopupManager();
        mMenuPopupManager.init(this, new MenuPopupManager.MenuPopupItemClickListener() {
            @Override
            public void onMenuCopyClick() {
                // 复制消息
                AppUtils.copyText(ChatActivity.this, touchMsg.message);
            }

            @Override
            public void onMenuForwardClick() {
                // 转发
                forwardMsg(touchMsg);
            }

            @Override
            public void onMenuRecallClick() {
                // 撤回操作
                new MaterialDialog.Builder(ChatActivity.this)
                        .content("是否撤回该条消息？")
                        .positiveText(R.string.lab_yes)
                        .negativeText(R.string.lab_no)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // After the recall is confirmed, the chat type, target id and
                                // message id are passed to presenter.sendLocation. The row is not
                                // removed here; rollBackMsgFinish removes it after a successful
                                // result.
                                presenter.sendLocation(tlkInfo.chatType, tlkInfo.targetId, touchMsg.msgId);
                                dialog.dismiss();
                            }
                        })
                        .show();
            }

            @Override
            public void onMenuDelClick() {
                // 删除消息
                new MaterialDialog.Builder(ChatActivity.this)
                        .content("是否删除该条消息？")
                        .positiveText(R.string.lab_yes)
                        .negativeText(R.string.lab_no)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Unlike recall, the row is removed from the list right away,
                                // without waiting for a presenter result.
                                presenter.recallMessage(touchMsg.msgId);
                                mAdapter.removeMessage(touchMsg.msgId);
                                dialog.dismiss();
                            }
                        })
                        .show();
            }

            @Override
            public void onSaveToCloudDrive() {
                // Save and open both send the message JSON to the cloud-drive page. They differ
                // only in the manager type flag.
                saveToCloudDrive(touchMsg.message, false);
            }

            @Override
            public void onOpenFileByCloud() {
                saveToCloudDrive(touchMsg.message, true);
            }
        });
    }

    /**
     * Parses the file message JSON into name, url and size. A missing name becomes "未知文件" and a
     * missing size stays 0. It then opens the cloud-drive page with those values, serialized as an
     * upload bean, for either editing or saving.
     */
    private void saveToCloudDrive(String content, boolean openNow) {
        HashMap<String, Object> messageMap = new Gson().fromJson(content, HashMap.class);
        String fileName = ObjectConverter.toText(messageMap.get("name"), "未知文件");
        String fileUrl = (String)messageMap.get("url");
        long fileSize = 0L;
        if (messageMap.containsKey("size")) {
            // Gson reads untyped JSON numbers into a map as Double, so the value is unboxed as
            // double and then narrowed. For example, 2048.0 becomes 2048L.
            fileSize = (long)(double)messageMap.get("size");
        }

        CloudDriveUploadFileBean cloudDriveUploadFileBean = new CloudDriveUploadFileBean();
        cloudDriveUploadFileBean.setFileName(fileName);
        cloudDriveUploadFileBean.setFileSize(fileSize);
        cloudDriveUploadFileBean.setUrl(fileUrl);

        // 打开云盘页面处理该文件
        String dataInfo = new Gson().toJson(cloudDriveUploadFileBean);
        Intent it = new Intent(this, CloudDriveFileTopActivity.class);
        if (openNow) {
            it.putExtra("manager_type", LogicConstants.CloudDriveManagerType.EDIT.name());
        }
        else {
            it.putExtra("manager_type", LogicConstants.CloudDriveManagerType.SAVE.name());
        }
        it.putExtra("upload_file", dataInfo);
        // Opened for a result with request code 4999.
        startActivityForResult(it, 4999);
    }

    /**
     * Parses the conversation and sets up the title bar, the input panel, the list with its
     * adapter and scroll tracking, and the popup menu. It runs before initEvents, which depends on
     * the adapter and tlkInfo created here.
     */
    private void initUI() {
        // 获取数据
        tlkInfo = TlkInfo.fromString(getIntent().getStringExtra("tlk_info"));

        // The keyboard stays hidden when the page opens, and the window resizes rather than pans
        // when it appears, so the list shrinks above the input panel.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 初始化显示列表
        mAdapter = new ChatConversationAdapter(this);
        mAdapter.setCallListener(this);
        pageBinding.titleBar.setTitle(ObjectConverter.toText(tlkInfo.name, ""));
        pageBinding.inputPanel.init(this, pageBinding.keyboardAwareLayout, tlkInfo);
        pageBinding.keyboardAwareLayout.addOnKeyboardShownListener(this);

        // Calls are turned off for the system-helper account and for group chats. Only a private
        // chat with a real user triggers the presenter's sendTextMessage with the peer id.
        if (AppUtil.isSystemHelper(tlkInfo.targetId)) {
            pageBinding.inputPanel.disableCall();
        }
        else if (tlkInfo.chatType == 0) {
            presenter.sendTextMessage(tlkInfo.targetId);
        }
        else {
            pageBinding.inputPanel.disableCall();
        }

        pageBinding.titleBar.setLeftClickListener(v -> finish());
        pageBinding.titleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_conversation_setting) {
            @Override
            public void performAction(View view) {
                if (tlkInfo != null) {
                    Map<String, Object> objectMap = new HashMap<>();
                    objectMap.put("tlk_info", tlkInfo.toString());
                    // The settings icon opens the private or the group info page depending on
                    // chatType, and passes the conversation on as its string form.
                    if (tlkInfo.chatType == 0) {
                        ActivityNavigator.startActivity(ChatInfoPrivateActivity.class, objectMap);
                    }
                    else {
                        ActivityNavigator.startActivity(ChatInfoGroupActivity.class, objectMap);
                    }
                }
            }
        });
        // 默认设置布局管理器为LinearLayoutManager
        pageBinding.msgRecyclerView.setLayoutManager(new XLinearLayoutManager(pageBinding.msgRecyclerView.getContext()));
        pageBinding.msgRecyclerView.setItemAnimator(new DefaultItemAnimator());

        pageBinding.msgRecyclerView.setAdapter(mAdapter);
        // Change animations are turned off so that in-place updates such as send progress and
        // avatar refreshes do not cross-fade the row.
        SimpleItemAnimator animator = (SimpleItemAnimator) pageBinding.msgRecyclerView.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }

        // Only pull-down refresh (older history) is used; pull-up load-more is disabled.
        pageBinding.refreshLayout.setEnableLoadMore(false);
        pageBinding.refreshLayout.setEnableRefresh(true);

        // 添加滚动监听器
        pageBinding.msgRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                /**
                 * 滚动状态发生变化的回调方法
                 * @param recyclerView 滚动的View对象(RecyclerView)
                 * @param newState 新的状态
                 */
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        // Only the idle state is handled. The flag is true when the list cannot
                        // scroll further down, meaning it rests at the last item, and false when
                        // the user has left it higher up.
                        case RecyclerView.SCROLL_STATE_IDLE: // 静止不滚动
                            if (!recyclerView.canScrollVertically(1)) { // 到达底部
                                moveToBottom = true;
                            } else {
                                moveToBottom = false;
                            }
                            break;
                    }
                }
            });

        // 初始化菜单弹窗
        initMenuPopup();

        pageBinding.inputPanel.setOnConversationInputPanelStateChangeListener(new ConversationInputPanel.OnConversationInputPanelStateChangeListener() {
            @Override
            public void onInputPanelExpanded() {
                // Expanding the input panel shrinks the list, so it scrolls to the last item to
                // keep the newest message in view.
                pageBinding.msgRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            }
            @Override
            public void onInputPanelCollapsed() {
            }
        });

        pageBinding.inputPanel.setConversationActionListener(new ConversationInputPanel.OnConversationActionListener() {
            @Override
            public void sendTxtMsg(int type, String targetId, TextMessageBean msgBean) {
                // Text and voice sends go straight to the presenter with the input panel's own
                // type and target id.
                presenter.sendTextMessageBean(type, targetId, msgBean);
            }

            @Override
            public void onCall(int callType) {
                call(callType);
            }

            @Override
            public void toastErrorMessage(String message) {
                showErrorMsg(message);
            }

            @Override
            public void sendSoundMsg(int type, String targetId, String soundPath, int length) {
                presenter.sendAudio(type, targetId, soundPath, length);
            }
        });
    }


    /**
     * Connects the view model's three lists to the adapter. The initial list replaces everything,
     * history is prepended and unread messages are appended. It creates the observers only; they
     * fire after the presenter delivers data.
     */
    private void initVM() {
        viewModel = new ViewModelProvider(this).get(ConversationViewModel.class);

        // 初次加载条目
        viewModel.getMessages().observe(this, new Observer<List<MsgInfo>>() {
            @Override
            public void onChanged(List<MsgInfo> messageInfoList) {
                // 刷新页面
                mAdapter.refresh(messageInfoList);

                // Waits 100 ms, presumably for the adapter to lay out the new items, before fixing
                // the refresh state, scrolling to the end and showing the list.
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .compose(RxUtil.rxObservableHelper())
                        .subscribe(new DisposableObserver<Long>() {
                            @Override
                            public void onNext(@io.reactivex.rxjava3.annotations.NonNull Long aLong) {

                            }

                            @Override
                            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                // 设置更多加载机制
                                if (messageInfoList.size() < 20) {
                                    finishRefreshWithNoMoreData();
                                }
                                else {
                                    pageBinding.refreshLayout.finishRefresh();
                                }
                                // After the first load the view is pinned to the bottom, so the
                                // next new messages also auto-scroll.
                                moveToBottom = true;
                                // 滚动到底部
                                pageBinding.msgRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                                pageBinding.msgRecyclerView.setVisibility(View.VISIBLE);
                            }
                        });
            }
        });

        // 刷新条目
        viewModel.getHistoryMessages().observe(this, new Observer<List<MsgInfo>>() {
            @Override
            public void onChanged(List<MsgInfo> msgInfoList) {
                // 刷新页面
                mAdapter.addMessagesAtHead(msgInfoList);
            }
        });

        // 刷新条目
        viewModel.getUnreadMessages().observe(this, new Observer<List<MsgInfo>>() {
            @Override
            public void onChanged(List<MsgInfo> msgInfoList) {
                // 刷新页面
                mAdapter.addMessageAtTail(msgInfoList);

                // After a 100 ms delay, it checks whether any incoming message has the current
                // user's id as personId (ignoring case). The list then scrolls to the end if it
                // was already at the bottom or if the user sent one of these messages. Errors are
                // ignored.
                Flowable.just(msgInfoList).delay(100,TimeUnit.MILLISECONDS).flatMap(new Function<List<MsgInfo>, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(List<MsgInfo> msgInfoList) throws Throwable {
                        // 检测列表里面有自己发送的消息
                        boolean isMe = false;
                        for (int i=0; i<msgInfoList.size(); i++) {
                            if (AppState.getInstance().user.getPersonUuid().equalsIgnoreCase(msgInfoList.get(i).personId)) {
                                isMe = true;
                                break;
                            }
                        }
                        return Flowable.just(isMe);
                    }
                })
                        .compose(RxUtil.rxFlowableHelper())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isMe) throws Throwable {
                                // 滚动到底部
                                if (moveToBottom || isMe) {
                                    pageBinding.msgRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {

                            }
                        });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding has to be inflated before any init method, since all of them use
        // pageBinding.
        pageBinding = ChatActivityBinding.inflate(getLayoutInflater());

        setContentView(pageBinding.getRoot());

        mMsgFromOther = getIntent().getStringExtra("msg_info");

        // Order matters: initUI parses tlkInfo and creates mAdapter, which initEvents and the
        // presenter calls below read.
        initVM();
        initUI();
        initEvents();
        // 加载消息
        presenter.saveDraft(tlkInfo.tlkId, tlkInfo.targetId);
        presenter.deleteMessage(tlkInfo.tlkId);
        // Stores this conversation's id in the shared AppState tag.
        AppState.getInstance().tag = tlkInfo.tlkId;
        presenter.sendVideo(tlkInfo.chatType, tlkInfo.targetId, tlkInfo.tlkId);
    }

    @Override
    public void onDestroy() {
        // Stops any playing audio and removes the receiver registered in initEvents.
        super.onDestroy();

        LogHelper.logVerbose(TAG, "onDestroy");
        MediaManager.pause();

        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Repeats the same presenter.sendVideo call made at the end of onCreate, then pauses the
        // input panel.
        presenter.sendVideo(tlkInfo.chatType, tlkInfo.targetId, tlkInfo.tlkId);
        pageBinding.inputPanel.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Group chats repeat presenter.loadHistory each time the page comes back to the
        // foreground.
        if (tlkInfo.chatType == 1) {
            presenter.loadHistory(tlkInfo.targetId);
        }
    }

    /**
     * 页面回调方法，处理@成员、选择文件、云盘文件和图片的返回结果
     * @param requestCode   请求码
     * @param resultCode    结果码 = RESULT_OK
     * @param data          回调消息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. The checks below run in order, and each handled request
        // returns early.
        if (resultCode != RESULT_OK) {
            return;
        }

        // The @-member picker result goes to the input panel.
        if (requestCode == ConversationInputPanel.RequestCodeAtMember && data != null) {
            // 加载@列表
            pageBinding.inputPanel.handleAtMsg(data);
            return;
        }

        if (requestCode == ConversationInputPanel.ReqCodeOpenFile && data != null) {
            Uri uri = data.getData();
            try {
                // 检测文件大小
                HashMap<String, Object> mm = FileUtil.queryFileInfo(this, uri);
                // Wrapping the name in a File and taking getName() keeps only the last path part.
                // For example, "a/b/report.pdf" becomes "report.pdf".
                String fileName = new File(ObjectConverter.toText(mm.get(MediaStore.MediaColumns.DISPLAY_NAME))).getName();
                long fileSize = ObjectConverter.toLong(mm.get(MediaStore.MediaColumns.SIZE));
                // Files over 104857600 bytes (100 × 1024 × 1024) are rejected before being copied.
                if (fileSize > 100 * 1024 * 1024) {
                    Toasty.info(this, "上传文件大小不能超过100MB!").show();
                    return;
                }

                // 保存到本地
                InputStream is = getContentResolver().openInputStream(uri);
                String filePath = FileUtil.saveStreamToFile(is, fileName);

                if (!TextUtils.isEmpty(filePath)) {
                    // The extension check is case-insensitive on the saved path. For example,
                    // "Photo.PNG" goes through sendEmoji, while "report.pdf" goes through sendCard
                    // and plays the sent sound.
                    if (filePath.toLowerCase().endsWith("jpg") || filePath.toLowerCase().endsWith("jpeg") || filePath.toLowerCase().endsWith("png")) {
                        presenter.sendEmoji(tlkInfo.chatType, tlkInfo.targetId, filePath);
                    } else {
                        presenter.sendCard(tlkInfo.chatType, tlkInfo.targetId, filePath);
                        MediaManager.playSoundRaw(ChatActivity.this, R.raw.wu, false, null);
                    }
                }
            } catch (Exception e) {
                // Any failure in the query, copy or send is logged and shown as one generic toast.
                LogHelper.logVerbose(TAG, "发送文件失败：" + e.getMessage());
                Toasty.info(this, "发送文件失败").show();
            }
            return;
        }

        // Request 3999 brings back a cloud-drive file as JSON. Missing fields fall back to empty
        // text or the converter's default number.
        if (3999 == requestCode) {
            if (data != null) {
                String json = data.getStringExtra("upload_file");
                HashMap<String, Object> mm = new Gson().fromJson(json, HashMap.class);
                String fileName = ObjectConverter.toText(mm.get("fileName"), "");
                long fileSize = ObjectConverter.toLong(mm.get("fileSize"));
                String accessFilePath = ObjectConverter.toText(mm.get("accessFilePath"), "");

                // 发送消息
                presenter.sendRichMessage(tlkInfo.chatType, tlkInfo.targetId, fileName, fileSize, com.os.soft.lztapp.core.util.ServerHost.rewrite("https://203.0.113.10:7060" + File.separator + accessFilePath));
            }
            return;
        }

        if (data == null) {
            return;
        }
        // The camera and crop pages return their image path in this extra. The gallery selector
        // returns its own list instead.
        String picturePath = data.getStringExtra("key_picture_path");
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                // Each selected gallery item is sent separately; items with no available path are
                // skipped.
                for (int i = 0; i < selectList.size(); i++) {
                    String picPath = selectList.get(i).getAvailablePath();
                    if (!TextUtils.isEmpty(picPath)) {
                        presenter.sendEmoji(tlkInfo.chatType, tlkInfo.targetId, picPath);
                    }
                }
                break;
            case CameraActivity.REQUEST:
            case PictureCropActivity.REQUEST:
                // Camera and crop results share one path: send the image and play the sent sound.
                LogHelper.logVerbose("", "开始压缩照相机的照片：" + picturePath);
                presenter.sendEmoji(tlkInfo.chatType, tlkInfo.targetId, picturePath);
                MediaManager.playSoundRaw(ChatActivity.this, R.raw.wu, false, null);
                break;
        }
    }

    @Override
    public void setTextSizeTheme() {
        // The "chatMsgSize" preference picks the text-size theme. 0, the default when unset,
        // selects normal and 1 selects middle; other values keep the current theme.
        int sizeType = PreferenceHelper.getInstance().get("chatMsgSize", 0);
        switch (sizeType) {
            case 0:// 正常
                setTheme(R.style.Theme_LztApp_NormalSize);
                break;
            case 1:// 中号
                setTheme(R.style.Theme_LztApp_MiddleSize);
                break;
            default:
                break;
        }
    }

    @Override
    public void onChatMsgLoad(List<MsgInfo> messages) {
        // Triggers the initial-list observer, which replaces the adapter's contents.
        viewModel.setMessages(messages);


        // 处理来自他处的消息
        if (!TextUtils.isEmpty(mMsgFromOther)) {
            presenter.sendLink(tlkInfo.chatType, tlkInfo.targetId, mMsgFromOther);
            mMsgFromOther = null;
        }
    }

    @Override
    public void loadMore(List<MsgInfo> messages) {
        // Uses the same 20-message page rule as the first load: a short page turns off further
        // history loading.
        if (messages.size() < 20) {
            finishRefreshWithNoMoreData();
        }
        else {
            pageBinding.refreshLayout.finishRefresh();
        }
        viewModel.setHistoryMessages(messages);
    }

    /**
     * Event-bus payload that closes chat pages, either all of them or only the one whose tlkId
     * matches.
     */
    public static class QuitEvent {
        private String tlkId;

        public String getTlkId() {
            return tlkId;
        }

        public void setTlkId(String tlkId) {
            this.tlkId = tlkId;
        }
    }

    /**
     * Event-bus payload. Its action field ("avatar" or "group") chooses the refresh that
     * initEvents performs.
     */
    public static class EventUpdateUI {
        private String tlkId;
        private String avatarUserId;
        private String action;

        public String getAction() {
            return action;
        }

        public String getAvatarUserId() {
            return avatarUserId;
        }

        public String getTlkId() {
            return tlkId;
        }

        public void setTlkId(String tlkId) {
            this.tlkId = tlkId;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setAvatarUserId(String avatarUserId) {
            this.avatarUserId = avatarUserId;
        }
    }

    /**
     * Stores the group, then builds the title and nickname map from its JSON fields and enables or
     * disables input based on mute state and membership.
     */
    @Override
    public void showGroup(GroupInfo info) {
        this.groupInfo = info;
        // mprops is a JSON object keyed by member id. The current user's entry supplies "remark";
        // the other entries supply "nickName".
        Map<String, Object> mMap = new Gson().fromJson(this.groupInfo.mprops, Map.class);
        String userId = AppState.getInstance().user.getPersonUuid();
        String nickName = ObjectConverter.toText(ObjectConverter.toMap(mMap.get(userId)).get("remark"));
        String title = "群聊";
        if (groupInfo.props != null) {
            Map<String, Object> props = new Gson().fromJson(this.groupInfo.props, Map.class);
            title = ObjectConverter.toText(props.get("name"), "群聊");
        }

        // With a remark set, the title is the remark plus the member count and the group name
        // becomes the subtitle. For example, remark "Team" with 5 members shows "Team(5)". Without
        // one, the group name is used as the title only when props exists.
        if (!TextUtils.isEmpty(nickName)) {
            ArrayList<String> userList = new Gson().fromJson(this.groupInfo.members, ArrayList.class);
            pageBinding.titleBar.setTitle(nickName +"(" + userList.size()+")");
            if (!TextUtils.isEmpty(title)) {
                pageBinding.titleBar.setSubTitle(title);
                pageBinding.titleBar.setHeight(DensityUtils.dp2px(60f));
            }
        }
        else if (groupInfo.props != null) {
            pageBinding.titleBar.setTitle(title);
        }

        // 加载nickMap
        nickMap.clear();
        if (!mMap.isEmpty()) {
            Set limiuserIds = mMap.keySet();
            for (Object ll: limiuserIds) {
                String userId1 = (String) ll;
                Map<String, Object> tempMap = (Map)mMap.get(userId1);
                if (tempMap == null || tempMap.isEmpty()) {
                    continue;
                }

                String nickName1 = null;
                Object nickNameObj = tempMap.get("nickName");
                if (nickNameObj == null) {
                    continue;
                }

                nickName1 = nickNameObj.toString();
                if ((nickName1 == null) || nickName1.isEmpty()) {
                    continue;
                }

                nickMap.put(userId1, nickName1);
            }
        }

        // 刷新界面，更新群成员
        if (null != mAdapter) {
            // Redraws every row so that sender names pick up the new nicknames.
            mAdapter.notifyDataSetChanged();
        }

        // 判断是否是禁言状态
        if (groupInfo.enable == 0) {
            // 允许交流的情况下
            pageBinding.inputPanel.enableInput();
            // 判断当前人是否在其中
            if (!TextUtils.isEmpty(groupInfo.members) && !groupInfo.members.contains(AppState.getInstance().user.getPersonUuid())) {
                pageBinding.inputPanel.disableInput();
            }
        }
        else {
            pageBinding.inputPanel.disableInput();
        }
    }

    @Override
    public void showPerson(UserBean user) {
        LogHelper.logVerbose("", "获取人员列表");

        // Only private chats use the peer's organisation and department as the subtitle.
        if (tlkInfo.chatType == 0) {
            String orgStr = "";
            String depStr = "";

            if (!TextUtils.isEmpty(user.getOrgName())) {
                orgStr = user.getOrgName();
            }
            if (!TextUtils.isEmpty(user.getDepName())) {
                depStr = user.getDepName();
            }

            // Examples: org "A" and dep "B" give "A-B". When both are "A" the result is "A". Org
            // "A" with an empty dep gives "A-", and the next step keeps just "A".
            String info = orgStr;
            if (!orgStr.equals(depStr)) {
                info = orgStr + "-" + depStr;
            }

            // Both parts empty gives "", so neither the subtitle nor the title is changed.
            if (TextUtils.isEmpty(orgStr) || TextUtils.isEmpty(depStr)) {
                info = orgStr + depStr;
            }

            String finalInfo = info;
            if (!TextUtils.isEmpty(finalInfo)) {
                pageBinding.titleBar.setSubTitle(finalInfo);
                pageBinding.titleBar.setHeight(DensityUtils.dp2px(60f));
                // 呈现对方的昵称
                String personName = DisplayFormatUtil.getRemarkOrDefault(user.getPersonUuid(), user.getPersonName());
                pageBinding.titleBar.setTitle(personName);
            }
        }
    }

    @Override
    public void initStatusBar() {
        // Sets a fixed status-bar colour, with dark or light status-bar icons chosen by the
        // system's dark mode.
        getWindow().setStatusBarColor(getResources().getColor(R.color.chat_theme_title_focus_background));
        if (AppUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
    }

    /**
     * An inner class, so it reaches the activity's groupInfo, presenter and adapter. Its private
     * constructor lets only this activity create it.
     */
    public class MsgBroadcastReceiver extends BroadcastReceiver {
        private MsgBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 群信息更新
            if (ChatActivity.BORCADCAST_GROUP_UPDATE_MSG.equals(action)) {
                // 判断是否是当前群
                String groupId = intent.getStringExtra("groupId");
                // Group updates for another group, or arriving before groupInfo is loaded, are
                // ignored.
                if (groupInfo == null || !groupInfo.uid.equals(groupId)) {
                    return;
                }
                // For this group, the group uid is passed to presenter.cancelUpload.
                presenter.cancelUpload(groupInfo.uid);
            }
            else if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void sendingMessage(String id) {
        // Updates the send progress shown on one message row, found by id.
        mAdapter.updateMessageProgress(id);
    }

    @Override
    public void call(int type) {
        LogHelper.logVerbose(TAG, "callType" + type);
        // Adapter and input-panel call requests both end up in doMediaChat.
        doMediaChat(type);
    }

    public void onTxtMsgSent(boolean isEncrypt) {
        // The sent sound plays only when the flag is true.
        if (isEncrypt) {
            MediaManager.playSoundRaw(ChatActivity.this, R.raw.wu, false, null);
        }
    }

    @Override
    public void receiveMessage(List<MsgInfo> messagesInfo) {
        // Feeds the unread-message observer, which appends the messages and may scroll to the
        // bottom.
        viewModel.setUnreadMessages(messagesInfo);
    }

    @Override
    public void receiveRollBackMsg(String msgId) {
        // 从消息列表模块中删除
        mAdapter.removeMessage(msgId);
    }

    @Override
    public void gotoMeetingAvtivity(List<UserBean> person, int callType, int chatType, String groupName, String targetId) {
        // Starts the call only after a second permission check in makecall, then hides the loading
        // indicator.
        makecall(person, callType, chatType, targetId, groupName);
        hideLoading();
    }

    private void makecall(List<UserBean> uidList, int mediaType, int chatType, String targetId, String groupName) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // If camera and microphone are granted, VoipUtil starts the meeting with the given users,
        // media type and target. Otherwise a toast is posted to the UI thread.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
            if (granted) {
                VoipUtil.getInstance().startMeeting(ChatActivity.this, uidList, mediaType, chatType, targetId, groupName);
            } else {
                runOnUiThread(() -> {
                    Toast.makeText(ChatActivity.this, "请打开摄像机和麦克风权限", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    @Override
    public void rollBackMsgFinish(String msgId, boolean success) {
        // A successful recall removes the row and shows a tip; a failed one leaves the row and
        // shows a toast.
        if (success) {
            // 从列表中移除已撤回的消息
            PopTip.show("消息已经撤回");
            mAdapter.removeMessage(msgId);
        } else {
            Toasty.info(ChatActivity.this, "撤回消息失败").show();
        }
    }

    @Override
    public void clearNotification(int id) {
        // 清除通知
        JPushInterface.clearNotificationById(this, id);
    }

    /**
     * Every touch goes to the input panel first. The panel's result is ignored, so normal dispatch
     * always follows.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 先交给输入面板处理触摸事件
        pageBinding.inputPanel.handleTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onKeyboardShown() {
        pageBinding.inputPanel.onKeyboardShown();
        // Keeps the newest message in view once the keyboard has shrunk the list.
        pageBinding.msgRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    @Override
    public void onKeyboardHidden() {
        pageBinding.inputPanel.onKeyboardHidden();
    }

    @Override
    public void goToDoTask(String link) {
        // Opens the link in the in-app web view, marked as coming from web, with an action bar
        // shown and closing turned off.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Url_To_Be_Visited", link);
        intent.putExtra("com.xuexiang.xuidemo.base.webview.key_from", "web");
        intent.putExtra("com.xuexiang.xuidemo.base.webview.key_show_action", true);
        intent.putExtra("com.xuexiang.xuidemo.base.webview.key_can_close", false);
        startActivity(intent);
    }
}

/*
 * Shows the list of conversations. An adapter draws each TlkInfo row with its avatar, unread badge
 * or mute dot, title, draft or @ prefix, send state and pinned background. List data reaches the
 * screen through MainViewModel: postConversationList, the ConversationView callback, stores it in
 * the view model, whose observer hands it to onTlkSessionData, which copies it into lstTlkInfo.
 * The title bar has a search action and a plus menu whose entries depend on a per-user stored menu
 * string, with popup positions mapped to action codes through a parallel list. A long press opens
 * a pin/delete popup that calls the presenter, and an EvntUpdateUI event on the event bus either
 * reloads all conversations or clears the unread count of one row. onCreateView builds views and
 * listeners first, then onViewCreated subscribes the observers and finally creates mHandler, which
 * delays showing the network-error bar.
 */
package com.os.soft.lztapp.ui.fragment;

import app.chat.ConversationPresenter;
import app.chat.ConversationView;
import app.permission.AppUtils;
import app.ui.binding.MessageFragmentBinding;
import app.util2.AppState;
import app.util2.LogHelper;
import app.util2.PreferenceHelper;
import app.util2.EventBus;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.util.TextInfo;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.fragment.PresenterFragment;
import com.os.soft.lztapp.core.util.QRCodeResultUtil;
import com.os.soft.lztapp.logic.vm.MainViewModel;
import com.os.soft.lztapp.ui.activity.ChatActivity;
import com.os.soft.lztapp.ui.activity.ChatSearchActivity;
import com.os.soft.lztapp.ui.activity.CustomCaptureActivity;
import com.os.soft.lztapp.ui.activity.MyFriendlActivity;
import com.os.soft.lztapp.ui.activity.SearchGroupActivity;
import com.os.soft.lztapp.ui.activity.WebViewActivity;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xui.widget.textview.badge.BadgeView;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

import imageloader.ImageOptions;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import imageloader.ImageLoader;

import menu.PopupListAdapter;
import menu.MenuItem2;

import popup.ListPopup;
import popup.MenuPopup;

public class FragmentMessage extends PresenterFragment<ConversationPresenter> implements ConversationView {
    private static final String TAG = "FragmentMessage";
    private int lastTopPos = -99;
    /**
     * Assigned in onCreateView; every view access in this class goes through it, so nothing here
     * may touch it before inflation.
     */
    public MessageFragmentBinding binding;
    public MainViewModel mMainViewModel = null;
    /**
     * Created at the end of onViewCreated; it holds only the delayed reveal of the network-error
     * bar and is cleared in onDestroyView and whenever loading starts.
     */
    private Handler mHandler;
    private MenuPopup<MenuItem2> mMenuPopup;
    private QRCodeResultUtil mQRCodeResultUtil;
    /**
     * Event-bus subscription opened in onViewCreated and disposed in onDestroyView, so its
     * lifetime matches the fragment's view.
     */
    private Disposable updateUiSubscription;
    /**
     * Passed to CustomCaptureActivity.start and matched in onActivityResult, so a scan result is
     * handled only when it carries this code.
     */
    public static final int REQUEST_CODE = 111;

    /**
     * Every row uses the same layout, and bindData resets every visible part on each call because
     * holders are recycled between conversations.
     */
    private BaseRecyclerAdapter<TlkInfo> mAdapter = new BaseRecyclerAdapter<TlkInfo>() {

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.msg_tlk_session_item;
        }

        @Override
        public void bindData(@NonNull BaseViewHolder holder, int position, TlkInfo data) {
            //获取控件
            RadiusImageView iconView = holder.itemView.findViewById(R.id.imgHeadView);

            //加载图片
            ImageOptions options = ImageOptions.of(DiskCacheStrategyEnum.ALL).placeholder(ResUtils.getDrawable(R.drawable.person));
            // Every entry of data.pic targets the same iconView, so the row holds a single avatar;
            // an empty pic list issues no load at all for this bind.
            for (String img : data.pic) {
                ImageLoader.getInstance().loadImage(iconView, img, options);
            }

            BadgeView unReadHintView = null;
            RadiusImageView imgBadge = holder.itemView.findViewById(R.id.imgBadge);
            // A muted row turns imgBadge into a 12dp dot, shown only while unreadCnt > 0. Its top
            // and right margins are half the size and so is its corner radius; at density 3 that
            // is 36px wide with 18px margins and radius. An unmuted row hides the view and gives
            // it 40dp so the number badge has a target of full size.
            if (data.isMute) {
                if (data.unReadCnt > 0) {
                    imgBadge.setVisibility(View.VISIBLE);
                } else {
                    imgBadge.setVisibility(View.GONE);
                }
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imgBadge.getLayoutParams();
                int size = DensityUtils.dp2px(12);
                params.topMargin = size / 2;
                params.rightMargin = size / 2;
                params.width = size;
                params.height = size;
                imgBadge.setCornerRadius(size / 2);
            } else {
                imgBadge.setVisibility(View.GONE);
                imgBadge.getLayoutParams().width = DensityUtils.dp2px(40);
                imgBadge.getLayoutParams().height = DensityUtils.dp2px(40);
            }

            // The BadgeView is built once per imgBadge and cached in its tag, so a recycled holder
            // reuses the same badge instead of binding a second one to the target.
            if (imgBadge.getTag() == null) {
                unReadHintView = new BadgeView(getContext());
                unReadHintView.bindTarget(imgBadge);
                unReadHintView.setShowShadow(false);
                unReadHintView.setExactMode(false);

                unReadHintView.setGravityOffset(0, 0, true);
                unReadHintView.setBadgeBackgroundColor(0xFFFF0000);

                imgBadge.setTag(unReadHintView);
            } else {
                unReadHintView = (BadgeView) imgBadge.getTag();
            }

            // Muted rows hide the number badge and rely on the dot above; unmuted rows show the
            // count.
            if (data.isMute) {
                unReadHintView.setVisibility(View.GONE);
            } else {
                // getTextSizeTheme returns 0, 1 or 2: theme 0 gives 11, theme 1 gives 15 and any
                // other value gives 0, and that number is then converted with dp2px before
                // reaching the badge.
                int badgeTextSize = getTextSizeTheme() == 0 ? 11 : getTextSizeTheme() == 1 ? 15 : 0;
                unReadHintView.setBadgeTextSize(DensityUtils.dp2px(badgeTextSize), false);
                unReadHintView.setVisibility(View.VISIBLE);
                unReadHintView.setBadgeNumber(data.unReadCnt);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            // Anchors the badge to the top-right corner of its frame; it is set on every bind, so
            // a recycled badge never keeps earlier params.
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            unReadHintView.setLayoutParams(layoutParams);


            //设置标题
            TextView titleView = holder.itemView.findViewById(R.id.txtName);
            // A non-empty remark takes precedence over the conversation name; a null or empty
            // remark falls back to name.
            if (TextUtils.isEmpty(data.remark)) {
                titleView.setText(data.name);
            } else {
                titleView.setText(data.remark);
            }
            CardView txtJobContainer = holder.itemView.findViewById(R.id.txtJobContainer);
            if (data.job == null || data.job.isEmpty()) {
                txtJobContainer.setVisibility(View.INVISIBLE);
            } else {
                txtJobContainer.setVisibility(View.VISIBLE);
            }
            TextView titleTxtView = holder.itemView.findViewById(R.id.txtJob);
            titleTxtView.setText(data.job == null ? "" : data.job);
            txtJobContainer.setVisibility(View.INVISIBLE);

            //设置消息时间
            TextView messageTime = holder.itemView.findViewById(R.id.txtMsgTime);
            messageTime.setText(data.lastTime);

            TextView contentView = holder.itemView.findViewById(R.id.txtMsgContent);
            // A draft wins over every other content form. "[草稿]" is 4 characters, so the first
            // span covers 0..4 in the read color and the second covers the draft text; for the
            // draft "hi" the builder is 6 long and the second span runs 4..6.
            if (!TextUtils.isEmpty(data.draftMsg)) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.conversation_list_content_read));
                SpannableStringBuilder draftMsg = new SpannableStringBuilder("[草稿]");
                draftMsg.setSpan(foregroundColorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.conversation_list_content));
                draftMsg.append(data.draftMsg);
                draftMsg.setSpan(foregroundColorSpan2, 4, 4 + data.draftMsg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                contentView.setText(draftMsg);
            } else if (data.originMsg != null && data.originMsg.code == 5001) {
                if (data.unReadCnt > 0 && data.isAtMe) {
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.conversation_list_content_read));
                    SpannableStringBuilder draftMsg = new SpannableStringBuilder("[有人@你]");
                    // The prefix is 6 characters, so the spans are 0..6 and 6..6+lastMsg.length();
                    // this path needs lastMsg to be non-null because its length is taken.
                    draftMsg.setSpan(foregroundColorSpan, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.conversation_list_content));
                    draftMsg.append(data.lastMsg);
                    draftMsg.setSpan(foregroundColorSpan2, 6, 6 + data.lastMsg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    contentView.setText(draftMsg);
                } else {
                    contentView.setText(data.lastMsg);
                }
            } else {
                contentView.setText(data.lastMsg);
            }

            ImageView imgStatus = holder.itemView.findViewById(R.id.sendStateImg);
            // sendState 1 shows the sending icon, 2 shows the error icon, and any other value
            // hides the status image.
            if (data.sendState == 1) {
                imgStatus.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.drawable.ic_sending);
            } else if (data.sendState == 2) {
                imgStatus.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.drawable.msg_error);
            } else {
                imgStatus.setVisibility(View.GONE);
            }
            //根据是否设置了免打扰设置隐藏和显示
            ImageView imgMute = holder.itemView.findViewById(R.id.imgNoticeOff);
            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
            // they are muted.
            imgMute.setVisibility(data.isMute ? View.VISIBLE : View.INVISIBLE);

            LinearLayout lnHolder = holder.itemView.findViewById(R.id.tlkItem);
            // Pinned conversations get their own background color; the else branch must reset it
            // because recycled rows may have been pinned before.
            if (data.isTop) {
                int backgroundColor = getResources().getColor(R.color.chat_conversation_list_top_color);
                lnHolder.setBackgroundColor(backgroundColor);
            } else {
                int backgroundColor = getResources().getColor(R.color.chat_conversation_list_color);
                lnHolder.setBackgroundColor(backgroundColor);
            }
        }
    };

    //会话列表数据源
    private List<TlkInfo> lstTlkInfo = new ArrayList<>();


    /**
     * Reads the "chatMsgSize" preference with default 0; any stored value outside 0..2 collapses
     * to 0, so callers only ever see 0, 1 or 2.
     */
    private int getTextSizeTheme() {
        int anInt = PreferenceHelper.getInstance().get("chatMsgSize", 0);
        if (anInt == 0) {
            return 0;
        } else if (anInt == 1) {
            return 1;
        } else if (anInt == 2) {
            return 2;
        }
        return 0;
    }

    /**
     * Called from onCreateView after initUI. It also builds the plus menu, which is skipped here
     * if no user is logged in yet.
     */
    private void initEvents() {
        initMenuPopup();
        mAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<TlkInfo>() {
            @Override
            public void onItemClick(View itemView, TlkInfo itemData, int position) {
                // Rows whose targetId equals "SYSTEM-99999996", ignoring case, keep their unread
                // count when opened. Other rows are zeroed both on itemData and on the list entry
                // at the same position, then redrawn before the chat opens.
                if (!"SYSTEM-99999996".equalsIgnoreCase(itemData.targetId)) {
                    itemData.unReadCnt = 0;
                    lstTlkInfo.get(position).unReadCnt = 0;
                    mAdapter.notifyItemChanged(position);
                }
                // The conversation goes to ChatActivity as the string from its toString() under
                // the "tlk_info" extra, not as a parcelable object.
                String itemDataString = itemData.toString();

                Intent intent = new Intent(getHostActivity(), ChatActivity.class);
                intent.putExtra("tlk_info", itemDataString);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseViewHolder.OnItemLongClickListener<TlkInfo>() {
            @Override
            public void onItemLongClick(View itemView, TlkInfo itemData, int position) {
                showSessionMenu(itemView, itemData);
            }
        });
    }

    /**
     * Rebuilds mMenuPopup from scratch on each call. With no logged-in user it returns early and
     * leaves any earlier popup as it was, so onPlusClicked may still find it null.
     */
    private void initMenuPopup() {
        if (AppState.getInstance().user == null) {
            return;
        }
        String userId = AppState.getInstance().user.getPersonUuid();
        MMKV mmkv = MMKV.mmkvWithID(userId);
        // The menu string comes from a per-user MMKV store named by the person UUID; the later
        // checks are plain substring tests, so a missing value yields "" and only the three fixed
        // entries.
        String string = mmkv.getString("user_menu", "");

        List<MenuItem2> lstMenu = new ArrayList<>();
        // menuActions runs parallel to lstMenu and turns a popup position into an action code. If
        // the string contains "disk" but not "conference", positions 0..3 map to [0,1,2,4], so
        // tapping position 3 runs case 4 of onMenuClick.
        List<Integer> menuActions = new ArrayList<>(Arrays.asList(0, 1, 2));
        lstMenu.add(new MenuItem2(getHostActivity(), "发起群聊", R.drawable.msg_addchat));
        lstMenu.add(new MenuItem2(getHostActivity(), "添加好友", R.drawable.msg_addfriend));
        lstMenu.add(new MenuItem2(getHostActivity(), "扫一扫　", R.drawable.msg_qrscan));
        if (string.contains("conference")) {
            lstMenu.add(new MenuItem2(getHostActivity(), "视频会议", R.drawable.ic_mine_video_meeting_black));
            menuActions.add(3);
        }
        if (string.contains("disk")) {
            lstMenu.add(new MenuItem2(getHostActivity(), "政务云盘", R.drawable.ic_mine_cloud_drive_black));
            menuActions.add(4);
        }
        if (string.contains("task")) {
            lstMenu.add(new MenuItem2(getHostActivity(), "任务管理", R.drawable.ic_mine_task_manager_black));
            menuActions.add(5);
        }
        mMenuPopup = new MenuPopup<>(getContext(), lstMenu)
                .setOnMenuItemClickListener((popup, item, position) -> onMenuClick(menuActions.get(position)));
        // Undoes the dimming applied in onPlusClicked by restoring alpha to 1 and clearing
        // FLAG_DIM_BEHIND whenever the popup closes, however it was dismissed.
        mMenuPopup.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getHostActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getHostActivity().getWindow().setAttributes(lp);
            getHostActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        });
    }

    private void initPermission() {
        // Sets an 800 ms autofocus interval before the capture screen starts; it is launched for a
        // result under REQUEST_CODE so the scan returns to this fragment's onActivityResult.
        XQRCode.setAutoFocusInterval(800);
        CustomCaptureActivity.start(this, REQUEST_CODE);
    }

    private void initUI() {
        TitleBar.ImageAction imgMore = new TitleBar.ImageAction(R.drawable.ic_im_more) {
            @Override
            public void performAction(View view) {
                onPlusClicked(view);
            }
        };
        TitleBar.ImageAction imgSearch = new TitleBar.ImageAction(R.drawable.ic_im_search) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(getHostActivity(), ChatSearchActivity.class);
                startActivity(intent);
            }
        };
        // Search sits at index 0 and the more button at index 1; the views are looked up
        // afterwards by action, so these calls must come first.
        binding.titleBar.addAction(imgSearch, 0);
        binding.titleBar.addAction(imgMore, 1);
        binding.titleBar.setLeftImageDrawable(null);

        // The search button is widened to 38×30dp with FIT_XY scaling and a 10dp right margin;
        // both action containers are centered so icons of different sizes line up.
        View imgBtn = binding.titleBar.getViewByAction(imgSearch);
        ViewGroup.LayoutParams lp1 = imgBtn.getLayoutParams();
        ((LinearLayout.LayoutParams) lp1).rightMargin = DensityUtils.dp2px(10);
        imgBtn.getLayoutParams().width = DensityUtils.dp2px(38);
        imgBtn.getLayoutParams().height = DensityUtils.dp2px(30);
        ((ImageView) imgBtn).setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout parent1 = (LinearLayout) imgBtn.getParent();
        parent1.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        imgBtn = binding.titleBar.getViewByAction(imgMore);
        imgBtn.getLayoutParams().width = DensityUtils.dp2px(28);
        imgBtn.getLayoutParams().height = DensityUtils.dp2px(28);
        LinearLayout parent2 = (LinearLayout) imgBtn.getParent();
        parent2.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        binding.recyclerView.setLayoutManager(new XLinearLayoutManager(binding.recyclerView.getContext()));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(mAdapter);

        // Closing only hides the error bar; the next end of loading posts another delayed reveal.
        binding.netErrorCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.netErrorLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The argument is an action code taken from menuActions, not the raw popup position, so the
     * cases stay fixed while the visible menu changes.
     */
    private void onMenuClick(int position) {
        switch (position) {
            case 0:
                LogHelper.logVerbose("TAG", "发起群聊");
                Intent intent = new Intent(getContext(), MyFriendlActivity.class);
                intent.putExtra("from", "group");
                intent.putExtra("action", "create");
                startActivity(intent);
                break;
            case 1:
                LogHelper.logVerbose("TAG", "添加好友");
                startActivity(new Intent(getContext(), SearchGroupActivity.class));
                break;
            case 2:
                LogHelper.logVerbose("TAG", "扫一扫");
                // With the camera permission already granted the scanner opens at once. Otherwise
                // an explanatory dialog is shown first, and its confirm button then calls
                // initPermission to start the scanner.
                if (AppUtils.hasPermission(getHostActivity(), Manifest.permission.CAMERA)) {
                    initPermission();
                } else {
                    MessageDialog.show("申请权限", "授权通过后，方便为您提供扫一扫添加好友、扫码登录的能力。", "授权", "取消")
                            .setCancelable(false).setOkTextInfo(new TextInfo().setFontColor(0xFF000000))
                            .setCancelTextInfo(new TextInfo().setFontColor(0xFF000000))
                            .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                                @Override
                                public boolean onClick(MessageDialog dialog, View v) {
                                    initPermission();
                                    // Returning false from either button handler lets the dialog
                                    // close after the click.
                                    return false;
                                }
                            })
                            .setCancelButton(new OnDialogButtonClickListener<MessageDialog>() {
                                @Override
                                public boolean onClick(MessageDialog dialog, View v) {
                                    return false;
                                }
                            });
                }
                break;
            case 3:
                LogHelper.logVerbose("TAG", "视频会议");
                // Cases 3 to 5 each open WebViewActivity with a fixed address and an empty title;
                // only case 4 also sets the show-action and can-close extras to true.
                Intent intent1 = new Intent(getHostActivity(), WebViewActivity.class);
                intent1.putExtra("Url_To_Be_Visited", "https://203.0.113.1:7081");
                intent1.putExtra("Url_title", "");
                startActivity(intent1);
                break;
            case 4:
                LogHelper.logVerbose("TAG", "政务云盘");
                Intent intent2 = new Intent(getHostActivity(), WebViewActivity.class);
                intent2.putExtra("Url_To_Be_Visited", "https://203.0.113.1:7096");
                intent2.putExtra("Url_title", "");
                intent2.putExtra("com.xuexiang.xuidemo.base.webview.key_show_action", true);
                intent2.putExtra("com.xuexiang.xuidemo.base.webview.key_can_close", true);
                startActivity(intent2);
                break;
            case 5:
                LogHelper.logVerbose("TAG", "任务管理");
                Intent intent3 = new Intent(getHostActivity(), WebViewActivity.class);
                intent3.putExtra("Url_To_Be_Visited", "https://203.0.113.1:7330");
                intent3.putExtra("Url_title", "");
                startActivity(intent3);
                break;
        }
    }

    /**
     * Builds the menu lazily if it is still missing. If the build is skipped because no user
     * exists, the click does nothing. Otherwise the window is dimmed to alpha 0.4 before the popup
     * drops below the button, and the dismiss listener reverses this.
     */
    private void onPlusClicked(View v) {
        if (mMenuPopup == null) {
            initMenuPopup();
        }
        if (mMenuPopup != null) {
            WindowManager.LayoutParams lp = getHostActivity().getWindow().getAttributes();
            lp.alpha = 0.4f;
            getHostActivity().getWindow().setAttributes(lp);
            getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            mMenuPopup.showDown(v);
        }
    }

    /**
     * The first entry reads "取消置顶" for a pinned row and "置顶该聊天" otherwise. The popup is 130×150dp,
     * or 160×170dp when the text-size theme is 1. Position 0 asks the presenter to set the
     * opposite of isTop and position 1 removes the conversation; the popup is dismissed before
     * either call.
     */
    private void showSessionMenu(View view, TlkInfo itemData) {
        boolean isTop = itemData.isTop;
        String[] list = {
                "置顶该聊天",
                "删除该聊天"
        };
        if (isTop) {
            list[0] = "取消置顶";
        }

        int width = 130;
        int height = 150;

        if (getTextSizeTheme() == 1) {
            width = 160;
            height = 170;
        }

        PopupListAdapter adapter = PopupListAdapter.create(getContext(), list);
        adapter.setItemPadding(DensityUtils.dp2px(20));
        ListPopup mListPopup = new ListPopup<>(getContext(), adapter);
        mListPopup.create(DensityUtils.dp2px(width), DensityUtils.dp2px(height), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mListPopup.dismiss();

                if (position == 0) {
                    presenter.updateConversation(itemData.tlkId, itemData.targetId, !itemData.isTop);
                }
                if (position == 1) {
                    presenter.removeConversation(itemData.tlkId);
                }
            }
        });
        mListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        mListPopup.setAnimStyle(3);
        mListPopup.setPreferredDirection(1);
        mListPopup.show(view);
    }

    /**
     * Event-bus payload: a null or empty tlk makes the list reload every conversation, while a
     * conversation id clears that row's unread count.
     */
    public static class EvntUpdateUI {
        public String tlk;

        public String getTlk() {
            return tlk;
        }

        public void setTlk(String tlk) {
            this.tlk = tlk;
        }
    }

    /**
     * Posts an EvntUpdateUI carrying the conversation id so the list clears that row's unread
     * count, unless it is the system target. It then opens ChatActivity with
     * FLAG_ACTIVITY_CLEAR_TOP and the same "tlk_info" string form as a row click.
     */
    public void goChat(TlkInfo item) {
        EvntUpdateUI evntUpdateUI = new EvntUpdateUI();
        evntUpdateUI.setTlk(item.tlkId);
        EventBus.getDefault().post(evntUpdateUI);

        String itemDataString = item.toString();
        Intent intent = new Intent(getHostActivity(), ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tlk_info", itemDataString);
        startActivity(intent);
    }

    /**
     * Handed to QRCodeResultUtil: goChat and goPerson both return false here, while messages and
     * loading state are forwarded to the fragment's own showNormalMsg, showLoading and
     * hideLoading.
     */
    public QRCodeResultUtil.HandleQRCodeResultCallBack handleQRCodeResultCallBack = new QRCodeResultUtil.HandleQRCodeResultCallBack() {

        @Override
        public boolean goChat(TlkInfo tlkInfo) {
            return false;
        }

        @Override
        public boolean goPerson() {
            return false;
        }

        @Override
        public void showMessage(String message) {
            showNormalMsg(message);
        }

        @Override
        public void startLoading() {
            showLoading();
        }

        @Override
        public void stopLoading() {
            hideLoading();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result under REQUEST_CODE is handled. The QRCodeResultUtil is created
        // on the first such result, reused for later scans and released in onDestroy.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (mQRCodeResultUtil == null) {
                mQRCodeResultUtil = new QRCodeResultUtil(getHostActivity(), handleQRCodeResultCallBack);
            }
            mQRCodeResultUtil.handleScanResult(data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the binding has to exist before initUI
        // wires the title bar and the recycler.
        binding = MessageFragmentBinding.inflate(inflater, container, false);
        initUI();
        initEvents();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mQRCodeResultUtil != null) {
            mQRCodeResultUtil.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending error-bar reveal so it cannot run against a view that is being torn
        // down.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        updateUiSubscription.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.clearAllConversations();
    }

    @Override
    public ConversationPresenter initPresenter() {
        // Returns an app.presenter.ConversationPresenter; it is a different class from the
        // imported app.chat.ConversationPresenter type argument and is used through that type.
        return new app.presenter.ConversationPresenter();
    }

    /**
     * Copies the data into lstTlkInfo so adapter positions line up with the list used by the click
     * and event handlers. An empty list shows noDataText and hides dataLayout, and any other size
     * does the reverse.
     */
    public void onTlkSessionData(List<TlkInfo> data) {
        lstTlkInfo.clear();
        lstTlkInfo.addAll(data);
        mAdapter.refresh(lstTlkInfo);
        if (lstTlkInfo.size() == 0) {
            binding.noDataText.setVisibility(View.VISIBLE);
            binding.dataLayout.setVisibility(View.GONE);
        } else {
            binding.dataLayout.setVisibility(View.VISIBLE);
            binding.noDataText.setVisibility(View.GONE);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first row whose tlkId matches, ignoring case, and which is not the system
        // target gets its count zeroed and redrawn. Any exception in the scan, for example from a
        // row with a null tlkId, is caught and printed so the subscription stays alive.
        updateUiSubscription = EventBus.getDefault().observeType(EvntUpdateUI.class).subscribe(new Consumer<EvntUpdateUI>() {
            @Override
            public void accept(EvntUpdateUI evntUpdateUI) throws Throwable {
                String tlk = evntUpdateUI.getTlk();
                if (TextUtils.isEmpty(tlk)) {
                    presenter.loadConversations(false);
                } else {
                    try {
                        for (int i = 0; i < lstTlkInfo.size(); i++) {
                            if (lstTlkInfo.get(i).tlkId.equalsIgnoreCase(tlk) &&
                                    !"SYSTEM-99999996".equalsIgnoreCase(lstTlkInfo.get(i).targetId)) {
                                lstTlkInfo.get(i).unReadCnt = 0;
                                mAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        if (getHostActivity() != null) {
            mMainViewModel = new ViewModelProvider(getHostActivity()).get(MainViewModel.class);
            // When loading starts, pending reveals are cancelled and the error bar hidden. When
            // loading stops, the bar is shown after 5000 ms unless a new loading start cancels it
            // first. The null checks cover calls made before mHandler is assigned at the end of
            // this method.
            mMainViewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
                if (isLoading) {
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    binding.netErrorLayout.setVisibility(View.GONE);
                } else {
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.netErrorLayout.setVisibility(View.VISIBLE);
                            }
                        }, 5 * 1000);
                    }
                }
            });

            //连政通消息数
            mMainViewModel.getNoticeCount().observe(getViewLifecycleOwner(), integer -> {
                // A positive count is appended in parentheses, so 3 yields "连政通(3)"; zero or a
                // negative count shows the bare title.
                if (integer > 0) {
                    binding.titleBar.setTitle("连政通(" + integer + ")");
                } else {
                    binding.titleBar.setTitle("连政通");
                }
            });

            // Each new list pushed through postConversationList reaches the screen here, tied to
            // the view lifecycle.
            mMainViewModel.getTlkList().observe(getViewLifecycleOwner(), tlkList -> {
                onTlkSessionData(tlkList);
            });

            // Every title emission rebuilds the plus menu from the current user's stored menu
            // string; the title value itself is not used.
            mMainViewModel.getTitle().observe(getViewLifecycleOwner(), title -> {
                initMenuPopup();
            });
        }

        mHandler = new Handler();
    }

    @Override
    public void postConversationList(List<TlkInfo> data) {
        // The presenter's list goes through the shared view model rather than straight to the
        // adapter. When the view model was never obtained because no host activity existed, the
        // data is dropped.
        if (mMainViewModel != null) {
            mMainViewModel.setTlkList(data);
        }
    }
}

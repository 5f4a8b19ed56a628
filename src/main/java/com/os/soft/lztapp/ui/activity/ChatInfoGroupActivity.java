/*
 * Shows and edits the settings of one group conversation, identified by the serialized TlkInfo
 * passed as the "tlk_info" extra. onCreate parses that extra, picks sizes from the text-size
 * theme, builds the grouped setting rows and wires the buttons. Presenter results come back
 * through the GroupView2 callbacks, which fill the rows, the member avatars and the title, or
 * close the screen. Text edits go out to EditActivity with a request code and return in
 * onActivityResult, which updates the row and hands the value to the presenter. The fromApiTime
 * timestamp is shared by the callbacks that set switches in code and by the switch listeners,
 * which ignore changes made within 500 ms of it.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.GroupPresenter2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util2.EventBus;
import app.util2.ObjectConverter;
import app.util2.PrefsUtils;
import app.util2.LogHelper;
import app.util2.AppState;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.util.ImageUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.core.util.ViewUtils;
import com.os.soft.lztapp.ui.fragment.FragmentMessage;
import com.os.soft.lztapp.ui.view.EqualHeightSpan;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ui.binding.GroupChatBinding;

import app.data.db.ChatConfigLogic;

import app.chat.GroupPresenter;
import app.chat.GroupView2;

import dialog.BottomSheetDialog;

import navigation.ActivityNavigator;

/**
 * Acts as the GroupView2 for a GroupPresenter; initPresenter supplies the GroupPresenter2 instance
 * that the base PresenterActivity exposes as presenter.
 */
public class ChatInfoGroupActivity extends PresenterActivity<GroupPresenter> implements GroupView2 {

    private static final String TAG = "ChatInfoGroupActivity";
    /**
     * Request codes for EditActivity launches; onActivityResult switches on them to pick which row
     * to update and which presenter call gets the edited text.
     */
    public static final int REQUEST_CODE_NAME = 1215;
    public static final int REQUEST_CODE_ANON = 1216;
    public static final int REQUEST_CODE_NICK = 1217;
    public static final int REQUEST_CODE_MARK = 1218;
    public static final int REQUEST_CODE_REPORT = 1219;
    /**
     * Last pin state reported through onTopChanged; refreshData copies it onto the top switch.
     */
    public boolean isTop = false;
    /**
     * Parsed from the "tlk_info" extra in initData and passed to the presenter calls and child
     * screens as the conversation key.
     */
    public TlkInfo tlkInfo = null;
    /**
     * Null until onGroupInfo stores the presenter's result; onQuitGroup and onContactClicked read
     * it.
     */
    public GroupInfo groupInfo = null;
    public XUICommonListItemView itemViewChatName;
    public XUICommonListItemView itemViewNotice;
    public XUICommonListItemView itemViewRemark;
    public XUICommonListItemView itemViewMute = null;
    public XUICommonListItemView itemViewTop = null;
    public XUICommonListItemView itemViewContact = null;
    public XUICommonListItemView itemViewMyNicky = null;
    public XUICommonListItemView itemViewDissolveGroup = null;
    private GroupChatBinding pageBinding = null;
    /**
     * Millisecond time when an API callback last set switches in code. Each switch listener
     * returns early while less than 500 ms have passed: stamped at 10000, a listener firing at
     * 10020 sees 20 < 500 and does nothing. At 0 the check always passes, so actions reset it to 0
     * to let the next user toggle through.
     */
    private long fromApiTime = 0;

    /**
     * Pixel and sp sizes chosen by setModeSize; they stay 0 if the theme is neither 0 nor 1.
     */
    private int imgSize = 0;
    private int textSize = 0;
    private int titleSize = 0;
    private int detailTitleSize = 0;

    /**
     * Set in onMembers from whether the first listed member is the current user; addUsersHead uses
     * it to show or hide the remove-member button.
     */
    private boolean isGroupLeader = false;

    /**
     * Rebuilds the avatars in headersContainer, whose last two children are the add and remove
     * buttons.
     */
    private void addUsersHead(List<UserBean> members) {
        LogHelper.logVerbose(TAG, "addUsersHead containerHeaders"+pageBinding.headersContainer.getChildCount());
        //先移除已有，然后加上
        while (pageBinding.headersContainer.getChildCount() > 2) {
            // Removing index 0 repeatedly drops old avatars and keeps the two trailing buttons,
            // e.g. [A, B, +, -] becomes [+, -].
            pageBinding.headersContainer.removeViewAt(0);
        }
        // Each avatar is inserted at childCount - 2, in front of the buttons, so list order is
        // kept: [+, -] gets m1 at 0, then m2 at 1, giving [m1, m2, +, -].
        for (UserBean member : members) {
            // ImageUtil.defHeaderImg() is given to toText as the fallback for a missing profile
            // picture.
            View headIcon = headIcon(ObjectConverter.toText(member.getProfilePicture(), ImageUtil.defHeaderImg()), member.getPersonName());
            // The person UUID is kept as the view tag so the shared click listener reads it back
            // from the clicked view and opens PersonDetailActivity with it as "orgUuId".
            headIcon.setTag(member.getPersonUuid());
            headIcon.setOnClickListener(view -> {
                Map<String, String> para = new HashMap<>();
                String uuid = (String) view.getTag();
                Intent intent = new Intent(this, PersonDetailActivity.class);
                intent.putExtra("from", "search");
                intent.putExtra("orgUuId", uuid);
                startActivity(intent);
            });
            //插入+和-号之前
            pageBinding.headersContainer.addView(headIcon, pageBinding.headersContainer.getChildCount() - 2);
        }
        LogHelper.logVerbose(TAG, "isGroupLeader" + isGroupLeader);
        // Runs after the caller has set isGroupLeader, so the remove button follows the latest
        // member list.
        if (isGroupLeader) {
            //显示删除群成员按钮
            pageBinding.removeMemberButton.setVisibility(View.VISIBLE);
        } else {
            pageBinding.removeMemberButton.setVisibility(View.GONE);
        }
    }

    /**
     * 成员头像，下方显示名称
     */
    private LinearLayout headIcon(String imgUrl, String name) {
        // Builds a vertical column: a rounded imgSize square image loaded by Glide, showing
        // msg_def_head while loading or on error, above a one-line name.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        RadiusImageView headImage = new RadiusImageView(this);
        headImage.setCornerRadius(SizeUtils.dp2px(4));
        Glide.with(this)
                .load(imgUrl)
                .placeholder(R.drawable.msg_def_head)
                .error(R.drawable.msg_def_head)
                .into(headImage);
        layout.addView(headImage, imgSize, imgSize);

        TextView tv = new TextView(this);
        tv.setText(name);
        tv.setLines(1);
        tv.setTextSize(textSize);
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        // The name's width equals imgSize, so a long name is cut with an ellipsis at the end
        // instead of widening the column.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(imgSize, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.topMargin = SizeUtils.dp2px(2);
        // Replaces the CENTER gravity set above, so children are only centered horizontally.
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(tv, param);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private void initData() {
        String tlkInfo = getIntent().getStringExtra("tlk_info");
        if (tlkInfo == null || tlkInfo.isEmpty()) {
            showErrorMsg("必须有参数 tlk_info 才能显示会话属性页面！");
            finish();
        }

        this.tlkInfo = TlkInfo.fromString(tlkInfo);
        if (this.tlkInfo == null) {
            showErrorMsg("参数不合法！未能成功构建TlkInfo，请检查参数！");
            finish();
        }
        // Called once at startup with the parsed conversation; onGroupPropChanged repeats the same
        // call after a property change.
        presenter.clearGroupHistory(this.tlkInfo);
    }

    private void initEvents() {
        pageBinding.titleBar.setLeftClickListener(view -> finish());
        pageBinding.addMemberButton.setOnClickListener(this::onAddMember);
        pageBinding.removeMemberButton.setOnClickListener(this::onRemoveMember);
    }

    /**
     * Builds five sections in order: name, QR, notice and remark; chat records; the three
     * switches; nickname and report; then the centered clear, quit and dissolve actions. Needs
     * tlkInfo from initData and the sizes from setModeSize.
     */
    private void initUI() {
        XUIGroupListView.Section groupListViewBuilder = XUIGroupListView.newSection(this);

        groupListViewBuilder.setSeparatorDrawableRes(
                R.drawable.group_list_item_bg_with_border_double_focus,
                R.drawable.group_list_item_bg_with_border_double_focus,
                R.drawable.group_list_item_bg_with_border_bottom_focus,
                R.drawable.group_list_item_bg_with_border_bottom_focus
        );
        // Kept as a field so onGroupInfo and onActivityResult can update its detail text and
        // onChatNameClick can prefill the editor with it.
        itemViewChatName = pageBinding.groupListView.createItemView("群聊名称");
        itemViewChatName.setDetailText(tlkInfo.name);
        itemViewChatName.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemViewChatName.setTitleSize(titleSize);
        itemViewChatName.setDetailTitleSize(detailTitleSize);
        groupListViewBuilder.addItemView(itemViewChatName, this::onChatNameClick);

        //群二维码
        XUICommonListItemView chatQr = pageBinding.groupListView.createItemView("群二维码");
        chatQr.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // Three spaces with the drawable span covering only index 1 to 2, so the QR icon replaces
        // the middle space and keeps one space on each side.
        Spannable spannable = new SpannableString("   ");
        spannable.setSpan(
                new EqualHeightSpan(getResources().getDrawable(R.drawable.icon_qr_small)),
                1,
                2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        chatQr.setDetailText(spannable);
        groupListViewBuilder.addItemView(chatQr, this::onChatQrClick);

        itemViewNotice = pageBinding.groupListView.createItemView("群公告");
        // Vertical orientation puts the announcement under the title, leaving room for longer
        // text.
        itemViewNotice.setOrientation(XUICommonListItemView.VERTICAL);
        itemViewNotice.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemViewNotice.setDetailText("");
        itemViewNotice.setTitleSize(titleSize);
        itemViewNotice.setDetailTitleSize(detailTitleSize);
        groupListViewBuilder.addItemView(itemViewNotice, this::onChatNoticeClick);

        itemViewRemark = pageBinding.groupListView.createItemView("备注");
        itemViewRemark.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemViewRemark.setDetailText("");
        itemViewRemark.setTitleSize(titleSize);
        itemViewRemark.setDetailTitleSize(detailTitleSize);
        groupListViewBuilder.addItemView(itemViewRemark, this::onChatRemarkClick);
        groupListViewBuilder.addTo(pageBinding.groupListView);

        XUIGroupListView.Section groupListViewBuilder2 = XUIGroupListView.newSection(this);

        groupListViewBuilder2.setSeparatorDrawableRes(
                R.drawable.group_list_item_bg_with_border_double_focus,
                R.drawable.group_list_item_bg_with_border_double_focus,
                R.drawable.group_list_item_bg_with_border_bottom_focus,
                R.drawable.group_list_item_bg_with_border_bottom_focus
        );


        XUICommonListItemView itemViewViewRecords = pageBinding.groupListView.createItemView("聊天记录");
        itemViewViewRecords.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemViewViewRecords.setTitleSize(titleSize);
        groupListViewBuilder2.addItemView(itemViewViewRecords, this::onViewRecordsClick);

        groupListViewBuilder2.addTo(pageBinding.groupListView);

        XUIGroupListView.Section groupListViewBuilder3 = XUIGroupListView.newSection(this);

        groupListViewBuilder3.setSeparatorDrawableRes(
                R.drawable.group_list_item_bg_with_border_double_focus,
                R.drawable.group_list_item_bg_with_border_double_focus,
                R.drawable.group_list_item_bg_with_border_bottom_focus,
                R.drawable.group_list_item_bg_with_border_bottom_focus
        );

        itemViewMute = pageBinding.groupListView.createItemView("消息免打扰");
        itemViewMute.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        // setChecked from onGroupInfo and onConfigInfo also fires these listeners, which is why
        // each handler checks fromApiTime first.
        itemViewMute.getSwitch().setOnCheckedChangeListener(this::onDisturbClicked);
        itemViewMute.setTitleSize(titleSize);
        // No row click listener is given; changes come only from the switch.
        groupListViewBuilder3.addItemView(itemViewMute, null);

        itemViewTop = pageBinding.groupListView.createItemView("消息置顶");
        itemViewTop.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        itemViewTop.getSwitch().setOnCheckedChangeListener(this::onTopClicked);
        itemViewTop.setTitleSize(titleSize);
        groupListViewBuilder3.addItemView(itemViewTop, null);

        // Its state comes from AppState tempData in onGroupInfo; toggling it calls updateGroup or
        // quitGroup on the presenter.
        itemViewContact = pageBinding.groupListView.createItemView("保存到通讯录");
        itemViewContact.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        itemViewContact.getSwitch().setOnCheckedChangeListener(this::onContactClicked);
        itemViewContact.setTitleSize(titleSize);
        groupListViewBuilder3.addItemView(itemViewContact, null);

        groupListViewBuilder3.addTo(pageBinding.groupListView);

        XUIGroupListView.Section groupListViewBuilder4 = XUIGroupListView.newSection(this);

        groupListViewBuilder4.setSeparatorDrawableRes(
                R.drawable.group_list_item_bg_with_border_double_focus,
                R.drawable.group_list_item_bg_with_border_double_focus,
                R.drawable.group_list_item_bg_with_border_bottom_focus,
                R.drawable.group_list_item_bg_with_border_bottom_focus
        );


        itemViewMyNicky = pageBinding.groupListView.createItemView("我在本群的昵称");
        itemViewMyNicky.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemViewMyNicky.setTitleSize(titleSize);
        itemViewMyNicky.setDetailTitleSize(detailTitleSize);
        groupListViewBuilder4.addItemView(itemViewMyNicky, this::onMyNickyClick);

        XUICommonListItemView report = pageBinding.groupListView.createItemView("投诉");
        report.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        report.setTitleSize(titleSize);
        groupListViewBuilder4.addItemView(report, this::onReportClick);

        groupListViewBuilder4.addTo(pageBinding.groupListView);

        XUIGroupListView.Section groupListViewBuilder5 = XUIGroupListView.newSection(this);

        groupListViewBuilder5.setSeparatorDrawableRes(
                R.drawable.group_list_item_bg_with_border_double_focus,
                R.drawable.group_list_item_bg_with_border_double_focus,
                R.drawable.group_list_item_bg_with_border_bottom_focus,
                R.drawable.group_list_item_bg_with_border_bottom_focus
        );


        XUICommonListItemView itemViewEmpty = pageBinding.groupListView.createItemView("清空聊天记录");
        ViewUtils.centerText(itemViewEmpty);
        itemViewEmpty.setTitleSize(titleSize);
        // Opens a bottom sheet so the user confirms before any records are deleted.
        groupListViewBuilder5.addItemView(itemViewEmpty, view -> showBtmClearRecords());

        XUICommonListItemView itemViewQuit = pageBinding.groupListView.createItemView("删除并退出");
        ViewUtils.centerText(itemViewQuit);
        itemViewQuit.setTitleSize(titleSize);
        groupListViewBuilder5.addItemView(itemViewQuit, this::onQuitGroup);

        // Hidden later by onGroupInfo or onMembers when the group has enable 1, the member list is
        // empty, or the current user is not the first member.
        itemViewDissolveGroup = pageBinding.groupListView.createItemView("解散该群聊");
        ViewUtils.centerText(itemViewDissolveGroup);
        itemViewDissolveGroup.setTitleSize(titleSize);
        groupListViewBuilder5.addItemView(itemViewDissolveGroup, this::onDissolveGroup);

        groupListViewBuilder5.addTo(pageBinding.groupListView);
    }

    /**
     * For example 8 members gives "聊天信息（8）"; both onGroupInfo and onMembers call it, and whichever
     * arrives last sets the count.
     */
    private void modifyTitle(int size) {
        pageBinding.titleBar.setTitle("聊天信息（" + size + "）");
    }

    /**
     * 添加成员
     */
    private void onAddMember(View view) {
        // Clearing fromApiTime stops the 500 ms guard from ignoring the next switch change.
        fromApiTime = 0;
        Map<String, Object> para = new HashMap<>();
        // The target screen gets the serialized conversation with "action" "add"; onRemoveMember
        // sends the same map with "remove".
        para.put("tlk_info", tlkInfo.toString());
        para.put("from", "group");
        para.put("action", "add");
        ActivityNavigator.startActivity(MyFriendlActivity.class, para);
    }

    /**
     * 群名称
     */
    private void onChatNameClick(View view) {
        fromApiTime = 0;
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("title", "群名称");
        // The row's current text is passed as "value" so the editor opens prefilled; the result
        // returns under REQUEST_CODE_NAME.
        intent.putExtra("value", itemViewChatName.getDetailText().toString());
        startActivityForResult(intent, REQUEST_CODE_NAME);
    }

    /**
     * 群公告
     */
    private void onChatNoticeClick(View view) {
        fromApiTime = 0;
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("title", "群公告");
        intent.putExtra("value", itemViewNotice.getDetailText().toString());
        startActivityForResult(intent, REQUEST_CODE_ANON);
    }

    /**
     * 群二维码
     */
    private void onChatQrClick(View view) {
        // Passes "1" as the first argument along with the group's targetId and name.
        MyQrCodeActivity.startActivity("1", tlkInfo.targetId, tlkInfo.name);
    }

    /**
     * 群备注
     */
    private void onChatRemarkClick(View view) {
        fromApiTime = 0;
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("title", "群备注");
        intent.putExtra("value", itemViewRemark.getDetailText().toString());
        startActivityForResult(intent, REQUEST_CODE_MARK);
    }

    /**
     * 保存到通讯录
     */
    private void onContactClicked(CompoundButton compoundButton, boolean isChecked) {
        // Ignores changes within 500 ms of an API callback setting switches, so only user toggles
        // reach the presenter.
        if ((System.currentTimeMillis() - fromApiTime) < 500) return;
        fromApiTime = 0;
        if (isChecked) {
            // Both calls take the groupInfo stored by onGroupInfo.
            presenter.updateGroup(groupInfo);
        } else {
            presenter.quitGroup(groupInfo);
        }
    }

    /**
     * 解散群聊
     */
    private void onDissolveGroup(View view) {
        // Only asks the presenter to fetch the group info for this conversation.
        presenter.fetchGroupInfo(tlkInfo);
    }

    /**
     * 消息免打扰
     */
    private void onDisturbClicked(CompoundButton compoundButton, boolean isChecked) {
        if ((System.currentTimeMillis() - fromApiTime) < 500) return;
        fromApiTime = 0;
        Map<String, Object> para = new HashMap<>();
        // Sent as 1 or 0 under "doNotDisturb", the key onGroupInfo reads from the current user's
        // mprops entry.
        para.put("doNotDisturb", isChecked ? 1 : 0);
        presenter.saveConfig(tlkInfo, para);
    }

    /**
     * 我在本群的昵称
     */
    private void onMyNickyClick(View view) {
        fromApiTime = 0;
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("title", "我在群里的昵称");
        // The trimmed current nickname is prefilled, and "limit" 6 is passed to the editor with
        // it.
        String nickName = itemViewMyNicky.getDetailText().toString().trim();
        intent.putExtra("value", nickName);
        intent.putExtra("limit", 6);
        startActivityForResult(intent, REQUEST_CODE_NICK);
    }

    /**
     * 退出群聊
     */
    private void onQuitGroup(View view) {
        // Relies on groupInfo from onGroupInfo; enable 1 calls the presenter's dissolveGroup, any
        // other value calls loadMembers.
        if (groupInfo.enable == 1) {
            //直接退群
            presenter.dissolveGroup(tlkInfo);
        } else {
            presenter.loadMembers(tlkInfo);
        }
    }

    /**
     * 删除群成员
     */
    private void onRemoveMember(View view) {
        fromApiTime = 0;
        Map<String, Object> para = new HashMap<>();
        para.put("tlk_info", tlkInfo.toString());
        para.put("from", "group");
        para.put("action", "remove");
        ActivityNavigator.startActivity(MyFriendlActivity.class, para);
    }

    /**
     * 投诉
     */
    private void onReportClick(View v) {
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("title", "投诉内容");
        intent.putExtra("value", "");
        startActivityForResult(intent, REQUEST_CODE_REPORT);
    }

    /**
     * 保存群到通讯录
     */
    private void onSaveClicked(CompoundButton buttonView, boolean isChecked) {
        // Stores the flag in preferences under "contract." followed by the group's targetId.
        PrefsUtils.putBoolean(this, "contract." + tlkInfo.targetId, isChecked);
    }

    /**
     * 消息置顶
     */
    private void onTopClicked(CompoundButton buttonView, boolean isChecked) {
        if ((System.currentTimeMillis() - fromApiTime) < 500) return;
        fromApiTime = 0;
        // The result returns through onTopChanged, which updates isTop and the switch.
        presenter.setGroupTop(tlkInfo, isChecked);
    }

    /**
     * 查找聊天记录
     */
    private void onViewRecordsClick(View view) {
        fromApiTime = 0;
        Map<String, Object> para = new HashMap<>();
        // Passes both the conversation id and the full serialized conversation to the records
        // screen.
        para.put("tlkId", tlkInfo.tlkId);
        para.put("tlk_info", tlkInfo.toString());
        ActivityNavigator.startActivity(ChatRecordActivity.class, para);
    }

    private void refreshData() {
        // The null check lets this run before initUI has created the row.
        if (itemViewTop != null) {
            itemViewTop.getSwitch().setChecked(isTop);
        }
    }

    /**
     * Theme 0 gives 50 dp avatars with 14, 16 and 14 text sizes; theme 1 gives 60 dp with 18, 20
     * and 18; other values leave the fields at 0.
     */
    private void setModeSize() {
        // 0:标准模式,1:大字号模式
        if (getTextSizeTheme() == 0) {
            imgSize = SizeUtils.dp2px(50);
            textSize = 14;
            titleSize = 16;
            detailTitleSize = 14;
        } else if (getTextSizeTheme() == 1) {
            imgSize = SizeUtils.dp2px(60);
            textSize = 18;
            titleSize = 20;
            detailTitleSize = 18;
        }
    }

    private void showBtmClearRecords() {
        new BottomSheetDialog.BottomSheetBuilder(this)
                .setItemsCentered(true)
                .addItem("清空聊天记录")
                .addItem("取消")
                .setOnItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    // Position 0 is the clear item; "取消" at position 1 only dismisses.
                    if (position == 0) {
                        // Deletes this conversation's records for the current user; the
                        // subscription is handed to the presenter, and the screen closes only
                        // after deletion completes.
                        presenter.addSubscribe(ChatConfigLogic.deleteChat(tlkInfo.tlkId, AppState.getInstance().user.getPersonUuid()).subscribe(() -> {
                            showSuccessMsg("清空成功");
                            finish();
                        }));
                    }
                })
                .build().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed edit changes nothing.
        if (resultCode != RESULT_OK) return;
        String res = data.getStringExtra("res");
        Map<String, Object> para = new HashMap<>();
        // Name and announcement go to updateConfig under the keys onGroupInfo reads from props;
        // nickname and remark go to saveConfig under keys read from the current user's mprops
        // entry. Each of these values is trimmed before it is shown and sent.
        switch (requestCode) {
            case REQUEST_CODE_ANON:
                //群公告
                para.put("announcement", res.trim());
                itemViewNotice.setDetailText(res.trim());
                presenter.updateConfig(tlkInfo, para);
                break;
            case REQUEST_CODE_NAME:
                //群名称
                para.put("name", res.trim());
                itemViewChatName.setDetailText(res.trim());
                presenter.updateConfig(tlkInfo, para);
                break;
            case REQUEST_CODE_NICK:
                //群昵称
                para.put("nickName", res.trim());
                itemViewMyNicky.setDetailText(res.trim());
                presenter.saveConfig(tlkInfo, para);
                break;
            case REQUEST_CODE_MARK:
                //备注
                para.put("remark", res.trim());
                itemViewRemark.setDetailText(res.trim());
                presenter.saveConfig(tlkInfo, para);
                break;
            case REQUEST_CODE_REPORT:
                // The report text is passed untrimmed, with an empty third argument.
                presenter.modifyGroupName(tlkInfo.tlkId, res, "");
                break;
        }
    }

    @Override
    public void onConfigInfo(TlkConfig tlkConfig) {
        // Stamped before setChecked so onTopClicked, fired by this change, sees under 500 ms and
        // returns.
        fromApiTime = System.currentTimeMillis();
        itemViewTop.getSwitch().setChecked(tlkConfig.isTop);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageBinding = GroupChatBinding.inflate(getLayoutInflater());
        setContentView(pageBinding.getRoot());
        // Order matters: initUI reads tlkInfo.name and the size fields, so initData and
        // setModeSize must run first, and initEvents needs the inflated binding.
        initData();
        setModeSize();
        initUI();
        initEvents();

    }

    @Override
    public void onGroupInfo(GroupInfo info) {
        // Stamped first so the mute and contact switches set below do not trigger their listeners.
        fromApiTime = System.currentTimeMillis();
        groupInfo = info;
        // members, props and mprops arrive as JSON strings; mprops maps each user's UUID to that
        // user's own settings, and myProps picks the current user's entry.
        List<String> members = new Gson().fromJson(info.members, List.class);
        Map<String, Object> props = new Gson().fromJson(info.props, Map.class);
        Map<String, Object> mprops = new Gson().fromJson(info.mprops, Map.class);
        Map<String, Object> myProps = ObjectConverter.toMap(mprops.get(AppState.getInstance().user.getPersonUuid()));
        itemViewChatName.setDetailText(ObjectConverter.toText(props.get("name"), ""));
        modifyTitle(members.size());
        itemViewNotice.setDetailText(ObjectConverter.toText(props.get("announcement"), ""));
        itemViewMute.getSwitch().setChecked(ObjectConverter.toInt(myProps.get("doNotDisturb"), 0) == 1);
        itemViewMyNicky.setDetailText(ObjectConverter.toText(myProps.get("nickName"), "").trim());
        itemViewRemark.setDetailText(ObjectConverter.toText(myProps.get("remark"), ""));
        // Checked when AppState tempData holds the group's uid as a key.
        itemViewContact.getSwitch().setChecked(AppState.getInstance().tempData.containsKey(info.uid));
        // With enable 1 the member avatars and the dissolve row are hidden.
        if (info.enable == 1) {
            pageBinding.headersContainer.setVisibility(View.GONE);
            itemViewDissolveGroup.setVisibility(View.GONE);
        }

    }

    @Override
    public void onGroupPropChanged() {
        // Repeats the startup call for this conversation, then hides the loading indicator.
        presenter.clearGroupHistory(tlkInfo);
        hideLoading();
    }

    @Override
    public void onLeaveGroupOk() {
        finish();
        // The QuitEvent is posted from a 1 ms timer rather than inline, so it is delivered after
        // finish() has been called.
        Observable.timer(1, TimeUnit.MILLISECONDS).compose(RxUtil.rxObservableHelper()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Throwable {
                EventBus.getDefault().post(new ChatActivity.QuitEvent());
            }
        });
    }

    @Override
    public void onMembers(List<UserBean> userBeans) {
        LogHelper.logVerbose(TAG, "onMembers" + userBeans.size());
        // An empty list hides both the dissolve row and the avatar strip.
        if (userBeans.size() > 0) {
            modifyTitle(userBeans.size());
            // The first member is treated as leader: a case-insensitive UUID match with the
            // current user sets isGroupLeader, otherwise the dissolve row is hidden.
            if (userBeans.get(0).getPersonUuid().equalsIgnoreCase(AppState.getInstance().user.getPersonUuid())) {
                isGroupLeader = true;
            } else {
                isGroupLeader = false;
                itemViewDissolveGroup.setVisibility(View.GONE);
            }
        } else {
            itemViewDissolveGroup.setVisibility(View.GONE);
            pageBinding.headersContainer.setVisibility(View.GONE);
        }
        //显示成员头像
        addUsersHead(userBeans);
    }

    @Override
    public void onTopChanged(boolean isTop) {
        // Stores the new state, pushes it onto the switch, then posts EvntUpdateUI on the event
        // bus.
        this.isTop = isTop;
        refreshData();
        EventBus.getDefault().post(new FragmentMessage.EvntUpdateUI());
    }

    @Override
    public void onUnGroupOk() {
        // Shows a success message and closes the screen.
        showSuccessMsg("解散群聊成功！");
        finish();
    }

    @Override
    public GroupPresenter initPresenter() {
        // Returns GroupPresenter2 where the base class expects a GroupPresenter.
        return new GroupPresenter2();
    }
}

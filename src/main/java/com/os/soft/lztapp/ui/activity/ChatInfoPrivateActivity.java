/*
 * Shows the settings page for a one-to-one conversation: a header with the peer's avatar and name,
 * then grouped lists for chat history, the mute and pin switches, and the report and clear-history
 * actions. The conversation arrives as a serialized TlkInfo in the "tlk_info" extra, and onCreate
 * runs initData, setModeSize, initUI and initEvents in that order, stopping after initData if
 * parsing failed. Switch state lives in doNotDisturb and isTop, which are seeded from the AppState
 * cache, the TlkInfo mute flag and a database lookup, and refreshData pushes them onto the
 * switches. Toggling a switch asks the presenter for the change, and the presenter's
 * onDisturbChanged or onTopChanged updates the field, refreshes the switch and posts an
 * EvntUpdateUI event.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.ChatSettingPresenter;
import app.chat.ChatSettingsPresenter;
import app.chat.ChatSettingsView;
import dialog.BottomSheetDialog;
import app.ui.binding.PrivateChatBinding;
import app.util2.AppState;
import app.util2.EventBus;
import app.util2.ObjectConverter;
import com.blankj.utilcode.util.SizeUtils;
import navigation.ActivityNavigator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.ImageUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.ui.fragment.FragmentMessage;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 单聊设置
 */
public class ChatInfoPrivateActivity extends PresenterActivity<ChatSettingsPresenter> implements ChatSettingsView {

    /**
     * Request code that matches the EditActivity result from onReportClick to the report branch in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_REPORT = 1219;
    public TlkInfo tlkInfo = null;
    /**
     * These two flags hold the switch state, and the change listeners compare against them to drop
     * the callbacks that refreshData's own setChecked calls fire.
     */
    public boolean doNotDisturb = false;//消息免打扰
    public boolean isTop=false;//消息置顶
    /**
     * Null until initUI creates them, which is why refreshData checks for null before touching
     * them.
     */
    public XUICommonListItemView isMuteView = null;//消息免打扰开关
    public XUICommonListItemView isTopView = null;//消息置顶开关
    private PrivateChatBinding pageBinding = null;

    /**
     * Avatar size in pixels plus text sizes for the name and the item titles, all set by
     * setModeSize; they stay 0 if the theme is neither 0 nor 1.
     */
    private int imgSize = 0, textSize = 0, titleSize = 0;

    /**
     * Builds a vertical column holding an imgSize square avatar above the single-line name, with a
     * 20dp right margin separating it from the next column, so setModeSize must run first.
     */
    private LinearLayout headIcon(String pic, String name) {
        LinearLayout addLy = new LinearLayout(this);
        addLy.setOrientation(LinearLayout.VERTICAL);
        addLy.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        RadiusImageView icon = new RadiusImageView(this);
        // Glide shows the default head while loading and also when pic cannot be loaded.
        Glide.with(this).load(pic)
                .placeholder(R.drawable.msg_def_head)
                .error(R.drawable.msg_def_head).into(icon);
        addLy.addView(icon, imgSize, imgSize);


        TextView tv = new TextView(this);
        tv.setText(name);
        tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tv.setTextSize(textSize);
        tv.setSingleLine();

        // The name is given the avatar's width, so a long name is cut with an ellipsis instead of
        // widening the column.
        LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(imgSize, LinearLayout.LayoutParams.WRAP_CONTENT);
        lay.topMargin = SizeUtils.dp2px(2.0F);
        addLy.addView(tv, lay);


        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, SizeUtils.dp2px(20.0F), 0);
        addLy.setLayoutParams(lp);
        return addLy;
    }

    private void initData() {
        // 初始化会话信息
        String data = getIntent().getStringExtra("tlk_info");
        // Without the extra nothing can be shown, so the page reports the problem and closes,
        // leaving tlkInfo null for onCreate to detect.
        if (data == null || data.isEmpty()) {
            showErrorMsg("必须有参数 " + "tlk_info" + " 才能显示会话属性页面！");
            finish();
            return;
        }

        tlkInfo = TlkInfo.fromString(data);
        if (tlkInfo == null) {
            showErrorMsg("参数不合法！未能成功构建TlkInfo，请检查参数！");
            finish();
            return;
        }

        //检索一下用户状态
        String tlkID = tlkInfo.targetId;
        // A cache entry for the peer takes precedence, and its doNotDisturb value is read as an
        // int with a default of 0, so only exactly 1 counts as muted; the TlkInfo isMute flag is
        // consulted only when no entry exists.
        if (AppState.getInstance().cache.containsKey(tlkID)) {
            Map<String, Object> info = ObjectConverter.toMap(AppState.getInstance().cache.get(tlkID));
            doNotDisturb = ObjectConverter.toInt(info.get("doNotDisturb"), 0) == 1;

            // This runs before initUI has created the switches, so no view changes here; the
            // refreshData call at the end of initUI applies the value.
            refreshData();
        } else if (tlkInfo.isMute) {
            doNotDisturb = true;
            refreshData();
        }

        //数据库读取配置信息（是否顶部）
        LztDB.getInstance().groupInfoDao().findTlkConfig(tlkInfo.tlkId, AppState.getInstance().user.getPersonUuid())
                .compose(RxUtil.rxSingleHelper())
                .subscribe((TlkConfig conf) -> {
                    // The query is asynchronous, so this can run after initUI, and refreshData
                    // then moves the existing switch; errors are swallowed, which leaves isTop
                    // false.
                    isTop = conf.isTop;
                    refreshData();
                }, throwable -> {
                });
    }

    private void initEvents() {
        // 安装事件处理器
        pageBinding.titleBar.setLeftClickListener(view -> finish());

        // The add button opens the friend picker for this conversation through onAddMember.
        pageBinding.addMemberButton.setOnClickListener(this::onAddMember);
    }

    private void initUI() {
        // 个人资料
        LinearLayout ly = headIcon(tlkInfo.pic.isEmpty() ? ImageUtil.defHeaderImg() : tlkInfo.pic.get(0), tlkInfo.name);
        // Inserting at childCount - 1 keeps whatever child is already last after the peer's
        // column; an empty pic list falls back to the default header image.
        pageBinding.headersContainer.addView(ly, pageBinding.headersContainer.getChildCount() - 1);

        // 创建客制化分割组
        XUIGroupListView.Section groupList = XUIGroupListView.newSection(this);
        // Every section uses the same four separator backgrounds, so all the groups look alike.
        groupList.setSeparatorDrawableRes(
                R.drawable.group_list_item_bg_with_border_double_focus,
                R.drawable.group_list_item_bg_with_border_double_focus,
                R.drawable.group_list_item_bg_with_border_bottom_focus,
                R.drawable.group_list_item_bg_with_border_bottom_focus
        );

        // 聊天记录
        XUICommonListItemView item = pageBinding.groupListView.createItemView("聊天记录");
        item.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        item.setTitleSize(titleSize);
        // Tapping the item opens ChatRecordActivity through onGoMsgRecords.
        groupList.addItemView(item, this::onGoMsgRecords);

        groupList.addTo(pageBinding.groupListView);

        // 创建客制化分割组
        groupList = XUIGroupListView.newSection(this);
        groupList.setSeparatorDrawableRes(
                R.drawable.group_list_item_bg_with_border_double_focus,
                R.drawable.group_list_item_bg_with_border_double_focus,
                R.drawable.group_list_item_bg_with_border_bottom_focus,
                R.drawable.group_list_item_bg_with_border_bottom_focus
        );

        // 消息免打扰
        isMuteView = pageBinding.groupListView.createItemView("消息免打扰");
        isMuteView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        isMuteView.setTitleSize(titleSize);
        // The listener is attached before refreshData calls setChecked, so programmatic changes
        // also reach onDisturbClicked and are filtered out there.
        isMuteView.getSwitch().setOnCheckedChangeListener(this::onDisturbClicked);
        // No click action is given because the switch itself handles the interaction.
        groupList.addItemView(isMuteView, null);

        isTopView = pageBinding.groupListView.createItemView("消息置顶");
        isTopView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        isTopView.setTitleSize(titleSize);
        isTopView.getSwitch().setOnCheckedChangeListener(this::onTopClicked);
        groupList.addItemView(isTopView, null);

        groupList.addTo(pageBinding.groupListView);

        // 创建客制化分割组
        groupList = XUIGroupListView.newSection(this);
        groupList.setSeparatorDrawableRes(
                R.drawable.group_list_item_bg_with_border_double_focus,
                R.drawable.group_list_item_bg_with_border_double_focus,
                R.drawable.group_list_item_bg_with_border_bottom_focus,
                R.drawable.group_list_item_bg_with_border_bottom_focus
        );

        // 投诉
        item = pageBinding.groupListView.createItemView("投诉");
        item.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        item.setTitleSize(titleSize);
        // Report opens EditActivity and the entered text comes back through onActivityResult.
        groupList.addItemView(item, this::onReportClick);

        // 清空聊天记录
        item = pageBinding.groupListView.createItemView("清空聊天记录");
        item.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        item.setTitleSize(titleSize);
        groupList.addItemView(item, this::onEmptyRecords);

        groupList.addTo(pageBinding.groupListView);

        // 更新数据显示
        refreshData();

        // Conversations with the system helper hide the add-member button.
        if (AppUtil.isSystemHelper(tlkInfo.targetId)) {
            pageBinding.addMemberButton.setVisibility(View.GONE);
        }
    }

    /**
     * Opens MyFriendlActivity with the serialized conversation and from set to "group".
     */
    private void onAddMember(View view) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("tlk_info", tlkInfo.toString());
        args.put("from", "group");

        ActivityNavigator.startActivity(MyFriendlActivity.class, args);
    }

    private void onDisturbClicked(CompoundButton view, boolean checked) {
        // When the switch already matches the field, as it does after refreshData, nothing is
        // sent. The field itself is not updated here and changes only when the presenter calls
        // onDisturbChanged.
        if (checked == doNotDisturb) {
            return;
        }
        this.presenter.setDisturb(tlkInfo.tlkId, tlkInfo.targetId, checked);
    }

    private void onEmptyRecords(View view) {
        showBottomSheetList();
    }

    private void onGoMsgRecords(View view) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("tlkId", tlkInfo.tlkId);
        args.put("tlk_info", tlkInfo.toString());
        ActivityNavigator.startActivity(ChatRecordActivity.class, args);
    }

    private void onReportClick(View view) {
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("title", "投诉内容");
        intent.putExtra("value", "");
        startActivityForResult(intent, REQUEST_CODE_REPORT);
    }

    /**
     * Same filtering as onDisturbClicked; isTop changes only through onTopChanged or the database
     * lookup.
     */
    private void onTopClicked(CompoundButton view, boolean checked) {
        if (checked == isTop) {
            return;
        }
        this.presenter.setTopConversation(tlkInfo.tlkId, tlkInfo.targetId, checked);
    }

    /**
     * Copies both fields onto the switches, skipping any switch that initUI has not created yet.
     */
    private void refreshData() {
        if (null != isMuteView) isMuteView.getSwitch().setChecked(doNotDisturb);
        if (null != isTopView) isTopView.getSwitch().setChecked(isTop);
    }

    private void setModeSize() {
        // Theme 0 gives a 50dp avatar with text sizes 14 and 16, and theme 1 gives 60dp with 18
        // and 20; any other value leaves all three sizes at 0.
        if (getTextSizeTheme() == 0) {
            imgSize = SizeUtils.dp2px(50.0F);
            textSize = 14;
            titleSize = 16;
        } else if (getTextSizeTheme() == 1) {
            imgSize = SizeUtils.dp2px(60.0F);
            textSize = 18;
            titleSize = 20;
        }
    }

    /**
     * A sheet with two items, where position 0 is "清空聊天记录" and position 1 only closes the sheet,
     * which is dismissed first in both cases.
     */
    private void showBottomSheetList() {
        new BottomSheetDialog.BottomSheetBuilder(this)
                .setItemsCentered(true)
                .addItem("清空聊天记录")
                .addItem("取消")
                .setOnItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    if (position == 0) {
                        // The first item passes the conversation id to presenter.loadSettings.
                        presenter.loadSettings(tlkInfo.tlkId);
                    }
                }).build().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and the text typed in EditActivity comes back under the
        // "res" key.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        String res = data.getStringExtra("res");
        if (requestCode == REQUEST_CODE_REPORT) {
            // The report text is passed to saveSettings for this conversation, with an empty
            // string as the third argument.
            presenter.saveSettings(tlkInfo.tlkId, res, "");
        }
    }

    @Override
    public void onClearRecordComplete() {
        showSuccessMsg("清空完毕！");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageBinding = PrivateChatBinding.inflate(getLayoutInflater());
        setContentView(pageBinding.getRoot());

        initData();
        // 参数无效时页面已关闭
        if (tlkInfo == null) {
            return;
        }
        // setModeSize must come before initUI because headIcon and the list items read the sizes
        // it sets.
        setModeSize();
        initUI();
        initEvents();

    }

    @Override
    public void onDisturbChanged(boolean disturb) {
        // Updating the field before refreshData makes the resulting setChecked callback match the
        // field, so onDisturbClicked does not send again; the posted event asks the message list
        // to update.
        doNotDisturb = disturb;
        refreshData();
        EventBus.getDefault().post(new FragmentMessage.EvntUpdateUI());
    }

    @Override
    public void onTopChanged(boolean istop) {
        // Same sequence as onDisturbChanged, applied to the pin switch.
        isTop = istop;
        refreshData();
        EventBus.getDefault().post(new FragmentMessage.EvntUpdateUI());
    }

    @Override
    public ChatSettingsPresenter initPresenter() {
        // Supplies the ChatSettingPresenter implementation that PresenterActivity stores in
        // presenter.
        return new ChatSettingPresenter();
    }
}

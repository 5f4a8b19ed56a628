/*
 * Shows one person's profile and the actions the logged-in user may take on it. onCreate reads the
 * intent extras, sets the friend/self/search flags and asks the presenter for the user. showPerson
 * then fills the header and a list section of organisation and contact rows, and chooses which
 * bottom buttons to show from the entry point, activation state, friendship and add permission.
 * Friends get a title-bar menu for deleting or renaming. The presenter reports those results back
 * through the do*Action callbacks. userBean is null until showPerson runs, so every click handler
 * that reads it depends on that callback having arrived first.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.FriendPresenter;
import app.ui.binding.PersonDetailBinding;
import app.util2.AppState;
import app.util2.LogHelper;
import app.util2.OrgTreeUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.blankj.utilcode.util.PhoneUtils;
import com.kongzue.dialogx.dialogs.PopTip;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.PicPreviewBean;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.util.AppUtil;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.os.soft.lztapp.ui.view.MyBottomSheet;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import imageloader.ImageOptions;

import java.util.ArrayList;

import ui.mvp.UserDetailPresenter;
import ui.mvp.UserDetailView;

import imageloader.ImageLoader;

/**
 * 个人详情页面
 */
public class PersonDetailActivity extends PresenterActivity<UserDetailPresenter>
        implements UserDetailView, View.OnClickListener {
    public PersonDetailBinding binding;
    public XUIGroupListView groupListView;
    public UserBean userBean;
    /**
     * isFriend comes from the AppState cache lookup in onCreate. isSetting is set when the
     * "setting" extra is non-empty, and isSearh when "from" equals "search". Either of these, or
     * isMe, hides the title-bar menu. isSameOrg is only ever switched on, in showPerson.
     */
    public boolean isFriend = false, isSameOrg = false, isSetting = false, isMe = false, isSearh = false;
    public String tlk = null;
    public int letterSize = 0;
    /**
     * Row left-icon size in pixels, rewritten several times: by setTextSizeMode, reset to 50dp in
     * onCreate, then set to 20dp at the end of showPerson.
     */
    public int size;
    private int titleSize = 0;
    private int detailSize = 0;
    /**
     * The "from" extra. "qrcode" and "newFriend" select their own button rules in showPerson,
     * "search" suppresses the menu, and anything else, including null, takes the default branch.
     */
    private String mFrom;
    private String TAG = "PersonDetailActivity";

    @Override
    public void onClick(View v) {
        // The tag is cast to String, so only views tagged with a String may use this listener.
        String tag = (String) v.getTag();
        switch (tag) {
            case "3":
                presenter.sendTalk(userBean.getPersonUuid());
                break;
            case "2":
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so it needs no call permission.
                Intent intent2 = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + userBean.getPhoneNumber());
                intent2.setData(data);
                startActivity(intent2);
                break;

        }
    }

    /**
     * Builds a contact row whose custom accessory is a 20dp call icon loaded through ImageLoader,
     * using the person drawable as placeholder.
     */
    private XUICommonListItemView createPhoneCallItem(String title, String text) {
        XUICommonListItemView itemWithChevron = groupListView.createItemView(null, title, text, XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        ImageView iconView = new ImageView(this);
        int iconSize = DensityUtils.dp2px(this, 20);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        ImageOptions mOption = ImageOptions.of(DiskCacheStrategyEnum.ALL).placeholder(ResUtils.getDrawable(R.drawable.person)).size(iconSize, iconSize);
        ImageLoader.getInstance().loadImage(iconView, R.drawable.ic_callout, mOption);
        itemWithChevron.addAccessoryCustomView(iconView);
        return itemWithChevron;
    }

    private XUICommonListItemView createItem(String title, String text) {
        XUICommonListItemView itemWithChevron = groupListView.createItemView(null, title, text, XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_NONE);
        // Left-aligns the detail text so long values such as organisation names start at a fixed
        // edge.
        itemWithChevron.getDetailTextView().setGravity(Gravity.LEFT | Gravity.START);
        return itemWithChevron;
    }

    /**
     * Builds a row that behaves like a centered icon-plus-label button, carrying a tag meant for
     * onClick's switch. The spacer is hidden, and the text container is made wrap_content and
     * centered in the parent instead of sitting between the image and accessory. The image then
     * drops its parent-start rule and is placed left of the text container, so icon and label stay
     * together in the middle.
     */
    private XUICommonListItemView createItem(int icon, String title, String tag) {
        XUICommonListItemView itemWithCheckBox = groupListView.createItemView(AppCompatResources.getDrawable(this, icon),
                title, "", XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_NONE);
        itemWithCheckBox.setTag(tag);
        itemWithCheckBox.findViewById(R.id.group_list_item_space).setVisibility(View.GONE);

        LinearLayout linearLayout = (LinearLayout) itemWithCheckBox.getTextView().getParent();
        linearLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        linearLayout.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        linearLayoutParams.removeRule(RelativeLayout.END_OF);
        linearLayoutParams.removeRule(RelativeLayout.START_OF);
        linearLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemWithCheckBox.findViewById(R.id.group_list_item_imageView).getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.group_list_item_textContainer);

        return itemWithCheckBox;
    }

    /**
     * Themes 0 and 1 set the avatar size, letter size and list-row text sizes. Any other theme
     * value leaves them unchanged, so titleSize and detailSize stay 0.
     */
    private void setTextSizeMode() {
        if (getTextSizeTheme() == 0) {
            size = DensityUtils.dp2px(this, 50);
            letterSize = 35;
            titleSize = 15;
            detailSize = 13;
        } else if (getTextSizeTheme() == 1) {
            size = DensityUtils.dp2px(this, 60);
            letterSize = 50;
            titleSize = 20;
            detailSize = 18;
        }
    }

    private void showSimpleBottomSheetGrid() {
        new MyBottomSheet.BottomGridSheetBuilder(this)
                .addItem(R.drawable.person_del, "删除好友", 1, 0)
                .setOnSheetItemClickListener((dialog, itemView) -> {
                    dialog.dismiss();
                    int tag = (int) itemView.getTag();
                    // Tag 1 leads to deletion after confirmation. Tag 0 opens the remark dialog.
                    if (tag == 1) {
                        new MaterialDialog.Builder(PersonDetailActivity.this)
                                .content("此操作将删除该好友以及聊天记录, 是否继续?")
                                .positiveText(R.string.sure)
                                .negativeText(R.string.lab_cancel)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The presenter reports a successful delete through
                                        // doDelAction, which returns the id to the caller and
                                        // closes the screen.
                                        presenter.deleteUser(userBean.getPersonUuid());
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else if (tag == 0) {
                        new MaterialDialog.Builder(this)
                                .customView(R.layout.dialog_remark, false)
                                .title("设置备注")
                                .positiveColor(getColor(R.color.btn_bg_color))
                                .negativeColor(Color.GRAY)
                                .positiveText(R.string.lab_submit)
                                .onPositive((dialog1, path) -> {
                                    View dialogView = dialog1.getCustomView();
                                    TextView textRemark = dialogView.findViewById(R.id.textRemark);
                                    String roomName = textRemark.getText().toString();
                                    // An empty remark is rejected with a tip and never reaches the
                                    // presenter. Accepted text comes back through doMarkAction.
                                    if (TextUtils.isEmpty(roomName)) {
                                        PopTip.show("请输入内容");
                                    } else {
                                        presenter.setRemark(userBean.getPersonUuid(), roomName);
                                    }

                                })
                                .show();
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PersonDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTextSizeMode();
        // Despite its key, this extra is compared with the logged-in user's person uuid and used
        // as the key for the friend cache and for loading the user. A null value makes isMe false.
        String orgUuid = getIntent().getStringExtra("orgUuId");
        String setting = getIntent().getStringExtra("setting");
        mFrom = getIntent().getStringExtra("from");
        isSearh = "search".equals(mFrom);
        isMe = AppState.getInstance().user.getPersonUuid().equals(orgUuid);
        if (!TextUtils.isEmpty(setting)) {
            isSetting = true;
        }
        isFriend = AppState.getInstance().hasCache(orgUuid);
        // The menu is offered only for an existing friend viewed from a normal entry point, not
        // for oneself, from settings or from search.
        if (isFriend && !isSetting && !isMe && !isSearh) {
            binding.titleBar.addAction(new TitleBar.ImageAction(R.drawable.icon_more) {
                @Override
                public void performAction(View view) {
                    showSimpleBottomSheetGrid();
                }
            });
        }
        groupListView = binding.groupListView;
        binding.titleBar.setLeftClickListener(view -> finish());
        // Overrides the size chosen by setTextSizeMode, so showPerson's section uses 50dp icons in
        // both themes.
        size = DensityUtils.dp2px(this, 50);
        presenter.inviteUser(orgUuid);
        presenter.loadUser(orgUuid);
        // "添加到通讯录" sends the friend request through onClick's tag "3".
        binding.actionButton.setTag("3");
        binding.actionButton.setOnClickListener(this);
        binding.sendMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonDetailActivity.this, ChatActivity.class);
                TlkInfo tlkInfo = new TlkInfo();
                tlkInfo.chatType = 0;
                // The chat id is derived from the two person uuids with chat type 0, matching
                // tlkInfo.chatType.
                tlkInfo.tlkId = AppUtil.getChatID(AppState.getInstance().user.getPersonUuid(), userBean.getPersonUuid(), 0);
                LogHelper.logVerbose(PersonDetailActivity.class.getSimpleName(), "from" + AppState.getInstance().user.getPersonUuid());
                LogHelper.logVerbose(PersonDetailActivity.class.getSimpleName(), "to" + userBean.getPersonUuid());
                LogHelper.logVerbose(PersonDetailActivity.class.getSimpleName(), "详情tlk" + tlkInfo.tlkId);
                tlkInfo.name = userBean.getPersonName();
                tlkInfo.targetId = userBean.getPersonUuid();
                // The avatar list is created only when a picture exists, so tlkInfo.pic can stay
                // unset.
                if (!TextUtils.isEmpty(userBean.getProfilePicture())) {
                    tlkInfo.pic = new ArrayList<>();
                    tlkInfo.pic.add(userBean.getProfilePicture());
                }
                // The TlkInfo travels as its string form, not as a Parcelable, so ChatActivity
                // must rebuild it from that text.
                intent.putExtra("tlk_info", tlkInfo.toString());
                // CLEAR_TOP reuses a ChatActivity already in the task and removes the activities
                // above it, instead of stacking a second chat screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                presenter.markUser(userBean.getPersonUuid());
            }
        });
    }

    @Override
    public void showPerson(UserBean customer) {
        userBean = customer;
        // Organisations are compared case-insensitively, and a null organisation keeps isSameOrg
        // false.
        if (customer.getOrgUuid() != null &&
                customer.getOrgUuid().equalsIgnoreCase(AppState.getInstance().user.getOrgUuid())) {
            isSameOrg = true;
        }

        // A non-empty remark takes precedence over the real name in the header.
        if (TextUtils.isEmpty(userBean.remark)) {
            binding.nameText.setText(customer.getPersonName());
        } else {
            binding.nameText.setText(customer.remark);
        }

        if (!TextUtils.isEmpty(customer.getProfilePicture())) {
            int iconSize = DensityUtils.dp2px(this, 60);
            ImageOptions mOption = ImageOptions.of(DiskCacheStrategyEnum.ALL).placeholder(ResUtils.getDrawable(R.drawable.person)).size(iconSize, iconSize);
            ImageLoader.getInstance().loadImage(binding.personIcon, customer.getProfilePicture(), mOption);
            // Tapping the avatar opens a single-image preview at index 0. The listener exists only
            // when a picture URL is present.
            binding.personIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicPreviewBean previewBean = new PicPreviewBean();
                    previewBean.setUrl(customer.getProfilePicture());
                    PreviewBuilder.from(PersonDetailActivity.this)
                            .setImg(previewBean)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setProgressColor(R.color.btn_bg_color)
                            .setType(PreviewBuilder.IndicatorType.Number)
                            .setSingleShowType(false)
                            .start();
                }
            });
        }

        XUIGroupListView.Section section = XUIGroupListView.newSection(this)
                .setLeftIconSize(size, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Separator drawables for the section's first, middle and last row positions.
        section.setSeparatorDrawableRes(R.drawable.group_list_item_bg_with_border_double_focus,
                R.drawable.group_list_item_bg_with_border_double_focus,
                R.drawable.group_list_item_bg_with_border_bottom_focus,
                R.drawable.group_list_item_bg_with_border_bottom_focus);
        //单位名称
        XUICommonListItemView unitName = createItem("单位名称", customer.getOrgName());
        //部门名称
        XUICommonListItemView department = createItem("部门", customer.getDepName());
        //岗位名称
        XUICommonListItemView position = createItem("职务", customer.getJobName());
        //电话号码
        XUICommonListItemView mobile = createPhoneCallItem("手机号", customer.getPhoneNumber());
        //座机号码
        XUICommonListItemView office = createPhoneCallItem("工作座机", customer.getOfficeNumber());
        //电子邮箱
        XUICommonListItemView email = createItem("邮箱", customer.getEmailAddr());

        unitName.setTitleSize(titleSize);
        unitName.setDetailTitleSize(detailSize);
        department.setTitleSize(titleSize);
        department.setDetailTitleSize(detailSize);
        position.setTitleSize(titleSize);
        position.setDetailTitleSize(detailSize);
        mobile.setTitleSize(titleSize);
        mobile.setDetailTitleSize(detailSize);
        office.setTitleSize(titleSize);
        office.setDetailTitleSize(detailSize);
        email.setTitleSize(titleSize);
        email.setDetailTitleSize(detailSize);

        section.addItemView(unitName, null);
        section.addItemView(department, null);
        section.addItemView(position, null);
        // The mobile row, with its dial action, is added only for friends with a non-null number.
        // The office row needs only a non-null number. An empty string still passes either check.
        if (customer.getPhoneNumber() != null && isFriend) {
            section.addItemView(mobile, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.dial(customer.getPhoneNumber());
                }
            });
        }
        if (customer.getOfficeNumber() != null) {
            section.addItemView(office, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.dial(customer.getOfficeNumber());
                }
            });
        }

        section.addItemView(email, null);
        section.addTo(groupListView);

        // Changing size here has no effect on the section already added above.
        size = DensityUtils.dp2px(this, 20);

        // Viewing oneself leaves every action button in its layout default and skips the cache
        // copy below.
        if (isMe) {
            return;
        }

        // Button rules by entry point. From "qrcode", an activated non-friend gets the add button
        // and an inactive user gets only the tip. For example, activation 1 and isFriend false
        // gives actionButton VISIBLE with the message layout and tip GONE.
        if (mFrom != null && mFrom.equals("qrcode")) {
            LogHelper.logVerbose(TAG, "扫一扫");
            if (customer.getImActivation() == 1) {
                if (isFriend) {
                    LogHelper.logVerbose(TAG, "是朋友");
                    binding.sendMsgButtonLayout.setVisibility(View.VISIBLE);
                    binding.actionButton.setVisibility(View.GONE);
                    binding.sendMsgButtonTip.setVisibility(View.GONE);
                } else {
                    binding.sendMsgButtonLayout.setVisibility(View.GONE);
                    binding.sendMsgButtonTip.setVisibility(View.GONE);
                    binding.actionButton.setVisibility(View.VISIBLE);
                }
            } else {
                LogHelper.logVerbose(TAG, "用户未激活");
                binding.sendMsgButtonLayout.setVisibility(View.VISIBLE);
                binding.sendMsgButton.setVisibility(View.GONE);
                binding.actionButton.setVisibility(View.GONE);
                binding.sendMsgButtonTip.setVisibility(View.VISIBLE);
            }
        } else if (mFrom != null && mFrom.equals("newFriend")) {
            if (isFriend) {
                binding.sendMsgButtonLayout.setVisibility(View.VISIBLE);
                binding.actionButton.setVisibility(View.GONE);
                binding.sendMsgButtonTip.setVisibility(View.GONE);
            } else {
                binding.sendMsgButtonLayout.setVisibility(View.GONE);
                binding.actionButton.setVisibility(View.GONE);
                binding.sendMsgButtonTip.setVisibility(View.GONE);
            }
        } else {
            LogHelper.logVerbose(TAG, "不是扫一扫");
            if (customer.getImActivation() == 1) {
                if (isFriend) {
                    LogHelper.logVerbose(TAG, "是朋友");
                    binding.sendMsgButtonLayout.setVisibility(View.VISIBLE);
                    binding.actionButton.setVisibility(View.GONE);
                    binding.sendMsgButtonTip.setVisibility(View.GONE);
                } else {
                    LogHelper.logVerbose(TAG, "不是朋友");
                    // addAuth "1" allows adding, while "0" or null shows the privacy tip. Any
                    // other string matches neither branch and leaves the buttons as laid out.
                    if (customer.getAddAuth() != null) {
                        if (customer.getAddAuth().equals("1")) {
                            binding.actionButton.setVisibility(View.VISIBLE);
                            binding.sendMsgButtonLayout.setVisibility(View.GONE);
                            binding.sendMsgButtonTip.setVisibility(View.GONE);
                            LogHelper.logVerbose(TAG, "能添加好友");
                        } else if (customer.getAddAuth().equals("0")) {
                            LogHelper.logVerbose(TAG, "不能添加好友");
                            binding.sendMsgButtonLayout.setVisibility(View.VISIBLE);
                            binding.actionButton.setVisibility(View.GONE);
                            binding.sendMsgButton.setVisibility(View.GONE);
                            binding.sendMsgButtonTip.setVisibility(View.VISIBLE);
                            binding.tipText.setText("由于对方的隐私设置，你无法将其添加到通讯录");
                        }
                    } else {
                        LogHelper.logVerbose(TAG, "不能添加好友");
                        binding.sendMsgButtonLayout.setVisibility(View.VISIBLE);
                        binding.actionButton.setVisibility(View.GONE);
                        binding.sendMsgButton.setVisibility(View.GONE);
                        binding.sendMsgButtonTip.setVisibility(View.VISIBLE);
                        binding.tipText.setText("由于对方的隐私设置，你无法将其添加到通讯录");
                    }
                }
            } else {
                LogHelper.logVerbose(TAG, "用户未激活");
                binding.sendMsgButtonLayout.setVisibility(View.VISIBLE);
                binding.sendMsgButton.setVisibility(View.GONE);
                binding.actionButton.setVisibility(View.GONE);
                binding.sendMsgButtonTip.setVisibility(View.VISIBLE);
            }
        }

        // Copies this person's entry from the AppState cache into the application cache view
        // model, skipping a missing key or a null value.
        if (AppState.getInstance().cache.containsKey(userBean.getPersonUuid())) {
            Object data = AppState.getInstance().cache.get(userBean.getPersonUuid());
            if (data != null) {
                BaseApplication.app.getAppCacheViewModel().putCache(userBean.getPersonUuid(),
                        data);
            }
        }
    }

    @Override
    public UserDetailPresenter initPresenter() {
        return new FriendPresenter();
    }

    @Override
    public void doInvitedAction(Integer invitedResult) {
        // Only result 1 counts as sent. Any other value shows the network tip and leaves the add
        // button visible for another try.
        if (invitedResult == 1) {
            PopTip.show("好友申请已发送");
            binding.actionButton.setVisibility(View.GONE);
            // Swaps the add button for the already-requested state, and broadcasts a sync so the
            // main screen refreshes its messages.
            binding.showActionButton.setVisibility(View.VISIBLE);
            sendBroadcast(new Intent(MainActivity.BORCADCAST_SYNC_MSG));
        } else {
            PopTip.show("网络异常，请稍后重试");
        }
    }

    @Override
    public void doDelAction() {
        PopTip.show("删除好友成功");
        Intent intent = new Intent();
        // Returns the deleted person's uuid with RESULT_OK so the calling list can drop that
        // entry.
        intent.putExtra("del_id", userBean.getPersonUuid());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void doMarkAction(String name) {
        binding.nameText.setText(name);
        // Keeping userBean.remark in step means any later header refresh from this bean shows the
        // new name.
        userBean.remark = name;
        // The tree is loaded only once the org screen was opened, and a friend from another org
        // is not in it.
        OrgTree node = AppState.getInstance().orgTree == null ? null
                : OrgTreeUtils.findByPersonUuid(AppState.getInstance().orgTree, userBean.getPersonUuid());
        if (node != null) {
            node.setNodeName(name);
        }
    }

    @Override
    public void doTlkAtion(String tlkId) {
        tlk = tlkId;
    }
}

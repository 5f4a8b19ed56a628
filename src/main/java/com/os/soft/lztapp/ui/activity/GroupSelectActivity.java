/*
 * Shows a group's members in one of two modes, chosen by the intent's "source". In picker mode it
 * is a picker for starting a call; when "source" is "history" it is a read-only list whose rows
 * open one member's message history. onCreate reads the intent in initData, which asks the
 * presenter for members by one of two paths. The presenter answers through showGroup or
 * showMemberList, and showTreePerson builds the rows. In picker mode, checking a row adds the
 * person to chechMap and an avatar to the flowChoose strip, and the confirm action hands the
 * selected ids to presenter.createGroup. makecall asks for camera and microphone permission and
 * then starts the meeting with the selected people plus the current user.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.GroupCallPresenter;
import app.ui.binding.GroupSelectBinding;
import app.util2.AppState;
import navigation.ActivityNavigator;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.luck.picture.lib.permissions.RxPermissions;
import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.util.VoipUtil;
import com.os.soft.lztapp.ui.view.MyXUICommonListItemView;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import imageloader.ImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import ui.mvp.GroupDetailPresenter;
import ui.mvp.GroupDetailView;

import uni.UNI0A9200E.R;

import imageloader.ImageLoader;

public class GroupSelectActivity extends PresenterActivity<GroupDetailPresenter> implements GroupDetailView {
    public GroupSelectBinding binding;
    /**
     * Row icon size in pixels, set from 60dp in initData.
     */
    public int size;
    /**
     * Row height in pixels, set from 80dp in initData and passed to each row view.
     */
    public int groupHeight = 0;
    public XUIGroupListView groupListView;
    private String targetId;
    private int callType;
    /**
     * Keyed by personUuid, so checking the same person again keeps a single entry. Its keys become
     * the id list sent by the confirm action, and its values become the call participants in
     * makecall.
     */
    public Map<String, UserBean> chechMap = new HashMap<>();//已选择的群成员
    /**
     * Holds the avatar view added to flowChoose for each checked personUuid, so that unchecking
     * can remove exactly that view.
     */
    public HashMap<String, View> viewMap = new HashMap<>();
    private String source = "";
    private String tlkId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GroupSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initData must run first, because initUI and initEvents both branch on source, which
        // initData sets.
        initData();
        initUI();
        initEvents();
    }

    private void initData() {
        this.source = getIntent().getStringExtra("source");
        this.tlkId = getIntent().getStringExtra("tlkId");

        this.groupHeight = DensityUtils.dp2px(this, 80.0f);
        groupListView = binding.groupListView;

        targetId = getIntent().getStringExtra("targetId");
        size = DensityUtils.dp2px(this, 60.0f);
        // History mode passes targetId to the presenter. Picker mode instead sends the ids from
        // the intent's "userList", and records callType for the later createGroup and startMeeting
        // calls.
        if ("history".equals(source)) {
            presenter.quitGroup(targetId);
        } else {
            callType = getIntent().getIntExtra("callType", 0);
            ArrayList<String> userList = getIntent().getStringArrayListExtra("userList");
            presenter.addMembers(userList);
        }
    }

    private void initEvents() {
        if (!("history".equals(source))) {
            binding.titleBar.addAction(new TitleBar.TextAction("确定") {
                @Override
                public void performAction(View view) {
                    // With nothing checked, the tap does nothing and no loading indicator appears.
                    if (chechMap != null && chechMap.size() > 0) {
                        showLoading();
                        ArrayList<String> userIds = new ArrayList(chechMap.keySet());
                        presenter.createGroup(userIds, targetId, callType);
                    }
                }
            });
        }
        binding.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initUI() {
        if ("history".equals(source)) {
            binding.titleBar.setTitle("群成员");
        } else {
            binding.titleBar.setTitle("选择成员");
        }
    }

    @Override
    public void showGroup(GroupInfo res) {
        Gson gson = new Gson();
        // members holds a JSON array; Gson parses it into a raw List, and its items are passed on
        // as the member ids.
        List<String> users = gson.fromJson(res.members, List.class);
        presenter.addMembers(users);
    }

    @Override
    public void showMemberList(List<UserBean> users) {
        showTreePerson(users);
    }

    public void showTreePerson(List<UserBean> persons) {
        // Persons without a personUuid are dropped first, which keeps the equals call in the loop
        // and the map keys from meeting null.
        List<UserBean> subList = persons.stream().filter(new Predicate<UserBean>() {
            @Override
            public boolean test(UserBean userBean) {
                return userBean.getPersonUuid() != null;
            }
        }).collect(Collectors.toList());

        XUIGroupListView.Section groupListView = XUIGroupListView.newSection(this);
        XUIGroupListView.Section itemViewGroup = groupListView.setLeftIconSize(size, size);
        itemViewGroup.setSeparatorDrawableRes(com.os.soft.lztapp.R.drawable.group_list_item_bg_with_border_double_focus,
                com.os.soft.lztapp.R.drawable.group_list_item_bg_with_border_double_focus,
                com.os.soft.lztapp.R.drawable.group_list_item_bg_with_border_bottom_focus,
                com.os.soft.lztapp.R.drawable.group_list_item_bg_with_border_bottom_focus);

        int btnSize = DensityUtils.dp2px(this, 60.0f);

        for (UserBean person : subList) {
            // when selecting call members, the current user is not listed
            if ("history".equals(source) || !person.getPersonUuid().equals(AppState.getInstance().user.getPersonUuid())) {
                int rightMargin = DensityUtils.dp2px(this, 20.0f);
                OrgTree sub1 = new OrgTree(person);
                sub1.setJobName("");
                // The row is built from an OrgTree that wraps the person with the job name
                // blanked. The person is stored as the view's tag so click handlers can recover
                // it.
                MyXUICommonListItemView item = MyXUICommonListItemView.createView(sub1, this, groupHeight);
                item.setTag(person);
                if ("history".equals(source)) {
                    // clicking a member opens that member's message history
                    itemViewGroup.addItemView(item, v -> {
                        UserBean user = (UserBean) v.getTag();
                        // "from" carries the clicked member's personUuid, and msgType "mem"
                        // selects the member branch in MessageHistoryActivity's initData.
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("tlkId", tlkId);
                        params.put("from", user.getPersonUuid());
                        params.put("msgType", "mem");
                        ActivityNavigator.startActivity(MessageHistoryActivity.class, params);
                    });
                } else {
                    int iconSize = DensityUtils.dp2px(this, 50.0f);
                    ImageOptions imageOptions = ImageOptions.of(DiskCacheStrategyEnum.ALL)
                            .placeholder(ResUtils.getDrawable(com.os.soft.lztapp.R.drawable.person))
                            .size(iconSize, iconSize);

                    // In picker mode the row gets a checkbox. No click handler is passed to
                    // addItemView because dealMediaItem sets its own.
                    dealMediaItem(btnSize, imageOptions, person, rightMargin, item);

                    itemViewGroup.addItemView(item, null);

                }
            }
        }
        // All rows go into this one section, which is added to the list view after the loop ends.
        itemViewGroup.addTo(this.groupListView);
    }

    private void dealMediaItem(int btnSize, ImageOptions imageOptions, UserBean person, int rightMargin, MyXUICommonListItemView item) {
        SmoothCheckBox sb = new SmoothCheckBox(this);
        sb.setTag(person);
        // Fires both for direct taps on the box and for row taps, since the row's click listener
        // below toggles the box.
        sb.setOnCheckedChangeListener((checkBox, isChk) -> {
            UserBean user1 = (UserBean) checkBox.getTag();
            if (isChk) {
                chechMap.put(user1.getPersonUuid(), user1);

                RadiusImageView imageView = new RadiusImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(btnSize, btnSize);
                // These margins are raw pixels, unlike btnSize, which was converted from 60dp.
                layoutParams.setMargins(10, 10, 10, 10);
                imageView.setClickable(true);

                imageView.setBorderColor(this.getColor(R.color.xui_config_color_gray_6));
                imageView.setBorderWidth(1);
                imageView.setSelectedMaskColor(this.getColor(R.color.xui_config_color_gray_6));
                ImageLoader.getInstance().loadImage(imageView, user1.getProfilePicture(), imageOptions);

                binding.flowChoose.addView(imageView, layoutParams);
                viewMap.put(user1.getPersonUuid(), imageView);
            } else {
                chechMap.remove(user1.getPersonUuid());
                // Looks up the avatar added when this person was checked. Removing the person from
                // both maps keeps chechMap and viewMap in step.
                View removeView = viewMap.get(user1.getPersonUuid());
                binding.flowChoose.removeView(removeView);
                viewMap.remove(user1.getPersonUuid());
            }
        });
        item.addAccessoryCustomView(sb);
        item.setOnClickListener(v -> {
            // Row clicks go through the checkbox, so selection state changes only in the checkbox
            // listener.
            sb.toggle();
        });
        item.setPadding(rightMargin, 0, rightMargin, 0);
    }

    @Override
    public GroupDetailPresenter initPresenter() {
        return new GroupCallPresenter();
    }

    @Override
    public void finishView() {
        finish();
    }

    private void makecall(String msg) {


        // Copies the selection, so adding the current user below does not put them into chechMap.
        List<UserBean> userList = new ArrayList<>(chechMap.values());

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        ).subscribe(granted -> {
            if (granted) {
                // The current user is left out of the picker list, so they are added here to join
                // the meeting; this happens only after both permissions are granted.
                userList.add(AppState.getInstance().user);
                VoipUtil.getInstance().startMeeting(this, userList, callType, 1, msg, targetId);
                // The screen closes only when permission is granted; on denial it stays open and
                // shows a toast instead.
                finish();
            } else {
                // The toast is posted with runOnUiThread, so it reaches the main thread whichever
                // thread the subscriber runs on.
                runOnUiThread(() -> Toast.makeText(this, "请打开摄像机和麦克风权限", Toast.LENGTH_SHORT).show());
            }
        });
    }

    /**
     * Public entry point that only forwards msg to makecall.
     */
    public void gotoMeetingAvtivity(String msg) {
        makecall(msg);
    }
}

/*
 * Lets the user pick a contact to forward one message to, with the message arriving as JSON in the
 * "msgInfo" extra. Contacts given to showMyMemberList are cached in myFriendList and drawn by
 * showTreePerson as one section per first letter. Each letter's scroll offset is recorded in
 * letterMap for the side bar. Search edits and a returned deletion rebuild the list from scratch,
 * clearing the views and letterMap first. Tapping an enabled row opens the forward confirmation
 * dialog, whose callback either opens the chat directly or sends the message through the presenter
 * and then opens the chat.
 */
package com.os.soft.lztapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import app.presenter.ForwardPresenter2;
import app.ui.binding.ActivityChooseFriendBinding;

import com.google.gson.Gson;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.util.ChatForwardMsgUtil;
import com.os.soft.lztapp.ui.view.MyXUICommonListItemView;
import com.os.soft.lztapp.ui.view.SideBar;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import ui.mvp.MemberManageView;
import ui.mvp.MessagePresenter;

/**
 * 聊天转发-选择联系人的界面
 */
public class ForwardChooseFriendActivity extends PresenterActivity<MessagePresenter> implements MemberManageView {

    /**
     * 父控件
     */
    public XUIGroupListView groupListView;
    /**
     * 当前分组
     */
    public XUIGroupListView.Section section;
    /**
     * 尺寸
     */
    public int size;

    /**
     * 当前一个view 的高
     */
    public int groupHeight = 0;

    /**
     * 字母对应的滚动位置
     */
    public HashMap<String, Integer> letterMap = new HashMap<>();

    /**
     * 联系人树状list
     */
    public List<OrgTree> myFriendList = new ArrayList<>();

    /**
     * 搜索框的值
     */
    public String searchValue = "";


    public ActivityChooseFriendBinding binding;
    /**
     * 侧边栏字母的大小
     */
    public int letterSize = 0;
    /**
     * 标题的大小
     */
    private int titleSize = 0;

    /**
     * 次级别标题的大小
     */
    private int detailSize = 0;

    private MsgInfo mMsgInfo; //转发的消息

    /**
     * 设置尺寸的状态
     */
    private void setTextSizeMode() {
        // Only text-size themes 0 and 1 set these values. Any other value leaves size and the
        // three text sizes at 0.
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


    /**
     * 进入个人详情
     */
    public void goDetail(View view) {
        // The row's tag holds its OrgTree, and a view without one is ignored. Request code 100
        // ties the result back to onActivityResult.
        OrgTree orgTree = (OrgTree) view.getTag();
        if (orgTree == null) {
            return;
        }
        Intent intent = new Intent(this, PersonDetailActivity.class);
        intent.putExtra("orgUuId", orgTree.getPersonUuid());
        startActivityForResult(intent, 100);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String uid = data.getStringExtra("del_id");
                    // A non-empty "del_id" means the contact was removed in the detail screen. The
                    // remaining contacts go through showMyMemberList, so the cache and later
                    // searches leave that contact out too.
                    if (!TextUtils.isEmpty(uid)) {
                        //清除数据，重新加载
                        List<OrgTree> orgTrees = myFriendList.stream().filter(new Predicate<OrgTree>() {
                            @Override
                            public boolean test(OrgTree orgTree) {
                                return !orgTree.getPersonUuid().equalsIgnoreCase(uid);
                            }
                        }).collect(Collectors.toList());
                        // showTreePerson appends sections and decides when to start new ones from
                        // the letterMap keys, so the views and the map must be emptied before any
                        // redraw. Otherwise old rows stay, and every letter already known is
                        // merged into one section.
                        if (groupListView != null) {
                            groupListView.removeAllViews();
                        }
                        letterMap.clear();
                        showMyMemberList(orgTrees);

                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseFriendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        groupListView = binding.groupListView;
        // Row height in pixels, used both to build each item and to add up the scroll offsets in
        // letterMap.
        groupHeight = DensityUtils.dp2px(this, 80);
        setTextSizeMode();

        binding.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.titleBar.setTitle("选择联系人");

        binding.actionButton.setOnClickListener(v -> {
        });

        binding.sideBar.setTextView(binding.dialogText, letterSize);

        binding.sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                Integer position = letterMap.get(s);
                // Letters with no visible contact have no entry, so touching them leaves the
                // scroll position unchanged.
                if (position == null) return;
                binding.scrollView.scrollTo(0, position);
            }
        });
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit redraws from the full cached list rather than from the previous
                // results, so deleting characters widens the match again.
                searchValue = s.toString();
                groupListView.removeAllViews();
                letterMap.clear();
                showTreePerson(myFriendList);
            }
        });

        binding.chooseGroupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForwardChooseFriendActivity.this, MyGroupActivity.class);
                // The same message is handed to the group screen as JSON, along with pageType
                // "select".
                intent.putExtra("msgInfo", new Gson().toJson(mMsgInfo));
                intent.putExtra("pageType", "select");
                startActivity(intent);
            }
        });
        presenter.loadMessageList();
        /**
         * 传入要转发的信息
         */
        String msgInfoJson = getIntent().getStringExtra("msgInfo");
        // Without this extra, mMsgInfo stays null and is passed as null to the confirmation dialog
        // and its callback.
        if (!TextUtils.isEmpty(msgInfoJson)) {
            mMsgInfo = MsgInfo.fromString(msgInfoJson);
        }
    }

    @Override
    public ForwardPresenter2 initPresenter() {
        return new ForwardPresenter2();
    }


    @Override
    public void setTextSizeTheme() {
        // Maps the same 0/1 text-size setting used by setTextSizeMode to a theme. Other values
        // keep the current theme.
        int textSizeTheme = getTextSizeTheme();
        if (textSizeTheme == 0) {
            setTheme(R.style.Theme_LztApp_NormalSize);
        } else if (textSizeTheme == 1) {
            setTheme(R.style.Theme_LztApp_MiddleSize);
        }
    }


    /**
     * 展示联系人
     */
    @Override
    public void showMyMemberList(List<OrgTree> orgTreeList) {
        // Copies into the cached list instead of keeping the caller's list, because searches
        // filter this cache.
        myFriendList.clear();
        myFriendList.addAll(orgTreeList);
        showTreePerson(myFriendList);
    }


    /**
     * 展示树状的list
     */
    public void showTreePerson(List<OrgTree> list) {
        // Only an empty input returns early. When every contact is filtered out by type or search,
        // currentLetter stays empty and no section is added, so the list stays blank.
        if (list.size() == 0) {
            hideLoading();
            return;
        }
        int letterHeight = 0;
        String currentLetter = "";
        // section is the section being filled. It is added to groupListView only when the next
        // letter starts or after the loop ends.
        section = XUIGroupListView.newSection(this)
                .setLeftIconSize(size, size);

        section.setSeparatorDrawableRes(R.drawable.group_list_item_bg_with_border_double_selector, R.drawable.group_list_item_bg_with_border_double_selector,
                R.drawable.group_list_item_bg_with_border_bottom_selector, R.drawable.group_list_item_bg_with_border_bottom_selector);
        for (OrgTree m : list) {
            int letterViewHeight = DensityUtils.dp2px(this, 20);
            // Only nodes of type ACCOUNT become rows. Other node types are skipped without
            // changing any offset.
            if (!m.getNodeType().equals("ACCOUNT")) {
                continue;
            }
            if (m.getChildren() == null) {
                m.setChildren(new ArrayList<>());
            }
            if (!TextUtils.isEmpty(searchValue)) {
                if (!m.getNodeName().contains(searchValue)) {
                    continue;
                }
            }
            // The first row shown opens the first section at offset 0 and registers its letter, so
            // the check below does not split on it.
            if (TextUtils.isEmpty(currentLetter)) {
                currentLetter = m.firstLetter;
                section.setTitle(currentLetter).setTitleBackgroundColor(getColor(R.color.chat_conversation_list_top_color));
                letterMap.put(currentLetter, letterHeight);
                letterHeight += letterViewHeight;
            }
            // A letter not yet in letterMap closes the current section and opens a new one, so the
            // grouping depends on the list being ordered by first letter. For rows A, A, B, C: the
            // first A opens the A section and the second joins it. B adds section A and opens B, C
            // adds B and opens C, and the end of the loop adds C.
            if (!letterMap.containsKey(m.firstLetter)) {
                section.setTitle(currentLetter).setTitleBackgroundColor(getColor(R.color.chat_conversation_list_top_color));
                section.addTo(groupListView);

                currentLetter = m.firstLetter;
                letterMap.put(currentLetter, letterHeight);
                //新加一个letter
                section = XUIGroupListView.newSection(this)
                        .setLeftIconSize(size, size);
                section.setSeparatorDrawableRes(R.drawable.group_list_item_bg_with_border_double_selector,
                        R.drawable.group_list_item_bg_with_border_double_selector,
                        R.drawable.group_list_item_bg_with_border_bottom_selector,
                        R.drawable.group_list_item_bg_with_border_bottom_selector);
                section.setTitle(currentLetter).setTitleBackgroundColor(getColor(R.color.chat_conversation_list_top_color));
                letterHeight += letterViewHeight;
            }
            MyXUICommonListItemView itemView = MyXUICommonListItemView.createView(m, this, groupHeight);

            itemView.setSizeDetail(titleSize, detailSize);
            itemView.setJobSizeDetail(detailSize);
            // The handler reads the row's tag, set below, rather than capturing m. It builds a
            // single-chat target from that contact's picture, uuid and name.
            itemView.setOnClickListener(v -> {
                OrgTree orgTree = (OrgTree) v.getTag();
                if (orgTree == null) {
                    return;
                }
                //转发确认
                TlkInfo fTlkInfo = ChatForwardMsgUtil.makeSingleTlkInfo(orgTree.getProfilePicture(), orgTree.getPersonUuid(), orgTree.getNodeName());
                ChatForwardMsgUtil.showForwardConfirmDialog(this, fTlkInfo, mMsgInfo, forwardDialogSendCallBack);
            });

            boolean canChat = true;
            // A row accepts taps only when getImActivation() is 1 and isAdded() is false.
            // setClickable must come after setOnClickListener, because setOnClickListener itself
            // makes the view clickable.
            if (m.getImActivation() == 1 && !m.isAdded()) {
                canChat = true;
            } else {
                canChat = false;
            }
            if (canChat) {
                itemView.setClickable(true);
            } else {
                itemView.setClickable(false);
            }

            //根据字号设置标题和内容大小
            itemView.setSizeDetail(titleSize, detailSize);
            itemView.setJobSizeDetail(detailSize);

            itemView.setTag(m);
            section.addItemView(itemView, null);
            // letterHeight is the scroll offset for the next letter: each row adds groupHeight + 2
            // and each header adds its height. With groupHeight 200 and header 50, the A header
            // and three A rows put B at 656, and two B rows then put C at 656 + 50 + 404 = 1110.
            letterHeight += groupHeight + 2; //加边距
        }
        hideLoading();
        // The last section is added only here, and the check skips it when no row passed the
        // filters.
        if (!TextUtils.isEmpty(currentLetter)) {
            section.addTo(groupListView);
        }
    }

    /**
     *
     * 转发确认的回调
     */
    private ChatForwardMsgUtil.ForwardDialogSendCallBack forwardDialogSendCallBack = new ChatForwardMsgUtil.ForwardDialogSendCallBack() {
        @Override
        public void cancel() {

        }

        /**
         *
         * @param isDirect 是否是直接转发
         */
        @Override
        public void send(boolean isDirect,TlkInfo tlkInfo, MsgInfo msgInfo, String extra) {
            //直接进入聊天界面
            if (isDirect) {
                // Direct forwarding opens the chat with the message attached in msg_info and does
                // not call finish here. CLEAR_TOP removes the screens above an existing
                // ChatActivity in the task.
                Intent intent = new Intent(ForwardChooseFriendActivity.this, ChatActivity.class);
                //需要将之前的页面也杀掉
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("tlk_info", tlkInfo.toString());
                intent.putExtra("msg_info", msgInfo.toString());
                startActivity(intent);
            } else {
                //单独转发一条消息
                presenter.sendMessage(tlkInfo.chatType, tlkInfo.targetId, msgInfo, extra);
                //进入聊天界面
                Intent intent = new Intent(ForwardChooseFriendActivity.this, ChatActivity.class);
                //需要将之前的页面也杀掉
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // In this branch the message has already been sent through the presenter, so only
                // the target goes in tlk_info and this screen finishes.
                intent.putExtra("tlk_info", tlkInfo.toString());
                startActivity(intent);
                finish();
            }
        }
    };


}

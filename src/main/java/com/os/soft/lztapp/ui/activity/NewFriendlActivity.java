package com.os.soft.lztapp.ui.activity;

import app.presenter.NewFriendPresenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util2.AppState;
import app.util2.LogHelper;

import app.data.db.ChatConfigLogic;

import app.ui.binding.NewFriendBinding;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.ui.view.MyXUICommonListItemView;
import com.os.soft.lztapp.util.DisplayFormatUtil;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import menu.PopupListAdapter;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import popup.ListPopup;

import ui.mvp.FriendRequestPresenter;
import ui.mvp.FriendRequestView;

/**
 * Lists friend requests grouped under date labels. Pending requests get a button to accept or
 * refuse. myFriendList keeps the last loaded list so that search and answers can rebuild the
 * screen from it.
 */
public class NewFriendlActivity extends PresenterActivity<FriendRequestPresenter>
        implements FriendRequestView, View.OnClickListener {


    public NewFriendBinding binding;
    public XUIGroupListView groupListView;
    public int size;
    public int groupHeight = 0;

    public String searchValue = "";
    private OrgTree opOrgtree;
    public List<OrgTree> myFriendList = new ArrayList<>();

    @Override
    public FriendRequestPresenter initPresenter() {
        return new NewFriendPresenter();
    }

    /**
     * 清除新朋友通知
     */
    private void clearUnread() {
        // The result is ignored: completion, errors and the disposable are all dropped. This runs
        // on create and again on every onStop.
        ChatConfigLogic.syncNewFriendMaxTs().subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }

    private int titleSize = 0;
    private int detailSize = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewFriendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        groupHeight = DensityUtils.dp2px(this, 80f);
        // init view
        groupListView = binding.groupListView;
        binding.titleBar.setLeftClickListener(v -> finish());
        binding.titleBar.setTitle("新的朋友");
        binding.titleBar.addAction(new TitleBar.TextAction("添加朋友") {

            @Override
            public void performAction(View view) {
                Intent intent = new Intent(NewFriendlActivity.this,
                        SearchGroupActivity.class);
                startActivity(intent);
            }
        });

        size = DensityUtils.dp2px(this, 50f);
        groupHeight = DensityUtils.dp2px(this, 80f);
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the IME search action filters. Returning false leaves the editor's
                    // default handling in place.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String searchText = v.getText().toString();
                        searchValue = searchText;
                        // Every render appends sections, so the view is emptied first. Filtering
                        // always starts from the full myFriendList, not from the last filtered
                        // result.
                        groupListView.removeAllViews();
                        showTreePerson(myFriendList);
                    }
                    return false;
                }
        });

        showLoading();
        presenter.loadNewFriends();
        clearUnread();
        setTextSizeMode();
    }

    @Override
    public void onStop() {
        super.onStop();
        clearUnread();
    }

    @Override
    public void showMyNewFriendList(List<OrgTree> tempList) {
        // The list is copied, not kept by reference. Clearing first makes a reload replace the old
        // entries instead of adding to them. An empty list shows the empty view and hides the
        // list.
        myFriendList.clear();
        myFriendList.addAll(tempList);
        groupListView.removeAllViews();
        if(tempList.size() > 0){
            showTreePerson(tempList);
            binding.refreshView.setVisibility(View.VISIBLE);
            binding.empty.setVisibility(View.GONE);
        }else{
            binding.refreshView.setVisibility(View.GONE);
            binding.empty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        //点击整行
        OrgTree data = (OrgTree) v.getTag();
        // The tag is the OrgTree set in showTreePerson. Views without one are ignored.
        if (data == null) {
            return;
        }
        Intent intent = new Intent(this, PersonDetailActivity.class);
        intent.putExtra("from","newFriend");
        intent.putExtra("orgUuId", data.getPersonUuid());
        startActivity(intent);
    }

    private void setTextSizeMode() {
        // Only themes 0 and 1 are handled. With any other value, size keeps its onCreate value and
        // titleSize and detailSize stay 0.
        if(getTextSizeTheme() == 0){
            size = 50;
            binding.searchEdit.setTextSize(18f);
            size = DensityUtils.dp2px(this, 50f);
            titleSize = 15;
            detailSize = 13;
        }else if(getTextSizeTheme() == 1){
            size = 60;
            binding.searchEdit.setTextSize(24f);
            size = DensityUtils.dp2px(this, 60f);
            titleSize = 20;
            detailSize = 18;
        }
    }

    /**
     * Maps applyType to the row's accessory view. 1 is a pending request with an action button, 2
     * is waiting, 3 is added and 4 is refused. Any other value gets an empty TextView, so every
     * row still receives an accessory.
     */
    private View getOpertionView(OrgTree orgTree) {
        if(orgTree.applyType == 3){
            //不用处理
            TextView textView = new TextView(this);
            textView.setText("已添加");
            textView.setTextSize(detailSize);
            return textView;
        }else if(orgTree.applyType == 2){
            //等待接受
            TextView textView = new TextView(this);
            textView.setText("待通过");
            textView.setTextSize(detailSize);
            return textView;
        }else if(orgTree.applyType == 4){
            //已拒绝
            TextView textView = new TextView(this);
            textView.setText("已拒绝");
            textView.setTextSize(detailSize);
            return textView;
        }else if(orgTree.applyType == 1){
            //待通过，可以操作
            int sessionActionWidth = DensityUtils.dp2px(this, 5f);
            RoundButton  btn = new RoundButton(this);
            btn.setText("验证");
            btn.setTextSize(detailSize);
            btn.setBackgroundColor(getColor(R.color.btn_bg_color));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 处理按钮点击事件
                    new MaterialDialog.Builder(view.getContext())
                            .title("是否同意添加好友")
                            .positiveColor(getColor(R.color.btn_bg_color))
                            .negativeColor(Color.RED)
                            .negativeText(R.string.refuse)
                            .positiveText(R.string.accept)
                            .onPositive((dialog, which) -> {
                                // answerShow writes the new applyType into opOrgtree, so this must
                                // point at the row the answer belongs to.
                                presenter.accept(orgTree.getPersonUuid());
                                opOrgtree = orgTree;
                                dialog.dismiss();
                            })
                            .onNegative((dialog, which) -> {
                                presenter.rejectFriend(orgTree.getPersonUuid());
                                opOrgtree = orgTree;
                                dialog.dismiss();
                            })
                            .show();
                }
            });
            return btn;
        }else{
            return new TextView(this);
        }
    }
    /**
     * Updates the row last acted on and then rebuilds the list from myFriendList with the current
     * search text. Type 3 records targetId with an empty value, in memory and through
     * putCache, only if it is not cached yet. Type 1 opens a one-to-one chat with targetId
     * and closes this screen.
     */
    @Override
    public void answerShow(String targetId, int applyType) {
        opOrgtree.applyType = applyType;
        groupListView.removeAllViews();
        String name = "";
        if(applyType == 3){
            if(!AppState.getInstance().cache.containsKey(targetId)){
                AppState.getInstance().cache.put(targetId,"");
                BaseApplication.app.getAppCacheViewModel().putCache(targetId,"");
            }
        }
        groupListView.removeAllViews();
        showTreePerson(myFriendList);
        if(applyType == 1){
            for (OrgTree tree:myFriendList) {
                // The uuid match ignores case. If nothing matches, the chat opens with an empty
                // name.
                if(tree.getPersonUuid().equalsIgnoreCase(targetId)){
                    name = tree.getNodeName();
                    break;
                }
            }
            Intent intent = new Intent(this, ChatActivity.class);
            TlkInfo tlkInfo = new TlkInfo();
            tlkInfo.chatType = 0;
            // The last argument 0 matches chatType 0 set above.
            tlkInfo.tlkId = AppUtil.getChatID(AppState.getInstance().user.getPersonUuid(), targetId,0);
            tlkInfo.name = name;
            tlkInfo.targetId = targetId;
            intent.putExtra("tlk_info", tlkInfo.toString());
            startActivity(intent);
            finish();
        }
    }

    private void showSessionMenu(View anchor,int applyType, OrgTree orgTree) {
        String[] items;
        // The menu always has one item, so index 0 is the only choice. "忽略" (types 1 and 2) and
        // "删除" run the same deletion.
        items = new String[]{"删除"};
            if (applyType == 1 || applyType == 2)
            items = new String[]{"忽略"};
        int w = 130;
            int h = 150;
            // Theme 1 enlarges the popup from 130x150 to 160x170 before DensityUtils.dp2px is applied.
            if (getTextSizeTheme() == 1 ){
                w = 160;
                h = 170;
            }
        PopupListAdapter clickListener = PopupListAdapter.create(this, items);
        clickListener.setItemPadding(DensityUtils.dp2px(20));
        ListPopup mListPopup = new ListPopup<>(this, clickListener);
        mListPopup.create(DensityUtils.dp2px(w), DensityUtils.dp2px(h), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mListPopup.dismiss();
                if(position == 0){
                    // The key is own uuid + "_" + the person's uuid; for example "u1" and "u2"
                    // give "u1_u2". Errors are dropped, and the list on screen is not rebuilt
                    // afterwards.
                    String selfTo = AppState.getInstance().user.getPersonUuid() + "_" + orgTree.getPersonUuid();
                    LztDB.getInstance().messageDao().deleteNewFriends(selfTo)
                            .compose(RxUtil.rxCompletableHelper())
                            .subscribe(new CompletableObserver() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onError(@NonNull Throwable e) {

                                }
                            });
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
        mListPopup.show(anchor);
    }

    public void clearGroupViews() {
        int count = groupListView.getSectionCount();
        for (int i = 0; i < count; i++) {
            XUIGroupListView.Section section = groupListView.getSection(i);
            if (section != null) {
                section.removeFrom(groupListView);
            }
        }
    }

    /**
     * Groups consecutive rows that share a date label. A new section starts only when the label
     * changes, so rows must arrive ordered by addTime. Labels A, A, B, A give three sections, and
     * A appears twice. Only ACCOUNT nodes whose name contains searchValue are shown
     * (case-sensitive). An empty search shows all of them. Callers must clear groupListView first.
     */
    public void showTreePerson(List<OrgTree>  list) {
        List<XUIGroupListView.Section> sections = new ArrayList<>();
        String lastTime = "";
        XUIGroupListView.Section section = null;
        for(OrgTree child : list){
            if(!child.getNodeType().equals("ACCOUNT")){
                continue;
            }
            if(child.getChildren() == null){
                child.setChildren(new ArrayList<>());
            }
            if(TextUtils.isEmpty(searchValue) || child.getNodeName().contains(searchValue)){
                String curItem = DisplayFormatUtil.formatDateLabel(child.addTime,true);
                LogHelper.logVerbose("applog","curItem" + curItem);
                // 日期标签变化时开启新的分组
                if(!lastTime.equals(curItem)){
                    section = XUIGroupListView.newSection(this).setLeftIconSize(size, size);
                    section.setSeparatorDrawableRes(R.drawable.group_list_item_bg_with_border_double_selector,
                            R.drawable.group_list_item_bg_with_border_double_selector,
                            R.drawable.group_list_item_bg_with_border_bottom_selector,
                            R.drawable.group_list_item_bg_with_border_bottom_selector);
                    section.setTitle(curItem).setTitleBackgroundColor(getColor(R.color.chat_conversation_list_top_color));
                    sections.add(section);
                    LogHelper.logVerbose("applog","新section" + curItem);
                    lastTime = curItem;
                }

                int sessionActionWidth = DensityUtils.dp2px(this, 20f);
                MyXUICommonListItemView itemView = MyXUICommonListItemView.createView(child, this, groupHeight);
                itemView.setPadding(sessionActionWidth,0,sessionActionWidth,0);
                itemView.addAccessoryCustomView(getOpertionView(child));
                itemView.setSizeDetail(titleSize,detailSize);
                itemView.setJobSizeDetail(detailSize);
                itemView.setTag(child);
                section.addItemView(itemView,this, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showSessionMenu(v,child.applyType,child);
                        // Returning false leaves the long press unconsumed, so Android may also
                        // deliver the row's click (open detail) when the finger lifts.
                        return false;
                    }
                });
            }
        }
        // Sections are attached only after all rows are added.
        for(XUIGroupListView.Section dateSection : sections){
            dateSection.addTo(groupListView);
        }

    }
}

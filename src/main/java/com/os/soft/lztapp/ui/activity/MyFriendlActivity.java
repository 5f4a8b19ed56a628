/*
 * Shows people as rows grouped under first letters and, depending on the intent extras, either
 * opens a person's detail, returns one picked user, or lets the user tick several people to create
 * a group or to add or remove group members. onCreate reads the "from", "action" and "choose"
 * extras and starts one loader: a presenter call whose reply comes back through the
 * CreateGroupView callbacks, or a local Rx chain that turns a group's member ids into OrgTree
 * nodes. Every path ends in showTreePerson, which rebuilds groupListView from myFriendList,
 * filtered by searchValue, and refills letterMap for the side bar. Ticked people live in chechMap,
 * and nonList holds ids that are shown as already added.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.GroupPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import app.ui.binding.MyFriendBinding;
import app.util2.AppState;
import app.util2.LogHelper;
import app.util2.OrgTreeLetterComparator;
import app.util2.OrgTreeUtils;
import app.util2.PinyinHelper;

import com.google.gson.Gson;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.ui.view.MyXUICommonListItemView;
import com.os.soft.lztapp.ui.view.SideBar;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.reactivestreams.Publisher;

import ui.mvp.CreateGroupPresenter;
import ui.mvp.CreateGroupView;

public class MyFriendlActivity extends PresenterActivity<CreateGroupPresenter> implements CreateGroupView {

    /**
     * The section showTreePerson is currently filling; it is replaced with a fresh one each time
     * the first letter changes.
     */
    public XUIGroupListView.Section section;

    private static final String TAG = "MyFriendlActivityAction";

    /**
     * Overwritten in onCreate from the "from" extra, so it may become null; only the value "group"
     * turns on checkbox mode, and anything else falls back to the friend list.
     */
    private String source = "contract";
    /**
     * Empty means the submit button creates a new group; it becomes the chat's targetId when
     * tlk_info describes a chatType 1 conversation.
     */
    private String groupId = "";

    private TlkInfo tlkInfo = null;

    /**
     * Side length in px of each row's left icon, set by setTextSizeMode.
     */
    public int size;

    /**
     * Taken from the "choose" extra; when above 0, tapping a row returns that one person and
     * finishes instead of opening the detail page.
     */
    private int maxChooseCnt = 0;

    /**
     * Maps a person uuid to its node for every ticked checkbox. Keying by uuid makes a person
     * count once, and because the map outlives list rebuilds, checkboxes get their state back
     * after a search redraw.
     */
    public Map<String, OrgTree> chechMap = new HashMap<>();

    /**
     * Ids reported by showNonMemberList; rows whose uuid is listed are flagged as added and cannot
     * be ticked, and when a new group is created these ids are sent along with the ticked ones.
     */
    public List<String> nonList = new ArrayList<>();

    /**
     * Row height of 80dp in px, also used as the scroll step per row when letter offsets are
     * computed.
     */
    public int groupHeight = 0;

    /**
     * First letter to the vertical scroll offset where that letter's section starts; callers clear
     * it before each rebuild, because showTreePerson opens a new section only for letters not yet
     * present.
     */
    public HashMap<String, Integer> letterMap = new HashMap<>();

    /**
     * The unfiltered source for every redraw; each loader replaces or extends it before calling
     * showTreePerson.
     */
    public List<OrgTree> myFriendList = new ArrayList<>();

    // 字母
    public int letterSize = 0;
    // 标题文字大小
    private int titleSize = 0;
    // 说明文字大小
    private int detailSize = 0;

    private List<UserBean> listUsers = null;

    public XUIGroupListView groupListView;

    /**
     * Substring filter on node names typed in the search box; empty shows every row.
     */
    public String searchValue = "";

    public MyFriendBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyFriendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        groupListView = binding.groupListView;
        // Computed before any row is built, since showTreePerson passes it to each row and uses it
        // for scroll offsets.
        groupHeight = DensityUtils.dp2px(this, 80);
        // Sizes must be set here, before the side bar reads letterSize.
        setTextSizeMode();
        binding.titleBar.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without a "from" extra this is null, and every "group".equals check below then takes the
        // friend-list branch.
        source = getIntent().getStringExtra("from");
        String action = getIntent().getStringExtra("action");
        LogHelper.logVerbose(TAG, "source" + source);
        LogHelper.logVerbose(TAG, "action" + action);
        if ("group".equals(source)) {
            binding.titleBar.setTitle("选择联系人");
            binding.btnAction.setVisibility(View.VISIBLE);
            // The submit button sends the ticked uuids. With no groupId, nonList ids are appended
            // and a group is created, passing whether the save toggle is on; with a groupId, the
            // action extra picks between adding and removing only the ticked people.
            binding.btnAction.setOnClickListener(v -> {
                List<String> list = new ArrayList<>();
                list.addAll(chechMap.keySet());
                // Nothing ticked means nothing is sent and the loading view is never shown.
                if (list.size() == 0) {
                    showErrorMsg("请选择联系人后提交");
                    return;
                }
                showLoading();
                if (TextUtils.isEmpty(groupId)) {
                    list.addAll(nonList);
                    presenter.createGroup(list, binding.saveGroupBtn.isChecked());
                } else {
                    if (action.equals("add")) {
                        presenter.addMembers(groupId, list);
                    } else if (action.equals("remove")) {
                        presenter.removeMembers(groupId, list);
                    }
                }

            });
            // Only the create action shows the save-group toggle, on by default; tapping anywhere
            // on its layout flips the checkbox.
            if ("create".equals(action)) {
                binding.saveGroupLayout.setVisibility(View.VISIBLE);
                binding.saveGroupBtn.setChecked(true);
                binding.saveGroupLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.saveGroupBtn.toggle();
                    }
                });
            }
        } else {
            binding.titleBar.setTitle("我的好友");
        }
        // letterSize is already set here because setTextSizeMode ran earlier in onCreate.
        binding.sidrbar.setTextView(binding.dialog, letterSize);
        binding.sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String str) {
                // Letters with no visible rows have no entry, so touching them leaves the scroll
                // where it is.
                Integer integer = letterMap.get(str);
                // 判断列表是否包含此元素
                if (integer == null) {
                    return;
                }
                // 跳转到对应位置
                binding.scrollView.scrollTo(0, integer);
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
            public void afterTextChanged(Editable edit) {
                // Every edit rebuilds the whole list from myFriendList; letterMap is cleared first
                // so offsets are recomputed for the rows that still match.
                searchValue = edit.toString();
                groupListView.removeAllViews();
                letterMap.clear();
                showTreePerson(myFriendList);
            }
        });

        // Routing: in group mode the remove action loads the current members locally, and any
        // other action, or none, asks the presenter for all org members. Outside group mode a
        // "choose" extra starts the pick flow; otherwise the friend list is loaded.
        if ("group".equals(source)) {
            if (action != null) {
                if (action.equals("add")) {
                    presenter.loadAllOrgMembers();
                } else if (action.equals("remove")) {
                    removeGroupMember();
                } else {
                    presenter.loadAllOrgMembers();
                }
            } else {
                presenter.loadAllOrgMembers();
            }
        } else {
            if (getIntent().hasExtra("choose")) {
                _initChooseLogic();
            } else {
                presenter.loadFriendMembers();
            }
        }
    }

    // 用于管理用户人员选择的逻辑
    private void _initChooseLogic() {
        // A missing or non-positive count loads nothing, leaving the list empty.
        maxChooseCnt = getIntent().getIntExtra("choose", 0);
        if (maxChooseCnt > 0) {
            binding.titleBar.setTitle("选择联系人");
            // This local value is only used for the request below; the groupId field stays as it
            // was.
            String groupId = getIntent().getStringExtra("groupId");
            nonList.clear();
            myFriendList.clear();
            groupListView.removeAllViews();
            showLoading();
            // Fetches the group, parses its members JSON, drops the signed-in user, then resolves
            // each id to a node and collects them into one list. For example, members ["a", "b",
            // self] become ["a", "b"]; "a" found in the cached org tree is used directly, while
            // "b" is fetched from the server.
            Disposable disposable = ApiProxy.getGroupInfoById(groupId)
                    .flatMap(new Function<GroupInfo, Publisher<List<String>>>() {
                        @Override
                        public Publisher<List<String>> apply(GroupInfo groupInfo) throws Throwable {
                            List<Object> members = new Gson().fromJson(groupInfo.members, List.class);
                            List<String> newList = new ArrayList<>();
                            for (Object item : members) {
                                // Gson parses the array into plain Objects, so ids are compared as
                                // strings.
                                if (!item.toString().equals(AppState.getInstance().user.getPersonUuid())) {
                                    newList.add(item.toString());
                                }
                            }
                            return Flowable.just(newList);
                        }
                    })
                    .flatMap(new Function<List<String>, Publisher<List<OrgTree>>>() {
                        @Override
                        public Publisher<List<OrgTree>> apply(List<String> strings) throws Throwable {
                            return Flowable.fromIterable(strings)
                                    .flatMap(new Function<String, Publisher<OrgTree>>() {

                                        @Override
                                        public Publisher<OrgTree> apply(String id) throws Exception {
                                            OrgTree tree = OrgTreeUtils.findByPersonUuid(AppState.getInstance().orgTree, id);
                                            if (tree == null) {
                                                return ApiProxy.getUserInfoById(id)
                                                        .flatMap(new Function<UserBean, Publisher<OrgTree>>() {
                                                            @Override
                                                            public Publisher<OrgTree> apply(UserBean userBean) throws Throwable {
                                                                OrgTree orgTree = new OrgTree(userBean);
                                                                // Nodes built from fetched users are marked ACCOUNT
                                                                // because showTreePerson skips every other node
                                                                // type.
                                                                orgTree.setNodeType("ACCOUNT");
                                                                return Flowable.just(orgTree);
                                                            }
                                                        });
                                            } else {
                                                return Flowable.just(tree);
                                            }

                                        }
                                    })
                                    .toList().toFlowable();
                        }
                    })
                    .compose(RxUtil.<List<OrgTree>>rxFlowableHelper())
                    .subscribe(new Consumer<List<OrgTree>>() {
                        @Override
                        public void accept(List<OrgTree> orgTrees) throws Throwable {
                            myFriendList.addAll(orgTrees);
                            for (OrgTree orgTree : myFriendList) {
                                // Letters come from the pinyin of the name, upper-cased with the
                                // root locale, so grouping and the side bar keys match regardless
                                // of device language.
                                orgTree.firstLetter = PinyinHelper.getInstance().toPinyin(orgTree.getNodeName()).toUpperCase(Locale.ROOT);
                            }
                            Collections.sort(myFriendList, new OrgTreeLetterComparator());
                            showTreePerson(myFriendList);
                            hideLoading();
                        }
                    }, throwable -> {
                        hideLoading();
                        showErrorMsg("加载失败");
                    });
            ((RxPresenter) presenter).addSubscribe(disposable);
        }
    }

    private void removeGroupMember() {
        // groupId is taken only from a chatType 1 conversation; otherwise it keeps its current
        // value, which starts empty.
        TlkInfo tlkInfo = TlkInfo.fromString(getIntent().getStringExtra("tlk_info"));
        this.tlkInfo = tlkInfo;
        if (tlkInfo != null) {
            if (tlkInfo.chatType == 1) {
                groupId = tlkInfo.targetId;
                LogHelper.logVerbose(TAG, "groupId" + groupId);
            }
        }

        // Lists and views are cleared before the request so a late reply is not mixed with earlier
        // rows.
        nonList.clear();
        myFriendList.clear();
        groupListView.removeAllViews();
        showLoading();

        // Same resolution as in _initChooseLogic: group members minus the signed-in user, each
        // looked up in the cached org tree or fetched, then sorted by letter and drawn. nonList is
        // left empty, so in checkbox mode every activated member can be ticked for removal.
        Disposable disposable = ApiProxy.getGroupInfoById(groupId)
                .flatMap(new Function<GroupInfo, Publisher<List<String>>>() {
                    @Override
                    public Publisher<List<String>> apply(GroupInfo groupInfo) throws Throwable {
                        List<Object> members = new Gson().fromJson(groupInfo.members, List.class);
                        List<String> newList = new ArrayList<>();
                        for (Object item : members) {
                            if (!item.toString().equals(AppState.getInstance().user.getPersonUuid())) {
                                newList.add(item.toString());
                            }
                        }
                        return Flowable.just(newList);
                    }
                })
                .flatMap(new Function<List<String>, Publisher<List<OrgTree>>>() {
                    @Override
                    public Publisher<List<OrgTree>> apply(List<String> strings) throws Throwable {
                        return Flowable.fromIterable(strings)
                                .flatMap(new Function<String, Publisher<OrgTree>>() {

                                    @Override
                                    public Publisher<OrgTree> apply(String id) throws Exception {
                                        OrgTree tree = OrgTreeUtils.findByPersonUuid(AppState.getInstance().orgTree, id);
                                        if (tree == null) {
                                            return ApiProxy.getUserInfoById(id)
                                                    .flatMap(new Function<UserBean, Publisher<OrgTree>>() {
                                                        @Override
                                                        public Publisher<OrgTree> apply(UserBean userBean) throws Throwable {
                                                            OrgTree orgTree = new OrgTree(userBean);
                                                            orgTree.setNodeType("ACCOUNT");
                                                            return Flowable.just(orgTree);
                                                        }
                                                    });
                                        } else {
                                            return Flowable.just(tree);
                                        }

                                    }
                                })
                                .toList().toFlowable();
                    }
                })
                .compose(RxUtil.<List<OrgTree>>rxFlowableHelper())
                .subscribe(new Consumer<List<OrgTree>>() {
                    @Override
                    public void accept(List<OrgTree> orgTrees) throws Throwable {
                        myFriendList.addAll(orgTrees);
                        for (OrgTree orgTree : myFriendList) {
                            orgTree.firstLetter = PinyinHelper.getInstance().toPinyin(orgTree.getNodeName()).toUpperCase(Locale.ROOT);
                        }
                        Collections.sort(myFriendList, new OrgTreeLetterComparator());
                        showTreePerson(myFriendList);
                        hideLoading();
                    }
                }, throwable -> {
                    hideLoading();
                    showErrorMsg("加载失败");
                });
        ((RxPresenter) presenter).addSubscribe(disposable);
    }

    @Override
    public GroupPresenter initPresenter() {
        return new GroupPresenter();
    }

    /**
     * This must run before sidrbar.setTextView and row creation, which read these sizes. Modes
     * other than 0 and 1 leave them at 0.
     */
    private void setTextSizeMode() {
        int textSizeMode = getTextSizeTheme();
        if (textSizeMode == 0) {
            size = DensityUtils.dp2px(this, 50);
            letterSize = 35;
            titleSize = 15;
            detailSize = 13;
        } else if (textSizeMode == 1) {
            size = DensityUtils.dp2px(this, 60);
            letterSize = 50;
            titleSize = 20;
            detailSize = 18;
        }
    }

    /**
     * Applies the style for text size mode 0 or 1; other modes keep the activity's current theme.
     */
    @Override
    public void setTextSizeTheme() {
        int textSizeTheme = getTextSizeTheme();
        if (textSizeTheme == 0) {
            setTheme(R.style.Theme_LztApp_NormalSize);
        } else if (textSizeTheme == 1) {
            setTheme(R.style.Theme_LztApp_MiddleSize);
        }
    }

    /**
     * Marks each node as added when its uuid is in the given list and not added otherwise,
     * recomputes first letters, sorts by letter and draws. showTreePerson then disables the
     * checkbox of every added row.
     */
    private void showUserList(List<String> nonList) {
        List<OrgTree> newlist = new ArrayList<>();
        for (OrgTree orgTree : myFriendList) {
            if (nonList.contains(orgTree.getPersonUuid())) {
                orgTree.setAdded(true);
            } else {
                orgTree.setAdded(false);
            }
            newlist.add(orgTree);
        }

        myFriendList.clear();
        myFriendList.addAll(newlist);
        for (OrgTree orgTree : myFriendList) {
            orgTree.firstLetter = PinyinHelper.getInstance().toPinyin(orgTree.getNodeName()).toUpperCase(Locale.ROOT);
        }
        Collections.sort(myFriendList, new OrgTreeLetterComparator());
        showTreePerson(myFriendList);

    }

    /**
     * Stores the friends without drawing them; drawing waits for the reply to loadMyMembers.
     */
    public void showFriendList(List<OrgTree> personList) {
        myFriendList.clear();
        myFriendList.addAll(personList);
        presenter.loadMyMembers();
    }

    @Override
    public void finishCreate(String groupId, String uuid) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TlkInfo tlkInfo = new TlkInfo();
        tlkInfo.tlkId = uuid;
        tlkInfo.name = "群聊";
        tlkInfo.chatType = 1;
        tlkInfo.targetId = groupId;
        intent.putExtra("tlk_info", tlkInfo.toString());
        startActivity(intent);
        finish();
    }


    /**
     * The tag is the row's node, set in showTreePerson; request code 100 is matched in
     * onActivityResult.
     */
    public void goDetail(View v) {
        OrgTree tree = (OrgTree) v.getTag();
        if (tree == null) {
            return;
        }
        Intent intent = new Intent(this, PersonDetailActivity.class);
        intent.putExtra("orgUuId", tree.getPersonUuid());
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail page may report a removed person as "del_id"; that uuid is dropped
        // case-insensitively and the list rebuilt. For example, if "ABC" comes back, a row with
        // uuid "abc" disappears while every other row keeps its letter and order.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String uid = data.getStringExtra("del_id");
            if (!TextUtils.isEmpty(uid)) {
                List<OrgTree> collect = myFriendList.stream().filter(item -> !item.getPersonUuid().equalsIgnoreCase(uid)).collect(Collectors.toList());
                if (groupListView != null) {
                    groupListView.removeAllViews();
                }
                letterMap.clear();
                showMyMemberList(collect);
            }
        }
    }

    @Override
    public void showMyMemberList(List<OrgTree> myFriendList) {

        this.myFriendList.clear();
        this.myFriendList.addAll(myFriendList);
        showTreePerson(this.myFriendList);
    }

    @Override
    public void showNonMemberList(List<String> list) {
        nonList.clear();
        nonList.addAll(list);
        showUserList(nonList);
    }

    public void showTreePerson(List<OrgTree> myFriendList) {

        // Only an empty source list shows the no-data view and hides the action bar; a search that
        // matches nothing leaves the list blank without it.
        if (myFriendList.size() == 0) {
            binding.nodata.setVisibility(View.VISIBLE);
            binding.data.setVisibility(View.GONE);
            binding.actionLayout.setVisibility(View.GONE);
            hideLoading();
            return;
        }
        // One section is built per first letter, and letterMap records the scroll offset where
        // each letter's group starts. startIndex grows by groupHeight + 2 per drawn row and by
        // letterHeight per letter. For example, with groupHeight 100 and letterHeight 20, the
        // "A" header and three "A" rows put "B" at 326 and the next rows start from 346.
        section = XUIGroupListView.newSection(this).setLeftIconSize(MyFriendlActivity.this.size, MyFriendlActivity.this.size);
        // The selector drawables give the section's first and last rows their own borders.
        section.setSeparatorDrawableRes(R.drawable.group_list_item_bg_with_border_double_selector, R.drawable.group_list_item_bg_with_border_double_selector, R.drawable.group_list_item_bg_with_border_bottom_selector, R.drawable.group_list_item_bg_with_border_bottom_selector);
        // 每个字母分组标题的高度
        int letterHeight = DensityUtils.dp2px(this, 20);
        int startIndex = 0;
        String firstLetter = "";
        for (OrgTree org : myFriendList) {
            // Only ACCOUNT nodes become rows; other nodes add no height to the offsets.
            if (!org.getNodeType().equals("ACCOUNT")) {
                continue;
            }
            // Guarantees getChildren is never null for anything that reads it later.
            if (org.getChildren() == null) {
                org.setChildren(new ArrayList<>());
            }
            // The search is a case-sensitive substring match on the node name.
            if (TextUtils.isEmpty(searchValue) || org.getNodeName().contains(searchValue)) {
                // The first matching row opens the first section and records its offset, which for
                // the first letter is 0.
                if (TextUtils.isEmpty(firstLetter)) {
                    firstLetter = org.firstLetter;
                    section.setTitle(firstLetter).setTitleBackgroundColor(getColor(R.color.chat_conversation_list_top_color));
                    letterMap.put(firstLetter, startIndex);
                    startIndex += letterHeight;
                }

                // A letter not yet seen closes the current section under the previous letter and
                // starts a new one. This depends on myFriendList being sorted by letter: a letter
                // that shows up again after another letter already has an entry, so its rows join
                // whatever section is open.
                if (!letterMap.containsKey(org.firstLetter)) {
                    section.setTitle(firstLetter).setTitleBackgroundColor(getColor(R.color.chat_conversation_list_top_color));
                    section.addTo(groupListView);
                    firstLetter = org.firstLetter;
                    letterMap.put(firstLetter, startIndex);

                    section = XUIGroupListView.newSection(this).setLeftIconSize(MyFriendlActivity.this.size, MyFriendlActivity.this.size);
                    section.setSeparatorDrawableRes(R.drawable.group_list_item_bg_with_border_double_selector, R.drawable.group_list_item_bg_with_border_double_selector, R.drawable.group_list_item_bg_with_border_bottom_selector, R.drawable.group_list_item_bg_with_border_bottom_selector);
                    section.setTitle(firstLetter).setTitleBackgroundColor(getColor(R.color.chat_conversation_list_top_color));
                    startIndex += letterHeight;
                }
                MyXUICommonListItemView item = MyXUICommonListItemView.createView(org, this, groupHeight);
                if ("group".equals(source)) {
                    // In checkbox mode the box ignores direct taps and the row toggles it. Its
                    // state comes back from chechMap, and each change updates the map and the
                    // count on the submit button, so ticking two people shows 2.
                    SmoothCheckBox ckcBox = new SmoothCheckBox(MyFriendlActivity.this);
                    ckcBox.setTag(org);
                    ckcBox.setChecked(chechMap.containsKey(org.getPersonUuid()));
                    ckcBox.setClickable(false);
                    ckcBox.setOnCheckedChangeListener((view, isChecked) -> {
                        OrgTree temp = (OrgTree) view.getTag();
                        if (isChecked) {
                            chechMap.put(temp.getPersonUuid(), temp);
                        } else {
                            chechMap.remove(temp.getPersonUuid());
                        }
                        binding.btnAction.setText("确定(" + chechMap.size() + ")");
                    });

                    item.addAccessoryCustomView(ckcBox);

                    item.setCustomViewLeft();
                    item.setSizeDetail(titleSize, detailSize);
                    item.setJobSizeDetail(detailSize);
                    item.setOnClickListener(v -> ckcBox.toggle());

                    // Only activated people not already added can be ticked; the rest are shown
                    // with a disabled box and row.
                    if (org.getImActivation() == 1 && !org.isAdded()
                    ) {
                        item.setClickable(true);
                        ckcBox.setSwitchEnable(true);
                    } else {

                        item.setClickable(false);
                        ckcBox.setSwitchEnable(false);
                    }
                } else if (maxChooseCnt > 0) {
                    // Pick mode returns a one-element "userIds" list with RESULT_OK and closes.
                    item.setOnClickListener(v -> {
                        OrgTree t = (OrgTree) v.getTag();
                        ArrayList<String> userIds = new ArrayList<>();
                        userIds.add(t.getPersonUuid());
                        Intent intent = new Intent();
                        intent.putExtra("userIds", userIds);
                        setResult(RESULT_OK, intent);
                        finish();
                    });
                } else {
                    item.setOnClickListener(v -> goDetail(v));
                }
                item.setSizeDetail(titleSize, detailSize);
                item.setJobSizeDetail(detailSize);
                // Tagging the row lets goDetail and the pick listener read its node back.
                item.setTag(org);
                section.addItemView(item, null);
                startIndex += groupHeight + 2;
            }
        }
        // Loading is hidden here as well, since some loaders call showTreePerson without hiding it
        // themselves.
        hideLoading();
        if (!TextUtils.isEmpty(firstLetter)) {
            // The last open section is attached only if at least one row matched.
            section.addTo(groupListView);
        }
    }

    @Override
    public void showAllOrgMember(List<OrgTree> allOrgMembers) {
        LogHelper.logVerbose("11111111111111111111", myFriendList.toString());
        LogHelper.logVerbose("11111111111111111111", allOrgMembers.toString());
        // The org members are appended to whatever is already in the list and then deduplicated by
        // personUuid.
        myFriendList.addAll(allOrgMembers);
        // The TreeSet keeps the first node for each uuid and orders the result by uuid. For
        // example, [A(u1), B(u2)] plus [A2(u1), C(u3)] gives A, B, C, and A2 is dropped; the
        // letter sort below fixes the display order.
        List<OrgTree> filterList = myFriendList.stream().collect(Collectors.collectingAndThen(
                Collectors.toCollection(
                        () -> new TreeSet<>(Comparator.comparing(OrgTree::getPersonUuid)))
                , ArrayList::new));
        LogHelper.logVerbose("1111111122222222111111111111", filterList.toString());
        //去重
        myFriendList.clear();
        myFriendList.addAll(filterList);

        // With tlk_info present, the list is not drawn here; loadNonMembers takes over.
        TlkInfo info = TlkInfo.fromString(getIntent().getStringExtra("tlk_info"));
        tlkInfo = info;
        // A groupId is recorded only for chatType 1; any tlk_info at all sends the flow to
        // loadNonMembers, whose reply reaches showNonMemberList.
        if (tlkInfo != null) {
            if (tlkInfo.chatType == 1) {
                groupId = tlkInfo.targetId;
            }
            presenter.loadNonMembers(tlkInfo);

        } else {
            // Without a conversation, letters are computed, the list sorted and drawn directly,
            // with no row flagged as added.
            for (OrgTree orgTree : myFriendList) {
                orgTree.firstLetter = PinyinHelper.getInstance().toPinyin(orgTree.getNodeName()).toUpperCase(Locale.ROOT);
            }
            Collections.sort(myFriendList, new OrgTreeLetterComparator());
            showTreePerson(myFriendList);
        }

    }
}

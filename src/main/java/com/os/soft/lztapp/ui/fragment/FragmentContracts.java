/*
 * Builds the contacts screen. It has a title bar with a search button and a plus menu, shortcut
 * buttons to the friend, group and org screens, an org tree section, and an alphabetical list of
 * account entries with a side letter bar that jumps to each letter. onViewCreated watches the
 * shared app cache and calls presenter.loadData on every change, and the MemberListView methods
 * here receive the results and rebuild rows. The font mode from preferences is read in
 * onCreateView and sets the icon and text sizes used when rows are built. A scan from the menu
 * returns through onActivityResult to a lazily created QRCodeResultUtil, which reports back
 * through handleQRCodeResultCallBack.
 */
package com.os.soft.lztapp.ui.fragment;

import ui.mvp.MemberListPresenter;
import ui.mvp.MemberListView;
import app.ui.binding.ContractBinding;
import menu.MenuItem2;
import app.permission.AppUtils;
import popup.MenuPopup;
import app.presenter.ContactPresenter;
import app.util2.AppState;
import app.util2.LogHelper;
import app.util2.PreferenceHelper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.util.TextInfo;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.fragment.PresenterFragment;
import com.os.soft.lztapp.core.util.QRCodeResultUtil;
import com.os.soft.lztapp.logic.vm.MainViewModel;
import com.os.soft.lztapp.ui.activity.ChatSearchActivity;
import com.os.soft.lztapp.ui.activity.CustomCaptureActivity;
import com.os.soft.lztapp.ui.activity.MyFriendlActivity;
import com.os.soft.lztapp.ui.activity.MyGroupActivity;
import com.os.soft.lztapp.ui.activity.MyOrgActivity;
import com.os.soft.lztapp.ui.activity.NewFriendlActivity;
import com.os.soft.lztapp.ui.activity.OrgDetailActivity;
import com.os.soft.lztapp.ui.activity.PersonDetailActivity;
import com.os.soft.lztapp.ui.activity.SearchGroupActivity;
import com.os.soft.lztapp.ui.activity.WebViewActivity;
import com.os.soft.lztapp.ui.view.MyXUICommonListItemView;
import com.os.soft.lztapp.ui.view.SideBar;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's MemberListView and as the click listener for org tree rows, which it
 * tells apart by an OrgTree tag.
 */
public class FragmentContracts extends PresenterFragment<MemberListPresenter> implements MemberListView, View.OnClickListener {

    private static final String TAG = "FragmentContracts";

    /**
     * Assigned in onCreateView; every view access below goes through it, so it is null until the
     * view is inflated.
     */
    public  ContractBinding binding;
    /**
     * Row height in pixels (80dp), used for the org header row, for each contact row and for the
     * scroll offsets in showTreePerson.
     */
    public int groupHeight=0;
    public MainViewModel mMainViewModel = null;
    /**
     * Replaced as a whole by each showMyMemberList call, so it holds only the latest list from the
     * presenter.
     */
    public List<OrgTree> myFriendList = new ArrayList<>();
    /**
     * Maps a first letter to the scroll offset in pixels where that letter's section starts. It is
     * cleared and refilled by showTreePerson, and the side bar reads it.
     */
    public HashMap<String, Integer> letterMap = new HashMap<>();
    /**
     * Font-mode value passed to the side bar: 35 or 50 from setTextSizeMode, otherwise 0.
     * showTreePerson declares its own local of the same name for offsets, which does not touch
     * this field.
     */
    public  int letterSize = 0;

    /**
     * Left icon size in pixels: 50dp in onCreateView, then 50dp or 60dp from setTextSizeMode.
     */
    public int size = 0;



    public XUIGroupListView groupListView;
    public XUIGroupListView groupFriendListView;


    /**
     * Created once in onCreateView. groupSection gets no items in this class and is only added to
     * groupListView at the end of showTree.
     */
    public XUIGroupListView.Section groupSection;
    public XUIGroupListView.Section normalSection;

    /**
     * The letter section being filled inside showTreePerson, replaced each time a new first letter
     * starts.
     */
    public XUIGroupListView.Section section;

    /**
     * Created once in onCreateView, so each showTree call appends its rows to this same section.
     */
    public XUIGroupListView.Section orgSection;;

    /**
     * Created on the first successful scan result, reused after that, and released in onDestroy.
     */
    private QRCodeResultUtil mQRCodeResultUtil;
    /**
     * Used both to launch the capture screen and to match its result in onActivityResult.
     */
    public static final int REQUEST_CODE = 111;

    /**
     * 获取主题
     */
    private int getTextSizeTheme() {
        // Stored values 0, 1 and 2 are returned as they are; any other value becomes 0.
        // setTextSizeMode acts only on 0 and 1.
        int meta = (PreferenceHelper.getInstance()).get("chatMsgSize",0);
        if (meta == 0) {
            return 0;
        } else if (meta == 1) {
            return 1;
        } else if (meta == 2) {
            return 2;
        }
        return 0;
    }

    /**
     * Shows the plus menu under the tapped action view, dimming the window while it is open.
     */
    private void onPlusClicked(final View v) {
        if(mMenuPopup == null)
        {
            initMenuPopup();
        }
        // Checked again because initMenuPopup builds nothing while no user is logged in, and then
        // the tap does nothing.
        if(mMenuPopup != null) {


            // Alpha 0.4 with FLAG_DIM_BEHIND darkens the screen; the dismiss listener set in
            // initMenuPopup undoes both.
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha=0.4F;
            getActivity().getWindow().setAttributes(lp);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mMenuPopup.showDown(v);
        }

    }


    private MenuPopup mMenuPopup;
    private int titleSize=0;
    private int detailSize=0;
    /**
     * Rebuilds the popup from scratch on each call: from onCreateView, from a plus tap when none
     * exists, and on every title change. This keeps the optional items in step with the saved menu
     * string.
     */
    private void initMenuPopup() {
        if(null==AppState.getInstance().user)
        {
            return;
        }
        // The MMKV store is per person uuid. A missing "user_menu" value gives an empty string,
        // which yields only the three fixed items.
        String userMenu=MMKV.mmkvWithID(AppState.getInstance().user.getPersonUuid()).getString("user_menu", "");
        List<MenuItem2> menuList = new ArrayList<>();
        // menuActions runs parallel to menuList and maps a popup position to a fixed action code.
        // Example: with "disk" and "task" but no "conference", positions 3 and 4 map to codes 4
        // and 5.
        List<Integer> menuActions = new ArrayList<>(Arrays.asList(0, 1, 2));
        menuList.add(new MenuItem2(getActivity(),"发起群聊",R.drawable.msg_addchat));
        menuList.add(new MenuItem2(getActivity(),"添加好友",R.drawable.msg_addfriend));
        menuList.add(new MenuItem2(getActivity(),"扫一扫\u3000",R.drawable.msg_qrscan));
        // A plain substring test, so any saved text containing the word turns the item on.
        if(userMenu.contains("conference"))
        {
            menuList.add(new MenuItem2(getActivity(),"视频会议",R.drawable.ic_mine_video_meeting_black));
            menuActions.add(3);
        }
        if(userMenu.contains("disk"))
        {
            menuList.add(new MenuItem2(getActivity(),"政务云盘",R.drawable.ic_mine_cloud_drive_black));
            menuActions.add(4);
        }

        if(userMenu.contains("task"))
        {
            menuList.add(new MenuItem2(getActivity(),"任务管理",R.drawable.ic_mine_task_manager_black));
            menuActions.add(5);
        }



        // The click listener turns the clicked position into its action code before dispatching.
        mMenuPopup = new MenuPopup<>(getContext(), menuList)
                .setOnMenuItemClickListener((popup, menuItem, position) -> onMenuClick(menuActions.get(position)));
        // Restores full window alpha and clears the dim flag that onPlusClicked set.
        mMenuPopup.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha=1;
            getActivity().getWindow().setAttributes(lp);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        });
    }
    /**
     * position is the action code that initMenuPopup maps from the index in its list, so 3 to 5
     * match these labels whichever optional items were added.
     */
    private void onMenuClick(int position) {
//        0: 发起群聊
//        1: 添加好友
//        2: 扫一扫
//        3: 视频会议
//        4: 政务云盘
//        5: 任务管理

        switch (position) {
            case 0:
                LogHelper.logVerbose("TAG", "发起群聊");
                // Opens the friend picker in group-creation mode, using the "from" and "action"
                // extras.
                Intent forword=new Intent(getContext(), MyFriendlActivity.class);
                forword.putExtra("from","group");
                forword.putExtra("action","create");
                startActivity(forword);
                break;
            case 1:
                LogHelper.logVerbose("TAG", "添加好友");
                startActivity(new Intent(getContext(), SearchGroupActivity.class));
                break;
            case 2:
                LogHelper.logVerbose("TAG", "扫一扫");
            {
                // With camera permission already granted, the scanner starts at once. Otherwise an
                // explanation dialog comes first, and its OK button also starts the scanner
                // through initPermission.
                boolean canCame = AppUtils.hasPermission(getActivity(), Manifest.permission.CAMERA);
                if (canCame) {

                    initPermission();

                } else {
                    String title = "申请权限";
                    String sub = "授权通过后，方便为您提供扫一扫添加好友、扫码登录的能力。";
                    // setCancelable(false) means the dialog can only be closed through its two
                    // buttons; the cancel button does nothing else.
                    MessageDialog.show(title, sub, "授权", "取消")
                            .setCancelable(false)
                            .setOkTextInfo(new TextInfo().setFontColor(0xFF000000))
                            .setCancelTextInfo(new TextInfo().setFontColor(0xFF000000))
                            .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                                @Override
                                public boolean onClick(MessageDialog dialog, View v) {
                                    initPermission();
                                    return false;
                                }
                            }).setCancelButton(new OnDialogButtonClickListener<MessageDialog>() {
                        @Override
                        public boolean onClick(MessageDialog dialog, View v) {
                            return false;
                        }
                    });
                }
            }
            break;

            case 3:
                LogHelper.logVerbose("TAG", "视频会议");
                // Options 3 to 5 each open WebViewActivity at a fixed address with an empty title.
                Intent aspWebIntent = new Intent(getActivity(), WebViewActivity.class);
                aspWebIntent.putExtra("Url_To_Be_Visited", "https://10.203.203.1:7081");
                aspWebIntent.putExtra("Url_title", "");
                startActivity(aspWebIntent);
                break;
            case 4:
                LogHelper.logVerbose("TAG", "政务云盘");
                Intent aspWebDisk = new Intent(getActivity(), WebViewActivity.class);
                aspWebDisk.putExtra("Url_To_Be_Visited", "https://10.203.203.1:7096");
                aspWebDisk.putExtra("Url_title", "");
                // The cloud drive page alone also sets the two webview flags, both true.
                boolean isTwoLink=true;
                aspWebDisk.putExtra("com.xuexiang.xuidemo.base.webview.key_show_action", isTwoLink);
                aspWebDisk.putExtra("com.xuexiang.xuidemo.base.webview.key_can_close", isTwoLink);
                startActivity(aspWebDisk);
                break;
            case 5:
                LogHelper.logVerbose("TAG", "任务管理");
                Intent aspWebTask = new Intent(getActivity(), WebViewActivity.class);
                aspWebTask.putExtra("Url_To_Be_Visited", "https://10.203.203.1:7330");
                aspWebTask.putExtra("Url_title", "");
                startActivity(aspWebTask);
                break;
            default:
                break;
        }
    }

    private void initPermission() {
        // Sets the autofocus interval to 800 ms, then opens the capture screen for a result that
        // returns to onActivityResult under REQUEST_CODE.
        com.xuexiang.xqrcode.XQRCode.setAutoFocusInterval(800L);
        CustomCaptureActivity.start(FragmentContracts.this,REQUEST_CODE);
    }


    /**
     * Sends the scan handler's messages and loading state to this fragment's own helpers; goChat
     * and goPerson always return false.
     */
    public QRCodeResultUtil.HandleQRCodeResultCallBack handleQRCodeResultCallBack = new QRCodeResultUtil.HandleQRCodeResultCallBack() {
        @Override
        public void showMessage(String s) {
            showNormalMsg(s);
        }

        @Override
        public void startLoading() {
            showLoading();
        }

        @Override
        public void stopLoading() {
            hideLoading();
        }

        @Override
        public boolean goChat(TlkInfo tlkInfo) {
            return false;
        }

        @Override
        public boolean goPerson() {
            return false;
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned root view.
        binding = ContractBinding.inflate(inflater,container,false);
        groupHeight= DensityUtils.dp2px(getContext(), 80.0F);
        size = DensityUtils.dp2px(getContext(), 50.0F);
        // Must run before the side bar setup below, which reads letterSize, and before any rows
        // are built with size, titleSize and detailSize.
        setTextSizeMode();
        groupFriendListView=binding.friendList;
        groupListView=binding.groupList;
        orgSection = XUIGroupListView.newSection(getContext()).setLeftIconSize(size, - 2);
        orgSection.setSeparatorDrawableRes(
                R.drawable.group_list_item_bg_with_border_double_selector,
                R.drawable.group_list_item_bg_with_border_double_selector,
                R.drawable.group_list_item_bg_with_border_bottom_selector,
                R.drawable.group_list_item_bg_with_border_bottom_selector
        );
        binding.titleBar.setLeftImageDrawable(null);
        // Makes the action text the same size as the centered title.
        binding.titleBar.setActionTextSize(binding.titleBar.getCenterText().getTextSize());

        groupSection = XUIGroupListView.newSection(getContext()).setLeftIconSize(size, - 2);
        groupSection.setSeparatorDrawableRes(
                R.drawable.group_list_item_bg_with_border_double_selector,
                R.drawable.group_list_item_bg_with_border_double_selector,
                R.drawable.group_list_item_bg_with_border_bottom_selector,
                R.drawable.group_list_item_bg_with_border_bottom_selector
        );

        normalSection = XUIGroupListView.newSection(getContext()).setLeftIconSize(size, size);
        normalSection.setSeparatorDrawableRes(
                R.drawable.group_list_item_bg_with_border_double_selector,
                R.drawable.group_list_item_bg_with_border_double_selector,
                R.drawable.group_list_item_bg_with_border_bottom_selector,
                R.drawable.group_list_item_bg_with_border_bottom_selector
        );
        // Built here so the first plus tap can show it at once; it stays null if no user is logged
        // in yet.
        initMenuPopup();
        TitleBar.ImageAction searchAction = new TitleBar.ImageAction(R.drawable.ic_im_search) {

            @Override
            public void performAction(View view) {



                Intent search=new Intent(getActivity(), ChatSearchActivity.class);
                startActivity(search);
            }
        };

        TitleBar.ImageAction moreAction =new TitleBar.ImageAction(R.drawable.ic_im_more) {

            @Override
            public void performAction(View view) {
                onPlusClicked(view);
            }
        };





        binding.titleBar.addAction(searchAction);
        // The more action is inserted at index 1, after the search action.
        binding.titleBar.addAction(moreAction,1);
        binding.titleBar.setLeftImageDrawable(null);

        // The casts assume TitleBar renders an image action as an ImageView inside a LinearLayout;
        // any other layout would throw ClassCastException here.
        ImageView searchView=(ImageView) binding.titleBar.getViewByAction(searchAction);

        LinearLayout.LayoutParams searchViewParams=(LinearLayout.LayoutParams)searchView.getLayoutParams();

        // Search icon gets a 10dp right margin and a 38x30dp box; FIT_XY stretches the image to
        // fill it.
        searchViewParams.rightMargin= DensityUtils.dp2px(10.0F);
        searchViewParams.width= DensityUtils.dp2px(38.0F);
        searchViewParams.height= DensityUtils.dp2px(30.0F);

        searchView.setScaleType(ImageView.ScaleType.FIT_XY);

        View moreView=binding.titleBar.getViewByAction(moreAction);
        moreView.getLayoutParams().width=(DensityUtils.dp2px(28.0F));
        moreView.getLayoutParams().height=(DensityUtils.dp2px(28.0F));


        // Centers both action icons inside their parent layouts.
        LinearLayout lly = (LinearLayout) searchView.getParent();
        lly.setGravity(Gravity.CENTER);
        LinearLayout mLy = (LinearLayout) moreView.getParent();
        mLy.setGravity(Gravity.CENTER);

        binding.sideBar.setTextView(binding.dialogText,letterSize);

        binding.sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters with no contacts have no entry and are ignored. Otherwise the scroll
                // view jumps to the stored pixel offset.
                Integer p=letterMap.get(s);
                if(null==p)
                {
                    return;
                }
                binding.scrollView.scrollTo(0,p);

            }
        });

        binding.newFriendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NewFriendlActivity.class);
                startActivity(intent);
            }
        });
        binding.myFriendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the friend list in its contacts mode, using the "action", "searchValue"
                // and "from" extras.
                Intent intent = new Intent(getContext(), MyFriendlActivity.class);
                intent.putExtra("action","1");
                intent.putExtra("searchValue","1");
                intent.putExtra("from","contract");
                startActivity(intent);
            }
        });


        binding.myGroupButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyGroupActivity.class);

                startActivity(intent);
            }
        });

        binding.myOrgButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyOrgActivity.class);
                startActivity(intent);
            }

        });



        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the scan handler only if a scan result ever created it.
        if (mQRCodeResultUtil != null) {
            mQRCodeResultUtil.onDestroy();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public MemberListPresenter initPresenter() {
        // ContactPresenter is the presenter that loadData is called on whenever the cache changes.
        return new ContactPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no host activity, no observers are registered and no data is ever loaded.
        if(null==getActivity())
        {
            return;
        }
         // Scoped to the activity, so this fragment shares the same MainViewModel instance with
         // the activity.
         mMainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        // The activity is the lifecycle owner, so this observer stays registered for the whole
        // activity lifetime, not just this view's.
        mMainViewModel.getMsgCount().observe(getActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if(null==integer)
                {
                    integer=0;
                }

                // A null count is treated as 0. Counts of 1 to 99 are shown as numbers, anything
                // higher as "99+" (for example 150), and 0 or less hides the badge.
                if (integer > 0 && integer <= 99) {
                    binding.newFriendBadge.setVisibility(View.VISIBLE);
                    binding.newFriendBadge.setText(String.valueOf(integer));
                } else if (integer > 99) {
                    binding.newFriendBadge.setVisibility(View.VISIBLE);
                    binding.newFriendBadge.setText("99+");
                } else {
                    binding.newFriendBadge.setVisibility(View.GONE);
                }


            }
        });
        // Every title change rebuilds the plus menu so that it reflects the current saved menu
        // string.
        mMainViewModel.getTitle().observe(getActivity(), s -> initMenuPopup());

        BaseApplication.app.getAppCacheViewModel()
                .getCache().observe(getActivity(), new Observer<HashMap<String, Object>>() {
            @Override
            public void onChanged(HashMap<String, Object> stringObjectHashMap) {

                // Any change to the shared cache map reloads contacts, whatever the changed key.
                presenter.loadData();

            }
        });

    }





    @Override
    public void onClick(View v) {


        // Rows without an OrgTree tag are ignored. Contact rows use goDetail instead of this
        // method.
        Object clickObj=v.getTag();

        if(null==clickObj)
        {
            return;
        }
        if(clickObj instanceof OrgTree)
        {
            OrgTree orgTree = (OrgTree) clickObj;

            // "noId" marks a node without a real uuid, which has no detail page.
            if("noId".equals(orgTree.getUuid()))
            {
                return;
            }

            Intent orgVisiable = new Intent(getContext(), OrgDetailActivity.class);

            orgVisiable.putExtra("orgUuId", orgTree.getUuid());
            orgVisiable.putExtra("action", "3");
            orgVisiable.putExtra("from", "contract");

            startActivity(orgVisiable);
        }
    }


    @Override
    public void showMyMemberList(List<OrgTree> list) {

        // list must be non-null, since its size is read before it is copied.
        LogHelper.logVerbose(TAG, "showMyMemberList" + list.size());
        myFriendList.clear();
        myFriendList.addAll(list);
        LogHelper.logVerbose(TAG, "showMyMemberList myFriendList" + myFriendList.size());
        showTreePerson(myFriendList);
    }


    /**
     * 展示常用联系人
     */
    public void showNormalFriendList(List<UserBean> usersList) {

        XUICommonListItemView listItemView = groupListView.createItemView(null, "常用联系人", "", 1, 0);


        normalSection.addItemView(listItemView, this);

        for (UserBean userBean : usersList) {
            Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.person);
            // The plain name passed here is replaced on the next line by HTML text: the name, the
            // job in blue, and the department on a second line in grey.
            XUICommonListItemView itemView = groupListView.createItemView(icon, userBean.getPersonName(), "", 1, 0);

            itemView.getDetailTextView().setGravity(Gravity.RIGHT);

            itemView.getTextView().setText(Html.fromHtml(userBean.getPersonName() + "&nbsp;&nbsp;&nbsp;&nbsp; <font color='#2E71FF'>" + userBean.getJobName() + "</font><br/><font color='#A9AFBF'>" + userBean.getDepName() + "</font>"));
            normalSection.addItemView(itemView, this);
        }

        normalSection.addTo(groupListView);

    }



    /**
     * 更新树结构
     */
    public void showTree(OrgTree org) {
        LogHelper.logVerbose(TAG, "showTree");
        // A null child list is replaced with an empty one, so the header shows "(0)" and the loop
        // below is skipped.
        if(null==org.getChildren())
        {
            org.setChildren(new ArrayList<>());
        }
        // The count in brackets includes ACCOUNT children, even though those are skipped below.
        XUICommonListItemView listItemView = groupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.org_icon), org.getNodeName(), "(" + org.getChildren().size() + ")", 1, 0);

        listItemView.setTag(org);
        listItemView.getDetailTextView().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2.0F));
        listItemView.getDetailTextView().setGravity(Gravity.LEFT);
        listItemView.setAccessoryType(1);
        // Width -1 is MATCH_PARENT, and the height is the fixed groupHeight.
        listItemView.setLayoutParams(new LinearLayout.LayoutParams(
                -1, groupHeight
        ));

        orgSection.addItemView(listItemView, this);
            int i = 0;
            // The connector icon depends on a child's position among all children, because i
            // advances before ACCOUNT nodes are skipped. Example with children [deptA, ACCOUNT,
            // deptB]: deptA gets the head icon, the account is skipped, and deptB gets the tail
            // icon.
            for (OrgTree node : org.getChildren()) {
                Drawable itemP = null;
                if (i == 0) {
                    itemP = ContextCompat.getDrawable(getContext(), R.drawable.orgheadiconhead);
                } else if (i == org.getChildren().size() - 1) {
                    itemP = ContextCompat.getDrawable(getContext(), R.drawable.orgheadicontail);
                } else {
                    itemP = ContextCompat.getDrawable(getContext(), R.drawable.orgheadiconbody);
                }

                i++;
                if("ACCOUNT".equals(node.getNodeType())) {
                    continue;
                }

                XUICommonListItemView item = groupListView.createItemView(itemP, node.getNodeName(), "", 1, 1);
                item.setTag(node);

                orgSection.addItemView(item, this);


            }

            // Added after each call, including its header row.
            orgSection.addTo(groupListView);


        groupSection.addTo(groupListView);
    }


    /***
     * 绘制人员联系人
     */
    public void showTreePerson(List<OrgTree> friends) {
        // An empty list removes the old rows and returns.
        if(friends.size()==0)
        {
            // Clearing letterMap makes the side bar ignore every letter until contacts return.
            letterMap.clear();
            groupFriendListView.removeAllViews();
            hideLoading();
            return;
        }
        letterMap.clear();
        groupFriendListView.removeAllViews();
        LogHelper.logVerbose(TAG, "size"+size);
        // The first section is created here and titled in the loop when the first ACCOUNT node
        // arrives.
        section = XUIGroupListView.newSection(getActivity()).setLeftIconSize(size, size);

        section.setSeparatorDrawableRes(
                R.drawable.group_list_item_bg_with_border_double_selector,
                R.drawable.group_list_item_bg_with_border_double_selector,
                R.drawable.group_list_item_bg_with_border_bottom_selector,
                R.drawable.group_list_item_bg_with_border_bottom_selector
        );
        String lastLetter="";
        // 20dp in pixels, used as the section header height in the offset sum. It is separate from
        // the field passed to the side bar.
        int letterSize=DensityUtils.dp2px(getActivity(),20.0F);
        // y is the scroll offset in pixels where each letter section starts, and the side bar
        // jumps there. Each row adds groupHeight + 2. Each section adds its header height after
        // its offset is stored. Example with groupHeight 160 and a header of 40: A starts at 0,
        // and after its header and one A row y is 202. B is stored at 202, then y becomes 242.
        int y=0;
        // Only ACCOUNT nodes become rows, and every node must have a non-null node type. Grouping
        // expects the input sorted by firstLetter. A letter seen before is not reopened: with A,
        // B, A, the last A row lands in B's section.
        for (OrgTree tree : friends) {
            if(!tree.getNodeType().equals("ACCOUNT"))
            {
                continue;
            }

            if(null==tree.getChildren())
            {
                tree.setChildren(new ArrayList<>());
            }

            // Runs once, for the first ACCOUNT node, and titles the section created before the
            // loop.
            if (TextUtils.isEmpty(lastLetter)) {
                lastLetter = tree.firstLetter;
                LogHelper.logVerbose(TAG, "isEmpty"+lastLetter);
                section.setTitle(lastLetter).setTitleBackgroundColor((getActivity().getColor(R.color.chat_conversation_list_top_color)));
                letterMap.put(lastLetter,y);
                y+=letterSize;
            }


            // A new letter finishes the current section under the previous letter, adds it to the
            // list view, and starts a fresh section for the new letter.
            if (!letterMap.containsKey(tree.firstLetter)) {
                LogHelper.logVerbose(TAG, "lastLetter1"+lastLetter);
                section.setTitle(lastLetter).setTitleBackgroundColor(getActivity().getColor(R.color.chat_conversation_list_top_color));
                section.addTo(groupFriendListView);
                lastLetter = tree.firstLetter;
                letterMap.put(lastLetter,y);
                section = XUIGroupListView.newSection(getActivity()).setLeftIconSize(size, size);

                section.setSeparatorDrawableRes(

                        R.drawable.group_list_item_bg_with_border_double_selector,
                        R.drawable.group_list_item_bg_with_border_double_selector,
                        R.drawable.group_list_item_bg_with_border_bottom_selector,
                        R.drawable.group_list_item_bg_with_border_bottom_selector
                );
                section.setTitle(lastLetter).setTitleBackgroundColor(getActivity().getColor(R.color.chat_conversation_list_top_color));

                y+=letterSize;
            }


            // Row height comes from groupHeight and text sizes from the font mode. A tap opens the
            // person detail through goDetail.
            MyXUICommonListItemView itemView= MyXUICommonListItemView.createView(tree, getActivity(), groupHeight);
            itemView.setOnClickListener(v -> goDetail(v));
            itemView.setSizeDetail(titleSize,detailSize);
            itemView.setJobSizeDetail(detailSize);
            itemView.setTag(tree);

            section.addItemView(itemView,null);

            y=y+groupHeight+ 2;

        }
        hideLoading();
        // If no node was an ACCOUNT, lastLetter stays empty and no section is added, leaving the
        // list blank.
        if (!TextUtils.isEmpty(lastLetter)) {
            LogHelper.logVerbose(TAG, "lastLetter"+lastLetter);
            section.addTo(groupFriendListView);
        }
    }




    public void goDetail(View v)
    {
        // The tag is set in showTreePerson. The person uuid is sent under the "orgUuId" key, and
        // onActivityResult acts only on REQUEST_CODE, not on 100.
        OrgTree orgTree = (OrgTree) v.getTag();

        if(null==orgTree)
        {
            return;
        }


        Intent orgDetailIntent = new Intent(getActivity(), PersonDetailActivity.class);
        orgDetailIntent.putExtra("orgUuId", orgTree.getPersonUuid());
        startActivityForResult(orgDetailIntent, 100);

    }

    /**
     * Mode 0 gives 50dp icons, letterSize 35, title 15 and detail 13. Mode 1 gives 60dp, 50, 20
     * and 18. Mode 2 matches neither branch, so the earlier values stay: the 50dp icon set in
     * onCreateView and zero for the three sizes.
     */
    private void setTextSizeMode()
    {

        //字体模式
        if(getTextSizeTheme()==0)
        {
            size=DensityUtils.dp2px(getActivity(),50.0F);
            letterSize=35;
            titleSize=15;
            detailSize=13;
        }
        else if(getTextSizeTheme()==1)
        {
            size=DensityUtils.dp2px(getActivity(),60.0F);
            letterSize=50;
            titleSize=20;
            detailSize=18;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a completed scan (RESULT_OK) under REQUEST_CODE is handled; a cancelled scan is
        // ignored.
        if(requestCode==REQUEST_CODE&&resultCode==Activity.RESULT_OK) {
            if (mQRCodeResultUtil == null) {
                mQRCodeResultUtil = new QRCodeResultUtil(getActivity(),handleQRCodeResultCallBack);
            }
            mQRCodeResultUtil.handleScanResult(data);
        }


    }


}

/*
 * Shows one level of an organisation tree as a tappable list, with a search box that filters it by
 * name. onCreate picks the node to show from the intent's "action" extra: an account search over
 * the app's tree, a presenter-driven org search whose answer arrives through showOrgResult, a
 * lookup by uuid, or, with no action, the children left in the static childList by the screen that
 * opened it. refreshData then lists either accounts or child orgs into a fresh section. Tapping an
 * account opens PersonDetailActivity; tapping an org with children stores them in the static
 * fields and starts another instance of this screen, which reads them in its onCreate.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.PersonSearchPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util2.AppState;
import app.util2.OrgTreeUtils;

import com.kongzue.dialogx.dialogs.PopTip;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.ui.view.MyXUICommonListItemView;
import com.xuexiang.xui.utils.CollectionUtils;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.binding.OrgDetailBinding;

import ui.mvp.UserSearchPresenter;
import ui.mvp.UserSearchView;

public class OrgDetailActivity extends PresenterActivity<UserSearchPresenter>
        implements UserSearchView, View.OnClickListener {


    public OrgDetailBinding binding;
    /**
     * Value of the "from" extra, passed on unchanged to every screen opened from here.
     */
    private String mFrom;

    public XUIGroupListView groupListView;

    public OrgTree orgTree;
    /**
     * Left icon size in pixels; setTextSizeMode sets it by theme, but the account branch of
     * refreshData resets it to 50dp.
     */
    public int size;
    /**
     * Row height in pixels, set to 80dp in onCreate and applied to every org and account row.
     */
    public int groupHeight = 0;
    public int letterSize = 0;
    /**
     * Rebuilt on every refreshData call; showTreeOrg and showTreePerson add rows to it and attach
     * it to the list.
     */
    public XUIGroupListView.Section section;

    @Override
    public UserSearchPresenter initPresenter() {
        return new PersonSearchPresenter();
    }

    @Override
    public void showResult(List<UserBean> list) {

    }

    private int titleSize = 0;
    private int detailSize = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OrgDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs before any rows are built, since the rows read titleSize and detailSize.
        setTextSizeMode();
        groupListView = binding.groupListView;
        binding.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        groupHeight = DensityUtils.dp2px(this, 80f);
        String actionID = getIntent().getStringExtra("orgUuId");
        String action = getIntent().getStringExtra("action");
        mFrom = getIntent().getStringExtra("from");
        searchValue = getIntent().getStringExtra("searchValue");
        // Account search: the node reuses the children of the app's root tree, and searchValue is
        // also shown in the edit box.
        if("1".equals(action)){
            orgTree = new OrgTree();
            orgTree.setNodeName("搜索");
            orgTree.setChildType("ACCOUNT");
            binding.searchEdit.setText(searchValue);
            orgTree.setChildren(AppState.getInstance().orgTree.getChildren());
        }else if("2".equals(action)){
            orgTree = new OrgTree();
            orgTree.setNodeName("搜索");
            orgTree.setChildType("ORG");
            String orgSearchName =getIntent().getStringExtra("orgSearchName");
            String orgSearchValue =getIntent().getStringExtra("orgSearchValue");
            binding.searchEdit.setText(searchValue);
            Map<String,String> cond = new HashMap<>();
            cond.put(orgSearchName,orgSearchValue);
            // Asks the presenter for orgs matching the single name/value condition; this node
            // starts with no children, and showOrgResult later sets them and refreshes.
            presenter.findPersonTreeIM(cond);

        } else if("3".equals(action)){
            // Null when no node has this uuid, which the check below turns into a toast.
            orgTree = OrgTreeUtils.findByUuid(AppState.getInstance().orgTree,actionID);
        }else if(getLastCustomNonConfigurationInstance() != null){
            // Recreated (e.g. rotated): the screen keeps its own org, as childList may since hold
            // the children of an org clicked on a deeper screen.
            orgTree = (OrgTree) getLastCustomNonConfigurationInstance();
        }else{
            // No action and nothing retained: this instance was started by onClick, which filled
            // the static childList.
            orgTree = new OrgTree();
            orgTree.setNodeName("搜索");
            orgTree.setChildType("ORG");
            if(childList!=null && childList.size()>0){
                String childType = childList.get(0).getNodeType();
                // A list that starts with an account but also holds orgs is shown as orgs, with
                // its accounts gathered under one extra org node.
                if("ACCOUNT".equalsIgnoreCase(childType)){
                    for(OrgTree item :childList){
                        if("ORG".equalsIgnoreCase(item.getNodeType())){
                            childType = "ORG";
                            break;
                        }
                    }

                    if("ORG".equalsIgnoreCase(childType)){
                        // The extra node's id is the parent id plus "_div", so parent "A1" gives
                        // "A1_div". It goes to index 0 of the shared list itself, so a later visit
                        // to the same list starts with an ORG node, skips this branch and does not
                        // add it twice.
                        OrgTree sub = new OrgTree(childListOrgId+"_div",childListOrgTitle+"领导");
                        sub.setChildType("ACCOUNT");
                        sub.setNodeType("ORG");
                        List<OrgTree> accountList = new ArrayList<>();
                        for(OrgTree item :childList){
                            if("ACCOUNT".equalsIgnoreCase(item.getNodeType())){
                                accountList.add(item);
                            }
                        }
                        sub.setChildren(accountList);
                        childList.add(0,sub);
                    }

                }
                // When childList is null or empty, the node keeps the ORG type and has no
                // children.
                orgTree.setChildType(childType);
                orgTree.setChildren(childList);

            }
        }
        // Returns before the title, list and search listener are set, leaving the screen open and
        // empty.
        if(orgTree ==null){
            PopTip.show("传入的机构ID错误，请稍后重试");
            return;
        }
        binding.titleBar.setTitle(orgTree.getNodeName());
        refreshData();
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
                // Replaces the filter with the typed text and rebuilds the list from scratch;
                // returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = v.getText().toString();
                    searchValue = searchText;
                    groupListView.removeAllViews();
                    refreshData();
                }
                return false;            }
        });


    }




    private void setTextSizeMode() {


        // Themes other than 0 and 1 leave size, letterSize, titleSize and detailSize at zero.
        if(getTextSizeTheme() == 0){
            size = DensityUtils.dp2px(this, 50f);
            letterSize = 35;
            titleSize = 15;
            detailSize = 13;
        }else if(getTextSizeTheme() == 1){
            size = DensityUtils.dp2px(this, 60f);
            letterSize = 50;
            titleSize = 20;
            detailSize = 18;
        }

    }
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // This object comes back through getLastCustomNonConfigurationInstance after recreation;
        // only the no-action path of onCreate reads it, since actions 1 to 3 rebuild from the
        // intent.
        return orgTree;
    }

    @Override
    public void onClick(View v) {
        // Rows carry their node as the tag, set in showTreeOrg and showTreePerson.
        OrgTree data = (OrgTree) v.getTag();
        if (data == null) {
            return;
        }
        if(data.getNodeType().equals("ACCOUNT")){
            Intent intent = new Intent(this, PersonDetailActivity.class);
            // An account row passes its person uuid under the "orgUuId" key.
            intent.putExtra("orgUuId", data.getPersonUuid());
            if(!TextUtils.isEmpty(mFrom)){
                intent.putExtra("from", mFrom);
            }
            startActivity(intent);
        }else{
            // Orgs without children do not open a new screen.
            if(CollectionUtils.isEmpty(data.getChildren())){
                return;
            }
            Intent intent = new Intent(this, OrgDetailActivity.class);
            // Set before startActivity so the new instance, started with no action extra, reads
            // them in onCreate; childList is the clicked node's own children list, so the insert
            // in onCreate changes that node.
            childList = data.getChildren();
            childListOrgTitle = data.getNodeName();
            childListOrgId = data.getUuid();
            if(!TextUtils.isEmpty(mFrom)){
                intent.putExtra("from", mFrom);
            }
            startActivity(intent);
        }



    }

    private void refreshData() {
        // Account mode lists the accounts OrgTreeUtils collects by name; any other child type
        // lists the direct children filtered by name.
        if("ACCOUNT".equalsIgnoreCase(orgTree.getChildType())){
            size = DensityUtils.dp2px(this, 50f);
            section = XUIGroupListView.newSection(this).setLeftIconSize(size, size);
            section.setSeparatorDrawableRes(R.drawable.group_list_item_bg_with_border_double_focus,
                    R.drawable.group_list_item_bg_with_border_double_focus,
                    R.drawable.group_list_item_bg_with_border_bottom_focus,
                    R.drawable.group_list_item_bg_with_border_bottom_focus);
            showTreePerson(OrgTreeUtils.collectAccountsByName(orgTree,searchValue));
        }else{
            section = XUIGroupListView.newSection(this).setLeftIconSize(size, size);
            section.setSeparatorDrawableRes(R.drawable.group_list_item_bg_with_border_double_focus,
                    R.drawable.group_list_item_bg_with_border_double_focus,
                    R.drawable.group_list_item_bg_with_border_bottom_focus,
                    R.drawable.group_list_item_bg_with_border_bottom_focus);
            showTreeOrg(OrgTreeUtils.filterByName(orgTree.getChildren(),searchValue));
        }


    }

    @Override
    public void showOrgResult(List<OrgTree> orgTree) {
        // Replaces the children of this screen's node, then rebuilds the rows.
        this.orgTree.setChildren(orgTree);
        refreshData();
    }


    public void showTreeOrg(List<OrgTree>  list) {
        if(list == null){
            return;
        }
        for(OrgTree child : list){
            // Only org nodes become rows here; accounts in a mixed list are reached through the
            // extra node built in onCreate.
            if(child.getNodeType().equals("ACCOUNT")){
                 continue;
            }

                if(child.getChildren() == null){
                    child.setChildren(new ArrayList<>());
                }

                // Detail text is "0" with no children, the child count when the first child is an
                // org, and empty when it is an account or null; e.g. 3 sub-orgs give "3".
                String detail = "0";
                if(child.getChildren().size() >  0){
                    if(child.getChildren().get(0)!=null && !child.getChildren().get(0).getNodeType().equalsIgnoreCase("ACCOUNT")){
                        detail = String.valueOf(child.getChildren().size());
                    }else{
                        detail = "";
                    }

                }
                XUICommonListItemView view = groupListView.createItemView(null,child.getNodeName(),detail,1,1);
                view.setTitleSize(titleSize);
                view.setDetailTitleSize(detailSize);
                view.getDetailTextView().setGravity(Gravity.LEFT);
                view.setTag(child);
                 // Set after the view is created, replacing its default row height.
                 view.getLayoutParams().height = groupHeight;
                    section.addItemView(view, this);
        }
        section.addTo(groupListView);
    }

    public void showTreePerson(List<OrgTree>  list) {

        for(OrgTree child : list){
            // Only account nodes become rows; orgs in the list are skipped.
            if(!child.getNodeType().equals("ACCOUNT")){
                continue;
            }
            if(child.getChildren() == null){
                child.setChildren(new ArrayList<>());
            }

            MyXUICommonListItemView itemView = MyXUICommonListItemView.createView(child, this, groupHeight);
            itemView.setTitleSize(titleSize);
            itemView.setDetailTitleSize(detailSize);
            itemView.setTag(child);
            section.addItemView(itemView,this);
        }
        section.addTo(groupListView);
    }



    /**
     * Name filter for refreshData; starts from the intent's "searchValue" extra and is replaced on
     * each search key press.
     */
    public String searchValue = "";
    /**
     * Static, so all instances share it. It holds the children of the last org clicked; a new
     * instance reads it once, a recreated one keeps its own org.
     */
    public static List<OrgTree> childList = null;
    /**
     * Parent title and id for the extra node built in onCreate; written together with childList in
     * onClick.
     */
    public static String childListOrgTitle = "";
    public static String childListOrgId = "";

}

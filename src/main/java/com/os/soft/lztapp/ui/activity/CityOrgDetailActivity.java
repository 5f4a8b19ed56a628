/*
 * Shows one level of an organisation, or a people search inside it, as a grouped list of rows. The
 * org id, node type and name from the intent go to the presenter, which calls back showOrgTree for
 * sub-nodes and showPersonList for people. Both callbacks append rows to the shared section and
 * then attach it to the list view. Sizes come from the text-size theme and must be set before the
 * section is created. Tapping a row opens a person's details, OrgDetailActivity for an org whose
 * children are accounts, or another instance of this screen for a deeper org.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.OrgTreePresenter2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.ui.view.MyXUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.OrgDetailBinding;

import ui.mvp.PersonListPresenter;
import ui.mvp.OrgTreeView;

public class CityOrgDetailActivity extends PresenterActivity<PersonListPresenter> implements OrgTreeView {
    /*------与view相关---------*/
    public int letterSize = 0;
    public OrgDetailBinding binding;
    /**
     * Pixel sizes for row text, chosen by setTextSizeMode; groupHeight is filled in initView.
     */
    private int titleSize = 0;
    private int detailSize = 0;
    private int groupHeight = 0;
    /**
     * Collects rows from both callbacks; a search replaces it with a new, empty section.
     */
    public XUIGroupListView.Section section;
    /**
     * Left icon width and height in pixels, 50dp or 60dp depending on the theme.
     */
    public int size;

    /*------与view相关---------*/


    /*-----初始化视图---------*/
    private void initView() {
        // Runs first because the section below is created with size as its icon size.
        setTextSizeMode();
        section = XUIGroupListView.newSection(this).setLeftIconSize(size, size);
        binding.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Every row is given this fixed height, 80dp converted to pixels for the device.
        groupHeight = com.xuexiang.xui.utils.DensityUtils.dp2px(this, 80.0F);

        if (this.getIntent() != null) {
            String orgUuId = getIntent().getStringExtra("orgUuId");
            String nodeType = getIntent().getStringExtra("nodeType");
            String nodeName = getIntent().getStringExtra("nodeName");
            // The title is set from the same extra, so a missing nodeName leaves the bar without a
            // title.
            presenter.addPerson(orgUuId,nodeType,nodeName);
            binding.titleBar.setTitle(nodeName);
        }

        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Old rows are removed and a new section is started so that search results
                    // don't build up on the earlier list.
                    binding.groupListView.removeAllViews();
                    section = XUIGroupListView.newSection(CityOrgDetailActivity.this).setLeftIconSize(size, size);
                    String text = textView.getText().toString();
                    presenter.searchPerson(text);
                }
                // Returning false leaves the keyboard's own handling of the action in place.
                return false;
            }
        });
    }
    /*-----初始化视图---------*/


    private void setTextSizeMode() {
        // Theme 0 gives a 50dp icon with 15/13 text, theme 1 a 60dp icon with 20/18 text; any
        // other value leaves every size at 0.
        if (getTextSizeTheme() == 0) {
            //设置间隔的高度为50dp
            size = com.xuexiang.xui.utils.DensityUtils.dp2px(this, 50.0F);
            letterSize = 35;
            titleSize = 15;
            detailSize = 13;
        } else if (getTextSizeTheme() == 1) {
            //设置间隔的高度为60dp
            size = com.xuexiang.xui.utils.DensityUtils.dp2px(this, 60.0F);
            letterSize = 50;
            titleSize = 20;
            detailSize = 18;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = OrgDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    public void showOrgTree(List<OrgTree> orgTrees) {
        if (orgTrees == null) {
            return;
        }

        for (OrgTree orgTree : orgTrees) {

            XUICommonListItemView item =
                    binding.groupListView.createItemView(null,
                            orgTree.getNodeName(),
                            "",
                            1,
                            1);
            item.setTitleSize(titleSize);
            item.setDetailTitleSize(detailSize);
            item.getDetailTextView().setGravity(Gravity.LEFT);
            // The tag carries the node to the click listener, which reads it back from the clicked
            // view.
            item.setTag(orgTree);
            item.getLayoutParams().height = groupHeight;
            section.addItemView(item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrgTree orgTree = (OrgTree) v.getTag();
                    if (orgTree == null) {
                        return;
                    }
                    // 如果是人员
                    if ("account".equalsIgnoreCase(orgTree.getNodeType())) {
                        Intent intent = new Intent(CityOrgDetailActivity.this, PersonDetailActivity.class);
                        intent.putExtra("from", "contract");
                        intent.putExtra("orgUuId", orgTree.getPersonUuid());
                        startActivity(intent);

                    } else if ((orgTree.getChildren() != null) && (orgTree.getChildren().size() > 0) && ("account".equalsIgnoreCase(orgTree.getChildType()))) {
                        // 机构下面就是人
                        Intent intent = new Intent(CityOrgDetailActivity.this, OrgDetailActivity.class);
                        intent.putExtra("from", "contract");
                        // The child list, title and id go through static fields of
                        // OrgDetailActivity, not the intent, so they are set before startActivity.
                        OrgDetailActivity.childList = orgTree.getChildren();
                        OrgDetailActivity.childListOrgTitle = orgTree.getNodeName();
                        OrgDetailActivity.childListOrgId = orgTree.getUuid();
                        startActivity(intent);

                    } else {
                        // 否则只是机构
                        Intent intent = new Intent(CityOrgDetailActivity.this, CityOrgDetailActivity.class);
                        // An org whose children are not accounts opens this same screen one level
                        // deeper, with that node's id, type and name as extras.
                        intent.putExtra("orgUuId", orgTree.getUuid());
                        intent.putExtra("nodeType", orgTree.getNodeType());
                        intent.putExtra("nodeName", orgTree.getNodeName());
                        startActivity(intent);
                    }
                }
            });
        }
        // Added once after every row is built; the section is not cleared between calls, so rows
        // from later callbacks are added after the earlier ones.
        section.addTo(binding.groupListView);

    }

    @Override
    public void showPersonList(List<OrgTree> tlkTxls) {
        if (tlkTxls == null) {
            return;
        }

        for (OrgTree orgTree : tlkTxls) {

            // This check is case-sensitive, so only nodes typed exactly "ACCOUNT" are listed here.
            if(!orgTree.getNodeType().equals("ACCOUNT")){
                continue;
            }

            if(orgTree.getChildren() == null){
                // A null child list is replaced with an empty one before the row view is built
                // from the node.
                orgTree.setChildren(new ArrayList<OrgTree>());
            }

            // Height is passed in here, not set on the layout params as in showOrgTree.
            MyXUICommonListItemView item = MyXUICommonListItemView.createView(orgTree, this, groupHeight);

            item.setTitleSize(titleSize);
            item.setDetailTitleSize(detailSize);
            item.setTag(orgTree);
            section.addItemView(item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrgTree orgTree = (OrgTree) v.getTag();
                    if (orgTree == null) {
                        return;
                    }
                    // 如果是人员
                    if ("account".equalsIgnoreCase(orgTree.getNodeType())) {
                        Intent intent = new Intent(CityOrgDetailActivity.this, PersonDetailActivity.class);
                        intent.putExtra("orgUuId", orgTree.getPersonUuid());
                        intent.putExtra("from", "contract");
                        startActivity(intent);
                    }
                }
            });
        }
        // Same attach step as showOrgTree, run after the people rows are added.
        section.addTo(binding.groupListView);
    }

    @Override
    public PersonListPresenter initPresenter() {
        return new OrgTreePresenter2();
    }
}

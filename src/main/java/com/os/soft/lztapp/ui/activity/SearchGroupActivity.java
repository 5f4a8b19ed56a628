/*
 * Provides a search screen where the user types one term and then picks the field to search it by.
 * Five list rows (name, job, phone, organization, department) each show the current term and open
 * a result screen when tapped. The term comes in as the "searchValue" intent extra and goes into
 * the edit box. After that, every text change rewrites searchValue and refreshes all five rows.
 * Name, job and phone rows open OrgSearchActivity, organization and department rows open
 * OrgDetailActivity, and a separate tap target opens the user's own QR code screen.
 */
package com.os.soft.lztapp.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import navigation.ActivityNavigator;

import app.ui.binding.SearchAddFriendBinding;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.core.activity.BaseActivity;
import com.os.soft.lztapp.ui.view.MyXUICommonListItemView;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;

import app.util2.AppState;

public class SearchGroupActivity extends BaseActivity
{
    public SearchAddFriendBinding binding;
    public XUIGroupListView groupListView;
    public MyXUICommonListItemView normalItem1, normalItem2, normalItem3, normalItem4, normalItem5;
    /**
     * Current search term shared by the watcher, the rows and both goto methods. A missing intent
     * extra makes it null, which the goto methods reject the same way as an empty string, through
     * TextUtils.isEmpty.
     */
    public String searchValue = "";
    /**
     * Row height in pixels, set from 80dp in initUI.
     */
    public int groupHeight = 0;
    /**
     * Title and detail text sizes passed to every row; both stay 0 when the text-size theme is
     * neither 0 nor 1.
     */
    private int titleSize = 0;
    private int detailSize = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = SearchAddFriendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        searchValue = getIntent().getStringExtra("searchValue");
        // initUI must run before initEvents because it creates the five rows that the watcher's
        // showSearchText writes to. Its setText of the initial term also runs before the watcher
        // is registered, so that first change does not fire the watcher.
        initUI();
        initEvents();
    }

    private void initEvents()
    {
        binding.titleBar.setLeftClickListener(v -> {
            finish();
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
                // Each edit updates the shared term, so the next row tap searches with whatever is
                // typed at that moment.
                searchValue = s.toString();
                showSearchText();
            }
        });
        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action unconsumed, so the keyboard's default
                // handling still applies.
                return false;
            }
        });
        //二维码
        binding.llCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Shows the signed-in user's own code, keyed by the person UUID held in AppState.
                MyQrCodeActivity.startActivity("0", AppState.getInstance().user.getPersonUuid(), "我的二维码");
            }
        });
    }

    private void initUI()
    {
        binding.searchEdit.setText(searchValue);
        groupListView = binding.groupListView;

        groupHeight = DensityUtils.dp2px(this, 80f);

        int width = 0;
        // Theme 0 gives a 50dp icon width with 15/13 text, and theme 1 gives 60dp with 20/18. Any
        // other value leaves the width and both sizes at 0.
        if (getTextSizeTheme() == 0)
        {
            width = DensityUtils.dp2px(this, 50f);
            titleSize = 15;
            detailSize = 13;
        }
        else if (getTextSizeTheme() == 1)
        {
            width = DensityUtils.dp2px(this, 60f);
            titleSize = 20;
            detailSize = 18;
        }
        XUIGroupListView.Section builder = XUIGroupListView.newSection(this).setLeftIconSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setSeparatorDrawableRes(R.drawable.group_list_item_bg_with_border_double_focus, R.drawable.group_list_item_bg_with_border_double_focus, R.drawable.group_list_item_bg_with_border_bottom_focus, R.drawable.group_list_item_bg_with_border_bottom_focus);
        // All five rows are built the same way: the shared row height, their own icon, detail text
        // placed on the left, and the theme's title and detail sizes.
        normalItem1 = MyXUICommonListItemView.createHorView("按姓名搜索：", this, groupHeight, R.drawable.icon_name_select);
        normalItem1.setLeftDetail();
        normalItem1.setSizeDetail(titleSize, detailSize);
        normalItem2 = MyXUICommonListItemView.createHorView("按职务搜索：", this, groupHeight, R.drawable.icon_position_select);
        normalItem2.setLeftDetail();
        normalItem2.setSizeDetail(titleSize, detailSize);
        normalItem3 = MyXUICommonListItemView.createHorView("按手机号搜索：", this, groupHeight, R.drawable.icon_phonesearch_select);
        normalItem3.setLeftDetail();
        normalItem3.setSizeDetail(titleSize, detailSize);
        normalItem4 = MyXUICommonListItemView.createHorView("按机构搜索：", this, groupHeight, R.drawable.icon_organization_select);
        normalItem4.setLeftDetail();
        normalItem4.setSizeDetail(titleSize, detailSize);
        normalItem5 = MyXUICommonListItemView.createHorView("按部门搜索：", this, groupHeight, R.drawable.icon_organizationsearch_select);
        normalItem5.setLeftDetail();
        normalItem5.setSizeDetail(titleSize, detailSize);

        // 添加普通列表项
        builder.addItemView(normalItem1, v -> gotoSearch("personName", "姓名"));
        builder.addItemView(normalItem2, v -> gotoSearch("jobName", "职务"));
        builder.addItemView(normalItem3, v -> gotoSearch("phoneNumber", "手机号"));
        // Organization and department rows go to a different screen with a different parameter set
        // from the three person-field rows above.
        builder.addItemView(normalItem4, v -> gotoSearchOrg("orgName", "机构"));
        builder.addItemView(normalItem5, v -> gotoSearchOrg("depName", "部门"));

        builder.addTo(binding.groupListView);

        // Fills the rows with the initial term, because the watcher only fires on later edits.
        showSearchText();
    }


    private void showSearchText()
    {
        normalItem1.setDetailText(searchValue);
        normalItem2.setDetailText(searchValue);
        normalItem3.setDetailText(searchValue);
        normalItem4.setDetailText(searchValue);
        normalItem5.setDetailText(searchValue);
    }

    /**
     * Opens OrgSearchActivity for one person field, where searchName is the field key and
     * searchWhat is its display label. An empty or null term only shows a toast and opens nothing.
     */
    private void gotoSearch(String searchName, String searchWhat)
    {
        if (TextUtils.isEmpty(searchValue))
        {
            Toasty.info(SearchGroupActivity.this, "请输入搜索内容").show();
            return;
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("searchName", searchName);
        param.put("searchValue", searchValue);
        param.put("searchTitle", searchWhat);
        ActivityNavigator.startActivity(OrgSearchActivity.class, param);
    }

    /**
     * Same empty-term guard as gotoSearch. It then opens OrgDetailActivity with the org-prefixed
     * keys and the action value "2" instead of a title.
     */
    private void gotoSearchOrg(String searchName, String searchWhat)
    {
        if (TextUtils.isEmpty(searchValue))
        {
            Toasty.info(SearchGroupActivity.this, "请输入搜索内容").show();
            return;
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("orgSearchName", searchName);
        param.put("orgSearchValue", searchValue);
        param.put("action", "2");
        ActivityNavigator.startActivity(OrgDetailActivity.class, param);
    }
}

/*
 * Shows people matching a search in a list. The key, initial value and title come from the
 * launching Intent, and loadData sends them to the presenter as a parameter map. The presenter
 * answers through showResult, which switches between the list and the empty-data text. A search
 * action on the keyboard reruns the query with the typed text, and tapping a row opens
 * PersonDetailActivity for that person.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.PersonSearchPresenter;
import app.ui.binding.ActivityOrgSearchListBinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;
import imageloader.ImageOptions;
import imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.mvp.UserSearchPresenter;
import ui.mvp.UserSearchView;

public class OrgSearchActivity extends PresenterActivity<UserSearchPresenter> implements UserSearchView {

    public ActivityOrgSearchListBinding binding; // 定义 binding 实例
    private List<OrgTree> messages = new ArrayList<>();
    public String searchName = "";
    public String searchValue;
    public String searchTitle = "";

    // 用户列表数据适配器
    private final BaseRecyclerAdapter<UserBean> mAdapter = new BaseRecyclerAdapter<UserBean>() {
        @Override
        public void bindData(@NonNull BaseViewHolder holder, int position, UserBean item) {
            // The avatar is decoded at 50dp square, converted to pixels for the current screen
            // density, with the person drawable shown until the image loads.
            int size = DensityUtils.dp2px(50.0F);
            TextView txtName = (TextView) holder.itemView.findViewById(R.id.txtName);
            TextView txtDep = (TextView) holder.itemView.findViewById(R.id.txtDep);
            TextView txtJob = (TextView) holder.itemView.findViewById(R.id.txtJob);
            RadiusImageView imgPerson = (RadiusImageView) holder.itemView.findViewById(R.id.imgPerson);
            // 加载item图片的默认图
            ImageOptions options = ImageOptions.of(DiskCacheStrategyEnum.ALL)
                    .placeholder(ResUtils.getDrawable(R.drawable.person))
                    .size(size, size);

            ImageLoader.getInstance().loadImage(imgPerson, item.getProfilePicture(), options);
            txtName.setText(item.getPersonName());
            // A non-zero activation flag hides the job line; zero reuses it to show the
            // not-activated message.
            if (item.getImActivation() != 0) {
                txtJob.setVisibility(View.GONE);
            } else {
                txtJob.setVisibility(View.VISIBLE);
                txtJob.setText(R.string.im_not_activation);
            }
            String org = "";
            String dep = "";
            if (!TextUtils.isEmpty(item.getOrgName())) {
                org = item.getOrgName();
            }
            if (!TextUtils.isEmpty(item.getDepName())) {
                dep = item.getDepName();
            }
            // Joins org and department with a hyphen; if either is empty every hyphen is stripped,
            // so org "A" with no department shows "A", not "A-". This also removes any hyphens
            // inside the remaining name.
            String account = org + "-" + dep;
            if (TextUtils.isEmpty(org) || TextUtils.isEmpty(dep)) {
                account = account.replace("-", "");
            }
            txtDep.setText(account);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.search_org_item;
        }
    };
    @Override
    public UserSearchPresenter initPresenter() {
        return new PersonSearchPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化视图绑定
        binding = ActivityOrgSearchListBinding.inflate(getLayoutInflater());
        // 使用根视图
        setContentView(binding.getRoot());

        // initData must run first: initUI reads searchTitle and searchValue, and loadData uses
        // searchName as the query key.
        initData();
        initUI();
        initEvents();
        loadData();
    }

    private void initData() {

        // Any extra missing from the Intent leaves its field null, replacing the empty-string
        // defaults.
        searchName = getIntent().getStringExtra("searchName");
        searchValue = getIntent().getStringExtra("searchValue");
        searchTitle = getIntent().getStringExtra("searchTitle");
    }

    private void initEvents() {
        binding.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Returns false for anything other than the IME search action or an Enter key-down
            // event, so other editor actions are left to the system.
            if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getAction() != KeyEvent.ACTION_DOWN || KeyEvent.KEYCODE_ENTER != event.getKeyCode())) {
                return false;
            } else {
                // Replaces the value from the Intent with the current text; searchName stays the
                // same, so only the value of the query changes.
                searchValue = v.getText().toString();
                loadData();
                return true;
            }
        });

        mAdapter.setOnItemClickListener((itemView, item, position) ->
        {
            Intent detail1 = new Intent(this, PersonDetailActivity.class);
            detail1.putExtra("from", "search");
            // The detail screen receives the person's UUID under the key "orgUuId", together with
            // the "search" origin marker.
            detail1.putExtra("orgUuId", item.getPersonUuid());
            startActivity(detail1);
        });
    }

    private void initUI() {
        binding.recyclerView.setLayoutManager(new XLinearLayoutManager(binding.recyclerView.getContext()));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(mAdapter);
        binding.titleText.setText(searchTitle);
        binding.searchEdit.setText(searchValue);
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        // The field named by the Intent becomes the map key, so one screen can search different
        // fields. The mainAccount flag is always sent alongside it.
        params.put(searchName, searchValue);
        params.put("mainAccount", "true");
        presenter.searchUsers(params);
    }

    @Override
    public void showResult(List<UserBean> data) {

        // Expects a non-null list from the presenter. A non-empty result replaces the adapter data
        // and shows the list. An empty result clears the adapter and hides the list behind the
        // no-data text.
        if (data.size() > 0) {
            binding.dataLayout.setVisibility(View.VISIBLE);
            mAdapter.resetDataSource(data);
            mAdapter.notifyDataSetChanged();
            binding.noDataText.setVisibility(View.GONE);
        } else {
            mAdapter.resetDataSource(data);
            binding.dataLayout.setVisibility(View.GONE);
            binding.noDataText.setVisibility(View.VISIBLE);
            mAdapter.refresh(data);
        }
    }

    @Override
    public void showOrgResult(List<OrgTree> data) {

    }
}

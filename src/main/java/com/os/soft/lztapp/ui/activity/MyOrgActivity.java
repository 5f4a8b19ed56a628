/*
 * Shows two organisation views that a pair of toggle buttons switches between. One is a flat "my
 * org" list made of a head node and its direct non-account children. The other is a city
 * organisation tree handled by CityOrgAdapter. onCreate wires the toggles, attaches both adapters
 * and asks the presenter for both trees, whose results come back through showCityOrgTree and
 * showTree. Tapping a my-org row opens OrgDetailActivity unless its uuid is "noId", and the city
 * adapter's expand loading drives the activity's loading indicator.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.OrgTreePresenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.CityOrgBean;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.ui.adapter.CityOrgAdapter;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.DrawableUtils;
import com.xuexiang.xui.utils.ResUtils;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.MyOrgBinding;

import ui.mvp.CityOrgTreePresenter;
import ui.mvp.CityOrgTreeView;

public class MyOrgActivity extends PresenterActivity<CityOrgTreePresenter> implements CityOrgTreeView {
    public app.ui.binding.MyOrgBinding binding;
    private CityOrgAdapter mCityOrgAdapter;

    private BaseRecyclerAdapter<OrgTree> mAdapter = new BaseRecyclerAdapter<OrgTree>() {
        @Override
        public void bindData(@NonNull BaseViewHolder holder, int position, OrgTree item) {
            // topIcon and icon both look up R.id.orgImg, so they act on one ImageView. The
            // branches below choose its image and its margins.
            ImageView topIcon = holder.itemView.findViewById(R.id.orgImg);
            ImageView icon = holder.itemView.findViewById(R.id.orgImg);
            TextView nameText = holder.itemView.findViewById(R.id.orgName);
            ImageView arrowImg = holder.itemView.findViewById(R.id.orgArrow);
            // mutate gives this row's chevron its own drawable state instead of the one shared by
            // everything that loads the resource.
            arrowImg.setImageDrawable(DrawableUtils.mutate(ResUtils.getDrawable(MyOrgActivity.this,
                    R.drawable.xui_icon_chevron)));
            nameText.setText(item.getNodeName());
            topIcon.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
            // The icon's layout params are edited in place to set the indentation that marks a
            // row's place in the tree.
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) icon.getLayoutParams();
            // Row 0 is the head node that showTree builds, row 1 gets the "head" connector, the
            // last row the "tail" and the rest the "body". With 4 rows that gives top, head, body,
            // tail. With exactly 2 rows, row 1 matches the position == 1 test first, so it gets
            // the head icon, not the tail.
            if (position == 0) {
                topIcon.setImageResource(R.drawable.org_icon_top);
                topIcon.setVisibility(View.VISIBLE);
                // DensityUtils.dp2px turns these dp values into pixels, so the indentation scales
                // with screen density.
                layoutParams.leftMargin = DensityUtils.dp2px(15.0F);
                layoutParams.rightMargin = DensityUtils.dp2px(20.0F);
            } else if (position == 1) {
                icon.setImageResource(R.drawable.orgheadiconhead);
                icon.setVisibility(View.VISIBLE);
                layoutParams.leftMargin = DensityUtils.dp2px(18.0F);
                layoutParams.rightMargin = DensityUtils.dp2px(10.0F);
            } else if (position == (getItemCount() - 1)) {
                icon.setImageResource(R.drawable.orgheadicontail);
                icon.setVisibility(View.VISIBLE);
                layoutParams.leftMargin = DensityUtils.dp2px(22.0F);
                layoutParams.rightMargin = DensityUtils.dp2px(10.0F);
            } else {
                icon.setImageResource(R.drawable.orgheadiconbody);
                icon.setVisibility(View.VISIBLE);
                layoutParams.leftMargin = DensityUtils.dp2px(22.0F);
                layoutParams.rightMargin = DensityUtils.dp2px(10.0F);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with the uuid "noId" are not clickable, so they never open a detail
                    // screen.
                    if ("noId".equals(item.getUuid())) {
                        return;
                    }
                    Intent intent = new Intent(MyOrgActivity.this, OrgDetailActivity.class);
                    // The tapped node's uuid is passed as "orgUuId", with fixed "action" and
                    // "from" values, for OrgDetailActivity to read.
                    intent.putExtra("orgUuId", item.getUuid());
                    intent.putExtra("action", "3");
                    intent.putExtra("from", "contract");
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_my_org;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyOrgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.selectMyOrgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle sets its own selected colour and background, clears the other one,
                // and shows only its matching list.
                binding.selectMyOrgBtn.setTextColor(getColor(R.color.org_select_color));
                binding.selectCityOrgBtn.setTextColor(getColor(R.color.org_unselect_color));
                binding.selectMyOrgBtn.setBackgroundResource(R.drawable.org_select_btn_bg);
                binding.selectCityOrgBtn.setBackground(null);
                binding.myOrgList.setVisibility(View.VISIBLE);
                binding.cityOrgList.setVisibility(View.GONE);
            }
        });
        binding.selectCityOrgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.selectMyOrgBtn.setTextColor(getColor(R.color.org_unselect_color));
                binding.selectCityOrgBtn.setTextColor(getColor(R.color.org_select_color));
                binding.selectMyOrgBtn.setBackground(null);
                binding.selectCityOrgBtn.setBackgroundResource(R.drawable.org_select_btn_bg);
                binding.myOrgList.setVisibility(View.GONE);
                binding.cityOrgList.setVisibility(View.VISIBLE);
            }
        });

        binding.recyclerView.setLayoutManager(new XLinearLayoutManager(binding.recyclerView.getContext()));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(mAdapter);

        binding.cityOrgRecyclerView.setLayoutManager(new XLinearLayoutManager(binding.cityOrgRecyclerView.getContext()));
        binding.cityOrgRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mCityOrgAdapter = new CityOrgAdapter(this);
        binding.cityOrgRecyclerView.setAdapter(mCityOrgAdapter);
        // Both trees are requested together, and each result fills its own list when it arrives.
        presenter.loadCityTree();
        presenter.loadOrgTree();
        // Expanding a city node can take a while, so the adapter's loading events show the
        // activity's own loading indicator.
        mCityOrgAdapter.setOrgLoadingListener(new CityOrgAdapter.OrgLoadingListener() {
            @Override
            public void showExpandLoading() {
                showLoading();
            }

            @Override
            public void hideExpandLoading() {
                hideLoading();
            }
        });
    }


    @Override
    public void showCityOrgTree(List<OrgTree> tree) {
        // With no city nodes the whole switch area goes INVISIBLE and keeps its space, leaving
        // only the my-org list usable. Each top-level node becomes a level-0 CityOrgBean for the
        // adapter.
        if (tree.size() > 0) {
            List<CityOrgBean> dataList = new ArrayList<>();
            for (OrgTree item : tree) {
                CityOrgBean bean = new CityOrgBean(item);
                bean.setLevel(0);
                dataList.add(bean);
            }
            mCityOrgAdapter.setupData(dataList);
            binding.selectOrgLayout.setVisibility(View.VISIBLE);
        } else {
            binding.selectOrgLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showTree(OrgTree tree) {
        // The head row is a new node holding only the name and uuid, so its children are not
        // carried into the list.
        List<OrgTree> treeList = new ArrayList<>();
        OrgTree treeHead = new OrgTree();
        treeHead.setNodeName(tree.getNodeName());
        treeHead.setUuid(tree.getUuid());
        treeList.add(treeHead);
        // Only direct children are listed, and nodes of type "ACCOUNT" are skipped. For example,
        // children [deptA, ACCOUNT x, deptB] give the rows [head, deptA, deptB]. Null or empty
        // children leave the head row alone.
        if (tree.getChildren() != null && tree.getChildren().size() > 0) {
            for (OrgTree item : tree.getChildren()) {
                if (!"ACCOUNT".equals(item.getNodeType())) {
                    treeList.add(item);
                }
            }
        }
        mAdapter.refresh(treeList);
    }

    @Override
    public CityOrgTreePresenter initPresenter() {
        // OrgTreePresenter supplies both the city tree and the org tree for this screen.
        return new OrgTreePresenter();
    }
}

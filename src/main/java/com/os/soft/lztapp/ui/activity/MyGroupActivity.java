/*
 * Shows the user's groups, filters them locally by title as text is typed, and on a tap either
 * opens a chat with the group or, when launched with pageType "select", asks to forward the
 * message passed in the "msgInfo" extra. onCreate reads both extras, attaches the list and
 * listeners, then asks the presenter to load groups. Results arrive in onTlkSessionData, which
 * replaces mListData, the full list that the search filter always starts from. Each later onResume
 * hands mListData to the presenter for filtering, and the forward dialog reports back through
 * forwardDialogSendCallBack.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.SessionPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.SearchResultBean;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.util.ChatForwardMsgUtil;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

import imageloader.ImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.ui.binding.MyGroupActivityBinding;

import ui.mvp.SearchPresenter;
import ui.mvp.SearchResultView;

import imageloader.ImageLoader;

public class MyGroupActivity extends PresenterActivity<SearchPresenter>
        implements SearchResultView {
    public app.ui.binding.MyGroupActivityBinding binding;
    public String searchValue = "";
    /**
     * Full, unfiltered result list; searching builds new lists from it and never changes it, so
     * deleting search text brings back hidden rows.
     */
    private List<SearchResultBean> mListData = new ArrayList<SearchResultBean>();
    /**
     * True only until the first onResume, so the resume that follows onCreate does not filter
     * again after loadGroupInfo.
     */
    private boolean mOnCreate = true;
    /**
     * Parsed from the "msgInfo" extra; it stays null when that extra is absent or empty.
     */
    private MsgInfo mMsgInfo;
    /**
     * Compared with "select" as the receiver, so a null extra from getStringExtra simply means
     * normal chat-opening mode.
     */
    private String pageType = "";
    private final BaseRecyclerAdapter<SearchResultBean> mAdapter = new BaseRecyclerAdapter<SearchResultBean>() {
        @Override
        public void bindData(@NonNull BaseViewHolder holder, int position, SearchResultBean item) {
            RadiusImageView imgHeadView = (RadiusImageView) holder.itemView.findViewById(R.id.imgHeadView);
            // Avatars are disk-cached with every strategy, and the generic person drawable shows
            // until the image loads or when it fails.
            ImageOptions imageOptions = ImageOptions.of(DiskCacheStrategyEnum.ALL)
                    .placeholder(ResUtils.getDrawable(R.drawable.person));

            ImageLoader.getInstance().loadImage(imgHeadView,
                    item.getAvatar(), imageOptions);
            TextView txtName = (TextView) holder.itemView.findViewById(R.id.txtName);
            txtName.setText(item.getTitle());
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.my_group_item;
        }
    };

    private void initEvents() {
        binding.titleBar.setLeftClickListener(v -> {
            finish();
        });
        mAdapter.setOnItemClickListener((view, data, position) -> {
            // The chat target is built from the group's avatar, uid and name, and the same TlkInfo
            // serves both the forward dialog and the direct chat launch.
            TlkInfo toTlkInfo = ChatForwardMsgUtil.makeGroupTlkInfo(data.getGroup().getAvatar(),
                    data.getGroup().getUid(),
                    data.getGroup().getName());
            if ("select".equalsIgnoreCase(pageType)) {
                ChatForwardMsgUtil.showForwardConfirmDialog(this, toTlkInfo, mMsgInfo, forwardDialogSendCallBack);
            } else {
                Intent intent = new Intent(MyGroupActivity.this, ChatActivity.class);
                // ChatActivity receives the target as its string form under "tlk_info".
                intent.putExtra("tlk_info", toTlkInfo.toString());
                startActivity(intent);
            }
        });

        // 搜索
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The match is a case-sensitive substring test on the title, and empty text keeps
                // every item. For example, "dev" keeps "devteam" but drops "Dev group".
                searchValue = s.toString();
                List<SearchResultBean> searchList = mListData.stream().filter(item -> {
                    return item.getTitle().contains(searchValue);
                }).collect(Collectors.toList());
                // Only the adapter shows the filtered list; mListData keeps all items for the next
                // keystroke.
                mAdapter.refresh(searchList);
            }
        };
        binding.searchEditText.addTextChangedListener(watcher);
    }


    private void initUI() {
        if ("select".equalsIgnoreCase(pageType)) {
            binding.titleBar.setTitle("选择群组");
        } else {
            binding.titleBar.setTitle("我的群组");
        }
        binding.recyclerView.setLayoutManager(new XLinearLayoutManager
                (binding.recyclerView.getContext()));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = app.ui.binding.MyGroupActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pageType = getIntent().getStringExtra("pageType");
        String msgStr = getIntent().getStringExtra("msgInfo");
        if (!TextUtils.isEmpty(msgStr)) {
            mMsgInfo = MsgInfo.fromString(msgStr);
        }

        initUI();
        initEvents();
        // Called after the adapter is attached and listeners are set, so the result has a list to
        // fill.
        presenter.loadGroupInfo();
    }

    /**
     * 页面可见事件
     */
    @Override
    public void onResume() {
        super.onResume();
        // Later resumes, such as returning from a chat, pass the current list to the presenter
        // instead of reloading it.
        if (!mOnCreate) {
            presenter.filterResults(mListData);
        }
        mOnCreate = false;

    }

    @Override
    public SearchPresenter initPresenter() {
        return new SessionPresenter();
    }


    @Override
    public void onTlkSessionData(List<SearchResultBean> listData) {
        // 显示列表数据
        mListData.clear();
        // The list is refilled in place, and the adapter then shows the full list without
        // reapplying any text already in the search box.
        mListData.addAll(listData);
        mAdapter.refresh(mListData);

        // An empty result hides the list and shows the empty layout instead.
        if (mListData.size() > 0) {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.refreshView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.refreshView.setVisibility(View.GONE);
        }
    }

    private ChatForwardMsgUtil.ForwardDialogSendCallBack forwardDialogSendCallBack = new ChatForwardMsgUtil.ForwardDialogSendCallBack() {
        @Override
        public void send(boolean isMultable, TlkInfo toTlkInfo, MsgInfo mMsgInfo, String leaveMsg) {
            // A single send forwards the message right away through the presenter, together with
            // the optional leave message. It then opens the target chat and closes this screen.
            if (!isMultable) {
                presenter.forwardSearchResult(toTlkInfo.chatType, toTlkInfo.targetId, mMsgInfo, leaveMsg);
                Intent intent = new Intent(MyGroupActivity.this, ChatActivity.class);
                // CLEAR_TOP reuses an existing ChatActivity in the task and removes the activities
                // above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("tlk_info", toTlkInfo.toString());
                startActivity(intent);
                finish();
            } else {
                // In the multi-select case nothing is sent here; the message goes to ChatActivity
                // as "msg_info" and this screen stays open.
                Intent intent = new Intent(MyGroupActivity.this, ChatActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("tlk_info", toTlkInfo.toString());
                intent.putExtra("msg_info", mMsgInfo.toString());
                startActivity(intent);
            }
        }

        @Override
        public void cancel() {

        }
    };
}

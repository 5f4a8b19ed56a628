/*
 * Runs the chat and contact search screen: each edit of the search box is handed to the presenter,
 * which calls back showSearchResult to refill the result list. The extras "from" and "msgInfo" are
 * read in initView before any listener is attached, and the click handler reads that mode each
 * time. In forward mode ("from" equal to "forward"), a tapped result opens a forward confirmation
 * dialog whose callback either opens the chat or passes the message to the presenter and closes
 * the page. Otherwise the result's view type chooses between opening a chat, a person's details or
 * a wider search screen.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.ContactSearchPresenter2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.SearchResultBean;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.util.ChatForwardMsgUtil;
import com.os.soft.lztapp.ui.adapter.ChatSearchResultAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.SearchChatBinding;

import listener.ItemClickListener;

import app.chat.SearchPresenter;
import app.chat.SearchView;

import navigation.ActivityNavigator;

public class ChatSearchActivity extends PresenterActivity<SearchPresenter>
        implements SearchView {
    private static final String TAG = "ChatSearchActivity";

    /*--------view相关的属性---------*/
    public SearchChatBinding binding;
    /**
     * Built over mListData itself, so showSearchResult only changes that list and notifies the
     * adapter.
     */
    private ChatSearchResultAdapter mAdapter;
    public List<SearchResultBean> mListData = new ArrayList<>();
    /*--------view相关的属性---------*/

    private String mFrom; // 从哪里进入
    private MsgInfo mMsgInfo; // 要转发的消息
    /**
     * Passed to the presenter with every search; set to false in forward mode so that the
     * search-more entries are not requested.
     */
    private boolean needSearchMore = true; // 是否要加载‘查找更多内容’项. 进入的时候是转发，则不需要

    // 转发消息时搜索页面时有用
    private ChatForwardMsgUtil.ForwardDialogSendCallBack forwardDialogSendCallBack = new ChatForwardMsgUtil.ForwardDialogSendCallBack() {
        @Override
        public void send(boolean isSendMsg, TlkInfo tlkInfo, MsgInfo mMsgInfo, String msgInfoLeaveMsg) {
            // True opens ChatActivity with the chosen conversation and message as string extras;
            // false passes chat type, target id, message and leave-message text to the presenter,
            // returns RESULT_OK and closes this page.
            if (isSendMsg) {
                Intent intent1 = new Intent(ChatSearchActivity.this,
                        ChatActivity.class);
                intent1.putExtra("tlk_info", tlkInfo.toString());
                intent1.putExtra("msg_info", mMsgInfo.toString());
                startActivity(intent1);
            } else {
                presenter.locateSearchResult(tlkInfo.chatType,tlkInfo.targetId,mMsgInfo,msgInfoLeaveMsg);
                setResult(RESULT_OK);
                ChatSearchActivity.this.finish();
            }
        }

        // Cancelling the dialog does nothing, so the search page stays open with its results.
        @Override
        public void cancel() {

        }
    };

    /**
     * Opens OrgSearchActivity with the field key, its display title and the typed value; for
     * example a type-10 row with key "li" sends searchName=personName, searchTitle=姓名,
     * searchValue=li. An empty value only shows a toast.
     */
    private void gotoSearch(String key, String keyName, String value) {
        if(TextUtils.isEmpty(value)){
            Toasty.info(this,"请输入搜索内容").show();
            return;
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("searchName", key);
        param.put("searchValue", value);
        param.put("searchTitle", keyName);
        ActivityNavigator.startActivity(OrgSearchActivity.class, param);
    }

    /**
     * Same empty-value check as gotoSearch, but it opens OrgDetailActivity with orgSearchName,
     * orgSearchValue and action "2".
     */
    private void gotoSearchOrg(String key, String keyName, String value) {
        if(TextUtils.isEmpty(value)){
            Toasty.info(this,"请输入搜索内容").show();
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("orgSearchName", key);
        param.put("orgSearchValue", value);
        param.put("action", "2");
        ActivityNavigator.startActivity(OrgDetailActivity.class, param);
    }

    private void initView() {
        // Mode and message must be known before the listeners below run, because both the text
        // watcher and the item click read them.
        if (getIntent() != null) {
            mFrom = getIntent().getStringExtra("from");
            if ("forward".equals(mFrom)) {
                needSearchMore = false;
                String msgInfoStr = getIntent().getStringExtra("msgInfo");
                // mMsgInfo stays null if the extra is missing or empty.
                if (!TextUtils.isEmpty(msgInfoStr)) {
                    mMsgInfo = MsgInfo.fromString(msgInfoStr);
                }
            }
        }

        binding.cancelSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.searchEdit.requestFocus();

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Every change, including clearing the box to empty, starts a new search; results
                // come back through showSearchResult.
                presenter.setSearchOnlyUnread(text,needSearchMore);
            }
        });

        mAdapter = new ChatSearchResultAdapter(this, mListData);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new ItemClickListener<SearchResultBean>() {
            @Override
            public void onItemClickListener(SearchResultBean searchResultBean, int position) {
                if("forward".equals(mFrom)){
                    TlkInfo tlkInfo = ChatForwardMsgUtil.makeTlkInfo(searchResultBean);
                    ChatForwardMsgUtil.showForwardConfirmDialog(ChatSearchActivity.this,tlkInfo,
                            mMsgInfo,forwardDialogSendCallBack);

                }else{
                    // Types 1, 3 and 7 open a conversation, 5 opens a person's details, 10 to 12
                    // search people by name, job or phone, and 13 and 14 search by organisation or
                    // department; any other type is ignored.
                    switch (searchResultBean.getViewType()) {
                        case 1:
                        case 3:
                        case 7: {
                            // The same conversion as forward mode, but the chat is opened without
                            // a message to send.
                            TlkInfo tlkInfo = ChatForwardMsgUtil.makeTlkInfo(searchResultBean);
                            Intent intent = new Intent(ChatSearchActivity.this,
                                    ChatActivity.class);
                            intent.putExtra("tlk_info", tlkInfo.toString());
                            startActivity(intent);
                            break;
                        }

                        case 5: {
                            Intent intent = new Intent(ChatSearchActivity.this, PersonDetailActivity.class);
                            intent.putExtra("from", "search");
                            intent.putExtra("orgUuId", searchResultBean.getUser().getPersonUuid());
                            startActivity(intent);
                            break;
                        }

                        case 10:
                            gotoSearch("personName", "姓名", searchResultBean.getSearchKey());
                            break;
                        case 11:
                            gotoSearch("jobName", "职务", searchResultBean.getSearchKey());
                            break;
                        case 12:
                            gotoSearch("phoneNumber", "手机号", searchResultBean.getSearchKey());
                            break;
                        case 13:
                            gotoSearchOrg("orgName", "机构", searchResultBean.getSearchKey());
                            break;

                        case 14:
                            gotoSearchOrg("depName", "部门", searchResultBean.getSearchKey());
                            break;
                    }
                }
            }
        });
    }

    /**
     * 视图创建
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SearchChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    public SearchPresenter initPresenter() {
        return new ContactSearchPresenter2();
    }

    public void sendSuccess() {
        Toasty.success(this,"转发成功").show();
    }

    public void sendFailed(){
        Toasty.error(this,"转发失败").show();
    }

    @Override
    public void showSearchResult(List<SearchResultBean> searchResultBeans) {
        // Replaces the whole list rather than appending, so each search shows only its own
        // results.
        mListData.clear();
        mListData.addAll(searchResultBeans);
        mAdapter.notifyDataSetChanged();
    }
}

/*
 * Runs a search from the keyboard's search action and lists the results grouped by kind. The query
 * goes to the presenter returned by initPresenter, which reports back through showSearchResult.
 * That method refills mListData, the same list the adapter was built on, and then refreshes the
 * adapter. Tapping a result opens either a person's detail screen or a one-to-one chat with that
 * person.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.ContactSearchPresenter2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.SearchChatBinding;
import app.chat.SearchPresenter;
import app.chat.SearchView;
import app.util2.AppState;
import app.util2.LogHelper;

import com.os.soft.lztapp.bean.SearchResultBean;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.ui.adapter.ContactSearchResultAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;

public class ContactSearchActivity extends PresenterActivity<SearchPresenter> implements SearchView {
    private static final String TAG = "ContactSearchActivity";
    public SearchChatBinding binding;
    /**
     * Shared with mAdapter, so it must be changed in place and followed by a notify call, not
     * replaced with a new list.
     */
    public List<SearchResultBean> mListData = new ArrayList<>();

    private ContactSearchResultAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.cancelSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.searchEdit.requestFocus();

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

                // Only the search action triggers a query, and the text is sent as typed, even
                // when it is empty. Returning false leaves the event to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = v.getText().toString();
                    LogHelper.logVerbose(TAG, "onEditorAction" + searchStr);
                    // 进行搜索操作的方法，比如从服务器获取搜索结果等
                    presenter.searchMessages(searchStr);
                }
                return false;
            }
        });

        mAdapter = new ContactSearchResultAdapter(this, mListData);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new ItemClickListener<SearchResultBean>() {
            @Override
            public void onItemClickListener(SearchResultBean item, int position) {
                LogHelper.logVerbose(TAG, "onItemClickListener" + item.getViewType());
                // Results whose view type showSearchResult set to 4 open the detail screen, with
                // the person's uuid passed under "orgUuId". All other results open a chat.
                if (item.getViewType() == 4) {
                    Intent intent = new Intent(ContactSearchActivity.this, PersonDetailActivity.class);
                    intent.putExtra("from","search");
                    intent.putExtra("orgUuId", item.getUser().getPersonUuid());
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(ContactSearchActivity.this, ChatActivity.class);
                    // Chat type 0 is used both here and in the getChatID call, which derives the
                    // id from the signed-in user's uuid and the target's uuid. The TlkInfo is
                    // passed as its toString text under "tlk_info".
                    TlkInfo tlk = new TlkInfo();
                    tlk.chatType = 0;
                    tlk.tlkId = AppUtil.getChatID(AppState.getInstance().user.getPersonUuid(),
                            item.getUser().getPersonUuid(),
                            0);
                    tlk.name = item.getUser().getPersonName();
                    tlk.targetId = item.getUser().getPersonUuid();
                    intent.putExtra("tlk_info", tlk.toString());
                    startActivity(intent);
                }
            }
        });
    }

    public void sendSuccess() {

    }

    public void sendFailed() {

    }

    /**
     * 初始化presenter
     *
     * @return the presenter
     */
    @Override
    public SearchPresenter initPresenter() {
        return new ContactSearchPresenter2();
    }

    @Override
    public void showSearchResult(List<SearchResultBean> resultList) {
        LogHelper.logVerbose(TAG, "showSearchResult");
        mListData.clear();
        // Starting from 0, the first item of each run of equal view types is renumbered to its
        // type + 2, and later items in the run keep their type. The received beans are changed in
        // place. Example: types 1,1,2,2 become 3,1,4,2. An item of type 0 at the start is never
        // renumbered because it matches the starting value.
        int preType = 0;
        if (resultList.size() > 0) {
            for (SearchResultBean item : resultList
            ) {
                if (preType != item.getViewType()) {
                    preType = item.getViewType();
                    item.setViewType(preType + 2);
                }
                mListData.add(item);
            }


        }
        // Also runs for an empty result, which clears the list on screen.
        mAdapter.notifyDataSetChanged();
    }
}

/*
 * Lists one conversation's messages, identified by tlkId from the intent, in a mode set by the
 * intent's msgType. The modes are "mem" (one sender, given as "from"), "date" (a "date" value),
 * "file" and "img". initData passes the mode's arguments to the presenter, and the result arrives
 * in onMessageList, which keeps the full list in messages and shows it through mAdapter. The
 * keyboard search action narrows the shown rows to messages whose raw text contains the query, and
 * tapping a row parses its message JSON and opens a file preview. The adapter picks its layout and
 * bound fields from msgType, so msgType must be set before any rows are bound.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.MessagePresenter;
import app.ui.binding.ActivityMsgHistoryBinding;
import app.util2.AppState;
import app.util2.ObjectConverter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.util.ViewUtils;
import com.os.soft.lztapp.util.DisplayFormatUtil;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

import imageloader.ImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import ui.mvp.MessageListPresenter;
import ui.mvp.MessageListView;

import imageloader.ImageLoader;

public class MessageHistoryActivity extends PresenterActivity<MessageListPresenter> implements MessageListView {
    public ActivityMsgHistoryBinding binding;
    /**
     * Holds the last query from the search action; an empty string matches every message.
     */
    public String searchValue = "";
    /**
     * Holds the full result of the latest onMessageList. Searches filter this list, so each new
     * query starts from all messages, not from the previous search result.
     */
    private final List<MsgInfo> messages = new ArrayList<>();
    private String msgType = "";

    private final BaseRecyclerAdapter<MsgInfo> mAdapter = new BaseRecyclerAdapter<MsgInfo>() {
        @Override
        public int getItemLayoutId(int viewType) {
            // "file" and "img" get their own row layouts; every other mode, including "mem" and
            // "date", uses the plain message row.
            if ("file".equals(msgType)) {
                return R.layout.my_msg_history_fileitem;
            } else if ("img".equals(msgType)) {
                return R.layout.my_msg_history_imgitem;
            }
            return R.layout.my_msg_history_item;
        }

        @Override
        public void bindData(@NonNull BaseViewHolder holder, int position, MsgInfo info) {


            Gson gson = new Gson();
            // message is a JSON object; Gson decodes it into an untyped Map, so each field is read
            // by key and cast.
            Map map = gson.fromJson(info.message, Map.class);

            TextView txtDate = (TextView) holder.itemView.findViewById(R.id.txtDate);
            String formattedTime = DisplayFormatUtil.formatDateLabel(info.ts, true);
            txtDate.setText(formattedTime);

            // Image rows skip the avatar and name. In other modes the layout must contain
            // imgHeadView and txtName, which are looked up here.
            if (!msgType.endsWith("img")) {
                RadiusImageView imgHeadView = holder.itemView.findViewById(R.id.imgHeadView);
                final ImageOptions imageOptions = ImageOptions.of(DiskCacheStrategyEnum.ALL)
                        .placeholder(ResUtils.getDrawable(R.drawable.person));
                ImageLoader.getInstance().loadImage(imgHeadView, info.picUri, imageOptions);

                TextView txtName = (TextView) holder.itemView.findViewById(R.id.txtName);
                // For the user's own messages the name comes from the logged-in user, not from the
                // message's userName.
                if (info.isMe) {
                    txtName.setText(AppState.getInstance().user.getPersonName());
                } else {
                    txtName.setText(info.userName);
                }
            }

            TextView txtContent = (TextView) holder.itemView.findViewById(R.id.txtContent);
            if (msgType.equals("file")) {

                TextView txtDesc = (TextView) holder.itemView.findViewById(R.id.txtDesc);

                String msgName = (String) (map.get("name"));
                if (TextUtils.isEmpty(msgName)) {
                    msgName = "未知文件";
                }
                String msgUrl = (String) (map.get("url"));
                String sSize = "";
                if (map.containsKey("size")) {
                    // Gson decodes JSON numbers in an untyped Map as Double, hence the cast to
                    // double; a size of 2048 arrives as 2048.0.
                    double size = (double) map.get("size");
                    sSize = DisplayFormatUtil.formatFileSize(size);
                }

                txtContent.setText(msgName);
                txtDesc.setText(sSize);
                // The plain tag holds the url and the R.id.file_name tag holds the display name,
                // so both can be read from the row view later.
                holder.itemView.setTag(msgUrl);
                holder.itemView.setTag(R.id.file_name, msgName);

                ImageView imgIcon = (ImageView) holder.itemView.findViewById(R.id.imgIcon);
                // The match is on the name's ending only, lower-cased with Locale.ROOT so the
                // device locale has no effect. Other names clear the icon.
                if (msgName.toLowerCase(Locale.ROOT).endsWith("pdf")) {
                    imgIcon.setImageResource(R.drawable.filetype_pdf);
                } else if (msgName.toLowerCase(Locale.ROOT).endsWith("xls") || msgName.toLowerCase(Locale.ROOT).endsWith("xlsx")) {
                    imgIcon.setImageResource(R.drawable.filetype_xls);
                } else if (msgName.toLowerCase(Locale.ROOT).endsWith("ppt") || msgName.toLowerCase(Locale.ROOT).endsWith("pptx")) {
                    imgIcon.setImageResource(R.drawable.filetype_ppt);
                } else if (msgName.toLowerCase(Locale.ROOT).endsWith("doc") || msgName.toLowerCase(Locale.ROOT).endsWith("docx")) {
                    imgIcon.setImageResource(R.drawable.filetype_word);
                } else if (msgName.toLowerCase(Locale.ROOT).endsWith("zip")) {
                    imgIcon.setImageResource(R.drawable.filetype_zip);
                } else {
                    imgIcon.setImageDrawable(null);
                }
            } else {

                // Non-file rows show the message's "text" field; a missing field gives null and an
                // empty TextView.
                String content = (String) (map.get("text"));
                txtContent.setText(content);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMsgHistoryBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // initData sets msgType, which initUI reads for the title and the adapter reads for
        // layouts, so initData runs first.
        initData();
        initUI();
        initEvents();
    }


    private void initData() {
        msgType = getIntent().getStringExtra("msgType");
        String tlkId = getIntent().getStringExtra("tlkId");
        if ("mem".equals(msgType)) {
            String from = getIntent().getStringExtra("from");
            // Each branch passes tlkId plus that mode's own argument. "mem" sends the sender id
            // supplied by GroupSelectActivity, "date" sends the intent's "date" string, and the
            // file and image modes send the fixed codes 5003 and 5002.
            presenter.deleteMessage(tlkId, from);
        } else if ("date".equals(msgType)) {
            String beflong = getIntent().getStringExtra("date");
            presenter.recallMessage(tlkId, beflong);
        } else if ("file".equals(msgType)) {
            presenter.markRead(tlkId, 5003);
        } else if ("img".equals(msgType)) {
            presenter.markRead(tlkId, 5002);
        }
    }

    private void initEvents() {

        binding.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            Gson gson = new Gson();
            HashMap map = gson.fromJson(item.message, HashMap.class);
            // Gson returns null for empty message text, and in that case the tap is ignored.
            if (map == null) {
                return;
            }
            // The fallback text matches the label bindData shows for a file without a name.
            String fileName = ObjectConverter.toText(map.get("name"), "未知文件");
            String url = (String) map.get("url");
            String sSize = "";
            if (map.containsKey("size")) {
                // The size arrives as a Double and is truncated to a whole number before becoming
                // text, so 2048.0 becomes "2048"; without a size, an empty string is passed.
                sSize = Long.toString((long) ((double) map.get("size")));
            }

            ViewUtils.gotoPreview(fileName, url, sSize);
        });

        // Typing alone changes nothing, because every callback here is empty; filtering happens
        // only on the search action below.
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
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        searchValue = v.getText().toString();

                        // The match is case-sensitive and runs over the raw JSON text, so a query
                        // can also match key names such as "name".
                        List<MsgInfo> list = messages.stream()
                                .filter((item) -> {
                                    return item.message.contains(searchValue);
                                }).collect(Collectors.toList());
                        mAdapter.refresh(list);

                        break;
                }

                // Returning false leaves the keyboard's default handling of the action in place.
                return false;
            }
        });

    }


    private void initUI() {
        // Modes without a branch here, such as "mem" and "date", keep the layout's default title.
        if ("file".equals(msgType)) {
            binding.titleBar.setTitle("文件");
        } else if ("link".equals(msgType)) {
            binding.titleBar.setTitle("链接");
        } else if ("img".equals(msgType)) {
            binding.titleBar.setTitle("图片及视频");
        }

        final RecyclerView recyclerView = binding.listRecyclerView;
        XLinearLayoutManager layoutManager = new XLinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public MessageListPresenter initPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void onMessageList(List<MsgInfo> msgList) {
        // The contents are copied, so messages is not the same list object the presenter passed
        // in.
        this.messages.clear();
        this.messages.addAll(msgList);

        // refresh receives messages itself; later searches pass a separate filtered list, so the
        // full list stays intact here.
        mAdapter.refresh(messages);

        // An empty result hides the list container and shows noDataText; any non-empty result does
        // the reverse.
        if (msgList.size() == 0) {
            binding.noDataText.setVisibility(View.VISIBLE);
            binding.dataRefreshLayout.setVisibility(View.GONE);
        } else {
            binding.dataRefreshLayout.setVisibility(View.VISIBLE);
            binding.noDataText.setVisibility(View.GONE);
        }
    }
}

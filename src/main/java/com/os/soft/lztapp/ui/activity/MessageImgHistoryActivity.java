/*
 * Shows a conversation's image history as rows of thumbnails grouped by day, with a tap on a
 * thumbnail opening a full-screen preview. onCreate reads the conversation id from the intent,
 * asks the presenter to mark it read, and attaches the adapter to the list. When onMessageList
 * receives records, it replaces the stored messages and refreshData regroups them into maps keyed
 * "date" and "data", which the adapter turns into a date label plus a flow of images. The static
 * getMsgFromJson helper stands apart from this flow and parses JSON into an android Message.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.MessagePresenter;
import app.ui.binding.ImgHistoryBinding;
import app.util2.LogHelper;
import app.util2.ObjectConverter;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.PicPreviewBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.os.soft.lztapp.util.DisplayFormatUtil;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.flowlayout.FlowLayout;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

import imageloader.ImageOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import ui.mvp.MessageListPresenter;
import ui.mvp.MessageListView;

import imageloader.ImageLoader;

public class MessageImgHistoryActivity extends PresenterActivity<MessageListPresenter> implements MessageListView {
    /**
     * Each item is a map built by refreshData: "date" holds the header text and "data" holds that
     * day's MsgInfo list.
     */
    private final BaseRecyclerAdapter<HashMap> mAdapter = new BaseRecyclerAdapter<HashMap>() {
        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.my_msg_history_imgitem;
        }

        @Override
        public void bindData(@NonNull BaseViewHolder holder, int position, HashMap item) {
            String date = (String) item.get("date");
            List<MsgInfo> childs = (List<MsgInfo>) item.get("data");
            TextView txtDate = (TextView) holder.itemView.findViewById(R.id.txtDate);
            txtDate.setText(date);

            FlowLayout flowLayout = (FlowLayout) holder.itemView.findViewById(R.id.flowLayout);
            // Holders are recycled, so the previous row's images must be cleared before this row's
            // images are added.
            flowLayout.removeAllViews();

            for (MsgInfo msgInfo : childs) {
                LogHelper.logVerbose("msgHis", msgInfo.message);
                // The message body is JSON text; only its "thumbUrl" and "url" entries are used
                // here.
                Map msg = new Gson().fromJson(msgInfo.message, Map.class);
                ImageView imgView = new ImageView(MessageImgHistoryActivity.this);
                // Four square thumbnails per row
                int imageSize = (DensityUtils.getScreenWidth(MessageImgHistoryActivity.this) - 50) / 4;
                ImageOptions opt = ImageOptions.of(DiskCacheStrategyEnum.ALL).placeholder(ResUtils.getDrawable(R.drawable.msg_def_pic))
                        .size(imageSize, imageSize);
                String thumbUrl = ObjectConverter.toText(msg.get("thumbUrl"));
                String url = ObjectConverter.toText(msg.get("url"));
                // The grid loads the thumbnail unless it is empty or the two-character quoted
                // empty string, in which case the full url is loaded.
                String imgUrl = TextUtils.isEmpty(thumbUrl) || "\"\"".equals(thumbUrl) ? url : thumbUrl;
                ImageLoader.getInstance().loadImage(imgView, imgUrl, opt);
                // The listener reads the url from the view's tag when tapped, and the tag is set
                // further down; an empty tag means a tap opens nothing.
                imgView.setOnClickListener(view -> {
                    String org_url = (String) view.getTag();
                    try {
                        if (!TextUtils.isEmpty(org_url)) {
                            Rect bounds = new Rect();
                            // The thumbnail's on-screen bounds are stored on the preview bean as
                            // its thumbRect.
                            view.getGlobalVisibleRect(bounds);
                            List urllist = new ArrayList<String>();
                            urllist.add(org_url);
                            // The preview always gets a one-element list built from the tapped
                            // url, so the current index is 0.
                            PreviewBuilder.from(MessageImgHistoryActivity.this)
                                    .setImgs((List<PicPreviewBean>) urllist.stream().flatMap(new Function<String, Stream<PicPreviewBean>>() {
                                        @Override
                                        public Stream<PicPreviewBean> apply(String imageUrl) {
                                            PicPreviewBean bean = new PicPreviewBean();
                                            bean.setUrl(imageUrl);
                                            bean.setThumbRect(bounds);
                                            return Stream.of(bean);
                                        }
                                    }).collect(Collectors.toList()))
                                    .setCurrentIndex(0)
                                    .setSingleFling(true)
                                    .setProgressColor(R.color.btn_bg_color)
                                    .setType(PreviewBuilder.IndicatorType.Number)
                                    .setSingleShowType(false)
                                    .start();
                        }
                    } catch (Exception ex) {
                        // A failure while opening the preview is only logged, and the tap has no
                        // other effect.
                        LogHelper.logTrace("msgHis", "chat history open image error", ex.getMessage(), ex);
                    }


                });
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The tag holds the full-size image for the preview, falling back to the thumbnail
                if (!TextUtils.isEmpty(url) && !"\"\"".equals(url)) {
                    imgView.setTag(url);
                } else if (!TextUtils.isEmpty(thumbUrl) && !"\"\"".equals(thumbUrl)) {
                    imgView.setTag(thumbUrl);
                } else {
                    imgView.setTag("");
                }

                // Sizes and margins are raw pixels: on a 1080 px wide screen each image is (1080 -
                // 50) / 4 = 257 px, and four images with a 10 px left margin each take 1068 px.
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(imageSize, imageSize);
                lp.leftMargin = 10;
                lp.topMargin = 10;
                flowLayout.addView(imgView, lp);
            }
        }
    };
    public String searchValue = "";
    public ImgHistoryBinding binding;
    private String tlkId = "";

    /**
     * Parses a JSON string into an android Message with a Gson instance that has its own handler
     * for CharSequence values.
     */
    public static Message getMsgFromJson(String json) {

        TypeAdapter<CharSequence> adapter = new TypeAdapter<CharSequence>() {
            @Override
            public CharSequence read(JsonReader reader) throws IOException {
                // CharSequence values are read as plain JSON strings, since CharSequence is an
                // interface that Gson cannot create by itself.
                return reader.nextString();
            }

            @Override
            public void write(JsonWriter writer, CharSequence sequence) throws IOException {
                // jsonValue writes the text as raw JSON without quoting it, so the sequence must
                // already be valid JSON.
                writer.jsonValue(sequence.toString());
            }
        };
        Gson gson = new Gson().newBuilder().registerTypeAdapter(CharSequence.class, adapter).create();
        return gson.fromJson(json, Message.class);
    }

    private void initData() {
        // The id comes from the "tlkId" intent extra and is null if the extra is missing,
        // replacing the "" default.
        this.tlkId = getIntent().getStringExtra("tlkId");
        presenter.markRead(tlkId, 5002);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before initUI and initEvents, because both of them reach
        // views through it.
        binding = ImgHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        initUI();
        initEvents();
    }

    private void initUI() {
        binding.titleBar.setTitle("图片及视频");
        binding.recyclerView.setLayoutManager(new XLinearLayoutManager(binding.recyclerView.getContext()));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(mAdapter);
    }

    private void initEvents() {
        binding.titleBar.setLeftClickListener(view -> finish());
    }

    @Override
    public MessageListPresenter initPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void onMessageList(List<MsgInfo> records) {
        // Each callback replaces the whole stored list rather than appending, so refreshData
        // always rebuilds every group.
        messages.clear();
        messages.addAll(records);
        LogHelper.logVerbose("", "查询图片聊天记录，总计有：" + records.size());
        refreshData(messages);
    }

    public void refreshData(List<MsgInfo> records) {
        List<HashMap> perantList = new ArrayList<>();
        List<MsgInfo> childrenList = null;
        long pre_day = 0;
        HashMap<String, String> pre_msgInfo = new HashMap<>();
        // Group messages by day; a new group starts whenever the day changes
        for (MsgInfo msgInfo : records) {
            // ts is in epoch milliseconds; adding the default time zone's offset before dividing
            // by 86400000 gives a local day number. Records are grouped only while consecutive entries
            // share a day, so input that is not ordered by day repeats a date header.
            long day = (msgInfo.ts + TimeZone.getDefault().getOffset(msgInfo.ts)) / 86400000;
            // With a +8 h offset (28,800,000 ms), a ts of 1,000,000,000,000 gives
            // 1,000,028,800,000 / 86,400,000 = 11574, and every record with that same quotient
            // joins the current group.
            if (day != pre_day) {
                pre_day = day;
                childrenList = new ArrayList<>();
                // The header text is formatted from the ts of the first record in the group.
                String formatText2 = DisplayFormatUtil.formatRelativeDay(msgInfo.ts);
                HashMap<String, Object> map = new HashMap<>();
                map.put("date", formatText2);
                map.put("data", childrenList);
                perantList.add(map);
            }
            childrenList.add(msgInfo);
        }
        // The adapter's data is replaced by the newly built groups.
        mAdapter.refresh(perantList);
    }

    /**
     * This list holds the records from the latest onMessageList call.
     */
    private List<MsgInfo> messages = new ArrayList<>();
}

/*
 * Shows a list of meetings from two sources: a remote meeting service and the local SQLite cache.
 * The user can search, filter by cache state and date, cache meetings for offline viewing, open a
 * cached meeting and delete cached data. In onCreate the token is resolved, views and the cache
 * helper are wired in initView, and a receiver is registered. Then queryForList shows the cached
 * rows at once and may call getMeetingList to merge in the server list. Every change to mListData
 * or searchConfig goes through showMeetingList, which derives the filtered list for the adapter.
 * Broadcasts open or close a dialog that offers to cache newly announced meetings.
 */
package com.os.soft.lztapp.ui.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util2.AppState;
import app.util2.AppUtils;
import app.util2.FileUtil;
import app.util2.LogHelper;
import app.util2.PreferenceHelper;
import app.util2.ResultCallback;
import app.util2.VpnManager;

import app.data.db.DbManager;
import app.data.db.SmartLztDbHelper;

import app.ui.binding.ActivityMeetingCacheBinding;

import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.util.TextInfo;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.api.MeetingCacheApi;
import com.os.soft.lztapp.bean.MeetingBean;
import com.os.soft.lztapp.bean.MeetingListBean;
import com.os.soft.lztapp.bean.MeetingSearchConfig;
import com.os.soft.lztapp.core.activity.MeetingCacheBaseActivity;
import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.MeetingCacheNetUtil;
import com.os.soft.lztapp.core.util.MeetingCacheUtil;
import com.os.soft.lztapp.core.util.NetworkUtils;
import com.os.soft.lztapp.core.util.RxUtil;
import com.google.gson.reflect.TypeToken;
import com.os.soft.lztapp.core.widget.Loading;
import com.os.soft.lztapp.ui.adapter.MeetingCacheListAdapter;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import es.dmoral.toasty.Toasty;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.reactivestreams.Publisher;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class MeetingCacheBannerActivity extends MeetingCacheBaseActivity {

    /**
     * Inflated in onCreate before initView runs; every view access in this class goes through it,
     * so no method that touches views may run before onCreate.
     */
    public ActivityMeetingCacheBinding binding;

    /**
     * Created in onCreate before initView, so the cache helper's showLoading callback always finds
     * it; hideLoading still returns early when it is null.
     */
    public Loading loading;
    /**
     * Service client built when the instance is constructed, before onCreate; getMeetingList uses
     * its queryMeeting call as the server half of the merged list.
     */
    public MeetingCacheApi meetingCacheApi = HttpUtil.initService("https://10.203.203.1:7070", MeetingCacheApi.class, true);
    /**
     * Unfiltered working list. queryForList and getMeetingList replace its contents, and a delete
     * may drop one item. showMeetingList only reads it, so the adapter always gets a filtered
     * copy.
     */
    private List<MeetingListBean> mListData = new ArrayList<>();
    /**
     * Resolved in onCreate from the launch intent, then MMKV, then preferences; getMeetingList
     * tries preferences again when it is still empty.
     */
    private String token;
    /**
     * Created on the first showFilterDialog and reused afterwards, so button and date selections
     * stay as the user left them; queryFilter dismisses it after applying a query.
     */
    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Created at the end of initView; the adapter listener and the notification dialog call
     * saveMeeting on it only after user actions, by which time it exists.
     */
    private MeetingCacheUtil mMeetingCacheUtil;
    private MeetingCacheListAdapter mAdapter;

    /**
     * Holds the current search text, cache status (0 all, 1 uncached, 2 cached) and start/end day
     * in milliseconds, where 0 means no bound; showMeetingList reads it on every refresh.
     */
    private MeetingSearchConfig searchConfig = new MeetingSearchConfig();
    /**
     * True while the adapter shows selection checkboxes; the save button flips it, and turning it
     * off caches the checked items.
     */
    private boolean cacheMode = false;

    /**
     * Registered in onCreate for the new_meeting and close_meeting actions and unregistered in
     * onDestroy.
     */
    public MeetingCacheBroadcastReceiver broadcastReceiver;
    /**
     * The last notification dialog shown; kept so a second new_meeting broadcast does not stack a
     * dialog and close_meeting can dismiss it.
     */
    private MessageDialog mMeetingNotificationDialog;
    /**
     * Stays true until the first onResume, which then skips a server reload because onCreate
     * already started one.
     */
    private boolean onCreate = true;

    /**
     * 构建筛选弹出的View对象
     *
     * @return 构建好的View对象
     */
    private View buildFilterDialogView() {
        // The three cache-state buttons behave as a radio group: every click handler selects one
        // and clears the other two, and the view starts with "all" selected.
        View view = View.inflate(this, R.layout.layout_meeting_filter_dialog, null);

        RoundButton filterAllBtn = view.findViewById(R.id.filterAllBtn);
        RoundButton filterUncacheBtn = view.findViewById(R.id.filterUncacheBtn);
        RoundButton filterCachedBtn = view.findViewById(R.id.filterCachedBtn);
        TextView startTimeTv = view.findViewById(R.id.startTimeTv);
        TextView endTimeTv = view.findViewById(R.id.endTimeTv);
        RoundButton resetFilterBtn = view.findViewById(R.id.resetFilterBtn);
        RoundButton queryFilterBtn = view.findViewById(R.id.queryFilterBtn);

        filterAllBtn.setSelected(true);
        filterUncacheBtn.setSelected(false);
        filterCachedBtn.setSelected(false);

        filterAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterAllBtn.setSelected(true);
                filterUncacheBtn.setSelected(false);
                filterCachedBtn.setSelected(false);
            }
        });

        filterUncacheBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterAllBtn.setSelected(false);
                filterUncacheBtn.setSelected(true);
                filterCachedBtn.setSelected(false);
            }
        });

        filterCachedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterAllBtn.setSelected(false);
                filterUncacheBtn.setSelected(false);
                filterCachedBtn.setSelected(true);
            }
        });

        // The time tag holds the chosen day as epoch milliseconds (a Long set by
        // showDatePickerDialog). When it is present and positive, the picker opens on that day;
        // otherwise it opens on today.
        startTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object time = startTimeTv.getTag(R.id.tag_picker_time);
                Calendar calendar = Calendar.getInstance();
                if (time != null && (long) time > 0) {
                    calendar.setTimeInMillis((long) time);
                }
                showDatePickerDialog(R.id.tag_picker_time, startTimeTv, calendar);
            }
        });

        endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object time = endTimeTv.getTag(R.id.tag_picker_time);
                Calendar calendar = Calendar.getInstance();
                if (time != null && (long) time > 0) {
                    calendar.setTimeInMillis((long) time);
                }
                showDatePickerDialog(R.id.tag_picker_time, endTimeTv, calendar);
            }
        });

        // Reset clears both date labels and their tags, then applies an unfiltered query at once.
        // This also dismisses the sheet, so no second tap on query is needed.
        resetFilterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterAllBtn.setSelected(true);
                filterUncacheBtn.setSelected(false);
                filterCachedBtn.setSelected(false);
                startTimeTv.setText("");
                startTimeTv.setTag(R.id.tag_picker_time, null);
                endTimeTv.setText("");
                endTimeTv.setTag(R.id.tag_picker_time, null);

                queryFilter(true, false, false, null, null);
            }
        });

        queryFilterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tags are passed as raw objects: null when no date was picked, otherwise a
                // Long that queryFilter unboxes.
                queryFilter(filterAllBtn.isSelected(), filterUncacheBtn.isSelected(), filterCachedBtn.isSelected(), startTimeTv.getTag(R.id.tag_picker_time), endTimeTv.getTag(R.id.tag_picker_time));

            }
        });

        return view;
    }

    /**
     * 缓存列表中勾选的项
     */
    private void cacheSelectMeeting() {
        // Does nothing when no rows are checked. When offline it only warns, and the checked items
        // are not kept for later.
        List<MeetingListBean> data = mAdapter.getCheckData();
        if (data.size() > 0) {
            if (NetworkUtils.isNetworkConnected(this)) {
                mMeetingCacheUtil.saveMeeting(data);
            } else {
                Toasty.warning(this, "网络不通，请检查网络连接。").show();
            }
        }
    }

    /**
     * Reverses startPull: shows the title text again and hides the title spinner.
     */
    private void endPull() {
        binding.titleTv.setVisibility(View.VISIBLE);
        binding.titleLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * dc shows the title spinner while loading, and isShowResult adds a success toast when the
     * result is non-empty. When offline it returns before touching the UI, so callers that started
     * a pull refresh must finish it themselves.
     */
    private void getMeetingList(boolean dc, boolean isShowResult) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            return;
        }
        if (dc) {
            startPull();
        }

        // The token can still be empty here if onCreate found none; preferences are checked again
        // so a token saved later is picked up.
        if (TextUtils.isEmpty(token)) {
            token = PreferenceHelper.getInstance().get("App.one.token", "");
            if (!TextUtils.isEmpty(token)) {
                AppState.getInstance().appVersion = token;
            }
        }

        // Zips two one-shot flowables, server list and DB list. Each branch turns its error into
        // an empty list, so zip still emits one merged list when either source fails; only an
        // error in the later steps reaches the error consumer.
        Flowable
                .zip(meetingCacheApi.queryMeeting(token, "1").flatMap(new Function<AuthApiBaseResponse<List<MeetingBean>>, Publisher<List<MeetingListBean>>>() {
                    @Override
                    public Publisher<List<MeetingListBean>> apply(AuthApiBaseResponse<List<MeetingBean>> response) throws Throwable {
                        List<MeetingListBean> meetingListBeans = new ArrayList<>();
                        // Server meetings are all marked alive; that flag later separates them
                        // from meetings that exist only in the local cache.
                        if (response.getData() != null && response.getData().size() > 0) {
                            for (MeetingBean beam : response.getData()) {
                                MeetingListBean meetingListBean = new MeetingListBean();
                                meetingListBean.setId(beam.getId());
                                meetingListBean.setMeetingName(beam.getMeetingName());
                                meetingListBean.setMeetingAddress(beam.getMeetingAddress());
                                meetingListBean.setMeetingTime(beam.getMeetingTime());
                                meetingListBean.setParticipateLeader(beam.getParticipateLeader());
                                meetingListBean.setAlive(true);
                                meetingListBean.setReleaseVersion(beam.getReleaseVersion());
                                meetingListBean.setMeetingType(beam.getMeetingType());
                                meetingListBean.setMeetingEndTime(beam.getMeetingEndTime());
                                meetingListBeans.add(meetingListBean);
                            }
                        }
                        return Flowable.just(meetingListBeans);
                    }
                }).onErrorResumeNext(new Function<Throwable, Publisher<? extends List<MeetingListBean>>>() {
                    @Override
                    public Publisher<? extends List<MeetingListBean>> apply(Throwable throwable) throws Throwable {
                        List<MeetingListBean> meetingListBeans = new ArrayList<>();
                        LogHelper.logVerbose("test_meeting", "get from server error", throwable.getMessage(), throwable);
                        return Flowable.just(meetingListBeans);
                    }
                }), Flowable.just("").flatMap(new Function<String, Publisher<List<MeetingListBean>>>() {
                    @Override
                    public Publisher<List<MeetingListBean>> apply(String s) throws Throwable {
                        List<MeetingListBean> objects = new ArrayList<>();
                        SQLiteDatabase database;
                        database = DbManager.getInstance().openDatabase();
                        // Reads every cached meeting row; these beans are marked cached, but their
                        // alive flag is never set here.
                        Cursor c = database.query("meeting", new String[]{"mid", "address", "name", "time", "leader", "releaseVersion", "cacheTs", "meeting_type", "endTime"},
                                null, null, null, null, null);
                        while (c.moveToNext()) {
                            String mid = c.getString(0);
                            String address = c.getString(1);
                            String name = c.getString(2);
                            String meetingTime = c.getString(3);
                            String leader = c.getString(4);
                            long releaseVersion = c.getLong(5);
                            long cacheTs = c.getLong(6);
                            String meetingType = c.getString(7);
                            String meetingEndTime = c.getString(8);

                            MeetingListBean bean = new MeetingListBean();
                            bean.setMeetingAddress(address);
                            bean.setId(mid);
                            bean.setParticipateLeader(leader);
                            bean.setMeetingTime(meetingTime);
                            bean.setMeetingName(name);
                            bean.setCached(true);
                            bean.setReleaseVersion(releaseVersion);
                            bean.setCacheTs(cacheTs);
                            bean.setMeetingType(meetingType);
                            bean.setMeetingEndTime(meetingEndTime);
                            objects.add(bean);
                        }
                        c.close();
                        // The cursor is closed before DbManager.release so the shared database
                        // handle is not released while a cursor is still open on it.
                        DbManager.getInstance().release();

                        return Flowable.just(objects);
                    }
                }).onErrorResumeNext(new Function<Throwable, Publisher<? extends List<MeetingListBean>>>() {
                    @Override
                    public Publisher<? extends List<MeetingListBean>> apply(Throwable throwable) throws Throwable {
                        List<MeetingListBean> meetingListBeans = new ArrayList<>();
                        LogHelper.logVerbose("test_meeting", "get from db error", throwable.getMessage(), throwable);
                        return Flowable.just(meetingListBeans);
                    }
                }), new BiFunction<List<MeetingListBean>, List<MeetingListBean>, List<MeetingListBean>>() {
                    @Override
                    public List<MeetingListBean> apply(List<MeetingListBean> meetingBeans, List<MeetingListBean> meetingListBeans) throws Throwable {
                        // If one side is empty the other is returned as is, so with no server data
                        // the result is the DB list with no alive flags set.
                        if (meetingBeans == null || meetingBeans.size() == 0) {
                            return meetingListBeans;
                        } else if (meetingListBeans == null || meetingListBeans.size() == 0) {
                            return meetingBeans;
                        }
                        List<MeetingListBean> list = new ArrayList<>();
                        // Indexes cached rows by mid. Collectors.toMap throws on a repeated key,
                        // so two DB rows with the same mid end the stream in the error consumer.
                        Map<String, MeetingListBean> map = meetingListBeans.stream().collect(Collectors.toMap(MeetingListBean::getId, meetingListBean -> meetingListBean));
                        for (MeetingListBean item : meetingBeans) {
                            // remove, not get, so after the loop the map holds only meetings that
                            // are cached locally but absent from the server response.
                            MeetingListBean bean = map.remove(item.getId());
                            if (bean != null) {
                                item.setCached(true);
                                item.setCacheTs(bean.getCacheTs());
                                // A server releaseVersion above the cached one marks the item
                                // stale; for example server 5 against cached 3 sets needUpdate,
                                // and equal versions leave it false.
                                item.setNeedUpdate(item.getReleaseVersion() > bean.getReleaseVersion());
                            }
                            list.add(item);
                        }
                        // Cache-only meetings are appended after all server meetings; their order
                        // here does not matter because the next step sorts them.
                        for (MeetingListBean value : map.values()) {
                            list.add(value);
                        }
                        return list;
                    }
                }).flatMap(new Function<List<MeetingListBean>, Publisher<List<MeetingListBean>>>() {
                    @Override
                    public Publisher<List<MeetingListBean>> apply(List<MeetingListBean> list) throws Throwable {
                        List<MeetingListBean> data = new ArrayList<>();
                        // Only items whose meetingType equals that one literal are kept; every
                        // other type is dropped from the list. The rest is split by the alive
                        // flag.
                        if (list.size() > 0) {
                            List<MeetingListBean> alive = new ArrayList<>();
                            List<MeetingListBean> not_alive = new ArrayList<>();
                            for (MeetingListBean mlb : list) {
                                if ("人代会".equalsIgnoreCase(mlb.getMeetingType())) {
                                    if (mlb.isAlive()) {
                                        alive.add(mlb);
                                    } else {
                                        not_alive.add(mlb);
                                    }
                                }
                            }

                            // One formatter is shared by both comparators; a time that fails to
                            // parse makes that comparison return 0, so the item keeps no defined
                            // place.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            // Alive meetings sort ascending by start time: meetings at 08:00 and
                            // 10:00 on one day appear as 08:00 then 10:00.
                            alive.sort(new Comparator<MeetingListBean>() {
                                @Override
                                public int compare(MeetingListBean o1, MeetingListBean o2) {
                                    int ret = 0;
                                    try {
                                        long time = sdf.parse(o1.getMeetingTime()).getTime();
                                        long r = time - sdf.parse(o2.getMeetingTime()).getTime();
                                        if (r > 0) {
                                            ret = 1;
                                        } else if (r < 0) {
                                            ret = -1;
                                        } else {
                                            ret = 0;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return ret;
                                }
                            });
                            // The subtraction is reversed here, so cache-only meetings sort newest
                            // first: 10:00 then 08:00. Alive meetings are placed ahead of them
                            // all.
                            not_alive.sort(new Comparator<MeetingListBean>() {
                                @Override
                                public int compare(MeetingListBean o1, MeetingListBean o2) {
                                    int ret = 0;
                                    try {
                                        long time = sdf.parse(o1.getMeetingTime()).getTime();
                                        long r = sdf.parse(o2.getMeetingTime()).getTime() - time;
                                        if (r > 0) {
                                            ret = 1;
                                        } else if (r < 0) {
                                            ret = -1;
                                        } else {
                                            ret = 0;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return ret;
                                }
                            });
                            data.addAll(alive);
                            data.addAll(not_alive);
                        }
                        return Flowable.just(data);
                    }
                }).doOnNext(new Consumer<List<MeetingListBean>>() {
                    @Override
                    public void accept(List<MeetingListBean> list) throws Throwable {
                        // Meetings that are alive, cached and not stale are collected by mid and
                        // passed to MeetingCacheNetUtil.getMeetingInfos; stale ones are left for
                        // the user to re-cache.
                        List<String> mids = new ArrayList<>();
                        for (MeetingListBean more : list) {
                            if (more.isAlive() && more.isCached() && !more.isNeedUpdate()) {
                                mids.add(more.getId());
                            }
                        }
                        if (mids.size() > 0) {
                            MeetingCacheNetUtil.getInstance().getMeetingInfos(mids);
                        }
                    }
                }).compose(RxUtil.rxFlowableHelper()).subscribe(new Consumer<List<MeetingListBean>>() {
                    @Override
                    public void accept(List<MeetingListBean> list) throws Throwable {
                        // On success the spinner and pull refresh end and mListData is replaced
                        // wholesale, so any item removed locally reappears if the server still
                        // returns it.
                        endPull();
                        binding.refreshView.finishRefresh();
                        mListData.clear();
                        mListData.addAll(list);
                        showMeetingList();
                        if (isShowResult) {
                            if (mListData.size() > 0) {
                                Toasty.success(MeetingCacheBannerActivity.this, "会议数据加载成功").show();
                            }
                        }
                    }
                }, throwable -> {
                    LogHelper.logVerbose("test_meeting", "get ferror", throwable.getMessage(), throwable);
                    binding.refreshView.finishRefresh();
                    endPull();
                });
    }

    /**
     * True when at least one loaded meeting came from the server; the save button refuses to enter
     * selection mode without one.
     */
    private boolean hasAliveMeeting() {
        boolean ret = false;
        for (MeetingListBean item : mListData) {
            if (item.isAlive()) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Both cancel and dismiss are called on the loading dialog.
     */
    private void hideLoading() {
        if (loading == null) {
            return;
        }
        loading.cancel();
        loading.dismiss();
    }

    private void initView() {
        // The first save press (online, with an alive meeting) switches the adapter to selection
        // mode; the second press leaves it and caches the checked items.
        binding.backBtn.setOnClickListener(view -> finish());
        binding.saveBtn.setOnClickListener(view -> {

            if (!NetworkUtils.isNetworkConnected(MeetingCacheBannerActivity.this)) {
                Toasty.warning(MeetingCacheBannerActivity.this, "当前网络不通，请检查网络").show();
                return;
            }

            if (!hasAliveMeeting()) {
                Toasty.warning(MeetingCacheBannerActivity.this, "当前没有可缓存的会议。").show();
                return;
            }

            cacheMode = !cacheMode;
            if (cacheMode) {
                binding.saveBtn.setText("完成");
            } else {
                binding.saveBtn.setText("缓存");
                cacheSelectMeeting();
            }
            mAdapter.setAdapterSelectMode(cacheMode);
        });
        binding.filterBtn.setOnClickListener(view -> {
            showFilterDialog();
        });
        binding.refreshView.setEnableLoadMore(false);
        binding.refreshView.setEnableRefresh(true);

        // The adapter and its listener are set up only once, even though the null check would
        // allow initView to be called again.
        if (mAdapter == null) {
            mAdapter = new MeetingCacheListAdapter(this);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            binding.docRecyclerView.setLayoutManager(manager);
            binding.docRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new MeetingCacheListAdapter.MeetingCacheListener() {
                @Override
                public void onClick(MeetingListBean data, int position) {
                    // Cached and stale while online: re-download. Cached otherwise, including
                    // stale while offline: open the cached detail screen by class name with the
                    // mid. Not cached: download if online, else warn.
                    if (data.isCached()) {
                        if (data.isNeedUpdate() && NetworkUtils.isNetworkConnected(MeetingCacheBannerActivity.this)) {
                            mMeetingCacheUtil.saveMeeting(Collections.singletonList(data));
                        } else {
                            Intent intent = new Intent().setClassName(MeetingCacheBannerActivity.this, "com.os.soft.lztapp.ui.activity.MeetingInfoCacheActivity");
                            intent.putExtra("mid", data.getId());
                            startActivity(intent);
                        }
                    } else {
                        if (NetworkUtils.isNetworkConnected(MeetingCacheBannerActivity.this)) {
                            mMeetingCacheUtil.saveMeeting(Collections.singletonList(data));
                        } else {
                            Toasty.warning(MeetingCacheBannerActivity.this, "网络不通，请检查网络连接。").show();
                        }
                    }
                }

                @Override
                public void onSelect(MeetingListBean data, int position, boolean select) {

                }

                @Override
                public void onSave(MeetingListBean data, int position) {
                    if (NetworkUtils.isNetworkConnected(MeetingCacheBannerActivity.this)) {
                        mMeetingCacheUtil.saveMeeting(Collections.singletonList(data));
                    } else {
                        Toasty.warning(MeetingCacheBannerActivity.this, "网络不通，请检查网络连接。").show();
                    }
                }

                @Override
                public void onDelete(MeetingListBean data, int position) {
                    LogHelper.logVerbose("test_del", "remove pos", position);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MeetingCacheBannerActivity.this, R.style.DefaultAlertButton);
                    builder.setIcon(null);
                    builder.setMessage("您确定要删除此会议吗？");
                    builder.setCancelable(false);
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {//添加确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cached data for one meeting spans three tables keyed by mid, plus a
                            // directory named by the id under the cache base path; all four are
                            // removed.
                            SQLiteDatabase s_d = DbManager.getInstance().openDatabase();
                            s_d.delete("meeting", "mid = ?", new String[]{String.valueOf(data.getId())});
                            s_d.delete("meeting_info", "mid = ?", new String[]{String.valueOf(data.getId())});
                            s_d.delete("meeting_info_child", "mid = ?", new String[]{String.valueOf(data.getId())});
                            DbManager.getInstance().release();

                            FileUtil.deleteDirectory(mMeetingCacheUtil.getMeetingCacheBasePath() + File.separator + data.getId());

                            // A server meeting stays in the list as uncached so it can be cached
                            // again; a cache-only meeting has no other source, so it is removed
                            // from the list.
                            if (data.isAlive()) {
                                data.setCached(false);
                            } else {
                                mListData.remove(data);
                            }
                            showMeetingList();

                            Toast.makeText(MeetingCacheBannerActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.show();
                }
            });
        }

        // After a successful cache the list is reloaded without spinner or toast, so cached and
        // needUpdate flags come from the merged data again; a cache_success broadcast is also
        // sent.
        mMeetingCacheUtil = new MeetingCacheUtil(this, new MeetingCacheUtil.MeetingCacheListener() {
            @Override
            public void cacheSuccess() {
                getMeetingList(false, false);
                Intent broadcastIntent = new Intent("cache_success");
                sendBroadcast(broadcastIntent);
            }

            @Override
            public void cacheFailed() {

            }

            @Override
            public void hideLoading() {
                MeetingCacheBannerActivity.this.hideLoading();
            }

            @Override
            public void showLoading() {
                MeetingCacheBannerActivity.this.showLoading();
            }
        });

        // Filtering on each keystroke is local only; it re-runs showMeetingList over mListData
        // without a network request.
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchConfig.setSearchKey(editable.toString());
                showMeetingList();
            }
        });

        // When offline the pull refresh is finished at once, because getMeetingList would return
        // without finishing it.
        binding.refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isNetworkConnected(MeetingCacheBannerActivity.this)) {
                    getMeetingList(true, false);
                } else {
                    binding.refreshView.finishRefresh();
                }
            }
        });
    }

    /**
     * 根据条件查询列表
     */
    private void queryFilter(boolean all, boolean uncache, boolean cached, Object start, Object end) {
        // The later checks override the earlier ones, so if several flags were true the result
        // would be cached over uncached over all; the radio buttons pass only one.
        if (all) {
            searchConfig.setCacheStatus(0);
        }

        if (uncache) {
            searchConfig.setCacheStatus(1);
        }

        if (cached) {
            searchConfig.setCacheStatus(2);
        }

        // A null tag or a non-positive value leaves the bound at 0, which showMeetingList treats
        // as no bound.
        long start_time = 0;
        long end_time = 0;
        if (start != null) {
            long temp = (long) start;
            if (temp > 0) {
                start_time = temp;
            }
        }

        if (end != null) {
            long temp = (long) end;
            if (temp > 0) {
                end_time = temp;
            }
        }
        searchConfig.setStartTime(start_time);
        searchConfig.setEndTime(end_time);
        // Callers reach this only from inside the bottom sheet, so mBottomSheetDialog is already
        // built here.
        mBottomSheetDialog.dismiss();
        showMeetingList();
    }

    /**
     * 查询会议列表
     */
    private void queryForList(boolean requestServer) {
        // Runs synchronously on the calling thread, so cached meetings appear before any server
        // request. Every row is marked cached.
        List<MeetingListBean> list = new ArrayList<>();
        final SQLiteDatabase database = DbManager.getInstance().openDatabase();
        Cursor c = database.query("meeting", new String[]{"mid", "address", "name", "time", "leader", "releaseVersion", "cacheTs", "meeting_type", "endTime"},
                null, null, null, null, null);
        while (c.moveToNext()) {
            String mid = c.getString(0);
            String address = c.getString(1);
            String name = c.getString(2);
            String meetingTime = c.getString(3);
            String leader = c.getString(4);
            long releaseVersion = c.getLong(5);
            long cacheTs = c.getLong(6);
            String meetingType = c.getString(7);
            String meetingEndTime = c.getString(8);

            MeetingListBean bean = new MeetingListBean();
            bean.setMeetingAddress(address);
            bean.setId(mid);
            bean.setParticipateLeader(leader);
            bean.setMeetingTime(meetingTime);
            bean.setMeetingName(name);
            bean.setCached(true);
            bean.setReleaseVersion(releaseVersion);
            bean.setCacheTs(cacheTs);
            bean.setMeetingType(meetingType);
            bean.setMeetingEndTime(meetingEndTime);
            list.add(bean);
        }
        c.close();
        DbManager.getInstance().release();

        // Sorted newest first by start time, the same order getMeetingList gives cache-only
        // meetings.
        if (list.size() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            list.sort(new Comparator<MeetingListBean>() {
                @Override
                public int compare(MeetingListBean o1, MeetingListBean o2) {
                    int ret = 0;
                    try {
                        long time = sdf.parse(o1.getMeetingTime()).getTime();
                        long r = sdf.parse(o2.getMeetingTime()).getTime() - time;
                        if (r > 0) {
                            ret = 1;
                        } else if (r < 0) {
                            ret = -1;
                        } else {
                            ret = 0;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return ret;
                }
            });
        }

        // The same meeting-type literal as in getMeetingList limits what is shown, so the local
        // and merged lists hold the same kind of meetings.
        mListData.clear();
        for (MeetingListBean item : list) {
            if ("人代会".equalsIgnoreCase(item.getMeetingType())) {
                mListData.add(item);
            }
        }
        showMeetingList();
        // With requestServer the follow-up server merge shows the title spinner and a success
        // toast when data arrives.
        if (requestServer) {
            LogHelper.logVerbose("test_banner", "getMeetingList queryForList");
            getMeetingList(true, true);
        }
    }

    private void setCustomTaskDescription() {
        // Sets the label and icon the system uses for this task in the recent-apps screen.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_shortcut_meeting);
        ActivityManager.TaskDescription description;
        description = new ActivityManager.TaskDescription("会议缓存", bitmap);
        setTaskDescription(description);
    }

    private void showFilterDialog() {
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new BottomSheetDialog(this);
            View view = buildFilterDialogView();
            mBottomSheetDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mBottomSheetDialog.show();
    }

    /**
     * Called through the cache helper's callback; loading is created in onCreate before that
     * helper exists.
     */
    private void showLoading() {
        loading.show();
    }

    /**
     * 查询条件过滤后的列表
     */
    private void showMeetingList() {
        // Three filters are combined with AND over mListData: search text, cache state and date
        // range. The result goes to the adapter, and the empty view is shown when nothing matches.
        final String searchKey = searchConfig.getSearchKey();
        List<MeetingListBean> temp = mListData.stream().filter(
                new Predicate<MeetingListBean>() {
                    @Override
                    public boolean test(MeetingListBean meetingListBean) {
                        // Empty search matches everything. Otherwise the search is a
                        // case-sensitive substring test over name, address and leader, and a null
                        // field counts as an empty string.
                        if (TextUtils.isEmpty(searchKey)) {
                            return true;
                        }

                        boolean ret = false;
                        String tempName = "";
                        if (!TextUtils.isEmpty(meetingListBean.getMeetingName())) {
                            tempName = meetingListBean.getMeetingName();
                        }
                        String tempAddress = "";
                        if (!TextUtils.isEmpty(meetingListBean.getMeetingAddress())) {
                            tempAddress = meetingListBean.getMeetingAddress();
                        }
                        String tempLeader = "";
                        if (!TextUtils.isEmpty(meetingListBean.getParticipateLeader())) {
                            tempLeader = meetingListBean.getParticipateLeader();
                        }
                        if (tempName.contains(searchKey) || tempAddress.contains(searchKey) || tempLeader.contains(searchKey)) {
                            ret = true;
                        }
                        return ret;
                    }
                }
        ).filter(
                new Predicate<MeetingListBean>() {
                    @Override
                    public boolean test(MeetingListBean meetingListBean) {
                        boolean ret = false;
                        // A cache status outside 0, 1 or 2 rejects every item, because ret stays
                        // false.
                        if (searchConfig.getCacheStatus() == 0) {
                            ret = true;
                        } else if (searchConfig.getCacheStatus() == 1) {
                            ret = !meetingListBean.isCached();
                        } else if (searchConfig.getCacheStatus() == 2) {
                            ret = meetingListBean.isCached();
                        }
                        return ret;
                    }
                }
        ).filter(
                new Predicate<MeetingListBean>() {
                    @Override
                    public boolean test(MeetingListBean meetingListBean) {
                        boolean ret = false;
                        if (searchConfig.getStartTime() == 0 && searchConfig.getEndTime() == 0) {
                            ret = true;
                        } else {
                            // A meeting time that fails to parse stays 0, the epoch. Such an item
                            // passes an end-only bound but fails any start bound.
                            long time = 0;
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            try {
                                time = sdf.parse(meetingListBean.getMeetingTime()).getTime();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The start bound is inclusive from the midnight stored by the picker:
                            // a start-day midnight accepts a meeting at 00:00 that day.
                            if (searchConfig.getStartTime() > 0 && searchConfig.getEndTime() == 0) {
                                if ((time - searchConfig.getStartTime()) >= 0) {
                                    ret = true;
                                }
                            } else if (searchConfig.getStartTime() == 0 && searchConfig.getEndTime() > 0) {
                                // End bounds include the whole end day: 24*3600*1000-1 =
                                // 86,399,999 ms. A meeting at 23:59 that day is 86,340,000 ms
                                // after midnight and passes; 00:00 the next day is 86,400,000 and
                                // fails.
                                if ((time - searchConfig.getEndTime()) <= 24 * 3600 * 1000 - 1) {
                                    ret = true;
                                }
                            } else if (searchConfig.getStartTime() > 0 && searchConfig.getEndTime() > 0) {
                                if ((time - searchConfig.getStartTime()) >= 0 && ((time - searchConfig.getEndTime()) <= 24 * 3600 * 1000 - 1)) {
                                    ret = true;
                                }
                            }
                        }
                        return ret;
                    }
                }
        ).collect(Collectors.toList());
        mAdapter.refresh(temp);

        if (temp.size() > 0) {
            binding.docRecyclerView.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
        } else {
            binding.docRecyclerView.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示会议通知对话框
     */
    private void showMeetingNotifyDialog(long expiresTime, String datas) {
        // datas is a JSON array of meetings. Any parse failure or an empty array leaves nothing to
        // show, and the method returns without a dialog.
        List<MeetingListBean> meetingListBeans = null;

        try {
            Type type = new TypeToken<List<MeetingListBean>>() {
            }.getType();
            meetingListBeans = new Gson().fromJson(datas, type);
        } catch (Exception e) {

        }

        if (meetingListBeans != null && meetingListBeans.size() > 0) {
            // A new dialog is built only when none exists or the previous one is neither showing
            // nor about to show, so repeated broadcasts do not stack dialogs.
            if (mMeetingNotificationDialog == null || !(mMeetingNotificationDialog.isShow() || mMeetingNotificationDialog.isPreShow())) {
                TextInfo textInfo = new TextInfo();
                textInfo.setFontColor(Color.BLACK);
                List<MeetingListBean> notifyList = meetingListBeans;
                // Both buttons broadcast close_meeting carrying the same expiresTime; this
                // activity's receiver also listens for that action and dismisses any notification
                // dialog still showing.
                mMeetingNotificationDialog = MessageDialog.show("会议通知", "您收到了一个会议通知，当前有" + Math.max(meetingListBeans.size(), 1) + "个会议需要进行缓存", "缓存", "取消").setCancelable(false).setOkTextInfo(textInfo).setCancelTextInfo(textInfo).setCancelButton(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog messageDialog, View v) {
                        Intent broadcastIntent = new Intent("close_meeting");
                        broadcastIntent.putExtra("expiresTime", expiresTime);
                        sendBroadcast(broadcastIntent);
                        return false;
                    }
                }).setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog messageDialog, View v) {
                        Intent broadcastIntent = new Intent("close_meeting");
                        broadcastIntent.putExtra("expiresTime", expiresTime);
                        sendBroadcast(broadcastIntent);

                        // Only the OK button caches the announced meetings, and only when online;
                        // otherwise it warns and the list is not kept.
                        if (notifyList != null && notifyList.size() > 0) {
                            if (NetworkUtils.isNetworkConnected(MeetingCacheBannerActivity.this)) {
                                mMeetingCacheUtil.saveMeeting(notifyList);
                            } else {
                                Toasty.warning(MeetingCacheBannerActivity.this, "网络不通，请检查网络连接。").show();
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Swaps the title text for the title loading layout while a server load is running.
     */
    private void startPull() {
        binding.titleTv.setVisibility(View.GONE);
        binding.titleLoadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set again here so the first onResume after any onCreate skips the reload that
        // queryForList already triggers.
        onCreate = true;
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        StatusBarUtils.setStatusBarLightMode(this);
        // The size theme must be applied before the binding inflates views, or they keep the
        // manifest theme.
        setTextSizeTheme();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding = ActivityMeetingCacheBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // Token precedence: launch-intent extra, then MMKV, then preferences; an empty extra also
        // decides below whether the VPN login runs.
        String tempToken = intent.getStringExtra("token");
        if (!TextUtils.isEmpty(tempToken)) {
            token = tempToken;
        } else {
            token = MMKV.defaultMMKV().getString("App.one.token", "");
            if (TextUtils.isEmpty(token)) {
                token = PreferenceHelper.getInstance().get("App.one.token", "");
            }
        }
        if (!TextUtils.isEmpty(token)) {
            AppState.getInstance().appVersion = token;
        }

        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            binding.titleTv.setText(title);
        }

        // Created before initView, because the cache helper built there can call showLoading.
        loading = new Loading(this);

        setCustomTaskDescription();

        //数据库处理工具初始化
        DbManager.initializeInstance(new SmartLztDbHelper(this));
        BaseDialog.init(this);

        initView();

        broadcastReceiver = new MeetingCacheBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("new_meeting");
        intentFilter.addAction("close_meeting");
        // From API 33 a runtime-registered receiver for non-system actions must declare its export
        // state; NOT_EXPORTED limits delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, intentFilter);
        }

        // The meeting shortcut is added only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppUtils.addMeetingShortcut(this);
        }

        //加载本地列表
        if (TextUtils.isEmpty(tempToken)) {
            LogHelper.logVerbose("test_startup", "从桌面启动");
            VpnManager.getInstance().ensureLoggedIn(new ResultCallback() {
                @Override
                public void onSuccess() {
                    LogHelper.logTrace("test_startup", "vpn login success");
                    queryForList(true);
                }

                @Override
                public void onFailed() {
                    LogHelper.logTrace("test_startup", "vpn login failed");
                    queryForList(false);
                }
            });
        } else {
            LogHelper.logVerbose("test_startup", "从连政通启动");
            queryForList(true);
        }
    }

    @Override
    public void onDestroy() {
        // MeetingCacheNetUtil's onDestroy is called before super, and the receiver is unregistered
        // afterwards, since registration always happens in onCreate.
        MeetingCacheNetUtil.getInstance().onDestroy();
        super.onDestroy();

        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes, such as returning from the detail screen, reload from the server with the
        // title spinner and no toast.
        if (!onCreate) {
            getMeetingList(true, false);
        }
        if (onCreate) {
            onCreate = false;
        }
    }

    public void setTextSizeTheme() {
        // 0 selects the normal size theme and 1 the middle one; any other stored value leaves the
        // theme unchanged.
        int chatMsgSize = PreferenceHelper.getInstance().get("chatMsgSize", 0);
        if (chatMsgSize == 0) {
            setTheme(R.style.Theme_LztApp_NormalSize);
        } else if (chatMsgSize == 1) {
            setTheme(R.style.Theme_LztApp_MiddleSize);
        }
    }

    /**
     * 显示日期选择对话框
     *
     * @param tagId 标签id
     * @param view  显示结果的控件{@link TextView}
     */
    public void showDatePickerDialog(int tagId, final TextView view, final Calendar calendar) {
        // DatePickerDialog months are 0-based, so picker month 2 is shown as 3. The passed
        // calendar is changed in place and cut to local midnight, and its milliseconds are stored
        // under tagId for queryFilter.
        new DatePickerDialog(MeetingCacheBannerActivity.this, uni.UNI0A9200E.R.style.XUITheme_AlertDialog, (picker, year, month, day) -> {
                    view.setText(String.format("%d年%d月%d日", year, month + 1, day));
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    view.setTag(tagId, calendar.getTimeInMillis());
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public class MeetingCacheBroadcastReceiver extends BroadcastReceiver {
        /**
         * The constructor is private, so only this activity creates the receiver.
         */
        private MeetingCacheBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("new_meeting".equalsIgnoreCase(action)) {
                // new_meeting is ignored unless it carries a positive expiresTime and non-empty
                // data; expiresTime is passed on unchanged to the close_meeting broadcasts.
                long expiresTime = intent.getLongExtra("expiresTime", 0);
                String data = intent.getStringExtra("data");
                if (expiresTime > 0 && !TextUtils.isEmpty(data)) {
                    showMeetingNotifyDialog(expiresTime, data);
                }
            } else if ("close_meeting".equalsIgnoreCase(action)) {
                // close_meeting only dismisses a dialog that is currently showing; the dialog's
                // own buttons close it without this check.
                if (mMeetingNotificationDialog != null && mMeetingNotificationDialog.isShow()) {
                    mMeetingNotificationDialog.dismiss();
                }
            }
        }
    }
}

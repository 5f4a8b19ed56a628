/*
 * Shows the meetings a user can cache for offline reading, merging the server's meeting list with
 * meetings already stored in the local SQLite database. Startup first paints cached rows through
 * queryForList, then getMeetingList zips the server request with a fresh database read, merges and
 * sorts them, and splits the result into a banner meeting (handled by doBanner and
 * updateBannerView) and the ordinary list (held in mListData). showMeetingList re-filters
 * mListData against searchConfig each time search text, filters or data change. Two
 * MeetingCacheUtil instances do the downloading, one for list items and one for the banner, and a
 * broadcast receiver raises or closes a notification dialog offering to cache newly announced
 * meetings.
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
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ActivityMeetingCacheBinding;
import app.data.db.DbManager;
import app.data.db.SmartLztDbHelper;
import app.util2.AppState;
import app.util2.AppUtils;
import app.util2.FileUtil;
import app.util2.LogHelper;
import app.util2.PreferenceHelper;
import app.util2.ResultCallback;
import app.util2.ScreenUtil;
import app.util2.VpnManager;

import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.util.TextInfo;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.api.MeetingCacheApi;
import com.os.soft.lztapp.bean.MeetingBean;
import com.os.soft.lztapp.bean.MeetingInfoListBean;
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
import com.os.soft.lztapp.ui.adapter.MeetingBannerButtonAdapter;
import com.os.soft.lztapp.ui.adapter.MeetingCacheListAdapter;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import es.dmoral.toasty.Toasty;

import recycler.BaseViewHolder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.reactivestreams.Publisher;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class MeetingCacheActivity extends MeetingCacheBaseActivity {
    /**
     * Created once in initView; every filter pass in showMeetingList hands its result to this
     * adapter.
     */
    private MeetingCacheListAdapter mAdapter;

    /**
     * Unfiltered ordinary meetings, excluding both special meeting types; rebuilt by queryForList
     * and getMeetingList, and the source that showMeetingList filters from.
     */
    private List<MeetingListBean> mListData = new ArrayList<>();

    /**
     * Shared by getMeetingList and getServerList, which both call queryMeeting with the current
     * token and the status argument "0".
     */
    public MeetingCacheApi meetingCacheApi = HttpUtil.initService("https://203.0.113.1:7070", MeetingCacheApi.class, true);

    /**
     * Downloader for list items; its cacheSuccess callback reloads the list from the server and
     * broadcasts "cache_success".
     */
    private MeetingCacheUtil mMeetingCacheUtil;

    /**
     * Current keyword, cache-status and date-range filter; cache status 0 means all, 1 uncached
     * only, 2 cached only.
     */
    private MeetingSearchConfig searchConfig = new MeetingSearchConfig();

    /**
     * True while the list is in multi-select mode entered from the save button; the next press
     * leaves it and caches the checked rows.
     */
    private boolean cacheMode = false;

    /**
     * Built lazily on first use and then reused, so the filter sheet keeps its selections between
     * openings.
     */
    private BottomSheetDialog mBottomSheetDialog;

    public ActivityMeetingCacheBinding binding;

    /**
     * Separate downloader for the banner meeting, whose success callback redraws the banner
     * instead of the list.
     */
    private MeetingCacheUtil mBannerCacheUtil;

    /**
     * Last meeting chosen for the banner; read by updateBannerView, isEndMeeting, the banner
     * button and the banner long-press delete.
     */
    private MeetingListBean mBannerData;

    private MeetingBannerButtonAdapter mMeetingBannerButtonAdapter;

    /**
     * True from onCreate until the first onResume, so that first resume skips a server reload
     * already started by the startup path.
     */
    private boolean onCreate = true;

    /**
     * Resolved in onCreate and refreshed from preferences when empty; sent with every server query
     * and passed on to the banner screen.
     */
    private String token;

    public Loading loading;

    /**
     * Registered in onCreate for the "new_meeting" and "close_meeting" actions and unregistered in
     * onDestroy.
     */
    public MeetingCacheBroadcastReceiver broadcastReceiver;

    /**
     * At most one notification dialog at a time; kept so a "close_meeting" broadcast can dismiss
     * it.
     */
    private MessageDialog mMeetingNotificationDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order below matters: the theme is chosen before setContentView, the database manager
        // is initialised before initView and before any query, and initView creates
        // mMeetingCacheUtil, which queryForList later needs for the cache path.
        super.onCreate(savedInstanceState);
        onCreate = true;

        // 设置状态栏颜色
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.white));
        window.setNavigationBarColor(getResources().getColor(R.color.black));
        StatusBarUtils.setStatusBarLightMode(this);
        // Must run before the layout is inflated so the text-size theme affects the inflated
        // views.
        setTextSizeTheme();

        // Keeps the screen on while this screen is visible, for reading materials during a
        // meeting.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActivityMeetingCacheBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Token lookup order: the intent extra first, then MMKV, then PreferenceHelper; the value
        // stays empty if none of them has one.
        String aToken = getIntent().getStringExtra("token");
        if (!TextUtils.isEmpty(aToken)) {
            token = aToken;
        } else {
            token = MMKV.defaultMMKV().getString("App.one.token", "");
            if (TextUtils.isEmpty(token)) {
                token = PreferenceHelper.getInstance().get("App.one.token", "");
            }
        }
        // The resolved token is also stored in AppState's appVersion field whenever it is
        // non-empty.
        if (!TextUtils.isEmpty(token)) {
            AppState.getInstance().appVersion = token;
        }

        loading = new Loading(this);

        setCustomTaskDescription();

        DbManager.initializeInstance(new SmartLztDbHelper(this));
        BaseDialog.init(this);

        initView();

        broadcastReceiver = new MeetingCacheBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("new_meeting");
        filter.addAction("close_meeting");
        // Both actions arrive on the same receiver: one shows the notification dialog and the
        // other dismisses it.
        registerReceiver(broadcastReceiver, filter);

        // The shortcut helper is only called on API 26 and above, matching the Android O check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppUtils.addMeetingShortcut(this);
        }

        MeetingCacheNetUtil.getInstance().init(this);

        // A token in the intent means another app started this screen and the network is assumed
        // usable, so the cached list is shown and a server reload follows at once; otherwise the
        // VPN login must finish first.
        if (!TextUtils.isEmpty(aToken)) {
            LogHelper.logVerbose("test_startup", "从连政通启动");
            queryForList(true);
        } else {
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
                    // On VPN failure only the local cache is shown, because queryForList(false)
                    // does not go on to call getMeetingList.
                    queryForList(false);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The network helper is torn down before the activity's own teardown; the receiver is
        // unregistered only if onCreate got far enough to create it.
        MeetingCacheNetUtil.getInstance().onDestroy();
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Gives this screen its own title and icon in the recent-tasks list.
     */
    private void setCustomTaskDescription() {
        setTaskDescription(new ActivityManager.TaskDescription(
                "会议缓存", BitmapFactory.decodeResource(getResources(), R.mipmap.ic_shortcut_meeting)
        ));
    }

    private void showLoading() {
        loading.show();
    }

    /**
     * Guards against a null loading view; cancel and dismiss are both called on it.
     */
    private void hideLoading() {
        if (loading == null)
            return;
        loading.cancel();
        loading.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreate, whose startup path already loads data, so only later
        // resumes (for example returning from a detail screen) reload from the server without a
        // success toast.
        if (!onCreate) {
            LogHelper.logVerbose("test_banner", "getMeetingList onResume");
            getMeetingList(true, false);
        }
        if (onCreate) {
            onCreate = false;
        }
    }

    /**
     * Caches every checked row in one saveMeeting call; does nothing if nothing is checked and
     * only warns when offline.
     */
    private void cacheSelectMeeting() {
        List<MeetingListBean> checkData = mAdapter.getCheckData();
        if (checkData.size() > 0) {
            boolean connected = NetworkUtils.isNetworkConnected(this);
            if (connected) {
                mMeetingCacheUtil.saveMeeting(checkData);
            } else {
                Toasty.warning(this, "网络不通，请检查网络连接。").show();
            }
        }
    }

    /**
     * mBannerData is assigned before isEndMeeting runs because isEndMeeting reads the banner
     * meeting's end time. A cached meeting that has ended is removed from all three tables and
     * from its file directory; a cached one still running is read back from the database and, if
     * it has no stored items, downloaded again; an uncached one is downloaded only while it has
     * not ended.
     */
    private void doBanner(MeetingListBean listBean) {
        mBannerData = listBean;
        if (listBean.isCached()) {
            // 判断会议是否结束
            boolean endMeeting = isEndMeeting(listBean.getMeetingEndTime());
            if (endMeeting) {
                // Rows go from the meeting, meeting_info and meeting_info_child tables by mid, and
                // then the directory named after the id under the cache base path is removed.
                SQLiteDatabase db = DbManager.getInstance().openDatabase();
                db.delete("meeting", "mid = ?", new String[]{String.valueOf(listBean.getId())});
                db.delete("meeting_info", "mid = ?", new String[]{String.valueOf(listBean.getId())});
                db.delete("meeting_info_child", "mid = ?", new String[]{String.valueOf(listBean.getId())});
                DbManager.getInstance().release();
                FileUtil.deleteDirectory(mMeetingCacheUtil.getMeetingCacheBasePath() + File.separator + listBean.getId());
            } else {
                // getCacheBanner emits one list, so take(1) completes after it; the helper
                // composed in is then applied before subscribe.
                Flowable.just(listBean)
                        .flatMap(new Function<MeetingListBean, Publisher<List<MeetingInfoListBean>>>() {
                            @Override
                            public Publisher<List<MeetingInfoListBean>> apply(MeetingListBean meetingListBean) throws Throwable {
                                return getCacheBanner(meetingListBean.getId()).take(1);
                            }
                        })
                        .take(1)
                        .compose(RxUtil.rxFlowableHelper())
                        .subscribe(new Consumer<List<MeetingInfoListBean>>() {
                            @Override
                            public void accept(List<MeetingInfoListBean> meetingInfoListBeans) throws Throwable {
                                // An empty result means the meeting row exists but none of its
                                // items are stored, so the banner downloader fetches it again; its
                                // cacheSuccess then redraws the banner.
                                if (meetingInfoListBeans.size() > 0) {
                                    updateBannerView(meetingInfoListBeans);
                                } else {
                                    LogHelper.logVerbose("test_banner", "saveMeeting 1");
                                    mBannerCacheUtil.saveMeeting(Collections.singletonList(listBean));
                                }
                            }
                        }, e -> e.printStackTrace());
            }
        } else {
            LogHelper.logVerbose("test_banner", "saveMeeting 2");
            if (!isEndMeeting(listBean.getMeetingEndTime())) {
                mBannerCacheUtil.saveMeeting(Collections.singletonList(listBean));
            }
        }
    }

    /**
     * The title is swapped for a loading indicator while a server reload is running; endPull swaps
     * them back.
     */
    private void startPull() {
        binding.titleTv.setVisibility(View.GONE);
        binding.titleLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void endPull() {
        binding.titleTv.setVisibility(View.VISIBLE);
        binding.titleLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * data is a JSON array of MeetingListBean; any parse failure leaves the list null, and a null
     * or empty list shows no dialog.
     */
    private void showMeetingNotifyDialog(long expiresTime, String data) {
        List<MeetingListBean> tmp = null;
        try {
            Type type = new TypeToken<List<MeetingListBean>>() {
            }.getType();
            tmp = new Gson().fromJson(data, type);
        } catch (Exception e) {
        }
        List<MeetingListBean> meetingListBeans = tmp;
        if (meetingListBeans != null && meetingListBeans.size() > 0) {
            // A new dialog is created only if none exists or the existing one is neither showing
            // nor about to show, so repeated broadcasts do not stack dialogs.
            if (mMeetingNotificationDialog == null || (!mMeetingNotificationDialog.isShow() && !mMeetingNotificationDialog.isPreShow())) {
                TextInfo textInfo = new TextInfo();
                textInfo.setFontColor(Color.BLACK);
                mMeetingNotificationDialog = MessageDialog.show("会议通知", "您收到了一个会议通知，当前有" + Math.max(meetingListBeans.size(), 1) + "个会议需要进行缓存", "缓存", "取消")
                        .setCancelable(false)
                        .setOkTextInfo(textInfo)
                        .setCancelTextInfo(textInfo)
                        .setCancelButton(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog baseDialog, View v) {
                                // Cancel broadcasts "close_meeting" with the same expiresTime;
                                // this activity's own receiver handles that action by dismissing
                                // the dialog if it is shown.
                                Intent intent = new Intent("close_meeting");
                                intent.putExtra("expiresTime", expiresTime);
                                sendBroadcast(intent);
                                return false;
                            }
                        })
                        .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog baseDialog, View v) {
                                // Confirming also broadcasts "close_meeting" and then caches all
                                // announced meetings in one saveMeeting call, or shows a warning
                                // when offline.
                                Intent intent = new Intent("close_meeting");
                                intent.putExtra("expiresTime", expiresTime);
                                sendBroadcast(intent);
                                if (meetingListBeans != null && meetingListBeans.size() > 0) {
                                    boolean connected = NetworkUtils.isNetworkConnected(MeetingCacheActivity.this);
                                    if (connected) {
                                        mMeetingCacheUtil.saveMeeting(meetingListBeans);
                                    } else {
                                        Toasty.warning(MeetingCacheActivity.this, "网络不通，请检查网络连接。").show();
                                    }
                                }
                                return false;
                            }
                        });
            }
        }
    }

    /**
     * The banner downloader's success path reads the stored items for mBannerData again and
     * redraws the banner; mBannerData must be set (doBanner does this) before a download finishes.
     */
    private void initBanner() {
        mBannerCacheUtil = new MeetingCacheUtil(this, new MeetingCacheUtil.MeetingCacheListener() {
            @Override
            public void cacheSuccess() {
                // Like doBanner, this reads through getCacheBanner, which emits a single list, and
                // errors are only logged.
                Flowable.just(mBannerData.getId())
                        .flatMap(new Function<String, Publisher<List<MeetingInfoListBean>>>() {
                            @Override
                            public Publisher<List<MeetingInfoListBean>> apply(String aString) throws Throwable {
                                return getCacheBanner(aString).take(1);
                            }
                        })
                        .take(1)
                        .compose(RxUtil.rxFlowableHelper())
                        .subscribe(new Consumer<List<MeetingInfoListBean>>() {
                            @Override
                            public void accept(List<MeetingInfoListBean> meetingInfoListBeans) throws Throwable {
                                updateBannerView(meetingInfoListBeans);
                            }
                        }, e -> {
                            LogHelper.logVerbose("test_banner", "cacheSuccess banner error", e.getMessage(), e);
                        });
            }

            @Override
            public void showLoading() {
                MeetingCacheActivity.this.showLoading();
            }

            @Override
            public void hideLoading() {
                MeetingCacheActivity.this.hideLoading();
            }

            @Override
            public void cacheFailed() {

            }
        });
    }

    /**
     * Does nothing until a banner meeting is known. Columns depend on the screen width in dp: 700
     * or more gives 7, under 420 gives 3, otherwise 4. With 7 columns and 1 to 6 items, the count
     * shrinks to the item count, so 5 items on an 800 dp screen give 5 columns, while a 390 dp
     * screen always gets 3.
     */
    private void updateBannerView(List<MeetingInfoListBean> meetingInfoListBeans) {
        // show view
        if (mBannerData != null) {
            binding.bannerLayout.setVisibility(View.VISIBLE);
            int screenWidth = DensityUtils.px2dp(this, ScreenUtil.getScreenWidth(this));
            int spanCount = 4;
            if (screenWidth >= 700) {
                spanCount = 7;
            }
            if (screenWidth < 420) {
                spanCount = 3;
            }
            if (spanCount == 7 && meetingInfoListBeans.size() < 7 && meetingInfoListBeans.size() > 0) {
                spanCount = meetingInfoListBeans.size();
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
            binding.bannerButtonsList.setLayoutManager(gridLayoutManager);
            binding.bannerButtonsList.setAdapter(mMeetingBannerButtonAdapter);
            mMeetingBannerButtonAdapter.refresh(meetingInfoListBeans);

            binding.bannerTitle.setText(mBannerData.getMeetingName());
            binding.bannerAddress.setText("会议地点: " + mBannerData.getMeetingAddress());

            // Both times are parsed as "yyyy-MM-dd HH:mm"; a parse failure leaves 0, and the date
            // line is only written when both times parsed to positive values, so a stale text can
            // remain otherwise.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long startTime = 0;
            long endTime = 0;
            try {
                Date parse = format.parse(mBannerData.getMeetingTime());
                startTime = parse.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Date parse = format.parse(mBannerData.getMeetingEndTime());
                endTime = parse.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (startTime > 0 && endTime > 0) {
                // Only the day part is shown, such as start day - end day, dropping the hours and
                // minutes that were parsed.
                DateFormat format2 = new SimpleDateFormat("yyyy.MM.dd");
                String timeStr = format2.format(new Date(startTime));
                String timeEndStr = format2.format(new Date(endTime));
                binding.bannerTime.setText("会议时间: " + timeStr + " - " + timeEndStr);
            }
        }
    }

    private void initView() {
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeetingCacheActivity.this.finish();
            }
        });

        // The save button is a two-step toggle. The first press enters select mode and relabels
        // the button; the second press relabels it back and caches the checked rows. Both steps
        // need a network connection and at least one meeting still present on the server.
        binding.saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean connected = NetworkUtils.isNetworkConnected(MeetingCacheActivity.this);
                if (!connected) {
                    Toasty.warning(MeetingCacheActivity.this, "当前网络不通，请检查网络").show();
                    return;
                }
                boolean b = hasAliveMeeting();
                if (!b) {
                    Toasty.warning(MeetingCacheActivity.this, "当前没有可缓存的会议。").show();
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
            }
        });

        binding.filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterDialog();
            }
        });

        binding.refreshView.setEnableLoadMore(false);
        binding.refreshView.setEnableRefresh(true);

        // The adapter and its listener are built only once, even though the downloaders below are
        // recreated on every initView call.
        if (mAdapter == null) {
            mAdapter = new MeetingCacheListAdapter(this);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            binding.docRecyclerView.setLayoutManager(manager);
            binding.docRecyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new MeetingCacheListAdapter.MeetingCacheListener() {
                @Override
                public void onClick(MeetingListBean data, int position) {
                    // Row taps depend on state. A cached, current meeting opens its detail screen.
                    // A cached meeting with a newer server version is downloaded again when
                    // online, or its stored copy opens when offline. An uncached meeting is
                    // downloaded, or a warning shows when offline.
                    if (data.isCached()) {
                        if (data.isNeedUpdate()) {
                            boolean connected = NetworkUtils.isNetworkConnected(MeetingCacheActivity.this);
                            if (connected) {
                                mMeetingCacheUtil.saveMeeting(Collections.singletonList(data));
                            } else {
                                // The detail activity is started by class name and gets the
                                // meeting id as "mid".
                                Intent intent = new Intent().setClassName(MeetingCacheActivity.this, "com.os.soft.lztapp.ui.activity.MeetingInfoCacheActivity");
                                intent.putExtra("mid", data.getId());
                                startActivity(intent);
                            }
                        } else {
                            // 进入会议详情页
                            Intent intent = new Intent().setClassName(MeetingCacheActivity.this, "com.os.soft.lztapp.ui.activity.MeetingInfoCacheActivity");
                            intent.putExtra("mid", data.getId());
                            startActivity(intent);
                        }
                    } else {
                        boolean connected = NetworkUtils.isNetworkConnected(MeetingCacheActivity.this);
                        if (connected) {
                            mMeetingCacheUtil.saveMeeting(Collections.singletonList(data));
                        } else {
                            Toasty.warning(MeetingCacheActivity.this, "网络不通，请检查网络连接。").show();
                        }
                    }
                }

                @Override
                public void onSelect(MeetingListBean data, int position, boolean isSelected) {

                }

                @Override
                public void onSave(MeetingListBean data, int position) {
                    boolean connected = NetworkUtils.isNetworkConnected(MeetingCacheActivity.this);
                    if (connected) {
                        mMeetingCacheUtil.saveMeeting(Collections.singletonList(data));
                    } else {
                        Toasty.warning(MeetingCacheActivity.this, "网络不通，请检查网络连接。").show();
                    }
                }

                // After confirmation, all stored rows and files of the meeting are removed. A
                // meeting still listed by the server stays in the list marked uncached, while a
                // meeting known only locally disappears from the list.
                @Override
                public void onDelete(MeetingListBean data, int position) {
                    LogHelper.logVerbose("test_del", "remove pos", position);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(MeetingCacheActivity.this, R.style.DefaultAlertButton);
                    dialog.setIcon(null);//设置图标
                    dialog.setMessage("您确定要删除此会议吗？");
                    dialog.setCancelable(false);
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    dialog.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            SQLiteDatabase db = DbManager.getInstance().openDatabase();
                            db.delete("meeting", "mid = ?", new String[]{String.valueOf(data.getId())});
                            db.delete("meeting_info", "mid = ?", new String[]{String.valueOf(data.getId())});
                            db.delete("meeting_info_child", "mid = ?", new String[]{String.valueOf(data.getId())});
                            DbManager.getInstance().release();
                            FileUtil.deleteDirectory(mMeetingCacheUtil.getMeetingCacheBasePath() + File.separator + data.getId());
                            // isAlive is only set for meetings that came from the server, so this
                            // separates server meetings from local-only ones.
                            if (data.isAlive()) {
                                data.setCached(false);
                            } else {
                                mListData.remove(data);
                            }
                            showMeetingList();
                            Toast.makeText(MeetingCacheActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                    dialog.show();
                }
            });
        }

        if (mMeetingBannerButtonAdapter == null) {
            mMeetingBannerButtonAdapter = new MeetingBannerButtonAdapter();
            // Banner items open the PDF reader with the stored file path; every ".pdf" occurrence
            // is removed from the file name to form the title.
            mMeetingBannerButtonAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<MeetingInfoListBean>() {
                @Override
                public void onItemClick(View view, MeetingInfoListBean data, int pos) {
                    Bundle bundle = new Bundle();
                    bundle.putString("doc_path", data.getFile_path());
                    bundle.putString("doc_name", data.getFile_name().replace(".pdf", ""));
                    Intent intent = new Intent(MeetingCacheActivity.this, CommonPdfReaderActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
        // List downloads reload the list from the server without the title spinner or toast, so
        // cached flags update, and other screens are told through a "cache_success" broadcast.
        mMeetingCacheUtil = new MeetingCacheUtil(this, new MeetingCacheUtil.MeetingCacheListener() {
            @Override
            public void cacheSuccess() {
                LogHelper.logVerbose("test_banner", "getMeetingList cacheSuccess");
                MeetingCacheActivity.this.getMeetingList(false, false);
                Intent intent = new Intent("cache_success");
                sendBroadcast(intent);
            }

            @Override
            public void showLoading() {
                MeetingCacheActivity.this.showLoading();
            }

            @Override
            public void hideLoading() {
                MeetingCacheActivity.this.hideLoading();
            }

            @Override
            public void cacheFailed() {

            }
        });

        // The banner downloader is created here, after the banner adapter exists, so
        // updateBannerView always has an adapter to attach.
        initBanner();

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Each edit stores the new keyword and re-filters the current mListData locally; no
            // server request is made.
            @Override
            public void afterTextChanged(Editable editable) {
                searchConfig.setSearchKey(editable.toString());
                showMeetingList();
            }
        });
        binding.refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // When offline, the pull gesture is closed at once because getMeetingList would
                // return without finishing it.
                boolean connected = NetworkUtils.isNetworkConnected(MeetingCacheActivity.this);
                if (connected) {
                    LogHelper.logVerbose("test_banner", "getMeetingList refreshView");
                    getMeetingList(true, false);
                } else {
                    binding.refreshView.finishRefresh();
                }
            }
        });

        // Only opens the banner screen once a banner meeting is known, passing the token and the
        // meeting name as title.
        binding.bannerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBannerData != null) {
                    Intent intent = new Intent(MeetingCacheActivity.this, MeetingCacheBannerActivity.class);
                    intent.putExtra("token", token);
                    intent.putExtra("title", mBannerData.getMeetingName());
                    startActivity(intent);
                }
            }
        });

        // Long-press deletes the banner meeting's stored rows and files and hides the banner. It
        // returns true to consume the press only when a banner meeting exists.
        binding.bannerLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mBannerData != null) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(MeetingCacheActivity.this, R.style.DefaultAlertButton);
                    dialog.setIcon(null);//设置图标
                    dialog.setMessage("您确定要删除此会议吗？");
                    dialog.setCancelable(false);
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    dialog.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            SQLiteDatabase db = DbManager.getInstance().openDatabase();
                            db.delete("meeting", "mid = ?", new String[]{String.valueOf(mBannerData.getId())});
                            db.delete("meeting_info", "mid = ?", new String[]{String.valueOf(mBannerData.getId())});
                            db.delete("meeting_info_child", "mid = ?", new String[]{String.valueOf(mBannerData.getId())});
                            DbManager.getInstance().release();
                            FileUtil.deleteDirectory(mMeetingCacheUtil.getMeetingCacheBasePath() + File.separator + mBannerData.getId());
                            binding.bannerLayout.setVisibility(View.GONE);
                            Toast.makeText(MeetingCacheActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                    dialog.show();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reads the stored items of one meeting. Each meeting_info row becomes a view_type 0 item;
     * then for each item, the meeting_info_child rows with the same info_id, type "0" and showFlag
     * "0" are read. Every matching child row overwrites the item's file fields and sets view_type
     * 1, so with several matches the last row read wins. The whole read runs synchronously and the
     * result is wrapped in a single-item Flowable.
     */
    private Flowable<List<MeetingInfoListBean>> getCacheBanner(String id) throws Throwable {
        List<MeetingInfoListBean> defaultList = new ArrayList<>();
        SQLiteDatabase db = DbManager.getInstance().openDatabase();
        String[] meetingInfoFields = {"issueName", "file_path", "file_name", "info_id", "reporterName", "attendanceDeptName", "sort"};
        String meetingInfoSelection = "mid = ?";
        String[] meetingInfoSelectionArgs = {id};
        Cursor infoCursor = db.query("meeting_info", meetingInfoFields, meetingInfoSelection, meetingInfoSelectionArgs, null, null, null);
        // Column indexes follow the order of meetingInfoFields, so the two lists must be changed
        // together.
        while (infoCursor.moveToNext()) {
            String infoIssueName = infoCursor.getString(0);
            String infoFilePath = infoCursor.getString(1);
            String infoFileName = infoCursor.getString(2);
            String infoId = infoCursor.getString(3);
            String reporterName = infoCursor.getString(4);
            String attendanceDeptName = infoCursor.getString(5);
            int sort = infoCursor.getInt(6);
            MeetingInfoListBean meetingInfo = new MeetingInfoListBean();
            meetingInfo.setIssueName(infoIssueName);
            meetingInfo.setFile_path(infoFilePath);
            meetingInfo.setFile_name(infoFileName);
            meetingInfo.setInfo_id(infoId);
            meetingInfo.setView_type(0);
            meetingInfo.setReporterName(reporterName);
            meetingInfo.setAttendanceDeptName(attendanceDeptName);
            meetingInfo.setSort(sort);
            defaultList.add(meetingInfo);
        }
        infoCursor.close();

        if (defaultList.size() > 0) {
            for (MeetingInfoListBean infoListBean : defaultList) {
                String[] issueFields = {"issueName", "file_name", "file_url", "file_path", "hqFlag", "shareFlag", "type", "validityDate", "uploadDate"};
                String issueSelection = "info_id = ? and type = ? and showFlag = ?";
                String[] issueSelectionArgs = {infoListBean.getInfo_id(), "0", "0"};
                Cursor issueCursor = db.query("meeting_info_child", issueFields, issueSelection, issueSelectionArgs, null, null, null);
                // Column indexes follow issueFields; hqFlag, shareFlag and type are read as ints
                // and the two dates as longs.
                while (issueCursor.moveToNext()) {
                    String issueName = issueCursor.getString(0);
                    String issueFileName = issueCursor.getString(1);
                    String issueFileUrl = issueCursor.getString(2);
                    String issueFilePath = issueCursor.getString(3);
                    int hqFlag = issueCursor.getInt(4);
                    int shareFlag = issueCursor.getInt(5);
                    int type = issueCursor.getInt(6);
                    long validityDate = issueCursor.getLong(7);
                    long uploadDate = issueCursor.getLong(8);

                    infoListBean.setInfo_id(infoListBean.getInfo_id());
                    infoListBean.setFile_name(issueFileName);
                    infoListBean.setFile_url(issueFileUrl);
                    infoListBean.setFile_path(issueFilePath);
                    infoListBean.setHqFlag(hqFlag);
                    infoListBean.setView_type(1);
                    infoListBean.setShareFlag(shareFlag);
                    infoListBean.setType(type);
                    infoListBean.setValidityDate(validityDate);
                    infoListBean.setUploadTime(uploadDate);
                }
                issueCursor.close();
            }

        }
        // Released once after both queries, pairing the single openDatabase call at the top.
        DbManager.getInstance().release();
        return Flowable.just(defaultList);
    }

    /**
     * Only server meetings are marked alive, so this is false when the server returned nothing or
     * the list came from the database alone.
     */
    private boolean hasAliveMeeting() {
        for (MeetingListBean bean : mListData) {
            if (bean.isAlive())
                return true;
        }
        return false;
    }


    /**
     * Re-reads the token from preferences and only logs the server response or error; the list on
     * screen is not changed.
     */
    private void getServerList() {
        token = PreferenceHelper.getInstance().get("App.one.token", "");
        if (!TextUtils.isEmpty(token)) {
            meetingCacheApi.queryMeeting(token, "0")
                    .subscribe(new Consumer<AuthApiBaseResponse<List<MeetingBean>>>() {
                        @Override
                        public void accept(AuthApiBaseResponse<List<MeetingBean>> listAuthApiBaseResponse) throws Throwable {
                            LogHelper.logVerbose("test_meeting", "list = ", listAuthApiBaseResponse.getData());
                        }
                    }, e -> {
                        LogHelper.logVerbose("test_meeting", "list error", e);
                    });
        } else {
            LogHelper.logVerbose("test_meeting", "token is empty");
        }
    }

    /**
     * isClick shows the title spinner while loading; hasShow adds a success toast when the final
     * list is non-empty. With no network it returns before touching the spinner or the
     * pull-to-refresh state.
     */
    private void getMeetingList(boolean isClick, boolean hasShow) {
        LogHelper.logVerbose("test_banner", "getMeetingList");
        boolean connected = NetworkUtils.isNetworkConnected(MeetingCacheActivity.this);
        if (!connected) {
            return;

        }
        if (isClick) {
            startPull();
        }
        // A token missing since startup is re-read from preferences before the request and
        // mirrored into AppState like in onCreate.
        if (TextUtils.isEmpty(token)) {
            token = PreferenceHelper.getInstance().get("App.one.token", "");
            if (!TextUtils.isEmpty(token)) {
                AppState.getInstance().appVersion = token;
            }
        }
        // Zip pairs the server list with a fresh database read. Each side turns errors into an
        // empty list through onErrorResumeNext, so one failing source still lets zip emit using
        // the other.
        Flowable.zip(meetingCacheApi.queryMeeting(token, "0")
                                .flatMap(new Function<AuthApiBaseResponse<List<MeetingBean>>, Publisher<List<MeetingListBean>>>() {
                                    @Override
                                    public Publisher<List<MeetingListBean>> apply(AuthApiBaseResponse<List<MeetingBean>> bean) throws Throwable {
                                        List<MeetingListBean> listBeans = new ArrayList<>();
                                        if (bean.getData() != null && bean.getData().size() > 0) {
                                            List<MeetingBean> beanList = bean.getData();
                                            for (MeetingBean meetingBean : beanList) {
                                                MeetingListBean meetingListBean = new MeetingListBean();
                                                meetingListBean.setId(meetingBean.getId());
                                                meetingListBean.setMeetingName(meetingBean.getMeetingName());
                                                meetingListBean.setMeetingAddress(meetingBean.getMeetingAddress());
                                                meetingListBean.setMeetingTime(meetingBean.getMeetingTime());
                                                meetingListBean.setParticipateLeader(meetingBean.getParticipateLeader());
                                                // Only server-sourced rows are marked alive; rows
                                                // known only from the database keep the default.
                                                meetingListBean.setAlive(true);
                                                meetingListBean.setReleaseVersion(meetingBean.getReleaseVersion());
                                                meetingListBean.setMeetingType(meetingBean.getMeetingType());
                                                meetingListBean.setMeetingEndTime(meetingBean.getMeetingEndTime());
                                                listBeans.add(meetingListBean);
                                            }
                                        }
                                        return Flowable.just(listBeans);
                                    }
                                })
                                .onErrorResumeNext(new Function<Throwable, Publisher<? extends List<MeetingListBean>>>() {
                                    @Override
                                    public Publisher<? extends List<MeetingListBean>> apply(Throwable throwable) throws Throwable {
                                        List<MeetingListBean> listBeans = new ArrayList<>();
                                        LogHelper.logVerbose("test_meeting", "get from server error", throwable.getMessage(), throwable);
                                        return Flowable.just(listBeans);
                                    }
                                }),
                        Flowable.just("")
                                .flatMap(new Function<String, Publisher<List<MeetingListBean>>>() {
                                    @Override
                                    public Publisher<List<MeetingListBean>> apply(String s) throws Throwable {
                                        List<MeetingListBean> listBeans = new ArrayList<>();
                                        SQLiteDatabase db = DbManager.getInstance().openDatabase();
                                        // Reads cached meetings with flag "0", the same projection
                                        // as queryForList; each becomes a cached row whose indexes
                                        // follow columnsToReturn.
                                        String[] columnsToReturn = {"mid", "address", "name", "time", "leader", "releaseVersion", "cacheTs", "meeting_type", "endTime"};
                                        String strCondition = "flag = ? ";
                                        String[] strCondValue = {"0"};
                                        Cursor cursor = db.query("meeting", columnsToReturn, strCondition, strCondValue, null, null, null);
                                        while (cursor.moveToNext()) {
                                            String mid = cursor.getString(0);
                                            String address = cursor.getString(1);
                                            String name = cursor.getString(2);
                                            String time = cursor.getString(3);
                                            String leader = cursor.getString(4);
                                            long releaseVersion = cursor.getLong(5);
                                            long cacheTs = cursor.getLong(6);
                                            String meeting_type = cursor.getString(7);
                                            String endTime = cursor.getString(8);
                                            MeetingListBean meetingListBean = new MeetingListBean();
                                            meetingListBean.setMeetingAddress(address);
                                            meetingListBean.setId(mid);
                                            meetingListBean.setParticipateLeader(leader);
                                            meetingListBean.setMeetingTime(time);
                                            meetingListBean.setMeetingName(name);
                                            meetingListBean.setCached(true);
                                            meetingListBean.setReleaseVersion(releaseVersion);
                                            meetingListBean.setCacheTs(cacheTs);
                                            meetingListBean.setMeetingType(meeting_type);
                                            meetingListBean.setMeetingEndTime(endTime);
                                            listBeans.add(meetingListBean);
                                        }
                                        cursor.close();
                                        DbManager.getInstance().release();
                                        return Flowable.just(listBeans);
                                    }
                                })
                                .onErrorResumeNext(new Function<Throwable, Publisher<? extends List<MeetingListBean>>>() {
                                    @Override
                                    public Publisher<? extends List<MeetingListBean>> apply(Throwable throwable) throws Throwable {
                                        List<MeetingListBean> listBeans = new ArrayList<>();
                                        LogHelper.logVerbose("test_meeting", "get from db error", throwable.getMessage(), throwable);
                                        return Flowable.just(listBeans);
                                    }
                                }),
                        new BiFunction<List<MeetingListBean>, List<MeetingListBean>, List<MeetingListBean>>() {
                            @Override
                            public List<MeetingListBean> apply(List<MeetingListBean> listA, List<MeetingListBean> listB) throws Throwable {
                                // Merge of the server list (A) with the database list (B). If
                                // either list is empty, the other is returned unchanged. Otherwise
                                // each server row found in B is marked cached, takes B's cacheTs,
                                // and needs an update when its releaseVersion is higher, so server
                                // 3 over stored 2 flags an update. B rows left over are appended
                                // after the server rows.
                                if (listA == null || listA.size() == 0) {
                                    return listB;
                                }
                                if (listB == null || listB.size() == 0) {
                                    return listA;
                                }
                                List<MeetingListBean> result = new ArrayList<MeetingListBean>();
                                // Collectors.toMap throws IllegalStateException on two database
                                // rows with the same id, which reaches the subscriber's error
                                // handler instead of the list.
                                Map<String, MeetingListBean> listMapB = listB.stream().collect(Collectors.toMap(MeetingListBean::getId, metaData -> metaData));
                                for (MeetingListBean metaData : listA) {
                                    final MeetingListBean dataInDbList = listMapB.remove(metaData.getId());
                                    if (dataInDbList != null) {
                                        metaData.setCached(true);
                                        metaData.setCacheTs(dataInDbList.getCacheTs());
                                        metaData.setNeedUpdate(metaData.getReleaseVersion() > dataInDbList.getReleaseVersion());
                                    }
                                    result.add(metaData);
                                }
                                result.addAll(new ArrayList<>(listMapB.values()));
                                return result;
                            }
                        })
                .flatMap(new Function<List<MeetingListBean>, Publisher<List<MeetingListBean>>>() {
                    @Override
                    public Publisher<List<MeetingListBean>> apply(List<MeetingListBean> list) throws Throwable {
                        List<MeetingListBean> listBeans = new ArrayList<>();
                        // Alive meetings are sorted earliest start first, and the rest latest
                        // start first, with alive rows placed ahead. Start times that do not parse
                        // as "yyyy-MM-dd HH:mm" compare as equal.
                        if (list.size() > 0) {
                            List<MeetingListBean> aliveList = new ArrayList<>();
                            List<MeetingListBean> endList = new ArrayList<>();
                            for (MeetingListBean meetingListBean : list) {
                                if (meetingListBean.isAlive()) {
                                    aliveList.add(meetingListBean);
                                } else {
                                    endList.add(meetingListBean);
                                }
                            }

                            // 会议时间排序
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            aliveList.sort(new Comparator<MeetingListBean>() {
                                @Override
                                public int compare(MeetingListBean o1, MeetingListBean o2) {
                                    try {
                                        Date date1 = format.parse(o1.getMeetingTime());
                                        Date date2 = format.parse(o2.getMeetingTime());
                                        long time1 = date1.getTime();
                                        long time2 = date2.getTime();
                                        if (time1 - time2 > 0) {
                                            return 1;
                                        } else if (time1 - time2 < 0) {
                                            return -1;
                                        } else {
                                            return 0;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return 0;
                                    }
                                }
                            });

                            // 会议时间排序(过期)
                            endList.sort(new Comparator<MeetingListBean>() {
                                @Override
                                public int compare(MeetingListBean o1, MeetingListBean o2) {
                                    try {
                                        Date date1 = format.parse(o1.getMeetingTime());
                                        Date date2 = format.parse(o2.getMeetingTime());
                                        long time1 = date1.getTime();
                                        long time2 = date2.getTime();
                                        if (time2 - time1 > 0) {
                                            return 1;
                                        } else if (time2 - time1 < 0) {
                                            return -1;
                                        } else {
                                            return 0;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return 0;
                                    }
                                }
                            });

                            listBeans.addAll(aliveList);
                            listBeans.addAll(endList);
                        }
                        return Flowable.just(listBeans);
                    }
                })
                .doOnNext(new Consumer<List<MeetingListBean>>() {
                    @Override
                    public void accept(List<MeetingListBean> meetingListBeans) throws Throwable {
                        // Alive meetings that are cached and current get their item details
                        // fetched by the network helper before the result reaches the subscriber.
                        List<String> noCacheList = new ArrayList<>();
                        for (MeetingListBean bean : meetingListBeans) {
                            if (bean.isAlive() && bean.isCached() && !bean.isNeedUpdate()) {
                                noCacheList.add(bean.getId());
                            }
                        }
                        if (noCacheList.size() > 0) {
                            MeetingCacheNetUtil.getInstance().getMeetingInfos(noCacheList);
                        }
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(new Consumer<List<MeetingListBean>>() {
                    @Override
                    public void accept(List<MeetingListBean> meetingListBeans) throws Throwable {
                        LogHelper.logVerbose("test_banner", "beforeBanner");
                        endPull();
                        binding.refreshView.finishRefresh();
                        // The list is rebuilt from scratch. Banner-type meetings go to doBanner,
                        // the second special type is dropped, and all others are listed. With
                        // several banner-type meetings, doBanner runs for each and mBannerData
                        // ends on the last.
                        mListData.clear();
                        for (MeetingListBean bean : meetingListBeans) {
                            if ("人代会材料".equalsIgnoreCase(bean.getMeetingType())) {
                                LogHelper.logVerbose("test_banner", "doBanner");
                                doBanner(bean);
                            } else if ("人代会".equalsIgnoreCase(bean.getMeetingType())) {

                            } else {
                                mListData.add(bean);
                            }
                        }
                        MeetingCacheActivity.this.showMeetingList();
                        if (hasShow && mListData.size() > 0) {
                            Toasty.success(MeetingCacheActivity.this, "会议数据加载成功").show();
                        }
                    }
                }, e -> {
                    // On failure the existing list stays, and only the spinner and pull-to-refresh
                    // are reset.
                    LogHelper.logVerbose("test_meeting", "get ferror", e.getMessage(), e);
                    binding.refreshView.finishRefresh();
                    endPull();
                });
    }

    /**
     * Applies three filters in turn to mListData and shows the empty layout when nothing passes.
     * The keyword is matched case-sensitively as a substring of name, address or leader, with
     * empty fields treated as "". The cache filter keeps all, uncached or cached rows for status
     * 0, 1 or 2, and none for any other value.
     */
    private void showMeetingList() {
        String searchKey = searchConfig.getSearchKey();
        List<MeetingListBean> rList = mListData.stream().filter(new Predicate<MeetingListBean>() {
                    @Override
                    public boolean test(MeetingListBean meetingListBean) {
                        if (TextUtils.isEmpty(searchKey)) {
                            return true;
                        }
                        String nameStr = TextUtils.isEmpty(meetingListBean.getMeetingName()) ? "" : meetingListBean.getMeetingName();
                        String addressStr = TextUtils.isEmpty(meetingListBean.getMeetingAddress()) ? "" : meetingListBean.getMeetingAddress();
                        String leaderStr = TextUtils.isEmpty(meetingListBean.getParticipateLeader()) ? "" : meetingListBean.getParticipateLeader();
                        return nameStr.contains(searchKey) || addressStr.contains(searchKey) || leaderStr.contains(searchKey);
                    }
                }).filter(new Predicate<MeetingListBean>() {
                    @Override
                    public boolean test(MeetingListBean meetingListBean) {
                        if (searchConfig.getCacheStatus() == 0) {
                            return true;
                        } else if (searchConfig.getCacheStatus() == 1) {
                            return !meetingListBean.isCached();
                        } else if (searchConfig.getCacheStatus() == 2) {
                            return meetingListBean.isCached();
                        }
                        return false;
                    }
                }).filter(new Predicate<MeetingListBean>() {
                    @Override
                    public boolean test(MeetingListBean meetingListBean) {
                        // Date bounds are local-midnight millis from the date picker, and 0 means
                        // unset. A meeting passes the end bound while its start is under 24 h
                        // minus 1 ms after it. With the end at midnight of day D, a meeting at D
                        // 23:30 is 84,600,000 ms after and passes, while D+1 00:00 is 86,400,000
                        // ms and fails. An unparsable start time counts as 0, so it fails a start
                        // bound but passes an end-only bound.
                        if (searchConfig.getStartTime() == 0 && searchConfig.getEndTime() == 0) {
                            return true;
                        }
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        long time = 0;
                        try {
                            Date date = format.parse(meetingListBean.getMeetingTime());
                            time = date.getTime();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 结束日期包含当天整天
                        if (searchConfig.getStartTime() > 0 && searchConfig.getEndTime() == 0) {
                            return time - searchConfig.getStartTime() >= 0;
                        } else if (searchConfig.getStartTime() == 0 && searchConfig.getEndTime() > 0) {
                            long diff = time - searchConfig.getEndTime();
                            return diff <= 24L * 3600 * 1000 - 1;
                        } else if (searchConfig.getStartTime() > 0 && searchConfig.getEndTime() > 0) {
                            long startTimeDiff = time - searchConfig.getStartTime();
                            long endTimeDiff = time - searchConfig.getEndTime();
                            return startTimeDiff >= 0 && endTimeDiff <= 24L * 3600 * 1000 - 1;
                        }
                        return false;
                    }
                })
                .collect(Collectors.toList());
        mAdapter.refresh(rList);
        if (rList.size() > 0) {
            binding.docRecyclerView.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
        } else {
            binding.docRecyclerView.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the first call inflates the sheet; later calls reshow the same view with its earlier
     * choices.
     */
    private void showFilterDialog() {
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new BottomSheetDialog(this);
            View dialogView = buildFilterDialogView();
            mBottomSheetDialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mBottomSheetDialog.show();
    }

    /**
     * The three status buttons act as a radio group through setSelected, starting on "all". Each
     * date label keeps its chosen day as millis in a view tag, which the query button reads back.
     * Reset restores the defaults and applies them at once.
     */
    private View buildFilterDialogView() {
        View dialogView = View.inflate(MeetingCacheActivity.this, R.layout.layout_meeting_filter_dialog, null);
        RoundButton filterAllBtn = dialogView.findViewById(R.id.filterAllBtn);
        RoundButton filterUncacheBtn = dialogView.findViewById(R.id.filterUncacheBtn);
        RoundButton filterCachedBtn = dialogView.findViewById(R.id.filterCachedBtn);
        TextView startTimeTv = dialogView.findViewById(R.id.startTimeTv);
        TextView endTimeTv = dialogView.findViewById(R.id.endTimeTv);
        RoundButton resetFilterBtn = dialogView.findViewById(R.id.resetFilterBtn);
        RoundButton queryFilterBtn = dialogView.findViewById(R.id.queryFilterBtn);

        filterAllBtn.setSelected(true);
        filterUncacheBtn.setSelected(false);
        filterCachedBtn.setSelected(false);

        filterAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterAllBtn.setSelected(true);
                filterUncacheBtn.setSelected(false);
                filterCachedBtn.setSelected(false);
            }
        });
        filterUncacheBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterAllBtn.setSelected(false);
                filterUncacheBtn.setSelected(true);
                filterCachedBtn.setSelected(false);
            }
        });
        filterCachedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterAllBtn.setSelected(false);
                filterUncacheBtn.setSelected(false);
                filterCachedBtn.setSelected(true);
            }
        });
        startTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored date reopens the picker on that day; otherwise the picker opens on
                // today.
                Object startTag = startTimeTv.getTag(R.id.tag_picker_time);
                Calendar calendar = Calendar.getInstance();
                if (startTag != null) {
                    long startTagLong = (long) startTag;
                    if (startTagLong > 0) {
                        calendar.setTimeInMillis(startTagLong);
                    }
                }
                showDatePickerDialog(R.id.tag_picker_time, startTimeTv, calendar);
            }
        });
        endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object startTag = endTimeTv.getTag(R.id.tag_picker_time);
                Calendar calendar = Calendar.getInstance();
                if (startTag != null) {
                    long startTagLong = (long) startTag;
                    if (startTagLong > 0) {
                        calendar.setTimeInMillis(startTagLong);
                    }
                }
                showDatePickerDialog(R.id.tag_picker_time, endTimeTv, calendar);
            }
        });
        resetFilterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                queryFilter(filterAllBtn.isSelected(), filterUncacheBtn.isSelected(),
                        filterCachedBtn.isSelected(), startTimeTv.getTag(R.id.tag_picker_time),
                        endTimeTv.getTag(R.id.tag_picker_time));
            }
        });
        return dialogView;
    }

    /**
     * Flags are applied in order, so a later true one wins. If none is true, the previous cache
     * status is kept. Tags hold boxed long millis from showDatePickerDialog, and a missing or
     * non-positive tag clears that bound. It closes the sheet, which exists because only its
     * buttons call this method, and re-filters without a network request.
     */
    private void queryFilter(boolean filterAll, boolean filterUncache, boolean filterCache, Object startTag, Object endTag) {
        if (filterAll) {
            searchConfig.setCacheStatus(0);
        }
        if (filterUncache) {
            searchConfig.setCacheStatus(1);
        }
        if (filterCache) {
            searchConfig.setCacheStatus(2);
        }
        long startLong = 0;
        long endLong = 0;
        if (startTag != null) {
            long startTagLong = (long) startTag;
            if (startTagLong > 0) {
                startLong = startTagLong;
            }
        }
        if (endTag != null) {
            long endTagLong = (long) endTag;
            if (endTagLong > 0) {
                endLong = endTagLong;
            }
        }
        searchConfig.setStartTime(startLong);
        searchConfig.setEndTime(endLong);
        mBottomSheetDialog.dismiss();
        showMeetingList();
    }

    /**
     * Builds the list from the local database alone, newest start first, then lets getMeetingList
     * merge in server data when hasShow is true. The database stays open across the loop because
     * expired banner meetings are deleted in it, and it is released afterwards.
     */
    private void queryForList(boolean hasShow) {
        List<MeetingListBean> listBeans = new ArrayList<>();
        SQLiteDatabase db = DbManager.getInstance().openDatabase();
        String[] columnsToReturn = {"mid", "address", "name", "time", "leader", "releaseVersion", "cacheTs", "meeting_type", "endTime"};
        String strCondition = "flag = ? ";
        String[] strCondValue = {"0"};
        Cursor cursor = db.query("meeting", columnsToReturn, strCondition, strCondValue, null, null, null);
        while (cursor.moveToNext()) {
            String mid = cursor.getString(0);
            String address = cursor.getString(1);
            String name = cursor.getString(2);
            String time = cursor.getString(3);
            String leader = cursor.getString(4);
            long releaseVersion = cursor.getLong(5);
            long cacheTs = cursor.getLong(6);
            String meeting_type = cursor.getString(7);
            String endTime = cursor.getString(8);
            MeetingListBean meetingListBean = new MeetingListBean();
            meetingListBean.setMeetingAddress(address);
            meetingListBean.setId(mid);
            meetingListBean.setParticipateLeader(leader);
            meetingListBean.setMeetingTime(time);
            meetingListBean.setMeetingName(name);
            meetingListBean.setCached(true);
            meetingListBean.setReleaseVersion(releaseVersion);
            meetingListBean.setCacheTs(cacheTs);
            meetingListBean.setMeetingType(meeting_type);
            meetingListBean.setMeetingEndTime(endTime);
            listBeans.add(meetingListBean);
        }
        cursor.close();
        // Sorting is latest start first; ParseException makes two rows compare as equal.
        if (listBeans.size() > 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            listBeans.sort(new Comparator<MeetingListBean>() {
                @Override
                public int compare(MeetingListBean o1, MeetingListBean o2) {
                    try {
                        Date date1 = format.parse(o1.getMeetingTime());
                        Date date2 = format.parse(o2.getMeetingTime());
                        long time1 = date1.getTime();
                        long time2 = date2.getTime();
                        if (time2 - time1 > 0) {
                            return 1;
                        } else if (time2 - time1 < 0) {
                            return -1;
                        } else {
                            return 0;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return 0;
                    }
                }
            });
        }
        mListData.clear();
        for (MeetingListBean bean : listBeans) {
            // mBannerData is set before isEndMeeting runs because isEndMeeting reads the banner
            // meeting's end time. An expired banner meeting has its rows and directory removed;
            // otherwise its stored items are loaded asynchronously into the banner.
            if ("人代会材料".equalsIgnoreCase(bean.getMeetingType())) {
                // 记录下最近会议信息
                mBannerData = bean;
                boolean b = isEndMeeting(bean.getMeetingEndTime());
                if (b) {
                    // 会议过期, 删除旧数据
                    db.delete("meeting", "mid = ?", new String[]{String.valueOf(bean.getId())});
                    db.delete("meeting_info", "mid = ?", new String[]{String.valueOf(bean.getId())});
                    db.delete("meeting_info_child", "mid = ?", new String[]{String.valueOf(bean.getId())});
                    FileUtil.deleteDirectory(mMeetingCacheUtil.getMeetingCacheBasePath() + File.separator + bean.getId());
                } else {
                    Flowable.just(bean.getId())
                            .flatMap(new Function<String, Publisher<List<MeetingInfoListBean>>>() {
                                @Override
                                public Publisher<List<MeetingInfoListBean>> apply(String aString) throws Throwable {
                                    return getCacheBanner(aString).take(1);
                                }
                            })
                            .take(1)
                            .compose(RxUtil.rxFlowableHelper())
                            .subscribe(new Consumer<List<MeetingInfoListBean>>() {
                                @Override
                                public void accept(List<MeetingInfoListBean> meetingInfoListBeans) throws Throwable {
                                    updateBannerView(meetingInfoListBeans);
                                }
                            }, e -> {
                                LogHelper.logVerbose("test_banner", "queryForList banner error", e.getMessage(), e);
                            });
                }
            } else if ("人代会".equalsIgnoreCase(bean.getMeetingType())) {

            } else {
                mListData.add(bean);
            }
        }
        // Release and display happen after the loop, so the list is drawn from the cache before
        // the server reload starts.
        DbManager.getInstance().release();
        showMeetingList();
        if (hasShow) {
            LogHelper.logVerbose("test_banner", "getMeetingList queryForList");
            getMeetingList(true, true);
        }
    }

    /**
     * Returns false for an empty argument or an unparsable time, where endTime stays 0, so such
     * meetings never count as ended. Otherwise the result is true once the current clock is past
     * the parsed end time in milliseconds.
     */
    private boolean isEndMeeting(String meetingEndTime) {
        if (TextUtils.isEmpty(meetingEndTime)) {
            return false;
        }
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long endTime = 0;
        try {
            Date parse = format.parse(mBannerData.getMeetingEndTime());
            endTime = parse.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (endTime == 0) {
            return false;
        }
        return System.currentTimeMillis() - endTime > 0;
    }

    /**
     * Inner, non-static class so it can reach the activity's dialog field and methods; it is only
     * created from onCreate.
     */
    public class MeetingCacheBroadcastReceiver extends BroadcastReceiver {
        private MeetingCacheBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A "new_meeting" broadcast is acted on only with a positive expiresTime and non-empty
            // data; that expiresTime is echoed back in the "close_meeting" broadcasts the dialog
            // sends.
            if ("new_meeting".equalsIgnoreCase(action)) {
                long expiresTime = intent.getLongExtra("expiresTime", 0);
                String data = intent.getStringExtra("data");
                if (expiresTime > 0 && !TextUtils.isEmpty(data)) {
                    showMeetingNotifyDialog(expiresTime, data);
                }
            } else if ("close_meeting".equalsIgnoreCase(action)) {
                if (mMeetingNotificationDialog != null && mMeetingNotificationDialog.isShow()) {
                    mMeetingNotificationDialog.dismiss();
                }
            }
        }
    }

    /**
     * Stored size 0 selects the normal theme and 1 the middle one; any other value leaves the
     * manifest theme unchanged.
     */
    public void setTextSizeTheme() {
        int size = PreferenceHelper.getInstance().get("chatMsgSize", 0);
        if (size == 0) {
            setTheme(R.style.Theme_LztApp_NormalSize);
        } else if (size == 1) {
            setTheme(R.style.Theme_LztApp_MiddleSize);
        }
    }

    /**
     * The label shows year, 1-based month and day, so month index 0 is displayed as 1. The passed
     * calendar is set to that day at local midnight, and its millis are stored in the label's tag
     * under tagTimeId for queryFilter to read.
     */
    public void showDatePickerDialog(int tagTimeId, TextView timeTv, Calendar defaultCalendar) {
        // 创建一个 DatePickerDialog 对话框
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                uni.app.R.style.XUITheme_AlertDialog,
                (view, year, monthOfYear, dayOfMonth) -> {
                    // 用户选择了日期，在这里处理选定的日期
                    // 注意：monthOfYear 从 0 开始，所以要加 1
                    timeTv.setText(String.format("%d年%d月%d日", year, monthOfYear + 1, dayOfMonth));
                    defaultCalendar.set(Calendar.YEAR, year);
                    defaultCalendar.set(Calendar.MONTH, monthOfYear);
                    defaultCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    defaultCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    defaultCalendar.set(Calendar.MINUTE, 0);
                    defaultCalendar.set(Calendar.SECOND, 0);
                    defaultCalendar.set(Calendar.MILLISECOND, 0);
                    timeTv.setTag(tagTimeId, defaultCalendar.getTimeInMillis());
                },
                defaultCalendar.get(Calendar.YEAR), // 初始年份
                defaultCalendar.get(Calendar.MONTH), // 初始月份
                defaultCalendar.get(Calendar.DAY_OF_MONTH) // 初始日期
        );
        // 显示对话框
        datePickerDialog.show();
    }
}

/*
 * Signs in to the VPN, opens a websocket that signals new messages, and pages through a
 * message-sync API. It picks out messages with code 6105 and reads each body as meeting
 * information. Those meetings go into a queue, and their attachments are downloaded one meeting at
 * a time into app storage and recorded in local SQLite tables; the server is then told whether
 * caching worked. syncing and mesQueue keep sync runs from overlapping, and downloading and
 * meetingQueue do the same for downloads. localSyncKey holds the sync position, which is also
 * stored per user in MMKV. The class can also queue meetings whose server version is newer, flag
 * meetings listed as deleted, and schedule upload work through WorkManager.
 */
package com.os.soft.lztapp.core.util;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.StringUtils;
import app.data.db.DbManager;
import app.util2.AppState;
import app.util2.AppUtils;
import app.util2.LogHelper;
import app.util2.ObjectConverter;
import app.util2.ResultCallback;
import app.util2.VpnManager;
import app.util2.WebSocketManager;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.multiprocess.RemoteWorkerService;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.MeetingCacheApi;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.bean.MeetingAccessoryBean;
import com.os.soft.lztapp.bean.MeetingCacheDeleteBean;
import com.os.soft.lztapp.bean.MeetingInfoBean;
import com.os.soft.lztapp.bean.MeetingInfoListBean;
import com.os.soft.lztapp.bean.MessageBean;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.util.download.DownloadUtil;
import com.os.soft.lztapp.core.workmanger.MeetingCacheUploadWorker;
import com.tencent.mmkv.MMKV;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.reactivestreams.Publisher;

import callback.Callback;

/**
 * One shared instance, from getInstance, holds all the state below, and RxJava callbacks on
 * background threads read and change it.
 */
public class MeetingCacheNetUtil {

    private static final String TAG = MeetingCacheNetUtil.class.getSimpleName();

    /**
     * Stays null until init or autoLogin runs; meetingCacheSilent needs it to find the app files
     * directory.
     */
    private Context mContext;
    /**
     * Created lazily by addSubscribe and holds only the doSync and getMeetingInfos chains. The
     * other chains in this class are subscribed directly, so clearing this does not cancel them.
     */
    public CompositeDisposable mCompositeDisposable;
    public MeetingCacheApi meetingCacheApi = HttpUtil.initService("https://10.203.203.1:7070", MeetingCacheApi.class,5L,true);
    /**
     * Read from the "push_token" MMKV key after VPN login and passed to connectIM as the websocket
     * channel.
     */
    private String pushToken;
    private final MessageApi msgApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class,true);


    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private volatile static MeetingCacheNetUtil mInstance;

    /**
     * Set in connectIM. It names the per-user MMKV store that saveCurrentSyncKey writes to and
     * becomes ownerId on every synced entity.
     */
    private String currentUserId;

    /**
     * Becomes true when doSync starts and goes back to false only in testSync once mesQueue is
     * empty; while it is true, syncMessages queues requests instead of starting a run.
     */
    private AtomicBoolean syncing = new AtomicBoolean(false);
    /**
     * Holds "newMsg" markers, not messages: each one is a pending request for another sync run.
     * offer returns false once the queue holds 10000, so further requests are dropped. doSync
     * clears the queue, so any number of pending markers leads to a single follow-up run.
     */
    private Queue<String> mesQueue = new LinkedBlockingQueue<>(10000);

    /**
     * Sync position; -1 means no key has been loaded yet. doSync sends a request only while the
     * key is positive, and it raises the key with Math.max as messages arrive, so the key never
     * goes back.
     */
    public final AtomicLong localSyncKey = new AtomicLong(-1L);


    /**
     * Meetings waiting for their attachments to download, filled by doSync and getMeetingInfos and
     * taken one at a time by doCache. add throws IllegalStateException if the queue already holds
     * 10000 entries.
     */
    private Queue<MeetingInfoBean> meetingQueue = new LinkedBlockingQueue<>(10000);

    /**
     * Makes getMeetingInfos return at once while an earlier request is still running; both result
     * handlers reset it.
     */
    private AtomicBoolean gettingInfo = new AtomicBoolean(false);
    /**
     * True while meetingCacheSilent is working on a meeting. Every exit from that work sets it
     * false and calls doCache, which takes the next queued meeting.
     */
    private AtomicBoolean downloading = new AtomicBoolean(false);


    /**
     * Double-checked locking: only the first call takes the class lock and builds the instance,
     * and later calls return the field without locking.
     */
    public static MeetingCacheNetUtil getInstance() {
        if (mInstance == null) {
            synchronized (MeetingCacheNetUtil.class) {
                if (mInstance == null) {
                    mInstance = new MeetingCacheNetUtil();
                }
            }
        }

        return mInstance;
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * Lazily creates the container so that subscriptions still have a home after unSubscribe.
     */
    private void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * clear disposes the held subscriptions but leaves the container usable, so later addSubscribe
     * calls still work.
     */
    private void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public void onDestroy() {
        unSubscribe();
    }

    /**
     * Saves the context for file paths, then starts the VPN, websocket and sync steps.
     */
    public void autoLogin(Context context) {
        mContext = context;
        connectVpn();
    }

    /*
    Vpn连接成功
     */
    private void connectVpn() {
        // Proceeds only when a push token is stored. syncMessages is called right after connectIM
        // to pull anything missed while offline, even if connectIM returned early.
        VpnManager.getInstance().ensureLoggedIn(new ResultCallback() {
            @Override
            public void onSuccess() {
                LogHelper.logTrace(TAG, "vpn login success");
                pushToken = MMKV.defaultMMKV().getString("push_token", "");
                if (!StringUtils.isEmpty(pushToken)) {
                    connectIM(pushToken);
                    syncMessages();
                }
            }

            @Override
            public void onFailed() {
                LogHelper.logTrace(TAG, "vpn login failed");
            }
        });
    }

    /*
    初始化新消息监听
     */
    private void connectIM(String channel) {
        LogHelper.logTrace(TAG, "connectIM", channel);
        // The channel goes into AppState before the checks below, so it is set even when no
        // websocket is opened.
        AppState.getInstance().channel = channel;
        currentUserId = MMKV.defaultMMKV().getString("App.one().currentUserId", "");

        // Each of the three checks below (user id, stored device id, stored nonzero sync key) must
        // pass, or the method returns before the websocket is created.
        if (StringUtils.isEmpty(currentUserId)) {
            return;
        }
        String StoredDevicesId = MMKV.mmkvWithID(currentUserId).getString("im_device_id", "");
        if (StringUtils.isEmpty(StoredDevicesId)) {
            return;
        }
        long currentSyncKey = MMKV.mmkvWithID(currentUserId).getLong("localSyncKey", 0);
        if (currentSyncKey == 0) {
            return;
        }

        // Loads the stored key into localSyncKey so that doSync can send requests; otherwise it
        // stays at -1.
        saveCurrentSyncKey(currentSyncKey);

        WebSocketManager.getInstance().initWebSocket(true, channel, StoredDevicesId, new WebSocketManager.ConnectionListener() {
            @Override
            public void onConnected() {
                LogHelper.logTrace(TAG, "WebSocket onConnected");
            }

            @Override
            public void onDisconnect() {
                LogHelper.logTrace(TAG, "WebSocket onDisconnect");
            }

            @Override
            public void onReconnected() {
                LogHelper.logTrace(TAG, "WebSocket onReconnected");
            }

            @Override
            public void onKicked() {
                LogHelper.logTrace(TAG, "WebSocket onKicked");
            }

            @Override
            public void onMessage(String msgStr) {
                MessageEntity msg = null;
                try {
                    Gson gson = new Gson();
                    Map<String, Object> map = gson.fromJson(msgStr, HashMap.class);
                    msg = MessageEntity.fromJson(map);
                } catch (Exception e) {
                    LogHelper.logTrace(TAG, "WebSocket onMessage parse error");
                }
                if (msg != null) {
                    LogHelper.logTrace(TAG, "WebSocket onMessage", msgStr);
                    syncMessages();
                }
            }
        });

    }


    private void getIMToken() {

        // Reads the current user id, asks the message API for a token, opens the websocket with
        // that token and then starts a sync. Errors are swallowed by the empty handler.
        Flowable.just(
                        MMKV.defaultMMKV().getString("App.one().currentUserId", "")
                )
                .flatMap(new Function<String, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(String userId) throws Throwable {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("uid", userId);
                        return msgApi.getMsgToken(jsonObject)
                                .flatMap(new Function<BaseResponse<String>, Publisher<? extends String>>() {
                                    @Override
                                    public Publisher<? extends String> apply(BaseResponse<String> stringBaseResponse) throws Throwable {
                                        // Unwraps the token from the response; a null data value
                                        // would make Flowable.just throw and end in the empty
                                        // error handler.
                                        return Flowable.just(stringBaseResponse.getData());
                                    }
                                });
                    }

                })
                .doOnNext(token -> {
                    connectIM(token);
                })
                .compose(RxUtil.rxFlowableHelper()).subscribe(token -> {
                    syncMessages();

                }, t -> {

                });
    }

    /**
     * A null key is ignored. Otherwise the key is written both to memory and to the store named by
     * currentUserId, so connectIM must have set that id first.
     */
    private void saveCurrentSyncKey(Long currentSyncKey) {
        if (currentSyncKey != null) {
            localSyncKey.set(currentSyncKey);
            MMKV.mmkvWithID(currentUserId).putLong("localSyncKey", currentSyncKey);
        }
    }

    /**
     * 同步消息
     */
    public synchronized void syncMessages() {
        LogHelper.logTrace(TAG, "收到同步动作");
        if (syncing.get() || !mesQueue.isEmpty()) {
            LogHelper.logTrace(TAG, "正在执行同步或者队列不为空，将同步动作插入队列");
            mesQueue.offer("newMsg");
        } else {
            LogHelper.logTrace(TAG, "队列为空，开始同步");
            doSync();
        }
    }

    /**
     * For example, a page size of 100 and key 57 produce {"synckey":57,"limit":100}.
     */
    private JsonObject _syncParams(int pageSize, long syncKey) {
        JsonObject params = new JsonObject();
        params.addProperty("synckey", syncKey);
        params.addProperty("limit", pageSize);
        return params;
    }

    /**
     * syncing is set before any async work, so syncMessages calls made from now on go into the
     * queue.
     */
    private void doSync() {
        LogHelper.logTrace(TAG, "进入同步方法，开始同步");
        syncing.set(true);
        mesQueue.clear();
        // Holds the remainCount of the latest page; the paging check and the lastPage flag below
        // read it.
        AtomicInteger lastListCnt = new AtomicInteger(0);

        // The 100 ms timer emits once. If the key is not positive when it fires, the flatMap below
        // throws, and the whole run ends in the error handler, which calls testSync.
        addSubscribe(Flowable.timer(100, TimeUnit.MILLISECONDS)
                .repeatUntil(() -> localSyncKey.get() > 0)
                .flatMap(new Function<Long, Flowable<BaseResponse<HashMap<String, Object>>>>() {
                    @Override
                    public Flowable<BaseResponse<HashMap<String, Object>>> apply(Long aLong) throws Throwable {
                        if (localSyncKey.get() > 0) {
                            // Always asks for 100 messages after the current key; later pages
                            // reuse this function after localSyncKey has moved forward.
                            return msgApi.syncMessage(_syncParams(100, localSyncKey.get()));
                        }
                        throw new Throwable("sync key not ready");
                    }
                })
                .flatMap(new Function<BaseResponse<HashMap<String, Object>>, Publisher<List<MessageBean>>>() {
                    @Override
                    public Flowable<List<MessageBean>> apply(BaseResponse<HashMap<String, Object>> hashMapBaseResponse) throws Throwable {
                        // 同步消息
                        int remainCnt = ObjectConverter.toInt(hashMapBaseResponse.getData().get("remainCount"), 0);
                        LogHelper.logTrace(TAG, "同步消息remainCnt", remainCnt);
                        lastListCnt.set(remainCnt);

                        Object objList = hashMapBaseResponse.getData().get("msgList");
                        if (objList instanceof List) {
                            List<MessageBean> newList = new ArrayList<>();
                            List<Map<String, Object>> rawList = (List<Map<String, Object>>) objList;
                            if (localSyncKey.get() < 0) {
                                saveCurrentSyncKey(0L);
                            }
                            LogHelper.logTrace(TAG, "同步消息 count", rawList.size());
                            for (Object obj : rawList) {
                                if (obj instanceof Map) {
                                    Map<String, Object> msgObj = ((Map<String, Object>) obj);
                                    MessageBean msg = MessageBean.fromJson(msgObj);
                                    // Every Map entry moves the key forward, but only messages
                                    // whose code is 6105 are kept. Example: key 120 and messages
                                    // with synckeys 125 then 122 leave the key at 125.
                                    if (msgObj != null) {
                                        long currentSyncKey = ObjectConverter.toLong(msgObj.get("synckey"), 0L);
                                        saveCurrentSyncKey(Math.max(localSyncKey.get(), currentSyncKey));
                                        if (msg.code == 6105 ) {
                                            newList.add(msg);
                                        }
                                    }
                                }
                            }
                            return Flowable.just(newList);
                        }
                        // A response without a msgList array ends the run in the error handler, so
                        // no further pages are fetched.
                        return Flowable.error(new Throwable("结果列表为空，或者消息不是一个List"));
                    }
                })
                .repeatUntil(() -> lastListCnt.get() < 100)
                .doOnNext(msgList -> {
                    LogHelper.logTrace(TAG, "开始转化消息对象", msgList.size());
                    // After each page the repeat step above subscribes again, asking from the new
                    // key, while remainCount is 100 or more. Example: remainCount 230 fetches
                    // another page; a later value of 40 stops paging, and that page counts as the
                    // last one.
                    final boolean lastPage = lastListCnt.get() < 100;
                    Flowable.fromIterable(msgList)
                            .flatMap(new Function<MessageBean, Publisher<MessageEntity>>() {
                                @Override
                                public Publisher<MessageEntity> apply(MessageBean messageBean) throws Throwable {
                                    // Copies the sync bean field by field into an entity and sets
                                    // ownerId to the current user.
                                    MessageEntity entity = new MessageEntity();
                                    entity.id = messageBean.id;
                                    entity.type = messageBean.type;
                                    entity.ts = messageBean.ts;
                                    entity.toUid = messageBean.toUid;
                                    entity.tlk = messageBean.tlk;
                                    entity.syncKey = messageBean.syncKey;
                                    entity.seq = messageBean.seq;
                                    entity.fromUid = messageBean.fromUid;
                                    entity.fromDevid = messageBean.fromDevid;
                                    entity.code = messageBean.code;
                                    entity.body = messageBean.body;
                                    entity.ownerId = currentUserId;
                                    return Flowable.just(entity);
                                }
                            })
                            .toList()
                            .toFlowable()
                            .flatMap(new Function<List<MessageEntity>, Publisher<HashMap<String, MeetingInfoBean>>>() {
                                @Override
                                public Publisher<HashMap<String, MeetingInfoBean>> apply(List<MessageEntity> messageEntityList) throws Throwable {
                                    // meetingInfoBeanList is never filled; only the map below is
                                    // passed on.
                                    List<MeetingInfoBean> meetingInfoBeanList = new ArrayList<>();
                                    HashMap<String,MeetingInfoBean> stringMeetingInfoBeanHashMap = new HashMap<>();
                                    for (MessageEntity messageEntity : messageEntityList) {
                                        String body = messageEntity.body;
                                        MeetingInfoBean meetingInfoBean = null;
                                        try {
                                            meetingInfoBean = new Gson().fromJson(body, MeetingInfoBean.class);
                                        } catch (Exception e) {
                                            LogHelper.logTrace(TAG, "6105 消息解析异常",e.getMessage());
                                        }
                                        if (meetingInfoBean != null) {
                                            // Keyed by meeting info id, so if a page holds two
                                            // bodies with the same id, only the later one is kept.
                                            stringMeetingInfoBeanHashMap.put(meetingInfoBean.getId(),meetingInfoBean);
                                        }
                                    }
                                    return Flowable.just(stringMeetingInfoBeanHashMap);
                                }
                            })
                            .compose(RxUtil.rxFlowableHelper())
                            .subscribe(new Consumer<HashMap<String, MeetingInfoBean>>() {
                                @Override
                                public void accept(HashMap<String, MeetingInfoBean> meetingInfoBeanList) throws Throwable {
                                    LogHelper.logTrace(TAG, "消息同步结束",meetingInfoBeanList.size());
                                    // Only the last page hands control to testSync. Earlier pages
                                    // leave syncing set while the outer chain keeps paging.
                                    if (lastPage) {
                                        testSync();
                                    }

                                    // Map.forEach needs API 24, so on older versions synced
                                    // meetings are never queued for download.
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
                                        meetingInfoBeanList.forEach((s, meetingInfoBean) -> {
                                            meetingQueue.add(meetingInfoBean);
                                            LogHelper.logTrace(TAG, "6105处理",meetingInfoBean.getIssuesAccessory());
                                        });
                                        // Starts a download only if none is running; otherwise the
                                        // current one pulls from the queue when it finishes.
                                        doCache();
                                    }

                                }
                            });
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        uids -> {
                        }, throwable -> {
                            // Any failure in the outer chain, including "sync key not ready",
                            // still calls testSync, so syncing is reset or the queued run starts.
                            LogHelper.logTrace(TAG, "消息同步失败", throwable.getMessage(), throwable);
                            testSync();
                            throwable.printStackTrace();
                        }
                ));
    }

    /**
     * Takes a single marker, because doSync clears the rest; an empty queue returns null, which
     * ends the sync state.
     */
    private synchronized void testSync() {
        LogHelper.logTrace(TAG, "尝试同步");
        String msg = mesQueue.poll();
        if (!TextUtils.isEmpty(msg)) {
            LogHelper.logTrace(TAG, "队列中有缓存，进行同步");
            doSync();
        }else{
            LogHelper.logTrace(TAG, "队列中无缓存，同步结束");
            syncing.set(false);
        }
    }

    /**
     * synchronized, and meetingCacheSilent sets downloading before it returns, so two callers
     * cannot both start a download. A call made while a download runs does nothing, and the queue
     * is drained later by the download's own completion.
     */
    private synchronized void doCache() {
        LogHelper.logTrace(TAG, "doCache", meetingQueue.size(),downloading.get());
        if (!meetingQueue.isEmpty() && !downloading.get()){
            MeetingInfoBean info = meetingQueue.poll();
            if (info != null) {
                meetingCacheSilent(info);
            }
        }
    }

    /**
     * Blocking GET that saves the response body as savePath/fileName and returns that full path,
     * or null on any exception. For example, savePath ".../0" with fileName "a.pdf" returns
     * ".../0/a.pdf".
     */
    private String download(String urlParam, String fileName, String savePath) {
        int byteread;
        HttpURLConnection conn = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            URL url = new URL(urlParam);
            DownloadUtil.trustAllHttpsCertificates();
            HostnameVerifier hostnameVerifier = new HostnameVerifier() {
                // Logs both host names, then leaves the decision to the platform's default
                // hostname verifier.
                @Override
                public boolean verify(String urlHostName, SSLSession session) {
                    LogHelper.logVerbose(TAG, "Warning: URL Host: " + " = " + urlHostName + " vs. " + session.getPeerHost(),null);
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(urlHostName, session);
                }
            };
            conn = (HttpURLConnection) url.openConnection();
            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setHostnameVerifier(hostnameVerifier);
            }
            conn.setRequestMethod("GET");
            // Throws for HTTP error statuses, which ends in the catch below, so the caller gets
            // null.
            InputStream inStream = conn.getInputStream();
            bis = new BufferedInputStream(inStream);

            File dir = new File(savePath);
            // Creates the whole directory chain, including the per-attachment index folder that
            // the caller appends.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            savePath = savePath + File.separator + fileName;

            FileOutputStream fs = new FileOutputStream(savePath);
            bos = new BufferedOutputStream(fs);
            byte[] buffer = new byte[1024];

            // read returns -1 at end of stream, which ends the loop.
            while ((byteread = bis.read(buffer)) >= 0) {
                bos.write(buffer, 0, byteread);
                bos.flush();
            }
            // Explicit close flushes data before returning. The finally block closes the same
            // streams again, and CloseUtils ignores the repeated close.
            bos.close();
            bis.close();
            return savePath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            CloseUtils.closeIOQuietly(bos);
            CloseUtils.closeIOQuietly(bis);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Runs for one meeting taken from meetingQueue. Every path, whether there are no attachments,
     * parsing fails, the version check fails, a download fails or the work succeeds, ends by
     * clearing downloading and calling doCache for the next meeting.
     */
    private void meetingCacheSilent(MeetingInfoBean meetingInfoBean) {
        LogHelper.logTrace(TAG, "开始静默缓存");

        downloading.set(true);

        String accessoryStr = meetingInfoBean.getIssuesAccessory();
        if (StringUtils.isEmpty(accessoryStr)){
            downloading.set(false);
            doCache();
            return;
        }

        // Files go under filesDir/Meeting/<meetingId>/<id>_<current millis>. The time suffix gives
        // each attempt a new folder, so earlier cached files are not overwritten.
        String basePath = mContext.getFilesDir().getAbsolutePath() + "/Meeting" + File.separator + meetingInfoBean.getMeetingId() + File.separator + meetingInfoBean.getId();
        String backUpDir = basePath + "_" + System.currentTimeMillis();
        LogHelper.logTrace(TAG, "backUpDir",backUpDir);

        try {
            Type listType = new com.google.gson.reflect.TypeToken<List<MeetingAccessoryBean>>() {
            }.getType();
            // A body that is the JSON literal null gives a null list; its size() call throws and
            // ends in the outer catch, which moves to the next meeting.
            List<MeetingAccessoryBean> accessoryList = new Gson().fromJson(accessoryStr, listType);

            if (accessoryList.size() > 0){
                LogHelper.logTrace(TAG, "accessoryList.size()",accessoryList.size());

                Flowable.just(accessoryList)
                        .flatMap(new Function<List<MeetingAccessoryBean>, Publisher<Boolean>>() {
                            @Override
                            public Publisher<Boolean> apply(List<MeetingAccessoryBean> meetingAccessoryBeans) throws Throwable {
                                LogHelper.logTrace(TAG, "meetingAccessoryBeans",meetingAccessoryBeans);
                                // Caching happens only when meeting_info already has a row for
                                // this info_id and mid whose version is a lower number than the
                                // incoming one. If no row exists, the meeting is skipped.
                                boolean needCache = false;

                                //判断是否可以静默缓存语句
                                SQLiteDatabase db = DbManager.getInstance().openDatabase();
                                String[] columns_info = {"version","id"};
                                String selection_info = "info_id = ? and mid = ?";
                                String[] selectionArgs_info = { meetingInfoBean.getId(),meetingInfoBean.getMeetingId() };

                                Cursor cursor = db.query("meeting_info", columns_info, selection_info, selectionArgs_info, null, null, null);

                                Integer idFromInfoTab = null;
                                while (cursor.moveToNext()) {
                                    String version = cursor.getString(0);
                                    int id = cursor.getInt(1);
                                    // When several rows match, the id of the last row with a
                                    // positive id is the one updated later.
                                    if (id > 0){
                                        idFromInfoTab = id;
                                    }
                                    if (StringUtils.isEmpty(version)) {
                                        //不可以静默缓存
                                    }else {
                                        try {
                                            long version_local = Long.parseLong(version);
                                            long version_cache = Long.parseLong(meetingInfoBean.getVersion());
                                            LogHelper.logTrace(TAG, "议题版本比较", version_local, version_cache);
                                            // Example: local "3" and incoming "5" gives 2, so the
                                            // meeting is cached; equal versions are skipped. A
                                            // version that is not a number throws and is ignored,
                                            // which leaves that row unable to enable caching.
                                            if (version_cache-version_local > 0){
                                                needCache = true;
                                                LogHelper.logTrace(TAG, "可以静默缓存", meetingInfoBean.getIssueName());
                                            }else {
                                                LogHelper.logTrace(TAG, "已缓存，跳过", meetingInfoBean.getIssueName());
                                            }
                                        }catch (Exception e){
                                        }
                                    }
                                }
                                cursor.close();

                                // The database handle is released on this path too before the
                                // meeting is skipped; the subscriber treats false the same as
                                // true.
                                if (!needCache){
                                   DbManager.getInstance().release();
                                   return  Flowable.just(false);
                                }

                                boolean hasError = false;

                                // Downloads attachments in list order on this io thread. Entries
                                // without a path are skipped without error, and the first failed
                                // download reports status "2" and stops the loop; files already
                                // downloaded stay on disk.
                                for (int i = 0; i < meetingAccessoryBeans.size(); i++) {
                                    MeetingAccessoryBean meetingAccessoryBean = meetingAccessoryBeans.get(i);

                                    String url = meetingAccessoryBean.getAccessFilePath();

                                    if (!StringUtils.isEmpty(url)){
                                        // The index folder keeps two attachments with the same
                                        // file name from overwriting each other; the same index is
                                        // used for file_path below.
                                        String filePath = backUpDir + File.separator + i;

                                        String downloadUrl = ServerHost.rewrite("https://10.203.203.1:7070") + url;
                                        final String localPath = download(downloadUrl, meetingAccessoryBean.getFileName(), filePath);
                                        LogHelper.logTrace(TAG, "下载完成", localPath);
                                        if (StringUtils.isEmpty(localPath)) {
                                            hasError = true;
                                            LogHelper.logTrace(TAG, "下载异常");
                                            cacheFailed(meetingInfoBean.getId());
                                            break;
                                        }
                                    }

                                }

                                // Database rows are written only if every download succeeded, so a
                                // failed attempt leaves the tables as they were.
                                if (!hasError) {
                                    // sql 保存
                                    ContentValues values_info_child = new ContentValues();
                                    values_info_child.put("showFlag", 1);
                                    String upSelection_info_child = "info_id = ? and mid = ?";
                                    String[] upSelectionArgs_info_child = {meetingInfoBean.getId(), meetingInfoBean.getMeetingId() };
                                    // Sets showFlag to 1 on the child rows already stored for this
                                    // issue before the new child rows are added.
                                    db.update("meeting_info_child", values_info_child, upSelection_info_child, upSelectionArgs_info_child);

                                    for (int i = 0; i < meetingAccessoryBeans.size(); i++) {
                                        MeetingAccessoryBean meetingAccessoryBean = meetingAccessoryBeans.get(i);
                                        String fileName = meetingAccessoryBean.getFileName();
                                        String urlStr = meetingAccessoryBean.getAccessFilePath();

                                        String issueName = AppUtils.formatText(fileName);

                                        // Unshareable attachments are stored with shareFlag 1; the
                                        // field name here calls this delete-after-read.
                                        int needToDeleteAfterRead = meetingAccessoryBean.isUnShareable() ? 1:0;
                                        long validityDate = meetingAccessoryBean.getValidityDate();
                                        long uploadDate = meetingAccessoryBean.getUploadDate();
                                        // hqFlag becomes 1 only for the text "1", in any case;
                                        // null or any other value gives 0.
                                        int hqFlag = "1".equalsIgnoreCase(meetingAccessoryBean.getHqFlag()) ? 1:0;

                                        // Rebuilds the same path that download returned for this
                                        // index, so the row points at the saved file. Entries
                                        // skipped for an empty path still get a row.
                                        String file_path = backUpDir + File.separator + i + File.separator + fileName;

                                        ContentValues values = new ContentValues();
                                        values.put("mid", meetingInfoBean.getMeetingId());
                                        values.put("info_id", meetingInfoBean.getId());
                                        // child_id and sort are both the attachment's position in
                                        // the list.
                                        values.put("child_id", String.valueOf(i));
                                        values.put("sort", i);
                                        values.put("issueName", issueName);
                                        values.put("file_name", fileName);
                                        values.put("file_url", urlStr);
                                        values.put("file_path", file_path);
                                        values.put("hqFlag",hqFlag);
                                        values.put("shareFlag",needToDeleteAfterRead);
                                        values.put("validityDate", validityDate);
                                        values.put("uploadDate", uploadDate);
                                        db.insert("meeting_info_child", null, values);

                                    }

                                    ContentValues values = new ContentValues();

                                    values.put("mid", meetingInfoBean.getMeetingId());
                                    values.put("info_id", meetingInfoBean.getId());
                                    values.put("sort", meetingInfoBean.getSort());
                                    values.put("issueName", meetingInfoBean.getIssueName());
                                    values.put("reporterName", meetingInfoBean.getReporterName());  //汇报人 | 发言人
                                    values.put("attendanceDeptName", meetingInfoBean.getAttendanceDeptName());
                                    values.put("version", meetingInfoBean.getVersion());
                                    values.put("lastModifiedDate", meetingInfoBean.getLastModifiedDate());
                                    // Updates the existing meeting_info row by its id when one was
                                    // found; otherwise a new row is inserted.
                                    if (idFromInfoTab != null) {
                                        String upSelection = "id = ?";
                                        String[] upSelectionArgs = {idFromInfoTab.toString()};
                                        db.update("meeting_info", values, upSelection, upSelectionArgs);
                                    }else {
                                        db.insert("meeting_info", null, values);
                                    }

                                    // Reports status "1" only after all rows are written.
                                    cacheSuccess(meetingInfoBean.getId());
                                }

                                DbManager.getInstance().release();
                                LogHelper.logTrace(TAG, "closeDatabase");
                                 return Flowable.just(true);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean s) throws Throwable {
                                LogHelper.logTrace(TAG, "aaccept", s);
                                downloading.set(false);
                                doCache();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Throwable {
                                LogHelper.logTrace(TAG, "accessoryList.throwable()",e);
                                downloading.set(false);
                                doCache();
                            }
                        });
            }else {
                LogHelper.logTrace(TAG, "accessoryList.size()",accessoryList.size());
                downloading.set(false);
                doCache();
            }
        }catch (Exception e){
            LogHelper.logTrace(TAG, "accessoryList.Exception()",e);
            downloading.set(false);
            doCache();
        }
    }

    private void cacheSuccess(String id) {
        // Status "1" marks success.
        confirmSilentNotify(id,"1");
    }

    private void cacheFailed(String id) {
        // Status "2" marks failure.
        confirmSilentNotify(id,"2");
    }

    /**
     * Sends the id and status with the app version. The call is not added to mCompositeDisposable,
     * and its result and errors are both ignored.
     */
    private void confirmSilentNotify(String id, String cacheStatus) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id",id);
        jsonObject.addProperty("cacheStatus",cacheStatus);

        meetingCacheApi.confirmSilentNotify(AppState.getInstance().appVersion,jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<AuthApiBaseResponse<List<MeetingInfoBean>>>() {
                    @Override
                    public void accept(AuthApiBaseResponse<List<MeetingInfoBean>> listAuthApiBaseResponse) throws Throwable {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }

    /**
     * Returns at once while an earlier request is running. Otherwise it asks the server about the
     * given ids and queues only meetings that have a local row whose version is numerically lower
     * than the server's.
     */
    public void getMeetingInfos(List<String> ids) {
        if (gettingInfo.get()){
            return;
        }
        gettingInfo.set(true);

        JsonObject jsonObject = new JsonObject();
        // Gson turns the id list into a JSON array, sent as idList.
        JsonArray jsonArray = new Gson().toJsonTree(ids, new com.google.gson.reflect.TypeToken<List<String>>(){
        }.getType()).getAsJsonArray();

        jsonObject.add("idList",jsonArray);

        addSubscribe(meetingCacheApi.getMeetingInfoList(AppState.getInstance().appVersion,jsonObject)
                .flatMap(new Function<AuthApiBaseResponse<List<MeetingInfoBean>>, Publisher<List<MeetingInfoBean>>>() {
                    @Override
                    public Publisher<List<MeetingInfoBean>> apply(AuthApiBaseResponse<List<MeetingInfoBean>> listAuthApiBaseResponse) throws Throwable {
                        List<MeetingInfoBean> list = new ArrayList<>();

                        SQLiteDatabase db = DbManager.getInstance().openDatabase();

                        // A null data list throws here; the error handler still clears
                        // gettingInfo.
                        for (MeetingInfoBean bean : listAuthApiBaseResponse.getData()) {
                            String[] columns_info = {"version"};
                            String selection_info = "info_id = ? and mid = ?";
                            String[] selectionArgs_info = {bean.getId(), bean.getMeetingId()};

                            Cursor cursor = db.query("meeting_info", columns_info, selection_info, selectionArgs_info, null, null, null);

                            while (cursor.moveToNext()) {
                                String version = cursor.getString(0);
                                if (!StringUtils.isEmpty(version)) {
                                    try {
                                        long version_local = Long.parseLong(version);

                                        long version_cache = Long.parseLong(bean.getVersion());

                                        // Example: local 2 and server 4 queues the bean; beans
                                        // with no local row are never added.
                                        if (version_cache-version_local > 0){
                                            LogHelper.logTrace(TAG, "版本更新", bean.getIssueName());
                                            list.add(bean);
                                        }
                                    }catch (Exception e){
                                    }
                                }
                            }
                            cursor.close();
                        }
                        // The handle is released before the results are handed on, so doCache's
                        // database work opens its own.
                        DbManager.getInstance().release();
                        return Flowable.just(list);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<List<MeetingInfoBean>>() {
                    @Override
                    public void accept(List<MeetingInfoBean> list) throws Throwable {
                        // doCache runs only when something was queued. gettingInfo is cleared
                        // afterward in either case.
                        if (list.size() > 0){
                            list.forEach(new java.util.function.Consumer<MeetingInfoBean>() {
                                @Override
                                public void accept(MeetingInfoBean meetingInfoBean) {
                                    meetingQueue.add(meetingInfoBean);
                                }
                            });

                            LogHelper.logTrace(TAG, "list.size()",list.size());
                            doCache();
                        }
                        gettingInfo.set(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Clears the guard on failure as well, so later calls are not blocked for
                        // good.
                        gettingInfo.set(false);
                    }
                })
        );

    }

    /**
     * Fetches the meetings listed as deleted for this phone number and sets flag = 1 on their rows
     * in the meeting table. The callback gets the number of rows changed, 0 when the list is empty
     * or missing, and onError with an empty message on any failure.
     */
    public void meetingCacheLogic(String mobilePhone,Callback<Integer> callback){
        meetingCacheApi.queryDelMaterialsForList(mobilePhone)
                .flatMap(new Function<AuthApiBaseResponse<List<MeetingCacheDeleteBean>>, Publisher<Integer>>() {
                    @Override
                    public Publisher<Integer> apply(AuthApiBaseResponse<List<MeetingCacheDeleteBean>> allResponse) throws Throwable {
                        int updateCnt = 0;
                        if (allResponse != null && allResponse.getData() != null && allResponse.getData().size() > 0) {
                            SQLiteDatabase db = DbManager.getInstance().openDatabase();
                            try {
                                List<MeetingCacheDeleteBean> beans = allResponse.getData();
                                String[] values = new String[beans.size()];
                                // One "?" for each id, so the ids are passed as bound arguments.
                                // Example: three ids give "mid in (?,?,? )".
                                String[] questionsMark = new String[beans.size()];
                                for (int i = 0; i < beans.size(); i++) {
                                    values[i] = beans.get(i).getId();
                                    questionsMark[i] = "?";
                                }
                                String valuesStr = TextUtils.join(",", values);
                                String questionsMarkStr = TextUtils.join(",", questionsMark);

                                String whereClause = "mid in (" + questionsMarkStr + " )";
                                LogHelper.logVerbose("test_delete_meeting", "values", valuesStr);
                                // New value for one column
                                ContentValues rawValues = new ContentValues();
                                rawValues.put("flag", 1);

                                // Which rows to update, based on the meeting ids
                                int affectLine = db.update(
                                        "meeting",
                                        rawValues,
                                        whereClause,
                                        values);

                                if (affectLine > 0){
                                    updateCnt = affectLine;
                                }
                                LogHelper.logVerbose("test_delete_meeting", "update id size", affectLine);

                            } catch (Exception e) {
                                // Rethrows so the error reaches the onError consumer; the finally
                                // block still releases the database.
                                throw e;
                            } finally {
                                DbManager.getInstance().release();
                            }
                        }
                        return Flowable.just(updateCnt);
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer count) throws Throwable {
                        callback.onResult(count);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        callback.onError("");
                    }
                });
    }

    /**
     * On API 26 and above, schedules one MeetingCacheUploadWorker job carrying the bean as JSON.
     * The Duration-based builder methods need API 26, so on older versions nothing is scheduled.
     */
    public void uploadMeetingEditFileFile(Context ctx, MeetingInfoListBean bean) {

        LogHelper.logVerbose("Worker", "uploadMeetingEditFileFile");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String remoteWorkName = RemoteWorkerService.class.getName();
            ComponentName componentName = new ComponentName(ctx.getPackageName(), remoteWorkName);

            // The package and class name point to RemoteWorkerService, which
            // RemoteListenableWorker reads to know which service should run the work.
            Data data = new Data.Builder()
                    .putString(androidx.work.multiprocess.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME, componentName.getPackageName())
                    .putString(androidx.work.multiprocess.RemoteListenableWorker.ARGUMENT_CLASS_NAME, componentName.getClassName())
                    .putString("meeting_data", new Gson().toJson(bean))
                    .build();

            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            // Runs only with a network connection, starts after 1 second, and retries with linear
            // backoff of 1, 2, 3 minutes and so on.
            OneTimeWorkRequest meetingCacheWorkRequest =
                    new OneTimeWorkRequest.Builder(
                            MeetingCacheUploadWorker.class)
                    .setConstraints(constraints)
                    .setInitialDelay(Duration.ofSeconds(1))
                    .setBackoffCriteria(
                            BackoffPolicy.LINEAR,
                            Duration.ofMinutes(1))
                    .setInputData(data)
                    .build();

            // The unique name joins mid, info_id and child_id. REPLACE cancels any pending job
            // with the same name, so only the newest edit of a file is uploaded.
            String workId = bean.getMid() + bean.getInfo_id() + bean.getChild_id();
            LogHelper.logVerbose("MeetingCacheWorker", "start work ID = " + workId);
            WorkManager.getInstance(ctx).enqueueUniqueWork(
                    workId,
                    ExistingWorkPolicy.REPLACE,
                    meetingCacheWorkRequest);

        }
    }
}

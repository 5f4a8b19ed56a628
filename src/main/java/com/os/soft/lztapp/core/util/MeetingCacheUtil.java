/*
 * Caches meetings for offline use. A meeting list, given as beans or as a JSON string, becomes
 * models; each meeting's issue list is fetched over HTTP, the meeting, meeting_info and
 * meeting_info_child tables are rewritten, and each issue accessory is downloaded under the app's
 * files folder. Shared atomic counters track the work: one count per pending meeting query, and
 * one unit per accessory (or per issue with none). The last query to finish starts the downloads,
 * and the last download to finish reports success, resets the counters and dismisses the progress
 * dialog. A separate pass deletes cached files that are flagged hidden or past their validity
 * date.
 */
package com.os.soft.lztapp.core.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import app.util2.AppUtils;
import app.util2.LogHelper;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.MeetingAccessoryBean;
import com.os.soft.lztapp.bean.MeetingBean;
import com.os.soft.lztapp.bean.MeetingInfoBean;
import com.os.soft.lztapp.bean.MeetingInfoModel;
import com.os.soft.lztapp.bean.MeetingInfoResponse;
import com.os.soft.lztapp.bean.MeetingListBean;
import com.os.soft.lztapp.bean.MeetingModel;
import com.os.soft.lztapp.core.model.http.interceptor.HttpCommonInterceptor;
import com.os.soft.lztapp.core.util.download.DownloadCallBack;
import com.os.soft.lztapp.core.util.download.DownloadUtil;
import com.google.gson.reflect.TypeToken;

import es.dmoral.toasty.Toasty;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.reactivestreams.Publisher;

import app.data.db.DbManager;

public class MeetingCacheUtil {
    /**
     * Used for toasts, the progress dialog, download helpers and UI-thread hops; the hops only
     * work when this is an Activity.
     */
    private Context mContext;

    /**
     * Base URL, as returned by ServerHost.rewrite, prefixed to both API paths and to each
     * accessory's relative file URL.
     */
    private String mMeetingUrl = ServerHost.rewrite("https://10.203.203.1:7070");

    /**
     * Root of every cached file, filesDir plus "/Meeting"; per-meeting folders sit directly below
     * it and are checked against it before any write or delete.
     */
    private String mMeetingSavePath;

    /**
     * Accessory downloads that reported failure in the current run; only decides which toast is
     * shown at the end.
     */
    private AtomicInteger mCacheErrorCount = new AtomicInteger(0);

    /**
     * Meetings whose info query has not yet come back; the call that brings it to zero runs the
     * database and download stage.
     */
    private AtomicInteger mCacheMeetingTotalCount = new AtomicInteger(0);

    /**
     * Download units expected in this run: one per accessory, or one for an issue with no
     * accessories or whose accessory JSON failed to parse.
     */
    private AtomicInteger mCacheTotalInfoCount = new AtomicInteger(0);

    /**
     * Download units finished in this run, success or failure; the run ends when it equals the
     * expected total.
     */
    private AtomicInteger mCacheFinishCount = new AtomicInteger(0);

    /**
     * Meeting info queries that failed or returned a non-success status; any non-zero value stops
     * the run before the database is touched.
     */
    private AtomicInteger mMeetingErrorCount = new AtomicInteger(0);

    /**
     * Meetings of the current run, cleared and rebuilt by each save call and read again once all
     * queries end.
     */
    private List<MeetingModel> mMeetingCacheList = new ArrayList<>();

    private MeetingCacheListener mMeetingCacheListener;

    private OkHttpClient mOkHttpClient;

    /**
     * Callbacks for one caching run: showLoading when at least one meeting is queued, hideLoading
     * when the last info query ends, cacheSuccess when nothing is left to download or all
     * downloads have finished.
     */
    public interface MeetingCacheListener {
        void cacheSuccess();

        void cacheFailed();

        void showLoading();

        void hideLoading();
    }

    /**
     * Created lazily by updateProgressDialog and set back to null by hideProgressDialog, so the
     * next run builds a fresh dialog.
     */
    public ProgressDialog mCacheProgressDialog = null;

    /**
     * The HTTP client must exist before any save call, because queryMeetingInfo and
     * saveCacheRecord use it without a null check.
     */
    public MeetingCacheUtil(Context context, MeetingCacheListener listener) {
        mContext = context;
        mMeetingCacheListener = listener;

        initOkHttp();

        mMeetingSavePath = mContext.getFilesDir().getAbsolutePath() + "/Meeting";
    }

    /**
     * Runs the scan on an io thread; any error thrown by the query or file deletes is swallowed by
     * the empty error handler. Only files are removed; the database rows stay.
     */
    public void deleteExpiredMaterial() {
        // The server time is read once, on the calling thread, before the scan starts.
        Flowable.just(AppUtil.getCurrentServerTime())
                .flatMap((Function<Long, Publisher<Boolean>>) currentServerTime -> {
                    SQLiteDatabase db = DbManager.getInstance().openDatabase();
                    String table = "meeting_info_child";
                    String[] columns = {
                            "file_path",
                            "validityDate",
                            "showFlag",
                    };

                    Cursor cursor = db.query(table, columns, null, null, null, null, null);

                    while (cursor.moveToNext()) {
                        String filePath = cursor.getString(0);
                        long validityDateLong = cursor.getLong(1);
                        int showFlag = cursor.getInt(2);

                        // Rows without a file path have nothing on disk to remove.
                        if (!TextUtils.isEmpty(filePath)) {
                            // A flag of 1 removes the file whatever its validity date.
                            if (showFlag == 1) {
                                LogHelper.logVerbose("delete_file", "showFlag = 1", filePath);
                                FileUtils.delete(filePath);
                                continue;
                            }
                            // A validity date of zero or less means no expiry. Example: validity
                            // 1000 with server time 1500 gives -500, so the file is deleted; at
                            // server time 900 it gives 100 and the file is kept.
                            if (validityDateLong > 0) {
                                long validityDate = validityDateLong - currentServerTime;
                                if (validityDate < 0) {
                                    LogHelper.logVerbose("delete_file", filePath, validityDateLong);
                                    FileUtils.delete(filePath);
                                }
                            }
                        }
                    }

                    cursor.close();

                    // Pairs with openDatabase above; each open in this class is matched by one
                    // release.
                    DbManager.getInstance().release();

                    return Flowable.just(true);
                }).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(r -> {

                }, throwable -> {

                });
    }

    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new TrustAllCerts()}, new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }
        return sSLSocketFactory;
    }

    public static class TrustAllCerts implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Request interceptors run in the order added, so the body log shows the request after the
     * common interceptor has changed it.
     */
    private void initOkHttp() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        builder.addInterceptor(new HttpCommonInterceptor.Builder().build());

        builder.addInterceptor(loggingInterceptor);

        // TLS and hostname checks come from SSLUtils for both the info queries and the
        // cache-record posts.
        builder.sslSocketFactory(SSLUtils.getSSLSocketFactory(), SSLUtils.getX509TrustManager());
        builder.hostnameVerifier(SSLUtils.getHostnameVerifier());

        mOkHttpClient = builder.build();
    }

    /**
     * Starts a caching run from list beans. All counters are reset first, because a previous run
     * that never reached its end would otherwise leave stale totals. Items with an empty id are
     * skipped. An empty list does nothing, so no listener callback fires. Any exception, such as a
     * null list, is only logged.
     */
    public void saveMeeting(List<MeetingListBean> list) {
        mCacheErrorCount.set(0);
        mCacheFinishCount.set(0);
        mCacheMeetingTotalCount.set(0);
        mCacheTotalInfoCount.set(0);
        mMeetingErrorCount.set(0);

        try {
            mMeetingCacheList.clear();

            for (MeetingListBean item : list) {
                if (!TextUtils.isEmpty(item.getId())) {
                    MeetingModel model = new MeetingModel();
                    model.setMid(item.getId());
                    model.setMeetingAddress(item.getMeetingAddress());
                    model.setMeetingName(item.getMeetingName());
                    model.setMeetingTime(item.getMeetingTime());
                    model.setParticipateLeader(item.getParticipateLeader());
                    model.setReleaseVersion(item.getReleaseVersion());
                    model.setMeetingType(item.getMeetingType());
                    model.setMeetingEndTime(item.getMeetingEndTime());

                    mMeetingCacheList.add(model);
                }
            }

            // The meeting total is set before any query is sent, so a query that returns quickly
            // cannot drive the counter to zero early.
            if (mMeetingCacheList.size() > 0) {
                mCacheMeetingTotalCount.set(mMeetingCacheList.size());
                if (mMeetingCacheListener != null) {
                    mMeetingCacheListener.showLoading();
                }
                for (MeetingModel meetingModel : mMeetingCacheList) {
                    queryMeetingInfo(meetingModel);
                }
            }
        } catch (Exception e) {
            LogHelper.logVerbose("meeting_cache", "meeting cache error = " + e.getMessage());
        }
    }

    /**
     * Same flow as saveMeeting, but the meetings are parsed from a JSON array of MeetingBean. The
     * release version is not copied here, so it is stored as whatever the model holds by default.
     * Malformed JSON or a null result ends in the catch, which only logs it.
     */
    public void saveMeetingByJs(String jsonStr) {
        mCacheErrorCount.set(0);
        mCacheFinishCount.set(0);
        mCacheMeetingTotalCount.set(0);
        mCacheTotalInfoCount.set(0);
        mMeetingErrorCount.set(0);

        try {
            mMeetingCacheList.clear();

            Gson gson = new Gson();

            Type dataType = new TypeToken<List<MeetingBean>>() {
            }.getType();

            List<MeetingBean> list = gson.fromJson(jsonStr, dataType);

            for (MeetingBean item : list) {
                if (!TextUtils.isEmpty(item.getId())) {
                    MeetingModel model = new MeetingModel();
                    model.setMid(item.getId());
                    model.setMeetingAddress(item.getMeetingAddress());
                    model.setMeetingName(item.getMeetingName());
                    model.setMeetingTime(item.getMeetingTime());
                    model.setParticipateLeader(item.getParticipateLeader());
                    model.setMeetingType(item.getMeetingType());
                    model.setMeetingEndTime(item.getMeetingEndTime());

                    mMeetingCacheList.add(model);
                }
            }

            if (mMeetingCacheList.size() > 0) {
                mCacheMeetingTotalCount.set(mMeetingCacheList.size());
                if (mMeetingCacheListener != null) {
                    mMeetingCacheListener.showLoading();
                }
                for (MeetingModel meetingModel : mMeetingCacheList) {
                    queryMeetingInfo(meetingModel);
                }
            }
        } catch (Exception e) {
            LogHelper.logVerbose("meeting_cache", "meeting cache error = " + e.getMessage());
        }
    }

    /**
     * Fetches one meeting's issues asynchronously and fills the model's data list. Every outcome,
     * whether failure, empty body or parse error, ends in one getMeetingInfoListFinish call on the
     * UI thread, which keeps the pending-meeting count correct.
     */
    private void queryMeetingInfo(MeetingModel meetingModel) {
        // A fresh list, so a model reused across calls does not keep issues from an earlier query.
        meetingModel.setData(new ArrayList<>());

        StringBuilder url = new StringBuilder();
        url.append(mMeetingUrl)
                .append("/dlxt/mt/bn/sz/")
                .append("getMeetingAccessory/")
                .append(meetingModel.getMid());

        Request.Builder builder = new Request.Builder();
        builder.header("accept", "*/*");
        builder.header("connection", "Keep-Alive");

        Request request = builder.url(url.toString()).get().build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The error count is raised before the finish call so the last finisher sees it.
                runOnUiThread(() -> {
                    mMeetingErrorCount.addAndGet(1);
                    getMeetingInfoListFinish();
                    LogHelper.logVerbose("meeting_wb", "get meeting info error");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing or empty body adds no error; the meeting is then stored with no
                // issues.
                if (response.body() != null) {
                    String jsonStr = response.body().string();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        try {
                            MeetingInfoResponse infoResponse = new Gson().fromJson(jsonStr, MeetingInfoResponse.class);
                            // A null or non-success response counts once as an error, and its data
                            // is ignored.
                            if (infoResponse == null || !"success".equalsIgnoreCase(infoResponse.getStatus())) {
                                mMeetingErrorCount.addAndGet(1);
                            }
                            if (infoResponse != null) {
                                if ("success".equalsIgnoreCase(infoResponse.getStatus())) {
                                    LogHelper.logVerbose("meeting_wb", "queryMeetingInfo ok");
                                    if (infoResponse.getData() != null && infoResponse.getData().size() > 0) {
                                        // issCount is summed across all issues of the meeting and
                                        // written back after each one, so the final value is the
                                        // meeting's total accessory count.
                                        int issCount = 0;

                                        for (MeetingInfoBean bean : infoResponse.getData()) {
                                            MeetingInfoModel model = new MeetingInfoModel();
                                            model.setId(bean.getId());
                                            model.setAttendanceDeptName(bean.getAttendanceDeptName());
                                            model.setIssueName(bean.getIssueName());
                                            model.setSort(bean.getSort());
                                            model.setVersion(bean.getVersion());
                                            model.setLastModifiedDate(bean.getLastModifiedDate());
                                            model.setReporterName(bean.getReporterName());

                                            try {
                                                String issuesAccessory = bean.getIssuesAccessory();
                                                Type dataType = new TypeToken<List<MeetingAccessoryBean>>() {
                                                }.getType();
                                                List<MeetingAccessoryBean> list = new Gson().fromJson(issuesAccessory, dataType);

                                                model.setIssuesAccessoryArray(list);

                                                // Keeps the expected total in step with
                                                // downMeetingInfo: an issue with no accessories
                                                // later reports one onSuccess, so it counts as one
                                                // unit. Example: issues with 3 and 0 accessories add
                                                // 4 to the total and give issCount 3.
                                                if (model.getIssuesAccessoryArray() != null && model.getIssuesAccessoryArray().size() > 0) {
                                                    issCount += model.getIssuesAccessoryArray().size();
                                                    mCacheTotalInfoCount.addAndGet(model.getIssuesAccessoryArray().size());
                                                } else {
                                                    mCacheTotalInfoCount.addAndGet(1);
                                                }
                                            } catch (Exception ignored) {
                                                mCacheTotalInfoCount.addAndGet(1);
                                            }

                                            meetingModel.setIssCount(issCount);
                                            meetingModel.getData().add(model);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            mMeetingErrorCount.addAndGet(1);
                            LogHelper.logVerbose("meeting_wb", e.getMessage());
                        }
                    }
                }

                // Runs after the body was read on the OkHttp thread; counting and the database
                // stage happen on the UI thread.
                runOnUiThread(() -> getMeetingInfoListFinish());
            }
        });
    }

    /**
     * Called once per meeting query. Only the call that brings the pending count to zero goes on.
     * Example: three meetings count 3→2→1→0, and the third finisher does the work. Any query error
     * shows a toast and stops, leaving the old cache unchanged.
     */
    private void getMeetingInfoListFinish() {
        if (mCacheMeetingTotalCount.decrementAndGet() == 0) {
            if (mMeetingCacheListener != null) {
                mMeetingCacheListener.hideLoading();
            }

            if (mMeetingErrorCount.get() > 0) {
                Toasty.error(mContext, "会议数据取得失败，请稍后重试。").show();
                return;
            }

            // Read before the downloads start, to detect a run where nothing needs downloading.
            int totalCount = mCacheTotalInfoCount.get();

            for (MeetingModel meetingModel : mMeetingCacheList) {
                SQLiteDatabase db = DbManager.getInstance().openDatabase();
                String table = "meeting";
                String[] columns = {
                        "id",
                };
                String selection = "mid = ?";
                String[] selectionArgs = {
                        meetingModel.getMid(),
                };

                Cursor cursor = db.query(table, columns, selection, selectionArgs, null, null, null);

                Integer id = null;

                // If several rows match, the last positive id wins; the value is only used to know
                // whether the meeting was cached before.
                while (cursor.moveToNext()) {
                    int recordId = cursor.getInt(0);
                    if (recordId > 0) {
                        id = recordId;
                    }
                }
                cursor.close();
                // A cached meeting is replaced. Its meeting and meeting_info rows, the child rows
                // of type 0 and its folder on disk are all removed before the fresh insert.
                if (id != null) {
                    table = "meeting";
                    selection = "mid = ?";
                    String[] whereArgs = {
                            String.valueOf(meetingModel.getMid())
                    };
                    db.delete(table, selection, whereArgs);

                    table = "meeting_info";
                    db.delete(table, selection, whereArgs);

                    table = "meeting_info_child";
                    selection = "mid = ? and type = ?";
                    whereArgs = new String[]{
                            String.valueOf(meetingModel.getMid()),
                            "0"
                    };
                    db.delete(table, selection, whereArgs);

                    String path = mMeetingSavePath + File.separator + meetingModel.getMid();
                    // Deletes the folder only when its canonical path lies under the cache root.
                    if (isInsideMeetingFolder(path)) {
                        FileUtils.delete(path);
                    }
                }

                ContentValues values;

                table = "meeting";
                values = new ContentValues();
                values.put("mid", meetingModel.getMid());
                values.put("address", meetingModel.getMeetingAddress());
                values.put("name", meetingModel.getMeetingName());
                values.put("time", meetingModel.getMeetingTime());
                values.put("leader", meetingModel.getParticipateLeader());
                values.put("releaseVersion", meetingModel.getReleaseVersion());
                // Local time of this cache write, distinct from the server time used for expiry.
                values.put("cacheTs", System.currentTimeMillis());
                values.put("meeting_type", meetingModel.getMeetingType());
                values.put("endTime", meetingModel.getMeetingEndTime());

                long result = db.insert(table, null, values);

                LogHelper.logVerbose("meeting_wb", "insert result = " + result);

                DbManager.getInstance().release();


                // Uses the same rule as the total: the accessory count, or 1 when there are none.
                // This way the per-meeting counter reaches zero after exactly as many successes as
                // units.
                int expectedCount = 0;
                for (MeetingInfoModel infoModel : meetingModel.getData()) {
                    List<MeetingAccessoryBean> accessories = infoModel.getIssuesAccessoryArray();
                    expectedCount += (accessories == null || accessories.size() == 0) ? 1 : accessories.size();
                }
                AtomicInteger fileCount = new AtomicInteger(expectedCount);

                // The dialog is refreshed before each issue starts, so it appears even if the
                // first download finishes at once.
                for (MeetingInfoModel model : meetingModel.getData()) {
                    int finishCount = mCacheFinishCount.get();
                    updateProgressDialog(finishCount, mCacheTotalInfoCount.get());

                    downMeetingInfo(meetingModel.getMid(), model, new DownloadCallBack() {

                        @Override
                        public void onProgress(int progress, int totalSize) {
                        }

                        @Override
                        public void onSuccess(String cacheFilePath) {
                            downloadFinish();

                            // Only successes count down, so if any accessory of this meeting
                            // fails, the cache record is never posted.
                            int fileRemain = fileCount.decrementAndGet();
                            if (fileRemain == 0) {
                                saveCacheRecord(meetingModel.getMid());
                            }
                        }

                        @Override
                        public void onFailed() {
                            mCacheErrorCount.addAndGet(1);
                            downloadFinish();
                        }
                    });
                }
            }

            // With no units at all, no download callback will ever report success, so it is
            // reported here.
            if (totalCount == 0) {
                mMeetingCacheListener.cacheSuccess();
            }
        }
    }

    /**
     * Creates the dialog on first use, on the top Activity when there is one, otherwise on the
     * stored context. Later calls set max before progress, so a progress value above the old
     * maximum is not clamped.
     */
    private void updateProgressDialog(int progress, int max) {
        runOnUiThread(() -> {
            if (mCacheProgressDialog == null) {
                Activity activity = com.kongzue.dialogx.interfaces.BaseDialog.getTopActivity();
                if (activity == null) {
                    mCacheProgressDialog = new ProgressDialog(mContext, R.style.DefaultAlertButton);
                } else {
                    mCacheProgressDialog = new ProgressDialog(activity, R.style.DefaultAlertButton);
                }
                mCacheProgressDialog.setProgress(progress);
                mCacheProgressDialog.setMax(max);
                mCacheProgressDialog.setCancelable(false);
                mCacheProgressDialog.setMessage("议题文件下载中...");
                mCacheProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                mCacheProgressDialog.show();
            } else {
                mCacheProgressDialog.setMax(max);
                mCacheProgressDialog.setProgress(progress);
            }
        });
    }

    /**
     * Dismissal errors are swallowed; the field is cleared so the next run creates a new dialog.
     */
    private void hideProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mCacheProgressDialog != null) {
                        mCacheProgressDialog.dismiss();
                        mCacheProgressDialog = null;
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Upserts the issue row first, then downloads its accessories. An issue with none reports one
     * onSuccess straight away, matching the one unit counted for it. Otherwise the same callback
     * is shared, so it fires once per accessory.
     */
    private void downMeetingInfo(String mid, MeetingInfoModel infoModel, DownloadCallBack callBack) {
        String infoId = infoModel.getId();
        insertMeetingInfo(mid, infoId, infoModel);

        List<MeetingAccessoryBean> issuesAccessoryArray = infoModel.getIssuesAccessoryArray();
        if (issuesAccessoryArray == null || issuesAccessoryArray.size() == 0) {
            callBack.onSuccess("");
            return;
        }

        for (int i = 0; i < issuesAccessoryArray.size(); i++) {
            doDownloadMeetingInfoChild(mid, infoId, i, issuesAccessoryArray.get(i), callBack);
        }
    }

    /**
     * Upserts one issue row keyed on mid and info_id. An existing row keeps its key columns, and
     * only its descriptive columns are updated.
     */
    private void insertMeetingInfo(String mid, String infoId, MeetingInfoModel infoModel) {
        SQLiteDatabase db = DbManager.getInstance().openDatabase();
        String table = "meeting_info";
        String[] columns = {
                "id",
        };
        String selection = "mid = ? and info_id = ?";
        String[] selectionArgs = {
                mid,
                infoId,
        };
        Cursor cursor = db.query(table, columns, selection, selectionArgs, null, null, null);

        Integer id = null;

        while (cursor.moveToNext()) {
            int recordId = cursor.getInt(0);
            if (recordId > 0) {
                id = recordId;
            }
        }
        cursor.close();

        ContentValues values;

        if (id == null) {
            values = new ContentValues();

            values.put("mid", mid);
            values.put("info_id", infoId);
            values.put("sort", infoModel.getSort());
            values.put("issueName", infoModel.getIssueName());
            values.put("reporterName", infoModel.getReporterName());
            values.put("attendanceDeptName", infoModel.getAttendanceDeptName());
            values.put("version", infoModel.getVersion());
            values.put("lastModifiedDate", infoModel.getLastModifiedDate());

            db.insert(table, null, values);
        } else {
            values = new ContentValues();

            values.put("sort", infoModel.getSort());
            values.put("issueName", infoModel.getIssueName());
            values.put("reporterName", infoModel.getReporterName());
            values.put("attendanceDeptName", infoModel.getAttendanceDeptName());
            values.put("version", infoModel.getVersion());
            values.put("lastModifiedDate", infoModel.getLastModifiedDate());

            db.update(table, values, "id = ?", new String[]{id.toString()});
        }

        DbManager.getInstance().release();
    }

    /**
     * Upserts one accessory row keyed on info_id and child_id, where child_id is the accessory's
     * index in the list, then downloads the file into the cache root under mid, infoId and
     * childId. The row is written before the download, so file_path is stored even if the download
     * fails.
     */
    private void doDownloadMeetingInfoChild(String mid,
                                            String infoId,
                                            int childId,
                                            MeetingAccessoryBean accessoryModel,
                                            DownloadCallBack callBack) {
        String fileName = accessoryModel.getFileName();
        String fileUrl = accessoryModel.getAccessFilePath();
        String idzz = accessoryModel.getNo();
        String issueName = FileUtils.getFileNameNoExtension(fileName);
        int shareFlag = accessoryModel.isUnShareable() ? 1 : 0;
        long validityDate = accessoryModel.getValidityDate();
        long uploadDate = accessoryModel.getUploadDate();

        SQLiteDatabase db = DbManager.getInstance().openDatabase();
        String table = "meeting_info_child";
        String[] columns = {
                "id",
        };
        String selection = "info_id = ? and child_id = ?";
        String[] selectionArgs = {
                infoId,
                String.valueOf(childId),
        };

        Cursor cursor = db.query(table, columns, selection, selectionArgs, null, null, null);

        Integer id = null;

        while (cursor.moveToNext()) {
            int recordId = cursor.getInt(0);
            if (recordId > 0) {
                id = recordId;
            }
        }

        cursor.close();

        String pathBase = mMeetingSavePath
                + File.separator + mid
                + File.separator + infoId
                + File.separator + childId;

        String fileSavePath = pathBase + File.separator + fileName;
        LogHelper.logVerbose("meeting_wb", "cacheFilePath = " + fileSavePath);

        // A file name that resolves outside the cache root, such as one containing "../..", fails
        // the unit without touching the database. The database is released first, so the
        // open/release pairing holds on this early return.
        if (!isInsideMeetingFolder(pathBase) || !isInsideMeetingFolder(fileSavePath)) {
            LogHelper.logVerbose("meeting_wb", "invalid cacheFilePath = " + fileSavePath);
            DbManager.getInstance().release();
            callBack.onFailed();
            return;
        }

        // Any case of "1" maps to 1; every other value, including null, maps to 0.
        int hqFlag = "1".equalsIgnoreCase(accessoryModel.getHqFlag()) ? 1 : 0;

        ContentValues values;

        if (id == null) {
            values = new ContentValues();

            values.put("mid", mid);
            values.put("info_id", infoId);
            values.put("child_id", String.valueOf(childId));
            values.put("sort", childId);
            values.put("issueName", issueName);
            values.put("file_name", fileName);
            values.put("file_url", fileUrl);
            values.put("issuesAccessoryId", idzz);
            values.put("file_path", fileSavePath);
            values.put("hqFlag", hqFlag);
            values.put("shareFlag", shareFlag);
            values.put("validityDate", validityDate);
            values.put("uploadDate", uploadDate);

            db.insert(table, null, values);
        } else {
            values = new ContentValues();

            values.put("sort", childId);
            values.put("issueName", issueName);
            values.put("file_name", fileName);
            values.put("file_url", fileUrl);
            values.put("issuesAccessoryId", idzz);
            values.put("file_path", fileSavePath);
            values.put("hqFlag", hqFlag);
            values.put("shareFlag", shareFlag);
            values.put("validityDate", validityDate);
            values.put("uploadDate", uploadDate);

            db.update(table, values, "id = ?", new String[]{id.toString()});
        }

        DbManager.getInstance().release();

        // fileUrl is a path relative to the base URL.
        String url = mMeetingUrl + fileUrl;

        // The helper is given the callback from getMeetingInfoListFinish, so each accessory ends
        // in exactly one onSuccess or onFailed there.
        new DownloadUtil(mContext, callBack).start(url, fileName, pathBase);
    }

    /**
     * Called once per finished unit, success or failure. The run ends only when the finished count
     * equals the expected total exactly, so the counts built in queryMeetingInfo and
     * downMeetingInfo must match. Example: a total of 4 ends on the fourth call.
     */
    private void downloadFinish() {
        LogHelper.logVerbose("meeting_wb", "下载完成一个");

        int finishCount = mCacheFinishCount.addAndGet(1);
        int totalCount = mCacheTotalInfoCount.get();

        updateProgressDialog(finishCount, totalCount);

        if (totalCount - finishCount == 0) {
            hideProgressDialog();
            mMeetingCacheListener.cacheSuccess();

            LogHelper.logVerbose("meeting_wb", "下载完成");

            if (mCacheErrorCount.get() == 0) {
                Toasty.success(mContext, "全部缓存成功。").show();
            } else {
                Toasty.error(mContext, "缓存完成，部分缓存失败，请检查缓存内容。").show();
            }

            // Counters are reset so the next run starts from zero even without a new save call.
            mCacheErrorCount.set(0);
            mCacheFinishCount.set(0);
            mCacheMeetingTotalCount.set(0);
            mCacheTotalInfoCount.set(0);
            mMeetingErrorCount.set(0);

            // The shortcut call is limited to API 26 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppUtils.addMeetingShortcut(mContext);
            }
        }
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first. The trailing
     * separator means the root itself and a sibling such as ".../MeetingOld" do not match. Any
     * IOException counts as outside.
     */
    private boolean isInsideMeetingFolder(String path) {
        try {
            String base = new File(mMeetingSavePath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * When the context is not an Activity the runnable is never run, so UI updates and finish
     * counting routed through here do not happen.
     */
    private void runOnUiThread(Runnable runnable) {
        if (mContext instanceof Activity) {
            ((Activity) mContext).runOnUiThread(runnable);
        }
    }

    /**
     * Posts an empty JSON object to report that every accessory of the meeting was cached;
     * failures are ignored and the response is closed to release the connection.
     */
    private void saveCacheRecord(String mid) {
        StringBuilder url = new StringBuilder();
        url.append(mMeetingUrl)
                .append("/dlxt/mt/bn/szf/")
                .append("materialsUpload/")
                .append("saveCacheRecord/")
                .append(mid);

        Request.Builder builder = new Request.Builder();
        builder.header("accept", "*/*");
        builder.header("connection", "Keep-Alive");

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}");
        Request request = builder.url(url.toString()).post(requestBody).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
    }

    /**
     * The root folder that all per-meeting cache folders live under.
     */
    public String getMeetingCacheBasePath() {
        return mMeetingSavePath;
    }
}

/*
 * Runs in a remote WorkManager process to upload one cached meeting file and then record it with a
 * second request. startRemoteWork parses the "meeting_data" input string as JSON into a meeting
 * bean. upload then checks that the file path is set and the file exists, posts the file as
 * multipart, and sends the first entry of the upload response as JSON, along with the bean's ids,
 * to saveSign. The chain runs on the IO scheduler, and its callbacks complete the future as
 * success or failure.
 */
package com.os.soft.lztapp.core.workmanger;

import com.blankj.utilcode.util.StringUtils;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.WorkerParameters;
import androidx.work.multiprocess.RemoteListenableWorker;

import app.util2.AppState;
import app.util2.LogHelper;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.DsApi;
import com.os.soft.lztapp.api.MeetingCacheApi;
import com.os.soft.lztapp.bean.MeetingInfoListBean;
import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;
import com.os.soft.lztapp.core.util.HttpUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

public class MeetingCacheUploadWorker extends RemoteListenableWorker {
    private static final String TAG = "MeetingCacheWorker";

    /**
     * Static, so every worker instance shares this service, while meetingCacheApi is built per
     * instance.
     */
    private static final DsApi dsApi = HttpUtil.initUploadService("https://203.0.113.10:7080", DsApi.class);
    public MeetingCacheApi meetingCacheApi = HttpUtil.initService("https://203.0.113.10:7080", MeetingCacheApi.class, 5, true);

    public MeetingCacheUploadWorker(
            Context context,
            WorkerParameters params) {
        super(context, params);

    }

    /**
     * Emits false without any request when the path is empty or the file is missing. Otherwise it
     * emits true only after both the upload and the saveSign call return, and an error from either
     * one goes to the subscriber's error handler.
     */
    private Flowable<Boolean> upload(MeetingInfoListBean data) {
        LogHelper.logVerbose(TAG, "start upload");

        String file_path = data.getFile_path();

        if (StringUtils.isEmpty(file_path)) {
            LogHelper.logVerbose(TAG, "文件不存在！");
            return Flowable.just(false);
        }

        File file = new File(file_path);
        if (!file.exists()) {
            LogHelper.logVerbose(TAG, "文件不存在！");
            return Flowable.just(false);
        }
        LogHelper.logVerbose(TAG, "filepath", file_path);

        RequestBody part = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        // The file's own name serves both as the form field name and as the filename of the part.
        MultipartBody.Part partBody = MultipartBody.Part.createFormData(file.getName(), file.getName(), part);

        return dsApi
                .uploadMeeting(partBody)
                .flatMap(new Function<AuthApiBaseResponse<List<HashMap<String, Object>>>, Publisher<? extends Boolean>>() {
                    @Override
                    public Publisher<? extends Boolean> apply(AuthApiBaseResponse<List<HashMap<String, Object>>> response) throws Throwable {
                        List<HashMap<String, Object>> data1 = response.getData();
                        int len = data1.size();

                        // Stays empty when the upload response list has no entries, so
                        // signatureAccessory is then sent as an empty string.
                        String uploadResultJson = "";

                        if (len > 0) {
                            HashMap<String, Object> hashMap = data1.get(0);
                            uploadResultJson = new Gson().toJson(hashMap);
                        }

                        LogHelper.logVerbose(TAG, "上传文件信息", uploadResultJson);

                        String file_name = data.getFile_name();
                        String unfoldTime = "";

                        if (!StringUtils.isEmpty(file_name)) {
                            // unfoldTime is the text after the last underscore, so "sign_ab12.pdf"
                            // gives "ab12.pdf". With no underscore, lastIndexOf returns -1 and
                            // substring(0) keeps the whole name.
                            int index = file_name.lastIndexOf("_");
                            unfoldTime = file_name.substring(index + 1);
                        }

                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("materialsId", data.getMid());
                        jsonObject.addProperty("issuesId", data.getInfo_id());
                        jsonObject.addProperty("issuesAccessoryName", data.getFile_name()); // 文件名
                        jsonObject.addProperty("issuesAccessoryId", data.getIssuesAccessoryId());
                        jsonObject.addProperty("signatureAccessory", uploadResultJson); // 上传文件信息返回结果
                        jsonObject.addProperty("unfoldTime", unfoldTime);

                        // The app version from the shared app state is sent with the body. The
                        // saveSign response content is not inspected, so any successful reply maps
                        // to true.
                        return meetingCacheApi
                                .saveSign(AppState.getInstance().appVersion, jsonObject)
                                .flatMap(new Function<AuthApiBaseResponse<HashMap<String, Object>>, Publisher<Boolean>>() {
                                    @Override
                                    public Publisher<Boolean> apply(AuthApiBaseResponse<HashMap<String, Object>> stringObjectAuthApiBaseResponse) throws Throwable {
                                        LogHelper.logVerbose(TAG, "副本新修上传成功");
                                        return Flowable.just(true);
                                    }
                                });
                    }
                });
    }

    @Override
    public void onStopped() {
        super.onStopped();
        LogHelper.logVerbose(TAG, "Work Stop");
    }

    @Override
    public ListenableFuture<Result> startRemoteWork() {

        // The returned string only labels the future for debugging. The actual result is set later
        // from the subscriber's callbacks on an IO thread.
        return CallbackToFutureAdapter.getFuture(completer -> {
            LogHelper.logVerbose(TAG, "doWork");
            String data = getInputData().getString("meeting_data");
            LogHelper.logVerbose(TAG, "input data = " + data);
            MeetingInfoListBean meetingInfoListBean = new Gson().fromJson(data, MeetingInfoListBean.class);

            upload(meetingInfoListBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Throwable {
                            // Any emitted value, including false for an empty path or missing
                            // file, completes the work as success.
                            completer.set(Result.success());
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        LogHelper.logTrace(TAG, "upload meeting error", throwable.getMessage(), throwable);
                        // Errors from either request mark the work as failed, and WorkManager does
                        // not retry a failure result.
                        completer.set(Result.failure());
                    });

            return "upload file operation";
        });
    }
}

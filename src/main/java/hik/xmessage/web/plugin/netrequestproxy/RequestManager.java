/*
 * Entry point for upload requests: netRequest hands the request to httpProxy, which checks it and
 * passes it to HttpUtil, and any unexpected exception becomes an error callback. httpProxy rejects
 * a request whose upload list is null, empty or holds an entry missing its URL, key or media type.
 * In that case it posts a -1 Result to the main thread before any network work starts. Two private
 * parsers turn JSON into a string map and into UploadFileInfo entries.
 */
package hik.xmessage.web.plugin.netrequestproxy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.common.hatom.bean.Result;
import com.common.hatom.jsbridge.CallBackFunction;
import com.selnedex.common.utils.JsonUtils;

import hik.xmessage.web.plugin.imageuploader.ImageUpLoadRequestInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求管理类
 *
 */
public class RequestManager {

    /**
     * 私有构造方法
     */
    private RequestManager() {
    }

    /**
     * 内部类，单例
     */
    public static class RequestManagerHolder {
        /**
         * Holder idiom: the JVM creates the instance when getInstance first touches this class.
         * Class initialization makes that creation happen once, even across threads.
         */
        private static final RequestManager S_INSTANCE = new RequestManager();

        private RequestManagerHolder() {
        }
    }

    public static  RequestManager getInstance(){
        return RequestManagerHolder.S_INSTANCE;
    }

    /**
     * Copies each key of a non-empty object into a map using getString, so numbers and booleans
     * become their text form: {"n":1} maps n to "1". A key whose value cannot be read is skipped.
     * A null or empty object returns null rather than an empty map.
     */
    private Map<String, String> getParamsMap(JSONObject jsonObjects){
        Map<String, String> paramMap = null;
        if (jsonObjects != null && jsonObjects.length() != 0){
            paramMap = new HashMap<>();
            Iterator<String> iterator = jsonObjects.keys();
            while(iterator.hasNext()){
                try {
                    String key = iterator.next();
                    String value = jsonObjects.getString(key);
                    paramMap.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return paramMap;
    }

    /**
     * Reads each array element as a string and parses it as its own JSON object. Empty strings are
     * skipped, and missing fields default to empty strings or false through optString and
     * optBoolean. Any exception, such as an element that is not valid JSON, makes the whole result
     * null, discarding entries already parsed.
     */
    private List<UploadFileInfo> getUploadFileList(JSONArray jsonArray){
        if (jsonArray == null){
            return null;
        }
        List<UploadFileInfo> uploadFileInfoList = null;
        List<UploadFileInfo> parsedList = new ArrayList<>();
        try {
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                String fileInfoJson = jsonArray.getString(i);
                if (!TextUtils.isEmpty(fileInfoJson)){
                    JSONObject jsonObject = new JSONObject(fileInfoJson);
                    UploadFileInfo uploadFileInfo = new UploadFileInfo();
                    uploadFileInfo.setUploadFileUrl(jsonObject.optString("uploadFileUrl"));
                    uploadFileInfo.setUploadFileKey(jsonObject.optString("uploadFileKey"));
                    uploadFileInfo.setUploadMediaType(jsonObject.optString("uploadMediaType"));
                    uploadFileInfo.setUploadBase64(jsonObject.optBoolean("isUploadBase64"));
                    uploadFileInfo.setUploadBase64ParamName(jsonObject.optString("uploadBase64ParamName"));
                    parsedList.add(uploadFileInfo);
                }
            }
            uploadFileInfoList = parsedList;
        } catch (Exception e) {
        }

        return uploadFileInfoList;
    }


    /**
     * 发送post请求体
     *
     * @param imageUpLoadRequestInfo 请求体
     */
    private void httpProxy(final ImageUpLoadRequestInfo imageUpLoadRequestInfo, final Context context, final CallBackFunction callBackFunction) {
        // Validation errors are posted to the main looper like HttpUtil's results, so the callback
        // runs on the UI thread either way.
        if (imageUpLoadRequestInfo.uploadFileInfoList == null || imageUpLoadRequestInfo.uploadFileInfoList.size() == 0){
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBackFunction.onCallBack(JsonUtils.serialize(new Result(-1, "上传请求失败，上传参数为空")));
                }
            });
            return;
        }

        // A single entry with an empty URL, key or media type rejects the whole request, and
        // nothing is uploaded.
        for (UploadFileInfo uploadFileInfo : imageUpLoadRequestInfo.uploadFileInfoList){
            if (TextUtils.isEmpty(uploadFileInfo.getUploadFileUrl()) || TextUtils.isEmpty(uploadFileInfo.getUploadFileKey()) || TextUtils.isEmpty(uploadFileInfo.getUploadMediaType())){
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBackFunction.onCallBack(JsonUtils.serialize(new Result(-1, "上传请求失败，上传参数为空")));
                    }
                });
                return;
            }
        }

        // Runs the blocking upload on the calling thread. On Android's main thread this raises
        // NetworkOnMainThreadException, which HttpUtil's catch turns into a -1 Result.
        HttpUtil.requestPostByFormData(imageUpLoadRequestInfo, context, callBackFunction);
    }



    /**
     * 发送post请求体
     *
     * @param imageUpLoadRequestInfo 请求体
     */
    public void netRequest(final ImageUpLoadRequestInfo imageUpLoadRequestInfo, final Context context, final CallBackFunction callBackFunction) {
        // Catches what httpProxy itself throws, such as the NullPointerException from a null
        // request, and reports it as a -1 Result carrying the exception message.
        try {
            httpProxy(imageUpLoadRequestInfo, context, callBackFunction);
        } catch (final Exception e) {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBackFunction.onCallBack(JsonUtils.serialize(new Result(-1, "Exception" + e.getMessage())));
                }
            });
            e.printStackTrace();
        }

        } }

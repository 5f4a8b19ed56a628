/*
 * Starts live view or playback of a camera from the web bridge. realPlay and playBack parse the
 * JSON argument into CameraPlayParams and store it and the callback in fields. They then hand off
 * to private overloads, which reject a missing object, catch any exception, and check the camera
 * id before opening a route with DefaultUriRequest. The callback is answered only on the code -1
 * error paths; starting a route sends no reply. Both entry points share mCameraPlayParams, so each
 * call replaces the previous camera.
 */
package hik.xmessage.web.plugin.videoplay;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.common.hatom.bean.Result;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.common.mellera.utils.LogUtils;
import com.mellera.router.common.DefaultUriRequest;
import com.selnedex.common.utils.JsonUtils;

import com.common.hatom.annotation.PluginName;

/**
 * 单接口实时预览+回放
 */
@PluginName(name = "SingleRealPlay")
public class SingleRealPlay extends MelleraPlugin {

    /**
     * 实时预览
     */
    private static final String REALPLAY = "realPlay";

    /**
     * 回放
     */
    private static final String PLAYBACK = "playBack";

    /**
     * 日志标识
     */
    private static final String LOG_TAG = "SingleRealPlay";

    /**
     * 错误码
     */
    public static final int NOT_SUPPORTED_ERROR = 101;

    /**
     * 错误码
     */
    private static final int INVALID_ARGUMENT_ERROR = 100;

    /**
     * 参数不合法
     */
    private static final String INVALID_ARGUMENT_ERROR_STRING = "参数不合法";

    /**
     * 参数不合法，预览启动失败
     */
    private static final String REALPLAY_ERROR = "参数不合法，预览启动失败";

    /**
     * 参数不合法，回放启动失败
     */
    private static final String PLAYBACK_ERROR = "参数不合法,回放启动失败";

    /**
     * 操作异常
     */
    private static final String OPERATE_ERROR_STRING = "程序处理异常";

    /**
     * 回调
     */
    private CallBackFunction realPlayFunction;

    /**
     * 回调
     */
    private CallBackFunction playbackFunction;

    /**
     * 监控点信息
     */
    private CameraPlayParams mCameraPlayParams;

    /**
     * 跳转到直播页面
     *
     * @param fragment
     * @param cameraId
     */
    private void goToLive(Fragment fragment, String cameraId, String cameraName, boolean isCascadeCam) {

        // A null or empty id ends here with the live-view error text. The callback is read from
        // the field that realPlay sets, so that field must be assigned before this runs.
        if (TextUtils.isEmpty(cameraId)) {
            LogUtils.e(LOG_TAG, "监控点id为空");
            realPlayFunction.onCallBack(JsonUtils.serialize(
                    new Result(-1, REALPLAY_ERROR)));
            return;
        }
        //跳转至直播
        gotoVideoLive(fragment.getContext(), cameraId, cameraName);
    }

    /**
     * 跳转到回放页面
     *
     * @param fragment
     */
    private void goToPlayback(Fragment fragment, String cameraId) {
        if (TextUtils.isEmpty(cameraId)) {
            LogUtils.e(LOG_TAG, "监控点id为空");
            playbackFunction.onCallBack(JsonUtils.serialize(
                    new Result(-1, PLAYBACK_ERROR)));
            return;
        }
        //跳转至回放
        gotoVideoPlayback(fragment.getContext(), cameraId);
    }

    /**
     * 启动直播功能模块
     *
     * @param cameraId   监控点ID
     * @param cameraName 监控点名称
     */
    private void gotoVideoLive(Context context, String cameraId, String cameraName) {
        // Opens the "/video/popLive" route with the id and name as extras. Anything thrown by
        // start() reaches the catch in realPlay(Fragment).
        new DefaultUriRequest(context, "/video/popLive")
                .putExtra("CAMERA_ID", cameraId)
                .putExtra("CAMERA_NAME", cameraName)
                .start();
    }

    /**
     * 启动回放功能模块
     *
     * @param cameraId   监控点ID
     */
    private void gotoVideoPlayback(Context context, String cameraId) {
        // The playback route receives the camera id plus PLAYBACK_MODEL 1. Exceptions propagate to
        // the catch in playBack(Fragment).
        new DefaultUriRequest(context, "/video/playback")
                .putExtra("CAMERA_ID", cameraId)
                .putExtra("PLAYBACK_MODEL", 1)
                .start();
    }

    /**
     * 回放
     *
     * @param fragment
     * @param data
     * @param callBack
     */
    public void playBack(Fragment fragment, String data, CallBackFunction callBack) {
        // If deserialization yields null, the private overload replies with the invalid-argument
        // text instead of navigating.
        mCameraPlayParams = JsonUtils.deserialize(data, CameraPlayParams.class);
        // This is stored before the private call because goToPlayback and the catch block read the
        // callback from this field, not from a parameter.
        playbackFunction = callBack;
        // Logs the raw JSON and the parsed camera id, writing "null" when parsing gave no object.
        LogUtils.e(LOG_TAG, data + "___" + (mCameraPlayParams == null ? null : mCameraPlayParams.cameraId));
        playBack(fragment);

    }

    /**
     * 实时预览
     *
     * @param data 监控点信息
     */
    public void realPlay(Fragment fragment, String data, CallBackFunction callBack) {
        mCameraPlayParams = JsonUtils.deserialize(data, CameraPlayParams.class);
        // This must be assigned before realPlay(fragment), since every error reply on the live
        // path goes through this field.
        realPlayFunction = callBack;
        LogUtils.e(LOG_TAG, data + "___" + (mCameraPlayParams == null ? null : mCameraPlayParams.cameraId));
        realPlay(fragment);
    }

    private void playBack(Fragment fragment) {
        // A null parameter object is reported as code -1 without touching navigation.
        if (mCameraPlayParams == null) {
            playbackFunction.onCallBack(JsonUtils.serialize(
                    new Result(-1, INVALID_ARGUMENT_ERROR_STRING)));
            return;
        }
        // Any exception while building or starting the route is logged and turned into a code -1
        // reply with the generic processing-error text.
        try {
            goToPlayback(fragment, mCameraPlayParams.cameraId);
        } catch (Exception e) {
            LogUtils.e(LOG_TAG, "playBack: 失败" + e.toString());
            playbackFunction.onCallBack(JsonUtils.serialize(
                    new Result(-1, OPERATE_ERROR_STRING)));
            e.printStackTrace();
        }
    }

    private void realPlay(Fragment fragment) {
        if (mCameraPlayParams == null) {
            realPlayFunction.onCallBack(JsonUtils.serialize(
                    new Result(-1, INVALID_ARGUMENT_ERROR_STRING)));
            return;
        }
        try {
            // A missing isCenter is treated as false so that unboxing the Boolean cannot throw.
            Boolean isCenter = mCameraPlayParams.isCenter == null ? false : mCameraPlayParams.isCenter;
            goToLive(fragment, mCameraPlayParams.cameraId, mCameraPlayParams.cameraName, isCenter);
        } catch (Exception e) {
            LogUtils.e(LOG_TAG, "realPlay: 失败" + e.toString());
            realPlayFunction.onCallBack(JsonUtils.serialize(
                    new Result(-1, OPERATE_ERROR_STRING)));
            e.printStackTrace();
        }
    }
}

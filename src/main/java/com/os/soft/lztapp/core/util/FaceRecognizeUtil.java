/*
 * Compares two base64-encoded face images through the Baidu AI face match service and reports a
 * status code and a similarity score as strings. faceMatch first fetches an access token with the
 * app and secret keys. It then flatMaps into the match request carrying both images, and
 * subscribes so that results and failures reach the callback.
 */
package com.os.soft.lztapp.core.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.BaiduApi;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.Map;

import org.reactivestreams.Publisher;

public class FaceRecognizeUtil {
    /**
     * Built once when the class loads, with redirects followed, and shared by every call.
     */
    private final static BaiduApi baiduApi = HttpUtil.initService("https://aip.baidubce.com", BaiduApi.class, true);

    public static void faceMatch(String appKey, String secretKey,
                                 String imgA, String imgB,
                                 FaceMatchCallBack callBack) {
        baiduApi.getBaiDuAccessToken(appKey, secretKey).flatMap(new Function<Map<String, Object>, Publisher<Map<String, Object>>>() {
            @Override
            public Publisher<Map<String, Object>> apply(Map<String, Object> stringObjectMap) throws Throwable {
                String token = (String) stringObjectMap.get("access_token");
                JsonArray img = new JsonArray();
                JsonObject objA = new JsonObject();
                objA.addProperty("image", imgA);
                objA.addProperty("image_type", "BASE64");
                objA.addProperty("face_type", "LIVE");
                objA.addProperty("quality_control", "NONE");
                objA.addProperty("liveness_control", "NONE");
                img.add(objA);
                JsonObject objB = new JsonObject();
                objB.addProperty("image", imgB);
                objB.addProperty("image_type", "BASE64");
                objB.addProperty("face_type", "LIVE");
                objB.addProperty("quality_control", "NONE");
                objB.addProperty("liveness_control", "NONE");
                img.add(objB);
                // A missing access_token gives a null token here, and the match request is still
                // sent with it.
                return baiduApi.faceMatch(token, img);
            }
        }).compose(RxUtil.rxFlowableHelper()).subscribe(new Consumer<Map<String, Object>>() {
            @Override
            public void accept(Map<String, Object> matchA) throws Throwable {
                try {
                    // Gson maps JSON numbers in an untyped map to Double, hence the double casts.
                    // A missing error_code or score unboxes null and throws, landing in the -1
                    // branch.
                    double errorCode = (double) matchA.get("error_code");
                    if (errorCode == 0) {
                        Map<String, Object> res = (Map<String, Object>) matchA.get("result");
                        double score = (double) res.get("score");
                        callBack.callBack("0", String.valueOf(score));
                    } else {
                        // The error code is sent in double form, so 17 arrives as "17.0".
                        callBack.callBack(String.valueOf(errorCode), "0");
                    }
                } catch (Exception e) {
                    callBack.callBack("-1", "0");
                }
            }
        }, (Consumer<Throwable>) throwable -> {
            callBack.callBack("-2", "0");
        });
    }

    public void onDestroy() {
    }

    public interface FaceMatchCallBack {
        void callBack(String code, String score);
    }
}

// Device stand-in for the body-worn terminal SDK (HikSdk2): this machine has no such camera, microphone or parameter store; every call answers "not available".
package com.hikvision.HikSdk2;

import android.content.ContentResolver;
import android.view.Surface;

public class HikSdk2 {
    public static final int STREAM_TYPE_MAIN = 0;
    /** What a device call answers when there is no device. */
    public static final int ERROR_NO_DEVICE = -1;

    private static HikSdk2 instance;
    private final MediaClient mediaClient = new MediaClient();
    private final Parameter parameter = new Parameter();

    public static synchronized HikSdk2 getInstance(ContentResolver resolver) {
        if (instance == null) {
            instance = new HikSdk2();
        }
        return instance;
    }

    public MediaClient getMediaInterface() {
        return mediaClient;
    }

    public Parameter getParameterInterface() {
        return parameter;
    }

    public interface MediaResultCallback {
        void onResultCallback(int resultCode, String message);
    }

    public interface MediaDataCallback {
        void Stream(byte[] data);
    }

    public interface MediaPreviewCallback {
        void onPreviewFrame(byte[] data);
    }

    public interface AudioDataCallback {
        void onAudioData(byte[] data);
    }

    /** The device's parameter store; without a device no key has a value. */
    public static class Parameter {
        public String getStrPara(String key) {
            return "";
        }

        public String getStrPara(String key, String defaultValue) {
            return defaultValue;
        }
    }

    /** The device's camera and microphone; without a device nothing starts. */
    public static class MediaClient {
        private MediaResultCallback resultCallback;

        public void registerHikMultimediaCallBack(MediaResultCallback callback) {
            resultCallback = callback;
        }

        private int absent() {
            if (resultCallback != null) {
                resultCallback.onResultCallback(ERROR_NO_DEVICE, "no device");
            }
            return ERROR_NO_DEVICE;
        }

        public int setParameter(int cameraIndex, int key, String value) {
            return ERROR_NO_DEVICE;
        }

        public int setPreviewSurface(int cameraIndex, Surface surface) {
            return ERROR_NO_DEVICE;
        }

        public int startPreview(int cameraIndex) {
            return absent();
        }

        public int stopPreview(int cameraIndex) {
            return ERROR_NO_DEVICE;
        }

        public int startGetStreamData(int cameraIndex, MediaDataCallback callback) {
            return absent();
        }

        public int stopGetStreamData(int sessionId) {
            return ERROR_NO_DEVICE;
        }

        public int startGetPreviewData(int cameraIndex, int format, MediaPreviewCallback callback) {
            return absent();
        }

        public int stopGetPreviewData(int cameraIndex) {
            return ERROR_NO_DEVICE;
        }

        public int takePicture(int cameraIndex, int count, int quality, String path) {
            return absent();
        }

        public int queryRecordStatus(int cameraIndex) {
            return ERROR_NO_DEVICE;
        }

        public int startRecordAddNotify(int cameraIndex, int streamType, String path) {
            return absent();
        }

        public int stopRecordDelNotify(int cameraIndex) {
            return ERROR_NO_DEVICE;
        }

        public int queryAudioStatus() {
            return ERROR_NO_DEVICE;
        }

        public int startAudioRecord(int streamType, String path) {
            return absent();
        }

        public int stopAudioRecord() {
            return ERROR_NO_DEVICE;
        }

        public int startGetAudioData(AudioDataCallback callback, int format) {
            return absent();
        }

        public int stopGetAudioData() {
            return ERROR_NO_DEVICE;
        }

        /** Sets the stream packing format ("ps", "mp4") of the device's recorder. */
        public int setSysProp(String value) {
            return ERROR_NO_DEVICE;
        }

        public int startInputData(byte[] data, int length) {
            return ERROR_NO_DEVICE;
        }
    }
}

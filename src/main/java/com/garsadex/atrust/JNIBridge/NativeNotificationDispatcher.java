/*
 * Holds one shared notification bridge that passes notifications to a single application listener
 * and forwards push operations to a configured push agent. The native methods pass received,
 * clicked, enable and token events into native code through JNI. configPushAgent must be called
 * before the agent-backed methods, because each of them checks for an agent first. Without one it
 * logs a warning and either returns 0, an empty string or false, or does nothing.
 */
package com.garsadex.atrust.JNIBridge;

import com.garsadex.sdk.utils.SFLogN;

/**
 * application must set listener to receive event
 */
public class NativeNotificationDispatcher<T extends IPushAgent> {

    private static final String TAG = "NativeNotificationDispatcher";

    private NotifyListener mListener;
    private T mPushAgent;

    private NativeNotificationDispatcher() {
    }

    public static NativeNotificationDispatcher getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 接口调用前确认配置完PushAgent
     */
    private boolean isConfigAgent() {
        // This is the shared guard for every agent-backed method, and a null agent is logged at
        // warn level so a missing configuration shows up in the logs.
        if (mPushAgent == null) {
            SFLogN.warn2(TAG, "PushAgent`s method called failed", "PushAgent set nothing, we should config PushAgent");
            return false;
        }
        return true;
    }

    public native void notifyReceivedEvent(String title, String content, int type);

    public native void notifyClickedEvent(String key, String title, String content, int type, String value);

    public native void notifyPushEnableEvent(boolean enable, boolean sysEnable);

    public native void setPushToken(String token);

    /**
     * Delivers to the current listener and reports whether delivery happened: false when none is
     * registered, true after onEvent returns.
     */
    public static boolean notify(String key, String title, String content, boolean vibrator) {
        NotifyListener listener = getInstance().mListener;
        if (listener != null) {
            listener.onEvent(key, title, content, vibrator);
        } else {
            SFLogN.info(TAG, "listeners is Empty");
            return false;
        }

        return true;
    }

    public void clearNotifationMessage() {
        if (isConfigAgent()) {
            mPushAgent.clearNotifationMessage();
        }
    }

    /**
     * Replaces any earlier agent, and passing null makes the agent-backed methods fall back to
     * their defaults again.
     */
    public void configPushAgent(T pushAgent) {
        mPushAgent = pushAgent;
    }

    public int getBadgeNum() {
        if (isConfigAgent()) {
            return mPushAgent.getBadgeNum();
        }
        // Without an agent, the badge count reads as zero.
        return 0;
    }

    public String getPushToken() {
        if (isConfigAgent()) {
            return mPushAgent.getPushToken();
        }
        return "";
    }

    public boolean isSysNotificationEnabled() {
        if (isConfigAgent()) {
            return mPushAgent.isSysNotificationEnabled();
        }
        return false;
    }

    public void launchSysNotificationPage() {
        if (isConfigAgent()) {
            mPushAgent.launchSysNotificationPage();
        }
    }

    public void registerListener(NotifyListener listener) {
        synchronized (this) {
            // Only one listener is held, so each call replaces the previous one and null removes
            // it.
            mListener = listener;
        }
    }

    public void registerUPush() {
        if (isConfigAgent()) {
            mPushAgent.registerUPush();
        }
    }

    public void setBadgeNum(int num) {
        if (isConfigAgent()) {
            mPushAgent.setBadgeNum(num);
        }
    }

    public void setPushNotificationEnable(boolean enable) {
        if (isConfigAgent()) {
            mPushAgent.setPushNotificationEnable(enable);
        }
    }

    public static class InstanceHolder {
        private static final NativeNotificationDispatcher INSTANCE =
                new NativeNotificationDispatcher();

        public static NativeNotificationDispatcher get() {
            return INSTANCE;
        }
    }

    public static interface NotifyListener {
        void onEvent(String key, String title, String content, boolean vibrator);
    }
}

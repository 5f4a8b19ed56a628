/*
 * Tracks live activities through weak references in one static list, so finished activities can
 * still be collected. Callers register each activity with addActivity and drop it with
 * removeActivity. The manager can then finish every activity at once, check whether an activity
 * class is present, or finish everything and optionally end the process.
 */
package com.os.soft.lztapp.core.util;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 套件 app 管理的工具类
 */
public class OSAppManager {

    private static OSAppManager instance;

    private static ArrayList<WeakReference<Activity>> activityReferences;


    private OSAppManager() {
    }

    /**
     * 获取应用管理单例对象
     *
     * @return 单例对象
     */
    public static OSAppManager getAppManager() {
        // The instance is created lazily without locking. The list methods are synchronized on
        // this instance.
        if (instance == null) {
            instance = new OSAppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到列表
     */
    public synchronized void addActivity(Activity activity) {
        if (null == activityReferences) {
            activityReferences = new ArrayList<>();
        }
        activityReferences.add(new WeakReference<>(activity));
    }


    /**
     * 结束所有Activity
     */
    public synchronized void finishAllActivity() {
        // Expects addActivity to have run at least once, because the list is created only there.
        // Entries whose referent has been collected are skipped; the list is then cleared
        // entirely.
        int size = activityReferences.size();
        for (int i = 0; i < size; i++) {
            if (null != activityReferences.get(i)) {
                Activity activity = activityReferences.get(i).get();
                if (null != activity) {
                    activity.finish();
                }
            }
        }
        activityReferences.clear();
    }

    /**
     * APP退出
     * 根据参数 isKeepalive 判断是否退出进程
     */
    public synchronized void appExit(Context context, Boolean isKeepalive) {
        try {
            /*结束所有Activity*/
            finishAllActivity();
        } finally {
            // Runs in finally, so the process still exits when finishing activities throws. If
            // isKeepalive is true, the process stays alive with no activities.
            if (!isKeepalive) {
                System.exit(0);
            }
        }
    }

    /**
     * 判断对应类的 Activity 是否存在
     */
    public synchronized boolean isActivityExisted(Class activityClass) {
        if (activityReferences != null && activityReferences.size() > 0) {
            for (int i = 0; i < activityReferences.size(); i++) {
                Activity activity = activityReferences.get(i).get();
                // Matching uses the simple class name only, so same-named classes from different
                // packages count as a match.
                if (activity != null && activity.getClass().getSimpleName().equals(activityClass.getSimpleName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 移除对应的 Activity
     */
    public synchronized void removeActivity(Activity activity) {
        if (activityReferences != null && activityReferences.size() > 0) {
            for (int i = 0; i < activityReferences.size(); i++) {
                WeakReference<Activity> activityWeakReference = activityReferences.get(i);
                // Only the first entry referring to this same instance is removed. Entries whose
                // activity has already been collected stay in the list until finishAllActivity
                // clears it.
                if (activityWeakReference != null && activityWeakReference.get() != null && activityWeakReference.get() == activity) {
                    activityReferences.remove(activityWeakReference);
                    break;
                }
            }
        }
    }
}

/*
 * Runs file uploads on a fixed pool of three background threads. It keeps a list of the submitted
 * tasks so they can be found by file name, cancelled or released. One shared instance is created
 * lazily by getInstance, and uploadFile builds a task, submits it, then records it. Every method
 * that touches the task list is synchronized on the manager. stop clears the list and shuts the
 * pool down, after which uploadFile does nothing.
 */
package com.selnedex.common.business.fileupdownload.upload;

import android.text.TextUtils;

import com.selnedex.common.utils.LoggerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadManager {
    // 核心线程数量 -- 3
    private static final int CORE_THREAD_COUNT = 3;
    // 默认的线程等级 -- 6
    public static final int DEFAULT_THREAD_PRIORITY = 6;
    private static final int MAX_POLL_SIZE = 3;

    private final String TAG = "UploadTask";
    // 静态单例
    private static volatile UploadManager instance;
    // 线程池
    private ExecutorService executorService;
    // 上传任务列表
    private List<UploadTask> uploadList;

    private UploadManager() {
        initExecutorsIfNeed();
    }

    /**
     * The list is created on first use, because clearing and cancelling set it back to null.
     */
    private synchronized void addUploadList(UploadTask task) {
        if (uploadList == null) {
            uploadList = new ArrayList<>();
        }
        uploadList.add(task);
        LoggerUtils.INSTANCE.d(TAG, "addUploadList end uploadList:" + uploadList);
    }

    /**
     * 清空上传列表
     */
    private synchronized void clearUploadList() {
        if (uploadList == null || uploadList.isEmpty()) {
            LoggerUtils.INSTANCE.e(TAG, "uploadList is null or empty.");
            return;
        }

        // Releasing a task drops its callback before cancelling, so later results from that task
        // reach no caller.
        for (UploadTask task : uploadList) {
            task.release();
        }

        uploadList.clear();
        uploadList = null;
    }

    /**
     * Core and maximum size are both three and the queue is unbounded, so at most three uploads
     * run at once and the rest wait in order; thread names carry a counter starting at 1.
     */
    private ExecutorService createExecutor() {
        ThreadFactory threadFactory = new ThreadFactory() {
            private final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "uploadmanager_thread_pool_" + threadNumber.getAndIncrement());
                thread.setPriority(DEFAULT_THREAD_PRIORITY);
                return thread;
            }
        };
        return new ThreadPoolExecutor(CORE_THREAD_COUNT, CORE_THREAD_COUNT,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), threadFactory);
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    /**
     * Only the constructor calls this, so a pool shut down by stop is not rebuilt on the same
     * instance.
     */
    private void initExecutorsIfNeed() {
        if (executorService == null || executorService.isShutdown()) {
            executorService = createExecutor();
        }
    }

    /**
     * 释放单例
     */
    public static synchronized void release() {
        // Only drops the static reference; the old instance's pool is left as it is, and the next
        // getInstance builds a new manager with a new pool.
        instance = null;
    }

    /**
     * 取消列表中的所有任务
     *
     */
    public synchronized void cancelAllTask() {
        if (uploadList == null || uploadList.isEmpty()) {
            LoggerUtils.INSTANCE.e(TAG, "uploadList is null or empty.");
            return;
        }

        // Unlike clearUploadList, this keeps each task's callback, so a task that still finishes
        // can report back.
        for (UploadTask task : uploadList) {
            task.cancel();
        }
        uploadList.clear();
        uploadList = null;
    }

    /**
     * 获取上传列表
     *
     * @return uploadList
     */
    public synchronized List<UploadTask> getUploadList() {
        if (uploadList == null) {
            uploadList = new ArrayList<>();
        }
        return uploadList;
    }

    /**
     * 删除指定文件名的上传任务
     *
     * @param file 文件对象
     */
    public synchronized void removeUploadList(File file) {
        LoggerUtils.INSTANCE.d(TAG, "removeUploadList start uploadList:" + uploadList);
        if (file == null || TextUtils.isEmpty(file.getName())) {
            LoggerUtils.INSTANCE.e(TAG, "fileName is empty.");
            return;
        }
        if (uploadList == null || uploadList.isEmpty()) {
            LoggerUtils.INSTANCE.e(TAG, "uploadList is null or empty.");
            return;
        }

        // Matches on file name only, so when two tasks share a name only the first is removed; the
        // break also stops iteration right after the list is modified.
        for (UploadTask task : uploadList) {
            if (file.getName().equals(task.getFileName())) {
                uploadList.remove(task);
                break;
            }
        }
        LoggerUtils.INSTANCE.d(TAG, "removeUploadList end uploadList:" + uploadList);
    }

    public void stop() {
        clearUploadList();
        if (executorService != null) {
            executorService.shutdownNow();
        }
    }

    public void uploadFile(String filePath, IUploadCallback callback) {
        // If the pool is missing or shut down, the request is dropped and the callback is never
        // called.
        if (null != executorService && !executorService.isShutdown()) {
            UploadTask task = new UploadTask(filePath, callback);
            executorService.submit(task);

            addUploadList(task);
        }
    }

    public interface IUploadCallback {
        void onUploadSuccess(String id);

        void onUploadFail();
    }

}

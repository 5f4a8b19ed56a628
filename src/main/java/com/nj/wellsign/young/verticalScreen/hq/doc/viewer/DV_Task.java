package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import java.util.ArrayList;

/**
 * One unit of document work queued on DV_TaskServer and run by DV_TaskMachine. Status: 1 queued,
 * 2 running, 3 done, -1 failed, -2 aborted by an exception. errorCode() is the PDF engine's error
 * (0 for none); extErrorCode() 65536 means the task ran out of memory and may be retried once.
 */
abstract class DV_Task {
    /** Hears a task finish on the main thread. */
    public interface ICallBack {
        void result(DV_Task task);
    }

    public final DV_DocOpt mDocOpt;
    public final DV_Document mDocument;
    public final ICallBack mCallback;
    /** Further callbacks that users of a reused task hang on it; they run them themselves. */
    public final ArrayList<ICallBack> mAttachedCallbacks = new ArrayList<>();
    /** Queue index on DV_TaskServer, 0 (first) to 6. */
    public int mPriority = 3;
    public int mThreadPriority = android.os.Process.THREAD_PRIORITY_BACKGROUND;
    public int mStatus = 1;
    public int mErr = 0;
    public int mExtErr = 0;
    private boolean mCanceled;

    DV_Task(DV_DocOpt docOpt, DV_Document doc, ICallBack callback) {
        mDocOpt = docOpt;
        mDocument = doc;
        mCallback = callback;
    }

    /** Readies resources on the scheduling thread before execute runs. */
    public abstract void prepare();

    /** Does the work, on the task machine's thread. */
    public abstract void execute();

    public boolean canCancel() {
        return true;
    }

    public void cancel() {
        if (canCancel()) {
            mCanceled = true;
        }
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /** True for tasks that change the document. */
    public boolean isModify() {
        return false;
    }

    public int getStatus() {
        return mStatus;
    }

    public boolean exeSuccess() {
        return mStatus == 3 && !mCanceled;
    }

    public int errorCode() {
        return mErr;
    }

    public int extErrorCode() {
        return mExtErr;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public int getThreadPriority() {
        return mThreadPriority;
    }

    public void setThreadPriority(int priority) {
        mThreadPriority = priority;
    }

    public void attachCallback(ICallBack callback) {
        mAttachedCallbacks.add(callback);
    }

    /** Back to queued, for a retry after running out of memory. */
    public void reinit() {
        mStatus = 1;
        mErr = 0;
        mExtErr = 0;
    }

    /** Reports the result to the task's callback. */
    public void finish() {
        if (mCallback != null) {
            mCallback.result(this);
        }
    }
}

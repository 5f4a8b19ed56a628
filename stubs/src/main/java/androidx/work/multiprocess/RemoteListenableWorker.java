// Stand-in for androidx.work:work-multiprocess (not served): the remote worker runs its work in the app's own process.
package androidx.work.multiprocess;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class RemoteListenableWorker extends ListenableWorker {
    /** Input key naming the package of the RemoteWorkerService that should run the work. */
    public static final String ARGUMENT_PACKAGE_NAME = "androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME";
    /** Input key naming the class of the RemoteWorkerService that should run the work. */
    public static final String ARGUMENT_CLASS_NAME = "androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME";

    public RemoteListenableWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /** The work itself; the real library calls it inside the service's process, here it runs in this one. */
    @NonNull
    public abstract ListenableFuture<Result> startRemoteWork();

    @NonNull
    @Override
    public final ListenableFuture<Result> startWork() {
        return startRemoteWork();
    }
}

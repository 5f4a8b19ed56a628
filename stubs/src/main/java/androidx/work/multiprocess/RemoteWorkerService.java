// Stand-in for androidx.work:work-multiprocess (not served): the service that would host remote workers; work runs in-process here.
package androidx.work.multiprocess;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RemoteWorkerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

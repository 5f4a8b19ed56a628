package callback;

import java.io.File;

/**
 * Outcome of an app-update download.
 */
public interface UpdateCallback {
    void onFinish(File file);

    void onError(Exception e);
}

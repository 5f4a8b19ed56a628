package callback;

/**
 * Told when an app-update check has ended without an update to install.
 */
public interface UpdateCheckCallback {
    void checkFinish();
}

package callback;

/**
 * Progress and outcome of a log upload.
 */
public interface UploadLogCallback {
    void onProgress(int currentProgress, int maxProgress);

    void onSuccess();

    void onFailed();
}

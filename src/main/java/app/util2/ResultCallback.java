package app.util2;

/**
 * 通用结果回调接口，用于异步操作的结果通知。
 */
public interface ResultCallback {
    /**
     * 当异步操作成功完成时调用此方法。
     */
    void onSuccess();

    /**
     * 当异步操作失败时调用此方法。
     */
    void onFailed();

}

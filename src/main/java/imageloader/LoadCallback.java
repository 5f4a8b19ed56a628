package imageloader;

/**
 * 图片加载结果
 */
public interface LoadCallback {
    void onSuccess();

    void onFailure(Exception e);
}

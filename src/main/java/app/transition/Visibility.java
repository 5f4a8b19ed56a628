package app.transition;

/**
 * 带有显示隐藏的视图
 */
public interface Visibility {

    /**
     * 设置视图渐变进度
     *
     * @param progress 进度
     */
    void setProgress(float progress);

    /**
     * 变化发生的方向
     *
     * @param direction 变化方向
     */
    void setDirection(int direction);

    /**
     * 获取状态
     *
     * @return 0，为隐藏状态，1为显示状态
     */
    int getState();

    /**
     * 隐藏视图
     */
    void hide();

    /**
     * 显示视图
     */
    void show();
}

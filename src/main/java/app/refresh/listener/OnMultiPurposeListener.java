package app.refresh.listener;

import l2.f_2;
import l2.g_2;

/**
 * 多功能监听器
 */
public interface OnMultiPurposeListener extends OnRefreshListener, OnLoadMoreListener, OnStateChangedListener {

    /**
     * Combines refresh, load-more and state callbacks, so one object can follow the whole header
     * and footer cycle.
     */
    void onHeaderMoving(f_2 header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);
    void onFooterMoving(g_2 footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);
    void onFooterFinish(g_2 footer, boolean success);
    void onHeaderStartAnimator(f_2 header, int headerHeight, int extendHeight);
    void onFooterStartAnimator(g_2 footer, int footerHeight, int extendHeight);
    void onHeaderReleased(f_2 header, int headerHeight, int extendHeight);
    void onFooterReleased(g_2 footer, int footerHeight, int extendHeight);
    void onHeaderFinish(f_2 header, boolean success);
}

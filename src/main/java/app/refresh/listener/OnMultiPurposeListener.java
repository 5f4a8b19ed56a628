/*
 * Bundles the refresh, load-more and state-change callbacks with eight header and footer callbacks
 * for moving, release, animation start and finish, so one object receives all eleven. With that
 * many abstract methods it cannot be a lambda, and a concrete implementer must define every one.
 */
package app.refresh.listener;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshFooter;

/**
 * 多功能监听器
 */
public interface OnMultiPurposeListener extends OnRefreshListener, OnLoadMoreListener, OnStateChangedListener {

    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);
    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);
    void onFooterFinish(RefreshFooter footer, boolean success);
    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight);
    void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight);
    void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight);
    void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight);
    void onHeaderFinish(RefreshHeader header, boolean success);
}

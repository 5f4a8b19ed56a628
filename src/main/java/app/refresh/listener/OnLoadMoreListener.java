package app.refresh.listener;

import androidx.annotation.NonNull;

import l2.j_2;

/**
 * 加载更多监听器
 */
public interface OnLoadMoreListener {

    /**
     * Called with the layout that started loading more; marked non-null.
     */
    void onLoadMore(@NonNull j_2 refreshLayout);
}

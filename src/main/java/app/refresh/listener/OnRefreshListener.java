package app.refresh.listener;

import androidx.annotation.NonNull;

import l2.j_2;

/**
 * 刷新监听器
 */
public interface OnRefreshListener {

    /**
     * Called with the layout that started the refresh; marked non-null.
     */
    void onRefresh(@NonNull j_2 refreshLayout);
}

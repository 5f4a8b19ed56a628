/*
 * Told that a row of a BaseQuickAdapter was clicked.
 */
package com.selnedex.common.base.quickAdapter.listener;

import android.view.View;

import com.selnedex.common.base.quickAdapter.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}

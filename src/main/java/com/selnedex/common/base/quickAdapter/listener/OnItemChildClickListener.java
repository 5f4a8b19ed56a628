/*
 * Told that a registered child view (addChildClickViewIds) of a row was clicked.
 */
package com.selnedex.common.base.quickAdapter.listener;

import android.view.View;

import com.selnedex.common.base.quickAdapter.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}

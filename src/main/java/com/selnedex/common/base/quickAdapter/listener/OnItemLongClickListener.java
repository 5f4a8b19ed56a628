/*
 * Told that a row of a BaseQuickAdapter was long-pressed; true consumes the press.
 */
package com.selnedex.common.base.quickAdapter.listener;

import android.view.View;

import com.selnedex.common.base.quickAdapter.BaseQuickAdapter;

public interface OnItemLongClickListener {
    boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}

/*
 * Told that a registered child view (addChildLongClickViewIds) of a row was long-pressed.
 */
package com.selnedex.common.base.quickAdapter.listener;

import android.view.View;

import com.selnedex.common.base.quickAdapter.BaseQuickAdapter;

public interface OnItemChildLongClickListener {
    boolean onItemChildLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}

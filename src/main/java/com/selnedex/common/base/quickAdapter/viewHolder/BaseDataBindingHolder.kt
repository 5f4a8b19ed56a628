/*
 * View holder that binds its item view to a data-binding object once, when the holder is
 * constructed.
 */
package com.selnedex.common.base.quickAdapter.viewHolder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class BaseDataBindingHolder<BD : ViewDataBinding> : BaseViewHolder {
    /**
     * Nullable, so callers must null-check it before use.
     */
    val dataBinding: BD?

    constructor(view: View) : super(view) {
        dataBinding = DataBindingUtil.bind(view)
    }
}

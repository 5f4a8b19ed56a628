/*
 * Adds a ViewGroup extension that inflates a layout resource with this group as parent for layout
 * params, without attaching the view to it.
 */
package com.selnedex.common.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View {
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}

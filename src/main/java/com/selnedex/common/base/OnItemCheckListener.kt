/*
 * Callback that reports an item number together with its new checked state.
 */
package com.selnedex.common.base

interface OnItemCheckListener {
  fun onItemCheck(item: Int, isChecked: Boolean)
}

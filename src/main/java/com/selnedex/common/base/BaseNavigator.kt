/*
 * Callbacks a view model uses to show a loading indicator with a message and to hide it again.
 */
package com.selnedex.common.base

/**
 * 基类Navigator
 */
interface BaseNavigator {
  fun showLoading(msg: String)
  fun dismissLoading()
}

/*
 * Base view model that keeps a weak reference to its navigator and one CompositeDisposable, whose
 * subscriptions are cleared when the view model is cleared.
 */
package com.selnedex.common.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

/**
 * 使用Rxjava + mvvm Base ViewModel
 *
 * @param <N>
 */
open class BaseViewModel<N> : ViewModel() {

  private var mNavigator: WeakReference<N>? = null
  val compositeDisposable = CompositeDisposable()

  /**
   * Throws if setNavigator was never called. Because only a weak reference is kept, it returns
   * null once the navigator has been garbage collected.
   */
  val navigator: N?
    get() = mNavigator!!.get()

  fun setNavigator(navigator: N) {
    this.mNavigator = WeakReference(navigator)
  }

  override fun onCleared() {
    compositeDisposable.clear()
    super.onCleared()
  }
}

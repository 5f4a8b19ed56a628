/*
 * Base activity that inflates a data-binding layout, attaches the subclass's view model to it,
 * styles the status and navigation bars, and keeps the screen on while the activity exists. During
 * onCreate, subclasses are asked for the layout id, then the view model, then the binding variable
 * id, and the results are bound together before the bar styling runs.
 */
package com.selnedex.common.base

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.selnedex.common.R
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity<B : ViewDataBinding, VM : BaseViewModel<*>> : AppCompatActivity() {

  lateinit var mBinding: B
  lateinit var mViewModel: VM

  abstract fun getViewModel(): VM

  /**
   * 返回内容view的id
   *
   * @return
   */
  abstract fun getLayoutId(): Int

  /**
   * 绑定ViewModel的variable
   *
   * @return
   */
  abstract fun getBindingVariable(): Int

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    mBinding = DataBindingUtil.setContentView(this, getLayoutId())
    mViewModel = getViewModel()
    // The view model is bound and pending bindings run at once, so the first frame already shows
    // its values.
    mBinding.setVariable(getBindingVariable(), mViewModel)
    mBinding.executePendingBindings()

    initImmersionBar()
    // The flag is added here and cleared in onDestroy, so keeping the screen on lasts only for
    // this activity's window.
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  var immersionBar: ImmersionBar? = null

  /**
   * Subclasses override this to change the bar style. The default is a white status bar with dark
   * icons, with content kept clear of the system bars.
   */
  open fun initImmersionBar() {
    ImmersionBar.with(this).statusBarColor(R.color.white).navigationBarColor(R.color.common_bg)
      .fitsSystemWindows(true).statusBarDarkFont(true).init()
  }

  override fun onDestroy() {
    super.onDestroy()
    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }
}

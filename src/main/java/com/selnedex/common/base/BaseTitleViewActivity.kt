/*
 * Variant of BaseActivity whose bar style lets content extend under the status bar, with dark
 * status-bar icons, for screens that draw their own title view.
 */
package com.selnedex.common.base

import androidx.databinding.ViewDataBinding
import com.selnedex.common.R
import com.gyf.immersionbar.ImmersionBar

/**
 * 使用TitleView标题栏的Activity的基类
 */
abstract class BaseTitleViewActivity<B : ViewDataBinding, VM : BaseViewModel<*>> :
    BaseActivity<B, VM>() {
    override fun initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true)
            .navigationBarColor(R.color.common_bg).init()
    }
}

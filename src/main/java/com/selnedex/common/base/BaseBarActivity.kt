/*
 * Base activity that puts the subclass layout inside a shared container below a TitleBarView,
 * wires the title's back button, and offers helpers for title text, visibility, extra right-side
 * views and themes. onCreate sets the container, inflates the content, sets up the bar and hides
 * the title before it calls onCreated, so subclass setup runs after all these views exist. The
 * theme helpers reuse the ImmersionBar instance that initImmersionBar stores.
 */
package com.selnedex.common.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.selnedex.common.R
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.common.widget.bar.TitleBarView

/**
 * 需要自定义标题栏样式的Activity的基类
 */
abstract class BaseBarActivity : AppCompatActivity() {

  abstract fun getLayoutId(): Int

  /**
   * 显示内容view
   *
   * @param layoutId
   */
  private fun showContentView(layoutId: Int) {
    // Inflates with attachToRoot true into the content_container frame, which exists only after
    // setContentView has loaded the base container.
    val contentContainer = findViewById<FrameLayout>(R.id.content_container)
    LayoutInflater.from(this).inflate(layoutId, contentContainer, true)
  }

  /**
   * 添加右边的view
   *
   * @param view     view
   * @param listener view的onclick listener
   */
  open fun addRightView(view: View, listener: View.OnClickListener) {
    val titleView: TitleBarView = findViewById(R.id.title_view)
    titleView.addRightView(view, listener)
  }

  /**
   * 沉浸标题栏
   */

  var immersionBar: ImmersionBar? = null

  open fun initImmersionBar() {
    immersionBar = ImmersionBar.with(this)
    immersionBar?.init()

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When the activity is recreated from saved state, it starts the splash screen by class name
    // in a fresh task that clears the current one. Creation still goes on below.
    if (savedInstanceState != null) {
      val intent = Intent()
      intent.setClassName(this, "com.selnedex.view.splash.SplashActivity")
      intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
      startActivity(intent)
    }
    setContentView(R.layout.activity_xmsg_base_container)
    showContentView(getLayoutId())
    val title: TitleBarView = findViewById<TitleBarView>(R.id.title_view)
    title.setBackClickListener { onTitleBackClick() }
    initImmersionBar()
    // The title starts hidden, so screens without a title need no call. setTitleText shows it
    // again.
    setShowTitle(false)
    onCreated(savedInstanceState)
  }

  abstract fun onCreated(savedInstanceState: Bundle?)

  /**
   * 标题栏左边返回按钮事件
   */
  open fun onTitleBackClick() {
    onBackPressed()
  }

  /**
   * Both theme helpers use immersionBar with !!, so they throw if an override of initImmersionBar
   * never assigns it.
   */
  open fun setNormalTitleTheme() {
    val title: TitleBarView = findViewById<TitleBarView>(R.id.title_view)
    title.setNormalTitleTheme()
    immersionBar!!.reset().init()
  }

  /**
   * 显示或隐藏标题栏
   */
  open fun setShowTitle(visable: Boolean) {
    val title: TitleBarView = findViewById<TitleBarView>(R.id.title_view)
    title.visibility = if (visable) View.VISIBLE else View.GONE
  }

  /**
   * 显示或隐藏标题文字
   */
  open fun setShowTitleText(visable: Boolean) {
    val title: TitleBarView = findViewById<TitleBarView>(R.id.title_view)
    title.isShowTitleText(visable)
  }

  /**
   * 设置标题栏title文字
   */
  open fun setTitleText(title: String?) {
    setShowTitle(true)
    val titleView: TitleBarView = findViewById<TitleBarView>(R.id.title_view)
    titleView.setTitleText(title)
  }

  open fun setWhiteTitleTheme() {
    val title : TitleBarView = findViewById(R.id.title_view)
    title.setWhiteTitleTheme()
    // Turns on dark status-bar icons on top of the current bar settings, while setNormalTitleTheme
    // resets those settings first.
    immersionBar!!.statusBarDarkFont(true, 0.2f).init()
  }

}

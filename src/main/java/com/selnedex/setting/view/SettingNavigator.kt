/*
 * Callbacks the settings view model uses to drive its screen: messages, update dialogs, loading
 * state, download progress and APK install.
 */
package com.selnedex.setting.view

interface SettingNavigator {

    fun showToast(msg:String)
    fun showUpdateDialog(description:String, isForce:Boolean,versionName:String)
    fun showNoUpdateDialog(msg: String)
    fun showLoading(msg: String)
    fun dismissLoading()
    fun setProgressBar(progress:Int)
    fun showDownloadingDialog(show: Boolean)
    fun install(path: String)

}

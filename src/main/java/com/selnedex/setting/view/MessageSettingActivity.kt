/*
 * Lets the user toggle three app-level notification preferences and prompts about the system
 * notification permission. Each switch is loaded from PersonalSPUtils with a default of true, and
 * this activity then becomes its listener. Every change is written back under the same key. The
 * main switch and the two sub-switches are coupled in onCheckedChanged, and onResume checks the
 * system setting each time the screen comes to the front.
 */
package com.selnedex.setting.view

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import com.mellera.router.annotation.RouterUri
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.utils.CustomNameUtils
import com.selnedex.common.utils.PersonalSPUtils
import com.selnedex.common.widget.bar.TitleBarView
import com.selnedex.setting.BR
import com.selnedex.setting.R
import com.selnedex.setting.databinding.ActivityMsgSettingBinding

@RouterUri(path = ["/xmessage/msg/setting/activity"])
class MessageSettingActivity : BaseTitleViewActivity<ActivityMsgSettingBinding, BaseViewModel<*>>(), CompoundButton.OnCheckedChangeListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_msg_setting
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getViewModel(): BaseViewModel<*> {
        return ViewModelProvider(this).get(
            BaseViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TitleBarView>(R.id.titleView)
            .setWhiteTitleTheme()
        findViewById<TitleBarView>(R.id.titleView)
            .setTitleText("新消息通知")
        findViewById<TitleBarView>(R.id.titleView).setBackClickListener { finish() }

        immersionBar?.statusBarDarkFont(true,0.2f)
            ?.init()

        mBinding.tvOpen.text= CustomNameUtils.getAppRootName()+"打开时"
        // Initial states are set before the listeners are attached, so restoring them writes
        // nothing and triggers no coupling.
        mBinding.scNotification.isChecked=PersonalSPUtils.getBoolean("notification_not_open",true)
        mBinding.scVoice.isChecked=PersonalSPUtils.getBoolean("notification_voice",true)
        mBinding.scVibrate.isChecked=PersonalSPUtils.getBoolean("notification_vibrate",true)

        mBinding.scNotification.setOnCheckedChangeListener(this)
        mBinding.scVoice.setOnCheckedChangeListener(this)
        mBinding.scVibrate.setOnCheckedChangeListener(this)

    }

    /**
     * Because the check runs in onResume rather than onCreate, it repeats after the user returns
     * from system settings, and the dialog appears again if notifications are still off.
     */
    override fun onResume() {
        super.onResume()
        val manager = NotificationManagerCompat.from(this)
        val isOpened = manager.areNotificationsEnabled()
        if (!isOpened) {
            val dialog: AlertDialog? = AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请在“通知”中打开通知权限")
                .setNegativeButton("取消") { di, _ -> di.cancel() }.setPositiveButton("去设置") { di, _ ->
                    di.cancel()
                    val intent = Intent()
                    // From Android O the settings screen reads the package from the platform's
                    // EXTRA_APP_PACKAGE key, while older versions are given the app_package and
                    // app_uid extras instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                    } else {
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("app_package", packageName)
                        intent.putExtra("app_uid", applicationInfo.uid)
                    }
                    startActivity(intent)
                }.create()
            dialog!!.show()
            // Dialog buttons can only be fetched after show(), so the colors are applied
            // afterwards.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE)
        }
    }

    /**
     * For example, turning sc_notification off stores false and unchecks sc_voice and sc_vibrate.
     * That re-enters this method for each of them and stores false under their keys. Their
     * branches only force the main switch on when checked, so the cascade stops there.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(buttonView.id){
            R.id.sc_notification->{
                PersonalSPUtils.put("notification_not_open",isChecked)
                if(!isChecked){
                    findViewById<SwitchCompat>(R.id.sc_voice).isChecked=false
                    findViewById<SwitchCompat>(R.id.sc_vibrate).isChecked=false
                }
            }
            R.id.sc_voice->{
                PersonalSPUtils.put("notification_voice",isChecked)
                // Turning a sub-switch on forces the main switch on, which re-enters this method
                // and stores true for notification_not_open.
                if(isChecked){
                    findViewById<SwitchCompat>(R.id.sc_notification).isChecked=true
                }
            }
            R.id.sc_vibrate->{
                PersonalSPUtils.put("notification_vibrate",isChecked)
                if(isChecked){
                    findViewById<SwitchCompat>(R.id.sc_notification).isChecked=true
                }
            }
        }
    }
}

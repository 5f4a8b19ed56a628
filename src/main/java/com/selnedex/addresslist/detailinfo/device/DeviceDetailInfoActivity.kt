/*
 * Shows a detail screen for one device contact taken from the launching intent, and starts
 * messaging, video, voice, two-way talk or camera preview with it. onCreate reads the contact,
 * registers the activity as the view model's navigator, asks for the contact's saved state and
 * marks its messages read, then initValue fills the views and attaches the observers. The
 * favourite switch sends changes through the view model, and the result comes back through
 * collectSuc or collectFailed; showLoading and dismissLoading share one dialog field. Taps reach
 * ClickEvent, which checks runtime permissions before passing the device number to the call
 * helpers and opening the matching call screen.
 */
package com.selnedex.addresslist.detailinfo.device

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.router.annotation.RouterUri
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.addresslist.BR
import com.selnedex.addresslist.ContactInfoNavigator
import com.selnedex.addresslist.R
import com.selnedex.addresslist.databinding.ActivityDeviceDetailInfoBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.business.message.AvChatService
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.widget.CommonDialog
import com.selnedex.common.widget.LoadingDialog
import com.gyf.immersionbar.ImmersionBar

@RouterUri(path = ["/xmessage/contact/device_detail_info"])
class DeviceDetailInfoActivity :
    BaseActivity<ActivityDeviceDetailInfoBinding, DeviceDetailInfoViewModel>(), ContactInfoNavigator {

    /**
     * Holds the dialog shown by showLoading; dismissLoading sets it back to null, so a second
     * dismiss call does nothing.
     */
    private var dialog: LoadingDialog? = null

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_detail_info
    }

    /**
     * ImmersionBar applies the chained options only when init() runs, so init must stay the last
     * call.
     */
    override fun initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
        immersionBar?.statusBarColor(R.color.contact_status_bar_bg)
        immersionBar?.fitsSystemWindows(true)
        immersionBar?.statusBarDarkFont(true)
        immersionBar?.init()
    }

    /**
     * Assigned from the intent in onCreate before any other method reads it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var topContacts: TopContacts

    /**
     * ViewModelProvider scopes the instance to this activity, so every call, including the one in
     * preview, returns the same view model.
     */
    override fun getViewModel(): DeviceDetailInfoViewModel {
        return ViewModelProvider(this).get(DeviceDetailInfoViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launching intent must carry a serializable TopContacts under this key; a missing
        // extra makes the non-null cast throw and the screen never opens.
        topContacts = intent.getSerializableExtra("contact") as TopContacts
        // Gives the layout's data binding the handler object whose methods the buttons call.
        mBinding.clickEvent = ClickEvent()
        // The navigator is set before isContact and any later updateContact call, so the view
        // model's result callbacks have this activity as a target.
        mViewModel.setNavigator(this)
        mViewModel.isContact(topContacts.resId)
        mViewModel.setAllMessageRead(topContacts.resId)
        // Runs after topContacts is assigned, because every view it fills reads that contact.
        initValue()
    }

    private fun initValue() {
        findViewById<TextView>(R.id.tv_name)!!.text = topContacts.name
        findViewById<TextView>(R.id.tv_call_number)!!.text = topContacts.displayNumber
        findViewById<TextView>(R.id.tv_org)!!.text = topContacts.deptPath
        // Matches the type as an exact string; any value not listed falls to the else branch.
        when (topContacts.type) {
            "1000" -> {// IP话机
                findViewById<ImageView>(R.id.iv_header)!!.setImageResource(R.mipmap.icon_ip_phone)
                findViewById<TextView>(R.id.tv_device_type)!!.text = ""
            }
            "1001" -> {// 本地电话
                findViewById<ImageView>(R.id.iv_header)!!.setImageResource(R.mipmap.icon_local_phone)
                findViewById<TextView>(R.id.tv_device_type)!!.text = ""
            }
            "1002" -> {// 可视对讲
                findViewById<ImageView>(R.id.iv_header)!!.setImageResource(R.mipmap.icon_video_talk)
                findViewById<TextView>(R.id.tv_device_type)!!.text = ""
            }
            "1003" -> { //对讲机
                findViewById<ImageView>(R.id.iv_header)!!.setImageResource(R.mipmap.icon_digital_talk)
                findViewById<TextView>(R.id.tv_device_type)!!.text = ""
            }
            "1004" -> {// 卫星电话
                findViewById<ImageView>(R.id.iv_header)!!.setImageResource(R.mipmap.icon_satellite_phone)
                findViewById<TextView>(R.id.tv_device_type)!!.text = ""
            }
            "1005" -> {// 传真
                findViewById<ImageView>(R.id.iv_header)!!.setImageResource(R.mipmap.icon_fax)
                findViewById<TextView>(R.id.tv_device_type)!!.text = ""
            }
            "4040" -> { //视频服务器
                findViewById<ImageView>(R.id.iv_header)!!.setImageResource(R.mipmap.icon_camera)
                findViewById<TextView>(R.id.tv_device_type)!!.text = ""
                // For this type the organisation line shows regionPath instead of deptPath, and
                // hiding the switch means the device cannot be added to or removed from the
                // favourites.
                findViewById<TextView>(R.id.tv_org)!!.text = topContacts.regionPath
                findViewById<SwitchCompat>(R.id.switch_contact).visibility = View.GONE
            }
            else -> {
                // The prefix test only runs for types not matched above, so a value such as "5012"
                // gets the talk-device icon and shows orgName as its organisation.
                if (topContacts.type.startsWith("5")) { //大容量对讲
                    findViewById<ImageView>(R.id.iv_header)!!.setImageResource(R.mipmap.icon_talk_device)
                    findViewById<TextView>(R.id.tv_device_type)!!.text = ""
                    findViewById<TextView>(R.id.tv_org)!!.text = topContacts.orgName
                } else {
                    // Fallback icon for any type that matches no case and does not start with "5".
                    findViewById<ImageView>(R.id.iv_header)!!.setImageResource(R.mipmap.icon_unknown_device)
                    findViewById<TextView>(R.id.tv_device_type)!!.text = ""
                }
            }
        }
        // Feature flags come from the default SPUtils store and default to false, so a missing key
        // hides that feature's buttons.
        val isMessageShow = SPUtils.getInstance().getBoolean("instant_message", false)
        val isGroupCallShow = SPUtils.getInstance().getBoolean("group_intercom", false)
        val isLiveShow = SPUtils.getInstance().getBoolean("monitor_call", false)
        // Only for this one type value is the preview button's visibility set from the flag; for
        // every other type the layout's own visibility is left as is.
        if(topContacts.type == "") {
            findViewById<TextView>(R.id.tv_preview).visibility = if (isLiveShow) View.VISIBLE else View.GONE
        }
        // First of two layers: a button shows only if its feature flag is on and the contact also
        // allows it, so with instant_message true but callVideo false, tv_video ends up GONE.
        findViewById<TextView>(R.id.tv_video).visibility = if (isMessageShow) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_audio).visibility = if (isMessageShow) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_send_message).visibility = if (isMessageShow) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_talk).visibility = if (isGroupCallShow) View.VISIBLE else View.GONE

        // Second layer: a false capability on the contact hides the button even when the feature
        // flag turned it on above.
        if (!topContacts.sendMessage)
            findViewById<TextView>(R.id.tv_send_message).visibility = View.GONE
        if (!topContacts.callVideo)
            findViewById<TextView>(R.id.tv_video).visibility = View.GONE
        if (!topContacts.callAudio)
            findViewById<TextView>(R.id.tv_audio).visibility = View.GONE
        if (!topContacts.callTwoWayTalk)
            findViewById<TextView>(R.id.tv_talk).visibility = View.GONE
        // Whenever the view model emits an organisation text, it replaces whatever the type branch
        // above wrote into tv_org, including regionPath or orgName.
        mViewModel.deptOrgLiveData.observe(this) {
            findViewById<TextView>(R.id.tv_org)!!.text = it
        }
        findViewById<SwitchCompat>(R.id.switch_contact)!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {// only react to user taps, not to programmatic changes
                return@setOnCheckedChangeListener
            }
            // The loading dialog stays up until collectSuc or collectFailed dismisses it.
            showLoading("")
            mViewModel.updateContact(isChecked, topContacts)
        }

        // Setting isChecked here calls the change listener too, but isPressed is false for this
        // programmatic change, so no update is sent back to the view model.
        mViewModel.isContactLiveData.observe(this) {
            findViewById<SwitchCompat>(R.id.switch_contact)!!.isChecked = it
        }
        // Each emitted value, produced after preview() asks for it, opens the preview route with
        // that value and the contact's indexCode.
        mViewModel.previewLiveData.observe(this) {
            DefaultUriRequest(this, "/xmessage/camera/preview")
                .putExtra("", it)
                .putExtra("indexCode", topContacts.indexCode)
                .start()
        }

    }

    /**
     * The switch already shows the state the user tapped; since the update failed, it is flipped
     * back to the previous state, and the listener's isPressed check stops this from starting
     * another update.
     */
    override fun collectFailed(isContact: Boolean) {
        findViewById<SwitchCompat>(R.id.switch_contact)!!.run {
            isChecked = !isChecked
        }
        dismissLoading()
        ToastUtils.showShort("")
    }

    /**
     * The switch already shows the new state from the tap, so only the dialog and a toast chosen
     * by isContact are needed.
     */
    override fun collectSuc(isContact: Boolean) {
        dismissLoading()
        ToastUtils.showShort(if (isContact) "已添加常用设备" else "取消常用设备")
    }

    /**
     * Each call makes a new dialog and keeps only the latest in the field that dismissLoading
     * closes.
     */
    override fun showLoading(msg: String) {
        dialog = LoadingDialog(this)
        dialog?.show(msg)
    }

    override fun dismissLoading() {
        dialog?.let {
            it.dismiss()
        }
        dialog = null
    }

    /**
     * Inner class so its handlers can reach topContacts and use the activity as context; every
     * method takes the tapped View.
     */
    inner class ClickEvent {
        fun onBack(view: View) {
            finish()
        }

        /**
         * Opens the chat with resId, while the call handlers below use the contact's number.
         */
        fun sendMessage(view: View) {
            MessageEntry.gotoP2PChatActivity(this@DeviceDetailInfoActivity, topContacts.resId)
        }

        /**
         * Asks for camera and microphone, and only after both are granted, and no conversation is
         * in progress, starts the video call.
         */
        fun videoCall(view: View) {
            PermissionUtils.permission("CAMERA", "MICROPHONE")
                .rationale { activity, shouldRequest ->
                    shouldRequest.again(true)
                }.callback(
                    object : PermissionUtils.FullCallback {
                        override fun onGranted(permissionsGranted: List<String>) {
                            // Checks that both names are in the granted list; if either is missing
                            // the call is abandoned with a toast.
                            if (!PermissionUtilsEx.checkPermissionAllGranted(
                                    permissionsGranted,
                                    "MICROPHONE", "CAMERA"
                                )
                            ) {
                                ToastUtils.showShort("拒绝权限，发起通话失败")
                                return
                            }
                            // Refuses to start a second call while AvChatService reports one in
                            // progress.
                            if (AvChatService.isOnConversion) {
                                ToastUtils.showShort("请先结束当前通话。")
                                return
                            }
                            // The video screen opens only when callVideo returns true; on false
                            // nothing more happens here.
                            if (ConversationHelper.callVideo(topContacts.number, "")) {
                                MessageEntry.gotoSingleVideoActivity(
                                    this@DeviceDetailInfoActivity,
                                    false, topContacts.number
                                )
                            }
                        }

                        // Always shows a toast; the settings dialog appears only when at least one
                        // permission was denied permanently, since the system dialog can no longer
                        // be shown for it.
                        override fun onDenied(
                            permissionsDeniedForever: List<String>,
                            permissionsDenied: List<String>
                        ) {
                            ToastUtils.showShort("拒绝权限，发起通话失败")
                            if (!permissionsDeniedForever.isEmpty()) {
                                val dialog = CommonDialog(this@DeviceDetailInfoActivity)
                                dialog.setContent("需要申请麦克风和相机权限，是否跳转到权限申请界面")
                                    .setCancelClickListener {
                                        dialog.dismiss()
                                        ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                    }.setSureListener {
                                        // 应用的包名
                                        val packageName: String =
                                            this@DeviceDetailInfoActivity.getPackageName()
                                        // Opens this app's system details page, identified by a
                                        // package: URI, where the user can grant the permission by
                                        // hand.
                                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        val uri = Uri.fromParts("package", packageName, null)
                                        intent.data = uri
                                        startActivity(intent)
                                        dialog.dismiss()
                                    }.show()
                            }
                        }
                    }).request()
        }

        /**
         * Same permission and denial flow as videoCall, but places the call with callAudio and
         * opens the voice screen when it returns true.
         */
        fun voiceTalk(view: View) {
            PermissionUtils.permission("MICROPHONE", "CAMERA")
                .rationale { activity, shouldRequest ->
                    shouldRequest.again(true)
                }.callback(
                    object : PermissionUtils.FullCallback {
                        override fun onGranted(permissionsGranted: List<String>) {
                            if (!PermissionUtilsEx.checkPermissionAllGranted(
                                    permissionsGranted,
                                    "MICROPHONE", "CAMERA"
                                )
                            ) {
                                ToastUtils.showShort("拒绝权限，发起通话失败")
                                return
                            }
                            // The voice screen opens only when callAudio returns true for the
                            // contact's number.
                            if (ConversationHelper.callAudio(topContacts.number, "")) {
                                MessageEntry.gotoSingleVoiceActivity(
                                    this@DeviceDetailInfoActivity,
                                    false, topContacts.number
                                )
                            }
                        }

                        override fun onDenied(
                            permissionsDeniedForever: List<String>,
                            permissionsDenied: List<String>
                        ) {
                            ToastUtils.showShort("拒绝权限，发起通话失败")
                            if (!permissionsDeniedForever.isEmpty()) {
                                val dialog = CommonDialog(this@DeviceDetailInfoActivity)
                                dialog.setContent("需要申请麦克风和相机权限，是否跳转到权限申请界面")
                                    .setCancelClickListener {
                                        dialog.dismiss()
                                        ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                    }.setSureListener {
                                        // 应用的包名
                                        val packageName: String =
                                            this@DeviceDetailInfoActivity.getPackageName()
                                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        val uri = Uri.fromParts("package", packageName, null)
                                        intent.data = uri
                                        startActivity(intent)
                                        dialog.dismiss()
                                    }.show()
                            }
                        }
                    }).request()
        }

        /**
         * Needs only the microphone, so both the request and the granted-list check name that
         * single permission.
         */
        fun twoWayTalk(view: View) {
            PermissionUtils.permission("MICROPHONE")
                .rationale { activity, shouldRequest ->
                    shouldRequest.again(true)
                }.callback(
                    object : PermissionUtils.FullCallback {
                        override fun onGranted(permissionsGranted: List<String>) {
                            if (!PermissionUtilsEx.checkPermissionAllGranted(
                                    permissionsGranted,
                                    "MICROPHONE"
                                )
                            ) {
                                ToastUtils.showShort("拒绝权限，发起通话失败")
                                return
                            }
                            // Starts a talk session with the "single_talk_call" label; the talk
                            // screen opens only if startTalk returns true.
                            if (ConversationHelper.startTalk(topContacts.number, "single_talk_call")) {
                                MessageEntry.gotoTalkUnitActivity(
                                    this@DeviceDetailInfoActivity,
                                    false, topContacts.number, false
                                )
                            }
                        }

                        override fun onDenied(
                            permissionsDeniedForever: List<String>,
                            permissionsDenied: List<String>
                        ) {
                            ToastUtils.showShort("拒绝权限，发起通话失败")
                            if (!permissionsDeniedForever.isEmpty()) {
                                val dialog = CommonDialog(this@DeviceDetailInfoActivity)
                                // The denial dialog here names only the microphone, matching the
                                // single permission requested.
                                dialog.setContent("需要申请麦克风权限，是否跳转到权限申请界面")
                                    .setCancelClickListener {
                                        dialog.dismiss()
                                        ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                    }.setSureListener {
                                        // 应用的包名
                                        val packageName: String =
                                            this@DeviceDetailInfoActivity.getPackageName()
                                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        val uri = Uri.fromParts("package", packageName, null)
                                        intent.data = uri
                                        startActivity(intent)
                                        dialog.dismiss()
                                    }.show()
                            }
                        }

                    }).request()
        }

        /**
         * Does nothing when indexCode is null; otherwise the view model fetches the preview data
         * and the previewLiveData observer in initValue opens the preview screen.
         */
        fun preview(view: View) {
            topContacts.indexCode?.let {
                getViewModel().getPreviewUrl(it)
            }
        }
    }
}

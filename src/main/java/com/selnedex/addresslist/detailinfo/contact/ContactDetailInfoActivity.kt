/*
 * Shows one contact's detail screen, built from a TopContacts passed in the launching intent under
 * the "contact" extra. From it the user can mark or unmark the contact as a frequent contact, or
 * start a chat, an intercom talk, a video call or a voice call. onCreate must read that extra
 * first, because initValue, the click handlers and the header image all use topContacts. The
 * switch sends changes to the view model, which answers through collectSuc or collectFailed, while
 * isContactLiveData sets the switch's checked state. Each call action asks for runtime permissions
 * first and opens its call screen only when they are granted and the ConversationHelper call
 * returns true.
 */
package com.selnedex.addresslist.detailinfo.contact

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.mellera.router.annotation.RouterUri
import com.selnedex.addresslist.BR
import com.selnedex.addresslist.ContactInfoNavigator
import com.selnedex.addresslist.R
import com.selnedex.addresslist.databinding.ActivityContactDetailInfoBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.base.BaseServer
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.widget.CommonDialog
import com.selnedex.common.widget.LoadingDialog
import com.gyf.immersionbar.ImmersionBar

@RouterUri(path = ["/xmessage/contact/contact_detail_info"])
class ContactDetailInfoActivity : BaseActivity<ActivityContactDetailInfoBinding, ContactDetailInfoViewModel>(),
    ContactInfoNavigator {

    /**
     * Assigned in onCreate before initValue runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topContacts: TopContacts
    /**
     * Holds the loading dialog shown while a frequent-contact update is pending; dismissLoading
     * nulls it, so a second dismiss does nothing.
     */
    private var dialog: LoadingDialog? = null

    /**
     * Fills the text fields, wires the switch to the view model, observes the contact state and
     * decides which action buttons are visible.
     */
    private fun initValue() {
        findViewById<TextView>(R.id.tv_name).text = topContacts.name
        findViewById<TextView>(R.id.tv_call_number).text = topContacts.displayNumber
        findViewById<TextView>(R.id.tv_org).text = topContacts.deptPath

        // When the contact has no mobile number, the field keeps whatever the layout sets.
        if (!topContacts.phoneNumber.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_mobile_number).text = topContacts.phoneNumber
        }

        // The listener also fires when the observer below or collectFailed sets isChecked in code;
        // the isPressed check keeps those changes from sending another update request.
        findViewById<SwitchCompat>(R.id.switch_contact).setOnCheckedChangeListener { buttonView, isChecked ->
            // only react to changes made by the user, not programmatic ones
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            // Stays on screen until collectSuc or collectFailed calls dismissLoading.
            showLoading("请稍后")
            mViewModel.updateContact(isChecked, topContacts)
        }
        // Tied to this activity's lifecycle; it sets the switch in code, which the isPressed guard
        // above ignores.
        mViewModel.isContactLiveData.observe(this, androidx.lifecycle.Observer {
            findViewById<SwitchCompat>(R.id.switch_contact).isChecked = it
        })
        // Both flags default to false, so a missing preference hides the matching buttons.
        var isOpenInstantMessage = SPUtils.getInstance().getBoolean("instant_message", false)
        var isOpenGroupIntercom = SPUtils.getInstance().getBoolean("group_intercom", false)

        // A button is visible only if both the stored flag and the contact's own flag allow it:
        // with instant_message true but callVideo false, tv_video is first made VISIBLE here and
        // then GONE below.
        findViewById<TextView>(R.id.tv_send_message).visibility = if (isOpenInstantMessage) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_video).visibility = if (isOpenInstantMessage) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_audio).visibility = if (isOpenInstantMessage) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_talk).visibility = if (isOpenGroupIntercom) View.VISIBLE else View.GONE

        // These checks only hide buttons, so they can narrow what the stored flags allowed but
        // never widen it.
        if (!topContacts.sendMessage) {
            findViewById<TextView>(R.id.tv_send_message).visibility = View.GONE
        }
        if (!topContacts.callVideo) {
            findViewById<TextView>(R.id.tv_video).visibility = View.GONE
        }
        if (!topContacts.callAudio) {
            findViewById<TextView>(R.id.tv_audio).visibility = View.GONE
        }
        if (!topContacts.callTwoWayTalk) {
            findViewById<TextView>(R.id.tv_talk).visibility = View.GONE

        }
    }

    /**
     * An instance is bound to the layout in onCreate, and its methods serve as click handlers; the
     * View argument is not used.
     */
    inner class ClickEvent {
        fun onBack(v: View) {
            finish()
        }

        fun sendMessage(v: View) {
            // The chat is opened by resId, while the call actions below use number.
            MessageEntry.gotoP2PChatActivity(this@ContactDetailInfoActivity, topContacts.resId)
        }

        fun twoWayTalk(v: View) {
            // The rationale step always continues the request, so the system prompt is shown again
            // without extra explanation.
            PermissionUtils.permission(PermissionConstants.MICROPHONE)
                .rationale { _, shouldRequest ->
                    shouldRequest.again(true)
                }
                .callback(object : PermissionUtils.FullCallback {
                    // Any denial shows a toast, but the settings dialog appears only for
                    // permanently denied permissions, since the system no longer prompts for
                    // those.
                    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                        ToastUtils.showShort("拒绝权限，发起通话失败")
                        if (deniedForever.isNotEmpty()) {
                            val permissionDialog = CommonDialog(this@ContactDetailInfoActivity)
                            permissionDialog
                                .setContent("需要申请麦克风权限，是否跳转到权限申请界面")
                                .setCancelClickListener {
                                    permissionDialog.dismiss()
                                    ToastUtils.showLong("拒绝权限后，可能导致部分功能无法正常运行。")
                                }.setSureListener {
                                    // Opens this app's details page in system settings, addressed
                                    // by a package: URI built from packageName, so the user can
                                    // grant the permission by hand.
                                    val intent = Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    )
                                    val uri = Uri.fromParts("package", packageName, null)
                                    intent.data = uri
                                    startActivity(intent)
                                    permissionDialog.dismiss()
                                }.show()
                        }
                    }

                    // The call starts only after checking that microphone is among the granted
                    // permissions.
                    override fun onGranted(granted: MutableList<String>) {
                        // 权限都允许了
                        if (PermissionUtilsEx.checkPermissionAllGranted(granted, PermissionConstants.MICROPHONE)) {
                            // 权限都允许了再开放相应的功能,可调用相关的业务操作
                            if (ConversationHelper.startTalk(topContacts.number, "single_talk_call")) {
                                // Reached only when startTalk returns true; a false result leaves
                                // the user on this screen with no message.
                                MessageEntry.gotoTalkUnitActivity(this@ContactDetailInfoActivity, false, topContacts.number, false)
                            }
                        } else {
                            ToastUtils.showShort("拒绝权限，发起通话失败")
                        }
                    }
                })
                .request()
        }

        /**
         * Needs both microphone and camera; onGranted below checks for both before starting the
         * call.
         */
        fun videoCall(v: View) {
            PermissionUtils.permission(PermissionConstants.MICROPHONE, PermissionConstants.CAMERA)
                .rationale { _, shouldRequest ->
                    shouldRequest.again(true)
                }
                .callback(object : PermissionUtils.FullCallback {
                    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                        ToastUtils.showShort("拒绝权限，发起通话失败")
                        if (deniedForever.isNotEmpty()) {
                            val permissionDialog = CommonDialog(this@ContactDetailInfoActivity)
                            permissionDialog
                                .setContent("需要申请麦克风和相机权限，是否跳转到权限申请界面")
                                .setCancelClickListener {
                                    permissionDialog.dismiss()
                                    ToastUtils.showLong("拒绝权限后，可能导致部分功能无法正常运行。")
                                }.setSureListener {
                                    val intent = Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    )
                                    val uri = Uri.fromParts("package", packageName, null)
                                    intent.data = uri
                                    startActivity(intent)
                                    permissionDialog.dismiss()
                                }.show()
                        }
                    }

                    override fun onGranted(granted: MutableList<String>) {
                        // 权限都允许了
                        if (PermissionUtilsEx.checkPermissionAllGranted(granted, PermissionConstants.MICROPHONE, PermissionConstants.CAMERA)
                        ) {
                            // 权限都允许了再开放相应的功能,可调用相关的业务操作
                            if (ConversationHelper.callVideo(topContacts.number, "")) {
                                // Opens the video screen only when callVideo reports success.
                                MessageEntry.gotoSingleVideoActivity(this@ContactDetailInfoActivity, false, topContacts.number)
                            }
                        } else {
                            ToastUtils.showShort("拒绝权限，发起通话失败")
                        }
                    }
                })
                .request()
        }

        /**
         * Same permission flow as twoWayTalk, but it starts a voice call through callAudio.
         */
        fun voiceTalk(v: View) {
            PermissionUtils.permission(PermissionConstants.MICROPHONE)
                .rationale { _, shouldRequest ->
                    shouldRequest.again(true)
                }
                .callback(object : PermissionUtils.FullCallback {
                    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                        ToastUtils.showShort("拒绝权限，发起通话失败")
                        if (deniedForever.isNotEmpty()) {
                            val permissionDialog = CommonDialog(this@ContactDetailInfoActivity)
                            permissionDialog
                                .setContent("需要申请麦克风权限，是否跳转到权限申请界面")
                                .setCancelClickListener {
                                    permissionDialog.dismiss()
                                    ToastUtils.showLong("拒绝权限后，可能导致部分功能无法正常运行。")
                                }.setSureListener {
                                    val intent = Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    )
                                    val uri = Uri.fromParts("package", packageName, null)
                                    intent.data = uri
                                    startActivity(intent)
                                    permissionDialog.dismiss()
                                }.show()
                        }
                    }

                    override fun onGranted(granted: MutableList<String>) {
                        // 权限都允许了
                        if (PermissionUtilsEx.checkPermissionAllGranted(granted, PermissionConstants.MICROPHONE)) {
                            // 权限都允许了再开放相应的功能,可调用相关的业务操作
                            if (ConversationHelper.callAudio(topContacts.number, "")) {
                                // Opens the voice call screen only when callAudio reports success.
                                MessageEntry.gotoSingleVoiceActivity(this@ContactDetailInfoActivity, false, topContacts.number)
                            }
                        } else {
                            ToastUtils.showShort("拒绝权限，发起通话失败")
                        }
                    }
                })
                .request()
        }
    }


    /**
     * Uses BR._all as the binding variable id.
     */
    override fun getBindingVariable() = BR._all

    override fun getLayoutId() = R.layout.activity_contact_detail_info

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so it survives configuration
     * changes.
     */
    override fun getViewModel(): ContactDetailInfoViewModel = ViewModelProvider(this).get(ContactDetailInfoViewModel::class.java)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the extra is missing or is not a TopContacts, because the cast is to a
        // non-null type.
        topContacts = intent.getSerializableExtra("contact") as TopContacts
        // Must be set before the user can tap, since the layout's click bindings call into this
        // object.
        mBinding.clickEvent = ClickEvent()
        // Set before any view model request, so collectSuc and collectFailed can reach this
        // activity.
        mViewModel.setNavigator(this)
        // The starting switch state comes back through isContactLiveData; LiveData hands its
        // latest value to the observer added later in initValue, so the observer still gets it.
        mViewModel.isContact(topContacts.resId)
        initValue()
        // The image URL is server address, then a fixed path, then photoUrl; the default header
        // image is used while loading and on error.
        Glide.with(this).load(BaseServer.SERVER_IP + "/xmessage-cms" + topContacts.photoUrl)
            .placeholder(R.drawable.icon_default_header)
            .error(R.drawable.icon_default_header).into(mBinding.ivHeader)
    }

    /**
     * Sets a colored status bar with dark icons and fits content to the system windows.
     */
    override fun initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
        immersionBar?.statusBarColor(R.color.contact_status_bar_bg)
        immersionBar?.fitsSystemWindows(true)
        immersionBar?.statusBarDarkFont(true)
        immersionBar?.init()
    }

    /**
     * The switch already shows the new state because the user flipped it, so only the loading
     * dialog and a toast remain.
     */
    override fun collectSuc(isCollect: Boolean) {
        dismissLoading()
        ToastUtils.showShort(if (isCollect) "已添加常用联系人" else "取消常用联系人")
    }

    override fun collectFailed(isCollect: Boolean) {
        // Undoes the user's flip by inverting the current state: off, switched on, request fails,
        // back to off. The listener ignores this because it is set in code.
        findViewById<SwitchCompat>(R.id.switch_contact).isChecked =!findViewById<SwitchCompat>(R.id.switch_contact).isChecked
        dismissLoading()
        ToastUtils.showShort("请求失败，请重试")
    }

    /**
     * Creates a new LoadingDialog each time and keeps it in dialog so dismissLoading can close it.
     */
    override fun showLoading(msg: String) {
        dialog = LoadingDialog(this).apply {
            show(msg)
        }
    }

    /**
     * Clearing the reference lets the dialog be garbage-collected and makes repeated calls do
     * nothing.
     */
    override fun dismissLoading() {
        dialog?.dismiss()
        dialog = null
    }
}

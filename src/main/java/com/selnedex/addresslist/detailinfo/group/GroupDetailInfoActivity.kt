/*
 * Shows the detail screen for one group taken from the TopContacts in the intent's "contact"
 * extra, and lets the user mark it as a favourite or start a chat, video call or voice call.
 * onCreate reads the extra, registers this activity as the view model's navigator, starts the
 * async favourite lookup and then fills the views. The favourite switch calls updateContact, and
 * the view model reports back through collectSuc or collectFailed. The call buttons first request
 * permissions, and if a permission is permanently denied they offer to open the app's system
 * settings page.
 */
package com.selnedex.addresslist.detailinfo.group

import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.addresslist.BR
import com.selnedex.addresslist.ContactInfoNavigator
import com.selnedex.addresslist.R
import com.selnedex.addresslist.databinding.ActivityGroupDetailInfoBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.widget.CommonDialog
import com.selnedex.common.widget.LoadingDialog
import com.gyf.immersionbar.ImmersionBar

import android.content.Intent
import android.net.Uri

@RouterUri(path = ["/xmessage/contact/group_detail_info"])
class GroupDetailInfoActivity :
    BaseActivity<ActivityGroupDetailInfoBinding, GroupDetailInfoViewModel>(), ContactInfoNavigator {

    /**
     * The loading dialog shown while a favourite change is in flight, kept so dismissLoading can
     * close it; it is null when no dialog is open.
     */
    private var dialog: LoadingDialog? = null

    /**
     * Assigned in onCreate before initValue and the click handlers read it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var topContacts: TopContacts

    override fun getLayoutId(): Int = R.layout.activity_group_detail_info

    override fun initImmersionBar() {
        // Sets the status bar colour, window fitting and dark icons, then init() applies them, so
        // init must come after the other settings.
        immersionBar = ImmersionBar.with(this)
        immersionBar?.statusBarColor(R.color.contact_status_bar_bg)
        immersionBar?.fitsSystemWindows(true)
        immersionBar?.statusBarDarkFont(true)
        immersionBar?.init()
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getViewModel(): GroupDetailInfoViewModel =
        ViewModelProvider(this).get(GroupDetailInfoViewModel::class.java)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the extra is missing or is not a TopContacts, so callers must always
        // pass it.
        topContacts = intent.getSerializableExtra("contact") as TopContacts
        mBinding.clickEvent = ClickEvent()
        // The navigator must be set before updateContact can run, because the view model reports
        // success and failure only through it.
        mViewModel.setNavigator(this)
        // The lookup is async; its result reaches the switch through isContactLiveData, and
        // LiveData still delivers it to the observer that initValue registers afterwards.
        mViewModel.isContact(topContacts.resId)
        initValue()
    }

    private fun initValue() {
        mBinding.tvName.text = topContacts.name
        mBinding.tvCallNumber.text = topContacts.displayNumber
        mBinding.tvOrg.text = topContacts.deptPath
        when (topContacts.type) {
            "" -> {
                mBinding.tvGroupType.text = ""
            }
            "" -> {
                mBinding.tvGroupType.text = ""
            }
        }
        // When the view model emits a department path, it replaces the deptPath text set just
        // above.
        mViewModel.deptOrgLiveData.observe(this) {
            mBinding.tvOrg.text = it
        }
        mBinding.switchContact.setOnCheckedChangeListener { buttonView, isChecked ->
            // only react to user taps, not to programmatic changes
            if (buttonView.isPressed) {
                showLoading("")
                // The switch has already flipped by now, so isChecked is the requested new state:
                // true adds the favourite, false removes it.
                mViewModel.updateContact(isChecked, topContacts)
            }
        }
        mViewModel.isContactLiveData.observe(this) {
            // Setting isChecked here is not a press, so the listener above sends no request and no
            // loop forms.
            mBinding.switchContact.isChecked = it
        }
        // The message, video and audio actions are shown only when the stored "instant_message"
        // flag is true, and hidden by default.
        val instantMessage = SPUtils.getInstance().getBoolean("instant_message", false)
        mBinding.tvSendMessage.isVisible = instantMessage
        mBinding.tvVideo.isVisible = instantMessage
        mBinding.tvAudio.isVisible = instantMessage
    }

    /**
     * Called after both the server request and the local table update succeed; isContract true
     * means the group was added.
     */
    override fun collectSuc(isContract: Boolean) {
        dismissLoading()
        ToastUtils.showShort(if (isContract) "已添加常用群组" else "取消常用群组")
    }

    override fun collectFailed(isContract: Boolean) {
        // Reverts the switch, because the user's tap flipped it before the request failed; the
        // revert is not a press, so no new request starts.
        mBinding.switchContact.isChecked = !mBinding.switchContact.isChecked
        dismissLoading()
        ToastUtils.showShort("")
    }

    override fun showLoading(msg: String) {
        // Each call creates a fresh dialog and keeps a reference to it for dismissLoading.
        dialog = LoadingDialog(this).also {
            it.show(msg)
        }
    }

    override fun dismissLoading() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Assigned to the binding in onCreate; every handler receives the clicked View but does not
     * use it.
     */
    inner class ClickEvent {
        fun onBack(view: View) {
            finish()
        }

        fun sendMessage(view: View) {
            // Opens a one-to-one chat keyed by the group's resId.
            MessageEntry.gotoP2PChatActivity(this@GroupDetailInfoActivity, topContacts.resId)
        }

        fun videoCall(view: View) {
            PermissionUtils
                .permission("MICROPHONE", "CAMERA")
                .rationale { activity, allPermissions ->
                    allPermissions.again(true)
                }
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: MutableList<String>) {
                        // Continues only if both requested permissions are in the granted list;
                        // otherwise the user gets the call-failed toast.
                        if (PermissionUtilsEx.checkPermissionAllGranted(permissionsGranted,
                                "MICROPHONE",
                                "CAMERA"
                            )
                        ) {
                            // The video screen opens only when callVideo returns true for the
                            // group's number.
                            if (ConversationHelper.callVideo(topContacts.number, "")) {
                                MessageEntry.gotoSingleVideoActivity(
                                    this@GroupDetailInfoActivity,
                                    false,
                                    topContacts.number
                                )
                            }
                        } else {
                            ToastUtils.showShort("拒绝权限，发起通话失败")
                        }
                    }

                    // If any permission is permanently denied, the system will not prompt again,
                    // so a dialog offers to open the settings page instead.
                    override fun onDenied(
                        permissionsDeniedForever: MutableList<String>,
                        permissionsDenied: MutableList<String>
                    ) {
                        ToastUtils.showShort("拒绝权限，发起通话失败")
                        if (permissionsDeniedForever.isNotEmpty()) {
                            val dialog = CommonDialog(this@GroupDetailInfoActivity)
                            dialog.setContent("需要申请麦克风和相机权限，是否跳转到权限申请界面")
                                .setCancelClickListener {
                                    dialog.dismiss()
                                    ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                }
                                .setSureListener {
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    // Builds a "package:" URI for this app so the settings intent
                                    // opens this app's details page.
                                    val uri = Uri.fromParts("package", packageName, null)
                                    intent.data = uri
                                    startActivity(intent)
                                    dialog.dismiss()
                                }
                                .show()
                        }
                    }

                }).request()
        }

        /**
         * Works like videoCall with the same two permissions, but calls callAudio and opens the
         * voice screen.
         */
        fun voiceTalk(view: View) {
            PermissionUtils
                .permission("MICROPHONE", "CAMERA")
                .rationale { activity, allPermissions ->
                    allPermissions.again(true)
                }
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: MutableList<String>) {
                        if (PermissionUtilsEx.checkPermissionAllGranted(
                                permissionsGranted,
                                "CAMERA", "MICROPHONE"
                            )
                        ) {
                            if (ConversationHelper.callAudio(topContacts.number, "")) {
                                MessageEntry.gotoSingleVoiceActivity(
                                    this@GroupDetailInfoActivity,
                                    false,
                                    topContacts.number
                                )
                            }
                        } else {
                            ToastUtils.showShort("拒绝权限，发起通话失败")
                        }
                    }

                    override fun onDenied(
                        permissionsDeniedForever: MutableList<String>,
                        permissionsDenied: MutableList<String>
                    ) {
                        ToastUtils.showShort("拒绝权限，发起通话失败")
                        if (permissionsDeniedForever.isNotEmpty()) {
                            val dialog = CommonDialog(this@GroupDetailInfoActivity)
                            dialog.setContent("需要申请麦克风和相机权限，是否跳转到权限申请界面")
                                .setCancelClickListener {
                                    dialog.dismiss()
                                    ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                }
                                .setSureListener {
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    val uri = Uri.fromParts("package", packageName, null)
                                    intent.data = uri
                                    startActivity(intent)
                                    dialog.dismiss()
                                }
                                .show()
                        }
                    }

                }).request()
        }
    }
}

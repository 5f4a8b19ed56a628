/*
 * Screen for joining a conference by number, with mic, camera and speaker switches. onCreate sets
 * this activity as the view model's navigator before initView runs, so the view model's loading
 * calls reach it. Tapping join first requests camera and microphone permissions. Only when both
 * are granted does it pass the entered number and the three switch states to joinConference. A
 * permanent denial offers a dialog that opens the app's system settings page.
 */
package com.selnedex.meeting.join

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.BR
import com.selnedex.R
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.widget.CommonDialog
import com.selnedex.databinding.ActivityJoinMeetingBinding
import com.selnedex.meeting.BaseMeetingActivity

/**
 * Makes the screen reachable through the router at this path.
 */
@RouterUri(path = ["/xmessage/meeting/join"])
class JoinMeetingActivity :BaseMeetingActivity<ActivityJoinMeetingBinding, JoinMeetingViewModel>(),JoinMeetingNavigator{

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_join_meeting
    }

    override fun getViewModel(): JoinMeetingViewModel {
        return ViewModelProvider(this).get(JoinMeetingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before any tap can trigger joinConference, because the view model shows and
        // hides loading through navigator.
        mViewModel.setNavigator(this)

        initView()

    }

    private fun initView(){
        mBinding.titleBar.setTitleText(getString(R.string.join_meeting))
        mBinding.titleBar.setWhiteTitleTheme()
        // Hides the soft keyboard, which the number field may have raised, before closing.
        mBinding.titleBar.setBackClickListener {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            finish()
        }
        immersionBar?.statusBarDarkFont(true,0.2f)?.init()

        mBinding.tvJoinMeeting.setOnClickListener{

            // The rationale handler always asks again, so a denied request is retried through the
            // system dialog.
            PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.MICROPHONE)
                .rationale { activity, shouldRequest -> shouldRequest.again(true) }
                .callback(object : PermissionUtils.FullCallback {
                    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                        ToastUtils.showShort("")

                        // Only permissions denied forever get the settings dialog; an ordinary
                        // denial only shows the toast.
                        if (deniedForever.size > 0) {
                            val commonDialog = CommonDialog(this@JoinMeetingActivity)
                            commonDialog.setContent("需要申请相机和麦克风权限，是否跳转到权限申请界面")
                                .setCancelClickListener {
                                    commonDialog.dismiss()
                                    ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                }
                                .setSureListener {
                                    // Opens this app's details page in system settings, using a
                                    // package URI built from packageName.
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    val uri = Uri.fromParts("package", packageName, null)
                                    intent.data = uri
                                    startActivity(intent)
                                    commonDialog.dismiss()
                                }.show()
                        }

                    }

                    override fun onGranted(granted: MutableList<String>) {

                        // Rechecks that both camera and microphone are in granted before joining.
                        // A partial grant shows a toast and does not join.
                        val checkAll = PermissionUtilsEx.checkPermissionAllGranted(granted,PermissionConstants.CAMERA, PermissionConstants.MICROPHONE)
                        if (checkAll){
                            mViewModel.joinConference(
                                mBinding.edtConferenceNumber.text.toString(),
                                mBinding.switchMic.isChecked,
                                mBinding.switchCamera.isChecked,
                                mBinding.switchSpeaker.isChecked
                            )
                        } else{
                            ToastUtils.showShort("")
                        }
                    }

                })
                .request()
        }

        // All three switches start on. They are set here, before the user can tap join, so the
        // first join sends true for each unless the user changes them.
        mBinding.switchCamera.isChecked = true
        mBinding.switchMic.isChecked = true
        mBinding.switchSpeaker.isChecked = true
    }

}

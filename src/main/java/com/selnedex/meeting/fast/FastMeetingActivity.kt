/*
 * Sets up a quick meeting: the user picks a duration and a capacity, either from preset radio
 * buttons or by typing into a bottom input dialog, then picks members through the shared
 * SelectGroupChatLiveData. Duration and capacity are kept as strings in conferenceLength and
 * conferenceHold, which start at "0.5" and "8". Any capacity change clears the member selection if
 * it now exceeds the capacity. The create button asks for microphone and camera permission, then
 * resolves the selection to user ids. onGetUserIdsSuccess passes those ids to createConference,
 * and on success the screen stores the conference in ConferenceLiveData and finishes.
 */
package com.selnedex.meeting.fast

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.BR
import com.selnedex.R
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.livedata.ConferenceLiveData
import com.selnedex.common.livedata.SelectDeptAndUserBean
import com.selnedex.common.livedata.SelectGroupChatLiveData
import com.selnedex.common.network.rsp.conference.ConferenceListRsp
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.widget.BottomInputDialog
import com.selnedex.common.widget.CommonDialog
import com.selnedex.databinding.ActivityFastMeetingBinding
import com.selnedex.meeting.BaseMeetingActivity

@RouterUri(path = ["/xmessage/meeting/fast"])
class FastMeetingActivity :
    BaseMeetingActivity<ActivityFastMeetingBinding, FastMeetingViewModel>(), FastMeetingNavigator,
    Observer<SelectDeptAndUserBean> {
    /**
     * Built in initRadioGroup, so it must run before any "more" button or input result touches
     * these dialogs.
     */
    private lateinit var dialogHold: BottomInputDialog
    private lateinit var dialogLength: BottomInputDialog
    /**
     * Radio button ids in display order; index 4 is the "more" button that opens the input dialog
     * instead of setting a preset.
     */
    private lateinit var rbHold: List<Int>
    private lateinit var rbLength: List<Int>
    //所有选中的人数
    var selectCount: Int? = null
    /**
     * Latest selection from the LiveData; it stays null until the first change arrives, and it is
     * sent unchanged to getUserIds.
     */
    var selectData: SelectDeptAndUserBean? = null
    /**
     * Duration as text in steps of 0.5; it becomes empty after rejected dialog input.
     */
    private var conferenceLength = ""
    /**
     * Capacity as text, either a preset of "8" to "32" or typed input no greater than 32; it
     * becomes empty after rejected input.
     */
    private var conferenceHold = ""
    private var userIds = ArrayList<String>()

    /**
     * Validates typed capacity. "40" is refused with the dialog left open, while "20" is stored
     * and closes the dialog. If 25 people were already selected, the selection is then dropped
     * because 25 > 20.
     */
    private fun checkedConferenceHold(inputStr: String) {
        try {
            val inputInt = inputStr.toInt()
            if (inputInt > 32) {
                ToastUtils.showShort("当前设备容量最大为32")
                conferenceHold = ""
                return
            }
            conferenceHold = inputStr
            dialogHold.dismiss()
            val selectTemp = selectCount
            if (selectTemp != null) {
                // Re-parses the stored text, which equals inputStr here, so this cannot throw.
                val maxTemp = conferenceHold.toInt()
                if (selectTemp > maxTemp) {
                    selectCount = 0
                    SelectGroupChatLiveData.getInstance().clear()
                    mBinding.tvAddMember.text = "点击添加成员"
                }
            }
        } catch (e: NumberFormatException) {
            ToastUtils.showShort("请输入数字")
            conferenceHold = ""
        }
    }

    /**
     * Accepts only multiples of 0.5. Parsing first means a string with two dots never reaches the
     * split, so strTemp has one or two parts.
     */
    private fun checkedConferenceLength(inputStr: String) {
        try {
            val inputDouble = inputStr.toDouble()
            // Zero is refused with the dialog left open, and the previous duration is kept.
            if (inputDouble == 0.0) {
                ToastUtils.showShort("请输入0.5的倍数")
                return
            }
            val strTemp = inputStr.split(".")
            if (strTemp.size == 2) {
                // The number of fraction digits decides the check. With none, "4." is stored as
                // "4". With one, "2.5" passes because 5 % 5 == 0 and "2.3" fails. With more,
                // "1.50" passes because 50 % 50 == 0 and "1.25" fails.
                val tempUnit = strTemp[1].length
                if (tempUnit == 0) {
                    conferenceLength = strTemp[0]
                    dialogLength.dismiss()
                    return
                } else if (tempUnit == 1) {
                    if (strTemp[1].toInt() % 5 != 0) {
                        ToastUtils.showShort("请输入0.5的倍数")
                        conferenceLength = ""
                        return
                    }
                } else {
                    if (strTemp[1].toInt() % 50 != 0) {
                        ToastUtils.showShort("请输入0.5的倍数")
                        conferenceLength = ""
                        return
                    }
                }
            }
            // Whole numbers such as "3" skip the split checks and are stored as typed.
            conferenceLength = inputStr
            dialogLength.dismiss()
        } catch (e: NumberFormatException) {
            ToastUtils.showShort("请输入数字")
            conferenceLength = ""
        }
    }


    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fast_meeting
    }

    override fun getViewModel(): FastMeetingViewModel {
        return ViewModelProvider(this).get(FastMeetingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator must be set before any view model call can report back through this
        // activity.
        mViewModel.setNavigator(this)
        // Observing with this activity as owner ties delivery to its lifecycle; onChanged then
        // refreshes selectCount.
        SelectGroupChatLiveData.getInstance().observe(this, this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The selection lives in a shared instance rather than in this activity, so it is emptied
        // here when the screen is destroyed.
        SelectGroupChatLiveData.getInstance().clear()
    }

    override fun onGetUserIdsSuccess(userIds: ArrayList<String>) {
        userIds.remove(SPUtils.getInstance().getString("xmsg_user_id")) //不用传自己id
        // Sends the duration text, the mute switch state, the capacity as an Int and the filtered
        // ids.
        mViewModel.createConference(conferenceLength,
            mBinding.switchMute.isChecked,
            conferenceHold.toInt(),
            userIds)
    }

    override fun createdConference(data: ConferenceListRsp.ConferenceData) {
        //清除之前选中的人
        SelectGroupChatLiveData.getInstance().clear()
        //立刻加入会议
        ConferenceLiveData.getInstance().setCurConferenceData(data)
        // Passes the camera switch state along with the joined-meeting parameters before the
        // screen closes.
        ConferenceLiveData.getInstance().initConferenceParams(true, mBinding.switchCamera.isChecked)
        // Loading shown by the create button ends here or in createFailed.
        hideLoading()
        finish()
    }

    override fun createFailed() {
        hideLoading()
    }

    override fun onResume() {
        // Runs on each return to the screen, for example back from the member picker, so the label
        // shows "已选N位" once a non-zero count exists.
        mBinding.tvAddMember.text = if (selectCount != null && selectCount != 0) "已选${selectCount}位" else "点击添加成员"
        super.onResume()
    }

    override fun onChanged(selectData: SelectDeptAndUserBean) {
        if (selectData != null) {
            this.selectData = selectData
            // The count sums three sources; for example 3 department users, 2 group members and 1
            // top contact give 6.
            selectCount = selectData.deptUserCount + selectData.groupMembers.size + selectData.topContactsList.size
        }
    }

    private fun initView() {
        mBinding.titleBar.setTitleText(getString(R.string.fast_meeting))
        mBinding.titleBar.setWhiteTitleTheme()
        immersionBar?.statusBarDarkFont(true, 0.2f)?.init()
        mBinding.tvJoinMeeting.setOnClickListener {
            //创建会议自动判断相机和麦克风权限
            PermissionUtils.permission("MICROPHONE", "CAMERA")
                .rationale { _, shouldRequest -> shouldRequest.again(true) }.callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: List<String>) {
                        // Both permissions must appear in the granted list; a partial grant is
                        // treated like a refusal.
                        if (PermissionUtilsEx.checkPermissionAllGranted(permissionsGranted,
                                "MICROPHONE",
                                "CAMERA")
                        ) {
                            // Creation needs a non-zero member count; the ids are then fetched,
                            // and the loading stays until success or failure hides it.
                            if (selectCount != null && (selectCount == null || selectCount != 0)) {
                                if (TextUtils.isEmpty(conferenceLength) || TextUtils.isEmpty(conferenceHold)) {
                                    showToast("请输入数字")
                                    return
                                }
                                showLoading("处理中...")
                                //获取所选择人的userIds列表
                                mViewModel.getUserIds(selectData!!)
                            } else {
                                showToast("请选择参会成员！")
                            }
                        } else {
                            ToastUtils.showShort("拒绝权限，创建会议失败")
                        }
                    }

                    override fun onDenied(
                        permissionsDeniedForever: List<String>,
                        permissionsDenied: List<String>,
                    ) {
                        ToastUtils.showShort("拒绝权限，创建会议失败")
                        // The settings prompt appears only for permissions denied forever, because
                        // the system dialog can no longer ask for them.
                        if (permissionsDeniedForever.isNotEmpty()) {
                            val dialog = CommonDialog(this@FastMeetingActivity)
                            dialog.setContent("需要申请相机和麦克风权限，是否跳转到权限申请界面")
                                .setCancelClickListener { view ->
                                    dialog.dismiss()
                                    ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                }
                                .setSureListener {
                                    val intent =
                                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    // A "package" URI built from this app's package name opens its
                                    // own details page in system settings.
                                    intent.data = Uri.fromParts("package", packageName, null)
                                    startActivity(intent)
                                    dialog.dismiss()
                                }
                                .show()
                        }
                    }
                })
                .request()
        }
        mBinding.tvAddMember.setOnClickListener {
            // Capacity falls back to 32 only when conferenceHold was emptied by rejected dialog
            // input.
            val maxCount = if (TextUtils.isEmpty(conferenceHold)) {
                32
            } else {
                conferenceHold.toInt()
            }
            // The member picker is limited to one less than the capacity.
            MessageEntry.gotoContactListForMeeting(this, userIds, maxCount - 1)
        }
        initRadioGroup()

    }

    /**
     * Colors the chosen capacity button white and all the others black_trans_70; it is called for
     * both preset checks and the "more" button.
     */
    private fun selectRbHold(redId: Int) {
        rbHold.forEach {
            if (it == redId) {
                findViewById<TextView>(it).setTextColor(ContextCompat.getColor(this,
                    R.color.white))
            } else {
                findViewById<TextView>(it).setTextColor(ContextCompat.getColor(this,
                    R.color.black_trans_70))
            }
        }
    }

    /**
     * Does the same recoloring for the duration buttons.
     */
    private fun selectRbLength(redId: Int) {
        rbLength.forEach {
            if (it == redId) {
                findViewById<TextView>(it).setTextColor(ContextCompat.getColor(this,
                    R.color.white))
            } else {
                findViewById<TextView>(it).setTextColor(ContextCompat.getColor(this,
                    R.color.black_trans_70))
            }
        }
    }

    private fun initRadioGroup() {
        rbHold = listOf(R.id.rb_hold_0,
            R.id.rb_hold_1,
            R.id.rb_hold_2,
            R.id.rb_hold_3,
            R.id.rb_hold_more)
        rbLength =
            listOf(R.id.rb_length_0, R.id.rb_length_1, R.id.rb_length_2, R.id.rb_length_3, R.id.rb_length_more)
        dialogLength =
            BottomInputDialog.Builder(this).setInputTitle("会议时长").setInputHint("请输入数字").setInputLimit("请输入0.5的倍数")
                .setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setOnInputResultListener(object :
                    BottomInputDialog.OnInputResultListener {
                    override fun onResult(result: String) {
                        checkedConferenceLength(result)
                    }
                }).create()
        dialogHold =
            BottomInputDialog.Builder(this).setInputTitle("会议容量").setInputHint("请输入数字").setInputLimit("当前设备容量最大为32")
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setOnInputResultListener(object :
                    BottomInputDialog.OnInputResultListener {
                    override fun onResult(result: String) {
                        checkedConferenceHold(result)
                    }
                }).create()
        mBinding.rbLengthMore.setOnClickListener {
            // The dialog opens pre-filled with the current duration, and the "more" button is
            // highlighted even before input is confirmed.
            dialogLength.show(conferenceLength)
            selectRbLength(rbLength[4])
        }
        mBinding.rgConferenceLength.setOnCheckedChangeListener { _, i ->
            selectRbLength(i)
            // Only the four presets set a value here; the "more" id matches no branch, so its
            // value comes from the dialog.
            when (i) {
                rbLength[0] -> {
                    conferenceLength = "0.5"
                }
                rbLength[1] -> {
                    conferenceLength = "1"
                }
                rbLength[2] -> {
                    conferenceLength = "1.5"
                }
                rbLength[3] -> {
                    conferenceLength = "2"
                }
            }
        }
        mBinding.rbHoldMore.setOnClickListener {
            dialogHold.show(conferenceHold)
            selectRbHold(rbHold[4])
        }
        mBinding.rgConferenceHold.setOnCheckedChangeListener { _, i ->
            selectRbHold(i)
            when (i) {
                rbHold[0] -> {
                    conferenceHold = "8"
                }
                rbHold[1] -> {
                    conferenceHold = "16"
                }
                rbHold[2] -> {
                    conferenceHold = "24"
                }
                rbHold[3] -> {
                    conferenceHold = "32"
                }
            }
            // Same over-capacity rule as in checkedConferenceHold: selecting 8 while 10 members
            // are chosen clears the selection.
            val selectTemp = selectCount
            if (selectTemp != null) {
                val maxTemp = conferenceHold.toInt()
                if (selectTemp > maxTemp) {
                    selectCount = 0
                    SelectGroupChatLiveData.getInstance().clear()
                    mBinding.tvAddMember.text = "点击添加成员"
                }
            }
        }
        // The listeners are already attached, so checking these buttons also runs their preset
        // logic; at startup selectCount is null, so no selection is cleared.
        mBinding.rbHold0.isChecked = true
        mBinding.rbLength0.isChecked = true
        selectRbHold(rbHold[0])
        selectRbLength(rbLength[0])
        // Sets the defaults directly as well, so the starting values do not rely on the
        // check-change callbacks.
        conferenceLength = "0.5"
        conferenceHold = "8"
    }

    override fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }
}

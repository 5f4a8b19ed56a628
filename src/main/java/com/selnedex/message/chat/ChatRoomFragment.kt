/*
 * Shows one chat session as a scrollable message list, sends text, audio, images, video, files and
 * locations through ChatRoomViewModel, and keeps the list in step with EventBus events. initView
 * reads the session arguments, then wires the adapter, the input helper and two LiveData
 * observers: messageList puts pages of older history at the top, and mutableMessage adds newly
 * sent messages at the bottom. Each attachment button first asks for runtime permissions, then
 * opens a picker or routed page. That page's result comes back to onActivityResult with a request
 * code that selects the matching send call. pageNo and isNeedScroll are shared by the observers,
 * pull-to-refresh and the layout listener: pageNo sets which history page comes next, and
 * isNeedScroll sets whether the list jumps to a position.
 */
package com.selnedex.message.chat

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.FragmentChatRoomBinding
import com.selnedex.common.base.BaseFragment
import com.selnedex.common.business.message.bean.ReceiveMessageBean
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.business.message.db.MessageSendStatus
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.business.message.event.MessageReadEvent
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.DeviceUtils
import com.selnedex.common.utils.FileUtil
import com.selnedex.common.utils.MediaManager
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.widget.BottomActionDialog
import com.selnedex.common.widget.CommonDialog
import com.selnedex.common.widget.LoadingDialog
import com.selnedex.message.chat.adapter.ChatRoomAdapter
import com.selnedex.message.utils.ChatUiHelper
import com.selnedex.message.utils.ViewModelProviderFactory
import java.io.File
import java.util.ArrayList
import kotlin.math.ceil
import kotlin.math.floor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the ChatRoomNavigator the view model calls back for the session id and user number,
 * and as the adapter's Callback for resend, forward and read-status actions.
 */
class ChatRoomFragment : BaseFragment<FragmentChatRoomBinding, ChatRoomViewModel>(), ChatRoomNavigator, View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, ChatRoomAdapter.Callback {
    /**
     * Loading dialog owned by showLoading and dismissLoading; each showLoading call creates a new
     * one, and dismissLoading sets it back to null.
     */
    private var dialog: LoadingDialog? = null
    //当前页面是否为可见状态(可见 or 不可见，跟前后台、包括全屏，非全屏等)
    private var isVisibility: Boolean = false
    /**
     * Set by the audio permission flow and by the settings return in onActivityResult; while
     * false, the btnAudio touch listener consumes every touch so recording cannot start.
     */
    var permissionGranted: Boolean = false
    /**
     * Overwritten from the fragment arguments in initView; getSessionId and getUserNumber use !!,
     * so a missing argument makes those calls throw.
     */
    private var sessionId: String? = ""
    private var userNumber: String? = ""
    /**
     * -1 means the chat opens at the newest messages; a value of zero or more opens the history
     * around the message with that sequence.
     */
    private var sessionSeq: Double = -1.0
    /**
     * The adapter's list is shared by every observer and event handler here; index 0 is the oldest
     * loaded message and the last index is the newest.
     */
    private val adapter: ChatRoomAdapter = ChatRoomAdapter(false)
    /**
     * History page to request next; after each load it is recomputed from the list size in pages
     * of 50, and onRefresh increments it before asking for more.
     */
    private var pageNo = 1
    /**
     * Request code for the app settings screen opened from the audio permission dialog;
     * onActivityResult re-checks storage and microphone when it returns.
     */
    private val NOT_NOTICE = 324

    /**
     * Public so ChatRoomLocationPermissionCallback can start the send-location page with it; the
     * result is handled in the last branch of onActivityResult.
     */
    val GPS_REQUEST_CODE = 0x111

    /**
     * Registration happens once per instance at construction; onDestroy removes it, so both
     * subscriber methods stay live for the whole fragment lifetime.
     */
    init {
        //注册EventBus监听
        EventBus.getDefault().register(this)
    }

    companion object {
        /**
         * Request codes compared in onActivityResult; CHOOSE_IMAGE (0x64) equals 100, the literal
         * used when opening the photo chooser, so that result lands in the CHOOSE_IMAGE branch.
         */
        const val CHOOSE_FORM_CAMERA = 0x65
        const val CHOOSE_IMAGE = 0x64
        const val CHOOSE_FILE = 0x66
    }

    /**
     * Gates ryScroll2Position and the layout listener's smooth scroll; it turns false only when a
     * record-opened chat lands far above the newest message, and sending a message turns it back
     * on.
     */
    private var isNeedScroll: Boolean = true

    override fun getLayoutId() = R.layout.fragment_chat_room

    override fun getBindingVariable() = BR.viewModel

    /**
     * The view model is built through a factory that passes it the message DAO from the app
     * database singleton.
     */
    override fun getViewModel() =
        ViewModelProvider(
            this,
            ViewModelProviderFactory(
                AppDatabase.getInstance(
                    Utils.getApp()
                ).messageDao
            )
        ).get(
            ChatRoomViewModel::class.java
        )

    override fun getSessionId(): String = sessionId!!

    override fun getUserNumber(): String = userNumber!!

    /**
     * Storage permissions are requested together with location; on Android Q only, background
     * location is added as well.
     */
    private val locationPermission = if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    } else {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
    /**
     * The navigator is set before any load so the view model can call getSessionId during it, and
     * the arguments are read before the first history request uses them.
     */
    override fun initView() {
        mViewModel.setNavigator(this)
        sessionId = requireArguments().getString("sessionId")
        userNumber = requireArguments().getString("userNumber")
        sessionSeq = requireArguments().getDouble("sessionSeq", -1.0)

        mBindings.rvChatList.layoutManager = LinearLayoutManager(activity)
        mBindings.rvChatList.adapter = adapter
        mBindings.swipeChat.setOnRefreshListener(this)

        initChatUi()

        // A negative sequence loads page 1 from the newest end; otherwise the view model loads the
        // messages around the requested record.
        if (sessionSeq < 0) {
            mViewModel.getHistoryMessage(1, 0.0)
        } else {
            mViewModel.getHistoryMessageForRecord(sessionSeq)
        }
        // Each emission is a block of older messages, inserted at index 0; stopping the spinner
        // here also ends every pull-to-refresh started in onRefresh.
        mViewModel.messageList.observe(viewLifecycleOwner, {
            adapter.addData(0, it)
            mBindings.swipeChat.isRefreshing = false
            // The initial position is set only for the first page; later pages keep whatever
            // position the user had scrolled to.
            if (pageNo == 1) {
                if (sessionSeq < 0) {
                    ryScroll2Position(adapter.itemCount - 1)
                    isNeedScroll = true
                } else {
                    // The row is the sequence offset from the oldest loaded message, e.g. record
                    // 130 with oldest 100 gives row 30, and a record at or below the oldest gives
                    // row 0.
                    val targetSeq = sessionSeq - adapter.data[0].sessionSeq
                    val scrollToPosition = if (targetSeq <= 0) {
                        0
                    } else {
                        (sessionSeq - adapter.data[0].sessionSeq).toInt()
                    }
                    ryScroll2Position(scrollToPosition)
                    // If the record lies more than 8 sequences before the newest loaded message,
                    // e.g. newest 150 and record 130 gives 20, auto-scroll turns off so later
                    // updates do not pull the view away from the record.
                    val diffSeq = adapter.data.last().sessionSeq - sessionSeq
                    if (diffSeq > 8) isNeedScroll = false
                }
            }

            if (!adapter.data.isNullOrEmpty()) {
                // Derives the page count from what is shown, e.g. 120 messages gives ceil(2.4) =
                // 3, so the next refresh asks for page 4.
                pageNo = ceil(adapter.data.size / 50.0).toInt()
            }
        })

        // Fires when the user sends a message; auto-scroll is turned back on so the view jumps to
        // the newest row even after opening on an old record.
        mViewModel.mutableMessage.observe(viewLifecycleOwner, {
            adapter.removeDataByUuid()
            adapter.addDataNotifyAll(it!!)
            isNeedScroll = true
            ryScroll2Position(adapter.itemCount - 1)
        })

        adapter.callback = this
    }

    override fun checkReadStatus(uuid: String) {
    }

    /**
     * Opens the forward-target list through the router, passing the uuid of the message to
     * forward.
     */
    override fun forwardMessage(uuid: String) {
        DefaultUriRequest(requireActivity(), "/xmessage/message/forward/list")
            .putExtra("uuid", uuid)
            .start()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initChatUi() {
        mBindings.rlGps.visibility = View.INVISIBLE
        val helper = ChatUiHelper.with(activity)
        helper.bindContentLayout(mBindings.llContent)
            .bindttToSendButton(mBindings.btnSend)
            .bindEditText(mBindings.etContent)
            .bindBottomLayout(mBindings.bottomLayout)
            .bindActionLayout(mBindings.llAction)
            .bindToAddButton(mBindings.ivAdd)
            .bindAudioBtn(mBindings.btnAudio)
            .bindAudioIv(mBindings.ivAudio)
        // When the list's bottom edge moves up, as when the keyboard or bottom panel opens, a
        // smooth scroll to the last row is posted so it runs after layout ends; it is skipped for
        // an empty list or when auto-scroll is off.
        mBindings.rvChatList.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                mBindings.rvChatList.post { if (adapter.itemCount > 0 && isNeedScroll) mBindings.rvChatList.smoothScrollToPosition(adapter.itemCount - 1)}
            }
        }
        // Touching the list closes the panel and the keyboard; returning false lets the list still
        // handle the touch and scroll.
        mBindings.rvChatList.setOnTouchListener { _, _ ->
            helper.hideBottomLayout(false)
            helper.hideSoftInput()
            mBindings.etContent.clearFocus()
            false
        }

        // The storage and microphone request runs on every ACTION_DOWN on the audio icon;
        // returning false lets the icon handle the touch as usual.
        mBindings.ivAudio.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                PermissionUtils.permission(
                    "STORAGE",
                    "MICROPHONE"
                )
                    .rationale { activity, shouldRequest -> shouldRequest.again(true) }
                    .callback(object : PermissionUtils.FullCallback {
                        override fun onGranted(permissionsGranted: List<String>) {
                            // Both groups must be in the granted list; a partial grant shows a
                            // toast and leaves recording blocked.
                            permissionGranted = if (PermissionUtilsEx
                                    .checkPermissionAllGranted(
                                        permissionsGranted,
                                        "STORAGE",
                                        "MICROPHONE"
                                    )
                            ) {
                                true
                            } else {
                                ToastUtils.showShort("拒绝权限，无法使用聊天中部分功能")
                                false
                            }
                        }

                        override fun onDenied(
                            permissionsDeniedForever: List<String>,
                            permissionsDenied: List<String>
                        ) {
                            ToastUtils.showShort("拒绝权限，无法使用聊天中部分功能")
                            permissionGranted = false
                            // A dialog is offered only for forever-denied permissions; here
                            // settings is opened for a result with NOT_NOTICE so onActivityResult
                            // can unblock recording.
                            if (permissionsDeniedForever.isNotEmpty()) {
                                val dialog: CommonDialog? = context?.let { CommonDialog(it) }
                                dialog?.setContent("需要申请系统存储权限，是否跳转到权限申请界面")
                                    ?.setCancelClickListener {
                                        dialog.dismiss()
                                        //如果取消 主动提示用户没有权限时应指定的反馈操作
                                        ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                    }
                                    ?.setSureListener {
                                        val intent =
                                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        intent.data = Uri.fromParts("package", context?.packageName, null)
                                        startActivityForResult(intent, NOT_NOTICE)
                                        dialog.dismiss()
                                    }
                                    ?.show()
                            }
                        }
                    }).request()

            }
            return@setOnTouchListener false
        }

        // Returning true consumes the touch, so the record button never starts recording without
        // permission.
        mBindings.btnAudio.setOnTouchListener { _, _ ->
            //没有权限时，不让唤起录音功能
            return@setOnTouchListener !permissionGranted
        }
        // A message is sent only if the recorded file exists on disk; otherwise the recording is
        // silently dropped.
        mBindings.btnAudio.setOnFinishedRecordListener { path, duration ->
            if (File(path).exists()) {
                mViewModel.sendAudioMessage(path, duration)
            }
        }
        //bindingView监听
        mBindings.btnSend.setOnClickListener(this)
        mBindings.rlPhoto.setOnClickListener(this)
        mBindings.rlFile.setOnClickListener(this)
        mBindings.rlVideo.setOnClickListener(this)
        mBindings.rlLocation.setOnClickListener(this)
        mBindings.rlTalk.setOnClickListener(this)
        mBindings.rlGps.setOnClickListener(this)
    }

    /**
     * Every jump made in code goes through here, so isNeedScroll can suppress all of them at once.
     */
    private fun ryScroll2Position(position: Int) {
        if (isNeedScroll) {
            mBindings.rvChatList.scrollToPosition(position)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSend -> {
                // The text is handed to the view model before the field is cleared, because
                // clearing first would send an empty string.
                mViewModel.sendTextMessage((mBindings.etContent.text.toString()))
                mBindings.etContent.setText("")
            }
            // Storage must be granted before the chooser opens; request code 100 sends its result
            // to the CHOOSE_IMAGE branch.
            R.id.rlPhoto -> {
                //第一步：申请权限
                PermissionUtils.permission(
                    "STORAGE"
                )
                    .rationale { activity, shouldRequest -> shouldRequest.again(true) }
                    .callback(object : PermissionUtils.FullCallback {
                        override fun onGranted(permissionsGranted: List<String>) {
                            if (PermissionUtilsEx
                                .checkPermissionAllGranted(
                                    permissionsGranted,
                                    "STORAGE"
                                )
                            ) {
                                //第二步：进入相册
                                DefaultUriRequest(requireActivity(), "/xmessage/photo/choose")
                                    .activityRequestCode(100).start()
                            } else {
                                ToastUtils.showShort("拒绝权限，功能无法使用")
                            }
                        }
                        override fun onDenied(
                            permissionsDeniedForever: List<String>,
                            permissionsDenied: List<String>
                        ) {
                            ToastUtils.showShort("拒绝权限，功能无法使用")
                            if (permissionsDeniedForever.isNotEmpty()) {
                                val dialog: CommonDialog? = context?.let { CommonDialog(it) }
                                dialog?.setContent("需要申请系统存储权限，是否跳转到权限申请界面")
                                    ?.setCancelClickListener {
                                        dialog.dismiss()
                                        //如果取消 主动提示用户没有权限时应指定的反馈操作
                                        ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                    }
                                    ?.setSureListener {
                                        val intent =
                                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        intent.data = Uri.fromParts("package", context?.packageName, null)
                                        // Unlike the audio flow, settings opens without a result,
                                        // so coming back does not change any state here.
                                        startActivity(intent)
                                        dialog.dismiss()
                                    }
                                    ?.show()
                            }
                        }
                    }).request()
            }
            R.id.rlFile -> {
                // On API 30, if all-files access is missing, the user is sent to that screen and
                // the method returns; they must tap again after granting it.
                if (Build.VERSION.SDK_INT == 30) {
                    //如果是android11
                    if (!Environment.isExternalStorageManager()) {
                        // 通过 intent 跳转到管理可文件界面，用户可以选择授权
                        val intent =
                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.data = Uri.parse("package:${requireActivity().packageName}")
                        startActivity(intent)
                        return
                    }
                }
                //第一步：申请权限
                PermissionUtils.permission("STORAGE")
                    .rationale { activity, shouldRequest -> shouldRequest.again(true) }
                    .callback(object : PermissionUtils.FullCallback {
                        override fun onGranted(permissionsGranted: List<String>) {
                            if (PermissionUtilsEx.checkPermissionAllGranted(
                                    permissionsGranted,
                                    "STORAGE"
                                )
                            ) {
                                //第二步：选择文件
                                val intent = Intent(Intent.ACTION_GET_CONTENT)
                                intent.addCategory(Intent.CATEGORY_OPENABLE)
                                intent.type = "*/*"
                                startActivityForResult(intent, CHOOSE_FILE)
                            } else {
                                ToastUtils.showShort("拒绝权限，功能无法使用")
                            }
                        }
                        override fun onDenied(
                            permissionsDeniedForever: List<String>,
                            permissionsDenied: List<String>
                        ) {
                            ToastUtils.showShort("拒绝权限，功能无法使用")
                            if (permissionsDeniedForever.isNotEmpty()) {
                                val dialog: CommonDialog? = context?.let { CommonDialog(it) }
                                dialog?.setContent("需要申请系统存储权限，是否跳转到权限申请界面")
                                    ?.setCancelClickListener {
                                        dialog.dismiss()
                                        //如果取消 主动提示用户没有权限时应指定的反馈操作
                                        ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                    }
                                    ?.setSureListener {
                                        val intent =
                                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        intent.data = Uri.fromParts("package", context?.packageName, null)
                                        startActivity(intent)
                                        dialog.dismiss()
                                    }
                                    ?.show()
                            }
                        }
                    }).request()
            }
            // This branch asks for microphone and camera, then shows a sheet offering a voice call
            // or a video call to the user number.
            R.id.rlLocation -> {
                PermissionUtils.permission(
                    "MICROPHONE",
                    "CAMERA"
                ).rationale { activity, shouldRequest -> shouldRequest.again(true) }
                    .callback(object : PermissionUtils.FullCallback {
                        override fun onGranted(permissionsGranted: List<String>) {
                            //检测分配的权限中是否存在拒绝权限
                            if (PermissionUtilsEx.checkPermissionAllGranted(
                                    permissionsGranted,
                                    "MICROPHONE",
                                    "CAMERA"
                                )
                            ) {
                                val dialog = activity?.let { fragmentActivity ->
                                    BottomActionDialog.Builder(fragmentActivity)
                                        .setPositive("语音呼叫")
                                        .setPositiveListener {
                                            // The call screen opens only when ConversationHelper
                                            // reports the call started.
                                            if (ConversationHelper.callAudio(getUserNumber(), "")) {
                                                MessageEntry.gotoSingleVoiceActivity(
                                                    fragmentActivity, false, userNumber)
                                            }
                                        }.setNegative("视频呼叫")
                                        .setNegativeListener {
                                            if (ConversationHelper.callVideo(getUserNumber(), "")) {
                                                MessageEntry.gotoSingleVideoActivity(
                                                    fragmentActivity, false, userNumber)
                                            }
                                        }.create()
                                }
                                dialog?.show()
                            } else {
                                ToastUtils.showShort("拒绝权限，功能无法使用")
                            }
                        }

                        override fun onDenied(
                            permissionsDeniedForever: List<String>,
                            permissionsDenied: List<String>
                        ) {
                            ToastUtils.showShort("拒绝权限，功能无法使用")
                            if (permissionsDeniedForever.isNotEmpty()) {
                                val dialog: CommonDialog? = context?.let { CommonDialog(it) }
                                dialog?.setContent("需要申请相机和麦克风权限，是否跳转到权限申请界面")
                                    ?.setCancelClickListener {
                                        dialog.dismiss()
                                        //如果取消 主动提示用户没有权限时应指定的反馈操作
                                        ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                    }
                                    ?.setSureListener {
                                        val intent =
                                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        intent.data = Uri.fromParts("package", context?.packageName, null)
                                        startActivity(intent)
                                        dialog.dismiss()
                                    }
                                    ?.show()
                            }
                        }

                    }).request()
            }
            // Same API 30 all-files check as rlFile, then camera and storage; DeviceUtils picks
            // which camera route opens, and its result returns under CHOOSE_FORM_CAMERA.
            R.id.rlVideo -> {
                if (Build.VERSION.SDK_INT == 30) {
                    //如果是android11
                    if (!Environment.isExternalStorageManager()) {
                        // 通过 intent 跳转到管理可文件界面，用户可以选择授权
                        val intent =
                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.data = Uri.parse("package:${requireActivity().packageName}")
                        startActivity(intent)
                        return
                    }
                }
                PermissionUtils.permission(
                    "CAMERA",
                    "STORAGE"
                )
                    .callback(object : PermissionUtils.FullCallback {
                        override fun onGranted(permissionsGranted: List<String>) {
                            //检测分配的权限中是否存在拒绝权限
                            if (PermissionUtilsEx
                                    .checkPermissionAllGranted(
                                        permissionsGranted,
                                        "CAMERA",
                                        "STORAGE"
                                    )
                            ) {
                                val path = if (DeviceUtils.isSupportDevice)
                                    "/xmessage/device/camera/view"
                                else
                                    "/xmessage/camera/view"
                                DefaultUriRequest(requireActivity(), path)
                                    .activityRequestCode(CHOOSE_FORM_CAMERA).start()
                            } else {
                                ToastUtils.showShort("拒绝权限，功能无法使用")
                            }
                        }

                        override fun onDenied(
                            permissionsDeniedForever: List<String>,
                            permissionsDenied: List<String>
                        ) {
                            ToastUtils.showShort("拒绝权限，功能无法使用")
                            if (permissionsDeniedForever.isNotEmpty()) {
                                val dialog: CommonDialog? = context?.let { CommonDialog(it) }
                                dialog?.setContent("需要申请系统存储和相机权限，是否跳转到权限申请界面")
                                    ?.setCancelClickListener {
                                        dialog.dismiss()
                                        //如果取消 主动提示用户没有权限时应指定的反馈操作
                                        ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                    }
                                    ?.setSureListener {
                                        val intent =
                                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        intent.data = Uri.fromParts("package", context?.packageName, null)
                                        startActivity(intent)
                                        dialog.dismiss()
                                    }?.show()
                            }
                        }

                    }).rationale { activity, shouldRequest -> shouldRequest.again(true) }
                    .request()
            }
            // After microphone permission, the talk screen opens only when startTalk with
            // "single_talk_call" returns true.
            R.id.rlTalk -> {
                PermissionUtils.permission(
                    "MICROPHONE"
                ).callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: List<String>) {
                        //检测分配的权限中是否存在拒绝权限
                        if (PermissionUtilsEx.checkPermissionAllGranted(permissionsGranted, "MICROPHONE")
                        ) {
                            if (ConversationHelper.startTalk(getUserNumber(), "single_talk_call")) {
                                MessageEntry.gotoTalkUnitActivity(
                                    requireActivity(), false, getUserNumber(), false
                                )
                            }
                        } else {
                            ToastUtils.showShort("拒绝权限，功能无法使用")
                        }
                    }
                    override fun onDenied(
                        permissionsDeniedForever: List<String>,
                        permissionsDenied: List<String>
                    ) {
                        ToastUtils.showShort("拒绝权限，功能无法使用")
                        if (permissionsDeniedForever.isNotEmpty()) {
                            val dialog: CommonDialog? = context?.let { CommonDialog(it) }
                            dialog?.setContent("需要申请系统存储和相机权限，是否跳转到权限申请界面")
                                    ?.setCancelClickListener {
                                        dialog.dismiss()
                                        //如果取消 主动提示用户没有权限时应指定的反馈操作
                                        ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                    }
                                    ?.setSureListener {
                                        val intent =
                                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        intent.data = Uri.fromParts("package", context?.packageName, null)
                                        startActivity(intent)
                                        dialog.dismiss()
                                    }?.show()
                        }
                    }
                }).rationale { activity, shouldRequest -> shouldRequest.again(true) }
                    .request()
            }
            // The sheet's positive action requests locationPermission and gives the result to
            // ChatRoomLocationPermissionCallback, which opens the send-location page.
            R.id.rlGps -> {
                val dialog = context?.let {
                    BottomActionDialog.Builder(it)
                        .setPositive("发送位置")
                        .setPositiveListener {
                            PermissionUtils.permission(*locationPermission).rationale { _, shouldRequest ->
                                shouldRequest.again(true)
                            }.callback(ChatRoomLocationPermissionCallback(this)).request()
                        }
                        .hideNegative()
                        .create()
                }
                dialog?.show()
            }
        }
    }

    /**
     * Resending is handed to the view model with the message's type and extra fields unchanged.
     */
    override fun resend(uuid: String, msgType: String, content: String?, thumbnail: String?, longitude: String?, latitude: String?) {
        mViewModel.resend(uuid, msgType, content, thumbnail, longitude, latitude)
    }

    /**
     * The settings return is checked first, whatever its result; other non-OK results go to super
     * and stop; a null intent also stops, so every branch below needs data to be returned.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == NOT_NOTICE) {
            // Recording is unblocked only when both storage and microphone pass the check;
            // otherwise a toast is shown.
            if (context?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE) } == PackageManager.PERMISSION_GRANTED
                && context?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.RECORD_AUDIO) } == PackageManager.PERMISSION_GRANTED
            ) {
                permissionGranted = true
            } else {
                ToastUtils.showShort("未开启权限，可能影响程序使用")
            }
            return
        }
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        data ?: return
        if (requestCode == CHOOSE_IMAGE) {
            // For a video selection only the first path is sent, with a thumbnail from FileUtil;
            // photos are sent as one list, and a missing list extra makes the !! throw.
            if (data.hasExtra("selected_video_list")) {
                val videoList: ArrayList<String> = data.getStringArrayListExtra("selected_video_list")!!
                if (videoList.size > 0) {
                    mViewModel.sendVideoMessage(videoList[0], FileUtil.getThumbnail(videoList[0]))
                }
            } else {
                val photoList: ArrayList<String> = data.getStringArrayListExtra("selected_photo_list")!!
                mViewModel.sendImageMessage(photoList)
            }
        } else if (requestCode == CHOOSE_FORM_CAMERA) {
            // camera_type selects image or video; any other value sends nothing.
            val cameraType = data.getStringExtra("camera_type")
            if (cameraType == "camera_capture") {
                val imagePath = data.getStringExtra("camera_picture_path")!!
                val imageThumbnailPath = data.getStringExtra("camera_picture_path_path")!!
                mViewModel.sendImageMessage(imagePath, imageThumbnailPath)
            } else if (cameraType == "camera_record") {
                val videoPath = data.getStringExtra("camera_video_path")!!
                val videoThumbnailPath = data.getStringExtra("camera_video_thumb_path")!!
                mViewModel.sendVideoMessage(videoPath, videoThumbnailPath)
            }
        } else if (requestCode == CHOOSE_FILE) {
            val uri = data.data
            // The content Uri is turned into a file path by FileUtil before sending.
            mViewModel.sendFileMessage(FileUtil.getPath(activity, uri))
        } else if (requestCode == GPS_REQUEST_CODE) {
            val thumbnailPath = data.getStringExtra("INTENT_THUMBNAIL")
            val latitude = data.getStringExtra("INTENT_LATITUDE")
            val longitude = data.getStringExtra("INTENT_LONGITUDE")
            val address = data.getStringExtra("INTENT_ADDRESS")
            val locName = data.getStringExtra("INTENT_NAME")
            // Missing extras become empty strings, so the view model always gets five non-null
            // values.
            mViewModel.sendGpsMessage(address ?: "", locName ?: "", thumbnailPath ?: "", latitude ?: "", longitude ?: "")
        }
    }

    /**
     * Unregistering before super ends the EventBus subscription before the fragment is torn down.
     */
    override fun onDestroy() {
        //反注册EventBus监听
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // isVisibility is true only between onResume and onPause.
        isVisibility = false
    }

    override fun onResume() {
        super.onResume()
        isVisibility = true
    }

    override fun onStop() {
        super.onStop()
        // Stops any playback still running from MediaManager when the fragment leaves the screen.
        if (MediaManager.getManager().isStart()) {
            MediaManager.getManager().reset()
        }
    }

    /**
     * Loads the next older page using the oldest shown message's sequence; with an empty list, or
     * when that message's sequence floors to 1, nothing older exists, so the spinner just stops.
     */
    override fun onRefresh() {
        if (adapter.data.isNullOrEmpty()) {
            mBindings.swipeChat.isRefreshing = false
            return
        }
        // E.g. an oldest sessionSeq of 1.0 floors to 1 and ends the refresh, while 51.0 asks for
        // older messages before it.
        val messageSeq = floor((adapter.data[0] as DbMessage).sessionSeq).toInt()
        if (messageSeq == 1) {
            mBindings.swipeChat.isRefreshing = false
            return
        }
        pageNo += 1
        mViewModel.getHistoryMessage(pageNo, (adapter.data[0] as DbMessage).sessionSeq)
    }

    /**
     * Each call creates a new dialog; ChatRoomLocationPermissionCallback calls it before the map
     * loads.
     */
    fun showLoading(msg: String) {
        dialog = LoadingDialog(requireActivity())
        dialog?.show(msg)
    }

    fun dismissLoading() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Runs on the main thread and ignores events for other sessions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(msg: ReceiveMessageBean) {
        if (msg.sessionId != sessionId) return
        when(msg.type) {
            "msg" -> {
                // The new message is read from the database by id and dropped if absent; it is
                // marked read, saved, appended, scrolled to, and its sequence is reported as read.
                val messageDao = AppDatabase.getInstance(Utils.getApp()).messageDao
                // 从数据库查询，uuid 的消息
                val message = messageDao.getMessageByUid(msg.msgId) ?: return
                message.unRead = 0
                messageDao.updateMessage(message)
                adapter.addData(message)
                ryScroll2Position(adapter.itemCount - 1)
                mViewModel.setMessageRead(sessionId!!, message.sessionSeq)
            }
            "send_ack" -> {
                // Scans from the newest row backwards and stops at the first uuid match, marking
                // that message sent and redrawing only its row.
                for (i in adapter.data.size-1 downTo 0) {
                    val message = adapter.data[i] as DbMessage
                    if (msg.msgId == message.uuid) {
                        message.sentStatus = MessageSendStatus.SENT
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            }
            "send_error" -> {
                for (i in adapter.data.size-1 downTo 0) {
                    val message = adapter.data[i] as DbMessage
                    if (msg.msgId == message.uuid) {
                        // A message already marked SENT is not downgraded, so an error that
                        // arrives after an ack leaves it sent.
                        if (message.sentStatus != MessageSendStatus.SENT) {
                            message.sentStatus = MessageSendStatus.FAILED
                            adapter.notifyItemChanged(i)
                        }
                        break
                    }
                }

            }
            "event" -> {
                if (msg.eventType == "msg_recall") {
                    adapter.messageRecall(msg.msgId)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(msg: MessageReadEvent) {
        val messageDao = AppDatabase.getInstance(requireActivity()).messageDao
        msg.list.forEach {
            if (sessionId == it.sessionId) {
                adapter.messageRead(it.msgId)
            }
        }
    }
}

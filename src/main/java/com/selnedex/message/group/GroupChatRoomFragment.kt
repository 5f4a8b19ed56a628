/*
 * Runs the group chat screen. It reads the session id, group number, public flag, member count and
 * an optional target sequence from its arguments, then binds one ChatRoomAdapter to the view
 * model's LiveData. Taps on the input panel check permissions first, then either send through
 * GroupChatRoomViewModel or open a picker whose result comes back to onActivityResult under a
 * request code. EventBus delivers incoming messages, acks, send errors, recalls and read receipts
 * on the main thread, and these append or update adapter rows. Paging and auto-scroll share
 * pageNo, sessionSeq and isNeedScroll.
 */
package com.selnedex.message.group

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.FragmentChatRoomBinding
import com.selnedex.common.base.BaseFragment
import com.selnedex.common.business.message.AvChatService
import com.selnedex.common.business.message.bean.ReceiveMessageBean
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.business.message.db.MessageSendStatus
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.business.message.event.MessageReadEvent
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.FileUtil
import com.selnedex.common.utils.MediaManager
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.widget.BottomActionDialog
import com.selnedex.common.widget.CommonDialog
import com.selnedex.message.chat.adapter.ChatRoomAdapter
import com.selnedex.message.utils.ChatUiHelper
import com.selnedex.message.utils.ViewModelProviderFactory
import java.io.File
import kotlin.math.ceil
import kotlin.math.floor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements four roles: the navigator the view model calls back into for group number, session id
 * and member count; the adapter callback for read-status, forward and resend actions; the click
 * listener for the input panel; and pull-to-refresh for loading older history.
 */
class GroupChatRoomFragment : BaseFragment<FragmentChatRoomBinding, GroupChatRoomViewModel>()
    , GroupChatRoomNavigator, ChatRoomAdapter.Callback, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    
    /**
     * Request codes for the photo chooser, the camera screen and the system file chooser.
     * onActivityResult tells results apart only by these codes, so each must stay distinct from
     * GPS_REQUEST_CODE and NOT_NOTICE.
     */
    companion object {
        const val CHOOSE_IMAGE = 0x64
        const val CHOOSE_FORM_CAMERA = 0x65
        const val CHOOSE_FILE = 0x66
    }

    /**
     * Public groups show the talk button and send a different tag to startTalk. It must be read
     * from the arguments before initChatUi runs.
     */
    private var isPublic = false
    /**
     * True between onResume and onPause, false otherwise.
     */
    private var isVisibility = false
    /**
     * Member count from the arguments, defaulting to 1 when missing; the view model reads it
     * through getGroupMembersSize.
     */
    private var membersSize = 0
    /**
     * Result of the last storage and microphone check. While false, the record button's touch
     * listener consumes every touch, so recording cannot start.
     */
    private var permissionGranted = false
    /**
     * The empty initial strings are replaced in initView. If getString returns null there,
     * getSessionId and getGroupNumber later throw through !!.
     */
    private var sessionIdOrNull: String? = "" //群id
    private var groupNumberOrNull: String? = "" //群号

    /**
     * A single adapter lives as long as the fragment: older pages are inserted at its front and
     * new or sent messages are added at its end.
     */
    private var adapter: ChatRoomAdapter = ChatRoomAdapter(true)

    /**
     * Number of 50-message pages currently loaded. It is recomputed from the adapter size after
     * each page and incremented by onRefresh before the next older page is requested.
     */
    private var pageNo = 1
    /**
     * 1 means audio and 2 means video, matching the branches of callToGroup. group_call_status
     * events update it, so joining a running call uses that call's media type.
     */
    private var callType = 1

    /**
     * Request code for the location screen, whose thumbnail, coordinates, address and name are
     * read in onActivityResult.
     */
    private val GPS_REQUEST_CODE = 0x111
    //gps权限
    private val locationPermission = if(Build.VERSION.SDK_INT != Build.VERSION_CODES.Q){
        // Outside Android 10 only fine and coarse location are requested; on Android 10 background
        // location joins the same request.
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    } else {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
    }
    /**
     * Request code for the app-details settings screen opened after storage or microphone is
     * denied for good. Its result re-checks those permissions and updates permissionGranted.
     */
    private val NOT_NOTICE = 0x144

    /**
     * When false, ryScroll2Position does nothing and the layout-change listener stops jumping to
     * the bottom. Record mode clears it when the target is far from the newest message; sending a
     * message sets it again.
     */
    private var isNeedScroll = true
    /**
     * -1 opens the chat at the newest messages. A value of 0 or more, taken from the arguments,
     * opens the chat positioned around the message with that sequence.
     */
    private var sessionSeq = -1.0

    init {
        // Registered when the object is built and unregistered in onDestroy, so both @Subscribe
        // handlers receive events for the whole life of the fragment object.
        EventBus.getDefault().register(this)
    }


    /**
     * Starts or joins the group call. callType 1 goes through callAudio and 2 through callVideo,
     * and the call screen opens only when the helper returns true; any other value does nothing.
     */
    private fun callToGroup(callType: Int){
        when(callType){
            1 -> {
                //调用语音
                if (ConversationHelper.callAudio(groupNumberOrNull, "call_type=group;caller=")) {
                    MessageEntry.gotoGroupVoiceActivity(activity, groupNumberOrNull, false, true)
                }
            }

            2 -> {
                //调用视频
                if (ConversationHelper.callVideo(groupNumberOrNull, "call_type=group;caller=")){
                    MessageEntry.gotoGroupVideoActivity(activity, groupNumberOrNull, false, true)
                }
            }
        }
    }

    /**
     * 初始化额外布局消息
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initChatUi(){

        // The talk entry is visible only for public groups, so isPublic must already be set. The
        // GPS entry always starts hidden.
        mBindings.rlTalk.visibility = if (isPublic) View.VISIBLE else View.INVISIBLE
        mBindings.rlGps.visibility = View.INVISIBLE


        // ChatUiHelper takes the input box, send and add buttons, audio controls and the bottom
        // and action panels. Its hideBottomLayout and hideSoftInput are used by the list's touch
        // listener below.
        val chatUiHelper = ChatUiHelper.with(activity)
        chatUiHelper.bindContentLayout(mBindings.llContent)
                .bindttToSendButton(mBindings.btnSend)
                .bindEditText(mBindings.etContent)
                .bindBottomLayout(mBindings.bottomLayout)
                .bindActionLayout(mBindings.llAction)
                .bindToAddButton(mBindings.ivAdd)
                .bindAudioBtn(mBindings.btnAudio)
                .bindAudioIv(mBindings.ivAudio)

        // A smaller bottom than before means the list got shorter, for example when the soft
        // keyboard opens. The scroll is posted so it runs after the new layout, keeping the last
        // message in view unless isNeedScroll is off.
        mBindings.rvChatList.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                mBindings.rvChatList.post {
                    if (adapter.itemCount > 0 && isNeedScroll) {
                        mBindings.rvChatList.smoothScrollToPosition(adapter.itemCount - 1)
                    }
                }
            }
        }
        //点击聊天列表，隐藏底部布局和软键盘
        mBindings.rvChatList.setOnTouchListener { _, _ ->
            chatUiHelper.hideBottomLayout(false)
            chatUiHelper.hideSoftInput()
            mBindings.etContent.clearFocus()
            // Returning false leaves the touch unconsumed, so the list still scrolls with the same
            // gesture after the panels and keyboard are closed.
            false
        }
        // Pressing the audio toggle asks for storage and microphone, so permissionGranted is
        // settled before the user can hold the record button. Returning false keeps the toggle's
        // own click handling.
        mBindings.ivAudio.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                PermissionUtils.permission(
                    PermissionConstants.STORAGE,
                    PermissionConstants.MICROPHONE
                ).rationale { _, shouldRequest ->
                    shouldRequest.again(true)
                }.callback(object: PermissionUtils.FullCallback {
                    override fun onDenied(
                        deniedForever: MutableList<String>,
                        denied: MutableList<String>
                    ) {
                        ToastUtils.showLong("拒绝权限，无法使用聊天中部分功能")
                        permissionGranted = false

                        // The settings shortcut is offered only on permanent denial, since the
                        // system prompt will no longer appear. This dialog launches the screen
                        // from the activity with NOT_NOTICE, which onActivityResult handles by
                        // re-checking permissions.
                        if (deniedForever.isNotEmpty()){
                            val dialog = context?.let {
                                CommonDialog(it)
                            }
                            dialog?.setContent("需要申请系统存储权限，是否跳转到权限申请界面")
                                ?.setCancelClickListener {
                                    dialog.dismiss()
                                    ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                }?.setSureListener {
                                    val intent = Intent(
                                        ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", this@GroupChatRoomFragment.context?.packageName, null)
                                    )
                                    this@GroupChatRoomFragment.requireActivity().startActivityForResult(
                                        intent,
                                        NOT_NOTICE
                                    )
                                    dialog.dismiss()
                                }?.show()
                        }
                    }

                    override fun onGranted(granted: MutableList<String>) {
                        // The granted list is checked for both storage and microphone, so a
                        // partial grant leaves permissionGranted false and shows the warning.
                        val allGranted = PermissionUtilsEx.checkPermissionAllGranted(
                            granted,
                            PermissionConstants.STORAGE,
                            PermissionConstants.MICROPHONE
                        )

                        if (!allGranted){
                            ToastUtils.showLong("拒绝权限，无法使用聊天中部分功能")
                        }
                        permissionGranted = allGranted
                    }

                }).request()
            }
            false
        }

        // Returning true consumes the touch, so the record button ignores presses until
        // permissionGranted becomes true.
        mBindings.btnAudio.setOnTouchListener { _, _ -> !permissionGranted }
        // A recording is sent only if its file exists, together with the duration reported by the
        // button.
        mBindings.btnAudio.setOnFinishedRecordListener { audioPath, time ->
            if (File(audioPath).exists()){
                mViewModel.sendAudioMessage(audioPath, time)
            }
        }

        // Every panel entry shares onClick, which dispatches on the view id.
        mBindings.btnSend.setOnClickListener(this)
        mBindings.rlPhoto.setOnClickListener(this)
        mBindings.rlFile.setOnClickListener(this)
        mBindings.rlVideo.setOnClickListener(this)
        mBindings.rlLocation.setOnClickListener(this)
        mBindings.rlTalk.setOnClickListener(this)
        mBindings.rlGps.setOnClickListener(this)

    }

    /**
     * 聊天列表滚动
     */
    private fun ryScroll2Position(position:Int){
        // Every programmatic jump goes through this check, so clearing isNeedScroll keeps the list
        // where the user is reading.
        if (isNeedScroll){
            mBindings.rvChatList.scrollToPosition(position)
        }
    }
    /**
     * 查看消息阅读的状态
     * @param uuid String
     */
    override fun checkReadStatus(uuid: String) {
        // Opens the per-message status screen, passing the group's session id as res_id and the
        // message uuid as message_id.
        val intent = Intent(requireActivity(), XGroupMsgStatusActivity::class.java)
        intent.putExtra("res_id", sessionIdOrNull)
        intent.putExtra("message_id", uuid)
        startActivity(intent)
    }

    /**
     * 转发消息到指定联系人
     * @param uuid String
     */
    override fun forwardMessage(uuid: String) {
        // The forward screen is reached by router path and receives only the message uuid.
        DefaultUriRequest(requireActivity(), "/xmessage/message/forward/list").putExtra("uuid", uuid).start()
    }


    override fun getBindingVariable(): Int = BR.viewModel

    override fun getGroupMembersSize(): Int {
        return membersSize
    }

    override fun getGroupNumber(): String {
        // Throws if the groupNumber argument was missing, because initView stores getString's null
        // result here.
        return groupNumberOrNull!!
    }

    override fun getLayoutId(): Int = R.layout.fragment_chat_room

    override fun getSessionId(): String {
        // Throws in the same way when the sessionId argument was missing.
        return sessionIdOrNull!!
    }

    override fun initView() {
        // Set first so that callbacks the view model makes during the history load below can reach
        // this fragment.
        mViewModel.setNavigator(this)

        // Arguments are read before initChatUi, which reads isPublic, and before the history load,
        // which branches on sessionSeq.
        sessionIdOrNull = requireArguments().getString("sessionId")
        groupNumberOrNull = requireArguments().getString("groupNumber")
        isPublic = requireArguments().getBoolean("isPublic", false)
        membersSize = requireArguments().getInt("member_size", 1)
        sessionSeq = requireArguments().getDouble("sessionSeq", -1.0)

        mBindings.rvChatList.layoutManager = LinearLayoutManager(activity)
        mBindings.rvChatList.adapter = adapter
        mBindings.swipeChat.setOnRefreshListener(this)
        // The call banner shows while other members are in a group call. Tapping it asks for
        // microphone and camera, refuses if this device is already in a call, and otherwise joins
        // with the callType from the last group_call_status event.
        mBindings.tvCallStatus.setOnClickListener {

            PermissionUtils.permission(PermissionConstants.MICROPHONE, PermissionConstants.CAMERA)
                .rationale { _, shouldRequest ->
                    shouldRequest.again(true)
                }.callback(object: PermissionUtils.FullCallback{
                    override fun onDenied(
                        deniedForever: MutableList<String>,
                        denied: MutableList<String>
                    ) {
                        ToastUtils.showLong("拒绝权限，加入通话失败")

                        if (deniedForever.isNotEmpty()){
                            val dialog = context?.let {
                                CommonDialog(it)
                            }
                            dialog?.setContent("需要申请相机和麦克风权限，是否跳转到权限申请界面")
                                ?.setCancelClickListener {
                                    dialog.dismiss()
                                    ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                }?.setSureListener {
                                    val intent = Intent(
                                        ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", this@GroupChatRoomFragment.context?.packageName, null)
                                    )
                                    this@GroupChatRoomFragment.startActivity(intent)
                                    dialog.dismiss()
                                }?.show()
                        }
                    }

                    override fun onGranted(granted: MutableList<String>) {
                        if (PermissionUtilsEx.checkPermissionAllGranted(granted, PermissionConstants.MICROPHONE, PermissionConstants.CAMERA)){
                            if(AvChatService.isOnConversion){
                                ToastUtils.showShort("您正在通话中，无法加入")
                                return
                            }
                            callToGroup(callType)
                        }
                        else{
                            ToastUtils.showLong("拒绝权限，加入通话失败")
                        }
                    }

                }).request()

        }
        initChatUi()

        // Normal open loads page 1 with anchor 0.0. Record mode loads the history around
        // sessionSeq instead.
        if (sessionSeq < 0) {
            mViewModel.getHistoryMessage(1, 0.0)
        } else {
            mViewModel.getHistoryMessageForRecord(sessionSeq)
        }
        mViewModel.messageList.observe(viewLifecycleOwner) {
            // Each delivered page is older history, so it goes in at index 0. The newest message
            // stays last, and the refresh spinner stops once a page arrives.
            adapter.addData(0, it)
            mBindings.swipeChat.isRefreshing = false
            //第一次加载时， 定位
            if (pageNo == 1) {
                if (sessionSeq < 0) {
                    // On the first page in normal mode the list jumps to the last message and
                    // auto-scroll is switched on.
                    ryScroll2Position(adapter.itemCount - 1)
                    isNeedScroll = true
                } else {
                    // In record mode the target index is the sequence distance from the first
                    // loaded message. For example, target 130 with the first loaded at 100 gives
                    // position 30; a first message at or past the target gives 0. The index
                    // matches the target only when loaded sequences step by one.
                    val position = if (sessionSeq - (adapter.getData()[0] as DbMessage).sessionSeq <= 0) {
                        0
                    } else {
                        (sessionSeq - (adapter.getData()[0] as DbMessage).sessionSeq).toInt()
                    }
                    ryScroll2Position(position)
                    // If the newest loaded message is more than 8 sequences past the target, for
                    // example 150 against 130, auto-scroll is switched off. Later layout changes
                    // then do not pull the list away from the target.
                    if (adapter.getData().last().sessionSeq - sessionSeq > 8) {
                        isNeedScroll = false
                    }
                }
            }
            //滚动条第几次
            if (adapter.data != null && adapter.data.isNotEmpty()) {
                // pageNo becomes the number of 50-message pages held: 50 messages give 1, 51 give
                // 2, 120 give 3. An empty adapter leaves it unchanged.
                pageNo = ceil((adapter.data.size / 50.0)).toInt()
            }
        }
        mViewModel.mutableMessage.observe(viewLifecycleOwner){
            //将加入到别表中的移除
            adapter.removeDataByUuid()
            adapter.addDataNotifyAll(it)
            isNeedScroll = true
            ryScroll2Position(adapter.itemCount - 1)
        }
        // Read-status, forward and resend actions from list items come back to this fragment's
        // overrides.
        adapter.callback = this

    }

    override fun getViewModel(): GroupChatRoomViewModel {
        // The factory is built around the message DAO of the app-wide database. ViewModelProvider
        // keyed on this fragment returns the same view model for as long as the fragment's
        // ViewModelStore lives.
        val application = Utils.getApp()
        val database = AppDatabase.getInstance(application)
        val messageDao = database.messageDao

        val factory = ViewModelProviderFactory(messageDao)
        return ViewModelProvider(this, factory)[GroupChatRoomViewModel::class.java]
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == NOT_NOTICE){
            if (context!=null && ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE).equals(
                    PackageManager.PERMISSION_GRANTED) && context!=null && ContextCompat.checkSelfPermission(context!!,
                    Manifest.permission.RECORD_AUDIO).equals(PackageManager.PERMISSION_GRANTED)){
                // After the settings screen, permissionGranted turns true only when both checks
                // report PERMISSION_GRANTED; otherwise a warning toast appears.
                permissionGranted = true
            }
            else {
                ToastUtils.showLong("未开启权限，可能影响程序使用")
            }
            return
        }
        // Cancelled or failed results are passed to super and nothing is sent. A result with no
        // Intent is ignored as well.
        if (resultCode !=  Activity.RESULT_OK){
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        if (data == null){
            return
        }
        if(requestCode == CHOOSE_IMAGE){
            // A video pick takes precedence: only the first video path is sent, with a thumbnail
            // from FileUtil, and an empty list sends nothing. Otherwise the whole photo list is
            // sent, and a missing list throws through !!.
            if (data.hasExtra("selected_video_list")){
                val videoPathList = data.getStringArrayListExtra("selected_video_list")
                if (videoPathList!!.size > 0){
                    val path = videoPathList[0]
                    val thumbnail = FileUtil.getThumbnail(videoPathList[0])
                    mViewModel.sendVideoMessage(path, thumbnail)
                }
            }
            else {
                val imagePathList = data.getStringArrayListExtra("selected_photo_list")
                mViewModel.sendImageMessage(imagePathList!!)
            }
        }
        else if (requestCode == CHOOSE_FORM_CAMERA){
            // The camera screen reports whether it captured a picture or recorded a video. Each
            // branch needs both of its path extras, and any other camera_type sends nothing.
            val chooseType = data.getStringExtra("camera_type")
            if (chooseType == "camera_capture"){
                val picturePath = data.getStringExtra("camera_picture_path")
                val picturePathPath = data.getStringExtra("camera_picture_path_path")
                
                mViewModel.sendImageMessage(picturePath!!, picturePathPath!!)
            }
            else if (chooseType == "camera_record"){
                val videoPath = data.getStringExtra("camera_video_path")
                val videoThumbPath = data.getStringExtra("camera_video_thumb_path")
                
                mViewModel.sendVideoMessage(videoPath!!, videoThumbPath!!)
            }
        }
        else if (requestCode == CHOOSE_FILE) {
            val uri :Uri? = data.data
            // The content Uri is resolved to a file path. An empty or null result shows a toast
            // instead of sending; the path is resolved again for the send call.
            if (TextUtils.isEmpty(FileUtil.getPath(activity, uri))) {
                ToastUtils.showShort("获取文件路径失败")
            } else {
                val path = FileUtil.getPath(activity, uri)
                mViewModel.sendFileMessage(path!!)
            }

        }
        else if (requestCode == GPS_REQUEST_CODE){
            // Missing location extras become empty strings, so sendGpsMessage always receives five
            // non-null values.
            val thumb = data.getStringExtra("INTENT_THUMBNAIL") ?: ""
            val latitude = data.getStringExtra("INTENT_LATITUDE") ?: ""
            val longitude = data.getStringExtra("INTENT_LONGITUDE") ?: ""
            val address = data.getStringExtra("INTENT_ADDRESS") ?: ""
            val name = data.getStringExtra("INTENT_NAME") ?: ""
            mViewModel.sendGpsMessage(address, name, thumb, latitude, longitude)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSend -> {
                // The text is sent exactly as typed, and the field is cleared afterwards.
                mViewModel.sendTextMessage(mBindings.etContent.text.toString())
                mBindings.etContent.setText("")
            }

            R.id.rlPhoto -> {
                // With storage granted, the photo chooser opens through the router with
                // CHOOSE_IMAGE; the picked photos or video come back to onActivityResult.
                PermissionUtils.permission(PermissionConstants.STORAGE).rationale{ _, shouldRequest ->
                    shouldRequest.again(true)
                }.callback(object : PermissionUtils.FullCallback{
                    override fun onDenied(
                        deniedForever: MutableList<String>,
                        denied: MutableList<String>
                    ) {
                        ToastUtils.showLong("拒绝权限，功能无法使用")

                        if (deniedForever.isNotEmpty()){
                            val dialog = context?.let {
                                CommonDialog(it)
                            }
                            dialog?.setContent("需要申请系统存储权限，是否跳转到权限申请界面")
                                ?.setCancelClickListener {
                                    dialog.dismiss()
                                    ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                }?.setSureListener {
                                    val intent = Intent(
                                        ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", this@GroupChatRoomFragment.context?.packageName, null)
                                    )
                                    this@GroupChatRoomFragment.startActivity(intent)
                                    dialog.dismiss()
                                }?.show()
                        }
                    }

                    override fun onGranted(granted: MutableList<String>) {
                        if (PermissionUtilsEx.checkPermissionAllGranted(granted, PermissionConstants.STORAGE)){
                            activity?.let {
                                DefaultUriRequest(it, "/xmessage/photo/choose")
                                    .activityRequestCode(CHOOSE_IMAGE)
                                    .start()
                            }

                        }
                        else {
                            ToastUtils.showLong("拒绝权限，功能无法使用")
                        }
                    }

                }).request()
            }

            R.id.rlTalk -> {
                // Push-to-talk needs only the microphone. The tag passed to startTalk depends on
                // isPublic, and the talk screen opens only when startTalk returns true.
                PermissionUtils.permission(PermissionConstants.MICROPHONE)
                    .callback(object : PermissionUtils.FullCallback {
                        override fun onDenied(
                            deniedForever: MutableList<String>,
                            denied: MutableList<String>
                        ) {
                            ToastUtils.showLong("拒绝权限，功能无法使用")
                            if (deniedForever.isNotEmpty()) {
                                val dialog = context?.let {
                                    CommonDialog(it)
                                }
                                dialog?.setContent("需要申请系统存储和相机权限，是否跳转到权限申请界面")
                                    ?.setCancelClickListener {
                                        dialog.dismiss()
                                        ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                    }?.setSureListener {
                                        val intent = Intent(
                                            ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts(
                                                "package",
                                                this@GroupChatRoomFragment.context?.packageName,
                                                null
                                            )
                                        )
                                        this@GroupChatRoomFragment.startActivity(intent)
                                        dialog.dismiss()
                                    }?.show()
                            }
                        }

                        override fun onGranted(granted: MutableList<String>) {
                            if (PermissionUtilsEx.checkPermissionAllGranted(
                                    granted,
                                    PermissionConstants.MICROPHONE
                                )
                            ) {
                                //调用语音
                                val tags = if (isPublic) "public_group_talk" else "group_talk_call"
                                if (ConversationHelper.startTalk(getGroupNumber(), tags)) {
                                    MessageEntry.gotoTalkUnitActivity(requireActivity(), true, getGroupNumber(), false)
                                }
                            } else {
                                ToastUtils.showLong("拒绝权限，功能无法使用")
                            }
                        }

                    }).rationale { _, shouldRequest ->
                        shouldRequest.again(true)
                    }.request()
            }

            R.id.rlVideo -> {
                //创建摄像
                PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.CAMERA).rationale{ _, shouldRequest ->
                    shouldRequest.again(true)
                }.callback(object : PermissionUtils.FullCallback{
                    override fun onDenied(
                        deniedForever: MutableList<String>,
                        denied: MutableList<String>
                    ) {
                        ToastUtils.showLong("拒绝权限，功能无法使用")

                        if (deniedForever.isNotEmpty()){
                            val dialog = context?.let {
                                CommonDialog(it)
                            }
                            dialog?.setContent("需要申请系统存储和相机权限，是否跳转到权限申请界面")
                                ?.setCancelClickListener {
                                    dialog.dismiss()
                                    ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                }?.setSureListener {
                                    val intent = Intent(
                                        ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", this@GroupChatRoomFragment.context?.packageName, null)
                                    )
                                    this@GroupChatRoomFragment.startActivity(intent)
                                    dialog.dismiss()
                                }?.show()
                        }
                    }

                    override fun onGranted(granted: MutableList<String>) {
                        if(PermissionUtilsEx.checkPermissionAllGranted(granted, PermissionConstants.STORAGE, PermissionConstants.CAMERA)){
                            DefaultUriRequest(requireActivity(), "/xmessage/camera/view").
                                activityRequestCode(CHOOSE_FORM_CAMERA).start()
                        }
                        else {
                            ToastUtils.showLong("拒绝权限，功能无法使用")
                        }
                    }

                }).request()

            }
            R.id.rlLocation -> {
                //群语音/视频通话
                PermissionUtils.permission(PermissionConstants.MICROPHONE, PermissionConstants.CAMERA).rationale{ _, shouldRequest ->
                    shouldRequest.again(true)
                }.callback(object : PermissionUtils.FullCallback{
                    override fun onDenied(
                        deniedForever: MutableList<String>,
                        denied: MutableList<String>
                    ) {
                        ToastUtils.showLong("拒绝权限，功能无法使用")

                        if (deniedForever.isNotEmpty()){
                            val dialog = context?.let {
                                CommonDialog(it)
                            }
                            dialog?.setContent("需要申请相机和麦克风权限，是否跳转到权限申请界面")
                                ?.setCancelClickListener {
                                    dialog.dismiss()
                                    ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                }?.setSureListener {
                                    val intent = Intent(
                                        ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", this@GroupChatRoomFragment.context?.packageName, null)
                                    )
                                    this@GroupChatRoomFragment.startActivity(intent)
                                    dialog.dismiss()
                                }?.show()
                        }
                    }

                    override fun onGranted(granted: MutableList<String>) {
                        if(PermissionUtilsEx.checkPermissionAllGranted(granted, PermissionConstants.MICROPHONE, PermissionConstants.CAMERA)){
                            // An active call on this device blocks starting or joining another
                            // one.
                            if(AvChatService.isOnConversion){
                                ToastUtils.showShort("您正在通话中，无法发起新通话")
                                return
                            }
                            activity?.let {
                                // A hidden banner means no group call is running, so the user
                                // picks voice (1) or video (2) and then chooses members. A visible
                                // banner instead offers to join the running call using the last
                                // reported callType.
                                if (mBindings.tvCallStatus.visibility == View.GONE) {
                                    BottomActionDialog.Builder(it)
                                        .setPositive("语音呼叫")
                                        .setPositiveListener {
                                            ChooseMembersActivity.startActivity(requireActivity(), groupNumberOrNull, 1)
                                        }
                                        .setNegative("视频呼叫")
                                        .setNegativeListener {
                                            ChooseMembersActivity.startActivity(requireActivity(), groupNumberOrNull, 2)
                                        }.create().show()
                                } else {
                                    AlertDialog.Builder(it)
                                        .setMessage("已有成员正在通话，是否加入")
                                        .setPositiveButton("加入") { dialog, _ ->
                                            dialog.dismiss()
                                            callToGroup(callType)
                                        }
                                        .setNegativeButton("取消") { dialog, _ ->
                                            dialog.dismiss()
                                        }.create().show()
                                }
                            }
                        }
                        else {
                            ToastUtils.showLong("拒绝权限，功能无法使用")
                        }
                    }
                }).request()

            }
            R.id.rlFile -> {
                //文件
                PermissionUtils.permission(PermissionConstants.STORAGE).rationale { _, shouldRequest ->
                    shouldRequest.again(true)
                }.callback(object : PermissionUtils.FullCallback {
                    override fun onDenied(
                        deniedForever: MutableList<String>,
                        denied: MutableList<String>
                    ) {
                        ToastUtils.showLong("拒绝权限，功能无法使用")

                        if (deniedForever.isNotEmpty()) {
                            val dialog = context?.let {
                                CommonDialog(it)
                            }
                            dialog?.setContent("需要申请系统存储权限，是否跳转到权限申请界面")
                                ?.setCancelClickListener {
                                    dialog.dismiss()
                                    ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                }?.setSureListener {
                                    val intent = Intent(
                                        ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts(
                                            "package",
                                            this@GroupChatRoomFragment.context?.packageName,
                                            null
                                        )
                                    )
                                    this@GroupChatRoomFragment.startActivity(intent)
                                    dialog.dismiss()
                                }?.show()
                        }
                    }

                    override fun onGranted(granted: MutableList<String>) {
                        if (PermissionUtilsEx.checkPermissionAllGranted(
                                granted, PermissionConstants.STORAGE)) {
                            val intent = Intent(Intent.ACTION_GET_CONTENT)
                            intent.addCategory(Intent.CATEGORY_OPENABLE)
                            intent.type = "*/*"
                            this@GroupChatRoomFragment.requireActivity()
                                .startActivityForResult(intent, CHOOSE_FILE)
                        } else {
                            ToastUtils.showLong("拒绝权限，功能无法使用")
                        }
                    }
                }).request()


            }
            R.id.rlGps -> {
                //GPS
                context?.let {
                    // The bottom sheet has only the send-location action, which requests the set
                    // from locationPermission.
                    val dialog = BottomActionDialog.Builder(it)
                        .setPositive("发送位置")
                        .setPositiveListener {

                            PermissionUtils.permission(*locationPermission)
                                .rationale{ _, shouldRequest ->
                                    shouldRequest.again(true)
                                }.callback(object : PermissionUtils.FullCallback {
                                    override fun onDenied(
                                        deniedForever: MutableList<String>,
                                        denied: MutableList<String>
                                    ) {
                                        ToastUtils.showLong("拒绝权限，功能无法使用")

                                        if (deniedForever.isNotEmpty()){
                                            val dialog = context?.let {
                                                CommonDialog(it)
                                            }
                                            dialog?.setContent("需要申请位置权限，是否跳转到权限申请界面")
                                                ?.setCancelClickListener {
                                                    dialog.dismiss()
                                                    ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                                }?.setSureListener {
                                                    val intent = Intent(
                                                        ACTION_APPLICATION_DETAILS_SETTINGS,
                                                        Uri.fromParts("package", this@GroupChatRoomFragment.context?.packageName, null)
                                                    )
                                                    this@GroupChatRoomFragment.startActivity(intent)
                                                    dialog.dismiss()
                                                }?.show()
                                        }
                                    }

                                    override fun onGranted(granted: MutableList<String>) {
                                        // Only fine location is needed to continue, so on Android
                                        // 10 and later the location screen opens even without
                                        // background location. Its result arrives under
                                        // GPS_REQUEST_CODE.
                                        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                            ToastUtils.showLong("拒绝权限，功能无法使用")
                                        } else {
                                            DefaultUriRequest(context!!, "/xmessage/send/location")
                                                .activityRequestCode(GPS_REQUEST_CODE)
                                                .start()
                                        }
                                    }
                                }).request()

                        }.hideNegative().create()
                    dialog.show()
                }
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in init.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        isVisibility = false
    }

    override fun onRefresh() {
        // An empty list has no first message to anchor the next page, so the spinner simply stops.
        if (adapter.data.isEmpty()) {
            mBindings.swipeChat.isRefreshing = false
            return
        }

        // A first message whose sequence floors to 1, such as 1.0, is the start of the
        // conversation, so no older page exists.
        if (floor(( adapter.data.get(0) as DbMessage).sessionSeq).toInt() == 1) { //第一条就不要再更新了
            mBindings.swipeChat.isRefreshing = false
            return
        }
        // pageNo advances, and the first loaded message's sequence anchors the older page. The
        // spinner stops when messageList delivers that page.
        pageNo++
        mViewModel.getHistoryMessage(pageNo, (adapter.data.get(0) as DbMessage).sessionSeq)
    }

    override fun onResume() {
        // Call status is re-queried on every resume, so the banner reflects calls that started or
        // ended while the screen was hidden.
        super.onResume()

        //查询通话状态
        mViewModel.queryCallStatus()

        isVisibility = true
    }

    override fun onStop() {
        super.onStop()
        // Stops voice-message playback that is still running when the screen leaves view.
        if (MediaManager.getManager().isStart()) {
            MediaManager.getManager().reset()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(msg: MessageReadEvent){
        // Read receipts for other sessions are skipped; each matching msgId is marked read in the
        // adapter.
        for (data in msg.list) {
            if (sessionIdOrNull == data.sessionId) {
                val msgId = data.msgId
                adapter.messageRead(msgId)
            }
        }
    }

    override fun resend(
        uuid: String,
        msgType: String,
        content: String?,
        thumbnail: String?,
        longitude: String?,
        latitude: String?
    ) {
        // Retrying is left to the view model, with all four optional extras passed unchanged;
        // their meaning depends on msgType.
        mViewModel.resend(uuid, msgType, content, thumbnail, longitude, latitude)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun receiveMessage(msg: ReceiveMessageBean){
        // Anything for another session is dropped first, including acks, recalls and call status.
        if (msg.sessionId != sessionIdOrNull) return
        when(msg.type){
            "msg" -> {
                when(msg.msgData.msgType){
                    "ungroup" -> {
                        //群主解散了群聊
                        ToastUtils.showShort("群主解散了群聊")
                        // The toast shows first and the activity closes 2000 ms later. activity?.
                        // skips the finish if the fragment is no longer attached by then.
                        Handler().postDelayed({
                            activity?.finish()
                        }, 2000)
                    }
                    "join_group_call" -> {
                        //进入加入通话的操作
                        mViewModel.queryCallStatus()
                    }
                    "group_call_start" -> {
                        //群通话开始
                        mViewModel.queryCallStatus()
                    }
                    "group_call_stop" -> {
                        // A stop hides the banner directly, while group call start and join events
                        // re-query the call status instead.
                        mBindings.tvCallStatus.visibility = View.GONE
                    }
                }
                // Every msg event, including the group and call notices above, is looked up in the
                // message table by msgId. When found, unRead is set to 0, the row is written back,
                // the message is added at the end, and the view model marks the session read up to
                // its sessionSeq. A msgId missing from the table adds nothing.
                val database = AppDatabase.getInstance(Utils.getApp())
                val messageDao = database.messageDao
                val message = messageDao.getMessageByUid(msg.msgId)
                    ?.apply { unRead = 0 }
                message?.let {
                    messageDao.updateMessage(it)
                    adapter.addData(it)
                    ryScroll2Position(adapter.itemCount - 1)
                    mViewModel.setMessageRead(sessionIdOrNull!!, it.sessionSeq)
                    //消息已被已读
                }
            }

            "event" -> {
                //消息状态变化了，
                if (msg.eventType == "msg_recall"){
                    // A recall changes the matching item in place through the adapter.
                    adapter.messageRecall(msg.msgId)
                }
                else if (msg.eventType == "group_call_status"){
                    val members = msg.members
                    val lists = members.split(",")
                    if (lists.isEmpty()){
                        return
                    }
                    val callTypeStr = if (msg.callType == "audio") "语音" else "视频"
                    // callType follows the event: audio gives 1 and anything else gives 2, and the
                    // banner text names the same kind. callType is updated even while this device
                    // is already in a call, but the banner stays hidden then.
                    callType = if (msg.callType == "audio") 1 else 2

                    if (!AvChatService.isOnConversion){
                        mBindings.tvCallStatus.visibility = View.VISIBLE
                        mBindings.tvCallStatus.text = "有成员进行${callTypeStr}通话，点击加入"
                    }

                }
            }

            "send_ack" -> {
                // A non-empty error marks the newest entry with that uuid FAILED, and not_in_group
                // also warns that the user is no longer in the group. The success handling below
                // is skipped.
                if (!TextUtils.isEmpty(msg.error)){
                    for (i in adapter.data.size - 1 downTo 0 ){
                        val dbMessage = adapter.data[i] as DbMessage
                        if(msg.msgId == dbMessage.uuid){
                            dbMessage.sentStatus = MessageSendStatus.FAILED
                            adapter.notifyItemChanged(i)
                            break
                        }
                    }
                    if(msg.error == "not_in_group"){
                        ToastUtils.showShort("您已不在当前群组")
                    }
                    return
                }
                // The scan runs from the end, where recently sent messages sit, and only the first
                // match changes to SENT.
                for (i in adapter.data.size - 1 downTo 0 ){
                    val dbMessage = adapter.data[i] as DbMessage
                    if(msg.msgId == dbMessage.uuid){
                        dbMessage.sentStatus = MessageSendStatus.SENT
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            }

            "send_error" -> {
                for (i in adapter.data.size - 1 downTo 0 ){
                    val dbMessage = adapter.data[i] as DbMessage
                    if(msg.msgId == dbMessage.uuid){
                        // A send error never downgrades a message that an earlier ack already
                        // marked SENT.
                        if (dbMessage.sentStatus != MessageSendStatus.SENT) {
                            dbMessage.sentStatus = MessageSendStatus.FAILED
                            adapter.notifyItemChanged(i)
                        }
                        break
                    }
                }
            }

            else -> {

            }
        }

    }
}

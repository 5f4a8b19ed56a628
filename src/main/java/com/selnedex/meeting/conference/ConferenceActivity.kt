/*
 * Runs the screen for a conference in progress. initData reads the current conference from
 * ConferenceLiveData, works out sessionId and isChairman, and finishes at once if there is no id.
 * initView then sets the mic, camera and speaker controls from the shared ConferenceLiveData
 * flags, starts an elapsed-time ticker, and sets up the remote video surface and a floating
 * local-camera overlay window. Taps arrive through ClickEvent or the SurfaceCombinationView
 * listener and flip those flags and the audio routing, while EventBus pushes and ViewModel
 * LiveData update terminals, title, chairman role and per-terminal permissions. onDestroy releases
 * the camera, overlay and ticker, and ends the shared conference state unless the call was cut
 * abnormally.
 */
package com.selnedex.meeting.conference

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.BR
import com.selnedex.R
import com.selnedex.common.business.message.AvChatService
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.business.message.event.OnCallingEvent
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.dao.UserDao
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.device.Factory
import com.selnedex.common.device.interfaces.ICameraCollect
import com.selnedex.common.device.interfaces.IPreviewCallBack
import com.selnedex.common.device.interfaces.IXmsgSdk
import com.selnedex.common.livedata.ConferenceLiveData
import com.selnedex.common.livedata.ConversationLiveData
import com.selnedex.common.livedata.SelectDeptAndUserBean
import com.selnedex.common.livedata.SelectGroupChatLiveData
import com.selnedex.common.push.event.ConferenceAddEvent
import com.selnedex.common.push.event.ConferenceStatusEvent
import com.selnedex.common.push.event.ConferenceTerminalStatusEvent
import com.selnedex.common.push.event.ConferenceUpdateEvent
import com.selnedex.common.push.event.MessageConfernceTerminalUpdateEvent
import com.selnedex.common.utils.AudioType
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.event.HeadSetChangeEvent
import com.selnedex.common.widget.BottomActionDialog
import com.selnedex.databinding.ActivityConferenceBinding
import com.selnedex.meeting.BaseMeetingActivity
import com.selnedex.meeting.conference.dialog.MemberManageDialog
import com.selnedex.meeting.widget.SurfaceCombinationView

import com.dalsabex.xmessage.XmsgSdk

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouterUri(path = ["/xmessage/meeting/conference"])
class ConferenceActivity :
        BaseMeetingActivity<ActivityConferenceBinding, ConferenceViewModel>(),
        ConferenceNavigator,
        Observer<SelectDeptAndUserBean?> {

    /**
     * Created once in initView and reused; openManageDialog checks isAdded so repeated taps never
     * show it twice.
     */
    private lateinit var managerFragmentDialog: MemberManageDialog
    private val tag: String = "ConferenceActivity"
    /**
     * Conference id set by initData from curConferenceData. An empty value makes initData finish
     * the activity, so later uses with !! assume initData got past that check.
     */
    private var sessionId: String? = ""
    /**
     * Used only by ClickEvent.addMembers to look up each current terminal id as a User row.
     */
    private val userDao: UserDao = AppDatabase.getInstance(this).userDao
    /**
     * Holds the one-second timer subscription; onDestroy clears it so the ticker stops writing to
     * tvTimer.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Latest selection pushed by SelectGroupChatLiveData through onChanged; onResume turns a
     * non-empty selection into user ids to invite.
     */
    private var selectData: SelectDeptAndUserBean? = null
    /**
     * True when the stored preference string equals the conference's chairman field, or after a
     * CHAIRMAN_CHANGE push naming this terminal. It picks the end-conference dialog over the leave
     * dialog.
     */
    private var isChairman: Boolean = false
    private lateinit var exitDialog: BottomActionDialog
    /**
     * Fetched in onCreate before initView, so it exists by the time the overlay camera starts
     * delivering frames to inputVideo.
     */
    private var mXmsgSdkImpl: IXmsgSdk? = null
    /**
     * Camera collector created in showFloatWin; until then every helper?. call does nothing.
     */
    private var helper: ICameraCollect? = null
    /**
     * Mirrors the last video toggle and is handed to surfaceCombination.setVideoInput by the
     * overlay button handler.
     */
    private var isOpenVideo: Boolean? = true
    /**
     * Set when the user confirms leaving, so a later CONFERENCE_TERMINAL_REMOVE push naming this
     * terminal finishes quietly instead of showing the removal toast.
     */
    private var isMyself = false
    /**
     * Set by the end-and-create-note choice; endSuccess then opens ConferenceNoteActivity with
     * sessionId before finishing.
     */
    private var isUploadNote = false

    /**
     * Icon pairs share one index rule: index 0 is shown while the feature is on (mic live, camera
     * live, loudspeaker), index 1 while it is off or routed to the receiver.
     */
    private val drawableVoice = listOf(R.drawable.icon_meeting_mute_on, R.drawable.icon_meeting_mute_off)
    private val drawableVideo = listOf(R.drawable.icon_meeting_camera_on, R.drawable.icon_meeting_camera_off)
    private val drawableSpeaker =
            listOf(R.drawable.icon_meeting_speaker, R.drawable.icon_meeting_receiver)

    /**
     * The overlay view added to WindowManager in showFloatWin. It is not part of the activity
     * layout, so hideFloatWin must remove it explicitly.
     */
    private var cameraView: View? = null
    /**
     * Releases the camera before removing the overlay. The null check and reset let a second call
     * skip the removal.
     */
    private fun hideFloatWin() {
        helper?.releaseCamera()

        if (null != cameraView) {
            windowManager.removeView(cameraView)
            cameraView = null
        }
    }

    /**
     * Builds the ids of all known terminals except any whose id equals the stored preference
     * string. An empty or null terminal list yields an empty list. addMembers and
     * onGetUserIdsSuccess use it to avoid re-inviting current members.
     */
    private fun getConferenceTerminalsId(): ArrayList<String> {
        val list = ArrayList<String>()
        if (!ConferenceLiveData.getInstance().getTerminals().isNullOrEmpty()){
            for(bean in ConferenceLiveData.getInstance().getTerminals()){
                if (bean.terminalId != SPUtils.getInstance().getString("") ){
                    list.add(bean.terminalId)
                }
            }
        }
        return list
    }

    /**
     * Must run before initView: it sets sessionId and isChairman, which initView and the dialogs
     * read, and it registers the observers that later LiveData posts rely on.
     */
    private fun initData() {
        // Remembers the first call's session id under last_meeting_number; finish() resets that
        // key to empty on every exit.
        if (ConversationLiveData.getInstance()?.firstCallBean != null) {
            SPUtils.getInstance().put(
                "last_meeting_number",
                    ConversationLiveData.getInstance()?.firstCallBean?.sessionId
            )
        }
        // The activity is its own Observer, so each selection lands in onChanged and is stored in
        // selectData.
        SelectGroupChatLiveData.getInstance().observe(this, this)
        // isChairman is assigned inside the non-null branch only, so with no current conference it
        // keeps its default false.
        sessionId = if (null != ConferenceLiveData.getInstance().curConferenceData) {
            isChairman = SPUtils.getInstance().getString("") == ConferenceLiveData.getInstance()?.curConferenceData?.chairman
            ConferenceLiveData.getInstance().curConferenceData.conferenceId
        } else {
            ""
        }
        mViewModel.setNavigator(this)
        // An empty id ends the shared conference state, hangs up, and finishes. The return skips
        // registering observers, and onCreate's isFinishing check then skips initView.
        if (TextUtils.isEmpty(sessionId)) {
            ToastUtils.showShort("参数错误，无法进入会议")
            ConferenceLiveData.getInstance().endConference()
            ConversationHelper.hangup("")
            finish()
            return
        }
        // Each terminal list replaces the shared copy in ConferenceLiveData. If the terminal
        // matching the stored preference string has audio input disabled, the mic is forced off
        // and the audio button made unclickable. Subscribers are then told through
        // ConferenceTerminalStatusEvent.
        mViewModel.terminalsLiveData.observe(this,
                Observer {
                    ConferenceLiveData.getInstance().setTerminals(it)
                    for(bean in it){
                        if (bean.terminalId == SPUtils.getInstance().getString("") && bean.audioInputDisabled){
                            mBinding.tvVoiceInput.text = ""
                            mBinding.ivVoiceInput.setImageResource(drawableVoice[1])
                            ConversationHelper.enableMicro(false)
                            mBinding.surfaceCombination.setVoiceInput(false)
                            mBinding.layAudio.isClickable = false
                        }
                    }
                    EventBus.getDefault().post(ConferenceTerminalStatusEvent())
                })
        // Starts the fetch whose result reaches the terminals observer above; ConferenceAddEvent
        // repeats it.
        mViewModel.getTerminalsDetail(sessionId!!)
        // Only the entry whose conferenceId equals sessionId changes the title; if none matches,
        // the title set in initView stays.
        mViewModel.conferenceData.observe(this, Observer {
            for (data in it) {
                if (data.conferenceId == sessionId) {
                    mBinding.tvTitle.text = data.title
                }
            }
        })
    }

    /**
     * Handles the buttons drawn over the video. The mute, video, switch-camera and end branches
     * mirror the matching ClickEvent handlers, and the full-screen button toggles between
     * landscape and portrait.
     */
    private fun initSurfaceCombinationView() {
        mBinding.surfaceCombination.setVoiceInput(ConferenceLiveData.getInstance().isVoiceInput())
        mBinding.surfaceCombination.setOnSurfaceViewListener(object :
                SurfaceCombinationView.OnSurfaceViewListener {
            override fun onClick(id: Int) {
                when (id) {
                    R.id.iv_mute -> {
                        if (ConferenceLiveData.getInstance().isVoiceInput()) {
                            mBinding.tvVoiceInput.text = getString(R.string.open_voice_input)
                            mBinding.ivVoiceInput.setImageResource(drawableVoice[1])
                            ConferenceLiveData.getInstance().setVoiceInput(false)
                            ConversationHelper.enableMicro(false)
                            mBinding.surfaceCombination.setVoiceInput(false)
                        } else {
                            mBinding.tvVoiceInput.text = getString(R.string.close_voice_input)
                            mBinding.ivVoiceInput.setImageResource(drawableVoice[0])
                            ConferenceLiveData.getInstance().setVoiceInput(true)
                            ConversationHelper.enableMicro(true)
                            mBinding.surfaceCombination.setVoiceInput(true)
                        }
                    }
                    R.id.iv_video_input -> {
                        if (ConferenceLiveData.getInstance().isVideoInput()) {
                            mBinding.tvVideoInput.text = getString(R.string.open_video)
                            mBinding.ivVideoInput.setImageResource(drawableVideo[1])
                            ConferenceLiveData.getInstance().setVideoInput(false)
                            isOpenVideo = false
                        } else {
                            mBinding.tvVideoInput.text = getString(R.string.close_video)
                            mBinding.ivVideoInput.setImageResource(drawableVideo[0])
                            ConferenceLiveData.getInstance().setVideoInput(true)
                            isOpenVideo = true
                        }
                        // Passes the freshly toggled state so the overlay's own video icon matches
                        // the bottom bar.
                        mBinding.surfaceCombination.setVideoInput(isOpenVideo!!)
                    }
                    R.id.iv_switch_camera -> {
                        helper?.changeCamera()
                    }
                    R.id.iv_full_screen -> {
                        // Any orientation other than landscape, including unspecified, counts as
                        // not full screen and goes to makeLandscape.
                        if (requestedOrientation != SCREEN_ORIENTATION_LANDSCAPE) {
                            makeLandscape()
                        } else {
                            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                            mBinding.surfaceCombination.setOrientation(SCREEN_ORIENTATION_PORTRAIT)
                        }
                    }
                    R.id.tvEnd -> {
                        if (isChairman) {
                            openExitDialog()
                        } else {
                            openLeaveDialog()
                        }
                    }
                }
            }
        })
    }

    /**
     * Binds remote video playback to the surface lifecycle. Creation attaches the surface, a
     * change resumes playback, and destruction pauses and detaches it so the SDK stops drawing to
     * a released surface. It then wires the overlay buttons, forces landscape and opens the camera
     * overlay.
     */
    private fun initSurfaceView() {
        // Puts the remote video surface above the window's other content so the video shows over
        // the layout.
        mBinding.surfaceCombination.surfaceView?.setZOrderOnTop(true)
        mBinding.surfaceCombination.surfaceView?.setZOrderMediaOverlay(true)
        mBinding.surfaceCombination.surfaceView?.holder?.addCallback(object: SurfaceHolder.Callback{
            override fun surfaceCreated(holder: SurfaceHolder) {
                XmsgSdk.getInstance().setRemotePreview(holder.surface)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                XmsgSdk.getInstance().resumePlayVideo()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                XmsgSdk.getInstance().pausePlayVideo()
                XmsgSdk.getInstance().setRemotePreview(null)
            }

        })
        initSurfaceCombinationView()
        makeLandscape()
        showFloatWin()
    }

    /**
     * Fills the static header, then sets the mic, camera and speaker controls from the shared
     * flags. The mic routing is applied through ConversationHelper as well as drawn, so the audio
     * state matches the icons from the start.
     */
    private fun initView() {
        LoggerUtils.e(tag, "ConferenceActivity initView ")
        managerFragmentDialog = MemberManageDialog()
        mBinding.clickEvent = ClickEvent()
        mBinding.tvTitle.text = ConferenceLiveData.getInstance().getCurConferenceData().title
        val number = ConferenceLiveData.getInstance().curConferenceData.number
        mBinding.tvNumber.text = number
        mBinding.isChairman = isChairman
        mBinding.tvEnd.text = if (isChairman) getString(R.string.end) else getString(R.string.leave)
        if (ConferenceLiveData.getInstance().isVoiceInput()) {
            mBinding.tvVoiceInput.text = getString(R.string.close_voice_input)
            mBinding.ivVoiceInput.setImageResource(drawableVoice[0])
            ConversationHelper.enableMicro(true)
            mBinding.surfaceCombination.setVoiceInput(true)
        } else {
            mBinding.tvVoiceInput.text = getString(R.string.open_voice_input)
            mBinding.ivVoiceInput.setImageResource(drawableVoice[1])
            ConversationHelper.enableMicro(false)
            mBinding.surfaceCombination.setVoiceInput(false)
        }
        if (ConferenceLiveData.getInstance().isVideoInput()) {
            mBinding.tvVideoInput.text = getString(R.string.close_video)
            mBinding.ivVideoInput.setImageResource(drawableVideo[0])
            mBinding.surfaceCombination.setVideoInput(true)
        } else {
            mBinding.tvVideoInput.text = getString(R.string.open_video)
            mBinding.ivVideoInput.setImageResource(drawableVideo[1])
            mBinding.surfaceCombination.setVideoInput(false)
        }
        // Reads the actual routing from ConversationHelper.isSpeaker each time, so the speaker
        // icon reflects the real output instead of a stale flag.
        ConferenceLiveData.getInstance().setSpeakerOpen(ConversationHelper.isSpeaker)
        if (ConferenceLiveData.getInstance().isSpeakerOpen()) {
            mBinding.imgVoiceType.setImageResource(drawableSpeaker[0])
        } else {
            mBinding.imgVoiceType.setImageResource(drawableSpeaker[1])
        }
        // Elapsed call time in seconds, shown as hh:mm:ss
        var time: Long = 0
        // Ticks every second on a new thread and delivers on the main thread. The counter lives in
        // this closure only, so it restarts at zero whenever initView runs again.
        val disposable =
                Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                { aLong: Long? ->
                                    time++
                                    val format = DecimalFormat("00")
                                    // Hours, minutes and seconds are padded to two digits. For
                                    // example, time 3725 gives 3725/3600 = 1, 3725%3600/60 = 2 and
                                    // 3725%60 = 5, shown as 01:02:05.
                                    val s = format.format(time / 3600) + ":" + DecimalFormat("00").format(time % 3600 / 60) + ":" + DecimalFormat("00").format(time % 60)
                                    mBinding.tvTimer.text = s
                                }
                        ) { throwable: Throwable? -> }
        compositeDisposable.add(disposable)

        // Runs last because it forces landscape and opens the camera overlay, which needs the
        // bindings set above.
        initSurfaceView()
    }

    /**
     * Hides portraitGroup on entering landscape. The full-screen toggle back to portrait does not
     * show it again; a tap handled by onTouchEvent in portrait does.
     */
    private fun makeLandscape() {
        requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        mBinding.surfaceCombination.setOrientation(SCREEN_ORIENTATION_LANDSCAPE)
        mBinding.portraitGroup.visibility = View.GONE
    }

    /**
     * Builds a new dialog on each call and keeps it in exitDialog so onStop can dismiss it. Both
     * choices end the conference; only the positive one also flags the note, which endSuccess
     * reads.
     */
    private fun openExitDialog() {
        exitDialog = BottomActionDialog.Builder(this)
                .setPositive(getString(R.string.end_conference_and_create_note))
                .setPositiveListener(View.OnClickListener {
                    mViewModel.endConference(sessionId!!)
                    isUploadNote = true
                })
                .setNegative(getString(R.string.end_conference))
                .setNegativeListener(View.OnClickListener {
                    mViewModel.endConference(sessionId!!)
                }).create()
        exitDialog.show()
    }

    /**
     * Set on the binding in initView; each handler takes the tapped View, matching the
     * data-binding click signature.
     */
    inner class ClickEvent {
        /**
         * First adds each current terminal found in userDao as a contact in the shared selection;
         * terminals with no local User row are skipped. It then opens the contact picker with the
         * current ids and memberCount - 1, e.g. memberCount 5 passes 4.
         */
        fun addMembers(view: View) {
            for (id in getConferenceTerminalsId()){
                val queryUserById: User? = userDao.queryUserById(id)
                if (queryUserById != null){
                    val selfUUid: String = SPUtils.getInstance().getString("")
                    SelectGroupChatLiveData.getInstance().addContact(TopContacts(selfUUid, queryUserById))
                }
            }
            MessageEntry.gotoContactListForMeeting(
                this@ConferenceActivity,
                getConferenceTerminalsId(),
                    ConferenceLiveData.getInstance().curConferenceData.memberCount - 1
            )
        }

        fun changeCamera(view: View) {
            helper?.changeCamera()
        }

        /**
         * Flips the shared speaker flag, the phone audio route and the icon together, so all three
         * stay in step.
         */
        fun changeSpeaker(view: View) {
            if (ConferenceLiveData.getInstance().isSpeakerOpen()) {
                ConferenceLiveData.getInstance().setSpeakerOpen(false)
                ConversationHelper.setPhoneSpeaker(this@ConferenceActivity, false)
                mBinding.imgVoiceType.setImageResource(drawableSpeaker[1])
            } else {
                ConferenceLiveData.getInstance().setSpeakerOpen(true)
                ConversationHelper.setPhoneSpeaker(this@ConferenceActivity, true)
                mBinding.imgVoiceType.setImageResource(drawableSpeaker[0])
            }
        }

        fun endMeeting(view: View) {
            if (isChairman) {
                openExitDialog()
            } else {
                openLeaveDialog()
            }
        }

        fun membersManager(view: View) {
            openManageDialog()
        }

        /**
         * Same toggle as the iv_mute branch of the overlay listener: flag, mic routing, label,
         * icon and overlay state change together.
         */
        fun muteSwitch(view: View) {
            if (ConferenceLiveData.getInstance().isVoiceInput()) {
                mBinding.tvVoiceInput.text = getString(R.string.open_voice_input)
                mBinding.ivVoiceInput.setImageResource(drawableVoice[1])
                ConferenceLiveData.getInstance().setVoiceInput(false)
                ConversationHelper.enableMicro(false)
                mBinding.surfaceCombination.setVoiceInput(false)
            } else {
                mBinding.tvVoiceInput.text = getString(R.string.close_voice_input)
                mBinding.ivVoiceInput.setImageResource(drawableVoice[0])
                ConferenceLiveData.getInstance().setVoiceInput(true)
                ConversationHelper.enableMicro(true)
                mBinding.surfaceCombination.setVoiceInput(true)
            }
        }

        fun layoutManager(view: View) {
        }

        fun loadMore(view: View) {
        }

        /**
         * Flips the shared video flag and the bottom-bar label and icon. The camera keeps running,
         * and only the flag decides whether onFrame forwards frames.
         */
        fun videoSwitch(view: View) {
            if (ConferenceLiveData.getInstance().isVideoInput()) {
                mBinding.tvVideoInput.text = getString(R.string.open_video)
                mBinding.ivVideoInput.setImageResource(drawableVideo[1])
                ConferenceLiveData.getInstance().setVideoInput(false)
                isOpenVideo = false
            } else {
                mBinding.tvVideoInput.text = getString(R.string.close_video)
                mBinding.ivVideoInput.setImageResource(drawableVideo[0])
                ConferenceLiveData.getInstance().setVideoInput(true)
                isOpenVideo = true
            }
        }
    }

    /**
     * On confirm it calls leaveConference and sets isMyself so the following removal push does not
     * show the removal toast. Cancel just dismisses.
     */
    private fun openLeaveDialog() {
        AlertDialog.Builder(this).setMessage("是否离开会议？")
                .setPositiveButton("") { dialog, _ ->
                    dialog.dismiss()
                    mViewModel.leaveConference(sessionId!!)
                    isMyself = true
                }
                .setNegativeButton("") { dialog, _ ->
                    dialog.dismiss()
                }
                .create().show()
    }

    private fun openManageDialog() {
        if (!managerFragmentDialog.isAdded) {
            managerFragmentDialog.show(supportFragmentManager)
        }
    }

    /**
     * Adds the local camera preview as a separate window. On API 26 and above it uses
     * TYPE_APPLICATION_OVERLAY, below that TYPE_PHONE. The window is not focusable and not
     * touch-modal, so touches outside it reach the activity; it sits top-right, 1 px from the edge
     * and 43 dp down.
     */
    private fun showFloatWin() {
        LoggerUtils.e(tag, "ConferenceActivity showFloatWin")
        val params = WindowManager.LayoutParams()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.RIGHT or Gravity.TOP
        params.x = 1
        params.y = com.blankj.utilcode.util.SizeUtils.dp2px(43f)
        params.format = PixelFormat.RGBA_8888
        val view = LayoutInflater.from(applicationContext).inflate(com.selnedex.common.R.layout.window_conference,null)
        // The current display rotation lets the camera helper orient its capture;
        // onConfigurationChanged passes later rotations through changeWindowRotation.
        val displayOrientation: Int = windowManager.defaultDisplay.rotation
        helper = Factory.getCameraHelper(displayOrientation,view.findViewById(R.id.surfaceView), object : IPreviewCallBack {
                // Frames go to the SDK only while the shared video flag is on, so turning video
                // off stops sending without releasing the camera.
                override fun onFrame(yuv: ByteArray, w: Int, h: Int, direction: Int) {
                    if (ConferenceLiveData.getInstance().isVideoInput()){
                        mXmsgSdkImpl!!.inputVideo(yuv, w, h, direction)
                    }
                }
        })

        windowManager.addView(view, params)
        // Kept so hideFloatWin can remove the same view it added.
        cameraView = view
    }

    /**
     * Clears the shared selection once members are added, then hides the loading shown in
     * onResume.
     */
    override fun addSuccess(members: MutableList<String>) {
        SelectGroupChatLiveData.getInstance().clear()
        hideLoading()
    }

    override fun endFail() {
        finish()
    }

    /**
     * When the note option was chosen, it opens the note screen for this conference id before
     * finishing.
     */
    override fun endSuccess() {
        if (isUploadNote){
            var intent = Intent(this, ConferenceNoteActivity::class.java)
            intent.putExtra("conferenceId", sessionId)
            startActivity(intent)
        }
        finish()
    }

    /**
     * Every exit path clears last_meeting_number, including the early finish in initData and the
     * push-driven finishes.
     */
    override fun finish() {
        SPUtils.getInstance().put("last_meeting_number", "")
        super.finish()
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_conference
    }

    /**
     * Back never leaves directly; it opens the same end or leave dialog as the end button.
     */
    override fun onBackPressed() {
        if (isChairman) {
            openExitDialog()
        } else {
            openLeaveDialog()
        }
    }

    /**
     * In portrait the video area is sized full width at 16:9, e.g. width 1080 gives height
     * 1080*9/16 = 607 after integer division, and full screen is cleared. In landscape it fills
     * the display and full screen is set. Both branches zero the margins, and the camera helper
     * gets the new rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val dm = DisplayMetrics()
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.windowManager.defaultDisplay.getMetrics(dm)
            val width = dm.widthPixels
            val params: ViewGroup.LayoutParams = mBinding.surfaceCombination.getLayoutParams()
            params.width = width
            params.height = width * 9 / 16
            mBinding.surfaceCombination.setLayoutParams(params)
            val lps = mBinding.surfaceCombination.layoutParams as ViewGroup.MarginLayoutParams
            lps.setMargins(0, 0, 0, 0)
            mBinding.surfaceCombination.layoutParams = lps
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.windowManager.defaultDisplay.getMetrics(dm)
            val width = dm.widthPixels
            val height = dm.heightPixels
            val params: ViewGroup.LayoutParams = mBinding.surfaceCombination.layoutParams
            params.width = width
            params.height = height
            mBinding.surfaceCombination.layoutParams = params
            val lps = mBinding.surfaceCombination.layoutParams as ViewGroup.MarginLayoutParams
            lps.setMargins(0, 0, 0, 0)
            mBinding.surfaceCombination.layoutParams = lps
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        helper?.changeWindowRotation(this.windowManager.defaultDisplay.rotation);
    }

    /**
     * Order matters. The SDK instance must exist before initView opens the camera overlay,
     * EventBus is registered before any push can arrive, and startConference runs before initData
     * reads the shared state. If initData finished the activity, initView is skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mXmsgSdkImpl = Factory.getXmsgSdkImpl()
        EventBus.getDefault().register(this)
        AvChatService.isOnConversion = true
        // the conference's pushes are handled while this screen runs it (onDestroy ends it)
        ConferenceLiveData.getInstance().startConference()
        initData()
        if (isFinishing) return
        initView()
    }

    /**
     * Skips endConference when receiveCallingStatus marked an abnormal cut, leaving the shared
     * conference state in place. It always restores portrait, clears the in-call flag and stops
     * the timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        hideFloatWin()
        if (!AvChatService.abnormalCut) {
            ConferenceLiveData.getInstance().endConference()
        }
        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        AvChatService.isOnConversion = false
        compositeDisposable.clear()
    }

    /**
     * Keeps only picked ids not already in the conference. For example, picked [a, b] with
     * terminals [b] calls addMembers([a]), whose callback addSuccess hides the loading. If every
     * id is already present, the loading is hidden here.
     */
    override fun onGetUserIdsSuccess(userIds: ArrayList<String>) {
        val list = ArrayList<String>()
        for (user in userIds) {
            if (!getConferenceTerminalsId().contains(user)){
                list.add(user)
            }
        }
        if (!list.isEmpty()){
            mViewModel.addMembers(list)
        }else{
            hideLoading()
        }
    }

    /**
     * On return from the contact picker, a non-empty selection shows loading and resolves user
     * ids; the result arrives in onGetUserIdsSuccess.
     */
    override fun onResume() {
        super.onResume()
        if (null != selectData) {
            if (!selectData!!.isEmpty) {
                showLoading("")
                mViewModel.getUserIds(selectData!!)
            }
        }
    }

    /**
     * The isInitialized check is needed because exitDialog exists only after openExitDialog has
     * run once.
     */
    override fun onStop() {
        super.onStop()
        if (this::exitDialog.isInitialized) {
            exitDialog.dismiss()
        }
    }

    /**
     * In portrait, each finger-up toggles the header and control views, using img_voice_type's
     * visibility as the current state. Landscape does nothing. It returns true for every event, so
     * the activity consumes all touches it receives.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            when (event?.action) {
                MotionEvent.ACTION_MOVE -> {}
                MotionEvent.ACTION_DOWN -> {}
                MotionEvent.ACTION_UP -> {
                    if (findViewById<ImageView>(R.id.img_voice_type).visibility == View.VISIBLE) {
                        mBinding.portraitGroup.visibility = View.INVISIBLE
                        findViewById<ImageView>(R.id.img_voice_type).visibility = View.INVISIBLE
                        findViewById<ImageView>(R.id.img_camera_type).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.tvEnd).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.tvTitle).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.tvNumber).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.tvTimer).visibility = View.INVISIBLE
                        findViewById<LinearLayout>(R.id.ly_bottom).visibility = View.INVISIBLE
                    } else {
                        mBinding.portraitGroup.visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.img_voice_type).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.img_camera_type).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvEnd).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvNumber).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvTimer).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ly_bottom).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
                    }
                }
            }
        }
        return true
    }

    /**
     * Status 1 with a non-empty error code marks an abnormal cut and finishes, so onDestroy keeps
     * the shared conference state. Any other status goes to ConversationHelper, whose onFinish
     * shows a non-empty message and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCallingStatus(onCallingEvent: OnCallingEvent) {
        if (onCallingEvent.status == 1 && onCallingEvent.errorCode != "") {
            AvChatService.abnormalCut = true
            finish()
            return
        }
        ConversationHelper.handleConversionStatus(
                onCallingEvent.status,
                onCallingEvent.errorCode,
                object :
                        ConversationHelper.ConversionStatusCallBack {
                    override fun onConnect() {}
                    override fun onFinish(message: String?) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message)
                        }
                        this@ConferenceActivity.finish()
                    }
                })
    }

    /**
     * AudioType.Speaker turns the loudspeaker on; any other audio type routes to the receiver. The
     * flag, the route and the icon are updated together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHeadSetChange(event: HeadSetChangeEvent) {
        if (event.curAudioType === AudioType.Speaker) {
            ConferenceLiveData.getInstance().setSpeakerOpen(true)
            ConversationHelper.setPhoneSpeaker(this, true)
            mBinding.imgVoiceType.setImageResource(drawableSpeaker[0])
        } else {
            ConferenceLiveData.getInstance().setSpeakerOpen(false)
            ConversationHelper.setPhoneSpeaker(this, false)
            mBinding.imgVoiceType.setImageResource(drawableSpeaker[1])
        }
    }

    /**
     * Pushes for other conferences are ignored. A link failure or end finishes the screen, a
     * removal finishes only when this terminal is named, and a chairman change naming this
     * terminal switches the end button to chairman mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(msg: ConferenceStatusEvent) {
        println(msg)
        if (msg.conferenceId == ConferenceLiveData.getInstance().curConferenceData.conferenceId) {
            when (msg.status) {
                "LINK_ABNORMAL" -> {
                    ToastUtils.showShort("会议连接异常")
                    finish()
                }
                "ENDED" -> {
                    ToastUtils.showShort("")
                    finish()
                }
                "CONFERENCE_TERMINAL_REMOVE" -> {
                    // A null addtionDesc counts as not naming this terminal. The match is a
                    // substring test on the description.
                    val isMe = msg.addtionDesc?.contains(SPUtils.getInstance().getString("")) ?: false
                    if (isMe) {
                        if (!isMyself){
                            ToastUtils.showShort("您被主持人移出了会议")
                        }
                        finish()
                    }
                }
                "CHAIRMAN_CHANGE" -> {
                    val isMe = msg.addtionDesc?.contains(SPUtils.getInstance().getString("")) ?: false
                    if (isMe) {
                        ToastUtils.showShort("您已变更为当前会议主持人")
                        isChairman = true
                        mBinding.isChairman = isChairman
                        mBinding.tvEnd.text =
                                if (isChairman) getString(R.string.end) else getString(R.string.leave)
                    }
                }
            }
        }
    }

    /**
     * Acts only on a terminal whose id matches the update and whose name equals the stored
     * user_name. A disabled flag locks the matching button and overlay control. An enabled flag
     * unlocks it and redraws from the shared flag. Disabling audio leaves the voice flag alone, so
     * re-enabling restores the previous mic state; disabling video clears the video flag, so video
     * stays off after re-enabling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessageUpdate(event: MessageConfernceTerminalUpdateEvent) {
        val ext = event.getmExt()
        for (bean in ConferenceLiveData.getInstance().getTerminals()){
            if (bean.terminalId == ext.terminalId && bean.name == SPUtils.getInstance().getString("user_name")){
                if (ext.audioInputDisabled){
                    mBinding.tvVoiceInput.text = ""
                    mBinding.ivVoiceInput.setImageResource(drawableVoice[1])
                    mBinding.layAudio.isClickable = false
                    mBinding.surfaceCombination.setVoiceEnable(false)
                    mBinding.surfaceCombination.setVoiceInput(false)
                }
                if (!ext.audioInputDisabled){
                    mBinding.surfaceCombination.setVoiceEnable(true)
                    if (ConferenceLiveData.getInstance().isVoiceInput()){
                        mBinding.tvVoiceInput.text = getString(R.string.close_voice_input)
                        mBinding.ivVoiceInput.setImageResource(drawableVoice[0])
                        ConversationHelper.enableMicro(true)
                        mBinding.surfaceCombination.setVoiceInput(true)
                    }else{
                        mBinding.tvVoiceInput.text = getString(R.string.open_voice_input)
                        mBinding.ivVoiceInput.setImageResource(drawableVoice[1])
                        ConversationHelper.enableMicro(false)
                        mBinding.surfaceCombination.setVoiceInput(false)
                    }
                    mBinding.layAudio.isClickable = true
                }

                if (ext.videoInputDisabled){
                    mBinding.surfaceCombination.setVideoEnable(false)
                    mBinding.tvVideoInput.text = ""
                    mBinding.ivVideoInput.setImageResource(drawableVideo[1])
                    ConferenceLiveData.getInstance().setVideoInput(false)
                    mBinding.layVideo.isClickable = false
                    mBinding.surfaceCombination.setVideoInput(false)
                }
                if (!ext.videoInputDisabled){
                    mBinding.surfaceCombination.setVideoEnable(true)
                    if (ConferenceLiveData.getInstance().isVideoInput()){
                        mBinding.tvVideoInput.text = getString(R.string.close_video)
                        mBinding.ivVideoInput.setImageResource(drawableVideo[0])
                        ConferenceLiveData.getInstance().setVideoInput(true)
                        mBinding.surfaceCombination.setVideoInput(true)
                    }else{
                        mBinding.tvVideoInput.text = getString(R.string.open_video)
                        mBinding.ivVideoInput.setImageResource(drawableVideo[1])
                        ConferenceLiveData.getInstance().setVideoInput(false)
                        mBinding.surfaceCombination.setVideoInput(false)
                    }
                    mBinding.layVideo.isClickable = true
                }

            }
        }
    }

    override fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    /**
     * ViewModelProvider scoped to this activity returns the same instance for repeated calls and
     * across configuration changes.
     */
    override fun getViewModel(): ConferenceViewModel {
        return ViewModelProvider(this).get(ConferenceViewModel::class.java)
    }

    /**
     * Only stores the selection; the work happens in onResume, after the picker screen returns.
     */
    override fun onChanged(selectData: SelectDeptAndUserBean?) {
        this.selectData = selectData
    }

    /**
     * A member-added push refetches terminal details, which flows through the terminals observer
     * set up in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(msg: ConferenceAddEvent) {
        mViewModel.getTerminalsDetail(sessionId!!)
    }

    /**
     * A conference-update push reloads the conference list, and the conferenceData observer
     * refreshes the title from the matching entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(msg: ConferenceUpdateEvent) {
        mViewModel.getConferenceList()
    }

}

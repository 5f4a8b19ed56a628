/*
 * Runs a one-to-one push-to-talk call screen for the number passed in the intent. onCreate
 * connects the view model's navigator, EventBus and the hardware PTT key receiver, then initView
 * reads the extras, mutes the mic and wires the on-screen PTT button. Either PTT control sets
 * isPTTPress and asks TalkViewModel for the talk right, and the mic opens only in applyTalkSuc.
 * EventBus events update the speaker label or close the screen, and every exit the user starts
 * goes through the dialog in onBackPressed.
 */
package com.selnedex.message.conversation.talk

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivitySingleTalkBinding
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.business.message.event.HangUpEvent
import com.selnedex.common.business.message.event.OnCallingEvent
import com.selnedex.common.business.message.event.TalkSpeakEvent
import com.selnedex.common.database.table.User
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.ResUtils
import com.selnedex.common.utils.UserHelper
import com.selnedex.common.widget.bar.TitleBarView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *@description 单呼界面
 */
@RouterUri(path = ["/xmessage/message/p2p/talk"])
class SingleTalkActivity : BaseTitleViewActivity<ActivitySingleTalkBinding, TalkViewModel>(), TalkNavigator, PTTButtonReceiver.PTTButtonClickListener {

    private var conversionStatus = -1//呼叫状态
    private var conversionName = ""
    private var conversionNumber = ""
    private var isBeCall = false
    /**
     * Repeats the talk-right request while the on-screen button is held; it is null when no press
     * is active, which lets applyTalk start a fresh one.
     */
    private var applyTalkDisposable: Disposable? = null//申请话权，定时器
    /**
     * Shared by the on-screen button and the hardware key, so pressing one is ignored while the
     * other is still held.
     */
    private var isPTTPress = false

    private val TAG = "SingleTalkActivity"

    private val receiver = PTTButtonReceiver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewModel.setNavigator(this)

        // Registered before initView, so the unregister in onDestroy stays paired even when
        // initView closes the screen early.
        EventBus.getDefault().register(this)

        PTTButtonReceiver.registerPTTButtonReceiver(this, receiver)

        initView()
    }

    private fun initView(){

        // Both extras must be present, otherwise a toast is shown and the screen closes before any
        // view is set up.
        if(intent.hasExtra("conversion_number") && intent.hasExtra("is_be_call")){
            conversionNumber = intent.getStringExtra("conversion_number")!!
            isBeCall = intent.getBooleanExtra("is_be_call",false)
        }else{
            ToastUtils.showShort("参数错误")
            finish()
            return
        }

        //创建通话页面，初始化开启话筒静音
        ConversationHelper.enableMicro(false)

        //初始化扬声器
        ConversationHelper.initTalkSpeaker(this)

        findViewById<TitleBarView>(R.id.titleView).setBlackTitleTheme()

        // The back arrow and the right-hand end button both route through onBackPressed, so
        // leaving always asks for confirmation.
        findViewById<TitleBarView>(R.id.titleView).setBackClickListener {
            onBackPressed()
        }

        val textBtn = TextView(this)
        textBtn.text = "结束"
        textBtn.setPadding(SizeUtils.dp2px(10.0f),SizeUtils.dp2px(10.0f),SizeUtils.dp2px(10.0f),SizeUtils.dp2px(10.0f))
        textBtn.setTextColor(ContextCompat.getColor(this,R.color.white))
        textBtn.textSize = 16f
        findViewById<TitleBarView>(R.id.titleView).addRightView(textBtn){
            onBackPressed()
        }

        // If the lookup fails, the name label shows a fixed placeholder.
        ResUtils.getResByNumber(conversionNumber, object : ResUtils.QueryResTypeCallBack {
            override fun onResult(resName: String) {
                conversionName = resName
                findViewById<TextView>(R.id.tvDeviceName).text = conversionName
            }
            override fun onFailed(error: String?) {
                findViewById<TextView>(R.id.tvDeviceName).text = "未知"
            }
        })

        findViewById<TextView>(R.id.tvDeviceNumber).text = conversionNumber

        findViewById<Button>(R.id.btnPTT).setOnTouchListener { view, event ->

            if (event.action == MotionEvent.ACTION_DOWN) {//申请ptt
                if(!isPTTPress){
                    isPTTPress = true
                    applyTalk()
                }
            }else if (event.action == MotionEvent.ACTION_UP) {

                // Release runs 300 ms after the finger lifts; re-checking isPTTPress skips it if
                // onKeyUp already ended the press.
                Handler().postDelayed({
                    if(isPTTPress){
                        isPTTPress = false

                        mViewModel.releaseTalkPower()

                        // Clearing the field stops further requests and lets the next press start
                        // a new interval.
                        applyTalkDisposable?.let {
                            it.dispose()
                            applyTalkDisposable = null
                        }
                        ConversationHelper.enableMicro(false)
                    }
                },300)
            }
            // Returning false leaves the event to the Button itself; move and cancel actions are
            // not handled here.
            return@setOnTouchListener false
        }
    }

    /**
     * Fires at once and then every 6 seconds while isPTTPress stays set, so a 13-second hold sends
     * requests at 0, 6 and 12 seconds; an existing timer is left as it is.
     */
    private fun applyTalk(){
        if(applyTalkDisposable == null){
            applyTalkDisposable = Observable.interval(0,6, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if(isPTTPress){
                        mViewModel.applyTalkPower()
                    }
                }
        }
    }

    override fun applyTalkFailed(msg: String?) {
        if(!TextUtils.isEmpty(msg)){
            ToastUtils.showShort(msg)
        }
    }

    /**
     * The mic opens only once the talk right is granted, not on the press itself.
     */
    override fun applyTalkSuc() {
        ConversationHelper.enableMicro(true)
    }

    override fun onResume() {
        super.onResume()
        ConversationHelper.enableMicro(false)
    }

    /**
     * Only the positive button hangs up and runs the default back action; cancel just closes the
     * dialog.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setMessage("是否结束当前通话")
            .setPositiveButton("退出") { dialog, _ ->
                ConversationHelper.hangup(this)
                dialog.dismiss()
                super.onBackPressed()
            }
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        applyTalkDisposable?.let {
            it.dispose()
            applyTalkDisposable = null
        }

        EventBus.getDefault().unregister(this)

        PTTButtonReceiver.unregisterReceiver(this, receiver)
    }

    override fun getViewModel(): TalkViewModel = ViewModelProvider(this).get(TalkViewModel::class.java)

    override fun getBindingVariable(): Int = BR._all

    override fun getLayoutId(): Int {
        return R.layout.activity_single_talk
    }

    /**
     * TalkViewModel uses this as the group id of every talk-right request, so initView must have
     * set it before any PTT press.
     */
    override val sessionId: String get() = conversionNumber

    /**
     * 接收通话状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCallingStatus(onCallingEvent: OnCallingEvent) {
        // ConversationHelper interprets status and error code; here only the finish callback acts,
        // showing any message and closing the screen.
        ConversationHelper.handleConversionStatus(onCallingEvent.status, onCallingEvent.errorCode, object : ConversationHelper.ConversionStatusCallBack {
            override fun onConnect() {

            }
            override fun onFinish(msg:String?) {
                if (!TextUtils.isEmpty(msg))
                    ToastUtils.showShort(msg)

                finish()
            }
        })
    }

    /**
     * 有人讲话
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveSpeakEvent(talkSpeakEvent: TalkSpeakEvent) {

        var isSelfSpeak = talkSpeakEvent.userId == SPUtils.getInstance().getString("xmsg_user_id")

        // The label changes only after the speaker's user record is found; a failed lookup leaves
        // label and button untouched.
        UserHelper.getUserById(talkSpeakEvent.userId, object : UserHelper.QueryUserCallBack{
            override fun onResult(user: User) {
                when(talkSpeakEvent.eventType){
                    "group_talk_start_speak"->{//有人发言
                        findViewById<TextView>(R.id.tvConnectStatus).text = "${user.name}正在发言"

                        // Others' speech disables the button so no competing request is made; the
                        // local user's own speech, or a press still held, leaves it enabled for release.
                        if(!isSelfSpeak && !isPTTPress){
                            findViewById<Button>(R.id.btnPTT).isEnabled = false
                        }
                    }
                    "group_talk_stop_speak"->{//有人停止发言
                        // Any stop event clears the label and re-enables the button; other event
                        // types are ignored.
                        findViewById<TextView>(R.id.tvConnectStatus).text = ""

                        findViewById<Button>(R.id.btnPTT).isEnabled = true
                    }
                }
            }
            override fun onFailed(message: String?) {

            }
        })

    }

    /**
     * 结束通话
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHangUp(event: HangUpEvent) {
        finish()
    }

    /**
     * The hardware key sends one request with no 6-second repeat, unlike the on-screen button.
     */
    override fun onKeyDown() {
        if(!isPTTPress){
            isPTTPress = true
            mViewModel.applyTalkPower()
        }
    }

    /**
     * Releases at once, without the 300 ms wait used by the on-screen button.
     */
    override fun onKeyUp() {
        if(isPTTPress){
            isPTTPress = false

            mViewModel.releaseTalkPower()
            applyTalkDisposable?.let {
                it.dispose()
                applyTalkDisposable = null
            }
            ConversationHelper.enableMicro(false)
        }
    }
}

/*
 * Runs a push-to-talk group call screen. It reads the group number and incoming-call flag from the
 * intent, loads group details through TalkViewModel, and requests talk power from the on-screen
 * button or from hardware key broadcasts relayed by PTTButtonReceiver. While the on-screen button
 * is held, a repeating timer keeps asking for power. The view model answers through applyTalkSuc
 * or applyTalkFailed, and only success turns the microphone on. EventBus events update which
 * members are connected and who is speaking, and close the screen on hang-up or a finished call.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivityGroupTalkBinding
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.business.message.bean.ReceiveMessageBean
import com.selnedex.common.business.message.event.HangUpEvent
import com.selnedex.common.business.message.event.OnCallingEvent
import com.selnedex.common.business.message.event.TalkSpeakEvent
import com.selnedex.common.livedata.ConversationLiveData
import com.selnedex.common.network.bean.TalkGroupInfo
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.widget.bar.TitleBarView
import com.selnedex.message.conversation.apapter.TalkMemberAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouterUri(path = ["/xmessage/message/group/conversion/talk"])
class GroupTalkActivity : BaseTitleViewActivity<ActivityGroupTalkBinding, TalkViewModel>(),
    TalkNavigator, PTTButtonReceiver.PTTButtonClickListener {

    /**
     * Group number from the intent; it also serves as sessionId and is matched against the stored
     * pre-call number when leaving.
     */
    private var conversionNumber: String = ""
    private var isBeCall = false

    private val adapter = TalkMemberAdapter()

    /**
     * Full member list from the latest group details; updateMembers picks connected members out of
     * it, and its size is the total in the title count.
     */
    private val members = ArrayList<TalkGroupInfo.TalkMember>()

    /**
     * True while the on-screen button or hardware key is held; it ignores repeat presses and stops
     * the repeating timer from asking once released.
     */
    private var isPTTPress = false

    /**
     * Non-null while the repeating talk-power request runs; it is set back to null after dispose
     * so applyTalk can start a new one.
     */
    private var applyTalkDisposable: Disposable? = null

    // Requests talk power every 6 seconds while the PTT button is held
    private fun applyTalk() {
        // Only one timer at a time; a press while one is running does not start another.
        if (applyTalkDisposable == null) {
            // The first tick fires at once (delay 0), then every 6 seconds, so a 13-second hold
            // requests power at 0, 6 and 12 s; ticks are handled on the main thread.
            applyTalkDisposable =
                Observable.interval(0, 6, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                        if (isPTTPress) {
                            mViewModel.applyTalkPower()
                        }
                    }
        }
    }

    override fun getBindingVariable(): Int = BR._all

    override fun getLayoutId(): Int = R.layout.activity_group_talk

    override fun getViewModel(): TalkViewModel =
        ViewModelProvider(this).get(TalkViewModel::class.java)

    override val sessionId: String
        get() = conversionNumber

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // Both extras are required; without them the screen shows a toast and closes before any
        // call setup.
        if (!intent.hasExtra("conversion_number") || !intent.hasExtra("is_be_call")) {
            ToastUtils.showShort("参数错误")
            finish()
            return
        }

        // The !! throws if the extra is present but holds null.
        conversionNumber = intent.getStringExtra("conversion_number")!!
        isBeCall = intent.getBooleanExtra("is_be_call", false)

        // The microphone starts muted; only applyTalkSuc enables it.
        ConversationHelper.enableMicro(false)
        ConversationHelper.initTalkSpeaker(this)

        // The result arrives through groupInfo, observed further down.
        mViewModel.getTalkGroupDetails(conversionNumber)

        // A press starts the talk-power timer. A release waits 300 ms, then releases power,
        // disposes the timer and mutes the microphone, but only if the press flag is still set.
        findViewById<Button>(R.id.btnPTT).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (!isPTTPress) {
                    isPTTPress = true
                    applyTalk()
                }
            } else if (event.action == MotionEvent.ACTION_UP) {
                Handler().postDelayed({
                    if (isPTTPress) {
                        isPTTPress = false

                        mViewModel.releaseTalkPower()

                        applyTalkDisposable?.let {
                            it.dispose()
                            applyTalkDisposable = null
                        }

                        ConversationHelper.enableMicro(false)
                    }
                }, 300)
            }
            // Returning false leaves the event unconsumed, so the button's own touch handling
            // still runs.
            false
        }

        findViewById<TitleBarView>(R.id.titleView).setBlackTitleTheme()
        findViewById<TitleBarView>(R.id.titleView).setBackClickListener { onBackPressed() }
        findViewById<TitleBarView>(R.id.titleView).setTitleText("群组对讲")

        val tvAction = TextView(this)
        tvAction.text = "结束"
        tvAction.setPadding(
            SizeUtils.dp2px(10f),
            SizeUtils.dp2px(10f),
            SizeUtils.dp2px(10f),
            SizeUtils.dp2px(10f)
        )
        tvAction.setTextColor(ContextCompat.getColor(this, R.color.white))
        tvAction.textSize = 16f
        // The right-side end action opens the same confirmation dialog as the back button.
        findViewById<TitleBarView>(R.id.titleView).addRightView(tvAction) {
            onBackPressed()
        }

        findViewById<RecyclerView>(R.id.membersView).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.membersView).adapter = adapter

        // Each new group-details value replaces the member list and recomputes the connected view.
        mViewModel.groupInfo.observe(
            this
        ) {
            findViewById<TextView>(R.id.tvGroupName).setText(it.getName())
            findViewById<TextView>(R.id.tvGroupNumber).setText(it.getNumber())
            members.clear()
            members.addAll(it.getMembers())
            updateMembers()
        }

        adapter.setOnItemClickListener { _, _, position ->
            val mem = adapter.data[position]
            // The placeholder tile built by updateMembers carries account and resource id 000;
            // tapping it opens the member chooser with the full list.
            if (mem.getAccount() == "000" && mem.getResId() == "000") {
                ChooseMembersTalkActivity.startActivity(this, conversionNumber, members)
            }
        }

    }

    /**
     * Resource ids of connected members from the latest members-change event; it stays empty until
     * the first such event arrives.
     */
    private var connectMembers = ArrayList<String>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMemberStatus(msg: ReceiveMessageBean) {
        if (msg.getType() == "event" && msg.getEventType() == "group_talk_members_change") {
            connectMembers.clear()
            // A comma-separated value such as a,b,c gives three ids; an empty value gives one
            // empty id.
            connectMembers.addAll(msg.getMembers().split(","))
            updateMembers()
        }
    }

    private fun updateMembers() {
        // Without connection data neither the title nor the list changes, so details loaded before
        // the first event show no members.
        if (connectMembers.isEmpty()) {
            return
        }
        // Shows ids received over total members, so 3 ids and 5 members give (3/5), counting ids
        // whether or not they match a member.
        findViewById<TitleBarView>(R.id.titleView).setTitleText("群组对讲(${connectMembers.size}/${members.size})")
        val connectMems = ArrayList<TalkGroupInfo.TalkMember>()
        // A nested scan matches ids to members by resource id and marks each match connected; an
        // id listed twice adds that member twice.
        connectMembers.forEach {
            members.forEach { mb ->
                if (it == mb.getResId()) {
                    mb.connected = true
                    connectMems.add(mb)
                }
            }
        }

        // More than three connected members show only the first three plus the All tile, so five
        // connected give four tiles.
        if (connectMems.size > 3) {
            adapter.setList(connectMems.subList(0, 3))
            val memberAll = TalkGroupInfo.TalkMember()
            memberAll.setAccount("000")
            memberAll.setResId("000")
            memberAll.setName("All")
            adapter.addData(memberAll)
        } else {
            adapter.setList(connectMems)
        }
    }

    /**
     * Called by the view model once talk power is granted; this is the only place the microphone
     * is switched on.
     */
    override fun applyTalkSuc() {
        ConversationHelper.enableMicro(true)
    }

    /**
     * A null or empty failure message fails silently.
     */
    override fun applyTalkFailed(msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg)
        }
    }

    /**
     * Stops the repeating request and undoes the receiver and EventBus registrations made in
     * onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        applyTalkDisposable?.let {
            it.dispose()
            applyTalkDisposable = null
        }
        PTTButtonReceiver.unregisterReceiver(this, receiver)
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The microphone is muted each time the screen returns to the foreground.
        ConversationHelper.enableMicro(false)
    }

    override fun onBackPressed() {
        // Leaving always asks first; the call is only hung up and the screen closed on confirm.
        AlertDialog.Builder(this)
            .setMessage("是否结束当前通话")
            .setPositiveButton("退出") { dialog, _ ->
                if ("#grouptalk#" + conversionNumber == ConversationLiveData.getInstance().getPreCallNumber()) {
                    // Cleared only when the stored number belongs to this group, formed from the
                    // group-talk prefix and conversionNumber.
                    ConversationLiveData.getInstance().setPreCallNumber("")
                }
                ConversationHelper.hangup(this)
                dialog.dismiss()
                // Calls the base back handling directly, so the dialog is not shown again.
                super.onBackPressed()
            }
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHangUp(event: HangUpEvent) {
        // Any hang-up event closes the screen without asking.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun receiveSpeakEvent(event: TalkSpeakEvent) {
        // Compares the speaker with the signed-in user id stored in shared preferences.
        val isSelf = event.userId == SPUtils.getInstance().getString("xmsg_user_id")
        when (event.eventType) {
            "group_talk_start_speak" -> {
                // A press still held leaves the button enabled, so its release reaches the listener.
                if (!isSelf && !isPTTPress) {
                    findViewById<Button>(R.id.btnPTT).isEnabled = false
                }
                // Shows the speaker's name if the id matches a member; an unknown id leaves the
                // status text unchanged.
                for (mb in members) {
                    if (event.userId == mb.getResId()) {
                        mBinding.tvConnectStatus.text = "${mb.getName()}正在发言"
                    }
                }
            }
            "group_talk_stop_speak" -> {
                // Any stop event clears the status and enables the button again.
                mBinding.tvConnectStatus.text = ""
                findViewById<Button>(R.id.btnPTT).isEnabled = true
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator and both registrations come before initView, so if initView closes the
        // screen early, onDestroy still has registrations to undo.
        mViewModel.setNavigator(this)
        EventBus.getDefault().register(this)
        PTTButtonReceiver.registerPTTButtonReceiver(this, receiver)
        initView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCallingStatus(onCallingEvent: OnCallingEvent) {
        // onConnect does nothing; onFinish shows any message and closes the screen.
        ConversationHelper.handleConversionStatus(
            onCallingEvent.status,
            onCallingEvent.errorCode,
            object : ConversationHelper.ConversionStatusCallBack {
                override fun onConnect() {
                }

                override fun onFinish(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showShort(msg)
                    }
                    finish()
                }

            })
    }

    /**
     * Built at construction with this activity as listener; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    private val receiver = PTTButtonReceiver(this)

    /**
     * A hardware key press sends a single talk-power request and does not start the repeating
     * timer the on-screen button uses.
     */
    override fun onKeyDown() {
        if (!isPTTPress) {
            isPTTPress = true
            mViewModel.applyTalkPower()
        }
    }

    /**
     * Also disposes any timer left by the on-screen button, whether or not a press was recorded.
     */
    override fun onKeyUp() {
        if (isPTTPress) {
            isPTTPress = false
            mViewModel.releaseTalkPower()
            ConversationHelper.enableMicro(false)
        }
        applyTalkDisposable?.let {
            it.dispose()
            applyTalkDisposable = null
        }
    }
}

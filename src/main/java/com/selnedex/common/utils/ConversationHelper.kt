/*
 * Wraps the XmsgSdk call API behind one singleton. Each outgoing call checks the number and
 * AvChatService's active-conversation flag, stores a ConversationBean as ConversationLiveData's
 * firstCallBean, resets audio state and then dials. Accept, refuse and hang-up take their callId
 * from that firstCallBean and clear it. The mutable audio flags on this object are rewritten by
 * initConversationParams, initSpeaker and setPhoneSpeaker, which also switch the route through
 * AudioUtils. Some end-of-call paths post a delayed group talk built from preCallNumber.
 */
package com.selnedex.common.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dalsabex.xmessage.XmsgSdk
import com.selnedex.common.business.message.AvChatService
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.livedata.ConversationBean
import com.selnedex.common.livedata.ConversationLiveData

object ConversationHelper {

    private const val TAG = "ConversationHelper"
    var isMute: Boolean = false
    var isSpeaker: Boolean = true
    var isOpenCamera: Boolean = true
    var isNeedWriteStream: Boolean = false
    /**
     * Records the last route chosen. initSpeaker writes Speaker, Receiver or HeadSet, and
     * setPhoneSpeaker writes HSpeaker or HReceiver.
     */
    var preAudioType: AudioType = AudioType.Speaker

    /**
     * Does nothing without a firstCallBean. Otherwise it enables the microphone and resets the
     * flags to unmuted with the camera on, re-routing audio before the SDK accepts the call.
     */
    fun acceptCall(callType: Int) {
        if (ConversationLiveData.getInstance().firstCallBean == null) {
            return
        }
        val callId = ConversationLiveData.getInstance().firstCallBean.callId
        XmsgSdk.getInstance().enableMicro(true)
        LoggerUtils.d(TAG, "acceptCall(callType) --> $callId,$callType")
        initConversationParams(false, true, true)
        XmsgSdk.getInstance().accept(callId, true, callType)
    }

    /**
     * Uses the same firstCallBean lookup as acceptCall, but keeps the microphone off and leaves
     * the audio flags and route unchanged.
     */
    fun acceptTalk(callType: Int) {
        if (ConversationLiveData.getInstance().firstCallBean == null) {
            return
        }
        val callId = ConversationLiveData.getInstance().firstCallBean.callId
        XmsgSdk.getInstance().enableMicro(false)
        LoggerUtils.d(TAG, "acceptCall(callType) --> $callId,$callType")
        XmsgSdk.getInstance().accept(callId, true, callType)
    }

    /**
     * Returns false with a toast when the number is empty or a conversation is active. Otherwise
     * it tags the bean single_audio_call with ext as its second argument and dials with type 1 and
     * no extra data.
     */
    fun callAudio(number: String?, ext: String): Boolean {
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShort("无法获取呼叫号码")
            return false
        }
        if (AvChatService.isOnConversion) {
            ToastUtils.showShort("请先结束当前通话。")
            return false
        }

        // The bean must exist before dialing, because the hangup and refuse methods later read its
        // callId.
        ConversationLiveData.getInstance().firstCallBean =
                ConversationBean("", "$ext", "single_audio_call", "", "")
        initConversationParams(false, true, true)
        LoggerUtils.d(TAG, "callAudio(number,ext) --> $number,$ext")
        XmsgSdk.getInstance().call(number, XmsgSdk.CALL_TYPE_AUDIO, "")
        return true
    }

    /**
     * Runs the same checks as callAudio, but the bean's second field is empty and the SDK gets the
     * extra data "user_data=<orderId>". For example, orderId "42" sends "user_data=42".
     */
    fun callAudioByExt(number: String?, orderId: String): Boolean {
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShort("无法获取呼叫号码")
            return false
        }
        if (AvChatService.isOnConversion) {
            ToastUtils.showShort("请先结束当前通话。")
            return false
        }

        ConversationLiveData.getInstance().firstCallBean =
                ConversationBean("", "", "single_audio_call", "", "")
        initConversationParams(false, true, true)
        LoggerUtils.d(TAG, "callAudioByOrder(number) --> $number")
        XmsgSdk.getInstance().call(number, XmsgSdk.CALL_TYPE_AUDIO, "user_data=$orderId")
        return true
    }

    /**
     * Does exactly what callAudioByExt does, including the bean contents and the user_data string.
     */
    fun callAudioByOrder(number: String?, orderId: String): Boolean {
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShort("无法获取呼叫号码")
            return false
        }
        if (AvChatService.isOnConversion) {
            ToastUtils.showShort("请先结束当前通话。")
            return false
        }

        ConversationLiveData.getInstance().firstCallBean =
                ConversationBean("", "", "single_audio_call", "", "")
        initConversationParams(false, true, true)
        LoggerUtils.d(TAG, "callAudioByOrder(number) --> $number")
        XmsgSdk.getInstance().call(number, XmsgSdk.CALL_TYPE_AUDIO, "user_data=$orderId")
        return true
    }

    /**
     * Works like callAudio, but tags the bean single_video_call and dials with SDK type 2.
     */
    fun callVideo(number: String?, ext: String): Boolean {
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShort("无法获取呼叫号码")
            return false
        }
        if (AvChatService.isOnConversion) {
            ToastUtils.showShort("请先结束当前通话。")
            return false
        }

        ConversationLiveData.getInstance().firstCallBean =
                ConversationBean("", "$ext", "single_video_call", "", "")
        initConversationParams(false, true, true)
        LoggerUtils.d(TAG, "callVideo(number,ext) --> $number,$ext")
        XmsgSdk.getInstance().call(number, XmsgSdk.CALL_TYPE_VIDEO, "")
        return true
    }

    /**
     * Passes callType and members straight to the SDK. The bean is always tagged group_video_call
     * with the fixed string "call_type=group;caller=", whatever callType is.
     */
    fun createAndCallGroup(number: String?, callType: Int, members: String): Boolean {
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShort("无法获取呼叫号码")
            return false
        }
        if (AvChatService.isOnConversion) {
            ToastUtils.showShort("请先结束当前通话。")
            return false
        }

        ConversationLiveData.getInstance().firstCallBean =
                ConversationBean("", "call_type=group;caller=", "group_video_call", "", "")
        LoggerUtils.d(
                TAG,
                "createAndCallGroup(number,callType,members) --> $number,$callType,$members"
        )
        initConversationParams(false, true, true)
        XmsgSdk.getInstance().call(number, callType, members)
        return true
    }

    fun enableMicro(enabled: Boolean) {
        XmsgSdk.getInstance().enableMicro(enabled)
    }

    /**
     * Does nothing, not even log, when back is null. Status 5 with code "a", "9", "0" or "8"
     * finishes with no-answer, declined, call-ended or empty text. Status 4 with "0" reports a
     * connection. Each of these returns early.
     */
    fun handleConversionStatus(status: Int, errorCode: String?, back: ConversionStatusCallBack?) {
        if (back == null) {
            return
        }
        if (status == XmsgSdk.UserCallingCallback.CALL_STATUS_END && errorCode == "a") {
            back.onFinish("对方无应答")
            return
        }
        if (status == XmsgSdk.UserCallingCallback.CALL_STATUS_END && errorCode == "9") {
            back.onFinish("对方拒绝了你的邀请")
            return
        }
        if (status == XmsgSdk.UserCallingCallback.CALL_STATUS_END && errorCode == "0") {
            back.onFinish("通话结束")
            return
        }
        if (status == XmsgSdk.UserCallingCallback.CALL_STATUS_END && errorCode == "8") {
            back.onFinish("")
            return
        }
        if (status == XmsgSdk.UserCallingCallback.CALL_STATUS_CALLED && errorCode == "0") {
            back.onConnect()
            return
        }
        // Any code other than "0", null included, reports a network error here. There is no
        // return, so this case is also logged below.
        if (status == XmsgSdk.UserCallingCallback.CALL_STATUS_REGISTER && errorCode != "0") {
            back.onFinish("网络异常")
        }
        // Reached by every status and code pair not matched above.
        LoggerUtils.e(
                "ConversationUtils",
                "ConversationUtils.handleConversionStatus(status=$status,errorCode=$errorCode)"
        )
    }

    /**
     * Stops the headset listener first, even on the early returns. With an empty callId it takes
     * the id from firstCallBean, clears the bean, and skips the SDK when the bean is missing or
     * its id is empty. Otherwise it asks ConversationLiveData to disconnect that call and keeps
     * the bean.
     */
    fun hangup(callId: String) {
        HeadSetPlugListener.getInstance().stopListener()
        val id: String?
        if (TextUtils.isEmpty(callId)) {
            if (ConversationLiveData.getInstance().firstCallBean == null) {
                return
            }
            id = ConversationLiveData.getInstance().firstCallBean.callId
            ConversationLiveData.getInstance().firstCallBean = null
            if (TextUtils.isEmpty(id)) {
                return
            }
        } else {
            ConversationLiveData.getInstance().disconnectCall(callId)
            id = callId
        }
        LoggerUtils.d(TAG, "hangup(id) --> $callId")
        XmsgSdk.getInstance().hangup(id)
    }

    /**
     * isSpeaker comes from initSpeaker, which also switches the audio route as a side effect. So
     * every call here changes routing, not just the flags.
     */
    fun initConversationParams(isMute: Boolean, isVideoCall: Boolean, isOpenCamera: Boolean) {
        this.isMute = isMute
        this.isSpeaker = initSpeaker()
        this.isOpenCamera = isOpenCamera
    }

    /**
     * Checks Bluetooth A2DP first, then a wired headset, then falls back to the speaker. It
     * returns false only for Bluetooth. A wired headset routes to the receiver but still returns
     * true.
     */
    fun initSpeaker(): Boolean {
        val app = Utils.getApp()
        val isBluetoothA2dpOn = AudioUtils.isBluetoothA2dpOn(app)
        val isWiredHeadsetOn = AudioUtils.isWiredHeadsetOn(app)
        if (isBluetoothA2dpOn) {
            preAudioType = AudioType.HeadSet
            AudioUtils.changeToHeadset(app)
            return false
        } else if (isWiredHeadsetOn) {
            preAudioType = AudioType.Receiver
            AudioUtils.changeToReceiver(app)
        } else {
            preAudioType = AudioType.Speaker
            AudioUtils.changeToSpeaker(app)
        }
        return true
    }

    /**
     * Applies the same routing priority as initSpeaker, but leaves preAudioType alone and returns
     * nothing.
     */
    fun initTalkSpeaker(context: Context) {
        val isBluetoothA2dpOn = AudioUtils.isBluetoothA2dpOn(context)
        val isWiredHeadsetOn = AudioUtils.isWiredHeadsetOn(context)
        if (isBluetoothA2dpOn) {
            AudioUtils.changeToHeadset(context)
        } else if (isWiredHeadsetOn) {
            AudioUtils.changeToReceiver(context)
        } else {
            AudioUtils.changeToSpeaker(context)
        }
    }

    /**
     * Checks only for an empty number. It neither consults AvChatService nor touches
     * firstCallBean.
     */
    fun inviteUsersToSession(number: String?, members: String): Boolean {
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShort("操作失败")
            return false
        }
        LoggerUtils.d(TAG, "inviteUsersToSession(number,members) --> $number,$members")
        XmsgSdk.getInstance().inviteUsersToSession(number, members)
        return true
    }

    /**
     * Refuses by calling accept with false. When callId is empty, the id comes from firstCallBean,
     * which is then cleared, and that id goes to the SDK even if it is empty.
     */
    fun refuseCall(callId: String?, callType: Int) {
        val id: String?
        if (TextUtils.isEmpty(callId)) {
            if (ConversationLiveData.getInstance().firstCallBean == null) {
                return
            }
            id = ConversationLiveData.getInstance().firstCallBean.callId
            ConversationLiveData.getInstance().firstCallBean = null
        } else {
            ConversationLiveData.getInstance().disconnectCall(callId)
            id = callId
        }
        LoggerUtils.d(TAG, "refuseCall(callId,callType) --> $id,$callType")
        XmsgSdk.getInstance().accept(id, false, callType)
    }

    /**
     * Refuses just like refuseCall.
     */
    fun refuseCallAndRecall(context: Context, callId: String?, callType: Int) {
        val id: String?
        if (TextUtils.isEmpty(callId)) {
            if (ConversationLiveData.getInstance().firstCallBean == null) {
                return
            }
            id = ConversationLiveData.getInstance().firstCallBean.callId
            ConversationLiveData.getInstance().firstCallBean = null
        } else {
            ConversationLiveData.getInstance().disconnectCall(callId)
            id = callId
        }
        LoggerUtils.d(TAG, "refuseCall(callId,callType) --> $id,$callType")
        XmsgSdk.getInstance().accept(id, false, callType)

        // When preCallNumber is longer than 11 characters, the characters from index 11 on become
        // the user id. For example, a 14-character number yields its last 3 characters.
        if (!TextUtils.isEmpty(ConversationLiveData.getInstance().preCallNumber)
            && ConversationLiveData.getInstance().preCallNumber.length > 11
        ) {
            val number = ConversationLiveData.getInstance().preCallNumber
            val userId = number.substring(11)
            // Runs 1500 ms later on the main looper and holds context until then. The talk screen
            // opens only if startTalk succeeds, and startTalk fails with a toast while a
            // conversation is still active.
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                if (startTalk(userId, "public_group_talk")) {
                    MessageEntry.gotoTalkUnitActivity(context, false, userId, false)
                }
            }, 1500)
        }
    }

    /**
     * true forces the speaker even when Bluetooth is connected. false prefers the Bluetooth
     * headset and otherwise uses the receiver. Both paths record H-prefixed values, distinct from
     * initSpeaker's.
     */
    fun setPhoneSpeaker(context: Context, speaker: Boolean) {
        if (speaker) {
            preAudioType = AudioType.HSpeaker
            AudioUtils.changeToSpeaker(context)
        } else {
            preAudioType = AudioType.HReceiver
            if (AudioUtils.isBluetoothA2dpOn(context)) {
                AudioUtils.changeToHeadset(context)
            } else {
                AudioUtils.changeToReceiver(context)
            }
        }
    }

    /**
     * Accepts with a fixed SDK type of 2 and returns the SDK's result unchanged.
     */
    fun startConference(callId: String): String {
        LoggerUtils.d(TAG, "startConference(callId) --> $callId")
        return XmsgSdk.getInstance().accept(callId, true, 2)
    }

    /**
     * Uses the same number and active-conversation checks as the call methods. For
     * "public_group_talk" the bean is tagged group_talk_call and stores the type itself. Any other
     * type gives single_talk_call with "call_type=twoway_talk".
     */
    fun startTalk(number: String?, type: String): Boolean {
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShort("无法获取呼叫号码")
            return false
        }

        if (AvChatService.isOnConversion) {
            ToastUtils.showShort("请先结束当前通话。")
            return false
        }

        val callType = if (type == "public_group_talk") "group_talk_call" else "single_talk_call"
        val ext = if (type == "public_group_talk") "$type" else "call_type=twoway_talk"
        ConversationLiveData.getInstance().firstCallBean = ConversationBean("", "$ext", callType, "", "")
        // The microphone starts off. Audio flags and route are left untouched, and both kinds of
        // talk go through groupTalkCall.
        XmsgSdk.getInstance().enableMicro(false)
        LoggerUtils.d(TAG, "startTalk(number) --> $number")
        XmsgSdk.getInstance().groupTalkCall(number, "")
        return true
    }

    /**
     * Receives the outcomes that handleConversionStatus maps from status and error code pairs.
     */
    interface ConversionStatusCallBack {

        fun onConnect()

        fun onFinish(message: String?)

    }

    /**
     * Returns before any recall when there is no firstCallBean. Otherwise it clears the bean and
     * hangs up the stored callId without checking it for emptiness.
     */
    fun hangup(context: Context) {
        HeadSetPlugListener.getInstance().stopListener()
        if (ConversationLiveData.getInstance().firstCallBean == null) {
            return
        }
        val callId = ConversationLiveData.getInstance().firstCallBean.callId
        ConversationLiveData.getInstance().firstCallBean = null
        LoggerUtils.d(TAG, "hangup() --> $callId")
        XmsgSdk.getInstance().hangup(callId)
        // Then schedules the same delayed group talk and talk screen as refuseCallAndRecall,
        // taking the user id from index 11 of preCallNumber.
        if (!TextUtils.isEmpty(ConversationLiveData.getInstance().preCallNumber)) {
            val number = ConversationLiveData.getInstance().preCallNumber
            if (number.length > 11) {
                val userId = number.substring(11)
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    if (startTalk(userId, "public_group_talk")) {
                        MessageEntry.gotoTalkUnitActivity(context, false, userId, false)
                    }

                }, 1500)
            }
        }
    }

    /**
     * Does the same as hangup(context) but never schedules the follow-up talk.
     */
    fun hangup() {
        HeadSetPlugListener.getInstance().stopListener()
        if (ConversationLiveData.getInstance().firstCallBean == null) {
            return
        }
        val callId = ConversationLiveData.getInstance().firstCallBean.callId
        ConversationLiveData.getInstance().firstCallBean = null
        LoggerUtils.d(TAG, "hangup() --> $callId")
        XmsgSdk.getInstance().hangup(callId)
    }
}

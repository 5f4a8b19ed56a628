/*
 * Shows an incoming conference invitation and ends in one of two ways: accept or refuse. Accepting
 * first requests camera and microphone permissions, then sets up the conference parameters,
 * accepts the call and opens the conference screen. Refusing, whether from the refuse button, the
 * back-press dialog or a permission denial, goes through refuseCall, which rejects the call, asks
 * the server to drop this user and resets local conference state. AvChatService.isOnConversion is
 * set when the screen starts and cleared either by refuseCall or by onDestroy. EventBus calling
 * events can also close the screen while it is registered between onCreate and onDestroy.
 */
package com.selnedex.meeting.conference

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.mhttp.MelleraHttp
import com.mellera.router.annotation.RouterUri
import com.dalsabex.xmessage.XmsgSdk
import com.selnedex.R
import com.selnedex.common.business.message.AvChatService
import com.selnedex.common.business.message.event.OnCallingEvent
import com.selnedex.common.conference.ConferenceEntry
import com.selnedex.common.livedata.ConferenceLiveData
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.conference.JoinOrLeaveConferenceReq
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.utils.RingManager
import com.selnedex.common.widget.CommonDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import android.net.Uri
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouterUri(path = ["/xmessage/meeting/invite"])
class InviteConferenceActivity : AppCompatActivity() {
    /**
     * Set only by the refuse button, so that the call-ending event that follows the user's own
     * refusal shows no toast.
     */
    private var isRefuse: Boolean = false
    /**
     * Read from the launching intent and null if the extra is absent; it is passed to
     * XmsgSdk.accept only when refusing.
     */
    private var callId: String? = ""

    private fun initData() {
        // Marks the user as busy from the moment the invitation appears.
        AvChatService.isOnConversion = true
        callId = intent.getStringExtra("callId")
    }

    @SuppressLint("")
    private fun initView() {
        findViewById<TextView>(R.id.tvInviteMsg).text = "${ConferenceLiveData.getInstance().curConferenceData.title}"
        /*加入会议*/
        findViewById<TextView>(R.id.ivAccept).setOnClickListener {
            // The rationale callback continues the request straight away instead of stopping to
            // explain.
            PermissionUtils.permission("CAMERA", "MICROPHONE").rationale { _, shouldRequest -> shouldRequest!!.again(true) }.callback(object : PermissionUtils.FullCallback {
                override fun onGranted(granted: MutableList<String>) {
                    // onGranted can report only part of the request, so both names must appear in
                    // the granted list before joining.
                    if (!PermissionUtilsEx.checkPermissionAllGranted(
                            granted,
                            "CAMERA", "MICROPHONE"
                        )
                    ) {
                        ToastUtils.showShort("")
                        RingManager.getInstance().stopRing()
                        finish()
                    }else{
                        // Order matters here: parameters are set and the call is accepted before
                        // the conference screen opens, and only then does the ring stop and this
                        // screen close.
                        ConferenceLiveData.getInstance().initConferenceParams(true, true)
                        ConversationHelper.acceptCall(2)
                        ConferenceEntry.gotoConferenceActivity(this@InviteConferenceActivity)
                        RingManager.getInstance().stopRing()
                        finish()
                    }
                }

                // If nothing is permanently denied, the call is refused at once; otherwise a
                // dialog offers either the app settings page or refusal.
                override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                    ToastUtils.showShort("")
                    RingManager.getInstance().stopRing()
                    if (deniedForever.isEmpty()) refuseCall()
                    if (deniedForever.isNotEmpty()) {
                        var dialog = CommonDialog(this@InviteConferenceActivity);
                        dialog.setContent("需要申请相机和麦克风权限，" + "是否跳转到权限申请界面")
                            .setCancelClickListener(View.OnClickListener {
                                dialog.dismiss()
                                ToastUtils.showLong("拒绝权限后，可能导致部分功能无法正常运行。")
                                refuseCall()
                            }).setSureListener(View.OnClickListener {
                                val intent = Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                )
                                intent.data =
                                    Uri.fromParts("package", packageName, null)
                                // The outcome is checked in onActivityResult under the NOT_NOTICE
                                // request code.
                                startActivityForResult(intent, NOT_NOTICE)
                                dialog.dismiss()
                            }).show()
                    }
                }
            }).request()
        }
        /*拒绝*/
        findViewById<TextView>(R.id.ivRefuse).setOnClickListener {
            isRefuse = true
            refuseCall()
        }
    }
    /**
     * Refuses the invitation from any of the three paths, then clears busy state, conference state
     * and the ring before closing.
     */
    private fun refuseCall() {
        // The stored user id serves both as the operator and as the only member removed in the
        // leave request.
        val operator: String = SPUtils.getInstance().getString("")
        val conferenceId = ConferenceLiveData.getInstance().curConferenceData.conferenceId
        // With an empty conference id, neither the SDK rejection nor the leave request is sent,
        // but the local reset below still runs.
        if (!TextUtils.isEmpty(conferenceId)) {
            XmsgSdk.getInstance().accept(callId, false, 2)
            // The leave request runs on a new thread and is not awaited; the screen finishes right
            // after it is started.
            val mCompositeDisposable = CompositeDisposable()
            val apiService: ApiService = MelleraHttp.getInstance().create(ApiService::class.java)
            mCompositeDisposable.add(
                apiService.leaveConference(
                    JoinOrLeaveConferenceReq(
                        conferenceId,
                        "",
                        operator,
                        arrayListOf(operator)
                    )
                ).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe()
            )
        }
        AvChatService.isOnConversion = false
        ConferenceLiveData.getInstance().endConference()
        RingManager.getInstance().stopRing()
        finish()
    }

    /**
     * Request code that links the settings launch to the check in onActivityResult.
     */
    val NOT_NOTICE = 324
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == NOT_NOTICE) {
            // After returning from settings, if either CAMERA or RECORD_AUDIO is still missing, a
            // toast is shown.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort("")
            }
        }
    }
    /**
     * Back press does not close the screen directly; the positive button refuses the call and the
     * negative one keeps the invitation open.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this).setMessage("是否拒绝邀请？")
            .setPositiveButton("") { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                refuseCall()
            }.setNegativeButton("") { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
            }.create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_conference)
        // Registering here and unregistering in onDestroy limits receiveCallingStatus to the
        // lifetime of this screen.
        EventBus.getDefault().register(this)
        initData()
        initView()
    }
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Stops the ring whichever path closed the screen.
        RingManager.getInstance().stopRing()
        // left without joining (the conference screen, once open, holds the flag itself)
        if (!ConferenceLiveData.getInstance().isOnConference) AvChatService.isOnConversion = false
        super.onDestroy()
    }
    /**
     * Status 5 ends the conference state and closes the screen; status 1 closes it only when
     * errorCode is non-empty; any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCallingStatus(onCallingEvent: OnCallingEvent) {
        if (onCallingEvent.status == 5) {
            ConferenceLiveData.getInstance().endConference()
            if (!isRefuse) {
                ToastUtils.showLong("")
            }
            finish()
        } else if (onCallingEvent.status == 1) {
            if (onCallingEvent.errorCode != "") {
                finish()
            }
        }
    }
}

/*
 * Shows a bottom-anchored dialog with a three-column keypad, where each tap appends a key to the
 * number display, then places a voice or video call to that number. The constructors inflate the
 * bound layout, set up the grid adapter and click handler, and size the window. show() then waits
 * 200 ms for layout so key heights can be computed from measured views. The call buttons request
 * microphone and camera permission and, only when both are granted, pass a call type to call().
 * call() checks for an ongoing call, validates the number, and either dials audio directly or asks
 * ResUtils for the call type and opens the matching single or group call screen.
 */
package com.selnedex.addresslist.keyboard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.selnedex.addresslist.R
import com.selnedex.addresslist.databinding.LayKeyboardBinding
import com.selnedex.common.business.camera.util.ScreenUtils
import com.selnedex.common.business.message.AvChatService
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.utils.ResUtils
import com.selnedex.common.widget.CommonDialog
import com.selnedex.common.widget.LoadingDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class KeyboardDialog : Dialog {

    private val tag = KeyboardDialog::class.java.simpleName

    /**
     * Assigned in initView, which both constructors call first, so every other member can use it
     * without a lateinit failure.
     */
    private lateinit var mBindings: LayKeyboardBinding

    /**
     * Collects the delayed key-sizing subscription that each show() call starts.
     */
    private val compositeDisposable = CompositeDisposable()

    private lateinit var itemKeyAdapter: ItemKeyAdapter

    val NOT_NOTICE = 324 // 跳转权限设置页面的请求码

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        initView()
    }

    private fun initView() {
        mBindings = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.lay_keyboard,
            null,
            false
        )
        setContentView(mBindings.root)
        initRecycle()

        mBindings.clickEvent = ViewClick()

        // The window spans the full screen width and three quarters of its height at the bottom; a
        // screen 1920 px tall gives 1440 px.
        val windowManager = window?.attributes
        windowManager?.width = ScreenUtils.getScreenWidth(context)
        windowManager?.height = ScreenUtils.getScreenHeight(context) * 3 / 4
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialogStyle)
    }


    private fun initRecycle(){
        // Three columns, so the adapter's items fill rows of three keys.
        mBindings.rvKeyboard.layoutManager = GridLayoutManager(context, 3)
        mBindings.rvKeyboard.addItemDecoration(
            GridItemDividerDecoration(
                1,
                context.resources.getColor(R.color.keyboard_divider)
            )
        )
        itemKeyAdapter = ItemKeyAdapter(context)
        mBindings.rvKeyboard.adapter = itemKeyAdapter

        // it is the tapped adapter position. The item there is cast to String and appended, so
        // tapping "5" after "12" shows "125". A non-String item would throw at the cast.
        itemKeyAdapter.setOnItemClickListener {
            var item = itemKeyAdapter.datas[it] as String
            mBindings.tvNum.text = "${mBindings.tvNum.text}$item"
        }

    }



    override fun dismiss() {
        // Clearing the number before closing means the next show() starts with an empty display.
        mBindings.tvNum.text = ""
        compositeDisposable.clear()
        super.dismiss()
    }

    override fun show() {
        super.show()
        // The 200 ms delay gives the dialog time to lay out, so the measured heights are not zero.
        // Errors are ignored.
        compositeDisposable.add(
            Observable.timer(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The space left for four key rows is the root height minus the number
                    // display, the dial button and a 10 px margin. For example, 1200 - 100 - 150 -
                    // 10 = 940, which gives 235 px per row.
                    val keyRowsHeight = mBindings.root.height - mBindings.tvNum.height - mBindings.ivDial.height - 10
                    itemKeyAdapter.setItemHeight(keyRowsHeight / 4)
                }, {
                })
        )
    }


    /**
     * Set as the binding's clickEvent variable. Each method takes a View so the layout can call it
     * on a click.
     */
    inner class ViewClick {

        /**
         * 选项框关闭事件
         */
        fun closeKeyboard(v: View) {
            dismiss()
        }

        /**
         * 删除事件操作
         */
        fun deleteChar(v: View) {
            val text = mBindings.tvNum.text
            // Without this guard, an empty display would call subSequence(0, -1) and throw.
            if (text.isEmpty()) {
                return
            }
            // Removes only the last character, so "123" becomes "12".
            mBindings.tvNum.text = text.subSequence(0, text.length - 1).toString()
        }

        /**
         * 拨打视频电话
         */
        fun callVideo(v: View) {
             // The rationale always asks again. Any denial shows a toast, and a permanent denial
             // also offers the app settings page.
             PermissionUtils.permission("MICROPHONE", "CAMERA")
                .rationale { activity, shouldRequest -> shouldRequest.again(true) }
                    .callback(object : PermissionUtils.FullCallback {
                        override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                            ToastUtils.showShort("拒绝权限，无法拨打电话")

                            // The settings dialog appears only when some permission is denied
                            // permanently. Plain denials get just the toast.
                            if (!deniedForever.isEmpty()) {
                                val dialog = CommonDialog(context)
                                dialog.setContent("需要申请麦克风和相机权限，是否跳转到权限申请界面")
                                    .setCancelClickListener {
                                        dialog.dismiss()
                                        ToastUtils.showShort("拒绝权限，无法拨打电话。")
                                    }
                                    .setSureListener {
                                        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", context.packageName, null))
                                        // Uses the safe call on ownerActivity, so if the dialog
                                        // has no owner activity, nothing is launched but the
                                        // confirm dialog still closes.
                                        ownerActivity?.startActivityForResult(intent, NOT_NOTICE)
                                        dialog.dismiss()
                                    }.show()
                            }
                        }

                        override fun onGranted(granted: MutableList<String>) {
                            // Even inside onGranted, both permissions must appear in the granted
                            // list before the call starts. A partial grant shows the refusal
                            // toast.
                            if (PermissionUtilsEx.checkPermissionAllGranted(granted,
                                        "MICROPHONE", "CAMERA")) {
                                call(2)
                            } else {
                                ToastUtils.showShort("拒绝权限，无法拨打电话")
                            }
                        }
                    }).request()
        }

        /**
         * 拨打语音电话
         */
        fun callVoice(v: View) {
            // Follows the same permission flow as callVideo but passes type 1, which is audio.
            PermissionUtils.permission("CAMERA", "MICROPHONE")
                .rationale { activity, shouldRequest -> shouldRequest.again(true) }
                    .callback(object : PermissionUtils.FullCallback {
                        override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                            ToastUtils.showShort("拒绝权限，无法拨打电话")

                            if (!deniedForever.isEmpty()) {
                                val dialog = CommonDialog(context)
                                dialog.setContent("需要申请麦克风和相机权限，是否跳转到权限申请界面")
                                        .setCancelClickListener {
                                            dialog.dismiss()
                                            ToastUtils.showShort("拒绝权限，无法拨打电话。")
                                        }
                                        .setSureListener {
                                            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                Uri.fromParts("package", context.packageName, null))
                                            ownerActivity?.startActivityForResult(intent, NOT_NOTICE)
                                            dialog.dismiss()
                                        }.show()
                            }
                        }

                        override fun onGranted(granted: MutableList<String>) {
                            if (PermissionUtilsEx.checkPermissionAllGranted(granted,
                                        "CAMERA", "MICROPHONE")) {
                                call(1)
                            } else {
                                ToastUtils.showShort("拒绝权限，无法拨打电话")
                            }
                        }
                    }).request()
        }

    }

    /**
     * 通话方式
     * <code>callType</code> 1 音频
     * <code>callType</code> 2 视频
     */
    fun call(callType : Int){

        // Refuses to start a second call while one is still in progress.
        if (AvChatService.isOnConversion) {
            ToastUtils.showShort("请先结束当前通话。")
            return
        }

        val number = mBindings.tvNum.text.toString()

        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShort("请输入需要呼叫的号码")
            return
        }

        // 语音呼叫时，含 # 、3 位或 11 位以上的号码直接发起单人语音
        if (callType == 1 && (number.contains("#") || number.length == 3 || number.length >= 11)) {
            // For example, a voice call to "12#" or to a 12-digit number skips the lookup. A
            // 5-digit voice number falls through to the length check below. The voice screen opens
            // only when callAudio returns true.
            if (ConversationHelper.callAudio(mBindings.tvNum.text.toString(), "")) {
                MessageEntry.gotoSingleVoiceActivity(context, false, mBindings.tvNum.text.toString())
            }
            return
        }

        // Video calls never take the shortcut above, so a 3-digit video number is rejected here.
        // Numbers of 6 or more characters go on to the type lookup.
        if (number.length < 6) {
            ToastUtils.showShort("您输入的号码有误")
            return
        }

        // Type resolution depends on both the number and callType. If the lookup fails, the number
        // is still dialled as a single voice call.
        ResUtils.getCallingTypeByNumber(number, callType, object : ResUtils.QueryResTypeCallBack {
            override fun onFailed(errMsg: String?) {
                if (ConversationHelper.callAudio(number, "")) {
                    MessageEntry.gotoSingleVoiceActivity(context, false, number)
                }

            }

            override fun onResult(type: String) {
                // Each known type string selects the dial method and the screen. Group types pass
                // an extra parameter string and open the group screen. "conference" only shows a
                // hint, and any other value is treated as an invalid number.
                when (type) {
                    "single_video_call" -> {     // 单人视频
                        // The dial and the screen both use the number captured when call() began,
                        // so later key taps do not change which number is called.
                        if (ConversationHelper.callVideo(number, "")) {
                            MessageEntry.gotoSingleVideoActivity(context, false, number)
                        }

                    }
                    "single_audio_call" -> {    // 单人语音
                        if (ConversationHelper.callAudio(number, "")) {
                            MessageEntry.gotoSingleVoiceActivity(context, false, number)
                        }
                    }
                    "group_video_call" -> {      // 群组视频
                        if (ConversationHelper.callVideo(number, "call_type=group;caller=")) {
                            MessageEntry.gotoGroupVideoActivity(context, number, false, true)
                        }
                    }
                    "group_audio_call" -> {        // 群组语音
                        if (ConversationHelper.callAudio(number, "call_type=group;caller=")) {
                            MessageEntry.gotoGroupVoiceActivity(context, number, false, true)
                        }

                    }
                    "conference" -> {           // 会议
                            ToastUtils.showShort("请使用加入会议功能")


                    }
                    else -> {
                        ToastUtils.showShort("您输入的号码有误")
                    }
                }
            }
        })



    }

    /**
     * Holds the current loading dialog, or null when none is showing.
     */
    private var loadingDialog: LoadingDialog? = null

    fun showLoading() {
        // Each call creates a new dialog and replaces the reference. Calling this twice without
        // hideLoading leaves the first dialog unreferenced.
        loadingDialog = LoadingDialog(context)
        loadingDialog?.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        // Clearing the reference makes a second hideLoading do nothing.
        loadingDialog = null
    }


}

/*
 * Drives the personal-center screen. initView reads the cached login profile, creates the API
 * service, fills the header views and wires each menu row to its screen or route. The scan row
 * first asks for the camera permission, then launches CaptureActivity. The result returns through
 * onActivityResult, where JSON in the QR code either opens a contact's details or adds the current
 * user to a group and opens its chat. The exit button picks one of two confirmation dialogs
 * depending on whether a call is active, and both end the sessions and restart at the login route
 * with a cleared task. initView must run before a scan result arrives, since it sets the lateinit
 * fields the result handler reads.
 */
package com.selnedex.setting

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.zxing.integration.android.IntentIntegrator
import com.mellera.mhttp.MelleraHttp
import com.mellera.router.HRouter
import com.mellera.router.annotation.RouterPage
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.common.base.BaseFragment
import com.selnedex.common.base.BaseServer
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.business.camera.util.ScreenUtils
import com.selnedex.common.business.message.AvChatService
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.business.zxing.XMsgZxingOptBean
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.bean.LoginBean
import com.selnedex.common.network.bean.UpdateGroupBean
import com.selnedex.common.network.req.UpdateCommonGroupReq
import com.selnedex.common.router.plugin.LoginPlugin
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.OkhttpVersionUtils
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.utils.UserHelper
import com.selnedex.common.widget.CommonDialog
import com.selnedex.setting.capture.CaptureActivity
import com.selnedex.setting.databinding.FragmentMineBinding
import com.selnedex.setting.view.AboutActivity
import com.selnedex.setting.view.MyCodeActivity
import com.selnedex.setting.view.SettingActivity
import hik.common.hi.core.server.client.main.business.HiCoreServerClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import java.util.HashMap

/**
 * Registered as the page behind "/fragment/xmessage/person/center", so the router can open this
 * fragment by that path.
 */
@RouterPage(path = ["/fragment/xmessage/person/center"])
class MineFragment : BaseFragment<FragmentMineBinding, BaseViewModel<Any>>() {
    /**
     * Created from MelleraHttp in initView and used by the group branch of onActivityResult.
     */
    private lateinit var apiService: ApiService
    /**
     * Parsed from the "login_info" preference in initView and read only there to fill the header
     * views.
     */
    private lateinit var loginBean: LoginBean
    /**
     * Passed to startActivityForResult when the scanner is launched.
     */
    private val requestCode = 0xc0de
    /**
     * Holds the group requests started from onActivityResult; cleared in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Opens CaptureActivity only once the camera permission is granted. Any refusal shows a toast,
     * and a permanent refusal also offers a jump to the app's system settings page.
     */
    private fun initPermission() {
        PermissionUtils.permission("CAMERA")
                .rationale { activity, shouldRequest -> shouldRequest.again(true) }
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(granted: List<String>) {
                        // The launch also needs PermissionUtilsEx to confirm that the granted list
                        // covers CAMERA; otherwise the same refusal toast shows.
                        if (PermissionUtilsEx.checkPermissionAllGranted(granted, "CAMERA")) {
                            val intent = Intent(context, CaptureActivity::class.java)
                            // These extras let the scanner rotate freely and decode only QR codes,
                            // and the prompt asks the user to place a contact's QR code inside the
                            // frame.
                            intent.putExtra("SCAN_ORIENTATION_LOCKED", false)
                            intent.putExtra("SCAN_FORMATS", "QR_CODE")
                            intent.putExtra("PROMPT_MESSAGE", "请将联系人二维码置于取景框内扫描")
                            intent.action = "com.google.zxing.client.android.SCAN"
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                            startActivityForResult(intent, requestCode)
                        } else {
                            ToastUtils.showShort("拒绝权限，无法正常启动照相机。")
                        }
                    }

                    override fun onDenied(deniedForever: List<String>, denied: List<String>) {
                        ToastUtils.showShort("拒绝权限，无法正常启动照相机。")
                        // Only a permanent denial gets the settings dialog; an ordinary denial
                        // stops at the toast.
                        if (deniedForever.isNotEmpty()) {
                            val dialog: CommonDialog? = context?.let { CommonDialog(it) }
                            dialog?.setContent("需要申请相机权限，是否跳转到权限申请界面")
                                    ?.setCancelClickListener { dialog.dismiss()
                                        ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                    }?.setSureListener {
                                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        // The package URI points the settings screen at this app's
                                        // own details page.
                                        intent.data = Uri.fromParts("package", context?.packageName, null)
                                        startActivity(intent)
                                        dialog.dismiss()
                                    }?.show()
                        }
                    }
                })
                .request()
    }

    /**
     * IntentIntegrator returns null for results that are not scan results, and those go to the
     * superclass. A scan with null or empty contents is ignored without any message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        result.contents?.let {
            if (it.isNotEmpty()) {
                try {
                    // The scanned text must be JSON; a malformed payload throws
                    // JsonSyntaxException and reaches the catch below, which shows the same error
                    // toast.
                    val codeEntity: XMsgZxingOptBean? = GsonUtils.fromJson(result.contents, XMsgZxingOptBean::class.java)
                    // Both opt and resId are required. Because let is inline, this return leaves
                    // onActivityResult itself, so a code such as {"opt":"QCode_Type_Group"} with
                    // no resId only shows the toast.
                    if (codeEntity == null || TextUtils.isEmpty(codeEntity.opt) || TextUtils.isEmpty(codeEntity.resId)) {
                        ToastUtils.showShort("二维码识别有误")
                        return
                    }

                    // A single-user code resolves resId to a User. That user is paired with the
                    // current id from "xmsg_user_id" in a TopContacts, which is then passed to the
                    // contact detail route.
                    if ("QCode_Type_Single" == codeEntity.opt) {
                        UserHelper.getUserById(codeEntity.resId, object : UserHelper.QueryUserCallBack {
                            override fun onResult(user: User) {
                                val topContacts = TopContacts(SPUtils.getInstance().getString("xmsg_user_id"), user)
                                DefaultUriRequest(requireActivity(), "/xmessage/contact/contact_detail_info").putExtra("contact", topContacts).start()
                            }

                            override fun onFailed(s: String?) {
                                ToastUtils.showShort("二维码识别有误")
                            }
                        })
                    } else if ("QCode_Type_Group" == codeEntity.opt) {
                        // A group code builds the request from its ext and resId and adds the
                        // current user as a member. The call runs on a new thread, and on success
                        // the main thread opens the chat for the groupId in the response.
                        val commonGroupReq = UpdateCommonGroupReq(codeEntity.ext, codeEntity.resId)
                        commonGroupReq.addMembers = SPUtils.getInstance().getString("xmsg_user_id")

                        compositeDisposable.add(apiService.updateCommonGroup(commonGroupReq).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ updateGroupBean: UpdateGroupBean ->
                                    MessageEntry.gotoGroupChatActivity(requireActivity(), updateGroupBean.groupId)
                                }, { throwable: Throwable ->
                                    LoggerUtils.e("QCode", "QCode group error : " + throwable.message)
                                    ToastUtils.showShort("加入群组失败")
                                }))
                    } else{
                        // Any other opt value is only logged with the raw contents, and the user
                        // sees no toast.
                        LoggerUtils.e("QCode", "QCode error : " + result.contents)
                    }
                } catch (e: JsonSyntaxException) {
                    ToastUtils.showShort("二维码识别有误")
                }
            }
        }
    }

    private fun logout() {
        val logoutMap = HashMap<String, String>()
        val userName = SPUtils.getInstance().getString("user_name")
                logoutMap["userName"] = userName
        logoutMap["locale"] = "zh_CN"
        val requestBody: RequestBody = RequestBody.create(OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"), GsonUtils.toJson(logoutMap))
    }

    /**
     * A bottom exit sheet, used when no call is active. Confirming resets the AvChatService flags,
     * logs out of LoginPlugin and HiCoreServerClient, stops the service and opens the login route.
     */
    private fun showExitDialog() {
        val dialog: Dialog = Dialog(requireActivity(), R.style.dialog_style)
        dialog.setContentView(R.layout.dialog_exit)

        val window: Window? = dialog.window
        // Full screen width with bottom gravity makes the dialog span the lower edge of the
        // screen.
        window?.attributes?.width = ScreenUtils.getScreenWidth(requireActivity())
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialogStyle)
        dialog.show()
        // The dialog_exit layout must contain tv_exit and tv_cancel, because the listeners are
        // looked up directly on it.
        dialog.findViewById<TextView>(R.id.tv_exit).setOnClickListener {
            dialog.dismiss()
            AvChatService.isLogin = false
            AvChatService.isOnConversion = false
            LoginPlugin.get().logout()
            val avChatService = Intent(requireActivity(), AvChatService::class.java)
            requireActivity().stopService(avChatService)
            HiCoreServerClient.getInstance().logout()
            // NEW_TASK combined with CLEAR_TASK drops every activity in the current task, so
            // pressing back on the login screen cannot return here.
            DefaultUriRequest(requireActivity(), "/xmessage/login/home").setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK).start()
        }

        dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Shown instead of the exit sheet while a call is active, with a message warning that logging
     * out drops the call. Confirming stops AvChatService first, then runs the same flag resets,
     * logouts and login-route restart.
     */
    private fun showStopConversion() {
        val dialog = AlertDialog.Builder(requireActivity())
                .setMessage("正在通话中，登出将挂断通话。")
                .setPositiveButton("登出") { dialog, which ->
                    dialog.dismiss()
                    val avChatService = Intent(requireActivity(), AvChatService::class.java)
                    requireActivity().stopService(avChatService)
                    AvChatService.isLogin = false
                    AvChatService.isOnConversion = false
                    LoginPlugin.get().logout()
                    HiCoreServerClient.getInstance().logout()
                    DefaultUriRequest(requireActivity(), "/xmessage/login/home").setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK).start()
                }
                .setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                }
                .create()
        dialog.show()
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.setting_fragment_mine
    }

    override fun getViewModel(): BaseViewModel<Any> {
        return BaseViewModel()
    }

    override fun initView() {
        // The "{}" fallback makes Gson return a LoginBean with unset fields instead of null when
        // no profile is stored, so the lateinit is assigned either way.
        loginBean = GsonUtils.fromJson(SPUtils.getInstance().getString("login_info", "{}"), object : TypeToken<LoginBean>() {}.type)

        apiService = MelleraHttp.getInstance().create(ApiService::class.java)

        // Each row's listener is attached to the row's first child view, not to the row container
        // itself.
        mBindings.nextScan.getChildAt(0).setOnClickListener {
            initPermission()
        }

        mBindings.nextMyCode.getChildAt(0).setOnClickListener {
            val myViewCard = Intent(requireActivity(), MyCodeActivity::class.java)
            startActivity(myViewCard)
        }

        mBindings.nextSetting.getChildAt(0).setOnClickListener {
            val setting = Intent(requireActivity(), SettingActivity::class.java)
            startActivity(setting)
        }

        mBindings.nextMyFavourite.getChildAt(0).setOnClickListener {
            HRouter.startUri(requireActivity(), "/xmessage/message/collection")
        }

        mBindings.nextAbout.getChildAt(0).setOnClickListener {
            val about = Intent(requireActivity(), AboutActivity::class.java)
            startActivity(about)
        }

        mBindings.nextPrivacy.getChildAt(0).setOnClickListener {
            HRouter.startUri(requireActivity(), "compliance/privacyActivity")
        }

        // The choice of dialog depends on whether AvChatService reports an active conversation at
        // the moment of the tap.
        mBindings.tvExit.setOnClickListener {
            if (AvChatService.isOnConversion) {
                showStopConversion()
            } else {
                showExitDialog()
            }
        }

        context?.let {
            // The avatar URL is the server address followed by "/xmessage-cms" and the stored
            // photoUrl. For example, a photoUrl of "/p/1.jpg" yields SERVER_IP +
            // "/xmessage-cms/p/1.jpg". The default header drawable is passed to both builder calls
            // before into.
            Glide.with(it)
                    .load(BaseServer.SERVER_IP + "/xmessage-cms" + loginBean.photoUrl)
                    .placeholder(R.drawable.icon_default_header)
                    .error(R.drawable.icon_default_header)
                    .into(mBindings.ivHeader)
        }
        mBindings.tvName.text = loginBean.name
        // The display number is shown after a fixed label that reads "communication number".
        mBindings.tvNumber.text = "通讯号码：${loginBean.displayNumber}"
        mBindings.tvTree.text = loginBean.deptPath
    }
}

/*
 * Builds the "more" menu as a vertical list of NextItemView rows in layoutMoreFunc. initView first
 * adds up to three fixed rows, each only when its boolean preference is true, then initWebRV
 * appends one row per web app entry from DownloadPlugin. Every row's click listener is set on its
 * first child. A web app row loads its icon from a local file path and falls back to a bundled
 * default. Tapping it opens the webapp container route with the app name, its resolved source path
 * and a menu code.
 */
package com.selnedex

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SPUtils
import com.mellera.router.HRouter
import com.mellera.router.annotation.RouterPage
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.common.base.BaseFragment
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.router.HomeGridIconInfo2
import com.selnedex.common.router.plugin.DownloadPlugin
import com.selnedex.common.widget.NextItemView
import com.selnedex.databinding.FragmentMoreBinding
import java.io.FileInputStream
import java.io.FileNotFoundException

@RouterPage(path = ["/fragment/xmessage/function/more"])
class MoreFragment : BaseFragment<FragmentMoreBinding, BaseViewModel<*>>() {


    override fun getLayoutId(): Int {
        return R.layout.fragment_more
    }

    override fun initView() {
        // A missing key reads as false, so each row stays hidden unless the flag was stored as
        // true; the three blocks follow the same pattern.
        if (SPUtils.getInstance().getBoolean("meeting_control", false)) {
            val meeting = NextItemView(requireContext())
            meeting.setMenuId(R.drawable.icon_more_meeting)
            meeting.setContent(R.string.meeting_decision)
            meeting.setRightImage(R.drawable.ic_arrow_right)
            // The listener is attached to the view's first child, not to the NextItemView itself.
            meeting.getChildAt(0).setOnClickListener {
                HRouter.startUri(requireContext(), "/xmessage/meeting/home")
            }
            mBindings.layoutMoreFunc.addView(meeting)
        }
        if (SPUtils.getInstance().getBoolean("event_report", false)) {
            val meeting = NextItemView(requireContext())
            meeting.setMenuId(R.drawable.icon_more_event)
            meeting.setContent(R.string.upload_event)
            meeting.setRightImage(R.drawable.ic_arrow_right)
            meeting.getChildAt(0).setOnClickListener {
                HRouter.startUri(requireContext(), "/xmessage/event/list")
            }
            mBindings.layoutMoreFunc.addView(meeting)
        }
        if (SPUtils.getInstance().getBoolean("broadcast_control", false)) {
            val meeting = NextItemView(requireContext())
            meeting.setMenuId(R.drawable.icon_more_broadcast_center)
            meeting.setContent(R.string.broadcast_center)
            meeting.setRightImage(R.drawable.ic_arrow_right)
            meeting.getChildAt(0).setOnClickListener {
                HRouter.startUri(requireContext(), "/xmessage/broadcast/list")
            }
            mBindings.layoutMoreFunc.addView(meeting)
        }

        // Web app rows always come after the fixed rows because addView appends in call order.
        initWebRV()
    }

    private fun initWebRV() {
        // Map keys are ignored, and rows follow the map's iteration order.
        for ((_, v) in DownloadPlugin.getInstance().webAppVersionCodeFromAssets) {
            // Entries with a native or portal menu code are skipped, and later entries still get
            // their rows.
            if (v.menuCode.startsWith("native_")) {// 原生插件
                continue
            }
            if (v.menuCode.startsWith("xmsg_portal_")) {// 已知目前小程序主页的调度权限控制 菜单码
                continue
            }
            val speakButtonLayout = NextItemView(requireContext())
            speakButtonLayout.setMenuIcon(getLocalBitmap(v.icon))
            // If the assets hold a web app with the same webAppName, that app's webName is shown
            // instead of the entry's own.
            val webName = if (DownloadPlugin.getInstance().isWebAppFromAssetsByWebAppName(v.webAppName)){
                DownloadPlugin.getInstance().getWebAppVersionCodeFromAssetsByWebAppName(v.webAppName).webName
            }else{
                v.webName
            }
            speakButtonLayout.setContent(webName)
            speakButtonLayout.setRightImage(R.drawable.ic_arrow_right)
            // The lambda captures v, so each row opens its own entry.
            speakButtonLayout.getChildAt(0).setOnClickListener {
                // 跳转h5 拿到本地assets文件
                goToWebPluginAssets(v)
            }
            mBindings.layoutMoreFunc.addView(speakButtonLayout)
        }
    }

    /**
     * Returns without navigating when info is null, when webAppName is empty, or when no source
     * path is found for that name.
     */
    private fun goToWebPluginAssets(info: HomeGridIconInfo2?) {
        if (info == null || TextUtils.isEmpty(info.webAppName)) {
            return
        }
        // 读取本地文件
        val sourcePath =
            DownloadPlugin.getInstance().getDownloadPluginPath2(info.webAppName)
        // Only the menu code goes into routeData, which travels as a HashMap extra next to a fixed
        // routeType of 0.
        val routeData = HashMap<String, String>()
        routeData["menuCode"] = info.menuCode
        if (!TextUtils.isEmpty(sourcePath)) {
            DefaultUriRequest(requireContext(), "/melleraWebapp/webappContainer")
                .putExtra(
                    "webAppName",
                    info.webAppName
                ).putExtra(
                    "source_path",
                    sourcePath
                ).putExtra(
                    "routeType",
                    0
                ).putExtra(
                    "routeData",
                    routeData
                )
                .start()
        }
    }

    /**
     * An empty path gives the default drawable. A path whose file cannot be opened prints the
     * stack trace and also gets the default. Other exceptions propagate to the caller.
     */
    private fun getLocalBitmap(path: String): Bitmap {
        var bm: Bitmap? = null
        try {
            if (TextUtils.isEmpty(path)){
                bm= BitmapFactory.decodeResource(resources, R.drawable.icon_more_default)
            }else{
                bm = FileInputStream(path).use { fis -> BitmapFactory.decodeStream(fis) }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            bm=  BitmapFactory.decodeResource(resources, R.drawable.icon_more_default)
        }
        return bm ?: BitmapFactory.decodeResource(resources, R.drawable.icon_more_default)

    }

    override fun onResume() {
        super.onResume()
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getViewModel(): BaseViewModel<*> {
        // ViewModelProvider scoped to this fragment returns the same BaseViewModel instance for
        // the fragment's lifetime.
        return ViewModelProvider(this)[BaseViewModel::class.java]

    }
}

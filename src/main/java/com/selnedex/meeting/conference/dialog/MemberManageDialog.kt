/*
 * Presents a near-full-height bottom sheet for managing conference members, with four
 * MemberManageFragment pages in a ViewPager. The current user counts as chairman when their stored
 * id equals the current conference's chairman. Only the chairman sees a control that mutes every
 * other terminal through audioInputConference. Dismissal is forwarded to an optional listener set
 * through setOnDismissListener. show(manager) commits the fragment transaction immediately rather
 * than later.
 */
package com.selnedex.meeting.conference.dialog

import android.content.DialogInterface
import android.content.DialogInterface.OnDismissListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mellera.mhttp.MelleraHttp
import com.selnedex.R
import com.selnedex.common.livedata.ConferenceLiveData
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.rsp.conference.ConferenceTerminalBean
import com.selnedex.common.utils.OkhttpVersionUtils
import com.selnedex.meeting.conference.fragment.MemberManageFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class MemberManageDialog : BottomSheetDialogFragment() {


    /**
     * Optional; it is called after the dialog's own dismiss handling.
     */
    private var dismissListener: OnDismissListener? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The content is sized to the screen height minus 50 pixels, for example 1920 becomes
        // 1870, so the sheet almost fills the screen.
        val mActivityHeight: Int = ScreenUtils.getScreenHeight()
       var view =  inflater.inflate(R.layout.layout_member_manage,container,false)
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    mActivityHeight - 50
                )
                view.setLayoutParams(params)
        // This one comparison decides whether the mute control is visible.
        val isMaster: Boolean = SPUtils.getInstance().getString("") == ConferenceLiveData.getInstance().getCurConferenceData().chairman
        view.findViewById<ImageView>(R.id.img_close).setOnClickListener { v: View? ->
                dismiss()
            }
       var pager = view.findViewById<ViewPager>(R.id.fragment_pager)
       var controlLayout = view.findViewById<LinearLayout>(R.id.lyControl)
            controlLayout.setVisibility(if (isMaster) View.VISIBLE else View.GONE)
            // Mutes every terminal except the current user's own
            controlLayout.setOnClickListener { v: View? ->
                val terminalId: MutableList<String> = java.util.ArrayList()
                val terminals: List<ConferenceTerminalBean> =
                    ConferenceLiveData.getInstance().getTerminals()
                // Builds the target list without the current user: terminals A, B and the user's
                // own give [A, B]. If the user is the only terminal, the list is empty and no
                // request is sent.
                for (bean in terminals) {
                    if (bean.terminalId != SPUtils.getInstance().getString("")) {
                        terminalId.add(bean.terminalId)
                    }
                }
                if (!terminalId.isEmpty()) {
                    setAudioInputDisable(terminalId)
                }
            }
            // ViewPager raises limits below 1 to 1, so the neighbouring pages are still created.
            pager.setOffscreenPageLimit(0)
            val fragments: MutableList<MemberManageFragment> = java.util.ArrayList()
            fragments.add(MemberManageFragment(""))
            fragments.add(MemberManageFragment(""))
            fragments.add(MemberManageFragment(""))
            fragments.add(MemberManageFragment(""))
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed and the
            // others stay started.
            pager.setAdapter(
                object : FragmentPagerAdapter(
                    getChildFragmentManager(),
                    FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
                ) {
                    override fun getItem(i: Int): Fragment {
                        return fragments[i]
                    }

                    override fun getCount(): Int {
                        return fragments.size
                    }

                    // Each tab takes its label from the title of its fragment.
                    override fun getPageTitle(i: Int): CharSequence {
                        return fragments[i].title
                    }
                })
        return view
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (null != dismissListener) {
            dismissListener!!.onDismiss(dialog)
        }
    }

    /**
     * The sheet container only exists once the dialog is showing, so its default background is
     * cleared here rather than in onCreateView.
     */
    override fun onStart() {
        super.onStart()
        val bottomSheetinternalId: Int = R.id.design_bottom_sheet
        val bottomSheet = dialog!!.window!!.findViewById<FrameLayout>(bottomSheetinternalId)
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }

    /**
     * Sends a JSON body with conferenceId, operatorId, terminalIdList and audioInputDisabled=true,
     * for example terminalIdList [A, B]. Success is ignored and any error shows a toast.
     */
    fun setAudioInputDisable(terminalIdList: MutableList<String>) {
        val apiService : ApiService = MelleraHttp.getInstance().create(ApiService::class.java)
        val params: MutableMap<String, Any> = HashMap()
        params["conferenceId"] =
            ConferenceLiveData.getInstance().getCurConferenceData().conferenceId
        params["operatorId"] = SPUtils.getInstance().getString("")
        params["terminalIdList"] = terminalIdList
        params["audioInputDisabled"] = true
        val requestBody: RequestBody = RequestBody.Companion.create(
            OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"),
            GsonUtils.toJson(params)
        )
        val disposable = CompositeDisposable()
        disposable.add(
            apiService.audioInputConference(requestBody)!!.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { }) { throwable: Throwable? ->
                    ToastUtils.showLong("")
                }
        )
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        dismissListener = listener
    }

    /**
     * Tags the dialog with the class's simple name, and executes pending transactions so the
     * fragment is attached by the time this returns.
     */
    fun show(manager: FragmentManager) {
        super.show(manager, MemberManageDialog::class.java.simpleName)
        manager.executePendingTransactions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

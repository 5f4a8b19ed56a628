/*
 * Lists the ongoing conferences the current user takes part in and lets the user join one. Every
 * onResume and every swipe-to-refresh asks MeetingViewModel to reload, and the result arrives
 * through conferenceData, which switches between the list and the empty view. Tapping an item
 * stores it globally and asks the view model to join. The view model drives the loading dialog
 * through the navigator methods implemented here.
 */
package com.selnedex.meeting.entrance

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.BR
import com.selnedex.R
import com.selnedex.common.base.BaseFragment
import com.selnedex.common.livedata.ConferenceLiveData
import com.selnedex.common.network.rsp.conference.ConferenceListRsp
import com.selnedex.common.network.rsp.conference.JoinOrLeaveConferenceRsp
import com.selnedex.common.router.HomeGridIconInfo2
import com.selnedex.common.router.plugin.DownloadPlugin
import com.selnedex.common.widget.LoadingDialog
import com.selnedex.databinding.FragmentMeetingBinding
import com.selnedex.meeting.entrance.adapter.ConferenceAdapter
import com.selnedex.meeting.entrance.adapter.WebAdapter

class MeetingFragment : BaseFragment<FragmentMeetingBinding, MeetingViewModel>(), MeetingNavigator {
	override fun getBindingVariable(): Int = BR._all
	override fun getLayoutId(): Int = R.layout.fragment_meeting
	override fun getViewModel(): MeetingViewModel = ViewModelProvider(this).get(MeetingViewModel::class.java)
	/**
	 * Created once per fragment and reused across refreshes; each successful load replaces its
	 * whole list.
	 */
	private val adapter = ConferenceAdapter()
	/**
	 * Created lazily in showLoading and dropped in hideLoading, so the next showLoading builds a
	 * fresh dialog.
	 */
	private var dialog: LoadingDialog? = null

	override fun initView() {
		mViewModel.setNavigator(this)
		mViewModel.conferenceData.observe(viewLifecycleOwner) {
			// Stops the refresh spinner on both success and failure, because the view model posts
			// null when a load fails.
			mBindings.swipeMeeting.isRefreshing = false
			if (it.isNullOrEmpty()) {
				//数据为空
				mBindings.meetingList.visibility = View.GONE
				mBindings.emptyView.visibility = View.VISIBLE
			} else {
				adapter.setList(it)
				mBindings.meetingList.visibility = View.VISIBLE
				mBindings.emptyView.visibility = View.INVISIBLE
			}
		}
		mBindings.clickEvent = ClickEvent()
		mBindings.swipeMeeting.setOnRefreshListener {
			mViewModel.getConferenceList()
		}
		mBindings.meetingList.layoutManager = LinearLayoutManager(activity)
		mBindings.meetingList.adapter = adapter
		// Position i indexes the adapter's current data, and the cast requires every item to be a
		// ConferenceListRsp.ConferenceData.
		adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
			val data = baseQuickAdapter.data[i] as ConferenceListRsp.ConferenceData
			//全局保存
			ConferenceLiveData.getInstance().curConferenceData = data
			mViewModel.joinConference(data.number)
		}
	}

	inner class ClickEvent {
		/**
		 * 快速会议
		 */
		fun fastMeeting(v: View) {
			// activity!! throws if the fragment is no longer attached when the click arrives.
			DefaultUriRequest(activity!!, "/xmessage/meeting/fast").start()
		}

		/**
		 * 加入会议
		 */
		fun joinMeeting(v: View) {
			DefaultUriRequest(activity!!, "/xmessage/meeting/join").start()
		}

		/**
		 * 预约会议
		 */
		fun bookMeeting(v: View) {
			DefaultUriRequest(activity!!, "/xmessage/meeting/book").start()
		}
	}

	override fun onResume() {
		super.onResume()
		// Reloads each time the screen returns to the foreground, so the list reflects conferences
		// started or ended meanwhile.
		mViewModel.getConferenceList()
	}


	override fun joinSucceed(ret: JoinOrLeaveConferenceRsp) {
	}

	override fun showLoading(msg: String) {
		if (dialog == null) {
			dialog = LoadingDialog(requireActivity())
		}
		dialog?.show(msg)
	}

	override fun hideLoading() {
		dialog?.dismiss()
		dialog = null
	}


	/**
	 * Copies the values of the asset map into a list and shows them in a four-column grid.
	 */
	private fun initWebRV() {
		val asset = DownloadPlugin.getInstance().webAppVersionCodeFromAssets
		val asseList = ArrayList<HomeGridIconInfo2>()
		for (entry in asset) {
			asseList.add(entry.value)
		}
		val webAdapter = WebAdapter(asseList)
		val gridLayoutManager = GridLayoutManager(context, 4)
		mBindings.webList.adapter = webAdapter
		mBindings.webList.layoutManager = gridLayoutManager
	}
}

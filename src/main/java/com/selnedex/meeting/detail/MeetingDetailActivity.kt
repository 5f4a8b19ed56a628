/*
 * Shows the meeting-detail screen: the base activity supplies the binding and view model from the
 * properties below, then onCreate registers this activity as the view model's navigator and styles
 * the title bar and status bar.
 */
package com.selnedex.meeting.detail

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.selnedex.BR
import com.selnedex.R
import com.selnedex.databinding.ActivityMeetingDetailBinding
import com.selnedex.meeting.BaseMeetingActivity

class MeetingDetailActivity :
    BaseMeetingActivity<ActivityMeetingDetailBinding, MeetingDetailViewModel>(),
    MeetingDetailNavigator {
    override fun getBindingVariable(): Int = BR._all
    override fun getLayoutId(): Int = R.layout.activity_meeting_detail
    override fun getViewModel(): MeetingDetailViewModel = ViewModelProvider(this).get(MeetingDetailViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.setNavigator(this)
        initView()
    }

    private fun initView(){
        mBinding.titleBar.setTitleText(getString(R.string.meeting_detail))
        mBinding.titleBar.setWhiteTitleTheme()
        immersionBar?.statusBarDarkFont(true, 0.2f)?.init()
    }
}

/*
 * Hosts the screen for booking a meeting. It plugs its layout, binding variable and view model
 * into the shared meeting base activity. It then registers itself as the view model's navigator
 * and styles the title bar and status bar.
 */
package com.selnedex.meeting.book

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.mellera.router.annotation.RouterUri
import com.selnedex.BR
import com.selnedex.R
import com.selnedex.databinding.ActivityBookMeetingBinding
import com.selnedex.meeting.BaseMeetingActivity

@RouterUri(path = ["/xmessage/meeting/book"])
class BookMeetingActivity : BaseMeetingActivity<ActivityBookMeetingBinding, BookMeetingViewModel>(),BookMeetingNavigator {
    override fun getBindingVariable(): Int = BR._all

    override fun getLayoutId(): Int = R.layout.activity_book_meeting

    override fun getViewModel(): BookMeetingViewModel = ViewModelProvider(this).get(BookMeetingViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.setNavigator(this)
        initView()
    }

    private fun initView() {
        mBinding.titleBar.setTitleText(getString(R.string.book_meeting))
        mBinding.titleBar.setWhiteTitleTheme()
        // immersionBar is nullable here; if it is null, the status-bar styling is skipped without
        // error.
        immersionBar?.statusBarDarkFont(true,0.2f)?.init()
    }
}

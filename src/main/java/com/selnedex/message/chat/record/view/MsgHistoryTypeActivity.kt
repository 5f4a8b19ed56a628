/*
 * Shows a session's picture or video messages in a four-column grid, choosing the kind from the
 * msg_type extra. onCreate reads msg_type and sessionId from the launching intent and sets a
 * matching title. It hands msgType to MsgHistoryPicAdapter so the adapter renders that kind. It
 * then loads the rows once through MsgHistoryTypeViewModel.searchMsg and passes them to the
 * adapter.
 */
package com.selnedex.message.chat.record.view

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivityMsgHistoryTypeBinding
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseViewHolder
import com.selnedex.common.business.message.db.DbMessage
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.message.chat.record.adapter.MsgHistoryPicAdapter

/**
 *<p>
 *  图片历史、视频消息展示
 *<p/>
 */
class MsgHistoryTypeActivity : BaseTitleViewActivity<ActivityMsgHistoryTypeBinding, MsgHistoryTypeViewModel<*>>() {

    override fun getBindingVariable(): Int = BR._all

    override fun getLayoutId(): Int = R.layout.activity_msg_history_type

    override fun getViewModel(): MsgHistoryTypeViewModel<*> = ViewModelProvider(this).get(MsgHistoryTypeViewModel::class.java)

    /**
     * The status bar is not fitted, so content draws beneath it, with dark status icons and a
     * black_70 navigation bar that matches the grid background set in onCreate.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarColor(com.selnedex.common.R.color.black_70)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val msgType = intent.getStringExtra("msg_type")
        val sessionId = intent.getStringExtra("sessionId")
        // Only "pic" and "video" get a title; any other value, for example "file", leaves the
        // title blank.
        mBinding.layTitle.setTitleText(
            if (msgType == "pic") "图片" else if (msgType == "video") "视频" else ""
        )
        mBinding.layTitle.setWhiteTitleTheme()

        // Requires the msg_type extra, because the !! throws when the launcher omits it; sessionId
        // below has the same requirement.
        val mAdapter: BaseQuickAdapter<DbMessage, BaseViewHolder> = MsgHistoryPicAdapter(this, msgType!!)
        mBinding.rvFiles.adapter = mAdapter
        mBinding.rvFiles.layoutManager = GridLayoutManager(this, 4)
        mBinding.rvFiles.setBackgroundColor(ContextCompat.getColor(this, R.color.black_70))
        // searchMsg returns a read-only List type, so it is cast to the MutableList that setData
        // expects.
        mAdapter.setData(mViewModel.searchMsg(msgType, sessionId!!) as MutableList<DbMessage>)
    }

}

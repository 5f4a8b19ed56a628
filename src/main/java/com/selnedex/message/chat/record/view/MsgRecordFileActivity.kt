/*
 * Lists a session's file messages as a vertical list with dividers between rows. It reuses the
 * picture and video screen's layout and MsgHistoryTypeViewModel. Instead of reading msg_type, it
 * fixes the query type to "file". It feeds the result once to XMsgFileRecordAdapter, so only the
 * sessionId extra is needed from the launching intent.
 */
package com.selnedex.message.chat.record.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivityMsgHistoryTypeBinding
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.message.chat.record.adapter.XMsgFileRecordAdapter

class MsgRecordFileActivity : BaseTitleViewActivity<ActivityMsgHistoryTypeBinding, MsgHistoryTypeViewModel<*>>() {

    override fun getBindingVariable(): Int = BR._all

    override fun getLayoutId(): Int = R.layout.activity_msg_history_type

    override fun getViewModel(): MsgHistoryTypeViewModel<*> = ViewModelProvider(this).get(MsgHistoryTypeViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.layTitle.setWhiteTitleTheme()
        mBinding.layTitle.setTitleText("文件")

        val mAdapter = XMsgFileRecordAdapter()
        mBinding.rvFiles.layoutManager = LinearLayoutManager(this)
        mBinding.rvFiles.adapter = mAdapter
        // Replaces the decoration's default divider drawable with a solid read_status_color one.
        val ditDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ditDecoration.setDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.read_status_color)))
        mBinding.rvFiles.addItemDecoration(ditDecoration)
        // sessionId must be present, because the !! below throws otherwise.
        val sessionId = intent.getStringExtra("sessionId")

        // The cast to ArrayList requires the DAO to return that concrete list class; setData
        // receives the whole result at once.
        mAdapter.setData(mViewModel.searchMsg("file", sessionId!!) as ArrayList<DbMessage>)
    }
}

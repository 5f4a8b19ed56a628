/*
 * Searches one conversation's history: a keyword finds text messages, or a file, picture or video
 * category opens a dedicated list. The companion startActivity supplies sessionId and isGroup.
 * onCreate wires the search box to MsgRecordViewModel.searchTextMessage, whose resultMsgData
 * LiveData fills XMsgTextRecordAdapter. The category group and the result list swap visibility,
 * and Cancel either steps back from results to categories or closes the screen. Tapping a result
 * opens the matching chat with that message's sessionSeq.
 */
package com.selnedex.message.chat.record.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivitySearchMsgRecordBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.message.chat.record.MsgRecordViewModel
import com.selnedex.message.chat.record.adapter.XMsgTextRecordAdapter

class SearchMsgRecordActivity : BaseActivity<ActivitySearchMsgRecordBinding, MsgRecordViewModel>() {

    private val mAdapter: XMsgTextRecordAdapter = XMsgTextRecordAdapter()

    /**
     * Set from the intent in onCreate and read later by the search, item clicks and the
     * MsgTypeClickEvent launchers.
     */
    var sessionId: String? = ""

    override fun getBindingVariable(): Int = BR._all

    override fun getLayoutId(): Int = R.layout.activity_search_msg_record

    override fun getViewModel(): MsgRecordViewModel = ViewModelProvider(this).get(MsgRecordViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionId = intent.getStringExtra("sessionId")
        // An empty or absent sessionId shows a toast and finishes the screen, since every query
        // and launch below is keyed by it.
        if (TextUtils.isEmpty(sessionId)) {
            ToastUtils.showShort("数据错误")
            finish()
        }
        // Exposed to the layout as the clickEvent binding variable for the category entries.
        mBinding.clickEvent = MsgTypeClickEvent()
        // Only the keyboard's search action starts a query, and the category group is hidden first
        // so the results take its place. Returning false lets the editor still run its default
        // handling for the action.
        mBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keywordText = mBinding.etSearch.text.toString().trim()
                mBinding.groupSearchType.visibility = View.GONE
                mViewModel.searchTextMessage(sessionId!!, keywordText)
            }
            false
        }
        mBinding.rvRecord.adapter = mAdapter
        mBinding.rvRecord.layoutManager = LinearLayoutManager(this)
        // Each result list makes the list visible and replaces the adapter's rows; an empty result
        // still shows the list, just with no rows.
        mViewModel.resultMsgData.observe(this) {
            mBinding.rvRecord.visibility = View.VISIBLE
            mAdapter.setList(it)
        }
        mBinding.tvCancel.setOnClickListener {
            // A GONE category group means results are showing, so Cancel returns to the
            // categories; otherwise Cancel closes the screen. Example: search, press Cancel and
            // the categories return, press Cancel again and the activity finishes.
            if (mBinding.groupSearchType.visibility == View.GONE) {
                mBinding.rvRecord.visibility = View.GONE
                mBinding.groupSearchType.visibility = View.VISIBLE
            } else {
                finish()
            }
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as DbMessage
            // Group chats receive sessionSeq as a Double together with FLAG_ACTIVITY_CLEAR_TOP;
            // one-to-one chats receive sessionSeq unchanged.
            if (intent.getBooleanExtra("isGroup", false)) {
                MessageEntry.gotoGroupChatActivity(
                    this,
                    sessionId,
                    item.sessionSeq.toDouble(),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            } else {
                MessageEntry.gotoChatDetailActivity(this, sessionId, item.sessionSeq)
            }
        }
    }

    /**
     * An inner class, so its methods read this activity's current sessionId at click time.
     */
    inner class MsgTypeClickEvent {
        fun gotoFileHistoryMsgAct(v: View) {
            startActivity(
                Intent(
                    this@SearchMsgRecordActivity,
                    MsgRecordFileActivity::class.java
                )
                    .putExtra("sessionId", sessionId)
            )
        }

        fun gotoPicHistoryMsgAct(v: View) {
            startActivity(
                Intent(
                    this@SearchMsgRecordActivity,
                    MsgHistoryTypeActivity::class.java
                )
                    .putExtra("msg_type", "pic")
                    .putExtra("sessionId", sessionId)
            )
        }

        fun gotoVideoHistoryMsgAct(v: View) {
            startActivity(
                Intent(
                    this@SearchMsgRecordActivity,
                    MsgHistoryTypeActivity::class.java
                )
                    .putExtra("msg_type", "video")
                    .putExtra("sessionId", sessionId)
            )
        }
    }

    companion object {
        /**
         * Sets both extras that onCreate and the item click handler read, so callers should launch
         * this screen through here.
         */
        fun startActivity(context: Activity, sessionId: String, isGroup: Boolean) {
            val intent = Intent(context, SearchMsgRecordActivity::class.java)
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("isGroup", isGroup)
            context.startActivity(intent)
        }
    }

}

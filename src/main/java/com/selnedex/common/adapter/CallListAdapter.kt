/*
 * Binds each call entry to a row showing its name with accept and refuse buttons, and passes taps
 * to one optional listener as the row's adapter position. Until setListener is called, taps do
 * nothing.
 */
package com.selnedex.common.adapter

import android.view.View
import android.widget.TextView
import com.selnedex.common.R
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.databinding.ItemNewCallListBinding
import com.selnedex.common.livedata.ConversationBean

class CallListAdapter : BaseQuickAdapter<ConversationBean, BaseDataBindingHolder<ItemNewCallListBinding>>(R.layout.item_new_call_list) {

  private var listener: CallListener? = null

  fun setListener(listener: CallListener) {
    this.listener = listener
  }

  override fun convert(holder: BaseDataBindingHolder<ItemNewCallListBinding>, item: ConversationBean) {
    holder.dataBinding?.tvCallName?.text = item.name
    holder.dataBinding?.ivAccept?.setOnClickListener {
      // Position is read when the tap happens, not when the row is bound, so it follows later
      // inserts or removals. It can be RecyclerView.NO_POSITION (-1) if the row is already gone.
      listener?.accept(holder.adapterPosition)
    }
    holder.dataBinding?.ivRefuse?.setOnClickListener {
      listener?.refuse(holder.adapterPosition)
    }
  }

  /**
   * 通话列表接听/拒绝监听
   */
  interface CallListener {
    fun accept(position: Int)
    fun refuse(position: Int)
  }
}

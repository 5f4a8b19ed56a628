/*
 * Lists Draft records in item_event_draft rows, showing the name, creation time, type label and
 * location. Taps on the row and on its delete text go to the caller's OnItemClickListener along
 * with the holder's position, so the caller decides how to open or remove a draft.
 */
package com.selnedex.event.adapter

import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.selnedex.R
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.database.table.Draft
import com.selnedex.databinding.ItemEventDraftBinding
import java.text.SimpleDateFormat
import java.util.Date

class EventDraftAdapter(
	private val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss"),
	private val listener: OnItemClickListener,
) :
	BaseQuickAdapter<Draft, BaseDataBindingHolder<ItemEventDraftBinding>>(R.layout.item_event_draft) {

	override fun convert(holder: BaseDataBindingHolder<ItemEventDraftBinding>, item: Draft) {
		holder.dataBinding?.tvEventName?.text = item.eventName
		// Date(Long) reads createTime as milliseconds since the epoch.
		holder.dataBinding?.tvCreateTime?.text = format.format(Date(item.createTime))
		// The position is read when the tap happens, not at bind time, so it reflects later moves.
		// It can be RecyclerView.NO_POSITION (-1) while the holder is detached or a layout change
		// is pending.
		holder.dataBinding?.tvDelete?.setOnClickListener { listener.onDeleteClick(it, holder.adapterPosition) }
		holder.dataBinding?.tvEventType?.text = SPUtils.getInstance().getString("EVENT_TYPE${item.eventType}")
		holder.dataBinding?.tvEventLocation?.text = item.eventLocation
		// The whole-row tap goes through the binding's itemView view, kept apart from the delete
		// text's own handler.
		holder.dataBinding?.itemView?.setOnClickListener { listener.onItemClick(it, holder.adapterPosition) }
	}

	interface OnItemClickListener {
		fun onDeleteClick(view: View, position: Int)

		fun onItemClick(view: View, position: Int)
	}
}

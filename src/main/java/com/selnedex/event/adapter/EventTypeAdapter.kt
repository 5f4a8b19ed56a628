/*
 * Shows a single-choice list of EventTypeRsp.EventType entries. A tap saves the item in eventType
 * and calls notifyDataSetChanged, which rebinds every row. The check mark then shows on each row
 * whose value equals the saved one, and the caller reads eventType afterwards.
 */
package com.selnedex.event.adapter

import android.view.View
import com.selnedex.R
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.network.rsp.EventTypeRsp
import com.selnedex.databinding.ItemEventTypeBinding

class EventTypeAdapter : BaseQuickAdapter<EventTypeRsp.EventType, BaseDataBindingHolder<ItemEventTypeBinding>>(
	R.layout.item_event_type
) {

	/**
	 * Holds a default EventType until the first tap, and only this adapter can replace it.
	 */
	var eventType = EventTypeRsp.EventType()
		private set

	override fun convert(holder: BaseDataBindingHolder<ItemEventTypeBinding>, item: EventTypeRsp.EventType) {
		holder.dataBinding?.tvEventName?.text = item.value
		// Selection is compared by value text, not by object identity.
		if (eventType.value == item.value) {
			holder.dataBinding?.ivChoose?.visibility = View.VISIBLE
		} else holder.dataBinding?.ivChoose?.visibility = View.GONE
		holder.dataBinding?.root?.setOnClickListener {
			eventType = item.apply { value = item.value }
			notifyDataSetChanged()
		}
	}

}

/*
 * Shows a single-choice list of EventLevelRsp.Level entries. Tapping a row stores that item in
 * eventLevel and redraws the list, so the check mark appears only where a row's value equals the
 * stored one. Callers read eventLevel once the user has picked.
 */
package com.selnedex.event.adapter

import android.view.View
import com.selnedex.R
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.network.rsp.EventLevelRsp
import com.selnedex.databinding.ItemEventTypeBinding

class EventLevelAdapter : BaseQuickAdapter<EventLevelRsp.Level, BaseDataBindingHolder<ItemEventTypeBinding>>(
	R.layout.item_event_type
) {

	/**
	 * Starts as a default Level, so no row is checked before a tap unless its value equals that
	 * default's value.
	 */
	var eventLevel = EventLevelRsp.Level()
		private set

	override fun convert(holder: BaseDataBindingHolder<ItemEventTypeBinding>, item: EventLevelRsp.Level) {
		holder.dataBinding?.tvEventName?.text = item.value
		// Rows are matched by value text, so levels that share a value are checked together.
		if (eventLevel.value == item.value) {
			holder.dataBinding?.ivChoose?.visibility = View.VISIBLE
		} else holder.dataBinding?.ivChoose?.visibility = View.GONE
		holder.dataBinding?.root?.setOnClickListener {
			// apply returns its receiver, so eventLevel refers to the list item object itself.
			eventLevel = item.apply { value = item.value }
			notifyDataSetChanged()
		}
	}

}

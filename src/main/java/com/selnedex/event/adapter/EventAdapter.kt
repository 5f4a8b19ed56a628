/*
 * Binds each EventRsp.Event to an item_event row through data binding. The emergency time is
 * parsed as ISO 8601 and reformatted, the type label is read from SPUtils preferences, and the
 * address is shown as received. No click handling or selection state lives here.
 */
package com.selnedex.event.adapter

import android.annotation.SuppressLint
import com.blankj.utilcode.util.SPUtils
import com.selnedex.R
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.network.rsp.EventRsp
import com.selnedex.common.utils.ISO8601Utils
import com.selnedex.databinding.ItemEventBinding
import java.text.SimpleDateFormat

class EventAdapter : BaseQuickAdapter<EventRsp.Event, BaseDataBindingHolder<ItemEventBinding>>(R.layout.item_event) {

	@SuppressLint("SimpleDateFormat")
	override fun convert(holder: BaseDataBindingHolder<ItemEventBinding>, item: EventRsp.Event) {
		val date = ISO8601Utils.ISO8601toDate(item.emergencyTime)
		// A fresh formatter is built on every bind and renders year/month/day with 24-hour time in
		// the device's default time zone and locale.
		val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
		holder.dataBinding?.tvEventTime?.text = format.format(date)
		// The preference key is "EVENT_TYPE" followed by the type code, so type 3 reads the key
		// EVENT_TYPE3.
		holder.dataBinding?.tvEventType?.text = SPUtils.getInstance().getString("EVENT_TYPE${item.emergencyType}")
		holder.dataBinding?.tvEventLocation?.text = item.emergencyAddr
	}

}

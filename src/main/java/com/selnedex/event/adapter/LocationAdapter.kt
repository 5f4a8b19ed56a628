/*
 * Lists LocationBean candidates and keeps the last tapped one in public fields: a key made of
 * address plus name, the coordinates, the name and the detail. Each bind shows the check mark on
 * rows whose joined address and name equal the key, so a tap followed by a full redraw moves the
 * mark.
 */
package com.selnedex.event.adapter

import android.view.View
import com.selnedex.R
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.databinding.ItemLocationBinding
import com.selnedex.event.bean.LocationBean

class LocationAdapter : BaseQuickAdapter<LocationBean, BaseDataBindingHolder<ItemLocationBinding>>(
	R.layout.item_location
) {

	/**
	 * Selection key made of the address directly followed by the name, with no separator. Address
	 * "12 Main St" and name "Park" give "12 Main StPark". An empty string means nothing has been
	 * picked yet.
	 */
	var location = ""
	var longitude = ""
	var latitude = ""
	var locationName = ""
	var locationDetail = ""

	override fun convert(holder: BaseDataBindingHolder<ItemLocationBinding>, item: LocationBean) {
		holder.dataBinding?.tvLocationName?.text = item.locationName
		holder.dataBinding?.tvLocationAddress?.text = item.locationAddress
		// The tap fills all five fields together before the redraw. Assigning location from
		// outside also changes which row is marked on the next bind.
		holder.dataBinding?.clLocation?.setOnClickListener {
			location = item.locationAddress + item.locationName
			locationName = item.locationName
			locationDetail = item.locationAddress
			longitude = item.longitude
			latitude = item.latitude
			notifyDataSetChanged()
		}
		if (location == item.locationAddress + item.locationName) {
			holder.dataBinding?.ivChoose?.visibility = View.VISIBLE
		} else holder.dataBinding?.ivChoose?.visibility = View.GONE
	}

}

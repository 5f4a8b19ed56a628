/*
 * Shows stored SearchHistory entries in item_search_history rows, each with a location name and
 * its detail text. No click handling or selection state is set here, and a row shows only those
 * two fields.
 */
package com.selnedex.event.adapter

import com.selnedex.R
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.database.table.SearchHistory
import com.selnedex.databinding.ItemSearchHistoryBinding

class SearchHistoryAdapter : BaseQuickAdapter<SearchHistory, BaseDataBindingHolder<ItemSearchHistoryBinding>>(
	R.layout.item_search_history
) {

	override fun convert(holder: BaseDataBindingHolder<ItemSearchHistoryBinding>, item: SearchHistory) {
		holder.dataBinding?.tvLocationName?.text = item.locationName
		holder.dataBinding?.tvLocationDetail?.text = item.locationDetail
	}

}

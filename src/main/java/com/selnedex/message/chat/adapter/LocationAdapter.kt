/*
 * List adapter for picking a location to send. Rows show name and address. Tapping a row records
 * that item's fields as the current selection, redraws the list so the check mark follows it, and
 * reports the coordinates through the listener.
 */
package com.selnedex.message.chat.adapter

import android.view.View
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ItemSendLocationBinding
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.message.chat.data.LocationBean

class LocationAdapter (val listener:OnClickListener) : BaseQuickAdapter<LocationBean, BaseDataBindingHolder<ItemSendLocationBinding>>(R.layout.item_send_location){
    /**
     * The selection key, built as address followed by name; rows compare against it to decide
     * whether to show the check mark.
     */
    var location:String = ""
    var longitude = ""
    var latitude = ""
    var locationName = ""
    var locationDetail = ""
    override fun convert(holder: BaseDataBindingHolder<ItemSendLocationBinding>, item: LocationBean) {
        holder.dataBinding?.apply {
            tvLocationName.text = item.locationName
            tvLocationAddress.text = item.locationAddress
            clLocation.setOnClickListener {
                locationName = item.locationName
                locationDetail = item.locationAddress
                // Address "A Rd" with name "Cafe" gives the key "A RdCafe".
                location = item.locationAddress + item.locationName
                longitude = item.longitude
                latitude = item.latitude
                // A full redraw is needed so the previously checked row hides its mark.
                notifyDataSetChanged()
                listener.onClick(longitude,latitude)
            }
            // Two items with the same address and name would both appear checked.
            if(location == item.locationAddress + item.locationName){
                ivChoose.visibility = View.VISIBLE
            }else{
                ivChoose.visibility = View.GONE
            }
        }


    }

    interface OnClickListener{
        fun onClick(longitude :String,latitude:String)
    }
}

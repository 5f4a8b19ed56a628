/*
 * Binds read-status entries to a simple user row, showing each entry's name and a short avatar
 * label taken from that name.
 */
package com.selnedex.message.group.adapter

import com.selnedex.chat.R
import com.selnedex.chat.databinding.ItemXSimpleUserBinding
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.network.rsp.XMsgReadStatusBean

class XSimpleUserAdapter :
            BaseQuickAdapter<XMsgReadStatusBean.ReadStatus, BaseDataBindingHolder<ItemXSimpleUserBinding>>(R.layout.item_x_simple_user) {
         private fun getShortName(userName: String):String{
                // Keeps the last two characters, e.g. "Alexander" becomes "er".
                return if(userName.length>2) userName.substring(userName.length-2) else userName
            }
    
            override fun convert(holder: BaseDataBindingHolder<ItemXSimpleUserBinding>, item: XMsgReadStatusBean.ReadStatus) {
                // If dataBinding is null, the safe calls below skip binding this row.
                val binding = holder.dataBinding
                binding?.userName = item.name
                binding?.shortName  = getShortName(item.name)
            }
}

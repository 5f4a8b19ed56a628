/*
 * The members of a group voice call as a grid: each shows the member's short name as an avatar,
 * the full name and, while not yet in the call, the member's call status.
 */
package com.selnedex.message.conversation.apapter

import com.selnedex.chat.R
import com.selnedex.chat.databinding.ItemConversionUserBinding
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.business.message.bean.ReceiveMessageBean
import com.selnedex.common.utils.UserHelper

class ConversionUserAdapter :
    BaseQuickAdapter<ReceiveMessageBean.GroupCallMember, BaseDataBindingHolder<ItemConversionUserBinding>>(R.layout.item_conversion_user) {

    override fun convert(holder: BaseDataBindingHolder<ItemConversionUserBinding>, item: ReceiveMessageBean.GroupCallMember) {
        val binding = holder.dataBinding ?: return
        binding.iconAvatar.text = UserHelper.getShortNameById(item.id)
        val name = UserHelper.getUserNameById(item.id)
        binding.tvUserName.text = if (item.status.isNullOrEmpty()) name else "$name(${item.status})"
    }
}

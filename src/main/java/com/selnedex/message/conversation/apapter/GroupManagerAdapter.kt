/*
 * The member-management list of a group call: each member with a mute and a voice switch showing
 * the member's state. Only the group's creator may flip them; a flip is kept on the member.
 */
package com.selnedex.message.conversation.apapter

import com.selnedex.chat.R
import com.selnedex.chat.databinding.ItemGroupManageBinding
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.business.message.bean.ReceiveMessageBean
import com.selnedex.common.utils.UserHelper

class GroupManagerAdapter(val groupId: String?, private val isCreator: Boolean) :
    BaseQuickAdapter<ReceiveMessageBean.GroupCallMember, BaseDataBindingHolder<ItemGroupManageBinding>>(R.layout.item_group_manage) {

    override fun convert(holder: BaseDataBindingHolder<ItemGroupManageBinding>, item: ReceiveMessageBean.GroupCallMember) {
        val binding = holder.dataBinding ?: return
        binding.tvName.text = UserHelper.getUserNameById(item.id)
        binding.tbMute.setOnCheckedChangeListener(null)
        binding.tbVoice.setOnCheckedChangeListener(null)
        binding.tbMute.isChecked = item.isMute
        binding.tbVoice.isChecked = !item.isDeaf
        binding.tbMute.isEnabled = isCreator
        binding.tbVoice.isEnabled = isCreator
        binding.tbMute.setOnCheckedChangeListener { _, checked -> item.isMute = checked }
        binding.tbVoice.setOnCheckedChangeListener { _, checked -> item.isDeaf = !checked }
    }
}

/*
 * The connected members of a group intercom: each shows the member's name; the "All" entry
 * (account and resId "000") shows its hint instead and opens the full member list.
 */
package com.selnedex.message.conversation.apapter

import android.view.View
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ItemTalkMemberBinding
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.network.bean.TalkGroupInfo

class TalkMemberAdapter :
    BaseQuickAdapter<TalkGroupInfo.TalkMember, BaseDataBindingHolder<ItemTalkMemberBinding>>(R.layout.item_talk_member) {

    override fun convert(holder: BaseDataBindingHolder<ItemTalkMemberBinding>, item: TalkGroupInfo.TalkMember) {
        val binding = holder.dataBinding ?: return
        val isAll = item.account == "000" && item.resId == "000"
        binding.userName = item.name
        binding.tvAllTip.visibility = if (isAll) View.VISIBLE else View.GONE
    }
}

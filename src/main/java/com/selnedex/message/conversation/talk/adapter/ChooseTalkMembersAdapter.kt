/*
 * Shows talk-group members as list rows and turns the checked ones into comma-joined name strings.
 * Selection state is never held in the adapter: each TalkMember's isChecked flag is the source,
 * and every selection helper walks data in list order to read it.
 */
package com.selnedex.message.conversation.talk.adapter

import android.view.View
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ItemChooseMembersBinding
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.network.bean.TalkGroupInfo

class ChooseTalkMembersAdapter : BaseQuickAdapter<TalkGroupInfo.TalkMember, BaseDataBindingHolder<ItemChooseMembersBinding>>(R.layout.item_choose_members) {
    private var selectType = -1
    private fun getSelectCount(): Int {
        return selectList.size
    }

    /**
     * Rebuilt from data on every read, so getSelectCount always reflects the current isChecked
     * flags.
     */
    private val selectList: ArrayList<String>
        get() {
            val list: ArrayList<String> = ArrayList()
            for (member in data) {
                if (member.isChecked) {
                    list.add(member.name)
                }
            }
            return list
        }

    fun getSelectMembersExt(): String {
        val builder = StringBuffer("members=")
        for (member in data) {
            if (member.isChecked) {
                builder.append(member.name)
                builder.append(",")
            }
        }
        // Drops the trailing comma, e.g. checked "Li", "Wang" gives "members=Li,Wang"; with
        // nothing checked the result stays "members=".
        if (builder.contains(",")) {
            return builder.substring(0, builder.length - 1)
        }
        return builder.toString()
    }

    fun getSelectMembersWithoutKey(): String {
        val builder = StringBuffer("")
        for (member in data) {
            if (member.isChecked) {
                builder.append(member.name)
                builder.append(",")
            }
        }
        // Same trimming without the key, e.g. "Li,Wang"; with nothing checked it returns an empty
        // string.
        if (builder.contains(",")) {
            return builder.substring(0, builder.length - 1)
        }
        return builder.toString()
    }

    fun setSelectType(callType: Int) {
        selectType = callType
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemChooseMembersBinding>,
        item: TalkGroupInfo.TalkMember
    ) {
        // Throws if the holder was created without a data binding for item_choose_members.
        val dataBinding = holder.dataBinding!!
        // 名字超过两个字时只显示最后两个字
        val name = if (item.name.length > 2) item.name.substring(item.name.length - 2) else item.name
        dataBinding.shortName = name
        dataBinding.userName = item.name
        // The checkbox is always hidden on these rows, so convert never shows the isChecked state.
        dataBinding.checkbox.visibility = View.GONE
    }
}

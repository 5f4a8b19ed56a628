/*
 * Lists group members, each with a checkbox, and keeps the selection in each MembersBean's
 * isChecked flag, so the data list is the only record of who is chosen. setSelectType picks which
 * stored limit caps the selection, and setShowType decides whether the checkboxes accept input.
 * The two getSelectMembers methods join the checked userNumber values into comma-separated
 * strings.
 */
package com.selnedex.message.group.adapter

import com.blankj.utilcode.util.SPUtils
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ItemChooseMembersBinding
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.message.group.data.MembersBean

class ChooseMembersAdapter : BaseQuickAdapter<MembersBean, BaseDataBindingHolder<ItemChooseMembersBinding>>(R.layout.item_choose_members) {
    //select type (1: voice call, 2: video call)
    private var selectType: Int = -1

    /**
     * An empty string enables the checkboxes in convert; any other value disables them.
     */
    private var showType ="" // "" select    no empty unselect

    fun setSelectType(selectType: Int) {
        this.selectType = selectType
    }

    fun setShowType(type: String) {
        showType = type
    }

    //获取选择的成员个数
    private fun getSelectCount(): Int {
        return getSelectList().size
    }

    //获取选择的成员id
    private fun getSelectList(): ArrayList<String> {
        // Walks the whole data list on every call, so the result follows the current isChecked
        // flags in list order.
        val selectArr = arrayListOf<String>()
        data.forEach {
            if (it.isChecked){
                selectArr.add(it.userNumber)
            }
        }
        return selectArr
    }

    fun getSelectMembersExt(): String {
        val selectArr = StringBuffer("members=")
        data.forEach {
            if (it.isChecked) {
                selectArr.append(it.userNumber)
                selectArr.append(",")
            }
        }
        // Only the trailing comma is removed: checked "a" and "b" give "members=a,b", and no
        // selection gives "members=".
        return if (selectArr.contains(",")) selectArr.substring(0, selectArr.length - 1) else selectArr.toString()
    }

    fun getSelectMembersWithoutKey(): String {
        val selectArr = StringBuffer( "")
        data.forEach {
            if (it.isChecked) {
                selectArr.append(it.userNumber)
                selectArr.append(",")
            }
        }
        // This is the same join without the prefix, so no selection gives an empty string.
        return if (selectArr.contains(",")) selectArr.substring(0, selectArr.length - 1) else selectArr.toString()
    }

    override fun convert(holder: BaseDataBindingHolder<ItemChooseMembersBinding>, item: MembersBean) {
        val binding = holder.dataBinding!!
        // The avatar text is the last two characters, e.g. "Alexander" gives "er". Names of two
        // characters or fewer are used whole.
        binding!!.shortName = if(item.userName.length>2) item.userName.substring(item.userName.length-2) else item.userName
        binding!!.userName = item.userName

        binding.checkbox.isEnabled  = showType==""

        binding.checkbox.setOnClickListener {
            // An unchecked member is not checked once the call type's limit is reached
            if (selectType == 2) {
                // The limit is read from SPUtils with 8 as the default. Unchecking is never
                // blocked, because the limit only applies to an item that is not yet checked.
                if (!item.isChecked && getSelectCount() >= SPUtils.getInstance().getInt("groupVideoCallLimit", 8)) return@setOnClickListener
            } else if (selectType == 1) {
                if (!item.isChecked && getSelectCount() >= SPUtils.getInstance().getInt("groupVoiceCallLimit", 8)) return@setOnClickListener
            }
            item.isChecked = !binding.checkbox.isChecked
            notifyItemChanged(holder.itemView.tag as Int)
        }

        // This is set on every bind, so a recycled row shows this item's state rather than the
        // previous item's.
        binding.checkbox.isChecked = item.isChecked
    }
}

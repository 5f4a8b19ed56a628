/*
 * Shows a list of strings as user avatars, either as a member-action icon or as a name with a
 * short label, and lets callers empty the list in one call.
 */
package com.selnedex.common.adapter

import android.view.View
import com.selnedex.common.R
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.databinding.ItemChatUserBinding

class PersonAdapter :
  BaseQuickAdapter<String, BaseDataBindingHolder<ItemChatUserBinding>>(
    R.layout.item_chat_user
  ) {


  /**
   * Clears the backing list in place and redraws every row.
   */
  fun clear() {
    data.clear()
    notifyDataSetChanged()
  }

  override fun convert(holder: BaseDataBindingHolder<ItemChatUserBinding>, item: String) {
    val dataBinding: ItemChatUserBinding = holder.dataBinding as ItemChatUserBinding
    item.let {
      if (it == "") {
        dataBinding.tvUserName.visibility = View.GONE
        dataBinding.iconAvatar.setBackgroundResource(R.drawable.icon_chat_add_members)
      } else if (it == "") {
        dataBinding.tvUserName.visibility = View.GONE
        dataBinding.iconAvatar.setBackgroundResource(R.drawable.icon_chat_delete_members)
      } else {
        // The label keeps only the last two characters, so "abcd" becomes "cd" through
        // substring(2). Strings of two or fewer characters are used whole.
        dataBinding.shortName = if (it.length > 2) it.substring(it.length - 2) else it
        dataBinding.userName = it
        dataBinding.tvUserName.visibility = View.VISIBLE
        // Visibility and background are set again here because a recycled row may still carry the
        // icon state from its previous binding.
        dataBinding.iconAvatar.setBackgroundResource(R.drawable.bg_icon_avatar)
      }
    }

  }
}

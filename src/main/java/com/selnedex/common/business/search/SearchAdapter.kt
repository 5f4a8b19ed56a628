/*
 * Binds User search results into ItemSearchUserBinding rows, relying on BaseSelectItemAdapter for
 * item data, click dispatch and selection state. Each row shows a head icon chosen by the user's
 * type, the name and the department path. For show types other than 0 and 4 it also shows a
 * checkbox, whose checked and enabled state come from the base class by the item's resId.
 */
package com.selnedex.common.business.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.selnedex.common.base.ItemViewHolder
import com.selnedex.common.business.select.BaseSelectItemAdapter
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.databinding.ItemSearchUserBinding
import com.selnedex.common.utils.HeadIconUtils

class SearchAdapter(private val mContext: Context, showType: Int, maxCount: Int?, userId: String?, lifecycleOwner: LifecycleOwner) : BaseSelectItemAdapter<User>(showType, maxCount, userId, lifecycleOwner) {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = holder.binding as ItemSearchUserBinding
        data.ivImg.setImageResource(HeadIconUtils.getResHeadIcon(datas[position].type))
        // The listener captures the position at bind time, so it reports the row index this holder
        // was last bound to.
        holder.itemView.setOnClickListener { _ -> onItemClickListener?.onItemClick(position) }
        data.tvContent.text = datas[position].name
        data.tvDept.text = datas[position].deptPath
        // show types 0 and 4 have no checkbox
        if (showType != 0 && showType != 4) {
            // Ticking the box wraps the user in a TopContacts tied to the adapter's userId before
            // passing it to the base selection logic.
            data.cbCheck.setOnCheckedChangeListener { buttonView, isChecked -> onContactCheckClick(buttonView, isChecked, TopContacts(userId, datas[position])) }
            data.cbCheck.isChecked = isContactChecked(mDatas[position].resId)
            data.cbCheck.isEnabled = isContactEnabled(mDatas[position].resId)
            data.cbCheck.visibility = View.VISIBLE
        } else {
            data.cbCheck.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        var binding = ItemSearchUserBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ItemViewHolder(binding)
    }
}

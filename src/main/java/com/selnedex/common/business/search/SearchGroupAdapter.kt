/*
 * Binds FavouriteBean group search results into ItemSearchGroupBinding rows, building on
 * BaseSelectItemAdapter for data, item clicks and group selection. Each row shows a type-based
 * head icon, the group name and a member line, plus a checkbox in show types other than 0 and 4.
 */
package com.selnedex.common.business.search

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.selnedex.common.base.ItemViewHolder
import com.selnedex.common.business.select.BaseSelectItemAdapter
import com.selnedex.common.databinding.ItemSearchGroupBinding
import com.selnedex.common.network.bean.FavouriteBean
import com.selnedex.common.utils.HeadIconUtils

class SearchGroupAdapter(private val mContext: Context, showType: Int, maxCount: Int?, userId: String?, lifecycleOwner: LifecycleOwner) : BaseSelectItemAdapter<FavouriteBean>(showType, maxCount, userId, lifecycleOwner) {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = holder.binding as ItemSearchGroupBinding
        data.ivImg.setImageResource(HeadIconUtils.getResHeadIcon(datas[position].type))
        // The click listener captures the position at bind time, so a click reports the index this
        // holder was last bound to.
        holder.itemView.setOnClickListener { _ -> onItemClickListener?.onItemClick(position) }
        data.tvContent.text = datas[position].name

        // When memberNames is null or empty, the row falls back to the member count, so every
        // group gets a member line.
        if (!TextUtils.isEmpty(mDatas[position].memberNames)) {
            data.tvCount.text = "成员：${datas[position].memberNames}"
        } else {
            data.tvCount.text = "成员数：${datas[position].memberNum}"
        }

        // show types 0 and 4 have no checkbox
        if (showType != 0 && showType != 4) {
            data.cbCheck.setOnCheckedChangeListener { buttonView, isChecked -> onGroupCheckClick(buttonView, isChecked, datas[position]) }
            // memberNum must be a non-null decimal string here, because a null or non-numeric
            // value makes binding throw. The parsed count goes to isGroupEnabled along with the
            // resId to decide whether the box can be ticked.
            val memberNum = Integer.parseInt(mDatas[position].memberNum!!)
            data.cbCheck.isEnabled = isGroupEnabled(mDatas[position].resId, memberNum)
            data.cbCheck.isChecked = isGroupChecked(mDatas[position].resId)
            data.cbCheck.visibility = View.VISIBLE
        } else {
            data.cbCheck.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        var binding = ItemSearchGroupBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ItemViewHolder(binding)
    }
}

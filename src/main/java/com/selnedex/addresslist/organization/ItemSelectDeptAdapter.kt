/*
 * Shows a plain list of Department names with no checkbox or count, and forwards each row tap to
 * onItemClickListener with that row's position.
 */
package com.selnedex.addresslist.organization

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selnedex.addresslist.databinding.ItemSelectDeptBinding
import com.selnedex.common.base.BaseAdapter
import com.selnedex.common.base.ItemViewHolder
import com.selnedex.common.network.bean.Department

class ItemSelectDeptAdapter(context: Context) : BaseAdapter<Department>() {

    private val mContext = context
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = holder.binding as ItemSelectDeptBinding
        binding.tvName.text = mDatas[position].name
        // The lambda captures the position passed at bind time, so rows must be rebound after
        // items move for taps to report the current index.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemSelectDeptBinding.inflate(LayoutInflater.from(mContext), parent, false)
        )
    }
}

/*
 * Shows a list of Department rows and passes showType, extra, key and the lifecycle owner straight
 * through to the base select adapter. onCreateViewHolder inflates the department item layout with
 * the given context. onBindViewHolder lets the base class bind first, then fills in the name and
 * the click handling.
 */
package com.selnedex.addresslist.devlist.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.selnedex.addresslist.databinding.ItemTalkDevDepartmentBinding
import com.selnedex.common.base.ItemViewHolder
import com.selnedex.common.business.select.BaseSelectItemAdapter
import com.selnedex.common.network.bean.Department

class ItemTalkDeptAdapter constructor(
    context: Context,
    showType: Int,
    extra: Int?,
    key: String?,
    lifecycleOwner: LifecycleOwner
) : BaseSelectItemAdapter<Department>(showType, extra, key, lifecycleOwner) {

    private val mContext: Context = context

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = holder.binding as ItemTalkDevDepartmentBinding
        binding.tvContent.text = mDatas[position].name

        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position)
        }

        // This runs after super.onBindViewHolder, so whatever the base class set on the checkbox
        // is overridden and department rows show no checkbox.
        binding.cbCheck.visibility = View.GONE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val binding =
            ItemTalkDevDepartmentBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ItemViewHolder(binding)
    }

}

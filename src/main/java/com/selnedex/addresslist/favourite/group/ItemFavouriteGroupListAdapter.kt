/*
 * Binds FavouriteBean groups into ItemGroupListBinding rows. Each row shows the group name, a
 * members line, a head icon chosen by type and, in selection modes, a checkbox. The checkbox state
 * and enabled flag come from the base adapter's isGroupChecked and isGroupEnabled, and toggles are
 * reported through onGroupCheckClick.
 */
package com.selnedex.addresslist.favourite.group

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.selnedex.addresslist.databinding.ItemGroupListBinding
import com.selnedex.common.base.ItemViewHolder
import com.selnedex.common.business.select.BaseSelectItemAdapter
import com.selnedex.common.network.bean.FavouriteBean
import com.selnedex.common.utils.HeadIconUtils

class ItemFavouriteGroupListAdapter(
    context: Context,
    showType: Int,
    maxCount: Int?,
    title: String?,
    viewLifecycleOwner: LifecycleOwner
) :
    BaseSelectItemAdapter<FavouriteBean>(showType, maxCount, title, viewLifecycleOwner) {

    /**
     * The stored context is used only to get the LayoutInflater for new rows.
     */
    private var mContext: Context = context

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The base class binds first, then this method sets the group-specific views on top.
        super.onBindViewHolder(holder, position)
        val binding = holder.binding as ItemGroupListBinding

        binding.tvName.text = mDatas[position].name

        // The joined member names are shown when present; otherwise the label shows memberNum as a
        // count.
        if (!TextUtils.isEmpty(mDatas[position].memberNames)) {
            binding.tvNum.text = "成员：" + mDatas[position].memberNames
        } else {
            binding.tvNum.text = "成员数：" + mDatas[position].memberNum
        }
        // The click reports the position captured at bind time.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position)
        }

        // The checkbox is hidden in show types 0 and 4 and shown only in 1 to 3.
        when (showType) {
            0 -> {
                binding.cbCheck.visibility = View.GONE
            }

            1,
            2,
            3 -> {
                // The listener is attached before isChecked is set, so setting isChecked below
                // calls onGroupCheckClick whenever it changes the box's state.
                binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
                    onGroupCheckClick(buttonView, isChecked, mDatas[position])
                }
                // memberNum is converted to Int so isGroupEnabled can weigh the group's size along
                // with its resId.
                val userNumbers = mDatas[position].memberNum.toInt()
                binding.cbCheck.isEnabled = isGroupEnabled(mDatas[position].resId, userNumbers)
                binding.cbCheck.isChecked = isGroupChecked(mDatas[position].resId)
                binding.cbCheck.visibility = View.VISIBLE
            }

            4 -> {
                binding.cbCheck.visibility = View.GONE
            }
        }

        binding.tvHeader.setImageResource(HeadIconUtils.getResHeadIcon(mDatas[position].type))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return ItemViewHolder(
            ItemGroupListBinding.inflate(
                LayoutInflater.from(mContext),
                parent,
                false
            )
        )
    }
}

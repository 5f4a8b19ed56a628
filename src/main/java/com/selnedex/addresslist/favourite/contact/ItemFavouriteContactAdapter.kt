/*
 * Lists a user's top contacts, optionally with checkboxes for selection, and supplies the index
 * lookups that a letter navigator and section headers need. onCreateViewHolder picks a user or
 * device layout by view type and falls back to the user layout. onBindViewHolder runs the base
 * class binding before handing off to dealUserItem or dealDeviceItem. getSelectCharPosition and
 * isItemHeader both read the first pinyin character of each item, so headers and jumps only group
 * contacts when datas is ordered by pinyin.
 */
package com.selnedex.addresslist.favourite.contact

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.selnedex.addresslist.databinding.ItemDeviceBinding
import com.selnedex.addresslist.databinding.ItemUserBinding
import com.selnedex.common.base.ItemViewHolder
import com.selnedex.common.business.select.BaseSelectItemAdapter
import com.selnedex.common.database.table.TopContacts

import java.util.Locale

class ItemFavouriteContactAdapter constructor(
    context: Context,
    showType: Int,
    extra: Int?,
    key: String?,
    lifecycleOwner: LifecycleOwner
) : BaseSelectItemAdapter<TopContacts>(showType, extra, key, lifecycleOwner) {

    private var ITEM_USER = 0
    private val ITEM_DEVICE = 1

    private val mContext: Context =context

    override fun getItemViewType(position: Int): Int {
        return if (mDatas[position].type =="") {
          ITEM_USER
        } else {
            ITEM_USER
        }
    }

    /**
     * Scans datas in order and returns the index of the first item whose pinyin starts with char
     * once uppercased, or -1 when none does. For example, pinyin "wang" matches "W".
     */
    fun getSelectCharPosition(char: String): Int {
       datas.forEachIndexed { index, bean ->
           if (bean.pinyin[0].toString().uppercase(Locale.ROOT) == char) {
               return index
           }
       }
        return -1
   }

    /**
     * Position 0 always starts a section. Any other position does when its first pinyin character
     * differs from the previous item's, so for pinyin "li", "liu", "wang" the headers fall at 0
     * and 2.
     */
    fun isItemHeader(position: Int): Boolean {
        if (position != 0) {
            val pre: Char = datas[position - 1].pinyin[0]
            val curr: Char = datas[position].pinyin[0]
            return pre != curr
        }
        return true
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (getItemViewType(position)) {
            ITEM_USER -> dealUserItem(holder, position)
            ITEM_DEVICE -> dealDeviceItem(holder, position)
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        return when (viewType) {
            ITEM_USER -> {
                val binding =
                    ItemUserBinding.inflate(LayoutInflater.from(mContext), parent, false)
                ItemViewHolder(binding)
            }
            ITEM_DEVICE -> {
                val binding =
                    ItemDeviceBinding.inflate(LayoutInflater.from(mContext), parent, false)
                ItemViewHolder(binding)
            }
            else ->{
                val binding =
                    ItemUserBinding.inflate(LayoutInflater.from(mContext), parent, false)
                ItemViewHolder(binding)

            }
        }
    }

    private fun dealUserItem(holder: ItemViewHolder, position: Int) {
        val binding = holder.binding as ItemUserBinding
        binding.ivAdd.visibility = View.GONE
        binding.tvContent.text = mDatas[position].name

        // showType 0 and 4 hide the checkbox. Types 1 to 3 show it, with its enabled and checked
        // state looked up by the contact's resId.
        if (showType == 0) {
            binding.cbCheck.visibility = View.GONE
        } else if (showType == 1 || showType == 2
            || showType == 3
        ) {
            binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
                onContactCheckClick(buttonView, isChecked, datas[position])
            }
            binding.cbCheck.isEnabled = isContactEnabled(datas[position].resId)
            binding.cbCheck.isChecked = isContactChecked(datas[position].resId)

            binding.cbCheck.visibility = View.VISIBLE
        } else if (showType == 4) {
            binding.cbCheck.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position)
        }

        val today = mDatas[position].name
        if (mDatas[position].type == "") {
            // The avatar text is "#" for an empty name and the uppercased first letter when it
            // lies in 'a'..'z' ('{' is the character after 'z'). Otherwise it is the first
            // character as is, so "anna" shows "A" and "Ünal" shows "Ü".
            if (today.isEmpty()){
                binding.tvName.text = "#"
            }else{
                val char = today[0]
                if ('a' <= char && char < '{') {
                    binding.tvName.text = char.toString().uppercase(Locale.ROOT)
                } else {
                    binding.tvName.text = char.toString()
                }
            }
        }

        // The status is applied on every bind, so a recycled row always gets the current contact's
        // online state.
        binding.tvName.setOnline(mDatas[position].status)
    }

    private fun dealDeviceItem(holder: ItemViewHolder, position: Int) {
        val binding = holder.binding as ItemDeviceBinding
        binding.ivAdd.visibility = View.GONE
        binding.tvContent.text = mDatas[position].name

        if (showType == 0) {
            binding.cbCheck.visibility = View.GONE
        } else if (showType == 1 || showType == 2
            || showType == 3
        ) {
            binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
                onContactCheckClick(buttonView, isChecked, datas[position])
            }
            binding.cbCheck.isEnabled = isContactEnabled(datas[position].resId)
            binding.cbCheck.isChecked = isContactChecked(datas[position].resId)

            binding.cbCheck.visibility = View.VISIBLE
        } else if (showType == 4) {
            binding.cbCheck.visibility = View.GONE
        }

        // Device rows share the user row's checkbox and click handling, but show only the name,
        // with no avatar letter or status.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position)
        }

        val today = mDatas[position].name
        binding.tvContent.text = today
    }
}

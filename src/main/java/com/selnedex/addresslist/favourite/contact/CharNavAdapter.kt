/*
 * Drives a strip of index characters in which at most one entry is highlighted, tracked by select,
 * where -1 means none. A tap highlights the tapped entry and reports its position, while
 * setSelectChar highlights an entry by its value from outside. Both paths rebind the old and new
 * rows with notifyItemChanged, so onBindViewHolder redraws them from select.
 */
package com.selnedex.addresslist.favourite.contact

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import com.selnedex.addresslist.R
import com.selnedex.addresslist.databinding.ItemCharNavBinding
import com.selnedex.common.base.BaseAdapter
import com.selnedex.common.base.ItemViewHolder

class CharNavAdapter(context: Context) : BaseAdapter<String>() {
    private var select: Int = -1
    private val chars = arrayOf(
        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", ""
    )
    private val mContext: Context = context

    init {
        // mDatas starts as a copy of chars, but binding and getItemCount read chars directly.
        mDatas = chars.toMutableList()
    }

    override fun getItemCount(): Int {
        return chars.size
    }

    fun setSelectChar(char: String) {
        // Only the first entry equal to char is highlighted. If none matches, select and the rows
        // stay as they were.
        chars.forEachIndexed { index, s ->
            if (char==s){
                val old = select
                select=-1
                notifyItemChanged(old)
               select = index
               notifyItemChanged(index)
                return
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val binding = holder.binding as ItemCharNavBinding
        binding.tvChar.text = chars[position]

        holder.itemView.setOnClickListener {
            val old = select

            if (old!=-1){
                notifyItemChanged(old)
            }
            // select is set after the notifications, which works because notifyItemChanged only
            // schedules a rebind that reads select later.
            notifyItemChanged(position)
            select = position

            onItemClickListener?.onItemClick(position)
        }
        if (select==position){
            binding.tvChar.setBackgroundResource(R.drawable.shape_char_bg)
            binding.tvChar.setTextColor(Color.WHITE)
        }else{
            binding.tvChar.background = null
            binding.tvChar.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.black_trans_90))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemCharNavBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ItemViewHolder(binding)
    }
}

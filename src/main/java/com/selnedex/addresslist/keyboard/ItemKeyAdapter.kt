/*
 * Backs a phone-style keypad of twelve fixed keys: 1–9, then *, 0 and #. The host sets the cell
 * height, and each click reports the key's position.
 */
package com.selnedex.addresslist.keyboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selnedex.addresslist.databinding.ItemKeyBinding
import com.selnedex.common.base.BaseAdapter
import com.selnedex.common.base.ItemViewHolder

class ItemKeyAdapter(context: Context) : BaseAdapter<String>() {
    private val keyNum = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#")
    private var mContext = context
    private var itemHeight = 0

    init {
        mDatas = keyNum.asList()
    }

    /**
     * Rebinds every cell; until this is called, itemHeight is 0 and cells are bound with height 0.
     */
    fun setItemHeight(itemHeight: Int) {
        this.itemHeight = itemHeight
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = holder.binding as ItemKeyBinding
        val params = holder.itemView.layoutParams
        params.height = itemHeight
        binding.tvText.layoutParams = params
        // The position indexes keyNum directly, e.g. position 9 shows "*" and position 10 shows
        // "0".
        binding.tvText.text = keyNum[position]
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(ItemKeyBinding.inflate(LayoutInflater.from(mContext), parent, false))
    }
}

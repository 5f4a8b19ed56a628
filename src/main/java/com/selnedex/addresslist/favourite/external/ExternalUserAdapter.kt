/*
 * Binds ExternalUserBean rows showing a name and its initial, plus a checkbox in selection modes.
 * It also supplies the grouping helpers used by ExternalDecoration and letter lookups. Group
 * starts are found by comparing each row with the row before it, so the data is expected to be
 * ordered with equal first characters next to each other.
 */
package com.selnedex.addresslist.favourite.external

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.selnedex.addresslist.databinding.ItemUserBinding
import com.selnedex.common.base.ItemViewHolder
import com.selnedex.common.business.select.BaseSelectItemAdapter
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.network.bean.ExternalUserBean

class ExternalUserAdapter(val context: Context,showType:Int,selectedId:Int?,title:String?,
                          lifecycleOwner: LifecycleOwner
) : BaseSelectItemAdapter<ExternalUserBean>(
    showType,selectedId,title,lifecycleOwner
) {
    /**
     * Linear scan that returns the first index whose uppercased firstChar equals char, or -1 if
     * none match. For firstChars "a", "b", "B" and char "B", it returns 1.
     */
    fun getSelectCharPosition(char:String):Int{
        datas.indices.forEach {
            if (datas[it].firstChar.uppercase() == char) {
                return it
            }
        }
        return -1
    }

    fun isItemHeader(position: Int): Boolean {
        // Row 0 always starts a group. Other rows start one when their first character differs
        // from the previous row's, and this test is case-sensitive, so "a" followed by "A" gives
        // two bands.
        return position == 0 || datas[position - 1].firstChar[0] != datas[position].firstChar[0]
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding:ItemUserBinding = holder.binding as ItemUserBinding
        binding.ivAdd.visibility = View.GONE

        val content = mDatas[position].name
        binding.tvContent.text = content
        // Views are recycled, so the background is cleared on every bind.
        binding.tvName.background = null

        // An empty name shows "#" as its initial.
        if(content.isEmpty()){
            binding.tvName.text = "#"
        }
        else{
            val firstChar = content[0]
            // Only ASCII lowercase letters are uppercased; digits and other characters are shown
            // as they are.
            if (firstChar in 'a'..'z'){
                binding.tvName.text = firstChar.toString().uppercase()
            }
            else{
                binding.tvName.text = firstChar.toString()
            }
        }

        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position)
        }

        // Modes 1 to 3 show a checkbox and modes 0 and 4 hide it. Any other value leaves whatever
        // visibility the recycled view had.
        when(showType){
            1, 2, 3->{
                binding.ivAdd.visibility = View.GONE
                binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
                    onContactCheckClick(buttonView,isChecked, TopContacts(userId, mDatas[position]))
                }
                // The checked and enabled states come from base-class lookups keyed by the row's
                // resId.
                binding.cbCheck.isChecked = isContactChecked(mDatas[position].resId)
                binding.cbCheck.isEnabled = isContactEnabled(mDatas[position].resId)
                binding.cbCheck.visibility = View.VISIBLE
            }
            0, 4->{
                binding.cbCheck.visibility = View.GONE
            }
        }
    }

    /**
     * The inflated view is not attached to parent, because RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemUserBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        ))
    }


}

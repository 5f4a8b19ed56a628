/*
 * Shows group members in a list that a search query can narrow, and marks members as selected.
 * data holds the full list and mFilterList the rows currently shown. The filter replaces
 * mFilterList and refreshes the view, and every position used by binding and clicks indexes
 * mFilterList. A click on a row's select icon flips that member's isChecked, redraws only that
 * icon through a PayLoad, and passes the position to the listener.
 */
package com.selnedex.addresslist.detailinfo.talk.del

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnedex.addresslist.R
import com.selnedex.addresslist.databinding.ItemDelMemberBinding
import com.selnedex.common.network.bean.GroupInfo
import com.selnedex.common.utils.PinYinUtil
import java.util.Locale

class DelMemberAdapter(): RecyclerView.Adapter<DelMemberAdapter.Holder>(), View.OnClickListener, Filterable {
    var listener: OnItemClickListener? = null
    var mFilterList: ArrayList<GroupInfo.Member> = ArrayList()
    var data: ArrayList<GroupInfo.Member>? = null

    /**
     * data must be non-null; the shown list starts as the same list object as data.
     */
    constructor(data: ArrayList<GroupInfo.Member>?) : this(){
        this.data = data
        mFilterList = data!!
    }

    private fun getItem(position: Int): GroupInfo.Member {
        // When nothing is shown, a blank Member is returned instead of indexing an empty list.
        if (mFilterList.isNotEmpty()){
            return mFilterList[position]
        }
        return GroupInfo.Member()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs this method off the main thread and runs publishResults on it. A member
             * matches when its name or resId contains the query, or when its uppercase
             * first-letter spelling contains the uppercased query, so typing "zs" is also tested
             * as "ZS". An empty query restores the full data list.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val content = charSequence.toString()
                val result: ArrayList<GroupInfo.Member>
                if (content.isEmpty()) {
                    result = data!!
                } else {
                    val filterList: ArrayList<GroupInfo.Member> = ArrayList()
                    for (member in data!!) {
                        val pinyin = PinYinUtil.getFirstSpell(member.getName()).uppercase(Locale.CHINA)
                        if (member.getName()
                                .contains(charSequence) || pinyin.contains(
                                charSequence.toString().uppercase(Locale.CHINA)
                            ) || member.getResId().contains(charSequence)
                        ) {
                            filterList.add(member)
                        }
                    }
                    result = filterList
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                mFilterList = filterResults.values as ArrayList<GroupInfo.Member>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return mFilterList.size
    }

    override fun onClick(v: View?) {
        // The tag holds the position set by the last full bind.
        val position = v?.tag as Int
        val member = getItem(position)
        // isChecked is stored on the Member object itself, and the payload carries only the new
        // value, so the partial bind changes just the icon.
        member.isChecked = !member.isChecked
        updateSpecify(position, PayLoad(member.isChecked))
        listener?.onSelect(position)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    class Holder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView)
        /**
         * Only this constructor sets binding, and onCreateViewHolder always uses it.
         */
        constructor(binding: ItemDelMemberBinding) : super(binding.root){
            this.binding = binding
        }
        lateinit var binding: ItemDelMemberBinding
    }

    class PayLoad(val checked: Boolean = false)

    fun updateSpecify(position: Int, payLoad: PayLoad) {
        notifyItemChanged(position, payLoad)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemDelMemberBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_del_member, parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val member = getItem(position)
        holder.binding.tvUser.text = member.getName()
        //设置筛选前的排序字母
        val firstSpell = member.getName()
        val length = firstSpell.length
        // The index letter is "#" for an empty name. It is the first character uppercased when
        // that character is an ASCII lowercase letter (codes 97–122), and the first character
        // unchanged otherwise. So "alice" shows "A" and "3d" shows "3".
        if (length == 0) {
            holder.binding.tvName.text = "#"
        } else {
            val c = firstSpell[0]
            //首字母非小写字母
            if (c.code < 97 || c.code >= 123) {
                holder.binding.tvName.text = c.toString()
            } else { //首字母为小写字母
                holder.binding.tvName.text = c.toString().uppercase(Locale.ROOT)
            }
        }
        with(holder.binding.ivSelect) {
            // A full bind shows the icon for the member's check state and re-tags the icon with
            // the current position.
            setImageResource(if (member.isChecked) R.mipmap.msg_icon_item_checked else R.mipmap.msg_icon_item_unchecked)
            setOnClickListener(this@DelMemberAdapter)
            tag = position
        }
    }

    override fun onBindViewHolder(
        holder: Holder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, a full bind runs; otherwise only the first PayLoad is read to set the
        // check icon.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val payLoad = payloads[0] as PayLoad
            if (payLoad.checked) {
                holder.binding.ivSelect.setImageResource(R.mipmap.msg_icon_item_checked)
            } else {
                holder.binding.ivSelect.setImageResource(R.mipmap.msg_icon_item_unchecked)
            }
        }
    }

    interface OnItemClickListener{
        fun onSelect(position: Int)
    }


}

/*
 * RecyclerView adapter listing group members for selection, with a text filter. The filter
 * replaces mFilterList, which every position-based method reads, so positions always refer to the
 * filtered list. Tapping a row's select icon flips that member's isChecked and sends a PayLoad so
 * only the icon is redrawn, then reports the position to the listener.
 */
package com.selnedex.message.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnedex.chat.R
import com.selnedex.common.databinding.ItemDelMemberBinding
import com.selnedex.common.network.bean.GroupInfo
import com.selnedex.common.utils.PinYinUtil
import java.util.Locale

class DelMemberAdapter() : RecyclerView.Adapter<DelMemberAdapter.Holder>(), View.OnClickListener,
    Filterable {
    var listener: OnItemClickListener? = null
    /**
     * The list actually shown. After construction or an empty query it is the same instance as
     * data, not a copy.
     */
    var mFilterList = ArrayList<GroupInfo.Member>()
    var data: ArrayList<GroupInfo.Member>? = null


    constructor(data: ArrayList<GroupInfo.Member>?) : this() {
        this.data = data
        // A null list throws here, even though the parameter type allows null.
        this.mFilterList = data!!
    }

    private fun getItem(index: Int): GroupInfo.Member {
        // An empty list yields a blank Member rather than an index error.
        return if (mFilterList.isNotEmpty()) {
            mFilterList[index]
        } else {
            GroupInfo.Member()
        }

    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty query restores the full list; otherwise matching members are collected
                // into a new list.
                val result = if (charString.isEmpty()) {
                    data!!
                } else {
                    val filteredList = ArrayList<GroupInfo.Member>()
                    for (member in data!!) {
                        val key =
                            PinYinUtil.getFirstSpell(member.name).uppercase(Locale.CHINA)
                        // A member matches if its name contains the query as typed, or its
                        // PinYinUtil initials contain the query upper-cased, or resId contains it.
                        // For example, "ab" is tested as "AB" against the initials, so the
                        // initials check ignores case but the name check does not.
                        if (member.name.contains(charString) || key.contains(
                                charSequence.toString().uppercase(
                                    Locale.CHINA
                                )
                            ) || member.resId.contains(charSequence)
                        ) {
                            filteredList.add(member)
                        }
                    }
                    filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The unchecked cast is sound only because performFiltering always stores an
                // ArrayList of members.
                mFilterList = filterResults.values as ArrayList<GroupInfo.Member>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return mFilterList.size
    }

    class Holder : RecyclerView.ViewHolder {
        lateinit var binding: ItemDelMemberBinding

        constructor(itemView: View) : super(itemView)

        constructor(binding: ItemDelMemberBinding) : this(binding.root) {
            this.binding = binding
        }
    }

    //点击监听
    interface OnItemClickListener {
        fun onSelect(postion: Int)
    }

    /**
     * 点击事件
     */
    override fun onClick(view: View?) {
        // The tag is the position set in onBindViewHolder; a view without an Int tag would fail
        // this cast.
        val position = view?.tag as Int
        val member = this.getItem(position)

        // The new state lives on the model and travels in the payload, so the partial bind can
        // pick the icon without a full rebind.
        member.isChecked = !member.isChecked
        updateSpecify(position, PayLoad(member.isChecked))

        // The position passed on indexes the filtered list, not data.
        listener?.let { it.onSelect(position) }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * 刷新指定项
     */
    fun updateSpecify(position: Int, payLoad: PayLoad) {

        // Passing a payload routes the update to the three-argument onBindViewHolder, which only
        // swaps the icon.
        notifyItemChanged(position, payLoad)
    }

    class PayLoad(val checked: Boolean = false)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding: ItemDelMemberBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_del_member,
                parent,
                false
            )
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val member = getItem(position)
        holder.binding.tvUser.text = member.name
        if (member.name.isEmpty()) {
            holder.binding.tvName.text = "#"
        } else {
            // Only lower-case ASCII initials are upper-cased: "bob" shows "B", while a Chinese
            // first character is shown unchanged.
            val charVal = member.name[0]
            if (charVal in 'a'..'z') {
                holder.binding.tvName.text = (charVal.toString()).uppercase(Locale.ROOT)
            } else {
                holder.binding.tvName.text = charVal.toString()
            }
        }


        holder.binding.ivSelect.apply {
            setImageResource(if (member.isChecked) R.drawable.msg_icon_item_checked else R.drawable.msg_icon_item_unchecked)
            setOnClickListener(this@DelMemberAdapter)
            // The tag records the position that onClick reads back.
            tag = position
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        // With no payload, a full bind runs; otherwise only the first payload is read and just the
        // select icon changes.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val payLoad = payloads[0] as PayLoad
            if (payLoad.checked) {
                holder.binding.ivSelect.setImageResource(R.drawable.msg_icon_item_checked)
            } else {
                holder.binding.ivSelect.setImageResource(R.drawable.msg_icon_item_unchecked)
            }
        }
    }

}

/*
 * Shows favourite devices in a selectable list and narrows them with a text filter. The base class
 * holds the full data in mDatas, while rows are bound and counted from mFilterList, which the
 * filter rebuilds from mDatas. When a row is bound, the base class's show type decides whether it
 * shows a checkbox tied to the base selection state.
 */
package com.selnedex.addresslist.favourite.device

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.lifecycle.LifecycleOwner

import com.selnedex.addresslist.databinding.ItemDeviceBinding
import com.selnedex.common.base.ItemViewHolder
import com.selnedex.common.business.select.BaseSelectItemAdapter
import com.selnedex.common.network.bean.FavouriteBean
import com.selnedex.common.utils.HeadIconUtils
import com.selnedex.common.utils.PinYinUtil

import java.util.Locale

class ItemFavouriteDeviceAdapter(
    context: Context,
    res: Int,
    type: Int?,
    currentId: String?,
    lifecycleOwner: LifecycleOwner
) :
    BaseSelectItemAdapter<FavouriteBean>(res, type, currentId, lifecycleOwner), Filterable {

    private var mContext: Context
    /**
     * Rows come only from this list, so it must be set directly, or filled by running the filter,
     * before any row appears. An empty constraint copies mDatas.
     */
    var mFilterList: List<FavouriteBean> = ArrayList()

    init {
        mContext = context
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        dealDeviceItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(ItemDeviceBinding.inflate(LayoutInflater.from(mContext), parent, false))
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val charString = constraint.toString()
                val filterList = if (charString.isEmpty()) {
                    mDatas
                } else {
                    val filteredList: MutableList<FavouriteBean> =
                        ArrayList()
                    for (rsp in mDatas) {
                        // A row matches if the raw text appears in its name, or its number, or in
                        // the upper-cased first-letter spelling of the name. For example, typing
                        // "a" matches a spelling "ab" because both sides become upper case, but
                        // the name check is case-sensitive.
                        val spell = PinYinUtil.getFirstSpell(rsp.name)
                        val upperCase = spell.uppercase(Locale.CHINA)
                        if (rsp.name.contains(charString)
                            || upperCase.contains(
                                constraint.toString().uppercase(Locale.CHINA)) || rsp.number.contains(constraint)) {
                            filteredList.add(rsp)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = filterList
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // The list built by performFiltering is assigned here on the UI thread,
                // and the refresh redraws every row.
                mFilterList = results.values as MutableList<FavouriteBean>
                notifyDataSetChanged()
            }
        }
    }

    private fun dealDeviceItem(holder: ItemViewHolder, position: Int) {
        val binding: ItemDeviceBinding = holder.binding as ItemDeviceBinding
        binding.tvContent.setText(mFilterList[position].name)
        binding.cbCheck.visibility = View.GONE
        binding.ivAdd.visibility = View.GONE
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position)
        }
        // Show types 0 and 4 hide the checkbox, and any other unlisted value leaves it hidden by
        // the earlier line. Types 1 to 3 show it, with its checked and enabled states taken from
        // the base class by resource id.
        when (showType) {
            0 ->
                binding.cbCheck.visibility = View.GONE

            1, 2, 3 ->
                run {
                    // The listener is attached before isChecked is set. When the recycled
                    // checkbox's state differs, setting the value also calls onDeviceCheckClick.
                    binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
                        onDeviceCheckClick(buttonView, isChecked, mFilterList[position].resId)
                    }
                    binding.cbCheck.isChecked = isContactChecked(
                        mFilterList[position].resId)
                    binding.cbCheck.isEnabled = isContactEnabled(
                        mFilterList[position].resId)
                    binding.cbCheck.visibility = View.VISIBLE
                }
            4 -> binding.cbCheck.visibility = View.GONE
        }
        val contactItem: FavouriteBean = mFilterList[position]
        val deviceName = contactItem.name
        binding.tvContent.setText(deviceName)
        // The device icon is chosen from the item's type by HeadIconUtils.
        binding.ivDevice.setImageResource(HeadIconUtils.getResHeadIcon(contactItem.type))
    }

    override fun getItemCount(): Int {
        return mFilterList.size
    }

}

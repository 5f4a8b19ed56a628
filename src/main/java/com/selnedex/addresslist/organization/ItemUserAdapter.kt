/*
 * Binds User rows in two layouts chosen by the user's type: an empty type gives a person row with
 * a letter avatar, and any other type gives a device row with an icon from HeadIconUtils. For
 * showType 1 to 3, each row shows a checkbox tied to the base class's isContactChecked,
 * isContactEnabled and onContactCheckClick. For showType 0 and 4, it shows an add button that
 * reports the position to the listener given through setOnAddListener. The list passed to
 * setTopContacts hides that add button for entries already in it. Row taps go to
 * onItemClickListener.
 */
package com.selnedex.addresslist.organization

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.selnedex.addresslist.databinding.ItemDeviceBinding
import com.selnedex.addresslist.databinding.ItemUserBinding
import com.selnedex.common.base.ItemViewHolder
import com.selnedex.common.base.OnItemClickListener
import com.selnedex.common.business.select.BaseSelectItemAdapter
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.utils.HeadIconUtils
import java.util.Locale

/**
 * 用户adapter
 */
class ItemUserAdapter(context: Context, showType: Int, checkedId: Int?, checkedCode: String?, lifecycleOwner: LifecycleOwner) : BaseSelectItemAdapter<User>(showType, checkedId, checkedCode, lifecycleOwner) {
    /**
     * View type for rows whose type is empty; onCreateViewHolder inflates ItemUserBinding for it.
     */
    private var ITEM_USER = 0;

    private val ITEM_DEVICE = 1;
    private val mContext = context
    /**
     * Receives the position when an add button is tapped; it stays null until setOnAddListener is
     * called, so earlier taps do nothing.
     */
    private var addListener : OnItemClickListener? = null

    private var topContacts = ArrayList<TopContacts>()

    fun setOnAddListener(addListener: OnItemClickListener){
        this.addListener = addListener
    }

    /**
     * The argument must be an ArrayList at runtime, because it is cast rather than copied; every
     * row is then rebound so the add buttons reflect the new list.
     */
    fun setTopContacts(topContacts:List<TopContacts>){
        this.topContacts = topContacts as ArrayList<TopContacts>
        notifyDataSetChanged()
    }

    /**
     * For example, type "" gives 0 and the person layout, while type "5" gives 1 and the device
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mDatas[position].type == ""){
            ITEM_USER
        }else{
            ITEM_DEVICE
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val itemViewType = getItemViewType(position)
        if(itemViewType == ITEM_USER){
            dealUserItem(holder, position)
        }else if(itemViewType == ITEM_DEVICE){
            dealDeviceItem(holder, position)
        }
    }


    private fun dealDeviceItem(holder: ItemViewHolder, position: Int) {
        val binding = holder.binding as ItemDeviceBinding
        binding.tvContent.text = mDatas[position].name

        //如果是选人处理
        when (showType) {
            1,
            2,
            3 -> {
                binding.ivAdd.visibility = View.GONE
                binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
                    onContactCheckClick(buttonView,isChecked,TopContacts(userId, mDatas[position]))
                }
                binding.cbCheck.isEnabled = isContactEnabled(mDatas[position].resId)
                binding.cbCheck.isChecked = isContactChecked(mDatas[position].resId)
                binding.cbCheck.visibility = View.VISIBLE
            }
            0,
            4 -> {
                binding.cbCheck.visibility = View.GONE
                // The add button is hidden when the type contains 5 or is empty, when the row's
                // resId equals userId, or when a TopContacts built from userId and this row is
                // already in topContacts; that last test relies on TopContacts equality.
                binding.ivAdd.visibility = if((mDatas[position].type.contains("5") || mDatas[position].type == "") || (userId == mDatas[position].resId) || (topContacts.contains(TopContacts(userId, mDatas[position])))) View.GONE else View.VISIBLE
                binding.ivAdd.setOnClickListener {
                    addListener?.onItemClick(position)
                }
            }
        }

        //点击事件
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position)
        }

        val name = mDatas[position].name
        binding.tvContent.text = name

        // The icon resource is chosen from both the type and the status.
        binding.ivDevice.setImageResource(HeadIconUtils.getResHeadIcon(mDatas[position].type,mDatas[position].status))

    }

    private fun dealUserItem(holder: ItemViewHolder, position: Int) {
        val binding = holder.binding as ItemUserBinding
        binding.tvContent.text = mDatas[position].name
        //点击事件
        holder.itemView.setOnClickListener {
            // Taps on the row whose resId equals userId are ignored.
            if(userId == mDatas[position].resId){
                return@setOnClickListener
            }
            onItemClickListener?.onItemClick(position)
        }

        val name = mDatas[position].name
        // For the avatar letter, an empty name gives #, a first character in a..z is uppercased,
        // and anything else is kept as is. For example, alice gives A, Bob gives B, 9lives gives
        // 9, and éva keeps é.
        if (name.isEmpty()) {
            binding.tvName.text = "#"
        } else {
            val fisrtLetter = name.first()
            if (fisrtLetter in 'a'..'z') {
                binding.tvName.text = fisrtLetter.toString().uppercase(Locale.ROOT);
            } else {
                binding.tvName.text = fisrtLetter.toString()
            }
        }

        binding.tvName.setOnline(mDatas[position].status)

        when (showType) {
            0,
            4 -> {
                binding.cbCheck.visibility = View.GONE
                // Uses the same hiding rule as device rows but without the type test: the row is
                // hidden if it is the user's own row or already a top contact.
                binding.ivAdd.visibility = if(userId == mDatas[position].resId || topContacts.contains(TopContacts(userId, mDatas[position]))) View.GONE else View.VISIBLE
                binding.ivAdd.setOnClickListener {
                    addListener?.onItemClick(position)
                }
            }
            1,
            2,
            3 -> {
                binding.ivAdd.visibility = View.GONE
                // The listener is attached before isChecked is assigned, so that assignment can
                // call onContactCheckClick for this row when the state changes.
                binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
                    onContactCheckClick(buttonView,isChecked,TopContacts(userId, mDatas[position]))
                }
                binding.cbCheck.isChecked = isContactChecked(mDatas[position].resId)
                binding.cbCheck.isEnabled = isContactEnabled(mDatas[position].resId)
                binding.cbCheck.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Any viewType other than the two constants falls back to the person layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        if (viewType == ITEM_USER) {
            return ItemViewHolder(ItemUserBinding.inflate(LayoutInflater.from(mContext), parent, false))
        } else if (viewType == ITEM_DEVICE) {
            return ItemViewHolder(ItemDeviceBinding.inflate(LayoutInflater.from(mContext), parent, false))
        }else{
            return ItemViewHolder(ItemUserBinding.inflate(LayoutInflater.from(mContext), parent, false))
        }
    }

}

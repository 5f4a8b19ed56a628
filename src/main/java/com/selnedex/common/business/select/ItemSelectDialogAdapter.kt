/*
 * Shows the items picked for a new group chat in a dialog list, where each item is a user, top
 * contact, department or favourite group, and each row has a delete icon. Each item's runtime
 * class picks its view type. That type picks one of two row layouts in onCreateViewHolder and the
 * fields filled in onBindViewHolder. Delete taps are passed to a listener as the row position. The
 * adapter also observes SelectGroupChatLiveData and keeps its list of existing group members, so
 * contacts already in the group show no delete icon.
 */
package com.selnedex.common.business.select

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.R
import com.selnedex.common.base.BaseAdapter
import com.selnedex.common.base.ItemViewHolder
import com.selnedex.common.base.OnItemClickListener
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.databinding.ItemDialogSelectBinding
import com.selnedex.common.databinding.ItemSelectGroupDeleteBinding
import com.selnedex.common.livedata.SelectDeptAndUserBean
import com.selnedex.common.livedata.SelectGroupChatLiveData
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.bean.Department
import com.selnedex.common.network.bean.FavouriteBean
import com.selnedex.common.utils.HeadIconUtils

/**
 * 新增群聊选择成员 添加的dialog
 */
class ItemSelectDialogAdapter(context: Context, lifecycleOwner: LifecycleOwner) : BaseAdapter<Any>(),
    Observer<SelectDeptAndUserBean> {
    private var ITEM_USER = 0
    /**
     * Gets the adapter position of a tapped delete icon; while it is null, taps do nothing.
     */
    private var deleteListener: OnItemClickListener? = null
    private val ITEM_CONTACT = 1
    private val ITEM_DEPT = 2
    private val ITEM_DEVICE = 3
    private val ITEM_COLLECTION = 4
    /**
     * Copy of the group members from the latest observed SelectDeptAndUserBean; it is refilled in
     * place on every change and only read by the top-contact branch of onBindViewHolder.
     */
    private var groupMembers: MutableList<TopContacts> = ArrayList()
    private var mContext: Context = context
    private var apiService: ApiService =
        MelleraHttp.getInstance().create(
            ApiService::class.java
        )

    /**
     * Observing through lifecycleOwner ties delivery to that owner's lifecycle, so updates arrive
     * only while it is active and the observer is dropped once it is destroyed.
     */
    init {
        val selectGroupChatLiveData = SelectGroupChatLiveData.getInstance()
        selectGroupChatLiveData.observe(lifecycleOwner, this)
    }

    fun setOnDeleteListener(listener: OnItemClickListener) {
        this.deleteListener = listener
    }

    /**
     * Checks the item's class in order and falls back to ITEM_USER for any class not listed, so
     * such items use the ItemDialogSelectBinding layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getDatas().get(position)
        return if (item is TopContacts) {
            ITEM_CONTACT
        } else if (item is Department) {
            ITEM_DEPT
        } else if (item is User) {
            ITEM_USER
        } else if (item is FavouriteBean) {
            ITEM_COLLECTION
        } else {
            ITEM_USER
        }
    }

    /**
     * Gets the view type again from the item, so the binding cast below matches the layout that
     * onCreateViewHolder inflated for that type.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val itemViewType = getItemViewType(position)
        if (itemViewType == ITEM_USER) {
            val binding = holder.binding as ItemDialogSelectBinding
            binding.tvContent.text = (getDatas()[position] as User).name
            binding.tvName.visibility = View.VISIBLE
            binding.ivDelete.visibility = View.VISIBLE
            binding.ivDelete.setOnClickListener {
                // Passes the position captured when the row was bound, not a position looked up at
                // tap time.
                deleteListener?.onItemClick(position)
            }
            binding.tvName.setImageResource(HeadIconUtils.getUserIcon())
        } else if (itemViewType == ITEM_CONTACT) {
            val binding = holder.binding as ItemDialogSelectBinding
            // Whether the delete icon shows depends on groupMembers.contains, which uses
            // TopContacts equality against the observed member list.
            val item = getDatas()[position] as TopContacts
            binding.tvContent.text = item.name
            binding.tvName.visibility = View.VISIBLE
            // Members already in the group cannot be removed
            binding.ivDelete.visibility =
                if (groupMembers.contains(getDatas()[position] as TopContacts)) View.GONE else View.VISIBLE
            binding.ivDelete.setOnClickListener {
                deleteListener?.onItemClick(position)
            }
            binding.tvName.setImageResource(
                HeadIconUtils.getResHeadIcon(item.type))
        } else if (itemViewType == ITEM_DEPT) {
            val binding = holder.binding as ItemDialogSelectBinding
            binding.tvContent.text = (getDatas()[position] as Department).name
            binding.tvName.visibility = View.VISIBLE
            binding.ivDelete.visibility = View.VISIBLE
            binding.ivDelete.setOnClickListener {
                deleteListener?.onItemClick(position)
            }
            binding.tvName.setImageResource(R.mipmap.icon_department)
        } else if (itemViewType == ITEM_COLLECTION) {
            val binding = holder.binding as ItemSelectGroupDeleteBinding
            binding.tvName.text = (getDatas()[position] as FavouriteBean).name
            // Adds the 人 suffix to the member count, so a memberNum of 5 shows as "5人".
            binding.tvNum.text = "${(getDatas()[position] as FavouriteBean).memberNum}人"
            binding.ivDelete.visibility = View.VISIBLE
            binding.tvHeader.setImageResource(HeadIconUtils.getResHeadIcon((getDatas()[position] as FavouriteBean).type))
            binding.ivDelete.setOnClickListener {
                deleteListener?.onItemClick(position)
            }
        }
    }

    /**
     * Replaces the member copy and rebinds every row, because any top-contact row's delete icon
     * may change between shown and hidden.
     */
    override fun onChanged(t: SelectDeptAndUserBean) {
        groupMembers.clear()
        groupMembers.addAll(t.groupMembers)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Only favourite groups use the layout with a member count; every other type, including
        // the ITEM_USER fallback, shares ItemDialogSelectBinding.
        return if (viewType == ITEM_COLLECTION) {
            ItemViewHolder(
                ItemSelectGroupDeleteBinding.inflate(
                    LayoutInflater.from(
                        mContext
                    ), parent, false
                )
            )
        } else {
            ItemViewHolder(
                ItemDialogSelectBinding.inflate(
                    LayoutInflater.from(
                        mContext
                    ), parent, false
                )
            )
        }
    }
}

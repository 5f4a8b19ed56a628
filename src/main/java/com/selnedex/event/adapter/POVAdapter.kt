/*
 * Shows local picture or video files, with Glide loading each item's path as a File into the row's
 * image. A tap on the image reports the item's current position to the OnClickListener. The
 * visibility of the play badge depends on item.type.
 */
package com.selnedex.event.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.selnedex.R
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.databinding.ItemPicOrVideoBinding
import com.selnedex.event.bean.UploadRecordBean
import java.io.File

class POVAdapter(var listener: OnClickListener) :
	BaseQuickAdapter<UploadRecordBean, BaseDataBindingHolder<ItemPicOrVideoBinding>>(R.layout.item_pic_or_video) {

	override fun convert(holder: BaseDataBindingHolder<ItemPicOrVideoBinding>, item: UploadRecordBean) {
		holder.dataBinding?.ivPicOrVideo?.let { Glide.with(context).load(File(item.path)).into(it) }
		holder.dataBinding?.ivPicOrVideo?.setOnClickListener {
			// The item is looked up at tap time instead of using the bind-time position, so the
			// index follows later list changes.
			listener.onClick(getItemPosition(item))
		}
		if (item.type == "") holder.dataBinding?.tvPlay?.visibility = View.GONE
		else if (item.type == "") holder.dataBinding?.tvPlay?.visibility = View.VISIBLE
	}

	/**
	 * Receives the position of the tapped media item.
	 */
	interface OnClickListener {
		fun onClick(position: Int)
	}

}

/*
 * Fills one conference list row by parsing the item's start and end timestamps, reformatting them,
 * trimming the number and writing all three into the row's data binding. BaseQuickAdapter calls
 * convert for each row it binds.
 */
package com.selnedex.meeting.entrance.adapter

import com.blankj.utilcode.util.TimeUtils
import com.selnedex.R
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.business.camera.util.MyBlankJUtils
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.network.rsp.conference.ConferenceListRsp
import com.selnedex.databinding.ItemConferenceBinding

class ConferenceAdapter :
    BaseQuickAdapter<ConferenceListRsp.ConferenceData, BaseDataBindingHolder<ItemConferenceBinding>>(
        R.layout.item_conference
    ) {

    override fun convert(holder: BaseDataBindingHolder<ItemConferenceBinding>, item: ConferenceListRsp.ConferenceData) {
        // Both timestamps are parsed with the same standard pattern, so the item's strings must
        // match it.
        val startTimeDate = TimeUtils.string2Date(item.startTime, MyBlankJUtils.getSafeDateFormat(XMsgConstants.TIME_STANDER_FORMAT))
        // The start keeps the library's default full date-time pattern, while the end below shows
        // only HH:mm:ss.
        val startTime = TimeUtils.date2String(startTimeDate)
        val endTimeDate = TimeUtils.string2Date(item.endTime, MyBlankJUtils.getSafeDateFormat(XMsgConstants.TIME_STANDER_FORMAT))
        val endTime = TimeUtils.date2String(endTimeDate, MyBlankJUtils.getSafeDateFormat("HH:mm:ss"))
        // The first four characters of the conference number are a prefix that is not shown
        holder.dataBinding?.number = item.number.substring(4, item.number.length)
        holder.dataBinding?.title = item.title
        holder.dataBinding?.time = "$startTime — $endTime"
    }
}

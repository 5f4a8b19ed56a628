/*
 * Binds text message records into rows showing the sender's avatar and name, the message content
 * and the formatted send time. Sender details arrive through a callback, while the content and
 * time are set straight from the record.
 */
package com.selnedex.message.chat.record.adapter

import android.text.TextUtils
import com.blankj.utilcode.util.TimeUtils
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ItemTextMsgRecordBinding
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.database.table.User
import com.selnedex.common.utils.DateUtils
import com.selnedex.common.utils.ImageUtils
import com.selnedex.common.utils.UserHelper

/***
 * @desc: 文本消息记录
 */
class XMsgTextRecordAdapter : BaseQuickAdapter<DbMessage,BaseDataBindingHolder<ItemTextMsgRecordBinding>>(R.layout.item_text_msg_record){
    override fun convert(
        holder: BaseDataBindingHolder<ItemTextMsgRecordBinding>,
        item: DbMessage,
    ) {
        var viewBinding = holder.dataBinding as ItemTextMsgRecordBinding
        //头像和昵称
        UserHelper.getUserById(item.sendUserID,object : UserHelper.QueryUserCallBack{
            // If the sender cannot be loaded, the name falls back to "未知" and the avatar shows the
            // text from getShortNameById.
            override fun onFailed(msg: String?) {
                viewBinding.tvUserName.text = "未知"
                viewBinding.chatItemHeader.setText(UserHelper.getShortNameById(item.sendUserID))
            }

            override fun onResult(user: User) {
                viewBinding.tvUserName.text = user.name
                // The avatar image is read from the local head-picture path keyed by sender ID;
                // photoUrl only decides whether that path is used or the short-name text is shown.
                if(!TextUtils.isEmpty(user.photoUrl)){
                    viewBinding.chatItemHeader.setFilePath(ImageUtils.getInstance().getImagePath(
                        XMsgConstants.HEAD_PIC_PATH, item.sendUserID.toString()))
                }else{
                    viewBinding.chatItemHeader.setText(UserHelper.getShortNameById(item.sendUserID))
                }
            }
        })

        viewBinding.tvChatMsgContent.setText(item.messageContent)

        // The stored time string must follow TIME_STANDER_FORMAT to be parsed into milliseconds
        // before DateUtils formats it.
        val timeCode = TimeUtils.string2Millis(item.time, XMsgConstants.TIME_STANDER_FORMAT)
        viewBinding.tvMsgTime.text = DateUtils.longTimeToStr(timeCode)
    }
}

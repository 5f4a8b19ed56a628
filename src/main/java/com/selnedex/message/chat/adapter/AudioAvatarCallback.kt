/*
 * Sets the chat row's header view when the user query returns. It shows the cached head picture if
 * the user has a photo URL, and otherwise the sender's short name, which is also what a failed
 * query shows.
 */
package com.selnedex.message.chat.adapter

import android.text.TextUtils
import com.selnedex.chat.R
import com.selnedex.common.base.quickAdapter.viewHolder.BaseViewHolder
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.database.table.User
import com.selnedex.common.utils.ImageUtils
import com.selnedex.common.utils.UserHelper
import com.selnedex.common.widget.TextImageView

class AudioAvatarCallback(private val helper: BaseViewHolder, private val item: DbMessage) : UserHelper.QueryUserCallBack {

    override fun onResult(user: User) {
        if (!TextUtils.isEmpty(user.photoUrl)){
            // Only the presence of photoUrl is checked here. The image path is built from
            // HEAD_PIC_PATH and the message's sendUserID.
            helper.getView<TextImageView>(R.id.chat_item_header).setFilePath(ImageUtils.getInstance().getImagePath(
                XMsgConstants.HEAD_PIC_PATH,
                item.sendUserID.toString()
            ))
        }else{
            helper.getView<TextImageView>(R.id.chat_item_header).setText(UserHelper.getShortNameById(item.sendUserID))
        }
    }

    override fun onFailed(error: String?) {
        helper.getView<TextImageView>(R.id.chat_item_header).setText(UserHelper.getShortNameById(item.sendUserID))
    }
}

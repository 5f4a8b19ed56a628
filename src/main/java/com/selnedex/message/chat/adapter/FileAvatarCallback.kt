/*
 * Fills the sender's avatar view in a chat row once a user lookup answers. A user with a photo URL
 * gets the cached head image file; a user without one, or a failed lookup, gets short-name text
 * instead.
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

class FileAvatarCallback(private val helper: BaseViewHolder, private val item: DbMessage) : UserHelper.QueryUserCallBack {

    override fun onResult(user: User) {
        if (!TextUtils.isEmpty(user.photoUrl)){
            // The file path comes from the message's sender ID, not from the returned user. The
            // photo URL only decides which branch runs.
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

/*
 * Callback that sets the avatar of one chat row from a user query. With a non-empty photo URL it
 * points the header view at the sender's cached head image. An empty URL or an error falls back to
 * the short name derived from the sender ID.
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

class ShareAvatarCallback(private val helper: BaseViewHolder, private val item: DbMessage) : UserHelper.QueryUserCallBack {

    override fun onResult(user: User) {
        if (!TextUtils.isEmpty(user.photoUrl)){
            // The path uses item.sendUserID; the user object is read only for its photoUrl.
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

/*
 * Updates the chat_item_header view of one message row after the sender's user lookup. It shows an
 * image when a photoUrl is present, and the short name for sendUserID when it is absent or the
 * lookup fails.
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

class PictureAvatarCallback(
    private val helper: BaseViewHolder,
    private val item: DbMessage
) : UserHelper.QueryUserCallBack {
    /**
     * Falling back on error means the header always gets some content, the short name, whatever
     * the error text is.
     */
    override fun onFailed(errInfo: String?) {
        helper.getView<TextImageView>(R.id.chat_item_header).setText(UserHelper.getShortNameById(item.sendUserID))
    }

    override fun onResult(user: User) {
        // The check only decides between image and name; the image path is derived from
        // HEAD_PIC_PATH and sendUserID, not from photoUrl.
        if (!TextUtils.isEmpty(user.photoUrl)) {
            helper.getView<TextImageView>(R.id.chat_item_header).setFilePath(
                ImageUtils.getInstance().getImagePath(XMsgConstants.HEAD_PIC_PATH, "${item.sendUserID}")
            )
        } else {
            helper.getView<TextImageView>(R.id.chat_item_header).setText(UserHelper.getShortNameById(item.sendUserID))
        }
    }

}

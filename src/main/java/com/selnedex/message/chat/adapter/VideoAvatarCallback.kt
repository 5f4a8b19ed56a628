/*
 * Responds to the sender lookup for one chat row by filling chat_item_header. It shows an image if
 * the user has a photoUrl, and the short name for sendUserID if not or if the lookup reports
 * failure.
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

class VideoAvatarCallback(
    private val helper: BaseViewHolder,
    private val item: DbMessage
) : UserHelper.QueryUserCallBack {
    /**
     * Failure is handled like a missing photo: the short name is set, and errInfo is discarded.
     */
    override fun onFailed(errInfo: String?) {
        helper.getView<TextImageView>(R.id.chat_item_header).setText(UserHelper.getShortNameById(item.sendUserID))
    }

    override fun onResult(user: User) {
        // A null or empty photoUrl selects the name branch; a non-empty one selects an image whose
        // path is built from HEAD_PIC_PATH and the sender id.
        if (!TextUtils.isEmpty(user.photoUrl)) {
            helper.getView<TextImageView>(R.id.chat_item_header).setFilePath(
                ImageUtils.getInstance().getImagePath(XMsgConstants.HEAD_PIC_PATH, "${item.sendUserID}")
            )
        } else {
            helper.getView<TextImageView>(R.id.chat_item_header).setText(UserHelper.getShortNameById(item.sendUserID))
          }
    }

}

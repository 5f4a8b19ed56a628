/*
 * Fills a row's chat_item_header avatar once the sender's user lookup returns. It shows an image
 * when the user has a photo, and otherwise, or when the lookup fails, it shows the sender's short
 * name.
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

class CallRecordAvatarCallback(
    private val helper: BaseViewHolder,
    private val item: DbMessage
) : UserHelper.QueryUserCallBack {
    /**
     * The lookup error text is ignored, and the row falls back to the short name for sendUserID.
     */
    override fun onFailed(errInfo: String?) {
            helper.getView<TextImageView>(R.id.chat_item_header).setText(UserHelper.getShortNameById(item.sendUserID))
    }

    override fun onResult(user: User) {
        // photoUrl only decides whether an image is shown; the file path itself is built from
        // HEAD_PIC_PATH and the sender id.
        if (!TextUtils.isEmpty(user.photoUrl)) {
            helper.getView<TextImageView>(R.id.chat_item_header).setFilePath(
                ImageUtils.getInstance().getImagePath(XMsgConstants.HEAD_PIC_PATH, "${item.sendUserID}")
            )
        } else {
            helper.getView<TextImageView>(R.id.chat_item_header).setText(UserHelper.getShortNameById(item.sendUserID))
        }
    }

}

/*
 * Sets a chat row's chat_item_header avatar from an async user lookup. It uses an image when the
 * record has a photoUrl, and the short name for sendUserID when it has none or when the lookup
 * fails.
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

class TextAvatarCallback(
    private val helper: BaseViewHolder,
    private val item: DbMessage
) : UserHelper.QueryUserCallBack {
    /**
     * A failed lookup falls back to text, and the error string passed in is not used.
     */
    override fun onFailed(errInfo: String?) {
        helper.getView<TextImageView>(R.id.chat_item_header).setText(UserHelper.getShortNameById(item.sendUserID))
    }

    override fun onResult(user: User) {
        // An empty or null photoUrl counts as having no photo; when a photo exists, the image path
        // comes from HEAD_PIC_PATH and the sender id, not from the URL.
        if (!TextUtils.isEmpty(user.photoUrl)) {
            helper.getView<TextImageView>(R.id.chat_item_header).setFilePath(
                ImageUtils.getInstance().getImagePath(XMsgConstants.HEAD_PIC_PATH, "${item.sendUserID}")
            )
        } else {
            helper.getView<TextImageView>(R.id.chat_item_header).setText(UserHelper.getShortNameById(item.sendUserID))
          }
    }

}

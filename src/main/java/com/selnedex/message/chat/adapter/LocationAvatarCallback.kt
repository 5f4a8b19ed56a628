/*
 * Completes a chat row's chat_item_header once the sender's user record is fetched. An image is
 * shown when the record has a photoUrl; otherwise, or on a failed fetch, the sender's short name
 * is shown.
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

class LocationAvatarCallback(
    private val helper: BaseViewHolder,
    private val item: DbMessage
) : UserHelper.QueryUserCallBack {
    /**
     * On failure the row still gets a label, the short name for sendUserID, and the error text is
     * ignored.
     */
    override fun onFailed(errInfo: String?) {
        helper.getView<TextImageView>(R.id.chat_item_header).setText(UserHelper.getShortNameById(item.sendUserID))
    }

    override fun onResult(user: User) {
        // TextUtils.isEmpty treats both null and "" as no photo. When there is a photo, the
        // displayed path joins HEAD_PIC_PATH with the sender id rather than using photoUrl.
        if (!TextUtils.isEmpty(user.photoUrl)) {
            helper.getView<TextImageView>(R.id.chat_item_header).setFilePath(
                ImageUtils.getInstance().getImagePath(XMsgConstants.HEAD_PIC_PATH, "${item.sendUserID}")
            )
        } else {
            helper.getView<TextImageView>(R.id.chat_item_header).setText(UserHelper.getShortNameById(item.sendUserID))

        }
    }

}

/*
 * Binds file message records into rows that show the sender's avatar and name, the file name, the
 * formatted send time, the extension and a readable size. Tapping a row opens the file. If the
 * message has no local path, the file is first downloaded into the file directory and the
 * resulting path is stored on the message row, so later taps open it directly.
 */
package com.selnedex.message.chat.record.adapter

import android.text.TextUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ItemMsgHistoryFileBinding
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.business.fileupdownload.FileUpDownModel
import com.selnedex.common.business.fileupdownload.OnDownloadListener
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.table.User
import com.selnedex.common.utils.DateUtils
import com.selnedex.common.utils.FileUtil
import com.selnedex.common.utils.ImageUtils
import com.selnedex.common.utils.UserHelper

/***
 * @desc: 文件记录适配器
 */
class XMsgFileRecordAdapter : BaseQuickAdapter<DbMessage, BaseDataBindingHolder<ItemMsgHistoryFileBinding>>(R.layout.item_msg_history_file){
    override fun convert(
        holder: BaseDataBindingHolder<ItemMsgHistoryFileBinding>,
        item: DbMessage,
    ) {
        var viewBinding = holder.dataBinding as ItemMsgHistoryFileBinding
        //头像和昵称
        UserHelper.getUserById(item.sendUserID,object : UserHelper.QueryUserCallBack{
            override fun onFailed(msg: String?) {
                viewBinding.tvUserName.text = "未知"
                viewBinding.chatItemHeader.setText(UserHelper.getShortNameById(item.sendUserID))
            }

            override fun onResult(user: User) {
                viewBinding.tvUserName.text = user.name
                // When the sender has a photo URL, the avatar is loaded from the local
                // head-picture path keyed by sender ID, not from photoUrl itself.
                if(!TextUtils.isEmpty(user.photoUrl)){
                    viewBinding.chatItemHeader.setFilePath(ImageUtils.getInstance().
                    getImagePath(XMsgConstants.HEAD_PIC_PATH, item.sendUserID.toString()))
                }else{
                    viewBinding.chatItemHeader.setText(UserHelper.getShortNameById(item.sendUserID))
                }
            }
        })
        //文件名
        viewBinding.tvFileName.text = item.fileName
        //时间
        val timeCode = TimeUtils.string2Millis(item.time, XMsgConstants.TIME_STANDER_FORMAT)
        // item.time is parsed into milliseconds using TIME_STANDER_FORMAT before DateUtils turns
        // it into display text.
        viewBinding.tvTime.text = DateUtils.longTimeToStr(timeCode)
        //文件类型
        val split = item.fileName.split(".")
        // The type label is the text after the last dot, so "a.pdf" shows "pdf", while a name
        // with no dot shows "未知".
        var fileType = "未知"
        if (split.size > 1) {
            fileType = split[split.size - 1]
        }
        viewBinding.tvFileType.text = fileType
        //文件大小
        var filSize = item.size.toDouble()
        var unit = "B"
        // The size is scaled to the largest unit it strictly exceeds: 2,097,152 bytes shows
        // 2.00MB, 1,536 shows 1.50KB, and exactly 1,024 stays 1024.00B.
        when {
            filSize > 1024 * 1024 -> {
                filSize /= (1024 * 1024).toDouble()
                unit = "MB"
            }
            filSize > 1024 -> {
                filSize /= 1024.toDouble()
                unit = "KB"
            }
        }
        viewBinding.tvFileSize.text = String.format("%.2f", filSize) + unit
        // The listener is set again on every bind so that it captures the current item; without
        // this, a recycled row would open the previous row's file.
        viewBinding.layFile.setOnClickListener {
            if (TextUtils.isEmpty(item.localPath)) {
                //当前文件没有下载
                FileUpDownModel.get().downLoad(
                    XMsgConstants.FILE_PATH,
                    item.remoteUrl,
                    object : OnDownloadListener {
                        override fun onError(msg: String?) {
                            ToastUtils.showLong("下载失败")
                        }

                        // The downloaded path is stored on the item and in the database before the
                        // file opens, so the next tap skips the download.
                        override fun onFinish(local: String) {
                            item.localPath = local
                            //更新数据库
                            AppDatabase.getInstance(context).messageDao.updateMessage(item)
                            FileUtil.openFile(context, item.localPath)
                        }

                        override fun onProgress(progress: Int) {

                        }

                    }
                )
            } else {
                FileUtil.openFile(context, item.localPath)
            }
        }
    }

}

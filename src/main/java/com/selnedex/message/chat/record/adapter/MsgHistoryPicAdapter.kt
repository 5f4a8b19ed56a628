/*
 * Shows a grid of image and video message records, each bound with its base64 thumbnail, and opens
 * a full-screen viewer when an item is tapped. A tap on an item with no local path first downloads
 * the file, writes the new path onto the message row in the database, then switches to the UI
 * thread to launch the viewer. An item whose file is already on disk opens at once. Pictures open
 * through a router request and videos through an explicit intent to VideoPlayActivity, both with a
 * shared-element transition from the tapped thumbnail.
 */
package com.selnedex.message.chat.record.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.chat.R
import com.selnedex.common.base.quickAdapter.BaseDelegateMultiAdapter
import com.selnedex.common.base.quickAdapter.delegate.BaseMultiTypeDelegate
import com.selnedex.common.base.quickAdapter.viewHolder.BaseViewHolder
import com.selnedex.common.business.fileupdownload.FileUpDownModel
import com.selnedex.common.business.fileupdownload.OnDownloadListener
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.widget.LoadingDialog
import com.selnedex.message.chat.videoPlay.VideoPlayActivity

class MsgHistoryPicAdapter(val mActivity: Activity, type: String) :
    BaseDelegateMultiAdapter<DbMessage, BaseViewHolder>() {
    private val TYPE_IMAGE = 1;
    private val TYPE_VIDEO = 2;

    init {
        multiTypeDelegate = object : BaseMultiTypeDelegate<DbMessage>() {
            override fun getItemType(data: MutableList<DbMessage>, position: Int): Int {
                // Any type other than "video" falls back to the image layout, so records of an
                // unknown type still render in the picture cell.
                return when (data[position].type) {
                    "pic" -> TYPE_IMAGE
                    "video" -> TYPE_VIDEO
                    else -> TYPE_IMAGE
                }
            }
        }
        // Maps view type 1 to the picture cell and view type 2 to the video cell; both cells must
        // contain lay_item with iv_item inside it, because the click handling below relies on
        // both.
        multiTypeDelegate?.addItemType(TYPE_IMAGE, R.layout.item_msg_history_pic)
            ?.addItemType(TYPE_VIDEO, R.layout.item_msg_history_video)
        // Only taps on lay_item reach this listener, so the clicked view is that container and
        // iv_item is looked up inside it to serve as the transition source.
        addChildClickViewIds(R.id.lay_item)
        setOnItemChildClickListener { _, view, position ->
            if (TextUtils.isEmpty(data[position].localPath)) {
                val loadingDialog = LoadingDialog(context)
                loadingDialog.show("下载中")
                FileUpDownModel.get().downLoad(
                    XMsgConstants.AUDIO_PATH,
                    data[position].remoteUrl,
                    object : OnDownloadListener {
                        override fun onError(msg: String?) {
                            loadingDialog.dismiss()
                            ToastUtils.showShort("下载失败,请重试。")
                        }

                        // filePath is forced non-null, and the viewer launch is wrapped in
                        // runOnUiThread so it runs on the UI thread whichever thread delivers
                        // onFinish.
                        override fun onFinish(filePath: String?) {
                            loadingDialog.dismiss()
                            //更新本地数据库的文件字段
                            data[position].localPath = filePath!!
                            // Writing the path back to the row means later taps on this record
                            // take the direct-open branch.
                            AppDatabase.getInstance(context)
                                .messageDao
                                .updateMessage(data[position])
                            mActivity.runOnUiThread {
                                val viewById: ImageView = view.findViewById(R.id.iv_item)
                                dealIntent(viewById, data[position])
                            }
                        }

                        override fun onProgress(progress: Int) {

                        }
                    })
            } else {
                val viewById: ImageView = view.findViewById(R.id.iv_item)
                dealIntent(viewById, data[position])
            }
        }
    }

    /**
     * Routes by message type: "pic" goes to the photo viewer and "video" goes to the player, while
     * any other type does nothing. Video records pass thumbBase64, or an empty string when it is
     * absent, to the player as its preview.
     */
    fun dealIntent(iv: ImageView, record: DbMessage) {
        when (record.type) {
            "pic" -> {
                gotoPhotoAct(iv, record.localPath)
            }
            "video" -> {
                gotoVideoAct(iv, record.localPath, record.thumbBase64.orEmpty())
            }
        }
    }

    /**
     * The tapped thumbnail is the shared element, tagged "image", and the file path travels to the
     * routed photo detail page as the preview_photo extra.
     */
    private fun gotoPhotoAct(itemView: ImageView, filePath: String) {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            mActivity, itemView, "image"
        )
        DefaultUriRequest(context, "/xmessage/photo/detail")
            .setActivityOptionsCompat(options)
            .putExtra("preview_photo", filePath)
            .start()
    }


    /**
     * Here intent_data carries the file path, while preview_photo carries the base64 thumbnail
     * string rather than a path as it does for photos.
     */
    private fun gotoVideoAct(view: ImageView, filePath: String, baseBit: String) {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            mActivity,
            view, "sharedVideoView"
        )
        val intent = Intent()
        intent.setClass(mActivity, VideoPlayActivity::class.java)
        intent.putExtra("intent_data", filePath)
        intent.putExtra("preview_photo", baseBit)
        mActivity.startActivity(intent, options.toBundle())
    }

    override fun convert(holder: BaseViewHolder, item: DbMessage) {
        when (item.type) {
            "pic", "video" -> {
                val iv: ImageView = holder.getView(R.id.iv_item)
                // When a record has no thumbnail, its cell shows solid black instead of an image.
                if (TextUtils.isEmpty(item.thumbBase64)) {
                    iv.setBackgroundColor(Color.rgb(0, 0, 0))
                } else {
                    //经过base64编码
                    val base64ToBytes =
                        EncodeUtils.base64Decode(item.thumbBase64)
                    // Glide receives the decoded bytes directly, so showing a thumbnail never
                    // needs a file on disk.
                    Glide.with(context)
                        .load(base64ToBytes)
                        .into(iv)
                }
            }
        }
    }
}

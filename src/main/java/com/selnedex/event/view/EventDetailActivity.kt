/*
 * Shows the details of one event passed in the launching intent, plus a four-column grid of the
 * files attached to it. onCreate reads the event first, then runs initTitle and initView in that
 * order, and both depend on that event. The type and level labels are read from SPUtils under a
 * key prefix joined with the event's code. An attached file that already exists locally is added
 * to the grid at once. Otherwise it is downloaded and added from the download callback. Every
 * entry goes into the shared companion list, which onDestroy empties.
 */
package com.selnedex.event.view

import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.BR
import com.selnedex.R
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.business.fileupdownload.FileUpDownModel
import com.selnedex.common.business.fileupdownload.OnDownloadListener
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.network.rsp.EventRsp
import com.selnedex.common.utils.ISO8601Utils
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.common.widget.bar.TitleBarView
import com.selnedex.databinding.ActivityEventDetailBinding
import com.selnedex.event.adapter.UploadRecordAdapter
import com.selnedex.event.bean.UploadRecordBean
import com.selnedex.event.viewModel.EventViewModel

import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat

@RouterUri(path = ["/xmessage/event/detail"])
class EventDetailActivity : BaseTitleViewActivity<ActivityEventDetailBinding, EventViewModel>() {
    /**
     * Backs the upload grid and is handed the whole resourceList each time an entry is added.
     */
    private var adapter = UploadRecordAdapter()
    /**
     * Assigned in onCreate before initTitle and initView, which both read it; reading it earlier
     * throws.
     */
    private lateinit var event: EventRsp.Event
    override fun getBindingVariable() = BR._all

    override fun getLayoutId() = R.layout.activity_event_detail

    override fun getViewModel(): EventViewModel {
        return ViewModelProvider(this).get(EventViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "EVENT_DETAIL" extra must be present and be an EventRsp.Event. If it is absent, !!
        // throws a NullPointerException, and a different Parcelable fails the cast.
        event = intent.getParcelableExtra<Parcelable>("EVENT_DETAIL")!! as EventRsp.Event
        initTitle()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // resourceList lives on the companion and outlives this instance, so it is cleared here so
        // that the next detail screen starts with an empty grid.
        resourceList.clear()
    }

    private fun initTitle() {
        findViewById<TitleBarView>(R.id.titleBar).setGrayTitleTheme()
        // The key is the prefix joined with the code, so an emergencyType of 3 reads
        // "EVENT_TYPE3".
        findViewById<TitleBarView>(R.id.titleBar).setTitleText(SPUtils.getInstance().getString("EVENT_TYPE" + event.emergencyType))

        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        findViewById<TitleBarView>(R.id.titleBar).setBackClickListener {
            // Closes an open soft keyboard before the screen finishes.
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            finish()
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_event_name).text = event.emergencyName
        mBinding.eventType = SPUtils.getInstance().getString("EVENT_TYPE" + event.emergencyType)
        mBinding.eventLevel = SPUtils.getInstance().getString("EVENT_LEVEL" + event.emergencyLevel)
        mBinding.eventLocation = event.emergencyAddr
        // Parses the server's ISO 8601 time and reformats it with the local pattern below for
        // display.
        val date = ISO8601Utils.ISO8601toDate(event.emergencyTime)
        val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        mBinding.eventTime = simpleDateFormat.format(date)
        findViewById<TextView>(R.id.tv_event_description).text = event.emergencyInfo
        val layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rv_upload).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv_upload).adapter = adapter

        // For each attached file, builds the local path from the directory, the indexCode and the
        // extension taken from fileName.
        for (item in event.emergencyFiles) {
            when {
                item.fileType == "" -> {
                    // The extension is the text after the last dot: "a.b.jpg" splits into three
                    // parts and gives "jpg". A name without a dot gives one part, so type stays
                    // empty and the path ends in ".".
                    val split = item.fileName.split(".")
                    var type = ""
                    if (split.size > 1) {
                        type = split[split.size - 1]
                    }
                    val path = XMsgConstants.EVENT_PIC_PATH
                    val file = File("$path/${item.indexCode}.$type")
                    // A local hit is added synchronously, on the main thread, during initView.
                    if (file.exists()) {
                        val bean = UploadRecordBean()
                        bean.type = "2"
                        bean.path = "$path/${item.indexCode}.$type"
                        resourceList.add(bean)
                        adapter.setList(resourceList)
                    } else {
                        // Downloads into the picture directory under indexCode. The callback is
                        // not assumed to run on the main thread, so the adapter update is posted
                        // with runOnUiThread.
                        FileUpDownModel.get()
                            .downLoad(path, item.indexCode, object : OnDownloadListener {
                                override fun onError(msg: String?) {
                                    ToastUtils.showShort("取证记录下载失败:$msg")
                                }

                                override fun onFinish(path: String?) {
                                    // Drops results that arrive after the activity is destroyed,
                                    // so the shared list that onDestroy cleared is not filled
                                    // again.
                                    if (isDestroyed) return
                                    val bean = UploadRecordBean()
                                    bean.type = "2"
                                    // Uses the path reported by the download, which hides the
                                    // outer path. A null value becomes the text "null".
                                    bean.path = "$path"
                                    resourceList.add(bean)
                                    runOnUiThread {
                                        adapter.setList(resourceList)
                                    }
                                }

                                override fun onProgress(progress: Int) {
                                }
                            })
                    }
                }
                // Follows the same flow as the picture branch, but uses the video directory and
                // marks entries with type "1".
                item.fileType == "" -> {
                    val split = item.fileName.split(".")
                    var type = ""
                    if (split.size > 1) {
                        type = split[split.size - 1]
                    }
                    val path = XMsgConstants.EVENT_VIDEO_PATH
                    val file = File("$path/${item.indexCode}.$type")
                    if (file.exists()) {
                        val bean = UploadRecordBean()
                        bean.type = "1"
                        bean.path = "$path/${item.indexCode}.$type"
                        resourceList.add(bean)
                        adapter.setList(resourceList)
                    }else{
                        FileUpDownModel.get()
                            .downLoad(path, item.indexCode, object : OnDownloadListener{
                                override fun onProgress(progress: Int) {
                                }

                                override fun onError(msg: String?) {
                                    ToastUtils.showShort("取证记录下载失败:$msg")
                                }

                                override fun onFinish(path: String?) {
                                    if (isDestroyed) return
                                    val bean = UploadRecordBean()
                                    bean.type = "1"
                                    bean.path = "$path"
                                    resourceList.add(bean)
                                    runOnUiThread {
                                        adapter.setList(resourceList)
                                    }
                                }
                            })
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every instance of this activity and holds the grid entries. Local hits and
         * download callbacks both append to it.
         */
        var resourceList = ArrayList<UploadRecordBean>()
    }
}

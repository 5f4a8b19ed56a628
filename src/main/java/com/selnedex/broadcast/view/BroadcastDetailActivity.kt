/*
 * Shows one broadcast's publisher name, message text and attachments. onCreate sets up the title
 * bar and attachment list, makes this activity the view model's navigator, observes
 * detailLiveData, then requests the detail with the BROADCAST_ID extra. When data arrives, the
 * first entry's basic info fills the text views, and its file list becomes AttachmentBean rows
 * handed to AttachmentAdapter. The navigator methods drive one lazily created loading dialog and
 * toasts.
 */
package com.selnedex.broadcast.view

import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.BR
import com.selnedex.R
import com.selnedex.broadcast.adapter.AttachmentAdapter
import com.selnedex.broadcast.bean.AttachmentBean
import com.selnedex.broadcast.navigator.BroadcastDetailNavigator
import com.selnedex.broadcast.viewmodel.BroadcastDetailModel
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.widget.LoadingDialog
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.common.widget.bar.TitleBarView
import com.selnedex.databinding.ActivityBroadcastDetailBinding

@RouterUri(path = ["/xmessage/broadcast/detail"])
class BroadcastDetailActivity : BaseTitleViewActivity<ActivityBroadcastDetailBinding, BroadcastDetailModel>(),
    BroadcastDetailNavigator {

    /**
     * Created on the first showLoading and cleared by hideLoading, so at most one dialog is held
     * at a time.
     */
    private var dialog: LoadingDialog? = null

    /**
     * Rows built from the fetched file list and passed to the adapter.
     */
    private var attachmentList = arrayListOf<AttachmentBean>()

    private lateinit var adapter: AttachmentAdapter

    override fun getBindingVariable(): Int = BR._all

    override fun getLayoutId(): Int {
        return R.layout.activity_broadcast_detail
    }


    override fun getViewModel(): BroadcastDetailModel {
        return ViewModelProvider(this)[BroadcastDetailModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle()
        // Registered before the request below, so the view model's navigator callbacks reach this
        // activity's showLoading, hideLoading and showToast.
        mViewModel.setNavigator(this)
        initRecyclerView()

        // Null data and an empty list both show the same failure toast and leave the views
        // untouched.
        mViewModel.detailLiveData.observe(this) { data ->
            //空的处理
            if (data == null) {
                showToast("获取广播详情失败")
                return@observe
            }
            if (data.list.isEmpty()) {
                showToast("获取广播详情失败")
                return@observe
            }

            // Only the first entry of data.list is used; any later entries are ignored.
            findViewById<TextView>(R.id.tv_send_person_name).text = data.list[0].basicInfo.publisherName
            findViewById<TextView>(R.id.tv_broadcast_content).text = data.list[0].basicInfo.msgData

            //填充附件列表
            for (i in 0 until data.list[0].basicInfo.fileList.size) {
                // Names over 50 characters keep their first 25 and last 25 characters with nothing
                // between them. For example, a 60-character name keeps indices 0–24 and 35–59.
                val name: String = if (data.list[0].basicInfo.fileList[i].name.length > 50) {
                    data.list[0].basicInfo.fileList[i].name.substring(0, 25)  + data.list[0].basicInfo.fileList[i].name.substring(data.list[0].basicInfo.fileList[i].name.length - 25)

                } else {
                    data.list[0].basicInfo.fileList[i].name
                }

                attachmentList.add(AttachmentBean().apply {
                    attachmentName = name
                    attachmentSize = data.list[0].basicInfo.fileList[i].size
                    attachmentIndexCode = data.list[0].basicInfo.fileList[i].indexCode
                })
            }

            // The label is hidden only when no rows were built. The adapter still receives the
            // list either way.
            if (attachmentList.isEmpty())
                findViewById<TextView>(R.id.tv_attachment_label).visibility = View.GONE
            adapter.setList(attachmentList)
        }

        // The !! throws if the intent lacks the BROADCAST_ID extra, before any request is made.
        mViewModel.getBroadcastDetail(intent.getStringExtra("BROADCAST_ID")!!)

        // From API 24 on, installs a VM policy built with no detections set, replacing whatever VM
        // policy was active before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }
    }

    /**
     * 初始化附件RecyclerView
     */
    private fun initRecyclerView() {
        adapter = AttachmentAdapter()
        findViewById<RecyclerView>(R.id.rv_attachment).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_attachment).adapter = adapter
    }

    /**
     * 初始化标题栏
     */
    private fun initTitle() {
        findViewById<TitleBarView>(R.id.titleBar).setGrayTitleTheme()
        findViewById<TitleBarView>(R.id.titleBar).setTitleText(resources.getString(R.string.text_broadcast))

        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .init()

        findViewById<TitleBarView>(R.id.titleBar).setBackClickListener {
            if (KeyboardUtils.isSoftInputVisible(this@BroadcastDetailActivity)) {
                KeyboardUtils.hideSoftInput(this@BroadcastDetailActivity)
            }
            finish()
        }
    }

    override fun showLoading(msg: String) {
        if (dialog == null) {
            dialog = LoadingDialog(this)
        }
        dialog?.show(msg)
    }

    /**
     * Dropping the reference makes the next showLoading create a new dialog.
     */
    override fun hideLoading() {
        dialog?.dismiss()
        dialog = null
    }

    override fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

}

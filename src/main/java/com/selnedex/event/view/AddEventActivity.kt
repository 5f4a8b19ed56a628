/*
 * Collects an event report (name, type, level, location, time, description and up to five photo or
 * video attachments) and either reports it through AddEventViewModel or stores it as a Draft row.
 * Attachments are kept in the companion lists: resourceList holds the real files, and
 * picOrVideoList is what the grid adapter shows. On commit, each file goes to UploadManager, and
 * every callback posts its index code to MyHandler, which appends it and calls report once all
 * uploads have answered. When FROM is "DRAFT", onCreate refills the form from the stored row and leaving
 * updates that row. resetParams must run before every finish because companion state outlives the
 * activity.
 */
package com.selnedex.event.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.mellera.router.annotation.RouterUri
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.BR
import com.selnedex.R
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.business.fileupdownload.upload.UploadManager
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.table.Draft
import com.selnedex.common.network.rsp.EventLevelRsp
import com.selnedex.common.network.rsp.EventTypeRsp
import com.selnedex.common.utils.AndroidBug5497Workaround
import com.selnedex.common.utils.ISO8601Utils
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.pickerview.TimePickerView
import com.selnedex.common.utils.pickerview.util.Util
import com.selnedex.common.widget.CommonDialog
import com.selnedex.common.widget.LoadingDialog
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.databinding.ActivityAddEventBinding
import com.selnedex.event.adapter.UploadRecordAdapter
import com.selnedex.event.bean.UploadRecordBean
import com.selnedex.event.navigator.AddEventNavigator
import com.selnedex.event.viewModel.AddEventViewModel
import com.selnedex.event.widget.EventLevelDialog
import com.selnedex.event.widget.EventTypeDialog
import java.text.SimpleDateFormat
import java.util.Date

@RouterUri(path = ["/xmessage/event/add"])
class AddEventActivity : BaseTitleViewActivity<ActivityAddEventBinding, AddEventViewModel>(),
    AddEventNavigator, TextWatcher {

    /**
     * Companion fields are shared by every instance and survive finish, so resetParams has to
     * empty them; onCreate reassigns addBean and adapter on each opening.
     */
    companion object{
        const val LOCATION_REQUEST_CODE = 111
        /**
         * Grid contents: addBean first and then every resource while fewer than five are attached,
         * or exactly resourceList once there are five.
         */
        var picOrVideoList = ArrayList<UploadRecordBean>()
        /**
         * Kept equal to 5 minus resourceList.size by addToList and set back to 5 by resetParams.
         */
        var numCanAdd = 5
        var resourceList = ArrayList<UploadRecordBean>()
        /**
         * Reassigned in onCreate before the draft is restored, because addToList inserts it into
         * picOrVideoList during that restore.
         */
        lateinit var addBean :UploadRecordBean   //显示+号的bean
        lateinit var adapter: UploadRecordAdapter
        const val FROM = "FROM"
        const val DRAFT_ID = "DRAFT_ID"
    }
    override fun getBindingVariable(): Int= BR._all

    override fun getLayoutId(): Int = R.layout.activity_add_event

    override fun getViewModel(): AddEventViewModel =
        ViewModelProvider(this).get(AddEventViewModel::class.java)

    private val checkBean by lazy { CheckBean() }
    private var dialog: LoadingDialog? = null
    private lateinit var eventTypeDialog : EventTypeDialog
    /**
     * Holds -1 until a type is picked, and initEventTypeDialog seeds a label for the key
     * EVENT_TYPE-1 so a draft saved in that state can still be displayed.
     */
    private var eventType = -1
    private val eventTypeList = ArrayList<EventTypeRsp.EventType>()
    private lateinit var eventLevelDialog : EventLevelDialog
    private var eventLevel = 1
    private val eventLevelList = ArrayList<EventLevelRsp.Level>()
    /**
     * ISO 8601 form sent to report; the display form lives in mBinding.eventTime and
     * mBinding.tvEventTime.
     */
    private var eventTime = ""
    /**
     * Kept as strings exactly as delivered by the location screen or the draft row, and passed to
     * report and the draft unchanged.
     */
    private var longitude = ""
    private var latitude = ""
    /**
     * Filled by MyHandler from the upload callbacks in completion order, not in attachment order; a
     * failed upload adds an empty string so the count still matches resourceList.
     */
    var indexCodeList = ArrayList<String>()
    /**
     * Built by MyHandler from empty by appending each code and a comma.
     */
    var indexCodes = ""
    var from = ""   //AddEventActivity的入口

    var draftId = ""
    /**
     * Row loaded in onCreate when opened from the draft list; updateDraft takes its createTime
     * from here.
     */
    var draft = Draft()

    @SuppressLint("CheckResult", "SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidBug5497Workaround.assistActivity(this)
        addBean = UploadRecordBean()
        adapter = UploadRecordAdapter()
        // Raises the video duration limit to 180 for this screen; resetParams writes 30 back on
        // every exit path.
        SPUtils.getInstance().put("messageVideoDurationLimit", 180)
        //获取activity跳转路由以及草稿箱id（如果存在的话）
        from = intent.getStringExtra(FROM) ?: ""
        draftId = intent.getStringExtra(DRAFT_ID) ?: ""
        if (from == "DRAFT") {//如果是从草稿箱列表页跳转，那么先要设置列表数据
            // Type and level labels come from the EVENT_TYPE and EVENT_LEVEL keys cached by the
            // observers below, so they show correctly only if those lists were fetched at some
            // earlier point.
            draft = AppDatabase.getInstance(this).draftDao.selectById(draftId)
            mBinding.etEventName.setText(draft.eventName)
            mBinding.eventType = SPUtils.getInstance().getString("EVENT_TYPE${draft.eventType}")
            mBinding.eventLevel = SPUtils.getInstance().getString("EVENT_LEVEL${draft.eventLevel}")
            mBinding.eventLocation = draft.eventLocation
            mBinding.eventTime = draft.eventTime
            mBinding.etEventDescription.setText(draft.eventDescription)
            // Same pattern that eventTimeClick uses to write the display time, so the stored text
            // parses back into a Date for the ISO value.
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
            eventTime =
                ISO8601Utils.date2ISO8601(
                    sdf.parse(mBinding.eventTime)
                )
            longitude = draft.longitude
            latitude = draft.latitude
            eventLevel = draft.eventLevel.toInt()
            eventType = draft.eventType.toInt()
            // forensicsType and forensicsRecord are parallel comma-joined lists written by
            // addToDatabase or updateDraft. For example, "1,2" with "a.mp4,b.jpg" restores a video
            // a.mp4 and a photo b.jpg.
            val forensicsTypeList = draft.forensicsType.split(",")
            val forensicsRecordList = draft.forensicsRecord.split(",")
            // This runs before initRecyclerView, so addToList supplies addBean here; that is why
            // initRecyclerView skips adding it for drafts.
            for (i in forensicsTypeList.indices) {//每次只需要加一个UploadRecordBean
                val uploadRecordBean = UploadRecordBean()
                uploadRecordBean.type = forensicsTypeList[i]
                uploadRecordBean.path = forensicsRecordList[i]
                addToList(uploadRecordBean)
            }
        }
        // The dialogs must exist before the observers below call setList and show on them.
        initTitle()
        initEventTypeDialog()
        initEventLevelDialog()
        initRecyclerView()
        addTextWatcher()
        mViewModel.setNavigator(this)
        mBinding.etEventName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //除空格外的特殊字符
                if (s?.contains(Regex("[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]")) == true) {
                    val str = s.toString()
                        .replace(Regex("[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"), "")
                    mBinding.etEventName.setText(str)
                    mBinding.etEventName.setSelection(start)
                    ToastUtils.showShort("不能输入特殊字符")
                }
                // Keeps at most the first 256 characters; the setText re-enters the watcher with
                // text of an allowed length.
                if ((s?.length ?: 0) > 256) {
                    ToastUtils.showShort("事件名称不能超过256个字符")
                    mBinding.etEventName.setText(s?.subSequence(0, 256))
                    mBinding.etEventName.setSelection(start)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // The commit button colour follows checkEnable on every edit; the same check is
                // repeated in each watcher and in addToList and onResume.
                if (checkEnable().enable) {
                    mBinding.tvCommit.setBackgroundColor(resources.getColor(R.color.common_btn_enabled_bg))
                } else {
                    mBinding.tvCommit.setBackgroundColor(resources.getColor(R.color.common_btn_un_enabled_bg))
                }
            }

        })
        numCanAdd = 5
        // The counter starts at the current description length and is then refreshed by the
        // description watcher's afterTextChanged.
        mBinding.wordsNumber = mBinding.etEventDescription.text.length.toString() + "/300"
        mBinding.clickEvent = ClickEvent()
        mBinding.etEventDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current description length over the 300 limit.
                mBinding.wordsNumber = s?.length.toString() + "/300"
                if (checkEnable().enable) {
                    mBinding.tvCommit.setBackgroundColor(resources.getColor(R.color.common_btn_enabled_bg))
                } else {
                    mBinding.tvCommit.setBackgroundColor(resources.getColor(R.color.common_btn_un_enabled_bg))
                }
            }
        })
        // Each fetch replaces the list and caches each label under EVENT_TYPE plus its type code,
        // the mapping used to restore drafts. The dialog opens only after data arrives, so every
        // type click means a fresh fetch.
        mViewModel.eventTypeData.observe(this, Observer {
            eventTypeList.clear()
            it?.list?.forEach { item ->
                eventTypeList.add(item)
                SPUtils.getInstance()
                    .put("EVENT_TYPE${item.type}", item.value)
            }
            eventTypeDialog.setList(eventTypeList)
            eventTypeDialog.show()
        })
        // Same flow for levels, cached under EVENT_LEVEL plus the level code.
        mViewModel.eventLevelData.observe(this, Observer {
            eventLevelList.clear()
            it?.list?.forEach { item ->
                eventLevelList.add(item)
                SPUtils.getInstance()
                    .put("EVENT_LEVEL${item.level}", item.value)
            }
            eventLevelDialog.setList(eventLevelList)
            eventLevelDialog.show()
        })
        // Any value other than the exact success text saves the form with addToDatabase before
        // closing. When opened from a draft, that insert reuses draftId.
        mViewModel.reportResultData.observe(this, Observer {//举报上传成功后会返回“上传成功”
            if (it == "上传成功") {
                if (from == "DRAFT") {
                    //如果是从草稿箱列表页跳转的，那么上传成功后需要删除草稿箱的原存档
                    AppDatabase.getInstance(this).draftDao.deleteByDraftId(draftId)
                }
                resetParams()
                finish()
            } else {
                addToDatabase()
                resetParams()
                finish()
            }
        })
    }

    /**
     * Results that are not OK go to super; OK results without data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        if (data == null) return
        when (requestCode) {
            // All three values are read only when LOCATION_FROM_INPUT is present, which then
            // requires the longitude and latitude extras; otherwise all three are cleared.
            LOCATION_REQUEST_CODE -> {
                mBinding.tvEventLocation.text =
                    if (data.hasExtra("LOCATION_FROM_INPUT")) data.getStringExtra(
                        "LOCATION_FROM_INPUT"
                    ) else ""
                longitude = if (data.hasExtra("LOCATION_FROM_INPUT")) data.getStringExtra(
                    "longitude"
                )!! else ""
                latitude = if (data.hasExtra("LOCATION_FROM_INPUT")) data.getStringExtra(
                    "latitude"
                )!! else ""
            }
            // Picker result: a video list wins and only its first entry is used; otherwise the
            // photo list must be present. Type "1" marks video, "2" marks photo.
            100 -> {
                if (data.hasExtra("selected_video_list")) {
                    val videoList = data.getStringArrayListExtra("selected_video_list")!!
                    if (videoList.size > 0) {
                        val uploadRecordBean = UploadRecordBean()
                        uploadRecordBean.type = "1"
                        uploadRecordBean.path = videoList[0] ?: ""
                        addToList(uploadRecordBean)
                    }
                } else {
                    val photoList = data.getStringArrayListExtra("selected_photo_list")!!
                    photoList.forEach {
                        val uploadRecordBean = UploadRecordBean()
                        uploadRecordBean.type = "2"
                        uploadRecordBean.path = it
                        addToList(uploadRecordBean)
                    }
                }
            }
            // Camera result: a capture adds a photo (type "2") and a recording adds a video (type
            // "1"); any other camera_type adds nothing.
            101 -> {//录制或拍照
                val cameraType = data.getStringExtra("camera_type")
                if (cameraType == "camera_capture") {
                    val filePath = data.getStringExtra("camera_picture_path")
                    data.getStringExtra("camera_picture_path_path")
                    val uploadRecordBean = UploadRecordBean()
                    uploadRecordBean.type = "2"
                    uploadRecordBean.path = filePath ?: ""
                    addToList(uploadRecordBean)
                } else if (cameraType == "camera_record") {
                    val videoPath = data.getStringExtra("camera_video_path")
                    data.getStringExtra("camera_video_thumb_path")
                    val uploadRecordBean = UploadRecordBean()
                    uploadRecordBean.type = "1"
                    uploadRecordBean.path = videoPath ?: ""
                    addToList(uploadRecordBean)
                }
            }
        }
    }


    /**
     * 将资源路径加入resourceList，并且根据resourcelist的大小更新picOrVideoList
     */
    private fun addToList(uploadRecordBean: UploadRecordBean) {
        if (checkEnable().enable) {
            mBinding.tvCommit.setBackgroundColor(resources.getColor(R.color.common_btn_enabled_bg))
        } else {
            mBinding.tvCommit.setBackgroundColor(resources.getColor(R.color.common_btn_un_enabled_bg))
        }
        resourceList.add(uploadRecordBean)
        // Example: with four files the grid is [+, a, b, c, d]; a fifth makes resourceList size 5,
        // so the grid becomes [a, b, c, d, e] without the + tile. The grid is rebuilt only while
        // it holds fewer than five entries.
        if (resourceList.size == 5) {//如果等于5，将不需要显示+号，所以复制一遍
            picOrVideoList.clear()
            picOrVideoList.addAll(resourceList)
        } else if (picOrVideoList.size < 5) {
            picOrVideoList.clear()
            picOrVideoList.add(addBean)
            picOrVideoList.addAll(resourceList)
        }
        //最多5个文件，剩余可添加的数量
        numCanAdd = 5 - resourceList.size
        // The same list instance is handed to the adapter every time.
        adapter.setList(picOrVideoList)
    }


    /**
     * 检查是否可以提交，并给出提示信息
     */
    private fun checkEnable(): CheckBean {
        // One CheckBean is reused and overwritten on each call. Attachments need more than one
        // grid entry while the + tile is present, and five files still give size 5.
        checkBean.enable = mBinding.etEventName.text.toString().isNotEmpty()
                && mBinding.tvEventType.text.toString().isNotEmpty()
                && mBinding.tvEventLevel.text.toString().isNotEmpty()
                && mBinding.tvEventLocation.text.toString().isNotEmpty()
                && mBinding.tvEventTime.text.toString().isNotEmpty()
                && picOrVideoList.size > 1//因为其中有一个+号按钮
                && mBinding.etEventDescription.text.toString().isNotEmpty()
        // msg names the first missing item in form order; when everything is filled it keeps its
        // previous value, which commit reads only when enable is false.
        if (mBinding.etEventName.text.toString().isEmpty()) checkBean.msg = "请输入事件名称"
        else if (mBinding.tvEventType.text.toString().isEmpty()) checkBean.msg =
            "请选择事件类型"
        else if (mBinding.tvEventLevel.text.toString().isEmpty()) checkBean.msg =
            "请选择事件等级"
        else if (mBinding.tvEventLocation.text.toString().isEmpty()) checkBean.msg =
            "请选择事件地点"
        else if (mBinding.tvEventTime.text.toString().isEmpty()) checkBean.msg =
            "请选择事件发生时间"
        else if (picOrVideoList.size <= 1) checkBean.msg =
            "请上传取证记录"
        else if (mBinding.etEventDescription.text.toString().isEmpty()) checkBean.msg =
            "请输入事件描述"
        return checkBean
    }

    /**
     * 事件等级
     */
    private fun initEventLevelDialog() {
        // A choice stores the numeric level for report and the label for display; the list is
        // supplied later by the eventLevelData observer.
        eventLevelDialog = EventLevelDialog
            .Builder(this)
            .setSureClickListener(object : EventLevelDialog.OnSureClickListener {
                override fun onClick(level: EventLevelRsp.Level) {
                    eventLevel = level.level
                    mBinding.eventLevel = level.value
                }
            })
            .build()
    }

    /**
     * 事件类型相关
     */
    private fun initEventTypeDialog() {
        // Seeds the label for the unselected type code -1.
        SPUtils.getInstance().put(
            "EVENT_TYPE-1",
            "全部"
        )
        eventTypeDialog =
            EventTypeDialog.Builder(this).setSureClickListener(object : EventTypeDialog.OnSureClickListener {
                    override fun onClick(type: EventTypeRsp.EventType) {
                        eventType = type.type
                        mBinding.eventType = type.value
                    }
            }).build()
    }

    /**
     * 取证记录列表相关
     */
    private fun initRecyclerView() {
        // Type "3" is what separates the + tile from real attachments, which use "1" and "2".
        addBean.type = "3"
        if (from != "DRAFT") {
            picOrVideoList.add(addBean)
        }
        adapter.setList(picOrVideoList)
        // Four columns, so at most five entries fill one row and part of a second.
        mBinding.rvUpload.layoutManager = GridLayoutManager(this, 4)
        mBinding.rvUpload.adapter = adapter
    }


    /**
     * 标题相关
     */
    private fun initTitle() {
        mBinding.titleBar.setGrayTitleTheme()
        mBinding.titleBar.setTitleText(resources.getString(R.string.upload_event))
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        // Mirrors onBackPressed: draft mode saves to the existing row without asking, and a new
        // report asks for confirmation before discarding.
        mBinding.titleBar.setBackClickListener {
            if (from == "DRAFT") {//如果是从草稿箱列表页点击进入，那么点击返回键后更新这个草稿箱item，保存最新的内容
                updateDraft()
                resetParams()
                finish()
            } else {
                val commonDialog = CommonDialog(this)
                commonDialog.setContent("确定放弃此条上报事件吗？")
                commonDialog.setCancelClickListener { (commonDialog).dismiss() }
                commonDialog.setSureListener {
                    commonDialog.dismiss()
                    if (KeyboardUtils.isSoftInputVisible(this)) KeyboardUtils.hideSoftInput(this)
                    resetParams()
                    finish()
                }
                commonDialog.show()
            }
        }
    }

    /**
     * Created lazily and reused, because commit calls this once per attachment.
     */
    override fun showLoading(msg: String) {
        if (dialog == null) {
            dialog = LoadingDialog(this)
        }
        dialog?.show(msg)
    }

    /**
     * Dropped after dismiss so the next showLoading builds a new dialog.
     */
    override fun hideLoading() {
        dialog?.dismiss()
        dialog = null
    }

    override fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    /**
     * Same handling as the title bar back button, including resetParams before finish.
     */
    override fun onBackPressed() {
        if (from == "DRAFT") {//如果是从草稿箱列表页点击进入，那么点击返回键后更新这个草稿箱item，保存最新的内容
            updateDraft()
            resetParams()
            finish()
        } else {
            val commonDialog = CommonDialog(this)
            commonDialog.setContent("确定放弃此条上报事件吗？")
            commonDialog.setCancelClickListener { commonDialog.dismiss() }
            commonDialog.setSureListener {
                commonDialog.dismiss()
                resetParams()
                if (KeyboardUtils.isSoftInputVisible(this)) KeyboardUtils.hideSoftInput(this)
                finish()
            }
            commonDialog.show()
        }
    }

    /**
     * Handlers bound to the layout through mBinding.clickEvent.
     */
    inner class ClickEvent {
        @SuppressLint("CheckResult")
        fun eventTypeClick(view: View) {
            // Only triggers the fetch; the eventTypeData observer fills and opens the dialog.
            mViewModel.getEventType()
        }

        @SuppressLint("CheckResult")
        fun eventLevelClick(view: View) {
            mViewModel.getEventLevel()
        }

        fun eventLocationClick(view: View) {
            // Uses LOCATION_REQUEST_CODE so the result lands in the location branch of
            // onActivityResult.
            DefaultUriRequest(this@AddEventActivity, "/xmessage/location/input")
                .activityRequestCode(LOCATION_REQUEST_CODE).start()
        }

        fun eventTimeClick(view: View) {
            // Future times are rejected. An accepted time is stored twice: as display text and as
            // ISO 8601 for report.
            Util.alertTimerPicker(this@AddEventActivity, TimePickerView.Type.ALL, "事件发生时间") {
                if (it.after(Date())) {
                    ToastUtils.showShort("请选择已发生时间")
                } else {
                    val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                    mBinding.eventTime = sdf.format(it)
                    eventTime = ISO8601Utils.date2ISO8601(it)
                }
            }
        }

        /**
         * checkEnable is called again to read msg. When the form is valid, every attachment starts
         * uploading at once.
         */
        fun commit(view: View) {
            if (!checkEnable().enable) {
                ToastUtils.showShort(checkEnable().msg)
            } else {
                // Created on the UI thread during the click, so handleMessage runs on that thread
                // even when upload callbacks arrive elsewhere.
                val myHandler = MyHandler()
                indexCodeList.clear()
                resourceList.forEach {
                    showLoading("请稍候...")
                    LoggerUtils.d("AddEventActivity", "开始上传事件附件：" + it.path)
                    UploadManager.getInstance().uploadFile(it.path, object : UploadManager.IUploadCallback {
                            override fun onUploadSuccess(indexCode: String?) {
                                myHandler.obtainMessage(0, indexCode ?: "").sendToTarget()
                            }

                            override fun onUploadFail() {
                                myHandler.obtainMessage(0, "").sendToTarget()
                            }
                        })
                }
            }
        }

    }

    /**
     * Receives one message per finished upload, carrying its code, and acts only when every upload
     * has answered: with three files, on the third message alone. Any empty code
     * means a failure, so the form is saved as a draft and closed instead of reported.
     */
    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            indexCodeList.add(msg.obj as String)
            if (indexCodeList.size == resourceList.size) {
                hideLoading()
                if (!indexCodeList.contains("")) {
                    // Joins the codes as "c1,c2,"; the substring below drops the trailing comma.
                    indexCodes = ""
                    indexCodeList.forEach { indexCodes = "$indexCodes$it," }
                    mViewModel.report(
                        eventTime,
                        mBinding.tvEventLocation.text.toString(),
                        eventType,
                        eventLevel,
                        mBinding.etEventName.text.toString(),
                        mBinding.etEventDescription.text.toString(),
                        longitude,
                        latitude,
                        indexCodes.substring(0, indexCodes.length - 1)
                    )
                } else {
                    ToastUtils.showShort("取证记录上传失败")
                    addToDatabase()
                    resetParams()
                    finish()
                }
            }
        }
    }

    /**
     * Saves the current form as a new row. The id is the one reopened from the draft list, or
     * otherwise the user id followed by the current millis, so user u1 at millis 1000 gives
     * "u11000". createTime is always now.
     */
    private fun addToDatabase() {
        val draft = Draft()
        if (from == "DRAFT") {//如果是从草稿箱列表页进入的addEventActivity，那么存档时使用原有的id
            draft.draftId = draftId
        } else {
            draft.draftId = "${SPUtils.getInstance().getString("xmsg_user_id")}${System.currentTimeMillis()}"
        }
        draft.eventDescription = mBinding.etEventDescription.text.toString()
        draft.eventLocation = mBinding.tvEventLocation.text.toString()
        draft.eventTime = mBinding.tvEventTime.text.toString()
        draft.eventType = eventType.toString()
        draft.eventLevel = eventLevel.toString()
        draft.eventName = mBinding.etEventName.text.toString()
        draft.userId = SPUtils.getInstance().getString("xmsg_user_id")
        draft.longitude = longitude
        draft.latitude = latitude
        draft.createTime = System.currentTimeMillis()
        var forensicsRecord = ""
        var forensicsType = ""
        // Builds the parallel comma-joined lists that onCreate splits apart by index.
        resourceList.forEach {
            forensicsRecord += "${it.path},"
            forensicsType += "${it.type},"
        }
        if (!TextUtils.isEmpty(forensicsRecord)) {
            draft.forensicsRecord = forensicsRecord.substring(0, forensicsRecord.length - 1)
            draft.forensicsType = forensicsType.substring(0, forensicsType.length - 1)
        } else {
            draft.forensicsRecord = ""
            draft.forensicsType = ""
        }
        AppDatabase.getInstance(this).draftDao.insert(draft)
    }

    /**
     * Result holder for checkEnable: whether commit is allowed, and the prompt for the first
     * missing item.
     */
    class CheckBean {
        var enable = false
        var msg = ""
    }

    /**
     * Empties the shared lists and restores the video limit to 30; without this, attachments would
     * appear again on the next opening.
     */
    private fun resetParams() {
        SPUtils.getInstance().put("messageVideoDurationLimit", 30)
        picOrVideoList.clear()
        numCanAdd = 5
        resourceList.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Re-applies the button colour and rebinds the grid, for example after returning from a picker
     * or the camera.
     */
    override fun onResume() {
        super.onResume()
        if (checkEnable().enable) {
            mBinding.tvCommit.setBackgroundColor(resources.getColor(R.color.common_btn_enabled_bg))
        } else {
            mBinding.tvCommit.setBackgroundColor(resources.getColor(R.color.common_btn_un_enabled_bg))
        }
        adapter.setList(picOrVideoList)
    }

    /**
     * These TextViews are filled only in code (by the dialogs, the location result and the time
     * picker), so this activity's afterTextChanged keeps the commit button in sync with them.
     */
    private fun addTextWatcher() {
        mBinding.tvEventType.addTextChangedListener(this)
        mBinding.tvEventLevel.addTextChangedListener(this)
        mBinding.tvEventLocation.addTextChangedListener(this)
        mBinding.tvEventTime.addTextChangedListener(this)
        if (checkEnable().enable) {
            mBinding.tvCommit.setBackgroundColor(resources.getColor(R.color.common_btn_enabled_bg))
        } else {
            mBinding.tvCommit.setBackgroundColor(resources.getColor(R.color.common_btn_un_enabled_bg))
        }
    }

    /**
     * Writes the current form over the existing row, keeping the original createTime when opened
     * from the draft list.
     */
    private fun updateDraft() {
        val draft = Draft()
        if (from == "DRAFT") {
            draft.draftId = draftId
            draft.createTime = this.draft.createTime
        } else {
            draft.draftId = "${SPUtils.getInstance().getString("xmsg_user_id")}${System.currentTimeMillis()}"
            draft.createTime = System.currentTimeMillis()
        }
        draft.eventDescription = mBinding.etEventDescription.text.toString()
        draft.eventLocation = mBinding.tvEventLocation.text.toString()
        draft.eventTime = mBinding.tvEventTime.text.toString()
        draft.eventType = eventType.toString()
        draft.eventLevel = eventLevel.toString()
        draft.eventName = mBinding.etEventName.text.toString()
        draft.userId = SPUtils.getInstance().getString("xmsg_user_id")
        draft.longitude = longitude
        draft.latitude = latitude
        var forensicsRecord = ""
        var forensicsType = ""
        resourceList.forEach {
            forensicsRecord += "${it.path},"
            forensicsType += "${it.type},"
        }
        if (!TextUtils.isEmpty(forensicsRecord)) {
            draft.forensicsRecord = forensicsRecord.substring(0, forensicsRecord.length - 1)
            draft.forensicsType = forensicsType.substring(0, forensicsType.length - 1)
        } else {
            draft.forensicsRecord = ""
            draft.forensicsType = ""
        }
        AppDatabase.getInstance(this).draftDao.updateDraft(draft)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Shared watcher for the type, level, location and time views registered in addTextWatcher.
     */
    override fun afterTextChanged(s: Editable?) {
        if (checkEnable().enable) {
            mBinding.tvCommit.setBackgroundColor(resources.getColor(R.color.common_btn_enabled_bg))
        } else {
            mBinding.tvCommit.setBackgroundColor(resources.getColor(R.color.common_btn_un_enabled_bg))
        }
    }
}

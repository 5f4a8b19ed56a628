/*
 * Lets the user write meeting minutes for one conference and upload them. The conference id
 * arrives as an intent extra in initData, which runs before initView, so the id is read before the
 * title bar's finish button is wired. Tapping that button runs uploadNote, which validates the
 * text, shows a loading dialog and posts a JSON body. Back on the main thread, it dismisses the
 * dialog and either closes the screen or shows the error.
 */
package com.selnedex.meeting.conference

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.R
import com.selnedex.common.network.ApiService
import com.selnedex.common.utils.AndroidBug5497Workaround
import com.selnedex.common.utils.OkhttpVersionUtils
import com.selnedex.common.widget.LoadingDialog
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.common.widget.bar.TitleBarView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import okhttp3.RequestBody

class ConferenceNoteActivity : AppCompatActivity() {
    /**
     * Read once in initData; an empty or absent extra only triggers a toast, and the screen stays
     * open.
     */
    private var conferenceId: String? = ""
    /**
     * Current loading dialog; showLoading replaces it and dismissLoading clears it back to null.
     */
    private var dialog:LoadingDialog?=null
    private val compositeDisposable = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conference_note)
        AndroidBug5497Workaround.assistActivity(this)
        initData()
        initView()
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        dismissLoading()
        super.onDestroy()
    }

    private fun initData() {
        conferenceId = intent.getStringExtra("conferenceId")
        if (TextUtils.isEmpty(conferenceId)){
            ToastUtils.showShort("参数错误，无法填写会议纪要")
        }
    }

    private fun initView() {
        findViewById<TitleBarView>(R.id.titleBar).setWhiteTitleTheme()
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .init()
        val tv = TextView(this)
        tv.setTextColor(ContextCompat.getColor(this,R.color.black_trans_70))
        tv.text = getString(R.string.finish)
        findViewById<TitleBarView>(R.id.titleBar).addRightView(tv){
            uploadNote()
        }
        findViewById<TitleBarView>(R.id.titleBar).setBackClickListener {
            // Hides the soft keyboard, if it is showing, before the screen closes.
            if (KeyboardUtils.isSoftInputVisible(this))
                KeyboardUtils.hideSoftInput(this)
            finish()
        }
    }

    private fun uploadNote() {
        val customTerminalId = SPUtils.getInstance().getString("xmsg_user_id")
        val note = findViewById<EditText>(R.id.edtNote).text.toString()
        // One toast covers both an empty note and one longer than 500 characters; for example, 500
        // characters pass and 501 are rejected before any request is made.
        if (TextUtils.isEmpty(note)||note.length > 500){
            ToastUtils.showShort(getString(R.string.please_input_conference_note))
            return
        }
        showLoading("上传中...")
        // The body is a flat JSON object with conferenceId, operatorId (the user id stored under
        // xmsg_user_id) and meetingContent.
        val params = HashMap<String, String>()
        params["conferenceId"] = conferenceId.orEmpty()
        params["operatorId"] = customTerminalId
        params["meetingContent"] = note
        val requestBody = RequestBody.create(OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"), GsonUtils.toJson(params))
        val disposable =  compositeDisposable
        // The request runs on a new thread, and both callbacks run on the main thread, where the
        // dialog and toasts are touched.
        disposable.add(MelleraHttp.getInstance().create(ApiService::class.java).upMeetingContent(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissLoading()
                    ToastUtils.showShort("上传成功")
                    if (KeyboardUtils.isSoftInputVisible(this))
                        KeyboardUtils.hideSoftInput(this)
                    finish()
                },{
                    dismissLoading()
                    // Only a non-null error message is shown; otherwise the dialog just closes and
                    // the typed note stays for another try.
                    it.message?.let { it1 -> ToastUtils.showShort(it1) }
                }))
    }

    private fun dismissLoading() {
        dialog?.dismiss()
        dialog = null
    }

    private fun showLoading(msg:String) {
        dialog = LoadingDialog(this).apply {
            show(msg)
        }
    }
}

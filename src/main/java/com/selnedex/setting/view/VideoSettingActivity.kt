/*
 * Shows the video call preferences (quality level, camera facing and the npq switch), loading them
 * from PersonalSPUtils and writing each change back. initView sets every control from storage
 * first and attaches the listeners afterwards, so restoring the saved state writes nothing and
 * does not call the SDK. Quality is stored under video_bps as 1 to 3, the camera under
 * video_camera as a Camera.CameraInfo facing constant, and npq under video_npq.
 */
package com.selnedex.setting.view

import android.hardware.Camera
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider

import com.mellera.router.annotation.RouterUri
import com.dalsabex.xmessage.XmsgSdk
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.utils.PersonalSPUtils
import com.selnedex.common.widget.bar.TitleBarView
import com.selnedex.setting.BR
import com.selnedex.setting.R
import com.selnedex.setting.databinding.ActivityVideoSettingBinding

@RouterUri(path = ["/xmessage/video/setting/activity"])
class VideoSettingActivity:BaseTitleViewActivity<ActivityVideoSettingBinding, BaseViewModel<*>>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        findViewById<TitleBarView>(R.id.titleView).setWhiteTitleTheme()
        findViewById<TitleBarView>(R.id.titleView).setTitleText("")
        findViewById<TitleBarView>(R.id.titleView).setBackClickListener { finish() }
        immersionBar?.statusBarDarkFont(true,0.2f)?.init()

        findViewById<SwitchCompat>(R.id.sc_npq).isChecked =
            PersonalSPUtils.getBoolean("video_npq", false)

        // Any stored value outside 1 to 3 selects low and saves 1, so later reads get a valid
        // level.
        when (PersonalSPUtils.getInt("video_bps")) {
            1 ->  findViewById<RadioButton>(R.id.rbLow).isChecked = true
            2 ->  findViewById<RadioButton>(R.id.rbMid).isChecked = true
            3 ->  findViewById<RadioButton>(R.id.rbHigh).isChecked = true
            else -> { findViewById<RadioButton>(R.id.rbLow).isChecked = true
                PersonalSPUtils.put("video_bps", 1)
            }
        }

        // When the key is unset, the default is 1, which equals CAMERA_FACING_FRONT, so a fresh
        // install shows front. Any value other than CAMERA_FACING_BACK is normalized to front and
        // saved.
        if(PersonalSPUtils.getInt("video_camera", 1) == Camera.CameraInfo.CAMERA_FACING_BACK){
            findViewById<RadioButton>(R.id.rbBack).isChecked = true
        }else{
            findViewById<RadioButton>(R.id.rbFront).isChecked = true
            PersonalSPUtils.put(
                "video_camera",
                Camera.CameraInfo.CAMERA_FACING_FRONT
            )
        }

        // The button ids are compared against the group's checkedId, and an id that matches none
        // of the three buttons is ignored.
        findViewById<RadioGroup>(R.id.radioGroupVideo).setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == findViewById<RadioButton>(R.id.rbHigh).id) { //高清
                PersonalSPUtils.put("video_bps", 3)
            } else if (checkedId == findViewById<RadioButton>(R.id.rbMid).id) { //标清
                PersonalSPUtils.put("video_bps", 2)
            } else if (checkedId == findViewById<RadioButton>(R.id.rbLow).id) {//流畅
                PersonalSPUtils.put("video_bps", 1)
            }
        }

        findViewById<RadioGroup>(R.id.radioGroupCamera).setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == findViewById<RadioButton>(R.id.rbFront).id) { //前置
                PersonalSPUtils.put(
                    "video_camera",
                    Camera.CameraInfo.CAMERA_FACING_FRONT
                )
            } else if (checkedId == findViewById<RadioButton>(R.id.rbBack).id) { //后置
                PersonalSPUtils.put(
                    "video_camera",
                    Camera.CameraInfo.CAMERA_FACING_BACK
                )
            }
        }

        // The SDK hears about the npq setting only here. Loading the screen sets the switch but
        // leaves the SDK unchanged.
        findViewById<SwitchCompat>(R.id.sc_npq).setOnCheckedChangeListener { _, isChecked ->
            PersonalSPUtils.put("video_npq", isChecked)
            XmsgSdk.getInstance().enableNpq(isChecked)
        }
    }



    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_setting
    }

    /**
     * Uses a plain BaseViewModel because this screen keeps all its state in PersonalSPUtils.
     */
    override fun getViewModel(): BaseViewModel<*> {
        return ViewModelProvider(this).get(BaseViewModel::class.java)
    }
}

/*
 * Hosts a full-screen camera view and hands what it captures back to the caller as an activity
 * result. initJCamera wires the view: the video save folder, features, an optional media quality,
 * error toasts, and the capture and record callbacks. A capture stores a scaled thumbnail and a
 * full JPEG under one shared timestamp name. A record stores a first-frame thumbnail next to the
 * view's video URL. Either callback puts the paths in an Intent, sets RESULT_OK and finishes,
 * while pause and resume are passed on to the view.
 */
package com.selnedex.common.business.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ImageUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.common.R
import com.selnedex.common.base.BaseBarActivity
import com.selnedex.common.business.camera.listener.ErrorListener
import com.selnedex.common.business.camera.listener.JCameraListener
import com.selnedex.common.business.camera.util.MyBlankJUtils
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.device.Factory
import com.selnedex.common.utils.FileUtil
import java.io.ByteArrayOutputStream
import java.io.File

/*
* 传递的需要保存的数据：
* camera_type，camera_capture拍摄照片，camera_record拍摄视频
* 拍摄视频时携带：camera_video_path，camera_video_thumb_path
* 拍照时携带：camera_picture_path，camera_picture_path_path
* */
@RouterUri(path = ["/xmessage/camera/view"])
class CameraViewActivity : BaseBarActivity() {

    /**
     * Assigned only in initJCamera; because it is lateinit, reaching onPause or onResume before
     * that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var jCameraView: JCameraView
    override fun getLayoutId(): Int {
        return R.layout.activity_camera_view
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        setShowTitle(false)

        initJCamera()
    }

    override fun onPause() {
        super.onPause()
        // The view is paused after the activity's own pause handling, and resumed after
        // super.onResume, so it tracks the activity lifecycle.
        jCameraView.onPause()
    }

    override fun onResume() {
        super.onResume()
        jCameraView.onResume()
    }

    private fun initJCamera() {
        jCameraView = findViewById(R.id.jCameraView)
        jCameraView.setSaveVideoPath(XMsgConstants.VIDEO_PATH)
        jCameraView.setFeatures(
            259
        )
        // The media quality is set only when Factory.isDevice is false; otherwise the view keeps
        // whatever quality it already holds.
        if (!Factory.isDevice) {
            jCameraView.setMediaQuality(1600000)
        }

        // Both errors only show a toast, so the screen stays open and no result is set.
        jCameraView.setErrorLisenter(object : ErrorListener {
            override fun AudioPermissionError() {
                ToastUtils.showShort("需要申请权限")
            }

            override fun onError() {
                ToastUtils.showShort("打开camera失败")
            }
        })

        jCameraView.setJCameraLisenter(object : JCameraListener {
            override fun captureSuccess(bitmap: Bitmap) {
                //获取图片bitmap
                val thumbFolder = XMsgConstants.PICTURE_THUMB_PATH
                val originalFolder = XMsgConstants.PICTURE_PATH
                FileUtil.folderExistsOrCreated(thumbFolder)
                FileUtil.folderExistsOrCreated(originalFolder)
                // One timestamp names both the thumbnail and the original, so the two files share
                // a base name, for example the same millisecond value followed by .jpg in each
                // folder.
                val fileName = System.currentTimeMillis()

                //在这里将压缩之后的图片返回过去.
                val thumb = ImageUtils.scale(bitmap, 0.2f, 0.2f)
                // Only the thumbnail goes through compressByQuality, and it is built from the
                // 0.2-scaled thumb rather than the full bitmap.
                val thumbBytes = MyBlankJUtils.compressByQuality(thumb, 4096L)
                //将第二个参数改变就可以改变压缩的大小
                val thumbPath = thumbFolder + File.separator + fileName + ".jpg"
                FileIOUtils.writeFileFromBytesByStream(thumbPath, thumbBytes)

                //真实的照片,原图
                val baos = ByteArrayOutputStream()
                // The original is encoded as JPEG at quality 100 into memory first, and the
                // resulting byte array is what goes out with picturePath.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                val photo = baos.toByteArray()
                val picturePath = originalFolder + File.separator + fileName + ".jpg"
                FileIOUtils.writeFileFromBytesByStream(picturePath, photo)

                //跳转.
                val intent = Intent()
                intent.putExtra("camera_type", "camera_capture")
                intent.putExtra("camera_picture_path", picturePath)
                // The thumbnail path travels under camera_picture_path_path, so callers must read
                // that exact key.
                intent.putExtra("camera_picture_path_path", thumbPath)
                // RESULT_OK is set only on the two success callbacks.
                setResult(Activity.RESULT_OK,intent)
                finish()
            }


            override fun recordSuccess(url: String?, firstFrame: Bitmap?) {
                val thumbFolder = XMsgConstants.VIDEO_THUMB_PATH
                val originalFolder = XMsgConstants.VIDEO_PATH
                FileUtil.folderExistsOrCreated(thumbFolder)
                FileUtil.folderExistsOrCreated(originalFolder)

                //保存视频首帧作为缩略图
                val thumbBytes = MyBlankJUtils.compressByQuality(firstFrame, 4096L)
                // This thumbnail name is the bare timestamp with no extension, taken fresh here
                // rather than shared with any other file.
                val thumbPath = thumbFolder + File.separator + System.currentTimeMillis()
                FileIOUtils.writeFileFromBytesByStream(thumbPath, thumbBytes)
                //跳转.
                val intent = Intent()
                intent.putExtra("camera_type", "camera_record")
                // url is forwarded exactly as the view supplied it and may be null, since the
                // parameter is nullable.
                intent.putExtra("camera_video_path", url)
                intent.putExtra("camera_video_thumb_path", thumbPath)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        })

        // 左边按钮事件的回调
        jCameraView.setLeftClickListener {
            // Finishing without setResult leaves the caller with RESULT_CANCELED.
            finish()
        }
        // 右边按钮事件的回调
        jCameraView.setRightClickListener {
            // This only shows a toast; nothing is returned and the activity stays open.
            ToastUtils.showShort("右边按钮点击事件")
        }
    }


}

/*
 * Runs the same capture-and-return flow as CameraViewActivity, but on a DJCameraView found by a
 * different id in a different layout and reached by a separate route. initJCamera configures the
 * view's save folder, features, optional quality, error toasts and success callbacks. Photos
 * produce a scaled thumbnail plus a full JPEG named by one timestamp. Videos produce a first-frame
 * thumbnail alongside the view's URL. Each success packs the paths into an Intent, sets RESULT_OK
 * and closes the screen, while the lifecycle overrides pass pause and resume through to the view.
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
@RouterUri(path = ["/xmessage/device/camera/view"])
class DeviceCameraViewActivity : BaseBarActivity() {

    /**
     * lateinit and set only in initJCamera, so onPause or onResume reached earlier would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var jCameraView: DJCameraView
    override fun getLayoutId(): Int {
        return R.layout.xmsg_activity_device_camera_view
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        setShowTitle(false)
        initJCamera()
    }

    override fun onPause() {
        super.onPause()
        // Pausing follows super.onPause and resuming follows super.onResume, keeping the camera
        // view in step with the activity.
        jCameraView.onPause()
    }

    override fun onResume() {
        super.onResume()
        jCameraView.onResume()
    }

    private fun initJCamera() {
        jCameraView = findViewById(R.id.djCameraView)
        jCameraView.setSaveVideoPath(XMsgConstants.VIDEO_PATH)
        jCameraView.setFeatures(
            259
        )
        // Media quality is applied only when Factory.isDevice is false; device builds keep
        // whatever quality the view already has.
        if (!Factory.isDevice){
            jCameraView.setMediaQuality(1600000)
        }
        // Errors just show a toast; the activity neither finishes nor sets a result here.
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
                // Shared by both files below, so the thumbnail and the original get the same
                // millisecond base name.
                val fileName = System.currentTimeMillis()

                //在这里将压缩之后的图片返回过去.
                val thumb = ImageUtils.scale(bitmap, 0.2f, 0.2f)
                // The compressed bytes come from the 0.2-scaled thumb, not from the full capture.
                val thumbBytes = MyBlankJUtils.compressByQuality(thumb, 4096L)
                //将第二个参数改变就可以改变压缩的大小
                val thumbPath = thumbFolder + File.separator + fileName + ".jpg"
                FileIOUtils.writeFileFromBytesByStream(thumbPath, thumbBytes)

                //真实的照片,原图
                val baos = ByteArrayOutputStream()
                // The full bitmap is encoded as JPEG at quality 100 into a memory buffer, and
                // those bytes are what go out with picturePath.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                val photo = baos.toByteArray()
                val picturePath = originalFolder + File.separator + fileName + ".jpg"
                FileIOUtils.writeFileFromBytesByStream(picturePath, photo)

                //跳转.
                val intent = Intent()
                intent.putExtra("camera_type", "camera_capture")
                intent.putExtra("camera_picture_path", picturePath)
                // The thumbnail path is returned under camera_picture_path_path, the key callers
                // must use to find it.
                intent.putExtra("camera_picture_path_path", thumbPath)
                // RESULT_OK comes only from the two success callbacks.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun recordSuccess(url: String?, firstFrame: Bitmap?) {
                val thumbFolder = XMsgConstants.VIDEO_THUMB_PATH
                val originalFolder = XMsgConstants.VIDEO_PATH
                FileUtil.folderExistsOrCreated(thumbFolder)
                FileUtil.folderExistsOrCreated(originalFolder)

                //保存视频首帧作为缩略图
                val thumbBytes = MyBlankJUtils.compressByQuality(firstFrame, 4096L)
                // The video thumbnail name is a fresh timestamp with no extension appended.
                val thumbPath = thumbFolder + File.separator + System.currentTimeMillis()
                FileIOUtils.writeFileFromBytesByStream(thumbPath, thumbBytes)
                //跳转.
                val intent = Intent()
                intent.putExtra("camera_type", "camera_record")
                // The view's url is passed through as is and can be null, since the parameter is
                // nullable.
                intent.putExtra("camera_video_path", url)
                intent.putExtra("camera_video_thumb_path", thumbPath)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

        // 左边按钮事件的回调
        jCameraView.setLeftClickListener {
            // Closes without setResult, so the caller sees RESULT_CANCELED.
            finish()
        }
        // 右边按钮事件的回调
        jCameraView.setRightClickListener {
            // Only a toast is shown; the screen stays and no result is returned.
            ToastUtils.showShort("右边按钮点击事件")
        }
    }

}

/*
 * Drives a camera preview on a SurfaceHolder through the HikSdk2 media client, and adds camera
 * switching, a record start/stop toggle and still capture. Construction gets the SDK and client,
 * reads a resolution parameter, registers as the surface callback and fixes the picture and video
 * output paths. Preview start, stop and switching run on a cached thread pool under cameraLock, so
 * these SDK call sequences never overlap. Recording and capture run as RxJava chains on the io
 * scheduler and report to the registered IPreviewInterface on the main thread. Those chains are
 * held in mDisposables and cleared when the surface is destroyed, together with a preview stop.
 */
package com.selnedex.common.device.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.SurfaceHolder

import com.blankj.utilcode.util.FileUtils
import com.hikvision.HikSdk2.HikSdk2
import com.selnedex.common.utils.DeviceUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SdkPreviewHelper(var context: Context, var mSurfaceHolder: SurfaceHolder) :
    HikSdk2.MediaResultCallback, SurfaceHolder.Callback {

    private var mResolution: String? = null

    private val FRONT_CAMERA_ANGLE = "270"
    private val REAR_CAMERA_ANGLE = "90"

    private val CONFIG_DISPLAY_ROTATION = 160

    /**
     * Index of the active camera; it starts at 1 and changeCamera toggles it between 1 and 0.
     */
    private var cameraIndex = 1

    private val cameraLock = Any()

    val TAG = "PreviewSdkState"

    private var hikSdk: HikSdk2? = null
    private var mediaClient: HikSdk2.MediaClient? = null

    private var parameter: HikSdk2.Parameter? = null

    private var executorService: ExecutorService? = null

    interface IPreviewInterface {

        fun doTakePic(bitmap: Bitmap?)

        fun doStopRecord(path: String?)
    }

    private var mPreviewInterface: IPreviewInterface? = null

    private var mPicPath: String? = null
    private var mVideoPath: String? = null

    private var mDisposables: CompositeDisposable? = null

    /**
     * initSdk must run before initSdkCamera, which dereferences the parameter interface that
     * initSdk assigns.
     */
    init {
        initSdk()
        initData()
        initSdkCamera()
        initListener()
        // When isNeedChangePath is true, the "storage/emulated/0" part of the cache path is
        // swapped for "sdcard"; for example "/storage/emulated/0/Android/…/message/pic.jpg"
        // becomes "/sdcard/Android/…/message/pic.jpg".
        mPicPath = if (DeviceUtils.isNeedChangePath) {
            "${context.externalCacheDir}/message/pic.jpg".replace(
                "storage/emulated/0",
                "sdcard"
            )
        } else {
            "${context.externalCacheDir}/message/pic.jpg"
        }
        mVideoPath = if (DeviceUtils.isNeedChangePath) {
            "${context.externalCacheDir}/message/video.mp4".replace(
                "storage/emulated/0",
                "sdcard"
            )
        } else {
            "${context.externalCacheDir}/message/video.mp4"
        }
        mDisposables = CompositeDisposable()
        // On these models both paths are overwritten after the branches above, so these fixed
        // paths win over the cache-dir ones.
        if (DeviceUtils.isMDT005 || DeviceUtils.isMDT006) {
            mPicPath = "/sdcard/xmsgphone/pic/pic.jpg"
            mVideoPath = "/sdcard/xmsgphone/video/video.mp4"
        }
        FileUtils.createOrExistsFile(mPicPath)
        FileUtils.createOrExistsFile(mVideoPath)
    }

    private fun initListener() {
        mSurfaceHolder.addCallback(this@SdkPreviewHelper)
    }

    /**
     * The non-null asserts here throw during construction if DeviceSDKHelper yields no SDK
     * instance or no parameter interface.
     */
    private fun initSdk() {
        hikSdk = DeviceSDKHelper.hikSdkInstance
        mediaClient = DeviceSDKHelper.hikSdkMediaClient
        executorService = Executors.newCachedThreadPool()
        parameter = hikSdk!!.getParameterInterface()
        "parameter=${parameter}"
        mediaClient!!.registerHikMultimediaCallBack(this@SdkPreviewHelper)
    }

    private fun initData() {

    }

    private fun initSdkCamera() {
        mResolution = parameter!!.getStrPara("Resolution_0_0")
    }

    /**
     * If the file is missing or cannot be decoded, decodeFile returns null and the non-null return
     * type makes this throw, so doTakePic's error handler runs instead of the callback.
     */
    private fun pathParseBitmap(path: String): Bitmap {
        return BitmapFactory.decodeFile(path)
    }

    fun changeCamera() {
        // The old index is read and cameraIndex toggled inside the queued task, under cameraLock,
        // so each switch stops the camera that was actually previewing.
        // Inside the lock the order is: stop the old preview, bind the surface to the new camera,
        // start it, then apply rotation and the extra parameter.
        executorService!!.submit {
            synchronized(cameraLock) {
                val oldIndex = cameraIndex
                cameraIndex = if (oldIndex == 1) 0 else 1
                mediaClient!!.stopPreview(oldIndex)
                mediaClient!!.setPreviewSurface(cameraIndex, mSurfaceHolder.getSurface())
                mediaClient!!.startPreview(cameraIndex)
                // 切换摄像头的时候调整成像的角度
                switchCameraAngle(cameraIndex)
                mediaClient!!.setParameter(cameraIndex, 120, "22")
            }
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {

    }

    fun doStartOrRecord() {
        val disposable = Observable.create<Any> {
            // Runs on the io thread; the status is checked against 0 in the next step.
            val ret = mediaClient!!.queryRecordStatus(cameraIndex)
            Log.e(TAG, "ret:$ret")
            it.onNext(ret)
        }.map {
            // status 0: not recording yet, so start; otherwise stop recording and preview
            val isStarted = it == 0
            if (isStarted) {
                mediaClient!!.startRecordAddNotify(
                    cameraIndex,
                    HikSdk2.STREAM_TYPE_MAIN,
                    mVideoPath
                )
            } else {
                synchronized(cameraLock) {
                    mediaClient!!.stopRecordDelNotify(cameraIndex)
                    mediaClient!!.stopPreview(cameraIndex)
                }
            }
            // Emits whether recording was started, so the subscriber reports mVideoPath through
            // doStopRecord only after a stop.
            isStarted
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!it) {
                    mPreviewInterface?.doStopRecord(mVideoPath)
                }
            }, {
                Log.e(TAG, "it message:${it.message}")
            })
        mDisposables?.add(disposable)
    }

    fun doStopPreview() {
        executorService!!.submit {
            synchronized(cameraLock) {
                mediaClient!!.stopPreview(cameraIndex)
            }
        }
    }

    fun doTakePic() {
        // The capture request writes to mPicPath, and the 1500 ms delay sits between that request
        // and decoding the same file into a Bitmap.
        val disposable = Observable.just(mPicPath).map {
            var ret = mediaClient?.takePicture(cameraIndex, 1, 1, it)
            "doTakePic111 ret=${ret}"
            it
        }.delay(1500L, TimeUnit.MILLISECONDS).map {
            pathParseBitmap(it)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            mPreviewInterface?.doTakePic(it)
            }, {
            Log.e(TAG, "doTakePic111 it.message=${it.message}")
            })
        mDisposables?.add(disposable)
    }

    override fun onResultCallback(resultCode: Int, message: String?) {

    }

    fun setIPreviewInterface(mPreviewInterface: IPreviewInterface) {
        this@SdkPreviewHelper.mPreviewInterface = mPreviewInterface
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    fun startPreview() {
        executorService!!.submit {
            synchronized(cameraLock) {
                // The 1000 ms sleep happens while cameraLock is held, so a queued switch or stop
                // waits behind it.
                Thread.sleep(1000)
                mediaClient!!.setPreviewSurface(cameraIndex, mSurfaceHolder.getSurface())
                mediaClient!!.startPreview(cameraIndex)
                mediaClient!!.setParameter(cameraIndex, 120, "22")
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The preview stop is only queued on the executor, while clear disposes pending record and
        // capture chains at once and leaves the composite reusable.
        doStopPreview()
        mDisposables?.clear()
    }

    /**
     * 切换摄像头角度
     */
    fun switchCameraAngle(cameraIndex: Int) {
        // Index 0 gets REAR_CAMERA_ANGLE and any other index gets FRONT_CAMERA_ANGLE, both passed
        // as strings under the CONFIG_DISPLAY_ROTATION key.
        if (cameraIndex == 0) {
            mediaClient!!.setParameter(
                cameraIndex,
                CONFIG_DISPLAY_ROTATION,
                REAR_CAMERA_ANGLE
            )
        } else {
            mediaClient!!.setParameter(
                cameraIndex,
                CONFIG_DISPLAY_ROTATION,
                FRONT_CAMERA_ANGLE
            )
        }
    }
}

/*
 * Plays a local recorded file through the shared PlayM4 Player on a port the caller has already
 * obtained. playFile registers the file-index and end-of-file callbacks, opens the file, and sets
 * private-data rendering and the display callback. It then renders on whichever surface was set
 * last; any failure frees the port and returns the library error. setPlayConfig and one surface
 * setter must be called before playFile. At file end, the end callback reports FINISH and calls
 * stop, which stops playback, closes the file and frees the port.
 */
package com.hikvision.hatomplayer.decoder;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.hikvision.hatomplayer.PlayCallback;
import com.hikvision.hatomplayer.PlayConfig;
import com.hikvision.hatomplayer.logs.PlayerLog;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 *  本地录像视频解码器
 */
class HikFileDecoder  implements PlayerCallBack.PlayerFileRefCB {
    private static final String TAG = "HikFileDecoder";
    private SurfaceTexture mSurfaceTexture = null;
    private SurfaceHolder mSurfaceHolder = null;
    /**
     * Shared by the end-of-file callback and setDisplayCB; when it is null, FINISH is not
     * reported.
     */
    private PlayCallback.PlayStatusCallback mCallback;
    private PlayConfig playConfig;

    public HikFileDecoder() {
    }

    public int getPlayedTime(int playerPort) {
        // Port -1 means no port is open; the method returns -1 without calling the player.
        if (-1 == playerPort) {
            PlayerLog.i("Current PlayerPort is "+playerPort+", getPlayedTime invalid!");
            return (int)-1;
        }
        return Player.getInstance().getPlayedTime(playerPort);
    }

    public long getTotalTime(int playerPort){
        if (-1 == playerPort) {
            PlayerLog.i("Current PlayerPort is "+playerPort+", getTotalTime invalid!");
            return -1L;
        }
        // getFileTime's result is returned either way; -1 only adds an error log, so callers see
        // -1 both for an unopened port and for a failed query.
        long playingTime = Player.getInstance().getFileTime(playerPort);
        if(-1 == playingTime){
            PlayerLog.e("MediaPlayer getTotalTime fail! playerPort="+playerPort+"getFileTime() ErrorCode="+Player.getInstance().getLastError(playerPort));
            return playingTime;
        }
        return playingTime;
    }

    /**
     * 识别&播放录像本地文件
     */
    public int playFile(int playerPort,String path){
        //关键点1：设置文件索引回调
        if (!Player.getInstance().setFileRefCB(playerPort,  this)) {
            // Before the file is opened only the port needs releasing, so these early failures
            // free it without closing a stream.
            int errorCode = Player.getInstance().getLastError(playerPort);
            PlayerLog.e("playVideo failed! Port="+playerPort+" ,setFileRefCB() ErrorCode is = "+errorCode);
            Player.getInstance().freePort(playerPort);
            return errorCode;
        }

        //关键点2：播放到达录像文件末尾时，需要自行进行资源释放
        if (!Player.getInstance().setFileEndCB(playerPort, new PlayerCallBack.PlayerPlayEndCB() {
            @Override
            public void onPlayEnd(int port) {
                // Only the matching port is handled. stop releases that port, so the port must be
                // obtained again before it is reused.
                if(playerPort == port){
                    if (mCallback != null) {
                        mCallback.onPlayerStatus(PlayCallback.Status.FINISH, "-1");
                    }
                    PlayerLog.i("PlayerPort="+playerPort+"的本地视频播放结束！");
                    HikFileDecoder.this.stop(port);
                }
            }
        })) {
            int errorCode = Player.getInstance().getLastError(playerPort);
            PlayerLog.e("playVideo failed! Port="+playerPort+" ,setFileEndCB() ErrorCode is = "+errorCode);
            Player.getInstance().freePort(playerPort);
            return errorCode;
        }

        //只负责导入文件路径地址到播放器中
        if (!Player.getInstance().openFile(playerPort, path)) {
            int errorCode = Player.getInstance().getLastError(playerPort);
            PlayerLog.e("playVideo failed! Port="+playerPort+" ,openFile() ErrorCode is = "+errorCode);
            Player.getInstance().freePort(playerPort);
            return errorCode;
        }

        //私有帧数据（整帧数据）回调，主要判断是否需要叠加标签信息等
        HikHelper.renderPrivateData(playerPort, playConfig.privateData, playConfig.waterConfig != null, null);

        //声明播放状况的回调
        if (!HikHelper.setDisplayCB(playerPort, mCallback)) {
            int errorCode = Player.getInstance().getLastError(playerPort);
            PlayerLog.e("playVideo failed! Port="+playerPort+" ,setDisplayCB() ErrorCode is = "+errorCode);
            // After openFile succeeds, failures close the file as well as freeing the port.
            Player.getInstance().closeFile(playerPort);
            Player.getInstance().freePort(playerPort);
            return errorCode;
        }

        // playWithWindow returns false without calling the player when no surface is set.
        if (!playWithWindow(playerPort)) {
            int errorCode = Player.getInstance().getLastError(playerPort);
            PlayerLog.e("playVideo failed! Port="+playerPort+" ,play() ErrorCode is = "+errorCode);
            Player.getInstance().closeFile(playerPort);
            Player.getInstance().freePort(playerPort);
            return errorCode;
        }
        PlayerLog.i("程序喵您好！接下来将由：PlayerPort="+playerPort+"给您播放本地录像视频");
        // 0 means the file started playing; any other value is a library error from getLastError.
        return 0;
    }

    /**
     * Required by PlayerFileRefCB so that this object can be passed to setFileRefCB; the end of
     * file indexing triggers nothing.
     */
    @Override
    public void onFileRefDone(int playerPort) {
        //NO use
    }

    public int setCurrentFrame(int playerPort,double percent) {
        if (-1 == playerPort) {
            PlayerLog.i("Current PlayerPort is "+playerPort+", setPlayTime invalid!");
            return -1;
        }
        // Example: with 1500 total frames and percent 0.4, the target is frame 600. Seeking
        // returns -1 when the total time is -1 or percent is 0 or below. percent is not capped at
        // 1.
        long totalTimeMillSec = getTotalTime(playerPort);
        if((long)(totalTimeMillSec*percent) <= 0){
            return -1;
        }

        int totalFrameNum =  Player.getInstance().getFileTotalFrames(playerPort);
        // The (int) cast truncates, so 0.3333 of 1000 frames gives frame 333.
        int frameNtmp = (int)(totalFrameNum*percent);
        if (Player.getInstance().setCurrentFrameNum(playerPort,frameNtmp)) {
            return 0;
        }else {
            int errorCode = Player.getInstance().getLastError(playerPort);
            PlayerLog.e("MediaPlayer setCurrentFrameNum fail! playerPort="+playerPort+"setCurrentFrameNum() ErrorCode="+errorCode);
            return errorCode;
        }
    }

    public void setPlayConfig(PlayConfig playConfig) {
        this.playConfig = playConfig;
    }

    public void setPlayStatusCallback(PlayCallback.PlayStatusCallback callback) {
        mCallback = callback;
    }

    /**
     * The two surface setters clear each other, so playWithWindow uses only the one set last.
     */
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        mSurfaceTexture = null;
        mSurfaceHolder = surfaceHolder;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        mSurfaceHolder = null;
        mSurfaceTexture = surfaceTexture;
    }

    private boolean playWithWindow(int playerPort) {
        if (mSurfaceTexture != null) {
            return Player.getInstance().playEx(playerPort, mSurfaceTexture);
        }
        if (mSurfaceHolder != null) {
            return Player.getInstance().play(playerPort, mSurfaceHolder);
        }
        return false;
    }

    public int stop(int playerPort) {
        // Port -1 is treated as already stopped, and the method returns 0.
        if (-1 == playerPort) {
            PlayerLog.i("Current PlayerPort is "+playerPort+", stopVideo invalid!");
            return 0;
        }
        // Each release step runs even if an earlier one fails; failures are only logged, and the
        // method still returns 0.
        if (!Player.getInstance().stop(playerPort)) {
            PlayerLog.e("MediaPlayer stop() failed!"+" 播放库端口号是"+playerPort+",mErrorCode is "+Player.getInstance().getLastError(playerPort));
        }

        if (!Player.getInstance().closeFile(playerPort)) {
            PlayerLog.e("MediaPlayer closeFile() failed!"+" 播放库端口号是"+playerPort+",mErrorCode is "+Player.getInstance().getLastError(playerPort));
        }

        if (!Player.getInstance().freePort(playerPort)) {
            PlayerLog.e("MediaPlayer freePort() failed!"+" 播放库端口号是"+playerPort+",mErrorCode is "+Player.getInstance().getLastError(playerPort));
        }
        PlayerLog.i("播放库端口号："+playerPort+"，释放成功");
        return 0;
    }

}

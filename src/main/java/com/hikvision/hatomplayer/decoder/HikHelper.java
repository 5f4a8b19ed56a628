/*
 * Static helpers that drive the shared Player singleton for one decoder port. They capture the
 * current frame into a byte buffer, switch the overlay of private stream data on or off, and
 * report the first rendered frame. Each method only issues calls on the given port and keeps no
 * state between calls, apart from the flag held inside the display listener. Failures are logged
 * with the player's last error code, translated by HikErrorCode, and come back as null or false.
 */
package com.hikvision.hatomplayer.decoder;

import android.os.Environment;

import com.hikvision.hatomplayer.PlayCallback;
import com.hikvision.hatomplayer.core.JPEGData;
import com.hikvision.hatomplayer.logs.PlayerLog;
import com.hikvision.hatomplayer.util.FileUtil;

import java.io.File;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

public class HikHelper {
    public static final String TAG = "HikDecoder";

    /**
     * Returns null if the picture size, the buffer size or the capture fails. On success it copies
     * the original width and height from getPictureSize, and mJpegSize holds the byte count the
     * player reported.
     */
    public static JPEGData getJPEGData(int playerPort) {
        JPEGData jpegData = new JPEGData();
        Player.MPInteger mWidth = new Player.MPInteger();
        Player.MPInteger mHeight = new Player.MPInteger();

        if (!Player.getInstance().getPictureSize(playerPort, mWidth, mHeight)) {
            PlayerLog.e("Player getPictureSize fail!"
                    + " playerPort=" + playerPort
                    + " errorCode is "
                    + HikErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(playerPort)));
            return null;
        }

        // The dimensions feed the buffer estimate below; for example, 1920x1080 gives
        // 1920*1080*4+54 = 8,294,454 bytes.
        jpegData.mOriginalWidth = mWidth.value;
        jpegData.mOriginalHeight = mHeight.value;

        // 4 bytes per pixel plus the 54-byte BMP header
        int bmpSize = jpegData.mOriginalWidth * jpegData.mOriginalHeight * 4 + 54;

        byte[] bmpBuffer;        //存放bmp图象数据的内存首地址
        Player.MPInteger jpegSize = new Player.MPInteger();//申请的存放bmp图象数据的内存的长度,输出的是jpeg图片的大小
        // For decoder type 1, a size probe with a null buffer and zero length runs first, and the
        // value it writes into jpegSize replaces the estimate. A failed probe is only logged, and
        // the check below then judges whatever is left in jpegSize.
        if (Player.getInstance().getDecoderType(playerPort) == 1) {
            if (!Player.getInstance().getBmpEx(playerPort, null, 0, jpegSize)) {
                PlayerLog.e("Player getJPEG fail!"
                        + " playerPort=" + playerPort
                        + " errorCode is "
                        + HikErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(playerPort)));
            }
            bmpSize = jpegSize.value;
        }
        // Stopping on a non-positive size keeps new byte[] from throwing on a negative length.
        if (bmpSize <= 0) {
            PlayerLog.e("Player getJPEG size <= 0 !"
                    + " playerPort=" + playerPort
                    + " errorCode is "
                    + HikErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(playerPort)));
            return null;
        }
        bmpBuffer = new byte[bmpSize];

        if (!Player.getInstance().getBmpEx(playerPort, bmpBuffer, bmpSize, jpegSize)) {
            PlayerLog.e("Player getBMP() fail!"
                    + " playerPort=" + playerPort
                    + " errorCode is "
                    + HikErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(playerPort)));
            return null;
        }
        if (jpegSize.value <= 0) {
            PlayerLog.e("Player  jpegSize.value <= 0 !"
                    + " playerPort=" + playerPort
                    + " errorCode is "
                    + HikErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(playerPort)));
            return null;
        }
        // The array keeps its allocated length, which may exceed the reported size, so readers
        // should use mJpegSize rather than mJpegBuffer.length.
        jpegData.mJpegBuffer = bmpBuffer;
        jpegData.mJpegSize = jpegSize.value;
        PlayerLog.i("Player"
                + " getJPEGData success!"
                + " playerPort=" + playerPort);
        return jpegData;
    }

    /**
     * The enable flag switches the drawing types on or off. openOverlay first sets the private
     * ratio to 1.0, and a non-null callback is registered for IVS drawing records only when enable
     * is true.
     */
    public static void renderPrivateData(int playerPort, boolean enable, boolean openOverlay, final PlayCallback.PrivateDataCallback privateDataCallback) {
        // The font in the app's external files directory is preferred; if it is missing, the
        // system Roboto-Black path is used, and the overlay flag call receives the chosen path in
        // both branches.
        String fontPath = FileUtil.getExternalAppFilesPath() + "/font/songti.ttf";
        if (!FileUtil.isFileExists(fontPath)) {
            fontPath = Environment.getRootDirectory().getAbsolutePath() + File.separator + "fonts" + File.separator + "Roboto-Black.ttf";
        }
        if (openOverlay) {
            Player.getInstance().setPrivateFatio(playerPort, 1.0f);
        }
        Player.getInstance().setOverlayPriInfoFlag(playerPort, 32, 1, fontPath);
        // In this branch each type gets 0 except 4, which gets 1 in both branches, and
        // setIVSDrawFunCallback is not called.
        if (!enable) {
            Player.getInstance().renderPrivateData(playerPort, 1, 0);
            Player.getInstance().renderPrivateData(playerPort, 2, 0);
            Player.getInstance().renderPrivateData(playerPort, 4, 1);
            Player.getInstance().renderPrivateData(playerPort, 8, 0);
            Player.getInstance().renderPrivateData(playerPort, 16, 0);
            Player.getInstance().renderPrivateData(playerPort, 32, 0);
        } else {
            Player.getInstance().renderPrivateData(playerPort, 1, 1);
            Player.getInstance().renderPrivateData(playerPort, 2, 1);
            Player.getInstance().renderPrivateData(playerPort, 4, 1);
            Player.getInstance().renderPrivateData(playerPort, 8, 1);
            Player.getInstance().renderPrivateData(playerPort, 16, 1);//IVS信息，包括了隔行模式，区域信息等一系列信息
            Player.getInstance().renderPrivateDataEx(playerPort, 16, 1, 1);//隔行绘制模式
            Player.getInstance().renderPrivateDataEx(playerPort, 16, 2, 1);//区域信息，包括了隔行绘制模式
            Player.getInstance().renderPrivateDataEx(playerPort, 16, 4, 1);//跟踪信息/行为分析信息
            Player.getInstance().renderPrivateDataEx(playerPort, 16, 8, 1);//规则信息
            Player.getInstance().renderPrivateData(playerPort, 32, 1);//边框信息
            Player.getInstance().renderPrivateDataEx(playerPort, 32, 1, 1);//隔行绘制模式
            Player.getInstance().renderPrivateDataEx(playerPort, 32, 2, 1);//区域信息，包括了隔行绘制模式
            Player.getInstance().renderPrivateDataEx(playerPort, 32, 4, 1);//跟踪信息/行为分析信息
            if (privateDataCallback != null) {
                // The listener forwards every field except nPort, so one callback shared by
                // several ports cannot tell them apart.
                Player.getInstance().setIVSDrawFunCallback(playerPort, new PlayerCallBack.PlayerIVSDrawFunCB() {
                    @Override
                    public void onIVSDrawFun(int nPort, int nWidth, int nHeight, int nReliabilityLevel, int nRuleID, int nTargetID, int nLeft, int nTop, int nRight, byte[] pTag) {
                        privateDataCallback.onPrivateData(nWidth, nHeight,
                                nReliabilityLevel, nRuleID, nTargetID,
                                nLeft, nTop, nRight, pTag);
                    }
                });
            }
        }
    }

    /**
     * Returns the native registration result. The listener calls onPlayerStatus(SUCCESS) once, on
     * this port's first displayed frame, passing the size as JSON such as
     * {"displayWidth":1920,"displayHeight":1080}.
     */
    public static boolean setDisplayCB(int playerPort, PlayCallback.PlayStatusCallback callback) {
        // A one-element array lets the anonymous listener change the flag, because captured locals
        // must be effectively final. Each call creates a fresh flag, so registering again reports
        // the first frame again.
        final boolean[] isPlaying = {false};
        return Player.getInstance().setDisplayCB(playerPort, new PlayerCallBack.PlayerDisplayCB() {
            @Override
            public void onDisplay(int nPort, byte[] pBuf, int nSize, int nWidth, int nHeight, int nStamp, int nType, int nReserved) {
                if (playerPort != nPort) {
                    return;
                }
                // With a null callback the flag is never set, and every frame does nothing.
                if (callback != null) {
                    if (!isPlaying[0]) {
                        //表示渲染成功
                        isPlaying[0] = true;
                        String info = "{" +
                                "\"displayWidth\":" + nWidth +
                                ",\"displayHeight\":" + nHeight + "}";
                        //将视频大小回调给使用者
                        callback.onPlayerStatus(PlayCallback.Status.SUCCESS, info);
                        PlayerLog.i("PlayerPort=" + playerPort + "正在为您播放本地视频中···········");
                    }
                }
            }
        });
    }
}

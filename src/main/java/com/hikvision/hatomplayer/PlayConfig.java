/*
 * Mutable settings holder that callers fill in field by field before playback or talk starts;
 * every field is public and nothing here validates it. Unset fields keep Java defaults (null, 0,
 * false) except useSysAEC, which starts true. HikAudioEngine.open reads useSysAEC to choose the
 * echo-cancellation type. HikFileDecoder.playFile reads privateData and whether waterConfig is
 * non-null. So the object must be handed to those classes before they run.
 */
package com.hikvision.hatomplayer;

import androidx.annotation.Keep;

import com.hikvision.hpsclient.WaterConfig;

/**
 *  播放配置类
 */

@Keep
public class PlayConfig implements Cloneable {

    /**
     *  ttf文件存储的本地路径
     */
    public String ttfPath;

    /**
     *  配置水印信息
     */
    public WaterConfig waterConfig;

    /**
     * 播放 buffer大小
     */
    public int playBuffer;

    /**
     * 是否使用系统“AEC” 技术去除回声，默认为true
     */
    public boolean useSysAEC = true;

    /**
     * 是否使用硬解码,默认不使用， mediaCodec
     */
    public boolean hardDecode;

    /**
     *  数据拉取重连的次数
     */
    public int fetchStreamType;

    /**
     * RTSP超时时间，实时播放起效
     */
    public int timeout;

    /**
     * 播放质量参数，默认 0
     */
    public int qualityType = 0;

    /**
     * 解码私有帧数据
     */
    public boolean privateData;

    /**
     * 自定义秘钥
     */
    public String secretKey;

    /**
     * 是否将播放数据原封不动的写入系统文件里面，默认 false,方便用于排查定位问题,写本地文件可以在关闭，以防占用过多空间
     */
    public boolean writePlayData = false;

    /**
     * 配置开启播放日志，默认 false
     */
    public boolean openPlayerLog = false;

    /************************************************* 设备调试 ******************************************************/
    /**
     * 设备IP   （例如:192.168.1.18）
     */
    public String ip;

    /**
     * 设备端口 (例如：8000)
     */
    public int port;

    /**
     * 设备用户名
     */
    public String username;

    /**
     * 设备密码
     */
    public String password;

    /**
     * 需要播放的通道号
     */
    public int channelNum;

    /************************************************* 设备调试 ******************************************************/

    /************************************************* 萤石云调试 ******************************************************/

    /**
     * 萤石云 设备验证码
     */
    public String verifyCode;


    /**
     * Grouped with verifyCode; like the other device fields it is only stored here, and neither
     * the audio nor the file-decoding classes read it.
     */
    public String deviceSerial;

    /************************************************* 萤石云调试 ******************************************************/

    public PlayConfig () {
    }

    @Override
    public Object clone() throws CloneNotSupportedException{
        return super.clone();
    }
}

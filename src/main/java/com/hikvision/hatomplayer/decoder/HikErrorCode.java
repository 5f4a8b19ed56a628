/*
 * Defines numeric error codes in two ranges. Player-library codes sit at 0x03D30000 plus the
 * library status, with general codes up to +32 and an FEC group from +100. Wrapper player codes
 * sit at 0x03D10000 plus a small offset. getPlayerErrorCode turns a raw library status into the
 * first range, and callers compare returned codes against these constants.
 */
package com.hikvision.hatomplayer.decoder;

public class HikErrorCode {

    /**
     * 通用错误码定义
     */
    /**
     * 起始位置
     */
    public static final int PLAYERSDK_ERROR_PUBLIC_BASE = 0x03D30000;
    /**
     * 调用顺序错误
     */
    public static final int PLAYERSDK_ORDER_ERROR       = PLAYERSDK_ERROR_PUBLIC_BASE + 2;


    /**
     * 需要进行多媒体定时器处理，而创建定时器失败
     */
    public static final int PLAYERSDK_TIMER_ERROR       = PLAYERSDK_ERROR_PUBLIC_BASE + 3;
    /**
     * 解码复合流文件的视频数据失败
     */
    public static final int PLAYERSDK_DEC_VIDEO_ERROR   = PLAYERSDK_ERROR_PUBLIC_BASE + 4;
    /**
     * 解码复合流文件的音频数据失败
     */
    public static final int PLAYERSDK_DEC_AUDIO_ERROR   = PLAYERSDK_ERROR_PUBLIC_BASE + 5;
    /**
     * 分配需要的内存失败
     */
    public static final int PLAYERSDK_ALLOC_MEMORY_ERROR= PLAYERSDK_ERROR_PUBLIC_BASE + 6;
    /**
     * 打开文件失败
     */
    public static final int PLAYERSDK_OPEN_FILE_ERROR   = PLAYERSDK_ERROR_PUBLIC_BASE + 7;
    /**
     * 创建库内部使用的对象失败（另外播放库严格要求创建的对象有先后顺序：最好也是最稳定的一种处理方式）
     */
    public static final int PLAYERSDK_CREATE_OBJ_ERROR  = PLAYERSDK_ERROR_PUBLIC_BASE + 8;
    /**
     * 数据量太大，目前一次只能最大处理打开4个端口即最多同时播放4画面预览
     */
    public static final int PLAYERSDK_BUF_OVER          = PLAYERSDK_ERROR_PUBLIC_BASE + 11;
    /**
     * 创建声音设备失败(DirectX不支持声音)
     */
    public static final int PLAYERSDK_CREATE_SOUND_ERROR= PLAYERSDK_ERROR_PUBLIC_BASE + 12;
    /**
     * 设置音量失败
     */
    public static final int PLAYERSDK_SET_VOLUME_ERROR  = PLAYERSDK_ERROR_PUBLIC_BASE + 13;
    /**
     * 仅仅支持播放文件，不能播放流和复合流
     */
    public static final int PLAYERSDK_SUPPORT_FILE_ONLY		= PLAYERSDK_ERROR_PUBLIC_BASE + 14;
    /**
     * 仅仅支持播放流和复合流，不能播放文件
     */
    public static final int PLAYERSDK_SUPPORT_STREAM_ONLY	= PLAYERSDK_ERROR_PUBLIC_BASE + 15;
    /**
     * 系统版本不支持
     */
    public static final int PLAYERSDK_SYS_NOT_SUPPORT		= PLAYERSDK_ERROR_PUBLIC_BASE + 16;
    /**
     * 不是正确的M4文件类型（由于该版本处理的是M4类型的文件，为了避免播放器库接口混淆用户可能传入的其它类型的文件）
     */
    public static final int PLAYERSDK_FILEHEADER_UNKNOWN    = PLAYERSDK_ERROR_PUBLIC_BASE + 17;
    /**
     * 版本不匹配
     */
    public static final int PLAYERSDK_VERSION_INCORRECT		= PLAYERSDK_ERROR_PUBLIC_BASE + 18;
    /**
     * 初始化解码器失败 <br>
     * 调用播放类函数/采集类函数前尚未初始化解码器
     */
    public static final int PLAYERSDK_INIT_DECODER_ERROR	= PLAYERSDK_ERROR_PUBLIC_BASE + 19;
    /**
     * 文件检测失败
     */
    public static final int PLAYERSDK_CHECK_FILE_ERROR      = PLAYERSDK_ERROR_PUBLIC_BASE + 20;
    /**
     * 无法创建定时器
     */
    public static final int PLAYERSDK_INIT_TIMER_ERROR		= PLAYERSDK_ERROR_PUBLIC_BASE + 21;
    /**
     * 打开画面显示的句柄失败
     */
    public static final int PLAYERSDK_BLT_ERROR				= PLAYERSDK_ERROR_PUBLIC_BASE + 22;
    /**
     * 最多支持播放4画面多路播放文件，本错误码仅限于播放文件时使用
     */
    public static final int PLAYERSDK_OPEN_FILE_ERROR_MULTI	= PLAYERSDK_ERROR_PUBLIC_BASE + 24;
    /**
     * M4文件中不存在视频帧，目前不支持纯音频播放
     */
    public static final int PLAYERSDK_OPEN_FILE_ERROR_VIDEO	= PLAYERSDK_ERROR_PUBLIC_BASE + 25;
    /**
     * JPEG图像压缩失败
     */
    public static final int PLAYERSDK_JPEG_COMPRESS_ERROR	= PLAYERSDK_ERROR_PUBLIC_BASE + 26;
    /**
     * 不支持从当前版本从单个文件中提取数据，仅供返回<br>
     * 必须建立好索引才能提取数据，老版本录像文件本错误码仅限于不支持得情况下抽取视频数据
     */
    public static final int PLAYERSDK_EXTRACT_NOT_SUPPORT	= PLAYERSDK_ERROR_PUBLIC_BASE + 27;
    /**
     * 提取视频数据失败，本错误码仅限于文件中不存在视频数据
     */
    public static final int PLAYERSDK_EXTRACT_DATA_ERROR	= PLAYERSDK_ERROR_PUBLIC_BASE + 28;
    /**
     * 秘钥错误
     */
    public static final int PLAYERSDK_SECRET_KEY_ERROR		= PLAYERSDK_ERROR_PUBLIC_BASE + 29;
    /**
     * 解码关键帧失败
     */
    public static final int PLAYERSDK_DECODE_KEYFRAME_ERROR	= PLAYERSDK_ERROR_PUBLIC_BASE + 30;
    /**
     * 未播放或者播放异常无数据
     */
    public static final int PLAYERSDK_NEED_MORE_DATA        = PLAYERSDK_ERROR_PUBLIC_BASE + 31;
    /**
     * 无效的端口号
     */
    public static final int PLAYERSDK_INVALID_PORT          = PLAYERSDK_ERROR_PUBLIC_BASE + 32;

    /**
     * FEC错误码定义
     */
    public static final int PLAYERSDK_FEC_ERR_ENABLEFAIL =  PLAYERSDK_ERROR_PUBLIC_BASE + 100;				// 启用FEC失败
    /**
     * The FEC group continues at consecutive offsets from +100; for example, status 101 maps to
     * 0x03D30000 + 101 = 0x03D30065.
     */
    public static final int PLAYERSDK_FEC_ERR_NOTENABLE =  PLAYERSDK_ERROR_PUBLIC_BASE + 101;				// 没有启用FEC
    public static final int PLAYERSDK_FEC_ERR_NOSUBPORT =  PLAYERSDK_ERROR_PUBLIC_BASE + 102;				// 没有指定子端口
    public static final int PLAYERSDK_FEC_ERR_PARAMNOTINIT =  PLAYERSDK_ERROR_PUBLIC_BASE + 103;			// FEC参数未初始化
    public static final int PLAYERSDK_FEC_ERR_SUBPORTOVER =  PLAYERSDK_ERROR_PUBLIC_BASE + 104;				// 子端口已满
    public static final int PLAYERSDK_FEC_ERR_EFFECTNOTSUPPORT =  PLAYERSDK_ERROR_PUBLIC_BASE + 105;		// 当前显示效果不支持移窗/缩放
    public static final int PLAYERSDK_FEC_ERR_INVALIDWND =  PLAYERSDK_ERROR_PUBLIC_BASE + 106;					// 无效显示窗口句柄
    public static final int PLAYERSDK_FEC_ERR_PTZOVERFLOW =  PLAYERSDK_ERROR_PUBLIC_BASE + 107;				// 已经是最大放大
    public static final int PLAYERSDK_FEC_ERR_RADIUSINVALID =  PLAYERSDK_ERROR_PUBLIC_BASE + 108;				// 半径非法
    public static final int PLAYERSDK_FEC_ERR_UPDATENOTSUPPORT =  PLAYERSDK_ERROR_PUBLIC_BASE + 109;			// 当前显示效果不支持更新配置
    /**
     * Status 110 maps here (0x03D3006E). It is separate from PLAYERSDK_INVALID_PORT at +32 and
     * PLAYERSDK_FEC_ERR_INVALIDPORT at +112.
     */
    public static final int PLAYERSDK_FEC_ERR_NOPLAYPORT =  PLAYERSDK_ERROR_PUBLIC_BASE + 110;					// 当前播放未打开
    public static final int PLAYERSDK_FEC_ERR_PARAMVALID =  PLAYERSDK_ERROR_PUBLIC_BASE + 111;				// FEC参数非法
    public static final int PLAYERSDK_FEC_ERR_INVALIDPORT =  PLAYERSDK_ERROR_PUBLIC_BASE + 112;				// 无效端口号
    public static final int PLAYERSDK_FEC_ERR_PTZZOOMOVER =  PLAYERSDK_ERROR_PUBLIC_BASE + 113;				// 移窗模式电子放大时超出最大放大或者缩小视频宽或高
    public static final int PLAYERSDK_FEC_ERR_OVERMAXPORT =  PLAYERSDK_ERROR_PUBLIC_BASE + 114;				// 超过端口最大个数
    /**
     * Offset 115 is the last FEC value with a name; higher statuses still map through the default
     * branch by the same arithmetic.
     */
    public static final int PLAYERSDK_FEC_ERR_ENABLED = PLAYERSDK_ERROR_PUBLIC_BASE + 115;					// FEC已经启用后再调用设置参数的接口

    /**
     * 下面为播放器错误码定义
     */

    /** ************************************************************* */
    public static final int PLAYERSDK_PARA_OVER             	= PLAYERSDK_ERROR_PUBLIC_BASE + 1;	// 输入参数非法
    /**
     * Offset 99 lies between the general codes, which run up to 32, and the FEC codes, which start
     * at 100.
     */
    public static final int PLAYERSDK_FAIL_UNKNOWN				= PLAYERSDK_ERROR_PUBLIC_BASE + 99;

    /** ************************************************************* */
    public static final int PLAYER_GET_PLAYER_PORT_FAIL 		=  0x03D10000 + 0x00; //获取播放器播放端口失败
    public static final int PLAYER_FETCH_STREAM_FAIL 			=  0x03D10000 + 0x01; //拉流失败
    public static final int PLAYER_PLAY_FAIL 					=  0x03D10000 + 0x02; //拉流成功后播放失败
    public static final int PLAYER_FETCH_STREAM_TIME_OUT 		=  0x03D10000 + 0x03; //拉流超时
    public static final int PLAYER_STREAM_DECODE_FAIL 			=  0x03D10000 + 0x04; //播放流解码失败
    public static final int PLAYER_CAPTURE_FAIL 				=  0x03D10000 + 0x05; //截图失败的情况
    public static final int PLAYER_PICTURE_SAVE_FAIL 			=  0x03D10000 + 0x06; //图片保存本地失败
    public static final int PLAYER_VIDEO_SAVE_FAIL 				=  0x03D10000 + 0x07; //视频保存本地失败
    public static final int PLAYER_SOUND_OFF_FAIL 				=  0x03D10000 + 0x08; //关闭声音失败
    public static final int PLAYER_SOUND_ON_FAIL 				=  0x03D10000 + 0x09; //打开声音失败
    public static final int PLAYER_AUDIO_ENCODE_START_FAIL 		=  0x03D10000 + 0x0A; //语音对讲开启音频编码失败
    /**
     * HikAudioEngine.open returns this value, written as the literal 64028683, when
     * getAudioCodecParam rejects the device audio type.
     */
    public static final int PLAYER_AUDIO_CODE_TYPE_NOT_SUPPORT	=  0x03D10000 + 0x0B; //语音对讲音频类型不支持
    /**
     * HikAudioEngine.open does not return these constants for engine-open, mode or callback
     * failures; it passes the engine's own return value through.
     */
    public static final int PLAYER_AUDIOENGINE_OPEN_FAIL 		=  0x03D10000 + 0x0C; //语音对讲打开语音处理失败
    public static final int PLAYER_AUDIO_PLAY_MODE_SET_FAIL 	=  0x03D10000 + 0x0D; //语音对讲播放模式设置失败
    public static final int PLAYER_AUDIO_RECODE_MODE_SET_FAIL 	=  0x03D10000 + 0x0E; //语音对讲编码模式设置失败
    /**
     * Offsets 0x00 through 0x0F are all taken, so this range currently ends at 0x03D1000F.
     */
    public static final int PLAYER_AUDIO_DATA_CALLBACK_FAIL 	=  0x03D10000 + 0x0F; //语音对讲设置数据回调失败

    /** ************************************************************* */

    public static int getPlayerErrorCode(int status) {
        // Each listed status maps to the constant whose offset equals it, and the default adds the
        // same base, so the result is status + 0x03D30000 in every case. For example, status 29
        // gives PLAYERSDK_SECRET_KEY_ERROR, while the unlisted status 9 gives 0x03D30009, which
        // has no named constant.
        int code = 0;
        // There is no range check: a status above Integer.MAX_VALUE - 0x03D30000 wraps around to a
        // negative code in the default branch.
        switch (status) {
            case 1:
                // Status 1 gives 0x03D30001, the lowest named library code. The base itself
                // (offset 0) comes only from status 0, through the default.
                code = PLAYERSDK_PARA_OVER; //输入参数非法
                break;
            case 2:
                code = PLAYERSDK_ORDER_ERROR; //调用顺序不对
                break;
            case 3:
                code = PLAYERSDK_TIMER_ERROR; //创建多媒体时钟失败
                break;
            case 4:
                code = PLAYERSDK_DEC_VIDEO_ERROR; //视频解码失败
                break;
            case 5:
                code = PLAYERSDK_DEC_AUDIO_ERROR; //音频解码失败
                break;
            case 6:
                code = PLAYERSDK_ALLOC_MEMORY_ERROR; //分配内存失败
                break;
            case 7:
                code = PLAYERSDK_OPEN_FILE_ERROR; //文件打开失败
                break;
            case 8:
                code = PLAYERSDK_CREATE_OBJ_ERROR; //创建互斥量、事件等内核对象失败或音频解码同步失败
                break;
            // Statuses 9 and 10 have no case and fall to the default, giving 0x03D30009 and
            // 0x03D3000A.
            case 11:
                code = PLAYERSDK_BUF_OVER; //缓冲区满
                break;
            case 12:
                code = PLAYERSDK_CREATE_SOUND_ERROR; //创建音频设备失败
                break;
            case 13:
                code = PLAYERSDK_SET_VOLUME_ERROR; //设置音量失败
                break;
            case 14:
                code = PLAYERSDK_SUPPORT_FILE_ONLY; //只支持文件播放
                break;
            case 15:
                code = PLAYERSDK_SUPPORT_STREAM_ONLY; //只支持流播放
                break;
            case 16:
                code = PLAYERSDK_SYS_NOT_SUPPORT; //系统不支持
                break;
            case 17:
                code = PLAYERSDK_FILEHEADER_UNKNOWN; //文件头未知
                break;
            case 18:
                code = PLAYERSDK_VERSION_INCORRECT; //skd版本不正确
                break;
            case 19:
                code = PLAYERSDK_INIT_DECODER_ERROR; //初始化解码器失败
                break;
            case 20:
                code = PLAYERSDK_CHECK_FILE_ERROR; //检查文件时文件正在被其他线程获取
                break;
            case 21:
                code = PLAYERSDK_INIT_TIMER_ERROR; //创建定时器失败
                break;
            // Maps to the display-handle failure code, 0x03D30016.
            case 22:
                code = PLAYERSDK_BLT_ERROR;
                break;
            // Status 23 has no case; it falls to the default and becomes 0x03D30017.
            case 24:
                code = PLAYERSDK_OPEN_FILE_ERROR_MULTI; //超过支持播放的路数，最多支持4路回放
                break;
            case 25:
                code = PLAYERSDK_OPEN_FILE_ERROR_VIDEO; //文件中没有视频信息
                break;
            case 26:
                code = PLAYERSDK_JPEG_COMPRESS_ERROR; //截图压缩JPEG失败
                break;
            case 27:
                code = PLAYERSDK_EXTRACT_NOT_SUPPORT; //不支持其它版本文件信息的抽取
                break;
            case 28:
                code = PLAYERSDK_EXTRACT_DATA_ERROR; //信息抽取过程中没有找到想要的抽取的帧类型
                break;
            case 29:
                code = PLAYERSDK_SECRET_KEY_ERROR; //解密秘钥错误
                break;
            case 30:
                code = PLAYERSDK_DECODE_KEYFRAME_ERROR; //解码关键帧错误
                break;
            case 31:
                code = PLAYERSDK_NEED_MORE_DATA; //数据不够/数据回环刷新得时候
                break;
            case 32:
                // 32 (0x03D30020) is the last general code with a case; statuses 33 to 98 fall to
                // the default.
                code = PLAYERSDK_INVALID_PORT; //推流的时候端口错误
                break;
            // 99 maps to PLAYERSDK_FAIL_UNKNOWN, 0x03D30063.
            case 99:
                code = PLAYERSDK_FAIL_UNKNOWN;
                break;
            // From 100 the statuses are FEC errors; 100 maps to 0x03D30064.
            case 100:
                code = PLAYERSDK_FEC_ERR_ENABLEFAIL; //启用FEC失败
                break;
            case 101:
                code = PLAYERSDK_FEC_ERR_NOTENABLE; //没有启用FEC
                break;
            case 102:
                code = PLAYERSDK_FEC_ERR_NOSUBPORT; //没有指定子端口
                break;
            case 103:
                code = PLAYERSDK_FEC_ERR_PARAMNOTINIT; //FEC参数未初始化
                break;
            case 104:
                code = PLAYERSDK_FEC_ERR_SUBPORTOVER; //子端口已满
                break;
            case 105:
                code = PLAYERSDK_FEC_ERR_EFFECTNOTSUPPORT; //显示方式不支持分割等
                break;
            case 106:
                code = PLAYERSDK_FEC_ERR_INVALIDWND; //无效的播放窗口
                break;
            case 107:
                code = PLAYERSDK_FEC_ERR_PTZOVERFLOW; //电子放大已达最大倍数
                break;
            // Invalid-radius FEC error, 0x03D3006C.
            case 108:
                code = PLAYERSDK_FEC_ERR_RADIUSINVALID;
                break;
            case 109:
                code = PLAYERSDK_FEC_ERR_UPDATENOTSUPPORT; //不支持的flush模式(仅适用于安卓)
                break;
            case 110:
                code = PLAYERSDK_FEC_ERR_NOPLAYPORT; //无效的端口号
                break;
            case 111:
                code = PLAYERSDK_FEC_ERR_PARAMVALID; //参数非法
                break;
            case 112:
                code = PLAYERSDK_FEC_ERR_INVALIDPORT; //新起播失败
                break;
            case 113:
                code = PLAYERSDK_FEC_ERR_PTZZOOMOVER; //移窗模式时已达到最大放大
                break;
            case 114:
                code = PLAYERSDK_FEC_ERR_OVERMAXPORT; //超过最大通道数(仅适用Linux)
                break;
            // Used when FEC parameters are set after FEC is already enabled; 115 gives 0x03D30073.
            case 115:
                code = PLAYERSDK_FEC_ERR_ENABLED;
                break;
            // Covers unlisted, zero and negative statuses alike: -1 gives 0x03D2FFFF, just below
            // the base.
            default:
                code = status + PLAYERSDK_ERROR_PUBLIC_BASE; //通用库的错误码
        }
        // code always holds a mapped value here, because every branch, including the default,
        // assigns it.
        return code;
    }
}

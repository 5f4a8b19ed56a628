/*
 * Defines two blocks of numeric player error codes, each a fixed base plus a small offset, and a
 * table from each code to a Chinese message for display. Kotlin initializes the properties in
 * declaration order, so each base is set before the codes built from it, and the init block fills
 * the map only after every code exists. Callers reach one shared object through the lazily created
 * instance and look up a code with map[code], which returns null for any code that was never
 * registered.
 */
package com.selnedex.message.preview.ui.preview

/**
 * Holds only the constants and their lookup table. No method here converts or checks a code, so
 * callers read the fields or index map directly.
 */
class PlayerErrorCode {
    companion object{
        /**
         * lazy without a mode argument is synchronized, so the first access from any thread builds
         * the object once. A direct PlayerErrorCode() call elsewhere still creates a separate
         * object with its own map.
         */
        val instance by lazy { PlayerErrorCode() }
    }

    /**
     * Base of the first block. The next fifteen codes are this value plus 1 to 15, for example
     * PLAYER_CAPTURE_FAIL = 0x3D10000 + 5 = 0x3D10005, so the block spans 0x3D10000 to 0x3D1000F.
     */
    val PLAYER_GET_PLAYER_PORT_FAIL = 0x3D10000   //获取播放器端口失败
    /**
     * Each code is built from the base rather than written as a literal, so changing the base
     * moves the whole block and keeps the offsets.
     */
    val PLAYER_FETCH_STREAM_FAIL = PLAYER_GET_PLAYER_PORT_FAIL + 1 //取流失败
    val PLAYER_PLAY_FAIL = PLAYER_GET_PLAYER_PORT_FAIL + 2 //播放流失败
    val PLAYER_FETCH_STREAM_TIME_OUT = PLAYER_GET_PLAYER_PORT_FAIL + 3 //取流超时
    val PLAYER_STREAM_DECODE_FAIL = PLAYER_GET_PLAYER_PORT_FAIL + 4 //解码失败
    val PLAYER_CAPTURE_FAIL = PLAYER_GET_PLAYER_PORT_FAIL + 5 //抓图失败
    val PLAYER_PICTURE_SAVE_FAIL = PLAYER_GET_PLAYER_PORT_FAIL + 6 //保存图片失败
    val PLAYER_VIDEO_SAVE_FAIL = PLAYER_GET_PLAYER_PORT_FAIL + 7 //录像失败
    val PLAYER_SOUND_OFF_FAIL = PLAYER_GET_PLAYER_PORT_FAIL + 8 //关闭声音失败
    val PLAYER_SOUND_ON_FAIL = PLAYER_GET_PLAYER_PORT_FAIL + 9 //打开声音失败
    val PLAYER_AUDIO_ENCODE_START_FAIL =
        PLAYER_GET_PLAYER_PORT_FAIL + 10 //开始音频编码失败
    val PLAYER_AUDIO_CODE_TYPE_NOT_SUPPORT =
        PLAYER_GET_PLAYER_PORT_FAIL + 11 //设备音频编码类型不支持
    val PLAYER_AUDIOENGINE_OPEN_FAIL = PLAYER_GET_PLAYER_PORT_FAIL + 12 //播放库音频引擎打开失败
    val PLAYER_AUDIO_PLAY_MODE_SET_FAIL = PLAYER_GET_PLAYER_PORT_FAIL + 13   //设备音频播放模式设置失败
    val PLAYER_AUDIO_RECODE_MODE_SET_FAIL = PLAYER_GET_PLAYER_PORT_FAIL + 14 //设备音频编码模式设置失败
    val PLAYER_AUDIO_DATA_CALLBACK_FAIL = PLAYER_GET_PLAYER_PORT_FAIL + 15 //设备音频数据回调失败

    // PlayerSDK 错误码
    val PLAYERSDK_ERROR_PUBLIC_BASE = 0x3D30000
    /**
     * Codes here are offsets from PLAYERSDK_ERROR_PUBLIC_BASE (0x3D30000), which is 0x20000 above
     * the first block. The two ranges cannot overlap while offsets stay below that gap.
     */
    val PLAYERSDK_PARA_OVER = PLAYERSDK_ERROR_PUBLIC_BASE + 1 // 输入参数非法
    val PLAYERSDK_ORDER_ERROR = PLAYERSDK_ERROR_PUBLIC_BASE + 2 // 调用顺序错误
    val PLAYERSDK_TIMER_ERROR = PLAYERSDK_ERROR_PUBLIC_BASE + 3 // SDL 时钟设置失败
    val PLAYERSDK_DEC_VIDEO_ERROR = PLAYERSDK_ERROR_PUBLIC_BASE + 4 // 视频解码失败
    val PLAYERSDK_DEC_AUDIO_ERROR = PLAYERSDK_ERROR_PUBLIC_BASE + 5 // 音频解码失败
    val PLAYERSDK_ALLOC_MEMORY_ERROR = PLAYERSDK_ERROR_PUBLIC_BASE + 6 // 分配内存失败
    val PLAYERSDK_OPEN_FILE_ERROR = PLAYERSDK_ERROR_PUBLIC_BASE + 7 // 文件操作失败
    val PLAYERSDK_CREATE_OBJ_ERROR = PLAYERSDK_ERROR_PUBLIC_BASE + 8 // 创建线程事件等失败
    /**
     * Offsets 9 and 10 are skipped, so 0x3D30009 and 0x3D3000A have no constant and no map entry,
     * and a lookup for them gives null.
     */
    val PLAYERSDK_BUF_OVER = PLAYERSDK_ERROR_PUBLIC_BASE + 11 // 缓冲区满，输入流失败
    val PLAYERSDK_CREATE_SOUND_ERROR = PLAYERSDK_ERROR_PUBLIC_BASE + 12 // 创建音频设备失败
    val PLAYERSDK_SET_VOLUME_ERROR = PLAYERSDK_ERROR_PUBLIC_BASE + 13 // 设置音量失败
    val PLAYERSDK_SUPPORT_FILE_ONLY = PLAYERSDK_ERROR_PUBLIC_BASE + 14 // 只能在播放文件时才能使用此接口
    val PLAYERSDK_SUPPORT_STREAM_ONLY = PLAYERSDK_ERROR_PUBLIC_BASE + 15 // 只能在播放流时才能使用此接口
    val PLAYERSDK_SYS_NOT_SUPPORT = PLAYERSDK_ERROR_PUBLIC_BASE + 16 // 设备系统不支持
    val PLAYERSDK_FILEHEADER_UNKNOWN = PLAYERSDK_ERROR_PUBLIC_BASE + 17 // 文件头不存在
    val PLAYERSDK_VERSION_INCORRECT = PLAYERSDK_ERROR_PUBLIC_BASE + 18 // 解码器和编码器版本不对应
    val PLAYERSDK_INIT_DECODER_ERROR = PLAYERSDK_ERROR_PUBLIC_BASE + 19 // 初始化解码器失败
    val PLAYERSDK_CHECK_FILE_ERROR = PLAYERSDK_ERROR_PUBLIC_BASE + 20 // 文件太短或码流无法识别
    val PLAYERSDK_INIT_TIMER_ERROR = PLAYERSDK_ERROR_PUBLIC_BASE + 21 // 初始化 SDL 时钟失败
    val PLAYERSDK_BLT_ERROR = PLAYERSDK_ERROR_PUBLIC_BASE + 22 // 显示错误
    /**
     * Offset 23 is also skipped, so no code and no message exist between PLAYERSDK_BLT_ERROR and
     * this one.
     */
    val PLAYERSDK_OPEN_FILE_ERROR_MULTI = PLAYERSDK_ERROR_PUBLIC_BASE + 24 // 打开文件错误,数据类型为混合流
    val PLAYERSDK_OPEN_FILE_ERROR_VIDEO =
        PLAYERSDK_ERROR_PUBLIC_BASE + 25 // 打开文件错误,数据类型为视频流
    val PLAYERSDK_JPEG_COMPRESS_ERROR =
        PLAYERSDK_ERROR_PUBLIC_BASE + 26 // JPEG 压缩错误
    val PLAYERSDK_EXTRACT_NOT_SUPPORT =
        PLAYERSDK_ERROR_PUBLIC_BASE + 27 //不支持此文件
    val PLAYERSDK_EXTRACT_DATA_ERROR =
        PLAYERSDK_ERROR_PUBLIC_BASE + 28 //提取视频数据错误
    val PLAYERSDK_SECRET_KEY_ERROR =
        PLAYERSDK_ERROR_PUBLIC_BASE + 29 //密码错误
    val PLAYERSDK_DECODE_KEYFRAME_ERROR =
        PLAYERSDK_ERROR_PUBLIC_BASE + 30 //关键帧错误
    val PLAYERSDK_NEED_MORE_DATA =
        PLAYERSDK_ERROR_PUBLIC_BASE + 31 //需要更多的数据
    val PLAYERSDK_INVALID_PORT =
        PLAYERSDK_ERROR_PUBLIC_BASE + 32 //无效端口号
    /**
     * Offset 99 stands apart from the run of 1 to 32. Its message is the same text that is given
     * to the bare base value.
     */
    val PLAYERSDK_FAIL_UNKNOWN =
        PLAYERSDK_ERROR_PUBLIC_BASE + 99 //未知错误

    // 鱼眼模块错误码
    val PLAYERSDK_FEC_ERR_ENABLEFAIL =
        PLAYERSDK_ERROR_PUBLIC_BASE + 100 // 鱼眼模块加载失败
    /**
     * The fisheye group uses the same base at offsets 100 to 115. For example,
     * PLAYERSDK_FEC_ERR_ENABLED = 0x3D30000 + 115 = 0x3D30073.
     */
    val PLAYERSDK_FEC_ERR_NOTENABLE = PLAYERSDK_ERROR_PUBLIC_BASE + 101 // 鱼眼模块没有加载
    val PLAYERSDK_FEC_ERR_NOSUBPORT = PLAYERSDK_ERROR_PUBLIC_BASE + 102 // 子端口没有分配
    val PLAYERSDK_FEC_ERR_PARAMNOTINIT = PLAYERSDK_ERROR_PUBLIC_BASE + 103 // 没有初始化对应端口的参数
    val PLAYERSDK_FEC_ERR_SUBPORTOVER = PLAYERSDK_ERROR_PUBLIC_BASE + 104 // 子端口已经用完
    val PLAYERSDK_FEC_ERR_EFFECTNOTSUPPORT = PLAYERSDK_ERROR_PUBLIC_BASE + 105 // 该安装方式下不支持此效果
    val PLAYERSDK_FEC_ERR_INVALIDWND = PLAYERSDK_ERROR_PUBLIC_BASE + 106 // 非法的窗口
    val PLAYERSDK_FEC_ERR_PTZOVERFLOW = PLAYERSDK_ERROR_PUBLIC_BASE + 107 // PTZ 位置越界
    val PLAYERSDK_FEC_ERR_RADIUSINVALID = PLAYERSDK_ERROR_PUBLIC_BASE + 108 // 圆心参数非法
    val PLAYERSDK_FEC_ERR_UPDATENOTSUPPORT =
        PLAYERSDK_ERROR_PUBLIC_BASE + 109 // 指定的安装方式和矫正效果，该参数更新不支持
    val PLAYERSDK_FEC_ERR_NOPLAYPORT = PLAYERSDK_ERROR_PUBLIC_BASE + 110 // 播放库端口没有启用
    val PLAYERSDK_FEC_ERR_PARAMVALID = PLAYERSDK_ERROR_PUBLIC_BASE + 111 // 参数为空
    val PLAYERSDK_FEC_ERR_INVALIDPORT = PLAYERSDK_ERROR_PUBLIC_BASE + 112 // 非法子窗口
    val PLAYERSDK_FEC_ERR_PTZZOOMOVER = PLAYERSDK_ERROR_PUBLIC_BASE + 113 // PTZ 矫正范围越界
    val PLAYERSDK_FEC_ERR_OVERMAXPORT =
        PLAYERSDK_ERROR_PUBLIC_BASE + 114 // 矫正通道饱和，最大支持的矫正通道为四个
    val PLAYERSDK_FEC_ERR_ENABLED = PLAYERSDK_ERROR_PUBLIC_BASE + 115 // 该端口已经启用了鱼眼模块

     /**
      * The reference is a val, but the HashMap itself is mutable, so entries can be added or
      * replaced after construction. A repeated key overwrites the earlier text.
      */
     val map = HashMap<Int, String>()
    /**
     * Keep this block below the constants and the map, because Kotlin runs property initializers
     * and init blocks in source order and the keys are read from those properties.
     */
    init {
        // The first sixteen entries cover the whole 0x3D10000 block, offsets 0 to 15, with no
        // gaps.
        map[PLAYER_GET_PLAYER_PORT_FAIL] = "获取设备端口失败"
        map[PLAYER_FETCH_STREAM_FAIL] = "设备取流失败"
        map[PLAYER_PLAY_FAIL] = "设备播放失败"
        map[PLAYER_FETCH_STREAM_TIME_OUT] = "设备取流超时"
        map[PLAYER_STREAM_DECODE_FAIL] = "设备视频流解码失败"
        map[PLAYER_CAPTURE_FAIL] = "设备抓图失败"
        map[PLAYER_PICTURE_SAVE_FAIL] = "设备图片保存失败"
        map[PLAYER_VIDEO_SAVE_FAIL] = "设备视频保存失败"
        map[PLAYER_SOUND_OFF_FAIL] = "设备关闭声音失败"
        map[PLAYER_SOUND_ON_FAIL] = "设备打开声音失败"
        map[PLAYER_AUDIO_ENCODE_START_FAIL] = "设备音频编码开始失败"
        map[PLAYER_AUDIO_CODE_TYPE_NOT_SUPPORT] = "设备音频编码类型不支持"
        map[PLAYER_AUDIOENGINE_OPEN_FAIL] = "播放器音频引擎打开失败"
        map[PLAYER_AUDIO_PLAY_MODE_SET_FAIL] = "设备音频播放模式设置失败"
        map[PLAYER_AUDIO_RECODE_MODE_SET_FAIL] = "设备音频编码模式设置失败"
        map[PLAYER_AUDIO_DATA_CALLBACK_FAIL] = "设备音频数据回调失败"
        // The SDK base is registered too, with the same text as PLAYERSDK_FAIL_UNKNOWN, so
        // map[0x3D30000] returns a message rather than null.
        map[PLAYERSDK_ERROR_PUBLIC_BASE] = "未知错误"
        map[PLAYERSDK_PARA_OVER] = "输入参数非法"
        map[PLAYERSDK_ORDER_ERROR] = "调用顺序错误"
        map[PLAYERSDK_TIMER_ERROR] = "SDL 时钟设置失败"
        map[PLAYERSDK_DEC_VIDEO_ERROR] = "视频解码失败"
        map[PLAYERSDK_DEC_AUDIO_ERROR] = "音频解码失败"
        map[PLAYERSDK_ALLOC_MEMORY_ERROR] = "分配内存失败"
        map[PLAYERSDK_OPEN_FILE_ERROR] = "文件操作失败"
        map[PLAYERSDK_CREATE_OBJ_ERROR] = "创建线程事件等失败"
        map[PLAYERSDK_BUF_OVER] = "缓冲区满，输入流失败"
        map[PLAYERSDK_CREATE_SOUND_ERROR] = "创建音频设备失败"
        map[PLAYERSDK_SET_VOLUME_ERROR] = "设置音量失败"
        map[PLAYERSDK_SUPPORT_FILE_ONLY] = "只能在播放文件时才能使用此接口"
        map[PLAYERSDK_SUPPORT_STREAM_ONLY] = "只能在播放流时才能使用此接口"
        map[PLAYERSDK_SYS_NOT_SUPPORT] = "设备系统不支持"
        map[PLAYERSDK_FILEHEADER_UNKNOWN] = "文件头不存在"
        map[PLAYERSDK_VERSION_INCORRECT] = "解码器和编码器版本不对应"
        map[PLAYERSDK_INIT_DECODER_ERROR] = "初始化解码器失败"
        map[PLAYERSDK_CHECK_FILE_ERROR] = "文件太短或码流无法识别"
        map[PLAYERSDK_INIT_TIMER_ERROR] = "初始化 SDL 时钟失败"
        map[PLAYERSDK_BLT_ERROR] = "显示错误"
        map[PLAYERSDK_OPEN_FILE_ERROR_MULTI] = "打开文件错误,数据类型为混合流"
        map[PLAYERSDK_OPEN_FILE_ERROR_VIDEO] = "打开文件错误,数据类型为视频流"
        map[PLAYERSDK_JPEG_COMPRESS_ERROR] = "JPEG 压缩错误"
        map[PLAYERSDK_EXTRACT_NOT_SUPPORT] = "不支持此文件"
        map[PLAYERSDK_EXTRACT_DATA_ERROR] = "提取视频数据错误"
        map[PLAYERSDK_SECRET_KEY_ERROR] = "密码错误"
        map[PLAYERSDK_DECODE_KEYFRAME_ERROR] = "关键帧错误"
        map[PLAYERSDK_NEED_MORE_DATA] = "需要更多的数据"
        map[PLAYERSDK_INVALID_PORT] = "无效端口号"
        map[PLAYERSDK_FAIL_UNKNOWN] = "未知错误"
        // Every fisheye code from offset 100 to 115 has an entry, so any code in that range
        // resolves to text.
        map[PLAYERSDK_FEC_ERR_ENABLEFAIL] = "鱼眼模块加载失败"
        map[PLAYERSDK_FEC_ERR_NOTENABLE] = "鱼眼模块没有加载"
        map[PLAYERSDK_FEC_ERR_NOSUBPORT] = "子端口没有分配"
        map[PLAYERSDK_FEC_ERR_PARAMNOTINIT] = "没有初始化对应端口的参数"
        map[PLAYERSDK_FEC_ERR_SUBPORTOVER] = "子端口已经用完"
        map[PLAYERSDK_FEC_ERR_EFFECTNOTSUPPORT] = "该安装方式下不支持此效果"
        map[PLAYERSDK_FEC_ERR_INVALIDWND] = "非法的窗口"
        map[PLAYERSDK_FEC_ERR_PTZOVERFLOW] = "PTZ 位置越界"
        map[PLAYERSDK_FEC_ERR_RADIUSINVALID] = "圆心参数非法"
        map[PLAYERSDK_FEC_ERR_UPDATENOTSUPPORT] = "指定的安装方式和矫正效果，该参数更新不支持"
        map[PLAYERSDK_FEC_ERR_NOPLAYPORT] = "播放库端口没有启用"
        map[PLAYERSDK_FEC_ERR_PARAMVALID] = "参数为空"
        map[PLAYERSDK_FEC_ERR_INVALIDPORT] = "非法子窗口"
        map[PLAYERSDK_FEC_ERR_PTZZOOMOVER] = "PTZ 矫正范围越界"
        map[PLAYERSDK_FEC_ERR_OVERMAXPORT] = "矫正通道饱和，最大支持的矫正通道为四个"
        map[PLAYERSDK_FEC_ERR_ENABLED] = "该端口已经启用了鱼眼模块"
    }
}

package com.hikvision.hatomplayer.format;

/**
 * 转流客户端
 * 主要是开发另外格式的转换
 */
public interface FormatClient {

    /**
     * 创建转换器
     * @return 成功返回0,失败返回-1
     */
    int create();

    /**
     * 销毁
     * @return 成功返回0,失败返回-1
     */
    int destroy();

    /**
     * 输入数据
     */
    int inputSourceData(byte[] data, int outLen);

    /**
     * 开始工作
     * @return 成功返回0,失败返回-1
     */
    int start(byte[] channelInfo, String indexCode, String cameraId);

    /**
     * 停止工作
     * 不销毁
     * @return 成功返回0,失败返回-1
     */
    int stop();
}

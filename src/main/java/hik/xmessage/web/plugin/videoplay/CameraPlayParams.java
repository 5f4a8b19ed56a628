package hik.xmessage.web.plugin.videoplay;

/**
 * 前台播放监控点入参
 */
public class CameraPlayParams {

    /**
     * 监控点名称
     */
    public String cameraName;

    /**
     * 监控点id
     */
    public String cameraId;

    /**
     * 是否中心级联节点
     */
    public Boolean isCenter;
}

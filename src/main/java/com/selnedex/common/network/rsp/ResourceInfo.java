/*
 * One resource and the talk channel related to it.
 */
package com.selnedex.common.network.rsp;

public class ResourceInfo {
    private String indexCode;
    private String name;
    private String cameraRelateTalk;

    public String getIndexCode() {
        return indexCode;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCameraRelateTalk() {
        return cameraRelateTalk;
    }

    public void setCameraRelateTalk(String cameraRelateTalk) {
        this.cameraRelateTalk = cameraRelateTalk;
    }
}

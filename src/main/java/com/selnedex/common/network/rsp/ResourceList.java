/*
 * Resources found by the resource search service.
 */
package com.selnedex.common.network.rsp;

import java.util.List;

public class ResourceList {
    private int total;
    private List<Resource> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Resource> getList() {
        return list;
    }

    public void setList(List<Resource> list) {
        this.list = list;
    }

    /** One camera resource: how it is decoded and streamed. */
    public static class Resource {
        private String indexCode;
        private String name;
        private String decodeTag;
        private String transType;
        private String cascadeCode;
        private String cascadeFlag;
        private String deviceIndexCode;

        public String getIndexCode() {
            return indexCode;
        }

        public String getName() {
            return name;
        }

        public String getDecodeTag() {
            return decodeTag;
        }

        public String getTransType() {
            return transType;
        }

        /** "0" for a camera of this platform, else the cascaded platform's code. */
        public String getCascadeCode() {
            return cascadeCode;
        }

        public String getCascadeFlag() {
            return cascadeFlag;
        }

        public void setCascadeFlag(String cascadeFlag) {
            this.cascadeFlag = cascadeFlag;
        }

        public String getDeviceIndexCode() {
            return deviceIndexCode;
        }
    }
}

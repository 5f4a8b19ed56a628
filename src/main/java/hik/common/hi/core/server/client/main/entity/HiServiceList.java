/*
 * A service the core service lists, with its nodes.
 */
package hik.common.hi.core.server.client.main.entity;

import java.util.List;

public class HiServiceList {
    private String componentId;
    private String componentVersion;
    private String serviceType;
    private List<HiServiceNode> serviceNodes;

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getComponentVersion() {
        return componentVersion;
    }

    public void setComponentVersion(String componentVersion) {
        this.componentVersion = componentVersion;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public List<HiServiceNode> getServiceNodes() {
        return serviceNodes;
    }

    public void setServiceNodes(List<HiServiceNode> serviceNodes) {
        this.serviceNodes = serviceNodes;
    }
}

/*
 * Which service a service query asks for.
 */
package hik.common.hi.core.server.client.main.entity;

public class HiServiceParam {
    private String componentId;
    private String serviceType;
    private String serviceNodeCode;

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceNodeCode() {
        return serviceNodeCode;
    }

    public void setServiceNodeCode(String serviceNodeCode) {
        this.serviceNodeCode = serviceNodeCode;
    }
}

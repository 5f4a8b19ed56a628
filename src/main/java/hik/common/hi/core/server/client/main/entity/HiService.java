/*
 * A platform service node: component, version, type, addresses and configuration.
 */
package hik.common.hi.core.server.client.main.entity;

import java.util.List;

public class HiService {
    private String componentId;
    private String componentVersion;
    private String serviceType;
    private String serviceNodeCode;
    private List<HiServiceAddress> serviceAddresses;
    private List<HiServiceConfig> serviceConfigs;
    private String SDataKey;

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

    public String getServiceNodeCode() {
        return serviceNodeCode;
    }

    public void setServiceNodeCode(String serviceNodeCode) {
        this.serviceNodeCode = serviceNodeCode;
    }

    public List<HiServiceAddress> getServiceAddresses() {
        return serviceAddresses;
    }

    public void setServiceAddresses(List<HiServiceAddress> serviceAddresses) {
        this.serviceAddresses = serviceAddresses;
    }

    public List<HiServiceConfig> getServiceConfigs() {
        return serviceConfigs;
    }

    public void setServiceConfigs(List<HiServiceConfig> serviceConfigs) {
        this.serviceConfigs = serviceConfigs;
    }

    public String getSDataKey() {
        return SDataKey;
    }

    public void setSDataKey(String SDataKey) {
        this.SDataKey = SDataKey;
    }
}

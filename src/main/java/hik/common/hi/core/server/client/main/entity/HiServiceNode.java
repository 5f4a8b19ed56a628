/*
 * One node of a service listed by the core service.
 */
package hik.common.hi.core.server.client.main.entity;

import java.util.List;

public class HiServiceNode {
    private String serviceNodeCode;
    private List<HiServiceAddress> serviceNodeAddress;
    private List<HiServiceConfig> configs;

    public String getServiceNodeCode() {
        return serviceNodeCode;
    }

    public void setServiceNodeCode(String serviceNodeCode) {
        this.serviceNodeCode = serviceNodeCode;
    }

    public List<HiServiceAddress> getServiceNodeAddress() {
        return serviceNodeAddress;
    }

    public void setServiceNodeAddress(List<HiServiceAddress> serviceNodeAddress) {
        this.serviceNodeAddress = serviceNodeAddress;
    }

    public List<HiServiceConfig> getConfigs() {
        return configs;
    }

    public void setConfigs(List<HiServiceConfig> configs) {
        this.configs = configs;
    }
}

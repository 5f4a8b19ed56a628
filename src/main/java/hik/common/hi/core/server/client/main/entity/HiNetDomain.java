/*
 * A network domain of the platform and its service addresses.
 */
package hik.common.hi.core.server.client.main.entity;

import java.util.List;

public class HiNetDomain {
    private String serviceNodeCode;
    private List<HiServiceAddress> serviceAddresses;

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
}

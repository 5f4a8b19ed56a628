/*
 * Asks the core service for services by domain.
 */
package hik.common.hi.core.server.client.main.entity.request;

import hik.common.hi.core.server.client.main.entity.HiServiceParam;

import java.util.List;

public class QueryServiceNewRequest {
    private String domainId;
    private List<HiServiceParam> services;

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public List<HiServiceParam> getServices() {
        return services;
    }

    public void setServices(List<HiServiceParam> services) {
        this.services = services;
    }
}

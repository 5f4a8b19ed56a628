/*
 * Asks the resource service for resources by index code.
 */
package com.selnedex.common.network.req;

import java.util.List;

public class ResourceInfoRequest {
    private List<String> resourceIndexCodes;

    public List<String> getResourceIndexCodes() {
        return resourceIndexCodes;
    }

    public void setResourceIndexCodes(List<String> resourceIndexCodes) {
        this.resourceIndexCodes = resourceIndexCodes;
    }
}

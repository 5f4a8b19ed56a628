/*
 * One service node the core service answers.
 */
package hik.common.hi.core.server.client.main.entity.response;

import hik.common.hi.core.server.client.main.entity.HiServiceAddress;
import hik.common.hi.core.server.client.main.entity.HiServiceConfig;

import java.util.List;

public class QueryServiceResponse {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public String serviceNodeCode;
        public String componentId;
        public String componentVersion;
        public String serviceType;
        public List<HiServiceAddress> address;
        public List<HiServiceConfig> configs;
    }
}

/*
 * The services the core service lists for a domain.
 */
package hik.common.hi.core.server.client.main.entity.response;

import hik.common.hi.core.server.client.main.entity.HiServiceList;

import java.util.List;

public class QueryServiceNewResponse {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public List<HiServiceList> list;
    }
}

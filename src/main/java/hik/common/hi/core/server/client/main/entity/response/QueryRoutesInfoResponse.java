/*
 * The routes of the platform.
 */
package hik.common.hi.core.server.client.main.entity.response;

import hik.common.hi.core.server.client.main.entity.HiRoute;

import java.util.List;

public class QueryRoutesInfoResponse {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public List<HiRoute> list;
    }
}

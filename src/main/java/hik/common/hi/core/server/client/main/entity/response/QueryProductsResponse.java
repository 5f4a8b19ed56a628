/*
 * The products installed on the platform.
 */
package hik.common.hi.core.server.client.main.entity.response;

import hik.common.hi.core.server.client.main.entity.HiProductInfo;

import java.util.List;

public class QueryProductsResponse {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public List<HiProductInfo> list;
    }
}

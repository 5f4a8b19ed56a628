/*
 * The network domains of a product.
 */
package hik.common.hi.core.server.client.main.entity.response;

import hik.common.hi.core.server.client.main.entity.HiNetDomain;

import java.util.List;

public class QueryNetDomainsResponse {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public List<HiNetDomain> list;
    }
}

/*
 * The menus the core service grants.
 */
package hik.common.hi.core.server.client.main.entity.response;

import hik.common.hi.core.server.client.main.entity.HiServiceMenu;

import java.util.List;

public class QueryMenuResponse {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public List<HiServiceMenu> list;
    }
}

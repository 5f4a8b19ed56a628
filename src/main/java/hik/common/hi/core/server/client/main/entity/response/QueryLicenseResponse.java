/*
 * A product licence as the licence service answers.
 */
package hik.common.hi.core.server.client.main.entity.response;

import hik.common.hi.core.server.client.main.entity.HiLicenceFeature;

import java.util.List;

public class QueryLicenseResponse {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public String expireDate;
        public String maintenanceExpire;
        public boolean trial;
        public List<HiLicenceFeature> features;
    }
}
